package cn.belvinex.event;

/**
 * Asks the player to stop.
 */
public class ClosePlayEvent {
}

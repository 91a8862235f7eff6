package cn.belvinex.event;

/**
 * Asks to copy the playing URL.
 */
public class LongShareEvent {
}

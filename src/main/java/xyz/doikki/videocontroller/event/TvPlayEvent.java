package xyz.doikki.videocontroller.event;

/**
 * Asks to cast the playing video to a TV.
 */
public class TvPlayEvent {
}

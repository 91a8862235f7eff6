package xyz.doikki.videocontroller.event;

/**
 * Asks for the next episode.
 */
public class PlayNextEvent {
}

package xyz.doikki.videocontroller.event;

/**
 * Asks for picture-in-picture.
 */
public class PiPEvent {
}

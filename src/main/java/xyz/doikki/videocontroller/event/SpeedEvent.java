package xyz.doikki.videocontroller.event;

/**
 * A playback speed was picked.
 */
public class SpeedEvent {
    /**
     * The Float of the tapped row, unboxed; its string is stored under "videoSpeed".
     */
    private float speed;

    public SpeedEvent(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}

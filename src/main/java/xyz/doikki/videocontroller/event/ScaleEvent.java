package xyz.doikki.videocontroller.event;

/**
 * A screen scale was picked (VideoView.SCREEN_SCALE_*).
 */
public class ScaleEvent {
    /**
     * The same int that ScaleViewBinder stored under "scale".
     */
    private int scale;

    public ScaleEvent(int scale) {
        this.scale = scale;
    }

    public int getScale() {
        return scale;
    }
}

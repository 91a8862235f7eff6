package xyz.doikki.videocontroller.event;

/**
 * An episode was picked in full screen.
 */
public class FullPlayEvent {
    /**
     * The tapped row's adapter position in the episode list, or -1 if unbound.
     */
    private int index;

    public FullPlayEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

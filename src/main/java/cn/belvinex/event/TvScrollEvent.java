package cn.belvinex.event;

/**
 * The schedule row to scroll to.
 */
public class TvScrollEvent {
    /**
     * Held as given and not checked against the list's size.
     */
    private int index;

    public TvScrollEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

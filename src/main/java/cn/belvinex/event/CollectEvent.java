package cn.belvinex.event;

/**
 * Asks to collect or uncollect a video.
 */
public class CollectEvent {
    /**
     * The id of the video to collect or uncollect, as given by the sender.
     */
    private String id;

    public CollectEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

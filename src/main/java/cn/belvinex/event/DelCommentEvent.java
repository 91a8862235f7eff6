package cn.belvinex.event;

/**
 * Asks to delete a comment.
 */
public class DelCommentEvent {
    /**
     * The id of the comment to delete, held as given.
     */
    private String id;

    public DelCommentEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

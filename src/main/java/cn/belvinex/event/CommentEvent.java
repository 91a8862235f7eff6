package cn.belvinex.event;

/**
 * A comment the user wrote.
 */
public class CommentEvent {
    /**
     * The text as typed. It is neither trimmed nor checked here.
     */
    private String content;

    public CommentEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

package cn.belvinex.data.bean;

/**
 * A comment on a video; only its writer (userId) may delete it.
 */
public class CommentBean {
    private String id;
    /**
     * A String id, so compare it with equals, never with ==.
     */
    private String userId;
    private String userName;
    private String content;
    /**
     * Boxed, so it is null when absent; check before unboxing or formatting.
     */
    private Long time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}

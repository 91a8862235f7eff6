package xyz.doikki.videoplayer.event;

/**
 * The player needs this URL parsed before it can play.
 */
public class PlayAnalysisEvent {
    /**
     * The URL as passed to setUrl, before any parsing.
     */
    private String url;

    public PlayAnalysisEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

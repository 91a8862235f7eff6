package cn.belvinex.data.bean.analysis;

/**
 * The data of a third-party parse answer: the media URL.
 */
public class YueLiangAnalysis {
    /**
     * Null when the answer has no url; check before playing.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

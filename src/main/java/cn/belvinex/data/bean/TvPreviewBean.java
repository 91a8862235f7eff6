package cn.belvinex.data.bean;

/**
 * One programme of a schedule; startTime is in epoch seconds.
 */
public class TvPreviewBean {
    private String title;
    /**
     * Seconds held as text; parse to long and multiply by 1000 for millisecond APIs, e.g. "90"
     * gives 90000.
     */
    private String startTime;

    public TvPreviewBean() {
    }

    public TvPreviewBean(String title, String startTime) {
        this.title = title;
        this.startTime = startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}

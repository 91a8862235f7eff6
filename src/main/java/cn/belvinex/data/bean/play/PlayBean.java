package cn.belvinex.data.bean.play;

import cn.belvinex.data.bean.AdBean;
import cn.belvinex.data.bean.VideoItem;
import java.util.List;

/**
 * A video with its sources, ads and recommendations, plus the play-record fields.
 */
public class PlayBean {
    /**
     * Boxed, so it is null when absent; check before unboxing.
     */
    private Long vodId;
    private String vodName;
    private String vodRemarks;
    private String vodArea;
    private String vodYear;
    private String vodActor;
    private String playTip;
    /**
     * Primitive flags, so a missing value reads as false.
     */
    private boolean collectionFlag;
    private boolean commentCountFlag;
    /**
     * Boxed and may be null even when commentCountFlag is true; check both.
     */
    private Integer commentCount;
    /**
     * Entries may be wrapper rows built with PlayResBean(list); check getList before reading
     * source fields.
     */
    private List<PlayResBean> vodPlayList;
    /**
     * Entries may be AdBean wrapper rows; check getAdList before reading ad fields.
     */
    private List<AdBean> adList;
    private List<VideoItem> recommendVideo;
    /**
     * Play-record fields, null unless set; playZyName, playNumberName and playNumberUrl together
     * name the last episode.
     */
    private Long recordTime;
    private String playZyName;
    private String playNumberName;
    private String playNumberUrl;
    /**
     * The ratio playProgress / playTotal, e.g. 30000 / 120000 = 0.25; guard against null and a
     * zero total before dividing.
     */
    private Long playProgress;
    private Long playTotal;

    public Long getVodId() {
        return vodId;
    }

    public void setVodId(Long vodId) {
        this.vodId = vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getVodRemarks() {
        return vodRemarks;
    }

    public void setVodRemarks(String vodRemarks) {
        this.vodRemarks = vodRemarks;
    }

    public String getVodArea() {
        return vodArea;
    }

    public void setVodArea(String vodArea) {
        this.vodArea = vodArea;
    }

    public String getVodYear() {
        return vodYear;
    }

    public void setVodYear(String vodYear) {
        this.vodYear = vodYear;
    }

    public String getVodActor() {
        return vodActor;
    }

    public void setVodActor(String vodActor) {
        this.vodActor = vodActor;
    }

    public String getPlayTip() {
        return playTip;
    }

    public void setPlayTip(String playTip) {
        this.playTip = playTip;
    }

    public boolean isCollectionFlag() {
        return collectionFlag;
    }

    public void setCollectionFlag(boolean collectionFlag) {
        this.collectionFlag = collectionFlag;
    }

    public boolean isCommentCountFlag() {
        return commentCountFlag;
    }

    public void setCommentCountFlag(boolean commentCountFlag) {
        this.commentCountFlag = commentCountFlag;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public List<PlayResBean> getVodPlayList() {
        return vodPlayList;
    }

    public void setVodPlayList(List<PlayResBean> vodPlayList) {
        this.vodPlayList = vodPlayList;
    }

    public List<AdBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdBean> adList) {
        this.adList = adList;
    }

    public List<VideoItem> getRecommendVideo() {
        return recommendVideo;
    }

    public void setRecommendVideo(List<VideoItem> recommendVideo) {
        this.recommendVideo = recommendVideo;
    }

    public Long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
    }

    public String getPlayZyName() {
        return playZyName;
    }

    public void setPlayZyName(String playZyName) {
        this.playZyName = playZyName;
    }

    public String getPlayNumberName() {
        return playNumberName;
    }

    public void setPlayNumberName(String playNumberName) {
        this.playNumberName = playNumberName;
    }

    public String getPlayNumberUrl() {
        return playNumberUrl;
    }

    public void setPlayNumberUrl(String playNumberUrl) {
        this.playNumberUrl = playNumberUrl;
    }

    public Long getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(Long playProgress) {
        this.playProgress = playProgress;
    }

    public Long getPlayTotal() {
        return playTotal;
    }

    public void setPlayTotal(Long playTotal) {
        this.playTotal = playTotal;
    }
}

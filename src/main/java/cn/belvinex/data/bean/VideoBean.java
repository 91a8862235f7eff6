package cn.belvinex.data.bean;

/**
 * A video cell of a list: a video (vodId, tabId) or an ad.
 */
public class VideoBean {
    /**
     * Primitive, so the no-arg constructor yields a non-ad cell.
     */
    private boolean ad;
    private String title;
    private String imgUrl;
    private String value;
    private String copyValue;
    private Integer type;
    /**
     * Boxed and nullable; sorting must handle null.
     */
    private Integer sort;
    /**
     * Boxed and null for ad cells; unboxing without a check throws.
     */
    private Long vodId;
    /**
     * Text id, null for ad cells; compare it with equals.
     */
    private String tabId;
    private String vodName;
    private String vodPicSlide;
    private String vodTag;
    private String vodRemarks;

    public VideoBean() {
    }

    /**
     * Ad-cell constructor: vodId, tabId and the other vod fields stay null, even if ad is passed
     * as false.
     */
    public VideoBean(boolean ad, String title, String imgUrl, String value, String copyValue, Integer type, Integer sort) {
        this.ad = ad;
        this.title = title;
        this.imgUrl = imgUrl;
        this.value = value;
        this.copyValue = copyValue;
        this.type = type;
        this.sort = sort;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCopyValue() {
        return copyValue;
    }

    public void setCopyValue(String copyValue) {
        this.copyValue = copyValue;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Long getVodId() {
        return vodId;
    }

    public void setVodId(Long vodId) {
        this.vodId = vodId;
    }

    public String getTabId() {
        return tabId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public String getVodName() {
        return vodName;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public String getVodPicSlide() {
        return vodPicSlide;
    }

    public void setVodPicSlide(String vodPicSlide) {
        this.vodPicSlide = vodPicSlide;
    }

    public String getVodTag() {
        return vodTag;
    }

    public void setVodTag(String vodTag) {
        this.vodTag = vodTag;
    }

    public String getVodRemarks() {
        return vodRemarks;
    }

    public void setVodRemarks(String vodRemarks) {
        this.vodRemarks = vodRemarks;
    }
}

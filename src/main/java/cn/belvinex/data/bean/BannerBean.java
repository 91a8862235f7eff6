package cn.belvinex.data.bean;

/**
 * A banner: an ad, or a video opened by vodId.
 */
public class BannerBean {
    /**
     * Primitive, so a missing value reads as false and the banner counts as a video.
     */
    private boolean ad;
    /**
     * Boxed and null for ad banners; unboxing without a check throws.
     */
    private Long vodId;
    private String title;
    /**
     * The ad fields below mirror AdBean and only apply when ad is true.
     */
    private String imgUrl;
    private String value;
    private String copyValue;
    /**
     * Nullable like vodId.
     */
    private Integer type;

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public Long getVodId() {
        return vodId;
    }

    public void setVodId(Long vodId) {
        this.vodId = vodId;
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
}

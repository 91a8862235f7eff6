package cn.belvinex.data.bean;

/**
 * A live TV channel cell, or an ad (type as text).
 */
public class TvBean {
    /**
     * A String id, so compare it with equals.
     */
    private String id;
    private String name;
    /**
     * Primitive, so a missing value reads as false and the cell counts as a channel.
     */
    private boolean ad;
    private String title;
    private String imgUrl;
    private String value;
    private String copyValue;
    /**
     * Text here, unlike the Integer type of AdBean and VideoBean; convert explicitly when code
     * handles both.
     */
    private String type;
    /**
     * Boxed and nullable; sorting must handle null.
     */
    private Integer sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}

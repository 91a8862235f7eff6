package cn.belvinex.data.bean;

import java.util.List;

/**
 * An ad the user can open (type picks what opening does), or a row wrapping a list of ads.
 */
public class AdBean {
    private String title;
    private String imgUrl;
    private String value;
    private String copyValue;
    /**
     * Boxed, so it is null when unset; check it before unboxing or switching on it.
     */
    private Integer type;
    /**
     * Set only on a wrapper row; a single ad leaves it null.
     */
    private List<AdBean> adList;

    public AdBean() {
    }

    /**
     * Single-ad constructor: adList stays null.
     */
    public AdBean(String title, String imgUrl, String value, String copyValue, Integer type) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.value = value;
        this.copyValue = copyValue;
        this.type = type;
    }

    /**
     * Wrapper-row constructor: title, type and the other ad fields stay null, so read only adList
     * from such a row.
     */
    public AdBean(List<AdBean> adList) {
        this.adList = adList;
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

    public List<AdBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdBean> adList) {
        this.adList = adList;
    }
}

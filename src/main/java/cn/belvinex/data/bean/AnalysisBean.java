package cn.belvinex.data.bean;

import java.io.Serializable;

/**
 * A parse site (its page, parse URLs and headers), or an ad.
 */
public class AnalysisBean implements Serializable {
    /**
     * Fixed so stored or passed copies stay readable after compatible field changes; change it
     * only when old copies must be rejected.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so it is null when absent; check before unboxing.
     */
    private Integer id;
    private String name;
    private String url;
    private String analysisUrl;
    /**
     * The JSON type and URL are separate from analysisUrl; either pair may be set without the
     * other.
     */
    private String jsonAnalysisType;
    private String jsonAnalysisUrl;
    private String userAgent;
    private String referer;
    /**
     * Primitive, so a missing value reads as false and the bean counts as a site unless ad is set.
     */
    private boolean ad;
    /**
     * The ad fields mirror AdBean and are only meaningful when ad is true.
     */
    private String title;
    private String imgUrl;
    private String value;
    private String copyValue;
    /**
     * Boxed and nullable; unboxing a missing type throws.
     */
    private Integer type;
    /**
     * Nullable as well, so sorting on it must put nulls somewhere explicit.
     */
    private Integer sort;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAnalysisUrl() {
        return analysisUrl;
    }

    public void setAnalysisUrl(String analysisUrl) {
        this.analysisUrl = analysisUrl;
    }

    public String getJsonAnalysisType() {
        return jsonAnalysisType;
    }

    public void setJsonAnalysisType(String jsonAnalysisType) {
        this.jsonAnalysisType = jsonAnalysisType;
    }

    public String getJsonAnalysisUrl() {
        return jsonAnalysisUrl;
    }

    public void setJsonAnalysisUrl(String jsonAnalysisUrl) {
        this.jsonAnalysisUrl = jsonAnalysisUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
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
}

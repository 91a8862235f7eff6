/*
 * Holds a flat set of settings for four groups of ad slots, named by the prefixes bqt, gdt, csj
 * and ks. Each group has an app id, several slot ids and Integer weight values. The class does no
 * work of its own: callers fill it through setters or through Java serialization, then read it
 * back through getters, with no validation or cross-field checks in between. Each weight field
 * starts at a fixed default, 1 for bqtWeightVal and 0 for every other weight, while every id and
 * name field starts as null.
 */
package cn.belvinex.data.bean;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so a new instance carries just the
 * field-initializer defaults until setters run.
 */
public class TogetherAdConfig implements Serializable {
    /**
     * Pinned at 1L so the serialization runtime does not derive a version from the class shape.
     * Adding a field therefore keeps older streams readable, but the new field then comes back as
     * its type default (null for an Integer), not its initializer value, because field
     * initializers are not run during deserialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The bqt group has an app id, one overall weight and eight slot ids. Unlike the other three
     * groups, it declares no per-format weights.
     */
    private String bqtAppId;
    /**
     * Defaults to 1, so on a freshly built instance this is the only non-zero weight. If a caller
     * passes null to its setter, the default is replaced, and any later unboxing of
     * getBqtWeightVal() to int throws NullPointerException.
     */
    private Integer bqtWeightVal = 1;
    private String bqtAdSplashId;
    private String bqtAdNativeExpressSimpleId;
    private String bqtAdNativeExpressRecyclerviewId;
    private String bqtAdBannerId;
    private String bqtAdInterId;
    private String bqtAdRewardId;
    private String bqtAdFullVideoId;
    private String bqtAdHybridSplashId;
    /**
     * The gdt, csj and ks groups share one layout: an app id, an overall weight, and then a
     * per-format weight declared before that format's slot id or ids.
     */
    private String gdtAppId;
    private Integer gdtWeightVal = 0;
    private Integer gdtSplashWeightVal = 0;
    private String gdtAdSplashId;
    /**
     * This single weight covers both native express ids that follow it, the simple one and the
     * recyclerview one; neither id has a weight of its own.
     */
    private Integer gdtNativeExpressWeightVal = 0;
    private String gdtAdNativeExpressSimpleId;
    private String gdtAdNativeExpressRecyclerviewId;
    private Integer gdtBannerWeightVal = 0;
    private String gdtAdBannerId;
    private Integer gdtInterWeightVal = 0;
    private String gdtAdInterId;
    private Integer gdtRewardWeightVal = 0;
    private String gdtAdRewardId;
    private Integer gdtFullVideoWeightVal = 0;
    private String gdtAdFullVideoId;
    private Integer gdtHybridSplashWeightVal = 0;
    private String gdtAdHybridSplashId;
    /**
     * Same layout as the gdt group, with every id a String and every weight starting at 0.
     */
    private String csjAppId;
    private Integer csjWeightVal = 0;
    private Integer csjSplashWeightVal = 0;
    private String csjAdSplashId;
    private Integer csjNativeExpressWeightVal = 0;
    private String csjAdNativeExpressSimpleId;
    private String csjAdNativeExpressRecyclerviewId;
    private Integer csjBannerWeightVal = 0;
    private String csjAdBannerId;
    private Integer csjInterWeightVal = 0;
    private String csjAdInterId;
    private Integer csjRewardWeightVal = 0;
    private String csjAdRewardId;
    private Integer csjFullVideoWeightVal = 0;
    private String csjAdFullVideoId;
    private Integer csjHybridSplashWeightVal = 0;
    private String csjAdHybridSplashId;
    /**
     * The app id of this group stays a String, while its slot ids below are Long.
     */
    private String ksAppId;
    private Integer ksWeightVal = 0;
    private Integer ksSplashWeightVal = 0;
    /**
     * Changing a ks id from Long to String, or the reverse, is an incompatible change for Java
     * serialization. A copy written before such a change fails to read with InvalidClassException.
     */
    private Long ksAdSplashId;
    private Integer ksNativeExpressWeightVal = 0;
    private Long ksAdNativeExpressSimpleId;
    private Long ksAdNativeExpressRecyclerviewId;
    private Integer ksBannerWeightVal = 0;
    private Long ksAdBannerId;
    private Integer ksInterWeightVal = 0;
    private Long ksAdInterId;
    private Integer ksRewardWeightVal = 0;
    private Long ksAdRewardId;
    private Integer ksFullVideoWeightVal = 0;
    private Long ksAdFullVideoId;
    private Integer ksHybridSplashWeightVal = 0;
    private Long ksAdHybridSplashId;
    /**
     * Stands apart from the csj group above and has no weight or slot id paired with it.
     */
    private String csjAppName;

    /**
     * Every accessor returns or replaces the stored reference directly. No setter checks for null,
     * empty strings or negative weights, so any such value is stored exactly as given.
     */
    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public Integer getGdtWeightVal() {
        return gdtWeightVal;
    }

    /**
     * Nothing ties this overall weight to the per-format gdt weights, so setting one leaves the
     * others unchanged.
     */
    public void setGdtWeightVal(Integer gdtWeightVal) {
        this.gdtWeightVal = gdtWeightVal;
    }

    public String getGdtAdSplashId() {
        return gdtAdSplashId;
    }

    public void setGdtAdSplashId(String gdtAdSplashId) {
        this.gdtAdSplashId = gdtAdSplashId;
    }

    public String getGdtAdNativeExpressSimpleId() {
        return gdtAdNativeExpressSimpleId;
    }

    public void setGdtAdNativeExpressSimpleId(String gdtAdNativeExpressSimpleId) {
        this.gdtAdNativeExpressSimpleId = gdtAdNativeExpressSimpleId;
    }

    /**
     * Stored apart from the simple native express id, so either one can be set while the other
     * stays null.
     */
    public String getGdtAdNativeExpressRecyclerviewId() {
        return gdtAdNativeExpressRecyclerviewId;
    }

    public void setGdtAdNativeExpressRecyclerviewId(String gdtAdNativeExpressRecyclerviewId) {
        this.gdtAdNativeExpressRecyclerviewId = gdtAdNativeExpressRecyclerviewId;
    }

    public String getGdtAdBannerId() {
        return gdtAdBannerId;
    }

    public void setGdtAdBannerId(String gdtAdBannerId) {
        this.gdtAdBannerId = gdtAdBannerId;
    }

    public String getGdtAdInterId() {
        return gdtAdInterId;
    }

    public void setGdtAdInterId(String gdtAdInterId) {
        this.gdtAdInterId = gdtAdInterId;
    }

    public String getGdtAdRewardId() {
        return gdtAdRewardId;
    }

    public void setGdtAdRewardId(String gdtAdRewardId) {
        this.gdtAdRewardId = gdtAdRewardId;
    }

    public String getGdtAdFullVideoId() {
        return gdtAdFullVideoId;
    }

    public void setGdtAdFullVideoId(String gdtAdFullVideoId) {
        this.gdtAdFullVideoId = gdtAdFullVideoId;
    }

    public String getGdtAdHybridSplashId() {
        return gdtAdHybridSplashId;
    }

    public void setGdtAdHybridSplashId(String gdtAdHybridSplashId) {
        this.gdtAdHybridSplashId = gdtAdHybridSplashId;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public void setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
    }

    public Integer getCsjWeightVal() {
        return csjWeightVal;
    }

    public void setCsjWeightVal(Integer csjWeightVal) {
        this.csjWeightVal = csjWeightVal;
    }

    public String getCsjAdSplashId() {
        return csjAdSplashId;
    }

    public void setCsjAdSplashId(String csjAdSplashId) {
        this.csjAdSplashId = csjAdSplashId;
    }

    public String getCsjAdNativeExpressSimpleId() {
        return csjAdNativeExpressSimpleId;
    }

    public void setCsjAdNativeExpressSimpleId(String csjAdNativeExpressSimpleId) {
        this.csjAdNativeExpressSimpleId = csjAdNativeExpressSimpleId;
    }

    public String getCsjAdNativeExpressRecyclerviewId() {
        return csjAdNativeExpressRecyclerviewId;
    }

    public void setCsjAdNativeExpressRecyclerviewId(String csjAdNativeExpressRecyclerviewId) {
        this.csjAdNativeExpressRecyclerviewId = csjAdNativeExpressRecyclerviewId;
    }

    public String getCsjAdBannerId() {
        return csjAdBannerId;
    }

    public void setCsjAdBannerId(String csjAdBannerId) {
        this.csjAdBannerId = csjAdBannerId;
    }

    public String getCsjAdInterId() {
        return csjAdInterId;
    }

    public void setCsjAdInterId(String csjAdInterId) {
        this.csjAdInterId = csjAdInterId;
    }

    public String getCsjAdRewardId() {
        return csjAdRewardId;
    }

    public void setCsjAdRewardId(String csjAdRewardId) {
        this.csjAdRewardId = csjAdRewardId;
    }

    public String getCsjAdFullVideoId() {
        return csjAdFullVideoId;
    }

    public void setCsjAdFullVideoId(String csjAdFullVideoId) {
        this.csjAdFullVideoId = csjAdFullVideoId;
    }

    public String getCsjAdHybridSplashId() {
        return csjAdHybridSplashId;
    }

    public void setCsjAdHybridSplashId(String csjAdHybridSplashId) {
        this.csjAdHybridSplashId = csjAdHybridSplashId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
    }

    public Integer getKsWeightVal() {
        return ksWeightVal;
    }

    public void setKsWeightVal(Integer ksWeightVal) {
        this.ksWeightVal = ksWeightVal;
    }

    public Long getKsAdSplashId() {
        return ksAdSplashId;
    }

    public void setKsAdSplashId(Long ksAdSplashId) {
        this.ksAdSplashId = ksAdSplashId;
    }

    public Long getKsAdNativeExpressSimpleId() {
        return ksAdNativeExpressSimpleId;
    }

    public void setKsAdNativeExpressSimpleId(Long ksAdNativeExpressSimpleId) {
        this.ksAdNativeExpressSimpleId = ksAdNativeExpressSimpleId;
    }

    public Long getKsAdNativeExpressRecyclerviewId() {
        return ksAdNativeExpressRecyclerviewId;
    }

    public void setKsAdNativeExpressRecyclerviewId(Long ksAdNativeExpressRecyclerviewId) {
        this.ksAdNativeExpressRecyclerviewId = ksAdNativeExpressRecyclerviewId;
    }

    public Long getKsAdBannerId() {
        return ksAdBannerId;
    }

    public void setKsAdBannerId(Long ksAdBannerId) {
        this.ksAdBannerId = ksAdBannerId;
    }

    public Long getKsAdInterId() {
        return ksAdInterId;
    }

    public void setKsAdInterId(Long ksAdInterId) {
        this.ksAdInterId = ksAdInterId;
    }

    public Long getKsAdRewardId() {
        return ksAdRewardId;
    }

    public void setKsAdRewardId(Long ksAdRewardId) {
        this.ksAdRewardId = ksAdRewardId;
    }

    public Long getKsAdFullVideoId() {
        return ksAdFullVideoId;
    }

    public void setKsAdFullVideoId(Long ksAdFullVideoId) {
        this.ksAdFullVideoId = ksAdFullVideoId;
    }

    public Long getKsAdHybridSplashId() {
        return ksAdHybridSplashId;
    }

    public void setKsAdHybridSplashId(Long ksAdHybridSplashId) {
        this.ksAdHybridSplashId = ksAdHybridSplashId;
    }

    /**
     * The bqt accessors come after the ks ones, although the bqt fields are declared first. Method
     * order has no effect on behaviour or on the serialized form, which depends only on the
     * fields.
     */
    public String getBqtAppId() {
        return bqtAppId;
    }

    public void setBqtAppId(String bqtAppId) {
        this.bqtAppId = bqtAppId;
    }

    /**
     * Returns 1 on an untouched instance; it is the only weight getter here that does not return 0
     * by default.
     */
    public Integer getBqtWeightVal() {
        return bqtWeightVal;
    }

    public void setBqtWeightVal(Integer bqtWeightVal) {
        this.bqtWeightVal = bqtWeightVal;
    }

    public String getBqtAdSplashId() {
        return bqtAdSplashId;
    }

    public void setBqtAdSplashId(String bqtAdSplashId) {
        this.bqtAdSplashId = bqtAdSplashId;
    }

    public String getBqtAdNativeExpressSimpleId() {
        return bqtAdNativeExpressSimpleId;
    }

    public void setBqtAdNativeExpressSimpleId(String bqtAdNativeExpressSimpleId) {
        this.bqtAdNativeExpressSimpleId = bqtAdNativeExpressSimpleId;
    }

    public String getBqtAdNativeExpressRecyclerviewId() {
        return bqtAdNativeExpressRecyclerviewId;
    }

    public void setBqtAdNativeExpressRecyclerviewId(String bqtAdNativeExpressRecyclerviewId) {
        this.bqtAdNativeExpressRecyclerviewId = bqtAdNativeExpressRecyclerviewId;
    }

    public String getBqtAdBannerId() {
        return bqtAdBannerId;
    }

    public void setBqtAdBannerId(String bqtAdBannerId) {
        this.bqtAdBannerId = bqtAdBannerId;
    }

    public String getBqtAdInterId() {
        return bqtAdInterId;
    }

    public void setBqtAdInterId(String bqtAdInterId) {
        this.bqtAdInterId = bqtAdInterId;
    }

    public String getBqtAdRewardId() {
        return bqtAdRewardId;
    }

    public void setBqtAdRewardId(String bqtAdRewardId) {
        this.bqtAdRewardId = bqtAdRewardId;
    }

    public String getBqtAdFullVideoId() {
        return bqtAdFullVideoId;
    }

    public void setBqtAdFullVideoId(String bqtAdFullVideoId) {
        this.bqtAdFullVideoId = bqtAdFullVideoId;
    }

    public String getBqtAdHybridSplashId() {
        return bqtAdHybridSplashId;
    }

    public void setBqtAdHybridSplashId(String bqtAdHybridSplashId) {
        this.bqtAdHybridSplashId = bqtAdHybridSplashId;
    }

    /**
     * Per-format weight accessors for gdt, csj and ks follow, kept apart from the id accessors.
     * There are none for bqt because it declares no per-format weight fields.
     */
    public Integer getGdtSplashWeightVal() {
        return gdtSplashWeightVal;
    }

    public void setGdtSplashWeightVal(Integer gdtSplashWeightVal) {
        this.gdtSplashWeightVal = gdtSplashWeightVal;
    }

    public Integer getGdtBannerWeightVal() {
        return gdtBannerWeightVal;
    }

    public void setGdtBannerWeightVal(Integer gdtBannerWeightVal) {
        this.gdtBannerWeightVal = gdtBannerWeightVal;
    }

    public Integer getGdtInterWeightVal() {
        return gdtInterWeightVal;
    }

    public void setGdtInterWeightVal(Integer gdtInterWeightVal) {
        this.gdtInterWeightVal = gdtInterWeightVal;
    }

    public Integer getGdtNativeExpressWeightVal() {
        return gdtNativeExpressWeightVal;
    }

    public void setGdtNativeExpressWeightVal(Integer gdtNativeExpressWeightVal) {
        this.gdtNativeExpressWeightVal = gdtNativeExpressWeightVal;
    }

    public Integer getGdtRewardWeightVal() {
        return gdtRewardWeightVal;
    }

    public void setGdtRewardWeightVal(Integer gdtRewardWeightVal) {
        this.gdtRewardWeightVal = gdtRewardWeightVal;
    }

    public Integer getGdtFullVideoWeightVal() {
        return gdtFullVideoWeightVal;
    }

    public void setGdtFullVideoWeightVal(Integer gdtFullVideoWeightVal) {
        this.gdtFullVideoWeightVal = gdtFullVideoWeightVal;
    }

    /**
     * Hybrid splash has a weight separate from the splash weight, so the two formats can carry
     * different values within the same group.
     */
    public Integer getGdtHybridSplashWeightVal() {
        return gdtHybridSplashWeightVal;
    }

    public void setGdtHybridSplashWeightVal(Integer gdtHybridSplashWeightVal) {
        this.gdtHybridSplashWeightVal = gdtHybridSplashWeightVal;
    }

    public Integer getCsjSplashWeightVal() {
        return csjSplashWeightVal;
    }

    public void setCsjSplashWeightVal(Integer csjSplashWeightVal) {
        this.csjSplashWeightVal = csjSplashWeightVal;
    }

    public Integer getCsjBannerWeightVal() {
        return csjBannerWeightVal;
    }

    public void setCsjBannerWeightVal(Integer csjBannerWeightVal) {
        this.csjBannerWeightVal = csjBannerWeightVal;
    }

    public Integer getCsjInterWeightVal() {
        return csjInterWeightVal;
    }

    public void setCsjInterWeightVal(Integer csjInterWeightVal) {
        this.csjInterWeightVal = csjInterWeightVal;
    }

    public Integer getCsjNativeExpressWeightVal() {
        return csjNativeExpressWeightVal;
    }

    public void setCsjNativeExpressWeightVal(Integer csjNativeExpressWeightVal) {
        this.csjNativeExpressWeightVal = csjNativeExpressWeightVal;
    }

    public Integer getCsjRewardWeightVal() {
        return csjRewardWeightVal;
    }

    public void setCsjRewardWeightVal(Integer csjRewardWeightVal) {
        this.csjRewardWeightVal = csjRewardWeightVal;
    }

    public Integer getCsjFullVideoWeightVal() {
        return csjFullVideoWeightVal;
    }

    public void setCsjFullVideoWeightVal(Integer csjFullVideoWeightVal) {
        this.csjFullVideoWeightVal = csjFullVideoWeightVal;
    }

    public Integer getCsjHybridSplashWeightVal() {
        return csjHybridSplashWeightVal;
    }

    public void setCsjHybridSplashWeightVal(Integer csjHybridSplashWeightVal) {
        this.csjHybridSplashWeightVal = csjHybridSplashWeightVal;
    }

    /**
     * Starts at 0 like every other ks weight, so a new instance reports 0 for all ks weights until
     * they are set.
     */
    public Integer getKsSplashWeightVal() {
        return ksSplashWeightVal;
    }

    public void setKsSplashWeightVal(Integer ksSplashWeightVal) {
        this.ksSplashWeightVal = ksSplashWeightVal;
    }

    public Integer getKsBannerWeightVal() {
        return ksBannerWeightVal;
    }

    public void setKsBannerWeightVal(Integer ksBannerWeightVal) {
        this.ksBannerWeightVal = ksBannerWeightVal;
    }

    public Integer getKsInterWeightVal() {
        return ksInterWeightVal;
    }

    public void setKsInterWeightVal(Integer ksInterWeightVal) {
        this.ksInterWeightVal = ksInterWeightVal;
    }

    public Integer getKsNativeExpressWeightVal() {
        return ksNativeExpressWeightVal;
    }

    public void setKsNativeExpressWeightVal(Integer ksNativeExpressWeightVal) {
        this.ksNativeExpressWeightVal = ksNativeExpressWeightVal;
    }

    public Integer getKsRewardWeightVal() {
        return ksRewardWeightVal;
    }

    public void setKsRewardWeightVal(Integer ksRewardWeightVal) {
        this.ksRewardWeightVal = ksRewardWeightVal;
    }

    public Integer getKsFullVideoWeightVal() {
        return ksFullVideoWeightVal;
    }

    public void setKsFullVideoWeightVal(Integer ksFullVideoWeightVal) {
        this.ksFullVideoWeightVal = ksFullVideoWeightVal;
    }

    public Integer getKsHybridSplashWeightVal() {
        return ksHybridSplashWeightVal;
    }

    public void setKsHybridSplashWeightVal(Integer ksHybridSplashWeightVal) {
        this.ksHybridSplashWeightVal = ksHybridSplashWeightVal;
    }

    /**
     * Returns null until setCsjAppName is called, since the field has no initializer.
     */
    public String getCsjAppName() {
        return csjAppName;
    }

    public void setCsjAppName(String csjAppName) {
        this.csjAppName = csjAppName;
    }
}

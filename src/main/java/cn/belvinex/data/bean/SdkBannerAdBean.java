package cn.belvinex.data.bean;

/**
 * List item for an SDK banner ad: its slot and the rewarded-video settings.
 */
public class SdkBannerAdBean {
    private String sdkAdType;
    private String inspireSdkAd;
    private String inspireSdkAdDay;

    /**
     * Immutable like SdkAdBean: there are no setters, so build a new bean to change a slot.
     */
    public SdkBannerAdBean(String sdkAdType, String inspireSdkAd, String inspireSdkAdDay) {
        this.sdkAdType = sdkAdType;
        this.inspireSdkAd = inspireSdkAd;
        this.inspireSdkAdDay = inspireSdkAdDay;
    }

    public String getSdkAdType() {
        return sdkAdType;
    }

    public String getInspireSdkAd() {
        return inspireSdkAd;
    }

    public String getInspireSdkAdDay() {
        return inspireSdkAdDay;
    }
}

package cn.belvinex.data.bean;

import java.util.List;

/**
 * The remote app config: base URL, share settings, ad slots, list ad heights and tabs.
 */
public class ConfigBean {
    /**
     * Null when the config has no ad block; check it before reading any slot.
     */
    private AdConfig adConfig;
    /**
     * Null when absent, like adConfig.
     */
    private TogetherAdConfig togetherAdConfig;
    /**
     * Either list may be null or empty; callers must not assume a first tab.
     */
    private List<String> tabs;
    private List<String> searchTabs;
    /**
     * Kept exactly as received; nothing here checks it or adds a trailing slash.
     */
    private String baseUrl;
    private String playUrlSign;
    private String errorUrl;
    private String webPlayUrl;
    private String tvAnalysis;
    /**
     * A count held as text, like the heights below; parse it before comparing, and treat null or
     * non-numeric text as its own case.
     */
    private String playDialogAdDay;
    /**
     * The share fields are independent strings, and any of them may be null.
     */
    private String shareType;
    private String shareTitle;
    private String shareText;
    private String shareUrl;
    private String shareImgUrl;
    /**
     * One height per list screen, held as text; parse before use, since null or non-numeric values
     * reach callers unchanged.
     */
    private String homeItemAdHeight;
    private String playerItemAdHeight;
    private String tvItemAdHeight;
    private String moreItemAdHeight;

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public TogetherAdConfig getTogetherAdConfig() {
        return togetherAdConfig;
    }

    public void setTogetherAdConfig(TogetherAdConfig togetherAdConfig) {
        this.togetherAdConfig = togetherAdConfig;
    }

    public List<String> getTabs() {
        return tabs;
    }

    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
    }

    public List<String> getSearchTabs() {
        return searchTabs;
    }

    public void setSearchTabs(List<String> searchTabs) {
        this.searchTabs = searchTabs;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getPlayUrlSign() {
        return playUrlSign;
    }

    public void setPlayUrlSign(String playUrlSign) {
        this.playUrlSign = playUrlSign;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public String getWebPlayUrl() {
        return webPlayUrl;
    }

    public void setWebPlayUrl(String webPlayUrl) {
        this.webPlayUrl = webPlayUrl;
    }

    public String getTvAnalysis() {
        return tvAnalysis;
    }

    public void setTvAnalysis(String tvAnalysis) {
        this.tvAnalysis = tvAnalysis;
    }

    public String getPlayDialogAdDay() {
        return playDialogAdDay;
    }

    public void setPlayDialogAdDay(String playDialogAdDay) {
        this.playDialogAdDay = playDialogAdDay;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getHomeItemAdHeight() {
        return homeItemAdHeight;
    }

    public void setHomeItemAdHeight(String homeItemAdHeight) {
        this.homeItemAdHeight = homeItemAdHeight;
    }

    public String getPlayerItemAdHeight() {
        return playerItemAdHeight;
    }

    public void setPlayerItemAdHeight(String playerItemAdHeight) {
        this.playerItemAdHeight = playerItemAdHeight;
    }

    public String getTvItemAdHeight() {
        return tvItemAdHeight;
    }

    public void setTvItemAdHeight(String tvItemAdHeight) {
        this.tvItemAdHeight = tvItemAdHeight;
    }

    public String getMoreItemAdHeight() {
        return moreItemAdHeight;
    }

    public void setMoreItemAdHeight(String moreItemAdHeight) {
        this.moreItemAdHeight = moreItemAdHeight;
    }

    /** The ad slots of the config: SDK slot ids or ad types per screen. */
    public static class AdConfig {
        /**
         * Every slot here is text and may be null when the server omits it.
         */
        private String adMediaId;
        /**
         * Rewarded-video slot and its day setting; SdkAdBean, SdkBannerAdBean and
         * SdkTemplateAdBean carry the same pair.
         */
        private String inspireSdkAd;
        /**
         * Text like playDialogAdDay; parse it before using it as a number.
         */
        private String inspireSdkAdDay;
        /**
         * The player dialog has two slots, template and plain; both are kept, and this class does
         * not choose between them.
         */
        private String playerDialogTemplateSdkAd;
        private String playerDialogSdkAd;
        private String playerBannerSdkAd;
        private String playerBottomBannerSdkAd;
        private String playerTemplateSdkAd;
        /**
         * The TV player has its own banner slot, separate from playerBannerSdkAd.
         */
        private String tvPlayerBannerSdkAd;
        /**
         * The parse screens have their own slots, separate from the player ones.
         */
        private String analysisDialogSdkAd;
        private String analysisBannerSdkAd;

        public String getAdMediaId() {
            return adMediaId;
        }

        public void setAdMediaId(String adMediaId) {
            this.adMediaId = adMediaId;
        }

        public String getInspireSdkAd() {
            return inspireSdkAd;
        }

        public void setInspireSdkAd(String inspireSdkAd) {
            this.inspireSdkAd = inspireSdkAd;
        }

        public String getInspireSdkAdDay() {
            return inspireSdkAdDay;
        }

        public void setInspireSdkAdDay(String inspireSdkAdDay) {
            this.inspireSdkAdDay = inspireSdkAdDay;
        }

        public String getPlayerDialogTemplateSdkAd() {
            return playerDialogTemplateSdkAd;
        }

        public void setPlayerDialogTemplateSdkAd(String playerDialogTemplateSdkAd) {
            this.playerDialogTemplateSdkAd = playerDialogTemplateSdkAd;
        }

        public String getPlayerDialogSdkAd() {
            return playerDialogSdkAd;
        }

        public void setPlayerDialogSdkAd(String playerDialogSdkAd) {
            this.playerDialogSdkAd = playerDialogSdkAd;
        }

        public String getPlayerBannerSdkAd() {
            return playerBannerSdkAd;
        }

        public void setPlayerBannerSdkAd(String playerBannerSdkAd) {
            this.playerBannerSdkAd = playerBannerSdkAd;
        }

        public String getPlayerBottomBannerSdkAd() {
            return playerBottomBannerSdkAd;
        }

        public void setPlayerBottomBannerSdkAd(String playerBottomBannerSdkAd) {
            this.playerBottomBannerSdkAd = playerBottomBannerSdkAd;
        }

        public String getPlayerTemplateSdkAd() {
            return playerTemplateSdkAd;
        }

        public void setPlayerTemplateSdkAd(String playerTemplateSdkAd) {
            this.playerTemplateSdkAd = playerTemplateSdkAd;
        }

        public String getTvPlayerBannerSdkAd() {
            return tvPlayerBannerSdkAd;
        }

        public void setTvPlayerBannerSdkAd(String tvPlayerBannerSdkAd) {
            this.tvPlayerBannerSdkAd = tvPlayerBannerSdkAd;
        }

        public String getAnalysisDialogSdkAd() {
            return analysisDialogSdkAd;
        }

        public void setAnalysisDialogSdkAd(String analysisDialogSdkAd) {
            this.analysisDialogSdkAd = analysisDialogSdkAd;
        }

        public String getAnalysisBannerSdkAd() {
            return analysisBannerSdkAd;
        }

        public void setAnalysisBannerSdkAd(String analysisBannerSdkAd) {
            this.analysisBannerSdkAd = analysisBannerSdkAd;
        }
    }
}

package cn.belvinex.data.bean.play;

import java.util.List;

/**
 * One source of a video (its episodes and how to play them), or a row wrapping all sources.
 */
public class PlayResBean {
    /**
     * Set only on a wrapper row; its source fields stay null, false or 0.
     */
    private List<PlayResBean> list;
    private String resName;
    private String key;
    /**
     * Null or empty when the source has no episodes; check before indexing.
     */
    private List<ResNumberBean> numbers;
    /**
     * analysisType and analysisUrl may be set or null whatever this flag says; nothing here ties
     * them together.
     */
    private boolean analysisFlag;
    private String analysisType;
    private String analysisUrl;
    /**
     * Plain ints that read as 0 when absent; what a non-zero value means is left to callers.
     */
    private int tvPlay;
    private int p2p;
    /**
     * Nullable; callers need a fallback player when it is missing.
     */
    private String playerCore;
    /**
     * Per-source request headers, matching AnalysisBean's; they are null when the source sets
     * none.
     */
    private String userAgent;
    private String referer;
    /**
     * Int like tvPlay and p2p, so it reads as 0 when absent.
     */
    private int downloadFlag;

    public PlayResBean() {
    }

    /**
     * Wrapper-row constructor: only list is set, and every other field keeps its default.
     */
    public PlayResBean(List<PlayResBean> list) {
        this.list = list;
    }

    public List<PlayResBean> getList() {
        return list;
    }

    public void setList(List<PlayResBean> list) {
        this.list = list;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<ResNumberBean> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<ResNumberBean> numbers) {
        this.numbers = numbers;
    }

    public boolean isAnalysisFlag() {
        return analysisFlag;
    }

    public void setAnalysisFlag(boolean analysisFlag) {
        this.analysisFlag = analysisFlag;
    }

    public String getAnalysisType() {
        return analysisType;
    }

    public void setAnalysisType(String analysisType) {
        this.analysisType = analysisType;
    }

    public String getAnalysisUrl() {
        return analysisUrl;
    }

    public void setAnalysisUrl(String analysisUrl) {
        this.analysisUrl = analysisUrl;
    }

    public int getTvPlay() {
        return tvPlay;
    }

    public void setTvPlay(int tvPlay) {
        this.tvPlay = tvPlay;
    }

    public int getP2p() {
        return p2p;
    }

    public void setP2p(int p2p) {
        this.p2p = p2p;
    }

    public String getPlayerCore() {
        return playerCore;
    }

    public void setPlayerCore(String playerCore) {
        this.playerCore = playerCore;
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

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }
}

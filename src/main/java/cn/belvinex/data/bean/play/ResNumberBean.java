package cn.belvinex.data.bean.play;

/**
 * An episode or a channel source: label, URL and player core.
 */
public class ResNumberBean {
    /**
     * playKey is the label shown, and playValue is the URL it plays.
     */
    private String playKey;
    private String playValue;
    private String playerCore;
    /**
     * This is a public field with no accessor. It marks the entry shown as picked in its list.
     */
    public boolean isSelected;

    public String getPlayKey() {
        return playKey;
    }

    public void setPlayKey(String playKey) {
        this.playKey = playKey;
    }

    public String getPlayValue() {
        return playValue;
    }

    public void setPlayValue(String playValue) {
        this.playValue = playValue;
    }

    public String getPlayerCore() {
        return playerCore;
    }

    public void setPlayerCore(String playerCore) {
        this.playerCore = playerCore;
    }
}

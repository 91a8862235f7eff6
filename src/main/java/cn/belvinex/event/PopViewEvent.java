package cn.belvinex.event;

/**
 * Shows ("show", "download") or hides ("hide") the play screen's popup.
 */
public class PopViewEvent {
    private String key;
    private int zyIndex;
    private int type;

    public PopViewEvent(String key, int zyIndex, int type) {
        this.key = key;
        this.zyIndex = zyIndex;
        this.type = type;
    }

    /**
     * Through this constructor, zyIndex and type stay 0.
     */
    public PopViewEvent(String key) {
        this.key = key;
    }

    /**
     * Through this constructor, type stays 0.
     */
    public PopViewEvent(String key, int zyIndex) {
        this.key = key;
        this.zyIndex = zyIndex;
    }

    public String getKey() {
        return key;
    }

    public int getZyIndex() {
        return zyIndex;
    }

    public int getType() {
        return type;
    }
}

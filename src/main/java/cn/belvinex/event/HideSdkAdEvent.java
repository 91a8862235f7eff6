package cn.belvinex.event;

/**
 * An SDK ad was closed or a reward won: hide the SDK ads (key null = all).
 */
public class HideSdkAdEvent {
    /**
     * Which ad to hide. Null means every SDK ad.
     */
    private String key;

    public HideSdkAdEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

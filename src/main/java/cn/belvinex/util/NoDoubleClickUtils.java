package cn.belvinex.util;

/**
 * Drops a tap that follows the previous one too closely.
 */
public class NoDoubleClickUtils {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * Every call, dropped or not, resets the clock, so taps every 400 ms keep being dropped. One
     * clock serves all buttons.
     */
    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean doubleClick = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return doubleClick;
    }
}

package cn.torrerio.baselibs.utils;

public class CommonUtils {

    /**
     * This needs BaseApplication.onCreate to have run.
     */
    public static int dp2px(float dp) {
        return DisplayUtils.dip2px(dp);
    }
}

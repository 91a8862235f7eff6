package cn.torrerio.baselibs.utils;

import cn.torrerio.baselibs.app.BaseApplication;

public class DisplayUtils {

    public static int dip2px(float dp) {
        float density = BaseApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 15dp at density 2.75 is 41.25, plus
        // 0.5 gives 41.75, which truncates to 41.
        return (int) (dp * density + 0.5f);
    }
}

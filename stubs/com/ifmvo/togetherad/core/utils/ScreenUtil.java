// Stands in for TogetherAd's ScreenUtil (com.ifmvo.togetherad:core).
package com.ifmvo.togetherad.core.utils;

import android.content.Context;

/** Screen size helper. */
public class ScreenUtil {
    public static final ScreenUtil INSTANCE = new ScreenUtil();

    public int getDisplayMetricsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

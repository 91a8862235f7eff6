// Stands in for TogetherAd's SizeExt.kt (com.ifmvo.togetherad:core).
package com.ifmvo.togetherad.core.utils;

import android.content.Context;

/** Size conversions. */
public class SizeExtKt {
    public static float px2dp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}

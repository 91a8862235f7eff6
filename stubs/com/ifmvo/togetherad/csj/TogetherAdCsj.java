// Stands in for TogetherAd's TogetherAdCsj (com.ifmvo.togetherad:csj).
package com.ifmvo.togetherad.csj;

import android.content.Context;

import java.util.Map;

/** CSJ provider setup; there is no CSJ SDK to start here. */
public class TogetherAdCsj {
    public static void init(Context context, String adProviderType, String appId, String appName) {
    }

    public static void setIdMapCsj(Map<String, String> idMap) {
    }
}

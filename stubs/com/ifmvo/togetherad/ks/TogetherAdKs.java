// Stands in for TogetherAd's TogetherAdKs (com.ifmvo.togetherad:ks).
package com.ifmvo.togetherad.ks;

import android.content.Context;

import java.util.Map;

/** KS provider setup; there is no KS SDK to start here. */
public class TogetherAdKs {
    public static void init(Context context, String adProviderType, String appId) {
    }

    public static void setIdMapKs(Map<String, Long> idMap) {
    }
}

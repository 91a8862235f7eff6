// Stands in for TogetherAd's TogetherAdKs (com.ifmvo.togetherad:ks).
package com.ifmvo.togetherad.ks;

import android.content.Context;

import java.util.Map;

/** KS provider setup; there is no KS SDK to start here. */
public class TogetherAdKs {
    /** The app id and slot-id map last registered. */
    public static String appId;
    public static Map<String, Long> idMap;

    public static void init(Context context, String adProviderType, String appId) {
        TogetherAdKs.appId = appId;
    }

    public static void setIdMapKs(Map<String, Long> idMap) {
        TogetherAdKs.idMap = idMap;
    }
}

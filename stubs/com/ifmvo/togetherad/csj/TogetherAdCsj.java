// Stands in for TogetherAd's TogetherAdCsj (com.ifmvo.togetherad:csj).
package com.ifmvo.togetherad.csj;

import android.content.Context;

import java.util.Map;

/** CSJ provider setup; there is no CSJ SDK to start here. */
public class TogetherAdCsj {
    /** The app id and slot-id map last registered. */
    public static String appId;
    public static Map<String, String> idMap;

    /**
     * Context and appName are ignored.
     */
    public static void init(Context context, String adProviderType, String appId, String appName) {
        TogetherAdCsj.appId = appId;
    }

    public static void setIdMapCsj(Map<String, String> idMap) {
        TogetherAdCsj.idMap = idMap;
    }
}

// Stands in for TogetherAd's TogetherAdGdt (com.ifmvo.togetherad:gdt).
package com.ifmvo.togetherad.gdt;

import android.content.Context;

import java.util.Map;

/** GDT provider setup; there is no GDT SDK to start here. */
public class TogetherAdGdt {
    /** The app id and slot-id map last registered. */
    public static String appId;
    public static Map<String, String> idMap;

    public static void init(Context context, String adProviderType, String appId) {
        TogetherAdGdt.appId = appId;
    }

    public static void setIdMapGDT(Map<String, String> idMap) {
        TogetherAdGdt.idMap = idMap;
    }
}

// Stands in for TogetherAd (com.ifmvo.togetherad:core): the ad aggregator's settings and provider choice.
package com.ifmvo.togetherad.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ifmvo.togetherad.core.listener.BaseListener;

import java.util.LinkedHashMap;
import java.util.Map;

/** Ad aggregator settings; no provider SDK is present, so every provider fills nothing unless a test sets {@link #fillAd}. */
public class TogetherAd {
    /** Test switch: when true, the first provider with a weight delivers its ad. */
    public static boolean fillAd = false;

    private static LinkedHashMap<String, Integer> publicProviderRatio = new LinkedHashMap<>();

    public static void setPublicProviderRatio(LinkedHashMap<String, Integer> ratio) {
        publicProviderRatio = ratio;
    }

    public static void setPrintLogEnable(boolean enable) {
    }

    public static void setMaxFetchDelay(long delay) {
    }

    /**
     * Asks each provider with a weight (ratioMap, else the public ratio) in turn. Returns the one that
     * filled, or null after reporting each failure and then onAdFailedAll.
     */
    public static String request(Map<String, Integer> ratioMap, BaseListener listener) {
        Map<String, Integer> map = ratioMap != null ? ratioMap : publicProviderRatio;
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if (entry.getValue() == null || entry.getValue() <= 0) {
                continue;
            }
            listener.onAdStartRequest(entry.getKey());
            if (fillAd) {
                return entry.getKey();
            }
            listener.onAdFailed(entry.getKey(), "没有广告");
        }
        listener.onAdFailedAll("没有广告");
        return null;
    }

    /** The plain view a delivered ad shows. */
    public static View adView(Context context, String providerType) {
        TextView view = new TextView(context);
        view.setText("广告 " + providerType);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}

// Stands in for TogetherAd's AdHelperBanner (com.ifmvo.togetherad:core).
package com.ifmvo.togetherad.core.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ifmvo.togetherad.core.TogetherAd;
import com.ifmvo.togetherad.core.listener.BannerListener;

import java.util.LinkedHashMap;

/** Shows a banner in a container; a tap on a delivered banner closes it. */
public class AdHelperBanner {
    public static final AdHelperBanner INSTANCE = new AdHelperBanner();

    public void show(Activity activity, String alias, LinkedHashMap<String, Integer> ratioMap, ViewGroup container, BannerListener listener) {
        String provider = TogetherAd.request(ratioMap, listener);
        if (provider == null) {
            return;
        }
        View view = TogetherAd.adView(activity, provider);
        view.setOnClickListener(v -> {
            container.removeView(v);
            listener.onAdClose(provider);
        });
        container.addView(view);
        listener.onAdLoaded(provider);
        listener.onAdExpose(provider);
    }
}

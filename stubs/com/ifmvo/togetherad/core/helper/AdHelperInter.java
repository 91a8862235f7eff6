// Stands in for TogetherAd's AdHelperInter (com.ifmvo.togetherad:core).
package com.ifmvo.togetherad.core.helper;

import android.app.Activity;
import android.app.Dialog;

import com.ifmvo.togetherad.core.TogetherAd;
import com.ifmvo.togetherad.core.listener.InterListener;

import java.util.Map;

/** Interstitial ad: load() requests it, show() puts it in a dialog; dismissing the dialog closes it. */
public class AdHelperInter {
    private final Activity activity;
    private final Map<String, Integer> ratioMap;
    private final InterListener listener;
    private String provider;
    private Dialog dialog;

    public AdHelperInter(Activity activity, String alias, Map<String, Integer> ratioMap, InterListener listener) {
        this.activity = activity;
        this.ratioMap = ratioMap;
        this.listener = listener;
    }

    public void load() {
        provider = TogetherAd.request(ratioMap, listener);
        if (provider != null) {
            listener.onAdLoaded(provider);
        }
    }

    public void show() {
        if (provider == null) {
            return;
        }
        String shown = provider;
        dialog = new Dialog(activity);
        dialog.setContentView(TogetherAd.adView(activity, shown));
        dialog.setOnDismissListener(d -> listener.onAdClose(shown));
        dialog.show();
        listener.onAdExpose(shown);
    }

    public void destroy() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }
}

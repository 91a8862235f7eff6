// Stands in for TogetherAd's AdHelperRewardPro (com.ifmvo.togetherad:core).
package com.ifmvo.togetherad.core.helper;

import android.app.Activity;

import com.ifmvo.togetherad.core.TogetherAd;
import com.ifmvo.togetherad.core.listener.RewardListener;

import java.util.LinkedHashMap;

/** Rewarded video: a delivered one plays through at once, grants the reward and closes. */
public class AdHelperRewardPro {
    public static final AdHelperRewardPro INSTANCE = new AdHelperRewardPro();

    /**
     * All callbacks fire at once here; real ads load asynchronously.
     */
    public void show(Activity activity, String alias, LinkedHashMap<String, Integer> ratioMap, RewardListener listener) {
        String provider = TogetherAd.request(ratioMap, listener);
        if (provider == null) {
            return;
        }
        listener.onAdLoaded(provider);
        listener.onAdVideoCached(provider);
        listener.onAdShow(provider);
        listener.onAdExpose(provider);
        listener.onAdVideoComplete(provider);
        listener.onAdRewardVerify(provider);
        listener.onAdClose(provider);
    }
}

// Stands in for TogetherAd's InterListener (com.ifmvo.togetherad:core).
package com.ifmvo.togetherad.core.listener;

/** Interstitial ad callbacks. */
public interface InterListener extends BaseListener {
    void onAdLoaded(String providerType);

    void onAdClicked(String providerType);

    void onAdExpose(String providerType);

    void onAdClose(String providerType);
}

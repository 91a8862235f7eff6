// Stands in for TogetherAd's BannerListener (com.ifmvo.togetherad:core).
package com.ifmvo.togetherad.core.listener;

/** Banner ad callbacks. */
public interface BannerListener extends BaseListener {
    void onAdLoaded(String providerType);

    void onAdClicked(String providerType);

    void onAdExpose(String providerType);

    void onAdClose(String providerType);
}

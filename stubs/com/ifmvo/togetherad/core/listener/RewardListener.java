// Stands in for TogetherAd's RewardListener (com.ifmvo.togetherad:core).
package com.ifmvo.togetherad.core.listener;

/** Rewarded video ad callbacks. */
public interface RewardListener extends BaseListener {
    void onAdLoaded(String providerType);

    void onAdClicked(String providerType);

    void onAdShow(String providerType);

    void onAdExpose(String providerType);

    void onAdVideoComplete(String providerType);

    void onAdVideoCached(String providerType);

    void onAdRewardVerify(String providerType);

    void onAdClose(String providerType);
}

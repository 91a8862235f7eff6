// Stands in for TogetherAd's BaseListener (com.ifmvo.togetherad:core).
package com.ifmvo.togetherad.core.listener;

/** Callbacks every ad request reports. */
public interface BaseListener {
    void onAdStartRequest(String providerType);

    void onAdFailed(String providerType, String failedMsg);

    void onAdFailedAll(String failedMsg);
}

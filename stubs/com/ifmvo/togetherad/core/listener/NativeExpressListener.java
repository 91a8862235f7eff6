// Stands in for TogetherAd's NativeExpressListener (com.ifmvo.togetherad:core).
package com.ifmvo.togetherad.core.listener;

import java.util.List;

/** Native express (template) ad callbacks. */
public interface NativeExpressListener extends BaseListener {
    void onAdLoaded(String providerType, List<?> adList);

    void onAdClicked(String providerType, Object adObject);

    void onAdShow(String providerType, Object adObject);

    void onAdRenderSuccess(String providerType, Object adObject);

    void onAdRenderFail(String providerType, Object adObject);

    void onAdClosed(String providerType, Object adObject);
}

// Stands in for TogetherAd's BaseNativeExpressView (com.ifmvo.togetherad:core).
package com.ifmvo.togetherad.core.custom.express;

import android.view.View;
import android.view.ViewGroup;

/** Puts a native express ad (here a View) into its container. */
public class BaseNativeExpressView {
    public void showNativeExpressView(ViewGroup container, Object adObject) {
        container.addView((View) adObject);
    }
}

// Stands in for TogetherAd's BaseNativeExpressTemplate (com.ifmvo.togetherad:core).
package com.ifmvo.togetherad.core.custom.express;

/** Chooses how a native express ad is shown, per provider. */
public abstract class BaseNativeExpressTemplate {
    public abstract BaseNativeExpressView getNativeExpressView(String adProviderType);
}

// Stands in for TogetherAd's CsjProvider (com.ifmvo.togetherad:csj).
package com.ifmvo.togetherad.csj.provider;

/** CSJ provider settings. */
public class CsjProvider {
    /** Banner settings. */
    public static final class Banner {
        public static final Banner INSTANCE = new Banner();

        /** Size CSJ's SDK asks its banners for; no CSJ SDK here, so nothing reads it. */
        public void setExpressViewAcceptedSize(float widthDp, float heightDp) {
        }
    }
}

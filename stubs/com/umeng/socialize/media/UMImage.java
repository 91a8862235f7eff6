// Stands in for Umeng share's UMImage (com.umeng.socialize).
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share: a resource or a URL. */
public class UMImage {
    private final String url;

    public UMImage(Context context, int resId) {
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }

    /** The image's URL; null for a resource image. */
    public String asUrlImage() {
        return url;
    }
}

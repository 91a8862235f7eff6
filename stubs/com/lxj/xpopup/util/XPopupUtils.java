// Stands in for XPopup's XPopupUtils (com.lxj.xpopup).
package com.lxj.xpopup.util;

import android.content.Context;

/** Popup size helpers. */
public class XPopupUtils {
    /** Height of the app's window area in px. */
    public static int getAppHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

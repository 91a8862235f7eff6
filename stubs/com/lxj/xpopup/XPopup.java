// Stands in for XPopup (com.lxj.xpopup): the popup builder.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** Popup entry point. */
public class XPopup {
    /** Builds a popup around a custom view. */
    public static class Builder {
        public Builder(Context context) {
        }

        /** The soft keyboard is left to the user here. */
        public Builder autoOpenSoftInput(boolean open) {
            return this;
        }

        /** Focus is left to the user here. */
        public Builder autoFocusEditText(boolean focus) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}

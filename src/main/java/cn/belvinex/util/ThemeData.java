package cn.belvinex.util;

import cn.belvinex.R;

/**
 * The themes screens set before their layout.
 */
public class ThemeData {

    public static int theme2() {
        // Every caller gets AppTheme; it has to be set before the layout to take effect.
        return R.style.AppTheme;
    }
}

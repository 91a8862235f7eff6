package cn.belvinex.util;

import androidx.cardview.widget.CardView;

import cn.torrerio.baselibs.utils.CommonUtils;

/**
 * The list cards' corners.
 */
public class RoundViewUtils {

    public static void loadCardView(CardView cardView) {
        // 8 dp turned into pixels, as setRadius takes pixels.
        cardView.setRadius(CommonUtils.dp2px(8));
    }

    public static void loadNoCardView(CardView cardView) {
        // Zero gives square corners.
        cardView.setRadius(0);
    }
}

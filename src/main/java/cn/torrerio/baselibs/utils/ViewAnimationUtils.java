package cn.torrerio.baselibs.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Shows and hides views, sliding them in or out (from the bottom or the right) or fading them.
 */
public class ViewAnimationUtils {

    /**
     * The duration is in milliseconds.
     */
    private static final long DURATION = 300;

    public static void goneViewByAlpha(View view, boolean animate) {
        hide(view, new AlphaAnimation(1f, 0f), animate);
    }

    public static void goneViewByBottom(View view, boolean animate) {
        // Offsets are fractions of the view's own size: a Y of 0 to 1 moves it down by its full
        // height.
        hide(view, slide(0f, 0f, 0f, 1f), animate);
    }

    public static void goneViewByRight(View view, boolean animate) {
        hide(view, slide(0f, 1f, 0f, 0f), animate);
    }

    public static void visibleViewByBottom(View view, boolean animate) {
        show(view, slide(0f, 0f, 1f, 0f), animate);
    }

    public static void visibleViewByRight(View view, boolean animate) {
        show(view, slide(1f, 0f, 0f, 0f), animate);
    }

    private static Animation slide(float fromX, float toX, float fromY, float toY) {
        // TranslateAnimation only moves the drawing. When it ends the view is back in its place,
        // which is why hide sets GONE at the end.
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }

    private static void show(View view, Animation animation, boolean animate) {
        // The view is made visible first so it is drawn while sliding in.
        view.setVisibility(View.VISIBLE);
        if (animate) {
            animation.setDuration(DURATION);
            view.startAnimation(animation);
        }
    }

    private static void hide(View view, Animation animation, boolean animate) {
        if (!animate) {
            view.setVisibility(View.GONE);
            return;
        }
        animation.setDuration(DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // The view stays visible, and still takes touches, until the animation has ended.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }
}

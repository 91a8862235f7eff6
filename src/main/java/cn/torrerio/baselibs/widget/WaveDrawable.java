package cn.torrerio.baselibs.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * Shows an image grey, filled with its own colours from the bottom up to the level (0..10000)
 * under a wavy edge. Indeterminate, the fill rises and the wave runs by itself while started.
 */
public class WaveDrawable extends Drawable implements Animatable {

    private static final int WAVE_COUNT = 2;

    private final Drawable drawable;
    private final ColorFilter greyFilter;
    private final Path wavePath = new Path();
    private final ValueAnimator animator;
    private boolean indeterminate;
    private float phase;

    public WaveDrawable(Context context, int imageRes) {
        // mutate keeps the filter and alpha changes from reaching other users of the same
        // resource.
        drawable = ContextCompat.getDrawable(context, imageRes).mutate();
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 gives the grey version.
        matrix.setSaturation(0);
        greyFilter = new ColorMatrixColorFilter(matrix);
        animator = ValueAnimator.ofFloat(0f, 1f);
        // phase goes from 0 to 1 every second, linearly, so the wave moves at an even speed.
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = a.getAnimatedFraction();
            if (indeterminate) {
                // When indeterminate, the fill rises from empty to full each second, then starts
                // again. For example, phase 0.25 gives level 2500, a quarter full.
                setLevel((int) (phase * 10000));
            }
            invalidateSelf();
        });
    }

    /**
     * This does not start anything; start() is still needed.
     */
    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        // Returning true tells Drawable that the level change altered what is drawn.
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The inner drawable always covers the same bounds as this one.
        drawable.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        // The first pass draws the whole image grey. The second pass, clipped below the wave,
        // draws it in colour on top.
        drawable.setColorFilter(greyFilter);
        drawable.draw(canvas);
        // Level 0 puts the edge at the bottom and 10000 at the top. For example, height 200 at
        // level 2500 gives bottom minus 50.
        float top = b.bottom - b.height() * getLevel() / 10000f;
        // Height 200 gives an amplitude of 10px.
        float amplitude = b.height() / 20f;
        float waveLength = b.width() / (float) WAVE_COUNT;
        wavePath.reset();
        // The path starts up to one wavelength left of the bounds, so moving phase from 0 to 1
        // shifts the wave right by exactly one wavelength and the loop is seamless. For example,
        // width 200 and phase 0.25 start it at left minus 75.
        wavePath.moveTo(b.left - waveLength * (1 - phase), top);
        for (float x = b.left - waveLength * (1 - phase); x < b.right; x += waveLength) {
            // The two curves make one wavelength: a crest, then a trough.
            wavePath.rQuadTo(waveLength / 4, -amplitude, waveLength / 2, 0);
            wavePath.rQuadTo(waveLength / 4, amplitude, waveLength / 2, 0);
        }
        wavePath.lineTo(b.right, b.bottom);
        wavePath.lineTo(b.left, b.bottom);
        wavePath.close();
        // save and restore keep the clip from affecting later drawing on the canvas.
        canvas.save();
        canvas.clipPath(wavePath);
        // The filter is cleared so the filled part shows the image's own colours.
        drawable.setColorFilter(null);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        // Cancelling leaves the current phase and level. start() begins again from 0.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}

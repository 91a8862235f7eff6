/*
 * A pull-to-refresh header for SmartRefreshLayout whose image is a WaveDrawable built from
 * ic_refresh. Dragging scales the image with the drag percent, up to full size at the trigger
 * point. Entering the refreshing state makes the drawable indeterminate and starts it. onFinish
 * sets it back to level 0, turns off indeterminate and stops it, so the next pull starts from the
 * same picture. The hasSetPullDownAnim flag, shared by onMoving and onFinish, records that the
 * full-size step has already run for the current pull.
 */
package cn.torrerio.baselibs.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import cn.torrerio.baselibs.R;
import cn.torrerio.baselibs.widget.WaveDrawable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class MyWaveRefreshLayout extends LinearLayout implements RefreshHeader {

    private AnimationDrawable pullDownAnim;
    private AnimationDrawable refreshingAnim;

    private ImageView mImage;
    /**
     * One drawable instance is made in the constructor and kept for the header's life.
     * onStateChanged and onFinish change it in place.
     */
    private WaveDrawable mWaveDrawable;

    private boolean hasSetPullDownAnim = false;

    public MyWaveRefreshLayout(Context context) {
        this(context, null);
    }

    public MyWaveRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWaveRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImage = View.inflate(context, R.layout.widget_custom_refresh_header, this)
            .findViewById(R.id.iv_refresh_header);
        // Built after super(), so getContext() returns the context this view was constructed with.
        mWaveDrawable = new WaveDrawable(getContext(), R.drawable.ic_refresh);
        mImage.setImageDrawable(mWaveDrawable);
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (pullDownAnim != null && pullDownAnim.isRunning()) {
            pullDownAnim.stop();
        }
        if (refreshingAnim != null && refreshingAnim.isRunning()) {
            refreshingAnim.stop();
        }

        // This leaves the drawable in the same state the pull-down state sets, at level 0 and not
        // indeterminate, and also stops it.
        mWaveDrawable.setIndeterminate(false);
        mWaveDrawable.setLevel(0);
        mWaveDrawable.stop();
        hasSetPullDownAnim = false;

        // Returning 0 asks the layout for no extra delay before it collapses the header.
        return 0;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState,
        RefreshState newState) {
        switch (newState) {
            // A new pull resets the drawable to level 0 and turns off indeterminate.
            case PullDownToRefresh:
                mWaveDrawable.setIndeterminate(false);
                mWaveDrawable.setLevel(0);
                break;
            case Refreshing:
                // Indeterminate is set before start(), matching the order in which onFinish undoes
                // them.
                mWaveDrawable.setIndeterminate(true);
                mWaveDrawable.start();
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height,
        int maxDragHeight) {
        // Scale follows percent below the threshold, so the image grows from 0 to full size as the
        // user pulls. Crossing the threshold sets full size, however fast the pull.
        if (percent < 1.0f) {
            mImage.setScaleX(percent);
            mImage.setScaleY(percent);
            // Clearing the flag below the threshold lets the full-size step run again on the next
            // crossing.
            if (hasSetPullDownAnim) {
                hasSetPullDownAnim = false;
            }
        }
        // The flag keeps this step to once per crossing rather than once per move event.
        if (percent >= 1.0 && !hasSetPullDownAnim) {
            mImage.setScaleX(1f);
            mImage.setScaleY(1f);
            hasSetPullDownAnim = true;
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }


    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}

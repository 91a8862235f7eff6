/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a single image. While the user drags,
 * onMoving scales the image with the drag percent. At the trigger point it shows the first loading
 * frame at full size. When the layout enters the refreshing state, onStateChanged swaps in an
 * animation-list drawable and starts it. onFinish stops any running animation and clears
 * hasSetPullDownAnim, the flag shared with onMoving that marks the threshold step as done for the
 * current pull, so the next pull starts over.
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

import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class MyImgRefreshLayout extends LinearLayout implements RefreshHeader {

    private AnimationDrawable pullDownAnim;
    private AnimationDrawable refreshingAnim;

    private ImageView mImage;

    /**
     * True once onMoving has applied the full-size first frame in this pull. onMoving clears it
     * when the drag falls back below the threshold, and onFinish clears it when the refresh ends.
     */
    private boolean hasSetPullDownAnim = false;

    public MyImgRefreshLayout(Context context) {
        this(context, null);
    }

    public MyImgRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyImgRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout as a child, so findViewById finds
        // the image inside this header.
        mImage = View.inflate(context, R.layout.widget_custom_img_refresh_header, this)
            .findViewById(R.id.iv_refresh_header);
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
        hasSetPullDownAnim = false;

        // The returned value is the delay the layout waits after finishing before it collapses the
        // header; 0 adds no delay.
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
            case PullDownToRefresh:
                // Entering the pull-down state shows the static first frame, replacing any
                // drawable left from an earlier refresh.
                mImage.setImageResource(R.drawable.loading_space_00);
                break;
            case Refreshing:
                mImage.setImageResource(R.drawable.anim_pull_refreshing);
                // The cast works only because this resource is an animation-list. The drawable
                // must be read back after setImageResource, because start acts on the instance the
                // view now holds.
                refreshingAnim = (AnimationDrawable) mImage.getDrawable();
                refreshingAnim.start();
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
        // Percent is the drag offset divided by the header height, so 1.0 is the refresh
        // threshold. For example, an offset of 50 with a height of 100 gives 0.5 and a half-size
        // image.
        Logger.d("percent: " + percent);
        if (percent < 1.0f) {
            mImage.setScaleX(percent);
            mImage.setScaleY(percent);
            // Clearing the flag when the drag drops back below the threshold lets the full-size
            // step run again if the user pulls past it once more.
            if (hasSetPullDownAnim) {
                hasSetPullDownAnim = false;
            }
        }
        // At or past the threshold the first loading frame and full size are set only once per
        // crossing, not on every move event.
        if (percent >= 1.0 && !hasSetPullDownAnim) {
            mImage.setScaleX(1f);
            mImage.setScaleY(1f);
            mImage.setImageResource(R.drawable.loading_space_00);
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

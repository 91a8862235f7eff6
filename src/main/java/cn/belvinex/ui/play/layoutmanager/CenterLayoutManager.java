package cn.belvinex.ui.play.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that scrolls an item to the middle of the list, smoothly or at once.
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * With smooth the item glides to the middle; otherwise it jumps there on the next layout.
     */
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position, boolean smooth) {
        if (smooth) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                    // Moves the view's centre onto the box's centre: box 0..1000 and view 100..300
                    // give 500 - 200 = 300.
                    return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
                }
            };
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        } else {
            // The first attached child's size is taken as the target's size, so the offset centres
            // only items of that size; with no child the item's start lands mid-list. Width 1080
            // and child 200 give offset 440.
            View child = getChildAt(0);
            int size = getOrientation() == HORIZONTAL ? getWidth() : getHeight();
            int childSize = child == null ? 0 : getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            scrollToPositionWithOffset(position, (size - childSize) / 2);
        }
    }
}

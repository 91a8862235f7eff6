/*
 * Spaces the rows of a list. Every row gets the dp_10 gap on its left and right. The first and
 * last rows get dp_10 on their outer edge, and every row gets dp_5 on each inner edge. Two
 * neighbouring rows therefore sit dp_5 + dp_5 apart.
 */
package cn.belvinex.ui.tvplay.popup.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.belvinex.R;

public class ItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The size is read again on every call, and the field is overwritten each time.
        space = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_10);
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        // With a single row, position 0 takes this first branch, so that row's bottom gets dp_5
        // rather than the outer gap.
        if (childLayoutPosition == 0) {
            //第一个条目
            outRect.top = space;
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
        } else if (childLayoutPosition == parent.getAdapter().getItemCount() - 1) {
            //最后条目
            outRect.top = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
        } else {

            outRect.top = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
            outRect.left = space;
            outRect.right = space;
            outRect.bottom =  view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
        }
    }
}

/*
 * Sets the spacing around each list item: outer edges get the dp_10 dimension and edges shared
 * with a neighbour get dp_5, so two adjacent items end up dp_5 + dp_5 apart.
 */
package cn.belvinex.ui.main.other.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.belvinex.R;

/**
 * Item间的距离
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // Read again on every call; all three position branches use it for the left and right
        // sides.
        space = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_10);

        int position = parent.getChildLayoutPosition(view); //获取view的下标

        // LinearLayoutCompat rows get no offsets at all, whatever their position.
        if(view instanceof LinearLayoutCompat){
            return;
        }

        // The first-item branch wins even when the item is also the last, so a one-item list gets
        // dp_10 on top and dp_5 below.
        if(position==0){
            outRect.top=space;
            outRect.left=space;
            outRect.right=space;
            outRect.bottom=view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
        }else if(position == parent.getAdapter().getItemCount()-1) {
            outRect.top=view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
            outRect.left=space;
            outRect.right=space;
            outRect.bottom=space;
        } else {
            outRect.top=view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
            outRect.left=space;
            outRect.right=space;
            outRect.bottom=view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
        }
    }
}

/*
 * Adds spacing around RecyclerView children that are not LinearLayoutCompat. Each one gets the
 * dp_10 dimension on its left and right, dp_10 on the list's outer top and bottom edges, and dp_5
 * on inner edges, so two neighbours sit dp_5 + dp_5 apart.
 */
package cn.belvinex.ui.main.tv.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.belvinex.R;

public class ItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Context context = view.getContext();
        // This is read again on every call, so the field only holds the latest value.
        space = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        int pos = parent.getChildLayoutPosition(view);
        // LinearLayoutCompat children skip all branches and keep the rect as it was passed in.
        if (!(view instanceof LinearLayoutCompat)) {
            if (pos == 0) {
                //Item top
                outRect.top = space;
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
            } else if (pos == parent.getAdapter().getItemCount() - 1) {
                outRect.top = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = space;
            } else {
                outRect.top = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
                outRect.left = space;
                outRect.right = space;
                outRect.bottom = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
            }
        }
    }
}

package cn.belvinex.ui.play.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.belvinex.R;

/**
 * Spaces the play screen's cards: dp_10 at the sides, above the first and below each card.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int space = view.getResources().getDimensionPixelSize(R.dimen.dp_10);
        // Only position 0 gets top space, while every card gets bottom space, so the gap between
        // cards is dp_10 rather than dp_20.
        outRect.set(space, parent.getChildLayoutPosition(view) == 0 ? space : 0, space, space);
    }
}

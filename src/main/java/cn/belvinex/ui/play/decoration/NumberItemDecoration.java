package cn.belvinex.ui.play.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.belvinex.R;

/**
 * Spaces the episode chips of a horizontal strip: dp_5 on each side.
 */
public class NumberItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int space = view.getResources().getDimensionPixelSize(R.dimen.dp_5);
        // dp_5 on both sides gives dp_10 between neighbouring chips and dp_5 at each end of the
        // strip.
        outRect.set(space, 0, space, 0);
    }
}

package cn.belvinex.ui.common.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belvinex.R;

/**
 * Even dp_5 gaps in a section's grid; with noEdge (ad sections) only between cells, else also
 * around the grid's edges.
 */
public class VideoItemDecoration extends RecyclerView.ItemDecoration {

    private final GridLayoutManager.SpanSizeLookup lookup;
    private final int spanCount;
    private final boolean noEdge;

    public VideoItemDecoration(GridLayoutManager.SpanSizeLookup lookup, int spanCount) {
        this(lookup, spanCount, false);
    }

    public VideoItemDecoration(GridLayoutManager.SpanSizeLookup lookup, int spanCount, boolean noEdge) {
        this.lookup = lookup;
        this.spanCount = spanCount;
        this.noEdge = noEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int space = view.getResources().getDimensionPixelSize(R.dimen.dp_5);
        int position = parent.getChildAdapterPosition(view);
        // lookup and spanCount must match the grid's own, or columns and rows come out wrong.
        int column = lookup.getSpanIndex(position, spanCount);
        boolean firstRow = lookup.getSpanGroupIndex(position, spanCount) == 0;
        if (noEdge) {
            // Gaps between cells only. With space 10 and 3 columns, left/right are 0/7, 3/4 and
            // 6/0, so each gap is 10 and the outer edges are 0. Every row after the first gets
            // space on top.
            outRect.set(column * space / spanCount, firstRow ? 0 : space, space - (column + 1) * space / spanCount, 0);
        } else {
            // With edges. With space 10 and 3 columns, left/right are 10/3, 7/6 and 4/10, so gaps
            // and edges are all 10. The first row also gets space on top, and every row gets it
            // below.
            outRect.set(space - column * space / spanCount, firstRow ? space : 0, (column + 1) * space / spanCount, space);
        }
    }
}

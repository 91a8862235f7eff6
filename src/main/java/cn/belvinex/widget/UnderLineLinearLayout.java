package cn.belvinex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.belvinex.R;
import cn.belvinex.data.bean.TvPreviewBean;
import cn.belvinex.event.TvScrollEvent;
import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.CommonUtils;

/**
 * Timeline of the schedule rows: a line with a dot beside each row, the programme on air marked.
 */
public class UnderLineLinearLayout extends LinearLayout {

    /**
     * One Paint is reused for the line and every dot; onDraw sets its colour before each use.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentIndex = -1;

    public UnderLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default, and without this the line and dots would never be
        // drawn.
        setWillNotDraw(false);
    }

    /**
     * Given before its row is added: the last programme already started is the one on air, and the
     * schedule scrolls to it (TvScrollEvent).
     */
    public void setTvPreviewBean(TvPreviewBean tvPreviewBean) {
        // An empty layout means a new schedule is being filled, so the mark from the previous one
        // is dropped.
        if (getChildCount() == 0) {
            currentIndex = -1;
        }
        // startTime is in seconds, so it is multiplied by 1000 to compare with currentTimeMillis.
        // A non-numeric value throws NumberFormatException.
        if (Long.parseLong(tvPreviewBean.getStartTime()) * 1000 <= System.currentTimeMillis()) {
            // The row is not added yet, so the child count is the index it will take. Each later
            // row that has started moves the mark on and posts another event.
            currentIndex = getChildCount();
            RxBus.getDefault().post(new TvScrollEvent(currentIndex));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = CommonUtils.dp2px(15);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.text_sub));
        canvas.drawLine(x, 0, x, getHeight(), paint);
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            paint.setColor(ContextCompat.getColor(getContext(), i == currentIndex ? R.color.colorPrimary : R.color.text_sub));
            canvas.drawCircle(x, (row.getTop() + row.getBottom()) / 2f, CommonUtils.dp2px(4), paint);
        }
    }
}

package cn.belvinex.widget;

import android.content.Context;
import android.widget.ProgressBar;

import cn.torrerio.baselibs.utils.CommonUtils;

import com.just.agentweb.BaseIndicatorView;

/**
 * AgentWeb's page-load indicator: a thin progress bar over the top of the page.
 */
public class CoolIndicatorLayout extends BaseIndicatorView {

    private final ProgressBar progressBar;

    public CoolIndicatorLayout(Context context) {
        super(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar fills the indicator; offerLayoutParams makes the indicator 3 dp high.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        // GONE also frees the space the bar took.
        setVisibility(GONE);
    }

    @Override
    public void reset() {
        // Clears the progress only; visibility is left as it is.
        progressBar.setProgress(0);
    }

    @Override
    public void setProgress(int newProgress) {
        // Progress runs 0 to 100, the ProgressBar's default maximum.
        progressBar.setProgress(newProgress);
    }

    @Override
    public LayoutParams offerLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, CommonUtils.dp2px(3));
    }
}

// Stands in for AgentWeb's BaseIndicatorView (com.just.agentweb).
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Page-load progress indicator laid over the top of the page: shown and updated while loading, hidden at 100. */
public abstract class BaseIndicatorView extends FrameLayout {
    public BaseIndicatorView(Context context) {
        super(context);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
    }

    public void hide() {
    }

    public void reset() {
    }

    public void setProgress(int newProgress) {
    }

    /** How the indicator is laid out in the page's frame. */
    public LayoutParams offerLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}

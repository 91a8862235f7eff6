// Stands in for AgentWeb's WebChromeClient (com.just.agentweb).
package com.just.agentweb;

import android.webkit.WebView;

/** Chrome client that drives AgentWeb's progress indicator. */
public class WebChromeClient extends android.webkit.WebChromeClient {
    BaseIndicatorView indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (indicator == null) {
            return;
        }
        if (newProgress == 0) {
            indicator.reset();
        } else if (newProgress < 100) {
            indicator.show();
            indicator.setProgress(newProgress);
        } else {
            indicator.setProgress(100);
            indicator.hide();
        }
    }
}

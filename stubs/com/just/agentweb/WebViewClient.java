// Stands in for AgentWeb's WebViewClient (com.just.agentweb).
package com.just.agentweb;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/** WebView client: keeps unknown (non-http) links from loading and shows AgentWeb's error page on a main-frame error. */
public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return agentWeb.interceptUnknownUrl && !url.startsWith("http://") && !url.startsWith("https://");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            agentWeb.errorView.setVisibility(View.VISIBLE);
        }
    }
}

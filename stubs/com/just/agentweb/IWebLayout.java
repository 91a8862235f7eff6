// Stands in for AgentWeb's IWebLayout (com.just.agentweb).
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** A custom layout holding the WebView AgentWeb should use. */
public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    V getLayout();

    T getWebView();
}

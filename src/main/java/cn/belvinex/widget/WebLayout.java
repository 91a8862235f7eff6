package cn.belvinex.widget;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;

/**
 * The page's layout for AgentWeb: a frame holding the WebView.
 */
public class WebLayout implements IWebLayout<WebView, FrameLayout> {

    private final FrameLayout layout;
    private final WebView webView;

    /**
     * The WebView is made with the activity's context, not the application's.
     */
    public WebLayout(Activity activity) {
        layout = new FrameLayout(activity);
        webView = new WebView(activity);
        // FrameLayout's default layout params are match_parent, so the WebView fills the frame.
        layout.addView(webView);
    }

    @Override
    public FrameLayout getLayout() {
        return layout;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}

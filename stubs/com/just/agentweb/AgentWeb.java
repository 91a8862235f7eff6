// Stands in for AgentWeb (com.just.agentweb): a builder over android.webkit.WebView.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** A WebView in a frame with an optional progress indicator and an error page, added to a parent view. */
public class AgentWeb {
    /** Checks on JavaScript interfaces; none are added here. */
    public enum SecurityType {
        STRICT_CHECK
    }

    final WebView webView;
    final View errorView;
    final boolean interceptUnknownUrl;

    private AgentWeb(Builder b) {
        FrameLayout frame = new FrameLayout(b.activity);
        webView = b.webLayout != null ? b.webLayout.getWebView() : new WebView(b.activity);
        frame.addView(b.webLayout != null ? b.webLayout.getLayout() : webView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (b.indicator != null) {
            frame.addView(b.indicator, b.indicator.offerLayoutParams());
        }
        // With no setMainFrameErrorView the id is 0 and inflating throws here; AgentWeb falls back
        // to its own error page.
        errorView = LayoutInflater.from(b.activity).inflate(b.errorLayout, frame, false);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(v -> {
            errorView.setVisibility(View.GONE);
            webView.reload();
        });
        frame.addView(errorView);
        b.parent.addView(frame, b.layoutParams);
        interceptUnknownUrl = b.interceptUnknownUrl;
        b.webViewClient.agentWeb = this;
        b.webChromeClient.indicator = b.indicator;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(b.webViewClient);
        webView.setWebChromeClient(b.webChromeClient);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public AgentWebSettings getAgentWebSettings() {
        return webView::getSettings;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Back goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Gives the WebView. */
    public interface WebCreator {
        WebView getWebView();
    }

    /** Gives the WebView's settings. */
    public interface AgentWebSettings {
        WebSettings getWebSettings();
    }

    /** Passes the activity's lifecycle to the WebView. */
    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    /** The chain AgentWeb.with(activity)...createAgentWeb(). */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private BaseIndicatorView indicator;
        private WebChromeClient webChromeClient = new WebChromeClient();
        private WebViewClient webViewClient = new WebViewClient();
        private int errorLayout;
        private IWebLayout<?, ?> webLayout;
        private boolean interceptUnknownUrl;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder setCustomIndicator(BaseIndicatorView indicator) {
            this.indicator = indicator;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        /** The layout shown when the page fails to load; tapping it reloads (clickId -1: the whole page). */
        public Builder setMainFrameErrorView(int layoutRes, int clickId) {
            this.errorLayout = layoutRes;
            return this;
        }

        /**
         * The type is ignored here.
         */
        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        public Builder setWebLayout(IWebLayout<?, ?> webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        /**
         * Ignored here.
         */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public Builder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}

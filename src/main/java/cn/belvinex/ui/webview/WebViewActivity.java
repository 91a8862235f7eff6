package cn.belvinex.ui.webview;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.torrerio.baselibs.base.BaseMvpActivity;
import cn.torrerio.baselibs.mvp.BasePresenter;
import cn.belvinex.R;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;

/**
 * Shows the web page of the extra "url" in AgentWeb; the title follows the page.
 */
public class WebViewActivity extends BaseMvpActivity<BasePresenter> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.ll_webview)
    LinearLayout llWebView;
    AgentWeb mAgentWeb;
    String url;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen makes no requests of its own.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void getIntent(Intent intent) {
        // A missing extra leaves url null, and it is passed to go as it is.
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initView() {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // tvTitle is null once the bindings are cleared; a title arriving later is
                        // dropped.
                        if (tvTitle != null) {
                            tvTitle.setText(title);
                        }
                    }
                })
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page's history; the activity gets the key only when
        // AgentWeb does not handle it.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The page is paused before the activity.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The page is resumed before the activity.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy, while the activity still holds its
        // views.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}

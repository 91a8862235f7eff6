/*
 * Shows a parsed video link in one of two modes chosen by the intent's "type". Type 0 loads the
 * analysis prefix plus the link in an embedded AgentWeb page whose title fills the header. Type 1
 * hides the page and plays the link directly in the shared "pip" VideoView, with request headers
 * taken from the bean and any cached playback position. initView relies on getIntent having
 * already set type, url and analysisBean. RxBus events from the player controller drive casting,
 * speed, scale, end-of-play and floating-window actions, and the lifecycle callbacks go either to
 * the web lifecycle or to the PIP manager, depending on type.
 */
package cn.belvinex.ui.analysis;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.torrerio.baselibs.base.BaseMvpActivity;
import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.LogUtils;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.torrerio.baselibs.utils.cache.CacheManager;
import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;
import cn.belvinex.data.bean.AnalysisBean;
import cn.belvinex.ui.lb.LbActivity;
import cn.belvinex.util.PIPManager;
import cn.belvinex.widget.CoolIndicatorLayout;
import cn.belvinex.widget.WebLayout;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.permissionx.guolindev.PermissionX;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;
import java.util.Map;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.event.PiPEvent;
import xyz.doikki.videocontroller.event.PlayNextEvent;
import xyz.doikki.videocontroller.event.ScaleEvent;
import xyz.doikki.videocontroller.event.SpeedEvent;
import xyz.doikki.videocontroller.event.TvPlayEvent;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class AnalysisPlayWebViewActivity extends BaseMvpActivity<AnalysisWebViewPresenter> {

    /**
     * Assigned only in the type 1 branch of initView; the pause, resume, destroy and back handlers
     * only touch it when type is 1.
     */
    private PIPManager mPIPManager;
    AnalysisBean analysisBean;
    String url;
    /**
     * 0 selects the web page and 1 the direct player; any other value makes initView and the
     * lifecycle overrides skip both branches.
     */
    Integer type;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_common_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    MyImageView ivBack;
    @BindView(R.id.ll_webview)
    LinearLayout llWebView;
    @BindView(R.id.player_container)
    FrameLayout playerContainer;
    AgentWeb mAgentWeb;
    VideoView mVideoView;
    StandardVideoController mController;
    private int mWidthPixels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AnalysisWebViewPresenter createPresenter() {
        return new AnalysisWebViewPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Clears playback settings cached by an earlier session so this screen starts from
        // defaults; for type 1, initHeaders writes "headers" again.
        CacheManager.remove("downloadPlayer");
        CacheManager.remove("live");
        SpUtils.getInstance().removeKey("videoSpeed");
        CacheManager.remove("scale");
        CacheManager.remove("headers");
        CacheManager.remove("numberScroll");
        return R.layout.activity_analysis_play_webview;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Intent extras take precedence; a missing "type" extra defaults to 0.
        analysisBean = (AnalysisBean) intent.getSerializableExtra("analysisBean");
        url = intent.getStringExtra("url");
        type = intent.getIntExtra("type", 0);
        if (analysisBean == null) {
            // When started without an analysisBean extra, all three values are restored from what
            // the previous launch cached below.
            analysisBean = (AnalysisBean) CacheManager.getObject("analysisBean");
            url = CacheManager.getString("url");
            type = Integer.valueOf(CacheManager.getString("type"));
        }
        // Saves the values for the next launch without extras; type is stored as a string, which
        // is why the fallback above parses it with Integer.valueOf.
        CacheManager.putString("url", url);
        CacheManager.putString("type", type.toString());
        CacheManager.putObject("analysisBean", analysisBean);
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        if (type == 0) {
            mImmersionBar.with(this).keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.common_bg_color).init();//设置状态栏颜色
            CoolIndicatorLayout coolIndicatorLayout = new CoolIndicatorLayout(this);
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(llWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 。
                    .setCustomIndicator(coolIndicatorLayout)
                    .setWebChromeClient(mWebChromeClient)
                    .setWebViewClient(mWebViewClient)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setWebLayout(new WebLayout(this))
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                    .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                    .createAgentWeb()
                    .ready()
                    .go(getUrl());
            // Overview mode with a wide viewport lays the page out at its declared viewport width
            // and zooms out to fit the screen.
            mAgentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
            mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        } else if (type == 1) {
            mImmersionBar.with(this).keyboardEnable(false).fitsSystemWindows(true).statusBarColor(R.color.color_black).init();//设置状态栏颜色
            llTitle.setVisibility(View.GONE);
            llWebView.setVisibility(View.GONE);
            playerContainer.setVisibility(View.VISIBLE);
            // Looks up the manager for this bean id before init so that a floating window that is
            // already showing can be stopped and the shared view released.
            mPIPManager = PIPManager.getInstance(analysisBean.getId().toString());
            mVideoView = VideoViewManager.instance().get("pip");
            mController = new StandardVideoController(this);
            if (mPIPManager.isStartFloatWindow()) {//如果当前是小窗状态，则不需要进行数据传递,只需要关闭小窗即可
                mPIPManager.stopFloatWindow();
                mVideoView.release();
                // Copies the released view's player and play states into the new controller so its
                // UI matches the view it will control.
                mController.setPlayerState(mVideoView.getCurrentPlayerState());
                mController.setPlayState(mVideoView.getCurrentPlayState());
            }
            //初始化小窗管理器，改变在别的界面可以接受到消息了。
            mPIPManager = PIPManager.init(analysisBean.getId().toString());
            mVideoView = VideoViewManager.instance().get("pip");
            mVideoView.setVideoController(mController);
            mPIPManager.setActClass(AnalysisPlayWebViewActivity.class);
            // "exo" selects the Exo core; "ijk" and every other stored value fall through to the
            // Ijk core.
            switch (SpUtils.getInstance().decodeString("playCore")) {
                case "exo":
                    mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
                    break;
                case "ijk":
                default:
                    mVideoView.setPlayerFactory(IjkPlayerFactory.create());
                    break;
            }
            playerContainer.addView(mVideoView);
            // Headers come from initHeaders, which holds only the User-Agent and Referer values
            // the bean actually has.
            mVideoView.setUrl(url, false, initHeaders()); //设置视频地址和请求头部
            mController.addDefaultControlComponent("解析视频", false);
            // A cached "playProgress" is applied before start; without one, playback starts from
            // the beginning.
            Long playProgress = (Long) CacheManager.getObject("playProgress");
            if (playProgress != null) {
                mVideoView.seekTo(playProgress);
            }
            mVideoView.start();
        }
    }

    /**
     * Builds the request header map, skipping empty bean values; a bean with only a referer gives
     * a one-entry map, and with neither the map is empty and "{}" is cached.
     */
    private Map<String, String> initHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (!StringUtils.isEmpty(analysisBean.getUserAgent())) {
            //设置 User-Agent
            headers.put("User-Agent", analysisBean.getUserAgent());
        }
        if (!StringUtils.isEmpty(analysisBean.getReferer())) {
            //设置Referer
            headers.put("Referer", analysisBean.getReferer());
        }
        // The same headers are cached as a JSON string under "headers", the key that getLayoutId
        // cleared.
        CacheManager.putString("headers", JSON.toJSONString(headers));
        return headers;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        // Cast request: asks for the two location permissions (the dialog explains they are needed
        // to show the WiFi name), then opens LbActivity with the current playing URL in both
        // outcomes; denial also logs and toasts the denied list.
        mPresenter.addDispose(RxBus.getDefault().toObservable(TvPlayEvent.class).subscribe(tvPlayEvent -> {
            PermissionX.init(this)
                    .permissions(mPermissions)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, "即将申请的权限是显示WIFI名称需依赖的权限", "我已明白"))
                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白"))
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            Bundle bundle = new Bundle();
                            // mVideoView is set only in the type 1 branch, so this event is
                            // handled meaningfully only in player mode.
                            bundle.putString("url", mVideoView.getPlayingUrl());
                            bundle.putString("vodName", "解析视频");
                            bundle.putInt("state", 0);
                            startActivity(LbActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", mVideoView.getPlayingUrl());
                            bundle.putString("vodName", "解析视频");
                            bundle.putInt("state", 0);
                            startActivity(LbActivity.class, bundle);
                            LogUtils.d("player", "no permission--特殊机型");
                            ToastUtils.showShort("您拒绝了如下权限：" + deniedList);
                        }
                    });
        }, throwable -> {
        }));
        //倍速播放事件监听
        mPresenter.addDispose(RxBus.getDefault().toObservable(SpeedEvent.class).subscribe(speedEvent -> {
            // Non-positive speeds are ignored, so a speed of 0 never stops playback here.
            if (speedEvent.getSpeed() > 0) {
                mVideoView.setSpeed(speedEvent.getSpeed());
            }
        }, throwable -> {
        }));
        //比例切换事件监听
        mPresenter.addDispose(RxBus.getDefault().toObservable(ScaleEvent.class).subscribe(scaleEvent -> {
            mVideoView.setScreenScaleType(scaleEvent.getScale());
        }, throwable -> {
        }));
        //播放完毕事件监听
        mPresenter.addDispose(RxBus.getDefault().toObservable(PlayNextEvent.class).subscribe(playNextEvent -> {
            ToastUtils.showShort("播放结束");
        }, throwable -> {
        }));
        //进入小窗口模式事件监听
        mPresenter.addDispose(RxBus.getDefault().toObservable(PiPEvent.class).subscribe(pipEvent -> {
            // Floating-window request: needs the overlay permission; on grant the float window
            // starts and resumes, and the activity finishes so playback continues outside it,
            // while denial does nothing.
            AndPermission.with(this).overlay().onGranted(data -> {
                mPIPManager.startFloatWindow();
                mPIPManager.resume();
                finish();
            }).onDenied(data -> {
            }).start();
        }, throwable -> {
        }));
    }

    @Override
    public void showError(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    /**
     * Plain concatenation with no separator or encoding: prefix "p" and url "v" give "pv".
     */
    public String getUrl() {
        return analysisBean.getAnalysisUrl() + url;
    }

    /**
     * Initialized at construction, so it is ready before the cast handler in initData can run.
     */
    private String[] mPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (type == 0) {
            // AgentWeb gets the key first, for example to step back through page history; only
            // when it declines does the default handling run.
            if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        // Pauses the web view in page mode or the shared player in player mode before the base
        // pause.
        if (type == 0) {
            mAgentWeb.getWebLifeCycle().onPause();
        } else if (type == 1) {
            mPIPManager.pause();
        }
        super.onPause();
    }
    @Override
    protected void onResume() {
        // Resumes whichever component the current mode uses before the base resume.
        if (type == 0) {
            mAgentWeb.getWebLifeCycle().onResume();
        } else if (type == 1) {
            mPIPManager.resume();
        }
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        // After the base teardown, page mode destroys the web view and player mode resets the PIP
        // manager.
        super.onDestroy();
        if (type == 0) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        } else if (type == 1) {
            mPIPManager.reset();
        }
    }

    protected void addBGChild(FrameLayout mFrameLayout) {
        TextView mTextView = new TextView(mFrameLayout.getContext());
        mTextView.setText("技术由 AgentWeb 提供");
        mTextView.setTextSize(16);
        mTextView.setTextColor(Color.parseColor("#727779"));
        mFrameLayout.setBackgroundColor(Color.parseColor("#272b2d"));
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // 15dp 换算为像素
        mLayoutParams.topMargin = (int) (mFrameLayout.getContext().getResources().getDisplayMetrics().density * 15 + 0.5f);
        mFrameLayout.addView(mTextView, 0, mLayoutParams);
    }
    /**
     * Returns true for the two payment scheme prefixes so the WebView neither loads them nor hands
     * them on; every other URL gets the default handling.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin://wap/pay?")) {
                return true;
            }
            if (url.startsWith("alipays://")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url.startsWith("weixin://wap/pay?")) {
                return true;
            }
            if (url.startsWith("alipays://")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("Info", "BaseWebActivity onPageStarted");
        }
    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Bound views are set to null on unbind, so a title that arrives afterwards is dropped
            // instead of throwing.
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }
    };


    @Override
    public void onBackPressed() {
        // In player mode the PIP manager may consume the back press, in which case the activity
        // stays open.
        if (type == 1) {
            if (mPIPManager.onBackPress()) return;
        }
        super.onBackPressed();
    }
}

package cn.belvinex.ui.tvplay;

import android.Manifest;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.torrerio.baselibs.base.BaseMvpActivity;
import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.CommonUtils;
import cn.torrerio.baselibs.utils.LogUtils;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.torrerio.baselibs.utils.ViewAnimationUtils;
import cn.torrerio.baselibs.utils.cache.CacheManager;
import cn.torrerio.baselibs.widget.adapter.CommonAdapter;
import cn.belvinex.R;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.bean.TvInfoBean;
import cn.belvinex.data.bean.TvPreviewBean;
import cn.belvinex.data.bean.User;
import cn.belvinex.data.bean.play.ResNumberBean;
import cn.belvinex.event.ClosePlayEvent;
import cn.belvinex.event.HideSdkAdEvent;
import cn.belvinex.event.PlayEvent;
import cn.belvinex.event.TvEditSubmitEvent;
import cn.belvinex.event.TvScrollEvent;
import cn.belvinex.receiver.NetWorkStateReceiver;
import cn.belvinex.ui.common.viewbinder.NumberHorizontalViewBinder;
import cn.belvinex.ui.lb.LbActivity;
import cn.belvinex.ui.play.decoration.NumberItemDecoration;
import cn.belvinex.ui.play.layoutmanager.CenterLayoutManager;
import cn.belvinex.ui.tvplay.popup.TvEditPopup;
import cn.belvinex.util.DataDecryptUtils;
import cn.belvinex.util.DateUtil;
import cn.belvinex.util.TogetherAdInit;
import cn.belvinex.util.WiresharkUtils;
import cn.belvinex.widget.UnderLineLinearLayout;
import cn.belvinex.widget.adapter.MyLoadFailedBinder;

import com.gyf.immersionbar.ImmersionBar;
import com.ifmvo.togetherad.core.helper.AdHelperBanner;
import com.ifmvo.togetherad.core.listener.BannerListener;
import com.ifmvo.togetherad.core.utils.ScreenUtil;
import com.ifmvo.togetherad.core.utils.SizeExtKt;
import com.ifmvo.togetherad.csj.provider.CsjProvider;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.permissionx.guolindev.PermissionX;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import me.drakeet.multitype.Items;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.event.PiPEvent;
import xyz.doikki.videocontroller.event.PlayNextEvent;
import xyz.doikki.videocontroller.event.ScaleEvent;
import xyz.doikki.videocontroller.event.TvPlayEvent;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class TvPlayPiPActivity extends BaseMvpActivity<TvPlayPresenter> implements TvPlayContract.View {

    private static final String ACTION_MEDIA_CONTROL = "media_control";
    private static final String EXTRA_CONTROL_TYPE = "control_type";
    private static final int REQUEST_PLAY = 1;
    private static final int REQUEST_PAUSE = 2;
    private static final int REQUEST_REPLAY = 3;
    private static final int CONTROL_TYPE_PLAY = 1;
    private static final int CONTROL_TYPE_PAUSE = 2;
    private static final int CONTROL_TYPE_REPLAY = 3;
    private final PictureInPictureParams.Builder mPictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
    @BindView(R.id.ad_layout)
    ViewGroup adLayout;
    @BindView(R.id.banner_ad_layout)
    View bannerAdLayout;
    @BindView(R.id.rv_tv_number)
    RecyclerView mRvTvNumber;
    @BindView(R.id.player)
    VideoView mVideoView;
    StandardVideoController mController;
    @BindView(R.id.underline_layout)
    UnderLineLinearLayout mUnderLineLinearLayout;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    TvInfoBean tvInfoBean;
    CenterLayoutManager linearLayoutManager;
    CommonAdapter commonAdapter;
    TvEditPopup tvEditPopup;
    BasePopupView editPopup;
    ConfigBean config;
    User user;
    NetWorkStateReceiver netWorkStateReceiver;
    @BindView(R.id.sv_tv)
    NestedScrollView scTv;
    //节目单条目的布局
    RelativeLayout tvItem;
    private String tvId;
    @BindView(R.id.tv_name)
    TextView tvName;
    private int index;
    int playIndex;
    private int height;
    /**
     * 画中画UI控制的广播接收器
     */
    private BroadcastReceiver mReceiver;
    private int mWidthPixels;
    private String[] mPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Session keys are cleared before super.onCreate, which runs getIntent, initView and
        // initData, so none of them read values left from an earlier play screen.
        CacheManager.remove("live");
        SpUtils.getInstance().removeKey("videoSpeed");
        SpUtils.getInstance().removeKey("thisVideoId");
        SpUtils.getInstance().removeKey("thisPlayerCore");
        CacheManager.remove("scale");
        CacheManager.remove("headers");
        CacheManager.remove("numberScroll");
        CacheManager.remove("downloadPlayer");
        super.onCreate(savedInstanceState);
        mImmersionBar
                .with(this)
                .keyboardEnable(false)
                .statusBarColor(R.color.color_black)
                .init();

    }

    @Override
    protected TvPlayPresenter createPresenter() {
        return new TvPlayPresenter();
    }

    @Override
    protected void getIntent(@NonNull Intent intent) {
        // The config is read here because initAdView reads it later in initData.
        config = DataDecryptUtils.getConfig();
        tvId = intent.getStringExtra("tvId");
    }

    @Override
    protected void initView() {
        mWidthPixels = getResources().getDisplayMetrics().widthPixels;
        mController = new StandardVideoController(this);
        mController.addTitleControlComponent("", true);
        // Height is fixed at 16:9 of the screen width, e.g. a 1080 px wide screen gives a 607 px
        // tall player; the same formula restores the size after leaving picture-in-picture.
        mVideoView.setLayoutParams(new LinearLayout.LayoutParams(mWidthPixels, mWidthPixels * 9 / 16));
        mVideoView.setVideoController(mController);
        String playCore = SpUtils.getInstance().decodeString("playCore");
        // An unknown or empty value falls through to ijk, so every value ends with a player
        // factory set.
        switch (playCore) {
            //切换播放器核心
            case "exo":
                mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
                break;
            case "ijk":
            default:
                mVideoView.setPlayerFactory(IjkPlayerFactory.create());
                break;
        }
        //选集
        linearLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRvTvNumber.setLayoutManager(linearLayoutManager);
        mRvTvNumber.addItemDecoration(new NumberItemDecoration());
        commonAdapter = new CommonAdapter();
        commonAdapter.register(ResNumberBean.class, new NumberHorizontalViewBinder(this));
        commonAdapter.setScrollSaveStrategyEnabled(false);
        mRvTvNumber.setAdapter(commonAdapter);
        //有编辑权限的用户显示编辑按钮
        try {
            user = SpUtils.getInstance().decodeParcelable("user", User.class);
            // The edit button appears only when the stored user has edit flag 1; a read failure
            // leaves it hidden.
            if (user != null && user.getEditFlag() != null && user.getEditFlag() == 1) {
                tvEdit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void initListener() {
        tvEdit.setOnClickListener(v -> {

            // tvInfoBean is null until tvInfo has run: a tap before the info loads does nothing.
            if (tvInfoBean == null) {
                return;
            }
            tvEditPopup = new TvEditPopup(this, tvInfoBean.getNumbers());
            editPopup = new XPopup.Builder(this)
                    .autoOpenSoftInput(false)
                    .autoFocusEditText(false)
                    .asCustom(tvEditPopup);
            editPopup.show();
        });
    }

    @Override
    protected void initData() {
        mPresenter.addDispose(RxBus.getDefault().toObservable(TvEditSubmitEvent.class).subscribe(submitEvent -> {
            // The submission uses the id of the program currently loaded.
            mPresenter.submitContent(tvInfoBean.getId(), submitEvent.getResNumberBeanList());

        }, throwable -> {

        }));
        mPresenter.addDispose(RxBus.getDefault().toObservable(TvScrollEvent.class).subscribe(tvScrollEvent -> {
            //记录节目单滚动位置
            index = tvScrollEvent.getIndex();
        }, throwable -> {

        }));
        //跳转播放器
        mPresenter.addDispose(RxBus.getDefault().toObservable(TvPlayEvent.class).subscribe(tvPlayEvent -> {
            // Casting starts only once the program has a URL; the casting screen opens whether or
            // not location permission is granted.
            if (tvInfoBean != null && !StringUtils.isEmpty(tvInfoBean.getUrl())) {
                PermissionX.init(this)
                        .permissions(mPermissions)
                        .explainReasonBeforeRequest()//在权限请求之前告诉用户要申请权限的用途
                        .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, "即将申请的权限是显示WIFI名称需依赖的权限", "我已明白"))
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白"))
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", mVideoView.getPlayingUrl());
                                bundle.putString("vodName", tvInfoBean.getName());
                                bundle.putInt("state", 0);
                                startActivity(LbActivity.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", mVideoView.getPlayingUrl());
                                bundle.putString("vodName", tvInfoBean.getName());
                                bundle.putInt("state", 0);
                                startActivity(LbActivity.class, bundle);
                                LogUtils.d("player","no permission--特殊机型");
                                ToastUtils.showShort("您拒绝了如下权限：" + deniedList);
                            }
                        });
            }
        }, throwable -> {

        }));
        mPresenter.addDispose(RxBus.getDefault().toObservable(PlayEvent.class).subscribe(playEvent -> {
            //取消选中上次的状态
            tvInfoBean.getNumbers().get(playIndex).isSelected = false;
            commonAdapter.notifyDataSetChanged();
            //设置当前播放的集数
            playIndex = playEvent.getIndex();
            // The old player is released before the core is switched, so the next setUrl and start
            // run on the factory chosen for the new episode.
            mVideoView.release();
            // The core must be set before setUrl and start, since the factory is applied when the
            // player is created.
            changePlayerCore(tvInfoBean.getNumbers().get(playIndex).getPlayerCore());
            mVideoView.setUrl(tvInfoBean.getNumbers().get(playIndex).getPlayValue());
            if (!WiresharkUtils.isWireshark(this)) {
                mVideoView.start();
            }
        }, throwable -> {

        }));
        //画面比例
        mPresenter.addDispose(RxBus.getDefault().toObservable(ScaleEvent.class).subscribe(scaleEvent -> {
            mVideoView.setScreenScaleType(scaleEvent.getScale());
        }, throwable -> {

        }));
        //画中画
        mPresenter.addDispose(RxBus.getDefault().toObservable(PiPEvent.class).subscribe(pipEvent -> {
            startFloatWindow();
        }, throwable -> {

        }));
        //隐藏广告
        mPresenter.addDispose(RxBus.getDefault().toObservable(HideSdkAdEvent.class).subscribe(hideAdEvent -> {
            config = DataDecryptUtils.getConfig();
            // The banner is hidden only when a banner ad id is configured, matching the check in
            // initAdView.
            if (config == null || StringUtils.isEmpty(config.getAdConfig().getTvPlayerBannerSdkAd())) {
                return;
            }
            ViewAnimationUtils.goneViewByAlpha(bannerAdLayout, true);
        }, throwable -> {

        }));
        //关闭播放
        mPresenter.addDispose(RxBus.getDefault().toObservable(ClosePlayEvent.class).subscribe(closePlayEvent -> {
            mVideoView.pause();
            mVideoView.release();
        }, throwable -> {
        }));
        //请求播放信息
        mPresenter.getTvInfo();
        initAdView();
    }

    @Override
    public void showError(String errorMsg) {
        // On an error while the edit popup is open, its submit button is re-enabled so the user
        // can retry.
        if (editPopup != null && editPopup.isShow()) {
            if (tvEditPopup != null) {
                tvEditPopup.openSubmit();
            }
        }
        if (!StringUtils.isEmpty(errorMsg)) {
            ToastUtils.showShort(errorMsg);
        }
    }

    @Override
    protected void onStart() {
        // Playback resumes only when WiresharkUtils.isWireshark returns false; the same check
        // guards every start call.
        if (!WiresharkUtils.isWireshark(this)) {
            mVideoView.start();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        mVideoView.pause();
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        try {
            // The receiver object is reused, but a new registration is made on each resume;
            // failures are ignored.
            if (netWorkStateReceiver == null) {
                netWorkStateReceiver = new NetWorkStateReceiver();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netWorkStateReceiver, filter);
        } catch (Exception e) {

        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        try {
            // Unregistering a receiver that was never registered throws, so the catch ignores it.
            unregisterReceiver(netWorkStateReceiver);
        } catch (Exception e) {
        }
        mVideoView.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player consumes back first, for example to leave fullscreen, before the activity
        // closes.
        if (mVideoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_play_pip;
    }

    @Override
    public String getTvId() {
        return tvId;
    }

    @Override
    public void tvInfo(TvInfoBean tvInfoBean) {
        // A fresh info result means a submitted edit succeeded, so the popup is closed.
        if (editPopup != null && editPopup.isShow()) {
            editPopup.dismiss();
        }
        if (tvInfoBean != null) {
            tvInfoBean.getNumbers().get(playIndex).isSelected = true;
            mUnderLineLinearLayout.removeAllViews();
            if (tvInfoBean.getTvPreviewList() != null && tvInfoBean.getTvPreviewList().size() > 0) {
                for (TvPreviewBean tvPreviewBean : tvInfoBean.getTvPreviewList()) {
                    addItem(tvPreviewBean);
                }
            } else {
                // With no schedule a single placeholder row is shown, stamped with the current
                // time in seconds to match the server's startTime unit.
                TvPreviewBean tvPreviewBean = new TvPreviewBean("未获取到预告信息", String.valueOf(System.currentTimeMillis() / 1000));
                addItem(tvPreviewBean);
            }
            CacheManager.putString("live", "1");
            // The player is released and the core switched before setUrl below for the same
            // reason as on an episode change: a saved edit of the playing source then plays.
            mVideoView.release();
            changePlayerCore(tvInfoBean.getNumbers().get(playIndex).getPlayerCore());
            this.tvInfoBean = tvInfoBean;
            Items items = new Items();
            items.addAll(this.tvInfoBean.getNumbers());
            commonAdapter.setItems(items);
            commonAdapter.notifyDataSetChanged();
            tvName.setText(tvInfoBean.getName());
            //设置竖屏全屏头部标题
            mController.addDefaultControlComponent(this.tvInfoBean.getName(), true);
            //设置当前选集的url
            mVideoView.setUrl(tvInfoBean.getNumbers().get(playIndex).getPlayValue());
            if (!WiresharkUtils.isWireshark(this)) {
                mVideoView.start();
            }
        } else {
            ToastUtils.showShort("获取播放信息失败");
        }
    }

    private void addItem(TvPreviewBean tvPreviewBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.tv_item_vertical, mUnderLineLinearLayout, false);
        TextView tvTitle = view.findViewById(R.id.tv_name);
        tvTitle.setText(tvPreviewBean.getTitle());
        TextView tvStartTime = view.findViewById(R.id.tv_start_time);
        // startTime is parsed as seconds and scaled by 1000 to milliseconds, e.g. "1700000000"
        // becomes 1700000000000; a non-numeric value throws NumberFormatException.
        tvStartTime.setText(DateUtil.getTime(Long.valueOf(tvPreviewBean.getStartTime()) * 1000));
        mUnderLineLinearLayout.setTvPreviewBean(tvPreviewBean);
        // tvItem keeps the row view so onWindowFocusChanged can read the row height for the scroll
        // offset.
        tvItem = view.findViewById(R.id.tv_item);
        mUnderLineLinearLayout.addView(view);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            // tvItem is null until the first preview row is added; the catch drops that case and
            // no scroll happens.
            height = tvItem.getHeight();
            //滚动到记录的节目单位置
            new Handler().postDelayed(() -> scTv.scrollTo(0, height * index), 0);
        } catch (Exception e) {
        }
    }

    @Override
    public void errorView() {
        commonAdapter.setLoadFailedBinder(new MyLoadFailedBinder());
        commonAdapter.showLoadFailed();
    }

    /**
     * Each call replaces all picture-in-picture actions with this single one; the request code
     * keeps the PendingIntents for different controls distinct so one does not replace another.
     */
    void updatePictureInPictureActions(int iconId, String title, int controlType, int requestCode) {
        final ArrayList<RemoteAction> actions = new ArrayList<>();
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(
                this, requestCode, new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType), 0);
        final Icon icon = Icon.createWithResource(this, iconId);
        actions.add(new RemoteAction(icon, title, title, pendingIntent));
        mPictureInPictureParamsBuilder.setActions(actions);
        setPictureInPictureParams(mPictureInPictureParamsBuilder.build());
    }

    public void startFloatWindow() {
        Rational rational = new Rational(16, 9);
        // The aspect ratio is stored in the shared builder, so later calls to
        // updatePictureInPictureActions keep 16:9 when they rebuild the params.
        mPictureInPictureParamsBuilder.setAspectRatio(rational).build();
        enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (isInPictureInPictureMode) {
            //小窗口模式下不使用Controller
            mVideoView.setVideoController(null);
            //小窗口下画面铺满
            mVideoView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                    .MATCH_PARENT));
            //小窗口开启广播接收者
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Broadcasts with another action are ignored; an unknown or missing control
                    // type (default 0) matches no case and does nothing.
                    if (intent == null || !ACTION_MEDIA_CONTROL.equals(intent.getAction())) {
                        return;
                    }
                    switch (intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)) {
                        case CONTROL_TYPE_PLAY:
                            if (!WiresharkUtils.isWireshark(getBaseContext())) {
                                mVideoView.start();
                            }
                            break;
                        case CONTROL_TYPE_PAUSE:
                            mVideoView.pause();
                            break;
                        case CONTROL_TYPE_REPLAY:
                            mVideoView.replay(true);
                            break;
                    }
                }
            };
            registerReceiver(mReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));
        } else {
            // Unregistering must happen before mReceiver is cleared, since the reference is needed
            // to unregister.
            unregisterReceiver(mReceiver);
            //恢复竖屏尺寸
            mVideoView.setLayoutParams(new LinearLayout.LayoutParams(mWidthPixels, mWidthPixels * 9 / 16));
            //恢复mController
            mReceiver = null;
            // The controller is attached again and layout requested so the restored size and
            // overlay take effect at once.
            mVideoView.setVideoController(mController);
            mVideoView.requestLayout();
            // If the episode finished while in the small window, the next episode is requested
            // only once the full view is back.
            if (mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED) {
                //播放完成时发送"播放新的一集事件"
                RxBus.getDefault().post(new PlayNextEvent());
            }
        }
    }

    /**
     * 切换播放器内核
     *
     * @param playerCore 换内核
     */
    private void changePlayerCore(String playerCore) {
        // An empty core clears the per-episode choice and falls back to the user's saved default
        // core.
        if (StringUtils.isEmpty(playerCore)) {
            SpUtils.getInstance().removeKey("thisPlayerCore");
            //切换播放器核心
            String defaultCore = SpUtils.getInstance().decodeString("playCore");
            // As in initView, any value other than "exo" selects ijk.
            switch (defaultCore) {
                case "exo":
                    mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
                    break;
                case "ijk":
                default:
                    mVideoView.setPlayerFactory(IjkPlayerFactory.create());
                    break;
            }
        } else {
            // The per-episode core is saved under thisPlayerCore; onCreate removes that key so it
            // does not carry over into the next session.
            SpUtils.getInstance().encode("thisPlayerCore", playerCore);
            //切换播放器核心
            switch (playerCore) {
                case "exo":
                    mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
                    break;
                case "ijk":
                default:
                    mVideoView.setPlayerFactory(IjkPlayerFactory.create());
                    break;
            }
        }
    }

    private void initAdView() {
        // The banner is shown only when the config has a banner ad id for this screen; otherwise
        // the layout stays as it is.
        if (config == null || StringUtils.isEmpty(config.getAdConfig().getTvPlayerBannerSdkAd())) {
            return;
        }
        bannerAdLayout.setVisibility(View.VISIBLE);

        //先配置好尺寸参数
        CsjProvider.Banner.INSTANCE.setExpressViewAcceptedSize(SizeExtKt.px2dp(this, ScreenUtil.INSTANCE.getDisplayMetricsWidth(this) - CommonUtils.dp2px(20)), SizeExtKt.px2dp(this, ScreenUtil.INSTANCE.getDisplayMetricsWidth(this) / 8));

        AdHelperBanner.INSTANCE.show(this, "ad_banner", TogetherAdInit.Companion.getRatioMapBanner(), adLayout, new BannerListener() {

            @Override
            public void onAdClicked(@NotNull String adId) {

            }

            @Override
            public void onAdClose(@NotNull String adId) {
                // Closing or failing on every provider hides the whole banner area.
                bannerAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdExpose(@NotNull String adId) {

            }

            @Override
            public void onAdFailed(@NonNull String adId, @NotNull String errorMsg) {

            }

            @Override
            public void onAdFailedAll(@NotNull String adId) {
                bannerAdLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(@NotNull String adId) {

            }

            @Override
            public void onAdStartRequest(@NotNull String adId) {

            }
        });
    }
}

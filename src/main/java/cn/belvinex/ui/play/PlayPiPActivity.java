/*
 * Runs a video detail screen: an embedded player sized 16:9 above a three-page pager (episode and
 * ad list, comments, settings), with casting to TVs and picture-in-picture playback. getIntent
 * reads the ids, the config and any saved play record. initView builds the list adapter, the tabs,
 * the controller and the PiP action updates. initData subscribes to RxBus events and then asks the
 * presenter for the video, whose answer arrives in videoInfo. videoInfo sets playBean, tabZyIndex
 * (source) and playIndex (episode), which nearly every handler reads, so events that read playBean
 * only work once it has run. The same indices are mirrored into CacheManager keys that pickers and
 * other components read and write.
 */
package cn.belvinex.ui.play;

import android.Manifest;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Rational;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.torrerio.baselibs.app.BaseApplication;
import cn.torrerio.baselibs.base.BaseMvpActivity;
import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.torrerio.baselibs.utils.ViewAnimationUtils;
import cn.torrerio.baselibs.utils.cache.CacheManager;
import cn.torrerio.baselibs.widget.adapter.CommonAdapter;
import cn.belvinex.R;
import cn.belvinex.app.App;
import cn.belvinex.data.bean.AdBean;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.bean.SdkAdBean;
import cn.belvinex.data.bean.SdkBannerAdBean;
import cn.belvinex.data.bean.SdkTemplateAdBean;
import cn.belvinex.data.bean.VideoItem;
import cn.belvinex.data.bean.play.PlayBean;
import cn.belvinex.data.bean.play.PlayResBean;
import cn.belvinex.data.bean.play.ResNumberBean;
import cn.belvinex.data.repository.JxRetrofitUtils;
import cn.belvinex.event.BrowserEvent;
import cn.belvinex.event.CollectEvent;
import cn.belvinex.event.CommentEvent;
import cn.belvinex.event.DelCommentEvent;
import cn.belvinex.event.HideSdkAdEvent;
import cn.belvinex.event.LongShareEvent;
import cn.belvinex.event.PlayEvent;
import cn.belvinex.event.PopViewEvent;
import cn.belvinex.ui.common.viewbinder.AdItemViewBinder;
import cn.belvinex.ui.common.viewbinder.PlayerClassViewBinder;
import cn.belvinex.ui.common.viewbinder.SdkBannerAdItemViewBinder;
import cn.belvinex.ui.common.viewbinder.SdkBottomBannerAdItemViewBinder;
import cn.belvinex.ui.common.viewbinder.SdkTemplateAdItemViewBinder;
import cn.belvinex.ui.lb.LbActivity;
import cn.belvinex.ui.play.fragment.PopFragment;
import cn.belvinex.ui.play.fragment.comment.CommentFragment;
import cn.belvinex.ui.play.fragment.setting.SettingFragment;
import cn.belvinex.ui.play.view.PlayerEditTextBottomPopup;
import cn.belvinex.ui.play.viewbinder.NumberSelectViewBinder;
import cn.belvinex.ui.play.viewbinder.TitleViewBinder;
import cn.belvinex.util.DataDecryptUtils;
import cn.belvinex.util.DateUtil;
import cn.belvinex.util.PlayRecordDbController;
import cn.belvinex.util.ThemeData;
import cn.belvinex.util.TogetherAdInit;
import cn.belvinex.widget.adapter.MyLoadFailedBinder;

import com.alibaba.fastjson.JSON;
import com.cdnbye.sdk.P2pEngine;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gyf.immersionbar.ImmersionBar;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.easycast.IEasyCastListener;
import com.hpplay.sdk.source.easycast.bean.EasyCastBean;
import com.ifmvo.togetherad.core.helper.AdHelperInter;
import com.ifmvo.togetherad.core.listener.InterListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.permissionx.guolindev.PermissionX;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

import pro.dxys.ad.AdSdkDialog;
import pro.dxys.ad.listener.OnAdSdkDialogListener;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.event.FullPlayEvent;
import xyz.doikki.videocontroller.event.PiPEvent;
import xyz.doikki.videocontroller.event.PlayNextEvent;
import xyz.doikki.videocontroller.event.ScaleEvent;
import xyz.doikki.videocontroller.event.SpeedEvent;
import xyz.doikki.videocontroller.event.TvPlayEvent;
import xyz.doikki.videoplayer.event.PlayAnalysisEvent;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Acts as the View of the play contract. The presenter delivers the video, the parse results and
 * the comment and collect results through the overridden callbacks. User actions arrive mostly as
 * RxBus events from the player controller, the list binders and the pop-up fragments.
 */
public class PlayPiPActivity extends BaseMvpActivity<PlayPresenter> implements PlayContract.View {
    private static final String TAG = "PlayPiPActivity";
    /**
     * The player is bound from the layout. initView gives it a 16:9 size from the screen width,
     * and the PiP callbacks resize it and swap its controller.
     */
    @BindView(R.id.player)
    VideoView mVideoView;
    /**
     * Created in initView and given the title and episode lists in videoInfo and play. It is
     * detached while in picture-in-picture and reattached when the window returns.
     */
    StandardVideoController mController;
    @BindView(R.id.card_comment)
    CardView cardComment;
    @BindView(R.id.tab_player)
    SlidingTabLayout tabPlayer;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.browseContainer)
    RelativeLayout browseContainer;

    /**
     * Comes from the launching intent. getIntent passes it to Long.valueOf, so it must hold a
     * decimal long, or reading the play record throws.
     */
    private String videoId;
    /**
     * An empty value selects the official source: getVideoInfo loads the video, collecting is
     * allowed, and comments are sent with "0". A non-empty value selects getOtherVideoInfo and is
     * sent as the comment source id.
     */
    private String tabId;
    /**
     * Episode list of the current source. It is handed to the controller so its own episode picker
     * shows the same entries.
     */
    private List<ResNumberBean> numberBeanList;
    CommonAdapter commonAdapter;
    /**
     * Null until videoInfo runs. Only recordPlayBean's caller, recordPlayPosition, checks for
     * null; every other user expects the video to be loaded.
     */
    private PlayBean playBean;
    /**
     * Raw play value of the episode chosen last. The analysis callbacks compare their lastUrl with
     * it to drop results for an episode the user has already left, and the TV parse requests
     * append it to the analysis URL.
     */
    private String nowPlayUrl;
    CommentFragment commentFragment;
    /**
     * Created on each tap of the comment card. commentResult dismisses it after a send, so it is
     * set before any comment can be posted.
     */
    BasePopupView commentPopup;
    /**
     * Index into the numbers list of the source at tabZyIndex. It is also cached as "playIndex",
     * and the previous value as "lastPlayIndex", for the pickers.
     */
    int playIndex;
    //当前类型资源数组索引
    int tabZyIndex;
    /**
     * Decrypted app config. It is read in getIntent and read again on HideSdkAdEvent. It gates
     * ads, TV parsing and the browser prefix.
     */
    ConfigBean config;
    /**
     * Creation time of the screen, passed to the SDK ad binders along with the "player" placement
     * name.
     */
    Long time;
    @BindView(R.id.fl_play_pop)
    FrameLayout flPlayPop;
    /**
     * Holds the last interstitial helper, so its onAdLoaded callback can call show on it and
     * onDestroy can destroy it.
     */
    AdHelperInter adHelperInter;
    NumberSelectViewBinder numberSelectViewBinder;
    /**
     * Saved play record for this video id, or null if there is none. It picks the source and
     * episode to resume, and gives the seek position when the same episode is played again.
     */
    private PlayBean recordPlayBean;
    /**
     * Requested before the download pop-up opens. If it is denied, the pop-up stays closed.
     */
    private String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Requested before opening the TV casting screen. A denial still opens it, but with a warning
     * toast.
     */
    private String[] LEBO_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Screen width in pixels, saved once. The player height is derived from it as width × 9 / 16,
     * both at start and when leaving picture-in-picture.
     */
    private int mWidthPixels;
    /**
     * Broadcast action carried by the PiP remote action intents. The receiver registered in PiP
     * mode filters on it.
     */
    private static final String ACTION_MEDIA_CONTROL = "media_control";
    private static final String EXTRA_CONTROL_TYPE = "control_type";
    /**
     * Request codes differ per action, so the play, pause and replay PendingIntents stay distinct
     * instead of replacing one another.
     */
    private static final int REQUEST_PLAY = 1;
    private static final int REQUEST_PAUSE = 2;
    private static final int REQUEST_REPLAY = 3;
    /**
     * Values stored in EXTRA_CONTROL_TYPE. The PiP receiver maps 1 to start, 2 to pause and 3 to
     * replay.
     */
    private static final int CONTROL_TYPE_PLAY = 1;
    private static final int CONTROL_TYPE_PAUSE = 2;
    private static final int CONTROL_TYPE_REPLAY = 3;
    /**
     * One builder is shared. The aspect ratio set in startFloatWindow stays in it when the state
     * listener later replaces only the actions.
     */
    private final PictureInPictureParams.Builder mPictureInPictureParamsBuilder =
            new PictureInPictureParams.Builder();

    /**
     * Titles of the three pager pages. Index 1 is rewritten with the comment count in videoInfo,
     * so the order must match mFragments.
     */
    private String[] mTitles = {"视频", "评论", "设置"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Static handle to the current instance, set in onCreate and cleared in onDestroy only if it
     * still points at this one.
     */
    public static AppCompatActivity activity;
    /**
     * Read once when the instance is built. Only the exact value "true" makes videoInfo and play
     * start playback on their own.
     */
    String autoPlay = SpUtils.getInstance().decodeString("autoPlay");
    /**
     * Set when onStop paused a playing video. onStart resumes it and clears the flag, so a video
     * the user paused stays paused.
     */
    boolean playFlag = false;

    /**
     * Non-null only while in picture-in-picture. It is created on entering PiP and unregistered
     * and cleared on leaving.
     */
    private BroadcastReceiver mReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears per-playback cache and preference keys, so indices, headers, speed and core
        // choices left by an earlier play screen do not leak into this one before videoInfo writes
        // fresh values.
        CacheManager.remove("downloadPlayer");
        CacheManager.remove("live");
        CacheManager.remove("playIndex");
        CacheManager.remove("lastPlayIndex");
        CacheManager.remove("tabZyIndex");
        SpUtils.getInstance().removeKey("videoSpeed");
        SpUtils.getInstance().removeKey("thisVideoId");
        SpUtils.getInstance().removeKey("thisPlayerCore");
        CacheManager.remove("scale");
        CacheManager.remove("headers");
        CacheManager.remove("numberScroll");
        // Status bar is drawn black, and the immersion bar does not resize the layout for the
        // keyboard.
        mImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarColor(R.color.color_black)
                .init();
        // A static reference to the current instance is kept for other screens. It is overwritten
        // by each new instance and cleared when this one is destroyed.
        activity = PlayPiPActivity.this;
    }

    /**
     * Answers the cast SDK's request for a URL. When the config's tvAnalysis is "true", the
     * current source needs parsing, and a TV parse has filled tvPlayUrl, that parsed address is
     * cast. Otherwise the player's current URL is cast. Only the loading and error callbacks give
     * feedback.
     */
    private IEasyCastListener mCastListener = new IEasyCastListener() {
        @Override
        public EasyCastBean onCast(LelinkServiceInfo lelinkServiceInfo) {
            EasyCastBean bean = new EasyCastBean();
            //获取需要投屏的url
            if (config != null && !StringUtils.isEmpty(config.getTvAnalysis())
                    && config.getTvAnalysis().equals("true")
                    && playBean.getVodPlayList().get(tabZyIndex).isAnalysisFlag()
                    && !StringUtils.isEmpty(tvPlayUrl)) {
                // tvPlayUrl is cleared at the start of every TV event, so an address parsed for an
                // earlier episode cannot be cast here.
                bean.url = tvPlayUrl;
            } else {
                //如果不需要解密投屏,可用这种方式
                bean.url = mVideoView.getPlayingUrl();
            }
            return bean;
        }

        @Override
        public void onDismiss() {

        }

        @Override
        public void onCastStart(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean) {

        }

        @Override
        public void onCastLoading(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean) {
            // The loading callback shows the push toast, so the user gets feedback as soon as the
            // TV starts loading rather than when playback begins.
            ToastUtils.showShort("推送成功");
        }

        @Override
        public void onCastPause(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean) {

        }

        @Override
        public void onCastStop(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean) {

        }

        @Override
        public void onCastCompletion(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean) {

        }

        @Override
        public void onCastPositionUpdate(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean, long current, long duration) {

        }

        /**
         * 投屏失败回调
         */
        @Override
        public void onCastError(LelinkServiceInfo lelinkServiceInfo, EasyCastBean easyCastBean, int i, int i1) {
            ToastUtils.showShort("投屏失败");
        }
    };

    /**
     * Shows the SDK's own device browser inside browseContainer. A non-zero result from
     * registering the listener means this SDK build lacks the easy-cast mode, and the method stops
     * there. Otherwise it initialises the SDK with the app credentials and starts easyPush.
     */
    private void browseAndCast() {
        //设置投屏事件监听
        if (LelinkSourceSDK.getInstance().setEasyCastListener(mCastListener) != 0) {
            App.toast("此sdk包不支持该接入模式");
            return;
        }
        LelinkSourceSDK.getInstance().setSdkInitInfo(this, "YOUR_LELINK_APP_ID", "YOUR_LELINK_APP_SECRET").easyPush(browseContainer);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first closes the SDK's TV device list if it is open, and consumes the key, so the
        // screen is not left while choosing a device.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (LelinkSourceSDK.getInstance().isBrowseShowing()) {
                //隐藏内置的TV列表
                LelinkSourceSDK.getInstance().dismissBrowserUI();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected PlayPresenter createPresenter() {
        return new PlayPresenter();
    }

    @Override
    protected int getLayoutId() {
        try {
            // A theme failure is only printed, so the layout id is still returned.
            setTheme(ThemeData.theme2());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return R.layout.activity_pip_play;
    }

    @Override
    protected void getIntent(Intent intent) {
        // Config and ids are read before initView and initData, which depend on them.
        config = DataDecryptUtils.getConfig();
        videoId = intent.getStringExtra("videoId");
        tabId = intent.getStringExtra("tabId");
        // Loads the saved record for this video, or null. videoInfo uses it to pick the source and
        // episode to resume.
        recordPlayBean = PlayRecordDbController.getInstance().searchById(Long.valueOf(videoId));
    }

    @Override
    protected void initView() {
        // Timestamp handed to the ad binders below.
        time = System.currentTimeMillis();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWidthPixels = metrics.widthPixels;
        int screenWidth = mWidthPixels;
        // Integer division sets a 16:9 height. For example, a 1080-pixel width gives 1080 × 9 / 16
        // = 607.
        int screenHeight = screenWidth * 9 / 16;
        mVideoView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight));
        // The list renders one binder per item class. videoInfo and the HideSdkAdEvent handler
        // must only add items of these registered classes: PlayBean, the ad beans, PlayResBean and
        // VideoItem.
        commonAdapter = new CommonAdapter();
        commonAdapter.register(PlayBean.class, new TitleViewBinder(PlayPiPActivity.this));
        commonAdapter.register(SdkBannerAdBean.class, new SdkBannerAdItemViewBinder(PlayPiPActivity.this, "player", time));
        commonAdapter.register(SdkAdBean.class, new SdkBottomBannerAdItemViewBinder(PlayPiPActivity.this, "player", time));
        commonAdapter.register(AdBean.class, new AdItemViewBinder(PlayPiPActivity.this,PlayPiPActivity.this));
        // Kept in a field, because the episode-change handlers call refreshNumber and refreshZy on
        // it after changing the selected flags.
        numberSelectViewBinder = new NumberSelectViewBinder(PlayPiPActivity.this);
        commonAdapter.register(PlayResBean.class, numberSelectViewBinder);
        commonAdapter.register(SdkTemplateAdBean.class, new SdkTemplateAdItemViewBinder(PlayPiPActivity.this, "player", time));
        commonAdapter.register(VideoItem.class, new PlayerClassViewBinder(PlayPiPActivity.this));
        commonAdapter.setScrollSaveStrategyEnabled(false);

        // Kept in a field, so commentResult and delCommentResult can refresh it directly.
        commentFragment = CommentFragment.getInstance("评论", videoId, tabId);
        // Page order is info, comments, settings, matching mTitles. commentResult relies on the
        // comments page being index 1.
        mFragments.add(PlayInfoFragment.newInstance(commonAdapter));
        mFragments.add(commentFragment);
        mFragments.add(SettingFragment.getInstance("设置", videoId, tabId));
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        //绑定
        tabPlayer.setViewPager(mViewPager, mTitles);
        //预加载所有页面
        mViewPager.setOffscreenPageLimit(mTitles.length);

        //创建视频控制器
        mController = new StandardVideoController(this);
        // An empty title is set here. videoInfo replaces the controller's components with
        // "name_episode" once the data arrives.
        mController.addTitleControlComponent("", false);
        mVideoView.setVideoController(mController);

        //监听播放状态
        mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    case VideoView.STATE_PAUSED:
                        updatePictureInPictureActions(
                                R.drawable.dkplayer_ic_action_play_arrow, "播放",
                                CONTROL_TYPE_PLAY, REQUEST_PLAY
                        );
                        break;
                    case VideoView.STATE_PLAYING:
                        updatePictureInPictureActions(
                                R.drawable.dkplayer_ic_action_pause, "暂停",
                                CONTROL_TYPE_PAUSE, REQUEST_PAUSE
                        );
                        break;
                    case VideoView.STATE_PLAYBACK_COMPLETED:
                        updatePictureInPictureActions(R.drawable.dkplayer_ic_action_replay, "重新播放",
                                CONTROL_TYPE_REPLAY, REQUEST_REPLAY
                        );
                        break;
                }
            }
        });

        // Global core preference. "exo" selects the Exo factory and any other value selects Ijk. A
        // source's own core may replace it later through changePlayerCore.
        String playCore = SpUtils.getInstance().decodeString("playCore");
        switch (playCore) {
            case "exo":
                mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
                break;
            case "ijk":
            default:
                mVideoView.setPlayerFactory(IjkPlayerFactory.create());
                break;
        }
    }

    @Override
    protected void initListener() {
        // Tapping the comment card opens the text popup with the keyboard up. The send goes out as
        // a CommentEvent, which is handled in initData.
        cardComment.setOnClickListener(v -> {
            PlayerEditTextBottomPopup editTextBottomPopup = new PlayerEditTextBottomPopup(PlayPiPActivity.this);
            commentPopup =
                    new XPopup.Builder(PlayPiPActivity.this)
                            .autoOpenSoftInput(true)
                            .autoFocusEditText(true)
                            .asCustom(editTextBottomPopup);
            commentPopup.show();
        });
    }

    @Override
    protected void initData() {
        //投屏
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(TvPlayEvent.class)
                .subscribe(tvPlayEvent -> {
                            // Handles a cast request. If the config's tvAnalysis is "true" and the
                            // source needs parsing, the address is parsed first: "ylys" and
                            // "localhost" types go to the local parse with analysisUrl plus the
                            // episode value, and all others go to the server parse with the source
                            // key. The results then resume in tvAnalysisResult or
                            // tvLocalAnalysisResult. Otherwise the cast starts straight away.
                            if (tvPlayEvent != null) {
                                // Cleared so the cast listener falls back to the player URL until
                                // a fresh parse succeeds.
                                tvPlayUrl = "";
                                if (config != null && !StringUtils.isEmpty(config.getTvAnalysis())
                                        && config.getTvAnalysis().equals("true")
                                        && playBean.getVodPlayList().get(tabZyIndex).isAnalysisFlag()) {
                                    if (!StringUtils.isEmpty(playBean.getVodPlayList().get(tabZyIndex).getAnalysisType())
                                            && playBean.getVodPlayList().get(tabZyIndex).getAnalysisType().equals("ylys")) {
                                        mPresenter.tvLocalhostAnalysis(playBean.getVodPlayList().get(tabZyIndex).getAnalysisUrl() + nowPlayUrl, "ylys");
                                    } else if(!StringUtils.isEmpty(playBean.getVodPlayList().get(tabZyIndex).getAnalysisType())
                                            && playBean.getVodPlayList().get(tabZyIndex).getAnalysisType().equals("localhost")){
                                        mPresenter.tvLocalhostAnalysis(playBean.getVodPlayList().get(tabZyIndex).getAnalysisUrl() + nowPlayUrl, "localhost");
                                    }else {
                                        mPresenter.tvUrlAnalysis(nowPlayUrl, playBean.getVodPlayList().get(tabZyIndex).getKey());
                                    }

                                } else {
                                    // "true" selects the built-in easy-cast browser. Any other
                                    // value falls to the tvPlay code: 0 refuses, 1 opens the
                                    // casting screen after the location permission flow, and 2
                                    // warns that the TV may need the cast app first and then does
                                    // the same. Other codes do nothing.
                                    String simpleProjection = SpUtils.getInstance().decodeString("simpleProjection");
                                    switch (simpleProjection) {
                                        default:
                                            switch (playBean.getVodPlayList()
                                                    .get(tabZyIndex).getTvPlay()) {
                                                case 0:
                                                    ToastUtils.showShort("该资源无法投屏");
                                                    break;
                                                case 1:
                                                    PermissionX.init(PlayPiPActivity.this)
                                                            .permissions(LEBO_PERMISSIONS)
                                                            .explainReasonBeforeRequest()
                                                            .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList,
                                                                    "即将申请的权限是显示WIFI名称需依赖的权限",
                                                                    "允许", "拒绝")
                                                            )
                                                            .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                                                                    "您需要去应用程序设置当中手动开启权限",
                                                                    "确认", "取消")
                                                            )
                                                            .request((allGranted, grantedList, deniedList) -> {
                                                                // Both outcomes open the casting screen with the
                                                                // current URL and the video name. A denial only adds
                                                                // a warning that the display may be wrong.
                                                                if (allGranted) {
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putString("url", mVideoView.getPlayingUrl());
                                                                    bundle.putString("vodName", playBean.getVodName());
                                                                    bundle.putInt("state", 0);
                                                                    startActivity(LbActivity.class, bundle);
                                                                } else {
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putString("url", mVideoView.getPlayingUrl());
                                                                    bundle.putString("vodName", playBean.getVodName());
                                                                    bundle.putInt("state", 0);
                                                                    startActivity(LbActivity.class, bundle);
                                                                    ToastUtils.showShort("拒绝了权限,可能导致显示异常");
                                                                }
                                                            });
                                                    break;
                                                case 2:
                                                    ToastUtils.showLong("该资源可能需要电视端下载乐播投屏");
                                                    PermissionX.init(PlayPiPActivity.this)
                                                            .permissions(LEBO_PERMISSIONS)
                                                            .explainReasonBeforeRequest()
                                                            .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList,
                                                                    "即将申请的权限是显示WIFI名称需依赖的权限",
                                                                    "允许", "拒绝")
                                                            )
                                                            .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                                                                    "您需要去应用程序设置当中手动开启权限",
                                                                    "确认", "取消")
                                                            )
                                                            .request((allGranted, grantedList, deniedList) -> {
                                                                if (allGranted) {
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putString("url", mVideoView.getPlayingUrl());
                                                                    bundle.putString("vodName", playBean.getVodName());
                                                                    bundle.putInt("state", 0);
                                                                    startActivity(LbActivity.class, bundle);
                                                                } else {
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putString("url", mVideoView.getPlayingUrl());
                                                                    bundle.putString("vodName", playBean.getVodName());
                                                                    bundle.putInt("state", 0);
                                                                    startActivity(LbActivity.class, bundle);
                                                                    ToastUtils.showShort("拒绝了权限,可能导致显示异常");
                                                                }
                                                            });
                                                    break;
                                            }
                                            break;
                                        case "true":
                                            if (playBean.getVodPlayList().get(tabZyIndex).getTvPlay() != 0) {
                                                // Playback is paused before the device browser
                                                // opens, so the phone and the TV do not play at
                                                // once.
                                                mVideoView.pause();
                                                browseAndCast();
                                            } else {
                                                ToastUtils.showShort("该资源无法投屏");
                                            }
                                            break;
                                    }
                                }
                            }
                        }, e -> {
                        }
                ));

        //隐藏选集简介界面
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(PopViewEvent.class)
                .subscribe(popViewEvent -> {
                    // Reacts only to "hide", sliding the pop-up container down.
                    if (popViewEvent != null) {
                        if (popViewEvent.getKey().equals("hide")) {
                            ViewAnimationUtils.goneViewByBottom(flPlayPop, false);
                        }
                    }
                }, e -> {
                }));

        //显示选集简介界面
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(PopViewEvent.class)
                .subscribe(popViewEvent -> {
                    // Besides "hide", "show" opens the pop-up of the given source and type right
                    // away. "download" opens it only after the storage permissions are granted; on
                    // denial only a toast is shown.
                    if (popViewEvent != null) {
                        if (popViewEvent.getKey().equals("hide")) {
                            ViewAnimationUtils.goneViewByBottom(flPlayPop, false);
                        } else if (popViewEvent.getKey().equals("show")) {
                            showFrameLayout(popViewEvent.getZyIndex(), popViewEvent.getType());
                        } else if (popViewEvent.getKey().equals("download")) {
                            PermissionX.init(PlayPiPActivity.this)
                                    .permissions(STORAGE_PERMISSIONS)
                                    .explainReasonBeforeRequest()
                                    .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList,
                                            "下载功能需要您同意以下权限才能正常使用",
                                            "允许", "拒绝")
                                    )
                                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                                            "您需要去应用程序设置当中手动开启权限",
                                            "确认", "取消")
                                    )
                                    .request((allGranted, grantedList, deniedList) -> {
                                        if (allGranted) {
                                            showFrameLayout(popViewEvent.getZyIndex(), popViewEvent.getType());
                                        } else {
                                            ToastUtils.showShort("未授予储存权限,无法下载");
                                        }
                                    });
                        }
                    }
                }, e -> {
                }));

        //点击选集切换正在播放剧集
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(PlayEvent.class)
                .subscribe(playEvent -> {
                    // Handles picking an episode from the list pop-up. Outside full screen, and
                    // when the dialog ad is configured, an interstitial is shown first: "fm" uses
                    // the dialog SDK, and any other value loads the TogetherAd helper, which shows
                    // itself once loaded. The episode switch then runs right away, without waiting
                    // for the ad.
                    if (playEvent != null) {
                        //播放指定剧集的事件
                        if (!mVideoView.isFullScreen() && !StringUtils.isEmpty(config.getAdConfig().getPlayerDialogTemplateSdkAd())) {
                            switch (config.getAdConfig().getPlayerDialogTemplateSdkAd()) {
                                case "fm":
                                    AdSdkDialog adSdkDialog = new AdSdkDialog(PlayPiPActivity.this, new OnAdSdkDialogListener() {
                                        @Override
                                        public void onLoaded() {

                                        }

                                        @Override
                                        public void onAdShow() {

                                        }

                                        @Override
                                        public void onAdClose() {

                                        }

                                        @Override
                                        public void onAdClick() {

                                        }

                                        @Override
                                        public void onError(String message) {

                                        }
                                    });
                                    adSdkDialog.show();
                                    break;
                                default:
                                    adHelperInter = new AdHelperInter(PlayPiPActivity.this, "ad_inter", TogetherAdInit.Companion.getRatioMapInter(), new InterListener() {
                                        @Override
                                        public void onAdLoaded(@NotNull String adTag) {
                                            adHelperInter.show();
                                        }

                                        @Override
                                        public void onAdExpose(@NotNull String adTag) {

                                        }

                                        @Override
                                        public void onAdClose(@NotNull String adTag) {

                                        }

                                        @Override
                                        public void onAdClicked(@NotNull String adTag) {

                                        }

                                        @Override
                                        public void onAdFailed(@NotNull String adTag, @NotNull String errorMsg) {

                                        }

                                        @Override
                                        public void onAdStartRequest(@NotNull String adTag) {

                                        }

                                        @Override
                                        public void onAdFailedAll(@NotNull String adTag) {

                                        }
                                    });
                                    adHelperInter.load();
                                    break;
                            }
                        }
                        // The previous index is stored before playIndex changes, so readers of
                        // "lastPlayIndex" see the episode being left.
                        CacheManager.putString("lastPlayIndex", String.valueOf(playIndex));
                        // The old episode is deselected before tabZyIndex is reread from the
                        // cache. This clears the flag on the source that was actually playing,
                        // even when the picker moved to another source.
                        playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).isSelected = false;
                        numberSelectViewBinder.refreshNumber();

                        String index = CacheManager.getString("tabZyIndex");
                        if (!StringUtils.isEmpty(index)) {
                            tabZyIndex = Integer.valueOf(index);
                        }

                        // The event carries both the index and the episode bean, so the bean
                        // played always matches the index stored.
                        playIndex = playEvent.getIndex();
                        play(playEvent.getNumberBean());
                        ViewAnimationUtils.goneViewByBottom(flPlayPop, false);
                    }
                }, e -> {

                }));

        //非易看影视线路解析
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(PlayAnalysisEvent.class)
                .subscribe(playAnalysisEvent -> {
                    // The player posts this when a source needs parsing. For "ylys" the parse
                    // client's headers and Retrofit instance are rebuilt first. The URL is then
                    // sent to the local parser (analysisUrl plus URL, for "ylys" and "localhost")
                    // or to the server parser with the source key. The original URL travels along
                    // as lastUrl, so the result can be checked against nowPlayUrl.
                    if (playAnalysisEvent != null) {
                        if (!StringUtils.isEmpty(playAnalysisEvent.getUrl())) {
                            if (!StringUtils.isEmpty(playBean.getVodPlayList().get(tabZyIndex).getAnalysisType())
                                    && playBean.getVodPlayList().get(tabZyIndex).getAnalysisType().equals("ylys")) {
                                JxRetrofitUtils.initHeader();
                                JxRetrofitUtils.initRetrofit();
                            }
                            if (!StringUtils.isEmpty(playBean.getVodPlayList().get(tabZyIndex).getAnalysisType())
                                    && playBean.getVodPlayList().get(tabZyIndex).getAnalysisType().equals("ylys")) {
                                mPresenter.localhostAnalysis(playBean.getVodPlayList().get(tabZyIndex).getAnalysisUrl() + playAnalysisEvent.getUrl(), "ylys", playAnalysisEvent.getUrl());
                            } else if(!StringUtils.isEmpty(playBean.getVodPlayList().get(tabZyIndex).getAnalysisType())
                                    && playBean.getVodPlayList().get(tabZyIndex).getAnalysisType().equals("localhost")){
                                mPresenter.localhostAnalysis(playBean.getVodPlayList().get(tabZyIndex).getAnalysisUrl() + playAnalysisEvent.getUrl(), "localhost", playAnalysisEvent.getUrl());
                            } else {
                                mPresenter.urlAnalysis(playAnalysisEvent.getUrl(), playBean.getVodPlayList().get(tabZyIndex).getKey());
                            }
                        }
                    }
                }, e -> {
                }));

        //播放速度
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(SpeedEvent.class)
                .subscribe(speedEvent -> {
                    if (speedEvent != null) {
                        // Zero or negative speeds are ignored.
                        if (speedEvent.getSpeed() > 0) {
                            mVideoView.setSpeed(speedEvent.getSpeed());
                        }
                    }
                }, e -> {
                }));

        //画面缩放
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(ScaleEvent.class)
                .subscribe(scaleEvent -> mVideoView.setScreenScaleType(scaleEvent.getScale()), e -> {

                }));

        //播放下一集
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(PlayNextEvent.class)
                .subscribe(playNextEvent -> {
                    // The source chosen in the picker is reread from the cache first, so the end
                    // check, the flags and the episode played all use it.
                    String index = CacheManager.getString("tabZyIndex");
                    int zyIndex = StringUtils.isEmpty(index) ? tabZyIndex : Integer.valueOf(index);
                    // Ends when the next index falls off the list. For example, with 12 episodes
                    // and playIndex 11, 11 + 1 ≥ 12 shows the end toast and changes nothing.
                    if (playIndex + 1 >= playBean.getVodPlayList().get(zyIndex).getNumbers().size()) {
                        ToastUtils.showShort("播放结束");
                    } else {
                        // tabZyIndex is updated only when advancing, so reaching the end leaves
                        // the current source untouched.
                        tabZyIndex = zyIndex;
                        CacheManager.putString("lastPlayIndex", String.valueOf(playIndex));
                        playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).isSelected = false;
                        // The next episode is marked before refreshing, so the picker highlights
                        // it at the same moment playback switches.
                        playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex + 1).isSelected = true;
                        numberSelectViewBinder.refreshNumber();

                        playIndex = playIndex + 1;
                        play(playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex));
                    }
                }, e -> {
                }));

        //全屏对应选集播放
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(FullPlayEvent.class)
                .subscribe(fullPlayEvent -> {
                    //切换当前播放资源
                    if (!StringUtils.isEmpty(CacheManager.getString("fullTabZyIndex"))) {
                        CacheManager.putString("tabZyIndex", CacheManager.getString("fullTabZyIndex"));
                    }
                    //切换之前的播放选集状态变成未播放
                    CacheManager.putString("lastPlayIndex", String.valueOf(playIndex));
                    // The flag is cleared on the source still held in tabZyIndex, which is the one
                    // that was playing, before the cache is reread.
                    playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).isSelected = false;
                    // Both the source row and the episode row are refreshed, because this path can
                    // change the source as well as the episode.
                    numberSelectViewBinder.refreshZy();
                    numberSelectViewBinder.refreshNumber();
                    String index = CacheManager.getString("tabZyIndex");
                    if (!StringUtils.isEmpty(index)) {
                        tabZyIndex = Integer.valueOf(index);
                    }

                    playIndex = fullPlayEvent.getIndex();
                    play(playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex));
                    ViewAnimationUtils.goneViewByBottom(flPlayPop, false);
                }, e -> {

                }));

        //点击收藏触发事件
        mPresenter.addDispose(RxBus.getDefault().toObservable(CollectEvent.class)
                .subscribe(collectEvent -> {
                    // Only the official source can be collected. Otherwise the flag is reset and
                    // item 0, the PlayBean header, is redrawn. An empty id sends nothing. The
                    // server answer comes back in collectResult.
                    if (collectEvent != null) {
                        if (!StringUtils.isEmpty(tabId)) {
                            ToastUtils.showShort("非易看官方源不可收藏");
                            playBean.setCollectionFlag(false);
                            commonAdapter.notifyItemChanged(0);
                        } else {
                            if (!StringUtils.isEmpty(collectEvent.getId())) {
                                mPresenter.collection(collectEvent.getId());
                            }
                        }
                    }
                }, e -> {
                }));

        //点击浏览器跳转按钮
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(BrowserEvent.class)
                .subscribe(browserEvent -> {
                    if (browserEvent != null) {
                        {
                            // P2P sources play through a local stream address, so the raw episode
                            // value is sent to the browser instead.
                            String url = mVideoView.getPlayingUrl();
                            if (playBean.getVodPlayList().get(tabZyIndex).getP2p() == 1) {
                                url = playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayValue();
                            }

                            // Sources that need parsing must be playing first, so getPlayingUrl
                            // holds the parsed address rather than the raw one.
                            if (playBean.getVodPlayList().get(tabZyIndex).isAnalysisFlag()) {
                                if (!mVideoView.isPlaying()) {
                                    ToastUtils.showShort("此资源需要在播放状态时跳转");
                                    return;
                                }
                            }
                            // A configured web play prefix is put in front of the URL. For
                            // example, prefix "P" and URL "U" open "PU".
                            if (config != null && !StringUtils.isEmpty(config.getWebPlayUrl())) {
                                url = config.getWebPlayUrl() + url;
                            }
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            // If no app can handle the view intent, a toast is shown instead of
                            // starting it, so startActivity never receives an unresolvable intent.
                            if (intent.resolveActivity(BaseApplication.getContext().getPackageManager()) == null) {
                                ToastUtils.showShort("没有适合打开的程序");
                            } else {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                                startActivity(intent);
                            }
                        }
                    }
                }, e -> {
                }));

        //画中画
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(PiPEvent.class)
                .subscribe(pipEvent -> {
                    // The controller's PiP button arrives here and shrinks the screen into a
                    // floating window.
                    startFloatWindow();
                }, e -> {
                }));

        //发表评论
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(CommentEvent.class)
                .subscribe(commentEvent -> {
                    // The official source is sent as "0". The result arrives in commentResult.
                    if (!StringUtils.isEmpty(tabId)) {
                        mPresenter.sendComment(commentEvent.getContent(), playBean.getVodId(), tabId);
                    } else {
                        mPresenter.sendComment(commentEvent.getContent(), playBean.getVodId(), "0");
                    }
                }, e -> {
                }));

        //删除评论
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(DelCommentEvent.class)
                .subscribe(delCommentEvent -> {
                    // Delete requests without a comment id are ignored.
                    if (!StringUtils.isEmpty(delCommentEvent.getId())) {
                        mPresenter.delComment(delCommentEvent.getId());
                    }
                }, e -> {
                }));

        //复制视频地址
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(LongShareEvent.class)
                .subscribe(longShareEvent -> {
                    // Copies the player's current URL. After parsing, this is the parsed address,
                    // not the raw episode value.
                    if (StringUtils.isEmpty(mVideoView.getPlayingUrl())) {
                        ToastUtils.showShort("没有正在播放的视频");
                    } else {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText(null, mVideoView.getPlayingUrl()));
                        ToastUtils.showShort("复制播放地址成功!");
                    }
                }, e -> {
                }));

        //隐藏最上面的广告
        mPresenter.addDispose(RxBus.getDefault()
                .toObservable(HideSdkAdEvent.class)
                .subscribe(hideSdkAdEvent -> {
                    // Rebuilds the list with the same order as videoInfo but without the three SDK
                    // ad items. Only the header, the server ad block, the episode picker and the
                    // recommendations remain. The config is reread first.
                    config = DataDecryptUtils.getConfig();
                    Items items = new Items();
                    items.add(playBean);
                    if (playBean.getAdList() != null && playBean.getAdList().size() > 0) {
                        items.add(new AdBean(playBean.getAdList()));
                    }
                    items.add(new PlayResBean(playBean.getVodPlayList()));
                    if (playBean.getRecommendVideo() != null && playBean.getRecommendVideo().size() > 0) {
                        items.addAll(playBean.getRecommendVideo());
                    }
                    commonAdapter.setItems(items);
                    commonAdapter.notifyDataSetChanged();
                }, e -> {
                }));

        // The presenter is told which loader to use by tabId. It reaches the ids through getTabId
        // and getVideoId.
        if (StringUtils.isEmpty(tabId)) {
            mPresenter.getVideoInfo();
        } else {
            mPresenter.getOtherVideoInfo();
        }
    }

    @Override
    public void showError(String msg) {
        // Empty messages are dropped, so the presenter can report failures without text.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public String getTabId() {
        return tabId;
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    /**
     * Builds the screen from the loaded video. It updates the comment tab title, records the video
     * id and shows the daily dialog ad, all inside a block whose exceptions are ignored. It then
     * restores the saved source and episode, caches the indices, picks the player core, sets the
     * URL and headers, seeks to the saved position, feeds the controller, fills the list, and
     * starts playback if autoPlay is "true".
     */
    @Override
    public void videoInfo(PlayBean playBean) {
        try {
            // With the count shown, a count of 12 gives the title "评论(12)". A null or zero count
            // gives "评论(0)".
            if (playBean.isCommentCountFlag()) {
                if (playBean.getCommentCount() != null && playBean.getCommentCount() > 0) {
                    mTitles[1] = "评论(" + playBean.getCommentCount() + ")";
                } else {
                    mTitles[1] = "评论(0)";
                }
            }
            // Rebinding the tabs is needed for the new title text to appear.
            tabPlayer.setViewPager(mViewPager, mTitles);

            //记录当前播放的 id
            SpUtils.getInstance().encode("thisVideoId", playBean.getVodId());

            //判断当天是否弹窗
            boolean allowShow = true;
            // "dialogStartTime" is written when the dialog ad closes. When playDialogAdDay is "1"
            // and that time falls on today, the ad is skipped, so it shows at most once a day.
            Long freeTime = SpUtils.getInstance().decodeLong("dialogStartTime");
            if (freeTime != null && freeTime != 0) {
                if (config.getPlayDialogAdDay().equals("1") && DateUtil.isSameDay(new Date(System.currentTimeMillis()), new Date(freeTime))) {
                    allowShow = false;
                }
            }

            if (allowShow && config != null && !StringUtils.isEmpty(config.getAdConfig().getPlayerDialogSdkAd())) {
                switch (config.getAdConfig().getPlayerDialogSdkAd()) {
                    case "fm":
                        AdSdkDialog adSdkDialog = new AdSdkDialog(PlayPiPActivity.this, new OnAdSdkDialogListener() {
                            @Override
                            public void onLoaded() {

                            }

                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onAdClose() {
                                SpUtils.getInstance().encode("dialogStartTime", System.currentTimeMillis());
                            }

                            @Override
                            public void onAdClick() {

                            }

                            @Override
                            public void onError(String message) {

                            }
                        });
                        adSdkDialog.show();
                        break;
                    default:
                        adHelperInter = new AdHelperInter(PlayPiPActivity.this, "ad_inter", TogetherAdInit.Companion.getRatioMapInter(), new InterListener() {
                            @Override
                            public void onAdLoaded(@NotNull String adTag) {
                                adHelperInter.show();
                            }

                            @Override
                            public void onAdExpose(@NotNull String adTag) {

                            }

                            @Override
                            public void onAdClose(@NotNull String adTag) {
                                SpUtils.getInstance().encode("dialogStartTime", System.currentTimeMillis());
                            }

                            @Override
                            public void onAdClicked(@NotNull String adTag) {

                            }

                            @Override
                            public void onAdFailed(@NotNull String adTag, @NotNull String errorMsg) {

                            }

                            @Override
                            public void onAdStartRequest(@NotNull String adTag) {

                            }

                            @Override
                            public void onAdFailedAll(@NotNull String adTag) {

                            }
                        });
                        adHelperInter.load();
                        break;
                }
            }
        } catch (Exception e) {

        }

        // The field is set after the ad block on purpose, so an exception in that block still
        // leaves the video to be played below.
        this.playBean = playBean;
        try {
            // Resumes the saved choice. The source is matched by resource name, then the episode
            // by both play key and play value. If no source matches, tabZyIndex keeps its current
            // value, and if no episode matches, playIndex keeps its current value.
            if (recordPlayBean != null) {
                for (int j = 0; j < this.playBean.getVodPlayList().size(); j++) {
                    if (this.playBean.getVodPlayList().get(j).getResName().equals(recordPlayBean.getPlayZyName())) {
                        tabZyIndex = j;
                        break;
                    }
                }
                for (int z = 0; z < this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().size(); z++) {
                    if (this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(z).getPlayKey().equals(recordPlayBean.getPlayNumberName()) &&
                            this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(z).getPlayValue().equals(recordPlayBean.getPlayNumberUrl())) {

                        playIndex = z;
                        this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(z).isSelected = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The indices are cached for the pickers and controller before playback starts.
        CacheManager.putString("playIndex", String.valueOf(playIndex));
        CacheManager.putString("tabZyIndex", String.valueOf(tabZyIndex));
        nowPlayUrl = this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayValue();

        try {
            // The core must be chosen before setUrl. A failure keeps the core set in initView.
            changePlayerCore(this.playBean.getVodPlayList().get(tabZyIndex).getPlayerCore());
        } catch (Exception e) {

        }

        try {
            // P2P sources are wrapped into a local stream address by the P2P engine. If that
            // throws, the catch plays the raw value. The analysis flag tells the player whether to
            // ask for parsing through PlayAnalysisEvent.
            if (playBean.getVodPlayList().get(tabZyIndex).getP2p() == 1) {
                mVideoView.setUrl(P2pEngine.getInstance().parseStreamUrl(this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayValue()),
                        playBean.getVodPlayList().get(tabZyIndex).isAnalysisFlag(),
                        initHeaders());
            } else {
                mVideoView.setUrl(this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayValue(),
                        playBean.getVodPlayList().get(tabZyIndex).isAnalysisFlag(),
                        initHeaders());
            }
        } catch (Exception e) {
            mVideoView.setUrl(this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayValue(),
                    playBean.getVodPlayList().get(tabZyIndex).isAnalysisFlag(),
                    initHeaders());
        }

        // The saved progress is used only when the episode played is the saved one, by both key
        // and URL.
        if (recordPlayBean != null) {
            if (recordPlayBean.getPlayNumberName().equals(
                    this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayKey()
            ) && recordPlayBean.getPlayNumberUrl().equals(
                    this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayValue()
            )) {
                if (recordPlayBean.getPlayProgress() != null) {
                    mVideoView.seekTo(recordPlayBean.getPlayProgress());
                }
            }
        }

        // Title format is name, underscore, episode key. For example, "Film" and "03" give
        // "Film_03".
        this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).isSelected = true;
        numberBeanList = this.playBean.getVodPlayList().get(tabZyIndex).getNumbers();
        mController.addDefaultControlComponent(this.playBean.getVodName() + "_" + this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayKey(), false, this.playBean.getVodPlayList(), numberBeanList);

        // List order: header, top SDK banner, server ads, episode picker, bottom SDK banner, SDK
        // template, recommendations. Each SDK item is added only when its config value is set.
        Items items = new Items();
        items.add(this.playBean);
        if (config != null && !StringUtils.isEmpty(config.getAdConfig().getPlayerBannerSdkAd())) {
            items.add(new SdkBannerAdBean(
                    config.getAdConfig().getPlayerBannerSdkAd(),
                    config.getAdConfig().getInspireSdkAd(),
                    config.getAdConfig().getInspireSdkAdDay()));
        }
        if (this.playBean.getAdList() != null && this.playBean.getAdList().size() > 0) {
            items.add(new AdBean(this.playBean.getAdList()));
        }
        items.add(new PlayResBean(this.playBean.getVodPlayList()));
        if (config != null && !StringUtils.isEmpty(config.getAdConfig().getPlayerBottomBannerSdkAd())) {
            items.add(new SdkAdBean(
                    config.getAdConfig().getPlayerBottomBannerSdkAd(),
                    config.getAdConfig().getInspireSdkAd(),
                    config.getAdConfig().getInspireSdkAdDay()));
        }
        if (config != null && !StringUtils.isEmpty(config.getAdConfig().getPlayerTemplateSdkAd())) {
            items.add(new SdkTemplateAdBean(
                    config.getAdConfig().getPlayerTemplateSdkAd(),
                    config.getAdConfig().getInspireSdkAd(),
                    config.getAdConfig().getInspireSdkAdDay()));
        }
        if (this.playBean.getRecommendVideo() != null && this.playBean.getRecommendVideo().size() > 0) {
            items.addAll(this.playBean.getRecommendVideo());
        }
        commonAdapter.setItems(items);
        commonAdapter.notifyDataSetChanged();

        // Without autoPlay "true", the player is left ready but not started.
        switch (autoPlay) {
            case "true":
                mVideoView.start();
                break;
        }
    }

    /**
     * Address produced by a successful TV parse. The cast listener uses it, and each new TV event
     * clears it.
     */
    private String tvPlayUrl;

    @Override
    public void analysisResult(String url, boolean isSuccess, String lastUrl) {
        // The staleness check only runs when both values are set.
        if (!StringUtils.isEmpty(lastUrl) && !StringUtils.isEmpty(nowPlayUrl)) {
            if (!lastUrl.equals(nowPlayUrl)) {
                return;
            }
        }
        if (isSuccess) {
            // The player is released before the parsed URL is set, so the pending, unparsed source
            // is discarded.
            mVideoView.release();
            try {
                if (playBean.getVodPlayList().get(tabZyIndex).getP2p() == 1) {
                    mVideoView.setUrl(P2pEngine.getInstance().parseStreamUrl(url),
                            false,
                            initHeaders());
                } else {
                    // Parsed URLs are set with the analysis flag false, so the player does not
                    // request parsing again.
                    mVideoView.setUrl(url,
                            false,
                            initHeaders());
                }
            } catch (Exception e) {
                mVideoView.setUrl(url,
                        false,
                        initHeaders());
            }

            // The same resume rule as videoInfo applies, so a parsed episode that was saved still
            // continues from its position.
            if (recordPlayBean != null) {
                if (recordPlayBean.getPlayNumberName().equals(
                        this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayKey()
                ) && recordPlayBean.getPlayNumberUrl().equals(
                        this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayValue()
                )) {
                    if (recordPlayBean.getPlayProgress() != null) {
                        mVideoView.seekTo(recordPlayBean.getPlayProgress());
                    }
                }
            }

            // A parsed address starts playing at once, whatever autoPlay says.
            mVideoView.start();
        } else {
            // A failed server parse leaves the player in its error state, with no further
            // fallback.
            mVideoView.onError();
        }
    }

    /**
     * Same flow as analysisResult for the local parser, but a local failure falls back to the
     * server parser, using the player's URL and the source key.
     */
    @Override
    public void localAnalysisResult(String url, boolean isSuccess, String lastUrl) {
        if (!StringUtils.isEmpty(lastUrl) && !StringUtils.isEmpty(nowPlayUrl)) {
            if (!lastUrl.equals(nowPlayUrl)) {
                return;
            }
        }
        if (isSuccess) {
            mVideoView.release();
            try {
                if (playBean.getVodPlayList().get(tabZyIndex).getP2p() == 1) {
                    mVideoView.setUrl(P2pEngine.getInstance().parseStreamUrl(url),
                            false,
                            initHeaders());
                } else {
                    mVideoView.setUrl(url,
                            false,
                            initHeaders());
                }
            } catch (Exception e) {
                mVideoView.setUrl(url,
                        false,
                        initHeaders());
            }

            if (recordPlayBean != null) {
                if (recordPlayBean.getPlayNumberName().equals(
                        this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayKey()
                ) && recordPlayBean.getPlayNumberUrl().equals(
                        this.playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayValue()
                )) {
                    if (recordPlayBean.getPlayProgress() != null) {
                        mVideoView.seekTo(recordPlayBean.getPlayProgress());
                    }
                }
            }

            mVideoView.start();
        } else {
            //本地解析失败,改用服务器解析
            mPresenter.urlAnalysis(mVideoView.getPlayingUrl(), playBean.getVodPlayList().get(tabZyIndex).getKey());
        }
    }

    /**
     * A successful parse stores the address for the cast listener and then runs the same cast
     * dispatch as the TV event, except that the casting screen gets the parsed URL. A failure only
     * shows a toast.
     */
    @Override
    public void tvAnalysisResult(String url, boolean isSuccess) {
        if (isSuccess) {
            tvPlayUrl = url;
            String simpleProjection = SpUtils.getInstance().decodeString("simpleProjection");
            switch (simpleProjection) {
                default:
                    switch (playBean.getVodPlayList()
                            .get(tabZyIndex).getTvPlay()) {
                        case 0:
                            ToastUtils.showShort("该资源无法投屏");
                            break;
                        case 1:
                            PermissionX.init(PlayPiPActivity.this)
                                    .permissions(LEBO_PERMISSIONS)
                                    .explainReasonBeforeRequest()
                                    .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList,
                                            "即将申请的权限是显示WIFI名称需依赖的权限",
                                            "允许", "拒绝")
                                    )
                                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                                            "您需要去应用程序设置当中手动开启权限",
                                            "确认", "取消")
                                    )
                                    .request((allGranted, grantedList, deniedList) -> {
                                        if (allGranted) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("vodName", playBean.getVodName());
                                            bundle.putInt("state", 0);
                                            startActivity(LbActivity.class, bundle);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("vodName", playBean.getVodName());
                                            bundle.putInt("state", 0);
                                            startActivity(LbActivity.class, bundle);
                                            ToastUtils.showShort("拒绝了权限,可能导致显示异常");
                                        }
                                    });
                            break;
                        case 2:
                            ToastUtils.showLong("该资源可能需要电视端下载乐播投屏");
                            PermissionX.init(PlayPiPActivity.this)
                                    .permissions(LEBO_PERMISSIONS)
                                    .explainReasonBeforeRequest()
                                    .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList,
                                            "即将申请的权限是显示WIFI名称需依赖的权限",
                                            "允许", "拒绝")
                                    )
                                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                                            "您需要去应用程序设置当中手动开启权限",
                                            "确认", "取消")
                                    )
                                    .request((allGranted, grantedList, deniedList) -> {
                                        if (allGranted) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("vodName", playBean.getVodName());
                                            bundle.putInt("state", 0);
                                            startActivity(LbActivity.class, bundle);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("vodName", playBean.getVodName());
                                            bundle.putInt("state", 0);
                                            startActivity(LbActivity.class, bundle);
                                            ToastUtils.showShort("拒绝了权限,可能导致显示异常");
                                        }
                                    });
                            break;
                    }
                    break;
                // Easy cast reads tvPlayUrl through mCastListener, so the address stored above is
                // what gets cast.
                case "true":
                    if (playBean.getVodPlayList().get(tabZyIndex).getTvPlay() != 0) {
                        mVideoView.pause();
                        browseAndCast();
                    } else {
                        ToastUtils.showShort("该资源无法投屏");
                    }
                    break;
            }
        } else {
            ToastUtils.showShort("获取播放地址失败！");
        }
    }

    /**
     * Same as tvAnalysisResult, except that a failed local parse retries with the server parser on
     * nowPlayUrl, whose result then comes back through tvAnalysisResult.
     */
    @Override
    public void tvLocalAnalysisResult(String url, boolean isSuccess) {
        if (isSuccess) {
            tvPlayUrl = url;
            String simpleProjection = SpUtils.getInstance().decodeString("simpleProjection");
            switch (simpleProjection) {
                default:
                    switch (playBean.getVodPlayList()
                            .get(tabZyIndex).getTvPlay()) {
                        case 0:
                            ToastUtils.showShort("该资源无法投屏");
                            break;
                        case 1:
                            PermissionX.init(PlayPiPActivity.this)
                                    .permissions(LEBO_PERMISSIONS)
                                    .explainReasonBeforeRequest()
                                    .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList,
                                            "即将申请的权限是显示WIFI名称需依赖的权限",
                                            "允许", "拒绝")
                                    )
                                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                                            "您需要去应用程序设置当中手动开启权限",
                                            "确认", "取消")
                                    )
                                    .request((allGranted, grantedList, deniedList) -> {
                                        if (allGranted) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("vodName", playBean.getVodName());
                                            bundle.putInt("state", 0);
                                            startActivity(LbActivity.class, bundle);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("vodName", playBean.getVodName());
                                            bundle.putInt("state", 0);
                                            startActivity(LbActivity.class, bundle);
                                            ToastUtils.showShort("拒绝了权限,可能导致显示异常");
                                        }
                                    });
                            break;
                        case 2:
                            ToastUtils.showLong("该资源可能需要电视端下载乐播投屏");
                            PermissionX.init(PlayPiPActivity.this)
                                    .permissions(LEBO_PERMISSIONS)
                                    .explainReasonBeforeRequest()
                                    .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList,
                                            "即将申请的权限是显示WIFI名称需依赖的权限",
                                            "允许", "拒绝")
                                    )
                                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                                            "您需要去应用程序设置当中手动开启权限",
                                            "确认", "取消")
                                    )
                                    .request((allGranted, grantedList, deniedList) -> {
                                        if (allGranted) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("vodName", playBean.getVodName());
                                            bundle.putInt("state", 0);
                                            startActivity(LbActivity.class, bundle);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("vodName", playBean.getVodName());
                                            bundle.putInt("state", 0);
                                            startActivity(LbActivity.class, bundle);
                                            ToastUtils.showShort("拒绝了权限,可能导致显示异常");
                                        }
                                    });
                            break;
                    }
                    break;
                case "true":
                    if (playBean.getVodPlayList().get(tabZyIndex).getTvPlay() != 0) {
                        mVideoView.pause();
                        browseAndCast();
                    } else {
                        ToastUtils.showShort("该资源无法投屏");
                    }
                    break;
            }
        } else {
            mPresenter.tvUrlAnalysis(nowPlayUrl, playBean.getVodPlayList().get(tabZyIndex).getKey());
        }
    }

    @Override
    public void collectResult(boolean data, String msg, boolean collectFlag) {
        // On success the server's message is shown and the header item is redrawn with the
        // returned flag. On failure the flag is left unchanged.
        if (data) {
            ToastUtils.showShort(msg);
            playBean.setCollectionFlag(collectFlag);
            commonAdapter.notifyItemChanged(0);
        } else {
            ToastUtils.showShort("操作失败");
        }
    }

    @Override
    public void errorView() {
        // Swaps the list for the load-failed view.
        commonAdapter.setLoadFailedBinder(new MyLoadFailedBinder());
        commonAdapter.showLoadFailed();
    }

    /**
     * After a send, the popup is closed, the message is shown, and the comments page (index 1) is
     * made current and refreshed, so the new comment is visible.
     */
    @Override
    public void commentResult(String message) {
        if (commentPopup.isShow()) {
            commentPopup.dismiss();
        }
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }

        //判断是否是评论界面
        if (tabPlayer.getCurrentTab() == 1) {
            commentFragment.refreshData();
        } else {
            tabPlayer.setCurrentTab(1);
            commentFragment.refreshData();
        }
    }

    /**
     * After a delete, the list is refreshed only if the comments page is showing.
     */
    @Override
    public void delCommentResult(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
        //判断是否是评论界面
        if (tabPlayer.getCurrentTab() == 1) {
            commentFragment.refreshData();
        }
    }

    /**
     * Plays the given episode of the current source. nowPlayUrl is updated first, so parse results
     * still arriving for the previous episode are dropped. The index and core are refreshed, and
     * seekTo(0) keeps a saved position from carrying over to the new episode.
     */
    private void play(ResNumberBean numberBean) {
        nowPlayUrl = numberBean.getPlayValue();
        CacheManager.putString("playIndex", String.valueOf(playIndex));
        try {
            changePlayerCore(this.playBean.getVodPlayList().get(tabZyIndex).getPlayerCore());
        } catch (Exception e) {

        }
        numberBeanList = playBean.getVodPlayList().get(tabZyIndex).getNumbers();
        if (recordPlayBean != null) {
            mVideoView.seekTo(0);
        }

        // Idle, paused or error states load the new episode and start it only when autoPlay is
        // "true". While playing, preparing or completed, it starts at once. For example, picking
        // an episode while paused loads it but leaves it stopped unless autoPlay is set.
        if (!mVideoView.isPlaying() && mVideoView.getCurrentPlayState() != VideoView.STATE_PLAYBACK_COMPLETED && mVideoView.getCurrentPlayState() != VideoView.STATE_PREPARING) {
            mVideoView.release();
            try {
                if (playBean.getVodPlayList().get(tabZyIndex).getP2p() == 1) {
                    mVideoView.setUrl(P2pEngine.getInstance().parseStreamUrl(numberBean.getPlayValue()),
                            playBean.getVodPlayList().get(tabZyIndex).isAnalysisFlag(),
                            initHeaders());
                } else {
                    mVideoView.setUrl(numberBean.getPlayValue(),
                            playBean.getVodPlayList().get(tabZyIndex).isAnalysisFlag(),
                            initHeaders());
                }
            } catch (Exception e) {
                mVideoView.setUrl(numberBean.getPlayValue(),
                        playBean.getVodPlayList().get(tabZyIndex).isAnalysisFlag(),
                        initHeaders());
            }
            // The controller's title and episode list are updated, so its own picker follows the
            // switch.
            mController.setTitleAndNumbers(playBean.getVodName() + "_" + playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayKey(), numberBeanList);
            switch (autoPlay) {
                case "true":
                    mVideoView.start();
                    break;
            }
        } else {
            mVideoView.release();
            try {
                if (playBean.getVodPlayList().get(tabZyIndex).getP2p() == 1) {
                    mVideoView.setUrl(P2pEngine.getInstance().parseStreamUrl(numberBean.getPlayValue()),
                            playBean.getVodPlayList().get(tabZyIndex).isAnalysisFlag(),
                            initHeaders());
                } else {
                    mVideoView.setUrl(numberBean.getPlayValue(),
                            playBean.getVodPlayList().get(tabZyIndex).isAnalysisFlag(),
                            initHeaders());
                }
            } catch (Exception e) {
                mVideoView.setUrl(numberBean.getPlayValue(),
                        playBean.getVodPlayList().get(tabZyIndex).isAnalysisFlag(),
                        initHeaders());
            }
            mController.setTitleAndNumbers(playBean.getVodName() + "_" + playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayKey(), numberBeanList);
            mVideoView.start();
        }
    }


    /**
     * Fills the slide-up container with a PopFragment. Type 0 lists the episodes of the given
     * source, 1 shows the intro from playBean, and 2 lists episodes for download along with the
     * current headers. Any other type leaves the old fragment but still shows the container.
     */
    private void showFrameLayout(int zyIndex, int type) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (type == 0) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_play_pop, PopFragment.getInstance(
                    "选集",
                    playBean.getVodPlayList().get(zyIndex).getNumbers(),
                    playIndex,
                    type,
                    null,
                    zyIndex,
                    null
            )).commit();
        } else if (type == 1) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_play_pop, PopFragment.getInstance(
                    "简介",
                    null,
                    playIndex,
                    type,
                    playBean,
                    zyIndex,
                    null
            )).commit();
        } else if (type == 2) {
            supportFragmentManager.beginTransaction().replace(R.id.fl_play_pop, PopFragment.getInstance(
                    "下载",
                    playBean.getVodPlayList().get(zyIndex).getNumbers(),
                    playIndex,
                    type,
                    playBean,
                    zyIndex,
                    initHeaders()
            )).commit();
        }
        ViewAnimationUtils.visibleViewByBottom(flPlayPop, false);
    }

    @Override
    protected void onStart() {
        // Resumes only what onStop paused, before the base class runs.
        if (playFlag) {
            mVideoView.start();
            playFlag = false;
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Pausing when the screen is hidden also sets the flag that onStart uses.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            playFlag = true;
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The line cache is shared by every play screen, so one coming back to the front puts its
        // own line back instead of another video's.
        CacheManager.putString("tabZyIndex", String.valueOf(tabZyIndex));
    }

    @Override
    protected void onDestroy() {
        // The interstitial is destroyed and the player released before the base teardown.
        if (adHelperInter != null) {
            adHelperInter.destroy();
        }
        mVideoView.release();
        // The static handle is cleared only if it still points here, so a newer instance's
        // reference survives.
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, and gets the chance to consume it. Otherwise the position
        // is saved before the screen closes.
        if (mVideoView.onBackPressed()) {
            return;
        }
        recordPlayPosition();
        super.onBackPressed();
    }

    /**
     * Builds the request headers from the current source's User-Agent and Referer, each added only
     * when non-empty. The JSON is also cached under "headers" for other components. For example, a
     * source with only a Referer gives a map with one entry.
     */
    private Map<String, String> initHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (!StringUtils.isEmpty(playBean.getVodPlayList().get(tabZyIndex).getUserAgent())) {
            headers.put("User-Agent", playBean.getVodPlayList().get(tabZyIndex).getUserAgent());
        }
        if (!StringUtils.isEmpty(playBean.getVodPlayList().get(tabZyIndex).getReferer())) {
            headers.put("Referer", playBean.getVodPlayList().get(tabZyIndex).getReferer());
        }
        CacheManager.putString("headers", JSON.toJSONString(headers));
        return headers;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The position is also saved here, so it is recorded when the system may destroy the
        // screen.
        recordPlayPosition();
        super.onSaveInstanceState(outState);
    }

    /**
     * Saves the current source name, episode key and value, and the time. Progress comes from the
     * player unless it is idle. In that case the saved progress is kept only if the record is for
     * this same episode. Nothing happens before the video has loaded.
     */
    void recordPlayPosition() {
        if (playBean == null) {
            return;
        }
        playBean.setRecordTime(System.currentTimeMillis());
        playBean.setPlayZyName(playBean.getVodPlayList().get(tabZyIndex).getResName());
        playBean.setPlayNumberName(playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayKey());
        playBean.setPlayNumberUrl(playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayValue());
        if (mVideoView != null && !mVideoView.isInIdleState()) {
            playBean.setPlayProgress(mVideoView.getCurrentPosition());
            playBean.setPlayTotal(mVideoView.getDuration());
        } else {
            if (recordPlayBean != null) {
                if (recordPlayBean.getPlayNumberName().equals(
                        playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayKey()
                ) && recordPlayBean.getPlayNumberUrl().equals(
                        playBean.getVodPlayList().get(tabZyIndex).getNumbers().get(playIndex).getPlayValue()
                )) {
                    playBean.setPlayProgress(recordPlayBean.getPlayProgress());
                    playBean.setPlayTotal(recordPlayBean.getPlayTotal());
                }
            }
        }
        // One record per video, replaced on each save.
        PlayRecordDbController.getInstance().insertOrReplace(playBean);
    }

    /**
     * Publishes one PiP button that broadcasts ACTION_MEDIA_CONTROL with the given control type.
     * Its distinct request code keeps each PendingIntent separate. The broadcast is acted on only
     * while the PiP receiver is registered.
     */
    void updatePictureInPictureActions(
            @DrawableRes int iconId, String title,
            int controlType, int requestCode
    ) {
        // 播放/暂停动作
        final ArrayList<RemoteAction> actions = new ArrayList<>();
        final PendingIntent intent =
                PendingIntent.getBroadcast(
                        PlayPiPActivity.this,
                        requestCode,
                        new Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType),
                        0);
        final Icon icon = Icon.createWithResource(PlayPiPActivity.this, iconId);
        actions.add(new RemoteAction(icon, title, title, intent));
        mPictureInPictureParamsBuilder.setActions(actions);
        // Setting the params updates the floating window's button even while already in PiP.
        setPictureInPictureParams(mPictureInPictureParamsBuilder.build());
    }

    public void startFloatWindow() {
        // The window uses a fixed 16:9 ratio, matching the embedded player's shape.
        Rational rational = new Rational(16, 9);
        // The returned params are unused. The call matters only because it stores the ratio in the
        // shared builder, which the next line builds.
        mPictureInPictureParamsBuilder.setAspectRatio(rational).build();
        enterPictureInPictureMode(mPictureInPictureParamsBuilder.build());
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Entering PiP drops the controller, fills the window and starts listening for the action
        // broadcasts. Leaving reverses each step and restores the 16:9 size from mWidthPixels.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (isInPictureInPictureMode) {
            // Starts receiving events from action items in PiP mode.
            mVideoView.setVideoController(null);
            int screenWidth = LinearLayout.LayoutParams.MATCH_PARENT; // 全屏宽度
            int screenHeight = LinearLayout.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT on both axes lets the video fill the small window.
            mVideoView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight));

            mReceiver =
                    new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            // Broadcasts with other actions are ignored.
                            if (intent == null || !ACTION_MEDIA_CONTROL.equals(intent.getAction())) {
                                return;
                            }
                            // This is where we are called back from Picture-in-Picture action items.
                            final int controlType =
                                    intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);
                            switch (controlType) {
                                case CONTROL_TYPE_PLAY:
                                    mVideoView.start();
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
            // We are out of PiP mode. We can stop receiving events from it.
            unregisterReceiver(mReceiver);
            int screenWidth = mWidthPixels;
            // The same width × 9 / 16 rule as initView restores the inline size.
            int screenHeight = screenWidth * 9 / 16;
            mVideoView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight));
            mReceiver = null;
            // Restore the video controls
            mVideoView.setVideoController(mController);

            mVideoView.requestLayout();
            // A video that finished inside PiP advances to the next episode on return, through the
            // same PlayNextEvent handler the controller uses.
            if (mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED) {
                RxBus.getDefault().post(new PlayNextEvent());
            }
        }
    }

    /**
     * An empty type clears the per-video "thisPlayerCore" and applies the global "playCore". A
     * non-empty type is saved as "thisPlayerCore" and applied. In both cases only "exo" selects
     * Exo, and every other value selects Ijk.
     */
    private void changePlayerCore(String type) {
        if (StringUtils.isEmpty(type)) {
            SpUtils.getInstance().removeKey("thisPlayerCore");
            String playCore = SpUtils.getInstance().decodeString("playCore");
            switch (playCore) {
                case "exo":
                    mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
                    break;
                case "ijk":
                default:
                    mVideoView.setPlayerFactory(IjkPlayerFactory.create());
                    break;
            }
        } else {
            SpUtils.getInstance().encode("thisPlayerCore", type);
            switch (type) {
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

    //顶部tab
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Serves the fixed fragment list built in initView. Titles come from mTitles by the same
     * position, so both must stay three long and in the same order.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }


        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}

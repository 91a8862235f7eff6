/*
 * Plays a local video in a full-screen activity built on a shared picture-in-picture player.
 * getIntent takes the name and URL from the intent or, if either is missing, from CacheManager.
 * initView then takes the "pip" VideoView from VideoViewManager, chooses its engine from the
 * stored downloadPlayCore setting, resumes from a saved position and starts playback. RxBus events
 * from the player controller drive speed, scaling and the switch to a floating window. The last
 * position is stored per URL on back press and on state save.
 */
package cn.belvinex.ui.play;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import cn.torrerio.baselibs.base.BaseMvpActivity;
import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.torrerio.baselibs.utils.cache.CacheManager;
import cn.belvinex.R;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.bean.play.PlayBean;
import cn.belvinex.util.DataDecryptUtils;
import cn.belvinex.util.PIPManager;

import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.permission.AndPermission;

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

public class LocalPlayActivity extends BaseMvpActivity<PlayPresenter> implements PlayContract.View {

    @BindView(R.id.player_container)
    FrameLayout playerContainer;

    VideoView mVideoView;
    StandardVideoController mController;
    // 权限组
    private String[] mPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Only videoId has an initializer; the fixed value keys the PIPManager instance and is what
     * getVideoId reports.
     */
    private String videoUrl, videoName, videoId = "6666";
    ConfigBean config;

    private PIPManager mPIPManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears cached playback state (live, play indexes, speed, scale, headers, scroll) so none
        // of it carries into this local session.
        CacheManager.remove("live");
        CacheManager.remove("playIndex");
        CacheManager.remove("lastPlayIndex");
        CacheManager.remove("tabZyIndex");
        SpUtils.getInstance().removeKey("videoSpeed");
        CacheManager.remove("scale");
        CacheManager.remove("headers");
        CacheManager.remove("numberScroll");
        config = DataDecryptUtils.getConfig();
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_black)
                .init();
        // Static reference to the latest instance; onDestroy clears it.
        activity = this;
    }


    public static AppCompatActivity activity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_player;
    }

    @Override
    protected PlayPresenter createPresenter() {
        return new PlayPresenter();
    }

    @Override
    protected void getIntent(Intent intent) {
        videoName = intent.getStringExtra("videoName");
        videoUrl = intent.getStringExtra("videoUrl");
        // Both extras must be non-empty to replace the cached pair, and then any old playProgress
        // is dropped so the new video does not seek to it. If either is empty, both values come
        // from the cache, so an intent with a URL but no name still plays the cached URL.
        if (!StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(videoName)) {
            CacheManager.putString("videoName", videoName);
            CacheManager.putString("videoUrl", videoUrl);
            CacheManager.remove("playProgress");
        } else {
            videoName = CacheManager.getString("videoName");
            videoUrl = CacheManager.getString("videoUrl");
        }
    }


    @Override
    protected void initView() {
        // A floating window may still own the shared "pip" VideoView from an earlier session. When
        // it does, the window is closed, the view released and its player and play states copied
        // into the new controller before the manager is set up again.
        mPIPManager = PIPManager.getInstance(videoId);
        mVideoView = VideoViewManager.instance().get("pip");
        mController = new StandardVideoController(this);
        if (mPIPManager.isStartFloatWindow()) {
            // 关闭悬浮窗并恢复播放器状态
            mPIPManager.stopFloatWindow();
            mVideoView.release();
            mController.setPlayerState(mVideoView.getCurrentPlayerState());
            mController.setPlayState(mVideoView.getCurrentPlayState());
        }
        // The manager is re-initialised and the view fetched again after the possible release
        // above, so the rest of this method works on the current instances.
        mPIPManager = PIPManager.init(videoId);
        mVideoView = VideoViewManager.instance().get("pip");
        mVideoView.setVideoController(mController);
        mPIPManager.setActClass(LocalPlayActivity.class);
        // "exo" selects ExoPlayer; any other stored value falls through to the ijk engine.
        switch (SpUtils.getInstance().decodeString("downloadPlayCore")) {
            case "exo":
                mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
                break;

            case "ijk":
            default:
                mVideoView.setPlayerFactory(IjkPlayerFactory.create());
                break;

        }
        mController.addDefaultControlComponent(videoName, false);
        playerContainer.addView(mVideoView);
        mVideoView.setUrl(videoUrl);
        //恢复播放进度
        Long progress = (Long) CacheManager.getObject("playProgress");
        Long position = SpUtils.getInstance().decodeLong("position_" + videoUrl);
        if (null != progress) {
            mVideoView.seekTo(progress);
        } else if (null != position && position != 0) {
            mVideoView.seekTo(position);
        }
        //开始播放
        mVideoView.start();

    }

    @Override
    protected void initData() {
        // 投屏
        mPresenter.addDispose(RxBus.getDefault().toObservable(TvPlayEvent.class)
                .subscribe(tvPlayEvent -> {
                    ToastUtils.showShort("本地视频无法投屏");
                }, throwable -> {
                }));
        //视频倍速播放
        mPresenter.addDispose(RxBus.getDefault().toObservable(SpeedEvent.class)
                .subscribe(speedEvent -> {
                    // Speeds of zero or below are ignored.
                    if (speedEvent.getSpeed() > 0) {
                        mVideoView.setSpeed(speedEvent.getSpeed());
                    }
                }, throwable -> {
                }));
        //缩放
        mPresenter.addDispose(RxBus.getDefault().toObservable(ScaleEvent.class)
                .subscribe(scaleEvent -> mVideoView.setScreenScaleType(scaleEvent.getScale()), throwable -> {
                }));

        //播放结束
        mPresenter.addDispose(RxBus.getDefault().toObservable(PlayNextEvent.class)
                .subscribe(playNextEvent -> {
                    ToastUtils.showShort("播放结束");
                }, throwable -> {
                }));

        //画中画
        mPresenter.addDispose(RxBus.getDefault().toObservable(PiPEvent.class)
                .subscribe(piPEvent -> AndPermission.with(this)
                        .overlay()
                        .onGranted(data -> {
                            mPIPManager.startFloatWindow();
                            mPIPManager.resume();
                            finish();
                        })
                        .onDenied(data -> {
                        })
                        .start(), throwable -> {
                }));
    }

    /**
     * No code in this activity sends presenter requests, so these contract callbacks stay empty.
     */
    @Override
    public void videoInfo(PlayBean playBean) {

    }

    @Override
    public void analysisResult(String s, boolean b, String s1) {

    }

    @Override
    public void tvAnalysisResult(String s, boolean b) {

    }

    @Override
    public void localAnalysisResult(String s, boolean b, String s1) {

    }

    @Override
    public void tvLocalAnalysisResult(String s, boolean b) {

    }

    @Override
    public void collectResult(boolean b, String s, boolean b1) {

    }

    @Override
    public void commentResult(String s) {

    }

    @Override
    public void delCommentResult(String s) {

    }

    @Override
    public void errorView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showError(String s) {
        if (!StringUtils.isEmpty(s)) {
            ToastUtils.showShort(s);
        }
    }


    @Override
    public String getVideoId() {
        return videoId;
    }

    @Override
    protected void onPause() {
        // Pause and resume are delegated to PIPManager rather than to the VideoView directly.
        mPIPManager.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mPIPManager.resume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Resets the PIP manager, then clears the static reference only if it still points here,
        // so a newer instance that already replaced it is kept.
        mPIPManager.reset();
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // If PIPManager consumes the back press, the position is not recorded and the activity
        // stays open.
        if (mPIPManager.onBackPress()) return;
        recordPlayPosition();
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        recordPlayPosition();
        super.onSaveInstanceState(outState);
    }

    /**
     * Stores the current position under position_ plus the URL, which initView reads back when no
     * playProgress is cached.
     */
    private void recordPlayPosition() {
        SpUtils.getInstance().encode("position_" + videoUrl, mVideoView.getCurrentPosition());
    }

    @Override
    public String getTabId() {
        return "";
    }
}

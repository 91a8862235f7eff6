package cn.belvinex.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.belvinex.R;
import cn.torrerio.baselibs.app.BaseApplication;
import cn.torrerio.baselibs.utils.CommonUtils;
import cn.torrerio.baselibs.utils.cache.CacheManager;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Keeps VideoViewManager's "pip" VideoView and moves it between a screen and a float window (a
 * window overlay). Leaving the float window stores the position under "playProgress"; tapping
 * the window reopens the screen set by setActClass.
 */
public class PIPManager {

    /**
     * One manager for the whole app, held statically.
     */
    private static PIPManager instance;

    private final String id;
    /**
     * The application context lets the player and float window outlive any activity.
     */
    private final Context context = BaseApplication.getContext();
    private final VideoView mVideoView = new VideoView(context);
    private final FrameLayout mFloatView = new FrameLayout(context);
    private final FloatController mFloatController = new FloatController(context);
    private boolean mIsShowing;
    private Class<?> mActClass;

    private PIPManager(String id) {
        this.id = id;
        // Each new manager registers its player under "pip", which is where TvPlayActivity takes
        // it from.
        VideoViewManager.instance().add(mVideoView, "pip");
        mFloatView.setOnClickListener(v -> {
            Intent intent = new Intent(context, mActClass);
            // Starting an activity from the application context needs NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    /** The current manager, or a new one for id when there is none. */
    public static PIPManager getInstance(String id) {
        // id is used only when no manager exists; a manager for another id is returned as it is.
        if (instance == null) {
            instance = new PIPManager(id);
        }
        return instance;
    }

    /** The manager for id: the current one if it is for id, else a new one with a new "pip" VideoView. */
    public static PIPManager init(String id) {
        // A manager for another id is replaced; its player is not released here.
        if (instance == null || !instance.id.equals(id)) {
            instance = new PIPManager(id);
        }
        return instance;
    }

    public void startFloatWindow() {
        // Further calls do nothing while the window shows.
        if (mIsShowing) return;
        if (mVideoView.isFullScreen()) {
            // Fullscreen is left first, so the player enters the window in its normal state.
            mVideoView.stopFullScreen();
        }
        removeFromParent();
        mVideoView.setVideoController(mFloatController);
        // The float controller gets the current states so its play button is right at once.
        mFloatController.setPlayState(mVideoView.getCurrentPlayState());
        mFloatController.setPlayerState(mVideoView.getCurrentPlayerState());
        mFloatView.addView(mVideoView);
        // A 240x135 dp box (16:9) in the bottom-right corner. TYPE_APPLICATION_OVERLAY needs the
        // overlay permission; FLAG_NOT_FOCUSABLE lets input go to the app behind.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(CommonUtils.dp2px(240), CommonUtils.dp2px(135),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager().addView(mFloatView, params);
        mIsShowing = true;
    }

    public void stopFloatWindow() {
        if (!mIsShowing) return;
        // The position is saved before the player leaves the window, so a screen can resume from
        // it.
        CacheManager.putObject("playProgress", mVideoView.getCurrentPosition());
        windowManager().removeView(mFloatView);
        // The player is left with no parent; the caller attaches it again.
        removeFromParent();
        mIsShowing = false;
    }

    public boolean isStartFloatWindow() {
        return mIsShowing;
    }

    public void setActClass(Class<?> cls) {
        mActClass = cls;
    }

    public void pause() {
        // While floating this does nothing, so leaving a screen does not pause the window's
        // playback.
        if (mIsShowing) return;
        mVideoView.pause();
    }

    public void resume() {
        // While floating this does nothing; the window's own button controls playback.
        if (mIsShowing) return;
        mVideoView.resume();
    }

    /** Releases the player and detaches it; ignored while the float window shows it. */
    public void reset() {
        if (mIsShowing) return;
        removeFromParent();
        mVideoView.release();
        // The float controller is dropped, so the next screen sets its own.
        mVideoView.setVideoController(null);
        mActClass = null;
    }

    public boolean onBackPress() {
        // While floating, back is never taken by the player.
        return !mIsShowing && mVideoView.onBackPressed();
    }

    private void removeFromParent() {
        if (mVideoView.getParent() != null) {
            ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** The float window's controls: play / pause and close. */
    private class FloatController extends BaseVideoController {

        private ImageView mPlayButton;

        FloatController(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.dkplayer_layout_float_controller;
        }

        @Override
        protected void initView() {
            super.initView();
            mPlayButton = findViewById(R.id.float_play);
            mPlayButton.setOnClickListener(v -> mControlWrapper.togglePlay());
            findViewById(R.id.float_close).setOnClickListener(v -> {
                // Stop comes first because reset is ignored while the window shows.
                stopFloatWindow();
                reset();
            });
        }

        @Override
        protected void onPlayStateChanged(int playState) {
            super.onPlayStateChanged(playState);
            // The selected state picks the button's icon: selected while playing.
            mPlayButton.setSelected(playState == VideoView.STATE_PLAYING);
        }
    }
}

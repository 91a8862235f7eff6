package cn.belvinex.ui.play;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

import cn.belvinex.R;
import cn.belvinex.data.bean.play.PlayBean;
import cn.belvinex.util.PIPManager;

import com.yanzhenjie.permission.AndPermission;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * PlayPiPActivity without system picture-in-picture: it plays in PIPManager's shared "pip"
 * VideoView inside player_container, and PiPEvent moves that view to the in-app float window.
 */
public class PlayActivity extends PlayPiPActivity {
    /** The float window reopens this screen without extras, so the last ones are kept. */
    private static Intent lastIntent;
    FrameLayout playerContainer;
    private PIPManager mPIPManager;
    /** Back from the float window: the player goes on where it is, not at the play record. */
    private boolean floating;

    @Override
    protected int getLayoutId() {
        super.getLayoutId();
        return R.layout.activity_play;
    }

    /**
     * Without a videoId the intent is a reopen from the float window, so the extras of the last
     * intent are used again. lastIntent is static, so it outlives this screen.
     */
    @Override
    protected void getIntent(Intent intent) {
        if (intent.getStringExtra("videoId") != null) {
            lastIntent = intent;
        }
        super.getIntent(lastIntent);
    }

    @Override
    protected void initView() {
        // Takes the player back from the float window; another video's player is let go.
        PIPManager last = PIPManager.getInstance(getVideoId());
        // Read before the float window is stopped, so it records how this screen was reached.
        floating = last.isStartFloatWindow();
        last.stopFloatWindow();
        mPIPManager = PIPManager.init(getVideoId());
        // A manager for another video is reset; the same video's manager keeps its player.
        if (last != mPIPManager) {
            last.reset();
        }
        mPIPManager.setActClass(PlayActivity.class);
        // This is the shared "pip" view rather than a new one, so a player brought back from the
        // float window is the same player.
        mVideoView = VideoViewManager.instance().get("pip");
        super.initView();
        playerContainer.addView(mVideoView);
        // The controller takes the running player's states, since the player was not restarted.
        if (floating) {
            mController.setPlayerState(mVideoView.getCurrentPlayerState());
            mController.setPlayState(mVideoView.getCurrentPlayState());
        }
    }

    @Override
    public void startFloatWindow() {
        AndPermission.with(this).overlay().onGranted(data -> {
            // The record keeps the source and episode the float window plays for the reopened screen.
            recordPlayPosition();
            // Runs only once the overlay permission is granted; otherwise the screen stays open.
            mPIPManager.startFloatWindow();
            // This screen closes; the float window keeps the shared player playing.
            mVideoView = new VideoView(this);
            finish();
        }).start();
    }

    @Override
    public void videoInfo(PlayBean playBean) {
        // Read before super.videoInfo so that, when floating, the player returns to the float
        // window's position.
        long position = mVideoView.getCurrentPosition();
        super.videoInfo(playBean);
        if (floating) {
            mVideoView.seekTo(position);
        }
    }

    /**
     * Left empty: this screen uses no system picture-in-picture, so there are no actions to
     * update.
     */
    @Override
    void updatePictureInPictureActions(@DrawableRes int iconId, String title, int controlType, int requestCode) {
    }

    @Override
    protected void onDestroy() {
        mPIPManager.reset();
        super.onDestroy();
    }
}

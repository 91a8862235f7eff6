package cn.belvinex.ui.tvplay;

import android.content.Intent;
import android.view.ViewGroup;

import cn.torrerio.baselibs.utils.cache.CacheManager;
import cn.belvinex.util.PIPManager;

import com.yanzhenjie.permission.AndPermission;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * TvPlayPiPActivity with the in-app float window (PIPManager's shared "pip" player) in place of
 * system picture-in-picture.
 */
public class TvPlayActivity extends TvPlayPiPActivity {

    private PIPManager mPIPManager;

    @Override
    protected void getIntent(Intent intent) {
        // Reopened from the float window the intent has no extras: the channel comes from the cache.
        if (intent.getStringExtra("tvId") == null) {
            intent.putExtra("tvId", CacheManager.getString("tvId"));
        }
        // Storing the id every time keeps the cache on the last channel opened, which a reopen
        // from the float window reads.
        CacheManager.putString("tvId", intent.getStringExtra("tvId"));
        super.getIntent(intent);
    }

    @Override
    protected void initView() {
        // A float window still showing gives its player back; the channel then loads as usual.
        PIPManager.getInstance(getTvId()).stopFloatWindow();
        // reset is ignored while the float window shows, so the window has to be stopped first.
        PIPManager.getInstance(getTvId()).reset();
        // init makes a new manager, with a new "pip" player, when the channel differs from the
        // current one.
        mPIPManager = PIPManager.init(getTvId());
        mPIPManager.setActClass(TvPlayActivity.class);
        // The shared player takes the place of the layout's.
        ViewGroup parent = (ViewGroup) mVideoView.getParent();
        // Keeping the index puts the shared player at the same place among its siblings.
        int index = parent.indexOfChild(mVideoView);
        parent.removeView(mVideoView);
        mVideoView = VideoViewManager.instance().get("pip");
        parent.addView(mVideoView, index);
        // Runs after the swap, so the parent's setup works on the shared player.
        super.initView();
    }

    @Override
    public void startFloatWindow() {
        // Without the overlay permission nothing happens and the screen stays open.
        AndPermission.with(this).overlay().onGranted(data -> {
            mPIPManager.startFloatWindow();
            mPIPManager.resume();
            // onStop and onDestroy pause and release mVideoView, which must no longer be the floating one.
            mVideoView = new VideoView(this);
            finish();
        }).onDenied(data -> {
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; reset is ignored while the float window shows, so a player
        // moved to the window keeps playing.
        mPIPManager.reset();
    }
}

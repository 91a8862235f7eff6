package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Map;

import cn.torrerio.baselibs.rx.RxBus;
import xyz.doikki.videoplayer.event.PlayAnalysisEvent;

/**
 * The player view. The fork adds URLs that must be parsed first (start() then posts
 * PlayAnalysisEvent instead of opening them), getPlayingUrl(), a public isInIdleState() and a
 * seekTo that, before playback, holds the position until the player is prepared.
 */
public class VideoView extends BaseVideoView<AbstractPlayer> {

    private boolean mNeedsAnalysis;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setUrl(String url, Map<String, String> headers) {
        super.setUrl(url, headers);
        // Any plain setUrl clears the flag, so a flag from an earlier URL never holds up a later
        // one.
        mNeedsAnalysis = false;
    }

    public void setUrl(String url, boolean needsAnalysis, Map<String, String> headers) {
        // Order matters: setUrl(url, headers) clears the flag, so it can only be set afterwards.
        setUrl(url, headers);
        mNeedsAnalysis = needsAnalysis;
    }

    @Override
    protected boolean startPlay() {
        // The player stays unopened and start reports false. Playback needs a setUrl without the
        // flag.
        if (mNeedsAnalysis) {
            RxBus.getDefault().post(new PlayAnalysisEvent(mUrl));
            return false;
        }
        return super.startPlay();
    }

    public String getPlayingUrl() {
        return mUrl;
    }

    @Override
    public boolean isInIdleState() {
        // Delegates unchanged.
        return super.isInIdleState();
    }

    @Override
    public void seekTo(long pos) {
        // Before a playback state there is nothing to seek, so the position is only kept in
        // mCurrentPosition.
        if (isInPlaybackState()) {
            super.seekTo(pos);
        } else {
            mCurrentPosition = pos;
        }
    }
}

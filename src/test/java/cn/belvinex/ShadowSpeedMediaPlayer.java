package cn.belvinex;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/** ShadowMediaPlayer keeping the playback speed (Robolectric leaves it native). */
@Implements(MediaPlayer.class)
public class ShadowSpeedMediaPlayer extends ShadowMediaPlayer {
    /**
     * Starts at 1x, so reading before any set gives normal speed instead of null.
     */
    private PlaybackParams params = new PlaybackParams().setSpeed(1f);

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        // The object is kept as given; getPlaybackParams returns this same object.
        this.params = params;
    }

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return params;
    }
}

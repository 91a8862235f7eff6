// Stands in for DKVideoPlayer's player-exo ExoMediaPlayerFactory (ExoPlayer can't be had here): it hands on to android.media.MediaPlayer.
package xyz.doikki.videoplayer.exo;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

/** The "exo" player core: plays through dkplayer-java's AndroidMediaPlayer. */
public class ExoMediaPlayerFactory extends AndroidMediaPlayerFactory {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }
}

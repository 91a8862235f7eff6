// Stands in for DKVideoPlayer's player-ijk IjkPlayerFactory (IjkPlayer can't be had here): it hands on to android.media.MediaPlayer.
package xyz.doikki.videoplayer.ijk;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

/** The "ijk" player core: plays through dkplayer-java's AndroidMediaPlayer. */
public class IjkPlayerFactory extends AndroidMediaPlayerFactory {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}

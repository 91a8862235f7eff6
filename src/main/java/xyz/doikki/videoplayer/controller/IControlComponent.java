package xyz.doikki.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

/**
 * A part of the player's controller; the fork adds onSelectViewShow, which the controller sends
 * to every component when the episode / speed / scale panel is asked for.
 */
public interface IControlComponent {

    /**
     * onSelectViewShow below has an empty default, so only components that show a panel need to
     * override it.
     */
    void attach(ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);

    /** type 0 episodes, 1 speed, 2 screen scale. */
    default void onSelectViewShow(int type) {
    }
}

// Stands in for dueeeke's com.dueeeke.videoplayer.controller.IControlComponent: a part of a controller told of the player's state and progress.
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    /** One of AudioView's STATE_ codes. */
    void onPlayStateChanged(int playState);

    /** One of AudioView's PLAYER_ codes. */
    void onPlayerStateChanged(int playerState);

    /** Both in milliseconds. */
    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}

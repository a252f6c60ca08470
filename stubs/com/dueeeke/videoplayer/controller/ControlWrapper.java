// Stands in for dueeeke's com.dueeeke.videoplayer.controller.ControlWrapper: what a control component may ask of the player and its controller.
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.AudioView;

public class ControlWrapper {
    private final AudioView<?> player;
    private final AudioController controller;

    public ControlWrapper(AudioView<?> player, AudioController controller) {
        this.player = player;
        this.controller = controller;
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    public void startProgress() {
        controller.startProgress();
    }

    public void stopProgress() {
        controller.stopProgress();
    }

    public void startFadeOut() {
        controller.startFadeOut();
    }

    public void stopFadeOut() {
        controller.stopFadeOut();
    }
}

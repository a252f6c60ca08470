// Stands in for dueeeke's com.dueeeke.videoplayer.controller.AudioController: passes a player's state and progress to its control components.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.AudioView;

import java.util.ArrayList;
import java.util.List;

/** Components are told through their callbacks only; their views are never asked for. */
public class AudioController extends FrameLayout {
    private static final long FADE_OUT_MS = 4000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IControlComponent> components = new ArrayList<>();
    private AudioView<?> player;
    private ControlWrapper controlWrapper;
    private boolean showing = true;
    private boolean progressRunning;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            int position = (int) player.getCurrentPosition();
            int duration = (int) player.getDuration();
            for (IControlComponent c : components) c.setProgress(duration, position);
            if (player.isPlaying()) {
                // the next tick lands on the next whole second of play
                handler.postDelayed(this, 1000 - position % 1000);
            } else {
                progressRunning = false;
            }
        }
    };

    private final Runnable fadeOut = () -> {
        if (!showing) return;
        showing = false;
        for (IControlComponent c : components) c.onVisibilityChanged(false, null);
    };

    public AudioController(Context context) {
        super(context);
    }

    public void addControlComponent(IControlComponent... added) {
        for (IControlComponent c : added) {
            components.add(c);
            if (controlWrapper != null) c.attach(controlWrapper);
        }
    }

    /** Called by the player this controller is given to. */
    public void setMediaPlayer(AudioView<?> mediaPlayer) {
        player = mediaPlayer;
        controlWrapper = new ControlWrapper(mediaPlayer, this);
        for (IControlComponent c : components) c.attach(controlWrapper);
    }

    public void setPlayState(int playState) {
        for (IControlComponent c : components) c.onPlayStateChanged(playState);
        if (playState == AudioView.STATE_IDLE || playState == AudioView.STATE_ERROR
                || playState == AudioView.STATE_PLAYBACK_COMPLETED) {
            stopProgress();
            stopFadeOut();
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent c : components) c.onPlayerStateChanged(playerState);
    }

    /** Reports progress to the components now, then every second while playing. */
    public void startProgress() {
        if (progressRunning || player == null) return;
        progressRunning = true;
        handler.post(progressTick);
    }

    public void stopProgress() {
        progressRunning = false;
        handler.removeCallbacks(progressTick);
    }

    /** The components are hidden after a while unless stopFadeOut comes first. */
    public void startFadeOut() {
        stopFadeOut();
        handler.postDelayed(fadeOut, FADE_OUT_MS);
    }

    public void stopFadeOut() {
        handler.removeCallbacks(fadeOut);
    }
}

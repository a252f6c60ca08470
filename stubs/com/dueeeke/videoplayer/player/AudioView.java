// Stands in for dueeeke's com.dueeeke.videoplayer.player.AudioView: a player's states and position, told to its controller.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.AudioController;

/**
 * Plain: it fetches and plays nothing. Every media counts as PLAIN_DURATION_MS long and is
 * wholly buffered once prepared; the position runs with the clock while playing.
 */
public class AudioView<P> extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int PLAYER_NORMAL = 10;

    /** The length given to every media, as nothing is decoded to learn the real one. */
    public static final long PLAIN_DURATION_MS = 60_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::onCompletion;
    private AudioController controller;
    private String url;
    private long skipPosition;
    private boolean looping;
    private boolean enableAudioFocus;
    private int state = STATE_IDLE;
    /** The position when playing began or stopped. */
    private long position;
    private long playingSince;

    public AudioView(Context context) {
        super(context);
        enableAudioFocus = VideoViewManager.getConfig().mEnableAudioFocus;
    }

    /** Kept for the real player; this one makes no sound, so it asks for no audio focus. */
    public void setEnableAudioFocus(boolean enableAudioFocus) {
        this.enableAudioFocus = enableAudioFocus;
    }

    public void setVideoController(AudioController videoController) {
        controller = videoController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setPlayerState(PLAYER_NORMAL);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Where the first start begins, in milliseconds. */
    public void skipPositionWhenPlay(int position) {
        skipPosition = position;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Readies the player: it goes back to idle at the skip position. */
    public void initPlayer() {
        handler.removeCallbacksAndMessages(null);
        position = skipPosition;
        if (state != STATE_IDLE) setPlayState(STATE_IDLE);
    }

    /** Idle: prepares, then plays. Prepared, paused or completed: plays on (a completed one from 0). */
    public void start() {
        if (state == STATE_IDLE || state == STATE_ERROR) {
            prepare(skipPosition);
        } else if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETED) {
            if (state == STATE_PLAYBACK_COMPLETED) position = 0;
            play();
        }
    }

    public void pause() {
        if (state != STATE_PLAYING) return;
        position = getCurrentPosition();
        handler.removeCallbacks(completion);
        setPlayState(STATE_PAUSED);
    }

    /** Prepares and plays again, from 0 or from the current position. */
    public void replay(boolean resetPosition) {
        long from = resetPosition ? 0 : getCurrentPosition();
        handler.removeCallbacksAndMessages(null);
        prepare(from);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        position = 0;
        if (state != STATE_IDLE) setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPlayBackCompleted() {
        return state == STATE_PLAYBACK_COMPLETED;
    }

    /** PLAIN_DURATION_MS once prepared, 0 before. */
    public long getDuration() {
        return inPlaybackState() ? PLAIN_DURATION_MS : 0;
    }

    public long getCurrentPosition() {
        if (state != STATE_PLAYING) return position;
        return Math.min(PLAIN_DURATION_MS, position + SystemClock.uptimeMillis() - playingSince);
    }

    public void seekTo(long pos) {
        if (!inPlaybackState()) return;
        position = Math.max(0, Math.min(PLAIN_DURATION_MS, pos));
        if (state == STATE_PLAYING) play();
    }

    public int getBufferedPercentage() {
        return inPlaybackState() ? 100 : 0;
    }

    private boolean inPlaybackState() {
        return state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETED;
    }

    private void prepare(long from) {
        if (TextUtils.isEmpty(url)) {
            setPlayState(STATE_ERROR);
            return;
        }
        position = from;
        setPlayState(STATE_PREPARING);
        handler.post(() -> {
            if (state != STATE_PREPARING) return;
            setPlayState(STATE_PREPARED);
            play();
        });
    }

    private void play() {
        playingSince = SystemClock.uptimeMillis();
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, PLAIN_DURATION_MS - position);
        if (state != STATE_PLAYING) setPlayState(STATE_PLAYING);
    }

    private void onCompletion() {
        if (looping) {
            position = 0;
            play();
            return;
        }
        position = PLAIN_DURATION_MS;
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    private void setPlayState(int playState) {
        state = playState;
        if (VideoViewManager.getConfig().mIsEnableLog) Log.d("AudioView", "play state " + playState + " " + url);
        if (controller != null) controller.setPlayState(playState);
    }
}

// Stands in for dueeeke's com.dueeeke.videoplayer.player.VideoViewConfig: the players' global settings.
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {
    public final boolean mIsEnableLog;
    public final boolean mEnableAudioFocus;

    private VideoViewConfig(Builder builder) {
        mIsEnableLog = builder.enableLog;
        mEnableAudioFocus = builder.enableAudioFocus;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean enableLog;
        private boolean enableAudioFocus = true;

        /** Logs each player's state changes. */
        public Builder setLogEnabled(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        /** The default of AudioView.setEnableAudioFocus. */
        public Builder setEnableAudioFocus(boolean enableAudioFocus) {
            this.enableAudioFocus = enableAudioFocus;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}

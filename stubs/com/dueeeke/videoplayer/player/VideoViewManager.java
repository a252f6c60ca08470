// Stands in for dueeeke's com.dueeeke.videoplayer.player.VideoViewManager: holds the global player config.
package com.dueeeke.videoplayer.player;

public class VideoViewManager {
    private static VideoViewConfig config;

    private VideoViewManager() {
    }

    public static synchronized void setConfig(VideoViewConfig videoViewConfig) {
        config = videoViewConfig;
    }

    public static synchronized VideoViewConfig getConfig() {
        if (config == null) config = VideoViewConfig.newBuilder().build();
        return config;
    }
}

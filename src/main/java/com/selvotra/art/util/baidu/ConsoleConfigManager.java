/*
 * Lazily builds one process-wide instance, and with it one ConsoleConfig that every caller shares.
 */
package com.selvotra.art.util.baidu;

import android.content.Context;

/**
 * 控制台配置的持有者：整个进程共用一份 ConsoleConfig（默认值见 ConsoleConfig）
 */
public class ConsoleConfigManager {
    private static volatile ConsoleConfigManager instance;
    private final ConsoleConfig config = new ConsoleConfig();

    private ConsoleConfigManager() {
    }

    /**
     * context is unused, so any value, null included, returns the same instance.
     */
    public static ConsoleConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConsoleConfigManager.class) {
                // Rechecked under the lock so racing threads build only one instance; volatile
                // lets the unlocked check see it fully built.
                if (instance == null) {
                    instance = new ConsoleConfigManager();
                }
            }
        }
        return instance;
    }

    public ConsoleConfig getConfig() {
        return config;
    }
}

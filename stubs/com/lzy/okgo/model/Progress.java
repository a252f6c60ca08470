// Stands in for OkGo 3's com.lzy.okgo.model.Progress: how far a transfer has come.
package com.lzy.okgo.model;

public class Progress {
    /** -1 while the size is unknown. */
    public long totalSize = -1;
    public long currentSize;
    /** currentSize / totalSize, 0 while the size is unknown. */
    public float fraction;

    public Progress(long totalSize, long currentSize) {
        this.totalSize = totalSize;
        this.currentSize = currentSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}

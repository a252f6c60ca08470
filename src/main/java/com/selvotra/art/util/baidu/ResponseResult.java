/*
 * Carries a response's numeric log id, 0 until setLogId is called.
 */
package com.selvotra.art.util.baidu;

/**
 * 接口返回结果的公共部分
 */
public class ResponseResult {
    private long logId;

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }
}

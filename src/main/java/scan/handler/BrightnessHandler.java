/*
 * Estimates scene brightness from preview frames at most once per second. It posts message what 1
 * with true when a four-sample running average exceeds 70, and false otherwise. All sample state
 * is static, so every instance shares one throttle and one ring buffer.
 */
package scan.handler;

import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

public class BrightnessHandler extends BaseScanHandler {

    static long lastSampleTime = System.currentTimeMillis();
    static int sampleIndex = 0;
    /**
     * Because every slot starts at 255, four dark samples are needed before false is reported:
     * three samples of 20 plus one 255 still average 78.
     */
    static long[] brightnessSamples = {255, 255, 255, 255};
    static int sampleIntervalMs = 1000;

    public BrightnessHandler(Handler handler) {
        super(handler);
    }

    @Override
    protected void decodeFrame(byte[] data, int width, int height,
                               int previewWidth, int previewHeight, RectF region) {

        sampleBrightness(data, width, height);
    }

    /**
     * 采样环境亮度
     */
    public void sampleBrightness(byte[] data, int width, int height) {
        if (data.length == 0) {
            return;
        }
        long current = System.currentTimeMillis();
        long delta = current - lastSampleTime;
        if (delta < sampleIntervalMs) {
            return;
        }
        // The timestamp advances even when the size check below rejects the frame.
        lastSampleTime = current;
        int step = 10;
        long bright = 0;
        int pixelCount = width * height;
        // source length = width * height * 1.5
        if (Math.abs(data.length - width * height * 1.5f) < 0.00001f) {
            // Reads every tenth byte of the first width*height bytes, which is the luminance
            // plane.
            for (int k = 0; k < pixelCount; k += step) {
                bright += data[k] & 0xFF;
            }
            bright = bright / (pixelCount / step);

            int length = brightnessSamples.length;
            // Keeps the index within the four slots, so each new sample overwrites the oldest one.
            sampleIndex = (sampleIndex % length);
            brightnessSamples[sampleIndex] = bright;
            sampleIndex++;
            int sum = 0;
            for (int k = 0; k < length; k++) {
                sum += brightnessSamples[k];
            }
            if (sum / length > 70) {
                Message.obtain(handler, 1, true).sendToTarget();
            } else {
                Message.obtain(handler, 1, false).sendToTarget();
            }
        }

    }
}

/*
 * On one call in ten, it inverts the cropped luminance so that codes with reversed contrast can be
 * read, and decodes them with FrameBinarizer. On success it posts message what 0 with the rotated
 * centre point, and that first success ends further work for this instance.
 */
package scan.handler;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.Result;
import com.library.zxing.CroppedLuminanceSource;

import binarizer.FrameBinarizer;
import model.ScanResult;

class SampledScanHandler extends BaseScanHandler {

    protected Result result;
    /**
     * Counts only onFrame calls, which CompositeScanHandler makes only when a source exists. Calls
     * that bring it to 1, 11, 21 and so on are decoded.
     */
    int frameCount = -1;

    public SampledScanHandler(Handler handler) {
        super(handler);
    }

    @Override
    protected void onFrame(CroppedLuminanceSource source, int previewWidth,
                           int previewHeight, Rect rect) {
        if (result != null) {
            return;
        }
        frameCount++;
        if (frameCount % 10 != 1) {
            return;
        }
        InvertedLuminanceSource invertedSource = new InvertedLuminanceSource(source);
        FrameBinarizer binarizer = new FrameBinarizer(invertedSource);
        result = decodeLuminance(binarizer);
        if (result != null) {
            Message.obtain(handler, 0, new ScanResult(result,
                    rotateResultPoints(
                            result.getResultPoints(),
                            previewWidth,
                            previewHeight,
                            rect)
            )).sendToTarget();
        }
    }

}

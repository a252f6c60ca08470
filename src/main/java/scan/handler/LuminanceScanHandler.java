/*
 * Follows the DirectScanHandler flow but uses the source's global binarizer. It posts message what
 * 0 with the rotated centre point on its first success.
 */
package scan.handler;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Binarizer;
import com.google.zxing.Result;
import com.library.zxing.CroppedLuminanceSource;

import model.ScanResult;

class LuminanceScanHandler extends BaseScanHandler {

    /**
     * Non-null after the first successful decode, and it then blocks all further work.
     */
    protected Result result;

    public LuminanceScanHandler(Handler handler) {
        super(handler);
    }

    @Override
    protected void onFrame(CroppedLuminanceSource source, int previewWidth,
                           int previewHeight, Rect rect) {
        if (result != null) {
            return;
        }
        Binarizer binarizer = source.getGlobalBinarizer();
        result = decodeLuminance(binarizer);
        if (this.result != null) {
            Message.obtain(
                    handler,
                    0,
                    new ScanResult(result, rotateResultPoints(
                            result.getResultPoints(),
                            previewWidth,
                            previewHeight,
                            rect)
                    )
            ).sendToTarget();
        }
    }

}

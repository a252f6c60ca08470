/*
 * Works on raw frame bytes, and only on one call in ten. It rotates the luminance plane, swaps the
 * dimensions, crops the region from the rotated frame and decodes it with FrameBinarizer. Because
 * the frame is already turned, the result points go through scaleResultPoints rather than
 * rotateResultPoints. A success stops all later work.
 */
package scan.handler;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.library.zxing.CroppedLuminanceSource;

import binarizer.FrameBinarizer;
import model.ScanResult;

public class RotatedScanHandler extends BaseScanHandler {

    protected Result result;
    BinaryBitmap bitmap;
    /**
     * Starts at -1, so the first call makes it 0 and the calls that bring it to 1, 11, 21 and so
     * on are processed.
     */
    int frameCount = -1;

    public RotatedScanHandler(Handler handler) {
        super(handler);
    }

    /**
     * 将图像旋转270度
     */
    private byte[] rotateFrame(byte[] data, int width, int height) {
        // Only width*height bytes are copied and the rest of dest stays zero. Pixel (x, y) lands
        // at row x, column height-1-y of a frame that is height pixels wide.
        byte[] dest = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int destIndex = x * (height) + height - y - 1;
                // Both index checks return null when data is shorter than width*height.
                if (destIndex >= dest.length) {
                    return null;
                }
                int srcIndex = y * width + x;
                if (srcIndex >= dest.length) {
                    return null;
                }
                dest[destIndex] = data[srcIndex];
            }
        }
        return dest;
    }

    @Override
    public void decodeFrame(byte[] data, int width, int height,
                            int previewWidth, int previewHeight, RectF region) {
        if (result != null) {
            return;
        }
        frameCount++;
        if (frameCount % 10 != 1) {
            return;
        }
        data = rotateFrame(data, width, height);
        // deal null
        if (data == null) {
            return;
        }
        int temp = height;
        // the rotated frame swaps width and height
        height = temp + width - (width = temp);
        Rect rect = computeCropRect(width, height, region);
        CroppedLuminanceSource source = buildLuminanceSource(data, width, height, rect);
        // The source is null when the crop rect is empty, and the frame is then dropped.
        if (source == null) return;
        FrameBinarizer binarizer = new FrameBinarizer(source);
        bitmap = new BinaryBitmap(binarizer);
        result = reader.decodeOrNull(bitmap);
        if (result != null) {
            Message.obtain(handler, 0, new ScanResult(result,
                    scaleResultPoints(result.getResultPoints(),
                            previewWidth,
                            previewHeight,
                            rect)
            )).sendToTarget();
        }
    }
}

/*
 * Base class for the frame handlers; it holds the Handler that results and states are posted to
 * and a decoder from BarcodeDecoder.getInstance. Subclasses override decodeFrame to work on raw
 * frame bytes or onFrame to work on a cropped luminance source. They reuse the helpers here to
 * turn a fractional region into a pixel rectangle, build the source, decode it and map the
 * averaged result points to preview coordinates. rotateResultPoints swaps the axes, while
 * scaleResultPoints maps them directly.
 */
package scan.handler;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.library.zxing.BarcodeDecoder;
import com.library.zxing.CroppedLuminanceSource;

/**
 * 扫码结果处理器
 */
public abstract class BaseScanHandler {
    Handler handler;
    BarcodeDecoder reader;

    public BaseScanHandler(Handler handler) {
        this.reader = BarcodeDecoder.getInstance();
        this.handler = handler;
    }

    protected void onFrame(CroppedLuminanceSource source,
                           int previewWidth,
                           int previewHeight,
                           Rect rect) {
    }

    /**
     * 扫码图片数据
     * @param data      图片数据
     * @param width     图片宽度
     * @param height    图片高度
     * @param previewWidth      预览宽度
     * @param previewHeight     预览高度
     * @param region    识别区域
     */
    protected void decodeFrame(byte[] data,
                               int width,
                               int height,
                               int previewWidth,
                               int previewHeight,
                               RectF region) {
    }

    protected CroppedLuminanceSource buildLuminanceSource(byte[] data, int width, int height, Rect rect) {
        // Needs both a nonzero horizontal extent and a nonzero vertical extent. Otherwise it
        // prints a stack trace for a locally thrown exception and returns null, which callers must
        // check.
        if ((rect.left != 0 || rect.right != 0)
                && (rect.top != 0 || rect.bottom != 0)) {
            return new CroppedLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
        }
        try {
            throw new Exception("扫码解析区域异常");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The region holds fractions of the frame. For a landscape frame the axes are swapped: a
     * 1920x1080 frame with region (0.1, 0.2, 0.9, 0.8) gives top 108, left 384, bottom 972 and
     * right 1536. The casts truncate toward zero.
     */
    protected Rect computeCropRect(int width, int height, RectF region) {
        Rect rect = new Rect();
        if (width > height) {
            rect.top = (int) (region.left * height);
            rect.left = (int) (region.top * width);
            rect.bottom = (int) (region.right * height);
            rect.right = (int) (region.bottom * width);
        } else {
            rect.left = (int) (region.left * width);
            rect.top = (int) (region.top * height);
            rect.right = (int) (region.right * width);
            rect.bottom = (int) (region.bottom * height);
        }
        return rect;
    }

    protected PointF rotateResultPoints(ResultPoint[] results,
                                        int screenWidth,
                                        int screenHeight,
                                        Rect rect) {
        // An empty point list or a null rect both yield the origin.
        if (results == null || results.length == 0) {
            return new PointF(0.0F, 0.0F);
        }
        if (rect == null) {
            return new PointF(0.0F, 0.0F);
        }
        PointF point = new PointF();
        // The absolute coordinates of all points are averaged into one centre point.
        for (ResultPoint result : results) {
            point.x += Math.abs(result.getX());
            point.y += Math.abs(result.getY());
        }
        point.x = point.x / results.length;
        point.y = point.y / results.length;
        // Screen x comes from the averaged y, and screen y from the averaged x. Example: points
        // (100,50) and (200,150) average to (150,100); with a 1080x1920 screen and a rect 600 wide
        // and 400 high, xRatio is 2.7 so x = 1080 - 270 = 810, and yRatio is 3.2 so y = 480. The
        // terms multiplied by 0.0F add nothing.
        float xRatio = (float) screenWidth * 1.0F / rect.height();
        float yRatio = (float) screenHeight * 1.0F / rect.width();
        float x = screenWidth - xRatio * point.y - (float) screenWidth * 0.0F / 2;
        float y = (yRatio) * point.x + (float) screenHeight * 0.0F / 2;
        return new PointF(x, y);
    }

    protected PointF scaleResultPoints(ResultPoint[] results,
                                       int screenWidth,
                                       int screenHeight,
                                       Rect rect) {
        if (results == null || results.length == 0) {
            return new PointF(0.0F, 0.0F);
        }
        if (rect == null) {
            return new PointF(0.0F, 0.0F);
        }
        PointF point = new PointF();
        for (ResultPoint result : results) {
            point.x += Math.abs(result.getX());
            point.y += Math.abs(result.getY());
        }
        point.x = point.x / results.length;
        point.y = point.y / results.length;
        // Uses the same averaging as rotateResultPoints but keeps the axes, so the average x
        // scales by screenWidth over the rect width.
        float xRatio = (float) screenWidth * 1.0F / rect.width();
        float yRatio = (float) screenHeight * 1.0F / rect.height();
        float x = xRatio * point.x + (float) screenWidth * 0.0F / 2;
        float y = yRatio * point.y + (float) screenHeight * 0.0F / 2;
        return new PointF(x, y);
    }

    /**
     * Callers treat a null return as no code found in this frame.
     */
    Result decodeLuminance(Binarizer binarizer) {
        return this.reader.decodeOrNull(new BinaryBitmap(binarizer));
    }
}

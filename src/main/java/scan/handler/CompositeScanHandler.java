/*
 * Sends each preview frame to five handlers on ScanExecutor. decodeFrame computes the crop
 * rectangle and the cropped source once, and every task shares them and the same data array.
 * Result and brightness messages reach the Handler from executor threads, in whatever order the
 * tasks finish. After shutdown empties the list and stops the executor, decodeFrame submits
 * nothing.
 */
package scan.handler;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

import com.library.zxing.CroppedLuminanceSource;

import java.util.ArrayList;
import java.util.List;

import executor.ScanExecutor;

public class CompositeScanHandler extends BaseScanHandler {
    private final List<BaseScanHandler> handlers;
    private final ScanExecutor executor;
    private CompositeScanHandler(Handler handler) {
        super(handler);

        // The list has to exist before initHandlers fills it.
        this.handlers = new ArrayList<>();
        initHandlers();
        this.executor = ScanExecutor.getInstance();
    }

    public static CompositeScanHandler create(Handler handler) {
        return new CompositeScanHandler(handler);
    }

    @Override
    public void decodeFrame(final byte[] data,
                            final int width,
                            final int height,
                            final int previewWidth,
                            final int previewHeight,
                            final RectF region) {
        final Rect rect = computeCropRect(width, height, region);
        // Can be null for an empty rect; the tasks then run only decodeFrame.
        final CroppedLuminanceSource source = buildLuminanceSource(data, width, height, rect);
        for (final BaseScanHandler scanHandler : handlers) {
            this.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Both hooks run for every handler, onFrame only when there is a source. The base
                    // versions do nothing, so each subclass overrides only the one it uses.
                    scanHandler.decodeFrame(data, width, height, previewWidth, previewHeight, region);
                    if (source != null) scanHandler.onFrame(source, previewWidth, previewHeight, rect);
                }
            });
        }
    }

    public void initHandlers() {
        // Clearing first means a repeated call replaces the set instead of adding duplicates.
        handlers.clear();
        handlers.add(new DirectScanHandler(handler));
        handlers.add(new LuminanceScanHandler(handler));
        handlers.add(new RotatedScanHandler(handler));
        handlers.add(new BrightnessHandler(handler));
        handlers.add(new SampledScanHandler(handler));
    }

    public void shutdown() {
        this.handlers.clear();
        this.executor.shutdown();
    }
}

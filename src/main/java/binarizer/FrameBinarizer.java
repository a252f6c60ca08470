/*
 * Turns a luminance source into black and white bits for zxing decoding by passing every call to a
 * HybridBinarizer built over the same source.
 */
package binarizer;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

/**
 * Binarizer for a camera frame's luminance: zxing's hybrid (local threshold) one.
 */
public class FrameBinarizer extends Binarizer {
    private final HybridBinarizer hybrid;

    public FrameBinarizer(LuminanceSource source) {
        super(source);
        hybrid = new HybridBinarizer(source);
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        return hybrid.getBlackRow(y, row);
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        return hybrid.getBlackMatrix();
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        // A new source, such as the cropped or rotated one zxing asks for, gets its own
        // FrameBinarizer and so its own HybridBinarizer.
        return new FrameBinarizer(source);
    }
}

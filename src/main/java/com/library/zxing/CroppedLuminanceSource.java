/*
 * Exposes a rectangular window of a one-byte-per-pixel image buffer as a ZXing luminance source,
 * optionally mirroring each row of the window first. The constructor checks the window, mirrors in
 * place when asked, and then copies the window into croppedData for getMatrix. getRow reads
 * straight from the source buffer, and both paths see the mirrored bytes because mirroring happens
 * before the copy. Global-histogram and hybrid binarizers over this source are created on first
 * request and reused.
 */
package com.library.zxing;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;

import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

public final class CroppedLuminanceSource extends LuminanceSource {
    private final byte[] sourceData;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;
    private final byte[] croppedData;

    public CroppedLuminanceSource(byte[] imageData, int dataWidth, int dataHeight,
                                  int left, int top, int width, int height, boolean reverseHorizontal) {
        super(width, height);
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.sourceData = imageData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
        if (reverseHorizontal) {
            // Swaps bytes inside imageData itself, so the caller's buffer stays mirrored after
            // construction.
            mirrorRows(width, height);
        }
        croppedData = cropData();
    }

    private void mirrorRows(int width, int height) {
        byte[] yuvData = sourceData;
        int start = top * dataWidth + left;
        for (int y = 0; y < height; y++) {
            int middle = start + width / 2;
            // For width 5, the pairs (0,4) and (1,3) swap and the middle byte stays; advancing
            // start by dataWidth moves to the same columns in the next row.
            for (int x1 = start, x2 = start + width - 1; x1 < middle; x1++, x2--) {
                byte temp = yuvData[x1];
                yuvData[x1] = yuvData[x2];
                yuvData[x2] = temp;
            }
            start += dataWidth;
        }
    }


    @Override
    public byte[] getMatrix() {
        return croppedData;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        int offset = (y + top) * dataWidth + left;
        System.arraycopy(sourceData, offset, row, 0, width);
        return row;
    }

    Binarizer globalBinarizer;

    public Binarizer getGlobalBinarizer() {
        if (globalBinarizer == null) {
            // Created on the first call and reused afterwards; the lock is taken on the cropped
            // array.
            synchronized (croppedData) {
                if (globalBinarizer == null) {
                    globalBinarizer = new GlobalHistogramBinarizer(this);
                }
            }
        }
        return globalBinarizer;
    }

    /**
     * With dataWidth 640, left 100, top 50, width 200 and height 100, copying starts at 50 * 640 +
     * 100 = 32100, and each following row starts 640 bytes later.
     */
    public byte[] cropData() {
        int width = getWidth(), height = getHeight();
        // A full-size window returns the source array itself rather than a copy.
        if (width == dataWidth && height == dataHeight) {
            return sourceData;
        }

        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = top * dataWidth + left;
        // A full-width window forces left to be 0 under the constructor check, so its rows are
        // contiguous and one copy suffices.
        if (width == dataWidth) {
            System.arraycopy(sourceData, inputOffset, matrix, 0, area);
            return matrix;
        }
        for (int y = 0; y < height; y++) {
            int outputOffset = y * width;
            System.arraycopy(sourceData, inputOffset, matrix, outputOffset, width);
            inputOffset += dataWidth;
        }
        return matrix;
    }

    Binarizer hybridBinarizer;

    public Binarizer getHybridBinarizer() {
        if (hybridBinarizer == null) {
            synchronized (sourceData) {
                if (hybridBinarizer == null) {
                    hybridBinarizer = new HybridBinarizer(this);
                }
            }
        }
        return hybridBinarizer;
    }
}

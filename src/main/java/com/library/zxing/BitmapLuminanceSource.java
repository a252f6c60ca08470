/*
 * Converts an Android bitmap into a ZXing luminance array, one byte per pixel in row order,
 * computed once and served to all reads.
 */
package com.library.zxing;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        luminances = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // Computes (R + 2G + B) / 4: shifting right by 7 and masking with 0x1fe yields twice
            // the green channel, so a white pixel gives (255 + 510 + 255) / 4 = 255.
            luminances[i] = (byte) (((pixels[i] >> 16 & 0xff) + (pixels[i] >> 7 & 0x1fe) + (pixels[i] & 0xff)) / 4);
        }
    }

    @Override
    public byte[] getMatrix() {
        return luminances;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        System.arraycopy(luminances, y * getWidth(), row, 0, getWidth());
        return row;
    }
}

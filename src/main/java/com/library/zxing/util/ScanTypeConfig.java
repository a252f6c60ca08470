/*
 * A bare enum: the constants hold no fields or methods, so only their identity selects a scan
 * mode.
 */
package com.library.zxing.util;

/**
 * Which barcode kinds the decoder looks for; CUSTOM takes the caller's hint map.
 */
public enum ScanTypeConfig {
    ALL, ONE_DIMENSION, TWO_DIMENSION, ONLY_QR_CODE, ONLY_CODE_128, ONLY_EAN_13, HIGH_FREQUENCY, CUSTOM
}

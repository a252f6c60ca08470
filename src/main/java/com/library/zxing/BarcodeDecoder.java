/*
 * Decodes a binarized image by trying a configured list of ZXing readers in turn and returning the
 * first result. A single, lazily created instance is configured at construction from
 * ScanSettings.scanType. setScanConfig stores the scan type, updateReaders maps it to a preset
 * hint map (or to the caller's map for CUSTOM), and buildReaders turns that map into the ordered
 * reader array and keeps the hints. Every decode entry point goes through decodeInternal, which
 * reads that shared array and those hints, so changing the scan config changes all later decodes.
 */
package com.library.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.library.zxing.util.ScanTypeConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import com.google.zxing.aztec.AztecReader;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.maxicode.MaxiCodeReader;
import com.google.zxing.oned.MultiFormatOneDReader;
import com.google.zxing.pdf417.PDF417Reader;
import com.google.zxing.qrcode.QRCodeReader;
import scanconfig.HintMaps;
import scanconfig.ScanSettings;

public class BarcodeDecoder implements Reader {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * decoder.
     */
    static volatile BarcodeDecoder instance;
    private ScanTypeConfig scanType;
    private Map<DecodeHintType, ?> hints;
    /**
     * Ordered list built by buildReaders; earlier readers get the first attempt and win if they
     * succeed.
     */
    private Reader[] readers;

    private BarcodeDecoder() {

        setScanConfig(ScanSettings.scanType, null);

    }

    /**
     * Any exception from a reader, not only NotFoundException, is swallowed and the next reader is
     * tried. A null array, or a pass where every reader fails, ends in ZXing's shared
     * NotFoundException.
     */
    private Result decodeInternal(BinaryBitmap image)
            throws NotFoundException {
        if (readers != null) {
            for (Reader reader : readers) {
                try {
                    return reader.decode(image, hints);
                } catch (Exception ignored) {

                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    public static BarcodeDecoder getInstance() {
        if (instance == null) {
            synchronized (BarcodeDecoder.class) {
                if (instance == null) {
                    instance = new BarcodeDecoder();
                }
            }
        }
        return instance;
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException {
        return decodeInternal(image);
    }

    /**
     * Decodes with the hints kept by the last buildReaders call, taking the same path as the
     * one-argument form.
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        return decodeInternal(image);
    }

    @Override
    public void reset() {
        if (readers != null) {
            for (Reader reader : readers) {
                reader.reset();
            }
        }
    }

    /**
     * Turns a not-found outcome into null after printing the stack trace, so callers can test for
     * a result without a try block.
     */
    public Result decodeOrNull(BinaryBitmap image) {
        try {
            return decodeInternal(image);
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * With formats {QR_CODE, CODE_128} and no TRY_HARDER, the array becomes
     * [MultiFormatOneDReader, QRCodeReader]; adding TRY_HARDER gives [QRCodeReader,
     * MultiFormatOneDReader]. Only the presence of the TRY_HARDER key counts, not its value.
     */
    public void buildReaders(Map<DecodeHintType, ?> hints) {
        this.hints = hints;
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        @SuppressWarnings("unchecked")
        Collection<BarcodeFormat> formats = hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        Collection<Reader> readers = new ArrayList<>();
        if (formats != null) {
            // Any single 1D or RSS format is enough to add the one MultiFormatOneDReader, which
            // receives the full hint map to narrow its own formats.
            boolean addOneDReader = formats.contains(BarcodeFormat.UPC_A) || formats.contains(BarcodeFormat.UPC_E) ||
                    formats.contains(BarcodeFormat.EAN_13) || formats.contains(BarcodeFormat.EAN_8) ||
                    formats.contains(BarcodeFormat.CODABAR) || formats.contains(BarcodeFormat.CODE_39) ||
                    formats.contains(BarcodeFormat.CODE_93) || formats.contains(BarcodeFormat.CODE_128) ||
                    formats.contains(BarcodeFormat.ITF) ||
                    formats.contains(BarcodeFormat.RSS_14) || formats.contains(BarcodeFormat.RSS_EXPANDED);
            // Put 1D readers upfront in "normal" mode
            if (addOneDReader && !tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
            if (formats.contains(BarcodeFormat.QR_CODE)) {
                readers.add(new QRCodeReader());
            }
            if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
                readers.add(new DataMatrixReader());
            }
            if (formats.contains(BarcodeFormat.AZTEC)) {
                readers.add(new AztecReader());
            }
            if (formats.contains(BarcodeFormat.PDF_417)) {
                readers.add(new PDF417Reader());
            }
            if (formats.contains(BarcodeFormat.MAXICODE)) {
                readers.add(new MaxiCodeReader());
            }
            // At end in "try harder" mode
            if (addOneDReader && tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
        }
        // A null hint map, missing POSSIBLE_FORMATS, or formats matching no reader all fall back
        // to every reader, with the 1D reader first in normal mode and last in try-harder mode.
        if (readers.isEmpty()) {
            if (!tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
            readers.add(new QRCodeReader());
            readers.add(new DataMatrixReader());
            readers.add(new AztecReader());
            readers.add(new PDF417Reader());
            readers.add(new MaxiCodeReader());
            if (tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
        }
        // Replaces the previous array wholesale, so no reader from an earlier configuration is
        // kept.
        this.readers = readers.toArray(new Reader[readers.size()]);


    }

    /**
     * For presets, buildReaders overwrites the stored hints with the preset map. Only CUSTOM keeps
     * hintMap, which must then be non-empty, or a RuntimeException is thrown before the readers
     * are rebuilt.
     */
    public void setScanConfig(ScanTypeConfig barcodeType, Map<DecodeHintType, Object> hintMap) {
        scanType = barcodeType;
        hints = hintMap;
        if (scanType == ScanTypeConfig.CUSTOM && (hintMap == null || hintMap.isEmpty())) {
            throw new RuntimeException("barcodeType 为 BarcodeType.CUSTOM 时 hintMap 不能为空");
        }
        updateReaders();
    }

    /**
     * Unrecognized scan types fall through to the all-formats preset.
     */
    protected void updateReaders() {
        if (scanType == ScanTypeConfig.ONE_DIMENSION) {
            buildReaders(HintMaps.oneDimensionHintMap);
        } else if (scanType == ScanTypeConfig.TWO_DIMENSION) {
            buildReaders(HintMaps.twoDimensionHintMap);
        } else if (scanType == ScanTypeConfig.ONLY_QR_CODE) {
            buildReaders(HintMaps.qrCodeHintMap);
        } else if (scanType == ScanTypeConfig.ONLY_CODE_128) {
            buildReaders(HintMaps.code128HintMap);
        } else if (scanType == ScanTypeConfig.ONLY_EAN_13) {
            buildReaders(HintMaps.ean13HintMap);
        } else if (scanType == ScanTypeConfig.HIGH_FREQUENCY) {
            buildReaders(HintMaps.highFrequencyHintMap);
        } else if (scanType == ScanTypeConfig.CUSTOM) {
            buildReaders(hints);
        } else {
            //default is all
            buildReaders(HintMaps.allHintMap);
        }
    }
}

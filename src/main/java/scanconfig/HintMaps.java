package scanconfig;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Decode hints for each scan type: the formats to look for, try-harder and UTF-8 text.
 */
public class HintMaps {
    public static final Map<DecodeHintType, Object> allHintMap = hints(BarcodeFormat.values());
    public static final Map<DecodeHintType, Object> oneDimensionHintMap = hints(
            BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
            BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.RSS_14,
            BarcodeFormat.RSS_EXPANDED, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.UPC_EAN_EXTENSION);
    public static final Map<DecodeHintType, Object> twoDimensionHintMap = hints(
            BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.MAXICODE, BarcodeFormat.PDF_417,
            BarcodeFormat.QR_CODE);
    public static final Map<DecodeHintType, Object> qrCodeHintMap = hints(BarcodeFormat.QR_CODE);
    public static final Map<DecodeHintType, Object> code128HintMap = hints(BarcodeFormat.CODE_128);
    public static final Map<DecodeHintType, Object> ean13HintMap = hints(BarcodeFormat.EAN_13);
    public static final Map<DecodeHintType, Object> highFrequencyHintMap = hints(
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.EAN_13, BarcodeFormat.CODE_128);

    private static Map<DecodeHintType, Object> hints(BarcodeFormat... formats) {
        List<BarcodeFormat> list = Arrays.asList(formats);
        Map<DecodeHintType, Object> map = new EnumMap<>(DecodeHintType.class);
        map.put(DecodeHintType.POSSIBLE_FORMATS, list);
        map.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        map.put(DecodeHintType.CHARACTER_SET, "utf-8");
        return map;
    }
}

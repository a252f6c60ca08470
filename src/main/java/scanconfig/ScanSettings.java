package scanconfig;

import com.library.zxing.util.ScanTypeConfig;

/**
 * Scan type the decoder starts with.
 */
public class ScanSettings {
    public static ScanTypeConfig scanType = ScanTypeConfig.ALL;
}

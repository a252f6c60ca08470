package app.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

/**
 * Handles only pure, unrotated MaxiCode images and reports no corner points, so results carry an
 * empty point array.
 */
public final class MaxiCodeReader implements Reader {

  private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  private final Decoder decoder = new Decoder();

  /**
   * Locates and decodes a MaxiCode in an image.
   *
   * @return a representation of the decoded MaxiCode
   * @throws NotFoundException if a MaxiCode cannot be found
   * @throws FormatException if a MaxiCode cannot be decoded
   */
  @Override
  public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
    return decode(image, null);
  }

  @Override
  public void reset() {
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
      throws ChecksumException, FormatException, NotFoundException {
    // Without the pure-barcode hint there is no detector to fall back on, so the image is treated
    // as not found.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.getNotFoundInstance();
    }
    BitMatrix bits = extractPureBits(image.getBlackMatrix());
    DecoderResult decoderResult = decoder.decode(bits, hints);
    Result result = new Result(decoderResult.getText(),
                               decoderResult.getRawBytes(),
                               NO_POINTS,
                               BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it. This is a specialized method that works exceptionally fast in this special
   * case.
   */
  private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

    // The rectangle bounds all black pixels; null means no black pixel was found.
    int[] enclosingRectangle = image.getEnclosingRectangle();
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    // Now just read off the bits of the 30 x 33 module grid
    BitMatrix bits = new BitMatrix(30, 33);
    // BitMatrix takes width first: 30 columns by 33 rows.
    for (int y = 0; y < 33; y++) {
      // Samples each row at its centre: with height 66, row 0 reads top+1 and row 1 reads top+3.
      int iy = top + (y * height + height / 2) / 33;
      // With width 60, column x samples left+2x+1 on even rows and left+2x+2 on odd rows.
      for (int x = 0; x < 30; x++) {
        // odd rows are shifted by half a module
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / 30;
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

}

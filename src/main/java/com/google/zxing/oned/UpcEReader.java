/*
 * Decodes UPC-E barcodes inside the UPCEANReader flow. decodeMiddle reads six digits from a row
 * and records in a bit mask which of them matched G patterns. appendParityDigits then turns that
 * mask into a leading number-system digit and a trailing check digit. decodeEnd looks for the
 * closing guard after the returned offset, and checkChecksum validates by first expanding the
 * eight-character result to twelve UPC-A digits. The counters array is reused across calls on one
 * instance.
 */
package com.google.zxing.oned;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class UpcEReader extends UPCEANReader {
    private static final int[] endPattern = {1, 1, 1, 1, 1, 1};
    /**
     * Row 0 is searched before row 1. The index of the matching row becomes the number-system
     * digit, and the index of the matching column becomes the check digit.
     */
    private static final int[][] numberEncodings = {new int[]{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, new int[]{7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};
    private final int[] counters = new int[4];

    /**
     * Expects at least 8 characters: the number system, six digits and the check digit. The sixth
     * digit decides where the zeros go; for "01234565" it is '6', which gives
     * "0"+"12345"+"0000"+"6"+"5" = "012345000065".
     */
    public static String convertToUpcA(String str) {
        char[] chars = new char[6];
        str.getChars(1, 7, chars, 0);
        StringBuilder sb = new StringBuilder(12);
        sb.append(str.charAt(0));
        char c = chars[5];
        switch (c) {
            case '0':
            case '1':
            case '2':
                sb.append(chars, 0, 2);
                sb.append(c);
                sb.append("0000");
                sb.append(chars, 2, 3);
                break;
            case '3':
                sb.append(chars, 0, 3);
                sb.append("00000");
                sb.append(chars, 3, 2);
                break;
            case '4':
                sb.append(chars, 0, 4);
                sb.append("00000");
                sb.append(chars[4]);
                break;
            default:
                sb.append(chars, 0, 5);
                sb.append("0000");
                sb.append(c);
                break;
        }
        sb.append(str.charAt(7));
        return sb.toString();
    }

    private static void appendParityDigits(StringBuilder sb, int lgPatternFound) throws NotFoundException {
        for (int parity = 0; parity <= 1; parity++) {
            for (int digit = 0; digit < 10; digit++) {
                if (lgPatternFound == numberEncodings[parity][digit]) {
                    // Inserting at index 0 puts '0' or '1' before the six decoded digits.
                    sb.insert(0, (char) (parity + 48));
                    sb.append((char) (digit + 48));
                    return;
                }
            }
        }
        // A mask that equals no table entry fails the decode; for example, G digits at positions 1
        // and 3 give 16|4 = 20, which is not in the table.
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    protected boolean checkChecksum(String str) throws FormatException {
        return super.checkChecksum(convertToUpcA(str));
    }

    @Override
    protected int[] decodeEnd(BitArray row, int i) throws NotFoundException {
        return UPCEANReader.findGuardPattern(row, i, true, endPattern);
    }

    @Override
    protected int decodeMiddle(BitArray row, int[] startRange, StringBuilder sb) throws NotFoundException {
        // All four counts are zeroed before the first decodeDigit call fills them.
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int size = row.getSize();
        int i = startRange[1];
        int lgPatternFound = 0;
        // The loop stops early if the row ends, which leaves fewer than six digits.
        for (int x = 0; x < 6 && i < size; x++) {
            int bestMatch = UPCEANReader.decodeDigit(row, counters, i, UPCEANReader.L_AND_G_PATTERNS);
            sb.append((char) ((bestMatch % 10) + 48));
            for (int counter : counters) {
                // Adding the four counted widths moves i past the digit just read.
                i += counter;
            }
            // a G-pattern digit sets the matching parity bit
            if (bestMatch >= 10) {
                // Position 0 maps to bit 5, so the first digit is the most significant bit of the
                // mask.
                lgPatternFound |= 1 << (5 - x);
            }
        }
        appendParityDigits(sb, lgPatternFound);
        // decodeEnd begins its guard search at this offset, just after the last digit.
        return i;
    }

    @Override
    BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_E;
    }
}

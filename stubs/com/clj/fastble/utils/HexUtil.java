// Stand-in for FastBle (com.clj.fastble), which no registry serves: hex helpers, with the three the app's
// copy added (getFineHexStr, getXor, strTo16), written from how BleCodeHelper and BLEHandler use them.
package com.clj.fastble.utils;

import java.nio.charset.StandardCharsets;

public final class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexUtil() {
    }

    /** Lower-case hex text, two digits a byte, no separators (as Integer.toHexString writes digits). */
    public static String formatHexString(byte[] data) {
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(DIGITS[(b >> 4) & 0xF]).append(DIGITS[b & 0xF]);
        }
        return hex.toString();
    }

    /** Bytes of hex text in either case; null for null or empty text. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * Hex text as a field of the given number of bytes: left-padded with '0' to 2 x bytes digits, or cut
     * to its low-order 2 x bytes digits. The case of the digits is kept.
     */
    public static String getFineHexStr(String hex, int bytes) {
        int digits = bytes * 2;
        if (hex.length() >= digits) {
            return hex.substring(hex.length() - digits);
        }
        StringBuilder field = new StringBuilder(digits);
        for (int i = hex.length(); i < digits; i++) {
            field.append('0');
        }
        return field.append(hex).toString();
    }

    /** XOR of all the bytes: the frames' checksum. */
    public static byte getXor(byte[] data) {
        byte xor = 0;
        for (byte b : data) {
            xor ^= b;
        }
        return xor;
    }

    /** Hex text of the string's characters (ASCII/UTF-8), e.g. "A001" gives "41303031". */
    public static String strTo16(String text) {
        return formatHexString(text.getBytes(StandardCharsets.UTF_8));
    }
}

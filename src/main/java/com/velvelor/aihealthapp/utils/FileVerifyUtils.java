/*
 * Streams the file through MessageDigest in 8 KB chunks and hex-encodes the 16-byte digest into 32
 * characters. Any exception, including a missing file, yields null.
 */
package com.velvelor.aihealthapp.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileVerifyUtils {
    /** Lower-case hex MD5 of the file, or null if it cannot be read. */
    public static String getFileMD5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            // %02x keeps leading zeros, so byte 0x0a becomes "0a".
            for (byte b : md.digest()) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Computes MD5 digests and renders them as uppercase hexadecimal text. md5String chains getBytes,
 * digest and toHex, and returns "" for null or empty input. digest returns null for empty data or
 * an unknown algorithm, and toHex turns null into "".
 */
package app.ui.misc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String md5String(String key) {
        // The string's bytes come from the platform default charset.
        return (key == null || key.length() == 0) ? "" : md5Hex(key.getBytes());
    }

    public static byte[] md5(byte[] data) {
        return digest(data, "MD5");
    }

    public static String md5Hex(byte[] data) {
        return toHex(md5(data));
    }

    public static byte[] digest(byte[] data, String algorithm) {
        if (data == null || data.length <= 0) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(data);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        int dataLen = data.length;
        if (dataLen <= 0) {
            return "";
        }
        int pos = 0;
        // Two characters per byte, so a 16-byte MD5 digest yields 32 characters.
        char[] hexChars = new char[dataLen << 1];
        for (int i = 0; i < dataLen; i++) {
            int lowPos = pos + 1;
            // High nibble first, so byte 0x3C gives '3' then 'C'; the & 15 mask clears the sign
            // extension, so a negative byte such as 0xF0 still maps to 'F' then '0'.
            hexChars[pos] = HEX_DIGITS[(data[i] >> 4) & 15];
            pos = lowPos + 1;
            hexChars[lowPos] = HEX_DIGITS[data[i] & 15];
        }
        return new String(hexChars);
    }
}

/*
 * Hex helpers: toHex turns each byte into two lowercase digits and fromHex reverses it.
 * reportCrash passes a context to CrashReporter and logs any exception that call raises instead of
 * rethrowing it.
 */
package app.crash;

import android.content.Context;
import android.util.Log;

import s7.CrashReporter;

/**
 * Utilities for hexadecimal encoding and decoding.
 **/
public abstract class CrashHexUtils {

    public static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };


    public static void reportCrash(Context context, final Throwable e) {
        try {
            CrashReporter.report(context);
        } catch (Exception ex) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", ex);
        }
    }


    public static String toHex(byte[] data) {
        final char[] out = new char[data.length * 2];
        for (int i = 0, j = 0; i < data.length; i++) {
            // Masking keeps bytes at or above 0x80 positive. For example, (byte)0xAF is -81 and
            // becomes 175, giving 'a' then 'f'.
            int temp = data[i] & 0xFF;
            out[j++] = HEX_DIGITS[temp >>> 4];
            out[j++] = HEX_DIGITS[temp & 0xF];
        }
        return new String(out);
    }

    public static byte[] fromHex(String data) {
        int length = data.length();
        if (length % 2 != 0) {
            throw new IllegalArgumentException("Hex string has odd number of characters");
        }
        byte[] out = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            // Each pair parses as 0 to 255, and the cast wraps values over 127, so "ff" gives -1;
            // a non-hex pair throws NumberFormatException.
            out[i / 2] = (byte) Integer.parseInt(data.substring(i, i + 2), 16);
        }
        return out;
    }

}

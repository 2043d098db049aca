/*
 * Produces the lowercase hex SHA-256 digest of a fixed prefix followed by the input text, encoded
 * as UTF-8; GpPay uses it to sign the uid.
 */
package com.example.lib_novel_library.gppay;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256Util {
    private static String toHex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 prints as "ff" rather
            // than "ffffffff".
            String hex = Integer.toHexString(b & 0xFF);
            // A byte below 16 gives one digit, for example 0x0a gives "a", which becomes "0a", so
            // every byte yields exactly two characters.
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    public static String sha256(String secret) {
        StringBuilder builder = new StringBuilder("YOUR_SIGN_SALT").append(secret);
        // If the digest or encoding is unavailable, the error is printed and this empty result is
        // returned.
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(builder.toString().getBytes("UTF-8"));
            result = toHex(digest.digest());
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}

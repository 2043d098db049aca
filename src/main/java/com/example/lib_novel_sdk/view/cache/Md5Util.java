/*
 * Hashes a string with MD5 into 32 lowercase hex characters; md5Short keeps characters 8 through
 * 23, sixteen in all. Both return null if MD5 is unavailable.
 */
package com.example.lib_novel_sdk.view.cache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5Short(String info) {
        String md5 = md5(info);
        if (md5 != null) {
            md5 = md5.substring(8, 24);
        }
        return md5;
    }


    public static String md5(String info) {
        String md5 = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // Uses the platform default charset; a null info throws NullPointerException, which is
            // not caught.
            byte[] messageDigestMD5 = messageDigest.digest(info.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (final byte bytes : messageDigestMD5) {
                int intVal = bytes & 0xff;
                // Pads small bytes, so 0x0a becomes 0a and every byte takes two characters.
                if (intVal < 0x10) {
                    stringBuffer.append(0);
                }
                stringBuffer.append(Integer.toHexString(intVal));
            }
            md5 = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }
}

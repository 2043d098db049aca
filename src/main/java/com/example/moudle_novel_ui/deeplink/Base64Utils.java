/*
 * Decodes Base64 text into a String with the platform default charset, logging and returning null
 * when the input is rejected as malformed.
 */
package com.example.moudle_novel_ui.deeplink;

import android.util.Log;

import android.util.Base64;

import java.io.IOException;

public class Base64Utils {
    public static String decode(String content) {

        String decodedString = null;
        try {
            decodedString = new String(Base64.decode(content, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            Log.e("BASE64Utils", e.getMessage());
        }
        return decodedString;
    }

}

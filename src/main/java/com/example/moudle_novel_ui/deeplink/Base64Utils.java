package com.example.moudle_novel_ui.deeplink;

import android.util.Log;

import codec.Base64Decoder;
import codec.TextDecoder;

import java.io.IOException;

public class Base64Utils {
    /**
     * Returns null when decoding throws. The bytes are turned into text using the platform default
     * charset.
     */
    public static String decode(String content) {
        TextDecoder decoder = new Base64Decoder();

        String decodedString = null;
        try {
            decodedString = new String(decoder.decode(content));
        } catch (IOException e) {
            Log.e("BASE64Utils", e.getMessage());
        }
        return decodedString;
    }

}

package com.example.lib_novel_sdk.view.cache;

/** The text encodings FileUtils.detectCharset tells apart. */
public enum CharsetType {
    GBK, UTF8
}

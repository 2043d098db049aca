/*
 * Callbacks for download progress counts and the finished response body.
 */
package com.gy.library.util;

import okhttp3.ResponseBody;

/**
 * description: 进度回调
 */
public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
    void onDownFinish(ResponseBody response);
}

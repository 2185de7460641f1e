/*
 * Callback contract that reports a download's error message, its progress value, and the finished
 * file.
 */
package com.briverex.hrb.ecity.http;

import java.io.File;

/**
 * Description:下载监听
 */
public interface OnDownloadListener {
    void onError(String error);

    void onProgress(float progress);

    void onSuccess(File file);
}

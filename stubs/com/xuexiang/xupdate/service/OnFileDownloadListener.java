// Stands in for XUpdate's OnFileDownloadListener (com.github.xuexiangjys:XUpdate, not served by the registries here).
// A small replacement written from the app's calls (activity/UpdateApkActivity).
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {

    void onStart();

    /** progress from 0 to 1 of total bytes. */
    void onProgress(float progress, long total);

    /** Returns true to have XUpdate open the installer for the downloaded APK. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}

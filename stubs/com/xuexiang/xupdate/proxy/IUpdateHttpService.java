// Stands in for XUpdate's IUpdateHttpService (com.github.xuexiangjys:XUpdate, not served by the registries here).
// A small replacement written from the app's calls: the network side that the app supplies to XUpdate
// (util/OKHttpUpdateHttpService implements it); XUpdate checks for updates and downloads through it.
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

public interface IUpdateHttpService {

    /** GET of url with params as query parameters; the response body goes to callBack. */
    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    /** POST of url with params as the body; the response body goes to callBack. */
    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    /** Downloads url into the file path/fileName, reporting to callback. */
    void download(String url, String path, String fileName, DownloadCallback callback);

    /** Stops the download of url, if one is running. */
    void cancelDownload(String url);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    interface DownloadCallback {
        void onStart();

        /** progress from 0 to 1 of total bytes. */
        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}

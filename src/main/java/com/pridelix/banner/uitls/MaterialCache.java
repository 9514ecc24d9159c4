package com.pridelix.banner.uitls;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Local copies of banner materials. A material's copy lives in the cache folder under the MD5 of
 * its URL plus the URL's extension; it is downloaded in the background into a ".tmp" file that is
 * renamed when complete, so an existing copy is always whole.
 */
public class MaterialCache {
    private static final String TAG = "MaterialCache";

    private static String cachePath;
    /** URLs being downloaded now. */
    private static final Set<String> caching = Collections.synchronizedSet(new HashSet<String>());

    /** Set by HBanner.setCachePath. */
    public static void setCachePath(String path) {
        cachePath = path;
    }

    public static String urlToCachPath(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String extension = dot >= 0 ? name.substring(dot) : "";
        return cachePath + File.separator + MD5Util.md5(url) + extension;
    }

    /** True while the URL is being downloaded. */
    public static boolean isCacheInt(String url) {
        return caching.contains(url);
    }

    /**
     * Starts downloading the URL (or copying a local path) into the cache, unless it is already
     * being downloaded. A failed download leaves nothing behind, so a later call retries it.
     */
    public static void cacheFile(final String url) {
        if (!caching.add(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(urlToCachPath(url));
                File temp = new File(target.getPath() + ".tmp");
                try {
                    target.getParentFile().mkdirs();
                    try (InputStream in = url.startsWith("/") ? new FileInputStream(url) : new URL(url).openStream();
                         OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    if (!temp.renameTo(target)) {
                        throw new java.io.IOException("rename failed: " + target);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "cache failed: " + url, e);
                    temp.delete();
                } finally {
                    caching.remove(url);
                }
            }
        }, "MaterialCache").start();
    }
}

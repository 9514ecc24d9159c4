// Stands in for XUpdate (com.github.xuexiangjys:XUpdate, not served by the registries here).
// A small replacement written from the app's calls (activity/UpdateApkActivity, util/AppUpdateUtils):
// checks an update URL, parses the answer with the app's parser, asks the user, downloads the APK
// through the app's IUpdateHttpService and opens the installer. Listener calls arrive on the main thread.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final String TAG = "XUpdate";
    private static final XUpdate INSTANCE = new XUpdate();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private boolean debug;
    private Application application;

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void init(Application application) {
        this.application = application;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    private static void log(String message) {
        if (INSTANCE.debug) {
            Log.d(TAG, message);
        }
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private final Map<String, Object> params = new LinkedHashMap<>();
        private boolean wifiOnly = true;
        private IUpdateParser parser;
        private IUpdateHttpService httpService;
        private String apkCacheDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder isWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updateHttpService(IUpdateHttpService httpService) {
            this.httpService = httpService;
            return this;
        }

        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public Builder build() {
            return this;
        }

        /** Asks updateUrl for the newest version and offers it when the parser says there is one. */
        public void update() {
            if (wifiOnly && !onWifi()) {
                log("not on Wi-Fi, no update check");
                return;
            }
            httpService.asyncGet(updateUrl, params, new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        if (parser.isAsyncParser()) {
                            parser.parseJson(result, new IUpdateParseCallback() {
                                @Override
                                public void onParseResult(UpdateEntity updateEntity) {
                                    onMain(() -> offer(updateEntity));
                                }
                            });
                        } else {
                            UpdateEntity entity = parser.parseJson(result);
                            onMain(() -> offer(entity));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "update answer not understood", e);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.e(TAG, "update check failed", throwable);
                }
            });
        }

        private boolean onWifi() {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }

        private void offer(final UpdateEntity entity) {
            log("update: " + entity);
            if (entity == null || !entity.isHasUpdate()) {
                return;
            }
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                install(entity);
                return;
            }
            String content = entity.getUpdateContent() == null ? "" : entity.getUpdateContent();
            // Unlike XUpdate, which prompts with its own update dialog that can show download
            // progress and offer to ignore the version, this stub asks with a plain AlertDialog
            // with OK and, when the update is not forced, Cancel; isIgnorable is never read.
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle(entity.getVersionName())
                    .setMessage(content)
                    .setCancelable(!entity.isForce())
                    .setPositiveButton(android.R.string.ok, (d, which) -> install(entity));
            if (!entity.isForce()) {
                dialog.setNegativeButton(android.R.string.cancel, null);
            }
            dialog.show();
        }

        /** Downloads the entity's APK, checks its MD5 when one is given, then opens the installer. */
        private void install(final UpdateEntity entity) {
            download(entity.getDownloadUrl(), new OnFileDownloadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(float progress, long total) {
                }

                @Override
                public boolean onCompleted(File file) {
                    String md5 = entity.getMd5();
                    if (md5 != null && md5.length() > 0 && !md5.equalsIgnoreCase(md5Of(file))) {
                        Log.e(TAG, "MD5 mismatch, APK dropped: " + file);
                        file.delete();
                        return false;
                    }
                    return true;
                }

                @Override
                public void onError(Throwable throwable) {
                    Log.e(TAG, "APK download failed", throwable);
                }
            });
        }

        /** Downloads url into apkCacheDir (else the app's cache folder); listener calls run on the main thread. */
        public void download(String url, final OnFileDownloadListener listener) {
            String dir = apkCacheDir;
            if (dir == null) {
                File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
                dir = cache.getPath();
            }
            new File(dir).mkdirs();
            String name = Uri.parse(url).getLastPathSegment();
            if (name == null || name.length() == 0) {
                name = "update.apk";
            }
            httpService.download(url, dir, name, new IUpdateHttpService.DownloadCallback() {
                @Override
                public void onStart() {
                    onMain(listener::onStart);
                }

                @Override
                public void onProgress(float progress, long total) {
                    onMain(() -> listener.onProgress(progress, total));
                }

                @Override
                public void onSuccess(File file) {
                    onMain(() -> {
                        if (listener.onCompleted(file)) {
                            openInstaller(file);
                        }
                    });
                }

                @Override
                public void onError(Throwable throwable) {
                    onMain(() -> listener.onError(throwable));
                }
            });
        }

        private void openInstaller(File apk) {
            Context ctx = INSTANCE.application != null ? INSTANCE.application : context.getApplicationContext();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Installs itself as the process-wide default uncaught-exception handler. On a crash it writes a
 * report with the time, thread, device model, SDK level and stack trace to logcat and to a
 * timestamped file under the app's files directory, then passes the exception on to the handler
 * that was installed before it. init must be called with a context first, because saveCrashInfo
 * needs that context to find the files directory.
 */
package com.evrerio.face.devices.base;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.evrerio.face.devices.util.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常捕获: 把崩溃信息写入 <files>/crash/ 下的日志文件, 再交给系统默认的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "crash";

    /**
     * Created eagerly, so getInstance always returns this one object.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context context;

    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Guards a second call to init: without this check the handler would record itself as its
        // own previous handler, and uncaughtException would call itself without end.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure while writing the report is caught, so the previous handler still gets the
        // exception.
        try {
            saveCrashInfo(thread, throwable);
        } catch (Throwable e) {
            Log.e(TAG, "保存崩溃日志失败", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable throwable) throws Exception {
        // One Date feeds both the report's time line and the file name, so the two always agree to
        // the second.
        Date now = new Date();
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
        printWriter.println("thread: " + thread.getName());
        printWriter.println("model: " + Build.MODEL + ", sdk: " + Build.VERSION.SDK_INT);
        throwable.printStackTrace(printWriter);
        // Closing flushes the PrintWriter into the StringWriter before toString reads it.
        printWriter.close();
        String info = writer.toString();
        Log.e(TAG, info);

        File dir = new File(FileUtils.getFilesPath(context), "crash");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(now) + ".log");
        try (FileWriter fileWriter = new FileWriter(file)) {
            fileWriter.write(info);
        }
    }
}

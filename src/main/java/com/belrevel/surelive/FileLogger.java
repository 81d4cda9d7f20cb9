/*
 * A static logger in which every public method ends in write, which checks the flags set by init
 * on each call. Console output goes through Log.println under the given tag. File output appends a
 * timestamped line to one file per day in logDir. Until init runs, enabled is false and every call
 * returns at once.
 */
package com.belrevel.surelive;

import android.content.Context;
import android.util.Log;

import com.belrevel.common.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tagged, formatted logging. init(..) (from the launch config file) turns it on; messages then go
 * to the console and/or a daily file in the log folder.
 */
public final class FileLogger {

    /** True when logging was switched on by init. */
    public static boolean enabled = false;
    /** True when console output was switched on by init. */
    public static boolean isDebug = false;
    /**
     * A null or empty value turns off file output while console output can continue.
     */
    private static String logDir;

    private FileLogger() {
    }

    public static void init(boolean isLog, boolean isConsole, String logFolder, String webSocket) {
        enabled = isLog;
        isDebug = isConsole;
        logDir = logFolder;
    }

    /**
     * Prefers the app's external "log" folder and falls back to internal storage when
     * getExternalFilesDir returns null.
     */
    public static String getDefaultLogDir() {
        Context context = BaseApplication.getAppContext();
        File dir = context.getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "log");
        }
        return dir.getAbsolutePath();
    }

    public static void verbose(String msg) {
        write(Log.VERBOSE, "verbose", msg);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, "debug", msg);
    }

    public static void debug(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args));
    }

    public static void warn(String tag, String format, Object... args) {
        write(Log.WARN, tag, format(format, args));
    }

    public static void error(String msg) {
        write(Log.ERROR, "error", msg);
    }

    public static void error(String tag, String format, Object... args) {
        write(Log.ERROR, tag, format(format, args));
    }

    public static void error(Throwable t) {
        exception(t);
    }

    public static void exception(Throwable t) {
        write(Log.ERROR, "exception", Log.getStackTraceString(t));
    }

    public static void exception(String tag, Throwable t) {
        write(Log.ERROR, tag, Log.getStackTraceString(t));
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is used as is, so a '%' in a plain message is never parsed. A
        // format that does not match its arguments also falls back to the raw text.
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(Locale.US, format, args);
        } catch (Exception e) {
            return format;
        }
    }

    private static void write(int level, String tag, String msg) {
        if (!enabled) {
            return;
        }
        if (isDebug) {
            Log.println(level, tag, String.valueOf(msg));
        }
        if (StringUtils.isEmpty(logDir)) {
            return;
        }
        Date now = new Date();
        File dir = new File(logDir);
        // Called on every write; an existing folder is left as it is.
        dir.mkdirs();
        // One file per day, named yyyyMMdd.log from the same instant used for the line's time.
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        // Locking on the class keeps lines from concurrent threads of this process from
        // interleaving. IOExceptions are dropped, so a failed file write never reaches the caller.
        synchronized (FileLogger.class) {
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
                        + " " + tag + ": " + msg + "\n");
            } catch (IOException ignored) {
            }
        }
    }
}

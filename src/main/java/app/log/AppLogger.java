/*
 * Sets up log4j once, in a static initializer that runs on first use of the class. The initializer
 * builds a log path in the cache directory from the app label and reads the level, layout pattern,
 * size limits and flush mode from resources. Preferences decide whether a rolling file appender, a
 * console appender or both go on the root logger. The static debug, info, warn and error helpers
 * then write through one logger that inherits those appenders and that level. getLogUri exposes
 * the log file through a FileProvider content URI.
 */
package app.log;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.reflexisinc.reflexisess43.R;
import app.config.App;
import app.config.Preferences;

import app.util.StringUtils;

import logging.console.ConsoleLogAppender;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Objects;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.helpers.LogLog;

public class AppLogger {
    public static final String logTag = StringUtils.buildTag(AppLogger.class, StringUtils.newBuilder("$"), "$");
    /**
     * Assigned only at the end of the static initializer, after the root logger is fully
     * configured.
     */
    public static Logger logger;
    /**
     * Ends up as "logFile.log" once the initializer finishes. getLogFileName returns this value
     * only when the app-label lookup throws.
     */
    public static String logFileName;

    static {
        // Every branch of the switch below overwrites this value, so the initial DEBUG never takes
        // effect.
        Level logLevel = Level.DEBUG;
        org.apache.log4j.Level level = Level.DEBUG;
        // Both branches below overwrite this default, so the bare file name is never used as the
        // path.
        String LOG_FILE_NAME = "android-log4j.log";
        if (App.getContext().getExternalCacheDir() != null) {
            // Falls back to the internal cache directory when there is no external cache directory.
            // getLogFileName() runs here while logFileName is still null, so if the label lookup
            // fails the path ends in "null".
            LOG_FILE_NAME = Objects.requireNonNull(App.getContext().getExternalCacheDir()).toString() + File.separator + getLogFileName();
        } else {
            LOG_FILE_NAME = App.getContext().getCacheDir().toString() + File.separator + getLogFileName();
        }

        // Maps the resource integer to a log4j level. For example, 5 gives INFO and 7 gives WARN,
        // and any value outside 1..7 falls to ALL.
        switch (App.getContext().getResources().getInteger(R.integer.LEVEL)) {
            case 1:
                logLevel = Level.ALL;
                Logger.getLogger(App.getContext().getResources().getString(R.string.SET_LEVEL)).setLevel(Level.ALL);
                break;
            case 2:
                logLevel = Level.DEBUG;
                Logger.getLogger(App.getContext().getResources().getString(R.string.SET_LEVEL)).setLevel(Level.DEBUG);
                break;
            case 3:
                logLevel = Level.ERROR;
                Logger.getLogger(App.getContext().getResources().getString(R.string.SET_LEVEL)).setLevel(Level.ERROR);
                break;
            case 4:
                logLevel = Level.FATAL;
                Logger.getLogger(App.getContext().getResources().getString(R.string.SET_LEVEL)).setLevel(Level.FATAL);
                break;
            case 5:
                logLevel = Level.INFO;
                Logger.getLogger(App.getContext().getResources().getString(R.string.SET_LEVEL)).setLevel(Level.INFO);
                break;
            case 6:
                logLevel = Level.TRACE;
                Logger.getLogger(App.getContext().getResources().getString(R.string.SET_LEVEL)).setLevel(Level.TRACE);
                break;
            case 7:
                logLevel = Level.WARN;
                Logger.getLogger(App.getContext().getResources().getString(R.string.SET_LEVEL)).setLevel(Level.WARN);
                break;
            default:
                logLevel = Level.ALL;
                Logger.getLogger(App.getContext().getResources().getString(R.string.SET_LEVEL)).setLevel(Level.ALL);
                break;
        }

        // The file log defaults to on and the console log defaults to off when these preferences
        // were never set.
        boolean LOG_TO_FILE = Preferences.getInstance().getBoolean("SAVE_LOGS_TO_FILE", true);
        boolean LOG_TO_CONSOLE = Preferences.getInstance().getBoolean("PRINT_LOGS_TO_CONSOLE", false);
        String PATTERN = App.getContext().getResources().getString(R.string.PATTERN);
        // Integer.valueOf and Long.valueOf throw NumberFormatException on non-numeric resource
        // text, which fails the static initializer.
        int BACKUP_LIMIT = Integer.valueOf(App.getContext().getResources().getString(R.string.MAX_BACK_UP_LIMIT));
        long CHUNK_SIZE_MB = Long.valueOf(App.getContext().getResources().getString(R.string.FILE_LIMIT));
        long CHUNK_SIZE_BYTE = Long.valueOf(App.getContext().getResources().getString(R.string.FILE_SIZE));
        // Size is FILE_SIZE × (FILE_LIMIT × FILE_SIZE). For example, FILE_SIZE 1024 and FILE_LIMIT
        // 5 give 1024 × 5120 = 5,242,880 bytes per file before rolling.
        long MAX_SIZE_BYTE = CHUNK_SIZE_BYTE * (CHUNK_SIZE_MB * CHUNK_SIZE_BYTE);
        boolean IMMEDIATE_FLUSH = App.getContext().getResources().getBoolean(R.bool.IMMEDIATE_FLUSH);

        Logger rootLogger = Logger.getRootLogger();
        // Clearing the repository first removes any appenders attached earlier, so the appenders
        // added below are the only ones on the root logger.
        LogManager.getLoggerRepository().resetConfiguration();
        LogLog.setInternalDebugging(false);

        if (LOG_TO_FILE) {
            Logger fileLogger = Logger.getRootLogger();
            PatternLayout fileLayout = new PatternLayout(PATTERN);
            RollingFileAppender fileAppender = null;
            try {
                // The constructor opens the file. An IOException becomes a RuntimeException, and
                // that aborts class initialization, so every later use of AppLogger fails.
                fileAppender = new RollingFileAppender(fileLayout, LOG_FILE_NAME);
            } catch (IOException e) {
                throw new RuntimeException("Exception configuring log system", e);
            }
            // Keeps at most BACKUP_LIMIT rolled-over files next to the active one.
            fileAppender.setMaxBackupIndex(BACKUP_LIMIT);
            fileAppender.setMaximumFileSize(MAX_SIZE_BYTE);
            fileAppender.setImmediateFlush(IMMEDIATE_FLUSH);
            fileLogger.addAppender(fileAppender);
        }

        if (LOG_TO_CONSOLE) {
            Logger consoleLogger = Logger.getRootLogger();
            // The console output carries only the message and a newline, not the file PATTERN.
            PatternLayout consoleLayout = new PatternLayout("%m%n");
            ConsoleLogAppender consoleAppender = new ConsoleLogAppender(consoleLayout);
            consoleLogger.addAppender(consoleAppender);
        }

        // The level is set on the root logger so that every logger inheriting from it, including
        // the one created below, is filtered the same way.
        rootLogger.setLevel(logLevel);
        logger = Logger.getLogger(AppLogger.class);
        logFileName = "logFile.log";
    }

    /**
     * Each helper prefixes the tag and ": ", so debug("Net", "ok") logs "Net: ok".
     */
    public static void debug(String tag, String message) {
        logger.debug(tag + ": " + message);
    }

    public static void info(String tag, String message) {
        logger.info(tag + ": " + message);
    }

    public static void warn(String tag, String message) {
        logger.warn(tag + ": " + message);
    }

    /**
     * The full stack trace is rendered into the message text itself rather than passed as a
     * throwable. A null exp throws NullPointerException here.
     */
    public static void error(String tag, Exception exp) {
        StringWriter writer = new StringWriter();
        exp.printStackTrace(new PrintWriter(writer));
        logger.error(tag + ": " + writer.toString());
    }

    @Nullable
    public static Uri getLogUri(String authority) {
        String logFileName = getLogFileName();
        // The path is built from the external cache directory only, so this needs that directory
        // to exist. The file must also lie under a path the FileProvider for this authority
        // declares, or getUriForFile throws IllegalArgumentException.
        File logFile = new File(App.getContext().getExternalCacheDir().toString() + File.separator + logFileName);
        return FileProvider.getUriForFile(App.getContext(), authority, logFile);
    }

    /**
     * Returns the application label with spaces removed plus ".log", so "My App" becomes
     * "MyApp.log". If the package lookup throws NameNotFoundException, it logs the error and
     * returns the current logFileName instead.
     */
    public static String getLogFileName() {
        String fileName = logFileName;
        PackageManager packageManager;
        ApplicationInfo applicationInfo;

        try {
            packageManager = App.getContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(App.getContext().getApplicationInfo().packageName, 0);
            fileName = packageManager.getApplicationLabel(applicationInfo).toString();
            fileName = fileName.replaceAll(" ", "");
            fileName = fileName.concat(".log");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(logTag, e.getMessage());
        }
        return fileName;
    }
}

/*
 * Bridges log4j events to logcat. append builds the text from the layout, or from the raw message
 * when there is none. It adds the stack trace lines when the layout leaves them out. priorityOf
 * maps the level to the nearest Log priority at or below it.
 */
package logging.console;

import android.util.Log;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;

/**
 * A log4j appender that prints each event to the Android log (logcat), formatted by its layout and
 * tagged with the logger name. The event's log4j level picks the android.util.Log priority.
 */
public class ConsoleLogAppender extends AppenderSkeleton {

    public ConsoleLogAppender(Layout layout) {
        setLayout(layout);
    }

    @Override
    protected void append(LoggingEvent event) {
        String message = layout != null ? layout.format(event) : String.valueOf(event.getMessage());
        // A layout that ignores throwables leaves the trace out of its output, so each line from
        // getThrowableStrRep is appended here, followed by a newline.
        if (layout == null || layout.ignoresThrowable()) {
            String[] throwableLines = event.getThrowableStrRep();
            if (throwableLines != null) {
                StringBuilder builder = new StringBuilder(message);
                for (String line : throwableLines) {
                    builder.append(line).append('\n');
                }
                message = builder.toString();
            }
        }
        Log.println(priorityOf(event.getLevel()), event.getLoggerName(), message);
    }

    /**
     * Thresholds are tested from highest down, so a level between two constants takes the lower
     * one. A level between INFO and WARN gives Log.INFO, and anything below DEBUG, such as TRACE,
     * gives VERBOSE.
     */
    private static int priorityOf(Level level) {
        int value = level.toInt();
        if (value >= Level.ERROR_INT) {
            return Log.ERROR;
        } else if (value >= Level.WARN_INT) {
            return Log.WARN;
        } else if (value >= Level.INFO_INT) {
            return Log.INFO;
        } else if (value >= Level.DEBUG_INT) {
            return Log.DEBUG;
        }
        return Log.VERBOSE;
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public boolean requiresLayout() {
        return true;
    }
}

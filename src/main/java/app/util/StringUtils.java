/*
 * Stateless static helpers. Several take a view together with the name of the expression it came
 * from, and they throw a NullPointerException carrying that name before touching the view.
 * buildTag together with newBuilder(String) makes the "$Name$" log tags.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ui.common.ResourceControl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small text helpers shared by every screen: log tags, builders, emptiness checks and a few
 * one-line view operations.
 */
public final class StringUtils {

    /**
     * Not meant to be instantiated; every member is static.
     */
    private StringUtils() {
    }

    /**
     * Appends the simple name of cls and the suffix to sb: with a "$" builder and "$" suffix this
     * gives tags such as "$ApiClient$".
     */
    public static String buildTag(Class<?> cls, StringBuilder sb, String suffix) {
        // sb is appended to, not copied, so reuse adds up: after newBuilder("$"),
        // buildTag(Foo.class, sb, "$") gives "$Foo$", and a second call on the same builder gives
        // "$Foo$Foo$".
        return sb.append(cls.getSimpleName()).append(suffix).toString();
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    /**
     * An empty builder for text that will be written into view; a missing view (named viewName in
     * the message) throws NullPointerException.
     */
    public static StringBuilder newBuilder(View view, String viewName) {
        if (view == null) {
            throw new NullPointerException(viewName + " must not be null");
        }
        // The view is only checked, never read.
        return new StringBuilder();
    }

    /**
     * The text of a view as a String; a missing view (named viewName in the message) throws
     * NullPointerException.
     */
    public static String textOf(TextView view, String viewName) {
        if (view == null) {
            throw new NullPointerException(viewName + " must not be null");
        }
        return view.getText().toString();
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence text) {
        // Whitespace counts as text, so " " is not empty.
        return text == null || text.length() == 0;
    }

    /**
     * The laid-out height of view, but at least minHeight pixels.
     */
    public static int measureTextHeight(TextView view, String viewName, int minHeight) {
        if (view == null) {
            throw new NullPointerException(viewName + " must not be null");
        }
        // getHeight() is 0 until the view has been laid out, so minHeight is returned then: height
        // 0 with minHeight 48 gives 48.
        return Math.max(view.getHeight(), minHeight);
    }

    /**
     * Sets the text colour of textView from a colour resource, resolved in the context of parent.
     */
    public static void applyTextColor(View parent, @ColorRes int colorRes, TextView textView) {
        // Neither parent nor textView is checked, so a null one throws NullPointerException here.
        textView.setTextColor(ContextCompat.getColor(parent.getContext(), colorRes));
    }

    public static void setTextResource(TextView view, String viewName, Context context, @StringRes int stringRes) {
        if (view == null) {
            throw new NullPointerException(viewName + " must not be null");
        }
        // The string is resolved through the given context, not the view's own.
        view.setText(context.getString(stringRes));
    }

    /**
     * Whether the resource control named by the string resource is switched on ("Y").
     */
    public static boolean isResourceEnabled(Fragment fragment, @StringRes int keyRes, String keyExpression,
                                            ResourceControl.ControlChecker checker) {
        // Fragment.getString needs the fragment attached to a context and throws
        // IllegalStateException otherwise; the key is then passed to checker, which decides.
        String key = fragment.getString(keyRes);
        if (key == null) {
            throw new NullPointerException(keyExpression + " must not be null");
        }
        return checker.isAllowed(key);
    }

    /**
     * Today formatted with the pattern, read as a number: with "yyyyMMdd" for example 20240315.
     */
    public static int todayAsInt(String pattern) {
        // Uses the device's default time zone. The formatted text must be digits that fit an int,
        // so "yyyyMMddHHmm" (for example 202403151230) throws NumberFormatException.
        return Integer.parseInt(new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date()));
    }

    /**
     * (a - b) * scale + offset; the scroller's viscous-fluid curve uses it to join its two halves.
     */
    public static float blend(float a, float b, float scale, float offset) {
        // For example blend(0.8f, 0.5f, 2f, 0.1f) is 0.3 * 2 + 0.1 = 0.7.
        return (a - b) * scale + offset;
    }

    /**
     * text followed by the number, for example "Position after change :3".
     */
    public static String concat(String text, int value) {
        // A negative value keeps its minus sign, as in "Offset :-3".
        return text + value;
    }
}

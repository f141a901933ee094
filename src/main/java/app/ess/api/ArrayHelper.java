/*
 * Stateless static helpers, each a thin wrapper over one JDK or library call. None of them keeps
 * anything between calls.
 */
package app.ess.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

/**
 * Small conversions used by the calendar, popup and login screens.
 */
public class ArrayHelper {

    /**
     * The month holding the date, used as a scroll bound of the calendar.
     */
    @NonNull
    public static YearMonth toBound(@NonNull LocalDate date) {
        // Drops the day, so every date in a month gives an equal YearMonth bound.
        return YearMonth.from(date);
    }

    /**
     * A new modifiable list with the array's elements in order.
     */
    @NonNull
    public static <T> List<T> toList(@NonNull T[] array) {
        // Arrays.asList is a fixed-size view backed by the array. Copying it into an ArrayList
        // makes the result resizable and independent of later writes to the array.
        return new ArrayList<>(Arrays.asList(array));
    }

    /**
     * The first character; an empty text throws NoSuchElementException.
     */
    public static char initialOf(@NonNull String text) {
        // The check comes first so an empty text fails with this exception rather than the
        // StringIndexOutOfBoundsException that charAt(0) would throw.
        if (text.isEmpty()) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        return text.charAt(0);
    }

    /**
     * True when the device has fingerprint hardware; enrolment is not checked here.
     */
    public static boolean hasFingerprintSupport(@NonNull Context context) {
        return FingerprintManagerCompat.from(context).isHardwareDetected();
    }
}

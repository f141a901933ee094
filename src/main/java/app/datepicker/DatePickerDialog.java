/*
 * Builds a date dialog from a layout and three CustomNumberPicker wheels, set up through setters
 * that must run before the dialog is first shown, because onCreate reads every field once.
 * onCreate sizes the window, sets the texts, and ties each button and arrow to a
 * NumberPickerClickListener by action code. It then seeds day, month and year through readDate and
 * sets up the wheels. The wheel listeners and the click listener are handed this dialog and share
 * its public fields as working state.
 */
package app.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.dialog.ColorRes;
import app.dialog.DimenRes2;
import app.dialog.LayoutIds;
import app.dialog.StyleRes;
import app.dialog.ViewIds;
import unnamed.NumberPickerClickListener;

/**
 * Picks a date on three wheels: day (picker_one), month (picker_two) and year (picker_three).
 * The date set with setDate is read with the input format; the picked one is written with the
 * output format into selectedDate. OK hands it to the OK listener, the save icon to the date
 * select listener (and closes), Skip to the skip listener; Cancel closes, telling the dismiss
 * listener.
 */
public class DatePickerDialog extends Dialog {

    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }

    public interface OnOkClickListener {
        void onOkClick(Dialog dialog, View view, String outputDate);
    }

    public interface OnDismissListener {
        void onDismiss(Dialog dialog);
    }

    public interface OnSkipClickListener {
        void onSkipClick(Dialog dialog, View view, String outputDate);
    }

    /**
     * A starting year Y gives a year wheel from Y - 100 to Y + 100, which is 201 values.
     */
    private static final int YEARS_EACH_SIDE = 100;

    /**
     * OK and Skip start with a DateDismissListener and a DateAcceptListener, so they have a
     * listener even when none is set; the date-select and dismiss listeners start null.
     */
    private OnOkClickListener okListener = new DateDismissListener();
    private OnDateSelectedListener dateSelectListener;
    private OnSkipClickListener skipListener = new DateAcceptListener();
    private OnDismissListener dismissListener;

    private String okText = "Ok";
    private String cancelText = "Cancel";
    /**
     * Null, the default, hides the Skip button and its divider; any other value, even an empty
     * one, shows it.
     */
    private String skipText;
    private String dialogTitle = "Date";
    private boolean titleVisible = true;
    private boolean showArrows;
    private boolean mandatory;
    /**
     * inputFormat must match the text given to setDate, and outputFormat shapes selectedDate. Both
     * are SimpleDateFormat patterns read with the default locale.
     */
    private String inputFormat = "dd/MM/yyyy";
    private String outputFormat = "dd/MM/yyyy";
    private String date;
    private String selectedDate = "";

    // The wheels' state, kept up to date by DateFieldListener, MonthFieldListener and YearFieldListener
    public String[] monthNames = new DateFormatSymbols(Locale.getDefault()).getMonths();
    /**
     * month is zero-based like Calendar.MONTH (0 is January). year is what updateDayRange reads,
     * so it must hold the wanted year before the day range is recomputed.
     */
    public int day;
    public int month;
    public int year;
    public int selectedDay;
    public String selectedDayText;
    public int lastPickedMonth;
    public int lastPickedYear;
    public String pickerFormat = "";
    public CustomNumberPicker activePicker;

    public DatePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(LayoutIds.date_picker_dialog);

        Window window = getWindow();
        if (window != null) {
            // Sets the custom animation style and a half dim behind the dialog; the transparent
            // window means only the layout's own background is drawn.
            window.getAttributes().windowAnimations = StyleRes.DialogAnimation;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The back key and outside touches do not cancel the dialog.
        setCancelable(false);

        // Screen width less 32dp, half the screen height, as the time picker
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        LinearLayout container = findViewById(ViewIds.datePickerContainer);
        // densityDpi / 160 is pixels per dp: at 480 dpi, 32 dp is 96 px, so a 1080 px wide screen
        // gives 984 px.
        container.getLayoutParams().width = (int) (metrics.widthPixels - metrics.densityDpi / 160f * 32);
        container.getLayoutParams().height = metrics.heightPixels / 2;

        TextView titleTV = findViewById(ViewIds.datePickerDialogTitleTV);
        titleTV.setText(dialogTitle);
        titleTV.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        if (!mandatory) {
            findViewById(ViewIds.datePickerDialogMandatoryIv).setVisibility(View.GONE);
        }
        TextView cancelTV = findViewById(ViewIds.cancel_tv);
        cancelTV.setText(cancelText);
        TextView okTV = findViewById(ViewIds.ok_tv);
        okTV.setText(okText);
        TextView skipTV = findViewById(ViewIds.skip_tv);
        if (skipText == null) {
            skipTV.setVisibility(View.GONE);
            findViewById(ViewIds.verticalDivider).setVisibility(View.GONE);
        } else {
            skipTV.setText(skipText);
        }

        // Cancel, OK, Skip and save get codes 2, 1, 3 and 4, and the arrows get 5 to 9 and 0.
        // NumberPickerClickListener acts on the code, so each code must stay paired with its view.
        cancelTV.setOnClickListener(new NumberPickerClickListener(2, this));
        okTV.setOnClickListener(new NumberPickerClickListener(1, this));
        skipTV.setOnClickListener(new NumberPickerClickListener(3, this));
        findViewById(ViewIds.saveImageView).setOnClickListener(new NumberPickerClickListener(4, this));

        setArrow(ViewIds.incrementDay, 5);
        setArrow(ViewIds.decrementDay, 6);
        setArrow(ViewIds.incrementMonth, 7);
        setArrow(ViewIds.decrementMonth, 8);
        setArrow(ViewIds.incrementYear, 9);
        setArrow(ViewIds.decrementYear, 0);

        // This must run before the wheels are set, since their ranges and values come from the
        // fields it fills.
        readDate();
        CustomNumberPicker dayPicker = findViewById(ViewIds.picker_one);
        CustomNumberPicker monthPicker = findViewById(ViewIds.picker_two);
        CustomNumberPicker yearPicker = findViewById(ViewIds.picker_three);

        // A 0 to 11 range matches Calendar.MONTH, so the wheel value goes straight into Calendar
        // calls.
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setValue(month);
        yearPicker.setMinValue(year - YEARS_EACH_SIDE);
        yearPicker.setMaxValue(year + YEARS_EACH_SIDE);
        yearPicker.setValue(year);
        // The day range is set before its value so the value lies inside it; month index 1 gives
        // 28 days, or 29 in a leap year.
        updateDayRange(dayPicker, month);
        dayPicker.setValue(day);
        stylePicker(dayPicker);
        stylePicker(monthPicker);
        stylePicker(yearPicker);
        activePicker = dayPicker;

        // Day 5, month index 2 and year Y give "5/3/Y": the month is written one higher, because
        // "M" counts from 1.
        pickerFormat = day + "/" + (month + 1) + "/" + year;
        selectedDate = formatDate(pickerFormat, outputFormat);

        // The day listener is given the month and day wheels; the month and year listeners are
        // given all three.
        dayPicker.setOnValueChangedListener(new DateFieldListener(this, monthPicker, dayPicker));
        monthPicker.setOnValueChangedListener(new MonthFieldListener(this, monthPicker, dayPicker, yearPicker));
        yearPicker.setOnValueChangedListener(new YearFieldListener(this, monthPicker, dayPicker, yearPicker));
    }

    /** An arrow above or below a wheel, shown with showArrows; action as in NumberPickerClickListener. */
    private void setArrow(int id, int action) {
        ImageView arrow = findViewById(id);
        arrow.setVisibility(showArrows ? View.VISIBLE : View.GONE);
        arrow.setOnClickListener(new NumberPickerClickListener(action, this));
    }

    /** day, month and year from the date set, or today when there is none or it cannot be read. */
    private void readDate() {
        // Starts at the current time, which stays as the fallback when date is null, empty or
        // unreadable.
        Calendar calendar = Calendar.getInstance();
        try {
            if (date != null && !date.isEmpty()) {
                // SimpleDateFormat is lenient by default, so a day past the month's end, such as
                // 31 in month 02, rolls into the next month instead of failing.
                Date parsed = new SimpleDateFormat(inputFormat, Locale.getDefault()).parse(date);
                if (parsed != null) {
                    calendar.setTime(parsed);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        selectedDay = day;
        selectedDayText = String.valueOf(day);
        lastPickedMonth = month;
        lastPickedYear = year;
    }

    /**
     * Gives all three wheels the same look: five visible rows, wrapping at both ends, and one size
     * for selected and other text.
     */
    private void stylePicker(CustomNumberPicker picker) {
        picker.setDividerColor(ContextCompat.getColor(getContext(), ColorRes.divider_grey));
        picker.setSelectedTextColor(ContextCompat.getColor(getContext(), ColorRes.selected_text_color));
        picker.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_grey));
        picker.setSelectedTextSize(getContext().getResources().getDimension(DimenRes2.selected_text_size));
        picker.setTextSize(getContext().getResources().getDimension(DimenRes2.selected_text_size));
        picker.setWheelItemCount(5);
        picker.setWrapSelectorWheel(true);
    }

    /** Writes a "d/M/yyyy" date in the given pattern; an unreadable one gives "". */
    public String formatDate(String pickerFormat, String outputFormat) {
        // The parameters hide the fields of the same name, so only the arguments are used.
        // "d/M/yyyy" also reads padded input: with "dd/MM/yyyy", both "5/3/Y" and "05/03/Y" give
        // "05/03/Y".
        try {
            Date parsed = new SimpleDateFormat("d/M/yyyy", Locale.getDefault()).parse(pickerFormat);
            return new SimpleDateFormat(outputFormat, Locale.getDefault()).format(parsed);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Lets the day picker run from 1 to the length of the given month (0 to 11) of the year picked. */
    public void updateDayRange(CustomNumberPicker picker, int month) {
        // clear() drops the time fields, and day 1 is used so that no day number can roll the
        // month over. The year comes from the year field, not from the picker.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        picker.setMinValue(1);
        picker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Steps a picker by one value through its private changeValueByOne method, called by
     * reflection, so the picker's listener hears of the change.
     */
    public void changePickerValue(CustomNumberPicker picker, boolean increment) {
        try {
            // getDeclaredMethod looks only at the picker's own runtime class, not its
            // superclasses. If no such method is found or the call fails, the error is only
            // printed.
            Method method = picker.getClass().getDeclaredMethod("changeValueByOne", Boolean.TYPE);
            method.setAccessible(true);
            method.invoke(picker, increment);
        } catch (NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public OnOkClickListener getOkListener() {
        return okListener;
    }

    public void setOkListener(OnOkClickListener okListener) {
        this.okListener = okListener;
    }

    public OnDateSelectedListener getDateSelectListener() {
        return dateSelectListener;
    }

    public void setDateSelectListener(OnDateSelectedListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public OnSkipClickListener getSkipListener() {
        return skipListener;
    }

    public void setSkipListener(OnSkipClickListener skipListener) {
        this.skipListener = skipListener;
    }

    public OnDismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public String getOkText() {
        return okText;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public String getSkipText() {
        return skipText;
    }

    public void setSkipText(String skipText) {
        this.skipText = skipText;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public boolean getTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public boolean getShowArrows() {
        return showArrows;
    }

    /**
     * Arrows start hidden; true shows all six.
     */
    public void setShowArrows(boolean showArrows) {
        this.showArrows = showArrows;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * This only shows the mandatory icon in onCreate; nothing in this class checks that a date was
     * picked.
     */
    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getInputFormat() {
        return inputFormat;
    }

    public void setInputFormat(String inputFormat) {
        this.inputFormat = inputFormat;
    }

    public String getOutputFormat() {
        return outputFormat;
    }

    public void setOutputFormat(String outputFormat) {
        this.outputFormat = outputFormat;
    }

    public String getDate() {
        return date;
    }

    /** The date shown when the dialog opens, in the input format; null or unreadable shows today. */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Before onCreate this is "" unless setSelectedDate was called. After onCreate it holds the
     * starting date in the output format, or "" if that formatting failed.
     */
    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }
}

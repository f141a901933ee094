/*
 * Base popup whose frame settings live in plain fields and reach the views only through
 * updateFrame, which every setter calls, so a change shows at once whether or not the popup is
 * visible. The constructor inflates the layout and wires default close handlers, so subclasses can
 * look up views right after super. Subclasses override refresh: they call super to clear the
 * content container and reapply the frame, then inflate their own view and pass it to addContent.
 * onCreate runs refresh on first show, so content is rebuilt then from the stored values.
 */
package app.popup.note;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.ui.ids.ViewIds;
import com.reflexisinc.reflexisess43.R;

/**
 * Popup frame: a title bar with a corner icon, the content that subclasses add in refresh, and a
 * negative and a positive button. The frame is built at construction, so every setter may be used
 * before or after show; refresh runs again when the popup is first shown.
 */
public class BasePopupDialog extends Dialog implements ShowablePopup {

    /**
     * Share of the screen height a FIXED popup takes.
     */
    private static final float FIXED_HEIGHT_RATIO = 0.75f;

    /**
     * The defaults give an untitled popup with a visible corner icon, both buttons and no
     * mandatory mark.
     */
    private String dialogTitle = "";
    private boolean cornerVisible = true;
    @DrawableRes
    private int cornerIcon = R.drawable.ic_close_black_24dp;
    /**
     * DYNAMIC wraps the content height; applySize turns each value into window dimensions.
     */
    private PopupSize size = PopupSize.DYNAMIC;
    /**
     * Both button texts are filled from the ok and cancel string resources in the constructor.
     */
    private String positiveText;
    private String negativeText;
    private boolean positiveButtonVisible = true;
    private boolean negativeButtonVisible = true;
    /**
     * When true, updateFrame shows the ivMandatory mark by the title.
     */
    private boolean mandatory = false;

    public BasePopupDialog(@NonNull Context context) {
        super(context);
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_popup_dialog);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        positiveText = context.getString(R.string.ok);
        negativeText = context.getString(R.string.cancel);
        // Until a caller sets its own listeners, the negative button and the corner icon close
        // the popup.
        findViewById(ViewIds.tvButtonNegative).setOnClickListener(new CloseClickListener(this));
        findViewById(ViewIds.ivCorner).setOnClickListener(new CloseClickListener(this));
        // Pushes the defaults to the views now, so the frame is right before show and before any
        // setter runs.
        updateFrame();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because refresh clears the container, views passed to addContent before the first show
        // are removed here; lasting content belongs in a refresh override.
        refresh();
    }

    /**
     * Empties the content and applies the frame settings again; subclasses call this first and
     * then add their content.
     */
    public void refresh() {
        LinearLayout container = findViewById(ViewIds.llDialogContainer);
        // Clearing first keeps repeated refresh calls from stacking copies of the content.
        container.removeAllViews();
        updateFrame();
    }

    public void addContent(@NonNull View view) {
        LinearLayout container = findViewById(ViewIds.llDialogContainer);
        // Appends after any content already there; nothing is cleared.
        container.addView(view);
    }

    /**
     * Writes every frame field to its view on each call, so the order in which setters are called
     * does not matter.
     */
    private void updateFrame() {
        TextView title = findViewById(ViewIds.tvDialogTitle);
        title.setText(dialogTitle);
        findViewById(ViewIds.ivMandatory).setVisibility(mandatory ? View.VISIBLE : View.GONE);

        ImageView corner = findViewById(ViewIds.ivCorner);
        corner.setImageResource(cornerIcon);
        // INVISIBLE, unlike GONE, keeps the corner icon's space in the layout when it is hidden.
        corner.setVisibility(cornerVisible ? View.VISIBLE : View.INVISIBLE);

        TextView positive = findViewById(ViewIds.tvButtonPositive);
        positive.setText(positiveText);
        positive.setVisibility(positiveButtonVisible ? View.VISIBLE : View.GONE);
        TextView negative = findViewById(ViewIds.tvButtonNegative);
        negative.setText(negativeText);
        negative.setVisibility(negativeButtonVisible ? View.VISIBLE : View.GONE);
        // The divider shows only when both buttons do; hiding either one also hides it.
        findViewById(ViewIds.vButtonDivider).setVisibility(
                positiveButtonVisible && negativeButtonVisible ? View.VISIBLE : View.GONE);

        // Size is reapplied on every frame update, so setSize takes effect at once.
        applySize();
    }

    private void applySize() {
        Window window = getWindow();
        // With no window there is nothing to size; the size is set again on the next frame update.
        if (window == null) {
            return;
        }
        if (size == PopupSize.FULL_SCREEN) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (size == PopupSize.FIXED) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            // Width fills the screen and height is FIXED_HEIGHT_RATIO of the display height, e.g.
            // 2000 px gives 1500 px; the int cast drops any fraction.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (metrics.heightPixels * FIXED_HEIGHT_RATIO));
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    /**
     * Every setter stores its value, then redraws the whole frame through updateFrame.
     */
    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
        updateFrame();
    }

    public boolean isCornerVisible() {
        return cornerVisible;
    }

    public void setCornerVisible(boolean cornerVisible) {
        this.cornerVisible = cornerVisible;
        updateFrame();
    }

    public int getCornerIcon() {
        return cornerIcon;
    }

    public void setCornerIcon(@DrawableRes int cornerIcon) {
        this.cornerIcon = cornerIcon;
        updateFrame();
    }

    public PopupSize getSize() {
        return size;
    }

    public void setSize(PopupSize size) {
        this.size = size;
        updateFrame();
    }

    public String getPositiveText() {
        return positiveText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        updateFrame();
    }

    public String getNegativeText() {
        return negativeText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        updateFrame();
    }

    public boolean isPositiveButtonVisible() {
        return positiveButtonVisible;
    }

    public void setPositiveButtonVisible(boolean positiveButtonVisible) {
        this.positiveButtonVisible = positiveButtonVisible;
        updateFrame();
    }

    public boolean isNegativeButtonVisible() {
        return negativeButtonVisible;
    }

    public void setNegativeButtonVisible(boolean negativeButtonVisible) {
        this.negativeButtonVisible = negativeButtonVisible;
        updateFrame();
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
        updateFrame();
    }

    /**
     * Closes the popup it was made for.
     */
    static final class CloseClickListener implements View.OnClickListener {
        /**
         * Holds the dialog rather than a view, so one listener type serves both the negative
         * button and the corner icon.
         */
        private final Dialog dialog;

        CloseClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // dismiss, not cancel, is called, so a cancel listener on the popup is not triggered.
            dialog.dismiss();
        }
    }
}

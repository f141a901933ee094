/*
 * Backs the option buttons of the shift swap dialog. Ids 0 and 1 act as a two-choice radio group
 * that sets the ready flag, swaps the two icons and hides the error text. Id 2 closes the dialog,
 * and id 3 opens the next popup chosen by the ready flag. That flag is the only state id 3 reads,
 * so the popup it opens follows whichever radio id was clicked last.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.ids.ViewIds;
import app.norsalin.ShiftSwapDialog;
import app.norsalin.SwapAssociateSelectionPopup;
import app.norsalin.SwapShiftPopup;

import com.reflexisinc.reflexisess43.R;

import kotlin.jvm.internal.Intrinsics;

public final class RadioOptionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public RadioOptionClickListener(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            // Turns the checkMarkInd option on and checkMarkAll off, then sets ready to true.
            // Visibility 8 is View.GONE, which removes the error text from the layout.
            case 0:
                ((ImageView) ((ShiftSwapDialog) this.target).findViewById(ViewIds.checkMarkInd)).setImageDrawable(ContextCompat.getDrawable(((ShiftSwapDialog) this.target).getContext(), R.drawable.ic_radio_on));
                ((ImageView) ((ShiftSwapDialog) this.target).findViewById(ViewIds.checkMarkAll)).setImageDrawable(ContextCompat.getDrawable(((ShiftSwapDialog) this.target).getContext(), R.drawable.ic_radio_off));
                ((ShiftSwapDialog) this.target).setReady(true);
                TextView errorTV = (TextView) ((ShiftSwapDialog) this.target).findViewById(ViewIds.errorTV);
                Intrinsics.checkExpressionValueIsNotNull(errorTV, "errorTV");
                errorTV.setVisibility(8);
                return;
            // Mirror of id 0: checkMarkAll is turned on, checkMarkInd off, and ready is set to
            // false.
            case 1:
                ((ImageView) ((ShiftSwapDialog) this.target).findViewById(ViewIds.checkMarkInd)).setImageDrawable(ContextCompat.getDrawable(((ShiftSwapDialog) this.target).getContext(), R.drawable.ic_radio_off));
                ((ImageView) ((ShiftSwapDialog) this.target).findViewById(ViewIds.checkMarkAll)).setImageDrawable(ContextCompat.getDrawable(((ShiftSwapDialog) this.target).getContext(), R.drawable.ic_radio_on));
                ((ShiftSwapDialog) this.target).setReady(false);
                TextView errorTV2 = (TextView) ((ShiftSwapDialog) this.target).findViewById(ViewIds.errorTV);
                Intrinsics.checkExpressionValueIsNotNull(errorTV2, "errorTV");
                errorTV2.setVisibility(8);
                return;
            case 2:
                ((ShiftSwapDialog) this.target).dismiss();
                return;
            case 3:
                // When ready is true, SwapAssociateSelectionPopup opens with null as its fourth
                // argument; when false, SwapShiftPopup opens. Both receive the dialog itself, its
                // data, the stored parent context and the callback. hide is used rather than
                // dismiss, so the dialog is not dismissed and can be shown again.
                if (((ShiftSwapDialog) this.target).getReady()) {
                    ShiftSwapDialog shiftSwapDialog = (ShiftSwapDialog) this.target;
                    new SwapAssociateSelectionPopup(shiftSwapDialog, shiftSwapDialog.getData(), ((ShiftSwapDialog) this.target).getPContext(), null, ((ShiftSwapDialog) this.target).getCallback()).show();
                    ((ShiftSwapDialog) this.target).hide();
                    return;
                }
                ShiftSwapDialog shiftSwapDialog2 = (ShiftSwapDialog) this.target;
                new SwapShiftPopup(shiftSwapDialog2, shiftSwapDialog2.getData(), ((ShiftSwapDialog) this.target).getPContext(), ((ShiftSwapDialog) this.target).getCallback()).show();
                ((ShiftSwapDialog) this.target).hide();
                return;
            default:
                throw null;
        }
    }
}

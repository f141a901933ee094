/*
 * Handles cancellation of the date picker shown by the chat date-picker activity. It closes the
 * picker, returns an OK result with an empty MESSAGE extra and finishes the activity. The kind
 * chosen at construction decides whether a default SELECTED_OPTION is also returned.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.valmeza.android.rws.ess.chatbot.ESSChatDatePickerActivity;

public final class ChatDatePickerCancelListener implements DialogInterface.OnCancelListener {
    public final Object activity;
    /**
     * Selects the branch in onCancel: 0 returns only the empty message, and 1 also returns the
     * activity's default option. Any other value throws a NullPointerException.
     */
    public final int kind;
    public final Object datePicker;

    public ChatDatePickerCancelListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.activity = obj;
        this.datePicker = obj2;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                ((MaterialDatePicker) this.datePicker).dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("MESSAGE", "");
                Intent intent = new Intent();
                // The result code -1 is Activity.RESULT_OK, so the caller receives a cancel as a
                // normal completion with no text.
                intent.putExtras(bundle);
                ((ESSChatDatePickerActivity) this.activity).setResult(-1, intent);
                ((ESSChatDatePickerActivity) this.activity).finish();
                return;
            case 1:
                ((MaterialDatePicker) this.datePicker).dismiss();
                Bundle bundle2 = new Bundle();
                bundle2.putString("MESSAGE", "");
                bundle2.putSerializable("SELECTED_OPTION", ESSChatDatePickerActivity.Companion.getDefaultOption());
                Intent intent2 = new Intent();
                intent2.putExtras(bundle2);
                ((ESSChatDatePickerActivity) this.activity).setResult(-1, intent2);
                ((ESSChatDatePickerActivity) this.activity).finish();
                return;
            default:
                throw null;
        }
    }
}

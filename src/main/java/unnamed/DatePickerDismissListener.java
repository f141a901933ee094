/*
 * Ends an ESSChatDatePickerActivity when its dialog is dismissed. The activity returns result -1
 * (RESULT_OK) with an intent whose extras carry an empty MESSAGE string. The type picks between
 * two variants of that result.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.valmeza.android.rws.ess.chatbot.ESSChatDatePickerActivity;

public final class DatePickerDismissListener implements DialogInterface.OnDismissListener {
    // selects the action run by this listener
    public final int type;
    public final Object target;

    public DatePickerDismissListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        switch (type) {
            case 0:
                // Any dismissal, even one with no date chosen, reports RESULT_OK with an empty
                // MESSAGE, so the caller cannot tell it from a completed pick by the result code.
                Bundle bundle = new Bundle();
                bundle.putString("MESSAGE", "");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                ((ESSChatDatePickerActivity) target).setResult(-1, intent);
                ((ESSChatDatePickerActivity) target).finish();
                break;
            // Type 1 builds the same empty MESSAGE and finishes the same way as type 0, and also
            // uses the option held by the companion.
            case 1:
                Bundle bundle2 = new Bundle();
                bundle2.putString("MESSAGE", "");
                Intent intent2 = new Intent();
                intent2.putExtras(bundle2);
                bundle2.putSerializable("SELECTED_OPTION", ESSChatDatePickerActivity.Companion.getSelectedOption());
                ((ESSChatDatePickerActivity) target).setResult(-1, intent2);
                ((ESSChatDatePickerActivity) target).finish();

                break;
            default:
                throw null;
        }
    }
}

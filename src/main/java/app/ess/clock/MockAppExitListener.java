/*
 * Click handler for a dialog button. It closes the activity with result code 1 and a MOCKAPP_CHECK
 * extra set to true, and it ignores which button was pressed.
 */
package app.ess.clock;

import android.content.DialogInterface;
import android.content.Intent;

import com.valmeza.android.rws.ess.home.ESSLocationActivity;

public class MockAppExitListener implements DialogInterface.OnClickListener {

    public final ESSLocationActivity activity;

    public MockAppExitListener(ESSLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent data = new Intent();
        data.putExtra("MOCKAPP_CHECK", true);
        activity.setResult(1, data);
        activity.finish();
    }

}

/*
 * Handles clicks on an ESSCoverFilterActivity, with the type choosing the action. Types 0 and 1
 * clear one of two filter button lists and leave the screen open. Types 2 to 4 finish the activity
 * with a result code for the caller: 1000 with a default filter, or 1001 with no data.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.ui.ids.ViewIds;
import com.valmeza.android.rws.ess.norsalin.ESSCoverFilterActivity;
import com.valmeza.android.rws.ess.util.RUIFilterBtnList;

public final class CoverFilterClickListener implements View.OnClickListener {
    // selects the action run by this listener
    public final int type;
    public final Object target;

    public CoverFilterClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            // Clearing only unchecks the buttons of the list; no result is set and the activity is
            // not finished here.
            case 0:
                RUIFilterBtnList filterList = (RUIFilterBtnList) ((ESSCoverFilterActivity) target).findViewById(ViewIds.filterList);
                filterList.uncheckAll();
                break;
            case 1:
                RUIFilterBtnList respondedFilterList = (RUIFilterBtnList) ((ESSCoverFilterActivity) target).findViewById(ViewIds.respondedFilterList);
                respondedFilterList.uncheckAll();
                break;
            case 2:
                Intent intent = new Intent();
                // Returns the default filter (everything shown, no day) with result code 1000, so
                // the caller can tell a reset from a cancel.
                intent.putExtra("filter", new ESSCoverFilterActivity.FilterObj(true, true, true, true, true, true, ""));
                ((ESSCoverFilterActivity) target).setResult(1000, intent);
                ((ESSCoverFilterActivity) target).finish();
                break;
            // Types 3 and 4 behave identically: result 1001 with no intent, so the caller gets no
            // filter extra to read.
            case 3:
                ((ESSCoverFilterActivity) target).setResult(1001);
                ((ESSCoverFilterActivity) target).finish();
                break;
            case 4:
                ((ESSCoverFilterActivity) target).setResult(1001);
                ((ESSCoverFilterActivity) target).finish();
                break;
            default:
                // Any type outside 0 to 4 throws a NullPointerException when clicked.
                throw null;
        }
    }
}

/*
 * Checks the cover filter choices and returns them to the calling screen. If neither response
 * button is checked, or no shift type and no parent button is checked, it shows a timed dialog and
 * the screen stays open. Otherwise it packs the checked states into a FilterObj. It returns that
 * object under the "filter" extra with result code 1000 and finishes the activity.
 */
package app.norsalin

import android.content.Intent
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.norsalin.ESSCoverFilterActivity
import com.valmeza.android.rws.ess.util.RUIFilterBtnList
import com.reflexisinc.reflexisess43.R

class FilterSubmitListener(private val activity: ESSCoverFilterActivity,
                           private val approvedButtons: List<RUIFilterBtnList.FilterButton>,
                           private val shiftButtons: List<RUIFilterBtnList.FilterButton>) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!approvedButtons[0].checked && !approvedButtons[1].checked) {
            val dialog = TimedDialog(activity)
            dialog.setTitleText(R.string.R_1000000002072)
            dialog.type = 1
            dialog.setMessageText(R.string.R_1000000002808)
            dialog.show()
            return
        }
        // A checked parent button counts as a selection on its own. With no parent, all four
        // children must be considered, and none checked blocks submission.
        if (!shiftButtons[0].checked && !shiftButtons[1].checked && !shiftButtons[2].checked && !shiftButtons[3].checked && shiftButtons[0].parentButton?.checked != true) {
            val dialog = TimedDialog(activity)
            dialog.setTitleText(R.string.R_1000000002072)
            dialog.type = 1
            dialog.setMessageText(R.string.R_1000000002809)
            dialog.show()
            return
        }
        val responded = approvedButtons[0].checked
        val nonResponded = approvedButtons[1].checked
        // shiftButtons are read in the order open, swap, advertised, extra. FilterObj takes them
        // as open, extra, adv, swap.
        val open = shiftButtons[0].checked
        val swap = shiftButtons[1].checked
        val adv = shiftButtons[2].checked
        val exShift = shiftButtons[3].checked
        val result = ESSCoverFilterActivity.FilterObj(responded,
                nonResponded, open, exShift, adv, swap)
        // A checked parent turns on all four types, whatever the child buttons say.
        if (shiftButtons[0].parentButton?.checked == true) {
            result.showOpen = true
            result.showSwap = true
            result.showAdv = true
            result.showExtra = true
        }
        val data = Intent()
        data.putExtra("filter", result)
        // The caller must match result code 1000 and the "filter" key to read the choice.
        activity.setResult(1000, data)
        activity.finish()
    }

}

/*
 * Click handler that toggles one filter button and unchecks its parent, if it has one, whatever
 * the new state is.
 */
package app.ui.common

import android.view.View
import app.norsalin.FilterApplyListener
import com.valmeza.android.rws.ess.util.RUIFilterBtnList

class FilterButtonClickListener(private val filterButton: RUIFilterBtnList.FilterButton) : View.OnClickListener {
    override fun onClick(v: View?) {
        filterButton.setChecked(!filterButton.checked)
        if (filterButton.parentButton != null) {
            filterButton.parentButton?.setChecked(false)
        }
        // A non-null listener must be a FilterApplyListener, or the cast throws.
        if (filterButton.listener != null) (filterButton.listener as FilterApplyListener).updateCounts()
    }

}

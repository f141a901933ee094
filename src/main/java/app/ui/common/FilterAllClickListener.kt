/*
 * Click handler for the All filter button that toggles it and, once it is checked, unchecks each
 * listed button.
 */
package app.ui.common

import android.view.View
import app.norsalin.FilterApplyListener
import com.valmeza.android.rws.ess.util.RUIFilterBtnList

class FilterAllClickListener(private val filterList: RUIFilterBtnList, private val buttons: List<RUIFilterBtnList.FilterButton>, private val callback: RUIFilterBtnList.OnItemClickListener?) : View.OnClickListener {
    /**
     * A non-null callback must be a FilterApplyListener, or the cast for the count refresh throws.
     */
    override fun onClick(v: View?) {
        //deselect all buttons if clicked "All" button
        filterList.allBtn.setChecked(!filterList.allBtn.checked)
        if (filterList.allBtn.checked) buttons.forEach { it.setChecked(false) }
        (callback as FilterApplyListener?)?.updateCounts()
    }
}

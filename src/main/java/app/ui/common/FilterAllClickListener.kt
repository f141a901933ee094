package app.ui.common

import android.view.View
import app.norsalin.FilterApplyListener
import com.valmeza.android.rws.ess.util.RUIFilterBtnList

class FilterAllClickListener(private val filterList: RUIFilterBtnList, private val buttons: MutableList<RUIFilterBtnList.FilterButton>, private val callback: RUIFilterBtnList.OnItemClickListener?) : View.OnClickListener {
    override fun onClick(v: View?) {
        //deselect all buttons if clicked "All" button
        RUIFilterBtnList.getAllBtn(filterList).isChecked = !RUIFilterBtnList.getAllBtn(filterList).isChecked
        if (RUIFilterBtnList.getAllBtn(filterList).isChecked) buttons.forEach { it.isChecked = false }
        (callback as FilterApplyListener?)?.applyFilter()
    }
}

package app.ui.common

import android.view.View
import app.norsalin.FilterApplyListener
import com.valmeza.android.rws.ess.util.RUIFilterBtnList

class FilterAllClickListener(private val filterList: RUIFilterBtnList, private val buttons: MutableList<RUIFilterBtnList.FilterButton>, private val callback: RUIFilterBtnList.OnItemClickListener?) : View.OnClickListener {
    override fun onClick(v: View?) {
        //deselect all buttons if clicked "All" button
        RUIFilterBtnList.getAllBtn(filterList).setChecked(!RUIFilterBtnList.getAllBtn(filterList).checked)
        if (RUIFilterBtnList.getAllBtn(filterList).checked) buttons.forEach { it.setChecked(false) }
        (callback as FilterApplyListener?)?.applyFilter()
    }
}

/*
 * When one type row in the filter list changes, stores that item in the type filter map under its
 * title, replacing any earlier item with that title. It then calls setDefaultSelection with false.
 */
package app.ess.request.ui

import app.request.adapter.RequestFilterAdapter
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

class TypeFilterSelectListener(val presenter: FilterClickListener) : RequestFilterAdapter.OnFilterChangeListener {
    override fun onFilterChanged(
        position: Int,
        aTitle: ESSRequestFilterActivity.FilterItem,
    ) {
        ESSRequestFilterActivity.getTypeFilterMap(presenter.activity).put(aTitle.title, aTitle)
        ESSRequestFilterActivity.setDefaultSelection(presenter.activity, false)
    }
}

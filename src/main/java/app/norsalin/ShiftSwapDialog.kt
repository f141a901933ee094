/*
 * Popup for choosing how to swap one shift, built on BasePopupDialog. Each refresh adds the swap
 * layout, then sets the title, button texts, fixed size and error text. The two option rows and
 * both buttons all share RadioOptionClickListener, each with its own index from 0 to 3 and this
 * dialog passed in. The shift data and result callback are held as public properties for use
 * outside this class.
 */
package app.norsalin

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import unnamed.RadioOptionClickListener
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.reflexisinc.reflexisess43.R

class ShiftSwapDialog(
    val pContext: Context,
    val data: ESSShiftDetailData,
    val callback: ResultCallback<ESSPostShiftRequestMetaObject>
) : BasePopupDialog(pContext) {
    var ready = true

    override fun refresh() {
        // Calls the base refresh before adding content, so the inflated layout's views exist when
        // the findViewById calls below run.
        super.refresh()
        addContent(LayoutInflater.from(context).inflate(R.layout.norsalin_swap_shift_with_dialog, null, false))
        setDialogTitle(context.getString(R.string.R_1000000002622))
        setCornerVisible(false)
        setPositiveText(context.getString(R.string.R_1000000002151))
        setNegativeText(context.getString(R.string.R_1000000002095))
        setSize(PopupSize.FIXED)

        findViewById<TextView>(ViewIds.errorTV).text = context.getString(R.string.R_1000000002621)

        // Indices 0 and 1 are the individual and all options, while 2 and 3 are the negative and
        // positive buttons.
        findViewById<LinearLayout>(ViewIds.indLL).setOnClickListener(
            RadioOptionClickListener(0, this)
        )
        findViewById<LinearLayout>(ViewIds.allLL).setOnClickListener(
            RadioOptionClickListener(1, this)
        )
        findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener(
            RadioOptionClickListener(2, this)
        )
        findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener(
            RadioOptionClickListener(3, this)
        )
    }
}

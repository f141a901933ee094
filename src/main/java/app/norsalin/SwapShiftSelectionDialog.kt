/*
 * Popup for picking a shift to swap. Each refresh inflates the selection layout and sets the
 * title, the buttons and the error text. It then requests trade details for the shift and the
 * stored associate, and hands the reply to ShiftListWithNoDataCallback. The corner icon and the
 * negative button share one listener type, told apart by the codes 0 and 1.
 */
package app.norsalin

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.network.ApiClient
import app.popup.note.BasePopupDialog
import app.ess.api.EssApiService
import app.config.CalendarSettings
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.ReopenDialogClickListener

class SwapShiftSelectionDialog(val prevPopup: BasePopupDialog, val data: ESSShiftDetailData,
                               val shiftIndex: Int, val handler: ServiceCallHandler,
                               val parentContext: Context, val callback: ResultCallback<ESSPostShiftRequestMetaObject>) : BasePopupDialog(parentContext) {
    /**
     * Returns the weekday's position, from 1 to 7, in a week that starts on
     * CalendarSettings.firstDayOfWeek(), when that value is from 1 to 7. For example, if it
     * returns 2, a Sunday (DAY_OF_WEEK 1) gives 1 - 2 + 1 = 0, which wraps to 7.
     */
    fun getDayOfWeekIndex(daySKey: Int): Int {
        val firstDay = CalendarSettings.firstDayOfWeek()
        val mCal = Calendar.getInstance()
        // The key is parsed as yyyyMMdd in the default locale and time zone, and text that does
        // not parse makes parse throw a ParseException.
        val date: Date = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse("" + daySKey)
        mCal.time = date
        val index = mCal.get(Calendar.DAY_OF_WEEK) - firstDay + 1
        return if (index < 1) index + 7 else index
    }
    /**
     * super.refresh() runs first and the content is then added again, so each refresh inflates a
     * new layout and starts a new trade details request.
     */
    override fun refresh() {
        super.refresh()
        val view = LayoutInflater.from(context).inflate(R.layout.norsalin_swap_shift_selection_dialog, null, false)
        addContent(view)
        setDialogTitle(context.getString(R.string.R_1000000002590))
        setCornerVisible(true)
        setPositiveText(context.getString(R.string.R_1000000002151))
        setNegativeText(context.getString(R.string.R_1000000002591))

        findViewById<RecyclerView>(ViewIds.shiftsRV).layoutManager = LinearLayoutManager(context)

        findViewById<TextView>(ViewIds.errorTV).text = context.getString(R.string.R_1000000002636)

        // When no associate record is stored, person id 0 is sent instead.
        val mAssociateBasicDetails = GlobalPreferences.getInstance().getObject(AssociateBasicDetailsToken().type,
                GlobalPreferences.ASSOCIATE_BASIC_DETAIL) as ESSAssociateBasicDetails?
        ApiClient.createService(EssApiService::class.java).getAdvancedTradeDetails(data.genShiftId,
                mAssociateBasicDetails?.personId?:0, data.unitId,
                data.shiftSeqNo, shiftIndex).enqueue(ShiftListWithNoDataCallback(this, handler))

        findViewById<ImageView>(ViewIds.ivCorner).setOnClickListener(ReopenDialogClickListener(0, this))
        findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener(ReopenDialogClickListener(1, this))
    }
}

/*
 * Shows the signed-in associate's accrual balances as of a chosen date. When the view is created,
 * it loads the profile picture into the toolbar, sets the header, shows today's date in the slash
 * day/month/year pattern and requests balances for today as yyyyMMdd.
 * AccrualBalanceResponseHandler then fills the list and stops the progress bar. When the
 * SHOW_DEV_FEATURES feature is "Y", tapping the date or the arrow opens a date picker. Its OK
 * listener or date-select listener writes the new date back and calls loadBalances again. The
 * shown date text doubles as state, because the picker is preset from it.
 */
package ess.accrual.ui

import unnamed.DialogDismissClickListener3
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ess.api.AccrualBalanceApi
import app.cache.GlobalPreferences
import app.datepicker.DatePickerDialog
import app.timecard.ui.DateUtils
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.network.ApiClient
import app.ui.common.CircleIconLoader
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.reflexisinc.reflexisess43.R
import app.calendar.ui.DatePatterns
import app.calendar.ui.DividerDecoration
import java.util.Date

class AccrualBalanceFragment : ProgressFragment() {

    companion object {
        val TAG = "\$" + AccrualBalanceFragment::class.java.simpleName + "\$"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_accural_balance, container, false)

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Load the image into the callback
        val ca = GlobalPreferences.getInstance().getObject(AssociateBasicDetailsTypeToken().type,
                "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
        CircleIconLoader.loadIntoCallback(context, ca?.profileImageURL
                ?: "", ToolbarIconCallback(this))

        // The profile photo in the toolbar leads to the profile tab, as on the other tabs.
        requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(DialogDismissClickListener3(0, this))

        val accrualTxt = requireView().findViewById<TextView>(ViewIds.accrualTxt)
        // The header is the two strings joined by a space, with a trailing space after the second.
        accrualTxt.text = StringBuilder().append(getString(R.string.R_1000000002266)).append(" ").append(getString(R.string.R_1000000002718)).append(" ").toString()

        requireView().findViewById<TextView>(ViewIds.accrualTxt2).text = DateUtils.formatDate(Date(), DatePatterns.ACCESSOR.slashDayMonthYear)
        requireView().findViewById<ImageView>(ViewIds.downArrow).setOnClickListener {
            // Any other feature value leaves the tap without effect, so the date stays fixed to
            // today.
            if (ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y")
                openDatePicker()
        }
        // The date text gets the same guarded handler as the arrow, so either one opens the
        // picker.
        requireView().findViewById<TextView>(ViewIds.accrualTxt2).setOnClickListener {
            if (ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y")
                openDatePicker()
        }
        requireView().findViewById<RecyclerView>(ViewIds.rviewAccural).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.addItemDecoration(DividerDecoration(activity!!, 1))
        }
        // The first load uses today's date in yyyyMMdd form, the key format that loadBalances
        // sends to the API; the visible field uses the slash pattern instead.
        loadBalances(DateUtils.formatDate(Date(), "yyyyMMdd"))
    }

    /**
     * Leaves this screen by the activity's back handling.
     */
    fun dismissDialog() {
        // Nothing happens when the fragment has no activity.
        activity?.onBackPressed()
    }

    fun openDatePicker() {
        try {
            val datePickerDialog = DatePickerDialog(getContext())
            datePickerDialog.dialogTitle = getString(R.string.R_1000000002266) + " " + getString(R.string.R_1000000002718)
            datePickerDialog.isMandatory = false
            // The navigation arrows appear only under the same feature that allows the picker to
            // open at all.
            datePickerDialog.showArrows = ESSProductFeatures.get("SHOW_DEV_FEATURES") == "Y"
            datePickerDialog.setInputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)
            // Input and output share the slash pattern, so the picker's result can go straight
            // back into accrualTxt2 and be parsed again by the listeners.
            datePickerDialog.setOutputFormat(DatePatterns.ACCESSOR.slashDayMonthYear)

            // Preselect the date currently shown
            datePickerDialog.setDate(requireView().findViewById<TextView>(ViewIds.accrualTxt2).text.toString())
            datePickerDialog.okText = getString(R.string.R_1000000002070)
            // OK and direct date selection are handled by two listeners that make the same update;
            // the select listener is given this dialog so that it can dismiss it.
            datePickerDialog.okListener = DialogDateSelectedListener(this)

            datePickerDialog.dateSelectListener = DateSelectedCloseListener(this, datePickerDialog)

            datePickerDialog.show()
        } catch (e: Exception) {
            // Any failure while building or showing the picker is only logged, and the screen
            // stays as it was.
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Starts the progress bar before the asynchronous call; dateSkey must be in yyyyMMdd form. The
     * handler receives this fragment both as the view owner and as the ServiceCallHandler, and it
     * stops the bar in onResponseSuccess.
     */
    fun loadBalances(dateSkey: String) {
        startProgressBar()
        ApiClient.createService(AccrualBalanceApi::class.java).getAccrualBalances(dateSkey).enqueue(AccrualBalanceResponseHandler(this, this))
    }
}

/*
 * Shows the extra clock actions screen: back, call in sick, store switching and a subset of clock
 * buttons. Bundle arguments seed the store, clock context, store list and store id before the
 * layout is inflated. onViewCreated then wires the clicks and hides each clock button whose tag is
 * not among the context's transaction ids. When StoreSwitchDialog reports a choice,
 * onStoreSelected updates the store label and enqueues a fetch of that store's clock context,
 * whose response goes to OtherOptionsCallback. In onAttach the hosting activity is kept as the
 * ResultCallback.
 */
package app.ess.clock

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.ess.api.LocationService
import app.ess.base.ProgressFragment
import app.cache.GlobalPreferences
import app.calendar.ui.ResultCallback
import app.log.AppLogger
import app.network.ApiClient
import app.util.StringUtils
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData
import com.reflexisinc.reflexisess43.R
import kotlinx.android.synthetic.main.other_options_fragment_layout.view.*
import unnamed.ReasonSelectClickListener
import java.util.ArrayList

/**
 * Fragment that allows user to perform other activity like Store switch, Calling in sick.
 */
class OtherOptionsFragment : ProgressFragment(), StoreSwitchDialog.SelectionListener {
    companion object {
        val LOG_TAG: String = StringUtils.buildTag(OtherOptionsFragment::class.java, StringUtils.newBuilder("$"), "$")
    }

    var storeDetails: ESSStoreSearchDao = ESSStoreSearchDao()
    var clockContext: ESSTimeClockContextData? = null
    var storeList: ArrayList<ESSStoreSearchDao> =
            ArrayList<ESSStoreSearchDao>()
    var requestListener: ResultCallback? = null
    var storeId: String = ""
    private val generalPrefs = GlobalPreferences.getInstance()
    /**
     * One instance serves every clock button in both holders.
     */
    private val clockButtonClickListener = ClockButtonClickListener2(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the activity does not implement ResultCallback, the cast failure is only logged
            // and requestListener stays null.
            requestListener = activity!! as ResultCallback
        } catch (e: Exception) {
            AppLogger.error(LOG_TAG, e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bundle = arguments
        if (bundle != null) {
            if (bundle.containsKey("storeDetails")) {
                storeDetails =
                        bundle.getSerializable("storeDetails") as ESSStoreSearchDao
            }
            if (bundle.containsKey("clockContext")) {
                clockContext =
                        bundle.getSerializable("clockContext") as ESSTimeClockContextData
            }
            if (bundle.containsKey("storeList")) {
                storeList =
                        bundle.getSerializable("storeList") as ArrayList<ESSStoreSearchDao>
            }
            if (bundle.containsKey("STORE_ID")) {
                // A STORE_ID key holding null makes this throw, so callers must put a real string.
                storeId = bundle.getString("STORE_ID")!!
            }
        }
        return inflater.inflate(R.layout.other_options_fragment_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Back, call in sick and switch store share ReasonSelectClickListener and are told apart
        // by the codes 0, 1 and 2.
        view.backBtn.setOnClickListener(ReasonSelectClickListener(0, this))
        for (childView in view.clockBtnHolderL.children) {
            childView.setOnClickListener(clockButtonClickListener)
        }
        for (childView in view.clockBtnHolderR.children) {
            childView.setOnClickListener(clockButtonClickListener)
        }
        // Must run here or later, since updateClockButtonVisibility reads view!!, which is set
        // only once onCreateView has returned a view.
        updateClockButtonVisibility()
        view.callInSickBtn.setOnClickListener(ReasonSelectClickListener(1, this))
        view.switchStoreTv.setOnClickListener(ReasonSelectClickListener(2, this))

        if (!CollectionUtils2.isEmpty(storeList)) {

            // Exactly one store hides the switch link, two or more show it, and an empty list
            // hides the whole store section below.
            if (storeList.size == 1) {
                view.switchStoreTv.visibility = View.GONE
            } else {
                view.switchStoreTv.visibility = View.VISIBLE
            }
            view.switchStoreLayout.visibility = View.VISIBLE
            // For storeId 42 and storeName Downtown this reads as the label text followed by " 42
            // - Downtown".
            view.storeMessageTv.text =
                    StringBuilder().append(getString(R.string.R_1000000002763))
                            .append(" ").append(storeDetails.storeId).append(" - ")
                            .append(storeDetails.storeName).toString()
        } else {
            view.switchStoreLayout.visibility = View.GONE
        }
    }

    /**
     * set visibility for clock buttons based on the allowed txn ids of the clock context.
     */
    fun updateClockButtonVisibility() {
        // Collects seven buttons, children 0 to 3 of the left holder and 0 to 2 of the right, so
        // the layout needs at least that many children.
        val allButtons = ArrayList<View>()
        for (i in 0..3) {
            allButtons.add(view!!.clockBtnHolderL.getChildAt(i))
            if (i < 3) {
                allButtons.add(view!!.clockBtnHolderR.getChildAt(i))
            }
        }
        for (button in allButtons) {
            // Each button starts hidden and is shown only if its numeric tag equals some txn id;
            // with txnIds [1, 3], only the buttons tagged "1" and "3" appear. A null context or
            // null txnIds leaves all seven hidden, and a non-numeric tag throws.
            button.visibility = View.GONE
            if (clockContext?.txnIds != null) {
                for (clockType in clockContext!!.txnIds) {
                    if (Integer.parseInt(button.tag.toString()) == clockType) {
                        button.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onStoreSelected(position: Int, selectedStore: ESSStoreSearchDao) {
        try {
            // A null storeId becomes the text "null" here, and the fetch below is then skipped.
            storeId = selectedStore.storeId.toString()
            storeDetails = selectedStore
            view!!.storeMessageTv.text = StringBuilder().append(getString(R.string.R_1000000002763)).append(" ").append(selectedStore.storeId).append(" - ").append(selectedStore.storeName).toString()
            if (selectedStore.storeId != null) {
                try {
                    // Runs asynchronously; OtherOptionsCallback receives this fragment in both
                    // arguments, and any failure to build the call is logged rather than rethrown.
                    val call = ApiClient.createService(LocationService::class.java).fetchClockContext(selectedStore.storeId)
                    call.enqueue(OtherOptionsCallback(this, this))
                } catch (e: Exception) {
                    AppLogger.error(LOG_TAG, e)
                }
            }
        } catch (e: Exception) {
            AppLogger.error(LOG_TAG, e)
        }
    }
}

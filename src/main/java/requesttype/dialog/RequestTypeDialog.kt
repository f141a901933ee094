/*
 * Shows a picker list in a fragment for one kind of lookup data read from GlobalPreferences
 * (states, countries, mobile carriers, reason codes or transaction types) and passes the user's
 * pick to the ItemActionCallback. onViewCreated picks the show method by matching the title
 * against string resources. Each show method loads its data, fills the RecyclerView with a
 * StateAdapter or RequestTypeAdapter, wires the search, close, save and cancel controls, and
 * dismisses once a pick is reported. Selection state is held in the `selection` members reached
 * through the adapter classes rather than an instance, so each show method sets or clears it
 * around a pick. Setup exceptions are logged under TAG and leave the dialog partly filled.
 */
package requesttype.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ess.base.BaseFragment
import app.ess.request.ui.ItemActionCallback
import app.log.AppLogger
import app.request.adapter.RequestTypeAdapter
import app.request.adapter.RequestTypeAdapter.RequestTypeClickListener
import app.request.adapter.ShowablePopup
import app.request.adapter.StateAdapter
import app.util.collections.CollectionUtils2
import app.cache.GlobalPreferences
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStateData
import com.reflexisinc.reflexisess43.R
import kotlinx.android.synthetic.main.request_type_dialog.*

class RequestTypeDialog<T>(private var title: String, private var selectedText: String, var listener: ItemActionCallback<T>)  : BaseFragment(R.id.requestTypeCardView){
    /** The system re-creates a shown dialog through this constructor (rotation, process restore). */
    constructor() : this("", "", object : ItemActionCallback<T> { override fun onAction(position: Int, item: T) {} })

    // True unless a caller sets isMandatory to false; the lists that check it show the mandatory marker.
    private var mandatory = true

    /** Whether the list shows the mandatory marker; the profile pickers turn it off. */
    var isMandatory: Boolean
        get() = mandatory
        set(value) {
            mandatory = value
        }

    // TAG wraps the simple class name in literal dollar signs, giving "$RequestTypeDialog$";
    // @JvmField exposes it to Java callers as a plain static field.
    companion object {
        @JvmField
        val TAG = "\$${RequestTypeDialog::class.java.simpleName}\$"
    }
    // Inflated without attaching, since the fragment adds the returned view to the container
    // itself.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.request_type_dialog,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Re-created by the system, the dialog has lost its title and its caller's listener, so it
        // closes and the user asks again.
        if (savedInstanceState != null) return dismiss()
        // The title decides the list, compared by equality with resource text, so callers must
        // pass exactly that text; two different titles both lead to the reason-code list, and a
        // title matching none leaves the list area empty.
        try {
            when(title){
                getString(R.string.R_1000000002230) ->showStateCodes()
                getString(R.string.R_1000000002239) ->showCountryCodes()
                getString(R.string.R_1000000002234) ->showMobileCarriers()
                getString(R.string.R_1000000002447) ->showReasonCodes()
                getString(R.string.R_1000000002504) ->showReasonCodes()
                getString(R.string.R_1000000002488) ->showTransactionTypes()
            }
            // Runs even when a show method failed, because each show method catches its own
            // exceptions.
            titleLayout.visibility = View.VISIBLE
        }catch (e:Exception){
            AppLogger.error(TAG,e)
        }
    }

    // Country picker: there is no mandatory marker, search or save button, and a tap reports the
    // country and closes at once.
    @SuppressLint("WrongConstant")
    fun showCountryCodes(){
        try{
            // Both the state and country lists use StateAdapter, so the selection flag that
            // showStateCodes turns on is turned off here.
            StateAdapter.selection.selectionEnabled = false
            requestTypeTitle.text = getString(R.string.R_1000000002239)
            // If the stored list is null, the let below yields null and the RecyclerView is left
            // with no adapter.
            val countryCodeList = GlobalPreferences.getInstance().getObject(object : TypeToken<List<ESSStateData>>() {}.type,"COUNTRY_CODE_DATA") as List<ESSStateData>?
            val layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            requestTypeRecyclerView.layoutManager = layoutManager
            saveDetailsBtn.visibility = View.GONE
            closePopupImg.visibility = View.VISIBLE
            closePopupImg.setOnClickListener {
                dismiss()
            }

            val requestTypeAdapter = countryCodeList?.let {
                StateAdapter(context!!, it,object : ShowablePopup<ESSStateData> {
                    override fun showPopUp(context: Context?, selectedItem: ESSStateData?) {
                        // The chosen country goes to the listener, as for the state list.
                        listener.onAction(it.indexOf(selectedItem), selectedItem as T)
                        dismiss()
                    }
                })
            }
            requestTypeRecyclerView.adapter = requestTypeAdapter
            notesButtonLayout.visibility = View.GONE
        }catch (e: Exception){
            AppLogger.error(TAG,e)
        }
    }

    // Carrier picker: the rows are the keys of the stored carrier map, in the map's iteration
    // order, and a tap reports the carrier name and closes.
    @SuppressLint("WrongConstant")
    fun showMobileCarriers() {
        try{
            if (mandatory) requestTypeMandatoryIv.visibility = View.VISIBLE else requestTypeMandatoryIv.visibility = View.GONE
            val mobCarrierTypeMap = GlobalPreferences.getInstance().getObject(object : TypeToken<Map<String, String?>?>() {}.type,"MOBILE_CARRIER") as Map<String, String?>?
            val items: MutableList<String> = ArrayList(mobCarrierTypeMap?.keys)
            val layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            requestTypeRecyclerView.layoutManager = layoutManager
            requestTypeTitle.text = title
            // Both branches give selectedText, so the shared selection always takes the caller's
            // text.
            RequestTypeAdapter.selection.selectedValue = if (selectedText.isEmpty()) "" else selectedText

            // This holds right after the assignment above, so the scroll always runs; a text that
            // is not a carrier key makes indexOf return -1.
            if(RequestTypeAdapter.selection.selectedValue == selectedText){
                layoutManager.scrollToPosition(items.indexOf(RequestTypeAdapter.selection.selectedValue))
            }

            val requestTypeAdapter = RequestTypeAdapter(context!!, items,object : RequestTypeClickListener{
                override fun selectRequestType(position: Int) {
                    listener.onAction(position, items[position] as T)
                    dismiss()
                }
            })
            requestTypeRecyclerView.adapter = requestTypeAdapter
            notesButtonLayout.visibility = View.GONE
            saveDetailsBtn.visibility = View.GONE
            closePopupImg.visibility = View.VISIBLE
            closePopupImg.setOnClickListener {
                dismiss()
            }
            // Clearing the field also fires onTextChanged with empty text, which restores the full
            // list as well.
            clearSearchImg.setOnClickListener {
                searchEditText.text.clear()
                requestTypeAdapter.setCarrierList(items)
            }
            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Matching is a case-insensitive substring test using Kotlin's
                    // locale-independent lowercase; typing "MO" keeps every carrier containing
                    // "mo" in any case, in its original order.
                    val finalText = s.toString().lowercase()
                    val mobileCarrierList: List<String> = items
                    val newList: MutableList<String?> = ArrayList()
                    if (finalText.isEmpty()) {
                        requestTypeAdapter.setCarrierList(items)
                    } else {
                        for (item in mobileCarrierList) {
                            val itemString = item.lowercase()
                            if (itemString.contains(finalText)) {
                                newList.add(item)
                            }
                        }
                        requestTypeAdapter.setCarrierList(newList)
                    }
                }
                override fun afterTextChanged(s: Editable?) {

                }
            })
        }catch (e: Exception){
            AppLogger.error(TAG,e)
        }
    }

    // State picker: the only list with the selection flag on, a mandatory marker and search; a tap
    // records the state's code in the shared selection and reports it.
    @SuppressLint("WrongConstant")
    fun showStateCodes(){
        try {
            StateAdapter.selection.selectionEnabled = true
            requestTypeTitle.text = getString(R.string.R_1000000002230)
            searchLayout.visibility = View.VISIBLE
            closePopupImg.visibility = View.VISIBLE
            if (mandatory)
                requestTypeMandatoryIv.visibility = View.VISIBLE
            else
                requestTypeMandatoryIv.visibility = View.GONE

            // The selection takes the caller's code before the list loads, so the scroll just
            // below uses whatever position it held then.
            StateAdapter.selection.select(if (selectedText.isEmpty()) "" else selectedText)


            val stateListData = GlobalPreferences.getInstance().getObject(object : TypeToken<List<ESSStateData>>() {}.type,"STATE_CODE_LIST") as List<ESSStateData>?
            val layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            requestTypeRecyclerView.layoutManager = layoutManager
            layoutManager.scrollToPosition(StateAdapter.selection.position)

            if(StateAdapter.selection.selectedCode == selectedText){
                // Keys the states by codeValue to find the stored entry for the selected code,
                // then scrolls to its index. An unknown or empty code gives null and index -1, and
                // a null list makes the !! throw into the catch before the adapter is set.
                val stateCodeMap: Map<String, ESSStateData> = CollectionUtils2.toMapByField(stateListData,"codeValue") as Map<String, ESSStateData>
                val stateData = stateCodeMap[StateAdapter.selection.selectedCode]
                layoutManager.scrollToPosition(stateListData!!.indexOf(stateData))
            }

            val requestTypeAdapter = stateListData?.let {
                StateAdapter(context!!, it,object : ShowablePopup<ESSStateData> {
                    override fun showPopUp(context: Context?, selectedItem: ESSStateData?) {
                        // A null item selects the empty code; the listener then gets the position
                        // the shared selection holds after this call.
                        StateAdapter.selection.select(selectedItem?.codeValue ?: "")
                        listener.onAction(StateAdapter.selection.position, selectedItem as T)
                        dismiss()
                    }
                })
            }
            requestTypeRecyclerView.adapter = requestTypeAdapter
            notesButtonLayout.visibility = View.GONE
            saveDetailsBtn.visibility = View.GONE
            closePopupImg.setOnClickListener {
                // Closing without a pick clears the shared selection, whereas a pick leaves the
                // picked code in it.
                StateAdapter.selection.select("")
                dismiss()
            }

            clearSearchImg.setOnClickListener {
                searchEditText.text.clear()
                requestTypeAdapter?.setStateList(stateListData)
            }

            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // This callback runs later, outside the surrounding try, so the catch at the end
                // does not cover it.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val finalText = s.toString().lowercase()
                    val stateCodeList = stateListData
                    val newList: MutableList<ESSStateData?> = ArrayList()
                    if (finalText.isEmpty()) {
                        requestTypeAdapter?.setStateList(stateCodeList)
                    } else {
                        for (item in stateCodeList!!) {
                            // Search matches the state's description, not its code.
                            val nameString = item.codeDescription.lowercase()
                            if (nameString.contains(finalText)) {
                                newList.add(item)
                            }
                        }
                        requestTypeAdapter?.setStateList(newList)
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }catch (e: Exception){
            AppLogger.error(TAG,e)
        }
    }

    // Reason picker: the rows are the map's descriptions, sorted. A tap only stores the
    // description; Save or Next reports it with its index in the sorted list, and Cancel clears
    // the shared selection.
    @SuppressLint("WrongConstant")
    fun showReasonCodes(){
        try {
            var selectedReason: String? = ""
            // A missing map makes the !! throw, so the catch logs and nothing below is wired.
            val reasonMap = GlobalPreferences.getInstance().getObject<Any>(object : TypeToken<Map<String, String?>?>() {}.type,"TC_REASON_CODE_DESC_MAP")!! as Map<String, String?>
            // Duplicate descriptions stay in the list and indexOf reports the first one; a null
            // description makes the filter's !! throw.
            val requestTypeList: ArrayList<String?> = ArrayList(reasonMap.values)

            if (mandatory)
                requestTypeMandatoryIv.visibility = View.VISIBLE
            else
                requestTypeMandatoryIv.visibility = View.GONE
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            requestTypeRecyclerView.layoutManager = layoutManager
            requestTypeTitle.text = title
            // Sorted in place before the adapter is built, so positions from taps index the
            // displayed order.
            CollectionUtils2.sort(requestTypeList)
            val mRequestTypeAdapter = RequestTypeAdapter.selection

            // selectedReason starts empty, so Save and Next do nothing until a row is tapped, even
            // if the list opened with a preselected value.
            val requestTypeAdapter = RequestTypeAdapter(context!!, requestTypeList, object : RequestTypeClickListener {
                override fun selectRequestType(position: Int) {
                    selectedReason = requestTypeList[position]
                }
            })

            requestTypeRecyclerView.adapter = requestTypeAdapter
            notesButtonLayout.visibility = View.VISIBLE
            saveDetailsBtn.visibility = View.VISIBLE
            closePopupImg.visibility = View.GONE

            // Here selectedText is a map key whose description goes into the shared selection:
            // with selectedText "07" and a map entry "07" to "Late", the value becomes "Late". A
            // key missing from the map throws, and the buttons below are then left unwired.
            RequestTypeAdapter.selection.selectedValue = if (selectedText.isEmpty()) "" else reasonMap[selectedText]!!
            // Save clears the shared selection after reporting, while Next keeps the reported
            // description in it.
            saveDetailsBtn.setOnClickListener {
            if (!selectedReason.isNullOrEmpty()){
                listener.onAction(requestTypeList.indexOf(selectedReason), selectedReason as T)
                RequestTypeAdapter.selection.selectedValue = ""
                dismiss()
            }
            }

            tvRequestTypeNext.setOnClickListener {
                if (!selectedReason.isNullOrEmpty()) {
                    RequestTypeAdapter.selection.selectedValue = selectedReason
                    listener.onAction(requestTypeList.indexOf(selectedReason), selectedReason as T)
                    dismiss()
                }
            }
            tvRequestTypeCancel.setOnClickListener {
                RequestTypeAdapter.selection.selectedValue = ""
                dismiss()
            }
            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val finalText = s.toString().lowercase()
                    val newLis: MutableList<String?> = ArrayList()
                    if (finalText.isEmpty()) {
                        requestTypeAdapter.setRequestTypeList(requestTypeList)
                    } else {
                        for (item in requestTypeList) {
                            val nameString = item!!.lowercase()
                            if (nameString.contains(finalText)) {
                                newLis.add(item)
                            }
                        }
                        requestTypeAdapter.setRequestTypeList(newLis)
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }catch (e: Exception){
            AppLogger.error(TAG,e)
        }
    }

    // Transaction-type picker with no search or sorting; Save or Next reports the tapped label and
    // its index.
    @SuppressLint("WrongConstant")
    fun showTransactionTypes(){
        // Declared outside the try so that the click handlers below share the last tapped label.
        var selectedReason: String? = ""
        try {
            val reasonMap = GlobalPreferences.getInstance().getObject<Any>(object : TypeToken<Map<String, String?>?>() {}.type,"TC_TRANSACTION_TYPE_DESC_MAP")!! as Map<String, String?>
            val reasonList: MutableList<String> = ArrayList()

            val keySet: Set<String> = reasonMap.keys
            // Code "1" and code "2" are shown as fixed resource labels, and every other code as
            // its map value. A label already in the list is skipped, so two codes with the same
            // text give one row.
            for (code in keySet){
                if ("1" == code){
                    val norsalinCoverTransactionType = getString(R.string.R_1000000002469)
                    if (!reasonList.contains(norsalinCoverTransactionType))
                    {
                        reasonList.add(norsalinCoverTransactionType)
                    }
                } else if ("2" == code)
                {
                    val norsalinCoverTransactionType = getString(R.string.R_1000000002307)
                    if (!reasonList.contains(norsalinCoverTransactionType)) {
                        reasonList.add(norsalinCoverTransactionType)
                    }
                }else{
                    // A null map value turns into the text "null" here.
                    val norsalinCoverTransactionType = reasonMap[code].toString()
                    if (!reasonList.contains(norsalinCoverTransactionType)) {
                        reasonList.add(norsalinCoverTransactionType)
                    }
                }
            }

            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            requestTypeRecyclerView.layoutManager = layoutManager

            // Unlike the reason picker, the caller's text is used as the display label directly,
            // with no map lookup.
            RequestTypeAdapter.selection.selectedValue  = if (selectedText.isEmpty()) "" else selectedText

            val requestTypeAdapter = RequestTypeAdapter(context!!, reasonList, object : RequestTypeClickListener {
                override fun selectRequestType(position: Int) {
                    selectedReason = reasonList[position]
                }
            })

            requestTypeRecyclerView.adapter = requestTypeAdapter
            requestTypeTitle.text = title
            tvRequestTypeNext.text = getString(R.string.R_1000000002151)

            notesButtonLayout.visibility = View.VISIBLE
            saveDetailsBtn.visibility = View.VISIBLE
            closePopupImg.visibility = View.GONE
            requestTypeErrorTv.visibility = View.GONE

            // Save reports without touching the shared selection; Next stores the label in it and
            // Cancel clears it.
            saveDetailsBtn.setOnClickListener {
                if (!selectedReason.isNullOrEmpty()) {
                    listener.onAction(reasonList.indexOf(selectedReason), selectedReason as T)
                    dismiss()
                }
            }

            tvRequestTypeNext.setOnClickListener {
                if (!selectedReason.isNullOrEmpty()) {
                    RequestTypeAdapter.selection.selectedValue = selectedReason
                    listener.onAction(reasonList.indexOf(selectedReason), selectedReason as T)
                    dismiss()
                }
            }
            tvRequestTypeCancel.setOnClickListener {
                RequestTypeAdapter.selection.selectedValue = ""
                dismiss()
            }
        }catch (e: Exception){
            AppLogger.error(TAG,e)
        }
    }

}

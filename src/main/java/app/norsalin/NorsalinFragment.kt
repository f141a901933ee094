/*
 * Shows a three-page pager screen for shift requests and, through its companion object, builds the
 * popups used to give, swap, drop, request or accept shifts. onCreateView stores the current date
 * in preferences, and onViewCreated wires the toolbar, the tab strip and the pager, whose adapter
 * puts each page it creates into the shared pages list. The popup builders read the
 * "NORSALIN_CACHE" object from GlobalPreferences to look up display names, and isCommentAllowed
 * decides whether each popup shows its comment box. loadRequestsForShifts gathers ids and passes
 * them to loadNorsalinData, which fetches only the ids missing from that cache. onCacheLoaded
 * writes the merged cache back and answers the caller once both of that load's halves have
 * reported.
 */
package app.norsalin

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.ess.base.ProgressFragment
import app.calendar.ui.DatePatterns
import app.calendar.ui.formatArgs
import app.calendar.ui.setupTabs
import app.cache.GlobalPreferences
import app.network.ApiClient
import app.popup.note.BasePopupDialog
import app.popup.note.BasePopupTextDialog
import app.popup.note.NotePopupDialog2
import app.popup.note.PopupSize
import app.ess.api.EssApiService
import app.ui.common.CircleIconLoader
import app.ui.common.ResourceControl
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds as Ids
import app.timecard.ui.formatDate
import app.timecard.ui.formatDateSkey
import app.util.time.formatHours
import app.util.time.formatTime
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.model.ESSNorsalinAdditionalWorkPostObj
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData
import com.valmeza.android.rws.ess.model.ESSNorsalinRequestsFilterData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.model.ESSOtherResponseData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.util.NoSwipePager
import com.reflexisinc.reflexisess43.R
import java.util.Calendar
import java.util.HashSet
import java.util.IdentityHashMap
import ess.commons.callback.ServiceCallHandler

/**
 * Pager screen with three tabs that can be opened at a chosen page through newInstance; the page
 * swap itself comes from tab selection and code, not from dragging, since the pager consumes its
 * touches.
 */
class NorsalinFragment : ProgressFragment() {

    /**
     * Starts with three placeholder entries so that the adapter's frags[position] assignment
     * always has a slot to replace for positions 0 to 2; an empty list would make that indexed
     * write throw. After the adapter creates a page, the slot holds that page.
     */
    val pages = MutableList<Reloadable>(3) { NoOpDialogListener() }
    /**
     * Guards the icon setup so it runs only on the first resume of this fragment instance, even
     * though onResume runs again each time the screen returns.
     */
    private var iconsSet = false

    /**
     * Applies the tab icons on the first resume, after onViewCreated has already linked the tab
     * strip to the pager.
     */
    override fun onResume() {
        super.onResume()

        if (!iconsSet) {
            val layout = requireView().findViewById<TabLayout>(Ids.tabs)

            // Passes one drawable per tab, in the same order as the adapter's three positions.
            setupTabs(layout, listOf(R.drawable.ic_cover, R.drawable.ic_share, R.drawable.ic_norsalin))
            iconsSet = true
        }
    }

    /**
     * Built once per fragment with a reference to it, and handed to the pager adapter when the
     * view is created.
     */
    private val norsalinInterface = NorsalinInterfaceImpl(this)

    /**
     * Handles only the pair of request code 1000 and result code 1001; in that case data must be
     * non-null, or the !! throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1000 && resultCode == 1001) {
            val filter = data!!.getSerializableExtra("filter") as ESSNorsalinRequestsFilterData
        }
    }

    /**
     * Records today's date as an eight-digit year, month and day string under "NORSALIN_DATE"
     * before inflating the layout, so it is stored each time the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val prefs = GlobalPreferences.getInstance()
        val cal = Calendar.getInstance()
        prefs.putString("NORSALIN_DATE", cal.time.formatDate("yyyyMMdd"))
        return inflater.inflate(R.layout.norsalin_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Wires the screen once the layout exists: the profile icon and toolbar handlers, then the tab
     * strip linked to the pager, then the adapter, and finally the optional start page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = GlobalPreferences.getInstance()
        // Reads the stored associate details; when nothing is stored the cast yields null and the
        // loader gets an empty URL through orEmpty.
        val basicDetails = prefs.getObject(object : TypeToken<ESSAssociateBasicDetails>() {}.type,
                "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?

        CircleIconLoader.loadIntoCallback(
                context, basicDetails?.profileImageURL.orEmpty(),
                NavigationIconCallback(this)
        )
        // Both toolbar handlers receive this fragment, so they act on it rather than on the
        // activity.
        requireView().findViewById<Toolbar>(Ids.toolbar).setNavigationOnClickListener(
                ProfileNavigationClickListener(this)
        )
        requireView().findViewById<Toolbar>(Ids.toolbar).setOnMenuItemClickListener(
                LegendMenuListener(this)
        )

        // Links the tab strip to the pager so tab selection and page titles follow the adapter set
        // below.
        requireView().findViewById<TabLayout>(Ids.tabs)
                .setupWithViewPager(requireView().findViewById<NoSwipePager>(Ids.viewPager))
        requireView().findViewById<TabLayout>(Ids.tabs).addOnTabSelectedListener(
                NorsalinTabListener(this)
        )

        // The pages are child fragments of this fragment, and the pages list is shared so the
        // fragment can reach the created pages.
        requireView().findViewById<NoSwipePager>(Ids.viewPager).adapter = NorsalinPagerAdapter(context!!,
                norsalinInterface, childFragmentManager, pages)
        // Returning true consumes every touch event on the pager, so the user cannot drag between
        // pages and page changes come from tab selection or from code.
        requireView().findViewById<NoSwipePager>(Ids.viewPager).setOnTouchListener(View.OnTouchListener { view, motionEvent -> true })

        // Only the presence of "start" is checked; newInstance always puts it, while a fragment
        // created without arguments stays on the default page.
        val args = arguments
        if (args != null && args.containsKey("start")) {
            // Posted to the pager's message queue so the start page is applied after the current
            // view setup, including the adapter assignment above, has finished.
            requireView().findViewById<NoSwipePager>(Ids.viewPager).post(ShowStartPageRunnable(this))
        }
    }

    /**
     * Static helpers shared by the pages: popup builders, the comment permission check and the
     * cache loading chain, which keeps its progress in the two counters below.
     */
    companion object NorsalinDialogs {

        /**
         * Number of finished cache loads; the cache is stored once both loads are done.
         */
        @JvmField
        var loadCount1 = 0

        /**
         * Finished loads counted for each load's own cache data object.
         */
        private val loadCounts = IdentityHashMap<ESSNorsalinCacheData, Int>()

        /**
         * Creates the fragment with startAt stored under "start", which onViewCreated checks to
         * post the start page runnable.
         */
        fun newInstance(startAt: Int): NorsalinFragment {
            val fragment = NorsalinFragment()
            val args = Bundle()
            args.putInt("start", startAt)
            fragment.arguments = args

            return fragment
        }

        /**
         * Shows the dialog which offers the selected shift for the request.
         *
         * @param data          [ESSNorsalinShiftRequestData] to get the request.
         * @param selectedShift [ESSShiftDetailData] to get the shift details
         * @param context       [Context] to show the popup dialog.
         * @param popupHolder   [BasePopupDialog] shown again on going back, if any.
         * @param callback      [ResultCallback] passing the response.
         */
        @SuppressLint("DefaultLocale")
        fun showGiveShiftDialog(data: ESSNorsalinShiftRequestData,
                                selectedShift: ESSShiftDetailData,
                                context: Context,
                                popupHolder: BasePopupDialog?,
                                callback: ResultCallback<ESSOtherResponseData>) {

            // The popup text shows two time ranges. The selected shift's end is derived from start
            // plus duration, while the request's end is taken directly from endTime. For example,
            // a start of 540 with a duration of 480 gives an end of 1020 for the selected shift.
            val requestAcceptPopup = NotePopupDialog2(context)
            val prefs = GlobalPreferences.getInstance()

            // A missing cache falls back to an empty cache object, so the lookups below find no
            // entries instead of failing.
            val cache = prefs.getObject(object : TypeToken<ESSNorsalinCacheData>() {}.type, "NORSALIN_CACHE") as ESSNorsalinCacheData?

            val cacheData = cache ?: ESSNorsalinCacheData()

            requestAcceptPopup.setSize(PopupSize.FULL_SCREEN)

            // The close corner appears only when a previous popup exists to go back to; the
            // negative button label changes on the same condition.
            requestAcceptPopup.setCornerVisible(popupHolder != null)

            val personName = if (cacheData.associateBasicDetailsMap.containsKey(data.requestorId))
                cacheData.associateBasicDetailsMap[data.requestorId]!!.displayName
            else
                ""

            requestAcceptPopup.setHintText(context.getString(R.string.R_1000000002536))
            // labelText is set through a property, and refresh() is called so the change takes
            // effect before the other texts are set; refresh() is called again after floating
            // changes.
            requestAcceptPopup.labelText = context.getString(R.string.R_1000000002416).toUpperCase()
            requestAcceptPopup.refresh()

            requestAcceptPopup.setDialogTitle(context.getString(R.string.R_1000000002575))
            requestAcceptPopup.setPopupText(context.getString(R.string.R_1000000002579) + "\n" +
                    selectedShift.startDateSkey.formatDateSkey("yyyyMMdd", DatePatterns.ACCESSOR.weekdayDayMonth) + " " +
                    context.getString(R.string.R_1000000002118).toLowerCase() + " " +
                    selectedShift.startTime.formatTime(DatePatterns.ACCESSOR.timeOnly) + " - " +
                    (selectedShift.startTime + selectedShift.duration).formatTime(DatePatterns.ACCESSOR.timeOnly) + "\n"
                    + context.getString(R.string.R_1000000002580) + "\n" +
                    data.startTime.formatTime(DatePatterns.ACCESSOR.timeOnly) + " - " +
                    data.endTime.formatTime(DatePatterns.ACCESSOR.timeOnly))
            requestAcceptPopup.setPositiveText(context.getString(R.string.R_1000000002575))
            requestAcceptPopup.setNegativeText(context.getString(if (popupHolder == null) R.string.cancel
            else R.string.R_1000000002591))
            requestAcceptPopup.setChipText(context.getString(R.string.R_1000000002733))
            // Turns the comment area on only when the request type's read permission is allowed;
            // unknown types always give false.
            requestAcceptPopup.floating = isCommentAllowed(data.requestType, context)
            requestAcceptPopup.refresh()
            requestAcceptPopup.setQuickResponses(listOf(
                    "I can give my shift to you. Thank you.",
                    "I accept your additional work request. Thank you.",
                    "I am not available for this day. I can give away my shift to you.",
                    "I have doctor's appointment. I can give my shift."
            ))
            // The button listeners are attached only after show(), once the popup's views are in
            // place to be found.
            requestAcceptPopup.show()

            requestAcceptPopup.findViewById<ImageView>(Ids.ivCorner).setOnClickListener(
                    DismissClickListener(requestAcceptPopup))

            // The negative button receives the previous popup, which may be null, together with
            // this popup.
            requestAcceptPopup.findViewById<TextView>(Ids.tvButtonNegative).setOnClickListener(
                    DialogShowDismissClickListener(popupHolder, requestAcceptPopup))

            // The confirm listener gets the selected shift, the request, the popup and the
            // caller's callback, so the response reaches the caller from there.
            requestAcceptPopup.findViewById<TextView>(Ids.tvButtonPositive).setOnClickListener(
                    ConfirmClickListener(context, selectedShift, data, requestAcceptPopup, callback))
        }

        /**
         * Delegates entirely to ShiftSwapDialog, which receives the shift and the callback.
         */
        fun showNewRequestDialog(data: ESSShiftDetailData, context: Context,
                                 callback: ResultCallback<ESSPostShiftRequestMetaObject>) {
            val dialog = ShiftSwapDialog(context, data, callback)
            dialog.show()
        }

        /**
         * Displays the request shift dialog.
         * @param data [ESSNorsalinShiftRequestData] with the requested shift.
         * @param context [Context] to show the dialog.
         * @param callback [ResultCallback] callback which returns the response.
         */
        fun showRequestDialog(data: ESSNorsalinShiftRequestData, context: Context,
                              callback: ResultCallback<ESSOtherResponseData>) {
            // Unlike the give-shift popup, this one never shows the close corner, and its negative
            // button only dismisses it.
            val popup = NotePopupDialog2(context)
            popup.setCornerVisible(false)
            popup.setSize(PopupSize.FULL_SCREEN)
            popup.setHintText(context.getString(R.string.R_1000000002536))
            popup.setDialogTitle(context.getString(R.string.R_1000000002575))
            popup.setPopupText(context.getString(R.string.R_1000000002576) +
                    data.shiftDateSkey.formatDateSkey("yyyyMMdd", DatePatterns.ACCESSOR.weekdayDayMonth) + " " +
                    context.getString(R.string.R_1000000002118).toLowerCase() + " " +
                    data.startTime.formatTime(DatePatterns.ACCESSOR.timeOnly) + " - " +
                    (data.startTime + data.duration).formatTime(DatePatterns.ACCESSOR.timeOnly))
            popup.setPositiveText(context.getString(R.string.R_1000000002575))
            popup.setNegativeText(context.getString(R.string.R_1000000002095))
            popup.setChipText(context.getString(R.string.R_1000000002581))
            popup.show()

            popup.findViewById<TextView>(Ids.tvButtonNegative).setOnClickListener(DismissClickListener(popup))

            // The quick replies depend on the request type: "AV" requests get the open-shift
            // wording, and every other type gets the take-shift wording.
            popup.setQuickResponses(if (data.requestType == "AV")
                listOf(
                        "I can work this shift.",
                        "Can you assign this open shift to me please?",
                        "I am free on this day. Can I request you to assign this to me please?",
                        "I am available on this day. Can I get this shift please?"
                )
            else
                listOf(
                        "I can work this shift.",
                        "Great! Thank you.",
                        "I can take your shift. Thank you.",
                        "I can do extra work in this week. Thank you."
                ))
            // floating and refresh() are applied after show() and after the quick replies, so the
            // comment area reflects the permission of the request's own type.
            popup.floating = isCommentAllowed(data.requestType, context)
            popup.refresh()

            // The accept listener receives the request and the popup, so it can submit the chosen
            // text and pass the response to the callback.
            popup.findViewById<TextView>(Ids.tvButtonPositive).setOnClickListener(
                    AcceptRequestClickListener2(context, data, popup, callback))
        }

        /**
         * Collects the units and persons of the requests and loads their details.
         * @param requestStartDate [String] the shift date to request for
         * @param requestEndDate [String] the shift end date to request for.
         * @param requests list of [ESSNorsalinShiftRequestData] requests.
         * @param serviceCallHandler [ServiceCallHandler] the service call handler.
         * @param callback [ResultCallback] the result callback.
         */
        fun loadRequestsForShifts(requestStartDate: String, requestEndDate: String,
                                  requests: List<ESSNorsalinShiftRequestData>,
                                  serviceCallHandler: ServiceCallHandler,
                                  callback: ResultCallback<ESSNorsalinCacheData>) {
            // Sets remove duplicates, so a unit or person that appears in several requests is
            // fetched only once.
            val unitIds = HashSet<String>()
            val personIds = HashSet<Int>()

            for (ess in requests) {
                unitIds.add(ess.unitId)

                // For "AV" requests the requestor is not collected, so its details are not
                // fetched.
                if (ess.requestType != "AV") { // ... only if not AV
                    personIds.add(ess.requestorId)
                }

                // The elvis operator binds tighter than the comparison, so a null requestDetails
                // counts as 0 and is skipped; only positive person ids are added. For example, a
                // request with personId 0 adds nothing here.
                if (ess.requestDetails?.personId ?: 0 > 0) {
                    personIds.add(ess.requestDetails!!.personId)
                }
            }

            // Lists are copied into mutable lists because loadNorsalinData removes cached ids
            // from them.
            loadNorsalinData(requestStartDate, requestEndDate, personIds.toMutableList(),
                    unitIds.toMutableList(), serviceCallHandler, callback)
        }

        /**
         * Loads the unit and associate details which are not cached yet.
         */
        fun loadNorsalinData(requestStartDate: String, requestEndDate: String,
                               personIds: MutableList<Int>, unitIds: MutableList<String>,
                               serviceCallHandler: ServiceCallHandler,
                               callback: ResultCallback<ESSNorsalinCacheData>) {

            // Reads the current cache, or starts from an empty one, so that already known units
            // and persons are not fetched again.
            val prefs = GlobalPreferences.getInstance()
            val cache = prefs.getObject(object : TypeToken<ESSNorsalinCacheData>() {}.type, "NORSALIN_CACHE") as ESSNorsalinCacheData?

            val data = cache ?: ESSNorsalinCacheData()

            // Cached ids are collected first and removed in separate loops, because removing from
            // a list while iterating over it would throw a ConcurrentModificationException. For
            // example, unitIds [U1, U2] with U1 cached leaves [U2].
            val contains1 = ArrayList<String>()
            val contains2 = ArrayList<Int>()

            for (id in unitIds)
                if (data.unitDataMap.containsKey(id))
                    contains1.add(id)

            for (id in personIds)
                if (data.associateBasicDetailsMap.containsKey(id))
                    contains2.add(id)

            for (id in contains1)
                unitIds.remove(id)

            for (id in contains2)
                personIds.remove(id)

            // Both requests are built up front, but only a branch whose id list is still non-empty
            // enqueues its request; the other branch counts itself done at once.
            val service = ApiClient.createService(EssApiService::class.java)

            val contactInfoRequest = service.getUnitContactInfoWithEvents(requestStartDate,
                    unitIds.toMutableList())
            // The person request is given a snapshot of the remaining person ids, while the unit
            // request uses the start date alone.
            val basicMapRequest = service.getBasicAssociateMap(requestStartDate, requestEndDate,
                    personIds.toList())

            // Start this load's own count before the two loads start. Each branch below either
            // enqueues a request or counts as done at once, so onCacheLoaded must be reached twice
            // in all. For example, with every unit cached but two persons missing, the unit branch
            // counts 1 at once and the person branch counts 2 later.
            loadCount1 = 0
            // The same data object is passed to both callbacks and to onCacheLoaded, which is what
            // ties their counts together in the identity map.
            loadCounts[data] = 0

            // When every unit is cached, nothing is fetched and onCacheLoaded is called at once,
            // counting this half as done.
            if (unitIds.size > 0) {
                contactInfoRequest.enqueue(UnitContactInfoCallback(data, callback,
                        serviceCallHandler, serviceCallHandler))
            } else
                onCacheLoaded(callback, data)

            // The person half follows the same rule. With both lists empty, the two direct calls
            // here and above bring the count to 2 right away, so the cache is written and the
            // callback fires before this method returns.
            if (personIds.size > 0) {
                basicMapRequest.enqueue(CacheDataCallback(data, callback, serviceCallHandler,
                        serviceCallHandler))
            } else
                onCacheLoaded(callback, data)
        }

        /**
         * Counts one finished half of a load. The caller must pass the same data object both
         * times, because a different object starts its own count.
         */
        fun onCacheLoaded(callback: ResultCallback<ESSNorsalinCacheData>,
                          data: ESSNorsalinCacheData) {
            // The cache is written and the callback fires only on the second call for the same
            // load's data, that is, when that load's count reaches 2.
            loadCount1++
            val count = (loadCounts[data] ?: 0) + 1
            // With a count of 1 nothing happens yet; the first half's result waits in data until
            // the second half arrives.
            loadCounts[data] = count

            if (count == 2) {
                // Dropping the entry before the callback keeps the map from holding finished
                // loads, and lets a later load reuse the same object starting again from 0.
                loadCounts.remove(data)
                // Writes the merged cache under "NORSALIN_CACHE", the key that the popup builders
                // read their display names from.
                GlobalPreferences.getInstance().putObject(object : TypeToken<ESSNorsalinCacheData>() {}.type,
                        "NORSALIN_CACHE", data)
                callback.onResult(data)
            }
        }

        /**
         * Displays the additional work dialog for requesting shifts on a trade board.
         *
         * @param context    [Context] to show the popup dialog.
         * @param prevPopup  [BasePopupDialog] the previous popup holder.
         * @param unitId     [String] the unit of the shift.
         * @param shiftId    [Int] the shift id for which the trade is posted.
         * @param postObj    [ESSNorsalinAdditionalWorkPostObj] the post object.
         * @param callback   [ResultCallback] result callback handler which returns the collected object.
         */
        fun showAdditionalWorkDialog(context: Context, prevPopup: BasePopupDialog,
                                     unitId: String, shiftId: Int,
                                     postObj: ESSNorsalinAdditionalWorkPostObj,
                                     callback: ResultCallback<ESSPostShiftRequestMetaObject>) {

            // Builds the popup fully first, then either shows it at once or hands it to the
            // violation check, depending on a product feature.
            val newRequestPopup = NotePopupDialog2(context)
            newRequestPopup.setCornerVisible(true)
            newRequestPopup.setSize(PopupSize.FULL_SCREEN)
            newRequestPopup.setHintText(context.getString(R.string.R_1000000002536))
            newRequestPopup.setDialogTitle(context.getString(R.string.R_1000000002614))
            // Durations below 24 * 60 are printed as formatted hours plus "h", and longer ones as
            // a fixed string. A start of 0 with an end of 24 * 60 is printed as another fixed
            // string instead of a time range. For example, a duration of 480 prints the
            // formatHours output followed by "h".
            newRequestPopup.setPopupText(context.getString(R.string.R_1000000002726) + "\n" +
                    context.getString(R.string.R_1000000002727) + "\n" +
                    postObj.shiftDate.formatDateSkey("yyyyMMdd", DatePatterns.ACCESSOR.weekdayDayMonth) + "\n" +
                    (if (postObj.duration < 24 * 60) postObj.duration.formatHours() + "h" else context.getString(R.string.R_1000000002653)) + " " +
                    context.getString(R.string.R_1000000002852).toLowerCase() + " " +
                    (if (postObj.startTime == 0 && postObj.endTime == 24 * 60)
                        context.getString(R.string.R_1000000002729)
                    else
                        postObj.startTime.formatTime(DatePatterns.ACCESSOR.timeOnly) + " - " +
                                postObj.endTime.formatTime(DatePatterns.ACCESSOR.timeOnly)))
            newRequestPopup.setPositiveText(context.getString(R.string.R_1000000002575))
            newRequestPopup.setNegativeText(context.getString(R.string.R_1000000002591))

            // The permission is always the "EW" one here, whatever the post object holds.
            newRequestPopup.floating = isCommentAllowed("EW", context)
            newRequestPopup.refresh()
            newRequestPopup.setQuickResponses(listOf(
                    "I can work extra. Can you please give me your shift?",
                    "I need extra work. I am available in this week.",
                    "Please accept my additional work request for your shift.",
                    "Can someone accept my work request?"
            ))

            val dismissListener = DismissClickListener(newRequestPopup)
            val applyListener = SubmitClickListener(newRequestPopup, context, postObj, unitId, shiftId, callback)

            // Only an exact "Y" turns the check on. The context must implement ServiceCallHandler,
            // or the cast throws a ClassCastException; in that branch the listeners and the
            // previous popup go to the response callback instead of being attached here.
            if (ESSProductFeatures.get("CHK_VIOLATIONS_WHILE_ADD_REQUEST") == "Y") {
                // Checks the violations first; the popup is shown by the callback.
                ApiClient.createService(EssApiService::class.java)
                        .getExtraWorkAlerts(unitId, shiftId, postObj)
                        .enqueue(DialogResponseCallback(context, newRequestPopup, prevPopup, applyListener,
                                dismissListener, context as ServiceCallHandler))
            } else {
                newRequestPopup.show()
                // The negative button receives both the previous popup and this one, while the
                // corner button only dismisses this popup.
                newRequestPopup.findViewById<TextView>(Ids.tvButtonNegative)
                        .setOnClickListener(ShowAndDismissClickListener(prevPopup, newRequestPopup))

                newRequestPopup.findViewById<TextView>(Ids.tvButtonPositive)
                        .setOnClickListener(applyListener)
                newRequestPopup.findViewById<ImageView>(Ids.ivCorner).setOnClickListener(dismissListener)
            }
        }

        /**
         * Checks whether comments are allowed or not.
         * @param reqType [String] the request type
         * @param context [Context] the current context.
         * @return boolean stating if the comment controls are allowed or not.
         */
        fun isCommentAllowed(reqType: String, context: Context) = when (reqType) {
            "EW" -> ResourceControl.isAllowed(context.getString(R.string.ALLOW_XTRASHIFT_COMMENTS_READ))
            "AD" -> ResourceControl.isAllowed(context.getString(R.string.ALLOW_ADVSHIFT_COMMENTS_READ))
            "AV" -> ResourceControl.isAllowed(context.getString(R.string.ALLOW_OPENSHIFT_COMMENTS_READ))
            "SW" -> ResourceControl.isAllowed(context.getString(R.string.ALLOW_SWAPSHIFT_COMMENTS_READ))
            else -> false
        }

        fun showDropShiftDialog(data: ESSShiftDetailData, context: Context,
                                callback: ResultCallback<ESSPostShiftRequestMetaObject>) {

            // Drop popups use the "AD" comment permission and never show the corner.
            val newDropPopup = NotePopupDialog2(context)

            // This lookup happens before show() and uses a safe call, so if the corner view cannot
            // be found yet, no listener is set and nothing throws.
            newDropPopup.findViewById<ImageView>(Ids.ivCorner)?.setOnClickListener(DismissClickListener(newDropPopup))

            newDropPopup.setCornerVisible(false)
            newDropPopup.setSize(PopupSize.FULL_SCREEN)
            newDropPopup.setHintText(context.getString(R.string.R_1000000002536))
            newDropPopup.setDialogTitle(context.getString(R.string.R_1000000002614))
            // The date here uses the slash day, month and year pattern, unlike the weekday pattern
            // in the give, request and accept popups.
            newDropPopup.setPopupText(context.getString(R.string.R_1000000002615) +
                    data.startDateSkey.formatDateSkey("yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear) + " " +
                    context.getString(R.string.R_1000000002118).toLowerCase() + " " +
                    data.startTime.formatTime(DatePatterns.ACCESSOR.timeOnly) + " - " +
                    (data.startTime + data.duration).formatTime(DatePatterns.ACCESSOR.timeOnly)
            )
            newDropPopup.setPositiveText(context.getString(R.string.R_1000000002575))
            newDropPopup.setNegativeText(context.getString(R.string.R_1000000002095))
            newDropPopup.setChipText(context.getString(R.string.R_1000000002618))
            newDropPopup.show()

            // The quick replies are set after show(), and floating and refresh() follow them.
            newDropPopup.setQuickResponses(listOf(
                    "I have doctor's appointment. Can someone take my shift please?",
                    "I will be out of town. Can someone work on this day please?",
                    "I have some personal work on this day. Can someone work on this day please?",
                    "I cannot work on this day due to family reunion. Can someone take my shift please?"
            ))

            newDropPopup.floating = isCommentAllowed("AD", context)
            newDropPopup.refresh()

            newDropPopup.findViewById<TextView>(Ids.tvButtonNegative).setOnClickListener(DismissClickListener(newDropPopup))

            // The submit listener gets the shift, the popup and the callback, and builds the drop
            // request from them.
            newDropPopup.findViewById<TextView>(Ids.tvButtonPositive).setOnClickListener(NotesSubmitListener(context, data, newDropPopup, callback))
        }

        /**
         * Shows the swap shift dialog.
         *
         * @param data        [ESSShiftDetailData] to parse the shift information.
         * @param swapPostObj [ESSNorsalinShiftRequestData.ESSSwapRequestDetails] with the swap information.
         * @param parentPopup [BasePopupDialog] holder to open the previous popup.
         * @param context     [Context] to show the popup dialog.
         * @param callback    [ResultCallback] the result callback.
         */
        fun showSwapShiftDialog(data: ESSShiftDetailData,
                                swapPostObj: ESSNorsalinShiftRequestData.ESSSwapRequestDetails,
                                parentPopup: BasePopupDialog, context: Context,
                                callback: ResultCallback<ESSPostShiftRequestMetaObject>) {

            // Unlike the drop popup, this one shows the corner and lets the negative button go
            // back to the parent popup.
            val swapPopup = NotePopupDialog2(context)
            swapPopup.setCornerVisible(true)
            swapPopup.setSize(PopupSize.FULL_SCREEN)
            swapPopup.setHintText(context.getString(R.string.R_1000000002536))
            swapPopup.setDialogTitle(context.getString(R.string.R_1000000002638))

            val prefs = GlobalPreferences.getInstance()

            val cache = prefs.getObject(object : TypeToken<ESSNorsalinCacheData>() {}.type, "NORSALIN_CACHE") as ESSNorsalinCacheData?

            val basicDetailsMap = (cache ?: ESSNorsalinCacheData()).associateBasicDetailsMap

            // The second format argument starts with the partner's name and a line break only when
            // shiftSeqNo is non-zero and the person is cached; otherwise it is just the swap
            // details text from getAsString.
            swapPopup.setPopupText(context.getString(R.string.R_1000000002628).formatArgs(
                    data.startDateSkey.formatDateSkey("yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear) + " " +
                            context.getString(R.string.R_1000000002118).toLowerCase() + " " +
                            data.startTime.formatTime(DatePatterns.ACCESSOR.timeOnly) + " - " +
                            (data.startTime + data.duration).formatTime(DatePatterns.ACCESSOR.timeOnly),
                    (if (swapPostObj.shiftSeqNo == 0 || !basicDetailsMap.containsKey(swapPostObj.personId))
                        ""
                    else basicDetailsMap[swapPostObj.personId]!!.displayName + "\n")
                            + swapPostObj.getAsString(context)))

            swapPopup.setPositiveText(context.getString(R.string.R_1000000002575))
            swapPopup.setNegativeText(context.getString(R.string.R_1000000002591))
            swapPopup.setChipText(context.getString(R.string.R_1000000002618))
            swapPopup.show()
            // A shiftSeqNo of 0 picks the wording addressed to anyone; any other value picks the
            // wording addressed to one colleague.
            swapPopup.setQuickResponses(
                    if (swapPostObj.shiftSeqNo == 0)
                        listOf(
                                "Can someone please accept to my swap shift request?",
                                "Can someone work on this day please?",
                                "I have doctor's appointment. Can someone take my shift please? I can work for your shift",
                                "I will be out of town. Can I request you to swap my shift with your's please?"
                        )
                    else
                        listOf(
                                "As discussed on phone, can you please accept to my swap shift request?",
                                "Can you work on this day please?",
                                "I have doctor's appointment. Can you take my shift please? I can work for your shift",
                                "I will be out of town. Can I request you to swap my shift with your's please?"
                        )
            )

            swapPopup.floating = isCommentAllowed("SW", context)
            swapPopup.refresh()

            // The negative button dismisses this popup and brings back the parent, while the
            // corner only dismisses it.
            swapPopup.findViewById<TextView>(Ids.tvButtonNegative).setOnClickListener(DismissAndShowListener(swapPopup, parentPopup))
            swapPopup.findViewById<ImageView>(Ids.ivCorner).setOnClickListener(DismissListener(swapPopup))

            // Changes the caller's swap object in place before the submit listener receives it, so
            // the caller's object is modified as well.
            swapPostObj.requestNo = 0

            swapPopup.findViewById<TextView>(Ids.tvButtonPositive).setOnClickListener(SwapRequestClickListener(context, data,
                    swapPopup, swapPostObj, callback))
        }

        fun showShiftRequestDialog(data: ESSNorsalinShiftRequestData, context: Context,
                                   callback: ResultCallback<Any>) {

            // A plain text popup, with no comment area and no quick replies.
            val shiftRequestDialog = BasePopupTextDialog(context)
            shiftRequestDialog.setCornerVisible(false)
            shiftRequestDialog.setDialogTitle(context.getString(R.string.R_1000000002585))

            // The "AD" and default texts use an end derived from start plus duration, while the
            // "EW" text below uses the request's own endTime.
            val tbShiftStartTime = data.startTime.formatTime(DatePatterns.ACCESSOR.timeOnly)
            val tbShiftEndTime = (data.startTime + data.duration).
                    formatTime(DatePatterns.ACCESSOR.timeOnly)
            // The parts are joined with single spaces: the date, a lowercased string resource, the
            // start time, "-" and the end time.
            val tbShiftSpan = arrayOf(
                    data.shiftDateSkey.formatDateSkey("yyyyMMdd",
                            DatePatterns.ACCESSOR.slashDayMonthYear),
                    context.getString(R.string.R_1000000002118).toLowerCase(), tbShiftStartTime, "-", tbShiftEndTime).joinToString(" ")

            val btShiftSpan = arrayOf(
                    data.shiftDateSkey.formatDateSkey("yyyyMMdd",
                            DatePatterns.ACCESSOR.slashDayMonthYear),
                    context.getString(R.string.R_1000000002118).toLowerCase(),
                    data.startTime.formatTime(DatePatterns.ACCESSOR.timeOnly), "-",
                    data.endTime.formatTime(DatePatterns.ACCESSOR.timeOnly)).joinToString(" ")

            // "AD" and "EW" each have their own string resource; every other request type falls
            // back to a shared one.
            shiftRequestDialog.setPopupText(when (data.requestType) {
                "AD" -> context.getString(R.string.R_1000000002616).formatArgs(tbShiftSpan)
                "EW" -> context.getString(R.string.R_1000000002737).formatArgs(btShiftSpan)
                else -> context.getString(R.string.R_1000000002617).formatArgs(tbShiftSpan)
            })

            shiftRequestDialog.setPositiveText(context.getString(R.string.R_1000000002575))
            shiftRequestDialog.setNegativeText(context.getString(R.string.R_1000000002095))
            shiftRequestDialog.show()

            shiftRequestDialog.findViewById<TextView>(Ids.tvButtonNegative).setOnClickListener(DismissDialogClickListener2(shiftRequestDialog))

            // The send listener receives the dialog so it can close it, and the untyped callback
            // receives the result.
            val prefListener = SendRequestClickListener2(context, data, callback, shiftRequestDialog)
            shiftRequestDialog.findViewById<TextView>(Ids.tvButtonPositive).setOnClickListener(prefListener)
        }

        fun showShiftRequestSimpleDialog(data: ESSNorsalinShiftRequestData, context: Context,
                                         callback: ResultCallback<Any>) {

            val requestShiftPopup = BasePopupTextDialog(context)
            requestShiftPopup.setDialogTitle(context.getString(R.string.R_1000000002585))
            requestShiftPopup.setCornerVisible(false)
            // "EW" requests get one heading and every other type gets another; the end time is
            // always derived from start plus duration.
            requestShiftPopup.setPopupText(
                    (if (data.requestType != "EW") context.getString(R.string.R_1000000002583) else context.getString(R.string.R_1000000002584)) + '\n'
                            + data.shiftDateSkey.formatDateSkey("yyyyMMdd", DatePatterns.ACCESSOR.weekdayDayMonth) + " " +
                            context.getString(R.string.R_1000000002118).toLowerCase() + " " +
                            data.startTime.formatTime(DatePatterns.ACCESSOR.timeOnly) + " - " +
                            (data.startTime + data.duration).formatTime(DatePatterns.ACCESSOR.timeOnly)
            )
            requestShiftPopup.setPositiveText(context.getString(R.string.R_1000000002575))
            requestShiftPopup.setNegativeText(context.getString(R.string.R_1000000002095))
            requestShiftPopup.show()

            requestShiftPopup.findViewById<TextView>(Ids.tvButtonNegative).setOnClickListener(DismissDialogClickListener2(requestShiftPopup))

            // The confirm listener receives the popup, the request and the callback.
            requestShiftPopup.findViewById<TextView>(Ids.tvButtonPositive).setOnClickListener(RequestConfirmClickListener(requestShiftPopup,
                    context, data, callback))
        }

        /**
         * Shows the swap shift accept or reject popup.
         * @param data [ESSNorsalinShiftRequestData] the norsalin data.
         * @param selectedShift [ESSShiftDetailData] the shift to be swapped.
         * @param context [Context] the context to display the popup.
         * @param swapShiftDialog [SwapShiftDialog] the other dialog which holds this popup.
         * @param callback [ResultCallback] the result callback handler.
         */
        fun showSwapAcceptDialog(data: ESSNorsalinShiftRequestData, selectedShift: ESSShiftDetailData,
                                 context: Context, swapShiftDialog: SwapShiftDialog?,
                                 callback: ResultCallback<ESSOtherResponseData>) {

            val requestSwapPopup = NotePopupDialog2(context)
            val prefs = GlobalPreferences.getInstance()

            val cache = prefs.getObject(object : TypeToken<ESSNorsalinCacheData>() {}.type, "NORSALIN_CACHE") as ESSNorsalinCacheData?

            val cacheData = cache ?: ESSNorsalinCacheData()
            requestSwapPopup.setSize(PopupSize.FULL_SCREEN)

            // Falls back to an empty name when the requestor is not in the cache, so the formatted
            // text still builds.
            val personDetails = if (cacheData.associateBasicDetailsMap.containsKey(data.requestorId))
                cacheData.associateBasicDetailsMap[data.requestorId]!!.displayName
            else
                ""

            // The corner appears and the negative label changes only when a holding swap dialog
            // exists.
            requestSwapPopup.setCornerVisible(swapShiftDialog != null)
            requestSwapPopup.setHintText(context.getString(R.string.R_1000000002536))
            requestSwapPopup.setDialogTitle(context.getString(R.string.R_1000000002575))
            requestSwapPopup.setPopupText(context.getString(R.string.R_1000000002577).formatArgs(personDetails) + "\n" +
                    data.shiftDateSkey.formatDateSkey("yyyyMMdd", DatePatterns.ACCESSOR.weekdayDayMonth) + " " +
                    context.getString(R.string.R_1000000002118).toLowerCase() + " " +
                    data.startTime.formatTime(DatePatterns.ACCESSOR.timeOnly) + " - " +
                    (data.startTime + data.duration).formatTime(DatePatterns.ACCESSOR.timeOnly) + "\n" +
                    context.getString(R.string.R_1000000002578) + "\n" +
                    selectedShift.startDateSkey.formatDateSkey("yyyyMMdd", DatePatterns.ACCESSOR.weekdayDayMonth) + " " +
                    context.getString(R.string.R_1000000002118).toLowerCase() + " " +
                    selectedShift.startTime.formatTime(DatePatterns.ACCESSOR.timeOnly) + " - " +
                    (selectedShift.startTime + selectedShift.duration).formatTime(DatePatterns.ACCESSOR.timeOnly))

            requestSwapPopup.setPositiveText(context.getString(R.string.R_1000000002575))
            requestSwapPopup.setNegativeText(context.getString(if (swapShiftDialog == null) R.string.cancel
            else R.string.R_1000000002591))
            requestSwapPopup.setChipText(context.getString(R.string.R_1000000002581))
            requestSwapPopup.show()

            // A null requestDetails makes the null-safe comparison true, so it picks the first
            // list, the same as any non-zero shiftSeqNo; only a shiftSeqNo of exactly 0 picks the
            // second list.
            requestSwapPopup.setQuickResponses(
                    if (data.requestDetails?.shiftSeqNo != 0)
                        listOf(
                                "As discussed on phone, I can work for your shift.",
                                "Great! Thank you.",
                                "I can work for your shift. Thank you.",
                                "Thanks for giving me your shift. I may be travel during my shift day now. Thank you."
                        )
                    else
                        listOf(
                                "I can work for your shift.",
                                "Great! Thank you.",
                                "I can work for your shift. Thank you.",
                                "Thanks for your swap request. I can travel during my shift day now. Thank you."
                        )
            )

            requestSwapPopup.floating = isCommentAllowed(data.requestType, context)
            requestSwapPopup.refresh()

            requestSwapPopup.findViewById<ImageView>(Ids.ivCorner).setOnClickListener(DismissClickListener(requestSwapPopup))

            // The negative button receives the holding swap dialog, which may be null, together
            // with this popup.
            requestSwapPopup.findViewById<TextView>(Ids.tvButtonNegative).setOnClickListener(DialogDismissClickListener2(swapShiftDialog, requestSwapPopup))

            // The accept listener receives the selected shift and the request, so both sides of
            // the swap reach the submission.
            requestSwapPopup.findViewById<TextView>(Ids.tvButtonPositive).setOnClickListener(AcceptRequestClickListener(context, selectedShift, data, requestSwapPopup, callback))
        }
    }

    /**
     * Keeps only the current page in the resumed state, and writes each page it creates into frags
     * so the host fragment can reach it.
     */
    class NorsalinPagerAdapter(private val context: Context,
                                 norsalinInterface: NorsalinInterface,
                                 fm: FragmentManager,
                                 private val frags: MutableList<Reloadable>) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * The framework calls this whenever it needs a new page instance, including after page
         * state was discarded, so frags always holds the most recently created page at each index.
         */
        override fun getItem(position: Int): Fragment {
            val fragment = when (position) {
                // Positions 0 and 2 use the same page class and differ only in the constructor
                // value, 1 or 2; position 1 uses the other cover page.
                0 -> NorsalinCoverFragment2(1)
                1 -> NorsalinCoverFragment()
                2 -> NorsalinCoverFragment2(2)
                else -> ProgressFragment()
            }

            // Overwrites the placeholder or the earlier page at this index; getCount keeps
            // positions between 0 and 2, so the index always falls inside the list.
            frags[position] = fragment as Reloadable

            return fragment
        }

        /**
         * Position 1 and position 2 have their own titles; position 0, and any other position,
         * falls back to the default title.
         */
        override fun getPageTitle(position: Int): CharSequence {

            val title = when (position) {
                1 -> R.string.R_1000000002408
                2 -> R.string.R_1000000002409
                else -> R.string.R_1000000002407
            }

            return context.getString(title)
        }

        /**
         * Must stay equal to the size of the pages list and to the number of tab icons set in
         * onResume.
         */
        override fun getCount() = 3
    }
}

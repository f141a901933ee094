/*
 * Shows the details of one shift request and lets the logged-in associate respond or share a
 * screenshot of it. onCreate either deserializes the request from the intent and calls
 * populateLayout at once, or starts a fetch by request number and shows a progress bar.
 * populateLayout appends sections to tradeReqDetailsLL in a fixed order, and the sections depend
 * on the request type code, on whether the logged-in user is the requester, and on whether they
 * have already responded. Several sections are added straight away in a loading state and filled
 * later by network callbacks, which get the views they fill. The cached norsalin data and
 * loggedInUserId come from GlobalPreferences when the activity is built, and every section builder
 * reads them.
 */
package com.valmeza.android.rws.ess.norsalin

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.AppUtils
import app.calendar.ui.DatePatterns
import ess.commons.callback.ServiceCallHandler
import app.ess.api.EssApiService
import app.ess.base.BaseActivity
import app.log.AppLogger
import app.network.ApiClient
import app.cache.GlobalPreferences
import app.schedule.calendar.ShareScheduleDialog
import app.norsalin.AssociateBasicDetailsTypeToken
import app.norsalin.BackClickListener
import app.norsalin.NorsalinFragment
import app.norsalin.CacheChangeObserver
import app.norsalin.CacheTypeToken
import app.norsalin.AssociateDetailsTypeToken
import app.norsalin.ShareMenuListener
import app.norsalin.SwapRequestClickListener2
import app.norsalin.RequestActionClickListener
import app.norsalin.RequestDetailsCallback
import app.norsalin.ResponseViewHolder
import app.norsalin.ShareBitmapAction
import app.norsalin.RequestRefreshCallback
import app.norsalin.ShiftDetailsCallback2
import app.norsalin.PreferenceClickListener
import app.norsalin.SwapShiftDialog
import app.norsalin.ShiftDetailsToggleListener
import app.norsalin.StaffGroupMapType
import app.norsalin.TradeRequestClickListener
import app.norsalin.TradeRequestDetailsCallback
import app.norsalin.RequestDetailsCallback2
import app.norsalin.NorsalinCacheTypeToken
import app.norsalin.UnitInfoCallback
import app.ui.common.CircleIconLoader
import app.ui.common.DelayedFlag
import app.ui.common.ThemeManager
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSOtherResponseData
import com.valmeza.android.rws.ess.model.ESSShiftDetails
import com.valmeza.android.rws.ess.model.ESSStaffGroupData
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.reflexisinc.reflexisess43.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import kotlinx.android.synthetic.main.norsalin_request_details.*
import org.jetbrains.anko.doAsync

/**
 * Activity for one ESSNorsalinShiftRequestData. Most add* helpers append directly to the
 * tradeReqDetailsLL synthetic view, so the order in which populateLayout calls them is the order
 * the sections appear on screen.
 */
@SuppressLint("SetTextI18n")
class ESSNorsalinRequestDetailsActivity : BaseActivity() {
    /**
     * Read from GlobalPreferences once, when the activity object is built and before onCreate. An
     * empty ESSNorsalinCacheData stands in when nothing is stored, so the map lookups below miss
     * instead of failing on null.
     */
    val norsalinCache: ESSNorsalinCacheData =
        (GlobalPreferences.getInstance().getObject(NorsalinCacheTypeToken().type, "NORSALIN_CACHE") as ESSNorsalinCacheData?)
            ?: ESSNorsalinCacheData()
    /**
     * Assigned in onCreate only in the branch that receives the request object. In the requestNo
     * branch it stays unassigned after onCreate, so readers such as onBackPressed must check
     * isInitialized first.
     */
    lateinit var data: ESSNorsalinShiftRequestData
    /**
     * Read by onBackPressed to choose the result code.
     */
    var responded = false

    var actionListener: SwapShiftDialog.ShiftListAdapter? = null

    /**
     * The personId of the cached basic details, or 0 when none are stored. Every "is this the
     * requester" test compares it with data.requestorId, so with no cached details the user is
     * treated as someone other than the requester, unless a requestorId is also 0.
     */
    val loggedInUserId: Int = (GlobalPreferences.getInstance().getObject(AssociateBasicDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?)?.personId ?: 0

    val imageLoader = DelayedFlag()

    /**
     * Returns a result before finishing, so the launching screen learns whether a response was
     * recorded.
     */
    override fun onBackPressed() {
        val resultIntent = Intent()
        // The guard avoids an UninitializedPropertyAccessException when back is pressed in the
        // requestNo flow before data has been set. In that case the result carries no request
        // extra.
        if (::data.isInitialized) resultIntent.putExtra(RQ_DATA_INTENT_EXTRA, data)
        // Code 1000 tells the caller that no response was recorded here and 1001 that one was. The
        // current request data, once loaded, goes back either way, so the caller can refresh its copy.
        setResult(if (!responded) 1000 else 1001, resultIntent)
        super.onBackPressed()
    }

    /**
     * Decides between the two launch forms built by the newIntent overloads and wires the toolbar
     * and accept button. acceptBtn's text and visibility are set later by addPendingBanner.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.norsalin_request_details)
        toolbar.setNavigationOnClickListener(BackClickListener(this))

        toolbar.setOnMenuItemClickListener(ShareMenuListener(this))

        // "requestNo" is tested first, so an intent carrying both extras is treated as a fetch by
        // number.
        if (intent?.extras?.containsKey("requestNo") == true) {
            startProgressBar()
            val requestNo = intent!!.extras!!.getInt("requestNo")
            // Async fetch. Once the call is enqueued, the layout stays empty apart from the
            // progress bar until RequestDetailsCallback2, which receives this activity, acts on
            // the result.
            ApiClient.createService(EssApiService::class.java).getTradeRequestWithTasks(requestNo).enqueue(RequestDetailsCallback2(this, this)
            )
        } else {
            // The non-null cast needs the Serializable extra to be present. An intent with neither
            // key fails here, because the extras are force-unwrapped.
            data = intent!!.extras!!.getSerializable(RQ_DATA_INTENT_EXTRA) as ESSNorsalinShiftRequestData
            // This is the same view as tradeReqDetailsLL, which the section helpers append to
            // directly.
            val evenlist: LinearLayout = findViewById(R.id.tradeReqDetailsLL)
            populateLayout(evenlist, data, norsalinCache)
        }

        // Set in both branches, so the button reacts even before fetched data arrives.
        acceptBtn.setOnClickListener(RequestActionClickListener(this))
    }

    /**
     * Lists responses to the request shown in requestData, one norsalin_other_responses_item row
     * per ESSOtherResponseData. requestData is one request for the whole adapter, so every row
     * gets the same request-type handling. When preferenceHidden is true, the preferred indicator
     * is hidden on each row.
     */
    class NorsalinOtherResponsesAdapter(
        val responses: List<ESSOtherResponseData>,
        val requestData: ESSNorsalinShiftRequestData,
        val serviceCallHandler: ServiceCallHandler,
        val loadingIndicator: View,
        val parentView: ViewGroup,
        val preferenceHidden: Boolean = false
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The adapter reads the norsalin cache on its own. It is a `var` so it can be replaced
         * after the adapter is built.
         */
        var norsalinCache: ESSNorsalinCacheData =
            (GlobalPreferences.getInstance()
                .getObject(CacheTypeToken().type, "NORSALIN_CACHE") as ESSNorsalinCacheData?)
                ?: ESSNorsalinCacheData()

        val imageLoader = DelayedFlag()

        init {
            // Registered in init, so the observer is in place before the first notify call made on
            // this adapter.
            registerAdapterDataObserver(CacheChangeObserver(this))
        }

        override fun getItemCount(): Int {
            return responses.size
        }

        /**
         * Views are recycled, so a state that this method sets one way on some rows must be set
         * back on others. The preferred indicator is handled that way, with both the icon and the
         * visibility assigned on each bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            holder.itemView.findViewById<TextView>(ViewIds.requesterNameTV).text = StringBuilder().append(responses[i].responderName).append("").toString()

            // The profile picture comes from the cached associate map keyed by responderId. A
            // missing map entry falls back to the ic_user drawable, and a null URL is passed on as
            // an empty string.
            if (norsalinCache.associateBasicDetailsMap.containsKey(responses[i].responderId)) {
                CircleIconLoader.loadIntoView(holder.itemView.context, norsalinCache.associateBasicDetailsMap[responses[i].responderId]!!.profileImageURL ?: "", holder.itemView.findViewById(ViewIds.requesterProfilePicTV))
            } else {
                holder.itemView.findViewById<ImageView>(ViewIds.requesterProfilePicTV).setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_user))
            }

            with(holder.itemView) {
                findViewById<TextView>(ViewIds.responseDesc).text = responses.get(i).responderNotes
                // The divider is hidden on the last row only, as counted by responses.size.
                if (i == responses.size - 1) {
                    findViewById<View>(ViewIds.divider).visibility = View.GONE
                }
                // Only the exact value "Y" counts as preferred. Any other value, null included,
                // shows the off icon.
                if (responses[i].responsePreference == "Y") {
                    findViewById<ImageView>(ViewIds.preferredInd).setImageResource(R.drawable.ic_favorite)
                } else {
                    findViewById<ImageView>(ViewIds.preferredInd).setImageResource(R.drawable.ic_favorite_off)
                }

                if (preferenceHidden) {
                    findViewById<ImageView>(ViewIds.preferredInd).visibility = View.GONE
                } else {
                    findViewById<ImageView>(ViewIds.preferredInd).visibility = View.VISIBLE
                }
            }

            // The response moment is the yyyyMMdd responseDateSkey reformatted, a space, then
            // responseTimeInMins formatted as a time of day.
            holder.itemView.findViewById<TextView>(R.id.responseTimeTV).text = DateUtils.formatDate(responses[i].responseDateSkey.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.dayMonthYearComma) + " " + TimeFormatter.format(responses[i].responseTimeInMins, DatePatterns.ACCESSOR.timeOnly)

            // Builds "date <lowercased connector string> start - end", where end is startTime +
            // duration in the same units. For example, startTime 540 with duration 480 passes 1020
            // as the end value. The text is assigned to the shift details TextView through also.
            StringBuilder().append(DateUtils.formatDate(responses[i].shiftDate.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.longMonthDayYear)).append(" ").append(holder.itemView.context.getString(R.string.R_1000000002118).toLowerCase()).append(" ").append(TimeFormatter.format(responses[i].startTime, DatePatterns.ACCESSOR.timeOnly)).append(" - ").append(TimeFormatter.format(responses[i].startTime + responses[i].duration, DatePatterns.ACCESSOR.timeOnly)).toString().also { holder.itemView.findViewById<TextView>(ViewIds.requesterShiftDetailsTV).text = it }
            // Clearing first stops a recycled holder from stacking a second task list under the
            // one from its previous binding.
            holder.itemView.findViewById<LinearLayout>(ViewIds.shiftDetailsLL).removeAllViews()
            holder.itemView.findViewById<LinearLayout>(ViewIds.shiftDetailsLL)
                .addView(
                    ESSShiftDetails.getTaskListView(
                        holder.itemView.context,
                        responses[i].taskList, emptyList(),
                        responses[i].startTime, responses[i].duration,
                        R.layout.shift_details_task_item_view_compact,
                        true,
                        ""
                    )
                )

            // The shift details text toggles the task list, and the listener gets this adapter and
            // the holder it was bound with.
            holder.itemView.findViewById<TextView>(ViewIds.requesterShiftDetailsTV).setOnClickListener(ShiftDetailsToggleListener(this, holder))
            // For "AD" requests the shift details line and its expand indicator are hidden, and
            // the task list is collapsed by giving it zero height instead of changing its
            // visibility. The list is still filled above.
            if (requestData.requestType == "AD") {
                holder.itemView.findViewById<ImageView>(ViewIds.expandIndicator).visibility = View.GONE
                holder.itemView.findViewById<TextView>(ViewIds.requesterShiftDetailsTV).visibility = View.GONE
                holder.itemView.findViewById<LinearLayout>(ViewIds.shiftDetailsLL).layoutParams.height = 0
            }

            // The row position is captured at bind time. If items move without a rebind, the
            // listener keeps the old index.
            holder.itemView.setOnClickListener(PreferenceClickListener(this, i, holder))
        }

        /**
         * Inflates without a parent. ResponseViewHolder receives both the RecyclerView and the
         * inflated row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val parentView = LayoutInflater.from(parent.context).inflate(R.layout.norsalin_other_responses_item, null, false)
            return ResponseViewHolder(parent, parentView)
        }
    }

    /**
     * Used only in the "EW" branch of populateLayout, for a user who is not the requester and has
     * not responded. The section is attached before the request returns, so it shows its loading
     * text until RequestDetailsCallback fills the RecyclerView.
     */
    fun addOtherResponsesView(data: ESSNorsalinShiftRequestData) {
        val otherResponsesView = LayoutInflater.from(this).inflate(R.layout.norsalin_request_details_other_responses, tradeReqDetailsLL, false)
        otherResponsesView.findViewById<TextView>(ViewIds.titleTV).text = getString(R.string.R_1000000002731)
        otherResponsesView.findViewById<TextView>(ViewIds.loadingText).text = getString(R.string.R_1000000002732)
        // The RecyclerView needs a layout manager before an adapter can lay out rows, so one is
        // set here, ahead of the callback's data.
        val rv: RecyclerView = otherResponsesView.findViewById(ViewIds.responseRv)
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val service2 = ApiClient.createService(EssApiService::class.java)
        // The lookup is keyed by the request's shift date and request number.
        service2.getOthersExtraWorkRequests(data.shiftDateSkey, data.requestNo).enqueue(RequestDetailsCallback(this, otherResponsesView, this))

        tradeReqDetailsLL.addView(otherResponsesView)
    }

    /**
     * Reads the activity's data property rather than a parameter, so data must be assigned before
     * populateLayout reaches the "EW" branch that calls this.
     */
    fun addRequestorNotesView() {
        val notesView = createSimpleSectionView(getString(R.string.R_1000000002995), data.requestorNotes ?: "", this)

        // The edit/add button is made visible only for the requester. For anyone else it keeps
        // whatever visibility the layout gives it.
        if (loggedInUserId == data.requestorId) {
            notesView.findViewById<TextView>(ViewIds.btnTV).visibility = View.VISIBLE
        }
        // Blank notes hide the body and label the button with one string. Non-blank notes show the
        // body and use another label, so the same button serves both adding and editing.
        if (data.requestorNotes.isNullOrBlank()) {
            notesView.findViewById<TextView>(ViewIds.bodyTV).visibility = View.GONE
            notesView.findViewById<TextView>(ViewIds.btnTV).text = getString(R.string.R_1000000002536)
        } else {
            notesView.findViewById<TextView>(ViewIds.bodyTV).visibility = View.VISIBLE
            notesView.findViewById<TextView>(ViewIds.btnTV).text = getString(R.string.R_1000000002282)
        }
        tradeReqDetailsLL.addView(notesView)
        // The listener gets the section view, so it can update this view's body and button in
        // place.
        notesView.findViewById<TextView>(ViewIds.btnTV).setOnClickListener(SwapRequestClickListener2(this, notesView))
    }

    /**
     * Builds the unit information section from the cache when the unit and the shift date are both
     * present. Otherwise it adds an empty section and asks the server to fill it.
     */
    fun addUnitInfoView(data: ESSNorsalinShiftRequestData, norsalinCacheData: ESSNorsalinCacheData) {
        // A cache hit needs both keys. The unit entry is a pair whose first part is passed as the
        // unit data and whose second part is a map keyed by shift date. A unit cached for other
        // dates still misses.
        if (norsalinCacheData.unitDataMap.containsKey(data.unitId)
            && norsalinCacheData.unitDataMap[data.unitId]!!.second.containsKey(data.shiftDateSkey)
        ) {
            tradeReqDetailsLL.addView(
                ESSShiftDetails.getUnitInfoView(
                    this,
                    norsalinCacheData.unitDataMap[data.unitId]!!.first,
                    norsalinCacheData.unitDataMap[data.unitId]!!.second[data.shiftDateSkey]
                )
            )
        } else {
            // With nulls the view starts blank. UnitInfoCallback is given the unit id, the date
            // and this view, so it can fill the view and, through the activity, the cache.
            val unitInfoView = ESSShiftDetails.getUnitInfoView(this, null, null)
            val slService = ApiClient.createService(EssApiService::class.java)

            // The unit id is wrapped in a one-element list because the call takes a list of units.
            slService.getUnitContactInfoWithEvents(data.shiftDateSkey, mutableListOf(data.unitId))
                .enqueue(UnitInfoCallback(this, data.unitId, data.shiftDateSkey, unitInfoView, this))
            tradeReqDetailsLL.addView(unitInfoView)
        }
    }

    /**
     * Renders only the details list, at its current measured size, into an ARGB_8888 bitmap on the
     * calling thread, then hands the bitmap to ShareBitmapAction on a background thread through
     * Anko's doAsync. The layout must already be measured, because Bitmap.createBitmap throws for
     * a zero width or height. At 4 bytes per pixel, a 1080 × 5000 list needs about 21.6 MB.
     */
    fun captureScreenshot() {
        // create bitmap screen capture
        val withHeight: Int = tradeReqDetailsLL.measuredWidth
        val totalHeight: Int = tradeReqDetailsLL.measuredHeight

        val bitmap: Bitmap = Bitmap.createBitmap(withHeight, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        tradeReqDetailsLL.draw(canvas)
        doAsync(task = ShareBitmapAction(this, bitmap))
    }

    /**
     * Shows the share dialog with a RequestRefreshCallback, under the tag "shareScreenshot".
     */
    fun showShareDialog() {
        if (fragmentManager != null) {
            ShareScheduleDialog.newInstance(RequestRefreshCallback(this)).show(supportFragmentManager, "shareScreenshot")
        }
    }

    /**
     * Writes the bitmap as a PNG in the external cache and returns a content URI that other apps
     * can be granted. It returns null on any exception, after logging it. It does blocking file
     * I/O, hence the worker thread requirement.
     */
    @WorkerThread
    fun saveBitmapToFile(bitmap: Bitmap): Uri? {
        try {
            // The folder is created on first use. mkdirs also creates any missing parents.
            val XMLeguidesImagesFolder = File(getExternalCacheDir()?.path + "/essImages/")

            if (!XMLeguidesImagesFolder.exists()) {
                XMLeguidesImagesFolder.mkdirs()
            }

            // The name depends only on the shift date, so a second screenshot for the same date
            // overwrites the first.
            val file = File(XMLeguidesImagesFolder, "ShiftTrade_${data.shiftDate}.png")
            val fileOutputStream = FileOutputStream(file)

            // compression
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)

            fileOutputStream.flush()
            fileOutputStream.close()
            // FileProvider only maps files under paths declared for the provider whose authority
            // matches AppUtils.getPackageName(). A file outside them raises
            // IllegalArgumentException, which is caught below and turns into null.
            val fileURI = FileProvider.getUriForFile(
                this@ESSNorsalinRequestDetailsActivity,
                AppUtils.getPackageName(),
                file
            )
            return fileURI
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
            return null
        }
    }

    /**
     * Used only for "SW" requests. It adds nothing when requestDetails is null. A nonzero
     * shiftSeqNo means a specific shift is named, and its details are fetched. Zero means the
     * preference text is shown at once.
     */
    fun addPreferredShiftResponseView(data: ESSNorsalinShiftRequestData, norsalinCacheData: ESSNorsalinCacheData) {
        val respView = LayoutInflater.from(this).inflate(R.layout.norsalin_request_details_preferred_shift_response_layout, tradeReqDetailsLL, false)
        if (data.requestDetails != null) {
            if (data.requestDetails?.shiftSeqNo != 0) {
                // send request for shift details
                val service = ApiClient.createService(EssApiService::class.java)
                // The second argument joins iterationType and weekInd with no separator. For
                // example, "A" and 1 give "A1".
                val call =
                    service.getShiftBasicDetails(data.unitId, "${data.requestDetails!!.iterationType}${data.requestDetails!!.weekInd}", data.requestDetails!!.shiftSeqNo)
                // ShiftDetailsCallback2 gets the view, the request and the cache so that it can
                // fill the title, body and loading indicator of this view later.
                call.enqueue(ShiftDetailsCallback2(this, respView, data, norsalinCacheData, this))
            } else {
                // With no specific shift, the title reads differently for the requester than for
                // others. For others, the cached display name is used first, then the request's.
                respView.findViewById<TextView>(ViewIds.titleTV).text = if (loggedInUserId == data.requestorId) {
                    getString(R.string.R_1000000002629)
                } else AppUtils.formatTemplate(this.getString(R.string.R_1000000002566), norsalinCacheData.associateBasicDetailsMap[data.requestorId]?.displayName ?: data.requestorName)
                respView.findViewById<TextView>(ViewIds.bodyTV).text = data.requestDetails!!.getAsString(this)
                respView.findViewById<LinearLayout>(ViewIds.loadingIndicatorPref).visibility = View.GONE
            }
            // Only the requester sees who the preference names, and only when that personId is in
            // the cached associate map. Otherwise the user details view keeps its layout default.
            if(loggedInUserId == data.requestorId && norsalinCacheData.associateBasicDetailsMap.containsKey(data.requestDetails!!.personId)) {
                val cachedAssociate = norsalinCacheData.associateBasicDetailsMap[data.requestDetails!!.personId]!!
                respView.findViewById<RelativeLayout>(ViewIds.userDetailsView).visibility = View.VISIBLE
                CircleIconLoader.loadIntoView(this, cachedAssociate.profileImageURL ?: "", respView.findViewById(ViewIds.requesterProfilePicTV))
                respView.findViewById<TextView>(ViewIds.requesterNameTV).text = cachedAssociate.displayName

                // The staff group name comes from a second cached map keyed by
                // primaryStaffGroupId. A missing map or group leaves the TextView empty.
                val staffGroupMap =
                    GlobalPreferences.getInstance().getObject(StaffGroupMapType().type, "STAFF_GROUP_MAP") as Map<String, ESSStaffGroupData>?
                respView.findViewById<TextView>(ViewIds.requesterShiftDetailsTV).text = staffGroupMap?.get(cachedAssociate.primaryStaffGroupId)?.name
            }

            tradeReqDetailsLL.addView(respView)
        }
    }

    /**
     * Builds the colored header that describes the request. The requester-dependent text is set
     * first, and the type-based block after it then overrides the "AV" case, so the order of the
     * two blocks matters.
     */
    fun addRequestTypeHeader(data: ESSNorsalinShiftRequestData, norsalinCache: ESSNorsalinCacheData) {
        val reqTypeHeader = layoutInflater.inflate(R.layout.norsalin_request_details_type_header, tradeReqDetailsLL, false)
        // Text and picture are set only when the requester is cached or is the user. Otherwise
        // only the type color, and for "AV" its fixed text, appear.
        if (norsalinCache.associateBasicDetailsMap.containsKey(data.requestorId) || data.requestorId == loggedInUserId) {
            // The logged-in user's own cached basic details. The force-unwrap means this branch
            // needs them to be stored.
            val cachedAssociate: ESSAssociateBasicDetails = GlobalPreferences.getInstance().getObject<Any>(
                AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL"
            )!! as ESSAssociateBasicDetails
            // The requester's cached picture wins. The user's own picture is used only when the
            // requester is not in the cache, which here means the user is the requester. An empty
            // or null URL leaves the layout's default image.
            val picURL: String? =
                if (norsalinCache.associateBasicDetailsMap.containsKey(data.requestorId)) {
                    norsalinCache.associateBasicDetailsMap[data.requestorId]!!.profileImageURL
                } else cachedAssociate.profileImageURL
            if (!picURL.isNullOrEmpty()) {
                CircleIconLoader.loadIntoView(this, picURL, reqTypeHeader.findViewById(ViewIds.profilePicIV))
            }

            val requesterName = if (loggedInUserId == data.requestorId) {
                getString(R.string.R_1000000002740)
            } else if (norsalinCache.associateBasicDetailsMap.containsKey(data.requestorId)) {
                norsalinCache.associateBasicDetailsMap[data.requestorId]!!.displayName
            } else {
                cachedAssociate.displayName
            }

            // For someone else's request the picture is hidden and a template naming the requester
            // is used for "SW", "EW" and "AD". Other types get no text here.
            if (loggedInUserId != data.requestorId) {
                reqTypeHeader.findViewById<ImageView>(ViewIds.profilePicIV).visibility = View.GONE
                when (data.requestType) {
                    "SW" -> {
                        reqTypeHeader.findViewById<TextView>(ViewIds.requestDescTV).text = AppUtils.formatTemplate(this.getString(R.string.R_1000000002558), requesterName)
                    }
                    "EW" -> {
                        reqTypeHeader.findViewById<TextView>(ViewIds.requestDescTV).text = AppUtils.formatTemplate(this.getString(R.string.R_1000000002560), requesterName)
                    }
                    "AD" -> {
                        reqTypeHeader.findViewById<TextView>(ViewIds.requestDescTV).text = AppUtils.formatTemplate(this.getString(R.string.R_1000000002559), requesterName)
                    }
                }
            } else {
                when (data.requestType) {
                    "SW" -> reqTypeHeader.findViewById<TextView>(ViewIds.requestDescTV).text = getString(R.string.R_1000000002775)
                    "EW" -> reqTypeHeader.findViewById<TextView>(ViewIds.requestDescTV).text = getString(R.string.R_1000000002777)
                    "AD" -> reqTypeHeader.findViewById<TextView>(ViewIds.requestDescTV).text = getString(R.string.R_1000000002776)
                }
            }
        }

        // Each of the four known type codes gets its own indicator color. "AV" also replaces any
        // description set above with a fixed string and hides the picture whatever the requester
        // is. Unknown codes keep the layout's defaults.
        when (data.requestType) {
            "AV" -> {
                reqTypeHeader.findViewById<View>(ViewIds.requestTypeIndicator).setBackgroundColor(ContextCompat.getColor(this, R.color.open_shift))
                reqTypeHeader.findViewById<TextView>(ViewIds.requestDescTV).text = getString(R.string.R_1000000002419)
                reqTypeHeader.findViewById<ImageView>(ViewIds.profilePicIV).visibility = View.GONE
            }
            "SW" -> reqTypeHeader.findViewById<View>(ViewIds.requestTypeIndicator).setBackgroundColor(ContextCompat.getColor(this, R.color.swap_shift))
            "EW" -> reqTypeHeader.findViewById<View>(ViewIds.requestTypeIndicator).setBackgroundColor(ContextCompat.getColor(this, R.color.extra_work))
            "AD" -> reqTypeHeader.findViewById<View>(ViewIds.requestTypeIndicator).setBackgroundColor(ContextCompat.getColor(this, R.color.advertised_shift))
        }

        tradeReqDetailsLL.addView(reqTypeHeader)
    }

    /**
     * Used only when the logged-in user is the requester. The network call is made only when
     * numResponses is positive. A count of zero or less shows the no-responders text at once and
     * skips the call.
     */
    fun addOtherResponsesSection(data: ESSNorsalinShiftRequestData) {
        val otherResponsesView = layoutInflater.inflate(R.layout.norsalin_request_details_other_responses, tradeReqDetailsLL, false)
        if (data.numResponses > 0) {
            val rv: RecyclerView = otherResponsesView.findViewById(ViewIds.responseRv)
            rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val service2 = ApiClient.createService(EssApiService::class.java)
            // TradeRequestDetailsCallback gets the section view and the request, so it can fill
            // this RecyclerView and clear the loading state when the responses arrive.
            service2.getOtherResponses(data.requestNo, mutableListOf(data.unitId)).enqueue(TradeRequestDetailsCallback(this, otherResponsesView, data, this))
        } else {
            otherResponsesView.findViewById<LinearLayout>(ViewIds.loadingIndicator).visibility = View.GONE
            otherResponsesView.findViewById<TextView>(ViewIds.noRespondersTV).visibility = View.VISIBLE
        }
        tradeReqDetailsLL.addView(otherResponsesView)
    }

    /**
     * Rebuilds every section from scratch, so it can be called again with new data. Helpers append
     * to tradeReqDetailsLL whatever layout is passed, so the caller should pass that same view, as
     * onCreate does.
     */
    fun populateLayout(reqDetailsLL: LinearLayout, data: ESSNorsalinShiftRequestData, norsalinCache: ESSNorsalinCacheData) {
        try {
            // Clearing first keeps a second call from doubling every section.
            reqDetailsLL.removeAllViews()

            addRequestTypeHeader(data, norsalinCache)

            // "EW" requests pass a duration of 0 to the timing header and show their own time
            // range later, in addShiftTimeHeader.
            reqDetailsLL.addView(
                ESSShiftDetails.getShiftTimingHeader(
                    this,
                    data.shiftDateSkey,
                    data.startTime,
                    if (data.requestType == "EW") 0 else data.duration
                )
            )

            addPendingBanner(data)
            // Non-"EW" requests show unit info and the task list. "EW" requests show the time
            // range, the requester's notes and, for a user who has neither requested nor
            // responded, the other responses.
            if (data.requestType != "EW") {
                addUnitInfoView(data, norsalinCache)
                reqDetailsLL.addView(
                    ESSShiftDetails.getTaskListView(
                        this,
                        data.taskList,
                        listOf(),
                        data.startTime,
                        if (data.requestType == "EW") 0 else data.duration,
                        ""
                    )
                )
            } else {
                addShiftTimeHeader(data, norsalinCache)
                addRequestorNotesView()

                if (data.requestorId != loggedInUserId && data.loggedInUserResponseObj == null) {
                    addOtherResponsesView(data)
                }
            }

            if (data.requestType == "SW")
                addPreferredShiftResponseView(data, norsalinCache)


            // For non-"EW" requests, the notes are split on "; " into separate entries. "a; b"
            // gives two entries, while "a;b" stays one.
            if (data.requestType != "EW" && !data.requestorNotes.isNullOrEmpty()) {
                reqDetailsLL.addView(ESSShiftDetails.getNotesView(this, data.requestorNotes!!.split("; ")))
            }
            // A responder sees their own response, while the requester sees everyone else's
            // responses. A user who is neither sees neither section.
            if (data.loggedInUserResponseObj != null && loggedInUserId != data.requestorId) {
                addMyResponseView(data)
            }
            if (loggedInUserId == data.requestorId) {
                addOtherResponsesSection(data)
            }
            // The request time section comes last. requestDateSkey is parsed twice with the
            // compact timestamp pattern, once for the weekday and date and once for the time, and
            // any "AM" or "PM" is lowercased, so "9:05 AM" reads "9:05 am".
            reqDetailsLL.addView(
                createSimpleSectionView(
                    getString(R.string.R_1000000002557),
                    (DateUtils.formatDate((data.requestDateSkey.toString()), DatePatterns.ACCESSOR.compactTimestamp, DatePatterns.ACCESSOR.weekdayDayMonth) + " " + DateUtils.formatDate((data.requestDateSkey.toString()), DatePatterns.ACCESSOR.compactTimestamp, DatePatterns.ACCESSOR.timeOnly)).replace("AM", "am").replace("PM", "pm"),
                    this
                )
            )
        } catch (e: Exception) {
            // Any exception while building stops here and is only logged. The sections added
            // before the failure stay on screen.
            AppLogger.error("T", e)
        }
    }

    /**
     * Shows the logged-in user's own response. It needs loggedInUserResponseObj to be non-null,
     * which populateLayout checks before calling.
     */
    fun addMyResponseView(data: ESSNorsalinShiftRequestData) {
        val myResponseView = LayoutInflater.from(this).inflate(R.layout.norsalin_request_details_my_response_layout, tradeReqDetailsLL, false)

        myResponseView.findViewById<TextView>(R.id.responseTimeTV).text = DateUtils.formatDate(data.loggedInUserResponseObj!!.responseDateSkey.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.weekdayDayMonth) +
                " " + TimeFormatter.format(data.loggedInUserResponseObj!!.responseTimeInMins, DatePatterns.ACCESSOR.timeOnly)

        // "SW" and "EW" describe the responder's shift, each under its own header string. "AV" and
        // "AD" use fixed text, and other codes show nothing.
        myResponseView.findViewById<TextView>(ViewIds.responseShiftTV).text = when (data.requestType) {
            "SW" -> buildShiftLine(data, R.string.R_1000000002573)
            "EW" -> buildShiftLine(data, R.string.R_1000000002734)
            "AV" -> getString(R.string.R_1000000002572)
            "AD" -> getString(R.string.R_1000000002574)
            else -> ""
        }

        // Blank notes show only the add button, while existing notes show the notes block with its
        // edit button.
        if (data.loggedInUserResponseObj!!.responderNotes.isNullOrBlank()) {
            myResponseView.findViewById<RelativeLayout>(ViewIds.responseNotesRL).visibility = View.GONE
            myResponseView.findViewById<TextView>(ViewIds.addNotesBtn).visibility = View.VISIBLE
        } else {
            myResponseView.findViewById<RelativeLayout>(ViewIds.responseNotesRL).visibility = View.VISIBLE
            myResponseView.findViewById<TextView>(ViewIds.addNotesBtn).visibility = View.GONE
            myResponseView.findViewById<TextView>(ViewIds.responseNotesTV).text = data.loggedInUserResponseObj!!.responderNotes
        }

        val listener = TradeRequestClickListener(this, data, myResponseView)

        // This check runs after the notes check on purpose. When comments are not allowed for the
        // type, it hides both the notes block and the add button, whatever the notes are.
        if (!NorsalinFragment.isCommentAllowed(data.requestType, this)) {
            myResponseView.findViewById<RelativeLayout>(ViewIds.responseNotesRL).visibility = View.GONE
            myResponseView.findViewById<TextView>(ViewIds.addNotesBtn).visibility = View.GONE
        }

        // One listener serves both buttons, so it must tell them apart from the clicked view.
        myResponseView.findViewById<TextView>(ViewIds.addNotesBtn).setOnClickListener(listener)
        myResponseView.findViewById<TextView>(ViewIds.editNotesBtn).setOnClickListener(listener)
        tradeReqDetailsLL.addView(myResponseView)
    }

    /**
     * Gives the header string on one line, then the shift from the user's response as "date
     * <lowercased connector> start - end", with end = startTime + duration. This is the shift of
     * the response, not of the request. It needs loggedInUserResponseObj to be non-null.
     */
    fun buildShiftLine(dataObj: ESSNorsalinShiftRequestData, headerRes: Int): String {
        return getString(headerRes) + "\n" +
                "${DateUtils.formatDate(dataObj.loggedInUserResponseObj!!.shiftDateSkey.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.longMonthDayYear)} " +
                "${getString(R.string.R_1000000002118).toLowerCase()} " +
                "${TimeFormatter.format(dataObj.loggedInUserResponseObj!!.startTime, DatePatterns.ACCESSOR.timeOnly)} - ${
                    TimeFormatter.format(
                        dataObj.loggedInUserResponseObj!!.startTime + dataObj.loggedInUserResponseObj!!.duration,
                        DatePatterns.ACCESSOR.timeOnly
                    )
                }"
    }

    /**
     * Title and body for the time window of an "EW" request. Unlike the response lines, the end
     * comes from data.endTime, not from start plus duration.
     */
    fun addShiftTimeHeader(data: ESSNorsalinShiftRequestData, norsalinCacheData: ESSNorsalinCacheData) {
        // Durations under 1440 minutes are formatted and then edited as text. A value formatted as
        // "7:30" becomes "7h 30m", and "8:00" becomes "8h " with the zero minutes dropped. A
        // duration of 1440 or more uses a fixed string.
        val duration = (if (data.duration < 24 * 60) {
            (TimeFormatter.formatDuration(data.duration) + "m").replace(":", "h ").replace("00m", "")
        } else {
            getString(R.string.R_1000000002653)
        })
        // Only the exact range 0 to 1440 counts as the whole day and gets the fixed string. 0 to
        // 1439 is still shown as a range.
        val timeRange = if (data.startTime == 0 && data.endTime == 24 * 60) {
            getString(R.string.R_1000000002729)
        } else {
            "${TimeFormatter.format(data.startTime, DatePatterns.ACCESSOR.timeOnly)} - ${
                TimeFormatter.format(
                    data.endTime,
                    DatePatterns.ACCESSOR.timeOnly
                )
            }"
        }
        tradeReqDetailsLL.addView(
            createSimpleSectionView(
                if (loggedInUserId == data.requestorId) {
                    getString(R.string.R_1000000002629)
                } else AppUtils.formatTemplate(
                    this.getString(R.string.R_1000000002566),
                    norsalinCacheData.associateBasicDetailsMap[data.requestorId]?.displayName ?: data.requestorName
                ),
                "$timeRange, $duration",
                this
            )
        )
    }

    /**
     * Builds the status banner and also sets acceptBtn's text and visibility and may collapse
     * btmLayout. The bottom bar therefore depends on this being called during populateLayout.
     */
    fun addPendingBanner(data: ESSNorsalinShiftRequestData) {
        val pendingBanner = layoutInflater.inflate(R.layout.shift_details_pending_request_banner, tradeReqDetailsLL, false)
        pendingBanner.findViewById<ImageView>(ViewIds.pendingIndicator).visibility = View.VISIBLE
        pendingBanner.findViewById<TextView>(ViewIds.pendingTV).visibility = View.VISIBLE
        // The count line has separate strings for "EW" and other types. A positive count fills a
        // template, and zero or less uses a fixed string.
        pendingBanner.findViewById<TextView>(ViewIds.numResponsesTV).text =
            if (data.requestType != "EW") {
                if (data.numResponses > 0) {
                    AppUtils.formatTemplate(this.getString(R.string.R_1000000002555), data.numResponses.toString())
                } else
                    getString(R.string.R_1000000002556)
            } else {
                if (data.numResponses > 0) {
                    AppUtils.formatTemplate(this.getString(R.string.R_1000000002735), data.numResponses.toString())
                } else
                    getString(R.string.R_1000000002736)
            }

        // A user who has neither requested nor responded gets the orange background and one label
        // for acceptBtn. The icon and pending text are styled but then hidden, so only the count
        // line and the background show.
        if (data.loggedInUserResponseObj == null && data.requestorId != loggedInUserId) {
            acceptBtn.text = getString(R.string.R_1000000002417)
            pendingBanner.findViewById<ImageView>(ViewIds.pendingIndicator).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pending))
            pendingBanner.findViewById<ImageView>(ViewIds.pendingIndicator).setColorFilter(ContextCompat.getColor(this, R.color.orange))
            pendingBanner.findViewById<TextView>(ViewIds.pendingTV).text =
                getString(if (data.requestType != "EW") R.string.R_1000000002690 else R.string.R_1000000002739)
            pendingBanner.findViewById<View>(ViewIds.bgBanner).setBackgroundColor(ContextCompat.getColor(this, R.color.orange))
            pendingBanner.findViewById<ImageView>(ViewIds.pendingIndicator).visibility = View.GONE
            pendingBanner.findViewById<TextView>(ViewIds.pendingTV).visibility = View.GONE
        } else {
            // For the requester the request's own status decides. Otherwise the user's response
            // status does, and loggedInUserResponseObj is non-null there because the branch above
            // takes every non-requester without a response.
            when (if (data.requestorId == loggedInUserId) data.requestStatus else data.loggedInUserResponseObj!!.responseStatus) {
                "A" -> {
                    pendingBanner.findViewById<ImageView>(ViewIds.pendingIndicator).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_checkmark))
                    pendingBanner.findViewById<ImageView>(ViewIds.pendingIndicator).setColorFilter(ContextCompat.getColor(this, R.color.green))
                    pendingBanner.findViewById<TextView>(ViewIds.pendingTV).text = getString(R.string.R_1000000002122)
                    pendingBanner.findViewById<View>(ViewIds.bgBanner).setBackgroundColor(ContextCompat.getColor(this, R.color.green))
                    acceptBtn.visibility = View.GONE
                }
                "D" -> {
                    pendingBanner.findViewById<ImageView>(ViewIds.pendingIndicator).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cross))
                    pendingBanner.findViewById<ImageView>(ViewIds.pendingIndicator).setColorFilter(
                        ThemeManager.getThemeAttrColor(
                            this, androidx.appcompat.R.attr.colorError
                        )
                    )
                    pendingBanner.findViewById<TextView>(ViewIds.pendingTV).text = getString(R.string.R_1000000002123)
                    pendingBanner.findViewById<View>(ViewIds.bgBanner)
                        .setBackgroundColor(ThemeManager.getThemeAttrColor(this, androidx.appcompat.R.attr.colorError))
                    acceptBtn.visibility = View.GONE
                }
                "R" -> {
                    val refDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
                    if (data.shiftDateSkey.toInt() >
                        refDate.toInt()
                    ) {
                        pendingBanner.findViewById<ImageView>(ViewIds.pendingIndicator).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pending))
                        pendingBanner.findViewById<ImageView>(ViewIds.pendingIndicator).setColorFilter(ContextCompat.getColor(this, R.color.black))
                        pendingBanner.findViewById<TextView>(ViewIds.pendingTV).text =
                            getString(
                                if (data.numResponses > 0)
                                    R.string.R_1000000002661
                                else if (data.requestorId == loggedInUserId)
                                    R.string.R_1000000002689
                                else
                                    R.string.R_1000000002121
                            )
                        pendingBanner.findViewById<View>(ViewIds.bgBanner).setBackgroundColor(ContextCompat.getColor(this, R.color.orange))
                    } else {
                        pendingBanner.findViewById<ImageView>(ViewIds.pendingIndicator).setImageDrawable(null)
                        pendingBanner.findViewById<ImageView>(ViewIds.pendingIndicator).setColorFilter(ContextCompat.getColor(this, R.color.black))
                        pendingBanner.findViewById<TextView>(ViewIds.pendingTV).text = getString(R.string.R_1000000002782)
                        pendingBanner.findViewById<View>(ViewIds.bgBanner).setBackgroundColor(ContextCompat.getColor(this, R.color.grey))
                    }
                }
            }
            // Runs for every status in this branch, including unknown ones that change nothing
            // above. The text is also set when acceptBtn has just been hidden.
            acceptBtn.text = getString(R.string.R_1000000002554)
        }
        // Assumes requestDetails is present for "SW" requests. The count is hidden only when a
        // specific shift is named, meaning a nonzero shiftSeqNo.
        if (data.requestType == "SW" && data.requestDetails!!.shiftSeqNo != 0) {
            // hide the number of responses for swap requests
            pendingBanner.findViewById<TextView>(ViewIds.numResponsesTV).visibility = View.GONE
        }

        // Today's date is computed again in the same way as in the "R" case. For a shift dated
        // today or earlier, btmLayout gets zero height for every status.
        val refDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        if (data.shiftDateSkey.toInt() <= refDate.toInt()) {
            btmLayout.layoutParams.height = 0
        }
        tradeReqDetailsLL.addView(pendingBanner)
    }

    /**
     * Inflates a title and body section. tradeReqDetailsLL is given only so the root's layout
     * params are created; the caller attaches the view itself.
     */
    fun createSimpleSectionView(title: String, body: String, context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.simple_section_layout, tradeReqDetailsLL, false)
        view.findViewById<TextView>(ViewIds.titleTV).text = title
        view.findViewById<TextView>(ViewIds.bodyTV).text = body
        return view
    }

    companion object {
        /**
         * The simple class name wrapped in dollar signs, for example
         * "$ESSNorsalinRequestDetailsActivity$".
         */
        val TAG = "\$${ESSNorsalinRequestDetailsActivity::class.java.simpleName}\$"

        /**
         * Used for the request object both in the launching intent and in the result that
         * onBackPressed returns.
         */
        const val RQ_DATA_INTENT_EXTRA = "requestData"

        /**
         * Launches with the request object already loaded, so onCreate builds the layout without a
         * network call.
         */
        fun newIntent(context: Context, requestData: ESSNorsalinShiftRequestData): Intent {
            val intent = Intent(context, ESSNorsalinRequestDetailsActivity::class.java)
            intent.putExtra(RQ_DATA_INTENT_EXTRA, requestData)
            return intent
        }

        /**
         * Launches with only a request number, so onCreate fetches the request and the layout
         * stays empty until that call completes.
         */
        fun newIntent(context: Context, requestNo: Int): Intent {
            val intent = Intent(context, ESSNorsalinRequestDetailsActivity::class.java)
            intent.putExtra("requestNo", requestNo)
            return intent
        }
    }
}

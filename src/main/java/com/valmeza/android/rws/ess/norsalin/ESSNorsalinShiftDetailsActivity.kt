/*
 * Shows either one scheduled shift or one shift request inside a single vertical container,
 * tradeReqDetailsLL, and returns a result to the screen that opened it. onCreate reads the intent
 * extras. A serialized shift is drawn at once by showShiftDetails; otherwise the unit and shift
 * ids start a background fetch whose callback receives this activity. populateRequestDetails
 * builds a request view from helper methods, each appending one section. Several sections are
 * placeholders that queued network callbacks fill in later. Cached data from GlobalPreferences,
 * norsalinCache and personId, decides whether names, pictures and unit info come from memory or
 * from the network, and whether the viewer is the requester. That choice changes which sections,
 * banner states and buttons appear.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.network.ApiClient
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import app.ess.api.EssApiService
import app.ess.base.BaseActivity
import app.schedule.calendar.ShareScheduleDialog
import app.calendar.ui.AppUtils
import app.calendar.ui.DatePatterns
import app.norsalin.AssociateBasicDetailsType3
import app.norsalin.AssociateDetailsTypeToken2
import app.norsalin.RequestButtonListener
import app.ess.clock.RequestReasonCodeType
import app.norsalin.ShareBitmapAction2
import app.norsalin.ShareScheduleClickListener
import app.norsalin.ShiftDetailsActionListener
import app.norsalin.ShiftDetailsCallHandler
import app.norsalin.ShiftDetailsCallback
import app.norsalin.ShiftDetailsClickListener2
import app.norsalin.ShiftDetailsReloadCallback
import app.norsalin.ShiftDetailsTabListener
import app.norsalin.ShiftRequestClickListener
import app.norsalin.UnitInfoCallback
import app.norsalin.ShiftScheduleCallback
import app.norsalin.StaffGroupMapToken
import app.norsalin.SwapShiftDialog
import app.norsalin.NorsalinCacheTypeToken
import app.norsalin.NorsalinRequestCallback
import app.norsalin.NorsalinFragment
import app.ui.common.ResourceControl
import app.ui.common.CircleIconLoader
import app.ui.common.DelayedFlag
import app.ui.common.ThemeManager
import com.google.android.material.tabs.TabLayout
import com.valmeza.android.rws.ess.model.ESSAdvShiftDetailsFilter
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.valmeza.android.rws.ess.model.ESSShiftDetails
import com.valmeza.android.rws.ess.model.ESSStaffGroupData
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftFeedbackData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftMarkerData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftNoteData
import com.reflexisinc.reflexisess43.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.shift_details_pending_request_banner.view.bgBanner
import kotlinx.android.synthetic.main.shift_details_pending_request_banner.view.numResponsesTV
import kotlinx.android.synthetic.main.shift_details_pending_request_banner.view.pendingIndicator
import kotlinx.android.synthetic.main.shift_details_pending_request_banner.view.pendingTV
import kotlinx.android.synthetic.main.simple_section_layout.view.bodyTV
import kotlinx.android.synthetic.main.simple_section_layout.view.titleTV
import kotlinx.android.synthetic.main.norsalin_request_details.*
import kotlinx.android.synthetic.main.norsalin_request_details_my_response_layout.view.addNotesBtn
import kotlinx.android.synthetic.main.norsalin_request_details_my_response_layout.view.editNotesBtn
import kotlinx.android.synthetic.main.norsalin_request_details_my_response_layout.view.responseNotesRL
import kotlinx.android.synthetic.main.norsalin_request_details_my_response_layout.view.responseNotesTV
import kotlinx.android.synthetic.main.norsalin_request_details_my_response_layout.view.responseShiftTV
import kotlinx.android.synthetic.main.norsalin_request_details_other_responses.view.loadingIndicator
import kotlinx.android.synthetic.main.norsalin_request_details_other_responses.view.loadingText
import kotlinx.android.synthetic.main.norsalin_request_details_other_responses.view.noRespondersTV
import kotlinx.android.synthetic.main.norsalin_request_details_other_responses.view.responseRv
import kotlinx.android.synthetic.main.norsalin_request_details_preferred_shift_response_layout.view.loadingIndicatorPref
import kotlinx.android.synthetic.main.norsalin_request_details_preferred_shift_response_layout.view.requesterNameTV
import kotlinx.android.synthetic.main.norsalin_request_details_preferred_shift_response_layout.view.requesterProfilePicTV
import kotlinx.android.synthetic.main.norsalin_request_details_preferred_shift_response_layout.view.requesterShiftDetailsTV
import kotlinx.android.synthetic.main.norsalin_request_details_preferred_shift_response_layout.view.userDetailsView
import kotlinx.android.synthetic.main.norsalin_request_details_type_header.view.profilePicIV
import kotlinx.android.synthetic.main.norsalin_request_details_type_header.view.requestDescTV
import kotlinx.android.synthetic.main.norsalin_request_details_type_header.view.requestTypeIndicator
import org.jetbrains.anko.doAsync
import unnamed.ShiftDetailsClickListener

/**
 * Suppresses the lint warning about building displayed text by concatenation for the whole class,
 * since several sections join formatted pieces with spaces and separators.
 */
@SuppressLint("SetTextI18n")
class ESSNorsalinShiftDetailsActivity : BaseActivity() {

    /**
     * In this class it is assigned only from the shiftData extra in onCreate. Reading it before
     * that, for example in saveScreenshot, throws UninitializedPropertyAccessException.
     */
    lateinit var shiftDetail: ESSShiftDetailData
    /**
     * Filled from the requestData extra. onBackPressed sends it back when resultRequestData is
     * null.
     */
    var requestData: ESSNorsalinShiftRequestData? = null
    // Updating the feedback also switches the feedback button icon
    var feedbackData: ESSShiftFeedbackData? = null
        set(value) {
            field = value
            // The field is assigned before this block, so a failed button update is only logged
            // and the new value still stands.
            try {
                if (value != null) {
                    feedbackBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_kudos_filled, 0, 0)
                } else {
                    feedbackBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_kudos, 0, 0)
                }
            } catch (e: Exception) {
                AppLogger.error(TAG, e)
            }
        }
    /**
     * Passed to the notes view in showShiftDetails; null is replaced by an empty list there.
     */
    var shiftNotes: MutableList<ESSShiftNoteData>? = null
    /**
     * Takes precedence over requestData in the result built by onBackPressed.
     */
    var resultRequestData: ESSNorsalinShiftRequestData? = null
    /**
     * Chooses the back-navigation result code: 1001 when true, 1000 when false.
     */
    var changed: Boolean = false
    /**
     * Set to true only when the intent carried a serialized shift that was drawn directly.
     */
    var shiftDataSet: Boolean = false
    var responseCallback: SwapShiftDialog.ShiftListAdapter? = null
    /**
     * Forwarded to every task list view; stays empty when the intent has no shiftTag extra.
     */
    var shiftTag: String = ""
    /**
     * Starts empty, and showShiftDetails adds the marker list only when this holds at least one
     * entry.
     */
    private var markerShifts: List<ESSShiftMarkerData> = ArrayList()
    /**
     * Cached norsalin data is read once when the activity is created. If nothing is cached, an
     * empty cache object is used, so lookups miss and fall back to network calls.
     */
    val norsalinCache = (GlobalPreferences.getInstance().getObject(NorsalinCacheTypeToken().type, "NORSALIN_CACHE") as ESSNorsalinCacheData?)?: ESSNorsalinCacheData()
    var sectionState = DelayedFlag()
    /**
     * Written first from the request and then overwritten by the shift's start date when both
     * extras are present. finishWithRequestType sends it back as SHIFT_DATE.
     */
    var shiftDateKey = ""
    /**
     * Id of the logged-in associate from cached basic details, or 0 when nothing is cached.
     * Comparing it with requestorId decides the requester view versus the responder view
     * throughout the class.
     */
    val personId: Int = (GlobalPreferences.getInstance().getObject(AssociateBasicDetailsType3().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?)?.personId
            ?: 0

    /**
     * Returns the most recent request data with a code showing whether anything changed, then
     * continues normal back handling.
     */
    override fun onBackPressed() {
        val intent = Intent()
        // putExtra returns the non-null Intent, so the elvis branch runs only when
        // resultRequestData itself is null. requestData is therefore the fallback, never an
        // addition.
        resultRequestData?.let {
            intent.putExtra("requestData",it)
        } ?: requestData?.let {
            intent.putExtra("requestData",it)
        }
        setResult(if (!changed) 1000 else 1001, intent)
        // The result must be set before this call so that it is attached when the activity
        // finishes.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Chooses between two start paths from the extras. A serialized shift renders immediately,
     * while unit and shift ids trigger an asynchronous fetch. Request data only reshapes the
     * toolbar area. Tabs and button listeners are wired last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.norsalin_request_details)
        // Stays hidden until populateRequestDetails shows it for a request.
        acceptBtn.visibility = View.GONE
        toolbar.setNavigationOnClickListener(ShiftDetailsClickListener(0,this))
        toolbar.menu.getItem(0).isVisible = false
        // Advertise and swap buttons need their read permissions, and feedback needs the product
        // feature flag to be exactly Y.
        if (!ResourceControl.isAllowed(getString(R.string.READ_ADVERTISE))) {
            advBtn.visibility = View.GONE
        }
        if (!ResourceControl.isAllowed(getString(R.string.READ_SWAP))) {
            swapBtn.visibility = View.GONE
        }
        if (ESSProductFeatures.get("ALLOW_EMPLOYEE_SHIFT_FEEDBACK") != "Y") {
            feedbackBtn.visibility = View.GONE
        }
        toolbar.title = getString(R.string.R_1000000002303)
        // Extras are read by unchecked casts, so an extra of the wrong type throws
        // ClassCastException here.
        intent.extras?.getSerializable("markerShiftsList")?.let {
            markerShifts = it as ArrayList<ESSShiftMarkerData>
        }

        intent.extras?.getSerializable("shiftTag")?.let {
            shiftTag = it as String
        }
        // When a request is shown, the tab strip is expanded to wrap content and the advertise and
        // swap actions are hidden. shiftDateSkey must be non-null or the !! throws.
        intent.extras?.getSerializable("requestData")?.let {
            requestData = it as ESSNorsalinShiftRequestData
            shiftDateKey = requestData?.shiftDateSkey!!
            (tabs as TabLayout).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            tabsDivider.visibility = View.VISIBLE
            advBtn.visibility = View.GONE
            swapBtn.visibility = View.GONE
        }
        // The let block returns the Unit from showShiftDetails, which is non-null, so the fetch
        // branch after the elvis runs only when there is no shiftData extra and the extras bundle
        // exists. Missing values fall back to an empty unitId and 0 ids.
        intent.extras?.getSerializable("shiftData")?.let {
            shiftDetail = it as ESSShiftDetailData
            shiftDateKey = shiftDetail.startDateSkey
            shiftDataSet = true
            showShiftDetails(shiftDetail,norsalinCache)
        } ?: intent.extras?.let {
            val unitId = it.getString("unitId", "")
            val genShiftId = it.getInt("genShiftId")
            val seqNo = it.getInt("shiftSeqNo")
            val isToday = it.getBoolean("isTodayShift", true)
            val service = ApiClient.createService(EssApiService::class.java)
            val filter = ESSAdvShiftDetailsFilter(false, true, false, false, false, false, true)
            val call = service.getShiftDetailsNew(unitId, genShiftId, seqNo, filter)
            // The progress bar is started before the call is queued, so it is visible while the
            // shift is being loaded.
            startProgressBar()
            call.enqueue(ShiftScheduleCallback(this,this))
            toolbar.title = getString(R.string.R_1000000002303)

        }
        // The first tab added to an empty TabLayout becomes selected. Attaching the listener only
        // after both tabs exist keeps that initial selection from reaching
        // ShiftDetailsTabListener.
        tabs.addTab(tabs.newTab())
        tabs.addTab(tabs.newTab())
        tabs.getTabAt(0)!!.setText(R.string.R_1000000002303)
        tabs.getTabAt(1)!!.setText(R.string.R_1000000002814)
        tabs.addOnTabSelectedListener(ShiftDetailsTabListener(this))
        advBtn.setOnClickListener(ShiftDetailsClickListener2(this))
        swapBtn.setOnClickListener(ShiftDetailsActionListener(this))
        feedbackBtn.setOnClickListener(ShareScheduleClickListener(this))
        // The same listener class serves the toolbar navigation, call-sick and share buttons, told
        // apart by the integers 0, 1 and 2.
        callSickBtn.setOnClickListener(ShiftDetailsClickListener(1,this))
        shareBtn.setOnClickListener(ShiftDetailsClickListener(2,this))
        acceptBtn.setOnClickListener(ShiftRequestClickListener(this))
    }

    /**
     * This method shows share action dialog
     */
    fun showShareDialog() {
        if (fragmentManager != null) {
            // The dialog is attached through the support fragment manager under the tag
            // shareScreenshot and gets a reload callback bound to this activity.
            val dialog = ShareScheduleDialog.newInstance(ShiftDetailsReloadCallback(this))
            dialog.show(supportFragmentManager, "shareScreenshot")
        }
    }

    /**
     * Draws the details container into an ARGB_8888 bitmap on the calling thread, then hands it to
     * ShareBitmapAction2 on a background thread through anko doAsync. If the container has not
     * been measured yet, its width or height is 0, and createBitmap throws
     * IllegalArgumentException.
     */
    fun captureScreenshot() {
        val bitmap = Bitmap.createBitmap(tradeReqDetailsLL.measuredWidth, tradeReqDetailsLL.measuredHeight, Bitmap.Config.ARGB_8888)
        tradeReqDetailsLL.draw(Canvas(bitmap))
        doAsync(task = ShareBitmapAction2(this, bitmap))
    }

    /**
     * Uses cached unit info only when the cache has both the unit and an entry for the request's
     * date. If the unit is cached but for a different shiftDateSkey, a placeholder built from
     * nulls is added instead. UnitInfoCallback later fills that placeholder from the unit contact
     * call.
     */
    fun addUnitInfoView(request: ESSNorsalinShiftRequestData, norsalinData: ESSNorsalinCacheData) {
        // Each unitDataMap value is a pair: first is passed to the view as the unit data, and
        // second maps date keys to per-date data.
        if (norsalinData.unitDataMap.containsKey(request.unitId) && norsalinData.unitDataMap[request.unitId]!!.second.containsKey(request.shiftDateSkey)) {
            val unitData = norsalinData.unitDataMap[request.unitId]!!
            tradeReqDetailsLL.addView(ESSShiftDetails.getUnitInfoView(this, unitData.first, unitData.second[request.shiftDateSkey]))
        } else {
            val unitInfoView = ESSShiftDetails.getUnitInfoView(this, null, null)
            val unitInfoCall = ApiClient.createService(EssApiService::class.java).getUnitContactInfoWithEvents(request.shiftDateSkey, mutableListOf(request.unitId))
            unitInfoCall.enqueue(UnitInfoCallback(this, request.unitId, request.shiftDateSkey, unitInfoView,this))
            // The placeholder is added right away, so the section keeps its position in the layout
            // even though the data arrives later.
            tradeReqDetailsLL.addView(unitInfoView)
        }
    }

    /**
     * Reuses the other-responses layout with its own title and loading text. It lists other
     * associates' extra-work requests for the same date and request number.
     * ShiftDetailsCallHandler receives the section to fill once the call returns.
     */
    fun addAvailableShiftsSection(request: ESSNorsalinShiftRequestData) {
        val responseSection = LayoutInflater.from(this).inflate(R.layout.norsalin_request_details_other_responses, tradeReqDetailsLL, false)
        responseSection.titleTV.text = getString(R.string.R_1000000002731)
        responseSection.loadingText.text = getString(R.string.R_1000000002732)
        responseSection.responseRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val service = ApiClient.createService(EssApiService::class.java)
        val norsalinCall = service.getOthersExtraWorkRequests(request.shiftDateSkey, request.requestNo)
        norsalinCall.enqueue(ShiftDetailsCallHandler(this,responseSection,this))
        tradeReqDetailsLL.addView(responseSection)
    }

    /**
     * Builds the coloured request-type header. The description and picture are set only when the
     * requester is the viewer or is found in the cache; otherwise only the type colour is applied.
     */
    fun addRequestHeader(request: ESSNorsalinShiftRequestData, norsalinData: ESSNorsalinCacheData) {
        val headerView = layoutInflater.inflate(R.layout.norsalin_request_details_type_header, tradeReqDetailsLL, false)

        if (norsalinData.associateBasicDetailsMap.containsKey(request.requestorId) || personId == request.requestorId) {
            // Reads the viewer's own cached basic details. They supply the picture and name when
            // the requester is not in the cache.
            val myDetails = GlobalPreferences.getInstance().getObject<Any>(AssociateDetailsTypeToken2().type, "ASSOCIATE_BASIC_DETAIL")!! as ESSAssociateBasicDetails
            val profilePicIndex = if (norsalinData.associateBasicDetailsMap.containsKey(request.requestorId)) norsalinData.associateBasicDetailsMap[request.requestorId]!!.profileImageURL else myDetails.profileImageURL
            if (!profilePicIndex.isNullOrEmpty()) {
                CircleIconLoader.loadIntoView(this,profilePicIndex,headerView.profilePicIV)
            }
            // The viewer as requester gets a fixed self label; anyone else gets the cached display
            // name.
            val requestorName: String = if (personId == request.requestorId) {
                getString(R.string.R_1000000002740)
            } else if (norsalinData.associateBasicDetailsMap.containsKey(request.requestorId)) {
                norsalinData.associateBasicDetailsMap[request.requestorId]!!.displayName
            } else {
                myDetails.displayName
            }
            // Someone else's request shows the requester's name inside a type-specific template
            // and hides the picture, even though one may have just been loaded. The viewer's own
            // request uses fixed per-type strings instead.
            if (personId != request.requestorId) {
                headerView.profilePicIV.visibility = View.GONE
                when (request.requestType) {
                    "SW" -> headerView.requestDescTV.text = AppUtils.formatTemplate(getString(R.string.R_1000000002558), requestorName)
                    "EW" -> headerView.requestDescTV.text = AppUtils.formatTemplate(getString(R.string.R_1000000002560), requestorName)
                    "AD" -> headerView.requestDescTV.text = AppUtils.formatTemplate(getString(R.string.R_1000000002559), requestorName)
                }
            } else {
                when (request.requestType) {
                    "SW" -> headerView.requestDescTV.text = getString(R.string.R_1000000002775)
                    "EW" -> headerView.requestDescTV.text = getString(R.string.R_1000000002777)
                    "AD" -> headerView.requestDescTV.text = getString(R.string.R_1000000002776)
                }
            }
        }

        // Runs for every request whatever the cache state. AV also replaces the description and
        // hides the picture, overriding the branch above. Types other than the four listed leave
        // the indicator at its layout colour.
        when (request.requestType) {
            "EW" -> headerView.requestTypeIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.extra_work))
            "AD" -> headerView.requestTypeIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.advertised_shift))
            "AV" -> {
                headerView.requestTypeIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.open_shift))
                headerView.requestDescTV.text = getString(R.string.R_1000000002419)
                headerView.profilePicIV.visibility = View.GONE
            }
            "SW" -> headerView.requestTypeIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.swap_shift))
        }

        tradeReqDetailsLL.addView(headerView)
    }

    /**
     * Shown only for requests with requestDetails. A non-zero shiftSeqNo means a specific
     * preferred shift, which is fetched and filled in by ShiftDetailsCallback; 0 means the details
     * are rendered as text at once.
     */
    fun addPreferredShiftSection(request: ESSNorsalinShiftRequestData, norsalinCache: ESSNorsalinCacheData) {
        val preferredShiftView = LayoutInflater.from(this).inflate(R.layout.norsalin_request_details_preferred_shift_response_layout, tradeReqDetailsLL, false)
        if (request.requestDetails != null) {
            if (request.requestDetails!!.shiftSeqNo != 0) {
                // The second argument joins iterationType and weekInd as text, so values 1 and 3
                // would send "13".
                ApiClient.createService(EssApiService::class.java)
                        .getShiftBasicDetails(request.unitId, "" + request.requestDetails!!.iterationType + request.requestDetails!!.weekInd, request.requestDetails!!.shiftSeqNo)
                        .enqueue(ShiftDetailsCallback(this, preferredShiftView, request,norsalinCache,this))
            } else {
                // The viewer's own request gets a fixed title; otherwise the requester's cached
                // display name, or the name carried on the request, fills a template.
                val titleText = if (personId == request.requestorId) {
                    getString(R.string.R_1000000002629)
                } else {
                    AppUtils.formatTemplate(getString(R.string.R_1000000002566), norsalinCache.associateBasicDetailsMap[request.requestorId]?.displayName
                            ?: request.requestorName)
                }
                preferredShiftView.titleTV.text = titleText
                preferredShiftView.bodyTV.text = request.requestDetails!!.getAsString(this)
                preferredShiftView.loadingIndicatorPref.visibility = View.GONE
            }
            // Only the requester sees whom the preferred shift belongs to, and only when that
            // person is in the cache. The staff group line stays empty when no staff group map is
            // cached or the group id has no entry.
            if (personId == request.requestorId && norsalinCache.associateBasicDetailsMap.containsKey(request.requestDetails!!.personId)) {
                val preferredShiftDetails = norsalinCache.associateBasicDetailsMap[request.requestDetails!!.personId]!!
                preferredShiftView.userDetailsView.visibility = View.VISIBLE
                CircleIconLoader.loadIntoView(this,preferredShiftDetails.profileImageURL ?: "",preferredShiftView.requesterProfilePicTV)
                preferredShiftView.requesterNameTV.text = preferredShiftDetails.displayName
                val staffGroupMap = GlobalPreferences.getInstance().getObject(StaffGroupMapToken().type,"STAFF_GROUP_MAP") as Map<String?, ESSStaffGroupData>?
                preferredShiftView.requesterShiftDetailsTV.text = staffGroupMap?.get(preferredShiftDetails.primaryStaffGroupId)?.name
            }
            tradeReqDetailsLL.addView(preferredShiftView)
        }
    }

    /**
     * Writes the bitmap as a PNG under essImages in the external cache directory, named from the
     * shift's start date, so a second capture for the same date replaces the first file. It
     * returns a content URI from FileProvider using the package name as the authority. Any
     * failure, including an unset shiftDetail, is logged and yields null. The quality value 100
     * has no effect on lossless PNG output.
     */
    @WorkerThread
    fun saveScreenshot(bitmap: Bitmap): Uri? = try {
        val imagePath = File(externalCacheDir?.path + "/essImages/")
        if (!imagePath.exists()) {
            imagePath.mkdirs()
        }
        /**
         * saving screenshot to file
         */
        val file = File(imagePath, "WeekSchedule_" + shiftDetail.startDateSkey + ".png")
        val fos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
        fos.close()
        FileProvider.getUriForFile(this, AppUtils.getPackageName(), file)
    } catch (e: Exception) {
        AppLogger.error(TAG, e)
        null
    }

    /**
     * Lists responses to the viewer's own request. The network call runs only when the request
     * reports at least one response. With zero responses the loader is hidden and the empty
     * message shown without any call.
     */
    fun addResponderSection(request: ESSNorsalinShiftRequestData) {
        val responseSection = layoutInflater.inflate(R.layout.norsalin_request_details_other_responses, tradeReqDetailsLL, false)

        if (request.numResponses > 0) {
            responseSection.responseRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            val service = ApiClient.createService(EssApiService::class.java)
            val norsalinCall = service.getOtherResponses(request.requestNo, mutableListOf(request.unitId))
            norsalinCall.enqueue(NorsalinRequestCallback(this,responseSection,request,this))
        } else {
            responseSection.loadingIndicator.visibility = View.GONE
            responseSection.noRespondersTV.visibility = View.VISIBLE
        }
        tradeReqDetailsLL.addView(responseSection)
    }

    /**
     * Rebuilds the plain shift view from scratch. Clearing the container first keeps repeated
     * calls from stacking duplicate sections. Sections are added in a fixed order: timing header,
     * optional block notice, unit info, tasks, markers when present, and notes when reading them
     * is permitted.
     */
    fun showShiftDetails(data: ESSShiftDetailData,norsalinCache: ESSNorsalinCacheData) {
        this.tradeReqDetailsLL.removeAllViews()
        val editAllowed = ResourceControl.isAllowed(getString(R.string.ALLOW_NOTES_EDIT))
        val deleteAllowed = ResourceControl.isAllowed(getString(R.string.ALLOW_NOTES_DELETE))
        val viewNotesAllowed = ResourceControl.isAllowed(getString(R.string.ALLOW_NOTES_READ))

        this.tradeReqDetailsLL.addView(ESSShiftDetails.getShiftTimingHeader(this, data.startDateSkey, data.startTime, data.duration))

        val swapBlocked = intent.getBooleanExtra("isSwapBlocked", false)
        if (swapBlocked) {
            val blockMessageView = TextView(this)
            // The TextView is added before its layoutParams are touched, because addView assigns
            // default LayoutParams and the property is null until then.
            this.tradeReqDetailsLL.addView(blockMessageView)
            blockMessageView.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            blockMessageView.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            blockMessageView.setPadding(resources.getDimension(R.dimen.activity_horizontal_margin).toInt(), resources.getDimension(R.dimen.def_margin).toInt(),
                    resources.getDimension(R.dimen.activity_horizontal_margin).toInt(), resources.getDimension(R.dimen.def_margin).toInt())
            blockMessageView.setBackgroundColor(ContextCompat.getColor(this,R.color.label_grey))
            blockMessageView.setTextColor(ThemeManager.getThemeAttrColor(this,androidx.appcompat.R.attr.colorError))
        }
        // Same cache-or-fetch rule as addUnitInfoView, keyed by the shift's unit and start date.
        if (norsalinCache.unitDataMap.containsKey(data.unitId) && norsalinCache.unitDataMap[data.unitId]!!.second.containsKey(data.startDateSkey)) {
            val unitData = norsalinCache.unitDataMap[data.unitId]!!
            this.tradeReqDetailsLL.addView(ESSShiftDetails.getUnitInfoView(this, unitData.first, unitData.second[data.startDateSkey]))
        } else {
            val unitInfoView = ESSShiftDetails.getUnitInfoView(this, null, null)
            val unitInfoCall = ApiClient.createService(EssApiService::class.java).getUnitContactInfoWithEvents(data.startDateSkey, mutableListOf(data.unitId))
            unitInfoCall.enqueue(UnitInfoCallback(this, data.unitId, data.startDateSkey, unitInfoView,this))
            this.tradeReqDetailsLL.addView(unitInfoView)

        }

        this.tradeReqDetailsLL.addView(ESSShiftDetails.getTaskListView(this, data.wtasks, emptyList(), data.startTime, data.duration, shiftTag))
        if (!CollectionUtils2.isEmpty(markerShifts)) {
            this.tradeReqDetailsLL.addView(ESSShiftDetails.getShiftMarkerListView(this, markerShifts))
        }
        if (viewNotesAllowed) {
            this.tradeReqDetailsLL.addView(ESSShiftDetails.getNotesView(this, editAllowed, deleteAllowed, getString(R.string.ALLOW_NOTES_ADD), shiftNotes
                    ?: ArrayList(), data.unitId, data.genShiftId, data.shiftSeqNo, data.startDate, this))
        }
        // Date keys in yyyyMMdd form compare as integers in calendar order, so a shift dated today
        // or earlier hides advertise and swap. A blocked swap hides them as well. A key that is
        // not numeric throws NumberFormatException.
        val shiftDate = data.startDateSkey.toInt()
        val todayDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()).toInt()
        if (shiftDate <= todayDate || swapBlocked) {
            advBtn.visibility = View.GONE
            swapBtn.visibility = View.GONE
        }
        btmLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bottomBar.visibility = View.VISIBLE
        toolbar.title = getString(R.string.R_1000000002303)
    }

    /**
     * Requires loggedInUserResponseObj to be non-null, which the caller in populateRequestDetails
     * checks first. The section shows when the viewer responded and what they offered.
     */
    fun addMyResponseSection(request: ESSNorsalinShiftRequestData) {
        val responseSection = LayoutInflater.from(this).inflate(R.layout.norsalin_request_details_my_response_layout, tradeReqDetailsLL, false)
        val myResponse = request.loggedInUserResponseObj!!
        responseSection.findViewById<TextView>(R.id.responseTimeTV).text = DateUtils.formatDate(myResponse.responseDateSkey.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.weekdayDayMonth) + " " + TimeFormatter.format(myResponse.responseTimeInMins, DatePatterns.ACCESSOR.timeOnly)
        // Swap and extra-work responses add the offered shift's date and time range. The end time
        // passed is startTime plus duration, so 540 and 480 give 1020. Unknown request types show
        // nothing.
        responseSection.responseShiftTV.text = when (request.requestType) {
            "AD" -> getString(R.string.R_1000000002574)
            "AV" -> getString(R.string.R_1000000002572)
            "SW" -> StringBuilder()
                    .append(getString(R.string.R_1000000002573)).append('\n')
                    .append(DateUtils.formatDate(myResponse.shiftDateSkey.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)).append(' ')
                    .append(getString(R.string.R_1000000002118).toLowerCase()).append(' ')
                    .append(TimeFormatter.format(myResponse.startTime, DatePatterns.ACCESSOR.timeOnly)).append(" - ")
                    .append(TimeFormatter.format(myResponse.startTime + myResponse.duration, DatePatterns.ACCESSOR.timeOnly)).toString()
            "EW" -> StringBuilder()
                    .append(getString(R.string.R_1000000002734)).append('\n')
                    .append(DateUtils.formatDate(myResponse.shiftDateSkey.toString(), "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear)).append(' ')
                    .append(getString(R.string.R_1000000002118).toLowerCase()).append(' ')
                    .append(TimeFormatter.format(myResponse.startTime, DatePatterns.ACCESSOR.timeOnly)).append(" - ")
                    .append(TimeFormatter.format(myResponse.startTime + myResponse.duration, DatePatterns.ACCESSOR.timeOnly)).toString()
            else -> ""
        }
        val responseNotes = myResponse.responderNotes
        // Blank notes show only the add button, and existing notes show the text with its edit
        // button.
        if (responseNotes.isNullOrBlank()) {
            responseSection.responseNotesRL.visibility = View.GONE
            responseSection.addNotesBtn.visibility = View.VISIBLE
        } else {
            responseSection.responseNotesRL.visibility = View.VISIBLE
            responseSection.addNotesBtn.visibility = View.GONE
            responseSection.responseNotesTV.text = responseNotes
        }

        // Applied after the notes logic, so a request type that does not allow comments hides both
        // the notes and the add button whatever the notes hold.
        if (!NorsalinFragment.isCommentAllowed(request.requestType, this)) {
            responseSection.responseNotesRL.visibility = View.GONE
            responseSection.addNotesBtn.visibility = View.GONE
        }
        // One listener serves both add and edit, with the request and this section passed in so it
        // can update them.
        val notesClickListener = RequestButtonListener(this, request, responseSection)
        responseSection.addNotesBtn.setOnClickListener(notesClickListener)
        responseSection.editNotesBtn.setOnClickListener(notesClickListener)
        tradeReqDetailsLL.addView(responseSection)
    }

    /**
     * Clears the cached selected reason code by storing an empty one. It then returns code 1010
     * with the request type and shift date added onto the activity's own launching intent, and
     * finishes. If any step throws, the error is logged and the activity stays open.
     */
    fun finishWithRequestType(requestType: String) {
        try {
            GlobalPreferences.getInstance().putObject(RequestReasonCodeType().type, "CURRENT_SELECTED_REASON_OBJECT", ESSRequestReasonCode())
            val bundle = Bundle()
            bundle.putBoolean("IS_FROM_HOME", true)
            bundle.putString("REQUEST_TYPE", requestType)
            bundle.putString("SHIFT_DATE", shiftDateKey)
            intent.putExtras(bundle)
            this.setResult(1010, intent)
            finish()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Lays out a request in a fixed order: header, timing header, status banner, then unit info
     * and tasks for most types or timing and offers for extra work. After that come the preferred
     * shift, notes, the viewer's response or the responder list, and the request date. Helper
     * methods append to tradeReqDetailsLL, while the lines here append to requestDetailsSection,
     * and only requestDetailsSection is cleared first.
     */
    fun populateRequestDetails(requestDetailsSection: LinearLayout, typeSpecificRequest: ESSNorsalinShiftRequestData, norsalinData: ESSNorsalinCacheData) {
        try {
            requestDetailsSection.removeAllViews()
            acceptBtn.visibility = View.VISIBLE
            addRequestHeader(typeSpecificRequest, norsalinData)
            // Extra-work requests pass a duration of 0 to the timing header, because their span is
            // shown separately by addTimingSection.
            requestDetailsSection.addView(ESSShiftDetails.getShiftTimingHeader(this, typeSpecificRequest.shiftDateSkey, typeSpecificRequest.startTime, if (typeSpecificRequest.requestType != "EW") typeSpecificRequest.duration else 0))
            addPendingBanner(typeSpecificRequest)
            if (typeSpecificRequest.requestType != "EW") {
                addUnitInfoView(typeSpecificRequest, norsalinData)
                requestDetailsSection.addView(ESSShiftDetails.getTaskListView(this, typeSpecificRequest.taskList, emptyList(), typeSpecificRequest.startTime, if (typeSpecificRequest.requestType != "EW") typeSpecificRequest.duration else 0, shiftTag))

            } else {//for extra work request
                addTimingSection(typeSpecificRequest, norsalinData)
                // Other associates who have not yet responded to an extra-work request also see
                // which shifts are on offer.
                if (typeSpecificRequest.requestorId != personId && typeSpecificRequest.loggedInUserResponseObj == null) {
                    addAvailableShiftsSection(typeSpecificRequest)
                }
            }
            if (typeSpecificRequest.requestType == "SW") {
                addPreferredShiftSection(typeSpecificRequest, norsalinData)
            }
            val requestorNotes = typeSpecificRequest.requestorNotes
            if (!requestorNotes.isNullOrEmpty()) {
                // The requester's notes are stored as one string separated by semicolon plus
                // space, so "a; b" becomes two note entries.
                requestDetailsSection.addView(ESSShiftDetails.getNotesView(this, requestorNotes.split("; ")))
            }
            // The viewer's own response is shown only to responders, and the full responder list
            // only to the requester, so at most one of the two sections appears.
            if (typeSpecificRequest.loggedInUserResponseObj != null && personId != typeSpecificRequest.requestorId) {
                addMyResponseSection(typeSpecificRequest)
            }

            if (personId == typeSpecificRequest.requestorId) {
                addResponderSection(typeSpecificRequest)
            }
            // The request timestamp is parsed with the compact timestamp pattern twice, once for
            // the weekday and date and once for the time, and AM and PM are lowercased.
            requestDetailsSection.addView(createSectionView(getString(R.string.R_1000000002557),
                    (DateUtils.formatDate(typeSpecificRequest.requestDateSkey.toString(), DatePatterns.ACCESSOR.compactTimestamp, DatePatterns.ACCESSOR.weekdayDayMonth) + " " + DateUtils.formatDate(typeSpecificRequest.requestDateSkey.toString(), DatePatterns.ACCESSOR.compactTimestamp, DatePatterns.ACCESSOR.timeOnly)).replace("AM", "am").replace("PM", "pm"), this))
            // The shift action bar does not apply to a request, so it is hidden and the toolbar
            // switches to the request title.
            bottomBar.visibility = View.GONE
            toolbar.title = getString(R.string.R_1000000002054)
        } catch (e: Exception) {
            AppLogger.error("T", e)
        }
    }

    /**
     * Adds a section with the requester's name, the time range and the length. A length of 1440
     * minutes or more is replaced by a fixed string.
     */
    fun addTimingSection(request: ESSNorsalinShiftRequestData, norsalinData: ESSNorsalinCacheData) {
        // If formatDuration yields a colon form, 7:30 becomes 7h 30m, and 8:00 becomes 8h with the
        // trailing 00m removed.
        var duration = if (request.duration < 1440) (TimeFormatter.formatDuration(request.duration) + "m").replace(":", "h ").replace("00m", "") else getString(R.string.R_1000000002653)
        // A request from minute 0 to minute 1440 covers the whole day and gets a single label
        // instead of a time range.
        val timing = if ((request.startTime == 0) && (request.endTime == 1440)) {
            getString(R.string.R_1000000002729)
        } else {
            TimeFormatter.format(request.startTime, DatePatterns.ACCESSOR.timeOnly) + " - " +
                    TimeFormatter.format(request.endTime, DatePatterns.ACCESSOR.timeOnly)
        }
        tradeReqDetailsLL.addView(createSectionView(AppUtils.formatTemplate(getString(R.string.R_1000000002566), norsalinData.associateBasicDetailsMap[request.requestorId]?.displayName
                ?: request.requestorName), timing + "; " + duration, this))
    }

    /**
     * Builds the status banner and sets the accept button text to match. The response count uses
     * separate strings for extra work and for other types, with its own text for zero responses.
     */
    fun addPendingBanner(request: ESSNorsalinShiftRequestData) {
        val bannerView = layoutInflater.inflate(R.layout.shift_details_pending_request_banner, tradeReqDetailsLL, false)
        bannerView.numResponsesTV.text = when {
            request.requestType != "EW" -> if (request.numResponses > 0) AppUtils.formatTemplate(getString(R.string.R_1000000002555), request.numResponses.toString()) else getString(R.string.R_1000000002556)
            request.numResponses > 0 -> AppUtils.formatTemplate(getString(R.string.R_1000000002735), request.numResponses.toString())
            else -> getString(R.string.R_1000000002736)
        }
        // A viewer who is neither the requester nor a responder sees the orange pending state and
        // the accept wording.
        if (request.loggedInUserResponseObj == null && request.requestorId != personId) {
            acceptBtn.text = getString(R.string.R_1000000002417)
            bannerView.pendingIndicator.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pending))
            bannerView.pendingIndicator.setColorFilter(ContextCompat.getColor(this, R.color.orange))
            bannerView.pendingTV.text = getString(if (request.requestType != "EW") R.string.R_1000000002690 else R.string.R_1000000002739)
            bannerView.bgBanner.setBackgroundColor(ContextCompat.getColor(this, R.color.orange))
        } else {
            // The requester sees the status of the request itself, and a responder sees the status
            // of their own response.
            val statusToCheck = if (request.requestorId == personId) {
                request.requestStatus
            } else {
                request.loggedInUserResponseObj!!.responseStatus
            }
            // A finishes and D declines, and both hide the accept button. R is open: a future
            // shift shows pending, with the text chosen first by whether there are responses, then
            // by whether the viewer is the requester. A shift dated today or earlier shows a grey
            // state with no icon. Any other status leaves the banner at its layout defaults.
            when (statusToCheck) {
                "A" -> {
                    bannerView.pendingIndicator.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_checkmark))
                    bannerView.pendingIndicator.setColorFilter(ContextCompat.getColor(this, R.color.green))
                    bannerView.pendingTV.text = getString(R.string.R_1000000002122)
                    bannerView.bgBanner.setBackgroundColor(ContextCompat.getColor(this, R.color.green))
                    acceptBtn.visibility = View.GONE
                }
                "D" -> {
                    bannerView.pendingIndicator.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_cross))
                    bannerView.pendingIndicator.setColorFilter(ThemeManager.getThemeAttrColor(this,androidx.appcompat.R.attr.colorError))
                    bannerView.pendingTV.text = getString(R.string.R_1000000002123)
                    bannerView.bgBanner.setBackgroundColor(ThemeManager.getThemeAttrColor(this,androidx.appcompat.R.attr.colorError))
                    acceptBtn.visibility = View.GONE
                }
                "R" -> {
                    val shiftDate = request.shiftDateSkey.toInt()
                    val todayDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()).toInt()

                    if (shiftDate > todayDate) {
                        bannerView.pendingIndicator.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pending))
                        bannerView.pendingIndicator.setColorFilter(ContextCompat.getColor(this, R.color.black))
                        bannerView.pendingTV.text = getString(when {
                            request.numResponses > 0 -> R.string.R_1000000002661
                            request.requestorId == personId -> R.string.R_1000000002689
                            else -> R.string.R_1000000002690
                        })
                        bannerView.bgBanner.setBackgroundColor(ContextCompat.getColor(this, R.color.orange))
                    } else {
                        bannerView.pendingIndicator.setImageDrawable(null)
                        bannerView.pendingIndicator.setColorFilter(ContextCompat.getColor(this, R.color.black))
                        bannerView.pendingTV.text = getString(R.string.R_1000000002782)
                        bannerView.bgBanner.setBackgroundColor(ContextCompat.getColor(this, R.color.grey))
                    }

                }
            }
            acceptBtn.text = getString(R.string.R_1000000002554)
        }
        // A swap that names a specific preferred shift hides the response count. The !! requires
        // requestDetails on every swap request.
        if (request.requestType == "SW" && request.requestDetails!!.shiftSeqNo != 0) {
            bannerView.numResponsesTV.visibility = View.GONE
        }

        val shiftDate = request.shiftDateSkey.toInt()
        val todayDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()).toInt()
        // For a shift dated today or earlier the bottom layout is collapsed to zero height, which
        // hides its buttons without changing their visibility flags.
        if (shiftDate <= todayDate) {
            btmLayout.layoutParams.height = 0
        }
        tradeReqDetailsLL.addView(bannerView)
    }

    /**
     * Inflates a title and body row. The container is passed only for layout params, not attached,
     * so the caller adds the returned view.
     */
    fun createSectionView(label: String, value: String, context: Context): View {
        val sectionView = LayoutInflater.from(context).inflate(R.layout.simple_section_layout, tradeReqDetailsLL, false)
        sectionView.titleTV.text = label
        sectionView.bodyTV.text = value
        return sectionView
    }

    companion object IntentFactory {

        /**
         * The escaped dollar signs wrap the class name, giving a tag of the form
         * $ESSNorsalinShiftDetailsActivity$.
         */
        val TAG = "\$" + ESSNorsalinShiftDetailsActivity::class.java.simpleName + "\$"

        /**
         * Builds the intent for the direct path: onCreate finds shiftData and renders at once, and
         * showShiftDetails reads isSwapBlocked.
         */
        fun createShiftDetailIntent(context: Context, shiftData: ESSShiftDetailData, isSwapBlocked: Boolean): Intent {
            val intent = Intent(context, ESSNorsalinShiftDetailsActivity::class.java)
            intent.putExtra("shiftData", shiftData)
            intent.putExtra("isSwapBlocked", isSwapBlocked)

            return intent
        }

        /**
         * Builds an intent without shiftData, so onCreate fetches the shift by unit and ids. The
         * requestData extra expands the tabs and hides advertise and swap. showAsModal is stored
         * under the isTodayShift key.
         */
        fun createRequestIntent(context: Context, unitId: String, genShiftId: Int, shiftSeqNo: Int, showAsModal: Boolean, requestData: ESSNorsalinShiftRequestData, markerShifts: ArrayList<ESSShiftMarkerData>, shiftTag: String): Intent {
            val intent = Intent(context, ESSNorsalinShiftDetailsActivity::class.java)
            intent.putExtra("unitId", unitId)
            intent.putExtra("genShiftId", genShiftId)
            intent.putExtra("shiftSeqNo", shiftSeqNo)
            intent.putExtra("isTodayShift", showAsModal)
            intent.putExtra("requestData", requestData)
            intent.putExtra("markerShiftsList", markerShifts)
            intent.putExtra("shiftTag", shiftTag)
            return intent
        }

        /**
         * Same as createRequestIntent but without request data, so the fetched shift is shown with
         * no tabs expanded and advertise and swap subject only to permissions and date.
         */
        fun createMarkerIntent(context: Context, unitId: String, genShiftId: Int, shiftSeqNo: Int, showAsModal: Boolean, markerShifts: ArrayList<ESSShiftMarkerData>, shiftTag: String): Intent {
            val intent = Intent(context, ESSNorsalinShiftDetailsActivity::class.java)
            intent.putExtra("unitId", unitId)
            intent.putExtra("genShiftId", genShiftId)
            intent.putExtra("shiftSeqNo", shiftSeqNo)
            intent.putExtra("isTodayShift", showAsModal)
            intent.putExtra("markerShiftsList", markerShifts)
            intent.putExtra("shiftTag", shiftTag)

            return intent
        }
    }
}

/*
 * Shows shift requests in a RecyclerView, filling each row with status, request type, date, time,
 * unit, requester, notes and response count. It combines each request object with values read from
 * GlobalPreferences: staff groups, cached associate details and the logged-in person. All requests
 * passed in stay in data, while filteredRequests holds the subset actually shown, and only that
 * subset is read by getItemCount and onBindViewHolder. applyFilter stores a new filter, rebuilds
 * filteredRequests through filterRequests and then notifies the RecyclerView, so a filter change
 * shows up only when made through it. Most row choices depend on whether currentPersonId is the
 * requestor and on the effective response or request status.
 */
package app.norsalin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.AppUtils
import app.calendar.ui.DatePatterns
import app.cache.GlobalPreferences
import app.timecard.ui.DateUtils
import app.util.time.TimeFormatter
import app.ui.common.CircleIconLoader
import app.ui.common.DelayedFlag
import app.ui.common.ThemeManager
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.SlidingCell.RUISlidingCell
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSStaffGroupData
import com.valmeza.android.rws.ess.model.ESSNorsalinCacheData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.norsalin.ESSCoverFilterActivity
import com.reflexisinc.reflexisess43.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * viewMode only changes how another person's notes are shown: with 1, the notes text itself is
 * displayed, and with any other value a fixed string is shown unless the request type is AV.
 */
class NorsalinRequestAdapter(
    private val data: List<ESSNorsalinShiftRequestData>,
    val fragment: Fragment,
    private val viewMode: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once at construction under STAFF_GROUP_MAP with an unchecked cast. If nothing is stored
     * it stays null, and every staff-group lookup below then sets null text on the TextView.
     */
    val staffGroupMap = GlobalPreferences.getInstance()
        .getObject(StaffGroupMapToken().type, "STAFF_GROUP_MAP")
            as Map<String, ESSStaffGroupData?>?
    var associateDetailsMap =
        (GlobalPreferences.getInstance()
            .getObject(NorsalinCacheTypeToken().type, "NORSALIN_CACHE")
                as ESSNorsalinCacheData? ?: ESSNorsalinCacheData()).associateBasicDetailsMap
    val helper = DelayedFlag()
    /**
     * Falls back to 0 when no associate details are stored. In that case a request whose
     * requestorId is 0 is treated as the logged-in person's own request everywhere below.
     */
    val currentPersonId = ((GlobalPreferences.getInstance()
        .getObject(AssociateBasicDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL")
            as ESSAssociateBasicDetails?)?.personId) ?: 0

    /**
     * Only this list backs the rows and positions; data itself is never changed by the adapter.
     */
    private val filteredRequests = arrayListOf<ESSNorsalinShiftRequestData>()
    /**
     * This default is not applied at construction: init shows every request until applyFilter is
     * called.
     */
    var filter = ESSCoverFilterActivity.FilterObj()

    init {
        // Starts with every request visible, regardless of the default filter flags.
        filteredRequests.addAll(data)

        // Registered at construction, so the observer receives the notifyDataSetChanged call made
        // by applyFilter.
        this.registerAdapterDataObserver(CacheChangeObserver3(this))
    }

    override fun getItemCount(): Int {
        return filteredRequests.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ShiftViewHolder.
        val itemViewHolder = holder as ShiftViewHolder
        val context = itemViewHolder.itemView.context
        val itemView = itemViewHolder.itemView
        val shiftRequest = filteredRequests[position]

        // The left block is shown only when no date filter is set, that is, when selectedDate is
        // exactly empty.
        if (filter.selectedDate == "") {
            itemView.findViewById<LinearLayout>(ViewIds.leftLL).visibility = View.VISIBLE
        } else {
            itemView.findViewById<LinearLayout>(ViewIds.leftLL).visibility = View.GONE
        }

        // This is the case of someone else's request that the logged-in person has not answered
        // yet: the status label is hidden and the button gets the first of its two texts.
        if (shiftRequest.loggedInUserResponseObj == null && currentPersonId != shiftRequest.requestorId) {
            itemView.findViewById<ImageView>(ViewIds.pendingIndicator).visibility =
                View.GONE
            itemView.findViewById<TextView>(ViewIds.pendingTV).visibility = View.GONE
            itemView.findViewById<TextView>(
                ViewIds.acceptBtn
            ).text = context.getString(R.string.R_1000000002417)

        } else {

            itemView.findViewById<ImageView>(ViewIds.pendingIndicator).visibility =
                View.GONE
            itemView.findViewById<TextView>(ViewIds.pendingTV).visibility = View.VISIBLE

            // The !! here cannot fail. Reaching this branch means either the response object is
            // non-null or the logged-in person is the requestor, and in the second case
            // requestStatus is used instead. For your own request the request status is shown; for
            // someone else's request your response status is shown.
            val loggedInUserResponseStatus =
                if (currentPersonId == shiftRequest.requestorId)
                    shiftRequest.requestStatus
                else
                    shiftRequest.loggedInUserResponseObj!!.responseStatus

            when (loggedInUserResponseStatus) {
                "A" -> {
                    itemView.findViewById<ImageView>(ViewIds.pendingIndicator)
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checkmark))
                    itemView.findViewById<ImageView>(ViewIds.pendingIndicator)
                        .setColorFilter(ContextCompat.getColor(context, R.color.green))
                    itemView.findViewById<TextView>(
                        ViewIds.pendingTV
                    ).text = context.getString(R.string.R_1000000002122)
                    itemView.findViewById<TextView>(
                        ViewIds.pendingTV
                    )
                        .setTextColor(ContextCompat.getColor(context, R.color.green))

                    itemView.findViewById<RUISlidingCell>(ViewIds.slidingCell).setSlideEnabled(0, false)
                }
                "D" -> {
                    itemView.findViewById<ImageView>(ViewIds.pendingIndicator)
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cross))
                    itemView.findViewById<ImageView>(ViewIds.pendingIndicator)
                        .setColorFilter(
                            ThemeManager.getThemeAttrColor(
                                context,
                                androidx.appcompat.R.attr.colorError
                            )
                        )
                    itemView.findViewById<TextView>(
                        ViewIds.pendingTV
                    ).text = context.getString(R.string.R_1000000002123)
                    itemView.findViewById<TextView>(
                        ViewIds.pendingTV
                    )
                        .setTextColor(
                            ThemeManager.getThemeAttrColor(
                                context,
                                androidx.appcompat.R.attr.colorError
                            )
                        )
                    itemView.findViewById<RUISlidingCell>(ViewIds.slidingCell).setSlideEnabled(0, false)
                }
                "R" -> {
                    // Both sides are eight-digit yyyyMMdd numbers. Because year, month and day
                    // have fixed width with the most significant part first, integer order matches
                    // calendar order. A shift dated later than today therefore gives the larger
                    // number and counts as still pending.
                    val data = shiftRequest.shiftDateSkey.toInt()
                    val data1 = SimpleDateFormat(
                        "yyyyMMdd",
                        Locale.getDefault()
                    ).format(Date())

                    if (data > data1.toInt()) {
                        itemView.findViewById<ImageView>(ViewIds.pendingIndicator)
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.ic_pending
                                )
                            )
                        itemView.findViewById<ImageView>(ViewIds.pendingIndicator)
                            .setColorFilter(ContextCompat.getColor(context, R.color.orange))

                        itemView.findViewById<TextView>(
                            ViewIds.pendingTV
                        ).text = context.getString(
                            if (shiftRequest.requestorId == currentPersonId && shiftRequest.numResponses == 0) {
                                R.string.R_1000000002689
                            } else {
                                R.string.R_1000000002661
                            }
                        )

                        itemView.findViewById<TextView>(
                            ViewIds.pendingTV
                        )
                            .setTextColor(ContextCompat.getColor(context, R.color.orange))

                    } else {
                        // The shift is today or already past, so the icon is hidden and the label
                        // gets a grey text in place of the orange pending one.
                        itemView.findViewById<ImageView>(ViewIds.pendingIndicator)
                            .setVisibility(View.GONE)
                        itemView.findViewById<ImageView>(ViewIds.pendingIndicator)
                            .setColorFilter(ContextCompat.getColor(context, R.color.black))
                        itemView.findViewById<TextView>(
                            ViewIds.pendingTV
                        ).text = context.getString(R.string.R_1000000002782)
                        itemView.findViewById<TextView>(
                            ViewIds.pendingTV
                        )
                            .setTextColor(ContextCompat.getColor(context, R.color.dark_grey))
                    }

                }
            }

            itemView.findViewById<TextView>(
                ViewIds.acceptBtn
            ).text = context.getString(R.string.R_1000000002554)
        }

        // Slot 0 of the sliding cell is enabled only for shifts strictly after today. A shift
        // dated today compares equal and stays disabled. This runs after the status branch.
        val todaysDate = shiftRequest.shiftDateSkey.toInt()
        val today = SimpleDateFormat(
            "yyyyMMdd",
            Locale.getDefault()
        ).format(Date())

        if (todaysDate <= today.toInt()) {
            itemView.findViewById<RUISlidingCell>(ViewIds.slidingCell)
                .setSlideEnabled(0, false)
        } else {
            itemView.findViewById<RUISlidingCell>(ViewIds.slidingCell)
                .setSlideEnabled(0, true)
        }

        // The label depends on who asked. For the logged-in person's own requests, AV and unknown
        // types both fall back to the AD text. For other people's requests, unknown types fall
        // back to the AV text. EW uses the same string in both cases.
        itemView.findViewById<TextView>(
            ViewIds.requestTypeTV
        )
            .setText(
                context.getString(
                    when (shiftRequest.requestorId) {
                        currentPersonId -> {
                            when (shiftRequest.requestType) {
                                "AD" -> R.string.R_1000000002632
                                "SW" -> R.string.R_1000000002633
                                "EW" -> R.string.R_1000000002794
                                else -> R.string.R_1000000002632
                            }
                        }
                        else -> {
                            when (shiftRequest.requestType) {
                                "AD" -> R.string.R_1000000002418
                                "AV" -> R.string.R_1000000002419
                                "SW" -> R.string.R_1000000002175
                                "EW" -> R.string.R_1000000002794
                                else -> R.string.R_1000000002419
                            }
                        }
                    }
                )
            )

        // shiftDateSkey must be a yyyyMMdd string. The same key also feeds the day-of-week label
        // below and the integer comparisons above.
        itemView.findViewById<TextView>(
            ViewIds.shiftDateTV
        ).text = DateUtils.formatDate(
            shiftRequest.shiftDateSkey,
            "yyyyMMdd",
            DatePatterns.weekdayDayMonth
        )

        itemView.findViewById<TextView>(
            ViewIds.shiftDayTV
        ).text = DateUtils.formatDate(
            shiftRequest.shiftDateSkey,
            "yyyyMMdd",
            "EEE"
        )

        // Preferences are read again on every bind here. If no associate details are stored,
        // homeUnitId is null, so any non-null unitId gets the non-home icon.
        if (shiftRequest.unitId != (GlobalPreferences.getInstance()
                .getObject(
                    AssociateDetailsTypeToken().type,
                    "ASSOCIATE_BASIC_DETAIL"
                ) as ESSAssociateBasicDetails?)?.homeUnitId
        ) {
            itemView.findViewById<ImageView>(ViewIds.favouriteIndicator)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_non_homeicon
                    )
                )
        } else {
            itemView.findViewById<ImageView>(ViewIds.favouriteIndicator)
                .setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_homeicon
                    )
                )
        }

        itemView.findViewById<TextView>(
            ViewIds.unitIdTV
        ).text = shiftRequest.unitId

        // The start and end times are formatted separately and joined with " - ".
        itemView.findViewById<TextView>(
            ViewIds.shiftTimingTV
        ).text = buildString {
            append(
                TimeFormatter.format(
                    shiftRequest.startTime,
                    DatePatterns.timeOnly
                )
            )
            append(" - ")
            append(
                TimeFormatter.format(
                    shiftRequest.endTime,
                    DatePatterns.timeOnly
                )
            )
        }

        //Set visibility of duration for EXTRA WORK REQUEST
        if (shiftRequest.requestType == "EW") {
            itemView.findViewById<TextView>(ViewIds.shiftDurationTV).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(ViewIds.shiftDurationTV).visibility = View.VISIBLE
        }

        itemView.findViewById<TextView>(
            ViewIds.shiftDurationTV
        ).text = buildString {
            // duration is in minutes and is split with integer division and remainder. For
            // example, 150 gives "2h 30m", while 120 gives "2h " with no minute part.
            append(shiftRequest.duration / 60)
            append("h ")
            append(if (shiftRequest.duration % 60 != 0) "${shiftRequest.duration % 60}m" else "")
        }

        // Requester details are pointless for AV requests and for the logged-in person's own
        // requests. In those cases only the staff-group name of the request is shown, and the
        // picture and requester block are hidden.
        if (shiftRequest.requestType == "AV" ||
            shiftRequest.requestorId == currentPersonId
        ) {
            itemView.findViewById<ImageView>(
                ViewIds.requesterProfilePicTV
            ).visibility =
                View.GONE
            itemView.findViewById<LinearLayout>(
                ViewIds.requesterInfoLL
            ).visibility =
                View.GONE
            itemView.findViewById<TextView>(
                ViewIds.shiftStaffGrpTV
            ).visibility =
                View.VISIBLE
            itemView.findViewById<TextView>(
                ViewIds.shiftStaffGrpTV
            ).text = staffGroupMap?.get(shiftRequest.staffGrpId)?.name
        } else {
            itemView.findViewById<ImageView>(
                ViewIds.requesterProfilePicTV
            ).visibility =
                View.VISIBLE
            itemView.findViewById<LinearLayout>(
                ViewIds.requesterInfoLL
            ).visibility =
                View.VISIBLE
            itemView.findViewById<TextView>(
                ViewIds.shiftStaffGrpTV
            ).visibility = View.GONE
            itemView.findViewById<TextView>(
                ViewIds.requesterShiftDetailsTV
            ).text = staffGroupMap?.get(shiftRequest.staffGrpId)?.name
            // If the requestor is missing from the cached details, the name is cleared and the
            // default user icon is shown.
            if (associateDetailsMap.containsKey(shiftRequest.requestorId)) {
                itemView.findViewById<TextView>(
                    ViewIds.requesterNameTV
                )
                    .text = associateDetailsMap[shiftRequest.requestorId]!!.displayName

                // For EW requests the detail line is overwritten with the requestor's primary
                // staff group, replacing the staff group of the request set just above.
                if (shiftRequest.requestType == "EW") {
                    itemView.findViewById<TextView>(
                        ViewIds.requesterShiftDetailsTV
                    ).text = staffGroupMap?.get(
                        associateDetailsMap[shiftRequest.requestorId]!!.primaryStaffGroupId
                    )?.name
                }

                // A null or empty URL falls back to the default user icon. Otherwise the image is
                // loaded into the picture view through CircleIconLoader.
                if (associateDetailsMap[shiftRequest.requestorId]!!.profileImageURL.isNullOrEmpty()) {
                    itemView.findViewById<ImageView>(ViewIds.requesterProfilePicTV)
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_user))
                } else {
                    CircleIconLoader.loadIntoView(
                        context,
                        associateDetailsMap[shiftRequest.requestorId]!!.profileImageURL!!,
                        itemView.findViewById<ImageView>(
                            ViewIds.requesterProfilePicTV
                        )
                    )
                }
            } else {
                itemView.findViewById<TextView>(ViewIds.requesterNameTV).text = ""
                itemView.findViewById<ImageView>(ViewIds.requesterProfilePicTV)
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_user))
            }
        }

        itemView.findViewById<TextView>(
            ViewIds.notesTV
        )
            .setTextColor(
                ThemeManager.getThemeAttrColor(
                    context,
                    com.google.android.material.R.attr.colorOnBackground
                )
            )

        // For the logged-in person's own requests, the notes view shows a summary built from
        // request type and response count, not the requestor's notes. It is allowed up to 10
        // lines.
        if (currentPersonId == shiftRequest.requestorId) {
            itemView.findViewById<TextView>(
                ViewIds.notesTV
            ).maxLines = 10
            itemView.findViewById<TextView>(
                ViewIds.notesTV
            ).visibility = View.VISIBLE

            val subheadingText = when (shiftRequest.requestType) {
                "AD" -> {
                    if (shiftRequest.numResponses == 0) {
                        context.getString(R.string.R_1000000002643)
                    } else {
                        // The response count is passed as text into the template. AD and SW share
                        // the same template, while EW uses its own.
                        AppUtils.formatTemplate(
                            context.getString(R.string.R_1000000002645),
                            "${shiftRequest.numResponses}"
                        )
                    }
                }
                "SW" -> {
                    // Own SW requests must carry non-null requestDetails, or this !! throws during
                    // binding. A shiftSeqNo of 0 is handled like the AD case: one text for zero
                    // responses, otherwise the count template.
                    if (shiftRequest.requestDetails!!.shiftSeqNo == 0) {
                        if (shiftRequest.numResponses == 0) {
                            context.getString(R.string.R_1000000002647)
                        } else {
                            AppUtils.formatTemplate(
                                context.getString(R.string.R_1000000002645),
                                "${shiftRequest.numResponses}"
                            )
                        }
                    } else {
                        // The template is filled with the display name of requestDetails.personId.
                        // Its second paragraph changes depending on whether any responses exist.
                        // If that person is not cached, the notes view is hidden and the text set
                        // to empty.
                        if (associateDetailsMap.containsKey(shiftRequest.requestDetails!!.personId)) {
                            val dynamicPart = associateDetailsMap[shiftRequest.requestDetails!!.personId]!!.displayName
                            val string0 = StringBuilder().apply {
                                append(context.getString(R.string.R_1000000002648))
                                append("\n\n")
                                append(
                                    if (shiftRequest.numResponses > 0)
                                        context.getString(R.string.R_1000000002649)
                                    else
                                        context.getString(R.string.R_1000000002650)
                                )
                            }.toString()
                            AppUtils.formatTemplate(string0, dynamicPart)
                        } else {
                            itemView.findViewById<TextView>(
                                ViewIds.notesTV
                            ).visibility = View.GONE
                            ""
                        }
                    }
                }
                "EW" -> {
                    if (shiftRequest.numResponses == 0) {
                        context.getString(R.string.R_1000000002644)
                    } else {
                        AppUtils.formatTemplate(
                            context.getString(R.string.R_1000000002646),
                            "${shiftRequest.numResponses}"
                        )
                    }
                }
                else -> ""
            }

            itemView.findViewById<TextView>(
                ViewIds.notesTV
            )
                .text = subheadingText

        } else if (shiftRequest.requestorNotes.isNullOrBlank()) {
            itemView.findViewById<TextView>(
                ViewIds.notesTV
            ).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(
                ViewIds.notesTV
            ).maxLines = 2
            itemView.findViewById<TextView>(
                ViewIds.notesTV
            ).visibility = View.VISIBLE

            // With viewMode 1 or an AV request, the notes themselves are shown, with each "; "
            // turned into a line break. Otherwise a fixed string stands in for them. Either way
            // the text is capped at 2 lines.
            if (viewMode == 1
                || shiftRequest.requestType == "AV"
            ) {
                itemView.findViewById<TextView>(
                    ViewIds.notesTV
                ).text =
                    shiftRequest.requestorNotes!!.replace("; ", "\n")
            } else {
                itemView.findViewById<TextView>(
                    ViewIds.notesTV
                ).text =
                    context.getString(R.string.R_1000000002658)
            }
        }

        // This runs after all the notes logic and can only hide, never show. For your own request
        // the status falls back to requestStatus. For others it is your response status, or
        // requestStatus when you have not answered. Notes stay visible only when that effective
        // status is R; for example, another person's request you answered with A hides its notes.
        val status =
            if (currentPersonId == shiftRequest.requestorId) null else shiftRequest.loggedInUserResponseObj?.responseStatus
        val reqStatusText = (status ?: shiftRequest.requestStatus)
        if (reqStatusText != "R")
            itemView.findViewById<TextView>(
                ViewIds.notesTV
            ).visibility = View.GONE

        // A new listener is created on every bind, so a recycled row always acts on the request at
        // its current position.
        itemView.findViewById<RelativeLayout>(
            ViewIds.mainRL
        ).setOnClickListener(
            ShiftRequestClickListener2(this, context, shiftRequest)
        )

        // Set visibility and text for bid count
        if (shiftRequest.numResponses > 0) {
            // The ?. calls let binding continue when the inflated layout has no bid count view.
            itemView.findViewById<TextView>(
                ViewIds.bidCountTV
            )?.visibility = View.VISIBLE

            // Exactly one response uses a fixed singular text. Two or more fill the count into a
            // template, and zero hides the view.
            if (shiftRequest.numResponses > 1) {
                itemView.findViewById<TextView>(
                    ViewIds.bidCountTV
                )?.text = AppUtils.formatTemplate(
                    context.getString(R.string.R_1000000003419),
                    "${shiftRequest.numResponses}"
                )
            } else {
                itemView.findViewById<TextView>(
                    ViewIds.bidCountTV
                )?.text = context.getString(R.string.R_1000000003418)
            }
        } else {
            itemView.findViewById<TextView>(
                ViewIds.bidCountTV
            )?.visibility = View.GONE
        }

    }

    /**
     * Every row uses the same layout and ShiftViewHolder. attachToRoot is false because the
     * RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.norsalin_request_item, parent, false)
        return ShiftViewHolder(itemView)
    }

    /**
     * The filter is replaced as a whole, the list is rebuilt from the full data, and all rows are
     * redrawn because positions can shift arbitrarily.
     */
    fun applyFilter(newFilter: ESSCoverFilterActivity.FilterObj) {
        filter = newFilter

        filterRequests()

        notifyDataSetChanged()
    }

    // Rebuilds the shown list from all requests using the current filter.
    fun filterRequests() {
        // Clearing first means each call starts from the full data, so calls do not stack.
        filteredRequests.clear()

        // The original order of data is kept, and each request is added at most once.
        data.forEach { req ->
            if ((!filter.selectedDate.isBlank() && req.shiftDateSkey != filter.selectedDate))
                return@forEach

            // A request passes this step when it has a response and showResponded is set, or when
            // it has none and showNonResponded is set. With both flags off, nothing passes.
            if (req.loggedInUserResponseObj != null && filter.showResponded ||
                req.loggedInUserResponseObj == null && filter.showNonResponded) {
                // Each type is kept only when its own flag is on. Any request type other than AD,
                // AV, EW and SW is always dropped.
                when (req.requestType) {
                    "AD" -> if (filter.showAdv) filteredRequests.add(
                        req
                    )
                    "AV" -> if (filter.showOpen) filteredRequests.add(
                        req
                    )
                    "EW" -> if (filter.showExtra) filteredRequests.add(
                        req
                    )
                    "SW" -> if (filter.showSwap) filteredRequests.add(req)
                }
            }
        }
    }
}

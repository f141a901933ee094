/*
 * Drives the time-clock screen. It finds the user's position, asks the server for nearby stores,
 * loads the chosen store's clock context and redraws the status area in one of five clock states.
 * onViewCreated and onResume start the location step, either through ESSLocationActivity with
 * request code 9999 or, in demo mode, from coordinates stored in preferences. onActivityResult
 * passes coordinates to postLocationSafely, and each network call hands this fragment to its
 * callback. The skipNextResume flag stops onResume from repeating the location step right after
 * creation or after the location screen returns. store, storeId and clockContext are shared state
 * that the punch buttons read, so a store and its context must be in place before a clock action
 * runs.
 */
package app.ess.clock

import android.app.Dialog
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.ess.api.AvailabilityService
import app.ess.api.LocationService
import app.ess.base.BaseActivity
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.network.ApiClient
import app.util.collections.CollectionUtils2
import app.util.StringUtils
import app.ui.common.CircleIconLoader
import app.ui.common.ThemeManager
import app.ui.ids.ViewIds

import com.valmeza.android.reflexisui.buttons.RfxButton
import com.valmeza.android.rws.ess.home.ESSClockCircleView
import com.valmeza.android.rws.ess.home.ESSLocationActivity
import com.valmeza.android.rws.ess.model.DashboardDataPostObj
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData
import com.reflexisinc.reflexisess43.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import unnamed.MessagesClickListener
import unnamed.ModeClickListener

/**
 * Also serves as the StoreSwitchDialog listener, so a store picked in that dialog arrives in
 * onStoreSelected.
 */
class ClockFragment : ProgressFragment(), StoreSwitchDialog.SelectionListener {
    companion object {
        /**
         * Log tag used when postLocationSafely fails to build or enqueue its request; the simple
         * class name is wrapped in dollar signs.
         */
        @JvmField
        val TAG = "\$" + ClockFragment::class.java.simpleName + "\$"
    }

    /**
     * Read from GlobalPreferences in onViewCreated; supplies the profile image URL and the badge
     * id, and may be null.
     */
    var associateDetails: ESSAssociateBasicDetails? = null
    /**
     * Currently selected store, null until onStoreSelected runs. setClockState reads its id, name
     * and time zone, and performClockAction uses an empty store object while it is null.
     */
    var store: ESSStoreSearchDao? = null
    /**
     * Must be assigned before setButtonLabels, setClockState(0), setClockButtonsVisibility or
     * performClockAction runs, because reading an unassigned lateinit throws
     * UninitializedPropertyAccessException. No method in this class assigns it.
     */
    lateinit var clockContext: ESSTimeClockContextData
    /**
     * Starts true so the first onResume after onViewCreated is skipped, since onViewCreated has
     * already started the location step. onActivityResult sets it again so that returning from the
     * location screen does not reopen it. Any later resume finds it false and repeats the location
     * step.
     */
    var skipNextResume = true
    var stores = ArrayList<ESSStoreSearchDao>()
    /**
     * Text id of the selected store, set in onStoreSelected; the reload after a successful punch
     * uses this field.
     */
    var storeId = ""
    val globalData = GlobalPreferences.getInstance()
    /**
     * Shared by updateTime and setClockState. setClockState sets its time zone to the store's
     * zone, and every later updateTime formats the time in that zone.
     */
    private var timeFormat: SimpleDateFormat = SimpleDateFormat(DatePatterns.ACCESSOR.timeOnly, Locale.getDefault())

    /**
     * Copies display labels from transactionTypeDescriptionMap onto the clock buttons. Each action
     * button uses its view tag as the key, while clock in and clock out use the fixed keys "1" and
     * "2". A key missing from the map gives null, which leaves that button without text; when the
     * map itself is null, no label changes.
     */
    fun setButtonLabels() {
        val view = requireView()
        val buttons: List<RfxButton> = listOf(
            view.findViewById<RfxButton>(
                ViewIds.rBtnMealIn
            ),
            view.findViewById<RfxButton>(
                ViewIds.rBtnMealOut
            ),
            view.findViewById<RfxButton>(
                ViewIds.rBtnBreakIn
            ),
            view.findViewById<RfxButton>(
                ViewIds.rBtnBreakOut
            ),
            view.findViewById<RfxButton>(
                ViewIds.rBtnLaborTransfer
            )
        )
        if (clockContext.transactionTypeDescriptionMap != null) {
            for (btn in buttons) {
                // Example: a button whose tag is 7 shows map["7"].
                btn.text = clockContext.transactionTypeDescriptionMap!![btn.tag.toString()]
            }
            val clockIn = view.findViewById<TextView>(
                ViewIds.rBtnClockIn
            )
            // Clock in and clock out are looked up as TextViews rather than action buttons, so
            // they are labelled outside the loop.
            clockIn.text = clockContext.transactionTypeDescriptionMap!!["1"]
            val clockOut = view.findViewById<TextView>(
                ViewIds.rBtnClockOut
            )
            clockOut.text = clockContext.transactionTypeDescriptionMap!!["2"]
        }
    }

    /**
     * Shows the current time in timeFormat's zone with the meridiem lowercased, so "9:05 PM"
     * becomes "9:05 pm". It then posts a RefreshHomeTask for this fragment. If the view is already
     * gone, requireView throws, the exception is swallowed and nothing is posted.
     */
    fun updateTime() {
        try {
            val timeView = requireView().findViewById<TextView>(
                ViewIds.timeTV
            )
            val cTime = timeFormat.format(Date())
            timeView.text = cTime.replace("AM", "am").replace("PM", "pm")
            // 15 * 1000L is 15,000 ms. A Handler built without arguments binds to the looper of
            // the thread that calls updateTime.
            Handler().postDelayed(RefreshHomeTask(this), 15 * 1000L)
        } catch (e: Exception) {
        }
    }

    /**
     * Receives the outcome of the location screen started with request code 9999 and turns it into
     * either a store lookup or error state 2. For any other request code, only the flag below
     * changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Set before anything else so that the resume following this result does not start the
        // location screen again.
        skipNextResume = true
        if (requestCode == 9999) {
            // The location screen answers 0 with the position; a back press also gives 0
            // (RESULT_CANCELED), but without data, and is handled like a failure.
            if (resultCode == 0 && data?.extras != null) {
                // Coordinates come back as doubles under "lat" and "long" and are passed on as
                // decimal text; for example, 40.5 becomes "40.5".
                val mLatitude: Double = data!!.extras!!.getDouble("lat")
                val mLongitude: Double = data.extras!!.getDouble("long")
                postLocationSafely(mLatitude.toString(), mLongitude.toString())
            } else {
                // State 2 shows the red location-failure layout with every button disabled. The
                // progress bar started before the location request is stopped here because no
                // network call follows.
                setClockState(2)
                stopProgressBar()
            }
        }
    }

    /**
     * Inflates without attaching to the container; the fragment framework adds the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.clock_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView();
    }

    override fun onResume() {
        super.onResume()
        // Only resumes that follow neither creation nor a location result reach this branch. They
        // run the same location step as onViewCreated.
        if (!skipNextResume) {
            startProgressBar()
            if (!GlobalPreferences.getInstance().getBoolean("DEMO_MODE_ENABLED", false)) {
                val startLocationActivityIntent = Intent(activity, ESSLocationActivity::class.java)
                startActivityForResult(startLocationActivityIntent, 9999)
            } else {
                val mLatitude: String = GlobalPreferences.getInstance().getString("LATITUDE", "")!!
                val mLongitude: String = GlobalPreferences.getInstance().getString("LONGITUDE", "")!!
                postLocationSafely(mLatitude, mLongitude)
                // Stores the demo coordinates as the shared last location, so code that reads
                // ESSLocationActivity.lastLocation sees them as if the location screen had run.
                ESSLocationActivity.lastLocation = Location("")
                ESSLocationActivity.lastLocation!!.longitude =
                    mLongitude.toDouble()
                ESSLocationActivity.lastLocation!!.latitude = mLatitude.toDouble()
            }
        } else {
            // Uses up the skip, so the next resume runs the location step.
            skipNextResume = false;
        }
    }

    /**
     * Sets up the screen once per view. It hides the main clock panel until setClockState shows
     * it, loads the associate, styles the circle view and toolbar, and then starts the location
     * step.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<LinearLayout>(
            ViewIds.llMainClockView
        ).visibility = View.INVISIBLE;
        val globalData = GlobalPreferences.getInstance()
        // Deserialised from preferences under ASSOCIATE_BASIC_DETAIL with the type from
        // AssociateDetailsTypeToken; the cast allows null.
        associateDetails =
            globalData.getObject(AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
        val context = requireContext()
        // Loads the profile image as a circle and passes it to ToolbarIconCallback2, which
        // receives this fragment.
        CircleIconLoader.loadIntoCallback(
            context,
            associateDetails?.profileImageURL ?: "",
            ToolbarIconCallback2(this))
        // The circle view gets three values: the base arc colour, the time arc colour taken from
        // the theme's colorSecondary, and the arc stroke width.
        view.findViewById<ESSClockCircleView>(
            ViewIds.vCircularShiftTime
        ).clockArcResolvedColor = ContextCompat.getColor(context, R.color.divider_grey)
        view.findViewById<ESSClockCircleView>(
            ViewIds.vCircularShiftTime
        ).timeArcResolvedColor = ThemeManager.getThemeAttrColor(context, com.google.android.material.R.attr.colorSecondary)!!
        view.findViewById<ESSClockCircleView>(
            ViewIds.vCircularShiftTime
        ).arcWidth = context.resources.getDimension(R.dimen.clockArcWidth)
        val toolbar = view.findViewById<Toolbar>(
            ViewIds.toolbar
        )
        // Every toolbar menu icon is tinted with colorOnPrimary using SRC_IN, which keeps each
        // icon's shape and replaces its colour. Items without an icon are skipped by the ?. call.
        val menuItemCount: Int = view.findViewById<Toolbar>(
            ViewIds.toolbar
        ).menu.size()
        for (i in 0 until menuItemCount) {
            val menuItem: MenuItem = view.findViewById<Toolbar>(
                ViewIds.toolbar
            ).menu.getItem(i)
            menuItem.icon?.run {
                tintDrawable(
                    this,
                    ThemeManager.getThemeAttrColor(context, com.google.android.material.R.attr.colorOnPrimary)!!
                )
                menuItem.icon = this
            }
        }
        // Navigation and menu clicks are handled by listeners that each receive this fragment.
        toolbar.setNavigationOnClickListener(NavigateToProfileListener(this))
        toolbar.setOnMenuItemClickListener(ToolbarMenuClickListener(this))
        // The progress bar runs until a location result arrives; onActivityResult stops it when no
        // coordinates come back.
        startProgressBar()
        // Same location step as in onResume. Outside demo mode the location screen is started for
        // request code 9999, and its answer arrives in onActivityResult.
        if (!GlobalPreferences.getInstance().getBoolean("DEMO_MODE_ENABLED", false)) {
            val startLocationActivityIntent = Intent(activity, ESSLocationActivity::class.java)
            startActivityForResult(startLocationActivityIntent, 9999)
        } else {
            val mLatitude: String = GlobalPreferences.getInstance().getString("LATITUDE", "")!!
            val mLongitude: String = GlobalPreferences.getInstance().getString("LONGITUDE", "")!!
            postLocationSafely(mLatitude, mLongitude)
            ESSLocationActivity.lastLocation = Location("")
            ESSLocationActivity.lastLocation!!.longitude =
                mLongitude.toDouble()
            ESSLocationActivity.lastLocation!!.latitude =
                mLatitude.toDouble()
        }
        // Badge id and name are filled in only when the associate has a non-blank employeeId;
        // otherwise both views keep their layout text.
        val badgeId: String = associateDetails?.employeeId ?: ""
        if (badgeId.isNotBlank()) {
            view.findViewById<TextView>(
                ViewIds.badgeIdTV
            ).text = badgeId
            view.findViewById<TextView>(
                ViewIds.associateNameTV
            ).text = (GlobalPreferences.getInstance()
                .getObject(AssociateDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?)
                ?.displayName!!
        }
    }

    /**
     * Requests dashboard data with the flags true, false, false, false. The response goes to
     * DashboardShiftCallback, which receives this fragment in both arguments.
     */
    fun loadDashboard() {
        ApiClient.createService(AvailabilityService::class.java)
            .fetchDashboard(DashboardDataPostObj(true, false, false, false))
            .enqueue(DashboardShiftCallback(this, this))
    }

    /**
     * Redraws the status area for clockState 0 to 4. State 0 is the normal state: light blue
     * background, store id and name, messages, and all buttons clickable. States 1 to 4 share a
     * red layout with the location icon, a two-line warning whose first line depends on the state,
     * the button area dimmed to 40% opacity, and every button unclickable. Any other value only
     * shows the panel, sets the time zones and restores full opacity.
     */
    fun setClockState(clockState: Int) {
        val view = requireView()
        view.findViewById<LinearLayout>(
            ViewIds.llMainClockView
        ).visibility = View.VISIBLE;
        val context = requireContext()
        val colorOnPrimary = ThemeManager.getThemeAttrColor(context, com.google.android.material.R.attr.colorOnPrimary)
        val dateFormatter = SimpleDateFormat(DatePatterns.ACCESSOR.slashDayMonthYear, Locale.getDefault())
        // TimeZone.getTimeZone returns GMT for an empty or unknown id, so without a store the date
        // and time are shown in GMT.
        timeFormat.timeZone = TimeZone.getTimeZone(store?.timeZone ?: "")
        dateFormatter.timeZone = TimeZone.getTimeZone(store?.timeZone ?: "")
        // Opacity is reset to 1 first, so moving from an error state back to state 0 removes the
        // dimming; states 1 to 4 dim the buttons again below.
        view.findViewById<LinearLayout>(
            ViewIds.btnsLL
        ).alpha = 1f
        view.findViewById<LinearLayout>(
            ViewIds.llClockInClockOut
        ).alpha = 1f
        when (clockState) {
            0 -> {
                // SRC_IN replaces the background's colour while keeping its shape.
                view.findViewById<FrameLayout>(
                    ViewIds.flClockStateBackground
                ).background.setColorFilter(
                    ContextCompat.getColor(context, R.color.light_blue),
                    PorterDuff.Mode.SRC_IN
                )
                view.findViewById<ImageView>(
                    ViewIds.ivClockState
                ).setImageResource(R.drawable.ic_chat_bot)
                var storeInfo = ""
                // Example: storeId "101" and storeName "Main" are shown as "101" on one line and
                // "Main" below it.
                storeInfo = storeInfo + store?.storeId + "\n" + store?.storeName
                view.findViewById<TextView>(
                    ViewIds.locationTV
                ).text = storeInfo
                view.findViewById<TextView>(
                    ViewIds.locationTV
                ).setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                view.findViewById<TextView>(
                    ViewIds.dateTV
                ).text = dateFormatter.format(Date())
                // Shows the time immediately in the store zone set above and schedules the next
                // refresh.
                updateTime()
                view.findViewById<TextView>(
                    ViewIds.rBtnClockIn
                ).isClickable = true
                view.findViewById<TextView>(
                    ViewIds.rBtnClockOut
                ).isClickable = true
                // Menu item 1 shows whether the user is inside or outside the store: state 0 uses
                // the inside-store icon, states 1 to 4 the outside-store icon. The menu must have
                // at least two items or getItem(1) throws.
                val menuItem = view.findViewById<Toolbar>(
                    ViewIds.toolbar
                ).menu.getItem(1)
                menuItem.icon =
                    tintDrawable(ContextCompat.getDrawable(context, R.drawable.ic_insidestore)!!, colorOnPrimary!!)
                view.findViewById<Toolbar>(
                    ViewIds.toolbar
                ).menu.getItem(1).title = getString(R.string.R_1000000002762)
                // Store messages come first, then device messages; null or empty lists add
                // nothing.
                val messageList = ArrayList<String>()
                if (!CollectionUtils2.isEmpty(clockContext.storeMessages)) {
                    messageList.addAll(clockContext.storeMessages ?: arrayListOf())
                }
                if (!CollectionUtils2.isEmpty(clockContext.deviceMessages)) {
                    messageList.addAll(clockContext.deviceMessages ?: arrayListOf())
                }
                val message = StringBuilder()
                if (!CollectionUtils2.isEmpty(messageList)) {
                    // With several messages, each is followed by four tabs, so A and B become
                    // "A\t\t\t\tB\t\t\t\t". A single message is used as it is.
                    if (messageList.size > 1) {
                        for (msg in messageList) {
                            message.append(msg)
                            message.append("\t\t\t\t")
                        }
                    } else {
                        message.append(messageList[0])
                    }
                }
                // When the text is non-empty, the indicator and the text are shown and both get
                // click handlers. MessagesClickListener gets 0 for the text and 1 for the status
                // background.
                if (!StringUtils.isEmpty(message.toString())) {
                    view.findViewById<ImageView>(
                        ViewIds.ivMessagesAvailable
                    ).visibility = View.VISIBLE;
                    view.findViewById<TextView>(
                        ViewIds.tvDeviceStoreMessage
                    ).text = message.toString()
                    view.findViewById<TextView>(
                        ViewIds.tvDeviceStoreMessage
                    ).visibility = View.VISIBLE
                    // A TextView with marquee ellipsizing scrolls only while it is selected.
                    view.findViewById<TextView>(
                        ViewIds.tvDeviceStoreMessage
                    ).isSelected = true
                    view.findViewById<TextView>(
                        ViewIds.tvDeviceStoreMessage
                    ).setOnClickListener(MessagesClickListener(0, this))
                    view.findViewById<FrameLayout>(
                        ViewIds.flClockStateBackground
                    ).setOnClickListener(MessagesClickListener(1, this))
                } else {
                    view.findViewById<TextView>(
                        ViewIds.tvDeviceStoreMessage
                    ).visibility = View.GONE
                    view.findViewById<ImageView>(
                        ViewIds.ivMessagesAvailable
                    ).visibility = View.GONE;
                    // With no messages, the background click handler is removed, so a tap on it
                    // does nothing.
                    view.findViewById<FrameLayout>(
                        ViewIds.flClockStateBackground
                    ).setOnClickListener(null)
                }
                // Enables five action buttons: children 0 to 2 of the left column and children 0
                // to 1 of the right column. Each child must be a button, or the cast throws
                // ClassCastException.
                for (i in 0..2) {
                    (view.findViewById<LinearLayout>(
                        ViewIds.btnsLeftLL
                    ).getChildAt(i) as RfxButton).isClickable = true
                    if (i < 2) {
                        (view.findViewById<LinearLayout>(
                            ViewIds.btnsRightLL
                        ).getChildAt(i) as RfxButton).isClickable = true
                    }
                }
            }
            // Red warning with the location icon. Its first line differs from those of states 2 to
            // 4, and the second line is shared by all four states.
            1 -> {
                view.findViewById<FrameLayout>(
                    ViewIds.flClockStateBackground
                ).background.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN)
                view.findViewById<ImageView>(
                    ViewIds.ivClockState
                ).setImageResource(R.drawable.ic_location)
                var storeInfo = getString(R.string.R_1000000003278)
                storeInfo = storeInfo + "\n" + getString(R.string.R_1000000003279)
                view.findViewById<TextView>(
                    ViewIds.locationTV
                ).text = storeInfo
                view.findViewById<TextView>(
                    ViewIds.locationTV
                ).setTextColor(ContextCompat.getColor(context, R.color.red))
                view.findViewById<TextView>(
                    ViewIds.dateTV
                ).text = dateFormatter.format(Date())
                updateTime()
                val menuItem = view.findViewById<Toolbar>(
                    ViewIds.toolbar
                ).menu.getItem(1)
                menuItem.icon =
                    tintDrawable(ContextCompat.getDrawable(context, R.drawable.ic_outsidestore)!!, colorOnPrimary!!)
                view.findViewById<Toolbar>(
                    ViewIds.toolbar
                ).menu.getItem(1).title = getString(R.string.R_1000000002764)
                // Dims both button areas to 40% opacity so they look disabled; the click flags
                // below actually disable them.
                view.findViewById<LinearLayout>(
                    ViewIds.btnsLL
                ).alpha = 0.4f
                view.findViewById<LinearLayout>(
                    ViewIds.llClockInClockOut
                ).alpha = 0.4f
                view.findViewById<ImageView>(
                    ViewIds.ivMessagesAvailable
                ).visibility = View.GONE
                view.findViewById<TextView>(
                    ViewIds.rBtnClockIn
                ).isClickable = false
                view.findViewById<TextView>(
                    ViewIds.rBtnClockOut
                ).isClickable = false
                for (i in 0..2) {
                    (view.findViewById<LinearLayout>(
                        ViewIds.btnsLeftLL
                    ).getChildAt(i) as RfxButton).isClickable = false
                    if (i < 2) {
                        (view.findViewById<LinearLayout>(
                            ViewIds.btnsRightLL
                        ).getChildAt(i) as RfxButton).isClickable = false
                    }
                }
            }
            // Used by onActivityResult when the location screen returns without coordinates. It
            // has the same layout as state 1 with its own first line, and that text is also the
            // title of menu item 1.
            2 -> {
                view.findViewById<FrameLayout>(
                    ViewIds.flClockStateBackground
                ).background.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN)
                view.findViewById<ImageView>(
                    ViewIds.ivClockState
                ).setImageResource(R.drawable.ic_location)
                var storeInfo = getString(R.string.R_1000000003291)
                storeInfo = storeInfo + "\n" + getString(R.string.R_1000000003279)
                view.findViewById<TextView>(
                    ViewIds.locationTV
                ).text = storeInfo
                view.findViewById<TextView>(
                    ViewIds.locationTV
                ).setTextColor(ContextCompat.getColor(context, R.color.red))
                view.findViewById<TextView>(
                    ViewIds.dateTV
                ).text = dateFormatter.format(Date())
                updateTime()
                val menuItem = view.findViewById<Toolbar>(
                    ViewIds.toolbar
                ).menu.getItem(1)
                menuItem.icon =
                    tintDrawable(ContextCompat.getDrawable(context, R.drawable.ic_outsidestore)!!, colorOnPrimary!!)
                view.findViewById<Toolbar>(
                    ViewIds.toolbar
                ).menu.getItem(1).title =
                    getString(R.string.R_1000000003291) ?: ""
                view.findViewById<LinearLayout>(
                    ViewIds.btnsLL
                ).alpha = 0.4f
                view.findViewById<LinearLayout>(
                    ViewIds.llClockInClockOut
                ).alpha = 0.4f
                view.findViewById<ImageView>(
                    ViewIds.ivMessagesAvailable
                ).visibility = View.GONE
                view.findViewById<TextView>(
                    ViewIds.rBtnClockIn
                ).isClickable = false
                view.findViewById<TextView>(
                    ViewIds.rBtnClockOut
                ).isClickable = false
                for (i in 0..2) {
                    (view.findViewById<LinearLayout>(
                        ViewIds.btnsLeftLL
                    ).getChildAt(i) as RfxButton).isClickable = false
                    if (i < 2) {
                        (view.findViewById<LinearLayout>(
                            ViewIds.btnsRightLL
                        ).getChildAt(i) as RfxButton).isClickable = false
                    }
                }
            }
            // Same layout as states 1 and 2 with its own first line, which is also used as the
            // title of menu item 1.
            3 -> {
                view.findViewById<FrameLayout>(
                    ViewIds.flClockStateBackground
                ).background.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN)
                view.findViewById<ImageView>(
                    ViewIds.ivClockState
                ).setImageResource(R.drawable.ic_location)
                var storeInfo = getString(R.string.R_1000000003394)
                storeInfo = storeInfo + "\n" + getString(R.string.R_1000000003279)
                view.findViewById<TextView>(
                    ViewIds.locationTV
                ).text = storeInfo
                view.findViewById<TextView>(
                    ViewIds.locationTV
                ).setTextColor(ContextCompat.getColor(context, R.color.red))
                view.findViewById<TextView>(
                    ViewIds.dateTV
                ).text = dateFormatter.format(Date())
                updateTime()
                val menuItem = view.findViewById<Toolbar>(
                    ViewIds.toolbar
                ).menu.getItem(1)
                menuItem.icon =
                    tintDrawable(ContextCompat.getDrawable(context, R.drawable.ic_outsidestore)!!, colorOnPrimary!!)
                view.findViewById<Toolbar>(
                    ViewIds.toolbar
                ).menu.getItem(1).title =
                    getString(R.string.R_1000000003394) ?: ""
                view.findViewById<LinearLayout>(
                    ViewIds.btnsLL
                ).alpha = 0.4f
                view.findViewById<LinearLayout>(
                    ViewIds.llClockInClockOut
                ).alpha = 0.4f
                view.findViewById<ImageView>(
                    ViewIds.ivMessagesAvailable
                ).visibility = View.GONE
                view.findViewById<TextView>(
                    ViewIds.rBtnClockIn
                ).isClickable = false
                view.findViewById<TextView>(
                    ViewIds.rBtnClockOut
                ).isClickable = false
                for (i in 0..2) {
                    (view.findViewById<LinearLayout>(
                        ViewIds.btnsLeftLL
                    ).getChildAt(i) as RfxButton).isClickable = false
                    if (i < 2) {
                        (view.findViewById<LinearLayout>(
                            ViewIds.btnsRightLL
                        ).getChildAt(i) as RfxButton).isClickable = false
                    }
                }
            }
            // Same red layout with its own first line; the title of menu item 1 reuses the string
            // from state 3.
            4 -> {
                view.findViewById<FrameLayout>(
                    ViewIds.flClockStateBackground
                ).background.setColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_IN)
                view.findViewById<ImageView>(
                    ViewIds.ivClockState
                ).setImageResource(R.drawable.ic_location)
                var storeInfo = getString(R.string.R_1000000003395)
                storeInfo = storeInfo + "\n" + getString(R.string.R_1000000003279)
                view.findViewById<TextView>(
                    ViewIds.locationTV
                ).text = storeInfo
                view.findViewById<TextView>(
                    ViewIds.locationTV
                ).setTextColor(ContextCompat.getColor(context, R.color.red))
                view.findViewById<TextView>(
                    ViewIds.dateTV
                ).text = dateFormatter.format(Date())
                updateTime()
                val menuItem = view.findViewById<Toolbar>(
                    ViewIds.toolbar
                ).menu.getItem(1)
                menuItem.icon =
                    tintDrawable(ContextCompat.getDrawable(context, R.drawable.ic_outsidestore)!!, colorOnPrimary!!)
                view.findViewById<Toolbar>(
                    ViewIds.toolbar
                ).menu.getItem(1).title =
                    getString(R.string.R_1000000003394) ?: ""
                view.findViewById<LinearLayout>(
                    ViewIds.btnsLL
                ).alpha = 0.4f
                view.findViewById<LinearLayout>(
                    ViewIds.llClockInClockOut
                ).alpha = 0.4f
                view.findViewById<ImageView>(
                    ViewIds.ivMessagesAvailable
                ).visibility = View.GONE
                view.findViewById<TextView>(
                    ViewIds.rBtnClockIn
                ).isClickable = false
                view.findViewById<TextView>(
                    ViewIds.rBtnClockOut
                ).isClickable = false
                for (i in 0..2) {
                    (view.findViewById<LinearLayout>(
                        ViewIds.btnsLeftLL
                    ).getChildAt(i) as RfxButton).isClickable = false
                    if (i < 2) {
                        (view.findViewById<LinearLayout>(
                            ViewIds.btnsRightLL
                        ).getChildAt(i) as RfxButton).isClickable = false
                    }
                }
            }
        }
    }

    /**
     * Shows or hides toolbar menu item 0, the item whose title onStoreSelected sets.
     */
    fun setClockMenuVisible(visible: Boolean) {
        val view = requireView()
        val menuItem = view.findViewById<Toolbar>(
            ViewIds.toolbar
        ).menu.getItem(
            0
        )
        menuItem.isVisible = visible
    }

    /**
     * Sends the coordinates as text under "latitude" and "longitude" to searchStores.
     * StoreSearchCallback2 receives this fragment in both arguments and handles the reply. Unlike
     * postLocationSafely, this method does not catch exceptions raised while building the request.
     */
    fun postLocation(latitude: String, longitude: String) {
        ApiClient.createService(LocationService::class.java)
            .searchStores(
                mapOf(
                    "latitude" to latitude, "longitude" to longitude
                )
            ).enqueue(
                StoreSearchCallback2(this, this)
            )
    }

    /**
     * Requests one store's clock context; the reply goes to ClockContextCallback, which receives
     * this fragment twice. onStoreSelected calls it after a store is picked, and
     * performClockAction calls it after a successful punch.
     */
    fun loadStoreData(storeId: String) {
        ApiClient.createService(LocationService::class.java)
            .fetchClockContext(storeId)
            .enqueue(
                ClockContextCallback(
                    this,
                    this
                )
            )
    }

    /**
     * Shows only the buttons whose codes appear in availableMode and attaches their click
     * handlers. Code 1 shows clock in and code 2 shows clock out; the five action buttons are
     * matched by their numeric view tag. Example: [1, 4] shows clock in and the button tagged 4,
     * and hides clock out and the others. Every button is hidden first, so buttons shown by an
     * earlier call do not stay visible.
     */
    fun setClockButtonsVisibility(availableMode: List<Int>) {
        val view = requireView()
        val buttons = ArrayList<RfxButton>()
        // Collects the same five buttons that setClockState enables: three from the left column
        // and two from the right.
        for (i in 0..2) {
            buttons.add(view.findViewById<LinearLayout>(
                ViewIds.btnsLeftLL
            ).getChildAt(i) as RfxButton)
            if (i < 2) {
                buttons.add(view.findViewById<LinearLayout>(
                    ViewIds.btnsRightLL
                ).getChildAt(i) as RfxButton)
            }
        }

        // Clock in/out buttons are hidden by default
        view.findViewById<TextView>(
            ViewIds.rBtnClockIn
        ).visibility = View.GONE;
        view.findViewById<TextView>(
            ViewIds.rBtnClockOut
        ).visibility = View.GONE;

        // Managing clock in and out Buttons
        if (availableMode.contains(1)) {
            // ModeClickListener takes 0 for clock in and 1 for clock out.
            view.findViewById<TextView>(
                ViewIds.rBtnClockIn
            ).visibility = View.VISIBLE
            view.findViewById<TextView>(
                ViewIds.rBtnClockIn
            ).setOnClickListener(
                ModeClickListener(
                    0,
                    this
                )
            )
        }
        if (availableMode.contains(2)) {
            view.findViewById<TextView>(
                ViewIds.rBtnClockOut
            ).visibility = View.VISIBLE
            view.findViewById<TextView>(
                ViewIds.rBtnClockOut
            ).setOnClickListener(
                ModeClickListener(
                    1,
                    this
                )
            )
        }
        for (button in buttons) {
            button.setVisibility(View.GONE)
            AppLogger.debug(
                "CLOCK Buttons", clockContext.transactionTypeDescriptionMap?.get(button.tag.toString()) ?: ""
            )
            for (i in availableMode) {
                // Tags must be integer text, because toInt throws NumberFormatException otherwise.
                // A code listed twice only sets the same listener again.
                if (button.tag.toString().toInt() == i) {
                    AppLogger.debug(
                        "CLOCK Enabled", clockContext.transactionTypeDescriptionMap?.get(button.tag.toString()) ?: ""
                    )
                    button.setVisibility(View.VISIBLE)
                    button.setOnClickListener(RfxButtonClickListener(this, button))
                }
            }
            // The corner radius is set on every button, whether visible or not.
            button.cornerRadius = resources.getDimension(R.dimen.half_margin).toInt()
        }
    }

    /**
     * When user clicks on workout buttons or clock in/ out buttons
     *
     * @param actionType - Labor Transfer, Meal in, Meal Out, Break In, Break Out, Clock In, Clock Out.
     */
    fun performClockAction(actionType: Int) {
        // Delegates to ClockActions with the current store (or an empty store object when none is
        // selected), the clock context and the hosting activity. The activity must be a
        // BaseActivity, or the cast throws ClassCastException.
        ClockActions.performClockAction(
            actionType, store ?: ESSStoreSearchDao(), clockContext, getActivity() as BaseActivity,
            // After a confirmed punch the clock context is loaded again, so the buttons follow the new state.
            object : ClockActions.ClockActionListener {
                // Plain action messages are ignored here.
                override fun onActionMessage(success: Boolean, message: String) {}
                // The dialog is always dismissed. Only a successful result triggers the reload,
                // which uses the storeId field rather than the store object.
                override fun onActionDialog(success: Boolean, dialog: Dialog) {
                    dialog.dismiss()
                    if (success) loadStoreData(storeId)
                }
            }
        )
    }

    /**
     * Called by StoreSwitchDialog when a store is picked. It records the store, sets the title of
     * menu item 0, switches to state 0 immediately and then fetches that store's clock context.
     * Because state 0 reads clockContext, the context must already be assigned from an earlier
     * load. When item.storeId is null, no context is requested.
     */
    @SuppressLint("SetTextI18n")
    override fun onStoreSelected(index: Int, item: ESSStoreSearchDao) {
        store = item
        storeId = item.storeId.toString()
        val view = requireView()
        val clockMenuItem = view.findViewById<Toolbar>(
            ViewIds.toolbar
        ).menu.getItem(
            0
        )
        clockMenuItem.title = getString(R.string.R_1000000002851)
        setClockState(0)
        item.storeId?.let { storeId ->
            loadStoreData(
                storeId
            )
        }
    }

    /**
     * Sets an SRC_IN colour filter on the given drawable and returns the same instance, so a
     * caller can assign it as a menu icon in one expression.
     */
    private fun tintDrawable(drawable: Drawable, @ColorInt color: Int): Drawable {
        drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawable
    }



    /**
     * Asks findGeoStores for stores near the coordinates; StoreListCallback2 receives this
     * fragment and the same coordinates. Any exception raised while creating the service or
     * enqueuing the call is logged under TAG and not rethrown.
     */
    fun postLocationSafely(latitude: String, longitude: String) {
        try {
            ApiClient.createService(LocationService::class.java)
                .findGeoStores(
                    mapOf(
                        "latitude" to latitude, "longitude" to longitude
                    )
                ).enqueue(
                    StoreListCallback2(this, latitude, longitude)
                )
        } catch (e: Exception) {
            AppLogger.error(
                TAG, e
            )
        }
    }
}

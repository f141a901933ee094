/*
 * Runs the main landing screen: a bottom bar whose items are filtered by permissions, geofence
 * checks, stored settings and available products, and a content frame that shows one fragment at a
 * time or starts an external app instead. onCreate builds every candidate item, keeps the allowed
 * ones in bottomNavItems, and then opens the restored or default screen through selectNavigation.
 * selectNavigation is also reached from bar taps through onNavItemSelected, from onBackPressed and
 * from onResult. It records selectedScreenId, builds the matching fragment and passes it to
 * showScreen, which either replaces the frame or starts the app. selectedScreenId survives
 * recreation, and the request fields set by onResult feed the request screen.
 */
package com.valmeza.android.rws.ess.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import app.cache.GlobalPreferences
import app.chatbot.ui.ChatbotFragment
import app.dialog.TimedDialog
import app.ess.base.BaseActivity
import app.ess.api.AvailabilityService
import app.ess.clock.ClockFragment
import app.ess.clock.ComingSoonFragment
import app.ess.clock.HomeFragment
import app.ess.contact.ProfileFragment
import app.ess.dashboard.home.ActivityNavListener
import app.ess.dashboard.home.AlwaysSelectNavListener
import app.ess.dashboard.home.BottomNavRefresher
import app.ess.dashboard.home.DashboardFragment
import app.ess.dashboard.home.DismissDialogListener
import app.ess.dashboard.home.LogoutDialogListener
import app.ess.dashboard.home.StringCallback
import app.ess.request.ui.LeaveRequestScreen
import app.ess.theme.ThemeSelectionFragment
import app.ess.ui.AboutUsFragment
import ess.availability.ui.AvailabilityMainFragment
import ess.accrual.ui.AccrualBalanceFragment
import absence.calendar.view.AbsenceCalendarFragment
import app.calendar.ui.ResultCallback
import app.log.AppLogger
import app.network.ApiClient
import app.config.NetworkConfig
import app.schedule.calendar.ScheduleFragment2
import app.store.schedule.StoreScheduleFragment
import app.timecard.ui.TimecardFragment
import app.norsalin.NorsalinFragment
import app.ui.common.GeofenceChecker
import app.ui.common.ResourceControl
import app.ui.common.ThemeManager
import app.worklocation.ui.AlternateWorkLocationsFragment
import com.google.gson.reflect.TypeToken
import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager
import com.valmeza.android.reflexisui.RUIBottomNav
import com.valmeza.android.rws.ess.model.ESSProductFeatures
import com.valmeza.android.rws.ess.model.ESSUICData
import com.valmeza.android.rws.ess.startup.ESSSplashScreenActivity
import com.reflexisinc.reflexisess43.R
import kotlinx.android.synthetic.main.activity_landing.*

class ESSLandingActivity : BaseActivity(), ResultCallback {
    // Arguments for LeaveRequestScreen. onResult sets all three before opening the request screen,
    // and onNavItemSelected resets only the flag and the type, so after a plain tap shiftDate
    // still holds the last value onResult gave.
    private var requestFlag: Boolean = false
    // "D" is the default type, put back on every bar tap and whenever onResult passes a null type.
    private var requestType: String = "D"
    private var shiftDate: String = ""
    // Id of the screen chosen last in selectNavigation, starting at home. onSaveInstanceState
    // saves it and onCreate reads it back, and onBackPressed uses it to choose between the logout
    // dialog and going home.
    @IdRes
    private var selectedScreenId = R.id.navigation_home
    // Set to true by selectNavigation when home is built as the classic dashboard. Nothing in this
    // class sets it back to false, so once set it stays true while the activity lives.
    var classicDashboardActive: Boolean = false
    companion object {
        /**
         * Log tag made of the class's simple name with a literal dollar sign on each side, for
         * example "$ESSLandingActivity$", used by AppLogger.error in showScreen and onResult.
         */
        val TAG = "\$${ESSLandingActivity::class.java.simpleName}\$"
        /**
         * Lives in the companion, so every instance shares it and it outlives any one activity.
         * onCreateOptionsMenu replaces it on each menu inflation, and it stays null until the
         * first one.
         */
        var chatBotMenuItem: MenuItem? = null

        /**
         * Starts this activity for a result, so the caller's onActivityResult gets requestCode
         * back when this activity finishes.
         */
        fun launch(fromActivity: Activity, requestCode: Int) {

            val intent = Intent(fromActivity, ESSLandingActivity::class.java)
            fromActivity.startActivityForResult(intent, requestCode)

        }

    }

    // The allowed items in display order, filled once in onCreate and handed to btmNavView. A
    // position in this list is a position in the bar, which is how onNavItemSelected turns a
    // position into an id and selectNavigation turns an id back into a position.
    private  val bottomNavItems:MutableList<RUIBottomNav.NavItem> = mutableListOf()


    // Logout: ends the server session (invalidatesession.json with the auth token). The request is
    // asynchronous; its result arrives through StringCallback with this activity as both context
    // and callback. getAppName runs right away, without waiting for the response.
    fun fetchConfig() {
        val service = ApiClient.createService(AvailabilityService::class.java)
        val authToken: String? = NetworkConfig.getInstance().getAuthToken()
        service.invalidateSession(authToken).enqueue(
            StringCallback(
                this,
                this
            )
        )
        ESSSplashScreenActivity.getAppName(this)
    }

    // Tells whether a screen may be opened, mostly by the same rules the onCreate filter applies.
    // Home, theme, about, logout and any unlisted id are allowed. Most feature screens need both a
    // ResourceControl permission and a passing geofence check. Store schedule and absence calendar
    // need only the permission, clock needs the ENABLE_MOBILE_CLOCK feature set to "Y", chat bot
    // needs a stored URL, and external apps need UrlUtils to report their product type. Unlike
    // onCreate, it ignores the hidePersonalizeMenu and hidePinboardMenu flags.
    fun isNavItemAllowed(id: Int): Boolean {
        return when (id) {
            R.id.navigation_home -> {
                true
            }

            R.id.navigation_theme -> {
                true
            }

            R.id.navigation_about -> {
                true
            }

            R.id.navigation_profile -> {
                // Both checks must pass. && short-circuits, so a missing permission returns false
                // without asking GeofenceChecker.
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_PROFILE_READ))
                        && GeofenceChecker.isGeofenced("ESS_PROFILE")
                ) {
                    return true
                } else {
                    return false
                }
            }

            R.id.navigation_request -> {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_STAFF_REQ_CALR_READ))
                        && GeofenceChecker.isGeofenced("ESS_STAFF_REQ_CALR")
                ) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_leave_balance -> {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_ACCRUAL_BALANCES_READ))
                        && GeofenceChecker.isGeofenced("ESS_ACCRUAL_BALANCES")
                ) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_norsalin -> {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_SHIFTBIDDING_READ))
                        && GeofenceChecker.isGeofenced("ESS_SHIFTBIDDING")
                ) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_schedule -> {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_SCHEDULEWEEKLY_READ))
                        && GeofenceChecker.isGeofenced("ESS_SCHEDULEWEEKLY")
                ) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_clock -> {
                // Clock is driven by a product feature flag instead of a ResourceControl
                // permission, and any value other than exactly "Y" blocks it.
                if (ESSProductFeatures.get("ENABLE_MOBILE_CLOCK") == "Y" && GeofenceChecker.isGeofenced("ESS_CLOCK")
                ) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_time_card -> {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_TIMECARD_READ))
                        && GeofenceChecker.isGeofenced("ESS_TIMECARD")
                ) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_store_schedule -> {
                // Only the permission is checked here; no geofence key applies to the store
                // schedule.
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_STORE_SCHEULE_WEEKLY_READ))
                ) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_availability -> {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESSAVAIL_READ)) &&
                    GeofenceChecker.isGeofenced("ESSAVAIL")
                ) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_absence_calendar -> {
                // As with store schedule, absence calendar has no geofence check.
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_SHOW_ABSENCE_CALENDAR))
                ) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_chat_bot -> {
                // Allowed only when the stored chat bot URL is non-empty text.
                val chatbotUrl = GlobalPreferences.getInstance().getString("CHATBOT_URL", "")
                if (!chatbotUrl.isNullOrEmpty()) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_work_locations -> {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_EMP_SHARE_ESS_READ))
                        && GeofenceChecker.isGeofenced("ESS_EMP_SHARE_ESS")
                ) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_store_manager -> {
                // The product type checked for each external app must match the one
                // selectNavigation maps to the same id and the one the onCreate filter checks.
                // Otherwise an item could be shown that launches a different app.
                val isProdAvail =
                    UrlUtils(this).isProductExist(2048)
                if (isProdAvail) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_mywork -> {
                val isProdAvail =
                    UrlUtils(this).isProductExist(512)
                if (isProdAvail) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_qnote -> {
                val isProdAvail =
                    UrlUtils(this).isProductExist(1280)
                if (isProdAvail) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_qchat -> {
                val isProdAvail =
                    UrlUtils(this).isProductExist(1536)
                if (isProdAvail) {
                    return true
                } else {
                    return false
                }
            }
            R.id.navigation_qdoc -> {
                val isProdAvail =
                    UrlUtils(this).isProductExist(1024)
                if (isProdAvail) {
                    return true
                } else {
                    return false
                }
            }
           R.id.navigation_logout -> {
                true
            }
            else -> {
                // Ids not listed above, such as navigation_oneapp, are allowed by default.
                true
            }

        }
    }

    // Highlights the bar item with this id, builds the fragment for the id, and passes it to
    // showScreen together with either an external product type or -1. If bottomNavItems holds no
    // item with the id, for instance a filtered-out request screen reached from onResult, nothing
    // is highlighted but the screen is still shown.
    fun selectNavigation(@IdRes id: Int) {
        try {
        // Any exception from the highlight step is caught here, so the screen switch below still
        // runs.
        bottomNavItems.forEachIndexed { index, item ->
            if(item.id==id)
                btmNavView.setSelected(index)
        }
        } catch (e: Exception) {
        }

        // Stored before the fragment is built so onSaveInstanceState and onBackPressed see the new
        // screen even if the fragment transaction later fails; an external app keeps the shown one.
        val shownScreenId = selectedScreenId
        selectedScreenId = id
        // A fragment is built for every id. External-app ids fall to the else branch and get a
        // HomeFragment that showScreen does not use, because it only uses the fragment when the
        // product type is -1.
        val fragment: Fragment = when (selectedScreenId) {
            R.id.navigation_home -> {
                // Reads the CLASSIC_DASHBOARD preference. The fallback value passed in is true
                // only when the stored UIC_DATA has essMobileContext mapping
                // ENABLE_CLASSIC_DASHBOARD to boolean true. A null at any step of that chain makes
                // the fallback false.
                val classicDashBoardAllowed = GlobalPreferences.getInstance().getBoolean("CLASSIC_DASHBOARD",
                    GlobalPreferences.getInstance().getObject<ESSUICData?>(
                        object :
                            TypeToken<ESSUICData?>() {
                        }.getType(), "UIC_DATA")?.essMobileContext?.get("ENABLE_CLASSIC_DASHBOARD") == true)
                if (classicDashBoardAllowed) {
                    classicDashboardActive = true
                    // The classic dashboard receives the menu of dummyNavMenu from the layout, not
                    // bottomNavItems.
                    DashboardFragment.newInstance(
                        dummyNavMenu.menu
                    )
                } else HomeFragment()
            }

            R.id.navigation_availability -> {
                AvailabilityMainFragment()
            }
            R.id.navigation_norsalin -> {
                NorsalinFragment()
            }
            R.id.navigation_chat_bot -> {
                ChatbotFragment()
            }
            R.id.navigation_schedule -> {
                ScheduleFragment2()
            }
            R.id.navigation_work_locations -> {
                AlternateWorkLocationsFragment()
            }
            R.id.navigation_store_schedule -> {
                StoreScheduleFragment()
            }
            R.id.navigation_request -> {
                // Uses the values onResult stored last, or the defaults that onNavItemSelected
                // reset.
                LeaveRequestScreen(requestFlag, requestType, shiftDate)
            }
            R.id.navigation_profile -> {
                ProfileFragment()
            }
            R.id.navigation_theme -> {
                ThemeSelectionFragment()
            }

            R.id.navigation_about -> {
                AboutUsFragment()
            }
            R.id.navigation_leave_balance -> {
                AccrualBalanceFragment()
            }

            R.id.navigation_clock -> {
                ClockFragment()
            }
            R.id.navigation_absence_calendar -> {
                AbsenceCalendarFragment()
            }
            R.id.navigation_time_card -> {
                TimecardFragment()
            }
            R.id.navigation_oneapp -> {
                ComingSoonFragment()
            }

            // Opens the same fragment class as navigation_norsalin, built through newInstance with
            // argument 1.
            R.id.navigation_norsalin_post -> {
                NorsalinFragment.newInstance(1)
            }
            else -> {
                // Any other id, including 0 after a restore that found no saved key, gets the
                // plain HomeFragment, never the classic dashboard.
                HomeFragment()
            }
        }

        // Product type of the external app to launch, -1 to show the fragment instead
        val externalAppId: Int = when (selectedScreenId) {

            R.id.navigation_mywork -> 512
            R.id.navigation_qnote -> 1280
            R.id.navigation_qchat -> 1536
            R.id.navigation_qdoc -> 1024
            R.id.navigation_store_manager -> 2048

            else -> -1
        }
        // For example, from the schedule screen a tap on navigation_qdoc sets externalAppId to
        // 1024. selectedScreenId goes back to navigation_schedule, so back handling and saved
        // state still refer to the schedule while the other app starts.
        if (externalAppId > 0) selectedScreenId = shownScreenId

        showScreen(fragment, externalAppId)
    }


    // Expects a valid position in bottomNavItems, the list given to btmNavView. Every tap clears
    // the values onResult left, so the request screen opens in its default mode. Logout shows the
    // confirmation dialog instead of switching screens.
    fun onNavItemSelected(i:Int)
    {

        val selectedMenu = bottomNavItems[i].id
        requestFlag = false
        requestType = "D"
        when (selectedMenu) {
            R.id.navigation_logout -> {
                this.showLogoutDialog()
                return
            }
            else -> {
                this.selectNavigation(selectedMenu)
                return
            }
        }
    }

    // With more than one back-stack entry a pop is enough. At the root, back on the home screen
    // asks to log out. From any other root screen, back returns to home (the classic dashboard
    // when it is on; selectNavigation decides).
    override fun onBackPressed() {
        val fm = supportFragmentManager

        // After showScreen the stack holds exactly one entry, the shown screen. So a count above 1
        // means something was pushed on top of it, and 1 means the user is at that screen's root.
        if (fm.backStackEntryCount > 1) {
            fm.popBackStack()
        } else {
            if (selectedScreenId == R.id.navigation_home) {
                showLogoutDialog()
            } else {
                selectNavigation(R.id.navigation_home)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme chosen on the theme screen (ThemeApplyClickListener restarts this activity).
        setTheme(ThemeManager.getSelectedThemeStyle(this))
        // The theme is applied before super.onCreate and setContentView so that the views inflated
        // below use it.
        super.onCreate(savedInstanceState)
        // After recreation the saved screen replaces the home default. Bundle.getInt gives 0 for a
        // missing key, and selectNavigation treats 0 as an unknown id and shows HomeFragment.
        if (savedInstanceState != null) {
            selectedScreenId = savedInstanceState.getInt("SELECTED_SCREEN_ID")
        }

        setContentView(R.layout.activity_landing)

        // Read once here for the pinboard and theme flags. A null result leaves both items in the
        // bar.
        val uiData = GlobalPreferences.getInstance()
            .getObject<ESSUICData?>(object : TypeToken<ESSUICData?>() {}.getType(), "UIC_DATA")
        // Every candidate item in display order. The loop below copies the allowed ones into
        // bottomNavItems without reordering, so this order is the order of the bar.
        val tempbottomNavItems: MutableList<RUIBottomNav.NavItem> = arrayListOf<RUIBottomNav.NavItem>()
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_oneapp,
                R.drawable.ic_susanblackblue,
                getString(R.string.R_1000000002050),
            )
        )
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_home,
                R.drawable.ic_ess,
                "ESS",
            )
        )
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_schedule,
                R.drawable.ic_schedule,
                getString(R.string.R_1000000002052),
            )
        )
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_request,
                R.drawable.ic_day_off,
                getString(R.string.R_1000000002051),
            )
        )
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_norsalin,
                R.drawable.ic_norsalin,
                getString(R.string.R_1000000002054),
            )
        )
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_availability,
                R.drawable.ic_availability,
                getString(R.string.R_1000000002124),
            )
        )
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_store_schedule,
                R.drawable.ic_storeschedule,
                getString(R.string.R_1000000002053),
            )
        )
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_time_card,
                R.drawable.ic_timecard,
                getString(R.string.R_1000000002184),
            )
        )
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_work_locations,
                R.drawable.ic_alt_work_location,
                getString(R.string.R_1000000002135),
            )
        )
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_chat_bot,
                R.drawable.ic_chat_bot,
                getString(R.string.R_1000000002741),
            )
        )
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_clock,
                R.drawable.ic_timeclock,
                getString(R.string.R_1000000002090),
            )
        )
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_absence_calendar,
                R.drawable.absence_calendar,
                getString(R.string.R_1000000002056),
            )
        )

        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_leave_balance,
                R.drawable.ic_accrual_balance,
                getString(R.string.R_1000000002058),
            )
        )
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_profile,
                R.drawable.ic_profile,
                getString(R.string.R_1000000002126),
            )
        )
        // Adding things for external App.
        // The stored app name is used when present, else a default name.

        val storeManagerName = AppLevelPreferencesManager.getInstance().getString("appN_" + 2048)
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_store_manager,
                R.drawable.storemngapp,
                if (TextUtils.isEmpty(storeManagerName)) "Store Manager" else storeManagerName,
            )
        )
        val myWorkName = AppLevelPreferencesManager.getInstance().getString("appN_" + 512)
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_mywork,
                R.drawable.myworkapp,
                if (TextUtils.isEmpty(myWorkName)) "MyWork" else myWorkName,
            )
        )
        val qNoteName = AppLevelPreferencesManager.getInstance().getString("appN_" + 1280)
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_qnote,
                R.drawable.qnotesapp,
                if (TextUtils.isEmpty(qNoteName)) "QNote" else qNoteName,
            )
        )
        val qChatName = AppLevelPreferencesManager.getInstance().getString("appN_" + 1536)
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_qchat,
                R.drawable.qchatapp,
                if (TextUtils.isEmpty(qChatName)) "QChat" else qChatName,
            )
        )
        val qDocName = AppLevelPreferencesManager.getInstance().getString("appN_" + 1024)
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_qdoc,
                R.drawable.docrepositoryapp,
                if (TextUtils.isEmpty(qDocName)) "QDoc" else qDocName,
            )
        )

        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_theme,
                R.drawable.ic_theme,
                getString(R.string.R_1000000002850),
            )
        )

        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_about,
                R.drawable.ic_about,
                getString(R.string.R_1000000002057),
            )
        )
        tempbottomNavItems.add(
            RUIBottomNav.NavItem(
                R.id.navigation_logout,
                R.drawable.ic_logout,
                getString(R.string.R_1000000002321),
            )
        )


        val list: List<RUIBottomNav.NavItem> = tempbottomNavItems
        // Each id goes through its own branch. Home, about and logout are kept unconditionally,
        // pinboard and theme depend on uiData flags, and the rest repeat the rules of
        // isNavItemAllowed, so a rule changed in one place must also be changed in the other.
        for (i in 0 until list.size) {
            if (list[i].id == R.id.navigation_oneapp) {
                // The item is added unless hidePinboardMenu is true. A missing config, missing
                // key or false keep it. The same rule applies to hidePersonalizeMenu for theme.
                if (uiData?.mobileGenericConfig?.get("hidePinboardMenu") != true) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_home) {
                // Home is never filtered out, so the fallbacks to navigation_home in onBackPressed
                // and onCreate always find a bar item to highlight.
                bottomNavItems.add(list[i])
            } else if (list[i].id == R.id.navigation_theme) {
                if (uiData?.mobileGenericConfig?.get("hidePersonalizeMenu") != true) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_clock) {
                // Same feature-flag and geofence test that isNavItemAllowed applies to clock.
                if (ESSProductFeatures.get("ENABLE_MOBILE_CLOCK") == "Y"
                        && GeofenceChecker.isGeofenced("ESS_CLOCK")
                ) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_schedule) {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_SCHEDULEWEEKLY_READ))
                        && GeofenceChecker.isGeofenced("ESS_SCHEDULEWEEKLY")
                ) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_request) {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_STAFF_REQ_CALR_READ))
                        && GeofenceChecker.isGeofenced("ESS_STAFF_REQ_CALR")
                ) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_norsalin) {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_SHIFTBIDDING_READ))
                        && GeofenceChecker.isGeofenced("ESS_SHIFTBIDDING")
                ) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_availability) {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESSAVAIL_READ))
                        && GeofenceChecker.isGeofenced("ESSAVAIL")
                ) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_work_locations) {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_EMP_SHARE_ESS_READ))
                        && GeofenceChecker.isGeofenced("ESS_EMP_SHARE_ESS")
                ) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_time_card) {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_TIMECARD_READ))
                        && GeofenceChecker.isGeofenced("ESS_TIMECARD")
                ) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_store_schedule) {
                // Permission-only rule, matching isNavItemAllowed.
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_STORE_SCHEULE_WEEKLY_READ))
                ) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_profile) {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_PROFILE_READ)) &&
                    GeofenceChecker.isGeofenced("ESS_PROFILE")
                ) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_leave_balance) {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_ACCRUAL_BALANCES_READ))
                        && GeofenceChecker.isGeofenced("ESS_ACCRUAL_BALANCES")
                ) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_chat_bot) {
                // Same CHATBOT_URL test as in isNavItemAllowed and onOptionsItemSelected; the
                // three should stay in step.
                val chatbotUrl = GlobalPreferences.getInstance().getString("CHATBOT_URL", "")
                if (!chatbotUrl.isNullOrEmpty()) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_absence_calendar) {
                if (ResourceControl.isAllowed(getString(R.string.ALLOW_SHOW_ABSENCE_CALENDAR))
                ) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_store_manager) {
                val isProdAvail =
                    UrlUtils(this).isProductExist(2048)
                if (isProdAvail) {

                    // External app items appear only when UrlUtils reports their product type;
                    // their labels were chosen when the list was built.
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_mywork) {
                val isProdAvail =
                    UrlUtils(this).isProductExist(512)
                if (isProdAvail) {

                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_qnote) {
                val isProdAvail =
                    UrlUtils(this).isProductExist(1280)
                if (isProdAvail) {
                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_qchat) {
                val isProdAvail =
                    UrlUtils(this).isProductExist(1536)
                if (isProdAvail) {

                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_qdoc) {
                val isProdAvail =
                    UrlUtils(this).isProductExist(1024)
                if (isProdAvail) {

                    bottomNavItems.add(list[i])
                }
            } else if (list[i].id == R.id.navigation_about) {
                // About and logout end the bar unconditionally, since the loop keeps the order of
                // tempbottomNavItems.
                bottomNavItems.add(list[i])
            } else if (list[i].id == R.id.navigation_logout) {
                bottomNavItems.add(list[i])
            }

        }
        // Hands the filtered list to the bar. From here on, positions in bottomNavItems and bar
        // positions refer to the same items.
        btmNavView.setMenuItems(bottomNavItems, AlwaysSelectNavListener())
        btmNavView.navInterface = ActivityNavListener(this)

        // Must run after setMenuItems, because selectNavigation looks up the bar position in
        // bottomNavItems and calls btmNavView.setSelected with it.
        selectNavigation(selectedScreenId)
        btmNavView.setupMoreGrid()
    }


    // Only asks btmNavView to hide its more menu; selectedScreenId and the shown fragment are not
    // touched.
    fun resetBottomNav() {
        btmNavView.hideMoreMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.landing_navigation_menu, menu)
        // Stored in the companion for onOptionsItemSelected. It is null when menu is null or the
        // inflated menu has no item with this id.
        chatBotMenuItem = menu?.findItem(R.id.navigation_chat_bot)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Choosing the chat bot action when no URL is stored hides that action. The event is
            // then passed on to the superclass either way.
            R.id.navigation_chat_bot -> {
                val chatbotUrl = GlobalPreferences.getInstance().getString("CHATBOT_URL", "")
                if (chatbotUrl.isNullOrEmpty()) {
                    chatBotMenuItem!!.isVisible = false
                }

            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the getInt in onCreate. Because selectNavigation restores the
        // previous id for external apps, the saved id always names a screen shown in this
        // activity.
        outState.putInt("SELECTED_SCREEN_ID", selectedScreenId)
        super.onSaveInstanceState(outState)
    }

    // Asks for confirmation before logging out. The left button only closes the dialog through
    // DismissDialogListener, and the right button hands this activity to LogoutDialogListener. It
    // is used by the logout bar item and by back on the home screen.
    fun showLogoutDialog() {

        val dialog = TimedDialog(this)
        dialog.setTitleText(R.string.R_1000000002321)
        dialog.type = 2
        dialog.setMessageText(R.string.R_1000000002324)
        dialog.setLeftButton(R.string.R_1000000002325, DismissDialogListener)
        dialog.setRightButton(R.string.R_1000000002326, LogoutDialogListener(this))

        dialog.show()

    }



    // With -1 it clears the back stack and shows the fragment in flLandingSpace as the only entry.
    // With a positive product type it ignores the fragment and launches that app through
    // RflxLaunchers. Zero and other negative values do nothing. Any exception from either path is
    // logged with TAG and not rethrown.
    fun showScreen(fragment: Fragment, externalProdTye: Int) {
        try {
            if (externalProdTye == -1) {
                val fm = supportFragmentManager
                // One popBackStack per existing entry empties the stack before the new entry is
                // added, which gives onBackPressed its one-entry-per-screen rule.
                for (i in 0 until fm.backStackEntryCount) {
                    fm.popBackStack()
                }

                val transaction = fm.beginTransaction()
                //change animation for navigation
                transaction.setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.slide_out_right
                )
                // addToBackStack makes the shown screen that single entry. Back then sees a count
                // of 1 and goes home or asks to log out, instead of popping to an empty frame.
                transaction.replace(R.id.flLandingSpace, fragment).addToBackStack(null)
                transaction.commit()
                // Handler() binds to the calling thread's looper, the main thread here, and runs
                // BottomNavRefresher with this fragment 300 ms after the commit is queued.
                Handler().postDelayed(BottomNavRefresher(this, fragment), 300)
            } else if (externalProdTye > 0) {
                // The intent is built for the product type by one RflxLaunchers instance and
                // launched by a second one, with two empty strings and the same product type.
                val launchIntent = RflxLaunchers(this).buildLaunchIntent(externalProdTye, false)
                RflxLaunchers(this).launchAppIfExist(launchIntent, "", "", externalProdTye)
            }


        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    // ResultCallback entry point. It stores the request arguments, replacing a null type with "D"
    // and a null date with "", then opens the request screen, which selectNavigation builds from
    // these fields. For example, onResult(true, null, "x") opens LeaveRequestScreen(true, "D",
    // "x"). Errors are logged with TAG, not passed back to the caller.
    override fun onResult(requestFlag: Boolean, requestType: String?, shiftDate: String?) {
        try {
            this.requestFlag = requestFlag
            this.requestType = requestType ?: "D"
            this.shiftDate = shiftDate ?: ""
            selectNavigation(R.id.navigation_request)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

}

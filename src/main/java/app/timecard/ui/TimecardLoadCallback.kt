/*
 * Finishes building the timecard screen once the unit-name map arrives. It caches the map, refills
 * the fragment's list of tab pages, binds them to the pager and tab layout, and sets the sign-off
 * banner. The pager adapter is created with the page list on the first load only; later loads
 * refill that list and just notify the adapter. Several tabs depend on resource control, so the
 * tab count varies between users. The progress bar is stopped last.
 */
package app.timecard.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import app.calendar.ui.setupTabs
import app.ui.common.ResourceControl
import com.google.gson.reflect.TypeToken
import com.google.android.material.tabs.TabLayout
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardData
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * The rows and the timecard are captured when the call is made and used only when the response
 * arrives; the rows must be non-null by then, or the !! below throws.
 */
class TimecardLoadCallback(
    private val fragment: TimecardFragment,
    private val timecardRows: List<*>?,
    private val timecard: ESSTimecardData?,
    handler: ServiceCallHandler
) : ServiceCallback<Map<String, String>>(
    handler
) {
    override fun onResponseSuccess(
        call: Call<Map<String, String>>,
        response: Response<Map<String, String>>
    ) {
        // An empty body is cached as an empty map, so readers of TC_UNIT_NAME_MAP find a map
        // rather than nothing.
        fragment.cache.putObject(object : TypeToken<Map<String, String?>?>() {}.type,
            "TC_UNIT_NAME_MAP", response.body() ?: LinkedHashMap<String, String>()
        )
        // The previous pages are cleared from the list the pager adapter holds, so a reload never
        // keeps tabs from an earlier load.
        fragment.pageFragments.clear()
        // The timecard tab always comes first and receives a notes holder built from this
        // callback.
        fragment.pageFragments.add(
            TimecardTabFragment.newInstance(
                fragment.getString(R.string.R_1000000002184),
                timecardRows!!,
                NotesCallbackHolder(this)
            )
        )
        // Tab order is fixed: timecard, warnings, raw punches, audit, special pay, pay results and
        // notes. Warnings, audit, pay results and notes appear only when allowed, so with none
        // allowed three tabs remain.
        if (ResourceControl.isAllowed(fragment.getString(R.string.ALLOW_TIMECARD_TC_REVIEW_WARNINGS))) {
            fragment.pageFragments.add(
                WarningsTabFragment2.newInstance(
                    fragment.getString(R.string.R_1000000002412)
                )
            )
        }

        fragment.pageFragments.add(
            TimecardRawPunchesFragment.newInstance(
                fragment.getString(R.string.R_1000000002413)
            )
        )
        if (ResourceControl.isAllowed(
                fragment.getString(R.string.ALLOW_TIMECARD_TC_VIEW_AUDIT)
            )
        ) {
            fragment.pageFragments.add(
                AuditActionListener.newInstance(
                    fragment.getString(R.string.R_1000000002414)
                )
            )
        }
        fragment.pageFragments.add(
            SpecialPayFragment.newInstance(
                fragment.getString(R.string.R_1000000002415)
            )
        )
        if (ResourceControl.isAllowed(
                fragment.getString(R.string.ALLOW_TIMECARD_TC_VIEW_PAY_RESULTS)
            )
        ) {
            fragment.pageFragments.add(
                PayResultFragment.newInstance(
                    fragment.getString(R.string.R_1000000002470)
                )
            )
        }
        if (ResourceControl.isAllowed(
                fragment.getString(R.string.ALLOW_TIMECARD_TC_VIEW_NOTES)
            )
        ) {
            fragment.pageFragments.add(
                TimecardNotesFragment.newInstance(
                    fragment.getString(R.string.R_1000000002416)
                )
            )
        }
        // On a reload the adapter already exists, so it is only told the list changed, and
        // setupTabs then receives a zero for each tab now in the layout.
        if (fragment.pagerAdapter != null) {
            fragment.pagerAdapter!!.notifyDataSetChanged()
            // This runs after the notify, so the tab count it reads matches the refreshed pages.
            setupTabs(
                fragment.requireView()
                    .findViewById(R.id.timecardTabLayout),
                List(
                    fragment.requireView()
                        .findViewById<TabLayout>(R.id.timecardTabLayout)
                        .tabCount
                ) { 0 }
            )
        } else {
            // On the first load, the adapter is built over the page list and set on the pager. The
            // tab layout is linked to the pager before setupTabs reads the tab count, because the
            // tabs are only populated from the adapter through that link.
            fragment.pagerAdapter =
                TimecardFragment.TimecardPagerAdapter(
                    fragment.activity!!,
                    fragment.pageFragments,
                    fragment.childFragmentManager
                )
            val viewPager: ViewPager = fragment.requireView()
                .findViewById(R.id.timecardViewPager)
            viewPager.setAdapter(fragment.pagerAdapter)
            fragment.requireView()
                .findViewById<TabLayout>(R.id.timecardTabLayout)
                .setupWithViewPager(
                    fragment.requireView().findViewById(R.id.timecardViewPager)
                )
            setupTabs(
                fragment.requireView()
                    .findViewById(R.id.timecardTabLayout),
                List(
                    fragment.requireView()
                        .findViewById<TabLayout>(R.id.timecardTabLayout)
                        .tabCount
                ) { 0 }
            )
        }
        // The approval mode is only consulted when no signoff flow is configured ("NA")
        when (fragment.productFeatures!!.get("TCARD_SIGNOFF_FLOW")) {
            "TimecardSelfSignOff" -> fragment.updateOtherSignBanner(timecard)
            "TimecardManagerSignOff" -> fragment.updateSignedBanner(timecard)
            "TimecardSelfSignOffFollowedByManagerSignOff" -> fragment.updateSignBanner(timecard)
            "TimecardNoOrderBothManagerSelfSignOff" -> fragment.updateSignBannerState(timecard)
            "TimecardManagerSignOffFollowedBySelfSignOff" -> fragment.updateInProgressBanner(
                timecard
            )

            "None" -> {
                // "None" hides both the in-progress banner and the sign banner.
                fragment.requireView().findViewById<RelativeLayout>(R.id.inProgressSignLayout).setVisibility(View.GONE)
                fragment.requireView().findViewById<RelativeLayout>(R.id.signTimecardLayout).setVisibility(View.GONE)
            }
            "NA" -> {
                // Approval modes B, S and O each choose a banner update, while N and NA hide both
                // banners. Any other value, including a missing key, leaves the banners untouched.
                when (fragment.productFeatures!!.get("TCARD_APPROVAL_MODE")) {
                    "B" -> fragment.updateBothSignBanner(timecard)
                    "S" -> fragment.updateSelfSignBanner(timecard)
                    "O" -> fragment.updateUnsignedBanner(timecard)
                    "N" -> {
                        fragment.requireView().findViewById<RelativeLayout>(R.id.inProgressSignLayout).setVisibility(View.GONE)
                        fragment.requireView().findViewById<RelativeLayout>(R.id.signTimecardLayout).setVisibility(View.GONE)
                    }
                    "NA" -> {
                        fragment.requireView().findViewById<RelativeLayout>(R.id.inProgressSignLayout).setVisibility(View.GONE)
                        fragment.requireView().findViewById<RelativeLayout>(R.id.signTimecardLayout).setVisibility(View.GONE)
                    }
                }
            }
            // A missing flow key changes nothing, and a flow value not listed here matches no
            // branch either.
            null -> {}
        }
        // Reached after every banner branch, so the progress bar stops once the response has been
        // handled.
        fragment.stopProgressBar()
    }
}

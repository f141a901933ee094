/*
 * Shows a two-tab screen: a work-locations tab and a request tab, paged by a ViewPager under a
 * TabLayout and kept in this fragment's child fragment manager. onViewCreated loads the cached
 * associate details to put a profile image on the toolbar, wires the toolbar listeners, builds the
 * tab fragments, hands them to AltWorkLocationPagerAdapter and styles the tabs. The adapter serves
 * pages straight from the shared list, so a fragment's index in workLocations is its page index.
 * Results of activities started from the toolbar come back through onActivityResult and are passed
 * on to the second tab.
 */
package app.worklocation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.cache.GlobalPreferences
import app.calendar.ui.setupTabs
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.timecard.ui.CachedViewFragment
import app.ui.common.CircleIconLoader
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.reflexisinc.reflexisess43.R

class AlternateWorkLocationsFragment : ProgressFragment() {

    /**
     * Null until onViewCreated builds it, and stays null if that setup throws first;
     * onActivityResult's safe call relies on this.
     */
    var pagerAdapter: AltWorkLocationPagerAdapter? = null
    /**
     * Tab fragments in page order: index 0 is the work-locations tab and index 1 is the request
     * tab, the index onActivityResult uses.
     */
    private val workLocations =  mutableListOf<CachedViewFragment>()
    /**
     * ToolbarMenuClickListener also reads this field, to reset the cached location selection
     * before opening the add screen.
     */
    val dataStore = GlobalPreferences.getInstance()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // Ignores the incoming codes and data and calls the second tab's onActivityResult with
            // zeros and null, so that tab only learns that a result arrived. With fewer than two
            // tabs the lookup throws and the error is logged.
            pagerAdapter?.items?.get(1)?.onActivityResult(0,0,null)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets this fragment contribute items to the toolbar's options menu.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_alternate_work_locations, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing profile image URL, or no cached details at all, becomes an empty string before
        // loading; the callback sets the icon once the drawable is ready.
        val basicDetails = GlobalPreferences.getInstance().getObject(AssociateBasicDetailsTokenA().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
        CircleIconLoader.loadIntoCallback(context, basicDetails?.profileImageURL?:"", NavigationIconLoadCallback(this))

        view.findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(NavigationClickListener(this))
        view.findViewById<Toolbar>(ViewIds.toolbar).setOnMenuItemClickListener(ToolbarMenuClickListener(this))

        try {
            val associateBasicDetails =
                dataStore.getObject(AssociateBasicDetailsType2().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
            workLocations.add(WorkLocationsTabFragment.newInstance(getString(R.string.R_1000000002128)))
            // Added second, so this tab sits at index 1, where onActivityResult looks for it.
            workLocations.add(
                AltWorkRequestTabFragment.newInstance(
                    getString(R.string.R_1000000002051)
                )
            )
            // The `!!` throws if the fragment is detached. The catch below logs that and leaves
            // the pager without an adapter. The tabs live in this fragment's own manager.
            pagerAdapter =
                AltWorkLocationPagerAdapter(
                    activity!!,
                    workLocations,
                    childFragmentManager
                )

            view.findViewById<ViewPager>(ViewIds.workLocationViewPager).adapter = pagerAdapter

            // Creates one tab per adapter page, each titled by getPageTitle.
            view.findViewById<TabLayout>(ViewIds.workLocationTabLayout)
                .setupWithViewPager(view.findViewById<ViewPager>(ViewIds.workLocationViewPager))
            // Icons are matched to tabs by position: the first to the locations tab, the second to
            // the request tab.
            setupTabs(
                view.findViewById<TabLayout>(ViewIds.workLocationTabLayout),
                listOf(
                    R.drawable.ic_alt_work_location,
                    R.drawable.ic_day_off
                )
            )

            // The TabLayout's first child is the strip that holds the tab views; setting each tab
            // to WRAP_CONTENT makes it only as wide as its content.
            val tabStrip = view.findViewById<TabLayout>(ViewIds.workLocationTabLayout).getChildAt(0) as LinearLayout
            for (msg in tabStrip.children) {
                msg.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            /* Remove icon on add location on work alternate locations and time off screen */
            view.findViewById<Toolbar>(ViewIds.toolbar)?.menu
                ?.findItem(R.id.ic_add_location_black)?.isVisible = false

            /* Remove icon to show pending and approved status on work alternate locations and time off screen */
            view.findViewById<Toolbar>(ViewIds.toolbar)?.menu
                ?.findItem(R.id.action_legends)?.isVisible = false
            // Registered last, after the tabs and their icons exist.
            view.findViewById<TabLayout>(ViewIds.workLocationTabLayout).addOnTabSelectedListener(
                WorkLocationTabListener(this)
            )
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }


    class AltWorkLocationPagerAdapter(
        context: Context,
        list: List<CachedViewFragment>,
        fm: FragmentManager
    ) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Holds the same list the fragment passed in, not a copy, so later changes to
         * workLocations show up here.
         */
        var items: List<CachedViewFragment> = ArrayList()
        init {
            items = list
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Fragment {
            return items[position]
        }

        /**
         * Returning POSITION_NONE makes the pager drop and rebuild every page whenever
         * notifyDataSetChanged is called.
         */
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence {
            return items[position].title.toString()
        }
    }

    companion object {
        /**
         * Wraps the class name in dollar signs, giving $AlternateWorkLocationsFragment$ as the log
         * tag.
         */
        val TAG = "\$" + AlternateWorkLocationsFragment::class.java.simpleName + "\$"
    }
}

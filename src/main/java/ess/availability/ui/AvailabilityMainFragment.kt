/*
 * Hosts the availability screen: a toolbar over a two-tab pager holding a calendar tab and a
 * requests tab. onViewCreated loads the associate's profile image into the toolbar's navigation
 * icon, hides the add and filter menu items, and attaches toolbar, tab and page listeners, each
 * built with this fragment. The fragment is also a function that takes a DateFilterListener. The
 * requests tab calls it with itself during its own onViewCreated, so menuActionListener stays null
 * until that tab's view exists.
 */
package ess.availability.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.cache.GlobalPreferences
import app.calendar.ui.PagerFragmentAdapter
import app.calendar.ui.TabStyleListener
import app.calendar.ui.TitledFragment
import app.calendar.ui.setupTabs
import app.ess.base.ProgressFragment
import app.ui.common.CircleIconLoader
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.reflexisinc.reflexisess43.R

class AvailabilityMainFragment : ProgressFragment(), (DateFilterListener) -> Unit {

    /**
     * Null until the requests tab's view is created, and each later invoke replaces it.
     */
    internal var menuActionListener: DateFilterListener? = null

    override operator fun invoke(menuActionListener: DateFilterListener) {
        this.menuActionListener = menuActionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.availability_main_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val prefs = GlobalPreferences.getInstance()
        // Reads the associate details cached under "ASSOCIATE_BASIC_DETAIL"; if they are missing,
        // an empty URL is passed to the icon loader below.
        val assDetails: ESSAssociateBasicDetails? =
            prefs.getObject(
                AssociateDetailsToken().type,
                "ASSOCIATE_BASIC_DETAIL"
            ) as ESSAssociateBasicDetails?

        CircleIconLoader.loadIntoCallback(
            context,
            assDetails?.profileImageURL ?: "",
            NavigationIconCallback(this)
        )  // DP Icon

        requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(
            LandingProfileClickListener(this)
        )

        // The ?. chain skips this step when the toolbar or its menu has no such item.
        requireView().findViewById<Toolbar>(ViewIds.toolbar)?.menu?.findItem(R.id.action_add)?.apply{
            isVisible = false
        }
        requireView().findViewById<Toolbar>(ViewIds.toolbar)?.menu?.findItem(R.id.action_filter)?.apply{
            isVisible = false
        }

        requireView().findViewById<Toolbar>(ViewIds.toolbar).setOnMenuItemClickListener(
            ToolbarMenuListener(this)
        )

        var fragments =
            ArrayList<TitledFragment>()

        // Tab order matters: position 0 is the calendar and position 1 the requests list, matching
        // the icon order passed to setupTabs.
        fragments.add(AvailabilityCalendarFragment.newInstance(resources.getString(R.string.R_1000000002692)))

        // Passing this as the setter lets the requests fragment register itself as this fragment's
        // menuActionListener.
        fragments.add(
            AvailabilityRequestsFragment
                .createInstance(getString(R.string.R_1000000002051), this)
        )

        // The tab fragments live in this fragment's own (child) fragment manager.
        requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter =
            PagerFragmentAdapter(fragments, childFragmentManager)

        // setupWithViewPager builds the tabs from the adapter set just above, so it has to run
        // after the adapter is assigned and before setupTabs styles those tabs.
        requireView().findViewById<TabLayout>(ViewIds.tabs)
            .setupWithViewPager(requireView().findViewById<ViewPager>(ViewIds.viewPager))
        setupTabs(
            requireView().findViewById<TabLayout>(ViewIds.tabs),
                listOf(
                    R.drawable.ic_availability,
                    R.drawable.ic_request_flight
                )
            )
        requireView().findViewById<TabLayout>(ViewIds.tabs)
            .addOnTabSelectedListener(TabStyleListener(requireView().findViewById(ViewIds.tabs)))

        requireView().findViewById<ViewPager>(ViewIds.viewPager).addOnPageChangeListener(
            PageChangeListener(this)
        )
    }

}

/*
 * Builds the dashboard home screen: a toolbar plus up to seven cards, each filled with the title
 * and icon of a navigation menu item that the hosting ESSLandingActivity allows. Create it through
 * newInstance so the fragment holds the navigation Menu, because getVisibleMenuItems reads its
 * items from there. onViewCreated wires the toolbar listeners, loads the profile image from the
 * stored basic details into the toolbar's navigation icon, and lays out the cards in menu order.
 * Card, toolbar and menu clicks go to small listener classes that call back into the activity's
 * selectNavigation or resetBottomNav.
 */
package app.ess.dashboard.home

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.cache.GlobalPreferences
import app.ess.base.ProgressFragment
import app.log.AppLogger
import app.ui.common.CircleIconLoader
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.reflexisinc.reflexisess43.R

class DashboardFragment : ProgressFragment() {

    /**
     * Set only by newInstance; holds the menu whose items are copied onto the cards.
     */
    private var navMenu: Menu? = null

    companion object DashboardFragmentFactory {
        /**
         * Wraps the simple class name in dollar signs, giving "$DashboardFragment$".
         */
        private val logTag = "\$" + DashboardFragment::class.java.simpleName + "\$"
        fun newInstance(navView : Menu): DashboardFragment{
            val fragmentSecond = DashboardFragment()
            fragmentSecond.navMenu = navView
            return fragmentSecond
        }
    }

    /**
     * Checks a fixed list of nine navigation ids in this order and keeps only those the activity
     * allows, so the list order decides which card each item lands on. For example, if only
     * schedule, time card and profile are allowed, the list holds those three in that order. The
     * activity must be an ESSLandingActivity, and navMenu must contain each allowed id.
     */
    fun getVisibleMenuItems() : List<MenuItem>{
        val list = mutableListOf<MenuItem>()
        if ((activity as ESSLandingActivity).isNavItemAllowed(R.id.navigation_schedule)) list.add(navMenu?.findItem(R.id.navigation_schedule)!!)
        if ((activity as ESSLandingActivity).isNavItemAllowed(R.id.navigation_request)) list.add(navMenu?.findItem(R.id.navigation_request)!!)
        if ((activity as ESSLandingActivity).isNavItemAllowed(R.id.navigation_norsalin)) list.add(navMenu?.findItem(R.id.navigation_norsalin)!!)
        if ((activity as ESSLandingActivity).isNavItemAllowed(R.id.navigation_time_card))list.add(navMenu?.findItem(R.id.navigation_time_card)!!)
        if ((activity as ESSLandingActivity).isNavItemAllowed(R.id.navigation_leave_balance)) list.add(navMenu?.findItem(R.id.navigation_leave_balance)!!)
        if ((activity as ESSLandingActivity).isNavItemAllowed(R.id.navigation_availability)) list.add(navMenu?.findItem(R.id.navigation_availability)!!)
        if ((activity as ESSLandingActivity).isNavItemAllowed(R.id.navigation_store_schedule)) list.add(navMenu?.findItem(R.id.navigation_store_schedule)!!)
        if ((activity as ESSLandingActivity).isNavItemAllowed(R.id.navigation_work_locations)) list.add(navMenu?.findItem(R.id.navigation_work_locations)!!)
        if ((activity as ESSLandingActivity).isNavItemAllowed(R.id.navigation_profile)) list.add(navMenu?.findItem(R.id.navigation_profile)!!)
        return list
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val root = inflater.inflate(R.layout.new_dashboard_activity, container, false)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both handled actions route through the activity's selectNavigation, and the notification
     * action goes to the home destination. Returns true for every item, so the selection counts as
     * consumed even for ids not handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_notification -> (activity as ESSLandingActivity).selectNavigation(R.id.navigation_home)
            R.id.action_chatbot -> (activity as ESSLandingActivity).selectNavigation(R.id.navigation_chat_bot)
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // A navigation click on the toolbar goes to ToolbarBackListener, which resets the
            // activity's bottom navigation.
            requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(ToolbarBackListener(this))
            // Reads the associate details saved under this key, using the type token so the stored
            // object comes back as ESSAssociateBasicDetails; the result may be null. A missing
            // details object or image URL becomes an empty string, and the loaded image arrives
            // later through NavigationIconCallback.
            val details = GlobalPreferences.getInstance().getObject(BasicDetailsTypeToken().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
            CircleIconLoader.loadIntoCallback(context,details?.profileImageURL ?: "", NavigationIconCallback(this))
            requireView().findViewById<Toolbar>(ViewIds.toolbar).setOnMenuItemClickListener(ToolbarMenuClickListener(this))
            // The chatbot action is shown only when a non-empty CHATBOT_URL is stored.
            requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.findItem(R.id.action_chatbot).isVisible = !(GlobalPreferences.getInstance().getString("CHATBOT_URL", "").isNullOrEmpty())
            // Cards are filled in this order, starting with cardView1.
            val listOfCardView = arrayOf(
                requireView().findViewById<CardView>(ViewIds.cardView1),
                requireView().findViewById<CardView>(ViewIds.cardView2),
                requireView().findViewById<CardView>(ViewIds.cardView3),
                requireView().findViewById<CardView>(ViewIds.cardView4),
                requireView().findViewById<CardView>(ViewIds.cardView5),
                requireView().findViewById<CardView>(ViewIds.cardView6),
                requireView().findViewById<CardView>(ViewIds.cardView7)
            )
            val listOfMenuItem = getVisibleMenuItems()
            // The number of cards to fill is the smaller of seven and the allowed item count. For
            // example, nine allowed items fill all seven cards and drop the last two, while three
            // items fill cards 1 to 3 and leave the other cards untouched.
            var limit = if (listOfCardView.size > listOfMenuItem.size) listOfMenuItem.size else listOfCardView.size
            for(i in 0 until  limit){
                // Passing the card as root attaches the item layout to it and returns the card
                // itself, so the lookups below search inside that card.
                val linearLayout = LayoutInflater.from(requireContext()).inflate(R.layout.dashboard_item,listOfCardView[i])
                val menuItem = listOfMenuItem[i]
                linearLayout.findViewById<TextView>(ViewIds.dashboardTextView).apply {
                    text = menuItem.title
                }
                linearLayout.findViewById<ImageView>(ViewIds.dashboardImageView).apply {
                        setImageDrawable(getMenuIcon(menuItem))
                }
                listOfCardView[i].visibility = View.VISIBLE
                // Tapping a card navigates to its menu item's id through
                // DashboardItemClickListener.
                listOfCardView[i].setOnClickListener(DashboardItemClickListener(this, menuItem))
            }
        } catch (ex: Exception) {
            // Any failure during setup is logged and the remaining steps are skipped, which leaves
            // the view partly set up.
            AppLogger.error(logTag, ex)
        }
    }

    /**
     * Maps a navigation id to its drawable; ids without a case, and navigation_oneapp, get
     * ic_susanblackblue. The fragment must be attached to a context.
     */
    fun getMenuIcon(item: MenuItem): Drawable? {
        when (item.getItemId()) {
            R.id.navigation_about -> return ContextCompat.getDrawable(context!!, R.drawable.ic_about)
            R.id.navigation_absence_calendar -> return ContextCompat.getDrawable(context!!, R.drawable.ic_absence_calendar)
            R.id.navigation_logout -> return ContextCompat.getDrawable(context!!, R.drawable.ic_logout)
            R.id.navigation_time_card -> return ContextCompat.getDrawable(context!!, R.drawable.ic_timecard)
            R.id.navigation_chat_bot -> return ContextCompat.getDrawable(context!!, R.drawable.ic_chat_bot)
            R.id.navigation_home -> return ContextCompat.getDrawable(context!!, R.drawable.ic_ess)
            R.id.navigation_norsalin -> return ContextCompat.getDrawable(context!!, R.drawable.ic_norsalin)
            R.id.navigation_request -> return ContextCompat.getDrawable(context!!, R.drawable.ic_day_off)
            R.id.navigation_profile -> return ContextCompat.getDrawable(context!!, R.drawable.ic_profile)
            R.id.navigation_theme -> return ContextCompat.getDrawable(context!!, R.drawable.ic_theme)
            R.id.navigation_oneapp -> return ContextCompat.getDrawable(context!!, R.drawable.ic_susanblackblue)
            R.id.navigation_schedule -> return ContextCompat.getDrawable(context!!, R.drawable.ic_schedule)
            R.id.navigation_clock -> return ContextCompat.getDrawable(context!!, R.drawable.ic_timeclock)
            R.id.navigation_leave_balance -> return ContextCompat.getDrawable(context!!, R.drawable.ic_accrual_balance)
            R.id.navigation_store_schedule -> return ContextCompat.getDrawable(context!!, R.drawable.ic_storeschedule)
            R.id.navigation_store_manager -> return ContextCompat.getDrawable(context!!, R.drawable.storemngapp)
            R.id.navigation_availability -> return ContextCompat.getDrawable(context!!, R.drawable.ic_availability)
            R.id.navigation_work_locations -> return ContextCompat.getDrawable(context!!, R.drawable.ic_alt_work_location)
            R.id.navigation_mywork -> return ContextCompat.getDrawable(context!!, R.drawable.myworkapp)
            R.id.navigation_qdoc -> return ContextCompat.getDrawable(context!!, R.drawable.docrepositoryapp)
            R.id.navigation_qchat -> return ContextCompat.getDrawable(context!!, R.drawable.qchatapp)
            R.id.navigation_qnote -> return ContextCompat.getDrawable(context!!, R.drawable.qnotesapp)
        }
        return ContextCompat.getDrawable(context!!, R.drawable.ic_susanblackblue)
    }
}

/*
 * Serves a fixed list of fragments to a ViewPager by position. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is moved to the resumed state.
 */
package app.schedule.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentListPagerAdapter(
        fragmentManager: FragmentManager,
        private val fragmentList: List<Fragment>
) :
    FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragmentList.size

    /**
     * Returns the same instance from the list each time, and throws for a position outside 0 until
     * getCount.
     */
    override fun getItem(position: Int): Fragment = fragmentList[position]

    companion object {
        private val TAG = "\$" + FragmentListPagerAdapter::class.java.simpleName + "\$"
    }
}

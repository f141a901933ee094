/*
 * Serves a fixed list of TitledFragment pages to a view pager, using each fragment's title as its
 * page title; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed.
 */
package app.calendar.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.log.AppLogger
import app.util.StringUtils

class PagerFragmentAdapter(
    private val pagerFragmentList: List<TitledFragment>,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pagerFragmentList.size

    override fun getItem(position: Int): Fragment = pagerFragmentList[position]

    override fun getPageTitle(position: Int): CharSequence? {
        // A blank title is only logged; it is still returned unchanged.
        if (pagerFragmentList[position].title.isBlank()) {
            AppLogger.warn(TAG, "Pager title is blank")
        }
        return pagerFragmentList[position].title
    }

    companion object {
        val TAG: String =
            StringUtils.buildTag(PagerFragmentAdapter::class.java, StringUtils.newBuilder("\$"), "\$")
    }
}

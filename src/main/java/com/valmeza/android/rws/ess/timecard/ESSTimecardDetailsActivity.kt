/*
 * Shows one punch as two tabs backed by a fixed list of fragments: an edit page and a warnings
 * page. The punch is read from the intent and handed to both pages. The edit fragment reports back
 * through a ResultCallback, and only a true result ends the screen. A tab's title comes from its
 * fragment when that fragment is a CachedViewFragment, and otherwise from the string list at the
 * same position. Any failure while building the screen is logged, and the screen stays as far as
 * it got.
 */
package com.valmeza.android.rws.ess.timecard

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ess.base.BaseActivity
import app.log.AppLogger
import app.timecard.ui.BackButtonListener2
import app.timecard.ui.CachedViewFragment
import app.timecard.ui.TabSelectionListener
import app.timecard.ui.TimecardEditFragment
import app.timecard.ui.WarningsTabFragment
import app.ui.common.ResultCallback
import com.google.android.material.tabs.TabLayout
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.timecard.model.ESSPunchesData

/**
 * Details of one punch of the timecard (extra PUNCH_OBJ): the edit tab (change or delete it) and
 * the punch's warnings. A change or delete closes the screen with 9595, so the week is loaded again.
 */
class ESSTimecardDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.timecard_details_activity)
        try {
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(BackButtonListener2(this))
            // A missing extra gives null. The edit fragment then receives null, while the warnings
            // tab gets an empty ESSPunchesData instead.
            val punch = intent.extras?.getSerializable("PUNCH_OBJ") as ESSPunchesData?
            val edit = TimecardEditFragment.newInstance(punch, ResultCallback { changed ->
                if (changed) {
                    setResult(9595)
                    finish()
                }
            })
            val pages = listOf<Fragment>(edit,
                WarningsTabFragment.newInstance(getString(R.string.R_1000000002412), punch ?: ESSPunchesData()))
            // Must stay in the same order as pages: position 1 is the warnings title, which is
            // also passed to that fragment.
            val titles = listOf(getString(R.string.R_1000000002184), getString(R.string.R_1000000002412))
            val pager = findViewById<ViewPager>(R.id.tcDetailsViewPager)
            // getItem hands back the instances built above instead of creating new ones.
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen.
            pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int = pages.size
                override fun getItem(position: Int): Fragment = pages[position]
                override fun getPageTitle(position: Int): CharSequence =
                    (pages[position] as? CachedViewFragment)?.title ?: titles[position]
            }
            val tabs = findViewById<TabLayout>(R.id.tcDetailsTabLayout)
            // setupWithViewPager builds the tabs from the adapter's titles, so the adapter has to
            // be set first.
            tabs.setupWithViewPager(pager)
            tabs.addOnTabSelectedListener(TabSelectionListener(this))
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    companion object {
        private val TAG = "\$" + ESSTimecardDetailsActivity::class.java.simpleName + "\$"
    }
}

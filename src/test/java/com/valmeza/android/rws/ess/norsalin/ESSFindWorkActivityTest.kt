/*
 * Opens find work from home's link and checks its toolbar. The intents the landing started earlier
 * are drained so the next one read is the one the tap started. That intent is replayed to build
 * the activity, whose toolbar must hold exactly one ImageButton, and clicking it must finish the
 * activity.
 */
package com.valmeza.android.rws.ess.norsalin

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import app.ess.clock.HomeFragment
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivityTest.Companion.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInTest

/** Find work: the week's open requests, opened from home, closed by its toolbar icon. */
@RunWith(RobolectricTestRunner::class)
class ESSFindWorkActivityTest : StandInTest() {

    @Test
    fun findWorkClosesByItsToolbarIcon() {
        val landing = startLanding()
        val home = shown(landing) as HomeFragment
        // Draining first means the next intent read can only come from the link tap.
        while (shadowOf(landing).nextStartedActivity != null) Unit // what the landing started before
        home.requireView().findViewById<View>(ViewIds.findWorkTV).performClick()
        val started = shadowOf(landing).nextStartedActivity
        assertEquals(ESSFindWorkActivity::class.java.name, started.component!!.className)
        val findWork = Robolectric.buildActivity(ESSFindWorkActivity::class.java, started).setup().get()

        val toolbar = findWork.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(findWork.getString(R.string.R_1000000002407), toolbar.title.toString())
        // single() fails if the toolbar holds no ImageButton or more than one, so this also fixes
        // the icon count at one.
        val icon = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single()
        assertEquals(View.VISIBLE, icon.visibility)
        icon.performClick()

        assertTrue(findWork.isFinishing)
    }
}

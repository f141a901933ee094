/*
 * Hosts a single cover fragment in compact mode for a date range. newIntent puts the start and end
 * dates into the intent, and onCreate parses them with the pattern yyyyMMdd into the fragment's
 * startDate and endDate before the fragment is added. The toolbar's back arrow is routed to
 * CloseFindWorkListener.
 */
package com.valmeza.android.rws.ess.norsalin

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import app.ess.base.BaseActivity
import app.norsalin.CloseFindWorkListener
import app.norsalin.NorsalinCoverFragment2

import app.timecard.ui.DateUtils

import com.reflexisinc.reflexisess43.R

class ESSFindWorkActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.norsalin_find_work)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(CloseFindWorkListener(this))
        val trx = supportFragmentManager.beginTransaction()
        val frg = NorsalinCoverFragment2(1)
        // A missing extra becomes an empty string, which is still passed to parseDate. The dates
        // are set before commit, so they are in place when the fragment is attached.
        frg.startDate.time = DateUtils.parseDate(intent.getStringExtra("startDate") ?: "", "yyyyMMdd")
        frg.endDate.time = DateUtils.parseDate(intent.getStringExtra("endDate") ?: "", "yyyyMMdd")
        frg.compactMode = true
        // The only fragment of this screen: it is not put on the back stack, so one back press
        // closes the activity.
        trx.replace(R.id.coverFrag, frg)
        trx.commit()
    }

    companion object {
        /**
         * These keys equal the literals that onCreate reads; changing one without the other breaks
         * the handoff.
         */
        private val KEY_START_DATE = "startDate"
        private val KEY_END_DATE = "endDate"
        fun newIntent(context:Context, startDate: String, endDate: String):Intent
        {
            val intent = Intent(context, ESSFindWorkActivity::class.java)
            intent.putExtra(KEY_START_DATE, startDate)
            intent.putExtra(KEY_END_DATE, endDate)
            return intent
        }
    }
}

/*
 * Shows a searchable list of stores passed in by the starting intent and returns the chosen store
 * as its result. onCreate reads STORE_ID and storeList from the extras. When the list is empty, it
 * shows an error text instead of the list and search box; otherwise it wires up a StoreListAdapter
 * with the current store id. Choosing a store sets result code 1010 with the store under STORE and
 * finishes the activity.
 */
package com.valmeza.android.rws.ess.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.cache.GlobalPreferences
import app.log.AppLogger
import app.util.collections.CollectionUtils2
import app.ui.ids.ViewIds
import app.ess.base.BaseActivity
import app.ess.clock.BackButtonListener
import app.ess.clock.ClockStoreSearchWatcher
import app.ess.clock.StoreListAdapter
import app.calendar.ui.DividerDecoration
import app.util.StringUtils

import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import com.reflexisinc.reflexisess43.R

class ESSClockStoreActivity : BaseActivity(), StoreListAdapter.OnStoreSelectedListener {
    var stores = ArrayList<ESSStoreSearchDao>()
    var storeAdapter: StoreListAdapter? = null
    var storeId: String = ""

    private val globalPreferences: GlobalPreferences = GlobalPreferences.getInstance()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.clock_switch_store_activity)
        // When a bundle is present, STORE_ID must be in it or the !! throws, and storeList is cast
        // to a list of ESSStoreSearchDao without a check.
        val bundle = intent!!.extras
        if (bundle != null) {
            storeId = bundle.getString("STORE_ID")!!
            stores = bundle.getSerializable("storeList") as ArrayList<ESSStoreSearchDao>
        }
        findViewById<Toolbar>(ViewIds.toolbar)
            .setNavigationOnClickListener(BackButtonListener(this))
        // Without a bundle, stores keeps its empty initial list and this error branch runs.
        if (CollectionUtils2.isEmpty(stores)) {
            findViewById<View>(ViewIds.storeErrorTv).visibility = View.VISIBLE
            findViewById<View>(ViewIds.storeRecyclerView).visibility = View.GONE
            findViewById<View>(ViewIds.storeSearchLayout).visibility = View.GONE
        } else {
            findViewById<View>(ViewIds.storeErrorTv).visibility = View.GONE
            findViewById<View>(ViewIds.storeRecyclerView).visibility = View.VISIBLE
            findViewById<View>(ViewIds.storeSearchLayout).visibility = View.VISIBLE
            val mStoreRecyclerView =
                findViewById<RecyclerView>(ViewIds.storeRecyclerView)
            mStoreRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            mStoreRecyclerView.addItemDecoration(DividerDecoration(this, 1))
            storeAdapter = StoreListAdapter(stores, this@ESSClockStoreActivity, storeId, this)
            mStoreRecyclerView.adapter = storeAdapter
        }
        // The search watcher is attached in both branches, even when the search layout is hidden.
        findViewById<EditText>(ViewIds.storeSearchEditText)
            .addTextChangedListener(ClockStoreSearchWatcher(this))

    }

    /**
     * Store selection from the store list
     */
    override fun onStoreSelected(position: Int, aTimecard: ESSStoreSearchDao) {
        // If an exception is thrown, it is logged, and the activity stays open without setting a
        // result.
        try {
            storeId = aTimecard.storeId.toString()
            val returnIntent = Intent()
            returnIntent.putExtra("STORE", aTimecard)
            setResult(1010, returnIntent)
            finish()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    companion object {

        private val TAG = StringUtils.buildTag(
            ESSClockStoreActivity::class.java, StringUtils.newBuilder("$"), "$")
    }
}

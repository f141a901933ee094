/*
 * Shows one shift marker's details and sends status updates for it back to the server. onCreate
 * reads the marker from the launching intent and fills in its date, time range, priority colour,
 * icon, id and description. It then builds attribute rows by matching the marker's attributes
 * against a cached config map and hands them to a RecyclerView adapter. sendUpdate copies the same
 * stored marker into a post object, can replace its status, and enqueues the API call. The
 * shiftMarkerData field is the state the two share: onCreate sets it, and sendUpdate throws if it
 * is still null.
 */
package com.valmeza.android.rws.ess.schedule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.network.ApiClient
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import app.util.StringUtils
import app.util.time.TimeFormatter
import app.ui.ids.ViewIds
import app.ess.api.EssApiService
import app.ess.base.BaseActivity
import app.schedule.calendar.ShiftMarkerCallback
import app.schedule.calendar.ShiftMarkerConfigMapToken
import app.schedule.adapter.MarkerAttributeAdapter
import app.calendar.ui.DatePatterns
import com.valmeza.android.rws.ess.model.ESSShiftMarkerConfig
import com.valmeza.android.rws.ess.schedule.model.ESSMarkerAttributeHelper
import com.valmeza.android.rws.ess.schedule.model.ESSShiftMarkerData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftMarkerUpdatePostData
import com.reflexisinc.reflexisess43.R
import unnamed.ShiftMarkerClickListener

class ESSShiftMarkerDetailsActivity : BaseActivity() {
    /**
     * Set in onCreate from the intent extra and stays null if the extra is missing; sendUpdate
     * dereferences it with !!, so it must not run before the data has been loaded.
     */
    private var shiftMarkerData: ESSShiftMarkerData? = null

    companion object {
        /**
         * onCreate reads the marker back with getSerializable under the same "shiftMarkerData"
         * key, so the two key strings must stay identical.
         */
        fun createIntent(context: Context, shiftMarkerData: ESSShiftMarkerData): Intent {
            val intent = Intent(context, ESSShiftMarkerDetailsActivity::class.java)
            intent.putExtra("shiftMarkerData", shiftMarkerData)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        setContentView(R.layout.shift_marker_details)
        setSupportActionBar(findViewById(ViewIds.toolbar))
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(ShiftMarkerClickListener(0, this))


        // The layout manager is attached before any adapter; if no attribute rows are built later,
        // the list never gets an adapter and stays empty.
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.rvMarkerAttributeList).apply {
            layoutManager = linearLayoutManager
        }

        val extras = intent.extras
        if (extras != null) {
            shiftMarkerData = extras.getSerializable("shiftMarkerData") as ESSShiftMarkerData?
            shiftMarkerData?.let {
                // dateSkey is turned into text and parsed with the "yyyyMMdd" pattern, so it must
                // be an eight-digit year-month-day number or the formatting cannot match.
                findViewById<TextView>(ViewIds.shiftMarkerDateTV).text = DateUtils.formatDate(
                    it.dateSkey.toString(),
                    "yyyyMMdd",
                    DatePatterns.ACCESSOR.slashDayMonthYear
                )
                // The end time is idealStart plus duration, formatted the same way as the start,
                // so a start of 540 with a duration of 60 formats the value 600; either value
                // being null throws here.
                findViewById<TextView>(ViewIds.shiftMarkerShiftTimeTV).text = StringBuilder()
                    .append(
                        TimeFormatter.format(
                            it.idealStart!!,
                            DatePatterns.ACCESSOR.timeOnly
                        )
                    )
                    .append(" - ")
                    .append(
                        TimeFormatter.format(
                            it.idealStart!! + it.duration!!,
                            DatePatterns.ACCESSOR.timeOnly
                        )
                    )
                    .toString()

                // The codes are compared exactly and case-sensitively; a null code, a lowercase
                // "h" or any other value falls through to the white background.
                if (it.priorityCode.equals("H")) {
                    findViewById<LinearLayout>(ViewIds.markerPriorityLL).setBackgroundColor(
                        resources.getColor(
                            R.color.highMarkerPriorityColor
                        )
                    )
                } else if (it.priorityCode.equals("M")) {
                    findViewById<LinearLayout>(ViewIds.markerPriorityLL).setBackgroundColor(
                        resources.getColor(
                            R.color.mediumMarkerPriorityColor
                        )
                    )
                } else if (it.priorityCode.equals("L")) {
                    findViewById<LinearLayout>(ViewIds.markerPriorityLL).setBackgroundColor(
                        resources.getColor(
                            R.color.lowMarkerPriorityColor
                        )
                    )
                } else {
                    findViewById<LinearLayout>(ViewIds.markerPriorityLL).setBackgroundColor(
                        ContextCompat.getColor(
                            getContext(),
                            R.color.white
                        )
                    )
                }


                // ORDER_PICKUP and DELIVERY share one drawable; any other id, including null, sets
                // no image and leaves whatever the layout defines.
                if (it.markerId.equals("TODO")) {
                    findViewById<ImageView>(ViewIds.markerImage).setImageResource(R.drawable.todo)
                } else if (it.markerId.equals("ORDER_PICKUP")) {
                    findViewById<ImageView>(ViewIds.markerImage).setImageResource(R.drawable.delivery)
                } else if (it.markerId.equals("DELIVERY")) {
                    findViewById<ImageView>(ViewIds.markerImage).setImageResource(R.drawable.delivery)
                } else if (it.markerId.equals("JOB_INTERVIEW")) {
                    findViewById<ImageView>(ViewIds.markerImage).setImageResource(R.drawable.appointments)
                }

                findViewById<TextView>(ViewIds.markerIdTV).text = it.markerId
                findViewById<TextView>(ViewIds.markerDescTV).text = it.description

                findViewById<TextView>(ViewIds.additionalInfoTV).text = getString(
                    R.string.R_1000000003428
                )
                findViewById<TextView>(ViewIds.notesHeaderTV).text = getString(R.string.R_1000000002416)
                findViewById<TextView>(ViewIds.addNotesTV).text = getString(R.string.R_1000000002304)
                // The config map is read from the shared preference cache under
                // "SHIFT_MARKER_CONFIG" with an unchecked cast, and it is null when nothing was
                // cached.
                val map = GlobalPreferences.getInstance()
                    .getObject(
                        ShiftMarkerConfigMapToken().type,
                        "SHIFT_MARKER_CONFIG"
                    ) as Map<String, ESSShiftMarkerConfig>?

                val attributeHelperList = ArrayList<ESSMarkerAttributeHelper>()
                // The !! throws for a null attribute list before the emptiness check is reached,
                // so only an empty list is handled without an exception.
                val mainAttribute = it.markerInstanceAttibutes!!
                if (!CollectionUtils2.isEmpty(mainAttribute)) {
                    for (instanceAttribute in it.markerInstanceAttibutes!!) {

                        if (CollectionUtils2.isEmptyMap(map)) {
                            // Without a cached config the raw attribute id is shown as the label
                            val markerAttributeHelper = ESSMarkerAttributeHelper(
                                instanceAttribute.attrId!!,
                                instanceAttribute.attrVal!!
                            )
                            attributeHelperList.add(markerAttributeHelper)
                        } else {
                            // Only the config whose markerId is this marker's is used. An
                            // attribute that matches none is left out.
                            for ((key, value) in map!!) {
                                if (value.markerId != it.markerId) continue
                                // Throws if this marker's config has a null attribute list.
                                for (markerConfig in value.configAttributes!!) {
                                    // Each config attribute with a matching id adds a row, so if
                                    // an attrId is listed twice, or two configs share this
                                    // markerId, the same value shows more than once. With
                                    // attributes A and B and a config listing only A, one row
                                    // appears, labelled with A's description.
                                    if (markerConfig.attrId.equals(instanceAttribute.attrId)) {
                                        val markerAttributeHelper = ESSMarkerAttributeHelper(
                                            markerConfig.description!!,
                                            instanceAttribute.attrVal!!
                                        )
                                        attributeHelperList.add(markerAttributeHelper)
                                    }
                                }
                            }
                        }
                    }
                }

                // An adapter is attached only when at least one row was built, so a marker with no
                // matching attributes shows an empty list.
                if (!CollectionUtils2.isEmpty(attributeHelperList)) {
                    findViewById<RecyclerView>(ViewIds.rvMarkerAttributeList).apply {
                        adapter = MarkerAttributeAdapter(attributeHelperList, this@ESSShiftMarkerDetailsActivity)
                    }
                }

            }
        }

        // The decline, complete and save buttons get the codes 1, 2 and 3, and the toolbar
        // navigation gets 0; the listener tells the actions apart only by that number, so the
        // codes must stay distinct.
        findViewById<TextView>(ViewIds.declineTV).setOnClickListener(
            ShiftMarkerClickListener(
                1,
                this
            )
        )
        findViewById<TextView>(ViewIds.completeTV).setOnClickListener(
            ShiftMarkerClickListener(
                2,
                this
            )
        )
        findViewById<TextView>(ViewIds.saveTV).setOnClickListener(ShiftMarkerClickListener(3, this))
    }

    /**
     * Every field except the status is copied from shiftMarkerData with !!, so a null idealStart,
     * priorityCode, unitId, markerId, dateSkey, description, attribute list or notes list throws
     * before any request is made. The stored statusCode is needed only when updateOrDecline is
     * null or empty.
     */
    fun sendUpdate(updateOrDecline: String?) {
        val shiftMarkerUpdatePostData = ESSShiftMarkerUpdatePostData()


        shiftMarkerUpdatePostData.setIdealStart(shiftMarkerData!!.idealStart!!)
        // An empty value keeps the marker's current status
        if (StringUtils.isEmpty(updateOrDecline)) {
            shiftMarkerUpdatePostData.setStatusCode(shiftMarkerData!!.statusCode!!)
        } else {
            // A non-empty argument is sent as the new status code as is, with no check against
            // known codes.
            shiftMarkerUpdatePostData.setStatusCode(updateOrDecline!!)
        }

        shiftMarkerUpdatePostData.setPriorityCode(shiftMarkerData!!.priorityCode!!)
        shiftMarkerUpdatePostData.setUnitId(shiftMarkerData!!.unitId!!)
        shiftMarkerUpdatePostData.setMarkerId(shiftMarkerData!!.markerId!!)
        shiftMarkerUpdatePostData.setDateSkey(shiftMarkerData!!.dateSkey!!)
        shiftMarkerUpdatePostData.setDescription(shiftMarkerData!!.description!!)
        val markerInstanceAttibutesPostData = ArrayList<ESSShiftMarkerUpdatePostData.MarkerInstanceAttibutesPostData>()
        val mainAttribute = shiftMarkerData!!.markerInstanceAttibutes!!
        if (!CollectionUtils2.isEmpty(mainAttribute)) {
            for (instanceAttribute in shiftMarkerData!!.markerInstanceAttibutes!!) {
                // Unlike the display path, every attribute is sent whether or not a config matches
                // it; a null id or value becomes an empty string, and lastUpdateTime is passed
                // through unchanged.
                markerInstanceAttibutesPostData.add(
                    ESSShiftMarkerUpdatePostData.MarkerInstanceAttibutesPostData(
                                instanceAttribute.attrId ?: "",
                                instanceAttribute.attrVal ?: "", instanceAttribute.lastUpdateTime)
                )
            }
        }
        shiftMarkerUpdatePostData.setMarkerInstanceAttibutes(markerInstanceAttibutesPostData)
        val notesData = ArrayList<ESSShiftMarkerUpdatePostData.NotesPostData>()
        val mainNotes = shiftMarkerData!!.notesData!!
        if (!CollectionUtils2.isEmpty(mainNotes)) {
            // Each note is sent with its sequence number and text in list order; an empty notes
            // list still sends an empty array.
            for (notesPostIndex in shiftMarkerData!!.notesData!!) {
                notesData.add(
                    ESSShiftMarkerUpdatePostData.NotesPostData(
                                notesPostIndex.seqNo, notesPostIndex.note)
                )
            }
        }
        shiftMarkerUpdatePostData.setNotes(notesData)
        // The request runs asynchronously, so sendUpdate returns at once and ShiftMarkerCallback,
        // given this activity twice, handles the response later.
        ApiClient.createService(EssApiService::class.java).updateShiftMarker(shiftMarkerUpdatePostData).enqueue(
            ShiftMarkerCallback(
                this, this
            )
        )

    }

}

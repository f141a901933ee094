/*
 * Shows one associate's shift on a detail screen. The static start helper saves the associate, the
 * shift and its note list in GlobalPreferences under fixed keys, then launches this activity for a
 * result, and onCreate reads them back under the same keys. The header shows the associate's name
 * and either a gender-based default picture or a server image loaded through Glide.
 * createDayViewModel turns the shift into a day view model, using lookup maps also stored in
 * preferences, and that model is shown in a ScheduleFragment inside the fragment container. When
 * the associate or shift is absent, its section is hidden.
 */
package com.valmeza.android.rws.ess.schedule.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.config.NetworkConfig
import app.timecard.ui.DateUtils
import app.util.StringUtils
import app.util.time.TimeFormatter
import app.ess.base.BaseActivity
import app.calendar.ui.AppUtils
import app.calendar.ui.DatePatterns
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSDepartment
import com.valmeza.android.rws.ess.model.ESSStaffGroupData
import app.schedule.calendar.ScheduleFragment
import app.schedule.calendar.IntStringMapToken
import app.schedule.calendar.StringMapToken
import app.ess.request.ui.BackClickListener
import app.store.schedule.AssociateBasicDetailsTypeToken
import app.store.schedule.AssociateDetailsType
import app.store.schedule.BooleanMapType
import app.store.schedule.DepartmentMapType
import app.store.schedule.ProfilePicTarget
import app.store.schedule.ShiftDetailDataToken
import app.store.schedule.ShiftDetailType
import app.store.schedule.StaffGroupMapType
import app.store.schedule.StringListToken
import app.store.schedule.StringListType
import app.store.schedule.UnitContactInfoDetailTypeToken
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleDetailDayViewModel
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.schedule.model.ESSUnitContactInfoDetailData
import com.valmeza.android.rws.ess.schedule.model.ESSWTaskViewItem
import com.reflexisinc.reflexisess43.R

class ESSStoreShiftDetailActivity : BaseActivity() {

    /**
     * Filled from preferences in onCreate; shiftNoteList is also read by createDayViewModel, so it
     * must be loaded before that method runs, as onCreate does.
     */
    var associateDetails: ESSAssociateBasicDetails? = null
    var shiftDetailData: ESSShiftDetailData? = null
    var shiftNoteList: List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_shift_detail)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(BackClickListener(this))

        val preferences = GlobalPreferences.getInstance()
        // These keys must match the ones written by start, or every value here comes back null and
        // both sections are hidden.
        associateDetails =
            preferences.getObject(
                AssociateBasicDetailsTypeToken().type,
                "SELECTED_ASSOCIATE"
            ) as ESSAssociateBasicDetails?
        shiftDetailData =
            preferences
                .getObject(ShiftDetailDataToken().type, "SELECTED_SHIFT") as ESSShiftDetailData?
        shiftNoteList =
            preferences
                .getObject(StringListToken().type, "SELECTED_SHIFT_NOTE_LIST") as List<String>?

        val associate = associateDetails
        if (associate != null) {
            findViewById<TextView>(R.id.tvDisplayName).text = associate.displayName
            val profileImageURL = associate.profileImageURL

            // With no picture URL a bundled default is chosen by gender code; any code other than
            // "M" or "F" leaves the image view as the layout defines it.
            if (profileImageURL.isNullOrEmpty()) {
                val profileImageView =
                    findViewById<ImageView>(R.id.ivProfilePic)
                profileImageView.adjustViewBounds = false
                when (associate.genderCd) {
                    "M" -> {
                        profileImageView.setImageResource(R.drawable.ess_default_profile_male)
                    }

                    "F" -> {
                        profileImageView.setImageResource(R.drawable.ess_default_profile_female)
                    }
                }
            } else {
                // substring(1) drops the first character of the stored path before it is appended
                // to the base URL, so "/pics/a.png" contributes "pics/a.png".
                val configuredUrl = AppUtils.buildImageRequest(
                    NetworkConfig.getInstance().baseUrl
                        + profileImageURL!!.substring(1)
                )
                // Load the server-side profile picture into the profile image view
                val imageRequest = Glide
                    .with(this)
                    .asBitmap()
                    .load(configuredUrl)
                imageRequest.dontAnimate()
                // RESOURCE stores the decoded image on disk, and skipMemoryCache(false) keeps the
                // memory cache in use, so reopening the screen can skip the download.
                imageRequest.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                imageRequest.skipMemoryCache(false)
                imageRequest.into(
                    ProfilePicTarget(
                        this,
                        findViewById<ImageView>(R.id.ivProfilePic)
                    )
                )
            }
        } else {
            // With no stored associate the whole profile block is removed, not just the picture.
            findViewById<View>(R.id.llScheduleProfilePic).setVisibility(
                View.GONE
            )
        }

        // The fragment is created only for a stored shift; its startDate is read as yyyyMMdd, so
        // "20240105" becomes the fragment's date, and with no shift the container is hidden.
        shiftDetailData?.let {
            val scheduleModles = arrayListOf(createDayViewModel(it))
            showFragment(
                ScheduleFragment.create(
                    DateUtils.parseDate(
                        it.startDate,
                        "yyyyMMdd"
                    ),
                    scheduleModles, false, null, null
                )
            )
        } ?: findViewById<FrameLayout>(R.id.flFragmentSpace).setVisibility(View.GONE)
    }

    /**
     * Builds the single day model shown by the fragment: header strings from the shift, a timeline
     * row per task plus a closing row, and the notes loaded in onCreate. Each lookup map may be
     * null, in which case the matching labels fall back to empty strings or raw ids.
     */
    fun createDayViewModel(shiftDetailData: ESSShiftDetailData): ESSScheduleDetailDayViewModel {

        val preferences = GlobalPreferences.getInstance()
        val deptInfo =
            preferences.getObject(
                DepartmentMapType().type,
                "DEPARTMENT_MAP"
            ) as Map<String?, ESSDepartment>?
        val staffGroupInfo =
            preferences.getObject(
                StaffGroupMapType().type,
                "STAFF_GROUP_MAP"
            ) as Map<String?, ESSStaffGroupData>?
        val detailsConfiguration =
            preferences.getObject(
                BooleanMapType().type,
                "SHIFT_DETAILS_CONFIG"
            ) as Map<String?, Boolean>?
        val taskIdVsDescMap =
            preferences.getObject(
                IntStringMapToken().type,
                "TASK_ID_VS_DESCRIPTION_MAP"
            ) as Map<Int, String>?
        val taskGroupSecMap =
            preferences.getObject(
                StringMapToken().type,
                "RWS_TASK_GROUP_SEC"
            ) as Map<String?, String>?

        val unitContactInfo: ESSUnitContactInfoDetailData? =
            GlobalPreferences.getInstance().getObject(
                UnitContactInfoDetailTypeToken().type,
                "UNIT_CONTACT_INFO_DETAILS"
            ) as ESSUnitContactInfoDetailData?

        val formattedDate: String =
            DateUtils.formatDate(
                shiftDetailData.startDate,
                "yyyyMMdd",
                DatePatterns.ACCESSOR.monthDayYear
            )
        val timeStr: String =
            TimeFormatter.format(shiftDetailData.startTime, DatePatterns.ACCESSOR.timeOnly)
        // The shift end is computed by adding duration to startTime before formatting, so both
        // must use the unit TimeFormatter expects.
        val timeEnd: String =
            TimeFormatter.format(
                shiftDetailData.startTime + shiftDetailData.duration,
                DatePatterns.ACCESSOR.timeOnly
            )
        val formattedTime = "$timeStr - $timeEnd"
        val unitName: String = shiftDetailData.unitId

        // The department is found through the staff group: staffGroupId gives the group, its
        // deptId gives the department. A missing map, group or department yields "".
        val deptName =
            if (deptInfo != null) {
                deptInfo[staffGroupInfo?.get(shiftDetailData.staffGroupId)?.deptId]?.deptName ?: ""
            } else {
                ""
            }
        // With no department name the label is the group name, or the raw staffGroupId if the
        // group is unknown; otherwise it joins both, e.g. department "Grocery" and group
        // "Cashiers" give "Grocery, Cashiers".
        val desc =
            if (StringUtils.isEmpty(deptName) && staffGroupInfo != null) {
                staffGroupInfo[shiftDetailData.staffGroupId]?.name ?: shiftDetailData.staffGroupId
            } else {
                deptName + ", " + staffGroupInfo?.get(shiftDetailData.staffGroupId)?.name
            }
        val taskList: MutableList<ESSWTaskViewItem> = ArrayList()

        shiftDetailData.wtasks.forEachIndexed { index, staffShiftWTasks ->
            val startTime = TimeFormatter.format(
                staffShiftWTasks.startTime,
                DatePatterns.ACCESSOR.timeOnly
            )
            var id: String
            val shiftDetails =
                detailsConfiguration?.get("hideTaskDetails")
            // The hideTaskDetails config flag wins over everything, showing only the activity
            // type, e.g. "(T)". Otherwise type "T" is labelled by taskId from the description map,
            // and any other type through the task-group map, with "" when no entry exists.
            when {
                shiftDetails == true -> {
                    id = "(" + staffShiftWTasks.activityType + ")"
                }

                staffShiftWTasks.activityType == "T" -> {
                    id = taskIdVsDescMap?.get(staffShiftWTasks.taskId) ?: ""
                }

                else -> {
                    id = taskGroupSecMap?.get(staffShiftWTasks.activityType) ?: ""
                }
            }
            // Break types "B"/"R" and meal types "L"/"M" get icons; every other type keeps 0.
            var imageID = 0
            when (staffShiftWTasks.activityType) {
                "B", "R" -> {
                    imageID = R.drawable.ic_break
                }

                "L", "M" -> {
                    imageID = R.drawable.ic_mealbreak
                }
            }

            taskList.add(ESSWTaskViewItem(startTime, imageID, id, ""))

            // After the last task, add the end time of the shift
            if (index == shiftDetailData.wtasks.size - 1) {
                // The closing row's time is the last task's start plus its duration, not the
                // shift's own end, and it carries icon 0. An empty wtasks list produces no rows at
                // all.
                taskList.add(
                    ESSWTaskViewItem(
                        TimeFormatter.format(
                            staffShiftWTasks.startTime + staffShiftWTasks.duration,
                            DatePatterns.ACCESSOR.timeOnly
                        ),
                        0,
                        getString(R.string.R_1000000002307),
                        ""
                    )
                )
            }
        }

        // The notes are copied into a new mutable list, or an empty one when none were stored, so
        // the model never receives null.
        return ESSScheduleDetailDayViewModel.createShiftDay(
            formattedDate,
            formattedTime,
            unitName,
            desc,
            taskList,
            shiftNoteList?.toMutableList() ?: ArrayList(),
            unitContactInfo,
            shiftDetailData,
            "",
            ArrayList()
        )
    }

    /**
     * finish runs after the dispatcher, so the activity closes even when a registered callback
     * consumed the back press.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
        finish()
    }

    /**
     * Replaces whatever is in the container and adds the change to the back stack with fade-in and
     * slide-out animations. Any exception from building or committing the transaction, such as
     * committing after state is saved, is logged rather than thrown.
     */
    fun showFragment(frag: Fragment) {
        try {
            supportFragmentManager.beginTransaction().run {
                setCustomAnimations(android.R.anim.fade_in, android.R.anim.slide_out_right)
                replace(R.id.flFragmentSpace, frag).addToBackStack(null)
                commit()
            }
        } catch (ex: Exception) {
            AppLogger.error(TAG, ex)
        }
    }

    companion object {
        /**
         * The simple class name is wrapped in dollar signs, giving
         * "$ESSStoreShiftDetailActivity$".
         */
        @JvmField
        val TAG = "\$" + ESSStoreShiftDetailActivity::class.java.simpleName + "\$"

        /**
         * The three objects are written to preferences before the activity starts, because the
         * intent carries no extras and onCreate reads only these keys. The result returns to
         * fromFragment under request code 9387.
         */
        fun start(
            fromFragment: Fragment,
            associateDetails: ESSAssociateBasicDetails,
            shiftDetailData: ESSShiftDetailData,
            shiftNoteList: List<String>
        ) {
            with(Intent(fromFragment.activity, ESSStoreShiftDetailActivity::class.java)) {
                GlobalPreferences.getInstance()
                    .putObject(AssociateDetailsType().type, "SELECTED_ASSOCIATE", associateDetails)
                GlobalPreferences.getInstance().putObject(ShiftDetailType().type, "SELECTED_SHIFT", shiftDetailData)
                GlobalPreferences.getInstance().putObject(StringListType().type, "SELECTED_SHIFT_NOTE_LIST", shiftNoteList)
                fromFragment.startActivityForResult(this, 9387)
            }
        }
    }
}

/*
 * Shows one week of schedule days in a vertical list with pull-to-refresh and a find-work link,
 * and can capture the list as a PNG to share. create fills the fields before the fragment is
 * attached. onViewCreated then builds the adapter from viewItems and scheduleFilterData. It shows
 * the find-work link only when the permission allows it, the week has content and the week is not
 * before the current week. captureWeekImage draws the list into a bitmap on the calling thread,
 * saves it to the external cache in the background, and sends it with an ACTION_SEND intent from
 * the UI thread.
 */
package app.schedule.calendar

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.WorkerThread
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.timecard.ui.DateUtils
import app.log.AppLogger
import app.ess.base.ProgressFragment
import app.schedule.adapter.WeekScheduleAdapter
import app.ui.common.ResourceControl
import app.calendar.ui.AppUtils
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleFilterData
import com.valmeza.android.rws.ess.schedule.model.ESSWeekScheduleDayViewModel
import com.reflexisinc.reflexisess43.R
import kotlinx.android.synthetic.main.fragment_page_schedule_view.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class WeekScheduleFragment : ProgressFragment() {

    /**
     * Day rows for the list; init sets an empty list, create replaces it, and the first item's
     * viewType decides whether the find-work link can show.
     */
    lateinit var viewItems: List<ESSWeekScheduleDayViewModel>
    /**
     * Week start as yyyyMMdd; init defaults it to today, and it is parsed for the find-work link
     * and the week comparison and used in the screenshot file name.
     */
    var weekStartDate: String = ""
    private var weekIndex: Int = 0
    /**
     * The adapter is built only when this is non-null; otherwise the list gets no adapter.
     */
    var scheduleFilterData: ESSScheduleFilterData? = null
    var adapterListener: ScheduleEventListener? = null
    var refreshCallback: ScheduleRefreshListener? = null
    /**
     * Gets a ScheduleCallback as its presenter in onViewCreated, but only when filter data is
     * present.
     */
    var scrollCallback: ScheduleCallbackHolder? = null

    companion object Factory {
        /**
         * The class's simple name wrapped in dollar signs, for example $WeekScheduleFragment$,
         * used as the log tag.
         */
        val TAG = "\$" + WeekScheduleFragment::class.java.getSimpleName() + "\$"

        /**
         * Values are kept only in fields, not in the arguments Bundle, so a fragment the system
         * recreates starts from the init defaults.
         */
        fun create(weekStartDate: String,
                   weekNo: Int,
                   viewItems: List<ESSWeekScheduleDayViewModel>,
                   scheduleFilterObject: ESSScheduleFilterData,
                   adapterListener: ScheduleEventListener?,
                   refreshCallback: ScheduleRefreshListener?,
                   scrollCallback: ScheduleCallbackHolder?)
                : WeekScheduleFragment {
            val fragment = WeekScheduleFragment()
            fragment.weekStartDate = weekStartDate
            fragment.weekIndex = weekNo
            fragment.viewItems = viewItems
            fragment.scheduleFilterData = scheduleFilterObject
            fragment.adapterListener = adapterListener
            fragment.refreshCallback = refreshCallback
            fragment.scrollCallback = scrollCallback
            return fragment
        }

        /**
         * Needs the fragment's view to exist, because rvScheduleList is looked up from it.
         */
        @JvmStatic
        fun captureWeekImage(fragment: WeekScheduleFragment) {
            fragment.startProgressBar()
            // Resets the list to its first row before the measure and draw that follow.
            fragment.rvScheduleList.scrollToPosition(0)
            // The width is fixed to the current width and the height is left unspecified, so the
            // measured height is the list's full wanted height, and that height sizes the bitmap.
            fragment.rvScheduleList.measure(
                View.MeasureSpec.makeMeasureSpec(fragment.rvScheduleList.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // ARGB_8888 uses four bytes per pixel, so a list 1080 by 5000 needs about 21.6 MB; a
            // zero width or height makes createBitmap throw.
            val bitmap = Bitmap.createBitmap(fragment.rvScheduleList.getMeasuredWidth(),
                fragment.rvScheduleList.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888)
            // Drawing runs on the calling thread; only the file write below moves to a background
            // thread.
            fragment.rvScheduleList.draw(Canvas(bitmap))
            fragment.doAsync {
                // uri is null if saveBitmapToCache caught an exception; the share intent below is
                // built either way.
                var uri: Uri? = saveScreenshot(fragment, bitmap)
                // Back on the main thread to stop the progress bar and start the activity.
                uiThread {
                    fragment.stopProgressBar()
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the receiving app read the FileProvider content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.setType("image/png")
                    fragment.startActivity(intent)
                }
            }
        }
        fun saveScreenshot(fragment: WeekScheduleFragment, bitmap: Bitmap) = fragment.saveBitmapToCache(bitmap)

        /**
         * WeekRefreshListener reaches the callback through this.
         */
        fun getRefreshCallback(fragment: WeekScheduleFragment) = fragment.refreshCallback
    }

    /**
     * Defaults so that a fragment built without create still has an empty item list and today's
     * date.
     */
    init {
        this.viewItems = ArrayList()
        this.weekStartDate = DateUtils.formatDate(Date(), "yyyyMMdd")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_page_schedule_view, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener clears the spinner and forwards the refresh to refreshCallback.
        srlWeekView.setOnRefreshListener(WeekRefreshListener(this))
        (this.rvScheduleList).isNestedScrollingEnabled = false
        (this.rvScheduleList).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Only the decoration at index 0 is removed; any others stay.
        if ((this.rvScheduleList).itemDecorationCount > 0) {
            (this.rvScheduleList).removeItemDecorationAt(0)
        }
        // Without filter data no adapter is attached and the scroll presenter is not set.
        if (scheduleFilterData != null) {
            (this.rvScheduleList).adapter = WeekScheduleAdapter(viewItems, context!!, scheduleFilterData!!, adapterListener)
            if (this.scrollCallback != null) {
                this.scrollCallback!!.presenter = ScheduleCallback(this)
            }
        }

        // Visibility starts from the shift-bidding read permission; the checks below can only hide
        // the link further.
        if (ResourceControl.isAllowed(getString(R.string.ALLOW_ESS_SHIFTBIDDING_READ))) {
            findWorkTV.visibility = View.VISIBLE
        } else {
            findWorkTV.visibility = View.GONE
        }
        // view type 5 marks an empty week
        if (this.viewItems.isNotEmpty() && this.viewItems.get(0).viewType != 5) {

            // Both sides are moved to the start of their week and compared as yyyyMMdd integers,
            // whose numeric order matches date order, so any earlier week hides the link.
            if (DateUtils.getWeekStartDate(DateUtils.parseDate(this.weekStartDate, "yyyyMMdd"), "yyyyMMdd").toInt() < DateUtils.getWeekStartDate(Date(), "yyyyMMdd").toInt()) {
                findWorkTV.visibility = View.GONE
            }


        } else {
            // Empty weeks, and weeks marked empty, never show the link.
            findWorkTV.visibility = View.GONE
        }

        // The listener is set even when the link is hidden; a GONE view gets no clicks.
        findWorkTV.setOnClickListener(
            FindWorkClickListener(this)
        )
    }
    /**
     * captureWeekImage calls this inside doAsync; any exception is logged and the method returns
     * null.
     */
    @WorkerThread
    fun saveBitmapToCache(bitmap: Bitmap): Uri? {
        var uri: Uri? = null
        try {
            // Images go in an essImages folder under the external cache directory.
            val cachePath: String? = "${context!!.externalCacheDir?.path}/essImages/"
            val file = File(cachePath)
            if (!file.exists()) Unit.apply { file.mkdirs() }
            // There is one file per week start, so capturing the same week again overwrites the
            // earlier image.
            val fileName = "WeekSchedule_${weekStartDate}.png"
            val file1 = File(file, fileName)
            val out1 = FileOutputStream(file1)
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out1)
            out1.flush()
            out1.close()
            // The authority comes from AppUtils.getPackageName(); it must match a FileProvider
            // declared for this path, or getUriForFile throws and the catch below logs the error.
            uri = FileProvider.getUriForFile(
                context!!,
                AppUtils.getPackageName(),
                file1
            )
        } catch (ex: Exception) {
            AppLogger.error(TAG, ex)
        }
        return uri
    }
}

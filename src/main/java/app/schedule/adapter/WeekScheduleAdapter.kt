package app.schedule.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.DatePatterns
import app.calendar.ui.StripeDrawable
import app.log.AppLogger
import app.schedule.calendar.ScheduleEventListener
import app.ui.common.DelayedFlag
import app.ui.common.ResourceControl
import app.timecard.ui.DateUtils
import app.util.DimensionUtils
import com.valmeza.android.rws.ess.model.ESSUICData
import com.valmeza.android.rws.ess.schedule.model.ESSScheduleFilterData
import com.valmeza.android.rws.ess.schedule.model.ESSWeekScheduleDayViewModel
import com.reflexisinc.reflexisess43.R
import java.util.Date
import kotlinx.android.synthetic.main.item_schedule_no_data_view.view.*
import kotlinx.android.synthetic.main.item_week_view.view.*
import unnamed.ScheduleDayClickListener

/**
 * Adapter over a fixed list of day view models for a week schedule; each model's viewType chooses
 * both the row layout and how the row is bound, and the filter object and optional listener are
 * passed unchanged to every WeekViewHolder bind.
 */
class WeekScheduleAdapter(
    private val viewItems: List<ESSWeekScheduleDayViewModel>,
    private val context: Context,
    private val scheduleFilterObject: ESSScheduleFilterData,
    private val listener: ScheduleEventListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is held as given and never changed here, so the count and positions match viewItems
     * exactly.
     */
    override fun getItemCount() = viewItems.size

    /**
     * Returns the model's own viewType, so onCreateViewHolder and onBindViewHolder both branch on
     * the same number for a given position.
     */
    override fun getItemViewType(position: Int): Int {
        return viewItems[position].viewType
    }

    /**
     * Works out whether a date header is needed, then sends the row to the holder that matches its
     * viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // The header shows on the first row and on any row whose date differs from the row
            // above it. For example, dates A, A, B at positions 0, 1 and 2 give headers at 0 and 2
            // only, so rows for the same date are expected to be next to each other.
            val showHeader =
                if (position == 0) {
                    true
                } else {
                    // Compared with != (equals) on the date values themselves, not on formatted
                    // day strings.
                    viewItems[position - 1].date != viewItems[position].date
                }

            // The 4/5 test must stay in step with the one in onCreateViewHolder. If they differ,
            // the cast fails and the row is only logged, never bound.
            if (viewItems[position].viewType == 4 || viewItems[position].viewType == 5) {
                (holder as NoDataViewHolder).bindLabel(viewItems[position])
            } else {
                (holder as WeekViewHolder).bind(
                    viewItems,
                    position,
                    showHeader,
                    scheduleFilterObject,
                    listener
                )
            }
        } catch
            (ex: Exception) {
            // Any failure while binding is logged with TAG and swallowed, so the row keeps
            // whatever content it had before the failure.
            AppLogger.error(TAG, ex)
        }
    }


    /**
     * viewType 4 and 5 inflate the no-data layout; every other value, including ones this adapter
     * never styles, gets the full week row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 4 || viewType == 5) {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.item_schedule_no_data_view, parent, false)
            NoDataViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_week_view, parent, false)
            WeekViewHolder(view)
        }

    }

    /**
     * Holder for the single-label rows of viewType 4 and 5.
     */
    class NoDataViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bindLabel(viewModel: ESSWeekScheduleDayViewModel) {
            itemView.tvLabel.text = viewModel.viewLabel
            // Type 4 is drawn in black; any other value reaching this holder (in practice 5) is
            // drawn in darker_red.
            if (viewModel.viewType == 4) {
                itemView.tvLabel.setTextColor(
                    ContextCompat.getColor(
                        itemView.tvLabel.context,
                        R.color.black
                    )
                )
            } else {
                itemView.tvLabel.setTextColor(
                    ContextCompat.getColor(
                        itemView.tvLabel.context,
                        R.color.darker_red
                    )
                )
            }
        }
    }

    /**
     * Holder for a day row: date header, object label, a list of task lines, request-type badge
     * and a slide-option view whose four slides are enabled per row.
     */
    class WeekViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Built once per holder and reused on every bind as the background for types 1, 2, 3, 6
         * and 7.
         */
        private val style: StripeDrawable =
            StripeDrawable.Builder().apply {
                color = ContextCompat.getColor(itemView.context, R.color.light_grey)
                size = 50
            }.build()

        /**
         * Binding runs in a fixed order: click listeners, slide options, date and day, the summary
         * text, clearing the dynamic list, label styling, the summary/list toggle, content per
         * viewType, and last the header visibility. Because holders are recycled, each step sets
         * its views for both outcomes so nothing is left over from an earlier row.
         */
        fun bind(
            viewModelList: List<ESSWeekScheduleDayViewModel>,
            position: Int,
            showHeader: Boolean,
            scheduleFilterObject: ESSScheduleFilterData,
            listener: ScheduleEventListener?
        ) {
            try {
                // A new DelayedFlag is made on each bind, and the same instance goes to all five
                // listeners of this row, so whatever state it keeps is shared by those five and
                // not with other rows.
                val delayedFlag = DelayedFlag()
                val viewModel = viewModelList[position]
                /** Bind item click events; the first argument selects the action **/
                itemView.llViewObject.setOnClickListener(
                    ScheduleDayClickListener(
                        0,
                        delayedFlag, listener, viewModel
                    )
                )
                // Listeners are set again on every bind so that a recycled holder sends clicks
                // with the current viewModel and not the one it showed before.
                itemView.llRequestAdditionalWork.setOnClickListener(
                    ScheduleDayClickListener(
                        1,
                        delayedFlag, listener, viewModel
                    )
                )
                itemView.llWidraw.setOnClickListener(
                    ScheduleDayClickListener(
                        2,
                        delayedFlag, listener, viewModel
                    )
                )
                itemView.llSwap.setOnClickListener(
                    ScheduleDayClickListener(
                        3,
                        delayedFlag, listener, viewModel
                    )
                )
                itemView.llGiveAway.setOnClickListener(
                    ScheduleDayClickListener(
                        4,
                        delayedFlag, listener, viewModel
                    )
                )

                /** Reset swipe options **/
                resetSwipeOptions()

                /** Configure swipe options (only for days after today) **/
                val viewDate = DateUtils.formatDate(viewModel.date, "yyyyMMdd")
                // Both dates are formatted as fixed-width eight-digit yyyyMMdd strings, so
                // comparing the strings gives date order. A row one day after today compares
                // greater than zero; today's row compares equal and gets no slides.
                val currentDate = DateUtils.formatDate(Date(), "yyyyMMdd")
                if (viewDate.compareTo(currentDate) > 0) {
                    // Shift rows (type 0) with request type SW, AD or EW open only slide 0; other
                    // shift rows get the permission-based slides. Type 1 rows open slide 0 for EW
                    // and otherwise the additional-work slide.
                    when (viewModel.viewType) {
                        0 -> {
                            when (viewModel.essRequestType) {
                                "SW" -> enableSwipeOption()
                                "AD" -> enableSwipeOption()
                                "EW" -> enableSwipeOption()
                                else -> showReadOnlySwipe()
                            }
                        }
                        1 ->
                            if (viewModel.essRequestType == "EW") {
                                enableSwipeOption()
                            } else {
                                showAdditionalWorkSwipe()
                            }
                    }
                }

                /** Bind DATE & DAY **/
                val dateFormat = DatePatterns.ACCESSOR.shortDayMonth
                // The date text is always set, even when the header is hidden further down.
                itemView.tvDate.text = DateUtils.formatDate(viewModel.date, dateFormat)
                // Today's row is labelled as today, the others with the weekday name.
                itemView.tvDay.text = if (DateUtils.formatDate(viewModel.date, "yyyyMMdd") == DateUtils.formatDate(Date(), "yyyyMMdd")) {
                    itemView.context.getString(R.string.R_1000000002073)
                } else {
                    DateUtils.formatDate(viewModel.date, "EEE")
                }

                /** Bind SCHEDULE OBJECT SUMMARY **/
                itemView.tvObjectLabelSummary.text = viewModel.viewLabelSummary

                // Needed because task lines are added to llDynamicList below; without clearing it,
                // lines from earlier binds of this holder would pile up.
                itemView.llDynamicList.removeAllViews() //Remove all prev views if any to show fresh

                // Types 1, 2, 3, 6 and 7 get the striped background in normal weight. Everything
                // else, in practice shift rows of type 0, gets the ripple background in bold.
                when {
                    /** Bind plain styling for the other item types **/
                    viewModel.viewType == 1 || viewModel.viewType == 2 || viewModel.viewType == 3 || viewModel.viewType == 6 || viewModel.viewType == 7 -> {
                        itemView.tvObjectLabel.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.black
                            )
                        )
                        itemView.llViewObject.background = style
                        // Resetting to DEFAULT NORMAL matters because the other branch makes the
                        // label bold on top of the current typeface, and a recycled holder would
                        // otherwise stay bold.
                        itemView.tvObjectLabel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                    }
                    /** Bind styling for shift **/
                    else -> {
                        itemView.tvObjectLabel.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.black
                            )
                        )

                        itemView.llViewObject.background =
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ripple_effect
                            )

                        // Bold is applied to the label's existing typeface, so the font family set
                        // by the layout is kept.
                        itemView.tvObjectLabel.setTypeface(
                            itemView.tvObjectLabel.typeface,
                            Typeface.BOLD
                        )
                    }
                }

                /** SUMMARY VIEW TOGGLE **/
                if (scheduleFilterObject.isSummaryView) {
                    // Summary mode shows the one-line summary instead of the task lines. Type 2
                    // rows override this further down and always show their list.
                    itemView.llDynamicList.visibility = View.GONE
                    itemView.tvObjectLabelSummary.visibility = View.VISIBLE
                } else {
                    itemView.llDynamicList.visibility = View.VISIBLE
                    itemView.tvObjectLabelSummary.visibility = View.GONE
                }

                // The alert icon is hidden on every row; nothing in this adapter shows it.
                itemView.ivShiftAlert.visibility = View.GONE

                // Hidden by default here so that only shift rows with isMidnightShift set show it
                // below.
                itemView.ivMidnightShift.visibility = View.GONE

                /** Bind Shift specific colors **/
                if (viewModel.viewType == 0) {

                    itemView.tvObjectLabel.text = viewModel.viewLabel

                    if (viewModel.isMidnightShift) {
                        itemView.ivMidnightShift.visibility = View.VISIBLE
                    } else {
                        itemView.ivMidnightShift.visibility = View.GONE
                    }

                    // Stays null for any request type other than AD, SW or EW, and null hides the
                    // icon and text of the request-type badge.
                    var colorInt: Int? = null
                    if (viewModel.essRequestType == "AD") {
                        itemView.requestTypeIV.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_tags
                            )
                        )
                        itemView.requestTypeTV.setText(R.string.R_1000000002612)
                        // Each request type pairs its own icon, text and colour: AD uses ic_tags
                        // with advertised_shift, SW uses ic_recurring with swap_shift, and EW uses
                        // ic_additionalwork with offered.
                        colorInt =
                            ContextCompat.getColor(itemView.context, R.color.advertised_shift)
                    } else if (viewModel.essRequestType == "SW") {
                        itemView.requestTypeIV.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_recurring
                            )
                        )
                        itemView.requestTypeTV.setText(R.string.R_1000000002613)
                        colorInt = ContextCompat.getColor(itemView.context, R.color.swap_shift)
                    } else if (viewModel.essRequestType == "EW") {
                        itemView.requestTypeIV.setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_additionalwork
                            )
                        )
                        itemView.requestTypeTV.setText(R.string.R_1000000002734)
                        colorInt = ContextCompat.getColor(itemView.context, R.color.offered)
                    }

                    if (colorInt != null) {
                        itemView.requestTypeIV.visibility = View.VISIBLE
                        itemView.requestTypeTV.visibility = View.VISIBLE
                        // One colour tints the icon and colours the text, so the badge reads as
                        // one unit.
                        itemView.requestTypeIV.setColorFilter(colorInt)
                        itemView.requestTypeTV.setTextColor(colorInt)
                    } else {
                        itemView.requestTypeIV.visibility = View.GONE
                        itemView.requestTypeTV.visibility = View.GONE
                    }

                    // One line is added per entry in scheduleInnerList; an empty list leaves the
                    // task area empty.
                    for (task in viewModel.scheduleInnerList) {
                        // Inflated with a null parent, so the layout's own params are not applied;
                        // the lines below set full-width params and 5dp vertical padding by hand.
                        val textView =
                            LayoutInflater.from(itemView.context).inflate(
                                R.layout.schedule_task_item,
                                null,
                                false
                            ) as TextView
                        textView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // The horizontal padding from the layout is kept and only the top and
                        // bottom are set, with dp converted to pixels.
                        textView.setPadding(
                            textView.paddingStart,
                            DimensionUtils.dpToPx(5),
                            textView.paddingEnd,
                            DimensionUtils.dpToPx(5)
                        )
                        textView.text = task
                        itemView.llDynamicList.addView(textView)
                    }

                } else if (viewModel.viewType == 6 || viewModel.viewType == 7) {
                    // Types 6 and 7 show their own label and one empty TextView as the list
                    // content.
                    itemView.tvObjectLabel.text = viewModel.viewLabel
                    // Added even though it has no text, so the list area still holds a child.
                    val textView = TextView(itemView.context)
                    textView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    itemView.llDynamicList.addView(textView)

                } else {

                    // Type 2 uses a fixed resource label and plain TextViews for its tasks rather
                    // than the schedule_task_item layout.
                    if (viewModel.viewType == 2) {
                        itemView.tvObjectLabel.text =
                            itemView.context.resources.getString(R.string.R_1000000002127)

                        for (task in viewModel.scheduleInnerList) {
                            val textView = TextView(itemView.context)
                            textView.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            textView.setPadding(
                                textView.paddingStart,
                                DimensionUtils.dpToPx(5),
                                textView.paddingEnd,
                                DimensionUtils.dpToPx(5)
                            )
                            textView.text = task
                            itemView.llDynamicList.addView(textView)
                        }

                        // This overrides the summary toggle above, so type 2 rows show their task
                        // lines even in summary mode.
                        itemView.llDynamicList.visibility = View.VISIBLE
                        itemView.tvObjectLabelSummary.visibility = View.GONE
                    } else if (viewModel.viewType == 3) {
                        // Type 3 shows a fixed resource label and an empty placeholder line.
                        itemView.tvObjectLabel.text =
                            itemView.context.resources.getString(R.string.R_1000000002125)

                        val textView = TextView(itemView.context)
                        textView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        itemView.llDynamicList.addView(textView)
                    } else {

                        // This branch covers every viewType other than 0, 2, 3, 6 and 7 that
                        // reaches this holder, in practice type 1.
                        itemView.tvObjectLabel.text =
                            itemView.context.resources.getString(R.string.R_1000000002096)

                        // Only EW shows a badge here, with its own text resource and the
                        // extra_work colour. Any other request type hides the badge.
                        if (viewModel.essRequestType == "EW") {
                            itemView.requestTypeIV.setImageDrawable(
                                ContextCompat.getDrawable(
                                    itemView.context,
                                    R.drawable.ic_additionalwork
                                )
                            )
                            itemView.requestTypeTV.setText(R.string.R_1000000002728)
                            itemView.requestTypeIV.visibility = View.VISIBLE
                            itemView.requestTypeTV.visibility = View.VISIBLE
                            itemView.requestTypeIV.setColorFilter(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.extra_work
                                )
                            )
                            itemView.requestTypeTV.setTextColor(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.extra_work
                                )
                            )
                        } else {
                            itemView.requestTypeIV.visibility = View.GONE
                            itemView.requestTypeTV.visibility = View.GONE
                        }


                        // An empty placeholder line, the same as in the type 3 branch.
                        val textView = TextView(itemView.context)
                        textView.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        itemView.llDynamicList.addView(textView)
                    }
                }


                // Set last, after all content has been bound, so that only the first row of each
                // run of equal dates shows the divider, the date and the day name.
                if (showHeader) {
                    itemView.vDateDivider.visibility = View.VISIBLE
                    itemView.tvDate.visibility = View.VISIBLE
                    itemView.tvDay.visibility = View.VISIBLE
                } else {
                    itemView.vDateDivider.visibility = View.GONE
                    itemView.tvDate.visibility = View.GONE
                    itemView.tvDay.visibility = View.GONE
                }
            } catch (ex: Exception) {
                // As in the adapter, a failure is logged and the row is left partly bound.
                AppLogger.error(TAG, ex)
            }
        }

        // Slide options are addressed by index 0..3
        private fun resetSwipeOptions() {
            // Each helper below sets all four slides, so the last call made during a bind decides
            // the final state.
            itemView.scOptionsView.setSlideEnabled(0, false)
            itemView.scOptionsView
                .setSlideEnabled(1, false)
            itemView.scOptionsView
                .setSlideEnabled(2, false)
            itemView.scOptionsView
                .setSlideEnabled(3, false)
        }

        /**
         * Only slide 1 can be on here, and only when HIDE_ADDITIONAL_WORK_TAB in the shared
         * ESSUICData is false.
         */
        private fun showAdditionalWorkSwipe() {
            itemView.scOptionsView
                .setSlideEnabled(
                    0,
                    false
                )
            itemView.scOptionsView
                .setSlideEnabled(
                    1,
                    !ESSUICData.get().hideAdditionalWorkRequests.HIDE_ADDITIONAL_WORK_TAB
                )
            itemView.scOptionsView
                .setSlideEnabled(
                    2,
                    false
                )
            itemView.scOptionsView
                .setSlideEnabled(
                    3,
                    false
                )
        }

        /**
         * Slides 2 and 3 each follow a permission check, READ_ADVERTISE and READ_SWAP, looked up
         * by string resource name through ResourceControl; slides 0 and 1 stay off.
         */
        private fun showReadOnlySwipe() {
            itemView.scOptionsView
                .setSlideEnabled(
                    0,
                    false
                )
            itemView.scOptionsView
                .setSlideEnabled(
                    1,
                    false
                )
            itemView.scOptionsView
                .setSlideEnabled(
                    2,
                    ResourceControl.isAllowed(itemView.context.getString(R.string.READ_ADVERTISE))
                )
            itemView.scOptionsView
                .setSlideEnabled(
                    3,
                    ResourceControl.isAllowed(itemView.context.getString(R.string.READ_SWAP))
                )
        }

        /**
         * Only slide 0 is on, and it is not gated by any flag or permission.
         */
        private fun enableSwipeOption() {
            itemView.scOptionsView
                .setSlideEnabled(
                    0,
                    true
                )
            itemView.scOptionsView
                .setSlideEnabled(
                    1,
                    false
                )
            itemView.scOptionsView
                .setSlideEnabled(
                    2,
                    false
                )
            itemView.scOptionsView
                .setSlideEnabled(
                    3,
                    false
                )
        }

    }

    companion object {
        /**
         * Wraps the simple class name in dollar signs, giving "$WeekScheduleAdapter$", and is used
         * by both the adapter and its holder when logging.
         */
        private val TAG = "$" + WeekScheduleAdapter::class.java.simpleName + "$"
    }
}

/*
 * Binds store schedule rows to a RecyclerView, one model per row, choosing between a schedule-day
 * layout and a no-data label layout by each model's viewType (4 and 5 get the no-data layout). The
 * adapter reads the logged-in associate's home unit id once, at construction, and passes it into
 * every day bind so rows for associates of another unit show a marker icon. The associate header
 * (divider, photo, name) appears only on a row whose personId differs from the row before it, so
 * the list must arrive grouped by associate. Day rows of type 0 register a click listener carrying
 * their position, and rows of types 6 and 7 take their indicator color from the row above.
 */
package app.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.calendar.ui.AppUtils
import app.calendar.ui.StripeDrawable
import app.log.AppLogger
import app.config.NetworkConfig
import app.util.DimensionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleDayModel
import com.reflexisinc.reflexisess43.R

/**
 * This class is used to bind store schedule overview data to recycler view.
 */
class StoreScheduleAdapter3(private val viewItems: List<ESSStoreScheduleDayModel>, private val context: Context, private val onItemClick: ((clickedDay: Int) -> Unit)?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays empty unless the stored basic details hold a non-empty homeUnitId; with an empty value
     * no associate with a non-null homeUnitId matches it at bind time.
     */
    private var homeUnitId = ""

    /**
     * Runs only at construction, so later changes to the stored associate details are not seen by
     * this adapter instance.
     */
    init {
        // get home unit id to identify non home store associate in list
        val associateObj = GlobalPreferences.getInstance().getObject(AssociateDetailsTypeToken().type,
                "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?

        if (associateObj != null && !associateObj.homeUnitId.isNullOrEmpty())
            homeUnitId = associateObj.homeUnitId!!
    }

    override fun getItemCount(): Int = viewItems.size

    // view types 4 and 5 use the no data layout
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = try {
        // The third argument is true for the first row and whenever the personId changes, e.g.
        // personIds A, A, B give true, false, true; two rows with null associates or null
        // personIds compare equal and so share one header.
        if (viewItems[position].viewType != 4 && viewItems[position].viewType != 5)
            (holder as ScheduleDayViewHolder).bindScheduleDay(viewItems, position, position == 0 ||
                    viewItems[position - 1].associate?.personId != viewItems[position].associate?.personId, homeUnitId, context, onItemClick)
        else
            (holder as NoDataViewHolder).bindNoData(viewItems[position])
    } catch (e: Exception) {
        // Any bind failure, including a holder whose class does not match the row's type, is only
        // logged, leaving the row with whatever its previous bind set.
        AppLogger.error(logTag, e)
    }

    /**
     * The model's viewType is handed to RecyclerView unchanged, so holders are recycled only among
     * rows of the same type even though every type but 4 and 5 inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int = viewItems[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType != 4 && viewType != 5)
                ScheduleDayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_schedule_day_view, parent, false))
            else
                NoDataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_schedule_no_data_view, parent, false))

    /**
     * Shows a single label row for view types 4 and 5.
     */
    class NoDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindNoData(viewModel: ESSStoreScheduleDayModel) {
            itemView.findViewById<TextView>(R.id.tvLabel).text = viewModel.viewLAbel
            // Type 4 is grey and every other type is dark red; inside run, context is the
            // TextView's own.
            if (viewModel.viewType == 4)
                itemView.findViewById<TextView>(R.id.tvLabel).run {
                    setTextColor(ContextCompat.getColor(context, R.color.text_grey))
                }
            else
                itemView.findViewById<TextView>(R.id.tvLabel).run {
                    setTextColor(ContextCompat.getColor(context, R.color.darker_red))
                }
        }
    }

    /**
     * Renders one associate's schedule for a day; because holders are reused, bindScheduleDay sets
     * every view state it depends on anew on each call.
     */
    class ScheduleDayViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // create striped background for day type cards
        private val background = StripeDrawable.Builder().apply {
            // One striped drawable is built per holder and reused on every bind of that holder.
            color = ContextCompat.getColor(itemView.context, R.color.light_grey)
            size = 50
        }.build()

        fun bindScheduleDay(viewModelList: List<ESSStoreScheduleDayModel>, position: Int, showAssociateDetails: Boolean, loggedInUserUnitId: String, context: Context, onItemClick: ((clickedDay: Int) -> Unit)?) {

            // get schedule day object for associates store schedule overview
            val scheduleDay = viewModelList[position]

            // Kotlin's nullable equals makes a null associate or null homeUnitId unequal to any
            // non-empty unit id, so such rows show the non-home-store icon.
            if (scheduleDay.associate?.homeUnitId.equals(loggedInUserUnitId))
                itemView.findViewById<ImageView>(R.id.ivNonHomeStoreAssociate).visibility = View.GONE
            else
                itemView.findViewById<ImageView>(R.id.ivNonHomeStoreAssociate).visibility = View.VISIBLE

            itemView.findViewById<TextView>(R.id.tvAssociateName).text = scheduleDay.associate?.displayName
            itemView.findViewById<TextView>(R.id.tvObjectLabel).text = scheduleDay.viewLAbel

            // set schedule summary
            if (scheduleDay.scheduleInnerList.isNotEmpty())
                // Only the first inner entry is used as the summary; type 2 later hides it and
                // lists every entry instead.
                itemView.findViewById<TextView>(R.id.tvObjectLabelSummary).text = scheduleDay.scheduleInnerList[0]
            else
                itemView.findViewById<TextView>(R.id.tvObjectLabelSummary).text = ""


            // display striped background for view types 1, 2, 3, 6 and 7
            if (scheduleDay.viewType == 1 || scheduleDay.viewType == 2 || scheduleDay.viewType == 3
                    || scheduleDay.viewType == 6 || scheduleDay.viewType == 7) {
                // Striped types get grey label text; the else branch restores black text and the
                // ripple background a recycled holder may have lost.
                itemView.findViewById<TextView>(R.id.tvObjectLabel).run {
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.text_grey))
                }
                itemView.findViewById<LinearLayout>(R.id.llViewObject).background = background
            } else {
                itemView.findViewById<TextView>(R.id.tvObjectLabel).run {
                    setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
                }
                itemView.findViewById<LinearLayout>(R.id.llViewObject).background = ContextCompat.getDrawable(itemView.context, R.drawable.ripple_effect)
            }

            // hide inner schedule list and show schedule summary by default
            itemView.findViewById<LinearLayout>(R.id.llDynamicList).run {
                // Reset to list-hidden, summary-shown here because a holder previously bound as
                // type 2 would otherwise keep its expanded list.
                visibility = View.GONE
            }

            itemView.findViewById<TextView>(R.id.tvObjectLabelSummary).run {
                visibility = View.VISIBLE
            }

            // display view based on view type
            when (scheduleDay.viewType) {
                // Type 0 keeps the model's label, gets a green indicator and attaches a
                // DayClickListener built from onItemClick and the position at bind time.
                0 -> {
                    itemView.findViewById<View>(R.id.vTypeColor).run {
                        setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.green))
                    }

                    // add click listener to view schedule details for perticular day of associate.
                    itemView.findViewById<LinearLayout>(R.id.llViewObject).setOnClickListener(DayClickListener(onItemClick, position))
                }
                // Types 6 and 7 keep the model's own label; e.g. a type 6 row after a type 2 row
                // gets red, after a type 0 row green, and at position 0 or after any other type
                // divider grey.
                6, 7 -> {
                    // color the type indicator based on the previous item's view type
                    if (position < 1) {
                        itemView.findViewById<View>(R.id.vTypeColor).run {
                            setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.divider_grey))
                        }
                    } else {
                        when (viewModelList[position - 1].viewType) {
                            0 -> {
                                itemView.findViewById<View>(R.id.vTypeColor).run {
                                    setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.green))
                                }
                            }
                            2, 3 -> {
                                itemView.findViewById<View>(R.id.vTypeColor).run {
                                    setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.red))
                                }
                            }
                            else -> {
                                itemView.findViewById<View>(R.id.vTypeColor).run {
                                    setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.divider_grey))
                                }
                            }
                        }
                    }
                }
                // Type 2 replaces the model label with a fixed string resource and expands every
                // inner entry into its own text row.
                2 -> {
                    itemView.findViewById<TextView>(R.id.tvObjectLabel).run {
                        text = itemView.context.resources.getString(R.string.R_1000000002127)
                    }
                    itemView.findViewById<View>(R.id.vTypeColor).run {
                        setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.red))
                    }

                    // clear entries from an earlier bind of this holder
                    itemView.findViewById<LinearLayout>(R.id.llDynamicList).removeAllViews()

                    // add inner schedule entries to the dynamic list
                    for (innerDay in scheduleDay.scheduleInnerList) {
                        // Each entry becomes a full-width TextView with 5 dp top and bottom
                        // padding, keeping its own start and end padding.
                        itemView.findViewById<LinearLayout>(R.id.llDynamicList).addView(TextView(itemView.context).apply {
                            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            setPadding(paddingStart, DimensionUtils.dpToPx(5), paddingEnd, DimensionUtils.dpToPx(5))
                            text = innerDay
                        })
                    }

                    //display added entries
                    itemView.findViewById<LinearLayout>(R.id.llDynamicList).run {
                        visibility = View.VISIBLE
                    }

                    // The summary is hidden because the expanded list already includes the first
                    // entry.
                    itemView.findViewById<TextView>(R.id.tvObjectLabelSummary).run {
                        visibility = View.GONE
                    }
                }
                // Type 3 shows a fixed label and a red indicator but keeps the one-line summary.
                3 -> {
                    itemView.findViewById<TextView>(R.id.tvObjectLabel).run {
                        text = itemView.context.resources.getString(R.string.R_1000000002125)
                    }
                    itemView.findViewById<View>(R.id.vTypeColor).run {
                        setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.red))
                    }
                }
                else -> {
                    // Type 1 and any other type not matched above fall here, with a fixed label
                    // and the toolbar divider color.
                    itemView.findViewById<TextView>(R.id.tvObjectLabel).run {
                        text = itemView.context.resources.getString(R.string.R_1000000002096)
                    }
                    itemView.findViewById<View>(R.id.vTypeColor).run {
                        setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.toolbarDividerColor))
                    }
                }
            }

            // display associate name, image and divider for first schedule(day) and schedule corresponding to other associate
            if (showAssociateDetails) {
                // All three header views are made visible explicitly since a recycled holder may
                // have had them hidden.
                itemView.findViewById<View>(R.id.vAssociateDivider).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ivProfileImage).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvAssociateName).visibility = View.VISIBLE

                val associateProfilePicURL = scheduleDay.associate?.profileImageURL
                // set profile picture for associate
                if (associateProfilePicURL.isNullOrEmpty()) {
                    // load default profile image
                    itemView.findViewById<ImageView>(R.id.ivProfileImage).run {
                        // With an empty picture URL, a stock image is chosen from genderCd "M" or
                        // "F"; any other value clears the image and a pending load is cancelled.
                        Glide.with(context).clear(this)
                        // The stock images are shown without view-bound adjustment.
                        adjustViewBounds = false
                        if ("M" == scheduleDay.associate?.genderCd)
                            setImageResource(R.drawable.ess_default_profile_male)
                        else if ("F" == scheduleDay.associate?.genderCd)
                            setImageResource(R.drawable.ess_default_profile_female)
                        else
                            setImageDrawable(null)
                    }
                } else {
                    // The request URL joins the configured base URL with the stored path minus its
                    // first character, e.g. "/img/1.png" becomes base URL plus "img/1.png".
                    val apiRootPath = NetworkConfig.getInstance().baseUrl
                    val imageURLPath = associateProfilePicURL.substring(1)
                    val glideUrl = AppUtils.buildImageRequest(apiRootPath + imageURLPath)
                    // Glide is bound to the context passed in by the adapter, not the item view's
                    // context.
                    val glideRequestBuilder = Glide.with(context).asBitmap().load(glideUrl)
                    glideRequestBuilder.dontAnimate()
                    // Disk caching keeps the decoded resource, and the memory cache stays enabled.
                    glideRequestBuilder.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    glideRequestBuilder.skipMemoryCache(false)
                    // The loaded bitmap goes to a ProfileImageTarget given this holder, the
                    // context and the profile image view.
                    glideRequestBuilder.into(ProfileImageTarget(this, context, itemView.findViewById(R.id.ivProfileImage)))
                }
            } else {
                // Rows that continue the previous row's associate hide the header so one header
                // spans that associate's group.
                itemView.findViewById<View>(R.id.vAssociateDivider).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.ivProfileImage).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvAssociateName).visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * The tag is the class's simple name wrapped in dollar signs; the backslash escapes the
         * dollar in the Kotlin string.
         */
        private val logTag = "\$" + StoreScheduleAdapter3::class.java.simpleName + "\$"
    }
}

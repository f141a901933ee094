/*
 * Shows a list of ESSRawPunches as RecyclerView rows, one row per punch. When the adapter is
 * built, it loads a map from transaction type id to description out of GlobalPreferences. When a
 * row is bound, that map sets the row's icon and title, the punch time is formatted, and a spacer
 * and an alert icon are shown or hidden. A row click passes through the view holder to the
 * listener, which must be a TimecardRawPunchesFragment, along with the row position and its punch.
 */
package ess.timecard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.util.collections.CollectionUtils2
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.timecard.model.ESSRawPunches
import com.reflexisinc.reflexisess43.R
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import app.timecard.ui.TimecardRawPunchesFragment
import java.util.Locale

class RawPunchesAdapter(
    private val rawPunches: List<ESSRawPunches>,
    private val context: Context,
    private val listener: RawPunchesListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Log tag is the simple class name wrapped in dollar signs, used when a bind fails.
         */
        private val TAG = "\$" + RawPunchesAdapter::class.java.simpleName + "\$"
    }

    /**
     * Keys are transaction type ids as strings. When the preference is missing, the map falls back
     * to an empty one, so no row gets a title or icon from it.
     */
    private var txnTypeDescMap: Map<String, String> = mutableMapOf()

    init {
        txnTypeDescMap = GlobalPreferences.getInstance()
            .getObject(
                TxnTypeDescMapToken().type,
                "TC_TRANSACTION_TYPE_DESC_MAP"
            )
                ?: mutableMapOf()
    }

    interface RawPunchesListener

    override fun getItemCount(): Int {
        return rawPunches.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rawPunchViewHolder = holder as RawPunchViewHolder

        // The spacer is shown on a row only when the next row's punchDate differs, so it marks the
        // last punch of each date. For dates A, A, B, only position 1 shows it. The final row
        // never does, because i equals size there.
        var showHeader = false
        val currentDate = rawPunches[position]?.punchDate
        var i = position + 1
        if (i < rawPunches.size) {
            if (rawPunches[i].punchDate != currentDate) {
                showHeader = true
            }
        }

        val punches = rawPunches[position]

        try {
            // Visibility is set in both branches because recycled rows would otherwise keep the
            // previous row's spacer state.
            if (showHeader) {
                rawPunchViewHolder.itemView.findViewById<View>(ViewIds.vHeaderSpace).visibility =
                    View.VISIBLE
            } else {
                rawPunchViewHolder.itemView.findViewById<View>(ViewIds.vHeaderSpace).visibility =
                    View.GONE
            }

            val timeTv = rawPunchViewHolder.itemView.findViewById<TextView>(ViewIds.rawPunchTimeTv)
            // punchTime's string form is parsed as a 14-digit yyyyMMddHHmmss value and reformatted
            // with the time-only pattern, then lowercased in the default locale.
            var date = punches.punchTime.toString()
            date = DateUtils.formatDate(
                date, "yyyyMMddHHmmss", DatePatterns.ACCESSOR.timeOnly
            )
            timeTv.text = date.lowercase(Locale.getDefault())

            // When the id has no entry in the map, the icon and title are left as the view already
            // holds them.
            if (txnTypeDescMap.containsKey(punches.txnTypeId.toString())) {
                var title: String = txnTypeDescMap[punches.txnTypeId.toString()].toString()

                //set icons
                when (title) {
                    "On Schedule" -> {
                        rawPunchViewHolder.itemView.findViewById<ImageView>(ViewIds.rawPunchImage)
                            .setImageResource(R.drawable.ic_on_schedule_emp)
                    }
                    "Clock Out" -> {
                        rawPunchViewHolder.itemView.findViewById<ImageView>(ViewIds.rawPunchImage)
                            .setImageResource(R.drawable.ic_shift_end)

                    }
                    "Clock In" -> {
                        rawPunchViewHolder.itemView.findViewById<ImageView>(ViewIds.rawPunchImage)
                            .setImageResource(R.drawable.ic_shift_start)
                    }
                    "Meal Start" -> {
                        rawPunchViewHolder.itemView.findViewById<ImageView>(ViewIds.rawPunchImage)
                            .setImageResource(R.drawable.ic_meal_break_start)
                    }
                    "Meal End" -> {
                        rawPunchViewHolder.itemView.findViewById<ImageView>(ViewIds.rawPunchImage)
                            .setImageResource(R.drawable.ic_meal_break_end)
                    }
                    "Break End" -> {
                        rawPunchViewHolder.itemView.findViewById<ImageView>(ViewIds.rawPunchImage)
                            .setImageResource(R.drawable.ic_break_end)
                    }
                    "Break Start" -> {
                        rawPunchViewHolder.itemView.findViewById<ImageView>(ViewIds.rawPunchImage)
                            .setImageResource(R.drawable.ic_break_start)
                    }
                    "Labor Transfer" -> {
                        rawPunchViewHolder.itemView.findViewById<ImageView>(ViewIds.rawPunchImage)
                            .setImageResource(R.drawable.ic_borrowed_emp)
                    }
                    else -> {

                    }

                }

                // set title
                title = if (title == "Clock In") {
                    context.getString(R.string.R_1000000002469)
                } else if (title == "Clock Out") {
                    context.getString(R.string.R_1000000002307)
                } else {
                    title
                }
                rawPunchViewHolder.itemView.findViewById<TextView>(ViewIds.rawPunchTitleTv).text = title
            }

            // show alert image
            if (!CollectionUtils2.isEmpty(punches.unAcceptedPunches)) {
                rawPunchViewHolder.itemView.findViewById<ImageView>(ViewIds.rawPunchAlertImage).visibility =
                    View.VISIBLE
                rawPunchViewHolder.itemView.findViewById<ImageView>(ViewIds.rawPunchAlertImage)
                    .setImageResource(R.drawable.ic_alert_red)
            } else {
                rawPunchViewHolder.itemView.findViewById<ImageView>(ViewIds.rawPunchAlertImage).visibility =
                    View.INVISIBLE
            }
        } catch (e: Exception) {
            // Any exception while binding is logged, and the row stays bound only up to the step
            // that failed.
            AppLogger.error(TAG, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        return RawPunchViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.raw_punches_list_item,
                parent,
                false
            )
        )
    }

    inner class RawPunchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition is read at click time, so it reflects the row's current place in the
            // adapter.
            val punchPosition = this@RawPunchViewHolder.adapterPosition
            val data = rawPunches[this@RawPunchViewHolder.adapterPosition]
            (listener as TimecardRawPunchesFragment).openPunchDetails(punchPosition, data)
        }
    }
}

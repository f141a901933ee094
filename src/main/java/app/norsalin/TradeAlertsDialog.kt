/*
 * Shows a list of trade alert strings in a popup with positive, negative and corner buttons, and
 * keeps a result callback that the static getCallback hands out. Each call to refresh builds the
 * whole content again: titles, button texts, an inflated layout whose RecyclerView lists the
 * alerts, and click listeners tagged 0, 1 and 2 for the three buttons.
 */
package app.norsalin

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.popup.note.BasePopupDialog
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import unnamed.SettingsDialogClickListener

class TradeAlertsDialog(context: Context, val alerts: MutableList<String>, val callback: ResultCallback<Boolean>): BasePopupDialog(context) {

    override fun refresh() {
        // The base refresh runs first, before the title, button and content views below are set.
        super.refresh()

        findViewById<TextView>(ViewIds.tvDialogTitleBold).text = context.getText(R.string.R_1000000002834)
        setDialogTitle(" - ${context.getString(R.string.R_1000000002794)}")

        val view = LayoutInflater.from(context).inflate(R.layout.norsalin_shift_alerts_dialog, null, false)

        positiveText = context.getString(R.string.R_1000000002108)
        negativeText = context.getString(R.string.R_1000000002591)
        isCornerVisible = true

        // The layout manager and the adapter go on the same RecyclerView; the adapter holds the
        // alerts list itself, so later changes to that list show only after the adapter is
        // notified.
        with(view.findViewById<RecyclerView>(ViewIds.alertsRecycler)) {
            layoutManager = LinearLayoutManager(context)
        }
        with(view.findViewById<RecyclerView>(ViewIds.alertsRecycler)) {
            adapter = AlertsAdapter(alerts)
        }

        addContent(view)

        findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener(SettingsDialogClickListener(0, this))
        findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener(SettingsDialogClickListener(1, this))
        findViewById<ImageView>(ViewIds.ivCorner).setOnClickListener(SettingsDialogClickListener(2, this))
    }

    companion object {

        /**
         * This is exposed as a static Java method so that code outside Kotlin can read a dialog's
         * callback.
         */
        @JvmStatic
        fun getCallback(l: TradeAlertsDialog): ResultCallback<Boolean> = l.callback
    }

    class AlertsAdapter(val items: MutableList<String>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            view.findViewById<TextView>(ViewIds.textTV).text = items[position]
            // Every row hides its divider, so the alerts appear as plain stacked text.
            view.findViewById<View>(ViewIds.divider).visibility = View.GONE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_string_item, null, false)

            return CoverViewHolder(parent, view)
        }

    }

}

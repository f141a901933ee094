/*
 * Popup that lists store messages and device messages in two RecyclerViews. onCreate sets dynamic
 * sizing, the title and the positive button text, hides the corner, and gives the positive button
 * a DismissClickListener built on this dialog. refresh inflates the content layout, adds it to the
 * popup and binds a MessageAdapter to each list. A null or empty list hides its whole section
 * instead.
 */
package app.ess.clock

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.messages.adapter.MessageAdapter
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.util.collections.CollectionUtils2
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.reflexisinc.reflexisess43.R

class StoreMessageDialog : BasePopupDialog {
    /**
     * Both lists may be null, and refresh treats null the same as empty.
     */
    private val storeMessages: List<String>?
    private val deviceMessages: List<String>?

    constructor(context: Context, storeMessages: List<String>?, deviceMessages: List<String>?) : super(context) {
        this.storeMessages = storeMessages
        this.deviceMessages = deviceMessages
    }

    override fun refresh() {
        try {
            super.refresh()
            // The view is inflated against the dialog container for its layout params but not
            // attached, since addContent adds it.
            val view = LayoutInflater.from(context).inflate(R.layout.rtc_store_device_message_popup, findViewById<LinearLayout>(ViewIds.llDialogContainer), false)
            addContent(view)
            // Layout managers are set on both lists even when a section ends up hidden.
            findViewById<RecyclerView>(ViewIds.rvStoreMessages).layoutManager = LinearLayoutManager(context)
            findViewById<RecyclerView>(ViewIds.rvDeviceMessages).layoutManager = LinearLayoutManager(context)
            if (!CollectionUtils2.isEmpty(storeMessages)) {
                findViewById<RecyclerView>(ViewIds.rvStoreMessages).adapter = MessageAdapter(context, storeMessages!!)
            } else {
                findViewById<LinearLayout>(ViewIds.llStoreMessages)?.visibility = View.GONE
            }
            if (!CollectionUtils2.isEmpty(deviceMessages)) {
                findViewById<RecyclerView>(ViewIds.rvDeviceMessages).adapter = MessageAdapter(context, deviceMessages!!)
            } else {
                findViewById<LinearLayout>(ViewIds.llDeviceMessages)?.visibility = View.GONE
            }
        } catch (e: Exception) {
            AppLogger.error(LOG_TAG, e)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSize(PopupSize.DYNAMIC)
        setDialogTitle(context.getString(R.string.R_1000000001488))
        setPositiveText(context.getString(R.string.R_1000000002070))
        setCornerVisible(false)
        findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener(DismissClickListener(this))
    }

    companion object {
        private val LOG_TAG = StringUtils.buildTag(StoreMessageDialog::class.java, StringUtils.newBuilder("$"), "$")
    }
}

/*
 * Popup dialog that fills an editable text field according to mode. Mode 1 shows the app log file
 * full screen and scrolls to its end. Mode 2 shows the stored RWS and kernel session ids in a
 * fixed-size popup. Any other mode leaves the text as laid out. refresh inflates setting_dialog
 * into the base container and colours the title bar and title from the theme. The cancel text and
 * the corner icon both get a SettingDialogClickListener, with 0 and 1 as its first argument.
 */
package app.ess.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import app.log.AppLogger
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.config.App
import app.config.NetworkConfig
import app.ui.common.ThemeManager
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import unnamed.SettingDialogClickListener
import java.io.File
import java.util.Objects

class SettingDialog(
    context: Context,
    title: String,
    mode: Int,
) : BasePopupDialog(context) {

    private var title = ""
    private val networkConfig = NetworkConfig.getInstance()
    /**
     * Holds the constructor's context and is set in init. The theme colour lookups in refresh
     * assert it non-null.
     */
    private var dialogContext: Context?
    private var mode: Int

    override fun refresh() {
        super.refresh()
        val inflaterService = LayoutInflater.from(
            context
        )
        // Passing false keeps the view unattached while the container still supplies its layout
        // params. It is attached only through addContent.
        val rootView: View? = inflaterService?.inflate(
                R.layout.setting_dialog, findViewById<LinearLayout>(
                    ViewIds.llDialogContainer
                ), false)
        findViewById<RelativeLayout>(ViewIds.rlBaseTitleBar)?.setBackgroundColor(ThemeManager
            .getThemeAttrColor(dialogContext!!, R.attr.colorPrimary))
        findViewById<TextView>(ViewIds.tvDialogTitle)?.setTextColor(ThemeManager
            .getThemeAttrColor(
                dialogContext!!,
                com.google.android.material.R.attr.colorOnPrimary
            ))
        addContent(rootView!!)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCornerVisible(true)
        setDialogTitle(this.title)
        setCornerVisible(false)
        setMandatory(false)
        if (mode == 1) {
            setSize(
                PopupSize.FULL_SCREEN
            )
            var logFile: File? = null
            if (App.getContext().externalCacheDir != null) {
                // The log path is the external cache directory joined with the file name from
                // AppLogger.
                logFile = File(
                    Objects.requireNonNull(
                        App.getContext().externalCacheDir
                    )
                        .toString() + File.separator + AppLogger.getLogFileName()
                )
            }
            // No external cache, or no log written yet, shows an empty log.
            val data = if (logFile != null && logFile.exists()) logFile.readBytes() else ByteArray(0)
            // Posted to run after onCreate returns, once the text set below has been laid out.
            // Calling fullScroll directly here would scroll the old, still empty content.
            findViewById<ScrollView>(ViewIds.logsScrollView).post(
                LogsScrollRunnable(this)
            )
            // The whole log file is held in memory. Kotlin's String(ByteArray) decodes it as
            // UTF-8.
            findViewById<EditText>(ViewIds.settingDescTv).setText(
                String(
                    data
                )
            )
        } else if (mode == 2) {
            setSize(
                PopupSize.FIXED
            )
            val apiJSessionId = networkConfig.jsessionId
            // A missing kernel id reads as an empty string.
            val kernelJSessionId = networkConfig.getString("KERNEL_JSESSIONID", "")

            // With ids A and B, the text reads "RWS jsessionid:", A, a blank line, "Kernel
            // jsessionid:", then B. Each of these is on its own line.
            findViewById<EditText>(ViewIds.settingDescTv)
                .setText(
                    "RWS jsessionid:\n$apiJSessionId \n\nKernel jsessionid:\n$kernelJSessionId"
                )
        }
        findViewById<TextView>(ViewIds.tvDialogCancel)
            .setOnClickListener(
                SettingDialogClickListener(0, this)
            )
        findViewById<ImageView>(ViewIds.ivCorner)
            .setOnClickListener(
                SettingDialogClickListener(1, this)
            )
    }

    /**
     * init runs after the property initialisers above, so these assignments replace the empty
     * title default.
     */
    init {
        this.title = title
        this.dialogContext = context
        this.mode = mode
    }
}

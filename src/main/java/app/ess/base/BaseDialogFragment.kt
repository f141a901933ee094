/*
 * Subclasses supply only createContentView, and onCreateView passes straight through to it.
 * getContext, the progress calls and showMessage all read the lateinit context1. Calling any of
 * them before onAttach throws UninitializedPropertyAccessException. Progress calls are forwarded
 * to the context when it is a ServiceCallHandler and skipped silently otherwise, so the host
 * activity owns the one progress dialog.
 */
package app.ess.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.TimedDialog
import app.log.AppLogger
import app.util.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler

/**
 * Bottom sheet whose content comes from createContentView. Service calls made from it show the
 * progress dialog of the activity that hosts it.
 */
abstract class BaseDialogFragment : BottomSheetDialogFragment(), ServiceCallHandler {

    /**
     * Set in onAttach and kept after the sheet is dismissed, so replies that arrive later still
     * have the activity to show their dialogs on.
     */
    lateinit var context1: Context

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView(inflater, container, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context1 = context
    }

    override fun getContext(): Context {
        // Overrides the fragment's nullable getContext with a non-null result, which throws
        // instead of returning null before onAttach.
        return context1
    }

    /**
     * The safe cast makes a host that is not a ServiceCallHandler a no-op rather than a crash.
     */
    override fun startProgressBar() {
        (context1 as? ServiceCallHandler)?.startProgressBar()
    }

    /**
     * Same forwarding as startProgressBar, so a start and a stop reach the same host dialog.
     */
    override fun stopProgressBar() {
        (context1 as? ServiceCallHandler)?.stopProgressBar()
    }

    /**
     * A true flag shows the success icon and title, false the error ones; the button only closes
     * the message.
     */
    fun showMessage(flag: Boolean, message: String) {
        try {
            // The dialog is built on the stored context rather than on the sheet, so it can still
            // be shown after the sheet closes.
            val dialog = TimedDialog(context1)
            if (flag) {
                dialog.type = 0
                dialog.title = context1.getString(R.string.R_1000000002071)
            } else {
                dialog.type = 1
                dialog.title = context1.getString(R.string.R_1000000002072)
            }
            dialog.message = message
            dialog.setRightText(context1.getString(R.string.R_1000000002070))
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    companion object {
        val TAG = StringUtils.buildTag(BaseDialogFragment::class.java, StringUtils.newBuilder("$"), "$")
    }
}

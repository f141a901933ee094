/*
 * Base fragment that shows a blocking, untitled progress dialog and simple message dialogs, using
 * the context captured in onAttach. startProgressBar builds one Dialog on first use and reuses it,
 * stopProgressBar dismisses it and drops the reference, and onDestroy calls stopProgressBar so no
 * dialog outlives the fragment. Exceptions in these steps are logged, not thrown.
 */
package app.ess.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog.TimedDialog
import app.log.AppLogger
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import app.util.StringUtils

open class ProgressFragment : Fragment(), ServiceCallHandler {

    /**
     * Set in onAttach; reading it earlier throws, which startProgressBar's catch turns into a log
     * entry.
     */
    lateinit var context1: Context

    /**
     * Null until the first startProgressBar call, and null again after a showing dialog is
     * dismissed.
     */
    var progressDialog: Dialog? = null

    override fun startProgressBar() {
        try {
            // The dialog is built once and reused until it is dismissed
            if (progressDialog == null) {
                progressDialog = Dialog(context1)
                progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                progressDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Removes the dimming so the screen behind stays visible around the transparent
                // layout.
                progressDialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                progressDialog!!.setContentView(R.layout.progress_dialog)
                // Back presses cannot close it; within this class only stopProgressBar dismisses
                // it.
                progressDialog!!.setCancelable(false)
            }
            if (!progressDialog!!.isShowing)
                progressDialog!!.show()
        } catch (e: Exception) {
            AppLogger.error(logTag, e)
        }

    }

    /**
     * Returns the context stored by onAttach, so showMessage's context!! depends on the fragment
     * having been attached.
     */
    override fun getContext(): Context {
        return context1
    }

    override fun onAttach(context: Context) {
        try {
            super.onAttach(context)
            this.context1 = context
            if (context is FragmentActivity) {
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, e)
        }

    }

    override fun onDestroy() {
        try {
            stopProgressBar()
            super.onDestroy()
        } catch (e: Exception) {
            AppLogger.error(logTag, e)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun stopProgressBar() {
        try {
            if (progressDialog == null) return
            // If the dialog exists but is not showing, the reference is kept and the next
            // startProgressBar reuses it.
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
                progressDialog = null
            }
        } catch (e: Exception) {
            AppLogger.error(logTag, e)
        }

    }

    fun showMessage(flag: Boolean, message: String) {
        val dialog: TimedDialog?
        dialog = TimedDialog(context!!)
        // true gives type 0 with one title string, false gives type 1 with another; both get the
        // same right-button text and a listener that does nothing more.
        if (flag) {
            dialog.type = 0
            dialog.title = resources.getString(R.string.R_1000000002071)
        } else {
            dialog.type = 1
            dialog.title = resources.getString(R.string.R_1000000002072)
        }
        dialog.message = message
        dialog.setRightText(resources.getString(R.string.R_1000000002070))
        dialog.setRightListener { _, _ -> }
        dialog.show()

    }

    companion object {
        val logTag = StringUtils.buildTag(ProgressFragment::class.java, StringUtils.newBuilder("$"), "$")
    }
}

/*
 * Every subclass activity gets its base context wrapped before creation and shares one lazily
 * built, non-cancellable progress dialog. startProgressBar builds the dialog only when none
 * exists, and shows it only if it is hidden and the activity is not finishing. stopProgressBar
 * dismisses the dialog and forgets it, so the next start builds a fresh one. onDestroy stops it,
 * so no progress dialog outlives the activity. showMessage builds a new dialog on each call, and
 * failures in all three paths are logged rather than thrown.
 */
package app.ess.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.dialog.TimedDialog
import app.log.AppLogger
import app.util.StringUtils
import com.reflexisinc.reflexisess43.R
import dev.b3nedikt.restring.Restring
import ess.commons.callback.ServiceCallHandler
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * Base of the app's activities: strings replaced at run time (Restring, applied to inflated views
 * through ViewPump), and one shared progress dialog for service calls.
 */
open class BaseActivity : AppCompatActivity(), ServiceCallHandler {

    /**
     * Null before the first start and after every stop.
     */
    var progressDialog: Dialog? = null

    override fun attachBaseContext(newBase: Context) {
        // ViewPump wraps the context that Restring returns, so both apply to everything this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(Restring.wrapContext(newBase)))
    }

    override fun startProgressBar() {
        try {
            if (progressDialog == null) {
                progressDialog = Dialog(this)
                progressDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                progressDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                progressDialog!!.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                progressDialog!!.setContentView(R.layout.progress_dialog)
                progressDialog!!.setCancelable(false)
            }
            // A finishing activity gets no dialog, since its window may already be going away.
            if (!progressDialog!!.isShowing && !isFinishing)
                progressDialog!!.show()
        } catch (e: Exception) {
            // Failures are logged and swallowed, so a progress problem never reaches the service
            // call that asked for it.
            AppLogger.error(TAG, e)
        }
    }

    override fun stopProgressBar() {
        try {
            if (progressDialog?.isShowing == true) {
                progressDialog!!.dismiss()
            }
            // Cleared even when the dialog was not showing, so startProgressBar always builds anew
            // afterwards.
            progressDialog = null
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Answers ServiceCallHandler with the activity itself, so callers get a context that can host
     * dialogs.
     */
    override fun getContext(): Context {
        return this
    }

    /**
     * A true flag shows the success title (type 0), false the error title (type 1); the button
     * only closes the message.
     */
    fun showMessage(flag: Boolean, message: String) {
        try {
            val dialog = TimedDialog(this)
            dialog.type = if (flag) 0 else 1
            dialog.title = getString(if (flag) R.string.R_1000000002071 else R.string.R_1000000002072)
            dialog.message = message
            dialog.setRightText(getString(R.string.R_1000000002070))
            // The listener receives the dialog and dismisses it; the second argument is ignored.
            dialog.setRightListener { d, _ -> d.dismiss() }
            dialog.show()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    override fun onDestroy() {
        // Stopping before super.onDestroy dismisses the dialog while the activity's window still
        // exists.
        stopProgressBar()
        super.onDestroy()
    }

    companion object {
        val TAG = StringUtils.buildTag(BaseActivity::class.java, StringUtils.newBuilder("$"), "$")
    }
}

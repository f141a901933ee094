/*
 * Shows the splash layout and leaves the launch decision to LoginPresenter. The activity acts as
 * the presenter's LoginView: it gives itself as activityView, a fresh SessionUpdateTask through
 * loginTask, and its progress bar through showProgress and hideProgress. Results from screens the
 * presenter opens come back through onActivityResult and are passed on to it. The presenter is
 * also told about teardown before the base class is. Other screens can use the companion functions
 * to restart this flow in a fresh task.
 */
package com.valmeza.android.rws.ess.startup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.ess.base.BaseActivity
import app.module.SessionUpdateTask

import com.reflexisinc.reflexisess43.R
import com.valmeza.android.account.managers.derivative.LoginTaskInterface
import com.valmeza.android.account.managers.derivative.LoginView
import com.valmeza.android.account.managers.presenters.LoginPresenter

/***
 *
 * @desc Launcher: hosts LoginPresenter, which decides between settings, registration, web login
 * and the landing screen.
 *
 */
class ESSSplashScreenActivity : BaseActivity(), LoginView {

    /**
     * Set once in onCreate. Every later callback reaches it with ?., so it does nothing while it
     * is null.
     */
    private var presenter: LoginPresenter? = null

    override val activityView: Activity
        get() = this

    // A new task each time: an AsyncTask runs only once.
    override val loginTask: LoginTaskInterface
        get() = SessionUpdateTask(this)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash_screen)

        presenter = LoginPresenter(this)
        // Runs only after the layout is set and the field is assigned, because the presenter calls
        // back into this activity (showProgress, loginTask). 1792 is passed through unchanged.
        presenter!!.initiateLogin(1792)

    }

    override fun showProgress() {
        startProgressBar()
    }

    override fun hideProgress() {
        stopProgressBar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after the base class handles it, so the presenter sees the results of the
        // screens it started.
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The presenter is released before the base teardown, while the activity is still whole.
        presenter?.onDestroy()
        super.onDestroy()
    }

    companion object {

        /**
         * Starts the launcher again in a new task and closes the given screen.
         */
        @JvmStatic
        fun relaunch(activity: Activity) {
            navigateToLogin(activity)
            activity.finish()
        }

        /**
         * Starts the launcher in a new task, clearing the screens above it.
         */
        @JvmStatic
        fun navigateToLogin(context: Context) {
            val intent = Intent(context, ESSSplashScreenActivity::class.java)
            // NEW_TASK lets a plain Context start the activity. CLEAR_TASK removes every screen
            // already in that task, so Back cannot return to them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }

        @JvmStatic
        fun getAppName(activity: Activity): String {
            // Label of the manifest's application entry, resolved through the package manager.
            return activity.applicationInfo.loadLabel(activity.packageManager).toString()
        }
    }
}

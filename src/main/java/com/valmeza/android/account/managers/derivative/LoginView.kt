/*
 * Two read-only properties and two argument-less calls; the screen alone decides how progress is
 * shown and hidden.
 */
package com.valmeza.android.account.managers.derivative

import android.app.Activity

/**
 * The screen that hosts LoginPresenter: gives it the activity, shows progress and supplies the
 * task that runs once login succeeds.
 */
interface LoginView {
    val activityView: Activity

    val loginTask: LoginTaskInterface

    fun showProgress()

    fun hideProgress()
}

/*
 * setValidateResp returns the task itself, so setting the response and calling executeOnExecutor
 * can be chained.
 */
package com.valmeza.android.account.managers.derivative

import com.valmeza.android.account.managers.models.login.ValidateResp

/**
 * The task LoginPresenter runs with the login response once access is granted.
 */
interface LoginTaskInterface {
    fun setValidateResp(resp: ValidateResp?): LoginTaskInterface

    fun executeOnExecutor(vararg params: String?)
}

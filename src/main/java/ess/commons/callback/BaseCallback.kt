/*
 * Base for Retrofit callbacks with an overridable status check that accepts only HTTP 200 and 201.
 */
package ess.commons.callback

import retrofit2.Callback
import retrofit2.Response

abstract class BaseCallback<T> : Callback<T> {
    /**
     * Other 2xx codes, such as 204, return false unless a subclass overrides this.
     */
    open fun checkHttpResponseCode(response: Response<T>): Boolean {
        val code: Int = response.code()
        return code == 200 || code == 201
    }

    companion object {
        private val TAG: String =
            "\$" + BaseCallback::class.java.simpleName + "\$"
    }
}

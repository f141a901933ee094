/*
 * Declares a Retrofit POST call that fetches accrual balances for a date passed as a path segment.
 */
package app.ess.api

import com.valmeza.android.rws.ess.model.ESSAccrualBalanceType
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface AccrualBalanceApi {

    @POST("controller/ess/associate/requests/accruals/{date}.json")
    fun getAccrualBalances(@Path("date") date: String): Call<List<ESSAccrualBalanceType>>

}

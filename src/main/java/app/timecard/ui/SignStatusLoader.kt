/*
 * Runs when the calendar range changes. It reads the cached associate details, takes the month and
 * year from the range's majority month, and builds a signing-status request for that person and
 * month. The request is then handed to TimecardFragment.bindSignStatus.
 */
package app.timecard.ui

import app.ess.api.TimecardApi
import app.cache.GlobalPreferences
import app.network.ApiClient
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import java.util.Calendar
import java.util.Date

class SignStatusLoader(private val calendar: TimecardFragment) :
    (Date?, Date?, Date?, Boolean?) -> Unit {

    override fun invoke(start: Date?, end: Date?, majorityMonth: Date?, time: Boolean?) {
        // The cast allows null; a null result turns the person id into the string "null" through
        // toString on a null receiver.
        val pObj = GlobalPreferences.getInstance().getObject(
            AssociateDetailsTypeCopy().type,
            "ASSOCIATE_BASIC_DETAIL"
        ) as ESSAssociateBasicDetails?

        // Calculate month and year from the majority month of the displayed range
        val cal = Calendar.getInstance()
        // Only majorityMonth is read; start, end and time are ignored, and a null majorityMonth
        // throws here.
        cal.time = majorityMonth!!
        // Calendar.MONTH is zero-based, so a date in March sends 2 together with its year.
        val monthValue = cal.get(Calendar.MONTH)
        val yearValue = cal.get(Calendar.YEAR)

        val call = ApiClient.createService(TimecardApi::class.java).getSigningStatusForMonth(
            pObj?.personId.toString(),
            monthValue,
            yearValue
        )
        // The request is only built here; bindSignStatus receives it along with the fragment.
        TimecardFragment.bindSignStatus(calendar, call)
    }
}

/*
 * A four-argument function object whose invoke does nothing.
 */
package app.norsalin

import java.util.Date

object DateValidationLambda : (Date?, Date?, Date?, Boolean?) -> Unit {
    override fun invoke(firstDate: Date?, secondDate: Date?, majorityMonth: Date?, flag: Boolean?) {
    }
}

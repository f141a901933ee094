/*
 * Declares a class with no fields or methods, so it holds no data.
 */
package com.valmeza.android.rws.ess.timecard.model

class ESSPayCodeDetails {

}

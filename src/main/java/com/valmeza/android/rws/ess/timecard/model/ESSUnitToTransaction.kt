/*
 * Declares an empty type used as the list elements in the response's unit-to-transaction map.
 */
package com.valmeza.android.rws.ess.timecard.model

class ESSUnitToTransaction

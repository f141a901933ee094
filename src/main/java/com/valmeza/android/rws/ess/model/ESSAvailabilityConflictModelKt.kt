/*
 * Integer codes from 0 to 6 naming kinds of overlap between base, preferred and on-call
 * availability.
 */
package com.valmeza.android.rws.ess.model

//CONST for Conflict Analysis
const val BASE_BASE_OVERLAP = 0
const val BASE_IS_LESS_THAN_PREFERRED = 1
const val BASE_ON_CALL_OVERLAP = 2
const val PREFERRED_PREFERRED_OVERLAP = 3
const val PREFERRED_IS_GREATER_THAN_BASE = 4
const val ON_CALL_ON_CALL_OVERLAP = 5
const val ON_CALL_BASE_OVERLAP = 6

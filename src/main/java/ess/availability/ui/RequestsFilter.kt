/*
 * Serializable filter state for availability requests. It holds start and end date strings, which
 * the listeners write as yyyyMMdd, and three status toggles that default to shown.
 */
package ess.availability.ui

import java.io.Serializable

data class RequestsFilter(
        var startDate: String,
        var endDate: String,
        var showApproved: Boolean = true,
        var showDeclined: Boolean = true,
        var showPending: Boolean = true
) : Serializable

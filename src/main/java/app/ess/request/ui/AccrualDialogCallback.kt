package app.ess.request.ui

import app.request.adapter.RequestListAdapter

/**
 * Declares no members, so it relies only on defaults from OnRequestClickListener.
 */
internal class AccrualDialogCallback(private val fragment: MonthlyRequestsFragment) : RequestListAdapter.OnRequestClickListener

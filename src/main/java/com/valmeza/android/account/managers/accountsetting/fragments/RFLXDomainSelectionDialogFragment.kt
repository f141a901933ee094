/*
 * Builds a list dialog of the domain keys held by UrlUtils and passes the tapped one to the
 * listener. Without a listener a tap does nothing, and since the dialog cannot be cancelled it
 * stays open.
 */
package com.valmeza.android.account.managers.accountsetting.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.valmeza.android.account.managers.R
import com.valmeza.android.account.managers.urls.UrlUtils

/**
 * Lets the user pick one domain of the comma-separated domain list the registry (DAS) returned;
 * the choice goes to the listener, which dismisses the dialog.
 */
class RFLXDomainSelectionDialogFragment : DialogFragment() {

    /**
     * Kept only in this field and not in the fragment's arguments, so a recreated fragment has no
     * listener until setListener is called again.
     */
    private var listener: onDomainSelectListener? = null

    fun setListener(listener: onDomainSelectListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Splits on commas, trims each part and drops the empty ones: "a, ,b," gives ["a", "b"].
        // The tapped index then maps straight back into this same array.
        val domains = UrlUtils(requireContext()).domainKeyListFromDAS
            .split(",")
            .map { it.trim() }
            .filter { !TextUtils.isEmpty(it) }
            .toTypedArray()
        // A choice is needed to go on with the login, so the dialog stays until one is made.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.DOMAIN_KEY)
            .setItems(domains) { _, which -> listener?.onDomainSelected(domains[which]) }
            .create()
    }

    interface onDomainSelectListener {
        fun onDomainSelected(domain: String)
    }

    companion object {
        @JvmStatic
        fun newInstance(): RFLXDomainSelectionDialogFragment {
            return RFLXDomainSelectionDialogFragment()
        }
    }
}

/*
 * Asks the user for a product key in a dialog and passes any non-empty entry to a listener.
 * onCreateDialog inflates the layout, keeps the input field and the proceed button, and makes this
 * fragment their click handler. onClick then either hands over the text and dismisses, or puts an
 * error on the field. newInstance attaches only an empty bundle, so the caller must set the
 * listener directly before clicks arrive.
 */
package com.valmeza.android.account.managers.qrcodeproject.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds

import com.valmeza.android.account.managers.derivative.ResourceHandler

class ManualProductKeyDialogFragment : DialogFragment(), View.OnClickListener {

    private var productKeyText: EditText? = null
    private var proceedBtn: ImageView? = null
    private var mDialog: AlertDialog? = null
    var listner: onApplyClickListener? = null

    interface onApplyClickListener {
        fun onApplyClick(key: String)
    }

    companion object {

        @JvmStatic
        fun newInstance(): ManualProductKeyDialogFragment {
            val args = Bundle()

            val fragment = ManualProductKeyDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(view: View?) {
        if (view!!.id == ViewIds.proceed) {
            // Input made only of spaces passes this check and is sent on unchanged.
            if (!TextUtils.isEmpty(productKeyText?.text.toString())) {
                listner?.onApplyClick(productKeyText?.text.toString())
                dismiss()
            } else {
                productKeyText?.error = ResourceHandler.getStringValue(StringIds.ACCOUNT_ENTER_PRODUCT_KEY)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(LayoutIds.fragment_manual_product_key, null)
        productKeyText = view.findViewById<View>(ViewIds.productKeyText) as EditText?
        productKeyText?.hint = ResourceHandler.getStringValue(StringIds.ACCOUNT_ENTER_PRODUCT_KEY)
        proceedBtn = view.findViewById<View>(ViewIds.proceed) as ImageView?
        proceedBtn?.setOnClickListener(this)
        // The dialog is built on the host activity, which must be attached at this point. The
        // inflated view holds all of the input.
        mDialog = AlertDialog.Builder(activity!!)
                .setView(view)
                .setCancelable(true)
                .setPositiveButton("", null)
                .setNegativeButton("", null)
                .create()
        return  mDialog!!
    }
}

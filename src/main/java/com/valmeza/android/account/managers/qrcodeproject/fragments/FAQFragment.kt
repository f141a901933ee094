/*
 * Shows a fixed FAQ screen. onCreateView inflates the layout. onViewCreated then makes the back
 * button pop the activity's fragment back stack and fills the title from a string resource.
 */
package com.valmeza.android.account.managers.qrcodeproject.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds

import com.valmeza.android.account.managers.derivative.ResourceHandler

class FAQFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.layout_faq, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout must have an ImageView with this id, or the cast throws.
        val backPressView = view.findViewById<View>(ViewIds.ib_back_navigation) as ImageView
        // When the fragment is detached, activity is null and the click does nothing.
        backPressView.setOnClickListener { activity?.supportFragmentManager?.popBackStack() }
        val titleView: View = view.findViewById(ViewIds.title)
        // The title is set only when the found view is a TextView, otherwise it is left unchanged.
        if (titleView is TextView) {
            titleView.text = ResourceHandler.getStringValue(StringIds.FAQ)
        }
    }
}

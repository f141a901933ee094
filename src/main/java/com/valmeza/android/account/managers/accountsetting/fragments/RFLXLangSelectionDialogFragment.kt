/*
 * Reads the stored language JSON into LangCodeModel entries, shows their descriptions as a
 * single-choice list with the saved language checked, and hands the tapped entry to the listener.
 * The dialog does not close by itself when an item is tapped.
 */
package com.valmeza.android.account.managers.accountsetting.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valmeza.android.account.managers.qrcodeproject.models.LangCodeModel
import com.valmeza.android.account.managers.urls.UrlUtils

import java.util.ArrayList

/**
 * Lists the languages of the stored language list (the JSON the registry returned) by their
 * description; the chosen entry goes to the listener, which stores it and dismisses the dialog.
 */
class RFLXLangSelectionDialogFragment : DialogFragment() {

    /**
     * Held only in this field and not saved with the fragment, so after recreation it stays null
     * until setListener is called again.
     */
    private var listener: onLanguageSelectListener? = null

    fun setListener(listener: onLanguageSelectListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val languageList = UrlUtils(requireContext()).languageList
        // An empty or missing stored list gives an empty dialog instead of a parse call. Text that
        // is not valid JSON makes Gson throw here.
        val languages: ArrayList<LangCodeModel> = if (TextUtils.isEmpty(languageList)) {
            ArrayList()
        } else {
            Gson().fromJson(languageList, object : TypeToken<ArrayList<LangCodeModel>>() {}.type)
        }
        val selected = UrlUtils(requireContext()).getSelectedLangCodeModel()
        // The entries keep the order of the JSON array, so the tapped index "which" picks the
        // matching LangCodeModel. A null description shows as an empty row.
        val names = languages.map { it.description.orEmpty() }.toTypedArray()
        // Checks the entry whose langCode equals the saved one. When none matches, the result is
        // −1 and the list opens with nothing checked.
        val checked = languages.indexOfFirst { it.langCode == selected?.langCode }
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(names, checked) { _, which -> listener?.onLanguageSelected(languages[which]) }
            .create()
    }

    interface onLanguageSelectListener {
        fun onLanguageSelected(langCodeModel: LangCodeModel)
    }

    companion object {
        @JvmStatic
        fun newInstance(): RFLXLangSelectionDialogFragment {
            return RFLXLangSelectionDialogFragment()
        }
    }
}

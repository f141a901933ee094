/*
 * Shows a note-to-manager editor as a fragment, prefilled with any notes passed in its arguments.
 * A caller builds it through newInstance, which stores the notes under the NOTES key and sets the
 * listener on the instance. When the fragment comes back without a listener, onViewCreated builds
 * one from the hosting ESSNoteToManagerActivity. The skip controls are hidden, and each button
 * gets a NoteDialogClickListener2 that holds this fragment and a control index.
 */
package app.ess.request.ui

import unnamed.NoteDialogClickListener2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import app.ess.base.BaseFragment
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.request.ESSNoteToManagerActivity

class NoteToManagerDialogFragment : BaseFragment(R.id.noteDialogLayout) {

	/**
	 * Stays empty until onViewCreated reads the NOTES argument, and an empty value leaves the edit
	 * field untouched.
	 */
	private var notes = ""
	var listener: NoteDialogListener? = null

	companion object Factory {
		
		/**
		 * The listener is set directly on the instance, not in the bundle, so a fragment rebuilt
		 * by the system gets a new listener on the note screen that hosts it.
		 */
		fun newInstance(notes: String, operationsListener: NoteDialogListener): NoteToManagerDialogFragment {
			val fragment = NoteToManagerDialogFragment()
			val bundle = Bundle()
			bundle.putString("NOTES", notes)
			fragment.arguments = bundle
			fragment.listener = operationsListener
			return fragment
		}
	}

	interface NoteDialogListener {
		fun onNotesChanged(notes: String)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = inflater.inflate(R.layout.note_to_manager, container, false)
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		if (listener == null) {
			// If the host is not an ESSNoteToManagerActivity, the as? cast yields null and the
			// listener stays null.
			listener = (activity as? ESSNoteToManagerActivity)?.let { NotesInputListener(NoteToManagerClickListener(it)) }
		}
		if (null != arguments) {
			arguments?.getString("NOTES")?.let { notes = it }
		}
		if (notes.isNotEmpty()) {
			requireView().findViewById<EditText>(ViewIds.noteToManagerDialogEdt).setText(notes)
			// Placing the cursor after the last character, at 12 for a 12-character note, lets the
			// user keep typing at the end.
			requireView().findViewById<EditText>(ViewIds.noteToManagerDialogEdt).setSelection(notes.length)
		}
		requireView().findViewById<View>(ViewIds.viewSkip).visibility = View.GONE
		requireView().findViewById<TextView>(ViewIds.tvNoteSkip).visibility = View.GONE
		// The index passed to each NoteDialogClickListener2 tells which control was pressed: skip 0, save
		// 1, cancel 2, submit 3.
		requireView().findViewById<TextView>(ViewIds.tvNoteSkip).setOnClickListener(
				NoteDialogClickListener2(0, this))
		requireView().findViewById<ImageView>(ViewIds.noteSaveImageView).setOnClickListener(
				NoteDialogClickListener2(1, this))
		requireView().findViewById<TextView>(ViewIds.tvNoteCancel).setOnClickListener(
				NoteDialogClickListener2(2, this))
		requireView().findViewById<TextView>(ViewIds.tvNoteSubmit).setOnClickListener(
				NoteDialogClickListener2(3, this))
	}
}

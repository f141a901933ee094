/*
 * Dialog for recording a like or dislike on a shift and applying it to any of four preference
 * fields picked in a checkbox list. onViewCreated wires the like buttons, then builds the list,
 * creating blank feedback when none was passed, then wires save and cancel or remove. Saving adds
 * or updates the record, and removing deletes it. Both calls share one FeedbackCallback, which
 * reports back to the listener and closes the dialog.
 */
package app.schedule.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.cache.GlobalPreferences
import app.dialog.TimedDialog
import app.ess.base.BaseDialogFragment
import app.log.AppLogger
import app.network.ApiClient
import app.ui.common.SelectionListBuilder
import com.valmeza.android.rws.ess.commons.ValmezaBusinessException
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData
import com.valmeza.android.rws.ess.schedule.model.ESSShiftFeedbackData
import com.reflexisinc.reflexisess43.R
import schedule.api.EssScheduleApi
import kotlinx.android.synthetic.main.shift_feedback_bottom_fragment.*
import retrofit2.Call

class ShiftFeedbackFragment(var feedback: ESSShiftFeedbackData?,
							private val shiftDetails: ESSShiftDetailData,
							val listener: OnFeedbackUpdateListener)
	: BaseDialogFragment()
{
	/** The system re-creates a shown dialog through this constructor (rotation, process restore). */
	constructor() : this(null, ESSShiftDetailData(), object : OnFeedbackUpdateListener { override fun onFeedbackUpdated(data: ESSShiftFeedbackData?) {} })

	interface OnFeedbackUpdateListener
	{
		fun onFeedbackUpdated(data: ESSShiftFeedbackData?)
	}

	/**
	 * Set when the fragment is built, before setupAdapter fills in feedback, so a new record stays
	 * new and is sent with addEmployeeFeedback.
	 */
	private var isNewFeedback = feedback == null
	private var adapter: SelectionListBuilder? = null

	/**
	 * One callback serves both save and delete, and the fragment itself acts as the call handler.
	 */
	private val callback = FeedbackCallback(this, this)

	/**
	 * Needs a like or dislike choice. Without one, nothing is sent and a warning dialog appears.
	 * Runs only after onViewCreated has set feedback and adapter.
	 */
	private fun saveFeedback()
	{
		var valid = false
		// Checkbox indices 0 to 3 must match the order built in setupAdapter. Example: prefInd "L"
		// with boxes 0 and 2 ticked stores "L" in the date and task fields and clears the other
		// two.
		if(feedback!!.prefInd != null)
		{
			// Each checked option takes over the like/dislike indicator
			feedback!!.empShiftDatePref = if(adapter!!.selectionStates[0]) feedback!!.prefInd else null
			feedback!!.empShiftTodPref = if(adapter!!.selectionStates[1]) feedback!!.prefInd else null
			feedback!!.empShiftTaskPref = if(adapter!!.selectionStates[2]) feedback!!.prefInd else null
			feedback!!.empShiftDurPref = if(adapter!!.selectionStates[3]) feedback!!.prefInd else null
			valid = true
		}

		if(valid)
		{
			val api = ApiClient.createService(EssScheduleApi::class.java)
			val call: Call<ESSResponseMetaData<Map<String, ESSShiftFeedbackData>>> = if(isNewFeedback)
				api.addEmployeeFeedback(feedback!!)
			else
				api.updateEmployeeFeedback(feedback!!)

			// Progress starts only once a call is ready, and both callback paths stop it.
			startProgressBar()
			call.enqueue(callback)
		}
		else
		{
			TimedDialog(context!!).apply {
				type = 1
				setTitleText(R.string.R_1000000002668)
				setMessageText(R.string.R_1000000002778)
			}.show()
		}
	}

	private fun postFeedback()
	{
		// With iterationType 2 and weekInd 5, the key is the text "25", sent as 25. A part that
		// does not read as digits, such as null, makes toInt throw.
		val api = ApiClient.createService(EssScheduleApi::class.java)
		// The week key is the iteration type followed by the week indicator
		val todo = api.deleteEmployeeFeedback(shiftDetails.unitId,
			"${feedback!!.iterationType}${feedback!!.weekInd}".toInt(),
			feedback!!.shiftSeqNo)

		startProgressBar()
		todo.enqueue(callback)
	}

	/**
	 * An existing record turns the left button into a red delete action. A new one makes it a
	 * plain close.
	 */
	private fun setupButtons()
	{
		if(!isNewFeedback)
		{
			cancelRemoveBtn.text = getString(R.string.R_1000000002316)
			cancelRemoveBtn.setTextColor(ContextCompat.getColor(context!!, R.color.darker_red))
			cancelRemoveBtn.setOnClickListener { postFeedback() }
		}
		else
		{
			cancelRemoveBtn.setOnClickListener { dismiss() }
		}

		saveBtn.setOnClickListener { saveFeedback() }
	}

	/**
	 * Only "L" preselects like, and any other stored indicator preselects dislike. The handlers
	 * read feedback only when tapped, so wiring them before setupAdapter creates it still works.
	 */
	private fun setupLikeButtons()
	{
		if(!isNewFeedback)
		{
			if(feedback!!.prefInd == "L")
				likeBtn.isSelected = true
			else
				dislikeBtn.isSelected = true
		}

		likeBtn.setOnClickListener {
			likeBtn.isSelected = true
			dislikeBtn.isSelected = false
			feedback!!.prefInd = "L"
		}
		dislikeBtn.setOnClickListener {
			dislikeBtn.isSelected = true
			likeBtn.isSelected = false
			feedback!!.prefInd = "D"
		}
	}

	/**
	 * For a new shift, builds feedback from the shift's identifiers with every box unticked.
	 * Otherwise, a box is ticked when its field holds any indicator.
	 */
	private fun setupAdapter()
	{
		var states: MutableList<Boolean>

		if(feedback == null)
		{
			if(shiftDetails == null)
				throw ValmezaBusinessException("shiftDetails cannot be null if shiftFeedback is null")

			val associateDetails = GlobalPreferences.getInstance()
				.getObject(AssociateDetailsType().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?

			val personId = associateDetails?.personId ?: 0
			// Without stored associate details, the person id falls back to 0.
			feedback = ESSShiftFeedbackData(personId = personId,
				iterationType = shiftDetails.iterationType,
				weekInd = shiftDetails.weekInd,
				unitSkey = shiftDetails.unitSkey,
				shiftSeqNo = shiftDetails.shiftSeqNo,
				staffGroupId = shiftDetails.staffGroupId)

			states = MutableList(4) { false }
		}
		else
		{
			states = mutableListOf(
				feedback!!.empShiftDatePref != null,
				feedback!!.empShiftTodPref != null,
				feedback!!.empShiftTaskPref != null,
				feedback!!.empShiftDurPref != null
			)
		}

		// Label order must stay aligned with the state order above and with the indices read in
		// saveFeedback.
		val labels = listOf(
			getString(R.string.R_1000000002313),
			getString(R.string.R_1000000002314),
			getString(R.string.R_1000000002315),
			getString(R.string.R_1000000002275)
		)

		adapter = SelectionListBuilder(context!!, labels, states)
		listHolder.addView(adapter?.container)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		// Re-created by the system, the dialog has lost its shift and its caller's listener, so it
		// closes and the user asks again.
		if (savedInstanceState != null) return dismiss()
		// Any setup exception is logged, and the dialog stays open with whatever was wired before
		// it.
		try
		{
			setupLikeButtons()
			setupAdapter()
			setupButtons()
		}
		catch(e: Exception)
		{
			AppLogger.error(TAG, e)
		}
	}

	override fun createContentView(inflater: LayoutInflater, container: ViewGroup?,
								   savedInstanceState: Bundle?): View?
	{
		return inflater.inflate(R.layout.shift_feedback_bottom_fragment, container, false)
	}

	fun setProgressVisible(shown: Boolean)
	{
		// Intentionally left empty
	}

	override fun onDestroyView()
	{
		super.onDestroyView()
	}

	companion object
	{
		// Produces "$ShiftFeedbackFragment$", the tag passed to AppLogger.
		val TAG = "\$" + ShiftFeedbackFragment::class.java.simpleName + "\$"
	}
}

/*
 * Dialog listing timecard actions, all handled by one shared click listener. When the view is
 * created, it loads the associate's basic details and the unit transaction types from the global
 * preference store. It then decides whether the notes and break rows appear. Notes are saved
 * through the companion's postNotesFor, which sends them to the timecard API under the stored
 * person id. When a launched screen returns, the dialog dismisses itself and passes on any
 * non-cancelled result to its target fragment.
 */
package app.timecard.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.network.ApiClient
import app.util.collections.CollectionUtils2
import app.ui.ids.ViewIds
import app.ess.api.TimecardApi
import app.ess.base.BaseDialogFragment
import app.ui.common.ResourceControl
import app.util.StringUtils
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.valmeza.android.rws.ess.timecard.model.ESSNotesData
import com.reflexisinc.reflexisess43.R

class TimecardActionsFragment() : BaseDialogFragment() {
  /** Kept in the arguments, so the dialog the system re-creates (rotation, process restore) keeps its week. */
  val weekStartDate: String get() = requireArguments().getString("weekStartDate", "")

  /**
   * Stores the week in the arguments. The no-argument primary constructor is the one the framework
   * uses when it re-creates the fragment.
   */
  constructor(weekStartDate: String) : this() {
    arguments = Bundle().apply { putString("weekStartDate", weekStartDate) }
  }

  companion object {

    /**
     * Exposes the private postNotes to outside code. It expects onViewCreated to have run first,
     * because the person id comes from basicDetails, which is loaded there.
     */
    fun postNotesFor(fragment:TimecardActionsFragment, timePeriodType:String,
                     weekStartDate:String, notesData:ESSNotesData) {
      fragment.postNotes(timePeriodType, weekStartDate, notesData)
    }

    val TAG = StringUtils.buildTag(TimecardActionsFragment::class.java, StringUtils.newBuilder("\$"), "\$")
  }

  private val store: GlobalPreferences = GlobalPreferences.getInstance()
  private var basicDetails: ESSAssociateBasicDetails? = null
  /**
   * Starts empty and is replaced from the store in onViewCreated. The stored value may be null.
   */
  private var transactionTypes: List<Int>? = ArrayList()
  private val clickListener = FragmentActionClickListener(this)

  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.timecard_actions_fragment, container, false)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?) {
    // Dismisses before anything else, so the actions dialog closes whatever the result.
    dismiss()
    when (resultCode) {
      Activity.RESULT_CANCELED -> {

      }

      else -> {
        val target = targetFragment
        // Any result other than RESULT_CANCELED reaches the target with the fixed result code 9595
        // instead of the incoming one. It uses the request code set when the target was assigned.
        target?.onActivityResult(targetRequestCode, 9595, resultIntent)

      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.findViewById<TextView>(ViewIds.tvAddShift).setOnClickListener(clickListener)
    view.findViewById<TextView>(ViewIds.tvAddLunch).setOnClickListener(clickListener)
    view.findViewById<TextView>(ViewIds.tvAddPunch).setOnClickListener(clickListener)
    view.findViewById<TextView>(ViewIds.tvAddBreak).setOnClickListener(clickListener)
    view.findViewById<TextView>(ViewIds.tvAddSpecialPay).setOnClickListener(clickListener)
    view.findViewById<TextView>(ViewIds.tvActionClose).setOnClickListener(clickListener)
    // Both values are read from the shared store under fixed keys, and either may come back null.
    basicDetails =
        store.getObject(AssociateDetailsTypeToken2().type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
    transactionTypes = store.getObject(IntegerListToken().type, "TC_UNIT_TRANSACTION_TYPES") as List<Int>?

    if (StringUtils.isResourceEnabled(this, R.string.ALLOW_TIMECARD_EDIT, "getString(R.string.ALLOW_TIMECARD_EDIT)", ResourceControl)) {
      view.findViewById<LinearLayout>(ViewIds.addNotesLayout).run {
        visibility = View.VISIBLE
        view.findViewById<TextView>(ViewIds.tvAddNotes).setOnClickListener(clickListener)
      }
    } else {
      view.findViewById<LinearLayout>(ViewIds.addNotesLayout).visibility = View.GONE
    }

    // The break action is only offered when both unit transaction types 5 and 6 are available
    if(!CollectionUtils2.isEmpty(transactionTypes)) {
      if (transactionTypes!!.contains(5) && transactionTypes!!.contains(6)) {
        view.findViewById<LinearLayout>(ViewIds.addBreakLayout).visibility = View.VISIBLE
      }else {
        view.findViewById<LinearLayout>(ViewIds.addBreakLayout).visibility = View.GONE
      }
    }
  }

  /**
   * Shows the progress bar, then enqueues the save asynchronously; NotesSaveResponseCallback
   * receives the reply. Exceptions thrown while creating the service or enqueuing the call are
   * logged, not rethrown.
   */
  private fun postNotes(timePeriodType: String, weekStartDate: String, essNotesData: ESSNotesData) {
    try {
      startProgressBar()
      val apiService = ApiClient.createService(TimecardApi::class.java)
      apiService.saveTimeNotes(
        basicDetails?.personId.toString(), weekStartDate, timePeriodType, essNotesData
      ).enqueue(NotesSaveResponseCallback(this, this))
    } catch (e: Exception) {
      AppLogger.error(TAG, e)
    }
  }

}

/*
 * Builds a popup for choosing another store from a list, with a search field, a corner close icon
 * and positive and negative buttons. onCreate sets the title and buttons, then shows either the
 * list with search or an error text when the list is empty. Taps in the list, whether the full
 * list or a filtered one from StoreSearchTextWatcher, update storeId, selectedIndex and
 * selectedStore. The three buttons hand control to StoreSearchConfirmListener. refresh inflates a
 * message body into the dialog container.
 */
package app.ess.clock

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.calendar.ui.DividerDecoration
import app.util.StringUtils
import app.log.AppLogger
import app.popup.note.BasePopupDialog
import app.popup.note.PopupSize
import app.util.collections.CollectionUtils2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSStoreSearchDao
import com.reflexisinc.reflexisess43.R
import unnamed.StoreSearchConfirmListener

class StoreSwitchDialog : BasePopupDialog, StoreListAdapter.OnStoreSelectedListener {
    /**
     * Receives the final choice through SelectionListener; nothing in this class calls it.
     */
    final var listener: SelectionListener? = null
    @JvmField
    final var context: Context? = null
    /**
     * Source list for both the initial adapter and every search; searches read it but do not
     * change it.
     */
    public final var storeList: ArrayList<ESSStoreSearchDao> = ArrayList()
    /**
     * Starts as the caller's current store and is replaced by each selection; it is also passed to
     * each new adapter.
     */
    public final var storeId: String = ""
    /**
     * Replaced on every search that finds matches, so it may not be the adapter built in onCreate.
     */
    public final var adapter: StoreListAdapter? = null

    private var title: String = ""
    public final var selectedStore: ESSStoreSearchDao? = null
    /**
     * A value of -1 means nothing has been picked yet. Otherwise it holds the position reported by
     * whichever adapter is showing.
     */
    public final var selectedIndex = -1
    /**
     * Text placed in the popup body by refresh; null shows an empty text.
     */
    var message: String? = ""

    /**
     * Only the title is read from resources here; button texts are resolved later in onCreate.
     */
    constructor(context: Context, storeList: ArrayList<ESSStoreSearchDao>, storeId: String, listener: SelectionListener) : super(context) {
        this.title = context.getString(R.string.R_1000000002851)
        this.listener = listener
        this.context = context
        this.storeList = storeList
        this.storeId = storeId
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSize(PopupSize.DYNAMIC)
        setMandatory(false)
        setCornerIcon(R.drawable.ic_close_black_24dp)

        setDialogTitle(title)
        val positiveText = getContext().getString(R.string.R_1000000002070)
        setPositiveText(positiveText)
        val negativeText = getContext().getString(R.string.R_1000000002095)
        setNegativeText(negativeText)
        setCornerVisible(true)

        // An empty list also hides the search layout, so no text watcher input can occur.
        if(CollectionUtils2.isEmpty(storeList)) {
            findViewById<TextView>(ViewIds.storeErrorTv).visibility = View.VISIBLE
            findViewById<RecyclerView>(ViewIds.storeRecyclerView).visibility = View.GONE
            findViewById<FrameLayout>(ViewIds.storeSearchLayout).visibility = View.GONE
        } else {
            findViewById<TextView>(ViewIds.storeErrorTv).visibility = View.GONE
            findViewById<RecyclerView>(ViewIds.storeRecyclerView).visibility = View.VISIBLE
            findViewById<FrameLayout>(ViewIds.storeSearchLayout).visibility = View.VISIBLE
            // The layout manager and divider are set up only in the non-empty case, before the
            // first adapter is attached.
            findViewById<RecyclerView>(ViewIds.storeRecyclerView)?.layoutManager = LinearLayoutManager(context)
            findViewById<RecyclerView>(ViewIds.storeRecyclerView)
                ?.addItemDecoration(
                    DividerDecoration(
                        context!!,
                        1
                    )
                )
            // The dialog is its own selection listener for the unfiltered list.
            adapter = StoreListAdapter(storeList, context!!, storeId, this)
            findViewById<RecyclerView>(ViewIds.storeRecyclerView)?.adapter = adapter
        }

        // Each control gets its own StoreSearchConfirmListener, which is told apart by the number
        // passed in.
        findViewById<ImageView>(ViewIds.ivCorner).setOnClickListener(StoreSearchConfirmListener(0, this))
        findViewById<TextView>(ViewIds.tvButtonPositive).setOnClickListener(StoreSearchConfirmListener(1, this))
        findViewById<TextView>(ViewIds.tvButtonNegative).setOnClickListener(StoreSearchConfirmListener(2, this))
        // Attached last, so searches always run after the initial adapter and views have been set.
        findViewById<EditText>(ViewIds.storeSearchEditText)?.addTextChangedListener(StoreSearchTextWatcher(this))
    }

    /**
     * Inflates the message layout into the dialog container and sets its popup text from message.
     * If inflation gives no view, the method throws NullPointerException instead of adding
     * content.
     */
    public override fun refresh() {
        super.refresh()
        val inflater: LayoutInflater? = LayoutInflater.from(getContext())
        var textView: TextView?
        var view: View? = null
        if (inflater != null) {
            view = inflater.inflate(R.layout.clock_switch_store_activity, findViewById<LinearLayout>(ViewIds.llDialogContainer), false)
        }
        if(view != null) {
            textView = view.findViewById<TextView>(ViewIds.tvPopupText)
            if (textView != null) {
                textView?.text = message
            }
        }
        if (view != null) {
            addContent(view)
            return
        }
        throw NullPointerException()
    }

    /**
     * Records the tapped store from the unfiltered list; any exception while storing it is logged
     * and ignored.
     */
    public override fun onStoreSelected(position: Int, aTimecard: ESSStoreSearchDao) {
        try {
            storeId = aTimecard.storeId.toString()
            selectedIndex = position
            selectedStore = aTimecard
        } catch (ex: Exception) {
            AppLogger.error(TAG, ex)
        }
    }


    /**
     * Implemented by the screen that opened the dialog to receive the confirmed store.
     */
    public open interface SelectionListener {
        fun onStoreSelected(position: Int, store: ESSStoreSearchDao)
    }
    companion object {
        /**
         * Log tag built from the class with "$" as separator, used by onStoreSelected's error log.
         */
        val TAG: String = StringUtils.buildTag(StoreSwitchDialog::class.java, StringUtils.newBuilder("$"), "$")
    }

    /**
     * The returned instance is discarded; the call runs only for its side effects on first use.
     */
    init {
        GlobalPreferences.getInstance()
    }
}

/*
 * Shows a list of string options in a RecyclerView, with two titles, a left and a right button and
 * a close icon. The full constructor resolves every string resource up front and stores the
 * callback; onViewCreated then binds these and installs a SelectionAdapter. Row taps go through
 * ItemSelectListener, which tracks one selected holder on the adapter. The right button, through
 * DismissClickListener, closes the dialog and reports that holder's position to callback. The left
 * button and the close icon dismiss without calling back.
 */
package app.ui.common

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.ess.base.BaseFragment
import com.reflexisinc.reflexisess43.R

/**
 * The system uses the empty constructor when it re-creates the fragment; such an instance keeps
 * empty strings, no options and the no-op callback.
 */
class SelectionListFragment() : BaseFragment(R.id.containerChild) {
    private var title1 = ""
    private var title2 = ""
    private var rightButtonText = ""
    private var leftButtonText = ""
    private var options: List<String> = mutableListOf()
    /**
     * Public so that DismissClickListener can report through it.
     */
    var callback : ResultCallback<Int> = NoopSelectionCallback()
    private var multiSelect = false

    constructor(context: Context, options: List<String>, title1Text : Int, title2Text : Int, btnLeftText : Int, btnRightText : Int, multiSelect : Boolean, callback : ResultCallback<Int>) : this() {
        this.options = options
        this.callback = callback
        title1 = context.getString(title1Text)
        title2 = context.getString(title2Text)
        rightButtonText = context.getString(btnRightText)
        leftButtonText = context.getString(btnLeftText)
        this.multiSelect = multiSelect
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.selection_list_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Re-created by the system (rotation, process restore), the dialog has lost its list and
        // its caller's callback, so it closes and the user asks again.
        if (savedInstanceState != null) return dismiss()
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        requireView().findViewById<TextView>(ViewIds.title1).text = title1
        requireView().findViewById<TextView>(ViewIds.title2).text = title2
        // title1 is made visible here only when non-blank; title2 is set, but its visibility is
        // left to the layout.
        if(!title1.isBlank())
            requireView().findViewById<TextView>(ViewIds.title1).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.btn_right).setText(rightButtonText)
        requireView().findViewById<TextView>(ViewIds.btn_left).setText(leftButtonText)

        val adapter = SelectionAdapter(options, multiSelect)
        // Row dividers use the divider_decoration drawable; a missing drawable or a detached
        // context throws through !!.
        val linearLayoutManager = DividerItemDecoration(context!!, LinearLayoutManager.VERTICAL)
        linearLayoutManager.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.divider_decoration) !!)
        requireView().findViewById<RecyclerView>(ViewIds.listRecycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.listRecycler).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.listRecycler).addItemDecoration(linearLayoutManager)
        // The right button's handler reads the adapter's selection at tap time, not at setup.
        requireView().findViewById<TextView>(ViewIds.btn_right).setOnClickListener(DismissClickListener(this@SelectionListFragment, adapter))
        requireView().findViewById<TextView>(ViewIds.btn_left).setOnClickListener { dismiss() }
        requireView().findViewById<ImageView>(ViewIds.XBtn).setOnClickListener { dismiss() }
    }

    /**
     * Holds the options and the one ViewHolder last selected; multiSelect only changes what a
     * repeat tap on that row does in ItemSelectListener.
     */
    class SelectionAdapter(options: List<String>, multi : Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items = listOf<String>()
        var selectedHolder : RecyclerView.ViewHolder? = null
        var multiSelect = false

        init {
            items = options
            multiSelect = multi
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return SelectionViewHolder(parent, LayoutInflater.from(parent.context).inflate(R.layout.selection_list_item, parent, false))
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val name = holder.itemView.findViewById<TextView>(ViewIds.itemName)
            name.setText(items[position])
            // A new listener on each bind ties the tap to the holder currently showing this row.
            holder.itemView.setOnClickListener(ItemSelectListener(this, holder))
        }
    }
}

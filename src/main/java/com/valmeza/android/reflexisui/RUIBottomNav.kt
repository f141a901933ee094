/*
 * A bottom navigation bar that shows up to four permitted menu items in fixed slots and lists
 * later items in a grid inside a panel that shows or hides with a transition. The item list and
 * the permission check live in the companion object, so all instances share them and a newly built
 * bar is filled from whatever was set last. setMenuItems fills the slots and then rebuilds the
 * grid adapter. setSelected tints the slot whose text matches an item, and clicks go to listener
 * objects that receive this bar and an index.
 */
package com.valmeza.android.reflexisui

import android.content.Context
import android.content.res.TypedArray
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import app.dialog.AssociateDetailsTypeToken
import app.dialog.ClockTimeRefresher
import app.dialog.MenuItemClickListener
import app.dialog.MoreItemClickListener
import app.dialog.MoreMenuItemListener
import app.dialog.NavigationClickListener

import com.reflexisinc.reflexisess43.R

import unnamed.BottomNavClickListener

class RUIBottomNav : RelativeLayout{

    private var moreAdapter: MenuAdapter? = null
    var navInterface: NavInterface = NavigationClickListener()

    /**
     * These are shared by every bar. setMenuItems on one bar replaces the list and permission
     * check for all bars, and initView reads them whenever a bar is constructed.
     */
    companion object{
        var moreLabel: String = "More"
        var menuItems: MutableList<NavItem> = ArrayList()
        var permissionInterface: PermissionInterface = AssociateDetailsTypeToken()
    }

    /**
     * Both constructors inflate and fill the bar at once from the companion values.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    fun setMenuItems(menuItemsList: MutableList<NavItem>, permissionInterfaceObj: PermissionInterface) {
        try {
            menuItems = menuItemsList
            permissionInterface = permissionInterfaceObj

            // The four slots are looked up in a fixed order. A missing view makes !! throw, and
            // the catch below leaves the bar only partly filled.
            val view = listOf(
                findViewById<View>(app.dialog.ViewIds.btmItem1)!!,
                findViewById<View>(app.dialog.ViewIds.btmItem2)!!,
                findViewById<View>(app.dialog.ViewIds.btmItem3)!!,
                findViewById<View>(app.dialog.ViewIds.btmItem4)!!
            )

            var count = 0

            // Only permitted items fill slots, in list order, so a slot's position can differ from
            // its item's list index. Each click listener receives the list index. Example: if item
            // 1 is not permitted, items 0, 2, 3 and 4 fill slots 0 to 3, and the slot showing item
            // 2 reports index 2.
            menuItems.forEachIndexed { index, item ->
                if (permissionInterface.isPermitted(index)) {
                    // Permitted items beyond four are not placed here. The grid separately shows
                    // list entries from index 4 onward, without checking permissions.
                    if (count < 4) {
                        view[count].findViewById<ImageView>(app.dialog.ViewIds.navIconIV)!!
                            .setImageDrawable(
                                ContextCompat.getDrawable(
                                    context,
                                    item.drawableResId
                                )
                            )
                        view[count].findViewById<TextView>(app.dialog.ViewIds.menuItemText)!!.text =
                            item.text
                        view[count].setOnClickListener(
                            MenuItemClickListener(
                                this@RUIBottomNav,
                                index
                            )
                        )
                        count++
                    }
                }
            }
            //set up more menu
            setupMoreGrid()
        } catch (e: Exception) {
        }
    }

    /**
     * Equality and hashCode combine id, drawable and text, so items that differ only in text are
     * distinct. Because text is var, changing it changes the hash of an item already in a hashed
     * collection.
     */
    class NavItem(val id: Int, @DrawableRes val drawableResId: Int, var text: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NavItem) return false

            if (id != other.id) return false
            if (drawableResId != other.drawableResId) return false
            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            // Each field is folded in with multiplier 31. Example: id 1, drawable 2 and text hash
            // 3 give (31*1+2)*31+3 = 1026.
            result = 31 * result + drawableResId
            result = 31 * result + text.hashCode()
            return result
        }

        override fun toString(): String {
            return "BottomMenuObject(id=$id, drawableResId=$drawableResId, text=$text)"
        }
    }

    fun initView() {

        val inflater = LayoutInflater.from(context)
        // The view is inflated without attaching and then added, so it gets RelativeLayout params
        // from this view, which are then set to fill it.
        val view = inflater.inflate(app.dialog.LayoutIds.rui_bottm_nav_view, this, false) as RelativeLayout
        addView(view)
        view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The label is read once at build time, so a later change to moreLabel does not update an
        // existing bar.
        val viewMenuText = findViewById<TextView>(app.dialog.ViewIds.menuText)!!
        viewMenuText.text = moreLabel
        // BottomNavClickListener receives 0 for the more button and 1 for the panel.
        findViewById<LinearLayout>(app.dialog.ViewIds.moreBtn)!!.setOnClickListener(BottomNavClickListener(0, this))
        findViewById<LinearLayout>(app.dialog.ViewIds.moreMenu)!!.setOnClickListener(BottomNavClickListener(1, this))
        // setMenuItems already ends with setupMoreGrid, so the grid adapter is built twice during
        // construction.
        setMenuItems(menuItems,permissionInterface)
        setupMoreGrid()
    }

    fun showMoreMenu() {
        // The transition must begin before the visibility changes, or the change is not animated.
        TransitionManager.beginDelayedTransition(findViewById<LinearLayout>(app.dialog.ViewIds.moreMenu)!!)
        findViewById<LinearLayout>(app.dialog.ViewIds.moreMenu)!!.visibility = View.VISIBLE
    }

    fun setupMoreGrid() {
        // Each call creates a new adapter over the current companion list. The adapter holds that
        // list reference, so a different list needs this call again to reach the grid.
        moreAdapter = MenuAdapter(context, menuItems, MoreMenuItemListener(this@RUIBottomNav))
        findViewById<GridView>(app.dialog.ViewIds.moreItemGridView)!!.adapter = moreAdapter

        findViewById<GridView>(app.dialog.ViewIds.moreItemGridView)!!.setOnItemClickListener(
            ClockTimeRefresher(
                this@RUIBottomNav
            )
        )
    }

    /**
     * Slots are matched by their displayed text, not by index. Example: if menuItems[5] reads
     * Reports, the slot showing Reports gets the secondary colours and every other slot except
     * Home gets colorOnSurface. An index outside the list throws on the first non-Home slot, and
     * the catch ends the update there.
     */
    fun setSelected(index: Int) {
        try {
            listOf(
                findViewById<View>(app.dialog.ViewIds.btmItem1)!!,
                findViewById<View>(app.dialog.ViewIds.btmItem2)!!,
                findViewById<View>(app.dialog.ViewIds.btmItem3)!!,
                findViewById<View>(app.dialog.ViewIds.btmItem4)!!
            ).forEach {

                if (it.findViewById<TextView>(app.dialog.ViewIds.menuItemText)!!.text.toString() == "Home") {
                    // the Home item keeps its own colours
                } else if (it.findViewById<TextView>(app.dialog.ViewIds.menuItemText)!!.text == menuItems[index].text) {

                    // The selected slot's icon uses colorSecondary and its text uses
                    // colorSecondaryVariant.
                    it.findViewById<ImageView>(app.dialog.ViewIds.navIconIV)!!.setColorFilter(
                        resolveThemeColor(
                            context,
                            R.attr.colorSecondary
                        )
                    )
                    it.findViewById<TextView>(app.dialog.ViewIds.menuItemText)!!.setTextColor(
                        resolveThemeColor(
                            context,
                            R.attr.colorSecondaryVariant
                        )
                    )

                } else {

                    it.findViewById<ImageView>(app.dialog.ViewIds.navIconIV)!!.setColorFilter(
                        resolveThemeColor(
                            context,
                            R.attr.colorOnSurface
                        )
                    )
                    it.findViewById<TextView>(app.dialog.ViewIds.menuItemText)!!.setTextColor(
                        resolveThemeColor(
                            context,
                            R.attr.colorOnSurface
                        )
                    )

                }
            }
        } catch (e: Exception) {
        }
    }

    fun hideMoreMenu() {
        TransitionManager.beginDelayedTransition(findViewById<LinearLayout>(app.dialog.ViewIds.moreMenu)!!)
        findViewById<LinearLayout>(app.dialog.ViewIds.moreMenu)!!.visibility = View.GONE
    }

    /**
     * Returns 0 when the attribute does not resolve, since 0 is the default passed to getColor, or
     * when anything throws. recycle releases the TypedArray after its single value is read.
     */
    fun resolveThemeColor(context: Context, @AttrRes attrColor: Int): Int {
        try {
            val typedValue = TypedValue()
            val a: TypedArray =
                context.obtainStyledAttributes(
                    typedValue.data, intArrayOf(attrColor)
                )
            val color = a.getColor(0, 0)
            a.recycle()

            return color
        } catch (e: Exception) {

        }
        return 0
    }

    interface NavInterface {
        fun onItemSelected(position: Int)
    }

    class MenuAdapter(
        private val context: Context,
        private val mainList: List<NavItem>,
        val mListner: ItemClickListener
    ) :
        BaseAdapter() {

        private var inflater: LayoutInflater? = null

        /**
         * Both fields are reassigned on every getView call, so they refer only to the row bound
         * most recently.
         */
        private lateinit var imageView: ImageView
        private lateinit var textView: TextView

        override fun getCount(): Int {
            // Only entries after the first four appear in the grid. Six items give a count of 2,
            // and three items give 0.
            return if (mainList.size > 4) mainList.size - 4 else 0
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            lateinit var grid: View
            if (inflater == null)
                inflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // A recycled row is reused when one is given. Otherwise the row is inflated with no
            // parent, so the root layout params of its layout file are not applied.
            if (convertView == null) {
                grid = inflater!!.inflate(app.dialog.LayoutIds.bottom_menu_item, null)
            } else {
                grid = convertView
            }
            imageView = grid.findViewById(app.dialog.ViewIds.iconIV)!!
            textView = grid.findViewById(app.dialog.ViewIds.titleTV)!!

            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    mainList[position + 4].drawableResId
                )
            )
            textView.text = mainList[position + 4].text

            // The listener receives the grid position, not the list index. Grid position 1 stands
            // for list index 5.
            grid.setOnClickListener(MoreItemClickListener(this, position))
            return grid
        }

        interface ItemClickListener {
            fun onItemClick(position: Int)
        }
    }

    interface PermissionInterface {
        fun isPermitted(position: Int): Boolean
    }
}

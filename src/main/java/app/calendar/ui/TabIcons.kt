/*
 * Gives each tab of a TabLayout a custom view with an optional icon and a label, both tinted with
 * a colour chosen by tab position. setupTabs needs the tabs to exist already, since it copies each
 * tab's text into the new view. It then registers a TabColorSelectedListener and selects the first
 * tab. getTabColor maps positions to colour resources.
 */
package app.calendar.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.reflexisinc.reflexisess43.R

/**
 * icons holds one drawable resource per tab, in tab order, and an entry of 0 means that tab has no
 * icon.
 */
fun setupTabs(tabs: TabLayout, @DrawableRes icons: List<Int>) {
    val context = tabs.context
    // An empty list returns at once, with no custom views, no listener and no selection change.
    if (icons.isNotEmpty()) {
        for (i in icons.indices) {
            val inflatedView: View = LayoutInflater.from(context).inflate(
                R.layout.tab_layout, null, false
            )
            // A 0 entry hides the icon view, though the colour filter below is still set on it.
            if (icons[i] != 0) {
                val imageView = inflatedView.findViewById<ImageView>(ViewIds.tabNavIcon)
                imageView.setImageDrawable(ContextCompat.getDrawable(context!!, icons[i]))
            } else {
                inflatedView.findViewById<ImageView>(ViewIds.tabNavIcon).setVisibility(View.GONE)
            }
            // Example: tab 5 gives 5 % 4 = 1, so both icon and label are green.
            val color: Int = ContextCompat.getColor(context, getTabColor(i))
            inflatedView.findViewById<ImageView>(ViewIds.tabNavIcon).setColorFilter(color)
            inflatedView.findViewById<TextView>(ViewIds.tabNavLabel).setTextColor(color)
            // getTabAt(i)!! throws if icons has more entries than the TabLayout has tabs. A null
            // tab text becomes the string "null".
            inflatedView.findViewById<TextView>(ViewIds.tabNavLabel)
                .setText(tabs.getTabAt(i)!!.getText().toString())
            tabs.getTabAt(i)!!.setCustomView(inflatedView)
            // Must follow setCustomView, because a view inflated with a null parent has no layout
            // params until it is added, so reading them earlier would throw.
            inflatedView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Each call adds another listener, so calling setupTabs twice on the same tabs leaves two
        // registered.
        tabs.addOnTabSelectedListener(TabColorSelectedListener(tabs, tabs.context))
        val selectedTab: TabLayout.Tab? = tabs.getTabAt(0)
        // Selecting tab 0 after registering the listener lets the listener see that selection. If
        // tab 0 is already selected, TabLayout reports a reselection instead.
        selectedTab?.select()
    }
}

// Tab colours cycle through four colours by tab position
@ColorRes
fun getTabColor(i: Int): Int {
    @ColorRes val tabColor: Int
    // A negative position gives a negative remainder, for example -1 % 4 = -1, which falls to the
    // grey default. Every non-negative position maps to one of the four colours.
    when (i % 4) {
        0 -> {
            tabColor = R.color.main_blue
        }
        1 -> {
            tabColor = R.color.green
        }
        2 -> {
            tabColor = R.color.swap_shift
        }
        3 -> {
            tabColor = R.color.red
        }
        else -> {
            tabColor = R.color.text_grey
        }
    }
    return tabColor
}

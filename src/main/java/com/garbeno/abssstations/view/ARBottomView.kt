/*
 * Builds a horizontal row of equal-width text labels from the nav items and highlights the one at
 * the stored index. setNavItems rebuilds every label and reapplies the stored selection.
 * selectItem moves the highlight and, when asked, forwards the index to the listener, as a tap on
 * a label does.
 */
package com.garbeno.abssstations.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.nav.NavContract
import app.nav.NavView
import app.nav.NavViewItem

/**
 * Bottom navigation bar of the bottom-bar main screen: one label per nav item, the selected one
 * highlighted; a tap reports its index to [listener].
 */
class ARBottomView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), NavView {

    var listener: NavContract? = null

    /**
     * Kept across setNavItems calls, so a rebuilt bar highlights the same position. It may point
     * past the labels, and then no label is highlighted.
     */
    private var selectedIndex = 0

    init {
        orientation = HORIZONTAL
    }

    override fun setNavItems(items: List<NavViewItem>) {
        removeAllViews()
        items.forEachIndexed { index, item ->
            val label = TextView(context)
            label.text = item.title
            label.gravity = Gravity.CENTER
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // Each label captures its own index; with no listener set, the tap does nothing.
            label.setOnClickListener { listener?.selectIndex(index) }
            // Width 0 with weight 1 shares the bar's width evenly among the labels.
            addView(label, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        applySelection()
    }

    override fun selectItem(index: Int, notify: Boolean) {
        selectedIndex = index
        applySelection()
        // The highlight follows any index, but the listener hears only of indexes that have a
        // label: index 5 with 3 labels highlights nothing and notifies no one.
        if (notify && index in 0 until childCount) {
            listener?.selectIndex(index)
        }
    }

    private fun applySelection() {
        for (i in 0 until childCount) {
            val label = getChildAt(i) as TextView
            label.isSelected = i == selectedIndex
            label.setTextColor(if (i == selectedIndex) Color.WHITE else Color.LTGRAY)
            label.setBackgroundColor(if (i == selectedIndex) Color.argb(64, 0, 0, 0) else Color.TRANSPARENT)
        }
    }
}

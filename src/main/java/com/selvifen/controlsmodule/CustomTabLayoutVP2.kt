/*
 * Builds the tabs of a TabLayout from a ViewPager2 adapter and keeps tab and page selection in
 * step. setupWithViewPager2 inflates one TextView per adapter item and titles it from tabTitles by
 * index. It colors the first tab cerise and the rest gray. It then registers a tab listener that
 * moves the pager and recolors tab text, and a page callback that selects the matching tab.
 */
package com.selvifen.controlsmodule

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.google.android.material.tabs.TabLayout

class CustomTabLayoutVP2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    TabLayout(context, attrs, defStyle) {
    /**
     * tabTitles needs at least adapter.itemCount entries, or indexing throws. With a null adapter,
     * no tabs are built, but both listeners are still registered.
     */
    fun setupWithViewPager2(viewPager: ViewPager2, tabTitles: List<String>) {
        val adapter = viewPager.adapter
        if (adapter != null) {
            removeAllTabs() // Clear any existing tabs
            for (i in 0 until adapter.itemCount) {
                val tabView =
                    View.inflate(this.context, R.layout.template_custom_tab_name, null) as TextView
                tabView.gravity = Gravity.CENTER
                tabView.text = tabTitles[i]

                // tabCount is 0 only before the first addTab, so only index 0 starts cerise. For
                // example, with 3 items tab 0 is cerise and tabs 1 and 2 are gray, since both
                // later branches use gray.
                if (tabCount == 0) {
                    tabView.setTextColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.hollywood_cerise_text
                        )
                    )
                    tabView.gravity = Gravity.CENTER
                } else if (i == adapter.itemCount - 1) {
                    tabView.setTextColor(ContextCompat.getColor(this.context, R.color.gray))
                } else {
                    tabView.setTextColor(ContextCompat.getColor(this.context, R.color.gray))
                }

                // The listeners below cast customView to TextView, so every tab needs a TextView
                // custom view before it is selected.
                val tab = newTab()
                tab.customView = tabView
                addTab(tab)
            }
        }

        this.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                // Moving the pager fires onPageSelected, which selects this already selected tab.
                // That only reaches the empty onTabReselected, so the two callbacks do not loop.
                viewPager.currentItem = tab.position
                (tab.customView as TextView).setTextColor(
                    ContextCompat.getColor(
                        this@CustomTabLayoutVP2.context,
                        R.color.hollywood_cerise_text
                    )
                )
            }

            override fun onTabUnselected(tab: Tab) {
                (tab.customView as TextView?)!!.setTextColor(
                    ContextCompat.getColor(
                        this@CustomTabLayoutVP2.context,
                        R.color.gray
                    )
                )
            }

            override fun onTabReselected(tab: Tab) {
            }
        })

        viewPager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getTabAt gives null for a position with no tab, and ?. then skips the select.
                getTabAt(position)?.select()
            }
        })
    }
}

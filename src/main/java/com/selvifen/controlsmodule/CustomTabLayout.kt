/*
 * Tab strip whose tabs are inflated text views, restyled by hand on each selection change, with
 * the built-in indicator and ripple made transparent. A flag picks one of two colour schemes, and
 * selecting a tab moves an attached ViewPager2 to the same position. Set the flag and the pager
 * before adding tabs, because styles are applied only when a tab is added or its selection
 * changes.
 */
package com.selvifen.controlsmodule

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.selvifen.controlsmodule.databinding.TemplateCustomtabBinding
import com.google.android.material.tabs.TabLayout

class CustomTabLayout : TabLayout,TabLayout.OnTabSelectedListener {

    /**
     * When false, the selected tab gets button_bgsel with pigment_red text and the others
     * button_bgunsel with white. When true, the selected tab gets button_bgunsel with white and
     * the others button_bgsel with gray.
     */
    private var isSelectRed : Boolean = false
    /**
     * Optional; when null, selecting a tab only restyles it.
     */
    private var mViewPager2 : ViewPager2? = null
    private lateinit var mContext: Context

    constructor(ctx: Context) : super(ctx){
        mContext = ctx
        init()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs){
        mContext = ctx
        init()
    }

    constructor(ctx: Context, attrs: AttributeSet, styleAttribute: Int) : super(ctx, attrs, styleAttribute){
        mContext = ctx
        init()
    }

    /**
     * With the indicator and ripple transparent, the custom view's own background is the only sign
     * of selection.
     */
    private fun init(){
        addOnTabSelectedListener(this)
        this.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, android.R.color.transparent))
        tabRippleColor = ColorStateList.valueOf(ContextCompat.getColor(mContext, android.R.color.transparent))
    }

    /**
     * With the flag set, a new tab starts in the unselected look; otherwise it keeps the template
     * styling until its first selection event. Adding the first tab to an empty layout selects it,
     * which runs onTabSelected for it.
     */
    private fun setTextViewText(aTitle: String) {
        val inflater = LayoutInflater.from(mContext)
        val tab = TemplateCustomtabBinding.inflate(inflater)
        val tvTab = tab.tvTab
        tvTab.text = aTitle
        if(isSelectRed){
            tvTab.background = ContextCompat.getDrawable(tvTab.context, R.drawable.button_bgsel)
            tvTab.setTextColor(ContextCompat.getColor(tvTab.context, R.color.gray))
        }
        this.addTab(newTab().setCustomView(tvTab))
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            it.customView?.let {
                // The custom view is the tvTab view itself, and findViewById also matches the view
                // it is called on.
                val view = it.findViewById<CustomTextView>(R.id.tvTab)
                if(isSelectRed) {
                    view.background =
                        ContextCompat.getDrawable(view.context, R.drawable.button_bgunsel)
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                }
                else{
                    view.background =
                        ContextCompat.getDrawable(view.context, R.drawable.button_bgsel)
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.pigment_red))
                }
            }
            // Keeps the pager in step with the tab, using the tab's index in this layout as the
            // page.
            mViewPager2?.setCurrentItem(it.position)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let {
            it.customView?.let {
                val view = it.findViewById<CustomTextView>(R.id.tvTab)
                if(isSelectRed) {
                    view.background =
                        ContextCompat.getDrawable(view.context, R.drawable.button_bgsel)
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.gray))
                }
                else {
                    view.background =
                        ContextCompat.getDrawable(view.context, R.drawable.button_bgunsel)
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                }
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Changing this does not restyle tabs that already exist.
     */
    fun setIsSelectRed(aSelectRed:Boolean){
        isSelectRed = aSelectRed
    }

    fun setViewPager2(aViewPager2:ViewPager2?){
        mViewPager2 = aViewPager2
    }

}

package com.pelnora.dealer.app.controls

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils

/**
 * Gives each page a stable id so ViewPager2 can tell a replaced fragment from the one it held
 * before.
 */
class CustomPagerViewer2Adapter(fragmentActivity: FragmentActivity  ) : FragmentStateAdapter(fragmentActivity) {

    private val fragmentList: MutableList<Parent> = mutableListOf()
    private val titleList: MutableList<String> = mutableListOf()
    private var idCounter: Long = 0
    private val fragmentIdMap: MutableMap<Int, Long> = mutableMapOf()

    fun addFragment(fragment: Parent, title: String) {
        fragmentList.add(fragment)
        titleList.add(title)
        // The id counter only grows, so the same page index can map to a new id after a replace
        // or a clear.
        fragmentIdMap[fragmentList.size - 1] = idCounter++
    }

    fun clearFragments() {
        fragmentList.clear()
        titleList.clear()
        fragmentIdMap.clear()
        // idCounter is kept, so pages added after the clear get ids no earlier page held.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fragmentList.size

    /**
     * An out-of-range position yields a blank Fragment instead of throwing.
     */
    override fun createFragment(position: Int): Fragment =  fragmentList.getOrNull(position) ?: Fragment()

    override fun getItemId(position: Int): Long =  fragmentIdMap[position] ?: position.toLong()

    /**
     * Must match getItemId; ViewPager2 uses it to decide which saved fragments to drop.
     */
    override fun containsItem(itemId: Long): Boolean = fragmentIdMap.containsValue(itemId)

    fun getPageTitle(position: Int): CharSequence?  = titleList.getOrNull(position)

    /**
     * Get a specific fragment by position
     */
    fun getItem(position: Int): Parent?  = if (position in fragmentList.indices) fragmentList[position] else null

    /**
     * Replace a fragment at a specific position
     */
    fun replaceFragment(position: Int, fragment: Parent, title: String? = null): Boolean {
        if (position >= 0 && position < fragmentList.size) {
            try {
                fragmentList[position] = fragment
                if (title != null) titleList[position] = title
                // A fresh id makes ViewPager2 recreate the page instead of reusing the old
                // fragment.
                fragmentIdMap[position] = idCounter++
                notifyItemChanged(position)
                return true
            } catch (e: Exception) {
                TraceUtils.logException(e)
            }
        }
        return false
    }
}

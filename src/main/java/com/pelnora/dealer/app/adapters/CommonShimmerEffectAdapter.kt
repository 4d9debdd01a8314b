/*
 * Shows placeholder rows with a shimmer animation, all inflated from one shared layout.
 * shimmerEffectType picks which section of that layout each row shows. onBindViewHolder starts or
 * stops the animation according to isShimmerActive. stopShimmerOnly and stopShimmerAndClear both
 * clear that flag and call notifyDataSetChanged so every row rebinds. stopShimmerAndClear also
 * drops the item count to zero, which empties the list.
 */
package com.pelnora.dealer.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped

class CommonShimmerEffectAdapter(
    private var shimmerItemCount: Int = 4,
    private val shimmerEffectType: Int = 1
) : RecyclerView.Adapter<CommonShimmerEffectAdapter.ShimmerViewHolder>() {

    private var isShimmerActive = true
    /**
     * Only detaches the adapter from the given list; the flag and item count here are left as they
     * are.
     */
    fun disableAdapter(recyclerView: CustomRecyclerview_Revamped) {
        recyclerView.adapter = null
    }
    /**
     * shimmerEffectType is fixed per adapter, so every holder it creates shows the same section.
     */
    class ShimmerViewHolder(itemView: View, shimmerEffectType: Int) : RecyclerView.ViewHolder(itemView) {
        private val shimmerFrameLayout: ShimmerFrameLayout
        private var llDataPacks: LinearLayout
        private val llESim: LinearLayout
        private val llTopupHistory: LinearLayout

        init {
            shimmerFrameLayout = itemView.findViewById(R.id.shimmerFrameLayout)
            llDataPacks = itemView.findViewById(R.id.llDataPacks)
            llESim = itemView.findViewById(R.id.llESim)
            llTopupHistory = itemView.findViewById(R.id.llTopupHistory)
            // Set visibility based on shimmerEffectType
            when (shimmerEffectType) {
                // Type 1 only makes llDataPacks visible. Types 2 and 3 hide llDataPacks before
                // showing their own section. Any other type leaves every section as the layout
                // declares it.
                1 -> llDataPacks.visibility = View.VISIBLE // Show Data Packs
                2 -> {
                    llDataPacks.visibility = View.GONE
                    llESim.visibility = View.VISIBLE // Show eSIM
                }
                3-> {
                    llDataPacks.visibility = View.GONE
                    llTopupHistory.visibility = View.VISIBLE // Show Topup History
                }

            }
        }

        fun startShimmer() {
            shimmerFrameLayout.startShimmer()
        }

        /**
         * Called on each bind once isShimmerActive is false.
         */
        fun stopShimmer() {
            shimmerFrameLayout.stopShimmer()
            shimmerFrameLayout.setShimmer(null) // Clear shimmer effect
        }
    }

    fun stopShimmerAndClear() {
        isShimmerActive = false
        // Nothing in this adapter raises the count again, so after this call the list stays empty.
        shimmerItemCount = 0 // Set item count to zero
        notifyDataSetChanged() // Refresh RecyclerView to reflect zero items
    }

    /**
     * Keeps the item count, so the same number of rows stay on screen and rebind without
     * animation.
     */
    fun stopShimmerOnly() {
        isShimmerActive = false
        notifyDataSetChanged() // Refresh RecyclerView to stop shimmer effect only
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShimmerViewHolder {
        val layoutRes = R.layout.item_shimmer_common
        val itemView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return ShimmerViewHolder(itemView, shimmerEffectType)
    }

    override fun onBindViewHolder(holder: ShimmerViewHolder, position: Int) {
        // The flag is read only at bind time, so a change shows only after rows rebind.
        if (isShimmerActive) {
            holder.startShimmer()
        } else {
            holder.stopShimmer()
        }
    }

    override fun getItemCount(): Int {
        return shimmerItemCount
    }

}

/*
 * Shows redeemed-voucher history rows from JSON objects, or four shimmer placeholder rows while
 * loading. showShimmer stores the flag and placeholder style and notifies, after which
 * getItemCount reports four rows of view type 0; turning it off restores the item list with type
 * 1. onCreateViewHolder inflates a ShimmerViewHolder or ViewHolder by that type, and
 * onBindViewHolder fills only type-1 holders through bindData, which copies text fields and tints
 * the status by a color code.
 */
package com.pelnora.dealer.app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.TraceUtils

import org.json.JSONObject

class RedeemVoucherHistoryAdapter(
    private val activity: Pelnora,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: ArrayList<JSONObject> = ArrayList()
    private var showShimmer: Boolean = false
    /**
     * Read only when a ShimmerViewHolder is created, so a changed value reaches only holders
     * created afterwards.
     */
    private var shimmerEffectType = 1


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvVoucherHistoryHrnNo = itemView.findViewById<TextView>(R.id.tvVoucherHistoryHrnNo)
        val tvVoucherHistorySerialNumber =
            itemView.findViewById<TextView>(R.id.tvVoucherHistorySerialNumber)
        val tvVoucherHistoryBparty = itemView.findViewById<TextView>(R.id.tvVoucherHistoryBparty)
        val tvVoucherHistoryTransDate =
            itemView.findViewById<TextView>(R.id.tvVoucherHistoryTransDate)
        val tvVoucherHistoryStatus = itemView.findViewById<TextView>(R.id.tvVoucherHistoryStatus)

    }

    /**
     * Type 1 shows the data-packs placeholder and leaves llRedeemVoucherHistory at its layout
     * visibility; type 2 swaps them; any other value changes neither.
     */
    class ShimmerViewHolder(
        view: View, shimmerEffectType: Int
    ) : RecyclerView.ViewHolder(view) {
        private val shimmerFrameLayout: ShimmerFrameLayout = view.findViewById(R.id.cvHistoryPack)
        private var llDataPacks: LinearLayout
        private val llRedeemVoucherHistory: LinearLayout

        init {
            llDataPacks = view.findViewById(R.id.llDataPacks)
            llRedeemVoucherHistory = view.findViewById(R.id.llRedeemVoucherHistory)

            // 1 = data packs placeholder, 2 = redeem voucher history placeholder
            when (shimmerEffectType) {
                1 -> {
                    llDataPacks.visibility = View.VISIBLE
                }

                2 -> {
                    llDataPacks.visibility = View.GONE
                    llRedeemVoucherHistory.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun bindData(holder: ViewHolder, position: Int) {
        try {
            val item = items[position]
            // Logs the whole item object on every bind.
            TraceUtils.logE("RedeemVoucherHisotry onBindViewHolder ", "RedeemVoucherHisotry$item")
            holder.tvVoucherHistoryHrnNo.text =
                item.optString("hrnnumber")
            holder.tvVoucherHistorySerialNumber.text =
                item.optString("serialnumber")
            // Serial number and bparty are made selectable so the user can copy them.
            holder.tvVoucherHistorySerialNumber.setTextIsSelectable(true)
            holder.tvVoucherHistoryBparty.text =
                item.optString("bparty")
            holder.tvVoucherHistoryBparty.setTextIsSelectable(true)
            holder.tvVoucherHistoryTransDate.text =
                item.optString("transdate")
            holder.tvVoucherHistoryStatus.text =
                item.optString("statustxt")

            // Only "G", "R" and "DG" set a tint; any other or missing code leaves the status
            // view's tint as it was, including one set for an earlier row when the holder is
            // reused.
            if(item.optString("statuscolor")=="G"){
                holder.tvVoucherHistoryStatus.backgroundTintList = ContextCompat.getColorStateList(activity, R.color.green)
            }
            else if(item.optString("statuscolor")=="R"){
                holder.tvVoucherHistoryStatus.backgroundTintList = ContextCompat.getColorStateList(activity, R.color.red)
            }
            else if(item.optString("statuscolor")=="DG"){
                holder.tvVoucherHistoryStatus.backgroundTintList = ContextCompat.getColorStateList(activity, R.color.dark_gray)
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    fun getItems(): ArrayList<JSONObject> = items

    /**
     * Clears the old list, unless it is the same list, before swapping in the caller's list;
     * the caller's list is kept by reference, not copied.
     */
    fun setItems(mArray: ArrayList<JSONObject>) {
        // Clearing only when the lists differ avoids emptying the caller's list when it is the
        // list already held.
        if (items !== mArray) items.clear()
        items = mArray;
        notifyDataSetChanged()
    }

    /**
     * Empties the held list in place, which is the caller's own list from the last setItems.
     */
    fun clear() {
        items.clear()
    }

    /**
     * A full notify is needed because both the row count and the view type of every row change
     * with the flag.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showShimmer(show: Boolean, shimmerEffectType: Int) {
        showShimmer = show
        this.shimmerEffectType = shimmerEffectType
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        try {
            // While shimmer is on the count is fixed at four, whatever the item list holds.
            return if (showShimmer) 4 else items.size
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
        return 0
    }

    // 0 = shimmer placeholder, 1 = voucher history row
    override fun getItemViewType(position: Int): Int {
        return if (showShimmer) 0 else 1
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // Only type-1 holders are ViewHolder instances; shimmer holders have nothing to bind.
        if (holder.itemViewType == 1) {
            bindData(holder as ViewHolder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Type 0 is the shimmer placeholder, built with the current shimmerEffectType.
        return if (viewType == 0) {
            ShimmerViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.shimmer_item_packages_v2, parent, false),
                shimmerEffectType
            )
        } else {
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_redeem_voucher_history, parent, false)
            )
        }
    }
}

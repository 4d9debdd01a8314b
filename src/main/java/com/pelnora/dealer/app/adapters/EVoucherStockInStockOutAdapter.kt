/*
 * Shows voucher rows from a list of JSONObjects, or shimmer placeholder rows while loading, with
 * the activity and hasExpired fixed when the adapter is built. setItems swaps in a whole list,
 * addItem appends one entry and notifies only that row, and clear empties the list. hasExpired
 * picks the row layout once for the adapter's lifetime, and tapping a row's action or details text
 * forwards that row's JSONObject to the registered callback.
 */
package com.pelnora.dealer.app.adapters

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.TraceUtils
import java.util.ArrayList
import org.json.JSONObject

/**
 * Because hasExpired is a val, every data row takes the same branch in initViewLayout for the
 * adapter's lifetime, so recycled rows never switch between the two layouts.
 */
class EVoucherStockInStockOutAdapter(private val activity: Pelnora, private val hasExpired: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the list passed to setItems itself, not a copy, so later changes to that list by the
     * caller, and calls to clear or addItem, act on the same object.
     */
    private var items = ArrayList<JSONObject>()
    private var actionCallback: EVoucherStockInStockOutActionCallback? = null

    //View Types
    private val VIEW_TYPE_DATA = 1
    private var VIEW_TYPE_SHIMMER = 0
    private var showShimmer = false

    //ViewHolder class
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvActivatedtBtn: TextView = itemView.findViewById(R.id.tvActivatedtBtn)
        val tvQtyTxt: TextView = itemView.findViewById(R.id.tvQtyTxt)
        val tvQtyVal: TextView = itemView.findViewById(R.id.tvQtyVal)
        val tvStockOutTxt: TextView = itemView.findViewById(R.id.tvStockOutTxt)
        val tvStockOutVal: TextView = itemView.findViewById(R.id.tvStockOutVal)
        val tvExpiredDateTxt: TextView = itemView.findViewById(R.id.tvExpiredDateTxt)
        val tvExpiredDetailsBtn: TextView = itemView.findViewById(R.id.tvExpiredDetailsBtn)
        val view121: View = itemView.findViewById(R.id.view121)
    }

    //Shimmer viewholder
    class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shimmerFrameLayout: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerViewContainer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == VIEW_TYPE_SHIMMER) {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_shimmer, parent, false)
            return ShimmerViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_merchant_stock_recycler_inner, parent, false)
            return ViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (showShimmer) {
            VIEW_TYPE_SHIMMER
        } else {
            VIEW_TYPE_DATA
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_DATA) {
            // The cast holds because onCreateViewHolder builds a ViewHolder for every view type
            // other than VIEW_TYPE_SHIMMER.
            initViewLayout(holder as ViewHolder, position)

        } else if (holder is ShimmerViewHolder) {
            holder.shimmerFrameLayout.startShimmer()
        }
    }

    override fun getItemCount(): Int {
        return try {
            if (showShimmer) {
                // Five placeholder rows while loading, regardless of how many items the list
                // holds.
                5
            } else {
                items.size
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
            0
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun initViewLayout(holder: ViewHolder, position: Int) {
        try {
            // A position outside the list throws IndexOutOfBoundsException, which the catch below
            // logs, leaving the row's old content in place.
            val item = items[position]
            holder.tvTitle.text = item.optString("name")

            // hasExpired 0 shows the discount amount and benefit text and hides the stock-out
            // views and details button; any other value fills the quantity, stock-out and expiry
            // labels.
            if (hasExpired == 0) {
                holder.tvActivatedtBtn.text = activity.getString(R.string.confirm)
                holder.tvQtyTxt.text = activity.getString(R.string.discount)
                holder.tvQtyVal.text = item.optString("discntamount")

                holder.tvStockOutTxt.visibility = View.GONE
                holder.tvStockOutVal.visibility = View.GONE
                holder.tvExpiredDateTxt.text = item.optString("detail_benefit")
                holder.tvExpiredDetailsBtn.visibility = View.GONE
            }
            else {
                // Only text is set in this branch; the stock-out views and details button keep the
                // visibility they were inflated with, since nothing here hides them when
                // hasExpired is nonzero.
                holder.tvActivatedtBtn.text = activity.getString(R.string.view)
                holder.tvQtyTxt.text = activity.getString(R.string.Qty1)
                holder.tvQtyVal.text = item.optString("qty")

                holder.tvStockOutTxt.text = activity.getString(R.string.stockout)
                holder.tvStockOutVal.text = item.optString("stockout")
                holder.tvExpiredDateTxt.text = activity.getString(R.string.expirydate)
                holder.tvExpiredDetailsBtn.text = activity.getString(R.string.Details)
            }
            // Listeners are set again on every bind so a recycled row reports the item it
            // currently shows; with no callback registered, taps do nothing.
            holder.tvActivatedtBtn.setOnClickListener {
                actionCallback?.stockConfirmation(item)
            }
            holder.tvExpiredDetailsBtn.setOnClickListener {
                actionCallback?.showStockExpiredDetails(item)
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    fun setItems(newItems: ArrayList<JSONObject>) {
        try {
            items = newItems
            notifyDataSetChanged()
        } catch (e: Exception) {
            TraceUtils.logException(e)
            items = ArrayList()
        }
    }

    fun addItem(newItems: JSONObject) {
        items.add(newItems)
        // Example: appending to a list of 3 makes its size 4, so position 3 is reported as
        // inserted.
        notifyItemInserted(items.size - 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showShimmer(show: Boolean) {
        showShimmer = show
        // Rebuilds all rows because switching the flag changes both the count (5 versus the list
        // size) and the view type of every row.
        notifyDataSetChanged()
    }

    fun setEVoucherStockInStockOutActionCallback(actionCallback: EVoucherStockInStockOutActionCallback) {
        this.actionCallback = actionCallback
    }

    fun clear() {
        // Empties the list in place, which is also the caller's list if it came from setItems.
        items.clear()
        notifyDataSetChanged()
    }

    interface EVoucherStockInStockOutActionCallback{
        fun stockConfirmation(data: Any?)
        fun showStockExpiredDetails(data: Any?)
    }
}

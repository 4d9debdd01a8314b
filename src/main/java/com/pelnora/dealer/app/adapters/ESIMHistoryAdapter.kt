/*
 * Shows eSIM transaction history rows built from JSON objects, or four animated placeholder rows
 * while data loads. The showShimmer flag drives both getItemCount and getItemViewType, so
 * showShimmer(Boolean) switches every row between ShimmerViewHolder and DataViewHolder in one full
 * refresh. setData swaps in the caller's list and rebinds. A tap on a data row hands that row's
 * JSON object to the callback set through setESIMHistoryAdapterActionCallback or the
 * actionCallBack property.
 */
package com.pelnora.dealer.app.adapters

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.databinding.ItemEsimHistoryBinding
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONObject

class ESIMHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the very list object passed to setData, not a copy, so clear() also empties the
     * caller's list.
     */
    var items = arrayListOf<JSONObject>()
        private set
    /**
     * While true, the adapter reports four rows whatever items holds, and all of them are of the
     * shimmer type.
     */
    private var showShimmer = false
    var actionCallBack: ESIMHistoryAdapterActionCallback? = null

    companion object {
        private const val VIEW_TYPE_SHIMMER = 0
        private const val VIEW_TYPE_DATA = 1
    }

    class DataViewHolder(val binding: ItemEsimHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerLayout)

        /**
         * Starts the animation once, when the holder is created, not on each bind.
         */
        init {
            shimmerLayout.startShimmer()
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return try {
            if (showShimmer) 4 else items.size

        } catch (e: Exception) {
            TraceUtils.logException(e)
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, so shimmer and data rows are never mixed in one list.
        return if (showShimmer) VIEW_TYPE_SHIMMER else VIEW_TYPE_DATA
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The showShimmer check also guards the index read: in shimmer mode position can reach 3
        // while items may be shorter or empty.
        if (holder is DataViewHolder && !showShimmer) {
            val item = items[position]
            try {
                holder.binding.tvTIDVal.text =
                    Utils.getJSONString(item, "resptid")
                holder.binding.tvHistoryProductName.text =
                    Utils.getJSONString(item, "productname")
                holder.binding.tvHistoryTDate.text =
                    Utils.getJSONString(item, "transdate")
                holder.binding.tvHistoryStatus.text =
                    Utils.getJSONString(item, "statustxt")
                holder.binding.tvMsisdnVal.text =
                    Utils.getJSONString(item, "msisdn")
                holder.binding.tvHistoryPrice.text =
                    Utils.getJSONString(item, "purchageprice")
                // Color.parseColor throws on a value it cannot parse. The catch then logs it and
                // keeps the texts already set, but no click listener is attached for this bind.
                holder.binding.tvHistoryStatus.setTextColor(
                    Color.parseColor(
                        Utils.getJSONString(
                            item,
                            "statuscolor"
                        )
                    )
                )
                // The lambda captures this row's JSON object, so the callback gets the item as it
                // was bound rather than one looked up by position later.
                holder.itemView.setOnClickListener {
                    actionCallBack?.selectedTransactions(item)
                }

            } catch (e: Exception) {
                TraceUtils.logException(e)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_SHIMMER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_history_shimmer, parent, false)
            return ShimmerViewHolder(view)
        } else {
            val binding = ItemEsimHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return DataViewHolder(binding)
        }
    }

    fun setESIMHistoryAdapterActionCallback(actionCallback: ESIMHistoryAdapterActionCallback) {
        this.actionCallBack = actionCallback
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: ArrayList<JSONObject>) {
        this.items = data
        notifyDataSetChanged()
    }

    fun showShimmer(show: Boolean) {
        showShimmer = show
        notifyDataSetChanged()
    }

    interface ESIMHistoryAdapterActionCallback {
        fun selectedTransactions(data: Any?)
    }
}

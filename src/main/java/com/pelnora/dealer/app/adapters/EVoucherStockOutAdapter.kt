/*
 * Shows a list of e-voucher JSON records as cards, or as five loading placeholders while shimmer
 * mode is on. The constructor's isHistory flag picks the card style: 0 gives sell-out cards, and
 * any other value gives transfer-history cards. Callers fill the list with setItems or empty it
 * with clear, and call showShimmer to switch between placeholders and real rows. Tapping a card's
 * details button passes that card's JSONObject to the callback registered through
 * setEVoucherStockOutAdapterActionCallback.
 */
package com.pelnora.dealer.app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONObject

class EVoucherStockOutAdapter(private val activity: Pelnora, private val isHistory: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_DATA = 1
    /**
     * View type ids returned by getItemViewType; while showShimmer is true, every position reports
     * VIEW_TYPE_SHIMMER.
     */
    private var VIEW_TYPE_SHIMMER = 0
    private var items = ArrayList<JSONObject>()
    private var actionCallback: EVoucherStockOutAdapterActionCallback? = null
    /**
     * When true, getItemCount returns 5 no matter how many items there are, and each of those rows
     * is a placeholder.
     */
    private var showShimmer = false

    /**
     * One layout holds both the sell-out section (clSellOut) and the transfer-history section
     * (clTransferHistory); bindData makes the one matching isHistory visible.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvActivatedtBtn: TextView = itemView.findViewById(R.id.tvActivatedtBtn)

        val tvSNoTxt: TextView = itemView.findViewById(R.id.tvSNoTxt)
        val tvSNoVal: TextView = itemView.findViewById(R.id.tvSNoVal)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
        val tvMsisdnTxt: TextView = itemView.findViewById(R.id.tvMsisdnTxt)
        val tvMsisdnVal: TextView = itemView.findViewById(R.id.tvMsisdnVal)

        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)

        val tvTidTxt: TextView = itemView.findViewById(R.id.tvTidTxt)
        val tvTidVal: TextView = itemView.findViewById(R.id.tvTidVal)

        val tvDateTime: TextView = itemView.findViewById(R.id.tvDateTime)

        val clSellOut: LinearLayout = itemView.findViewById(R.id.clSellOut)
        val clTransferHistory: ConstraintLayout = itemView.findViewById(R.id.clTransferHistory)

        val tvOutletIdTxt: TextView = itemView.findViewById(R.id.tvOutletIdTxt)
        val tvOutletIdVal: TextView = itemView.findViewById(R.id.tvOutletIdVal)
        val tvOutletIdPic: TextView = itemView.findViewById(R.id.tvOutletIdPic)

        val tvOutletNameTxt: TextView = itemView.findViewById(R.id.tvOutletNameTxt)
        val tvOutletNameVal: TextView = itemView.findViewById(R.id.tvOutletNameVal)
        val tvOutletNameDateTime: TextView = itemView.findViewById(R.id.tvOutletNameDateTime)

    }

    class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val shimmerLayout: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerLayout)
    }

    /**
     * Any view type other than VIEW_TYPE_SHIMMER gets a data card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_SHIMMER) {
            val view = inflater.inflate(R.layout.evoucher_shimmer_view, parent, false)
            ShimmerViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_evoucher_stockout, parent, false)
            ViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (showShimmer) {
            VIEW_TYPE_SHIMMER
        } else {
            VIEW_TYPE_DATA
        }
    }

    /**
     * Shimmer mode shows exactly five placeholder rows; if anything throws, the list reports zero
     * rows.
     */
    override fun getItemCount(): Int {
        return try {
            if (showShimmer) 5
            else items.size
        } catch (e: Exception) {
            TraceUtils.logException(e)
            0
        }
    }

    /**
     * Shimmer holders are not bound, so they show their layout as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            VIEW_TYPE_DATA -> {
                val dataHolder = holder as ViewHolder
                bindData(dataHolder, position)
            }
        }
    }

    /**
     * Fields are read with JSONObject.optString, which returns an empty string for a missing key,
     * so absent fields appear as blank text. The whole body runs inside a try, so one bad record
     * is logged and its card keeps whatever was set before the exception.
     */
    private fun bindData(holder: ViewHolder, position: Int) {
        try {
            val item = items[position]
            TraceUtils.logE("EVoucherStockOutAdapter onBindViewHolder", "EVoucherStockOutAdapter ${item}" )

            holder.tvTitle.text = item.optString("name")

            if (isHistory == 0) {
                holder.tvActivatedtBtn.text = activity.getString(R.string.details)
                holder.clSellOut.visibility = View.VISIBLE

                // A notifytype of exactly "1" labels the contact row as email and shows useremail;
                // any other value shows the msisdn label and the msisdn field.
                if ("1" == Utils.getStringFromJSON(item, "notifytype","2")) {
                    holder.tvMsisdnTxt.text = activity.getString(R.string.email)
                    holder.tvMsisdnTxt.isAllCaps = true

                    holder.tvMsisdnVal.text =
                        Utils.getStringFromJSON(item, "useremail", "")

                } else {
                    holder.tvMsisdnTxt.text = activity.getString(R.string.msisdn_)
                    holder.tvMsisdnVal.text = item.optString("msisdn")
                }
                holder.tvPrice.text = item.optString("price")

                holder.tvTidTxt.text = activity.getString(R.string.transactionId)
                holder.tvTidVal.text = item.optString("tid")

                holder.tvDateTime.text = item.optString("transdate")

                holder.tvSNoTxt.text = activity.getString(R.string.s_no)
                holder.tvSNoVal.text = item.optString("sno")

                holder.tvStatus.text = item.optString("statustxt")
                // Color.parseColor accepts values such as "#RRGGBB" and throws
                // IllegalArgumentException on anything else, including the empty string from a
                // missing key. In that case the catch block logs the error and the click listener
                // below is never attached for this card.
                holder.tvStatus.setTextColor(Color.parseColor(item.optString("statuscolor")))

            } else {
                holder.clTransferHistory.visibility = View.VISIBLE
                holder.tvActivatedtBtn.text = activity.getString(R.string.details)

                holder.tvOutletIdTxt.text = activity.getString(R.string.outlet_id)
                holder.tvOutletIdVal.text = item.optString("outletid")
                // The recordcount value is placed in tvOutletIdPic.
                holder.tvOutletIdPic.text = item.optString("recordcount")

                holder.tvOutletNameTxt.text = activity.getString(R.string.outlet_name)
                holder.tvOutletNameVal.text = item.optString("outletname")

                holder.tvOutletNameDateTime.text = item.optString("transdate")
            }
            // The listener is attached again on every bind so it captures this position's item.
            // actionCallback is looked up at tap time, so a callback registered after binding
            // still receives taps.
            holder.tvActivatedtBtn.setOnClickListener {
                actionCallback?.stockDetails(item)
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Empties the stored list in place; if that list came from setItems, the caller's list is
     * emptied too.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setEVoucherStockOutAdapterActionCallback(callback: EVoucherStockOutAdapterActionCallback) {
        this.actionCallback = callback
    }

    interface EVoucherStockOutAdapterActionCallback {
        fun stockDetails(data: Any?)
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes made outside the
     * adapter appear after the next refresh.
     */
    fun setItems(newItems: ArrayList<JSONObject>) {
        try {
            this.items = newItems
            notifyDataSetChanged()
        } catch (e: Exception) {
            TraceUtils.logException(e)
            this.items = ArrayList()
        }
    }

    fun getItems(): ArrayList<JSONObject> {
        return items
    }

    /**
     * Only the mode changes; items are kept, so turning shimmer off brings the same rows back.
     */
    fun showShimmer(show: Boolean) {
        showShimmer = show
        notifyDataSetChanged()
    }

}

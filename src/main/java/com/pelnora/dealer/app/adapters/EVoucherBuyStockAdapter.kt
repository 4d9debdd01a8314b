/*
 * Fills a RecyclerView with rows built from a JSONArray of voucher entries, or with a fixed set of
 * shimmer placeholder rows while loading. The caller passes the host activity, the array and a
 * hasExpired flag through setItems, turns placeholders on and off with showShimmer, and registers
 * a callback that receives a row's JSONObject when its action or details text is tapped.
 * hasExpired picks one of two row layouts: 0 shows a discount amount and benefit text with
 * stock-out and details hidden, while any other value shows quantity, stock-out and an
 * expiry-details button.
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
import org.json.JSONArray
import org.json.JSONObject

class EVoucherBuyStockAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set only by setItems, and data rows read string resources from it, so setItems must run
     * before any data row is bound; otherwise the access throws and the catch in initViewLayout
     * logs it.
     */
    private lateinit var activity: Pelnora
    /**
     * 0 selects the discount layout in initViewLayout and any other value selects the quantity and
     * stock-out layout; it can change on every setItems call, which is why both branches reset
     * visibility.
     */
    private var hasExpired = 0
    /**
     * Never null, because setItems replaces a null input with an empty array.
     */
    private var array: JSONArray = JSONArray()
    private var actionCallback: EVoucherStockInStockOutActionCallback? = null

    private val VIEW_TYPE_DATA = 1
    private var VIEW_TYPE_SHIMMER = 0
    /**
     * When true, every row is a placeholder, whatever the array holds.
     */
    private var showShimmer = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == VIEW_TYPE_SHIMMER) {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_shimmer, parent, false)
            ShimmerViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_merchant_stock_recycler_inner, parent, false)
            ViewHolder(view)
        }
    }

    /**
     * Depends only on showShimmer, not on position, so all rows share one view type at any moment.
     */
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
                // A fixed count of placeholder rows shown while loading, independent of the array
                // length.
                4
            } else {
                array.length()
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
            0
        }
    }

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

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun initViewLayout(holder: ViewHolder, position: Int) {
        try {
            // Throws JSONException when the entry at position is missing or is not an object; the
            // catch below logs it and the row keeps whatever text it showed before.
            val jsonObject = array.getJSONObject(position)
            TraceUtils.logE("jsonObject", " jsonObject " + jsonObject + " ")
            if (jsonObject != null) {
                TraceUtils.logE("EVoucherStockInStockOut onBindViewHolder ", "EVoucherStockInStockOut $jsonObject")
                // optString returns an empty string when the key is absent, so a missing field
                // shows blank instead of failing the bind.
                holder.tvTitle.text = jsonObject.optString("name")

                // Each branch sets the visibility of the views it uses, so a recycled row matches
                // the current hasExpired value.
                if (hasExpired == 0) {
                    holder.tvActivatedtBtn.text = activity.resources.getString(R.string.confirm)
                    holder.tvQtyTxt.text = activity.resources.getString(R.string.discount)
                    holder.tvQtyVal.text = jsonObject.optString("discntamount")

                    holder.tvStockOutTxt.visibility = View.GONE
                    holder.tvStockOutVal.visibility = View.GONE
                    holder.tvExpiredDateTxt.text = jsonObject.optString("detail_benefit")
                    holder.tvExpiredDetailsBtn.visibility = View.GONE
                }
                else {
                    holder.tvActivatedtBtn.text = activity.resources.getString(R.string.view)
                    holder.tvQtyTxt.text = activity.resources.getString(R.string.Qty1)
                    holder.tvQtyVal.text = jsonObject.optString("qty")

                    holder.tvStockOutTxt.visibility = View.VISIBLE
                    holder.tvStockOutVal.visibility = View.VISIBLE
                    holder.tvExpiredDetailsBtn.visibility = View.VISIBLE
                    holder.tvStockOutTxt.text = activity.resources.getString(R.string.stockout)
                    holder.tvStockOutVal.text = jsonObject.optString("stockout")
                    holder.tvExpiredDateTxt.text = activity.resources.getString(R.string.expirydate)
                    holder.tvExpiredDetailsBtn.text = activity.resources.getString(R.string.Details)
                }
                // Listeners are set again on every bind so a recycled row reports the object it
                // currently shows; with no callback registered, taps do nothing.
                holder.tvActivatedtBtn.setOnClickListener {
                    actionCallback?.stockConfirmation(jsonObject)
                }
                holder.tvExpiredDetailsBtn.setOnClickListener {
                    actionCallback?.showStockExpiredDetails(jsonObject)
                }
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    fun setItems(activity: Pelnora, mArray: JSONArray?, hasExpired: Int) {
        TraceUtils.logE("activity"," activity " + activity + " mArray " + mArray + " hasExpired " + hasExpired)
        this.activity = activity
        this.hasExpired = hasExpired
        try {
            // Example: passing null leaves an empty array, so getItemCount returns 0 unless
            // placeholders are on.
            array = mArray ?: JSONArray()
            notifyDataSetChanged()
        } catch (e: Exception) {
            TraceUtils.logException(e)
            array = JSONArray()
            notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds all rows because switching the flag changes both the count (4 versus the array
     * length) and the view type of every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showShimmer(show : Boolean) {
        showShimmer = show
        notifyDataSetChanged()
    }

    fun setEVoucherStockInStockOutActionCallback(actionCallback: EVoucherStockInStockOutActionCallback) {
        this.actionCallback = actionCallback
    }

    interface EVoucherStockInStockOutActionCallback{
        fun stockConfirmation(data: Any?)
        fun showStockExpiredDetails(data: Any?)
    }

    fun clear() {
        array = JSONArray()
    }

}

/*
 * Lists reload denominations from JSON, showing four placeholder shimmer rows while loading and
 * real rows otherwise. showShimmer alone decides both the item count and the view type of every
 * position, so rows bind as data only after showShimmer(false). Data rows show the amount, either
 * discount figures or a labelled currency amount depending on isDynamicReload, an optional offer
 * tag and a selected background for rowIndex. Taps record rowIndex, rebind all rows and pass the
 * item to the callback, and setOnClickListener(false) disables taps and clears the selection.
 */
package com.pelnora.dealer.app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils

import java.util.ArrayList

import org.json.JSONObject

class DynamicReloadDenominationsAdapter(private var activity: Pelnora, private var isDynamicReload: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Type ids returned by getItemViewType; one value applies to every position at a time.
     */
    private val VIEW_TYPE_DATA = 1
    private var VIEW_TYPE_SHIMMER = 0
    /**
     * Holds the list passed to setItems by reference, not a copy.
     */
    private var items: ArrayList<JSONObject> = ArrayList()  // Store your data
    private var showShimmer = false  // Flag to determine whether to show shimmer
    private var callback: DynamicReloadDenominationActionCallback? = null
    private var listener = true
    /**
     * Selected position; -1 means no row is highlighted.
     */
    private var rowIndex: Int = -1

    interface DynamicReloadDenominationActionCallback {
        fun getDenomination(obj : Any?)
    }

    /**
     * Empties the same list object passed to setItems, so the caller's list is emptied too.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        if (items != null) {
            items.clear() // Clear your data set (e.g., ArrayList)
        }
        notifyDataSetChanged() // Notify the adapter that the data has changed
    }

    override fun getItemCount(): Int {
        try {
            // While loading, the count is fixed at 4 whatever items holds.
            return if (showShimmer) 4 else items.size // Show 4 shimmer items if loading
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (showShimmer) VIEW_TYPE_SHIMMER else VIEW_TYPE_DATA
    }
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun initViewLayout(holder: DataViewHolder, @SuppressLint("RecyclerView") position: Int){
        try {
            val item = items[position]

            if(isDynamicReload){
                holder.tvAmountDynamicReload.text = Utils.getStringFromJSON(item, "amounttxt", "")
                holder.tvDiscountAmountDynamicReload.text = Utils.getStringFromJSON(item, "discountamounttxt", "")
                // The discount value gets a percent sign appended, so "5" shows as "5%".
                holder.tvDiscountDynamicReload.text = Utils.getStringFromJSON(item, "discount", "") + "%"
            }else{
                holder.tvAmountDynamicReload.text = Utils.getStringFromJSON(item, "amounttxt", "")
                // Builds the text from the label_and_value format using a label string with a
                // colon and the item's amountcry value.
                holder.tvDiscountAmountDynamicReload.text = activity.getString(R.string.label_and_value, activity.getString(2131952744) + ":", Utils.getStringFromJSON(item, "amountcry", ""))
            }

            // The offer tag shows only when showtag is 1; a missing key defaults to 0 and hides
            // it.
            if(Utils.getIntFromJSON(item, "showtag", 0) == 1){
                holder.llOfferTag.visibility = View.VISIBLE
            }else{
                holder.llOfferTag.visibility = View.GONE
            }

            if (listener) {
                holder.rlDynamicReload.setOnClickListener {
                    rowIndex = position
                    notifyDataSetChanged()
                    callback?.getDenomination(item)
                }
            }else{
                // With taps disabled, every bind also clears the selection and removes any earlier
                // handler, because views are recycled.
                rowIndex = -1
                holder.rlDynamicReload.setOnClickListener(null)
            }
            // This check runs after the listener branch, so a rowIndex cleared just above already
            // affects this row.
            if (rowIndex == position){
                holder.llDynamicReload.setBackgroundResource(R.drawable.suggestion_rounded_selected)
            }else{
                holder.llDynamicReload.setBackgroundResource(R.drawable.suggestion_rounded_dselected)
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shimmer rows need no binding.
        if (holder.itemViewType == VIEW_TYPE_DATA) {
            val itemHolder = holder as DataViewHolder
            initViewLayout(itemHolder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_SHIMMER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_datapacks_shimmer, parent, false)
            ShimmerViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dynamic_reload_denomination, parent, false)
            DataViewHolder(view)
        }
    }
    fun setDynamicReloadDenominationActionCallback(callback: DynamicReloadDenominationActionCallback){
        this.callback = callback
    }
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: ArrayList<JSONObject>) {
        try {
            this.items = items
            notifyDataSetChanged()
        } catch (e: Exception) {
            TraceUtils.logException(e)
            this.items = ArrayList()
        }
    }
    /**
     * Does not notify the adapter, so the change appears only on the next rebind.
     */
    fun setOnClickListener(listener: Boolean) {
        this.listener = listener
        this.rowIndex = -1
    }
    @SuppressLint("NotifyDataSetChanged")
    fun showShimmer(show: Boolean) {
        showShimmer = show
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's views once per inflated layout so that rebinding can reuse them.
     */
    class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAmountDynamicReload: TextView = itemView.findViewById(R.id.tvAmountDynamicReload)
        val tvDiscountAmountDynamicReload: TextView = itemView.findViewById(R.id.tvDiscountAmountDynamicReload)
        val tvDiscountDynamicReload: TextView = itemView.findViewById(R.id.tvDiscountDynamicReload)
        val rlDynamicReload: RelativeLayout = itemView.findViewById(R.id.rlDynamicReload)
        val llOfferTag: LinearLayout = itemView.findViewById(R.id.llOfferTag)
        val llDynamicReload: LinearLayout = itemView.findViewById(R.id.llDynamicReload)
    }
    class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var shimmerFrameLayout: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerFrameLayout)
    }
}

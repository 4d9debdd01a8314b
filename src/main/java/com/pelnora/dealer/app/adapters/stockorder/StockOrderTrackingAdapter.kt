/*
 * Shows stock orders as list rows built from JSONObjects, or four shimmer placeholder rows while
 * shimmer is switched on. The showShimmer flag drives the row count, the view type, which layout
 * onCreateViewHolder inflates and whether onBindViewHolder binds anything. Data rows get their
 * order id, date and status text from the JSON fields, and the status color from a "statuscolor"
 * string. Each row root carries the order id as its tag and gets the listener given to
 * setListener.
 */
package com.pelnora.dealer.app.adapters.stockorder

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.TraceUtils
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class StockOrderTrackingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view type depends only on the shimmer flag, not on the position, so the list is either
     * all placeholders or all data rows.
     */
    private val VIEW_TYPE_DATA = 1
    private var VIEW_TYPE_SHIMMER = 0


    private var data:JSONArray = JSONArray()
    private var array = ArrayList<JSONObject>()
    private var showShimmer = false

    private var listener: View.OnClickListener? = null


    /**
     * The adapter keeps the passed list itself, not a copy, so later changes the caller makes to
     * that list change what is shown.
     */
    fun updateItems(newItems: ArrayList<JSONObject>) {
        // This clears the old list before the reference is swapped, unless the caller passed that
        // same list.
        if (array !== newItems) array.clear()
        this.array = newItems
        notifyDataSetChanged()
    }
    @SuppressLint("NotifyDataSetChanged")
    fun clear()
    {
        // After updateItems this empties the caller's own list object as well.
        array.clear()
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return try {
            // While shimmer is on, the count is fixed at 4 whatever the list holds.
            if (showShimmer) {
                4
            } else {
                array.size
            }
        } catch (e:Exception)
        {
            TraceUtils.logException(e)
            0
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if (showShimmer) VIEW_TYPE_SHIMMER else VIEW_TYPE_DATA
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shimmer holders need no binding, and the cast to DataViewHolder is only reached for the
        // data type.
        if(holder.itemViewType==VIEW_TYPE_DATA)
        {
            bindData(holder as DataViewHolder, position)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun showShimmer(show: Boolean) {
        // Switching the flag changes both the count and the type of every row, so the whole list
        // must be refreshed.
        this.showShimmer = show
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any other view type gets a data row.
        return if (viewType == VIEW_TYPE_SHIMMER) {
            ShimmerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.shimmer_stock_summary, parent, false)
            )
        } else {
            DataViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.stock_order_tracking_item, parent,
                    false
                )
            )
        }
    }


    class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var shimmerFrameLayout: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerFrameLayout)
    }
    fun setData(data:JSONArray)
    {
        this.data = data
        notifyDataSetChanged()

    }
    fun setListener(listener:View.OnClickListener)
    {
        // No refresh happens here, so rows already bound keep their old listener until they are
        // bound again.
        this.listener =listener
    }


    /**
     * Color.parseColor throws on an empty or malformed "statuscolor", so such rows keep the
     * layout's default status color.
     */
    private fun bindData(holder: DataViewHolder, position: Int) {
        // When shimmer is off the count equals array.size, so the position is a valid index.
        val value = array[position]
        holder.orderId.text = value.optString("orderid")
        holder.date.text = value.optString("orderdate")
        holder.status.text = value.optString("statustxt")
        try {
            holder.status.setTextColor(Color.parseColor( value.optString("statuscolor")))
        } catch (e: Exception) {
            holder.status.setTextColor(holder.defaultStatusColors)
        }
        // The tag lets the shared listener read which order the clicked row shows.
        holder.root.tag =  value.optString("orderid")
        holder.root.setOnClickListener(listener)
    }
    class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val orderId: TextView = itemView.findViewById(R.id.itemTitle)
        val date: TextView = itemView.findViewById(R.id.itemQuantity)
        val status: TextView = itemView.findViewById(R.id.itemStatus)
        val root: ConstraintLayout = itemView.findViewById(R.id.root)
        /**
         * The color is read when the holder is created, before any bind changes it, so a recycled
         * row can fall back to the layout's color.
         */
        val defaultStatusColors: ColorStateList = status.textColors




    }

}

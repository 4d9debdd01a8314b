/*
 * Shows bundle cards in a RecyclerView, either as four shimmer placeholder rows or as one card per
 * JSON object in its list. The caller sets a click listener, then switches shimmer on while
 * loading and passes the results to updateItems. Both calls redraw the whole list. Each card's add
 * button carries its JSON object as the view tag, so the one shared listener can tell which bundle
 * was tapped from the clicked view.
 */
package com.pelnora.dealer.app.adapters.stockorder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONObject

class BundlingStockAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val VIEW_TYPE_DATA = 1
    private var VIEW_TYPE_SHIMMER = 0

    /**
     * While true, every position gets the shimmer view type and getItemCount reports four rows,
     * whatever the list holds.
     */
    private var showShimmer = false

    /**
     * Held by reference: after updateItems this is the caller's own list, so later changes the
     * caller makes to it appear on the next redraw.
     */
    private var array = ArrayList<JSONObject>()
    private var listener: View.OnClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        array?.clear()
        notifyDataSetChanged()
    }

    fun setListener(listener: View.OnClickListener) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showShimmer(shimmer: Boolean) {
        showShimmer = shimmer
        notifyDataSetChanged()
    }

    fun updateItems(newItems: ArrayList<JSONObject>) {
        // Empties the list held until now before switching to the new one. The check skips
        // clearing when the same list is passed again, because that would also wipe the items just
        // handed in.
        if (array !== newItems) array.clear()
        array = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_SHIMMER) {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.shimmer_item, parent, false)
            return ShimmerViewHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(parent.context).inflate(R.layout.bundle_card, parent, false)
            return DataViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (showShimmer) {
            VIEW_TYPE_SHIMMER
        } else {
            VIEW_TYPE_DATA
        }
    }

    override fun getItemCount(): Int {
        return try {
            if (showShimmer) {
                4
            } else {
                array!!.size
            }

        } catch (e: Exception) {
            TraceUtils.logException(e)
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shimmer rows need no binding and show the shimmer_item layout as inflated.
        if (holder.itemViewType == VIEW_TYPE_DATA) {
            bindData(holder as DataViewHolder, position)
        }
    }


    private fun bindData(holder: DataViewHolder, position: Int) {
        try {
            val jsonObject: JSONObject = array!![position]
            holder.title.text = jsonObject.optString("prd_name")

            holder.price.text = Utils.getJSONString(jsonObject,"pricecry")
            holder.description.text=jsonObject.optString("prd_desc")
            // The tag lets the shared listener read this row's JSON from the clicked view. The
            // listener attached is the one set when the row is bound, so setListener needs to run
            // before items are shown.
            holder.add.tag=jsonObject
            holder.add.setOnClickListener(listener)
            TraceUtils.logE("Adapter", "Binding item at position $position")
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.bundle_title)
        val description: TextView = itemView.findViewById(R.id.bundle_price_desc)
        val price: TextView = itemView.findViewById(R.id.bundle_price)
        val add: TextView = itemView.findViewById(R.id.btn_add)
    }


    class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var shimmerFrameLayout: ShimmerFrameLayout =
            itemView.findViewById(R.id.shimmer_view_container)
    }
}

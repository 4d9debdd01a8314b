/*
 * Renders package offers from JSON objects in a RecyclerView, choosing one of four row layouts
 * from the shimmer flag and the newFlow value given at construction. Callers fill the list through
 * setItems and may register a click listener, which bindItem attaches to each row's activate view
 * with that row's JSONObject as its tag. getItemViewType picks the layout, onCreateViewHolder
 * inflates it and builds a ViewHolder whose lookups all return null for the shimmer layout, and
 * onBindViewHolder fills rows only when shimmer is off. showShimmer only stores the flag, so it
 * must be called before setItems for placeholders to be appended, and it shows on screen only at
 * the next notify from setItems or clear.
 */
package com.pelnora.dealer.app.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils

import org.json.JSONObject

class PackagesAdapterV2(
    private val activity: Pelnora,
    private val newFlow: Int
) : RecyclerView.Adapter<PackagesAdapterV2.ViewHolder>() {
    /**
     * Replaced by reference in setItems, so getItems hands back the very list the caller passed
     * in, plus any placeholders appended to it.
     */
    private var items: ArrayList<JSONObject> = ArrayList()
    private var onClickListener: View.OnClickListener? = null
    private var showShimmer: Boolean = false

    /**
     * Every view is null for shimmer layouts, and findViewById also yields null when the inflated
     * layout lacks the id, which is why bindItem touches each one through a safe call.
     */
    class ViewHolder(itemView: View, isShimmer: Boolean) : RecyclerView.ViewHolder(itemView) {
        val tvTitle = itemView.findViewByIdOrNull<TextView>(R.id.tv_strick_title, isShimmer)
        val tvAmount = itemView.findViewByIdOrNull<TextView>(R.id.tv_strick_amount, isShimmer)
        val tv_strick_amount = itemView.findViewByIdOrNull<TextView>(R.id.tv_strike_amount, isShimmer)
        val actual_price1 = itemView.findViewByIdOrNull<TextView>(R.id.actual_price, isShimmer)
        val tv_recommend_customer_price = itemView.findViewByIdOrNull<TextView>(R.id.tv_recommend_customer_price, isShimmer)
        val tvDisclaimer = itemView.findViewByIdOrNull<TextView>(R.id.tvDisclaimer, isShimmer)
        val tvActivate = itemView.findViewByIdOrNull<TextView>(R.id.tvActivate, isShimmer)
        val tvDesc = itemView.findViewByIdOrNull<TextView>(R.id.tvDesc, isShimmer)
        val ll_rebuy_packs = itemView.findViewByIdOrNull<LinearLayout>(R.id.ll_rebuy_product, isShimmer)
        val ll_new_sp = itemView.findViewByIdOrNull<LinearLayout>(R.id.ll_new_sp, isShimmer)
        val ll_customer_price = itemView.findViewByIdOrNull<LinearLayout>(R.id.ll_customer_price, isShimmer)
        val cv_topup_reload = itemView.findViewByIdOrNull<RelativeLayout>(R.id.cv_topup_reload, isShimmer)
    }

    private fun bindItem(holder: ViewHolder, jsonObject: JSONObject) {
        try {
            holder.tvTitle?.text = jsonObject.optString("name").trim()
            // The value for "discntamount" is passed as the fallback argument when reading
            // "discntamountcry".
            holder.tvAmount?.text = Utils.getStringFromJSON(
                jsonObject,
                "discntamountcry",
                Utils.getStringFromJSON(jsonObject, "discntamount", "")
            )

            val discountAmountNew = jsonObject.optString("discntamountnew")
            val externalPrice = Utils.getStringFromJSON(jsonObject, "external_price", "")

            // optString returns an empty string for a missing key, so a row without
            // "discntamountnew" hides the new-price block, while a row with "discntamountnew" =
            // "15000" shows it with the "cry" text.
            holder.ll_new_sp?.run {
                visibility = if (discountAmountNew.isNotEmpty()) {
                    holder.actual_price1?.text = Utils.getStringFromJSON(
                        jsonObject,
                        "discntamountnewcry",
                        Utils.getStringFromJSON(jsonObject, "discntamountnew", "")
                    )
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // A strikeout of 0, or a missing key (optInt gives 0), makes the view INVISIBLE so it
            // keeps its space; any other value shows the rs string, a space and external_price,
            // struck through.
            if (jsonObject.optInt("strikeout") == 0) {
                holder.tv_strick_amount?.visibility = View.INVISIBLE

            } else {
                holder.tv_strick_amount?.run {
                    visibility = View.VISIBLE
                    text = activity.getString(R.string.rs) + " "  + externalPrice
                    // OR-ing in the strike flag keeps any paint flags the TextView already had.
                    paintFlags = (paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                }
            }

            val recomprice = jsonObject.optString("recomprice")

            // Same pattern as the new-price block: an empty or missing "recomprice" hides the
            // whole customer-price row.
            holder.ll_customer_price?.run {
                visibility = if (recomprice.isNotEmpty()) {
                    holder.tv_recommend_customer_price?.text =
                        activity.getString(R.string.rs) + " " + recomprice
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            holder.tvDisclaimer?.text =
                "${activity.getString(R.string.disclaimer)} ${jsonObject.optString("disclaimer")}"

            holder.tvDesc?.text = jsonObject.optString("detail_benefit").trim()

            // The type match ignores case, and for this type the new-price block is forced visible
            // and its text is replaced by "discntamountnewcry" alone, overriding the choice made
            // above; for other types ll_new_sp keeps that earlier visibility.
            if (Utils.getJSONString(jsonObject, "type").equals("SP PERDANA", true)) {
                holder.ll_rebuy_packs?.visibility = View.GONE
                holder.ll_new_sp?.visibility = View.VISIBLE
                holder.actual_price1?.text = Utils.getJSONString(jsonObject, "discntamountnewcry")
            } else {
                holder.ll_rebuy_packs?.visibility = View.VISIBLE
            }

            // The tag lets one shared listener tell rows apart; only newFlow 1 relabels the
            // button, and other values keep the layout's text.
            holder.tvActivate?.run {
                tag = jsonObject
                setOnClickListener(onClickListener)
                if (newFlow == 1) text = activity.getString(R.string.upgrade_now)
            }
        } catch (e: Exception) {
            // An exception stops binding partway, leaving the remaining views with whatever they
            // showed for an earlier row.
            TraceUtils.logException(e)
        }
    }


    /**
     * Empties the current list in place, which is the same list the last setItems caller passed.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun getItems(): ArrayList<JSONObject> = items

    /**
     * A null argument becomes a fresh empty list; with shimmer on, five placeholders are appended
     * to the caller's own list, so three items give a count of eight.
     */
    fun setItems(data: ArrayList<JSONObject>?) {
        try {
            items = data ?: ArrayList()

            if (showShimmer) {
                for (i in 0 until 5) {
                    items.add(JSONObject().apply {
                        put("title", "Loading...")
                        put("price", "0")
                        put("description", "Please wait")
                    })
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    fun release() {
        onClickListener = null
    }

    fun showShimmer(show: Boolean) {
        showShimmer = show
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        onClickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * In shimmer mode nothing is bound, so placeholder objects are never read.
     */
    override fun onBindViewHolder(holder: PackagesAdapterV2.ViewHolder, position: Int) {
        if (showShimmer.not())
            bindItem(holder, items[position])
    }

    companion object {
        private const val VIEW_TYPE_SHIMMER = 0
        private const val VIEW_TYPE_FLOW_1 = 1
        private const val VIEW_TYPE_FLOW_2 = 2
        private const val VIEW_TYPE_DEFAULT = 3
    }

    /**
     * Shimmer wins over newFlow; otherwise newFlow 1 gives type 1, 2 gives type 2 and any other
     * value gives the default type 3.
     */
    override fun getItemViewType(position: Int): Int = if (showShimmer) VIEW_TYPE_SHIMMER else if (newFlow == 1) VIEW_TYPE_FLOW_1 else if(newFlow == 2) VIEW_TYPE_FLOW_2 else VIEW_TYPE_DEFAULT

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view: View
        when (viewType) {
            VIEW_TYPE_SHIMMER -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.shimmer_item_packages_v2, parent, false)
            }
            // These literals equal VIEW_TYPE_FLOW_1 and VIEW_TYPE_FLOW_2.
            1 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_item_prepaid_new, parent, false)
            }
            2 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_item_prepaid_new_flow_2, parent, false)
            }
            else -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_packages_v2, parent, false)
            }
        }
        // The shimmer flag makes every ViewHolder lookup return null, as the placeholder layout
        // has none of the item views.
        return ViewHolder(view, viewType == VIEW_TYPE_SHIMMER)
    }
}

// Shimmer placeholder layouts have none of the item views, so the lookup is skipped for them.
internal fun <T : View?> View.findViewByIdOrNull(id: Int, isShimmer: Boolean): T? {
    return if(isShimmer) null else findViewById<T>(id)
}

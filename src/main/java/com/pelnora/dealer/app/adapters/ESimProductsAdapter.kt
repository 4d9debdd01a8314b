/*
 * Shows sellable eSIM numbers from JSON objects, with a text filter on the msisdn field and four
 * placeholder rows while loading. Filtering never removes rows: foundObjects holds the indexes to
 * show, and bindData collapses every other row to zero height, so positions keep matching the
 * backing list. setItems brings in a list without a refresh. updateItems marks all new indexes
 * visible and refreshes, and searchFromText then adds or removes indexes. Taps on the sell button
 * reach the listener from setOnClickListener, with the row's JSON object as the view tag.
 */
package com.pelnora.dealer.app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.databinding.ItemDatapacksShimmerBinding
import com.pelnora.dealer.app.databinding.ItemEsimSporiBinding
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONException
import org.json.JSONObject

class ESimProductsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var showShimmer = false
    private var VIEW_TYPE_SHIMMER = 0
    private val VIEW_TYPE_DATA = 1

    private var packageActionCallback: PackageActionCallback? = null
    /**
     * Not copied: setItems and updateItems keep the caller's list object itself.
     */
    private var array: ArrayList<JSONObject> = ArrayList()
    private var onClickListener: View.OnClickListener? = null
    /**
     * Indexes of rows to show. A row whose index is missing is collapsed to zero height;
     * updateItems marks every new row, as an empty search does.
     */
    private var foundObjects: MutableSet<Int> = HashSet()

    interface PackageActionCallback {
        fun getNoData(message: String?)
    }

    private fun bindData(contactViewHolder: PackagesViewHolder, position: Int) {
        try {
            val item = array[position]

            contactViewHolder.binding.tvMsisdn.text = Utils.getValOrEmpty(item, "msisdn")
            contactViewHolder.binding.tvPrice.text = Utils.getValOrEmpty(item, "pricetext")

            // An empty or absent expirydate hides both the label and the value. Both branches are
            // needed so that a recycled holder resets its visibility.
            if (Utils.getValOrEmpty(item, "expirydate").length > 0) {
                contactViewHolder.binding.tvExpiredDateVal.visibility = View.VISIBLE
                contactViewHolder.binding.tvExpiredDateTxt.visibility = View.VISIBLE
                contactViewHolder.binding.tvExpiredDateVal.text =
                    Utils.getValOrEmpty(item, "expirydate")
            } else {
                contactViewHolder.binding.tvExpiredDateVal.visibility = View.GONE
                contactViewHolder.binding.tvExpiredDateTxt.visibility = View.GONE
            }
            // One listener is shared by all rows, so it has to read the row's JSON object from the
            // button tag rather than from a position.
            contactViewHolder.binding.btnSellOut.tag = item
            contactViewHolder.binding.btnSellOut.setOnClickListener(onClickListener)

            // Runs on every bind because a recycled holder may still carry the collapsed params of
            // another row.
            if (!foundObjects.contains(position)) {
                contactViewHolder.hideLayout()
            } else {
                contactViewHolder.showLayout()
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }

    class PackagesViewHolder(val binding: ItemEsimSporiBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder owns two separate params objects. hideLayout sets height 0 on this one only,
         * so the other stays WRAP_CONTENT and showLayout restores normal height just by swapping
         * back.
         */
        private val hiddenLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        private val shownLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        internal fun hideLayout() {
            hiddenLayoutParams.height = 0
            binding.cvTopupReload.layoutParams = hiddenLayoutParams
        }

        fun showLayout() {
            binding.cvTopupReload.layoutParams = shownLayoutParams
        }

    }

    class ShimmerViewHolder(val binding: ItemDatapacksShimmerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var shimmerFrameLayout: ShimmerFrameLayout = itemView.findViewById(R.id.shimmerLayout)
    }

    fun clear() {
        array.clear()
    }

    override fun getItemCount(): Int {

        return try {
            if (showShimmer) {
                4
            } else {
                array.size
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
            0
        }
    }

    override fun getItemId(pos: Int): Long {
        // Ids follow the position, offset by one: position 0 gives id 1.
        return (pos + 1).toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (showShimmer) {
            VIEW_TYPE_SHIMMER
        } else {
            VIEW_TYPE_DATA
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Shimmer holders have nothing to bind. The type check keeps them away from the cast to
        // PackagesViewHolder.
        if (holder.itemViewType == VIEW_TYPE_DATA) {
            bindData(holder as PackagesViewHolder, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_SHIMMER) {
            val binding = ItemDatapacksShimmerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            ShimmerViewHolder(binding)
        } else {
            val binding = ItemEsimSporiBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            PackagesViewHolder(binding)
        }
    }

    /**
     * Empty text puts every index back. Otherwise each msisdn is tested for containing the text,
     * ignoring case. For example, with text 77, every row whose msisdn contains 77 anywhere stays,
     * and all others are removed from foundObjects. With an empty list nothing changes and no
     * refresh is made.
     */
    fun searchFromText(text: String) {
        try {
            if (array.size > 0) {
                for (i in 0 until array.size) {
                    if (text.isEmpty()) {
                        foundObjects.add(i)
                    } else {
                        TraceUtils.logE(
                            "",
                            "Adapter searchFromText $text foundObjects $foundObjects " + "msisdn ${Utils.getJSONString(array[i], "msisdn")}"
                        )
                        if (Utils.getJSONString(array[i], "msisdn").contains(text, ignoreCase = true)) {
                            TraceUtils.logE("", "Adapter if searchFromText $text")
                            foundObjects.add(i)
                        } else {
                            foundObjects.remove(i)
                        }
                    }
                }
                TraceUtils.logE("", "show searchFromText $foundObjects")

                notifyDataSetChanged()
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Does not notify. Clearing first empties the previously held list object, unless it is the
     * same object, before the reference is swapped.
     */
    fun setItems(mArray: ArrayList<JSONObject>) {
        if (array !== mArray) array.clear()
        array = mArray
    }

    fun setOnClickListener(onClickListener: View.OnClickListener?) {
        this.onClickListener = onClickListener
    }

    fun setPackageActionCallback(packageActionCallback: PackageActionCallback?) {
        this.packageActionCallback = packageActionCallback
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showShimmer(showShimmer: Boolean) {
        this.showShimmer = showShimmer
        notifyDataSetChanged()
    }

    fun updateItems(newItems: ArrayList<JSONObject>) {
        if (array !== newItems) array.clear()
        this.array = newItems
        // Only adds indexes. Ones left over from a larger earlier list stay in the set, but
        // bindData only sees positions below the new size.
        foundObjects.addAll(newItems.indices)
        notifyDataSetChanged()
    }

}

/*
 * A RecyclerView adapter that shows product packs grouped by category, with placeholder shimmer
 * rows while data loads. Calling addData with null fills the list with null entries that render as
 * shimmer rows. A later non-null call removes those rows, then either appends products to a
 * category already on screen or adds new category rows at the end. The items list, the categoryMap
 * of row positions and the isShowingShimmer flag are shared by every method and must change
 * together. Recycled shimmer views are kept in a small cache of their own, and
 * onAttachedToRecyclerView turns off the list's pool for that view type so each view is reused in
 * only one place.
 */
package com.pelnora.dealer.app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.model.product.MostFavouritePacks
import com.pelnora.dealer.app.model.product.MostFavouritePacksProduct
import com.pelnora.dealer.app.utils.TraceUtils
import org.json.JSONObject

/**
 * The activity is used only to load label strings while the product cards are filled in.
 */
class DataPackageAdapter(private val activity: Pelnora) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * SHIMMER_COUNT is both the default number of placeholder rows and the largest size of the
     * shimmer view cache.
     */
    companion object {
        private const val VIEW_TYPE_SHIMMER = 1
        private const val VIEW_TYPE_CATEGORY = 2
        private const val SHIMMER_COUNT = 5
    }

    /**
     * The products list is mutable so that a later addData call can append to a category that is
     * already shown.
     */
    data class MostFavouritePacksItem(
        val categoryId: Int,
        val categoryName: String,
        val products: MutableList<MostFavouritePacksProduct>
    )

    /**
     * Each order button gets the listener when its card is built during binding, so a listener set
     * after rows are bound reaches only rows bound later.
     */
    private var onClickListener: View.OnClickListener? = null
    private val items = mutableListOf<MostFavouritePacksItem?>() // null for shimmer, non-null for real data
    private var isShowingShimmer = false
    /**
     * These positions stay correct because rows are only appended or cleared all at once, never
     * removed one by one.
     */
    private val categoryMap = mutableMapOf<Int, Int>() // categoryId -> position
    
    // Recycled shimmer views kept for reuse
    private val shimmerViewCache = mutableListOf<View>()

    fun setOnClickListener(listener: View.OnClickListener?) {
        this.onClickListener = listener
    }

    /**
     * Show shimmer with specified count
     */
    fun showShimmer(count: Int = SHIMMER_COUNT) {
        // A second call while shimmer is showing is ignored, even if it asks for a different
        // count.
        if (isShowingShimmer) return
        
        isShowingShimmer = true
        // The old size is read before the list is cleared, so the notifications below describe the
        // change from the old rows to the shimmer rows.
        val oldSize = items.size
        
        // Clear all data
        items.clear()
        categoryMap.clear()
        
        // Add shimmer items
        repeat(count) {
            items.add(null) // null indicates shimmer item
        }
        
        // Rebind overlapping positions, then remove or insert the difference
        if (oldSize > 0) {
            // For example, 3 old rows and a count of 5 rebind rows 0 to 2 and insert rows 3 and 4,
            // while 8 old rows and a count of 5 rebind rows 0 to 4 and remove the 3 rows starting
            // at 5.
            val minSize = minOf(oldSize, count)
            notifyItemRangeChanged(0, minSize)
            
            if (oldSize > count) {
                // Remove excess items
                notifyItemRangeRemoved(count, oldSize - count)
            } else if (count > oldSize) {
                // Add additional items
                notifyItemRangeInserted(oldSize, count - oldSize)
            }
        } else {
            // All new items
            notifyItemRangeInserted(0, count)
        }
        
        TraceUtils.logE("DataPackageAdapter", "Shimmer started with $count items")
    }

    /**
     * Hide shimmer and prepare for real data
     */
    fun hideShimmer() {
        if (!isShowingShimmer) return
        
        isShowingShimmer = false
        // Only shimmer rows are in the list at this point, because showShimmer cleared everything
        // else, so after this the list is empty and real rows are inserted from position 0.
        val shimmerCount = items.size
        items.clear()
        
        if (shimmerCount > 0) {
            notifyItemRangeRemoved(0, shimmerCount)
        }
        
        TraceUtils.logE("DataPackageAdapter", "Shimmer hidden, removed $shimmerCount shimmer items")
    }

    /**
     * Add data to the adapter
     * @param newData The new MostFavouritePacks data; null shows the shimmer
     */
    fun addData(newData: MostFavouritePacks?) {
        if (newData == null) {
            // If null data, show shimmer
            showShimmer()
            return
        }
        
        // Hide shimmer if showing
        if (isShowingShimmer) {
            // showShimmer already cleared categoryMap, so after shimmer every incoming category is
            // inserted as a new row.
            hideShimmer()
        }
        
        // Prepare batch operations
        val itemsToUpdate = mutableListOf<Pair<Int, MostFavouritePacksItem>>()
        val itemsToInsert = mutableListOf<MostFavouritePacksItem>()
        
        // Separate items to update vs insert
        newData.Items.forEach { apiItem ->
            val categoryId = apiItem.CategoryId
            val categoryName = apiItem.CategoryName
            // The products are copied into a new list, so merging later batches changes this
            // adapter's copy and not the incoming model.
            val products = apiItem.Products.toMutableList() as MutableList<MostFavouritePacksProduct>
            
            // categoryMap is updated only after this loop, so a CategoryId that appears twice in
            // the same batch makes two rows, and the map keeps the later position.
            val existingPosition = categoryMap[categoryId]
            if (existingPosition != null) {
                // Category exists - merge products
                val existingItem = items[existingPosition]
                existingItem?.products?.let { oldList ->
                    oldList.addAll(products)
                }
                // If a category is merged more than once in one call, its position is added again
                // and is notified more than once.
                itemsToUpdate.add(Pair(existingPosition, items[existingPosition]!!))
            } else {
                // Category doesn't exist - add as new
                itemsToInsert.add(MostFavouritePacksItem(categoryId, categoryName, products))
            }
        }
        
        // Batch update existing items
        itemsToUpdate.forEach { (position, _) ->
            notifyItemChanged(position)
        }
        
        // Batch insert new items
        if (itemsToInsert.isNotEmpty()) {
            // For example, with 3 rows already present and 2 new categories, the new rows go to
            // positions 3 and 4, and those positions are stored in the map.
            val startPosition = items.size
            itemsToInsert.forEachIndexed { index, newItem ->
                items.add(newItem)
                categoryMap[newItem.categoryId] = startPosition + index
            }
            notifyItemRangeInserted(startPosition, itemsToInsert.size)
        }
    }

    /**
     * Clear all data
     */
    fun clearData() {
        // The shimmer flag is reset here as well, so a later showShimmer call is not skipped.
        val oldSize = items.size
        items.clear()
        categoryMap.clear()
        isShowingShimmer = false
        
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // A null entry is always a shimmer placeholder, and every non-null entry is a real
        // category.
        return if (items[position] == null) {
            VIEW_TYPE_SHIMMER
        } else {
            VIEW_TYPE_CATEGORY
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Shimmer views come first from the cache filled in onViewRecycled, and a new view is
            // inflated only when the cache is empty. The pool is disabled for this type, so the
            // cache is the only way these views are reused.
            VIEW_TYPE_SHIMMER -> {
                // Try to reuse cached view
                val view = shimmerViewCache.removeFirstOrNull()
                    ?: LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_shimmer_category, parent, false)
                ShimmerViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_category_badge, parent, false)
                CategoryViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryViewHolder -> {
                // A null entry would have the shimmer type and get a ShimmerViewHolder, so this
                // null check does not skip real rows.
                items[position]?.let { category ->
                    holder.bind(category)
                }
            }
            is ShimmerViewHolder -> {
                // Shimmer items don't need binding, animation starts in onViewAttachedToWindow
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ShimmerViewHolder) {
            // The animation is stopped before the view is cached. Once the cache holds
            // SHIMMER_COUNT views, any further recycled views are dropped.
            holder.stopShimmer()
            // Return view to cache for reuse
            if (shimmerViewCache.size < SHIMMER_COUNT) {
                shimmerViewCache.add(holder.itemView)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ShimmerViewHolder) {
            // The animation runs only while the row is attached and is stopped again on detach, so
            // shimmer rows off screen do not keep animating.
            holder.startShimmer()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ShimmerViewHolder) {
            holder.stopShimmer()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The shimmer cache keeps the recycled shimmer views, so the list's pool must not keep
        // their holders too: a pooled holder reused beside a holder made from its cached view
        // would put one view in two rows.
        recyclerView.recycledViewPool.setMaxRecycledViews(VIEW_TYPE_SHIMMER, 0)
    }

    /**
     * Clear shimmer cache on detach
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The cached views were inflated for the old parent, so they are dropped instead of being
        // given to a later RecyclerView.
        shimmerViewCache.clear()
    }

    /**
     * Get count of real data items (non-shimmer)
     */
    fun getRealDataCount(): Int {
        // This returns 0 while only shimmer rows are shown, because those entries are null.
        return if (items.isEmpty()) {
            0
        } else {
            items.count { it != null }
        }
    }

    /**
     * Check if currently showing real data
     */
    fun hasRealData(): Boolean {
        return if (items.isEmpty()) {
            false
        } else {
            // This is false when the list is empty or holds only shimmer rows.
            items.any { it != null }
        }
    }

    inner class ShimmerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val shimmerLayout: ShimmerFrameLayout? = 
            itemView.findViewById(R.id.shimmerLayout)

        fun startShimmer() {
            // The takeIf checks make repeated start or stop calls do nothing. The layout is
            // nullable, so a view without that id simply skips the animation.
            shimmerLayout?.takeIf { !it.isShimmerStarted }?.startShimmer()
        }

        fun stopShimmer() {
            shimmerLayout?.takeIf { it.isShimmerStarted }?.stopShimmer()
        }
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvCategoryName: TextView = itemView.findViewById(R.id.tvCategoryName)
        private val productContainer: LinearLayout = itemView.findViewById(R.id.productContainer)
        private val inflater: LayoutInflater = LayoutInflater.from(itemView.context)

        fun bind(category: MostFavouritePacksItem) {
            tvCategoryName.text = category.categoryName
            // A recycled holder may still hold cards from another category, so they are cleared
            // and one card is rebuilt for each product. This is how products merged by addData
            // appear after notifyItemChanged.
            productContainer.removeAllViews()
            
            category.products.forEach { product ->
                addProductView(product)
            }
        }

        private fun addProductView(product: MostFavouritePacksProduct) {
            val productView = inflater.inflate(R.layout.view_product_card, productContainer, false)
            // If filling in a card fails, the exception is logged and that card is not added, but
            // the other products in the category still appear.
            try {
                setupProductView(productView, product)
                productContainer.addView(productView)
            } catch (e: Exception) {
                TraceUtils.logException(e)
            }
        }

        private fun setupProductView(view: View, product: MostFavouritePacksProduct) {
            // Name
            view.findViewById<TextView>(R.id.tvName).text = product.name ?: ""

            // Price
            view.findViewById<TextView>(R.id.tvPrice).text = product.discntamountcry ?: ""

            // Old Price with strikethrough
            val tvOldPrice = view.findViewById<TextView>(R.id.tvOldPrice)
            // The strikethrough flag is added but never removed, which is harmless because every
            // card is newly inflated. INVISIBLE keeps the old price's space so the card layout
            // does not move.
            if (product.strikeout == 1 && !product.external_price.isNullOrEmpty()) {
                tvOldPrice.visibility = View.VISIBLE
                tvOldPrice.text = "${activity.getString(R.string.txt_external_price)} ${product.external_price}"
                tvOldPrice.paintFlags = tvOldPrice.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                tvOldPrice.visibility = View.INVISIBLE
            }

            // Discount
            val lyDiscount = view.findViewById<LinearLayout>(R.id.lyDiscount)
            // The discount row is shown when discntamountnew is present, but the text it shows
            // comes from discntamountnewcry.
            if (!product.discntamountnew.isNullOrEmpty()) {
                lyDiscount.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvDiscountPrice).text = 
                    product.discntamountnewcry ?: ""
            } else {
                lyDiscount.visibility = View.GONE
            }

            // Recommended Price
            val recContainer = view.findViewById<LinearLayout>(R.id.lyRecommendedPrice)
            // The recommended price uses the same label resource as the old price.
            if (!product.recomprice.isNullOrEmpty()) {
                recContainer.visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvRecommendedPrice).text =
                    "${activity.getString(R.string.txt_external_price)} ${product.recomprice}"
            } else {
                recContainer.visibility = View.GONE
            }

            // Description
            view.findViewById<TextView>(R.id.tvDescription).text = 
                "${activity.getString(R.string.txt_description)} ${product.disclaimer ?: ""}"
            view.findViewById<TextView>(R.id.tvBenefits).text = 
                product.detail_benefit ?: ""

            // Button
            val btnOnlineOrder = view.findViewById<TextView>(R.id.btnOnlineOrder)
            // The tag carries the product as JSON, so the one shared click listener can read which
            // product's button was tapped from the clicked view.
            btnOnlineOrder.tag = createProductJson(product)
            btnOnlineOrder.setOnClickListener(onClickListener)
        }

        private fun createProductJson(product: MostFavouritePacksProduct): JSONObject {
            return JSONObject().apply {
                // In org.json, put with a null value removes the key, so null fields are left out
                // of the object. Only typeid and issplpkg are always present, defaulting to 0 when
                // they are null.
                put("name", product.name)
                put("amount", product.amount)
                put("discntamount", product.discntamount)
                put("discntamountnew", product.discntamountnew)
                put("recomprice", product.recomprice)
                put("dnmcode", product.dnmcode)
                put("type", product.type)
                put("subtype", product.subtype)
                put("frpkg", product.frpkg)
                put("typeid", product.typeid ?: 0)
                put("issplpkg", product.issplpkg ?: 0)
                put("strikeout", product.strikeout)
                put("detail_benefit", product.detail_benefit)
                put("disclaimer", product.disclaimer)
                put("desc", product.desc)
                put("reload_amount", product.reload_amount)
                put("shortdesc", product.shortdesc)
                put("external_price", product.external_price)
                put("amountcry", product.amountcry)
                put("discntamountcry", product.discntamountcry)
                put("discntamountnewcry", product.discntamountnewcry)
                put("recompricecry", product.recompricecry)
            }
        }
    }
}

/*
 * Supplies banner pages to a ViewPager from a JSON array, either as shimmer placeholders or as
 * image banners. setItems stores the array and setShimmer switches the mode, and instantiateItem
 * reads both when the pager asks for pages. With more than one item, getCount reports
 * Int.MAX_VALUE and positions wrap by modulo, which gives an endless carousel. In that case each
 * page is 90% wide, so the next one peeks in. Taps on any banner go to one shared listener, which
 * can read the item's JSON from the view tag.
 */
package com.pelnora.dealer.app.viewpager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.databinding.ItemDashboardBannersBinding
import com.pelnora.dealer.app.databinding.LayoutShimmerHomeBannerBinding
import com.pelnora.dealer.app.utils.ImageUtils
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONObject

class HorizontalScrollAdapter(private val context: Pelnora) : PagerAdapter() {
    private var array = JSONArray()
    private var realItems = JSONArray()
    private var showShimmer = false
    var mClickListener: View.OnClickListener? = null


    override fun getPageWidth(position: Int): Float {
        try {
            if (realItems != null && realItems.length() > 1) {
                return 0.9f
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
        return super.getPageWidth(position)
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    /**
     * Two or more items report Int.MAX_VALUE virtual pages, while zero or one item reports the
     * real count, so a single banner does not loop.
     */
    override fun getCount(): Int {
        if (realItems.length() > 1) {
            return INFINITE_LOOP_COUNT
        }
        return realItems.length();
    }


    fun setItems(jsArray: JSONArray?) {
        try {
            // If the input is null and shimmer is on, the array gets one empty object so one
            // shimmer page exists. Call setShimmer first, because this branch reads the flag.
            realItems = jsArray ?: if (showShimmer) JSONArray().apply { this.put(JSONObject()) } else JSONArray()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    fun setOnClickListener(aClickListener: View.OnClickListener) {
        mClickListener = aClickListener
    }

    fun getItemsCount(): Int {
        return realItems.length()
    }

    fun setShimmer(showShimmer: Boolean) {
        this.showShimmer = showShimmer
    }

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val binding: ViewDataBinding
        // Shimmer pages ignore the item data entirely.
        if (showShimmer) {
            binding = LayoutShimmerHomeBannerBinding.inflate(LayoutInflater.from(context))
            parent.addView((binding as LayoutShimmerHomeBannerBinding).getRoot(), 0)
            return binding.root
        }
        binding = ItemDashboardBannersBinding.inflate(LayoutInflater.from(context))
        // Maps the virtual position to a real item: with 3 items, position 7 gives index 1.
        val index = (position % realItems.length())
        var jsonObject: JSONObject? = realItems.optJSONObject(index)
        val bitmapUrl = Utils.getStringFromJSON(jsonObject, "imageurl", "")

        (binding as ItemDashboardBannersBinding).ivBanner.tag=jsonObject

        (binding as ItemDashboardBannersBinding).ivBanner.layoutParams.height = Utils.getSizeByViewport(128, context)
        (binding as ItemDashboardBannersBinding).ivBanner.setOnClickListener { v: View? -> if (mClickListener != null) mClickListener!!.onClick((binding as ItemDashboardBannersBinding).ivBanner) }
        ImageUtils.loadImage(context, bitmapUrl, (binding as ItemDashboardBannersBinding).ivBanner, R.drawable.banner)
        parent.addView(binding.root, 0)
        return binding.root
    }

    /**
     * Pairs with instantiateItem, whose returned root view is the key object removed here.
     */
    override fun destroyItem(parent: ViewGroup, position: Int, obj: Any) {
        parent.removeView(obj as View)
    }

    companion object {
        private const val INFINITE_LOOP_COUNT = Int.MAX_VALUE
    }
}

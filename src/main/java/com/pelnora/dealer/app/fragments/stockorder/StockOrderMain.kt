/*
 * Shows the stock order screen: a two-page ViewPager2 with matching custom tabs, cart and tracking
 * buttons, and a cart count badge. onCreateView inflates the binding and reports the screen title
 * to the host activity. onViewCreated then builds the pager and tabs through initUI and requests
 * the cart list. The server reply comes back through onFinish and updates the badge. A tab
 * listener and a page callback keep the selected tab and the current page in step, and
 * onHiddenChanged repeats the title report and the cart request each time the fragment is shown
 * again.
 */
package com.pelnora.dealer.app.fragments.stockorder

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.View.inflate
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.FragmentStockOrderMainBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONObject

/**
 * StockOrder Main Entry point
 * 1) BundleStockOrder
 * 2) All Catalogue Stock order
 * 3) Stock Order Cart
 * 4) Stock Order Tracking
 */
open class StockOrderMain : Parent(), OnClickListener {

    /**
     * Assigned in onCreateView, so initUI and parseCartProducts may only run after that point, or
     * the lateinit access throws.
     */
    private lateinit var binding: FragmentStockOrderMainBinding

    /**
     * ViewPager2 - Adapter
     */
    private lateinit var customPV2Adapter: CustomPagerViewer2Adapter

    /**
     * attachToRoot is false because the fragment manager attaches the returned root view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStockOrderMainBinding.inflate(inflater, container, false)
        activity.onFragmentInteraction(2, getString(R.string.stock_order_req), null, false, true)
        return binding.root
    }

    /**
     * The order matters: the adapter must exist before setupViewPager adds pages, and
     * setupWithViewPager2 reads the adapter's item count, so it must come last.
     */
    open fun initUI() {
        // Adding Listeners
        binding.cartIV.setOnClickListener(this)
        binding.trackOrderIV.setOnClickListener(this)


        // A fresh adapter is created on every call, so calling initUI again replaces any pages
        // added earlier.
        customPV2Adapter = CustomPagerViewer2Adapter(activity)
        // Set Adapter
        binding.viewPagerOrderStock.adapter = customPV2Adapter
        // Setup our ViewPager
        setupViewPager(binding.viewPagerOrderStock)
        // Setup with ViewPager
        setupWithViewPager2(binding.viewPagerOrderStock)
    }


    /**
     * Pages are added in a fixed order, so index 0 is bundling and index 1 is all catalogue. Tab
     * positions map to these same indexes. notifyDataSetChanged lets the pager pick up the newly
     * added fragments.
     */
    @SuppressLint("NotifyDataSetChanged")
    open fun setupViewPager(nViewPager: ViewPager2) {

        // Bundling Stock Order
        customPV2Adapter.addFragment(
            BundlingStockOrder.newInstance(this),
            getString(R.string.bundling)
        )

        // All Catalogue
        customPV2Adapter.addFragment(
            AllCatalogueStockOrderFragment.newInstance(this),
            getString(R.string.all_catlog)
        )

        // Attaching Adapter to ViewPager
        nViewPager.adapter = customPV2Adapter
        // DataChanged
        customPV2Adapter.notifyDataSetChanged()
    }

    /**
     * Setup TabLayout with ViewPager.
     * We are inflating CustomTabView and Assigning it.
     * [View.inflate] used to inflate custom view.
     * @param [nViewPager] our view pager
     */
    private fun setupWithViewPager2(nViewPager: ViewPager2) {

        // Get  Adapter
        val mAdapter: RecyclerView.Adapter<*>? = nViewPager.adapter
        // if adapter not null then setup
        mAdapter?.let {

            // Clearing the tabs first means rebuilding them produces one tab per page rather than
            // duplicates.
            binding.tabOrderStock.removeAllTabs()

            for (position in 0 until  it.itemCount) {

                // Custom Tabs Layout
                val customTabView = inflate(
                    activity, R.layout.custom_tabview, null
                ) as TextView
                // GRAVITY CENTER
                customTabView.gravity = Gravity.CENTER
                // SET TAB NAME
                customTabView.text = customPV2Adapter.getPageTitle(position)
                // Right after removeAllTabs the count is 0 only on the first pass, so position 0
                // gets the selected look: white text on a blue fill. Every later tab is outlined,
                // and the last-tab branch applies the same outline style as the else branch. With
                // two pages, tab 0 is filled and tab 1 is outlined.
                if (binding.tabOrderStock.tabCount == 0) {
                    // DEFAULT TAB SELECTED
                    customTabView.setTextColor(
                        ContextCompat.getColor(
                            activity, R.color.white
                        )
                    )
                    customTabView.setBackgroundResource(R.drawable.shape_round_blue_filled)
                    customTabView.gravity = Gravity.CENTER
                } else if (position == it.itemCount - 1) {
                    customTabView.setTextColor(
                        ContextCompat.getColor(
                            activity, R.color.color_main
                        )
                    )
                    customTabView.setBackgroundResource(R.drawable.shape_round_outline_round_bg)
                } else {
                    customTabView.setTextColor(
                        ContextCompat.getColor(
                            activity, R.color.color_main
                        )
                    )
                    customTabView.setBackgroundResource(R.drawable.shape_round_outline_round_bg)
                }
                // TabLayout selects the first tab added to an empty layout, before the listener
                // below is registered. That is why the selected look for tab 0 is set by hand
                // above.
                val tab: TabLayout.Tab = binding.tabOrderStock.newTab()
                tab.customView = customTabView
                binding.tabOrderStock.addTab(tab)
            }
        }

        /**
         * Setting Listener
         */
        binding.tabOrderStock.addOnTabSelectedListener(object : OnTabSelectedListener {
            // Picking a tab moves the pager to the same index and restyles the tab as selected.
            // The pager's callback then calls selectTab on the tab that is already selected, which
            // only reaches onTabReselected, so the two do not loop.
            override fun onTabSelected(tab: TabLayout.Tab) {
                nViewPager.currentItem = tab.position
                (tab.customView as TextView).setTextColor(
                    ContextCompat.getColor(
                        activity, R.color.white
                    )
                )
                (tab.customView as TextView).setBackgroundResource(R.drawable.shape_round_blue_filled)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as TextView).setTextColor(
                    ContextCompat.getColor(
                        activity, R.color.color_main
                    )
                )
                (tab.customView as TextView).setBackgroundResource(R.drawable.shape_round_outline_round_bg)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // ON PAGE CHANGED
        nViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // A swipe selects the tab with the same index, which runs the restyling in the tab
            // listener.
            override fun onPageSelected(position: Int) {
                // CALL ON TAB SELECTED
                binding.tabOrderStock.selectTab(binding.tabOrderStock.getTabAt(position))
            }
        })
    }

    /**
     * initUI runs first so the tabs and badge views are in place before the cart reply arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        getGetCartDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called when [androidx.fragment.app.FragmentTransaction.hide] or
     * [androidx.fragment.app.FragmentTransaction.show] is performed on
     * this fragment.
     * @param [nBoolean] used to check the condition
     */
    override fun onHiddenChanged(nBoolean: Boolean) {
        super.onHiddenChanged(nBoolean)
        // A false value means the fragment has just become visible. The title is set again and the
        // cart count is re-requested on every reshow.
        if (!nBoolean) {
            activity.onFragmentInteraction(2, getString(R.string.stock_order_req), null, false, true)
            getGetCartDetails()
        }
    }

    override fun onClick(v: View?) {
        // Each button opens its own screen through swiftFragment under a fixed tag. Any other view
        // id is ignored.
        when (v!!.id) {
            R.id.cartIV -> activity.swiftFragment(StockOrderCart.newInstance(), "StockOrderCart" )
            R.id.trackOrderIV -> activity.swiftFragment(StockOrderTrackingFragment.newInstance(), "StockOrderTracking" )
        }
    }

    /**
     * Request type 1008 matches the code sent in getCartProducts. Replies with any other code are
     * ignored here.
     */
    override fun onFinish(results: Any?, requestType: Int) {
        super.onFinish(results, requestType)
        when (requestType) {
            1008 -> parseCartProducts(results)
        }
    }

    /**
     * Public entry used both on view creation and on reshow. It only logs and then starts the cart
     * request.
     */
    fun getGetCartDetails(){
        TraceUtils.logE("","getGetCartDetails stockorder main")
        getCartProducts()
    }

    /**
     * Sends "GetCartList" with the stored userid and roleid, passing this fragment as callback
     * with code 1008. The reply therefore arrives in onFinish. Any exception while building or
     * sending is logged, and the badge stays unchanged.
     */
    private fun getCartProducts() {

        try {

            // Parameters
            val parameters = JSONObject().apply {
                put("userid", AppPreferences.getInstance(activity).getFromStore("userid"))
                put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"))
            }

            // Data
            AppHandler.getInstance().getData(
                activity,
                this,
                1008,
                "GetCartList",
                parameters.toString(),
                false
            )

        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * The badge is set only in two cases. On success with a non-empty product array it shows the
     * array length; for example, 3 products show "3". On failure where "product" exists but is not
     * an array, it shows "0". A successful empty array, a failed array or a missing key leaves the
     * previous badge text.
     */
    private fun parseCartProducts(results: Any?) {
        val jsonStr = JSONObject(results.toString())
        if (Utils.isStatusSuccess(jsonStr)) {
            val any: JSONArray? = jsonStr.optJSONArray("product")
           if( any != null && !"null".equals(any) && any.length() > 0){
               val count = any.length().toString()
               binding.tvCartCount.text = count
           }
        }else if(jsonStr.has("product")){
            var anyCountVal = jsonStr.get("product")
            // This covers a failed reply whose "product" value is not a JSONArray, so the count is
            // forced to "0".
            if(anyCountVal !is JSONArray){
               binding.tvCartCount.text = "0"
                TraceUtils.logE("","getGetCartDetails stockorder main setting Cart Count = 0 else error case")
            }
        }
    }
}

/*
 * Fetches the user's stock categories from the server and shows one AllCatalogueListFragment page
 * per category in a ViewPager, with custom tab labels. onCreateView creates the pager adapter and
 * sends request 1010. The reply reaches onFinish, which passes it to parseCategories. That method
 * fills three structures indexed in parallel (categories, categoriesTabs, catValues), then calls
 * setupViewPager before setupWithViewPager; the second needs the adapter the first sets. The page
 * that is showing is refreshed with its category Key, and showing the fragment again asks the
 * parent StockOrderMain for the cart.
 */
package com.pelnora.dealer.app.fragments.stockorder

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.ViewPagerAdapter
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.FragmentAllCatalogueStockOrderBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONObject

class AllCatalogueStockOrderFragment : Parent() {
    companion object {
        /**
         * The parent is set before the fragment is attached; getGetCartCount skips the refresh if
         * an instance is created any other way.
         */
        fun newInstance( parentFragment: StockOrderMain): AllCatalogueStockOrderFragment {
            val allCatalogueStockOrderFragment = AllCatalogueStockOrderFragment()
            allCatalogueStockOrderFragment.setParentFragment(parentFragment)
            return allCatalogueStockOrderFragment
        }
    }

    private lateinit var binding: FragmentAllCatalogueStockOrderBinding
    private lateinit var vpTopUpBalance: ViewPagerAdapter
    private lateinit var parentFrag: StockOrderMain
    /**
     * Index i holds the tab title (the "Value" field) of category i, and catValues holds its
     * "Key". Both are sized to categories, so a page position indexes either array directly.
     */
    private var categoriesTabs:Array<String> = arrayOf()
    private var catValues:Array<String>  = arrayOf()
    private var categories: JSONArray = JSONArray()

    /**
     * Sends the stored userid and roleid. Request code 1010 is the value onFinish matches to route
     * the reply back to parseCategories.
     */
    private fun getStockCategories(){
        try{
            val dataSet = JSONObject()
            dataSet.put("userid",
                AppPreferences.getInstance(pelnora)
                    .getFromStore("userid"))
            dataSet.put("roleid",
                AppPreferences.getInstance(pelnora)
                    .getFromStore("roleid"))

            AppHandler.getInstance().getData(
                pelnora,
                this,
                1010,
                "GetStockCategories",
                dataSet.toString(),
                false
            )
        }catch(e:Exception){
            TraceUtils.logException(e)
        }
    }

    /**
     * A success status with a non-empty array builds the pages. An empty array, or any non-success
     * status other than a session expiry, shows the no-data view. A session expiry opens login
     * instead.
     */
    private fun parseCategories( results:String){
        try{
            val obj=JSONObject(results)
            TraceUtils.logE("categories","ALL CATEGORIES:$obj")
            if(Utils.isStatusSuccess(obj)){
                // org.json's optString returns the text "null" for a JSON null. On a success reply
                // with absent or null data, neither the pager nor the no-data view is set up.
                if(obj.has("data") && obj.optString("data")!="null") {
                    // If "data" is not a JSON array, the cast throws and the catch block below
                    // only logs it.
                    categories=obj.optJSONArray("data") as JSONArray
                    if (categories.length()>0) {
                        // For example, data
                        // [{"Key":"K1","Value":"Tops"},{"Key":"K2","Value":"Bags"}] gives
                        // categoriesTabs ["Tops","Bags"] and catValues ["K1","K2"].
                        categoriesTabs= Array(categories.length()){""}
                        catValues=Array(categories.length()){""}
                        for (i in 0 until categories.length()) {
                            val tempObj = categories.getJSONObject(i)
                            categoriesTabs[i] = tempObj.optString("Value")
                            catValues[i]=tempObj.optString("Key")
                        }
                        // The order matters because setupWithViewPager throws when the pager has
                        // no adapter, and setupViewPager is what sets it.
                        setupViewPager()
                        setupWithViewPager()
                    }else{
                        showNoData(Utils.getStatusDesc(obj))
                    }
                }
            }else if (Utils.is904SessionExpire(obj)) {
                pelnora.launchLoginActivity(Utils.getStatusDesc(obj))
            } else {
                showNoData(Utils.getStatusDesc(obj))
            }
        }catch(e:Exception){
            TraceUtils.logException(e)
        }

    }

    private fun setParentFragment(parentFragment: StockOrderMain) {
        parentFrag = parentFragment
    }

    private fun setTabsFromPagerAdapter(pagerAdapter: PagerAdapter) {

        // Clears existing tabs so a rebuild does not append a second set.
        binding.tlCategories.removeAllTabs()

            (0 until pagerAdapter.count).forEach {
                val tabTextView=LayoutInflater.from(pelnora).inflate(R.layout.item_tab_option, null) as TextView
                tabTextView.gravity=Gravity.CENTER
                tabTextView.text = pagerAdapter.getPageTitle(it)
                // The first tab starts red and the rest dark gray, matching the pager's initial
                // page 0. The tab listener added in setupViewPager recolors tabs after that.
                tabTextView.setTextColor(ContextCompat.getColor(pelnora,if(it==0) R.color.red else R.color.darkgray))
                val categoryTab = binding.tlCategories.newTab().setCustomView(tabTextView)
                binding.tlCategories.addTab(categoryTab)
            }
    }

    private fun setupViewPager() {
        (0 until categories.length()).forEach {
            vpTopUpBalance.addFrag(
                AllCatalogueListFragment.newInstance(this),
                categoriesTabs[it]
            )
        }

        binding.vpCategories.adapter = this.vpTopUpBalance
        vpTopUpBalance.notifyDataSetChanged()
        val pos =0
        // Page 0 is refreshed directly because ViewPager does not call onPageSelected for the page
        // it shows first.
        val allCatalogueListFragment = vpTopUpBalance.getItem(pos) as? AllCatalogueListFragment
        allCatalogueListFragment?.refresh(catValues[0])
        binding.vpCategories.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // For example, selecting position 1 in the sample above refreshes the second page with
            // "K2".
            override fun onPageSelected(position: Int) {
                val allCatalogueListFragment =
                    vpTopUpBalance.getItem(position) as? AllCatalogueListFragment
                allCatalogueListFragment?.refresh(catValues[position])
                TraceUtils.logE("POSITION", "POSITION:$position")
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Keeps the selected tab red and the others dark gray as the selection moves.
        binding.tlCategories.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
               (tab.customView as? TextView)?.setTextColor(ContextCompat.getColor(pelnora,R.color.red))
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.setTextColor(ContextCompat.getColor(pelnora,R.color.darkgray))
            }

        })
    }

    /**
     * Links the two views both ways, so swiping the pager moves the tab indicator and tapping a
     * tab moves the pager.
     */
    private fun setupWithViewPager() {
        val pagerAdapter = binding.vpCategories.adapter
            ?: throw IllegalArgumentException("ViewPager does not have a PagerAdapter set")
        setTabsFromPagerAdapter(pagerAdapter)
        binding.vpCategories.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(binding.tlCategories)
        )
        binding.tlCategories.addOnTabSelectedListener(
            TabLayout.ViewPagerOnTabSelectedListener(binding.vpCategories)
        )
        binding.tlCategories.setupWithViewPager(binding.vpCategories)
    }

    /**
     * Hides both the tabs and the pager so that only the error container shows. An empty message
     * falls back to the default no-data string.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        binding.apply {
            tlCategories.visibility = View.GONE
            vpCategories.visibility = View.GONE
        }
        val content: String = if (TextUtils.isEmpty(msg)) {
            pelnora.getString(R.string.there_is_no_data_at_the_moment)
        } else msg
        pelnora.showNoDataView(R.drawable.ic_no_internet, content, binding.llError)
    }

    /**
     * parentFrag is set only through newInstance. The isInitialized check turns this into a no-op
     * for any instance created another way, instead of throwing.
     */
    fun getGetCartCount() {
        TraceUtils.logE("","getGetCartDetails AllCatalogueStockOrderFragment")
        if (::parentFrag.isInitialized) parentFrag.getGetCartDetails()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Utils.changeLanguage(pelnora)
        binding = FragmentAllCatalogueStockOrderBinding.inflate(inflater, container, false)

        // Built on childFragmentManager so the category pages are nested under this fragment.
        vpTopUpBalance = ViewPagerAdapter(childFragmentManager)

        // The request is made on every view creation, so recreating the view fetches the
        // categories again.
        getStockCategories()

        AppAnalytic.getInstance(pelnora).logScreenViewWithData(pelnora,
            "Stock Order page",
            "",
            "",
            "",
            "All Catalogue",
            "",
            "Stock Order page",
            "",
            "",
            ""
        )

        return binding.root
    }

    override fun onError(message: String, requestType: Int, httpResponseCode: Int) {
        super.onError(message, requestType, httpResponseCode)
    }

    override fun onFinish(results: Any?, requestType: Int) {
        super.onFinish(results, requestType)
        // Only request 1010 is handled here. Other request codes get just the base class handling.
        when (requestType) {
            1010 -> {
                parseCategories(results.toString())
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again, the cart is reloaded through the parent.
        if (!hidden) {
            getGetCartCount()

        }
    }
}

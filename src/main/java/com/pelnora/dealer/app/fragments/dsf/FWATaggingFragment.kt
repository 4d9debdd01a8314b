/*
 * Shows a tabbed pager with a summary page and a sell-in page, and fills its own cards with stock
 * and sales-summary tables and a sell-in history list built from JSON responses. onCreateView
 * builds the screen in a fixed order: setupViews creates the pager adapter, setupViewPager adds
 * both pages and links tabs to the pager both ways, and setupTabLayout adds the listener that
 * restyles tabs and resizes the card for each tab. The public methods all write to the binding, so
 * they only work while the view exists. For history, showSellInHistoryShimmer must run before
 * showSellInHistory, and taps on history rows come back through getSellInHistoryItem to page 1.
 */
package com.pelnora.dealer.app.fragments.dsf

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.SellInPromoterHistoryAdapter
import com.pelnora.dealer.app.adapters.ViewPagerAdapter
import com.pelnora.dealer.app.common.AppFonts
import com.pelnora.dealer.app.databinding.FragmentSelloutTaggingBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.fragments.sptaggingsellout.SellInPromoter
import com.pelnora.dealer.app.utils.ImageUtils
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("DEPRECATION")
class FWATaggingFragment : Parent(), SellInPromoterHistoryAdapter.SellInHistoryActionCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView, so code that runs while the view is gone,
     * such as a late delayed post, would fail at the binding getter.
     */
    private var _binding: FragmentSelloutTaggingBinding? = null
    /**
     * Created in setupViews and filled in setupViewPager; every other use force-unwraps it, so it
     * must come first in onCreateView.
     */
    private var mSellOutAdapter: ViewPagerAdapter? = null
    /**
     * Stays null until showSellInHistoryShimmer runs; showSellInHistory force-unwraps it before
     * parsing.
     */
    private var sellInPromoterHistoryAdapter: SellInPromoterHistoryAdapter? = null
    /**
     * A non-empty value makes onCreateView switch the pager to page 1 after a short delay.
     */
    private var tabName = ""
    /**
     * Read from the arguments and passed unchanged to the sell-in page in setupViewPager.
     */
    private var position = 0
    /**
     * This property is only valid between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * Stores both values under the keys that onCreate reads back; a null spSellInOut becomes
         * "" there, because Bundle.getString with a default also returns the default for a stored
         * null.
         */
        fun newInstance(spSellInOut: String?, position: Int): FWATaggingFragment {
            val fragment = FWATaggingFragment()
            val args = Bundle()
            args.putString("tabName", spSellInOut)
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Builds one custom TextView tab per adapter page in place of the stock tabs, clearing old
     * tabs first so repeated calls don't duplicate them.
     */
    private fun setTabsFromPagerAdapter(pagerAdapter: PagerAdapter) {
        binding.tlSIM4GTagging.removeAllTabs()
        for (i in 0 until pagerAdapter.count) {
            val tabView = View.inflate(activity, R.layout.tab_text_custom, null) as TextView
            tabView.gravity = Gravity.CENTER
            val title = pagerAdapter.getPageTitle(i)
            tabView.text = title
            // tabCount is checked before this tab is added, so only the first tab gets the colour
            // and background pair that onTabSelected applies; with two pages, tab 0 gets that pair
            // and tab 1 gets the onTabUnselected pair.
            if (binding.tlSIM4GTagging.tabCount == 0) {
                tabView.setTextColor(ContextCompat.getColor(activity, 2131100578))
                tabView.setBackgroundResource(2131230980)
            } else {
                tabView.setTextColor(ContextCompat.getColor(activity, 2131099844))
                tabView.setBackgroundResource(2131230987)
            }
            binding.tlSIM4GTagging.addTab(binding.tlSIM4GTagging.newTab().setCustomView(tabView))
        }
    }

    private fun setupTabLayout() {
        binding.tlSIM4GTagging.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Applies the same colour and background as the first tab in setTabsFromPagerAdapter,
            // then sets layout state per position; the try/catch logs any failure, such as a tab
            // whose custom view is not a TextView.
            override fun onTabSelected(sellOutTab: TabLayout.Tab) {
                try {
                    (sellOutTab.customView as TextView).setTextColor(
                        ContextCompat.getColor(
                            activity,
                            2131100578
                        )
                    )
                    sellOutTab.customView!!.setBackgroundResource(2131230980)

                    // Each branch hides both scroll sections and then sets the note and card
                    // height: 95 percent without the note for tab 0, 50 percent with the note for
                    // tab 1, 100 percent for tab 2.
                    when (sellOutTab.position) {
                        0 -> {
                            showStockInHistoryVisibility(View.GONE)
                            showSummaryVisibility(View.GONE)
                            hideNote()
                            setCardHeight(95)
                        }

                        1 -> {
                            showSummaryVisibility(View.GONE)
                            showStockInHistoryVisibility(View.GONE)
                            setCardHeight(50)
                            showNote()
                        }

                        2 -> {
                            showSummaryVisibility(View.GONE)
                            showStockInHistoryVisibility(View.GONE)
                            hideNote()
                            setCardHeight(100)
                            // Only when the page at this position is a DSFStockOut does it get a
                            // chance to update its dialog.
                            val item = mSellOutAdapter!!.getItem(sellOutTab.position)
                            if (item is DSFStockOut) {
                                item.checkAndUpdateTheDialogonTabSelected()
                            }
                        }
                    }
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }

            // Restores the colour and background pair that non-first tabs get in
            // setTabsFromPagerAdapter; unlike onTabSelected it has no try/catch.
            override fun onTabUnselected(sellOutTab: TabLayout.Tab) {
                (sellOutTab.customView as TextView).setTextColor(
                    ContextCompat.getColor(
                        activity,
                        2131099844
                    )
                )
                sellOutTab.customView!!.setBackgroundResource(2131230987)
            }

            override fun onTabReselected(sellOutTab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Page order fixes the positions used elsewhere: summary at 0 and sell-in at 1, which
     * getSellInHistoryItem and the delayed switch in onCreateView depend on.
     */
    private fun setupViewPager() {
        mSellOutAdapter!!.addFrag(FWATaggingSummaryFragment.newInstance(), getString(R.string.slog_summary))
        mSellOutAdapter!!.addFrag(
            FWATaggingSPSellINFragment.newInstance(1, position),
            getString(R.string.sell_in)
        )

         binding.vpSIMTagging.adapter = mSellOutAdapter
        mSellOutAdapter!!.notifyDataSetChanged()
        // The adapter must be on the pager before this call, because setupWithViewPager requires a
        // non-null adapter and builds tabs from its page count and titles.
        setupWithViewPager(binding.vpSIMTagging)
    }

    /**
     * Scrollable mode lets tabs keep their natural width; a limit of 2 keeps pages up to two
     * positions from the current one alive, so both pages stay attached.
     */
    private fun setupViews() {
        binding.tlSIM4GTagging.tabMode = TabLayout.MODE_SCROLLABLE
        binding.vpSIMTagging.offscreenPageLimit = 2
        mSellOutAdapter = ViewPagerAdapter(childFragmentManager)
        setCardHeight(70)
    }

    /**
     * Does the tab and pager linking by hand so the custom tab views from setTabsFromPagerAdapter
     * are kept: page swipes move the tab indicator, and tab taps move the pager.
     */
    private fun setupWithViewPager(pager: ViewPager) {
        val adapter = pager.adapter
        requireNotNull(adapter) { "ViewPager does not have a PagerAdapter set" }
        setTabsFromPagerAdapter(adapter)
        pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tlSIM4GTagging))
        binding.tlSIM4GTagging.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(pager))
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Selects the first page once, when the pager first reports a settled position.
            var first = true
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Only fires on a scroll callback with no offset, meaning a settled page, and only
                // once because first is then cleared.
                if (first && positionOffset == 0f && positionOffsetPixels == 0) {
                    onPageSelected(0)
                    first = false
                }
            }

            override fun onPageSelected(position: Int) {
                pager.currentItem = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Shows the empty state in mainLyt2 with the server's status_desc, or with no_data_available
     * when that field is missing or empty, since optString returns "" for a missing key.
     */
    private fun showNoDataView(jsonObject: JSONObject) {
        binding.mainLyt2.visibility = View.VISIBLE
        activity.showNoDataView(
            2131230993,
            if (!TextUtils.isEmpty(
                    jsonObject
                        .optString("status_desc")
                )
            ) jsonObject.optString("status_desc")
            else activity.getString(R.string.no_data_available), binding.mainLyt2
        )
    }

    /**
     * Hands the tapped history object to page 1 only when that page is a SellInPromoter; otherwise
     * the tap is ignored.
     */
    override fun getSellInHistoryItem(historyObject: Any) {
        val actualItem = mSellOutAdapter!!.getItem(1)
        if (actualItem is SellInPromoter) {
            actualItem.showSellInHistoryDetail(historyObject)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing keys fall back to "" and 0, so a fragment made without newInstance gets no
            // tab switch and position 0.
            tabName = it.getString("tabName", "")
            position = it.getInt("position", 0)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Language is set before inflating so the layout and getString calls below use it.
        Utils.changeLanguage(activity)
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sellout_tagging, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Reports this screen's title to the host activity; onHiddenChanged repeats the call so
        // the title comes back when the fragment is shown again.
        activity.onFragmentInteraction(2, getString(R.string.fixed_line_wla_tagging), null, false, true)
        setupViews()
        setupViewPager()
        setupTabLayout()
        // Waits 100 ms, presumably so the pager has finished its first layout and the first-page
        // listener has run before page 1 is chosen; the runnable is not removed in onDestroyView.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!TextUtils.isEmpty(tabName)) {
                binding.vpSIMTagging.currentItem = 1
            }
        }, 100)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onHiddenChanged(sellOuthidden: Boolean) {
        super.onHiddenChanged(sellOuthidden)
        if (!sellOuthidden) {
            activity.onFragmentInteraction(2, getString(R.string.fixed_line_wla_tagging), null, false, true)

        }
    }

    /**
     * Sets the main card's height to a share of the screen height with integer math, multiplying
     * before dividing: 2000 px at 95 gives 190000 / 100 = 1900 px, and 1999 px at 95 gives 189905
     * / 100 = 1899 px.
     */
    fun setCardHeight(percentage: Int) {
        val displaymetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displaymetrics)
        val total = displaymetrics.heightPixels * percentage / 100
        TraceUtils.logE(
            "setCardHeightV1 percentage",
            "displaymetrics.heightPixels" + displaymetrics.heightPixels + " percentage " + percentage + "/100 total height " + total
        )
        // Changes the existing layout params object in place, so the card must already have params
        // from inflation.
        binding.cardllyt.layoutParams.height = total
    }

    /**
     * getJSONObject and getJSONArray throw JSONException when "products" or "summary" lacks
     * "headers" or "list", or when an entry is not an object; the exception goes to the caller.
     */
    @Throws(JSONException::class)
    fun setProductDetails(summaryObject: JSONObject) {
        // Both tables are cleared first, so calling again replaces the rows instead of adding to
        // them; with a non-"0" status_code they are just left empty.
        binding.llProductStock.removeAllViews()
        binding.llProductStock111.removeAllViews()

        if (summaryObject.optString("status_code").equals("0", ignoreCase = true)) {
            if (summaryObject.has("products")) {
                // Each row below inflates row_sellout_stock and shows only the part that row
                // needs: cardlly1 for stock rows, llSummaryCustom for the summary header,
                // llSummaryRow for summary rows and tvUpdateDate for the footer.
                val productObject = summaryObject.getJSONObject("products")
                val arrayHeaders = productObject.getJSONArray("headers")
                val arrayProducts = productObject.getJSONArray("list")
                binding.cardllytProductName.visibility = View.VISIBLE

                if (arrayHeaders.length() > 1) {
                    val stockHeaderView = View.inflate(activity, R.layout.row_sellout_stock, null)
                    val stockHeaderCard =
                        stockHeaderView.findViewById<LinearLayout>(R.id.cardlly1)
                    stockHeaderCard.visibility = View.VISIBLE
                    val productNameHeader =
                        stockHeaderView.findViewById<TextView>(R.id.tvStockProDetail1)
                    // This reads indexes 0 and 1, so the check asks for at least two entries.
                    productNameHeader.text = arrayHeaders.getJSONObject(0).optString("key")
                    val productStockHeader =
                        stockHeaderView.findViewById<TextView>(R.id.tvStockProDetail2)
                    productStockHeader.text = arrayHeaders.getJSONObject(1).optString("key")
                    val divider = stockHeaderView.findViewById<View>(R.id.vDivider)
                    divider.visibility = View.VISIBLE
                    binding.llProductStock.addView(stockHeaderView)
                }
                // One row per product, with name and stock in 12sp medium type; an empty list adds
                // only the header row, if any.
                if (arrayProducts.length() > 0) {
                    for (j in 0 until arrayProducts.length()) {
                        val view = View.inflate(activity, R.layout.row_sellout_stock, null)
                        val cardLly = view.findViewById<LinearLayout>(R.id.cardlly1)
                        cardLly.visibility = View.VISIBLE
                        val proName = view.findViewById<TextView>(R.id.tvStockProDetail1)
                        proName.textSize = 12f
                        proName.text = arrayProducts.getJSONObject(j).optString("name")
                        proName.setTypeface(AppFonts.getInstance(activity).promptMedium, Typeface.NORMAL)
                        val stock = view.findViewById<TextView>(R.id.tvStockProDetail2)
                        stock.textSize = 12f
                        stock.text = arrayProducts.getJSONObject(j).optString("stock")
                        stock.setTypeface(AppFonts.getInstance(activity).promptMedium, Typeface.NORMAL)
                        binding.llProductStock.addView(view)
                    }
                }
            }
            // The summary card is made visible as soon as the key exists, even if both arrays are
            // empty.
            if (summaryObject.has("summary")) {
                val summaryJson = summaryObject.getJSONObject("summary")
                val summaryHeaders = summaryJson.getJSONArray("headers")
                val summaryList = summaryJson.getJSONArray("list")
                binding.cardllytProductName111.visibility = View.VISIBLE

                // With between one and five headers the header row is still added but its text
                // views keep their layout text, because it fills them only with at least six
                // entries.
                if (summaryHeaders.length() > 0) {
                    val view = View.inflate(activity, R.layout.row_sellout_stock, null)
                    val cardLly = view.findViewById<LinearLayout>(R.id.llSummaryCustom)
                    cardLly.visibility = View.VISIBLE
                    // This branch reads indexes 1 to 5, so it runs only with at least six header
                    // objects.
                    if (summaryHeaders.length() > 5) {
                        val tvHeader1 = view.findViewById<TextView>(R.id.tvCustomHeader1)
                        tvHeader1.text = summaryHeaders.getJSONObject(1).optString("key")
                        val tvHeader2 = view.findViewById<TextView>(R.id.tvCustomHeader2)
                        tvHeader2.text = summaryHeaders.getJSONObject(2).optString("key")
                        val tvHeader3 = view.findViewById<TextView>(R.id.tvCustomHeader3)
                        tvHeader3.text = summaryHeaders.getJSONObject(3).optString("key")
                        val tvHeader4 = view.findViewById<TextView>(R.id.tvCustomHeader4)
                        tvHeader4.text = summaryHeaders.getJSONObject(4).optString("key")
                        val tvHeader5 = view.findViewById<TextView>(R.id.tvCustomHeader5)
                        tvHeader5.text = summaryHeaders.getJSONObject(5).optString("key")
                    }
                    val divider = view.findViewById<View>(R.id.vDivider)
                    divider.visibility = View.VISIBLE
                    binding.llProductStock111.addView(view)
                }
                // Each summary row takes name, ftd, mtd, lmtd and growth as text, and growthimage
                // as an image source for ImageUtils.loadImage, which also gets the launcher icon.
                if (summaryList.length() > 0) {
                    for (j in 0 until summaryList.length()) {
                        val summaryRowView =
                            View.inflate(activity, R.layout.row_sellout_stock, null)
                        val cardLly = summaryRowView.findViewById<LinearLayout>(R.id.llSummaryRow)
                        cardLly.visibility = View.VISIBLE
                        val tvTermValue = summaryRowView.findViewById<TextView>(R.id.tvTermValue)
                        tvTermValue.text = summaryList.getJSONObject(j).optString("name")
                        val tvFTD = summaryRowView.findViewById<TextView>(R.id.tvFTD)
                        tvFTD.text = summaryList.getJSONObject(j).optString("ftd")
                        val tvMTD = summaryRowView.findViewById<TextView>(R.id.tvMTD)
                        tvMTD.text = summaryList.getJSONObject(j).optString("mtd")
                        val tvLMTD = summaryRowView.findViewById<TextView>(R.id.tvLMTD)
                        tvLMTD.text = summaryList.getJSONObject(j).optString("lmtd")
                        val tvGrowth = summaryRowView.findViewById<TextView>(R.id.tvgrowth)
                        tvGrowth.text = summaryList.getJSONObject(j).optString("growth")
                        val ivGrowth = summaryRowView.findViewById<ImageView>(R.id.ivGrowth)
                        ImageUtils.loadImage(
                            context,
                            summaryList.getJSONObject(j).optString("growthimage"),
                            ivGrowth,
                            R.mipmap.ic_launcher
                        )

                        binding.llProductStock111.addView(summaryRowView)
                    }
                }
                // The last-updated footer is added whenever a summary exists, after all rows,
                // using updatedon as the format argument.
                val updateView = View.inflate(activity, R.layout.row_sellout_stock, null)
                val tvUpdateDate = updateView.findViewById<TextView>(R.id.tvUpdateDate)
                tvUpdateDate.visibility = View.VISIBLE
                tvUpdateDate.text = activity.getString(
                    R.string.last_updated_on_d,
                    summaryObject.optString("updatedon")
                )
                binding.llProductStock111.addView(updateView)
            }
        }
    }

    /**
     * Note visibility is paired with tab 1 in the tab listener, which calls showNote there and
     * hideNote for the other tabs.
     */
    fun hideNote() {
        binding.tvNote.visibility = View.GONE
        binding.tvNoteTxt.visibility = View.GONE
    }

    fun showNote() {
        binding.tvNote.visibility = View.VISIBLE
        binding.tvNoteTxt.visibility = View.VISIBLE
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it as is.
     */
    fun showSummaryVisibility(visibility: Int) {
        binding.nsvSummary.visibility = visibility
    }

    fun showStockInHistoryVisibility(visibility: Int) {
        binding.nsvSellIn.visibility = visibility
    }

    /**
     * Needs showSellInHistoryShimmer to have run first, because it force-unwraps the adapter; it
     * turns the shimmer off before parsing, so a JSONException leaves an empty list with only a
     * log entry.
     */
    fun showSellInHistory(results: Any) {
        val sellInHistoryArrayList = ArrayList<JSONObject>()
        binding.mainLyt2.visibility = View.GONE
        sellInPromoterHistoryAdapter!!.setShowShimmer(false, 2)

        try {
            // results can be any object whose toString() gives JSON text.
            val jsonObject = JSONObject(results.toString())
            TraceUtils.logE("parseStockDetails", "$jsonObject")
            // Status "0" with a non-empty list is the only path that fills the adapter; status "0"
            // without a "list" key goes straight to the empty-state code below.
            if (jsonObject.optString("status_code").equals("0", ignoreCase = true)) {
                if (jsonObject.has("list")) {
                    val arrayPosm = jsonObject.optJSONArray("list")

                    if (arrayPosm != null && arrayPosm.length() > 0) {
                        for (i in 0 until arrayPosm.length()) {
                            sellInHistoryArrayList.add(arrayPosm.getJSONObject(i))
                        }
                        // The callback is registered only on this successful path, so
                        // getSellInHistoryItem can only receive rows loaded here.
                        sellInPromoterHistoryAdapter!!.setItems(sellInHistoryArrayList)
                        sellInPromoterHistoryAdapter!!.setSellInHistoryActionCallback(this)
                        sellInPromoterHistoryAdapter!!.notifyDataSetChanged()
                        return

                    } else {
                        showNoDataView(jsonObject)
                    }
                }
            } else if ("904".equals(jsonObject.optString("status_code"), ignoreCase = true)) {
                // Status "904" sends the user to login with the server's message, and control then
                // goes on to the shared empty-state code below.
                activity.launchLoginActivity(jsonObject.optString("status_desc"))
            } else {
                showNoDataView(jsonObject)
            }
            // Any path that did not load history items ends with the empty state
            showNoDataView(jsonObject)
            // Clearing the adapter removes rows from an earlier successful call, so a failed
            // reload doesn't leave old history on screen.
            if (sellInPromoterHistoryAdapter != null) {
                sellInPromoterHistoryAdapter!!.clear()
                sellInPromoterHistoryAdapter!!.notifyDataSetChanged()
            }
        } catch (ex: JSONException) {
            TraceUtils.logException(ex)
        }

    }

    /**
     * Each call installs a new adapter on the list, dropping any earlier adapter with its items
     * and callback, then shows the shimmer with the value 2 and hides the empty state.
     */
    fun showSellInHistoryShimmer() {
        sellInPromoterHistoryAdapter = SellInPromoterHistoryAdapter()
        binding.rvSellInHistory.adapter = sellInPromoterHistoryAdapter
        sellInPromoterHistoryAdapter!!.setShowShimmer(true, 2)
        binding.mainLyt2.visibility = View.GONE
    }
}

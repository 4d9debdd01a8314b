/*
 * Shows e-voucher stock. It requests live stock data (request 1007) when the view is created, on
 * pull-to-refresh and when the fragment is shown again. A successful reply starts a summary
 * request (1008) and reloads the stock-in page. All replies arrive in onFinish, which picks a
 * parser by request number. Each parser fills labels and icons, opens a details dialog (1009),
 * goes to login on status "904", or shows a toast. Two pages, stock in and stock out, sit in a
 * ViewPager2 under a hand-built tab strip whose tab views are restyled on selection, and selecting
 * a page reloads that page.
 */
package com.pelnora.dealer.app.fragments.voucherInjection

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.FragmentEvoucherBinding
import com.pelnora.dealer.app.dialogfragments.StockInOutDetailsDialog
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.ImageUtils
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONObject

class EVoucher : Parent(), View.OnClickListener, IDialogCallbacks {
    /**
     * Holds stock in at index 0 and stock out at index 1, in the order setupViewPager adds them.
     * callStockIn and the page callback cast by these indices, so changing that order breaks both.
     */
    private lateinit var customPV2Adapter: CustomPagerViewer2Adapter

    /**
     * Assigned in onCreateView, so every method that touches rBinding needs the view to exist.
     */
    private lateinit var rBinding: FragmentEvoucherBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        rBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_evoucher,
            container,
            false
        )
        // Repeated in onHiddenChanged, so the same title is reported each time this fragment is
        // shown again.
        pelnora.onFragmentInteraction(2, getString(R.string.E_Voucher), null, false, true)
        rBinding.swipeRefreshLayout.setColorSchemeResources(
            R.color.colorGreen,
            R.color.colorGreen,
            R.color.colorGreen,
            R.color.colorGreen,
            R.color.colorGreen
        )
        // Pull-to-refresh restarts the whole chain from the live stock request; the spinner is
        // stopped in onFinish or onError.
        rBinding.swipeRefreshLayout.setOnRefreshListener {
            evGetLiveStockData()

        }

        rBinding.llEVoucherBuyStock.setOnClickListener(this)
        rBinding.llEVoucherTransaction.setOnClickListener(this)
        rBinding.tvEVoucherDetailsBtn.setOnClickListener(this)

        // initUI must come before the first request: a successful 1007 reply calls callStockIn,
        // which reads the lateinit adapter.
        initUI()
        evGetLiveStockData()

        AppAnalytic.getInstance(pelnora)
            .logScreenViewWithData(
                pelnora, "Voucher Injection E-Voucher Page",
                "", "", "",
                "E-Voucher", "", "Voucher Injection E-Voucher Page",
                "", "", ""
            )
        return rBinding.root

    }

    /**
     * Sends the stored userid and roleid plus version "v1" as request 1009. The reply reaches
     * parsEVStockDetails through onFinish. It is started only by the details button.
     */
    private fun getEVStockDetails() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("version", "v1")
            TraceUtils.logE("jsonObject list ", "getEVStockDetails  " + jsonObject)
            AppHandler.getInstance().getData(
                pelnora,
                this,
                1009,
                "evStockDetails",
                jsonObject.toString(),
                false
            )
        } catch (e: Exception) {
            // If building the JSON fails, the error is logged and no request is sent.
            TraceUtils.logException(e)
        }
    }

    /**
     * Same payload as the details request but numbered 1008; it is sent only after a successful
     * live stock reply.
     */
    private fun getEVStockSummary() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("version", "v1")
            TraceUtils.logE("jsonObject list ", "getEVStockSummary  " + jsonObject)
            AppHandler.getInstance().getData(
                pelnora,
                this,
                1008,
                "evStockSummary",
                jsonObject.toString(),
                false
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * On status "0" the whole raw reply string goes to StockInOutDetailsDialog under
     * "stock_details", with type "stock_details". Unlike the other parsers, the failure toast uses
     * status_desc directly. The JSONObject constructor throws if results is not valid JSON, and
     * nothing here catches it.
     */
    private fun parsEVStockDetails(results: Any?) {
        val jsonObject = JSONObject(results.toString())
        TraceUtils.logE(
            "jsonObject list ",
            "parsEVStockDetails  " + jsonObject
        )
        // optString gives "" for a missing status_code, so a reply without it falls to the toast
        // branch.
        if (jsonObject.optString("status_code").equals("0", ignoreCase = true)) {
            val bundle = Bundle()
            bundle.putString("type", "stock_details")
            bundle.putString("stock_details", results.toString())
            val stockInOutDetailsDialog = StockInOutDetailsDialog
                .newInstance(bundle)
            val fm: FragmentManager = pelnora.supportFragmentManager
            stockInOutDetailsDialog.show(fm, "dialog")
        } else if ("904".equals(jsonObject.optString("status_code"), ignoreCase = true)) {
            pelnora.launchLoginActivity(jsonObject.optString("status_desc"))
        } else {
            pelnora.showToast(jsonObject.optString("status_desc"))
        }
    }

    /**
     * Expects "data" to hold objects named stock, stockout, buystock and transfer; getJSONObject
     * throws if any is missing. Values get a ": " prefix, so a stock value of "120" shows as ":
     * 120".
     */
    @SuppressLint("SetTextI18n")
    private fun parsEVStockSummary(results: Any?) {
        val jsonObject = JSONObject(results.toString())
        TraceUtils.logE(
            "jsonObject list ",
            "parsEVStockSummary  " + jsonObject
        )
        if (jsonObject.optString("status_code").equals("0", ignoreCase = true)) {
            val jsonObject1 = jsonObject.getJSONObject("data")

            rBinding.tvEVoucherStockTxt.text = jsonObject1.getJSONObject("stock")
                .optString("title")
            rBinding.tvEVoucherStockVal.text = ": ${jsonObject1.getJSONObject("stock")
                .optString("value")}"

            rBinding.tvEVoucherStockOutTxt.text = jsonObject1.getJSONObject("stockout")
                .optString("title")
            rBinding.tvEVoucherStockOutVal.text = ": ${jsonObject1.getJSONObject("stockout")
                .optString("value")}"

            rBinding.tvEVoucherBuyStocktxt.text = jsonObject1.getJSONObject("buystock")
                .optString("title")
            rBinding.tvEVoucherTransactiontxt.text = jsonObject1.getJSONObject("transfer")
                .optString("title")

            val buyIconUrl = jsonObject1.getJSONObject("buystock").optString("icon_url")
            ImageUtils.loadImage(
                pelnora,
                buyIconUrl,
                rBinding.ivEVoucherBuyStock,
                R.mipmap.ic_launcher
            )

            val transactionIconUrl = jsonObject1.getJSONObject("transfer").optString("icon_url")
            ImageUtils.loadImage(
                pelnora,
                transactionIconUrl,
                rBinding.ivEVoucherTransaction,
                R.mipmap.ic_launcher
            )

            // updateddate is read from the top level of the reply, not from "data". It is joined
            // to the label as "<label> : <date>".
            rBinding.tvEVoucherUpdatedtxt.text = String.format(
                "%s : %s",
                getString(R.string.last_updated),
                jsonObject.optString("updateddate")
            )

        } else if ("904".equals(jsonObject.optString("status_code"), ignoreCase = true)) {
            pelnora.launchLoginActivity(jsonObject.optString("status_desc"))
        } else {
            pelnora.showToast(Utils.getStatusDesc(jsonObject))
        }
    }

    /**
     * On success it shows nothing itself. It only chains the summary request and reloads the
     * stock-in categories, so both follow every successful refresh.
     */
    private fun parseEVGetLiveStockData(results: Any?) {
        val jsonObject = JSONObject(results.toString())
        TraceUtils.logE(
            "jsonObject list ",
            "parsEVStockSummary  " + jsonObject
        )
        if (jsonObject.optString("status_code").equals("0", ignoreCase = true)) {
            getEVStockSummary()
            callStockIn()

        } else if ("904".equals(jsonObject.optString("status_code"), ignoreCase = true)) {
            pelnora.launchLoginActivity(jsonObject.optString("status_desc"))
        } else {
            pelnora.showToast(Utils.getStatusDesc(jsonObject))
        }
    }

    /**
     * Rebuilds the tab strip with one custom TextView per adapter page, then links tabs and pager
     * both ways. With no adapter, no tabs are added but the listeners are still registered.
     */
    private fun setupWithViewPager2(viewPager: ViewPager2) {
        val adapter = viewPager.adapter
        if (adapter != null) {
            rBinding.tabLayoutEVoucher.removeAllTabs()
            for (i in 0 until adapter.itemCount) {
                val tabTextView: TextView =
                    View.inflate(pelnora, R.layout.item_tabhost_page1, null) as TextView
                tabTextView.gravity = Gravity.CENTER
                tabTextView.text = customPV2Adapter.getPageTitle(i)

                // removeAllTabs leaves the strip empty, so only the first tab built gets the
                // selected look, matching the pager's start page 0.
                if (rBinding.tabLayoutEVoucher.tabCount == 0) {
                    tabTextView.setTextColor(ContextCompat.getColor(pelnora, R.color.colorWhite))
                    tabTextView.setBackgroundResource(R.drawable.ic_tab_selected)
                    tabTextView.gravity =
                        Gravity.CENTER
                } else if (i == adapter.itemCount - 1) {
                    tabTextView.setTextColor(ContextCompat.getColor(pelnora, R.color.colorBlack))
                    tabTextView.setBackgroundResource(R.drawable.ic_tab_un_selected)
                } else {
                    tabTextView.setTextColor(ContextCompat.getColor(pelnora, R.color.colorBlack))
                    tabTextView.setBackgroundResource(R.drawable.ic_tab_un_selected)
                }

                val tab = rBinding.tabLayoutEVoucher.newTab()
                tab.customView = tabTextView
                rBinding.tabLayoutEVoucher.addTab(tab)
            }
        }
        // Selecting a tab moves the pager to the same position and swaps the white/selected and
        // black/unselected styles between the new and old tab views.
        rBinding.tabLayoutEVoucher.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
                (tab.customView as TextView).setTextColor(
                    ContextCompat.getColor(
                        pelnora,
                        R.color.colorWhite
                    )
                )
                (tab.customView as TextView).setBackgroundResource(R.drawable.ic_tab_selected)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as TextView).setTextColor(
                    ContextCompat.getColor(
                        pelnora,
                        R.color.colorBlack
                    )
                )
                (tab.customView as TextView).setBackgroundResource(R.drawable.ic_tab_un_selected)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // Both swipes and tab-driven page changes end here, so each page's data reloads whenever
        // it becomes current.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    callStockIn()
                } else if (position == 1) {
                    (customPV2Adapter.getItem(1) as EVoucherStockOut?)?.callStockOut()
                }
            }
        })
    }

    /**
     * Public and called from the live stock success path and from page 0 selection. The !! throws
     * if page 0 is null.
     */
    fun callStockIn()
    {
        (customPV2Adapter.getItem(0) as EVoucherStockIn?)!!.getEVCategories()
    }
    /**
     * Starts the refresh chain with request 1007. Unlike the other two requests, it sends no
     * version field.
     */
    fun evGetLiveStockData() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))

            TraceUtils.logE(
                "jsonObject list ",
                "evGetLiveStockData  " + jsonObject
            )
            AppHandler.getInstance().getData(
                pelnora,
                this,
                1007,
                "evGetLiveStockData",
                jsonObject.toString(),
                false
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Order matters: the adapter must exist and be filled before setupWithViewPager2 reads
     * itemCount and page titles from it.
     */
    fun initUI() {
        customPV2Adapter = CustomPagerViewer2Adapter(pelnora)
        setupViewPager(rBinding.viewPager2EVoucher)
        setupWithViewPager2(rBinding.viewPager2EVoucher)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on hide/show transactions. Coming back into view refreshes the stock data and reports
     * the title again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            evGetLiveStockData()
            pelnora.onFragmentInteraction(2, getString(R.string.E_Voucher), null, false, true)
        }
    }

    override fun onOK(requestId: Int, obj: Any?) {

    }

    override fun onCancel(requestId: Int, obj: Any?) {

    }


    /**
     * v!! throws on a null view. The details button fetches stock details, while the two tiles
     * open the transfer and buy screens, each given this fragment.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_eVoucherDetailsBtn -> {
                getEVStockDetails()
            }

            R.id.ll_eVoucherTransaction -> {
                pelnora.swiftFragment(
                    EVoucherStockTransferMain.newInstance(this),
                    "EVoucherStockTransfer"
                )
            }

            R.id.ll_eVoucherBuyStock -> {
                pelnora.swiftFragment(EVoucherBuyStock.newInstance(this), "EVoucherBuyStock")
            }
        }
    }

    /**
     * Only clears and re-enables the refresh spinner; no parser runs, so the shown data stays as
     * it was.
     */
    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
        rBinding.swipeRefreshLayout.isRefreshing = false
        rBinding.swipeRefreshLayout.isEnabled = true
    }

    /**
     * Every reply first stops the spinner, then is routed by request number; other numbers only
     * stop the spinner.
     */
    override fun onFinish(results: Any?, requestType: Int) {
        super.onFinish(results, requestType)
        rBinding.swipeRefreshLayout.isRefreshing = false
        rBinding.swipeRefreshLayout.isEnabled = true

        when (requestType) {
            1007 -> {
                parseEVGetLiveStockData(results)
            }

            1008 -> {
                parsEVStockSummary(results)
            }

            1009 -> {
                parsEVStockDetails(results)
            }
        }
    }

    /**
     * The addFragment order fixes the page indices used elsewhere, and the string resources passed
     * here become the tab labels through getPageTitle.
     */
    fun setupViewPager(viewPager: ViewPager2) {
        customPV2Adapter.addFragment(
            EVoucherStockIn.newInstance(this), getString(
                R.string.stockeIn
            )
        )
        customPV2Adapter.addFragment(EVoucherStockOut(), getString(R.string.stockOut))
        viewPager.adapter = customPV2Adapter
        customPV2Adapter.notifyDataSetChanged()
    }

    companion object {

        /**
         * Returns a fresh instance with no arguments; all setup happens in onCreateView.
         */
        fun newInstance(): EVoucher {
            val fragment = EVoucher()
            return fragment
        }

    }

}

/*
 * Drives an eSIM sale screen: it shows a paginated grid of predefined eSIM numbers, then tabs of
 * data-package products, then a chain of dialogs that ends in a "datareload" request. onCreateView
 * sends the "esim_products" (1008) and "getProductTypes" (1010) requests, and onFinish routes each
 * response to its parser by request id. Picking a grid item stores it in preDefinedJsonObj and
 * selectedMsisdn. Picking a product opens EmailValidationDialog (121), and its OK opens
 * ESimConfirmationDialog (122). That OK sends request 1011, which combines the dialog result with
 * the stored grid item.
 */
package com.pelnora.dealer.app.fragments.esim

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.ESimPreDefinedMsisdnAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.common.UserLocation
import com.pelnora.dealer.app.controls.CustomPagerViewer2Adapter
import com.pelnora.dealer.app.databinding.FragmentEsimSpZeroBinding
import com.pelnora.dealer.app.dialogfragments.ESimConfirmationDialog
import com.pelnora.dealer.app.dialogfragments.EmailValidationDialog
import com.pelnora.dealer.app.model.KeyValModel
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.fragments.ShowGetProductsV2ByCategory
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import filepicker.callback.FilePickerCallback
import org.json.JSONArray
import org.json.JSONObject

/**
 * The fragment is its own listener for network results (onFinish/onError), dialog results (onOK),
 * grid item clicks and product selections from the tab pages, so all request ids share one
 * numbering space across these callbacks.
 */
class ESimSPZero : Parent(), View.OnClickListener, FilePickerCallback, IDialogCallbacks,
    ESimPreDefinedMsisdnAdapter.OnCallBack,
    ShowGetProductsV2ByCategory.OnSelectedProductCallBack {

    /**
     * Stays empty until a grid item is picked; getSelectedProducts refuses to open the email
     * dialog while it is empty.
     */
    private  var selectedMsisdn = ""
    private lateinit var eSimPreDefinedAdapter: ESimPreDefinedMsisdnAdapter
    /**
     * Copy of the picked grid item. Its "iccid", "code" and "price" values go into the datareload
     * request, not the values returned by the dialogs.
     */
    private var preDefinedJsonObj: JSONObject = JSONObject()
    private var selectedTabVal: String = ""

    private lateinit var adapter: CustomPagerViewer2Adapter
    /**
     * Holds the ESimConfirmationDialog result for request 122 while getDataReload is called.
     */
    private var jsonObjDataReload: JSONObject = JSONObject()
    private lateinit var rBinding: FragmentEsimSpZeroBinding

    /**
     * One-based page number, written only by loadPage after a page is actually shown.
     */
    private var currentPage = 0
    private val itemsPerPage = 6 // Number of items per page
    /**
     * Complete product list from the last successful 1008 response; loadPage shows slices of six
     * from it.
     */
    private var rItem: ArrayList<JSONObject> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rBinding = FragmentEsimSpZeroBinding.inflate(inflater,container,false)
        // The same header call is repeated in onHiddenChanged so the header is restored whenever
        // the fragment becomes visible again.
        pelnora.onFragmentInteraction(
            2,
            getString(R.string.simpleTransaction),
            null,
            false,
            true
        )

        // Request 1008 with type "0"; the response arrives in onFinish and goes to parseProducts.
        getProducts(1008,"0")
        adapter = CustomPagerViewer2Adapter(pelnora)
        // Created here so that showNoData can clear it even if the products response fails before
        // parseProducts builds its own adapter.
        eSimPreDefinedAdapter = ESimPreDefinedMsisdnAdapter()

        // This listener only recolours the tab title and logs analytics; setupWithViewPager adds a
        // second listener that also switches the page.
        rBinding!!.tlDatapacks.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(dataPackTab: TabLayout.Tab) {
                try {
                    // A tab with no custom view throws here; the exception is logged and the
                    // colour stays unchanged.
                    val tabView = dataPackTab.customView as View?
                    val tv = tabView!!.findViewById<View>(R.id.tv_step_title) as TextView
                    tv.setTextColor(this@ESimSPZero.getResources().getColor(R.color.white))
                    pelnora.rLogEventAnalytics(
                        "Product Category Selection",
                        "{'page':'Transaction','button':'" + selectedTabVal + "','action':'Click'}"
                    )
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }

            override fun onTabUnselected(dataPackTab: TabLayout.Tab) {
                try {
                    val tabView = dataPackTab.customView
                    val tv = tabView!!.findViewById<View>(R.id.tv_step_title) as TextView
                    tv.setTextColor(this@ESimSPZero.getResources().getColor(com.pelnora.dealer.app.R.color.colorPinkLight))
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }

            override fun onTabReselected(dataPackTab: TabLayout.Tab) {}
        })
        // Runs alongside request 1008, and the two responses may arrive in either order, because
        // each one fills a different part of the layout.
        getProductTypes()
        AppAnalytic.getInstance(pelnora)
            .logScreenViewWithData(pelnora,"E-Sim Page","","","","ESim SP Zero","","E-Sim Page","","","")
        return rBinding.root
    }

    /**
     * Builds the 1011 "datareload" body. Identifying values (msisdn, email, iccid, mpin, lac and
     * ci) go through ODPRC4.encrypt, ids and product names are sent unchanged, and amount fields
     * are normalised by Utils.trimCommaDotExtraSpacesFromString. Any exception, including a null
     * getLacCiCode(), is logged and no request is sent.
     */
    private fun getDataReload(usermsisdn:String,useremail:String,productname:String,amount:String,dnmcode:String,discntamount:String,discntamountnew:String,wtype:String,mpin:String) {
        try {
            val jsonObject = JSONObject()
            val objODPRC = ODPRC4("RC4_KEY_PLACEHOLDER")
            jsonObject.put("userid",AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid",AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("usermsisdn",objODPRC.encrypt(usermsisdn))
            jsonObject.put("useremail",objODPRC.encrypt(useremail))
            jsonObject.put("transfrom","esim")
            // Reads from the stored grid item, so this relies on getSelectedProducts having
            // already checked that a grid item was picked.
            jsonObject.put("iccid",objODPRC.encrypt(Utils.getJSONString(preDefinedJsonObj,"iccid")))
            jsonObject.put("productcode",Utils.getJSONString(preDefinedJsonObj,"code"))
            jsonObject.put("esimamount", Utils.trimCommaDotExtraSpacesFromString(Utils.getJSONString(preDefinedJsonObj,"price")))
            jsonObject.put("productname",productname)
            jsonObject.put("amount", Utils.trimCommaDotExtraSpacesFromString(amount))
            jsonObject.put("dnmcode", Utils.trimCommaDotExtraSpacesFromString(dnmcode))
            jsonObject.put("discntamount", Utils.trimCommaDotExtraSpacesFromString(discntamount))
            jsonObject.put("discntamountnew", Utils.trimCommaDotExtraSpacesFromString(discntamountnew))
            jsonObject.put("wtype",wtype)
            jsonObject.put("mpin",objODPRC.encrypt(mpin))
            jsonObject.put("statusPackage", getString(R.string.my_text))
            jsonObject.put(
                "gpsposition",
                UserLocation.getInstance().latitude.toString() + "," + UserLocation.getInstance().longitude
            )
            jsonObject.put("lacid", objODPRC.encrypt(pelnora.getLacCiCode()!!.first))
            jsonObject.put("ciid", objODPRC.encrypt(pelnora.getLacCiCode()!!.second))
            AppHandler.getInstance().getData(pelnora,this,1011,"datareload",jsonObject.toString(),true)
        }catch (e:java.lang.Exception){
            TraceUtils.logException(e)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hiddens: Boolean) {
        super.onHiddenChanged(hiddens)
        if (!hiddens) {
            pelnora.onFragmentInteraction(2, getString(R.string.simpleTransaction), null, false, true)
        }
    }

    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
    }

    /**
     * Only 1008, 1010 and 1011 are handled; other ids get just the parent's handling.
     */
    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        when(requestTypes) {
                1008 -> parseProducts(results)
                1010-> parseProductTypes(results)
                1011-> parseDataReload(results)
        }
    }

    /**
     * Asks for the category names of the "DATA PACKAGE" type with an empty roleid and search; the
     * answer builds the tabs.
     */
    private fun getProductTypes(){
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userid",AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("type","DATA PACKAGE")
            jsonObject.put("roleid","")
            jsonObject.put("search","")
            AppHandler.getInstance().getData(pelnora,this,1010,"getProductTypes",jsonObject.toString(),false)
        }catch (e:Exception){
            TraceUtils.logException(e)
        }
    }

    /**
     * Three outcomes. On success, a dialog is shown with request id 8418113 and this fragment as
     * its listener, so its OK reaches onOK. On a 904 session expiry, the login screen opens. Any
     * other status shows an error dialog with id -1, no listener and the downstream error
     * description.
     */
    private fun parseDataReload(results: Any?) {
        val jsonObject=JSONObject(results.toString())
        if(Utils.isStatusSuccess(jsonObject)){
            AppHandler.getInstance().getInAppRatingPopUp(pelnora)
            pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_mobile_pack,R.color.black,getString(R.string.transferFromResult),Utils.getStatusDesc(
                    jsonObject),8418113,getString(R.string.ok),"",R.color.transparent,1,this,null,false,false,"")
        }else if(Utils.is904SessionExpire(jsonObject)){
            pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject))
        }else{
            pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_bottom_error_icon,R.color.black,getString(R.string.error),Utils.getStatusDesc(
                    jsonObject),-1,getString(R.string.ok),null,R.color.light_gray,1,null,null,false,false,Utils.getDownStreamErrorCode(
                    jsonObject,"isdownstreamdesc"))
        }
    }

    /**
     * Parsed with Gson into KeyValModel. A "0" status (case-insensitive) with a non-empty list
     * builds the tabs; an empty list or any other status calls showNoData("", true), which shows
     * the default message in the tab area.
     */
    private fun parseProductTypes(results: Any?) {
        val keyValModel = Gson().fromJson(results.toString(),KeyValModel::class.java)
        if(keyValModel.status_code.equals("0",true)){
            if(keyValModel.list!=null && keyValModel.list.size>0){
                // Cleared first so a repeated response replaces the tab names instead of adding
                // duplicates.
                productTypesList.clear()
                run {
                    var i = 0
                    val listSize = keyValModel.list.size
                    while (i < listSize) {
                        // Each entry's val becomes both a tab title and the category passed to
                        // that tab's product page.
                        productTypesList.add(keyValModel.list[i].`val`)
                        i++
                    }
                }
                initTransactionView()
            }else{
                showNoData("",true)
            }
        }else{
            showNoData("",true)
        }
    }


    private val productTypesList: ArrayList<String> = ArrayList()
    /**
     * Builds a new pager adapter with one ShowGetProductsV2ByCategory page per category. Each page
     * reports selections back through getSelectedProducts. The tabs are attached only after the
     * adapter is set on the pager.
     */
    private fun initTransactionView() {
        adapter = CustomPagerViewer2Adapter(pelnora)

        for (i in 0 until productTypesList.size) {
            TraceUtils.logE("", "initTransactionView mTabName " + productTypesList[i])

            val getProduct = ShowGetProductsV2ByCategory.newInstance(
                this,
                productTypesList[i],
                "DATA PACKAGE",
                1,
                getString(R.string.simpleTransaction),
                false,
                false
            )
            adapter.addFragment(getProduct, productTypesList[i])
            // Without this callback, a product chosen on the page would never reach
            // getSelectedProducts.
            getProduct.setSelectedProductCallBack(this)
        }

        rBinding.vpDatapacks.adapter = adapter

        rBinding.vpDatapacks.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // Disables state saving, so the pager restores no page state of its own.
        rBinding.vpDatapacks.isSaveEnabled = false
        // An empty transformer; pages change with no animation.
        val transformer = ViewPager2.PageTransformer { _, _ -> }

        rBinding.vpDatapacks.setPageTransformer(transformer)

        adapter.notifyDataSetChanged()
        setupWithViewPager()
    }

    /**
     * Dialog results come back here by request id. 121 comes from the email dialog and opens the
     * confirmation dialog. 122 comes from the confirmation dialog and sends the datareload
     * request. 8418113 comes from the success dialog and shows the rating prompt.
     */
    override fun onOK(aRequestId: Int, jsonObject: Any?) {
        when (aRequestId) {
            122 -> {
                jsonObjDataReload = JSONObject(jsonObject.toString())
                // The PIN is left out of the logged copy
                val loggedObj = JSONObject(jsonObjDataReload.toString())
                loggedObj.remove("mpin")
                TraceUtils.logE("getSubmitDetails", "getSubmitDetails jsonObj $loggedObj ")
                // All values are read from the confirmation dialog's result; missing keys come
                // back from Utils.getJSONString in whatever form that helper returns.
                val esimmsisdn = Utils.getJSONString(jsonObjDataReload,"esimmsisdn")
                val useremail = Utils.getJSONString(jsonObjDataReload,"useremail")
                val productname = Utils.getJSONString(jsonObjDataReload,"name")
                val amount = Utils.getJSONString(jsonObjDataReload,"amount")
                val dnmcode = Utils.getJSONString(jsonObjDataReload,"dnmcode")
                val discntamount = Utils.getJSONString(jsonObjDataReload,"discntamount")
                val discntamountnew = Utils.getJSONString(jsonObjDataReload,"discntamountnew")
                val wtype = Utils.getJSONString(jsonObjDataReload,"wtype")
                val mpin = Utils.getJSONString(jsonObjDataReload,"mpin")

                getDataReload(esimmsisdn,useremail,productname,amount,dnmcode,discntamount,discntamountnew,wtype,mpin)
            }
            121 -> {
                val objData = JSONObject(jsonObject.toString())
                val bundle = Bundle().also {
                    it.putString("useremail",Utils.getJSONString(objData,"useremail"))
                    it.putString("esimmsisdn",Utils.getJSONString(objData,"esimmsisdn"))
                    it.putString("product_name",Utils.getJSONString(objData,"name"))
                    // Prefers "discntamountcry", falls back to "discntamount", then to an empty
                    // string.
                    it.putString("denomination",Utils.getStringFromJSON(objData,"discntamountcry", Utils.getStringFromJSON(objData,"discntamount","")))
                    it.putString("positiveBut",getString(R.string.bottomYesActivate))
                    it.putInt("show_wallet_selection",1)
                    // Makes the confirmation dialog report back as 122, which this method handles
                    // as the final step.
                    it.putInt("requestId",122)
                }
                val mESimConfirmationDialog = ESimConfirmationDialog.newInstance(bundle)
                mESimConfirmationDialog.show(pelnora.supportFragmentManager, "dialog")
                mESimConfirmationDialog.setIDialogListener(this)
                // The product and email data pass on to the confirmation dialog, which returns
                // them in its 122 result.
                mESimConfirmationDialog.setObject(objData)
            }
            8418113->{
                AppHandler.getInstance().getInAppRatingPopUp(pelnora)
            }
        }
    }

    override fun onCancel(aRequestId: Int, obj: Any?) {

    }

    override fun onResult(requestId: Int, status: Int, response: Intent?, returnObject: Any?) {

    }

    override fun onClick(v: View?) {
    }

    /**
     * If the copy fails, the exception is logged and the previous selection and msisdn are kept.
     */
    override fun onItemCallBackClicked(obj: JSONObject) {
        try {
            preDefinedJsonObj = JSONObject(obj.toString())
            selectedMsisdn = Utils.getJSONString(preDefinedJsonObj,"msisdn")
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }


    /**
     * TabLayoutMediator builds one TextView tab per page, titled by the adapter's page title. Tab
     * 0 starts white because it is the first selected tab, and the others start pink.
     */
    fun setupWithViewPager() {
        val tabLayout = rBinding.tlDatapacks
        val viewPager2 = rBinding.vpDatapacks

        TabLayoutMediator(tabLayout, viewPager2) { tab: TabLayout.Tab, position: Int ->
            val textView =
                View.inflate(pelnora, R.layout.app_tab_item, null) as TextView
            if (position == 0) {
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.white))
            } else {
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.colorPinkLight))
            }
            // Here you can get the corresponding title
            textView.text = adapter.getPageTitle(position)
            tab.customView = textView



            // Swiping is turned off, so tapping a tab is the only way to change pages; this is set
            // again as each tab is created.
            rBinding.vpDatapacks.isUserInputEnabled=false
        }.attach()

        // Create a listener for the tab selection
        tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(transactionsTab: TabLayout.Tab) {
                try {
                    // Update the color of the selected title
                    val selectedTextView =
                        transactionsTab.customView as TextView
                    selectedTextView.setTextColor(
                        ContextCompat.getColor(pelnora, R.color.white)
                    )
                    // Move to the corresponding ViewPager item when a tab is clicked
                    rBinding.vpDatapacks.setCurrentItem(transactionsTab.position, false)
                } catch (e: Exception) {
                    TraceUtils.logException(e)
                }
            }

            override fun onTabUnselected(transactionsTab: TabLayout.Tab) {
                // Reset the color of the non-selected titles
                val textView =
                    transactionsTab.customView as TextView
                textView.setTextColor(
                    ContextCompat.getColor(pelnora, R.color.colorPinkLight)
                )
            }

            override fun onTabReselected(transactionsTab: TabLayout.Tab) {}
        })
    }


    /**
     * Shows the grid first, then hides it again through showNoData(..., false) when the product
     * array is empty or the status is neither "0" nor "904".
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun parseProducts(results: Any?) {
        try {
            rBinding.rvSPZero.visibility = View.VISIBLE
            rBinding.llPagination.visibility = View.VISIBLE
            rBinding.llSPZeroError.visibility = View.GONE
            val jsonObject = JSONObject(results.toString())
            TraceUtils.logE("jsonObject list ","parseProducts : $jsonObject")
            if ("0".equals(jsonObject.optString("status_code"), true)) {
                val jsonArray = JSONArray()
                // A fresh list, so a repeated response replaces the previous items instead of
                // adding to them.
                rItem = ArrayList()
                if (jsonObject.has("products")) {
                    val productJsonArray =
                        jsonObject.optJSONArray("products")
                    if (productJsonArray != null && productJsonArray.length() > 0) {
                        for (i in 0 until productJsonArray.length()) {
                            TraceUtils.logE("parseProducts list ", "parseProducts list " + productJsonArray.getJSONObject(i))
                            rItem.add(productJsonArray.getJSONObject(i))
                        }

                        // A new adapter is created for each response, and the item callback is
                        // attached to it again.
                        eSimPreDefinedAdapter = ESimPreDefinedMsisdnAdapter()
                        rBinding.rvSPZero.layoutManager = GridLayoutManager(pelnora,2)
                        rBinding.rvSPZero.adapter = eSimPreDefinedAdapter
                        eSimPreDefinedAdapter.setOnCallBackListener(this)
                        eSimPreDefinedAdapter.notifyDataSetChanged()


                        val totalItems = rItem.size
                        // Ceiling division. For example, 13 items give (13 + 6 - 1) / 6 = 3 pages,
                        // and 12 items give exactly 2.
                        val totalPages =
                            (totalItems + itemsPerPage - 1) / itemsPerPage
                        // Page numbers from the control are passed straight to loadPage, which
                        // treats them as one-based.
                        rBinding.paginationControl.setup(totalPages) { pageNum: Int ->
                            loadPage(
                                pageNum
                            )
                        }


                        loadPage(1) // Load the first page


                        // Six or more items keep the pagination bar visible; fewer hide it because
                        // everything fits on one page.
                        if (rItem.size >= 6) {
                            rBinding.llPagination.visibility = View.VISIBLE
                        } else {
                            rBinding.llPagination.visibility = View.GONE
                        }

                    } else {
                        // The server's status_desc is shown; if it is empty, showNoData falls back
                        // to the default message.
                        val statusDesc = jsonObject.optString("status_desc")
                        showNoData(statusDesc, false)
                    }
                }
            } else if ("904".equals(jsonObject.optString("status_code"), true)) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"))
            } else {
                val error = getString(R.string.pleaseTryAfter)
                showNoData(error, false)
            }
        } finally {
        }
    }

    /**
     * Shows page pageNum as a copy of a six-item slice. With 13 items, page 3 gives start 12 and
     * end min(18, 13) = 13, so one item. Page 4 gives start 18, which is not below 13, so a toast
     * appears and currentPage does not change.
     */
    private fun loadPage(pageNum: Int) {
        val startIndex = (pageNum - 1) * itemsPerPage
        val endIndex = Math.min(startIndex + itemsPerPage, rItem.size)

        if (startIndex < rItem.size) {
            // The sublist is copied, so later changes to rItem do not affect the page the adapter
            // holds.
            val pageItems = ArrayList(rItem.subList(startIndex, endIndex))

            eSimPreDefinedAdapter.updateItems(pageItems)
            currentPage = pageNum
        } else {
            pelnora.showToast("No more data to load")
        }
    }
    /**
     * When show is true, the message goes into the tab area's llError and the bottom transaction
     * view is hidden. When false, it goes into the grid's own error layout, the grid is emptied
     * and hidden, and pagination is hidden. An empty message is replaced by the default "try
     * again" string.
     */
    private fun showNoData(errorMsg: String, show: Boolean) {
        TraceUtils.logE("showNoData", "showNoData $errorMsg")
        val errorText: String = if (TextUtils.isEmpty(errorMsg)) {
            pelnora!!.getString(R.string.pleaseTryAgainAfterTime)
        } else {
            errorMsg
        }
        val linearLayout = if (show) rBinding.llError!! else rBinding.llSPZeroError!!
        pelnora.showNoDataView(R.drawable.ic_no_result, errorText, linearLayout)
        if (show) {
            rBinding.llTransactionBottomView!!.visibility = View.GONE
        } else {
            eSimPreDefinedAdapter.clear()
            eSimPreDefinedAdapter.notifyDataSetChanged()

            rBinding.rvSPZero.visibility = View.GONE
            rBinding.llSPZeroError.visibility = View.VISIBLE

            rBinding.llPagination.visibility = View.GONE
        }
    }

    /**
     * Sends the "esim_products" request for the given type; the response comes back through
     * onFinish under reqId.
     */
    private fun getProducts(reqId:Int,type:String){
        try {
            val jsonObject = JSONObject()
            jsonObject.put("userid",AppPreferences.getInstance(pelnora).getFromStore("userid"))
            jsonObject.put("roleid",AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            jsonObject.put("type",type)
            TraceUtils.logE("jsonObject list ","esim_products : $jsonObject")
            AppHandler.getInstance().getData(pelnora,this,reqId,"esim_products",jsonObject.toString(),false)
        }catch (e: java.lang.Exception){
            TraceUtils.logException(e)
        }
    }

    /**
     * A null selection is ignored. Without a picked grid number, an alert is shown and nothing
     * else happens. Otherwise EmailValidationDialog opens with the msisdn and the chosen product,
     * and its OK returns to onOK as request 121.
     */
    override fun getSelectedProducts(obj: Any?, selectedTabName: String) {
        if (obj != null) {
            if (TextUtils.isEmpty(selectedMsisdn)) {
                pelnora.showokPopUp(
                    getString(R.string.alert),
                    getString(R.string.selectProductMsisdn),
                    ""
                )
                return
            }
            val bundle = Bundle().also {
                it.putString("esimmsisdn",selectedMsisdn)
                it.putInt("requestId",121)
            }
            val mEmailValidationDialog = EmailValidationDialog.newInstance(bundle)
            mEmailValidationDialog.setObject(JSONObject(obj.toString()))
            mEmailValidationDialog.setActivity(pelnora)
            mEmailValidationDialog.setIDialogListener(this)
            mEmailValidationDialog.show(pelnora.supportFragmentManager, "dialog")
        }
    }

}

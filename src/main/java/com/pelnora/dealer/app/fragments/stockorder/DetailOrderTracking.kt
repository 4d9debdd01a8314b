/*
 * Shows one stock order's tracking details and lets the user cancel it. The order id is stored in
 * the arguments by newInstance. Once the view exists, a GetOrderTrackingDetails request goes out,
 * and AppHandler's reply comes back through onFinish. onFinish routes it by request code to
 * parseOrderDetails or parseCancelOrder. Those methods either fill the detail and product views or
 * open a dialog tagged 10, and that dialog's onOK or onCancel then refreshes the parent list (when
 * one is set) and goes back.
 */
package com.pelnora.dealer.app.fragments.stockorder

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.customview.CustomTextView
import com.pelnora.dealer.app.databinding.FragmentDetailOrderTrackingBinding
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONObject

class DetailOrderTracking : Parent(), IDialogCallbacks {

    private lateinit var binding: FragmentDetailOrderTrackingBinding
    private lateinit var parentFrag: StockOrderTrackingFragment
    /**
     * These two codes are the only link between a request sent through getData and its reply in
     * onFinish, so they must stay distinct from each other.
     */
    private val REQ_CODE_ORDER_TRACKING_DETAILS = 1008
    private val REQ_CODE_CANCLE_ORDER = 1009
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen name is sent in two of the argument positions, and every other field is left
        // empty.
        AppAnalytic.getInstance(pelnora).logScreenViewWithData(
            pelnora,
            "Stock Order Detail Order Tracking page",
            "",
            "",
            "",
            "",
            "",
            "Stock Order Detail Order Tracking page",
            "",
            "",
            ""
        )
        // Every later access to binding relies on this assignment, so no method that touches views
        // may run before onCreateView.
        binding = FragmentDetailOrderTrackingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The title is set again whenever the fragment is shown after being hidden, because
        // another fragment may have changed it in the meantime.
        if (!hidden)
            pelnora.onFragmentInteraction(2, getString(R.string.order_tracking_details), null, false, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is also set here because onHiddenChanged is not called on the first display.
        pelnora.onFragmentInteraction(2, getString(R.string.order_tracking_details), null, false, true)
        // The details are requested each time the view is created, so a recreated view fetches the
        // order again.
        getOrderDetails()
        binding.tvCancelOrder.setOnClickListener {
            cancelOrder()
        }
    }
    /**
     * The payload matches getOrderDetails. If arguments are missing, orderid is null, and
     * JSONObject.put with a null value leaves that key out.
     */
    private fun cancelOrder() {
        try {
            val data = JSONObject()
            data.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            data.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            data.put("orderid", arguments?.getString("orderid"))

            // The reply comes back to this fragment through onFinish under REQ_CODE_CANCLE_ORDER.
            AppHandler.getInstance()
                .getData(
                    pelnora,
                    this,
                    REQ_CODE_CANCLE_ORDER,
                    "CancelOrder",
                    data.toString(),
                    true
                )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }
    private fun getOrderDetails() {
        try {
            val data = JSONObject()
            data.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
            data.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
            data.put("orderid", arguments?.getString("orderid"))

            AppHandler.getInstance()
                .getData(
                    pelnora,
                    this,
                    REQ_CODE_ORDER_TRACKING_DETAILS,
                    "GetOrderTrackingDetails",
                    data.toString(),
                    true
                )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Both dialogs in parseCancelOrder use request id 10, so this runs after a failed cancel as
     * well as a successful one.
     */
    override fun onOK(aRequestId: Int, obj: Any?) {
        if (aRequestId == 10) {
            // parentFrag is lateinit and set only through newInstance; a fragment built any other
            // way skips the parent refresh.
            if (::parentFrag.isInitialized)
                parentFrag.getStockOrdersList()
            // 4 is the back key code
            pelnora.onKeyDown(4, null)

        }
    }

    /**
     * super runs first, and any request code other than the two here is ignored by this class.
     */
    override fun onFinish(results: Any?, requestType: Int) {
        super.onFinish(results, requestType)
        if(requestType== REQ_CODE_ORDER_TRACKING_DETAILS)
            parseOrderDetails(results)
        else if(requestType== REQ_CODE_CANCLE_ORDER)
            parseCancelOrder(results)
    }

    /**
     * Dismissing the dialog leaves the screen but does not refresh the parent list.
     */
    override fun onCancel(aRequestId: Int, obj: Any?) {
        if (aRequestId == 10)
            pelnora.onKeyDown(4, null)
    }
    private fun parseCancelOrder(results: Any?) {
        // results must be the text of a JSON object, because a null becomes "null" and makes this
        // constructor throw.
        val response = JSONObject(results.toString())
        TraceUtils.logE("Order cancel status", "Order CAncel Status:$response")
        if (Utils.isStatusSuccess(response)) {
            // The success dialog is tagged 10 so that its OK button reaches onOK.
            pelnora.showBottomCommonMessageSuccessORFailDialog(
                R.drawable.vector_branch_success,
                R.color.blue_000063,
                getString(R.string.congratulations),
                Utils.getStatusDesc(response),
                10,
                getString(R.string.ok),
                "",
                R.color.blue_000063,
                1,
                this,
                null,
                false,
                true,
                ""
            )
        } else {
            // A 904 reply goes straight to login without a dialog, so onOK never runs for it.
            if(Utils.is904SessionExpire(response))
                pelnora.launchLoginActivity(Utils.getStatusDesc(response))
            else
                pelnora.showBottomCommonMessageSuccessORFailDialog(
                    R.drawable.vector_error,
                    R.color.blue_000063,
                    getString(R.string.oops),
                    Utils.getStatusDesc(response),
                    10,
                    getString(R.string.ok),
                    null,
                    R.color.common_red,
                    1,
                    this,
                    null,
                    false,
                    false,
                    Utils.getDownStreamErrorCode(response, "isdownstreamdesc")
                )
        }

    }
    private fun parseOrderDetails(results: Any?) {
        val response = JSONObject(results.toString())
        TraceUtils.logE("Orders", "Orders:$response")
        // Both sections are shown before the status is checked, and showNoData hides them again
        // for a failed reply.
        binding.llDetails.visibility = View.VISIBLE
        binding.llProducts.visibility = View.VISIBLE
        // A success response fills the details; otherwise a 904 ends the session and any other
        // status shows its message.
        if (Utils.isStatusSuccess(response)) {
            binding.tvOrderDate.text = getString(R.string.ks_s, getString(R.string.order_date),response.optString("orderdate"))
            binding.tvOrderId.text = getString(R.string.ks_s, getString(R.string.order_id),response.optString("orderid"))
            binding.tvStatus.text = getString(R.string.ks_s, getString(R.string.status),Utils.getJSONString(response,"statustxt"))
            // Color.parseColor throws on an empty or malformed "statuscolor"; the status then
            // keeps the layout's text color.
            try {
                binding.tvStatus.setTextColor(Color.parseColor(Utils.getJSONString(response,"statuscolor")))
            } catch (e: Exception) {
                TraceUtils.logException(e)
            }
            // The value defaults to 0 when the field is missing, so the button appears only for
            // exactly 1. For example, a value of 2 hides it.
            val showCancelBtn= Utils.getIntFromJSON(response,"showcancelbtn",0)
            if(showCancelBtn==1)
                binding.tvCancelOrder.visibility=View.VISIBLE
            else
                binding.tvCancelOrder.visibility=View.GONE
            // getJSONArray throws if "product" is missing or is not an array, and in that case no
            // rows are added.
            val productList= response.getJSONArray("product")
            setProducts(productList)
        } else if (Utils.is904SessionExpire(response)) {
            pelnora.launchLoginActivity(Utils.getStatusDesc(response))
        } else {
            // optString returns "" for a missing status_desc, which makes showNoData fall back to
            // the generic no-data text.
            showNoData(response.optString("status_desc"))
        }


    }

    @SuppressLint("InflateParams")
    private fun setProducts(productList: JSONArray) {
        // Each product gets its own try, so one bad entry skips only its own row. For example,
        // with 3 entries where entry 1 is not an object, rows 0 and 2 are still added.
        val listSize=productList.length()
        for(i in 0 until listSize){
            try {
                val inflater = LayoutInflater.from(requireActivity())
                // Because the view is inflated with a null parent, the layout params on the item's
                // root are not applied, which is the warning suppressed above.
                val productView = inflater.inflate(R.layout.item_product_list, null, false)
                val productObj=productList.getJSONObject(i)
                // A missing field is filled with whatever Utils.getJSONString returns for that
                // key.
                productView.findViewById<CustomTextView>(R.id.tvProductName).text=Utils.getJSONString(productObj,"prd_name")
                productView.findViewById<CustomTextView>(R.id.tvProductQuantity).text=Utils.getJSONString(productObj,"qty")
                productView.findViewById<CustomTextView>(R.id.tvProductPrice).text=Utils.getJSONString(productObj,"pricetxt")
                // Rows are appended to whatever llProducts already contains.
                binding.llProducts.addView(productView)
            } catch (e: Exception) {
                TraceUtils.logException(e)
            }
        }
    }

    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData", "showNoData $msg")
        // The cancel button is hidden here too, so an order with no details offers no cancel
        // action.
        binding.llDetails.visibility = View.GONE
        binding.llProducts.visibility = View.GONE
        binding.tvCancelOrder.visibility = View.GONE
        // An empty message falls back to the app's no-data string, and llError is passed as the
        // place to show it.
        pelnora.showNoDataView(
            R.drawable.uncheck,
            if (TextUtils.isEmpty(msg)) pelnora.getString(R.string.txt_no_data_available) else msg,
            binding.llError
        )
    }
    /**
     * newInstance is the only caller.
     */
    private fun setParentFragment(parentFragment: StockOrderTrackingFragment){
        parentFrag=parentFragment
    }
    companion object {
        @JvmStatic
        fun newInstance(parent: StockOrderTrackingFragment, orderId:String): DetailOrderTracking =
            DetailOrderTracking().apply {
                val args = Bundle()
                args.putString("orderid", orderId)
                arguments = args
                setParentFragment(parent)
            }
    }
}

/*
 * Shows a bottom-sheet list of hot promos parsed from a JSON string passed in the arguments, and
 * starts activation of the promo the user taps. onViewCreated reads the arguments, wires both
 * close views and calls parseHotPromo. When pageTitle is empty, parseHotPromo builds a grouped
 * vertical list and sizes the sheet to its rows; otherwise it builds a two-column grid. Either
 * adapter reports taps to onItemCallBackClicked, which builds the activation payload and passes
 * it, with mCallbacks, to the host activity's confirmation dialog. The owner should call
 * setIDialogListener and setObject before the dialog is shown, because closing passes mObject to
 * mCallbacks.
 */
package com.pelnora.dealer.app.dialogfragments

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvifen.dialogs.utils.BottomBaseDialog
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.GroupingHotPromo
import com.pelnora.dealer.app.adapters.HotPromoActivateAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.ODPRC4
import com.pelnora.dealer.app.databinding.DailogHotPromoActivateBinding
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONException
import org.json.JSONObject

class HotPromoActivateDialog : BottomBaseDialog(), GroupingHotPromo.OnCallBack,
    HotPromoActivateAdapter.OnCallBack {

    /**
     * Null until onViewCreated runs; every later reader of the arguments (parseHotPromo,
     * onItemCallBackClicked) depends on that assignment.
     */
    private var mArgs: Bundle? = null
    private var mCallbacks: IDialogCallbacks? = null
    /**
     * Opaque value set through setObject and handed back unchanged to onCancel when the user
     * closes the sheet.
     */
    private var mObject: Any? = null
    /**
     * Read from the "requestId" argument in onViewCreated, defaulting to 0.
     */
    private var requestId: Int = 0
    private lateinit var rBinding: DailogHotPromoActivateBinding

    companion object {
        /**
         * The bundle becomes the fragment arguments, so it should carry the keys read later:
         * "results", "pageTitle", "requestId" and "usermsisdn".
         */
        fun newInstance(bundle: Bundle?): HotPromoActivateDialog {
            val instance = HotPromoActivateDialog()
            instance.arguments = bundle
            return instance
        }
    }

    fun setActivity(activity: Pelnora) {
    }

    /**
     * Used by both ivClose and viewClose, so either view reports cancel code 12 with mObject
     * before the dialog closes.
     */
    private val negetiveClickListener = View.OnClickListener {
        mCallbacks?.onCancel(12, mObject)
        closeDialog()
    }


    private fun callHotPromo(mObject: Any?) {
        mCallbacks?.onOK(12, mObject)
        closeDialog()
    }

    /**
     * Sums the sizes of every data.list[i].items array and skips entries with no items array.
     * Example: list [{items:[a,b]},{items:[]},{}] gives 2 + 0 + 0 = 2. A missing data or list
     * gives 0.
     */
    private fun getTotalItems(jsonString: String): Int {
        val json = JSONObject(jsonString)
        val data = json.optJSONObject("data") ?: return 0
        val list = data.optJSONArray("list") ?: return 0

        var totalItems = 0
        for (i in 0 until list.length()) {
            // Check if the subArray is not null before checking its length
            val subArray = list.optJSONObject(i)?.optJSONArray("items")
            if (subArray != null && subArray.length() > 0) {
                totalItems += subArray.length()
            }
        }

        TraceUtils.logE("main list ", "main list totalItems$totalItems")
        return totalItems
    }

    /**
     * results must be a JSON object string, or JSONObject throws JSONException, which this method
     * does not catch. If list is missing or empty, no adapter is attached and the list stays
     * blank.
     */
    private fun parseHotPromo(results: Any?) {
        val response = results.toString()
        val responseObject = JSONObject(response)
        TraceUtils.logE("HotPromoActivateDialog  ", "HotPromoActivateDialog: $responseObject")
        if (Utils.isStatusSuccess(responseObject)) {
            if (responseObject.has("data")) {
                val dataObject = responseObject.optJSONObject("data")
                if (dataObject?.optJSONArray("list") != null && dataObject.optJSONArray("list").length() > 0) {
                    // An empty pageTitle selects the grouped layout; a non-empty one selects the
                    // grid.
                    val title = getString("pageTitle", mArgs)
                    if (TextUtils.isEmpty(title)) {
                        // Counts items across all groups so the sheet height follows the number of
                        // rows rather than the number of groups.
                        val totalItems = getTotalItems(results.toString())
                        setupBottomSheetHeight(totalItems)

                        val mainList = ArrayList<JSONObject>()
                        val array = dataObject.optJSONArray("list")
                        for (i in 0 until array.length()) {
                            TraceUtils.logE(
                                "main list ",
                                "main list " + array.getJSONObject(i)
                            )
                            // Grouped mode drops list entries that have no "items" key, whereas
                            // the grid branch below keeps every entry.
                            if (array.getJSONObject(i).has("items")) {
                                mainList.add(array.getJSONObject(i))
                            }

                        }


                        // The cast throws unless the host activity is a Pelnora, and !! throws if
                        // the fragment is detached.
                        val mGroupingPromoAdapter = GroupingHotPromo((activity as Pelnora?)!!)
                        val linearLayoutManager = LinearLayoutManager(requireActivity())
                        rBinding.rvHotPromo.layoutManager = linearLayoutManager
                        rBinding.rvHotPromo.adapter = mGroupingPromoAdapter

                        mGroupingPromoAdapter.setData(mainList)
                        mGroupingPromoAdapter.setOnCallBackListener(this)
                        mGroupingPromoAdapter.notifyDataSetChanged()
                    } else {
                        val mainList = ArrayList<JSONObject>()
                        val array = dataObject.getJSONArray("list")
                        for (i in 0 until array.length()) {
                            TraceUtils.logE(
                                "main list ",
                                "main list " + array.getJSONObject(i)
                            )
                            mainList.add(array.getJSONObject(i))
                        }

                        val adapter = HotPromoActivateAdapter(
                            activity,
                            mainList,
                            false
                        )
                        adapter.setOnCallBackListener(this)
                        rBinding.rvHotPromo.apply {
                            // Grid mode uses a fixed two-column GridLayoutManager and leaves the
                            // sheet height unchanged.
                            layoutManager = GridLayoutManager(context, 2)
                            this.adapter = adapter
                        }

                        adapter.notifyDataSetChanged()
                    }
                }
            }
        } else {
            // Of all failure statuses, only session expiry is acted on, by sending the user to
            // login with the server's status text. Other failures leave the list empty.
            if (Utils.is904SessionExpire(responseObject)) {
                (activity as Pelnora?)!!.launchLoginActivity(
                    Utils.getStatusDesc(
                        responseObject
                    )
                )
            }
        }
    }

    private fun setupBottomSheetHeight(itemCount: Int) {
        val params = rBinding.rvHotPromo.layoutParams

        // A count from 1 to 8 sets an exact height. Example: density 2.0 gives 56 × 2 = 112 px per
        // row, so 3 items give 336 px. A count of 0 or 9 and above fills the parent and expands
        // the sheet.
        if (itemCount in 1..8) {
            // Size the list to fit its rows, 56dp per row
            val itemHeight =
                (resources.displayMetrics.density * 56).toInt()
            params.height = itemCount * itemHeight
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            val dialog: Dialog? = dialog
            if (dialog != null) {
                // design_bottom_sheet is the Material bottom sheet container. The !! requires it
                // to be present in the dialog's view.
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
                var behavior: BottomSheetBehavior<*>
                behavior = BottomSheetBehavior.from(bottomSheet!!)
                val layout = bottomSheet.layoutParams
                layout.height = ViewGroup.LayoutParams.MATCH_PARENT
                // Matching the container height and setting STATE_EXPANDED opens the sheet fully
                // instead of at its peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // The params are reassigned so the new height takes effect in the layout.
        rBinding.rvHotPromo.layoutParams = params
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // dialogSettings runs before inflation, and the binding is created here, so any use of
        // rBinding must come after onCreateView.
        dialogSettings()
        rBinding = DailogHotPromoActivateBinding.inflate(inflater, container, false)
        AppAnalytic.getInstance(activity).logScreenViewWithData(
            activity,
            "Hot Promo Activate popup",
            "",
            "",
            "",
            "",
            "",
            "Hot Promo Activate popup",
            "",
            "",
            ""
        )
        return rBinding.root
    }

    override fun onDetach() {
        super.onDetach()
        rBinding.bbMain.setBackgroundResource(R.drawable.background_main_rounded)
        (activity as Pelnora?)!!.changeStrokeColor(
            activity as Pelnora,
            rBinding.bbMain,
            R.color.colorBlue
        )
    }

    override fun onItemCallBackClicked(obj: JSONObject) {
        // The dialog closes first. Building the payload afterwards still uses mArgs and
        // requireActivity(), so the fragment must remain attached at this point.
        closeDialog()
        try {
            // Works on a copy made by re-parsing the tapped item's JSON.
            val jsonObj = JSONObject(obj.toString())
            val ucgInfo = JSONObject()
            // Only the MSISDN is encrypted. userid and roleid are read from AppPreferences and
            // sent as stored.
            val rc4 = ODPRC4("YOUR_RC4_KEY")

            ucgInfo.put(
                "userid",
                AppPreferences.getInstance(requireActivity()).getFromStore("userid")
            )
            ucgInfo.put(
                "usermsisdn",
                rc4.encrypt(mArgs?.getString("usermsisdn"))
            )
            ucgInfo.put(
                "roleid",
                AppPreferences.getInstance(requireActivity()).getFromStore("roleid")
            )
            // Missing item fields fall back to the defaults given here: "0" for dnmcode and
            // amount, "" for name and commision. name fills both productname and pkgname.
            ucgInfo.put("dnmcode", Utils.getStringFromJSON(jsonObj, "dnmcode", "0"))
            ucgInfo.put("productname", Utils.getStringFromJSON(jsonObj, "name", ""))
            ucgInfo.put("amount", Utils.getStringFromJSON(jsonObj, "amount", "0"))
            ucgInfo.put("pkgname", Utils.getStringFromJSON(jsonObj, "name", ""))
            ucgInfo.put("commision", Utils.getStringFromJSON(jsonObj, "commision", ""))
            // The item type goes under key type_UCG when a pageTitle is set, and under type
            // otherwise, matching the grid and grouped layouts respectively.
            if (!TextUtils.isEmpty(getString("pageTitle", mArgs))) {
                ucgInfo.put("type_UCG", Utils.getStringFromJSON(jsonObj, "type", ""))
            } else {
                ucgInfo.put("type", Utils.getStringFromJSON(jsonObj, "type", ""))
            }
            AppAnalytic.getInstance(activity).logEvenActivateProductClick(
                activity,
                "Hot Promo Popup",
                mArgs?.getString("usermsisdn"),
                Utils.getJSONString(jsonObj, "dnmcode"),
                Utils.getJSONString(jsonObj, "name"),
                Utils.getJSONString(jsonObj, "amount"),
                "Hot promo",
                "activate"
            )

            // The confirmation call that follows shows discntamount as the price unless that field
            // reads "0", in which case it shows amount. Example: amount 50 with discntamount "0"
            // shows 50, and discntamount 40 shows 40.
            ucgInfo.put("statusPackage",
                getString(R.string.active)
            )

            (activity as Pelnora?)!!.showSalesPackActivationOldDialog(
                getString(R.string.confirm_transaction),
                getString(R.string.activation_msg_failed),
                mArgs?.getString("usermsisdn"),
                Utils.getStringFromJSON(jsonObj, "name", ""),
                if (Utils.getStringFromJSON(
                        jsonObj,
                        "discntamount",
                        "0"
                    ) == "0"
                ) Utils.getStringFromJSON(
                    jsonObj,
                    "amount",
                    "0"
                ) else Utils.getStringFromJSON(jsonObj, "discntamount", "0"),
                "",
                ucgInfo,
                mCallbacks,
                "",
                4785,
                0,
                "",
                "",
                "",
                ""
            )
        } catch (e: JSONException) {
            // On JSONException the activation dialog is not shown. The sheet is already closed, so
            // the tap has no visible result.
            TraceUtils.logException(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read here and not earlier, so parseHotPromo and the title check below
        // both see the bundle given to newInstance.
        mArgs = arguments
        requestId = getInt("requestId", mArgs, 0)
        rBinding.ivClose.setOnClickListener(negetiveClickListener)
        rBinding.viewClose.setOnClickListener(negetiveClickListener)
        // The raw results string is parsed only after the close listeners are set, so the sheet
        // can be dismissed even when parsing finds no list.
        parseHotPromo(getString("results", mArgs))

        // The title view is changed only for a non-empty pageTitle. Otherwise it keeps the text
        // from the layout.
        if (!TextUtils.isEmpty(getString("pageTitle", mArgs))) {
            rBinding.tvHotPromoTitle.text = getString("pageTitle", mArgs)

        }
    }

    /**
     * This listener receives onCancel from the close views and is forwarded to the activation
     * dialog on item taps. It may be null, in which case cancel notifications are skipped.
     */
    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {
        this.mCallbacks = aCallbacks
    }

    fun setObject(aObject: Any?) {
        this.mObject = aObject
    }
}

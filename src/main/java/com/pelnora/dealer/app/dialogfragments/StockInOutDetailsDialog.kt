/*
 * Shows one of several JSON payloads (stock in/out totals, serial numbers, expired items, voucher
 * details or an e-voucher confirmation) as titled key/value lists in a dialog. A caller builds it
 * with newInstance, passing a Bundle with "requestId", a "type" and the JSON string stored under a
 * key equal to that type, and can attach callbacks and an opaque object through the two setters.
 * onViewCreated binds the views, reveals the layout sections for the type and hands the JSON to
 * one of two parsers, which fill titles and give each row list to a MainRecyclerViewAdapter. A
 * status_code of "0" fills the dialog and "904" sends status_desc to the activity's
 * launchLoginActivity. The print, confirm and resend buttons return requestId and the object
 * through the callbacks, then close the dialog.
 */
package com.pelnora.dealer.app.dialogfragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvifen.dialogs.BaseDialog
import com.selvifen.dialogs.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONArray
import org.json.JSONObject

class StockInOutDetailsDialog : BaseDialog() {
    /**
     * Stays null unless setIDialogListener is called; in that case print, confirm and resend only
     * close the dialog.
     */
    private var mCallbacks: IDialogCallbacks? = null
    /**
     * Opaque value set by the caller and passed back unchanged as the second argument of onOK or
     * onCancel.
     */
    private var mObject: Any? = null
    /**
     * Read from the arguments in onViewCreated, defaulting to 0 when the key is absent, and echoed
     * back in every callback.
     */
    private var requestId = 0
    private lateinit var backButton: TextView
    private lateinit var tvPrint: TextView
    private lateinit var tvResend: TextView
    private lateinit var tvStockInOutDetailsTitle: TextView
    /**
     * The text views and recycler views below are nullable; the recycler views are only reached
     * through ?. calls, so adapter setup is skipped if one is not found in the layout.
     */
    private var tvStockInOutDetailsUpdated: TextView? = null
    private var mArgs: Bundle? = null
    private var recyclerViewStockInOutDetailsExpired: RecyclerView? = null
    private var recyclerViewStockInOutDetailsStock: RecyclerView? = null
    private var recyclerViewStockInOutDetailsStockOut: RecyclerView? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialogSettings()
        // attachToRoot is false because the view is returned to the fragment, which attaches it
        // itself.
        val v: View = inflater.inflate(R.layout.stock_in_out_details_dialog, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mArgs = arguments
        // The !! requires arguments to be set, as newInstance does, and requires them to be
        // non-null.
        requestId = mArgs!!.getInt("requestId", 0)
        tvStockInOutDetailsTitle = view.findViewById(R.id.tvStockInOutDetailsTitle)
        tvStockInOutDetailsUpdated = view.findViewById(R.id.tvStockInOutDetailsUpdated)
        recyclerViewStockInOutDetailsExpired =
            view.findViewById(R.id.recyclerViewStockInOutDetailsExpired)
        recyclerViewStockInOutDetailsStock =
            view.findViewById(R.id.recyclerViewStockInOutDetailsStock)
        recyclerViewStockInOutDetailsStockOut =
            view.findViewById(R.id.recyclerViewStockInOutDetailsStockOut)
        backButton = view.findViewById(R.id.backButton)
        // Back only closes the dialog and never calls a callback.
        backButton.setOnClickListener(negetiveClickListener)
        tvPrint = view.findViewById(R.id.tvPrint)
        tvPrint.setOnClickListener(printClickListener)
        tvResend = view.findViewById(R.id.tvResend)
        tvResend.setOnClickListener(resendClickListener)

        // Type checks ignore case, so "Stock_Details" also matches; with a missing or unknown type
        // no section is made visible here and no parser runs.
        if ("stock_details".equals(mArgs?.getString("type"), ignoreCase = true)) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutStockInOutDetails)
                .setVisibility(View.VISIBLE)
            requireView().findViewById<ConstraintLayout>(R.id.layoutStockInfo)
                .setVisibility(View.VISIBLE)
            // The JSON string is read from the key that has the same name as the type value.
            parsStockInOutDetails(mArgs?.getString("stock_details"))
        } else if ("serial_number".equals(mArgs?.getString("type"), ignoreCase = true)) {
            // serial_number, expired_details, voucher_details and evoucher_confirmation all use
            // layoutExpiredDetails and parseExpiredDetails; they differ only in the extra buttons
            // shown and how the title is chosen.
            requireView().findViewById<ConstraintLayout>(R.id.layoutExpiredDetails)
                .setVisibility(View.VISIBLE)
            parseExpiredDetails(mArgs?.getString("serial_number"))
        } else if ("expired_details".equals(mArgs?.getString("type"), ignoreCase = true)) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutExpiredDetails)
                .setVisibility(View.VISIBLE)
            parseExpiredDetails(mArgs?.getString("expired_details"))
        } else if ("voucher_details".equals(mArgs?.getString("type"), ignoreCase = true)) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutExpiredDetails)
                .setVisibility(View.VISIBLE)
            // Print and resend are revealed only for voucher_details.
            tvPrint.setVisibility(View.VISIBLE)
            tvResend.setVisibility(View.VISIBLE)
            parseExpiredDetails(mArgs?.getString("voucher_details"))
        } else if ("evoucher_confirmation".equals(mArgs?.getString("type"), ignoreCase = true)) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutExpiredDetails)
                .setVisibility(View.VISIBLE)
            // For evoucher_confirmation, tv2Hdr serves as the confirm button and shares
            // printClickListener, so confirming reports onOK.
            requireView().findViewById<TextView>(R.id.tv2Hdr).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.tv2Hdr)
                .setOnClickListener(printClickListener)
            // Back is relabelled CANCEL but still uses negetiveClickListener, so cancelling sends
            // no callback.
            backButton.setText((activity as Pelnora).resources.getString(R.string.CANCEL))
            parseExpiredDetails(mArgs?.getString("evoucher_confirmation"))
        }
    }

    private val negetiveClickListener =
        View.OnClickListener { view ->
            closeDialog()
        }

    /**
     * Calls onOK with requestId and mObject when callbacks are set; onOK is called the same way
     * for requestId 121 as for any other id, and the dialog closes afterwards either way.
     */
    private val printClickListener =
        View.OnClickListener { view ->
            if (mCallbacks != null) {
                if (121 == requestId) mCallbacks!!.onOK(requestId, mObject)
                else mCallbacks!!.onOK(requestId, mObject)
            }
            closeDialog()
        }

    /**
     * Resend is reported through onCancel, so a listener tells resend from print by which method
     * it receives.
     */
    private val resendClickListener =
        View.OnClickListener { view ->
            if (mCallbacks != null) mCallbacks!!.onCancel(
                requestId,
                mObject
            ) // voucher resend
            closeDialog()
        }

    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {
        mCallbacks = aCallbacks
    }

    fun setObject(aObject: Any?) {
        mObject = aObject
    }

    /**
     * Fills the stock_details layout from an object shaped as title, subtitle, updateddate and a
     * data object holding availstock, stock and stockout, each with title and value; stock and
     * stockout may also hold a row list.
     */
    private fun parsStockInOutDetails(results: Any?) {
        val response = JSONObject(results.toString())
        TraceUtils.logE("parsStockInOutDetails  ", response.toString())
        // status_code is compared as text; any code other than "0" or "904" leaves the views with
        // their layout defaults.
        if (response.optString("status_code").equals("0", true)) {


            // optString gives "" for a missing title, so the title is then blank.
            tvStockInOutDetailsTitle.setText(response.optString("title").toString() + "")
            requireView().findViewById<TextView>(R.id.tvStockInOutDetailsSubTitle).setText(
                Utils.getStringFromJSON(
                    response,
                    "subtitle",
                    ""
                )
            )
            requireView().findViewById<TextView>(R.id.tvStockInOutDetailsUpdatedDate)
                .setText(String.format("%s : %s", this.getString(R.string.LAST_UPDATED_ON), (response.optString("updateddate"))))

            if(response.has("data")){
                val responseObject = response.optJSONObject("data")

                if(responseObject!=null){

                    val title = responseObject.optString("title")
                    TraceUtils.logE("data  ",responseObject.toString()+"\n "+title)
                    val availstock = responseObject.optJSONObject("availstock")

                    if(availstock!=null){
                        requireView().findViewById<TextView>(R.id.tvAvlStockTitle).setText(availstock.optString("title"))
                        requireView().findViewById<TextView>(R.id.tvAvlStockValue).setText(availstock.optString("value"))
                    }


                    // Falls back to an empty array when stock or its list is missing, so the
                    // length check below skips adapter setup.
                    var jsonArray: JSONArray

                    val stock = responseObject.optJSONObject("stock")
                    if(stock!=null){
                        requireView().findViewById<TextView>(R.id.tvStockTitle).setText(stock.optString("title"))
                        requireView().findViewById<TextView>(R.id.tvStockValue).setText(stock.optString("value"))
                        jsonArray = stock.optJSONArray("list") ?: JSONArray()
                    }else{
                        jsonArray = JSONArray()
                    }

                    // Every list element must be a JSON object; getJSONObject throws for any other
                    // element.
                    if(jsonArray.length()>0){
                        val list = ArrayList<JSONObject>()
                        for(i in 0 until jsonArray.length() )
                        {
                            TraceUtils.logE("main list ", "main list " + jsonArray.getJSONObject(i))
                            list.add(jsonArray.getJSONObject(i))
                        }
                        // A new adapter and layout manager are made on each parse, replacing
                        // whatever the recycler view held.
                        val mainRecyclerViewAdapter = MainRecyclerViewAdapter(list)
                        recyclerViewStockInOutDetailsStock?.setLayoutManager(
                            LinearLayoutManager(
                                activity
                            )
                        )


                        recyclerViewStockInOutDetailsStock?.setAdapter(mainRecyclerViewAdapter)
                        mainRecyclerViewAdapter.notifyDataSetChanged()
                    }

                    // The stockout title and value are set even when it has no list; only the row
                    // list depends on "list".
                    val stockOut = responseObject.optJSONObject("stockout")
                    if(stockOut!=null){
                        requireView().findViewById<TextView>(R.id.tvStockOutTitle).setText(stockOut.optString("title"))
                        requireView().findViewById<TextView>(R.id.tvStockOutValue).setText(stockOut.optString("value"))


                        val jsonArrayStockOut = stockOut.optJSONArray("list")
                        if(jsonArrayStockOut!=null ){

                            if( jsonArrayStockOut.length()>0 ){
                                val list = ArrayList<JSONObject>()
                                for(i in 0 until jsonArrayStockOut.length() )
                                {
                                    TraceUtils.logE("main list ", "main list " + jsonArrayStockOut.getJSONObject(i))
                                    list.add(jsonArrayStockOut.getJSONObject(i))
                                }
                                val mainRecyclerViewAdapter = MainRecyclerViewAdapter(list)
                                recyclerViewStockInOutDetailsStockOut?.setLayoutManager(
                                    LinearLayoutManager(
                                        activity
                                    )
                                )


                                recyclerViewStockInOutDetailsStockOut?.setAdapter(mainRecyclerViewAdapter)
                                mainRecyclerViewAdapter.notifyDataSetChanged()
                            }
                        }

                    }

                }


            }



        } else if ("904".equals(response.optString("status_code"), true)) {
            (activity as Pelnora).launchLoginActivity(
                response.optString("status_desc")
            )
        }
    }


    @SuppressLint("SuspiciousIndentation", "CutPasteId", "SetTextI18n")
    private fun parseExpiredDetails(results: Any?) {
        // Callers pass a String or null; the value is turned into text before parsing, so any
        // payload must be a JSON object string.
        val response = JSONObject((results.toString()))
        TraceUtils.logE("parseExpiredDetails  ", "parseExpiredDetails  dialog : " + response)
        if (response.optString("status_code").equals("0", true)) {
            // evoucher popup
            if ("evoucher_confirmation".equals(mArgs?.getString("type"), ignoreCase = true)) {
                tvStockInOutDetailsTitle.setText(Utils.getStringFromJSON(response,  "title", ""))
                // The description line is made visible only for evoucher_confirmation and shows
                // "desc".
                requireView().findViewById<TextView>(R.id.tvStockInOutDetailsUpdated).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tvStockInOutDetailsUpdated).setText(response.optString("desc"))
            } else if ("voucher_details".equals(mArgs?.getString("type"), ignoreCase = true)) {
                tvStockInOutDetailsTitle.setText(Utils.getStringFromJSON(response, "title", ""))
                TraceUtils.logE("parseExpiredDetails  "," resend count "+  (activity as Pelnora).getString(R.string.RESEND) + " (" + response.optString("resend_count") + ")")
                // With resend_count 3 the button reads the RESEND string followed by " (3)"; a
                // missing count gives " ()".
                tvResend.setText((activity as Pelnora).getString(R.string.RESEND) + " (" + response.optString("resend_count") + ")")
            } else if ("serial_number".equals(mArgs?.getString("type"), ignoreCase = true)) {
                tvStockInOutDetailsTitle.setText(Utils.getStringFromJSON(response, "title", ""))
            } else {
                // expired_details reaches this branch and always shows the fixed EXPIRED_DETAILS
                // string, ignoring any title in the JSON.
                tvStockInOutDetailsTitle.text = (activity as Pelnora).resources.getString(R.string.EXPIRED_DETAILS)
            }
            // Here "data" is the row array itself, unlike parsStockInOutDetails where it is an
            // object holding the lists; a missing or empty array leaves the list unset.
            val jsonArray = response.optJSONArray("data")
            if (jsonArray != null) {
                if (jsonArray.length() > 0) {
                    val list = ArrayList<JSONObject>()
                    for (i in 0 until jsonArray.length()) {
                        TraceUtils.logE("main list ", "main list " + jsonArray.getJSONObject(i))
                        list.add(jsonArray.getJSONObject(i))
                    }
                    val mainRecyclerViewAdapter = MainRecyclerViewAdapter(list)
                    recyclerViewStockInOutDetailsExpired?.setLayoutManager(
                        LinearLayoutManager(
                            activity
                        )
                    )

                    recyclerViewStockInOutDetailsExpired?.setAdapter(mainRecyclerViewAdapter)
                    mainRecyclerViewAdapter.notifyDataSetChanged()
                }
            }
        } else if ("904".equals(response.optString("status_code"), true)) {
            (activity as Pelnora).launchLoginActivity(
                response.optString("status_desc")
            )
        }
    }

    /**
     * Shows each JSONObject as one row, reading "key" for the label, "val" for the value and an
     * optional "color" for the value text.
     */
    internal class MainRecyclerViewAdapter(private val mainItems: ArrayList<JSONObject>) :
        RecyclerView.Adapter<MainRecyclerViewAdapter.MainViewHolder>() {
        override fun getItemCount(): Int {
            return mainItems.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainRecyclerViewAdapter.MainViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.stock_in_out_details_item_layout, parent, false)
            return MainViewHolder(view)
        }

        override fun onBindViewHolder(holder: MainViewHolder, position: Int) {
            val item = mainItems[position]
            // The row container is made visible on every bind, so rows never depend on the item
            // layout's default visibility.
            holder.constraintLayout1.setVisibility(View.VISIBLE)
            // Missing "key" or "val" fields fall back to empty text through the "" default.
            holder.tvStockInOutDetailsTxt1.setText(Utils.getStringFromJSON(item, "key", ""))
            holder.tvStockInOutDetailsVal1.setText(Utils.getStringFromJSON(item, "val", ""))
             if(item.has("color")){
                 // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a named color
                 // like "red".
                 holder.tvStockInOutDetailsVal1.setTextColor(Color.parseColor(Utils.getStringFromJSON(item, "color", "")))
             }

        }

        /**
         * Looks up the three row views once per holder, so binds reuse them instead of searching
         * the view tree again.
         */
        internal class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvStockInOutDetailsTxt1: TextView = itemView.findViewById(R.id.tvStockInOutDetailsTxt1)
            val tvStockInOutDetailsVal1: TextView = itemView.findViewById(R.id.tvStockInOutDetailsVal1)
            val constraintLayout1: LinearLayout = itemView.findViewById(R.id.constraintLayout1)
        }
    }

    companion object {
        /**
         * The Bundle becomes the fragment arguments that onViewCreated reads; it needs
         * "requestId", "type" and the JSON string under the key named by the type.
         */
        fun newInstance(args: Bundle?): StockInOutDetailsDialog {
            val dialog = StockInOutDetailsDialog()
            dialog.arguments = args
            return dialog
        }
    }
}

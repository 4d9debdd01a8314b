/*
 * Shows a payment's details in a dialog in one of five modes picked by the "type" argument, with
 * each mode's JSON text stored in the argument whose key equals the mode name. onViewCreated wires
 * the buttons and sets view visibility for the mode, then parsePaymentDetails fills the texts and
 * a key/value list, and in the waiting modes starts a countdown from "expiryTime". Server calls go
 * through AppHandler with this dialog as the IResponseHandler, and onFinish routes each reply by
 * request type to a parser that swaps the details card for a success or failed panel. The host
 * should call setObject and setIDialogListener before the buttons are used, because the callbacks
 * and the status check read those fields.
 */
package com.pelnora.dealer.app.dialogfragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvifen.dialogs.BaseDialog
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.PaymentTutorialAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.callbacks.IResponseHandler
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.DialogMoboPaymentDetailsBinding
import com.pelnora.dealer.app.utils.ClickUtil
import com.pelnora.dealer.app.utils.ImageUtils
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements IResponseHandler so that AppHandler.getData calls made with this as the handler
 * report back into the onFinish and onError methods of this same instance.
 */
class MoboPaymentDetailsDialog : BaseDialog(), IResponseHandler {
    /**
     * Assigned in onCreateView; every view access below goes through it, so nothing may touch it
     * before the view is inflated.
     */
    private lateinit var rBinding: DialogMoboPaymentDetailsBinding


    /**
     * Back button: stops the countdown and closes without telling mCallbacks anything.
     */
    private val negetiveClickListener = View.OnClickListener { view: View ->
        cancelTimer()
        closeDialog()

    }

    /**
     * Invoice button, shown only in payment_success mode: reports onOK with the current requestId
     * and mObject, then closes.
     */
    private val invoiceClickListener = View.OnClickListener { view: View ->
        cancelTimer()
        if (mCallbacks != null) {
            mCallbacks!!.onOK(requestId, mObject)
        }
        closeDialog()
    }

    /**
     * Pay leaves the dialog open and the timer running, and raises requestId before each onOK, so
     * every tap reports a new id: with a requestId argument of 5, the first tap reports 6 and the
     * second reports 7.
     */
    private val payClickListener = View.OnClickListener { view: View ->
        if (mCallbacks != null) {
            requestId++;
            mCallbacks!!.onOK(requestId, mObject)

        }
    }

    /**
     * Cancel reports onCancel with the unchanged requestId and mObject, then stops the timer and
     * closes.
     */
    private val cancelClickListener = View.OnClickListener { view: View ->
        cancelTimer()

        if (mCallbacks != null) {
            mCallbacks!!.onCancel(requestId, mObject)
        }
        closeDialog()
    }
    /**
     * Read from the "requestId" argument in onViewCreated, defaulting to 0, and echoed back to
     * mCallbacks on every button.
     */
    private var requestId = 0
    /**
     * Passed back untouched to mCallbacks; checkStatus also casts it to JSONObject and reads
     * "paytype" and "details" from it.
     */
    private var mObject: Any? = null
    private var mCallbacks: IDialogCallbacks? = null
    /**
     * Starts as expiryTime seconds times 1000, then each tick overwrites it with the remaining
     * milliseconds for updateTimer to format.
     */
    private var timeLeftInMilliSeconds: Long = 0
    /**
     * Stays null until startTimer runs, so cancelTimer does nothing in the modes that have no
     * countdown.
     */
    private var cTimer : CountDownTimer? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        rBinding = DialogMoboPaymentDetailsBinding.inflate(inflater, container, false)
        dialogSettings()
        return rBinding.root
    }

    /**
     * clear textview
     */
    fun clearTextView(){
        // Blanks the dealer code and the virtual account name and number; onDestroy calls it after
        // stopping the timer.
        rBinding?.tvWFPAccountName?.text = ""
        rBinding?.tvWFPAccountNo?.text = ""
        rBinding?.tvDealerCodeName?.text = ""

        TraceUtils.logE("onDetach", "topupmobo history popup onDetach called clear textview")
    }
    /**
     * Cancelling here stops further onTick and onFinish calls, which would otherwise keep writing
     * into the binding's views.
     */
    override fun onDestroy() {
        super.onDestroy()

        cancelTimer()
        clearTextView()
    }
    private fun cancelTimer() {
        cTimer?.cancel()
    }



    /**
     * Kept because parsePaymentDetails reads "type" from it again, so it must be assigned before
     * any parsePaymentDetails call.
     */
    private var mArgs: Bundle? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mArgs = arguments
        // The dialog needs a non-null arguments bundle, since requireArguments throws when
        // newInstance was given null.
        requestId = requireArguments().getInt("requestId", 0)
        rBinding?.tvMoboPaymentDetailsBackBtn?.setOnClickListener(negetiveClickListener)
        rBinding?.tvMoboPaymentDetailsInvoice?.setOnClickListener(invoiceClickListener)
        rBinding?.tvCancel?.setOnClickListener(cancelClickListener)
        rBinding?.tvPay?.setOnClickListener(payClickListener)
        // Check-status taps pass through the click throttle in onViewCreatedCheckStatus before any
        // request is sent.
        rBinding?.tvCheckStatus?.setOnClickListener { view ->
            onViewCreatedCheckStatus(view)
        }

        // Modes are matched case-insensitively; an unknown or missing type runs no branch, so only
        // listeners and analytics are set and the detail views stay at their layout defaults.
        if ("payment_success".equals(mArgs?.getString("type"), ignoreCase = true)) {
            rBinding?.tvMoboPaymentDetailsInvoice?.visibility = View.VISIBLE
            parsePaymentDetails(mArgs?.getString("payment_success"))
        } else if ("payment_failed".equals(mArgs?.getString("type"), ignoreCase = true)) {
            parsePaymentDetails(mArgs?.getString("payment_failed"))
        } else if ("waiting_payment".equals(mArgs?.getString("type"), ignoreCase = true)) {
            // Plain waiting mode shows cancel but hides pay and back, so the user leaves through
            // cancel.
            rBinding?.tvMoboPaymentDetailsSubTitle?.visibility = View.VISIBLE
            rBinding?.cardViewMoboPaymentDetails?.visibility = View.VISIBLE
            rBinding?.tvCancel?.visibility = View.VISIBLE
            rBinding?.tvPay?.visibility = View.GONE
            rBinding?.tvMoboPaymentDetailsBackBtn?.visibility = View.GONE
            parsePaymentDetails(mArgs?.getString("waiting_payment"))
        } else if ("waiting_payment_pay".equals(mArgs?.getString("type"), ignoreCase = true)) {
            // Same layout as waiting_payment except that the pay button is also shown.
            rBinding?.tvMoboPaymentDetailsSubTitle?.visibility = View.VISIBLE
            rBinding?.cardViewMoboPaymentDetails?.visibility = View.VISIBLE
            rBinding?.tvCancel?.visibility = View.VISIBLE
            rBinding?.tvPay?.visibility = View.VISIBLE
            rBinding?.tvMoboPaymentDetailsBackBtn?.visibility = View.GONE
            parsePaymentDetails(mArgs?.getString("waiting_payment_pay"))
        } else if ("waiting_payment_with_tutorial".equals(mArgs?.getString("type"), ignoreCase = true)) {
            // Tutorial mode also hides check status at first; the timer's onFinish is what reveals
            // it.
            rBinding?.tvMoboPaymentDetailsSubTitle?.visibility = View.VISIBLE
            rBinding?.cardViewMoboPaymentDetails?.visibility = View.VISIBLE
            rBinding?.tvCancel?.visibility = View.VISIBLE
            rBinding?.tvCheckStatus?.visibility = View.GONE
            rBinding?.tvPay?.visibility = View.GONE
            rBinding?.tvMoboPaymentDetailsBackBtn?.visibility = View.GONE

            rBinding?.llVirtualAccountDetails?.visibility = View.VISIBLE
           rBinding?. llWFPPaymentTutorial?.visibility = View.VISIBLE
            // Puts the default no-data message on the tutorial list until the GetVAStepByStepText
            // reply replaces it.
            showNoData("")
            // A missing "wtype" argument becomes the text "null" through toString and is sent as
            // such.
            getVAStepByStepText(mArgs?.getString("wtype").toString())
            // Details are parsed after the step request is sent; the step reply arrives later
            // through onFinish with type 10.
            parsePaymentDetails(mArgs?.getString("waiting_payment_with_tutorial"))
            //set click listener
            rBinding?.ivWFPAccountNoCopy?.setOnClickListener(copyAccountNo)
        }
        // Logs the screen view with the mode type so each mode can be told apart in analytics.
        val mAnalytic = AppAnalytic.getInstance(activity)
        mAnalytic.logScreenViewWithData(
                activity,
                "Mobo Payment Details Dialog",
                "", "", "", "",
                mArgs?.getString("type"), "", "", "", ""
        )
    }

    /**
     * checkStatus runs only when ClickUtil.isAllowedClick accepts the tap with a 2000 ms argument.
     */
    private fun onViewCreatedCheckStatus(view: View) {
        if (ClickUtil.isAllowedClick(rBinding?.tvCheckStatus!!, 2000)) {
            checkStatus()
        }
    }

    /**
     * Reads transid, invoiceid, wtype and sofid from the first "details" entry; paytype "wallet"
     * sends flag 0 (request 20), and any other paytype sends flag 1 (request 21).
     */
    private fun checkStatus() {
        // mObject must be a JSONObject given through setObject; any other value makes this cast
        // throw.
        val obj = mObject as JSONObject

        val detailsArray = obj.optJSONArray("details")
        // Only the first element of "details" is read; any later entries are ignored.
        val pObj: JSONObject? = detailsArray?.optJSONObject(0)


        if ("wallet".equals(Utils.getJSONString(obj, "paytype"), ignoreCase = true)) {
            val transid = pObj!!.optString("transid")
            val invoiceid = pObj.optString("invoiceid")
            val wtype = pObj.optString("wtype")
            val sofid = pObj.optString("sofid")

            checkPaymentStatusV1(transid , invoiceid , wtype , sofid , 0)


        } else {


            val transid = pObj!!.optString("transid")
            val invoiceid = pObj.optString("invoiceid")
            val wtype = pObj.optString("wtype")
            val sofid = pObj.optString("sofid")

            checkPaymentStatusV1(transid , invoiceid , wtype , sofid , 1)



        }
    }

    /**
     * Copies the shown account number and picks the toast text from the boolean that
     * Utils.copyTextClipBoard returns.
     */
    private val copyAccountNo = View.OnClickListener {
        (requireActivity() as Pelnora).showToast(
                if (Utils.copyTextClipBoard(
                                activity,
                                rBinding?.tvWFPAccountNo?.text.toString()
                        )
                ) requireActivity().getString(R.string.my_code_copied) else requireActivity().getString(R.string.code_not_copied)
        )
    }

    /**
     * Kept empty because replies are handled by the three-argument overload below.
     */
    override fun onFinish(results: Any?, requestType: Int) {

    }

    /**
     * Routes replies by request type: 20 to the wallet status parser, 21 to the virtual account
     * status parser, 11 to parsePaymentStatus and 10 to the tutorial steps; null results and any
     * other type are ignored.
     */
    override fun onFinish(results: Any?, requestType: Int, isCachedData: Boolean) {
        if (results != null) {
            when (requestType) {
                20 -> {
                    parseCheckPaymentStatusV1(results)
                }
                21 ->{
                    parseCheckVirtualPaymentStatusV1(results)
                }
                11 -> {
                    parsePaymentStatus(results)
                }
                10 -> {
                    parseVAStepByStepText(results)
                }
            }
        }
    }

    /**
     * Errors change nothing, so the dialog stays in whatever state it showed before the request.
     */
    override fun onError(message: String?, requestType: Int, httpResponseCode: Int) {}
    /**
     * The argument must be JSON object text; a null argument becomes the text "null", and this
     * JSONObject constructor, which has no try block around it, throws.
     */
    private fun parsePaymentDetails(results: Any?) {
        val clnObj = JSONObject(results.toString())
        TraceUtils.logE("parsePaymentDetails  ","parsePaymentDetails  dialog : $clnObj")
        // Only status_code "0" fills the views; 904 sends the user to login with status_desc, and
        // any other code leaves the dialog unfilled.
        if ("0".equals(Utils.getJSONString(clnObj, "status_code"), ignoreCase = true)) {
            rBinding?.tvDealerCodeName?.text = Utils.getJSONString(clnObj, "outlet_code_name")
            rBinding?.tvDateTime?.text = Utils.getJSONString(clnObj, "trans_date_time")
            if ("payment_success".equals(mArgs?.getString("type"), ignoreCase = true)) {
                rBinding?.tvMoboPaymentDetailsTitle?.text = Utils.getJSONString(clnObj, "title")
                rBinding!!.tvMoboPaymentDetailsSubTitle.text = Utils.getJSONString(clnObj, "desc")
            } else if ("payment_failed".equals(mArgs?.getString("type"), ignoreCase = true)) {
                rBinding?.tvMoboPaymentDetailsTitle?.text = Utils.getJSONString(clnObj, "title")
            } else if ("waiting_payment".equals(mArgs?.getString("type"), ignoreCase = true)) {
                // expiryTime is in seconds: "300" gives 300000 ms for the countdown, while a
                // missing value gives 0, and non-numeric text throws NumberFormatException.
                timeLeftInMilliSeconds = Utils.getStringFromJSON(clnObj, "expiryTime", "0").toLong() * 1000
                rBinding?.tvMoboPaymentDetailsTitle?.text = Utils.getJSONString(clnObj, "title")
                rBinding?.tvMoboPaymentDetailsSubTitle?.text = Utils.getJSONString(clnObj, "sub_title")

                //set remining item
                rBinding?.tvMoboPaymentDetailsWaitingTime1?.text = Utils.getJSONString(clnObj, "expiryTime")
                // The raw expiryTime text shown just above stays on screen only until the first
                // tick replaces it with the formatted time.
                startTimer()
            } else if ("waiting_payment_pay".equals(mArgs?.getString("type"), ignoreCase = true)) {
                timeLeftInMilliSeconds = Utils.getStringFromJSON(clnObj, "expiryTime", "0").toLong() * 1000
                rBinding?.tvMoboPaymentDetailsTitle?.text = Utils.getJSONString(clnObj, "title")
                rBinding!!.tvMoboPaymentDetailsSubTitle.text = Utils.getJSONString(clnObj, "sub_title")
                rBinding?.tvMoboPaymentDetailsWaitingTime1!!.text = Utils.getJSONString(clnObj, "expiryTime")
                //set remining item
                startTimer()
            } else if ("waiting_payment_with_tutorial".equals(mArgs?.getString("type"), ignoreCase = true)) {
                // Same countdown setup as the other waiting modes, with bank and account fields
                // added for the virtual account card.
                timeLeftInMilliSeconds = Utils.getStringFromJSON(clnObj, "expiryTime", "0").toLong() * 1000
                rBinding?.tvMoboPaymentDetailsTitle?.text = Utils.getJSONString(clnObj, "title")
                rBinding?.tvMoboPaymentDetailsSubTitle?.text = Utils.getJSONString(clnObj, "sub_title")

                //set remining item
                rBinding?.tvMoboPaymentDetailsWaitingTime1?.text = Utils.getJSONString(clnObj, "expiryTime")
                rBinding?.tvWFPAccountName?.text = Utils.getJSONString(clnObj, "bankname")
                rBinding?.tvWFPAccountNo?.text = Utils.getJSONString(clnObj, "accountid")
                rBinding?.tvTopupMoboBlanceFor?.visibility = View.VISIBLE
                // Tutorial mode shows the "balance for" label in place of the transaction date.
                rBinding?.tvDateTime?.visibility = View.GONE
                 val mActivity = requireActivity() as Pelnora
                // Loads the bank logo from "bankimgurl" and passes R.drawable.icon_sadiq to
                // ImageUtils.loadImage alongside it.
                rBinding?.ivWFPAccountLogo?.let {
                    ImageUtils.loadImage(
                        mActivity,
                        Utils.getStringFromJSON(clnObj, "bankimgurl", ""),
                        it,
                        R.drawable.icon_sadiq
                    )
                }
                startTimer()
            }
            // Each object in "data" becomes one key/value row; a missing or empty array leaves the
            // list without an adapter.
            val mainJsonArray: JSONArray? = clnObj.optJSONArray("data")
            if (mainJsonArray != null) {
                if (mainJsonArray.length() > 0) {
                    val mainItems=ArrayList<JSONObject>()
                    for (i in 0 until mainJsonArray.length()){
                        TraceUtils.logE("main list ","main list ${mainJsonArray.getJSONObject(i)}")
                        mainItems.add(mainJsonArray.getJSONObject(i))
                    }


                    val adapter: RecyclerView.Adapter<*> = MainRecyclerViewAdapter(mainItems)
                    rBinding?.recyclerViewMoboPaymentDetails?.layoutManager = LinearLayoutManager(activity)
                    rBinding?.recyclerViewMoboPaymentDetails?.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
        } else if ("904".equals(Utils.getJSONString(clnObj, "status_code"), ignoreCase = true)) {
            // Same login hand-off as the other parsers, using this response's status_desc as the
            // message.
            val mActivity = requireActivity() as Pelnora
            mActivity.launchLoginActivity(Utils.getJSONString(clnObj, "status_desc"))
        }


    }
    /**
     * Shows one row per JSON object, with "key" as the label and "val" as the value, plus an
     * optional "color" for the value text.
     */
    class MainRecyclerViewAdapter(private val mainItems: ArrayList<JSONObject>) :
        RecyclerView.Adapter<MainRecyclerViewAdapter.MainViewHolder>() {
        class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvStockInOutDetailsTxt1: TextView
            val tvStockInOutDetailsVal1: TextView

            val constraintLayout1: LinearLayout

            init {

                tvStockInOutDetailsTxt1 =
                    itemView.findViewById(R.id.tvStockInOutDetailsTxt1)

                tvStockInOutDetailsVal1 =
                    itemView.findViewById(R.id.tvStockInOutDetailsVal1)

                constraintLayout1=itemView.findViewById(R.id.llParentLayout)

            }
        }

        @NonNull
        override fun onCreateViewHolder(
            @NonNull parent: ViewGroup,
            viewType: Int
        ): MainViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.reatilerpaymentdetails_item_view, parent, false)
            return MainViewHolder(view)
        }

        override fun onBindViewHolder(
            @NonNull holder: MainViewHolder,
            position: Int
        ) {
            val current = mainItems[position]
            // Set visible on every bind so that a reused row always shows.
            holder.constraintLayout1.visibility = View.VISIBLE

            holder.tvStockInOutDetailsTxt1.text =current.optString("key")


            holder.tvStockInOutDetailsVal1.text = current.optString("val")
            // The "color" text must be something Color.parseColor accepts, such as "#FF0000"; any
            // other text throws IllegalArgumentException during binding.
            if (current.has("color") && current.optString("color") != null)
            holder.tvStockInOutDetailsVal1.setTextColor(Color.parseColor(current.optString("color")))

        }

        override fun getItemCount(): Int {
            return mainItems.size
        }



    }
    /**
     * With no listener set, the invoice, pay and cancel buttons still work, but nothing is
     * reported to the host.
     */
    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {
        mCallbacks = aCallbacks
    }

    /**
     * The object set here is the one checkStatus casts and reads, so it has to carry "paytype" and
     * "details".
     */
    fun setObject(aObject: Any?) {
        mObject = aObject
    }

    /**
     * Ticks every 1000 ms, counting down from whatever timeLeftInMilliSeconds holds when the timer
     * is started.
     */
    private fun startTimer() {
        cTimer = object : CountDownTimer(timeLeftInMilliSeconds, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Saved first so that updateTimer formats the current remaining time.
                timeLeftInMilliSeconds = millisUntilFinished
                updateTimer()
            }

            // On expiry it shows the expired text in the save_both_otp colour and reveals check
            // status, so the user can ask for the final result.
            override fun onFinish() {
                rBinding?.tvMoboPaymentDetailsWaitingTime1!!.text = requireActivity().resources.getString(R.string.expired)
                rBinding?.tvMoboPaymentDetailsWaitingTime1!!.setTextColor(requireActivity().resources.getColor(R.color.save_both_otp))
                rBinding?.tvCheckStatus?.visibility = View.VISIBLE
            }

        }.start()

    }

    /**
     * Formats the time as m:ss: 125000 ms gives 2 minutes and 5 seconds, and the seconds below 10
     * get a leading zero, giving "2:05 Mins".
     */
    fun updateTimer() {
        val minutes = timeLeftInMilliSeconds.toInt() / 60000
        val seconds = timeLeftInMilliSeconds.toInt() % 60000 / 1000
        var timeLeftText: String
        timeLeftText = "" + minutes
        timeLeftText += ":"
        if (seconds < 10) timeLeftText += "0"
        timeLeftText += seconds
        timeLeftText += " Mins"
        rBinding?.tvMoboPaymentDetailsWaitingTime1!!.text = timeLeftText
    }

    /**
     * Builds the request body from the stored userid and roleid plus the four transaction fields;
     * isVAccount 0 sends request 20, and any other value sends request 21.
     */
    private fun checkPaymentStatusV1(transid: String, invoiceid: String , wtype : String ,sofid : String , isVAccount : Int ) {
        try {
            val clnObj = JSONObject()
            clnObj.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"))
            clnObj.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"))
            clnObj.put("wtype",wtype)
            clnObj.put("sofid",sofid)
            clnObj.put("transid",transid)
            clnObj.put("invoiceid",invoiceid)

            if (isVAccount==0) {
                AppHandler.getInstance().getData(
                    activity,
                    this,
                    20,
                    "checkPaymentstatusv1",
                    clnObj.toString(),
                    true
                )
            } else {
                AppHandler.getInstance().getData(
                    activity,
                    this,
                    21,
                    "CheckVirtualPaymentstatusv1",
                    clnObj.toString(),
                    true
                )
            }
        } catch (e: Exception) {
            // A failure while building or sending the request is only logged, so the user sees no
            // change.
            TraceUtils.logException(e)
        }
    }

    /**
     * Handles request 20: a success check through Utils.isStatusSuccess leads to the rating popup,
     * the timer being stopped and the success panel; other known codes take the branches below.
     */
    private fun parseCheckPaymentStatusV1(results: Any?) {
        try {
            val responseObject = JSONObject(results.toString())
            if (Utils.isStatusSuccess(responseObject)) {
                val instance = AppHandler.getInstance()
                instance.getInAppRatingPopUp(activity as Pelnora)

                cancelTimer()
                rBinding?.tvSuccesMessage?.text = Utils.getStatusDesc(responseObject)
                rBinding?.llPaymentSuccess?.visibility = View.VISIBLE
                rBinding?.cardViewMoboPaymentDetails?.visibility = View.GONE
                rBinding?.tvMoboPaymentDetailsSubTitle?.visibility = View.GONE
                rBinding?.tvPay?.visibility = View.GONE
                rBinding?.tvCheckStatus?.visibility = View.GONE

            } else if ("904".equals(responseObject.optString("status_code"), ignoreCase = true)) {
                val mActivity = requireActivity() as Pelnora
                mActivity.launchLoginActivity(responseObject.optString("status_desc"))
            } else if ("2242".equals(responseObject.optString("status_code"), ignoreCase = true)) {
            } else if ("2240".equals(responseObject.optString("status_code"), ignoreCase = true)) {
                // Code 2240 shows the success panel without setting a message or stopping the
                // timer, unlike the success branch above; code 2242 just above leaves the dialog
                // unchanged.
                rBinding?.tvMoboPaymentDetailsSubTitle?.visibility = View.GONE
                rBinding?.cardViewMoboPaymentDetails?.visibility = View.GONE
                rBinding?.tvCheckStatus?.visibility = View.GONE
                rBinding?.llPaymentFailed?.visibility = View.GONE
                rBinding?.llPaymentSuccess?.visibility = View.VISIBLE
                rBinding?.tvPay?.visibility = View.GONE
            } else if ("2239".equals(responseObject.optString("status_code"), ignoreCase = true)) {
                // Code 2239 shows the failed panel with status_desc and hides the success panel
                // explicitly.
                rBinding?.tvFailedMessage?.text = responseObject.optString("status_desc")
                rBinding?.tvMoboPaymentDetailsSubTitle?.visibility = View.GONE
                rBinding?.cardViewMoboPaymentDetails?.visibility = View.GONE
                rBinding?.tvPay?.visibility = View.GONE
                rBinding?.tvCheckStatus?.visibility = View.GONE
                rBinding?.llPaymentFailed?.visibility = View.VISIBLE
                rBinding?.llPaymentSuccess?.visibility = View.GONE
            } else {
                // Any other code shows the failed panel with status_desc, but leaves
                // llPaymentSuccess as it was.
                rBinding?.tvFailedMessage?.text = responseObject.optString("status_desc")
                rBinding?.tvMoboPaymentDetailsSubTitle?.visibility = View.GONE
                rBinding?.tvCheckStatus?.visibility = View.GONE
                rBinding?.cardViewMoboPaymentDetails?.visibility = View.GONE
                rBinding?.llPaymentFailed?.visibility = View.VISIBLE
                rBinding?.tvPay?.visibility = View.GONE
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Handles request 11: status "0" stops the timer and shows the success panel in place of the
     * tutorial and account views, 2242 and 2349 change nothing, and other codes show the failed
     * panel.
     */
    private fun parsePaymentStatus(results: Any?) {
        try {
            val responseObject = JSONObject(results.toString())
            if ("0".equals(responseObject.optString("status_code"), ignoreCase = true)) {

                cancelTimer()
                rBinding?.tvSuccesMessage?.text = responseObject.optString("status_desc")
                rBinding?.llWFPPaymentTutorial?.visibility = View.GONE
                rBinding?.llVirtualAccountDetails?.visibility = View.GONE
                rBinding?.cardViewMoboPaymentDetails?.visibility = View.GONE
                rBinding?.tvMoboPaymentDetailsSubTitle?.visibility = View.GONE
                rBinding?.tvMoboPaymentDetailsTitle?.visibility = View.GONE
                rBinding?.llPaymentSuccess?.visibility = View.VISIBLE
            } else if ("904".equals(responseObject.optString("status_code"), ignoreCase = true)) {
                val mActivity = requireActivity() as Pelnora
                mActivity.launchLoginActivity(responseObject.optString("status_desc"))
            } else if ("2242".equals(responseObject.optString("status_code"), ignoreCase = true)) {

            } else if ("2349".equals(responseObject.optString("status_code"), ignoreCase = true)) {

            } else {
                cancelTimer()
                rBinding?.tvFailedMessage?.text = responseObject.optString("status_desc")
                rBinding?.llWFPPaymentTutorial?.visibility = View.GONE
                rBinding?.llVirtualAccountDetails?.visibility = View.GONE
                rBinding?.cardViewMoboPaymentDetails?.visibility = View.GONE
                rBinding?.tvMoboPaymentDetailsSubTitle?.visibility = View.GONE
                rBinding?.tvMoboPaymentDetailsTitle?.visibility = View.GONE
                rBinding?.llPaymentFailed?.visibility = View.VISIBLE
                rBinding?.tvPay?.visibility = View.GONE
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Handles request 21: "0" opens the rating popup and shows the success panel with the status
     * text, 904 goes to login, 2352 changes nothing, and 2249, 2251 and other codes take the
     * branches below.
     */
    private fun parseCheckVirtualPaymentStatusV1(results: Any?) {
        try {
            val responseObject = JSONObject(results.toString())
            if ("0".equals(responseObject.optString("status_code"), ignoreCase = true)) {
                val instance = AppHandler.getInstance()
                instance.getInAppRatingPopUp(activity as Pelnora)
                rBinding?.llVirtualAccountDetails?.visibility = View.GONE
                rBinding?.llWFPPaymentTutorial?.visibility = View.GONE
                rBinding?.tvMoboPaymentDetailsSubTitle?.visibility = View.GONE
                rBinding?.cardViewMoboPaymentDetails?.visibility = View.GONE
                rBinding?.tvCheckStatus?.visibility = View.GONE
                rBinding?.llPaymentFailed?.visibility = View.GONE
                rBinding?.llPaymentSuccess?.visibility = View.VISIBLE

                rBinding?.tvSuccesMessage?.text = Utils.getStatusDesc(responseObject)
                rBinding?.tvPay?.visibility = View.GONE
            } else if ("904".equals(responseObject.optString("status_code"), ignoreCase = true)) {
                val mActivity = requireActivity() as Pelnora
                mActivity.launchLoginActivity(responseObject.optString("status_desc"))
            } else if ("2352".equals(responseObject.optString("status_code"), ignoreCase = true)) {

            } else if ("2249".equals(responseObject.optString("status_code"), ignoreCase = true)) {
                // Code 2249 shows the success panel and the rating popup like "0", but sets no
                // message and does not hide the pay button.
                val instance = AppHandler.getInstance()
                instance.getInAppRatingPopUp(activity as Pelnora)
                rBinding?.llVirtualAccountDetails?.visibility = View.GONE
                rBinding?.llWFPPaymentTutorial?.visibility = View.GONE
                rBinding?.tvMoboPaymentDetailsSubTitle?.visibility = View.GONE
                rBinding?.cardViewMoboPaymentDetails?.visibility = View.GONE
                rBinding?.tvCheckStatus?.visibility = View.GONE
                rBinding?.llPaymentFailed?.visibility = View.GONE
                rBinding?.llPaymentSuccess?.visibility = View.VISIBLE

            } else if ("2251".equals(responseObject.optString("status_code"), ignoreCase = true)) {

                // Code 2251 and the default branch below both show the failed panel with
                // status_desc; only 2251 also hides the success panel.
                rBinding?.llVirtualAccountDetails?.visibility = View.GONE
                rBinding?.llWFPPaymentTutorial?.visibility = View.GONE
                rBinding?.tvFailedMessage?.text = responseObject.optString("status_desc")
                rBinding?.tvMoboPaymentDetailsSubTitle?.visibility = View.GONE
                rBinding?.cardViewMoboPaymentDetails?.visibility = View.GONE
                rBinding?.tvCheckStatus?.visibility = View.GONE
                rBinding?.llPaymentFailed?.visibility = View.VISIBLE
                rBinding?.llPaymentSuccess?.visibility = View.GONE
                rBinding?.tvPay?.visibility = View.GONE

            } else {
                rBinding?.llVirtualAccountDetails?.visibility = View.GONE
                rBinding?.llWFPPaymentTutorial?.visibility = View.GONE
                rBinding?.tvFailedMessage?.text = responseObject.optString("status_desc")
                rBinding?.tvMoboPaymentDetailsSubTitle?.visibility = View.GONE
                rBinding?.cardViewMoboPaymentDetails?.visibility = View.GONE
                rBinding?.tvCheckStatus?.visibility = View.GONE
                rBinding?.llPaymentFailed?.visibility = View.VISIBLE
                rBinding?.tvPay?.visibility = View.GONE

            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Asks for the tutorial steps for the given wtype as request 10; the reply is handled in
     * parseVAStepByStepText.
     */
    private  fun getVAStepByStepText(wtype : String){
        try {
            val clnObj = JSONObject()
            clnObj.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"))
            clnObj.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"))
            clnObj.put("wtype",wtype)
            TraceUtils.logE("GetVAStepByStepText","GetVAStepByStepText $clnObj")
            AppHandler.getInstance()
                    .getData(activity, this, 10, "GetVAStepByStepText", clnObj.toString(), true)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }

    }
    /**
     * Fills the tutorial list from data.configlist; an empty list or a non-zero status puts
     * status_desc on the list's empty state, and 904 goes to login.
     */
    @SuppressLint("NotifyDataSetChanged")
    private  fun parseVAStepByStepText(response: Any){
        try {

            val mainItems=ArrayList<JSONObject>()
            var results=response.toString()
            val clnObj = JSONObject(results)
            TraceUtils.logE("parseVAStepByStepText","parseVAStepByStepText $clnObj")
            if ("0".equals(Utils.getJSONString(clnObj, "status_code"), ignoreCase = true)) {
                val dataobj = clnObj.optJSONObject("data")
                // A reply without data or configlist leaves the earlier no-data placeholder in
                // place.
                if (dataobj != null && dataobj.has("configlist")) {
                    val jArray = dataobj.optJSONArray("configlist")
                    if (jArray.length() > 0) {
                        for (i in 0 until jArray.length()){
                            mainItems.add(jArray.getJSONObject(i))
                        }

                        // Builds a new adapter from the collected steps each time a reply arrives,
                        // replacing any list shown before.
                        val adapter: RecyclerView.Adapter<*> = PaymentTutorialAdapter(activity as Pelnora, mainItems)
                        rBinding?.rvWFPPaymentTutorial?.adapter = adapter
                        adapter.notifyDataSetChanged()


                    } else {
                        // An empty configlist shows status_desc as the empty-state message; if
                        // that text is empty, showNoData falls back to R.string.no_data.
                        results = Utils.getJSONString(clnObj, "status_desc")
                        showNoData(results)
                    }
                }
            } else if ("904".equals(Utils.getJSONString(clnObj, "status_code"), ignoreCase = true)) {
                val mActivity = requireActivity() as Pelnora
                mActivity.launchLoginActivity(Utils.getJSONString(clnObj, "status_desc"))
            } else {
                results = Utils.getJSONString(clnObj, "status_desc")
                showNoData(results)
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }
    /**
     * Sets the no-data image and a single message on the tutorial list, using R.string.no_data
     * when msg is empty.
     */
    private fun showNoData(msg: String) {
        TraceUtils.logE("showNoData","showNoData $msg")
        val rv = rBinding?.rvWFPPaymentTutorial
        rv!!.setNoRecordImage(R.drawable.ic_no_data_illustrator)
        var msgs = msg
        if (TextUtils.isEmpty(msgs)) msgs = requireActivity().getString(R.string.no_data)
        rv.setNoRecordMessages(arrayOf(msgs))
    }
    companion object {


        /**
         * Creates a new instance of this dialog with the given arguments.
         *
         * @return A new instance of MoboPaymentDetailsDialog.
         */
        fun newInstance(args: Bundle?): MoboPaymentDetailsDialog {
            // Arguments are attached before the dialog is shown, so onViewCreated can read "type",
            // "requestId" and the mode's JSON text from them.
            val fragment = MoboPaymentDetailsDialog()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a rating-and-feedback dialog built from a JSON payload passed in the arguments, then posts
 * the user's answer through AppHandler and handles each reply in onFinish by its request id.
 * onViewCreated parses the payload into a rating grid and a category row. Picking a rating toggles
 * the follow-up views, picking a category requests suggestions (1009), and picking a suggestion
 * fills the comment box. Submitting rank 4 or 5 starts the Play in-app review flow and sends
 * request 1010; lower ranks need a comment and send 1011, whose reply picks a success or error
 * sheet. The stored integer flag app_rating_popup_isactivie is 1 while the dialog is up and is
 * reset to 0 on close and on destroy.
 */
package com.pelnora.dealer.app.dialogfragments

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.ChooseTopupNominalAdapter
import com.pelnora.dealer.app.adapters.DSFSatisfactionRatingAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.callbacks.IResponseHandler
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.databinding.PopupRatingDialogBinding
import com.pelnora.dealer.app.utils.FilterUnwantedChars
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONObject

/**
 * Acts as the listener for its own adapters and network calls: DSFSatisfactionRatingAdapter
 * reports the picked rating, and ChooseTopupNominalAdapter reports picks from both the category
 * list (mode 10) and the suggestion list (mode 20).
 */
class InAppRatingFeedbackDialog : DialogFragment(), View.OnClickListener, IResponseHandler,
    DSFSatisfactionRatingAdapter.DSFSatisfactionRatingCallBack,
    ChooseTopupNominalAdapter.ChooseTopupNominalActionCallback, IDialogCallbacks {
    private lateinit var rBinding: PopupRatingDialogBinding
    /**
     * Read from the "requestId" argument (default 0) and handed back to mCallbacks when Later is
     * tapped.
     */
    private var requestId = 0
    /**
     * Opaque payload returned unchanged to mCallbacks in onCancel.
     */
    private var mObject: Any? = null
    private var mCallbacks: IDialogCallbacks? = null
    private var layoutManager: GridLayoutManager? = null
    private var rGridLayoutManager: GridLayoutManager? = null
    private var rDSFSatisfactionRatingAdapter: DSFSatisfactionRatingAdapter? = null
    /**
     * Holds the last parsed reply; every parse method overwrites it, and onDestroy resets it to an
     * empty object.
     */
    private var ratingJsonObject = JSONObject()
    /**
     * Request body for SubmitInAppRating, rebuilt from scratch before each send.
     */
    private var rootObject = JSONObject()
    private var suggestionsAdapter: ChooseTopupNominalAdapter? = null
    private var horizontalLayout: LinearLayoutManager? = null
    private var horizontalLayout1: LinearLayoutManager? = null
    /**
     * Starts at 0, which matches neither 4 nor 5, so until a rating is picked a submit takes the
     * comment-required branch.
     */
    private var rRank: Int? = 0
    private var rCategoryId = ""
    /**
     * Starts as the literal text "null" and is sent as-is in the "suggestion" field unless a
     * suggestion is picked or a high rating sets it to "".
     */
    private var suggestionsId = "null"

    /**
     * Optional receiver; only onCancel is called on it, from the Later button.
     */
    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {
        this.mCallbacks = aCallbacks
    }

    fun setObject(aObject: Any?) {
        this.mObject = aObject
    }

    /**
     * Later button: notifies the caller first, then sends action "later" with empty rating fields
     * under request 1010 and closes. A 1010 reply reaches parseSubmitInAppRating, which acts only
     * on 1011, so nothing more is shown.
     */
    private val negativeClickListener = View.OnClickListener {
        mCallbacks?.onCancel(requestId, mObject)
        rootObject = JSONObject()
        rootObject.put("userid", AppPreferences.getInstance(activity)?.getFromStore("userid"))
        rootObject.put("roleid", AppPreferences.getInstance(activity)?.getFromStore("roleid"))
        rootObject.put("action", "later")
        rootObject.put("rating", "")
        rootObject.put("categoryid", "")
        rootObject.put("suggestion", "")
        rootObject.put("impression_text", "")
        getSubmitInAppRating(rootObject, 1010)
        closeDialog()

    }

    /**
     * Clears the active flag before dismissing. dismissAllowingStateLoss lets this run from
     * network callbacks even after the host has saved its state; any exception is only logged.
     */
    private fun closeDialog() {
        try {
            AppPreferences.getInstance(activity)?.addToStoreinteger("app_rating_popup_isactivie", 0)
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }
    /**
     * Runs at the start of onCreateView because Window.requestFeature must be called before
     * content is added to the window. A touch outside still dismisses the dialog.
     */
    private fun dialogSettings() {
        try {
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog?.window?.attributes?.windowAnimations = 2132017470
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)
            // The back key is consumed so it does not dismiss the dialog
            dialog?.setOnKeyListener({ _: DialogInterface, keyCode: Int, _: KeyEvent -> keyCode == KeyEvent.KEYCODE_BACK })
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }
    /**
     * Expects a success status and a "data" object with "title", "ratinginfo" (qsn1, qsn2,
     * "ratings" array) and "categories". Empty arrays leave those lists at their layout
     * visibility. Success without data shows status_desc as a toast and closes; a failure with
     * status_code "904" opens login; other failures do nothing. Exceptions are rethrown to the
     * caller.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun parseInAppRatingPopUp(results: Any) {
        try {
            ratingJsonObject = JSONObject(results.toString())
            TraceUtils.logE("parseDSEVisitRating  ", "parseDSEVisitRating: $ratingJsonObject")
            if (Utils.isStatusSuccess(ratingJsonObject)) {
                if (ratingJsonObject.has("data") && ratingJsonObject.optJSONObject("data") != null) {
                    val rData = ratingJsonObject.optJSONObject("data")
                    rBinding.tvHeading.text = Utils.getJSONString(rData, "title")
                    if (rData != null && rData.has("ratinginfo")) {
                        val rRatingNumber = rData.optJSONObject("ratinginfo")
                        rBinding.tvTitle.text = Utils.getJSONString(rRatingNumber, "qsn1")
                        rBinding.tvSubTitle.text = Utils.getJSONString(rRatingNumber, "qsn2")
                        if (rRatingNumber != null && rRatingNumber.has("ratings")) {
                            val arrUserList = rRatingNumber.optJSONArray("ratings")
                            if (arrUserList != null && arrUserList.length() > 0) {
                                val arrList = ArrayList<JSONObject>()
                                for (i in 0 until arrUserList.length()) {
                                    arrList.add(arrUserList.getJSONObject(i))
                                }
                                rBinding.rvRating.visibility = View.VISIBLE
                                // Mode 0 is passed for the rating grid; the cast requires the host
                                // activity to be Pelnora, otherwise it throws ClassCastException.
                                rDSFSatisfactionRatingAdapter = DSFSatisfactionRatingAdapter(activity as Pelnora, arrList, 0)
                                rBinding.rvRating.adapter = rDSFSatisfactionRatingAdapter
                                rDSFSatisfactionRatingAdapter!!.setOnCallBackListener(this)
                                rDSFSatisfactionRatingAdapter!!.notifyDataSetChanged()
                            }
                        }
                    }
                    if (rData != null && rData.has("categories")) {
                        val arrOrderCategory = rData.optJSONArray("categories")
                        if (arrOrderCategory != null && arrOrderCategory.length() > 0) {
                            val arrList = java.util.ArrayList<JSONObject>()
                            for (i in 0 until arrOrderCategory.length()) {
                                TraceUtils.logE("categories list ", "categories list " + arrOrderCategory.getJSONObject(i))
                                arrList.add(arrOrderCategory.getJSONObject(i))
                            }
                            rBinding.rvCategory.visibility = View.VISIBLE
                            // Mode 10 tags this adapter as the category list, so
                            // getChooseTopupNominal treats its picks as categories.
                            val rChooseTopupNominalAdapter = ChooseTopupNominalAdapter(activity as Pelnora, arrList, 10)
                            rBinding.rvCategory.adapter = rChooseTopupNominalAdapter
                            rChooseTopupNominalAdapter.setChooseTopupNominalActionCallback(this)
                            rChooseTopupNominalAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    (activity as Pelnora).showToast(ratingJsonObject.optString("status_desc"))
                    closeDialog()
                }
            } else {
                if ("904".equals(ratingJsonObject.optString("status_code"), ignoreCase = true)) {
                    (activity as Pelnora).launchLoginActivity(ratingJsonObject.optString("status_desc"))
                }
            }
        } catch (e: Exception) {
            throw e
        }
    }
    /**
     * Every reply is parsed and logged, but only request 1011 changes the UI. On success the
     * dialog closes and the status description is shown; on session expiry the login screen opens;
     * any other failure closes the dialog and shows an error sheet carrying the downstream error
     * code.
     */
    private fun parseSubmitInAppRating(results: Any, requestType: Int) {
        ratingJsonObject = JSONObject(results.toString())
        TraceUtils.logE("parseDSEVisitRating  ", "parseDSEVisitRating: $ratingJsonObject")
        if (requestType == 1011) {
            if (Utils.isStatusSuccess(ratingJsonObject)) {
                closeDialog()
                val statusDesc = Utils.getStatusDesc(ratingJsonObject)
                successPopUp(statusDesc)
            } else {
                if (Utils.is904SessionExpire(ratingJsonObject)) {
                    (activity as Pelnora).launchLoginActivity(
                        Utils.getStatusDesc(
                            ratingJsonObject
                        )
                    )
                } else {
                    closeDialog()
                    (activity as Pelnora).showBottomCommonMessageSuccessORFailDialog(
                        R.drawable.error_icon,
                        2131099695,
                        Utils.getStatusDesc(ratingJsonObject),
                        "",
                        -1,
                        getString(R.string.back),
                        null,
                        2131100520,
                        1,
                        null,
                        null,
                        false,
                        false,
                        Utils.getDownStreamErrorCode(ratingJsonObject, "isdownstreamdesc")
                    )
                }
            }
        }

    }

    /**
     * Reads a top-level "list" array and builds a fresh mode-20 adapter that replaces the previous
     * one. An empty or missing list leaves the cleared old adapter in place. A failure with "904"
     * opens login.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun parseInAppRatingSuggestions(results: Any) {
        ratingJsonObject = JSONObject(results.toString())
        TraceUtils.logE("parseInAppRatingSuggestions  ", "parseInAppRatingSuggestions: : $ratingJsonObject")
        if (Utils.isStatusSuccess(ratingJsonObject)) {

            if (ratingJsonObject.has("list")) {
                val arrOrderCategory = ratingJsonObject.optJSONArray("list")
                if (arrOrderCategory != null && arrOrderCategory.length() > 0) {
                    val arrList = java.util.ArrayList<JSONObject>()
                    for (i in 0 until arrOrderCategory.length()) {
                        TraceUtils.logE("categories list ", "categories list " + arrOrderCategory.getJSONObject(i))
                        arrList.add(arrOrderCategory.getJSONObject(i))
                    }
                    rBinding.rvSuggestion.visibility = View.VISIBLE
                    suggestionsAdapter = ChooseTopupNominalAdapter(activity as Pelnora, arrList, 20)
                    rBinding.rvSuggestion.adapter = suggestionsAdapter
                    suggestionsAdapter!!.setChooseTopupNominalActionCallback(this)
                    suggestionsAdapter!!.notifyDataSetChanged()

                }
            }
        } else {
            if ("904".equals(ratingJsonObject.optString("status_code"), ignoreCase = true)) {
                (activity as Pelnora).launchLoginActivity(ratingJsonObject.optString("status_desc"))
            }
        }
    }
    /**
     * The request is asynchronous, so the old suggestions are cleared right away and the new list
     * only appears when the 1009 reply arrives. If that request fails, the row stays empty.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun callSuggestionsApi() {
        getInAppRatingSuggestions()
        if (suggestionsAdapter != null) {
            suggestionsAdapter!!.clearAdapter()
            suggestionsAdapter!!.notifyDataSetChanged()
        }
    }
    /**
     * findViewByPosition returns null when the fifth item is not laid out, for example when fewer
     * than five ratings arrived, and then no click happens.
     */
    private fun onViewCreatedPostAction() {
        val view = rBinding.rvRating.layoutManager?.findViewByPosition(4)
        view?.performClick()
    }

    /**
     * Shows the reply's status description in the shared bottom sheet with one button; message!!
     * throws if the description is null.
     */
    private fun successPopUp(message: String?) {
        (activity as Pelnora).showBottomCommonMessageSuccessORFailDialog(
            2131231257,
            2131099695,
            message!!,
            "",
            -1,
            getString(2131952530),
            "",
            2131099830,
            1,
            null,
            null,
            false,
            false,
            ""
        )
    }

    /**
     * Takes the host explicitly because it is called from Play review callbacks that can run after
     * this dialog is dismissed, when activity may already be null.
     */
    private fun showReviewUnavailablePopUp(host: Pelnora) {
        host.showBottomCommonMessageSuccessORFailDialog(
            2131231257, 2131099695, host.getString(2131953125), "", -1, host.getString(2131952530),
            "", 2131099830, 1, null, null, false, false, ""
        )
    }

    /**
     * The requestId parameter shadows the field and decides which onFinish branch handles the
     * reply (1010 or 1011). Errors while issuing the call are logged, not thrown.
     */
    private fun getSubmitInAppRating(rObject: JSONObject, requestId: Int) {
        try {
            AppHandler.getInstance()
                .getData(activity, this, requestId, "SubmitInAppRating", rObject.toString(), true)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Sends the current rRank and rCategoryId, so it must run after a category is picked; the
     * reply comes back as request 1009.
     */
    private fun getInAppRatingSuggestions() {
        try {
            val rObject = JSONObject()
            rObject.put("userid", AppPreferences.getInstance(activity)?.getFromStore("userid"))
            rObject.put("roleid", AppPreferences.getInstance(activity)?.getFromStore("roleid"))
            rObject.put("rating", rRank)
            rObject.put("categoryid", rCategoryId)
            AppHandler.getInstance()
                .getData(activity, this, 1009, "GetInAppRatingSuggestions", rObject.toString(), true)
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Returns defaultValue when the bundle is null; a missing key also yields defaultValue through
     * Bundle.getBoolean.
     */
    fun getBoolean(key: String?, bundle: Bundle?, defaultValue: Boolean): Boolean {
        if (bundle != null) {
            return bundle.getBoolean(key, defaultValue)
        }
        return defaultValue
    }

    fun getInt(key: String?, bundle: Bundle?, defaultValue: Int): Int {
        if (bundle != null) {
            return bundle.getInt(key, defaultValue)
        }
        return defaultValue
    }

    /**
     * Unlike the overload below, this one needs a non-null bundle.
     */
    fun getString(key: String?, defaultValue: String, rBundle: Bundle): String {
        return rBundle.getString(key) ?: defaultValue
    }

    /**
     * Returns "" for a null bundle or a missing key; onViewCreated relies on this to skip parsing
     * when no payload is given.
     */
    fun getString(key: String?, bundle: Bundle?): String {
        if (bundle == null) {
            return ""
        }
        return bundle.getString(key) ?: ""
    }

    /**
     * Only request id 121 closes the dialog; other ids are ignored. onOK below does the same.
     */
    override fun onCancel(aRequestId: Int, rObject: Any?) {
        if (aRequestId == 121) {
            closeDialog()
        }
    }

    override fun onOK(aRequestId: Int, rObject: Any?) {
        if (aRequestId == 121) {
            closeDialog()
        }
    }

    /**
     * Routes replies by request id: 1008 to the popup parser, 1009 to suggestions, and 1010/1011
     * to the submit parser. Null results are dropped and isCached is not used. No request in this
     * class is sent with 1008; the popup data normally comes through the arguments.
     */
    override fun onFinish(results: Any?, requestId: Int, isCached: Boolean) {
        when (requestId) {
            1008 -> {
                if (results != null) {
                    parseInAppRatingPopUp(results)}
            }
            1009 -> {
                if (results != null) {
                    parseInAppRatingSuggestions(results)}
            }
            1010, 1011 -> {
                if (results != null) {
                    parseSubmitInAppRating(results, requestId)}
            }
        }
    }

    /**
     * Left empty, so replies arriving through this overload are ignored.
     */
    override fun onFinish(results: Any?, requestType: Int) {

    }

    /**
     * Left empty, so a failed request gives the user no feedback here.
     */
    override fun onError(message: String?, requestType: Int, httpResponseCode: Int) {
    }

    /**
     * Reads "rank" (default 0) and enables Submit. Ranks 4 and 5 show the sub-question and hide
     * moreInfo; any other rank does the opposite. For example, rank 3 hides tvSubTitle and shows
     * moreInfo.
     */
    override fun onRatingCallBack(obj: JSONObject) {
        TraceUtils.logE("onRatingCallBack", "onRatingCallBack $obj")
        rRank = Utils.getIntFromJSON(obj, "rank", 0)
        rBinding.btSubmit.isEnabled = true
        if (rRank == 4 || rRank == 5) {
            rBinding.tvSubTitle.visibility = View.VISIBLE
            rBinding.moreInfo.visibility = View.GONE
            TraceUtils.logE("Rating: ", "Rating: setOnRatingBarChangeListener " + rRank)
        } else {
            TraceUtils.logE("Rating: ", "Rating: setOnRatingBarChangeListener " + rRank)
            rBinding.tvSubTitle.visibility = View.GONE
            rBinding.moreInfo.visibility = View.VISIBLE
        }
    }

    /**
     * Only bt_submit is registered with this listener, so v is never null in practice. Both
     * branches end by sending action "send" with rating, category, suggestion and impression_text.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.bt_submit -> {
                var rating: Int
                var rorderNote = ""
                val strServiceComment: String?
                if (rRank == 4 || rRank == 5) {
                    rating = 1010
                    rCategoryId = ""
                    suggestionsId = ""
                    rootObject = JSONObject()
                    rootObject.put("userid", AppPreferences.getInstance(activity)?.getFromStore("userid"))
                    rootObject.put("roleid", AppPreferences.getInstance(activity)?.getFromStore("roleid"))
                    val manager = ReviewManagerFactory.create(requireActivity())
                    showInAppPlayStoreReviewDialog(manager)
                    closeDialog()
                } else {
                    // Low rating: an empty comment shows an error popup and returns without
                    // sending. For example, rank 2 with comment "slow" sends request 1011 with
                    // impression_text "slow", the chosen categoryid and the suggestion id, or
                    // "null" if none was picked.
                    strServiceComment = rBinding.etComment.text.toString()
                    if (strServiceComment.isEmpty()) {
                        (activity as Pelnora).showokPopUp(getString(R.string.error), getString(2131952780), "")
                        return
                    }
                    rorderNote = strServiceComment
                    rootObject = JSONObject()
                    rootObject.put("userid", AppPreferences.getInstance(activity)?.getFromStore("userid"))
                    rootObject.put("roleid", AppPreferences.getInstance(activity)?.getFromStore("roleid"))
                    rating = 1011

                }
                // These fields are added after the branch so both paths share them; rootObject
                // already holds userid and roleid from the branch.
                rootObject.put("action", "send")
                rootObject.put("rating", rRank)
                rootObject.put("categoryid", rCategoryId)
                rootObject.put("suggestion", suggestionsId)
                rootObject.put("impression_text", rorderNote)
                getSubmitInAppRating(rootObject, rating)
            }
        }
    }

    /**
     * dialogSettings runs before inflation so the no-title feature is requested before the window
     * gets content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogSettings()
        rBinding = PopupRatingDialogBinding.inflate(inflater, container, false)
        return rBinding.root
    }

    /**
     * Sets the active flag, wires the lists, then parses the "rJSONObject" argument if present.
     * The rating grid uses five columns, matching the fifth-position preselect below.
     */
    override fun onViewCreated(mView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(mView, savedInstanceState)
        AppPreferences.getInstance(activity)?.addToStoreinteger("app_rating_popup_isactivie", 1)
        val mArguments = arguments
        requestId = getInt("requestId", mArguments, 0)
        rBinding.btLate.setOnClickListener(negativeClickListener)

        layoutManager = GridLayoutManager(requireActivity(), 5)
        rGridLayoutManager = GridLayoutManager(requireActivity(), 3)
        rBinding.rvRating.layoutManager = layoutManager
        horizontalLayout = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        horizontalLayout1 = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rBinding.rvCategory.layoutManager = horizontalLayout
        rBinding.rvSuggestion.layoutManager = horizontalLayout1
        rBinding.btSubmit.setOnClickListener(this)
        // Skipped when the argument is missing or empty, which leaves every list hidden.
        getString("rJSONObject", mArguments).takeIf { it.isNotEmpty() }?.let { parseInAppRatingPopUp(it) }
        // Preselects the fifth rating option once the list is laid out
        rBinding.rvRating.post { onViewCreatedPostAction() }
        // The filter watcher strips the configured characters, including from suggestion text
        // copied in by getChooseTopupNominal.
        val filterCharacters = Utils.getUnwantedChars(activity)
        rBinding.etComment.addTextChangedListener(FilterUnwantedChars(rBinding.etComment, filterCharacters))
        rBinding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * The size is set here because the dialog window exists and is attached by onResume: full
     * screen width, height fitted to the content.
     */
    override fun onResume() {
        super.onResume()
        val windowLayoutParams: WindowManager.LayoutParams
        if (dialog?.window != null) {
            windowLayoutParams = dialog?.window!!.attributes
            windowLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            windowLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog?.window!!.attributes = windowLayoutParams
        }
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host saved its state, at the
     * cost of not being restored later; failures are logged instead of thrown.
     */
    override fun show(fManager: FragmentManager, tag: String?) {
        try {
            val fTransaction = fManager.beginTransaction()
            fTransaction.add(this, tag)
            fTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Requests ReviewInfo asynchronously, then launches the flow on the captured host activity. A
     * failed request, or a failed or unsuccessful launch, shows the review-unavailable sheet;
     * exceptions thrown while setting this up are logged.
     */
    private fun showInAppPlayStoreReviewDialog(managerA: ReviewManager) {
        try {
            val hostActivity = requireActivity()
            val request = managerA.requestReviewFlow()
            request.addOnCompleteListener  { task: Task<ReviewInfo> ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    // The flow is launched on the activity captured before the dialog closed, so
                    // it still runs when the fragment is already detached.
                    val task1 = managerA.launchReviewFlow(hostActivity, reviewInfo)
                    TraceUtils.logE("task.isComplete", "=====++++++++++=======" + task1?.isSuccessful + "--review---" + reviewInfo)
                    task1?.addOnFailureListener { e: Exception? ->
                        TraceUtils.logException(e)
                        showReviewUnavailablePopUp(hostActivity as Pelnora)
                    }
                    task1?.addOnCompleteListener {  task2: Task<Void?>? ->
                        try {
                            if (task2 != null && !task2.isSuccessful) {
                                showReviewUnavailablePopUp(hostActivity as Pelnora)
                            }
                        } catch (e: Exception) {
                            TraceUtils.logException(e)
                        }
                        TraceUtils.logE("app_review", "addOnCompleteListener")
                    }
                    task1?.addOnSuccessListener { complete: Void? ->
                        TraceUtils.logE("app_review", "REVIEW INFO---$reviewInfo")
                    }
                } else {
                    showReviewUnavailablePopUp(hostActivity as Pelnora)
                    TraceUtils.logException(task.exception)
                }
            }
        } catch (exception: Exception) {
            TraceUtils.logException(exception)
        }
    }

    /**
     * Resets the parsed reply, restores moreInfo's background and colors, and clears the active
     * flag, so the flag is 0 even if the dialog ends without closeDialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        ratingJsonObject = JSONObject()
        rBinding.moreInfo.setBackgroundResource(2131231462)
        (activity as Pelnora).changeStrokeAndSolidColor(activity, rBinding.moreInfo, 2131099823, 2131100578)
        AppPreferences.getInstance(activity)?.addToStoreinteger("app_rating_popup_isactivie", 0)
    }

    /**
     * Mode 10 (category) stores the id and reloads suggestions; mode 20 (suggestion) stores the id
     * and copies its "text" into the comment box. Any other mode is ignored.
     */
    override fun getChooseTopupNominal(selectedObject: Any?, isMoboTransaction: Int) {
        when (isMoboTransaction) {
            10 -> {
                val rObject = selectedObject as JSONObject
                rCategoryId = Utils.getJSONString(rObject, "id")
                callSuggestionsApi()
            }
            20 -> {
                val rObject = selectedObject as JSONObject
                suggestionsId = Utils.getJSONString(rObject, "id")
                rBinding.etComment.setText(Utils.getJSONString(rObject, "text"))
            }
        }
    }

    companion object {
        /**
         * The bundle may carry "requestId" (Int) and "rJSONObject" (String); both are read in
         * onViewCreated, and a null bundle falls back to 0 and no content.
         */
        fun newInstance(bundle: Bundle?): InAppRatingFeedbackDialog {
            val inAppRatingFeedbackDialog = InAppRatingFeedbackDialog()
            inAppRatingFeedbackDialog.arguments = bundle
            return inAppRatingFeedbackDialog
        }
    }
}

/*
 * Shows a rating dialog that cannot be cancelled by back or outside touch. It is built from a JSON
 * screen description passed in its arguments, collects a rating, a category, a suggestion or
 * comment and answers to extra survey questions, and submits them to the server. onViewCreated
 * sets up the lists and hands the "rJSONObject" argument to parseDSEVisitRating, which fills the
 * rating grid, the category chips, the first question and the extra questions that parseQuestions
 * builds into llInnerView. Picking a rating or a category goes through the adapter callbacks into
 * callSuggestionsApi. Its response, request 1009, returns through onFinish and fills the
 * suggestion chips, and picking a chip copies its text into etComment. Submit checks the rank and
 * comment, collects every answer into rootObject and sends it as request 1010, and the result
 * notification uses id 121, whose OK or cancel closes the dialog.
 */
package com.pelnora.dealer.app.dialogfragments

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.ChooseTopupNominalAdapter
import com.pelnora.dealer.app.adapters.DSFSatisfactionRatingAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.callbacks.IResponseHandler
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.controls.CustomCheckBox
import com.pelnora.dealer.app.controls.CustomEditText
import com.pelnora.dealer.app.customview.CustomRadioButton
import com.pelnora.dealer.app.customview.DynamicCustomViews
import com.pelnora.dealer.app.databinding.DialogDsfSatisfactionRatingBinding
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The adapters call back into this class through getChooseTopupNominal and onRatingCallBack,
 * AppHandler delivers responses through onFinish, and the result notification reports through onOK
 * and onCancel. The selections those callbacks store in fields are read later by onClick when the
 * user submits.
 */
class DSFSatisfactionRatingDialog : DialogFragment(), View.OnClickListener, IResponseHandler,
    DSFSatisfactionRatingAdapter.DSFSatisfactionRatingCallBack,
    ChooseTopupNominalAdapter.ChooseTopupNominalActionCallback,
    DynamicCustomViews.Companion.SurveyMandatoryCallback, IDialogCallbacks {

    /**
     * Assigned in onCreateView. It is lateinit, so any access before the view is inflated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rBinding: DialogDsfSatisfactionRatingBinding
    /**
     * Used only by the Cancel button, which reports request id 12 through it. It stays null unless
     * setIDialogListener is called.
     */
    private var mCallbacks: IDialogCallbacks? = null
    /**
     * Passed back unchanged to mCallbacks.onCancel; this class never reads it otherwise.
     */
    private var mObject: Any? = null
    /**
     * Each parse method overwrites this with the response it is handling, so it only ever holds
     * the latest response. onDestroy resets it.
     */
    private var ratingJsonObject = JSONObject()
    /**
     * Filled from the "transid" argument in onViewCreated and sent with the submit. It becomes ""
     * if the argument is missing.
     */
    private var transId: String = "null"
    /**
     * Written by onRatingCallBack from the chosen rating's "rank". While it is still empty, submit
     * is refused.
     */
    private var rDSFRank = ""
    /**
     * Set when a category chip is chosen. JSONObject.put with a null value removes the key, so
     * until then "categoryid" is left out of the suggestion request and "category" is left out of
     * the submit.
     */
    private var rCategoryId: String? = null
    /**
     * Set from the "id" of the chosen suggestion chip. If no chip was ever picked, it is sent as
     * the string "null".
     */
    private var suggestionsId = "null"
    /**
     * Kept so callSuggestionsApi can empty the old chips before a new suggestion list arrives.
     */
    private var suggestionsAdapter: ChooseTopupNominalAdapter? = null
    /**
     * Reused on every submit. Its keys are overwritten and the same object is put into the freshly
     * emptied questionsArray.
     */
    private var option1 = JSONObject()
    /**
     * Reused on every submit. Each key is overwritten, except "category", which is removed again
     * while rCategoryId is null.
     */
    private var rootObject = JSONObject()
    private var questionsArray = JSONArray()
    /**
     * Holds "Yes" or "No" from the last box ticked. Unticking a box does not reset it, and it
     * stays "null" if neither box was ever ticked.
     */
    private var getValCheckBox = "null"


    /**
     * Only the Cancel button uses this listener. Without one, Cancel just dismisses the dialog.
     */
    fun setIDialogListener(aCallbacks: IDialogCallbacks?) {
        mCallbacks = aCallbacks
    }

    /**
     * The object handed back with the cancel callback, so the caller can tell which item was
     * cancelled.
     */
    fun setObject(aObject: Any?) {
        mObject = aObject
    }


    /**
     * Reports the cancel first, then dismisses, so the caller hears of it while the fragment is
     * still attached.
     */
    private val negativeClickListener =
        View.OnClickListener {
            mCallbacks?.onCancel(12, mObject)
            closeDialog()
        }

    /**
     * dialogSettings runs before inflating because DialogFragment has already created the dialog
     * by now. requestFeature must be called before the dialog window gets its content view, which
     * happens after this returns.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogSettings()
        rBinding = DialogDsfSatisfactionRatingBinding.inflate(inflater, container, false)
        return rBinding.root
    }

    /**
     * Clears the stored response and restyles llInnerView through the activity's changeStrokeColor
     * helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        ratingJsonObject = JSONObject()
        rBinding.llInnerView.setBackgroundResource(R.drawable.shape_bg_field_upload_image_fail)
        Pelnora.getPelnoraActivity()?.changeStrokeColor(
            Pelnora.getPelnoraActivity(),
            rBinding.llInnerView,
            R.color.colorSelectedBorder
        )
    }

    /**
     * Runs on every resume and makes the window full width and as tall as its content. It returns
     * early if there is no dialog or window.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        val window = dialog?.window ?: return
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    /**
     * Request failures are not handled here, so a failed suggestion or submit call changes nothing
     * on screen.
     */
    override fun onError(message: String?, requestType: Int, httpResponseCode: Int) {

    }

    /**
     * Sends request 1009 using the current rank and category, then clears the comment and empties
     * the old chips. This keeps suggestions from an earlier rank or category from showing while
     * the new request is in flight.
     */
    private fun callSuggestionsApi() {
        getDSEVisitRatingSuggestions()
        rBinding.etComment.setText("")
        if (suggestionsAdapter != null){
            suggestionsAdapter!!.clearAdapter()
            suggestionsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The int tells which adapter sent the tap. parseDSEVisitRating builds the category adapter
     * with 0, and parseDSEVisitRatingSuggestions builds the suggestion adapter with 2. Any other
     * value is ignored, and a selectedObject that is not a JSONObject throws ClassCastException.
     */
    override fun getChooseTopupNominal(selectedObject: Any?, isMoboTransaction: Int) {
        when (isMoboTransaction) {
            0 -> {
                val rObject = selectedObject as JSONObject
                TraceUtils.logE("getChooseTopupNominal", "getChooseTopupNominal $rObject")
                // A new category changes the context of the suggestions, so they are fetched
                // again.
                rCategoryId = Utils.getJSONString(rObject, "id")
                callSuggestionsApi()
            }

            2 -> {
                val rObject = selectedObject as JSONObject
                suggestionsId = Utils.getJSONString(rObject, "id")
                TraceUtils.logE("getChooseTopupNominal", "getChooseTopupNominal $rObject")
                // The chip text goes into etComment, so it passes the submit's non-empty check and
                // is sent as the first question's answer.
                rBinding.etComment.setText(Utils.getJSONString(rObject, "text"))
            }
        }
    }

    /**
     * Called by DSFSatisfactionRatingAdapter when a rating is picked. Suggestions depend on both
     * rank and category, so either change sends a new request. For example, rank "4" with no
     * category yet sends rating 4 and leaves out categoryid.
     */
    override fun onRatingCallBack(obj: JSONObject) {
        TraceUtils.logE("onRatingCallBack", "onRatingCallBack $obj")
        rDSFRank = Utils.getJSONString(obj, "rank")
        callSuggestionsApi()
    }

    /**
     * The layout managers must be set before parseDSEVisitRating attaches adapters at the end of
     * this method. The rating grid has 5 columns, so 5 ratings fill one row and 7 wrap onto a
     * second row.
     */
    override fun onViewCreated(mView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(mView, savedInstanceState)
        val rBundle = arguments
        transId = getString("transid", rBundle)
        rBinding.tvCancel.setOnClickListener(negativeClickListener)
        rBinding.rvRating.layoutManager = GridLayoutManager(requireActivity(), 5)
        rBinding.rvCategory.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rBinding.rvSuggestion.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rBinding.lLActivity.setOnClickListener(this)
        rBinding.tvSubmit.setOnClickListener(this)

        // The two boxes act as a pair: ticking one unticks the other. That untick calls the other
        // listener with false, which does nothing, so the listeners do not loop.
        rBinding.cbByYes.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                rBinding.cbByNo.isChecked = false
                getValCheckBox = "Yes"
            }
        }
        rBinding.cbByNo.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                rBinding.cbByYes.isChecked = false
                getValCheckBox = "No"
            }
        }

        // The argument must hold a JSON object string. parseDSEVisitRating does not catch parse
        // errors, and a missing argument turns into "".
        parseDSEVisitRating(getString("rJSONObject", rBundle))
    }

    /**
     * Builds the request from the stored userid and roleid plus the current rank and category.
     * Request id 1009 sends the response through onFinish to parseDSEVisitRatingSuggestions.
     */
    private fun getDSEVisitRatingSuggestions() {
        try {
            val request = JSONObject()
            request.put("userid", AppPreferences.getInstance(activity).getFromStore("userid"))
            request.put("roleid", AppPreferences.getInstance(activity).getFromStore("roleid"))
            request.put("rating", rDSFRank)
            request.put("categoryid", rCategoryId)
            AppHandler.getInstance().getData(
                activity, this,
                1009,
                "DSEVisitRatingSuggestions", request.toString(), true
            )
        } catch (e: Exception) {
            // Only failures thrown while building or sending the request are caught here; the
            // response is handled in onFinish.
            TraceUtils.logException(e)
        }
    }

    /**
     * Request id 1010 sends the response through onFinish to parseSubmitDSEVisitRating.
     */
    private fun getSubmitDSEVisitRating(rObject: JSONObject) {
        try {
            AppHandler.getInstance().getData(
                activity, this,
                1010,
                "SubmitDSEVisitRating", rObject.toString(), true
            )
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * On success with a non-empty "list", a new adapter replaces the old one. With an empty or
     * missing list, the chips stay empty as callSuggestionsApi left them. Status 904 sends the
     * user to login; any other failure changes nothing.
     */
    private fun parseDSEVisitRatingSuggestions(results: Any) {
        ratingJsonObject = JSONObject(results.toString())
        TraceUtils.logE("parseDSEVisitRating  ", "parseDSEVisitRating: $ratingJsonObject")
        if (Utils.isStatusSuccess(ratingJsonObject)) {
            if (ratingJsonObject.has("list")) {
                val rArray = ratingJsonObject.optJSONArray("list")
                if (rArray != null && rArray.length() > 0) {
                    val rCategoryList = ArrayList<JSONObject>()
                    for (i in 0 until rArray.length()) {
                        TraceUtils.logE("categories list ", "categories list ${rArray.getJSONObject(i)}")
                        rCategoryList.add(rArray.getJSONObject(i))
                    }
                    rBinding.rvSuggestion.visibility = View.VISIBLE
                    // Mode 2 makes chip taps come back as case 2 of getChooseTopupNominal, which
                    // stores the suggestion id and text.
                    suggestionsAdapter = ChooseTopupNominalAdapter(activity as Pelnora, rCategoryList, 2)
                    rBinding.rvSuggestion.adapter = suggestionsAdapter
                    suggestionsAdapter?.setChooseTopupNominalActionCallback(this)
                    suggestionsAdapter?.notifyDataSetChanged()
                }
            }
        } else if ("904".equals(ratingJsonObject.optString("status_code"), true)) {
            (activity as Pelnora).launchLoginActivity(ratingJsonObject.optString("status_desc"))
        }
    }


    /**
     * Each section of "data" is handled on its own: ratinginfo, categories, qsns and activity. A
     * missing key skips that section and leaves its views as the layout defines them.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun parseDSEVisitRating(results: Any?) {
        ratingJsonObject = JSONObject(results.toString())
        TraceUtils.logE("parseDSEVisitRating  ", "parseDSEVisitRating: $ratingJsonObject")
        if (Utils.isStatusSuccess(ratingJsonObject)) {
            if (ratingJsonObject.has("data") && ratingJsonObject.optJSONObject("data") != null) {
                val rJsonObject = ratingJsonObject.optJSONObject("data")
                // Utils.getJSONString is also given possibly null objects here and for "qsn".
                // These two text fields are set before the null checks below.
                rBinding.tvTitle.text = Utils.getJSONString(rJsonObject, "title")

                if (rJsonObject != null && rJsonObject.has("ratinginfo")) {
                    val ratingInfoJsonObject = rJsonObject.optJSONObject("ratinginfo")
                    rBinding.tvSubTitle.text = Utils.getJSONString(ratingInfoJsonObject, "qsn")
                    if (ratingInfoJsonObject != null && ratingInfoJsonObject.has("ratings")) {
                        val rArray = ratingInfoJsonObject.optJSONArray("ratings")
                        if (rArray != null && rArray.length() > 0) {
                            val rRatingList = ArrayList<JSONObject>()
                            for (i in 0 until rArray.length()) {
                                rRatingList.add(rArray.getJSONObject(i))
                            }
                            rBinding.rvRating.visibility = View.VISIBLE
                            // Taps on this grid come back through onRatingCallBack, registered on
                            // the next lines.
                            val mIpAdapter = DSFSatisfactionRatingAdapter(
                                (activity as Pelnora),
                                rRatingList,
                                1
                            )
                            rBinding.rvRating.adapter = mIpAdapter
                            mIpAdapter.setOnCallBackListener(this)
                            mIpAdapter.notifyDataSetChanged()
                        }
                    }
                }

                if (rJsonObject != null && rJsonObject.has("categories")) {
                    val rCategoriesArray = rJsonObject.optJSONArray("categories")
                    if (rCategoriesArray != null && rCategoriesArray.length() > 0) {
                        val rCategoryList = ArrayList<JSONObject>()
                        for (i in 0 until rCategoriesArray.length()) {
                            TraceUtils.logE("categories list ", "categories list ${rCategoriesArray.getJSONObject(i)}")
                            rCategoryList.add(rCategoriesArray.getJSONObject(i))
                        }
                        rBinding.rvCategory.visibility = View.VISIBLE
                        // Mode 0 makes chip taps come back as case 0 of getChooseTopupNominal,
                        // which stores the category and refreshes the suggestions.
                        val mIpAdapter =
                            ChooseTopupNominalAdapter(activity as Pelnora, rCategoryList, 0)
                        rBinding.rvCategory.adapter = mIpAdapter
                        mIpAdapter.setChooseTopupNominalActionCallback(this)
                        mIpAdapter.notifyDataSetChanged()
                    }
                }

                // Only the first entry of "qsns" is shown in tvQuestion. Its anstype picks the
                // answer widget: 1 shows the comment field, and 2 shows the Yes/No boxes. Any
                // other value keeps the visibilities from the layout.
                if (rJsonObject != null && rJsonObject.has("qsns")) {
                    val rQuestionArray = rJsonObject.optJSONArray("qsns")
                    if (rQuestionArray != null && rQuestionArray.length() > 0) {
                        rBinding.tvQuestion.visibility = View.VISIBLE
                        rBinding.tvQuestion.text =
                            Utils.getJSONString(rQuestionArray.getJSONObject(0), "question")
                        // The question's whole JSON is kept in the tag so onClick can read its
                        // anstype and selectiontype back at submit time.
                        rBinding.tvQuestion.tag = rQuestionArray.getJSONObject(0).toString()

                        if (Utils.getIntFromJSON(
                                rQuestionArray.getJSONObject(0),
                                "anstype",
                                0
                            ) == 1
                        ) {
                            rBinding.etComment.visibility = View.VISIBLE
                            rBinding.linearLayoutCheckBox.visibility = View.GONE
                        } else if (Utils.getIntFromJSON(
                                rQuestionArray.getJSONObject(0),
                                "anstype",
                                0
                            ) == 2
                        ) {
                            rBinding.etComment.visibility = View.GONE
                            rBinding.linearLayoutCheckBox.visibility = View.VISIBLE
                        }

                        // Builds views for the rest of the questions; index 0 is already shown
                        // above.
                        parseQuestions(rJsonObject)
                    }
                }

                // Each activity row shows a "key" label and a value. An empty array hides the
                // whole detail block, while a missing key leaves it as the layout has it.
                if (rJsonObject != null && rJsonObject.has("activity")) {
                    val rActivityArray = rJsonObject.optJSONArray("activity")
                    if (rActivityArray != null && rActivityArray.length() > 0) {
                        val rActivityList = ArrayList<JSONObject>()
                        for (i in 0 until rActivityArray.length()) {
                            TraceUtils.logE("activity list ", "activity list ${rActivityArray.getJSONObject(i)}")
                            rActivityList.add(rActivityArray.getJSONObject(i))
                        }
                        rBinding.rvActivity.visibility = View.VISIBLE

                        val mainRecyclerViewAdapter =
                            MainRecyclerViewAdapter(rActivityList)
                        with(rBinding.rvActivity) {
                            layoutManager = LinearLayoutManager(requireActivity())
                            adapter = mainRecyclerViewAdapter
                        }
                        mainRecyclerViewAdapter.notifyDataSetChanged()
                    } else {
                        rBinding.llDetailVisit.visibility = View.GONE
                        rBinding.rvActivity.visibility = View.GONE
                    }
                }
            } else {
                (activity as Pelnora).showToast(ratingJsonObject.optString("status_desc"))
                // Closes the dialog after the toast when the status is success but "data" is
                // missing or not an object.
                closeDialog()
            }
        } else if ("904".equals(
                ratingJsonObject.optString("status_code"),
                true
            )
        ) {
            (activity as Pelnora).launchLoginActivity(ratingJsonObject.optString("status_desc"))
        }
    }

    /**
     * Registers this dialog as DynamicCustomViews' survey callback, which only reaches the empty
     * setBtnEnabled. For each question after the first, a label is added, then input views chosen
     * by anstype and selectiontype. Any exception stops building the remaining questions and is
     * only logged.
     */
    private fun parseQuestions(aJSONObject: JSONObject) {
        try {
            DynamicCustomViews.setSurveyMandatoryCallback(this)
            val questionArray = aJSONObject.getJSONArray("qsns")
            TraceUtils.logE("parseQuestions  ", "parseQuestions list : $questionArray")
            if (questionArray.length() > 0) {
                // Clears views from an earlier parse so questions are not added twice.
                rBinding.llInnerView.removeAllViews()
                // The first question is shown in tvQuestion, the rest are built dynamically
                for (k in 1..< questionArray.length()) {
                    val jsonObject = questionArray.getJSONObject(k)
                    TraceUtils.logE(
                        "parseQuestions  ",
                        "parseQuestions i $k jsonObject : $jsonObject"
                    )

                    rBinding.llInnerView.addView(
                        DynamicCustomViews.setQuestion(
                            (activity as Pelnora), Utils.getJSONString(
                                jsonObject, "question"
                            ), "0", -1, 1
                        )
                    )

                    // optString turns a numeric anstype 1 into "1" as well, so both number and
                    // string forms match. This is why this check compares strings while
                    // parseDSEVisitRating reads anstype as an int.
                    if ("1".equals(
                            jsonObject.optString("anstype"),
                            true
                        )
                    ) {
                        // A question without "options" gets only its label and no input view.
                        if (jsonObject.has("options")) {
                            val optionsArray = jsonObject.getJSONArray("options")
                            if (optionsArray.length() > 0) {
                                for (d in 0..<optionsArray.length()) {
                                    val optionsObject = optionsArray.getJSONObject(d)
                                    TraceUtils.logE(
                                        "parseQuestions  ",
                                        "parseQuestions i $d jsonObject : $optionsObject"
                                    )
                                    // Adds one edit text per option, linked to the question id and
                                    // the option id.
                                    rBinding.llInnerView.addView(
                                        DynamicCustomViews.displayEditText(
                                            (activity as Pelnora),
                                            Utils.getJSONString(
                                                jsonObject,
                                                "questionid"
                                            ),
                                            Utils.getJSONString(optionsObject, "id"),
                                            "",
                                            "0",
                                            "", 0, "", "", 1
                                        )
                                    )
                                }
                            } else {
                                // With an empty options array, a single edit text is added with
                                // option id "0".
                                rBinding.llInnerView.addView(
                                    DynamicCustomViews.displayEditText(
                                        (activity as Pelnora),
                                        Utils.getJSONString(
                                            jsonObject,
                                            "questionid"
                                        ),
                                        "0",
                                        "",
                                        "0",
                                        "", 0, "", "", 1
                                    )
                                )
                            }
                        }
                    }
                    else if ("2".equals(
                            jsonObject.optString("anstype"), true
                        )
                    ) {
                        val selectionType = jsonObject.optString("selectiontype")
                        if (jsonObject.has("options")) {
                            val optionsArray = jsonObject.getJSONArray("options")
                            if (optionsArray.length() > 0) {
                                // Both containers are created, but only the one matching
                                // selectiontype is added. For a selectiontype other than "1" or
                                // "2", neither is added and the options get no view.
                                val radioGroup = RadioGroup(activity)
                                val linearLayout = LinearLayout(activity)
                                if ("1".equals(
                                        selectionType, true
                                    )
                                ) {
                                    // onClick only reads a LinearLayout's children when its tag is
                                    // not null. This "0" tag, and the one on the checkbox layout,
                                    // marks these containers for collection.
                                    radioGroup.tag = "0"
                                    radioGroup.orientation = LinearLayout.HORIZONTAL
                                    rBinding.llInnerView.addView(radioGroup)
                                } else if ("2".equals(
                                        selectionType, true
                                    )
                                ) {
                                    linearLayout.tag = "0"
                                    linearLayout.orientation = LinearLayout.VERTICAL
                                    rBinding.llInnerView.addView(linearLayout)
                                }
                                for (d in 0..<optionsArray.length()) {
                                    val optionsObject = optionsArray.getJSONObject(d)
                                    TraceUtils.logE(
                                        "parseQuestions  ",
                                        "optionsArray i $d jsonObject : $optionsObject"
                                    )

                                    if ("2".equals(
                                            selectionType,
                                            true
                                        )
                                    ) {
                                        // Gets the vertical layout as its container, so each
                                        // checkbox belongs to this question's block.
                                        DynamicCustomViews.displayCheckBox(
                                            (activity as Pelnora),
                                            Utils.getJSONString(
                                                jsonObject,
                                                "questionid"
                                            ),
                                            Utils.getJSONString(
                                                optionsObject,
                                                "id"
                                            ),
                                            "",
                                            Utils.getJSONString(
                                                optionsObject,
                                                "option"
                                            ),
                                            linearLayout, 0, -1, ""
                                        )

                                    } else if ("1".equals(
                                            selectionType, true
                                        )
                                    ) {
                                        // Gets the horizontal radio group as its container, so the
                                        // radio group keeps only one option of this question
                                        // selected.
                                        DynamicCustomViews.displayRadioButton(
                                            (activity as Pelnora),
                                            Utils.getJSONString(
                                                jsonObject,
                                                "questionid"
                                            ),
                                            Utils.getJSONString(
                                                optionsObject,
                                                "id"
                                            ),
                                            "",
                                            Utils.getJSONString(
                                                optionsObject,
                                                "option"
                                            ),
                                            radioGroup, 0, -1, "", 1
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Failures here leave the questions built so far in llInnerView.
            TraceUtils.logException(e)
        }
    }

    /**
     * On success, the notification uses the success button drawable. On failure, a 904 session
     * expiry sends the user to login and returns, and any other failure uses the failure drawable.
     * Both notifications use request id 121, which onOK and onCancel answer by closing the dialog.
     */
    private fun parseSubmitDSEVisitRating(results: Any) {
        ratingJsonObject = JSONObject(results.toString())
        TraceUtils.logE("parseDSEVisitRating  ", "parseDSEVisitRating: $ratingJsonObject")
        if (Utils.isStatusSuccess(ratingJsonObject)) {
            (activity as Pelnora).requestNotifications(
                Utils.getStatusDesc(ratingJsonObject),
                R.color.colorGreen,
                "",
                -1,
                "",
                (activity as Pelnora).resources.getString(R.string.ok),
                R.color.colorWhite,
                R.drawable.button_success_get_it,
                121,
                this
            )
        } else {
            if (Utils.is904SessionExpire(ratingJsonObject)) {
                (activity as Pelnora).launchLoginActivity(Utils.getStatusDesc(ratingJsonObject))
                return
            }
            (activity as Pelnora).requestNotifications(
                Utils.getStatusDesc(ratingJsonObject),
                R.color.colorGreen,
                "",
                -1,
                "",
                (activity as Pelnora).resources.getString(R.string.ok),
                R.color.colorWhite,
                R.drawable.button_failure_get_it,
                121,
                this
            )
        }
    }

    /**
     * Builds one answer entry for the "questions" array. If put throws JSONException, an empty
     * object is returned and still appended by the caller.
     */
    private fun addToJSONObj(
        questionId: String,
        text: String,
        anstype: String,
        selectiontype: String,
        options: JSONArray
    ): JSONObject {
        return try {
            val rJSONObject = JSONObject()
            rJSONObject.put("questionid", questionId)
            rJSONObject.put("text", text)
            rJSONObject.put("anstype", anstype)
            rJSONObject.put("selectiontype", selectiontype)
            rJSONObject.put("options", options)
            rJSONObject
        } catch (e: JSONException) {
            TraceUtils.logException(e)
            JSONObject()
        }
    }

    @SuppressLint("InflateParams", "NotifyDataSetChanged")
    override fun onClick(v: View) {
        when (v.id) {
            // onViewCreated registers this listener on tvSubmit and lLActivity.
            R.id.tvSubmit -> {
                // Submit is refused until a rating has been picked (rDSFRank set by
                // onRatingCallBack) and, while etComment is shown, it is non-empty. A chosen
                // suggestion fills etComment, so it satisfies the second check. When the first
                // question is answered with the Yes/No boxes (anstype 2), etComment is hidden and
                // not checked.
                if (rDSFRank.isEmpty()){
                    (activity as Pelnora).showokPopUp(getString(R.string.str_warning), getString(R.string.str_select_rating), "")
                }
                else if (rBinding.etComment.visibility == View.VISIBLE && rBinding.etComment.text.toString().isEmpty()){
                    (activity as Pelnora).showokPopUp(getString(R.string.str_warning), getString(R.string.str_enter_suggestion), "")
                }
                else{
                    questionsArray = JSONArray()
                    rootObject.put(
                        "userid",
                        AppPreferences.getInstance(activity).getFromStore("userid")
                    )
                    rootObject.put(
                        "roleid",
                        AppPreferences.getInstance(activity).getFromStore("roleid")
                    )
                    rootObject.put("rating", rDSFRank)
                    // While rCategoryId is null, put removes "category". "suggestion" is sent as
                    // the string "null" when no chip was picked, and "transid" as whatever
                    // onViewCreated read.
                    rootObject.put("category", rCategoryId)
                    rootObject.put("suggestion", suggestionsId)
                    rootObject.put("transid", transId)

                    if (rBinding.tvQuestion.tag != null) {
                        // The tag holds the first question's JSON, set in parseDSEVisitRating. Its
                        // answer is sent as questionid "0": the ticked Yes or No when the Yes/No
                        // boxes are shown (anstype 2), else the text from etComment, which the
                        // comment field and the suggestion chips share.
                        val rObject = JSONObject(rBinding.tvQuestion.tag.toString())
                        // The first question always uses id "0" in the submit, whatever id its
                        // JSON holds.
                        option1.put("questionid", "0")
                        option1.put("text", if (rBinding.linearLayoutCheckBox.visibility == View.VISIBLE) getValCheckBox else rBinding.etComment.text.toString())
                        option1.put("anstype", Utils.getJSONString(rObject, "anstype"))
                        option1.put(
                            "selectiontype",
                            Utils.getJSONString(rObject, "selectiontype")
                        )
                        option1.put("options", JSONArray())
                        // questionsArray, rootObject and option1 are fields, not locals.
                        // questionsArray is emptied at the start of each submit, so answers are
                        // not appended a second time on another tap.
                        questionsArray.put(option1)
                    }

                    // Only direct children of llInnerView are checked. RadioGroup extends
                    // LinearLayout, so a radio group also passes the first test and its children
                    // are scanned for CustomCheckBox. The RadioGroup branch below then reads its
                    // checked button.
                    val childCount = rBinding.llInnerView.childCount
                    for (i in 0..<childCount) {
                        val view = rBinding.llInnerView.getChildAt(i)

                        if (view is LinearLayout) {
                            val ivHorizontalTxtLayout = view
                            val tag = ivHorizontalTxtLayout.tag
                            TraceUtils.logE("CustomCheckBox", "$view ismandatory $tag")
                            if (ivHorizontalTxtLayout.tag != null) {
                                val totalCount = ivHorizontalTxtLayout.childCount
                                var noCheckCount = 0
                                for (ivCount in 0..<ivHorizontalTxtLayout.childCount) {
                                    val child = ivHorizontalTxtLayout.getChildAt(ivCount)
                                    if (child is CustomCheckBox) {
                                        val cb = child
                                        val answer = if (cb.text != null) cb.text.toString() else ""
                                        // The tag is read as questionid#optionid#…. The log reads
                                        // array[2], so a tag with fewer than three #-separated
                                        // parts throws here.
                                        val array = cb.tag.toString().split("#")
                                        // Unchecked boxes are skipped
                                        if (!cb.isChecked) {
                                            noCheckCount++
                                            continue
                                        }
                                        TraceUtils.logE(
                                            "CustomCheckBox",
                                            "CustomCheckBox  array[0] : ${array[0]}\n" +
                                                    "array[1] : ${array[1]} \n " +
                                                    "array[2] : ${array[2]} \n " +
                                                    "answer $answer"
                                        )
                                        // Each ticked box becomes its own entry with anstype "2"
                                        // and selectiontype "2". For example, two ticked boxes on
                                        // one question give two entries with the same questionid,
                                        // each with one option id.
                                        questionsArray.put(
                                            addToJSONObj(
                                                array[0],
                                                answer,
                                                "2",
                                                "2",
                                                JSONArray().put(array[1])
                                            )
                                        )
                                    }
                                }
                            }
                        }

                        if (view is RadioGroup) {
                            val ivTag = view
                            // -1 means no button is checked, so the question sends nothing.
                            val ivSelectedID = ivTag.checkedRadioButtonId
                            if (ivSelectedID != -1) {
                                val rb = ivTag.findViewById<View>(ivSelectedID)
                                // The checked child is assumed to be a CustomRadioButton, as
                                // displayRadioButton's views in parseQuestions are expected to be.
                                val rb1 = rb as CustomRadioButton
                                val answer = if (rb1.text != null) rb1.text.toString() else ""
                                if (answer.isNotEmpty()) {
                                    val array = rb1.tag.toString().split("#")
                                    TraceUtils.logE(
                                        "RadioGroup",
                                        "RadioGroup  \n " +
                                                "array[0] : ${array[0]}\n" +
                                                "array[1] : ${array[1]} \n" +
                                                " array[2] : ${array[2]} \n" +
                                                " answer $answer"
                                    )
                                    // A radio answer is sent with anstype "2" and selectiontype
                                    // "1", with the selected option id as its single option.
                                    questionsArray.put(
                                        addToJSONObj(
                                            array[0],
                                            answer,
                                            "2",
                                            "1",
                                            JSONArray().put(array[1])
                                        )
                                    )
                                }
                            }
                        } else if (view is CustomEditText) {
                            val edit = view
                            var answer = edit.text.toString()
                            if (answer.isEmpty()){
                                answer = ""
                            }
                            // Unlike the splits above, this one drops trailing empty parts:
                            // "5#12#" becomes two parts. The log reads array[2], so three
                            // non-empty parts are needed.
                            val array = edit.tag.toString().split("#".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            // Empty fields are skipped. Filled ones are sent with anstype "1" and
                            // selectiontype "1".
                            if (answer.isNotEmpty()) {
                                TraceUtils.logE(
                                    "CustomEditText",
                                    "CustomEditText  \n array[0] : ${array[0]}" +
                                            "\narray[1] : ${array[1]}" +
                                            " \n array[2] : ${array[2]}" +
                                            " \n answer $answer"
                                )
                                questionsArray.put(
                                    addToJSONObj(
                                        array[0],
                                        answer,
                                        "1",
                                        "1",
                                        JSONArray().put(array[1])
                                    )
                                )
                            }
                        }
                    }
                    // Replaces the previous "questions" with this submit's array before sending it
                    // as request 1010.
                    rootObject.put("questions", questionsArray)
                    TraceUtils.logE("rootObject", "rootObject $rootObject")
                    getSubmitDSEVisitRating(rootObject)
                }
            }
            // Toggles the activity details. A visible block is collapsed and the arrow turned 180
            // degrees; a hidden block is expanded and the arrow turned back to 0.
            R.id.lLActivity -> if (rBinding.linearLayoutActivity.visibility == View.VISIBLE) {
                rBinding.imageViewActivity.rotation = 180f
                (activity as Pelnora).collapseLayout(rBinding.linearLayoutActivity)
            } else {
                rBinding.imageViewActivity.rotation = 0f
                (activity as Pelnora).expand(rBinding.linearLayoutActivity)
            }
        }
    }

    /**
     * This overload is not used; responses arrive through the three-argument onFinish.
     */
    override fun onFinish(results: Any?, requestType: Int) {

    }

    /**
     * Null results are dropped and isCachedData is not read. Ids other than the three below are
     * ignored.
     */
    override fun onFinish(results: Any?, requestId: Int, isCachedData: Boolean) {
        // 1008: rating screen data, 1009: suggestions, 1010: submit result
        when (requestId) {
            1008 -> if (null != results) {
                parseDSEVisitRating(results)
            }

            1009 -> if (null != results) {
                parseDSEVisitRatingSuggestions(results)
            }

            1010 -> if (null != results) {
                parseSubmitDSEVisitRating(results)
            }
        }
    }

    /**
     * Receives the survey callback registered in parseQuestions; the call has no effect.
     */
    override fun setBtnEnabled(isValid: Boolean) {

    }


    /**
     * Adds the fragment with commitAllowingStateLoss instead of the default show, so showing it
     * after the host saved its state does not throw. Any exception is logged instead.
     */
    override fun show(fManager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = fManager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * dismissAllowingStateLoss keeps a close after state save from throwing. Any failure is only
     * logged.
     */
    fun closeDialog() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }


    /**
     * Removes the title, fades the window in and out, makes the background transparent, and blocks
     * outside-touch and cancel. The key listener returns true for back, so back does nothing. Only
     * Cancel, or the result notification, closes the dialog. Nothing is applied if the dialog is
     * null.
     */
    fun dialogSettings() {
        try {
            if (null != dialog) {
                dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
                dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation_fade
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog?.setCanceledOnTouchOutside(false)
                dialog?.setCancelable(false)
                dialog?.setOnKeyListener { _: DialogInterface?, keyCode: Int, _: KeyEvent? ->
                    keyCode == KeyEvent.KEYCODE_BACK
                }
            }
        } catch (e: Exception) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Returns defaultValue when the key is missing. This and the next helper do not clash with
     * Fragment.getString(Int), which onClick uses for string resources.
     */
    fun getString(key: String?, defaultValue: String, rBundle: Bundle): String {
        return rBundle.getString(key) ?: defaultValue
    }

    /**
     * Returns "" for a missing key or a null bundle, so callers never get null.
     */
    fun getString(key: String?, bundle: Bundle?): String {
        return bundle?.getString(key) ?: ""
    }

    /**
     * A null bundle gives defaultValue, as does a missing key through Bundle.getInt.
     */
    fun getInt(key: String?, bundle: Bundle?, defaultValue: Int): Int {
        return bundle?.getInt(key, defaultValue) ?: defaultValue
    }

    /**
     * Same null-bundle rule as getInt, for booleans.
     */
    fun getBoolean(key: String?, bundle: Bundle?, defaultValue: Boolean): Boolean {
        return bundle?.getBoolean(key, defaultValue) ?: defaultValue
    }

    /**
     * Only the result notification's id 121 closes the dialog; other ids are ignored.
     */
    override fun onOK(aRequestId: Int, rObject: Any?) {
        if (aRequestId == 121) {
            closeDialog()
        }
    }

    /**
     * This is the dialog's own IDialogCallbacks answer to its notification. It is separate from
     * mCallbacks.onCancel, which the Cancel button calls with id 12.
     */
    override fun onCancel(aRequestId: Int, rObject: Any?) {
        if (aRequestId == 121) {
            closeDialog()
        }
    }

    companion object {
        /**
         * The bundle is expected to carry "transid" and "rJSONObject", which onViewCreated reads.
         */
        fun newInstance(bundle: Bundle?): DSFSatisfactionRatingDialog {
            val rDSFSatisfactionRatingDialog = DSFSatisfactionRatingDialog()
            rDSFSatisfactionRatingDialog.arguments = bundle
            return rDSFSatisfactionRatingDialog
        }

    }

    /**
     * Lists the "activity" rows from parseDSEVisitRating, one label and value per JSON object. The
     * list is used as given and never changed here.
     */
    class MainRecyclerViewAdapter(private val mainItems: ArrayList<JSONObject>) :
        RecyclerView.Adapter<MainRecyclerViewAdapter.MainViewHolder>() {

        override fun getItemCount(): Int {
            return mainItems.size
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: MainViewHolder, position: Int) {
            // The log prints "value", but the row shows "valuecry" as its value text.
            val mainItem: JSONObject = mainItems[position]
            TraceUtils.logE("MainRecyclerViewAdapter", "MainRecyclerViewAdapter ${mainItem.optString("key")} :  ${mainItem.optString("value")}")
            holder.tvTxt.text = Utils.getJSONString(mainItem, "key")
            holder.tvVal.text = Utils.getJSONString(mainItem, "valuecry")
        }

        /**
         * Inflates the row without attaching it, since RecyclerView adds it to the parent itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.list_row_dsf_activity_view, parent, false)
            return MainViewHolder(view)
        }

        /**
         * Looks up the two TextViews once per holder so binding does not search the row again.
         */
        class MainViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val tvTxt: TextView = itemView.findViewById(R.id.tvTxt)
            val tvVal: TextView = itemView.findViewById(R.id.tvVal)
        }
    }


}

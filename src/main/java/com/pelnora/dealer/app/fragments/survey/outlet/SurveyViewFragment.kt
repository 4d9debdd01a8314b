/*
 * Shows the answers already submitted for an outlet survey, rebuilt as views from a server
 * response. newInstance stores a SurveyHistoryListModel. onCreateView then sets the header and the
 * Back button and, when that model is present, sends request 1008 through AppHandler. The reply
 * comes back in onFinish, which passes it to parseQuestionAns. That method maps the JSON with Gson
 * and adds a header plus answer views per question to llInnerView using DynamicCustomViews. Status
 * "0" renders the questions, "904" sends the user to login, and any other code shows the server's
 * message.
 */
package com.pelnora.dealer.app.fragments.survey.outlet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.ImageAdapter
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.customview.DynamicCustomViews
import com.pelnora.dealer.app.databinding.FragmentSurveyFormBinding
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryDetailModel
import com.pelnora.dealer.app.model.survey.SurveyHistoryListModel
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import org.json.JSONException
import org.json.JSONObject

/**
 * The click listener serves only the Back button. The mandatory-callback interface is registered
 * with DynamicCustomViews while answers are parsed, but its single method does nothing here.
 */
class SurveyViewFragment : Parent(), View.OnClickListener,
    DynamicCustomViews.Companion.SurveyMandatoryCallback {
    /**
     * Stays null unless newInstance received a non-null model. In that case onCreateView sends no
     * request and the survey name is left blank, since setting a TextView's text to null shows
     * empty text.
     */
    private var surveyHistoryListModel: SurveyHistoryListModel? = null
    private lateinit var rBinding: FragmentSurveyFormBinding
    /**
     * Called only from newInstance, before the fragment is attached, so the model is ready when
     * onCreateView runs.
     */
    private fun setParentFragment(surveyHistoryListModel: SurveyHistoryListModel) {
        this.surveyHistoryListModel = surveyHistoryListModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        rBinding=FragmentSurveyFormBinding.inflate(inflater,container,false)
        // Pushes the survey title to the host activity. onHiddenChanged repeats the same call so
        // the header is restored when this fragment is shown again.
        mActivity.onFragmentInteraction(
            2,
            getString(R.string.outlet_survey),
            null,
            false,
            true
        )

        // The submit view doubles as a Back button on this screen: it is enabled and relabelled
        // below, and onClick turns a tap into a back key press.
        rBinding.tvSubmit.setOnClickListener(this)
        rBinding.tvSurveyName.text = surveyHistoryListModel?.surveyHistory_name

        rBinding.tvSubmit.isEnabled = true

        rBinding.tvSubmit.text = getString(R.string.back)

        TraceUtils.logE(
            "",
            "SurveyViewFragment onCreateView " + surveyHistoryListModel?.surveyHistory_id
        )
        // The request depends on both the id and the code of the history entry. Without a model
        // the answer area stays empty.
        if (surveyHistoryListModel != null) getSubmitedSurveyDet(
            surveyHistoryListModel!!.surveyHistory_id,
            surveyHistoryListModel!!.surveyHistory_code
        )

        imageData = ArrayList()

        return rBinding.root
    }
    /**
     * Replaced with a fresh list for each image question in parseQuestionAns, so each ImageAdapter
     * keeps its own list of image values.
     */
    private var imageList: ArrayList<String>? = null
    private var imageData: ArrayList<String>? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Only tv_submit is handled. It hands KEYCODE_BACK, with a null event, to the activity's
     * onKeyDown, so leaving the screen follows whatever the activity does for the back key.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_submit ->
                mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        }
    }


    /**
     * Requests the submitted answers of a survey from the server
     * @param surveyId
     * @param surveyCode
     */
    private fun getSubmitedSurveyDet(surveyId: String, surveyCode: String) {
        // The body carries the stored userid and roleid, the survey id as templateid, the survey
        // code and the fixed version "v1". Request code 1008 ties the reply to the branch in
        // onFinish.
        try {
            val reqJson = JSONObject()
            reqJson.put("userid", AppPreferences.getInstance(mActivity).getFromStore("userid"))
            reqJson.put("roleid", AppPreferences.getInstance(mActivity).getFromStore("roleid"))
            reqJson.put("templateid", surveyId)
            reqJson.put("code", surveyCode)
            reqJson.put("version", "v1")
            AppHandler.getInstance().getData(
                mActivity,
                this,
                1008,
                "getSubmittedSurveyDet",
                reqJson.toString(),
                true
            )
        } catch (e: Exception) {
            // Failures while building or sending the request are only logged, and the answer area
            // stays empty.
            TraceUtils.logException(e)
        }
    }

    private fun parseQuestionAns(results: Any?) {
        try {
            // Registered before any view is built, so the helpers creating answer views can report
            // back to this fragment.
            DynamicCustomViews.setSurveyMandatoryCallback(this)

            // The raw result is turned into a string and mapped onto
            // PendingSurveyHistoryDetailModel. All following branches read this one object.
            val parentData = Gson().fromJson(
                results.toString(),
                PendingSurveyHistoryDetailModel::class.java
            )

            // Status "0" means the data can be drawn. "904" and every other code take the branches
            // further down.
            if ("0".equals(parentData.pendingSurvey_status_code, ignoreCase = true)) {
                // A null or empty question list counts as no data: the Back button is hidden and
                // the status description is shown instead.
                if (parentData.pendingSurvey_list != null && parentData.pendingSurvey_list.size > 0) {

                    rBinding.tvSubmit.visibility = View.VISIBLE

                    // Clears earlier content so a second reply does not add the questions twice.
                    rBinding.llInnerView.removeAllViews()
                    for (i in 0 until parentData.pendingSurvey_list.size) {
                        // A blank mandatory flag counts as mandatory. For example, "" becomes "1",
                        // while "0" stays "0".
                        val isMandatory: String =
                            if (parentData.pendingSurvey_list[i].surveyMandatory.length > 0)
                                parentData.pendingSurvey_list[i].surveyMandatory
                            else
                                "1"
                        // Each question gets its header first, numbered by its index i, and its
                        // answer views follow it in llInnerView.
                        rBinding.llInnerView.addView(
                            DynamicCustomViews.setQuestion(
                                mActivity,
                                parentData.pendingSurvey_list[i].surveyQuestion, isMandatory, i, 0
                            )
                        )

                        //Type = 1  //EDITTEXT
                        if ("1".equals(parentData.pendingSurvey_list[i].surveyAnstype, ignoreCase = true)) {
                            // surveyAnstype picks the view kind: "1" gives text fields, "3" gives
                            // images and "2" gives choice options. Any other type shows only the
                            // question header.
                            val ansList =
                                parentData.pendingSurvey_list[i].surveyOptions

                            // One text field per option, prefilled with the option's selectedVal,
                            // which is the answer already submitted.
                            if (!ansList.isEmpty()) {
                                for (j in ansList.indices) {
                                    rBinding.llInnerView.addView(
                                        DynamicCustomViews.displayEditText(
                                            mActivity,
                                            parentData.pendingSurvey_list[i].surveyQuestionid,
                                            ansList[j].id,
                                            ansList[j].optionType,
                                            isMandatory,
                                            "",
                                            1,
                                            ansList[j].selectedVal,
                                            "",
                                            0
                                        )
                                    )

                                }
                            }

                        } //Type = 3  // Images
                        else if ("3".equals(parentData.pendingSurvey_list[i].surveyAnstype, true)) {
                            val ansList =
                                parentData.pendingSurvey_list[i].surveyOptions
                            if (!ansList.isEmpty()) {
                                // A horizontal row is added to the page first, and the image list
                                // is then placed inside it.
                                val hImageView = LinearLayout(mActivity)
                                hImageView.orientation = LinearLayout.HORIZONTAL
                                rBinding.llInnerView.addView(hImageView)
                                // Every option's selectedVal is taken as one image entry. For
                                // example, three options give three images in a single horizontal,
                                // scrolling list.
                                imageList = ArrayList()
                                for (k in ansList.indices) {
                                    imageList!!.add(ansList[k].selectedVal)
                                    TraceUtils.logE(
                                        "Survey img Display",
                                        "=====######=====123img******======-----:imageList = $imageList"
                                    )
                                }

                                // The RecyclerView scrolls horizontally inside hImageView. The
                                // images themselves are drawn by ImageAdapter.
                                val imageRecyclerView = RecyclerView(mActivity)
                                val imageAdapter =
                                    ImageAdapter(mActivity, imageList!!, ArrayList(), false)
                                imageRecyclerView.adapter = imageAdapter
                                val layoutManager =
                                    LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
                                imageRecyclerView.layoutManager = layoutManager
                                hImageView.addView(imageRecyclerView)
                            }
                        } else if ("2".equals(
                                parentData.pendingSurvey_list[i].surveyAnstype,
                                ignoreCase = true
                            )
                        ) {
                            // Selection type "2" with option input "1" shows each option as a
                            // labelled text field with the question's unit type.
                            if ("2".equals(
                                    parentData.pendingSurvey_list[i].surveySelectiontype,
                                    ignoreCase = true
                                ) &&
                                "1".equals(
                                    parentData.pendingSurvey_list[i].surveyEnableoptioninput,
                                    ignoreCase = true
                                )
                            ) {

                                val ansList =
                                    parentData.pendingSurvey_list[i].surveyOptions

                                if (!ansList.isEmpty()) {
                                    val layoutcheck =
                                        LinearLayout(mActivity)
                                    // The container's tag carries the mandatory flag, read from
                                    // this view rather than from each field.
                                    layoutcheck.tag = isMandatory
                                    layoutcheck.orientation = LinearLayout.VERTICAL
                                    rBinding.llInnerView.addView(layoutcheck)

                                    for (l in ansList.indices) {
                                        // The helper receives layoutcheck as its parent, and its
                                        // return value is not added here.
                                        DynamicCustomViews.displayEditTextWithQuestion(
                                            mActivity,
                                            parentData.pendingSurvey_list[i].surveyQuestionid,
                                            ansList[l].id,
                                            Utils.getEmptyOrText(ansList[l].option),
                                            ansList[l].optionType,
                                            Utils.getEmptyOrText(parentData.pendingSurvey_list[i].surveyUnittype),

                                            layoutcheck,
                                            1,
                                            ansList[l].selectedVal,
                                            ""

                                        )

                                    }

                                }
                            } else {
                                // All other choice questions: ansType "1" uses radio buttons and
                                // "2" uses check boxes.
                                val ansList =
                                    parentData.pendingSurvey_list[i].surveyOptions
                                val ansType =
                                    parentData.pendingSurvey_list[i].surveySelectiontype
                                if (!ansList.isEmpty()) {
                                    // Both containers are created, but each is added to the page
                                    // only for its own ansType, and only when
                                    // surveyEnableoptioninput is "0".
                                    val groupRadioBtn =
                                        RadioGroup(
                                            mActivity
                                        )
                                    val layoutcheck =
                                        LinearLayout(mActivity)

                                    if ("1".equals(
                                            ansType,
                                            ignoreCase = true
                                        ) && "0".equals(
                                            parentData.pendingSurvey_list[i].surveyEnableoptioninput,
                                            ignoreCase = true
                                        )
                                    ) {
                                        groupRadioBtn.tag = isMandatory
                                        groupRadioBtn.orientation = LinearLayout.VERTICAL
                                        rBinding.llInnerView.addView(groupRadioBtn)
                                    } else if ("2".equals(
                                            ansType,
                                            ignoreCase = true
                                        ) && "0".equals(
                                            parentData.pendingSurvey_list[i].surveyEnableoptioninput,
                                            ignoreCase = true
                                        )
                                    ) {
                                        layoutcheck.tag = isMandatory
                                        layoutcheck.orientation = LinearLayout.VERTICAL
                                        rBinding.llInnerView.addView(layoutcheck)
                                    }

                                    for (m in ansList.indices) {
                                        // Check boxes go into layoutcheck, and isSelected restores
                                        // which options were ticked.
                                        if ("2".equals(ansType, ignoreCase = true)) {
                                            DynamicCustomViews.displayCheckBox(
                                                mActivity,
                                                parentData.pendingSurvey_list[i].surveyQuestionid,
                                                ansList[m].id,
                                                ansList[m].optionType,
                                                ansList[m].option,
                                                layoutcheck,
                                                1, ansList[m].isSelected, ""
                                            )

                                            // An option with optionType "1" also gets a text field
                                            // right below its check box in the same container,
                                            // prefilled with the submitted text and the unit type.
                                            if ("1".equals(
                                                    ansList[m].optionType,
                                                    ignoreCase = true
                                                )
                                            )
                                                layoutcheck.addView(
                                                    DynamicCustomViews.displayEditText(
                                                        mActivity,
                                                        parentData.pendingSurvey_list[i].surveyQuestionid,
                                                        ansList[m].id,
                                                        ansList[m].optionType,
                                                        isMandatory,
                                                        Utils.getEmptyOrText(parentData.pendingSurvey_list[i].surveyUnittype),
                                                        1,
                                                        ansList[m].selectedVal,
                                                        "",
                                                        0
                                                    )
                                                )
                                        } else if ("1".equals(ansType, ignoreCase = true)) {
                                            // Radio buttons go into groupRadioBtn, and isSelected
                                            // restores the chosen one.
                                            DynamicCustomViews.displayRadioButton(
                                                mActivity,
                                                parentData.pendingSurvey_list[i].surveyQuestionid,
                                                ansList[m].id,
                                                ansList[m].optionType,
                                                ansList[m].option,
                                                groupRadioBtn,
                                                1,
                                                ansList[m].isSelected, "", 0
                                            )

                                            if ("1".equals(
                                                    ansList[m].optionType,
                                                    ignoreCase = true
                                                )
                                            )
                                                // Here the text field is added inside the RadioGroup
                                                // itself, among the radio buttons, so it appears
                                                // just after its option.
                                                groupRadioBtn.addView(
                                                    DynamicCustomViews.displayEditText(
                                                        mActivity,
                                                        parentData.pendingSurvey_list[i].surveyQuestionid,
                                                        ansList[m].id,
                                                        ansList[m].optionType,
                                                        isMandatory,
                                                        Utils.getEmptyOrText(parentData.pendingSurvey_list[i].surveyUnittype),
                                                        1,
                                                        ansList[m].selectedVal,
                                                        "", 0
                                                    )
                                                )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With no questions, the Back button is hidden too and the user must leave
                    // some other way.
                    rBinding.tvSubmit.visibility = View.GONE

                    DynamicCustomViews.showErrorMessage(
                        mActivity,
                        parentData.pendingSurvey_status_desc,
                        rBinding.llInnerView
                    )
                }
            } else if ("904".equals(parentData.pendingSurvey_status_code, ignoreCase = true)) {
                // Status "904" hands the server's description to the activity's login flow, and
                // nothing is drawn.
                mActivity.launchLoginActivity(parentData.pendingSurvey_status_desc)
            } else {
                // Any other status clears the page and shows the server's description as an error.
                rBinding.llInnerView.removeAllViews()
                rBinding.tvSubmit.visibility = View.GONE

                DynamicCustomViews.showErrorMessage(
                    mActivity,
                    parentData.pendingSurvey_status_desc,
                    rBinding.llInnerView
                )
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    /**
     * Mandatory-state callbacks are ignored, since this screen submits nothing.
     */
    override fun setBtnEnabled(status: Boolean) {
    }

    /**
     * Only request 1008 is handled here. Every result also goes to Parent through super first.
     */
    override fun onFinish(results: Any?, requestTypes: Int) {
        super.onFinish(results, requestTypes)
        when (requestTypes) {
            1008 ->
                parseQuestionAns(results)
        }
    }

    /**
     * Errors are left entirely to Parent, so a failed request leaves the answer area empty.
     */
    override fun onError(message: String?, requestTypes: Int, errorCode: Int) {
        super.onError(message, requestTypes, errorCode)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only becoming visible matters: the shared header is set back to this screen's title.
        if (!hidden) {
            mActivity.onFragmentInteraction(
                2,
                getString(R.string.outlet_survey),
                null,
                false,
                true
            )
        }
    }

    companion object {
        @SuppressLint("SuspiciousIndentation")
        fun newInstance(surveyHistoryListModel: SurveyHistoryListModel?): SurveyViewFragment? {
            val frg = SurveyViewFragment()
            if (surveyHistoryListModel != null) frg.setParentFragment(surveyHistoryListModel)
            return frg
        }
    }


}

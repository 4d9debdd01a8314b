/*
 * Shows a survey template as a form built at runtime, keeps unsent answers in a local survey
 * database and submits the answers to the server. On open, onCreateView checks the database for
 * the template's questions. If none are stored, getSurveyDetail asks the server and parseQuestions
 * builds a blank form and stores the questions; otherwise parseQuestionAns rebuilds the form with
 * the saved answers. getSurveyInfo walks the built views to gather answers, saving a draft on
 * pause or back and submitting when the submit button is tapped. Photo slots share the imageData
 * list and a stored "imgSetCount" flag list with the photo picker and the upload callback.
 */
package com.pelnora.dealer.app.fragments.survey.outlet

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.adapters.ImageAdapter
import com.pelnora.dealer.app.callbacks.IDialogCallbacks
import com.pelnora.dealer.app.common.AppHandler
import com.pelnora.dealer.app.common.AppPreferences
import com.pelnora.dealer.app.common.ImageCompression
import com.pelnora.dealer.app.common.Item
import com.pelnora.dealer.app.controls.CustomCheckBox
import com.pelnora.dealer.app.controls.CustomEditText
import com.pelnora.dealer.app.customview.CustomRadioButton
import com.pelnora.dealer.app.customview.DynamicCustomViews
import com.pelnora.dealer.app.databinding.FragmentSurveyFormBinding
import com.pelnora.dealer.app.dialogfragments.PhotoOptionBottomSheetSIM
import com.pelnora.dealer.app.dialogfragments.SelectAllNotificationDialog
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryDetailListModel
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryDetailModel
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryOptionsModel
import com.pelnora.dealer.app.provider.Option
import com.pelnora.dealer.app.provider.Question
import com.pelnora.dealer.app.provider.SurveyDatabase
import com.pelnora.dealer.app.fragments.Parent
import com.pelnora.dealer.app.tasks.FileUploader
import com.pelnora.dealer.app.utils.ImageUtils
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils
import filepicker.callback.FilePickerCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements the callbacks the form needs: the submit and photo-sheet buttons
 * (View.OnClickListener), the image adapter's callback, picked files (FilePickerCallback), the
 * dynamic views' mandatory callback and the notice dialog (IDialogCallbacks). All state lives in
 * plain fields set by setArg and by the form builders. setArg must run before onCreateView,
 * because every database query and request is keyed on templateId.
 */
class SurveyFormFragment : Parent(), View.OnClickListener, ImageAdapter.SurveyActionCallback, FilePickerCallback, DynamicCustomViews.Companion.SurveyMandatoryCallback, IDialogCallbacks {
    private lateinit var rBinding: FragmentSurveyFormBinding
    /**
     * The view handed over with a photo slot tap. It is passed through the camera or gallery
     * launch and comes back to onResult, where an ImageView target shows the chosen picture and is
     * used to find the slot to update after upload.
     */
    private var returnObject: Any? = null
    /**
     * The photo source sheet now shown; onClick dismisses it and sets it back to null before
     * launching the camera or gallery.
     */
    private var dialog: PhotoOptionBottomSheetSIM? = null
    /**
     * Slot entries for the adapter of the image option being built; replaced for each option, so
     * each ImageAdapter gets its own list.
     */
    private var imageList: ArrayList<String>  = ArrayList()
    /**
     * Slot entries of every image option on the form, seven '#'-separated fields each: mandatory
     * flag, question id, option id, option type, file path (or the slot index while empty), file
     * id (or the index), and the slot index. Example: a fresh slot 2 of option O of question Q is
     * "1#Q#O#T#2#2#2"; after an upload, fields 4 and 5 hold the returned path and id.
     */
    private var imageData: ArrayList<String>  = ArrayList()
    /**
     * Per-slot flags parsed from the "imgSetCount" preference, "0" for a slot with no photo and
     * "1" after an upload; it is written back to the preference as its list text, like "[0, 1,
     * 0]".
     */
    private var imgSetCount: ArrayList<String>  = ArrayList()
    /**
     * Template context set by setArg; templateId keys every database query and is sent with every
     * answer entry.
     */
    private var surveyName = ""
    private var templateId = ""
    private var templateCode = ""
    /**
     * The slot entry of the photo being picked, kept from launchPhotoOptions until the upload
     * finishes so the result can be matched to its slot in imageData.
     */
    private var imageData1 = ""


    /**
     * Builds one entry of the submitted "list" array. The value is trimmed, so "  12 " is sent as
     * "12". If a put throws, the error is logged and an empty object is returned, and callers add
     * that object to the array like any other.
     */
    private fun addToJSONObj(templateId: String, questionId: String, optionId: String, optionType: String, optionVal: String): JSONObject {
        try {
            return JSONObject().apply {
                put("templateid", templateId)
                put("questionid", questionId)
                put("optionid", optionId)
                put("optiontype", optionType)
                put("optionval", optionVal.trim().toString())
            }
        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
        return JSONObject()
    }

    // Drops trailing empty entries, as a regex split with limit 0 does
    private fun trimTrailingEmpty(list: List<String>): List<String> {
        if (list.isEmpty()) return emptyList()
        // For ["a", "", "b", "", ""] the last non-empty index is 2, so subList(0, 3) gives ["a",
        // "", "b"]; inner empty entries stay. If every entry is empty, indexOfLast returns -1 and
        // the result is empty.
        return list.subList(
            0,
            list.indexOfLast { it.isNotEmpty() } + 1
        )
    }

    //---------------------------------Store the fetched survey in the local database
    private fun addedSurveyToDatabase(surveyHistoryDetailModel: PendingSurveyHistoryDetailModel) {
        // Flattens the fetched model into one question row per question and one option row per
        // option, each tagged with the current templateId; question rows also get templateCode.
        // Both must already be set by setArg.
        val questionList: ArrayList<Question> = ArrayList()
        val optionList: ArrayList<Option> = ArrayList()
        for (list in surveyHistoryDetailModel.pendingSurvey_list) {
            val question = Question(
                templateId = templateId,
                code = templateCode,
                questionId = list.surveyQuestionid,
                question = list.surveyQuestion,
                answerType = list.surveyAnstype,
                selectionType = list.surveySelectiontype,
                enableOptionInput = list.surveyEnableoptioninput,
                unitType = list.surveyUnittype,
                mandatory = list.surveyMandatory
            )
            questionList.add(question)
            // Option rows copy the selection flag and selected value exactly as received, under
            // the question id of the question just built.
            for (option in list.surveyOptions) {
                val optionVal = Option(
                    templateId = templateId,
                    questionId = question.questionId,
                    optionId = option.id,
                    optionText = option.option,
                    isSelected = option.isSelected,
                    selectedValue = option.selectedVal,
                    optionType = option.optionType,
                )
                optionList.add(optionVal)
            }
        }
        // Both inserts run on a background coroutine that this fragment does not keep, so the call
        // returns before the rows are written; inside it, questions are inserted before options.
        CoroutineScope(Dispatchers.IO).launch {
            SurveyDatabase.getInstance(pelnora).surveyDao.insertAllQuestions(questionList)
            SurveyDatabase.getInstance(pelnora).surveyDao.insertAllOptions(optionList)
        }
    }

    //---------------------------------Build the survey from the local database (called from the IO coroutine in onCreateView)
    private fun fetchingSurveyFromDatabase(): PendingSurveyHistoryDetailModel {
        // Rebuilds the model shape the server returns: each stored question becomes a list item,
        // and its stored options, with their saved input answer, are appended to that item's
        // option list. It queries the database directly, so it must run off the main thread, as
        // onCreateView calls it.
        val list: ArrayList<PendingSurveyHistoryDetailListModel> = ArrayList()
        run {
            val questionList = SurveyDatabase.getInstance(pelnora).surveyDao.getQuestionUsingTemplateId(templateId)
            for (question in questionList) {
                val item = PendingSurveyHistoryDetailListModel(question.questionId,
                        question.question, question.answerType, question.selectionType, question.enableOptionInput,
                        question.unitType, ArrayList(),question.mandatory)
                // Options are looked up by question id alone. A null result leaves the question
                // with no options, which parseQuestionAns then renders as the question text only.
                val optionList = SurveyDatabase.getInstance(pelnora).surveyDao.getOptionsForQuestion(question.questionId)
                optionList?.let {
                    optionList.forEach { option ->
                        item.surveyOptions!!.add(PendingSurveyHistoryOptionsModel(option.optionId,
                            option.optionText, option.isSelected!!, option.selectedValue, option.optionType, option.inputAnswer))
                    }
                }
                list.add(item)
            }
        }
        return PendingSurveyHistoryDetailModel("0", "Success", 0, list)
    }

    //---------------------------------Start Api call
    private fun getSurveyDetail(templateId: String, code: String) {
        // Asks the server for the template's questions. The reply returns to onFinish under
        // request id 1008 and is handled by parseQuestions. User and role ids come from the stored
        // preferences; a failure while building or sending is only logged, leaving the form empty.
        try {
            JSONObject().apply {
                put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
                put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
                put("templateid", templateId)
                put("code", code)
                put("version", "v1")
            }.run {
                AppHandler.getInstance().getData(pelnora, this@SurveyFormFragment, 1008, "getSurveyDetail", this.toString(), true);
            }
        } catch (exception: Exception) {
            TraceUtils.logException(exception)
        }
    }

    /******* Collects the answers from the form; a non-zero storeToDB also checks mandatory answers and submits them ***/
   private fun getSurveyInfo(storeToDB: Int) {
       // Walks the direct children of llInnerView in order and reads each answer view by type:
       // tagged LinearLayouts hold checkbox groups, option inputs and photo slot lists;
       // RadioGroups hold single choices with optional inputs; CustomEditTexts hold plain text
       // answers. Each answer goes into the JSON array and, through insertAnswerToDB, to the
       // database with the same storeToDB value. With 0, from onPause and back, nothing is checked
       // or sent; with a non-zero value, from submit, a missing mandatory answer stops the pass,
       // and the array is sent only if every check passed.
       try {
        val json = JSONObject()
        json.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"))
        json.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"))
        json.put("version", "v1")
        val array = JSONArray()
        // canAdd turns false when a mandatory check leaves the walk with break@outer; imgChecked
        // makes sure the photo slots are read at most once per pass.
        var canAdd = true
        var imgChecked = false
        outer@ for (i in 0 until rBinding.llInnerView.childCount) {
            val childView = rBinding.llInnerView.getChildAt(i)
            if (childView is LinearLayout) {
                TraceUtils.logE("CustomCheckBox", "$childView ismandatory ${childView.tag}")
                // Only LinearLayouts given a tag, the mandatory flag set when the form was built,
                // are read; untagged ones are skipped.
                if (childView.tag != null) {
                    val ismandatory = childView.tag.toString()
                    val linearLayoutChildCount = childView.childCount
                    val linearlayout : LinearLayout = childView
                    // Counts the unchecked checkboxes met so far in this group. Example: a
                    // mandatory group of three checkboxes with none checked reaches 3 at the
                    // third, equals the child count, and, on submit, shows the mandatory popup and
                    // returns without sending.
                    var noSelectionCount = 0
                    for (j in 0 until linearLayoutChildCount) {
                        val innerChildLayout = linearlayout.getChildAt(j)
                        if (innerChildLayout is CustomCheckBox) {
                            val answer = innerChildLayout.text.toString()
                            // The checkbox tag is read as question id, option id and option type,
                            // the same order addToJSONObj takes them in.
                            val tagValues = innerChildLayout.tag.toString().split("#")
                            if (!innerChildLayout.isChecked) {
                                noSelectionCount+=1
                                if (linearLayoutChildCount ==noSelectionCount) {
                                    if (storeToDB != 0 && ismandatory.equals("1", true)) {
                                        pelnora.showokPopUp(getString(R.string.error), getString(R.string.mandatory), null)
                                        TraceUtils.logE("CustomCheckBox", "CustomCheckBox failed ismandatory $ismandatory")
                                        return
                                    }
                                }
                                // An unchecked box adds no answer and no database write.
                                continue
                            }
                            TraceUtils.logE("CustomCheckBox", "CustomCheckBox tempid : $templateId\n array[0] : ${tagValues[0]}\narray[1] : ${tagValues[1]} \n array[2] : ${tagValues[2]} \n answer $answer")
                            array.put(addToJSONObj(templateId, tagValues[0], tagValues[1], tagValues[2], answer))
                            DynamicCustomViews.insertAnswerToDB(pelnora, tagValues[0], tagValues[1], answer, storeToDB)
                        }
                        // Nested LinearLayouts hold option text inputs; each EditText tag carries
                        // the mandatory flag as its fourth field.
                        if (innerChildLayout is LinearLayout) {
                            val childCount = innerChildLayout.childCount
                            for (k in 0 until childCount) {
                                val editTextElement = innerChildLayout.getChildAt(k)
                                if (editTextElement is EditText) {
                                    val answer = editTextElement.text?.toString() ?: ""
                                    val tagValues = editTextElement.tag.toString().split("#")
                                    TraceUtils.logE("EditText", "count $k EditText with questio top tempid  : $templateId\n array[0] : ${tagValues[0]}\narray[1] : ${tagValues[1]} \n array[2] : ${tagValues[2]} \n array[3]ismandatory : ${tagValues[3]} \n answer $answer")
                                    // On submit, an empty mandatory input sets canAdd to false and
                                    // leaves the whole walk; the popup is then shown by the check
                                    // after the loop. Empty optional inputs are skipped in both
                                    // modes.
                                    if (storeToDB != 0 && answer.isEmpty() && tagValues[3].equals("1", true)) {
                                        canAdd = false
                                        TraceUtils.logE("EditText", "EditText with question failed ismandatory ${tagValues[3]}")
                                        break@outer
                                    } else if (answer.isNotEmpty()) {
                                        TraceUtils.logE("EditText", "EditText with questio result tempid : $templateId\n array[0] : ${tagValues[0]}\narray[1] : ${tagValues[1]} \n array[2] : ${tagValues[2]} \n answer $answer")
                                        array.put(addToJSONObj(templateId, tagValues[0], tagValues[1], tagValues[2], answer))
                                        DynamicCustomViews.insertAnswerToDB(pelnora, tagValues[0], tagValues[1], answer, storeToDB)

                                    }
                                }
                            }
                        }
                        // Photo slots are read only once per pass, from the imageData field. That
                        // field holds the slots of every image option of the form, so the other
                        // RecyclerViews need no read of their own.
                        if (innerChildLayout is RecyclerView && !imgChecked) {
                            // each option's saved paths and ids, under its (questionId, optionId)
                            val selIDList = LinkedHashMap<Pair<String, String>, java.util.ArrayList<String>>()
                            val imagerIDList = LinkedHashMap<Pair<String, String>, java.util.ArrayList<String>>()
                            for (i in imageData.indices) {
                                val array1 = trimTrailingEmpty(imageData[i].split("#")).toTypedArray()
                                TraceUtils.logE("iMageg View of get info", "" + imageData[i])
                                TraceUtils.logE("RecyclerView", "RecyclerView length ${array1[4].length} ismandatory $ismandatory")
                                // Each slot is checked against its own mandatory flag in field 0:
                                // on submit, a file path shorter than two characters counts as no
                                // photo. Example: an untouched slot 2 still holds "2" in field 4,
                                // length 1, so a mandatory one stops the pass with a toast and
                                // then the final popup.
                                if (storeToDB != 0 && array1[4].length < 2 && array1[0].equals("1", true)) {
                                    pelnora.showToast(getString(R.string.mandatory_photoupload))
                                    TraceUtils.logE("RecyclerView", "RecyclerView failed length ${array1[3].length} ismandatory $ismandatory")
                                    canAdd = false
                                    break@outer
                                }
                                // Slots are grouped by their (question id, option id) pair in the
                                // order they appear in imageData, so one draft row is written per
                                // image option.
                                val option = Pair(array1[1], array1[2])
                                val selIDs = selIDList.getOrPut(option) { java.util.ArrayList() }
                                val imagerIDs = imagerIDList.getOrPut(option) { java.util.ArrayList() }
                                // A slot whose field 4 still equals its slot index (field 6) was
                                // never filled, so it is left out of the answers and the saved id
                                // and path lists.
                                if (!array1[4].equals(array1[6], true)) {
                                    // A filled slot is sent with the option type from field 3 and
                                    // the uploaded file id from field 5 as its value, while its
                                    // path (field 4) and id (field 5) go into the draft lists.
                                    array.put(addToJSONObj(templateId, array1[1], array1[2], array1[3], array1[5]))
                                    selIDs.add(array1[4])
                                    imagerIDs.add(array1[5])
                                }
                            }
                            // The draft is stored per option, against its question and option
                            // ids. The lists are stored in their toString form, like "[a, b]",
                            // which parseQuestionAns later strips of brackets and splits on
                            // commas.
                            if (storeToDB == 0) {
                                // The draft write runs on a background coroutine that is not kept;
                                // the id list is passed third and the path list fourth. On submit
                                // this block is skipped, so slot drafts are only written by a
                                // draft pass.
                                CoroutineScope(Dispatchers.IO).launch {
                                    val surveyDao = SurveyDatabase.getInstance(pelnora).surveyDao
                                    for ((option, selIDs) in selIDList) {
                                        surveyDao.updateSelectedValueAndAnswer(option.first, option.second, imagerIDList[option].toString(), selIDs.toString())
                                        TraceUtils.logE("image data", "image data ${surveyDao.getOptionWithQuestionIdANDOptionId(option.second)}")
                                    }
                                }
                            }
                            // Set after the first photo list, so later RecyclerViews, in this
                            // group or another, are not read again.
                            imgChecked = true
                        }
                    }
                }
            }
            // A RadioGroup's tag is its mandatory flag. checkedRadioButtonId is -1 when no button
            // is checked, so on submit an unanswered mandatory group shows the popup and returns
            // without sending.
            if (childView is RadioGroup) {
                val radioIndex = childView.checkedRadioButtonId
                val radioIndexmandatory = childView.tag.toString()
                if (storeToDB != 0 && radioIndex == -1 && radioIndexmandatory.equals("1", true)) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.mandatory), null)
                    TraceUtils.logE("RadioGroup", "RadioGroup failed ismandatory $radioIndexmandatory")
                    return
                }
                // Nothing is recorded for a group with no checked button, so an unanswered radio
                // question adds no option entry.
                if (radioIndex != -1) {
                    val radioButton = childView.findViewById<CustomRadioButton>(radioIndex)
                    val answer = radioButton.text.toString()
                    if (answer.isNotEmpty()) {
                        val tagValues = radioButton.tag.toString().split("#")
                        TraceUtils.logE("RadioGroup", "RadioGroup  tempid : $templateId\n array[0] : ${tagValues[0]}\narray[1] : ${tagValues[1]} \n array[2] : ${tagValues[2]} \n answer $answer")
                        array.put(addToJSONObj(templateId, tagValues[0], tagValues[1], tagValues[2], answer))
                        DynamicCustomViews.insertAnswerToDB(pelnora, tagValues[0], tagValues[1], answer, storeToDB)
                    }
                }
                // Option inputs placed inside the group are read on their own, whether or not
                // their radio button is checked; empty ones are skipped.
                for (k in 0 until childView.childCount) {
                    val inputView = childView.getChildAt(k)
                    if (inputView is CustomEditText && inputView.text.toString().isNotEmpty()) {
                        val answer = inputView.text.toString()
                        val tagValues = trimTrailingEmpty(inputView.tag.toString().split("#")).toTypedArray()
                        array.put(addToJSONObj(templateId, tagValues[0], tagValues[1], tagValues[2], answer))
                        DynamicCustomViews.insertAnswerToDB(pelnora, tagValues[0], tagValues[1], answer, storeToDB)
                    }
                }
            }
            // A top-level CustomEditText is a free-text answer whose tag's fourth field is the
            // mandatory flag. The break here leaves the main loop directly, then the check after
            // the loop runs with canAdd false and nothing is sent.
            if (childView is CustomEditText) {
                var answer = ""
                if (childView.text.toString().isNotEmpty()) {
                    answer = childView.text.toString()
                }
                val tag = childView.tag.toString()
                val tagValues = trimTrailingEmpty(tag.split("#")).toTypedArray()
                if (storeToDB != 0 && answer.isEmpty() && tagValues[3].equals("1", true)) {
                    pelnora.showokPopUp(getString(R.string.error), getString(R.string.mandatory), null)
                    canAdd = false
                    TraceUtils.logE("CustomEditText", "CustomEditText failed ismandatory ${tagValues[3]}")
                    break
                }
                if (answer.isNotEmpty()){
                    TraceUtils.logE("CustomEditText", "CustomEditText  tempid : $templateId\n array[0] : ${tagValues[0]}\narray[1] : ${tagValues[1]} \n array[2] : ${tagValues[2]} \n answer $answer")
                    array.put(addToJSONObj(templateId, tagValues[0], tagValues[1], tagValues[2], answer))
                    DynamicCustomViews.insertAnswerToDB(pelnora, tagValues[0], tagValues[1], answer, storeToDB)
                }
            }
        }
        // The list is attached in both modes, but only a submit sends it; a draft pass ends here
        // with its answers written only to the database.
        json.put("list", array)
        if (storeToDB != 0) {
            if (canAdd) {
                TraceUtils.logE("Survey Json Display", "callAPI create json: $json")
                // The submission goes out under request id 1002, which onFinish routes to
                // parseSurveyDetails.
                getSurveyQuestions(1002, json.toString())
            } else {
                TraceUtils.logE("Survey Json Display", "callAPI failed")
                pelnora.showokPopUp(getString(R.string.error), getString(R.string.mandatory), null)
            }
        }
    }catch (exception : Exception){
        // Any exception during the walk, such as a tag with too few '#' fields, is logged and ends
        // the pass without a submission.
        TraceUtils.logException(exception)
    }
}

    //---------------------------------Start Submit Survey
    private fun getSurveyQuestions(aRequestId: Int, json: String) {
       // Sends the answer JSON built by getSurveyInfo under the "submitSurveyDet" action; the
       // reply comes back to onFinish with aRequestId.
       try {
        TraceUtils.logE("Survey Json Display", "create json: $json")
        AppHandler.getInstance().getPerformanceData(pelnora, this, aRequestId, "submitSurveyDet", json)

    }catch (exception : Exception){
           TraceUtils.logException(exception)
       }
}

    /**
     * Rebuilds the form from a model read out of the database, filling in saved answers: option
     * inputs get their stored input answer, checkboxes and radio buttons are preset when the
     * stored input answer equals the option text, and photo slots are restored from the stored
     * path and id lists. It is called from the IO coroutine in onCreateView, so the view building
     * is posted to the UI thread. Registering the mandatory callback first lets the dynamic views
     * call back into this fragment.
     */
    private fun parseQuestionAns(surveyHistoryDetailModel: PendingSurveyHistoryDetailModel) {
        try {
            DynamicCustomViews.setSurveyMandatoryCallback(this)
            if (surveyHistoryDetailModel.pendingSurvey_status_code.equals("0", true)) {
                pelnora.runOnUiThread {
                  // This runs later on the UI thread, outside the catch below, so it has its own: a
                  // stored image count that is not a number throws here.
                  try {
                    if (surveyHistoryDetailModel.pendingSurvey_list != null) {
                        if (surveyHistoryDetailModel.pendingSurvey_list.size > 0) {
                            rBinding.tvSubmit.setVisibility(View.VISIBLE)
                            setBtnEnabled(true)
                            rBinding.llInnerView.removeAllViews()
                            // imageData is reset before the loop, so it holds only the slots of
                            // the form being built; every image question appends to it.
                            imageData = ArrayList<String>()
                            for (i in 0 until surveyHistoryDetailModel.pendingSurvey_list.size) {
                                // An empty mandatory field is treated as mandatory, "1".
                                val ismandatory: String = if (surveyHistoryDetailModel.pendingSurvey_list[i].surveyMandatory.length > 0) {
                                    surveyHistoryDetailModel.pendingSurvey_list[i].surveyMandatory
                                } else {
                                    "1"
                                }
                                rBinding.llInnerView.addView(DynamicCustomViews.setQuestion(pelnora, surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestion, ismandatory, i, 0))

                                // Answer type "1": one text input per option, prefilled with its
                                // stored answer.
                                if (surveyHistoryDetailModel.pendingSurvey_list[i].surveyAnstype.equals("1", true)) {
                                    val optionsArray = surveyHistoryDetailModel.pendingSurvey_list[i].surveyOptions
                                    if (!optionsArray.isEmpty()) {
                                        for (j in optionsArray.indices) {
                                            rBinding.llInnerView.addView(DynamicCustomViews.displayEditText(pelnora, surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid, optionsArray[j].id, optionsArray[j].optionType, ismandatory, Utils.getEmptyOrText(surveyHistoryDetailModel.pendingSurvey_list[i].surveyUnittype), 2, Utils.getEmptyOrText(optionsArray[j].getmInputAnswer()), templateId, 0))
                                        }
                                    }
                                } else if (surveyHistoryDetailModel.pendingSurvey_list[i].surveyAnstype.equals("3", true)) {
                                    val optionsArray  = surveyHistoryDetailModel.pendingSurvey_list[i].surveyOptions
                                    var optionValue ="";
                                    var maxImg = 1
                                    // recycleView is reassigned for each option, so when the
                                    // add-photo button is tapped it refers to the RecyclerView of
                                    // the last option built.
                                    var recycleView: RecyclerView?=null
                                    if (!optionsArray.isEmpty()) {
                                        val myList = LinearLayout(pelnora).apply {
                                            tag = ismandatory
                                            orientation = LinearLayout.HORIZONTAL
                                        }
                                        val view = LayoutInflater.from(pelnora).inflate(R.layout.layout_sim_recieve_manual, null, false)
                                        val linearLayout2 = view.findViewById<LinearLayout>(R.id.layout_barcode_scan)
                                        linearLayout2.visibility = View.GONE
                                        val linearLayout = view.findViewById<LinearLayout>(R.id.layout_brandlogo)
                                        // Opens the first image slot that has no photo yet
                                        linearLayout.setOnClickListener {
                                            imgSetCount = ArrayList<String>()
                                            // The stored flags are read back from their list text:
                                            // "[0, 1, 0]" loses its brackets, is split on commas
                                            // and trimmed to ["0", "1", "0"]. The first "0" at
                                            // index j picks the slot; if its view holder is not
                                            // laid out, nothing opens. This restore path never
                                            // writes the preference, so the flags are those last
                                            // stored by parseQuestions or an upload.
                                            var imgChkCount = Utils.replaceWithEmpty(Utils.replaceWithEmpty(AppPreferences.getInstance(pelnora).getFromStore("imgSetCount"), "["), "]").split(",").map { it.trim() }
                                            imgSetCount = ArrayList<String>(imgChkCount)

                                            var j = 0
                                            TraceUtils.logE("==-----",  "----optionsArray[0].id----- ${optionsArray[0].id}  imgSetCount ${imgSetCount}")

                                            for (n in imgSetCount) {
                                                if (n == "0") {
                                                    TraceUtils.logE("=====page size------", "----maxImg----- $maxImg")
                                                    var img =
                                                        recycleView!!.findViewHolderForAdapterPosition(j)
                                                    if (img != null) {
                                                        img.itemView.findViewById<ImageView>(R.id.image)
                                                            .performClick()
                                                        maxImg=maxImg+1
                                                    }
                                                    break
                                                }
                                                j++
                                            }
                                        }
                                        linearLayout.visibility = View.VISIBLE

                                        val counterMsgTv = view.findViewById<TextView>(R.id.tv_counter_msg)
                                        rBinding.llInnerView.addView(view)

                                        // Starts at 1 and is replaced by each option's text parsed
                                        // as a number, which sets how many slots that option gets;
                                        // an option with null text keeps the previous count.
                                        var imgCount = 1
                                        for (j in optionsArray.indices) {
                                            // imageList is replaced for each option, for its
                                            // own adapter. imageData gathers the slots of every
                                            // image option of the form, and that is the data
                                            // getSurveyInfo and the upload callback work with.
                                            imageList = ArrayList<String>()
                                            if (optionsArray.get(j) != null && optionsArray.get(j).option != null) {
                                                optionValue = optionsArray.get(j).option
                                                imgCount = optionValue.toInt()
                                            }
                                            val imgUrl = ArrayList<String>()
                                            val imagerId = ArrayList<String>()
                                            var selectivdVal = Utils.getEmptyOrText(optionsArray[j].getmInputAnswer())
                                            var imgFilerId = Utils.getEmptyOrText(optionsArray[j].selectedVal)
                                            TraceUtils.logE("Survey img Display", "img Display url from getmInputAnswer = $selectivdVal\n  selectedVal = $imgFilerId")
                                            // The stored input answer holds the paths and the
                                            // selected value holds the file ids, each as list
                                            // text. Example: "[p1, p2]" splits into "[p1" and "
                                            // p2]", and the bracket stripping below gives "p1" and
                                            // "p2".
                                            val imageUrl = ArrayList<String>(selectivdVal.split(","))
                                            val selectedVal = ArrayList<String>(imgFilerId.split(","))
                                            TraceUtils.logE("Survey img Display", "img Display url from sharepref = $selectivdVal\n $imageUrl database = $imgFilerId \n $selectedVal")
                                            // Cleared here, then set per slot from the stored ids.
                                            imgFilerId = ""
                                            // Example with imgCount 3 and stored paths p1, p2 and
                                            // ids 7, 8: slots 0 and 1 get p1 and p2 in field 4 and
                                            // 7 and 8 in field 5; slot 2 is past the stored paths,
                                            // so field 4 becomes "2", equal to field 6, and the
                                            // slot reads as unfilled.
                                            for (k in 0 until imgCount) {
                                                if (imageUrl.size > k) {
                                                    val temp = imageUrl[k].replace("[","").replace("]","").trim()
                                                    // An empty stored element shows as "1" (no image)
                                                    // and, like a slot past the end of the stored
                                                    // list, keeps its index k, so it still reads as
                                                    // unfilled.
                                                    selectivdVal = if ("".equals(temp, true)) k.toString() else temp
                                                    imgUrl.add(if ("".equals(temp, true)) "1" else temp)
                                                    TraceUtils.logE("Survey img Display", "img Display url from answer = $selectivdVal")
                                                } else {
                                                    selectivdVal = k.toString()
                                                }
                                                // When no stored id exists for slot k, field 4 falls
                                                // back to k as well, so the slot reads as unfilled.
                                                if (selectedVal.size > k) {
                                                    val temp = selectedVal[k].replace("[","").replace("]","").trim()
                                                    imgFilerId = if ("".equals(temp, true)) "1" else temp
                                                    imagerId.add(imgFilerId)
                                                    TraceUtils.logE("Survey img Display", "img Display url from selectedval = $imgFilerId")
                                                } else {
                                                    selectivdVal = k.toString()
                                                }
                                                // Both lists get the same entry; imageList feeds
                                                // this option's adapter and imageData the form-wide
                                                // list.
                                                imageList.add("$ismandatory#${surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid}#${optionsArray[j].id}#${optionsArray[j].optionType}#$selectivdVal#$imgFilerId#$k")
                                                imageData.add("$ismandatory#${surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid}#${optionsArray[j].id}#${optionsArray[j].optionType}#$selectivdVal#$imgFilerId#$k")
                                            }
                                            // The counter text is set per option, so with several
                                            // image options it shows the last option's count.
                                            counterMsgTv.text = pelnora.getString(R.string.imageslLimit, imgCount.toString())
                                            TraceUtils.logE("Survey img Display", "=====######=====123img******======-----:imgUrl = $imgUrl \n imagerId = $imagerId")
                                            // Each option gets its own horizontal RecyclerView
                                            // whose ImageAdapter receives the slot entries and the
                                            // stored paths, and reports back to this fragment
                                            // through its survey action callback.
                                            recycleView = RecyclerView(pelnora).apply {
                                                tag = ismandatory
                                                adapter = ImageAdapter(pelnora, imageList, imgUrl, true).apply {
                                                    setSurveyActionCallback(this@SurveyFormFragment)
                                                }
                                                layoutManager = LinearLayoutManager(pelnora, LinearLayoutManager.HORIZONTAL, false)
                                            }
                                            myList.addView(recycleView)
                                        }
                                        rBinding.llInnerView.addView(myList)
                                    }
                                } else if (surveyHistoryDetailModel.pendingSurvey_list[i].surveyAnstype.equals("2", true) && surveyHistoryDetailModel.pendingSurvey_list[i].surveySelectiontype.equals("2", true) && surveyHistoryDetailModel.pendingSurvey_list[i].surveyEnableoptioninput.equals("1", true)) {
                                    /**** checkbox with enable input ***/
                                    val optionsArray = surveyHistoryDetailModel.pendingSurvey_list[i].surveyOptions
                                    // Answer type "2" with selection type "2" and option input
                                    // "1": each option gets a labelled input, prefilled from its
                                    // stored answer, added to one vertical group tagged with the
                                    // mandatory flag.
                                    if (!optionsArray.isEmpty()) {
                                        val myList = LinearLayout(pelnora).apply {
                                            tag = ismandatory // IS MANDATORY
                                            orientation = LinearLayout.VERTICAL
                                        }
                                        rBinding.llInnerView.addView(myList)
                                        for (j in optionsArray.indices) {
                                            TraceUtils.logE("Survey Json Display", "optionsArray edittext json: ${optionsArray[j]}")
                                            DynamicCustomViews.displayEditTextWithQuestion(pelnora, surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid, optionsArray[j].id, optionsArray[j].option, optionsArray[j].optionType, Utils.getEmptyOrText(surveyHistoryDetailModel.pendingSurvey_list[i].surveyUnittype), myList
                                                , 2, Utils.getEmptyOrText(optionsArray[j].getmInputAnswer()), ismandatory)
                                        }
                                    }
                                }
                                else if (surveyHistoryDetailModel.pendingSurvey_list[i].surveyAnstype.equals("2", true)) {
                                    val optionsArray = surveyHistoryDetailModel.pendingSurvey_list[i].surveyOptions
                                    val selectionType = surveyHistoryDetailModel.pendingSurvey_list[i].surveySelectiontype
                                    if (!optionsArray.isEmpty()) {
                                        val radiogrp = RadioGroup(pelnora)
                                        val linearLayout = LinearLayout(pelnora)
                                        // Only the variants with option input "0" add their
                                        // container to the form: a RadioGroup for selection type
                                        // "1", a vertical LinearLayout for "2", each tagged with
                                        // the mandatory flag that getSurveyInfo reads.
                                        if (selectionType.equals("1", true) && surveyHistoryDetailModel.pendingSurvey_list[i].surveyEnableoptioninput.equals("0", true)) {
                                            radiogrp.tag = ismandatory // IS MANDATORY Radio button
                                            radiogrp.orientation = LinearLayout.VERTICAL
                                            rBinding.llInnerView.addView(radiogrp)
                                        } else if (selectionType.equals("2", true) && surveyHistoryDetailModel.pendingSurvey_list[i].surveyEnableoptioninput.equals("0", true)) {
                                            linearLayout.tag = ismandatory // IS MANDATORY CHECKBOX
                                            linearLayout.orientation = LinearLayout.VERTICAL
                                            rBinding.llInnerView.addView(linearLayout)
                                        }
                                        for (j in optionsArray.indices) {
                                            if (selectionType.equals("2", true)) { // Question type multiple answer
                                                // A checkbox is preset with 1 only when its stored
                                                // input answer equals the option's text exactly;
                                                // otherwise it gets 0.
                                                DynamicCustomViews.displayCheckBox(pelnora, surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid, optionsArray[j].id, optionsArray[j].optionType, optionsArray[j].option, linearLayout, 2,
                                                        if (optionsArray[j].getmInputAnswer() == optionsArray[j].option) 1 else 0, templateId)
                                                // An option of type "1" also gets a text input in
                                                // the same group, prefilled with its stored answer.
                                                if (optionsArray[j].optionType.equals("1", true)) {
                                                    linearLayout.addView(DynamicCustomViews.displayEditText(pelnora, surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid, optionsArray[j].id, optionsArray[j].optionType, ismandatory, Utils.getEmptyOrText(surveyHistoryDetailModel.pendingSurvey_list[i].surveyUnittype), 2, Utils.getEmptyOrText(optionsArray[j].getmInputAnswer()), templateId, 0))
                                                }
                                            } else if (selectionType.equals("1", true)) { // Question type single answer selection
                                                DynamicCustomViews.displayRadioButton(pelnora, surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid, optionsArray[j].id, optionsArray[j].optionType, optionsArray[j].option, radiogrp,
                                                        2, if (optionsArray[j].getmInputAnswer() == optionsArray[j].option) 1 else 0, templateId, 0)
                                                if (optionsArray[j].optionType.equals("1", true)) {
                                                    radiogrp.addView(DynamicCustomViews.displayEditText(pelnora, surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid, optionsArray[j].id, optionsArray[j].optionType, ismandatory, Utils.getEmptyOrText(surveyHistoryDetailModel.pendingSurvey_list[i].surveyUnittype), 2, Utils.getEmptyOrText(optionsArray[j].getmInputAnswer()), templateId, 0))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                  } catch (e: Exception) {
                      TraceUtils.logException(e)
                  }
                }
            } else if ("904".equals(surveyHistoryDetailModel.pendingSurvey_status_code, true)) {
                // A "904" status hands its description to launchLoginActivity; any other non-"0"
                // status clears the form and hides submit.
                pelnora.launchLoginActivity(surveyHistoryDetailModel.pendingSurvey_status_desc)
            } else {
                rBinding.llInnerView.removeAllViews()
                rBinding.tvSubmit.setVisibility(View.GONE)
            }


        } catch (e: JSONException) {
            TraceUtils.logException(e)
        }
    }

    //----------------------------Start handle survey response
    private fun parseQuestions(results: Any?) {
       // Parses the server reply with Gson into the model parseQuestionAns also uses, stores it
       // with addedSurveyToDatabase, and builds a blank form on the calling thread. It passes no
       // stored answers, presets no choices, and writes each image option's slot flags to the
       // "imgSetCount" preference. Other status codes show the reply's description in the form
       // area, open the notice dialog ("2377") or go to the login screen ("904").
       try {
        val gson = Gson()
        DynamicCustomViews.setSurveyMandatoryCallback(this)
        val surveyHistoryDetailModel: PendingSurveyHistoryDetailModel = gson.fromJson(results.toString(), PendingSurveyHistoryDetailModel::class.java)
        if (surveyHistoryDetailModel.pendingSurvey_status_code.equals("0", true)) {
            // The template name from the reply replaces the one given to setArg.
            rBinding.tvSurveyName.setText(surveyHistoryDetailModel.pendingSurveyTemplateName)
            // The questions are stored before the form is built, so a later open of this template
            // finds them in the database and skips the server.
            addedSurveyToDatabase(surveyHistoryDetailModel)
            if (surveyHistoryDetailModel.pendingSurvey_list != null) {
                if (surveyHistoryDetailModel.pendingSurvey_list.size > 0) {
                    rBinding.tvSubmit.setVisibility(View.VISIBLE)
                    rBinding.llInnerView.removeAllViews()
                    imageData = ArrayList<String>()

                    for (i in 0 until surveyHistoryDetailModel.pendingSurvey_list.size) {

                    val ismandatory: String = if (surveyHistoryDetailModel.pendingSurvey_list[i].surveyMandatory.length > 0) {
                                surveyHistoryDetailModel.pendingSurvey_list[i].surveyMandatory
                            } else {
                                "1"
                            }

                        rBinding.llInnerView.addView(DynamicCustomViews.setQuestion(pelnora, surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestion, ismandatory, i, 0))

                        if (surveyHistoryDetailModel.pendingSurvey_list[i].surveyAnstype.equals("1", true)) {
                            val optionsArray = surveyHistoryDetailModel.pendingSurvey_list[i].surveyOptions
                            if (!optionsArray.isEmpty()) {
                                for (j in optionsArray.indices) {
                                    // Plain text inputs start empty; 0 and "" take the place of
                                    // the restore path's 2 and stored answer.
                                    rBinding.llInnerView.addView(DynamicCustomViews.displayEditText(pelnora, surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid, optionsArray[j].id, optionsArray[j].optionType, ismandatory,
                                            Utils.getEmptyOrText(surveyHistoryDetailModel.pendingSurvey_list[i].surveyUnittype), 0, "", templateId, 0))
                                }
                            }
                        }
                        else if (surveyHistoryDetailModel.pendingSurvey_list[i].surveyAnstype.equals("3", true)) {
                            val optionsArray = surveyHistoryDetailModel.pendingSurvey_list[i].surveyOptions
                            var optionValue ="";
                            var maxImg = 1
                            var recycleView: RecyclerView?=null
                            if (!optionsArray.isEmpty()) {
                                val myList = LinearLayout(pelnora).apply {
                                    tag = ismandatory
                                    orientation = LinearLayout.HORIZONTAL
                                }
                                val view = LayoutInflater.from(pelnora).inflate(R.layout.layout_sim_recieve_manual, null, false)
                                val linearLayout2 = view.findViewById<LinearLayout>(R.id.layout_barcode_scan)
                                linearLayout2.visibility = View.GONE
                                val linearLayout = view.findViewById<LinearLayout>(R.id.layout_brandlogo)
                                // Opens every image slot that has no photo yet and is on screen
                                linearLayout.setOnClickListener {
                                    imgSetCount = ArrayList<String>()
                                    // This loop has no break, so each "0" flag clicks that slot's
                                    // image when its view holder exists; j is the slot position in
                                    // the last option's RecyclerView.
                                    var imgChkCount = Utils.replaceWithEmpty(Utils.replaceWithEmpty(AppPreferences.getInstance(pelnora).getFromStore("imgSetCount"), "["), "]").split(",").map { it.trim() }
                                    imgSetCount = ArrayList<String>(imgChkCount)

                                    var j = 0
                                    TraceUtils.logE("==-----",  "----optionsArray[0].id----- ${optionsArray[0].id}  imgSetCount ${imgSetCount}")

                                    for (n in imgSetCount) {
                                        if (n == "0") {
                                            TraceUtils.logE("=====page size------", "----maxImg----- $maxImg")
                                            var img =
                                                recycleView!!.findViewHolderForAdapterPosition(j)
                                            if (img != null) {
                                                img.itemView.findViewById<ImageView>(R.id.image)
                                                    .performClick()
                                                maxImg=maxImg+1
                                            }
                                        }
                                        j++
                                    }
                                }
                                linearLayout.visibility = View.VISIBLE

                                val counterMsgTv = view.findViewById<TextView>(R.id.tv_counter_msg)
                                rBinding.llInnerView.addView(view)

                                var imgCount = 1
                                for (j in optionsArray.indices) {
                                    imageList = ArrayList<String>()
                                    // Rebuilt for each option with one "0" per slot and saved
                                    // after the slot loop, so after the last option the stored
                                    // flags are those of the last image option built.
                                    imgSetCount = ArrayList<String>()
                                    if (optionsArray.get(j) != null && optionsArray.get(j).option != null) {
                                        optionValue = optionsArray.get(j).option
                                        imgCount = optionValue.toInt()
                                    }
                                    for (k in 0 until imgCount) {
                                        imgSetCount.add("0")
                                        // Fresh slots put the index k in fields 4, 5 and 6, e.g.
                                        // "1#Q#O#T#0#0#0" for slot 0; getSurveyInfo treats field 4
                                        // equal to field 6 as unfilled.
                                        imageList.add("$ismandatory#${surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid}#${optionsArray[j].id}#${optionsArray[j].optionType}#${k}#${k}#${k}")
                                        imageData.add("$ismandatory#${surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid}#${optionsArray[j].id}#${optionsArray[j].optionType}#${k}#${k}#${k}")
                                    }
                                    counterMsgTv.text = pelnora.getString(R.string.imageslLimit, imgCount.toString())
                                    TraceUtils.logE("Survey img Display", "=====######=====123img******======-----:imageList = $imageList")
                                    recycleView = RecyclerView(pelnora).apply {
                                        tag = ismandatory
                                        // The adapter gets an empty list of stored paths, so every
                                        // slot starts without a picture.
                                        adapter = ImageAdapter(pelnora, imageList, ArrayList<String>(), true).apply {
                                            setSurveyActionCallback(this@SurveyFormFragment)
                                        }
                                        layoutManager = LinearLayoutManager(pelnora, LinearLayoutManager.HORIZONTAL, false)
                                    }
                                    // Saved as list text, e.g. "[0, 0, 0]" for three slots, the
                                    // form the click listeners and the upload callback parse back.
                                    AppPreferences.getInstance(pelnora).addToStore("imgSetCount", imgSetCount.toString())

                                    TraceUtils.logE("imgSetCount", "${optionsArray[0].id} imgSetCount ${imgSetCount} getfromstore ${AppPreferences.getInstance(pelnora).getFromStore("imgSetCount")}")

                                    myList.addView(recycleView)
                                }
                                rBinding.llInnerView.addView(myList)
                            }
                        } else if (surveyHistoryDetailModel.pendingSurvey_list[i].surveyAnstype.equals("2", true) && surveyHistoryDetailModel.pendingSurvey_list[i].surveySelectiontype.equals("2", true) && "1".equals(surveyHistoryDetailModel.pendingSurvey_list[i].surveyEnableoptioninput, true)) {
                            // Labelled inputs, all blank, in one vertical group tagged with the
                            // mandatory flag.
                            val optionsArray = surveyHistoryDetailModel.pendingSurvey_list[i].surveyOptions
                            if (!optionsArray.isEmpty()) {
                                val linearLayout = LinearLayout(pelnora)
                                linearLayout.tag = ismandatory
                                linearLayout.orientation = LinearLayout.VERTICAL
                                rBinding.llInnerView.addView(linearLayout)
                                for (j in optionsArray.indices) {
                                    DynamicCustomViews.displayEditTextWithQuestion(pelnora, surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid, optionsArray[j].id, optionsArray[j].option, optionsArray[j].optionType, Utils.getEmptyOrText(surveyHistoryDetailModel.pendingSurvey_list[i].surveyUnittype),
                                            linearLayout, 0, "", ismandatory)
                                }
                            }
                        }
                        else if (surveyHistoryDetailModel.pendingSurvey_list[i].surveyAnstype.equals("2", true)) {
                            val optionsArray = surveyHistoryDetailModel.pendingSurvey_list[i].surveyOptions
                            val selectionType = surveyHistoryDetailModel.pendingSurvey_list[i].surveySelectiontype
                            if (!optionsArray.isEmpty()) {
                                val radiogrp = RadioGroup(pelnora)
                                val linearLayout = LinearLayout(pelnora)
                                if (selectionType.equals("1", true) && surveyHistoryDetailModel.pendingSurvey_list[i].surveyEnableoptioninput.equals("0", true)) {
                                    radiogrp.tag = ismandatory
                                    radiogrp.orientation = LinearLayout.VERTICAL
                                    rBinding.llInnerView.addView(radiogrp)
                                } else if (selectionType.equals("2", true) && surveyHistoryDetailModel.pendingSurvey_list[i].surveyEnableoptioninput.equals("0", true)) {
                                    linearLayout.tag = ismandatory
                                    linearLayout.orientation = LinearLayout.VERTICAL
                                    rBinding.llInnerView.addView(linearLayout)
                                }
                                for (j in optionsArray.indices) {
                                    if (selectionType.equals("2", true)) {
                                        // Checkboxes and radio buttons get -1 in place of the
                                        // restore path's 0 or 1 preset, and option inputs start
                                        // empty.
                                        DynamicCustomViews.displayCheckBox(pelnora, surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid, optionsArray[j].id, optionsArray[j].optionType, optionsArray[j].option, linearLayout, 0, -1, templateId)
                                        if (optionsArray[j].optionType.equals("1", true)) {
                                            linearLayout.addView(DynamicCustomViews.displayEditText(pelnora, surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid, optionsArray[j].id, optionsArray[j].optionType, ismandatory, Utils.getEmptyOrText(surveyHistoryDetailModel.pendingSurvey_list[i].surveyUnittype), 0, "", templateId, 0))
                                        }
                                    } else if (selectionType.equals("1", true)) {
                                        DynamicCustomViews.displayRadioButton(pelnora, surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid, optionsArray[j].id, optionsArray[j].optionType, optionsArray[j].option, radiogrp, 0, -1, templateId, 0)
                                        if (optionsArray[j].optionType.equals("1", true)) {
                                            radiogrp.addView(DynamicCustomViews.displayEditText(pelnora, surveyHistoryDetailModel.pendingSurvey_list[i].surveyQuestionid, optionsArray[j].id, optionsArray[j].optionType, ismandatory, Utils.getEmptyOrText(surveyHistoryDetailModel.pendingSurvey_list[i].surveyUnittype), 0, "", templateId, 0))
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A status "0" reply with an empty question list shows the reply's description
                    // in place of a form.
                    rBinding.tvSubmit.setVisibility(View.GONE)
                    val errorMessage = surveyHistoryDetailModel.pendingSurvey_status_desc
                    DynamicCustomViews.showErrorMessage(pelnora, errorMessage, rBinding.llInnerView)
                }
            } else {
                rBinding.tvSubmit.setVisibility(View.GONE)
                val errorMessage = surveyHistoryDetailModel.pendingSurvey_status_desc
                DynamicCustomViews.showErrorMessage(pelnora, errorMessage, rBinding.llInnerView)
            }
        } else if ("2377".equals(surveyHistoryDetailModel.pendingSurvey_status_code, true)) {
            // Code "2377" opens the notice dialog through showDialog, whose OK or cancel sends a
            // back key press under request id 121.
            showDialog(surveyHistoryDetailModel.pendingSurvey_status_desc)
        } else if ("904".equals(surveyHistoryDetailModel.pendingSurvey_status_code, true)) {
            pelnora.launchLoginActivity(surveyHistoryDetailModel.pendingSurvey_status_desc)
        } else {
            rBinding.llInnerView.removeAllViews()
            rBinding.tvSubmit.setVisibility(View.GONE)
            val errorMessage = surveyHistoryDetailModel.pendingSurvey_status_desc
            DynamicCustomViews.showErrorMessage(pelnora, errorMessage, rBinding.llInnerView)
        }
    }catch (exception : JSONException){
           TraceUtils.logException(exception)
       }
}

    /**
     * Handles the submit reply. On status "0" it shows the success sheet, deletes the template's
     * stored questions and options on a background coroutine so the next open fetches them again,
     * and switches to SurveyMainFragment. Status "904" goes to launchLoginActivity; any other
     * status shows the failure sheet with the reply's description and its downstream error text.
     */
    private fun parseSurveyDetails(results: Any?) {
        val jsonObject = JSONObject(results.toString())
        if (jsonObject.optString("status_code").equals("0", true)) {
            pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_success, R.color.text_heading_success, jsonObject.optString("status_desc"), getString(R.string.dialog_success), -1, getString(R.string.ok_str), "",
                    R.color.light_green_bg_color, 1, null, null, false, false, "")
            CoroutineScope(Dispatchers.IO).launch {
                SurveyDatabase.getInstance(pelnora).surveyDao.deleteQuestionUsingTemplateId(templateId)
                SurveyDatabase.getInstance(pelnora).surveyDao.deleteOptionsUsingTemplateId(templateId)
            }
            pelnora.swiftFragment(SurveyMainFragment(), "SurveyFormFragment")
            return
        }
        if ("904".equals(jsonObject.optString("status_code"), true)) {
            pelnora.launchLoginActivity(jsonObject.optString("status_desc"))
            return
        }
        pelnora.showBottomCommonMessageSuccessORFailDialog(R.drawable.ic_pending_state, R.color.text_heading_success, getString(R.string.failed_str), jsonObject.optString("status_desc"), -1, getString(R.string.ok_str), null,
                R.color.orange_bg_color, 1, null, null, false, false, Utils.getDownStreamErrorCode(jsonObject, "isdownstreamdesc"))
}

    /**
     * Stores the template context in instance fields rather than in fragment arguments;
     * newInstance calls it right after construction.
     */
    private fun setArg(templateId: String, templateCode: String, surveyName: String) {
        this.templateId = templateId
        this.templateCode = templateCode
        this.surveyName = surveyName
    }

    /**
     * Saves a draft of the current answers (storeToDB 0: no checks, nothing sent) before the
     * parent handles the back action.
     */
    override fun back(): Boolean {
        getSurveyInfo(0)
        return super.back()
    }

    /**
     * Keeps the tapped view and the slot's entry string for onResult and the upload, then shows
     * the camera/gallery sheet with this fragment as its click listener. A null entry is kept as
     * the text "null", from Kotlin's toString on a nullable value.
     */
    override fun launchPhotoOptions(imageData: String?, returnObject: Any?) {
        dialog = PhotoOptionBottomSheetSIM()
        dialog?.setOnclickListener(this)
        this.returnObject = returnObject
        imageData1 = imageData.toString()
        dialog?.show(pelnora.supportFragmentManager, PhotoOptionBottomSheetSIM::class.java.name)
    }

    companion object {
        /**
         * Always returns a new instance, though typed nullable, with its template context already
         * set.
         */
        @SuppressLint("SuspiciousIndentation")
        fun newInstance(templateId: String, templateCode: String, surveyName: String): SurveyFormFragment? = SurveyFormFragment().also {
                it.setArg(templateId, templateCode, surveyName)
            }
    }

    /**
     * Request id 121 is the id showDialog gives the notice dialog; closing it either way sends a
     * back key press to the host.
     */
    override fun onCancel(requestId: Int, obj: Any?) {
        if (requestId == 121) {
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        }
    }

    /**
     * The camera and gallery buttons come from the photo sheet; each dismisses and drops the sheet
     * first, then starts the picker with returnObject so onResult can reach the tapped ImageView.
     * Submit runs a checked pass of getSurveyInfo.
     */
    override fun onClick(v: View) {
        val id: Int = v.id
        when (id) {
            R.id.btnCamera -> {
                if (dialog != null) {
                    dialog!!.dismiss()
                    dialog = null
                }
                pelnora.launchCameraNew(4786, returnObject, this, false, true)
            }
            R.id.btnGallery -> {
                if (dialog != null) {
                    dialog!!.dismiss()
                    dialog = null
                }
                pelnora.launchGalleryNew(4785, returnObject, this, false, true)
            }
            R.id.tvSubmit -> {
                getSurveyInfo(1)
            }
        }
    }

    /**
     * The database check runs on an IO coroutine, so the layout is returned at once and the form
     * appears later, either after the server reply when no questions are stored or when
     * parseQuestionAns posts the restored views.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rBinding = FragmentSurveyFormBinding.inflate(inflater, container, false)
        pelnora.onFragmentInteraction(2, getString(R.string.action_surveyy), null, false, true)
        rBinding.tvSubmit.setOnClickListener(this@SurveyFormFragment)
        rBinding.tvSurveyName.setText(surveyName)
        CoroutineScope(Dispatchers.IO).launch {
            val questionList = SurveyDatabase.getInstance(pelnora).surveyDao.getQuestionUsingTemplateId(templateId)
            if (questionList.isEmpty()) {
                // the request shows a progress dialog, which needs the main thread
                pelnora.runOnUiThread { getSurveyDetail(templateId, templateCode) }
                TraceUtils.logE("Survey Json Display", "getting survey from api")
            } else {
                TraceUtils.logE("Survey Json Display", "getting survey from database ")
                // fetchingSurveyFromDatabase queries the database, so it runs here on the IO
                // thread; parseQuestionAns moves the view work to the UI thread.
                parseQuestionAns(fetchingSurveyFromDatabase())
            }
        }
        return rBinding.root
}

    override fun onError(message: String?, requestType: Int, httpResponse: Int) {
        super.onError(message, requestType, httpResponse)
    }

    /**
     * Routes replies by request id: 1008 is the template fetch from getSurveyDetail, 1002 the
     * submission from getSurveyInfo; any other id only reaches the parent.
     */
    override fun onFinish(results: Any?, requestType: Int) {
        super.onFinish(results, requestType)
        when (requestType) {
            1008 -> {
                parseQuestions(results)
            }
            1002 -> {
                parseSurveyDetails(results)
            }
        }
    }

    /**
     * Restores the screen title when this fragment is shown again after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.action_surveyy), null, false, true)
        }
    }

    override fun onOK(requestId: Int, obj: Any?) {
        if (requestId == 121) {
            pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        }
    }

    /**
     * Every pause saves a draft, so answers entered so far are kept in the database when the
     * screen is left.
     */
    override fun onPause() {
        getSurveyInfo(0)
        TraceUtils.logE(Companion.javaClass.simpleName, "${Companion.javaClass.simpleName}onPause getSurveyInfo storing data to db")
        super.onPause()
    }


    /****** Upload File Start ***************************************/
    override fun onResult(requestId: Int, status: Int, response: Intent?, returnObject: Any?) {
       // Receives the camera or gallery result. An empty "filePath" shows the compression error;
       // otherwise the picture is shown in the tapped ImageView when that is the returnObject, and
       // the file is uploaded with the slot entry saved by launchPhotoOptions. A null response
       // gets past the empty check and is rejected in startUploadingFiles.
       try {
        val compressedImageUri = response?.getStringExtra("filePath")
        if(compressedImageUri=="")
        {
            pelnora.showToast(R.string.compress_failed)
        }
        else
        {  if (returnObject != null) {
            if (returnObject is ImageView) {
                ImageUtils.loadImage(pelnora, compressedImageUri, returnObject, R.mipmap.ic_launcher)
            }
        }
            TraceUtils.logE("IMAGE PATH: ", "IMAGE PATH 1 $compressedImageUri")
            startUploadingFiles(response, imageData1, returnObject)

        }
        return

    }catch (exception : Exception){
           TraceUtils.logException(exception)
       }
}

    /**
     * PDFs are sent as picked; any other type is first compressed with ImageCompression at 100.
     * The request headers come from stored preferences and from the picked file's type and name.
     */
    private fun startUploadingFiles(intent: Intent?, imageData1: String, returnObject: Any?) {
       try {
          if (intent == null) {
            pelnora.showToast(R.string.compress_failed)
            return
        }
        val filePath = intent.getStringExtra("filePath")
        val willBeCompressed = !intent.getStringExtra("mimetype").equals("application/pdf", true)
        val compressedImageUri = if (willBeCompressed) ImageCompression(pelnora).compressImage(filePath, 100) else filePath
        val authHeader = AppPreferences.getInstance(pelnora).getFromStore("X-IMI-ACCESSKEY")
        val mItem = Item()
        mItem.setAttribute("X-IMICMS-TID", AppPreferences.getInstance(pelnora).getFromStore("X-IMICMS-TID"))
        mItem.setAttribute("X-IMICMS-IMG-EXT", intent.getStringExtra("mimetype"))
        mItem.setAttribute("X-IMICMS-IMG-NAME", intent.getStringExtra("fileName"))
        mItem.setAttribute("X-IMI-OAUTH", authHeader)
        // The uploader reports back through this lambda; only type 2 is handled, reading the
        // returned "filepath" and "id" from the JSONObject in obj.
        val fileUploader = FileUploader(pelnora) { aRequestType, arg1, arg2, obj ->
            when (aRequestType) {
                2 -> {
                    try{
                        val jsonObject = obj as JSONObject
                        if (returnObject != null) {
                            if (returnObject is ImageView) {
                                for (j in 0 until rBinding.llInnerView.childCount) {
                                    val myList = rBinding.llInnerView.getChildAt(j)
                                    if (myList is LinearLayout) {
                                        for (k in 0 until myList.childCount) {
                                            val rview = myList.getChildAt(k)
                                            if (rview is RecyclerView) {
                                                // Submit is enabled once an upload succeeds.
                                                setBtnEnabled(true)
                                                for (i in 0 until imageData.size) {
                                                    val value = trimTrailingEmpty(imageData[i].split("#")).toTypedArray()
                                                    val imageD = "${value[0]}#${value[1]}#${value[2]}#${value[3]}"
                                                    TraceUtils.logE("Survey imageData ", "i $i  = value $imageD | imageData1 $imageData1")
                                                    val imageD1 = trimTrailingEmpty(imageData1.split("#")).toTypedArray()
                                                  // The slot is found by matching fields 0 to 3 and 6
                                                  // (flag, question, option, type, slot index) of the
                                                  // picked entry against each imageData entry.
                                                  // Example: picking slot 1 of option O gives
                                                  // "1#Q#O#T#1#1#1"; the matching entry becomes
                                                  // "1#Q#O#T#<filepath>#<id>#1" and flag 1 of
                                                  // imgSetCount becomes "1".
                                                  if ("${imageD1[0]}#${imageD1[1]}#${imageD1[2]}#${imageD1[3]}#${imageD1[6]}" == "${imageD}#${value[6]}") {
                                                        imgSetCount = ArrayList<String>()
                                                        // The flags are reloaded from the preference before
                                                        // the change, so it applies to the last stored list,
                                                        // and are saved back as list text after it.
                                                        var imgChkCount = Utils.replaceWithEmpty(Utils.replaceWithEmpty(AppPreferences.getInstance(pelnora).getFromStore("imgSetCount"), "["), "]").split(",").map { it.trim() }
                                                        imgSetCount = ArrayList<String>(imgChkCount)
                                                        replaceValueAt(value[6].toInt(), "1")

                                                        // Removing and adding at the same index keeps the
                                                        // slot's position in imageData.
                                                        imageData.removeAt(i)
                                                        imageData.add(i, "$imageD#${jsonObject.optString("filepath")}#${jsonObject.optString("id")}#${value[6]}".toString())

                                                        TraceUtils.logE("Survey imageData ", "Survey imageData $imageData")
                                                        AppPreferences.getInstance(pelnora).addToStore("imgSetCount", imgSetCount.toString())

                                                        TraceUtils.logE("imgSetCount", "imgSetCount ${imgSetCount} getfromstore ${AppPreferences.getInstance(pelnora).getFromStore("imgSetCount")}")

                                                    }
                                                }
                                                // Each RecyclerView's tag is replaced with the
                                                // imageData list; getSurveyInfo reads only the tag
                                                // of the parent LinearLayout.
                                                rview.tag = imageData
                                                TraceUtils.logE("Survey imageData Display getTag", rview.tag.toString())


                                            }
                                        }
                                    }
                                }
                            }
                        }
                        TraceUtils.logE("File upload", "case 2 success File upload progress: arg1: $arg1, arg2: $arg2, obj: $obj")
                    }catch (exception : Exception){
                        TraceUtils.logException(exception)
                    }
                }
            }
        }
        // The request is sent under the "imageupload" action with the compressed path; its result
        // arrives later in the lambda above.
        fileUploader.setHeaders(mItem)
        fileUploader.userRequest("imageupload", compressedImageUri)
        return

    }catch (exception : Exception){
           TraceUtils.logException(exception)
       }
}


    /**
     * Sets one slot flag in imgSetCount; an index outside the list is printed and ignored.
     * Example: with ["0", "0", "0"], replaceValueAt(2, "1") gives ["0", "0", "1"], while index 3
     * changes nothing.
     */
    fun replaceValueAt(index: Int, value: String) {
        println("replaceValueAt in Index $index with '$value': ${imgSetCount}")
        if (index >= 0 && index < imgSetCount.size) {
            imgSetCount[index] = value
            println("After Replacing Index $index with '$value': $imgSetCount")
        } else {
            println("Index $index is out of bounds")
        }
    }


    /**
     * Enables or disables the submit button; parseQuestionAns and the upload callback call it with
     * true.
     */
    override fun setBtnEnabled(enabled: Boolean) {
        rBinding.tvSubmit.isEnabled = enabled
    }

    /**
     * Shows the notice dialog with the server's message and only the negative button, labelled OK;
     * request id 121 makes onOK and onCancel send a back key press, so closing it leaves the form.
     * Errors while building or showing it are logged.
     */
    private fun showDialog(msg: String?) {
       try {
        val bundle = Bundle()
        bundle.putString("message", msg)
        bundle.putString("title", "")
        bundle.putInt("titleColor", 0)
        bundle.putString("positiveBut", "")
        bundle.putString("negativeBut", pelnora!!.resources.getString(R.string.ok_str))
        bundle.putInt("drawableId", R.drawable.ic_session_expiry)
        bundle.putInt("requestId", 121)
        val dialog = SelectAllNotificationDialog.newInstance(bundle)
        dialog!!.setIDialogListener(this)
        dialog.setObject(null)
        dialog.show(pelnora!!.supportFragmentManager, "dialog")

    }catch (exception : Exception){
           TraceUtils.logException(exception)
       }
}
}

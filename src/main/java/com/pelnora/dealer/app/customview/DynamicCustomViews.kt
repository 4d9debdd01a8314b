/*
 * Builds survey form views at runtime from question and option data: question headers, answer
 * lines, check boxes, radio buttons and text fields, each tagged with its ids joined by "#" so
 * callers can read them back. A companion object holds one callback and three shared flags, and
 * every option view's listener updates its flag and calls the callback's setBtnEnabled. The effect
 * is that a form's submit button turns on once any text, box or radio answer is given, and off
 * when the last one is cleared. setSurveyMandatoryCallback has to run before any listener fires.
 * Other helpers write selections and typed answers to the survey database on the IO dispatcher,
 * read a stored option back by waiting for the query, and add a no-data message to a layout.
 */
package com.pelnora.dealer.app.customview

import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.selvifen.controlsmodule.CustomTextView
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.R
import com.pelnora.dealer.app.controls.CustomCheckBox
import com.pelnora.dealer.app.provider.SurveyDatabase
import com.pelnora.dealer.app.utils.TraceUtils
import com.pelnora.dealer.app.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Holds no instance state; every member lives in the companion object, so all forms built in the
 * process share one callback and one set of flags.
 */
class DynamicCustomViews {

    companion object {

        /**
         * Implemented by the screen that owns the submit button. setBtnEnabled(true) is sent
         * whenever any answer is given. false is sent only when the changed view clears its own
         * flag and the other two flags show nothing answered.
         */
        interface SurveyMandatoryCallback {
            fun setBtnEnabled(isBtnEnabled: Boolean)
        }

        /**
         * Null until setSurveyMandatoryCallback runs; every listener below calls it through !!, so
         * a form must register it before the user can change any option.
         */
        private var surveyMandatoryCallback: SurveyMandatoryCallback? = null

        private val blockCharacterSet = "<>/\\"

        /**
         * These three flags are shared by every view built here, so they describe the last change
         * seen across all questions, not any single question; setSurveyMandatoryCallback, which
         * each form calls before it is built, sets them to nothing answered (no text, no box, no
         * radio), and an answer shown from a draft sets its flag.
         */
        private var isEditTextEmpty = false
        private var isCheckBoxSel = false
        private var isRadioBtnSel = false

        /**
         * Replaces the previous callback rather than adding one, so only the last form registered
         * receives button updates. isEditTextEmpty starts true because nothing has been typed yet;
         * restored draft answers applied later by the display methods can clear it or set the
         * other flags.
         */
        fun setSurveyMandatoryCallback(surveyMandatoryCallback: SurveyMandatoryCallback?) {
            DynamicCustomViews.surveyMandatoryCallback = surveyMandatoryCallback
            isEditTextEmpty = true
            isCheckBoxSel = false
            isRadioBtnSel = false
        }

        /**
         * Inflates a question header and returns it unattached. i is a zero-based index shown as i
         * + 1, so i = 2 gives "3. ", and a negative i hides the number. isMandatory "1", in any
         * case, appends an asterisk. isSurvey 1 gives black text, a size_10 top margin and no
         * padding.
         */
        fun setQuestion(
            mActivity: Pelnora,
            question: String,
            isMandatory: String,
            i: Int,
            isSurvey: Int
        ): View {
            TraceUtils.logE("Question--", "Question-- $question")
            val inflater = LayoutInflater.from(mActivity)
            val questionView = inflater.inflate(R.layout.layout_question_with_checkbox, null, false)


            if (isSurvey == 1) {
                // The cast requires layoutQuestion to sit inside a RelativeLayout. Reading the
                // params, setting the margin and assigning them back makes the new margin take
                // effect.
                questionView.findViewById<LinearLayout>(R.id.layoutQuestion).layoutParams =
                    (questionView.findViewById<LinearLayout>(R.id.layoutQuestion).layoutParams as RelativeLayout.LayoutParams)
                        .apply {
                            setMargins(
                                0,
                                mActivity.resources.getDimensionPixelSize(R.dimen.size_10),
                                0,
                                0
                            )
                        }
                questionView.findViewById<LinearLayout>(R.id.layoutQuestion)
                    .setPadding(0, 0, 0, 0)


            }

            val tvQuestion = questionView.findViewById<CustomTextView>(R.id.tvQuestion)

            if (isSurvey == 1) {
                tvQuestion.setTextColor(ContextCompat.getColor(mActivity, R.color.colorBlack))
            }

            val tvQuestionNo = questionView.findViewById<CustomTextView>(R.id.tvQuestionNo)
            if (i >= 0) tvQuestionNo.text = (i + 1).toString() + ". "
            else tvQuestionNo.visibility = View.GONE

            // Both pieces go through Utils.getColoredSpanned with the black colour int passed as a
            // decimal string. The joined result is parsed with Html.fromHtml, so markup in a
            // mandatory question's text is interpreted, while a non-mandatory question is set
            // verbatim.
            val mandatory = Utils.getColoredSpanned(
                question,
                ContextCompat.getColor(
                    mActivity,
                    R.color.colorBlack
                ).toString()
            ).toString()
            val mandatory1 =
                Utils.getColoredSpanned(
                    "  *", ContextCompat.getColor(
                        mActivity,
                        R.color.colorBlack
                    ).toString()
                ).toString()
            if (isMandatory.equals("1", ignoreCase = true))
                tvQuestion.text = Html.fromHtml("$mandatory $mandatory1")
            else
                tvQuestion.text = question

            return questionView
        }


        /**
         * Reuses the question layout only for its answer lines: the header is hidden and isAnswer
         * picks which line shows. 0 shows tvAnswerWithNo with a number prefix, so i = 0 gives "1.
         * text" with two spaces. 1 shows tvAnswer with the bare text. Any other value returns the
         * view with neither line visible.
         */
        fun setQuestionAnswer(
            mActivity: Pelnora,
            question: String,
            i: Int,
            isAnswer: Int
        ): View {
            TraceUtils.logE("Question--", "Question-- $question")

            val inflater = LayoutInflater.from(mActivity)
            val questionView = inflater.inflate(R.layout.layout_question_with_checkbox, null, false)
            questionView.findViewById<LinearLayout>(R.id.layoutQuestion).visibility = View.GONE

            when (isAnswer) {
                0 -> {
                    questionView.findViewById<TextView>(R.id.tvAnswerWithNo).visibility =
                        View.VISIBLE

                    (questionView.findViewById<CustomTextView>(R.id.tvAnswerWithNo))
                        .text =
                        (if (i >= 0) (i + 1).toString() + ". " else "") + " " + question
                }

                1 -> {
                    questionView.findViewById<TextView>(R.id.tvAnswer).visibility = View.VISIBLE
                    (questionView.findViewById<CustomTextView>(R.id.tvAnswer)).text = question
                }
            }


            return questionView
        }


        /**
         * Builds one check box for an option and appends it to linearLayout. Its id is optionId as
         * an Int, so optionId must be a numeric string or toInt throws. The tag
         * "questionId#optionId#optionType" lets callers split the ids back out. editOption 0
         * leaves the box blank and live, 1 shows the stored answer and makes it unclickable, and
         * any other non-zero value shows the answer and keeps it editable.
         */
        fun displayCheckBox(
            mActivity: Pelnora, questionId: String, optionId: String, optionType: String,
            text: String,
            linearLayout: LinearLayout,
            editOption: Int,
            answer: Int,
            templateId: String
        ) {

            val inflater = LayoutInflater.from(mActivity)

            val mCheckBox = inflater.inflate(R.layout.checkbox_item, null, false)
            mCheckBox.id = optionId.toInt()
            mCheckBox.tag = questionId + "#" + optionId + "#" + optionType
            // the inflated view is the check box itself
            val checkBox = mCheckBox as CustomCheckBox
            checkBox.text = text

            // The height of 120 and these margins are pixel values, because LayoutParams and
            // setMargins take pixels.
            val lp =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    120
                )
            lp.setMargins(0, 25, 10, 0)
            mCheckBox.layoutParams = lp

            if (editOption != 0) {
                if (editOption == 1) {
                    checkBox.isClickable = false
                }
                // A restored checked answer sets isCheckBoxSel before the listener below is
                // attached, so restoring it neither runs the listener nor calls the callback.
                when (answer) {
                    1 -> {
                        checkBox.isChecked = true
                        isCheckBoxSel = true
                    }
                    0 -> checkBox.isChecked = false
                }
            }

            // Checking a box enables the button at once. Unchecking turns the button off only when
            // no text and no radio answer are recorded; the loop then turns it back on if another
            // check box in the same layout is still checked. Example: boxes A and B are checked
            // and the text is empty; unchecking A sends false, then the loop finds B and sends
            // true.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->

                if (isChecked) {
                    surveyMandatoryCallback!!.setBtnEnabled(true)
                    isCheckBoxSel = true
                } else if (!isChecked) {

                    if (DynamicCustomViews.isEditTextEmpty && !DynamicCustomViews.isRadioBtnSel) {
                        surveyMandatoryCallback!!.setBtnEnabled(false)
                    }
                    DynamicCustomViews.isCheckBoxSel = false

                    // keep the button enabled while any other check box is still checked
                    for (i in 0 until linearLayout.childCount) {
                        val childView: View = linearLayout.getChildAt(i)
                        if (childView is CustomCheckBox && childView.isChecked) {
                            DynamicCustomViews.isCheckBoxSel =
                                true
                            surveyMandatoryCallback!!.setBtnEnabled(true)

                            break
                        }
                    }

                    buttonView.setTextColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.colorInputAnswer
                        )
                    )

                }

            }

            linearLayout.addView(mCheckBox)

        }

        /**
         * Adds one option to radioGroup with the same numeric id and "#" tag rules as
         * displayCheckBox; isSurvey 1 picks the survey layout. Each call sets the group's listener
         * again and replaces the previous one, so the group keeps a single listener that behaves
         * the same for all of its options.
         */
        fun displayRadioButton(
            mActivity: Pelnora,
            questionId: String,
            optionId: String,
            optionType: String,
            text: String,
            radioGroup: RadioGroup,
            editOption: Int,
            answer: Int,
            templateId: String,
            isSurvey: Int
        ) {


            val inflater = LayoutInflater.from(mActivity)
            val radioButton = inflater.inflate(
                if (isSurvey == 1) R.layout.radiobutton_item_survey else R.layout.radiobutton_item,
                null,
                false
            )


            radioButton.id = optionId.toInt()
            radioButton.tag = questionId + "#" + optionId + "#" + optionType
            // the inflated view is the radio button itself
            val radioButtonSel = radioButton as CustomRadioButton
            radioButtonSel.text = text

            radioButtonSel.isChecked = false

            // checkedRadioButtonId -1 means the group was cleared. In that case the button is
            // turned off only if the text is empty and no box is checked. Any other id means an
            // option is chosen, which enables the button.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->

                if (group.checkedRadioButtonId == -1) {

                    if (DynamicCustomViews.isEditTextEmpty && !DynamicCustomViews.isCheckBoxSel) {
                        surveyMandatoryCallback!!.setBtnEnabled(false)
                    }

                    DynamicCustomViews.isRadioBtnSel = false
                } else {
                    surveyMandatoryCallback!!.setBtnEnabled(true)
                    DynamicCustomViews.isRadioBtnSel = true
                }


            }

            // Restored radio answers follow the same editOption rules as check boxes.
            // isRadioBtnSel is set only by the group listener, not in this block.
            if (editOption != 0) {
                if (editOption == 1) {
                    radioButtonSel.isClickable = false
                }
                when (answer) {
                    1 -> radioButtonSel.isChecked = true
                    0 -> radioButtonSel.isChecked = false
                }
            }

            radioGroup.addView(radioButton)


        }

        /**
         * Builds a free-text answer field and returns it for the caller to attach. Its id is
         * questionId as an Int, so questionId must be numeric, and the tag adds isMandatory as a
         * fourth "#" field. editOption 0 shows a hint, 1 shows the stored answer greyed and
         * disabled, and 2 shows it editable. unitType then chooses the input rules.
         */
        fun displayEditText(
            mActivity: Pelnora,
            questionId: String,
            optionId: String,
            optionType: String,
            isMandatory: String,
            unitType: String,
            editOption: Int,
            answer: String,
            templateId: String,
            isSurvey: Int
        ): View {

            val inflater = LayoutInflater.from(mActivity)

            val mEditText =
                inflater.inflate(
                    if (isSurvey == 1) R.layout.edittext_item_survey else R.layout.edittext_item,
                    null,
                    false
                )


            mEditText.id = questionId.toInt()
            mEditText.tag =
                questionId + "#" + optionId + "#" + optionType + "#" + isMandatory

            // the inflated view is the edit text itself
            val editText = mEditText as EditText

            // The unitType "1" branch below assigns a new filters array, which replaces this
            // length limit; other unit types keep it.
            editText.filters = arrayOf(
                InputFilter.LengthFilter(600)
            )

            when (editOption) {
                0 -> {

                    if (isSurvey == 1)
                        editText.hint =
                            mActivity.getString(R.string.type_something_here)
                    else
                        editText.hint =
                            mActivity.getString(R.string.typehere)
                }

                1 -> {
                    editText.setText(answer)
                    editText.setTextColor(
                        mActivity.resources.getColor(R.color.colorGrayDark)
                    )
                    editText.isEnabled = false
                }

                2 -> {
                    editText.setText(answer)
                }
            }
            // A non-empty restored answer marks text as present without calling the callback,
            // since the text watcher is attached only further down.
            if (editOption != 0 && answer.isNotEmpty()) isEditTextEmpty = false

            when {
                unitType.equals(
                    "1",
                    ignoreCase = true
                ) -> {
                    editText.inputType = InputType.TYPE_CLASS_TEXT
                    // Each inserted chunk must consist only of letters, digits and spaces, or the
                    // whole chunk is dropped. Pasting "ab-c" inserts nothing, while "ab c" goes in
                    // as typed.
                    editText.filters =
                        arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                            if (source != "" && !"[a-zA-Z0-9 ]+".toRegex().matches(source)) {
                                ""
                            } else {
                                source
                            }
                        })
                }
                unitType.equals(
                    "2",
                    ignoreCase = true
                ) -> {
                    editText.inputType =
                        InputType.TYPE_CLASS_NUMBER
                    editText.keyListener =
                        DigitsKeyListener.getInstance("0123456789")
                }
                unitType.equals(
                    "3",
                    ignoreCase = true
                ) -> {
                    editText.hint = "10.5%"
                    editText.inputType =
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                    // getInstance(false, true) accepts digits and at most one decimal point with
                    // no sign, so "10.5" can be typed but the "%" shown in the hint cannot.
                    editText.keyListener =
                        DigitsKeyListener.getInstance(false, true)
                }


            }


            editText.gravity = Gravity.TOP or Gravity.START

            val lp: LinearLayout.LayoutParams
            // The survey field gets a fixed size_120 height with size_15 top and bottom margins;
            // other forms wrap content with pixel margins of 10, 25, 10 and 20.
            if (isSurvey == 1) {
                lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    mActivity.resources.getDimensionPixelSize(R.dimen.size_120),
                )
                lp.setMargins(
                    0, mActivity.resources.getDimensionPixelSize(R.dimen.size_15),
                    0, mActivity.resources.getDimensionPixelSize(R.dimen.size_15),
                )
            } else {
                lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                lp.setMargins(10, 25, 10, 20)
            }
            mEditText.layoutParams = lp


            // Runs after every edit. Emptying the field turns the button off only if no box or
            // radio answer is flagged, and any text turns it on. Example: a radio option is chosen
            // and the text is cleared; isEditTextEmpty becomes true but the button stays on.
            editText.addTextChangedListener(object :
                TextWatcher {
                override fun afterTextChanged(s: Editable) {

                    if (s.isEmpty()) {
                        DynamicCustomViews.isEditTextEmpty = true
                        if (!DynamicCustomViews.isCheckBoxSel && !isRadioBtnSel)
                            surveyMandatoryCallback!!.setBtnEnabled(false)
                    } else {
                        surveyMandatoryCallback!!.setBtnEnabled(true)
                        DynamicCustomViews.isEditTextEmpty = false
                    }

                }

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence, start: Int, before: Int,
                    count: Int
                ) {

                }
            })



            return mEditText


        }

        /**
         * Works like displayEditText, but inflates a layout with its own label, puts question in
         * tvQuestionNo, and attaches the result to linearLayout instead of returning it. The id
         * and tag go on the inner EditText, so a lookup by questionId finds the input itself. It
         * has no survey variant and no 600-character limit.
         */
        fun displayEditTextWithQuestion(
            mActivity: Pelnora,
            questionId: String,
            optionId: String,
            question: String,
            optionType: String,
            unitType: String,
            linearLayout: LinearLayout,
            editOption: Int,
            answer: String,
            isMandatory: String
        ) {


            val inflater = LayoutInflater.from(mActivity)
            val mEditText = inflater.inflate(R.layout.layout_question_editbox, null, false)

            val editTextQuestion = mEditText.findViewById<EditText>(R.id.editTextQuestion)

            (mEditText.findViewById<TextView>(R.id.tvQuestionNo)).text = question

            editTextQuestion.id = questionId.toInt()
            editTextQuestion.tag =
                questionId + "#" + optionId + "#" + optionType + "#" + isMandatory

            when (editOption) {
                0 -> {
                    editTextQuestion.hint =
                        mActivity.getString(R.string.typehere)

                }

                1 -> {
                    editTextQuestion.setText(
                        answer
                    )
                    editTextQuestion.setTextColor(
                        ContextCompat.getColor(
                            mActivity,
                            R.color.colorGrayDark
                        )
                    )
                    editTextQuestion.isEnabled =
                        false
                }

                2 -> {
                    editTextQuestion.setText(
                        answer
                    )
                }
            }
            if (editOption != 0 && answer.isNotEmpty()) isEditTextEmpty = false

            when {
                unitType.equals(
                    "1",
                    ignoreCase = true
                ) -> {
                    editTextQuestion.inputType =
                        InputType.TYPE_CLASS_TEXT
                    editTextQuestion.filters =
                        arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                            if (source != "" && !"[a-zA-Z0-9 ]+".toRegex().matches(source)) {
                                ""
                            } else {
                                source
                            }
                        })
                }
                unitType.equals(
                    "2",
                    ignoreCase = true
                ) -> {
                    // For unitType "2" the hint lists the digits the key listener below accepts.
                    editTextQuestion.hint =
                        "0123456789"
                    editTextQuestion.inputType =
                        InputType.TYPE_CLASS_NUMBER
                    editTextQuestion.keyListener =
                        DigitsKeyListener.getInstance("0123456789")
                }
                unitType.equals(
                    "3",
                    ignoreCase = true
                ) -> {
                    editTextQuestion.hint = "10.5%"
                    editTextQuestion.inputType =
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                    editTextQuestion.keyListener =
                        DigitsKeyListener.getInstance(false, true)
                }


            }

            // Asks the window to show the soft keyboard when this field gains focus; losing focus
            // leaves the input mode as it was.
            editTextQuestion.setOnFocusChangeListener { _, hasFocus ->

                if (hasFocus) {
                    mActivity.window.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    )
                }
            }

            val lp =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            lp.setMargins(10, 25, 10, 20)
            mEditText.layoutParams = lp


            // Applies the same enable rule as the watcher in displayEditText, through the same
            // shared flags, so typing here can enable a button that a check box cleared.
            editTextQuestion.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {

                        if (s.isEmpty()) {
                            DynamicCustomViews.isEditTextEmpty = true
                            if (!DynamicCustomViews.isCheckBoxSel && !DynamicCustomViews.isRadioBtnSel)
                                surveyMandatoryCallback!!.setBtnEnabled(false)

                        } else {
                            surveyMandatoryCallback!!.setBtnEnabled(true)
                            DynamicCustomViews.isEditTextEmpty = false
                        }

                    }

                    override fun beforeTextChanged(
                        s: CharSequence, start: Int, count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence, start: Int, before: Int,
                        count: Int
                    ) {

                    }
                })

            linearLayout.addView(mEditText)

        }

        /**
         * Starts the update in a new coroutine on the IO dispatcher and returns at once, so the
         * write may finish after the caller moves on. No result or error comes back to the caller,
         * and isSelected is passed through as given.
         */
        fun insertSelectionToDB(
            mActivity: Pelnora,
            questionId: String,
            optionId: String,
            isSelected: Int
        ) {


            CoroutineScope(Dispatchers.IO).launch {
                SurveyDatabase.getInstance(mActivity).surveyDao.updateSelectedAnswer(
                    questionId, optionId, isSelected
                )

            }


        }

        /**
         * Writes only when storeToDB is 0; any other value makes the call do nothing. As in
         * insertSelectionToDB, the update runs in a new IO coroutine and the caller does not wait
         * for it.
         */
        fun insertAnswerToDB(
            mActivity: Pelnora,
            questionId: String,
            optionId: String,
            inputAnswer: String,
            storeToDB: Int
        ) {

            if (storeToDB == 0) {


                CoroutineScope(Dispatchers.IO).launch {
                    TraceUtils.logE(
                        "insertAnswerToDB",
                        "insertAnswerToDB questionId : $questionId optionId : $optionId inputAnswer: $inputAnswer"
                    )

                    SurveyDatabase.getInstance(mActivity).surveyDao.updateInputAnswer(
                        questionId, optionId, inputAnswer
                    )

                }
            }

        }


        /**
         * Appends an empty-data image and the centred message desc to llView, adding a new view on
         * every call.
         */
        fun showErrorMessage(mActivity: Pelnora, desc: String, llView: LinearLayout): Unit {

            val inflater = LayoutInflater.from(mActivity)
            val mErrorMsgLayout =
                inflater.inflate(R.layout.layout_no_data, null, false)
            (mErrorMsgLayout.findViewById<ImageView>(R.id.imvNoData)).setImageResource(R.drawable.ic_emp_data)
            val tvNoData = mErrorMsgLayout.findViewById<TextView>(R.id.tvNoData)
            tvNoData.text = desc
            tvNoData.gravity = Gravity.CENTER
            tvNoData.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                6f,
                mActivity.resources.displayMetrics
            )


            llView.addView(mErrorMsgLayout)

        }


        /**
         * Reads the stored option whose key is optionId + "#" + counter, so optionId "12" and
         * counter 0 give "12#0"; questionId only appears in the log. key "inputAnswer" or
         * "selectedValue" chooses the field returned. The calling thread waits for the read, so a
         * call from the main thread blocks it until the query ends.
         */
        fun getOptionData(
            mActivity: Pelnora,
            questionId: String,
            optionId: String,
            counter: Int,
            key: String
        ): String {

            var optionValue = ""

            // The read runs on the IO dispatcher and this call waits for it, so the return below
            // sees the assigned optionValue, and failures inside the block are caught by this try.
            try {
                runBlocking<Unit>(Dispatchers.IO) {
                    val option =
                        SurveyDatabase.getInstance(mActivity).surveyDao.getOptionWithQuestionIdANDOptionId(
                            optionId + "#" + counter
                        )

                    TraceUtils.logE(
                        "getOptionWithQuestionIdANDOptionId",
                        "getOptionWithQuestionIdANDOptionId questionId : $questionId optionId : $optionId Option: $option"
                    )


                    when (key) {
                        "inputAnswer" -> {
                            // The !! throws when the stored field is null, and the surrounding
                            // catch logs it and leaves optionValue empty.
                            optionValue = Utils.getEmptyOrText(option.inputAnswer!!)
                        }

                        "selectedValue" -> {

                            optionValue = Utils.getEmptyOrText(option.selectedValue!!)

                        }


                    }

                }
            } catch (e: Exception) {
                TraceUtils.logException(e)
            }


            // Still empty here when key matched neither branch or the block threw.
            return optionValue
        }


    }


}

/*
 * Shows each question of a pending survey as one RecyclerView row and writes the user's answers
 * back into the shared list Constants.getInstance().surveyHistoryDetailLists, which also supplies
 * the row count, the questions and their options. Every position is its own view type, so
 * onCreateViewHolder hands the position to the ViewHolder constructor. The constructor maps the
 * question's type text to an input code "0" to "3" and builds the matching widgets: a text field,
 * radio buttons, checkboxes, or one text field per option. onBindViewHolder then sets the question
 * text, tags the row with its position and calls setAnswerOptionsDynamic, which attaches listeners
 * that store each change as the question's selected answer options.
 */
package com.pelnora.dealer.app.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryDetailListModel;
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryOptionsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds survey questions to rows whose answer widgets are built per question when the holder is
 * created, not when it is bound.
 */
public class SurveyPendingDetailAdapter extends RecyclerView.Adapter<SurveyPendingDetailAdapter.ViewHolder> {
    /**
     * Used as the context for inflating layouts and creating buttons, for its window's
     * soft-keyboard mode, and for its blockCharacterFilter.
     */
    private final Pelnora activity;


    public SurveyPendingDetailAdapter(Pelnora mActivity) {
        this.activity = mActivity;

    }

    @Override
    public int getItemCount() {

        // The count comes straight from the shared question list, and positions, view types and
        // holders all index into that same list.
        return Constants.getInstance().surveyHistoryDetailLists.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // The position indexes the shared list, so the model here is the same object the
        // constructor prepared for this row.
        PendingSurveyHistoryDetailListModel mGetSurveyQuestionListModel = Constants.getInstance().surveyHistoryDetailLists.get(position);

        holder.questionTextView.setText(Html.fromHtml(mGetSurveyQuestionListModel.getSurveyQuestion() + ""));
        // The number and the question are joined with no separator, so "1." and "Name?" show as
        // "1.Name?".
        holder.questionTextView.setText(String.format("%s%s", mGetSurveyQuestionListModel.getSurveyQuestionNumber(), mGetSurveyQuestionListModel.getSurveyQuestion()));
        // Listeners read this tag back to find which question's selected answers to replace.
        holder.questionTextView.setTag(position);


        // Listeners are attached at bind time because they need the holder's widgets, which exist
        // only after the constructor ran for this same position.
        setAnswerOptionsDynamic(holder, mGetSurveyQuestionListModel, position);


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_survey_pending_detail_recyclerview, parent, false);
        // getItemViewType returns its argument unchanged, so the value passed on is the view type,
        // which equals the row's position.
        return new ViewHolder(view, getItemViewType(viewType));

    }

    @Override
    public int getItemViewType(int position) {


        // Giving every position its own view type means a holder is only reused for the position
        // it was built for, so its per-question widgets always match the bound question.
        return position;
    }

    /**
     * Holds the row's widgets; the answer fields point at the widgets built for this question's
     * type, and for code "3" at those of the last option row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView questionTextView;
        public RadioGroup radioGroup1;
        public LinearLayout multipleQuestionCard;
        public LinearLayoutCompat checkboxLinearLayout;
        public LinearLayoutCompat answerOptionsLineaLayout;
        public RelativeLayout questionCard;
        public AppCompatEditText surveyInputEditText;
        public LinearLayout llSurveyInput;
        public CustomTextView tvOptions;
        public CustomEditText etAnswer;

        /**
         * position is the view type from onCreateViewHolder, which equals the adapter position and
         * selects the question to build for.
         */
        ViewHolder(View v, int position) {
            super(v);
            answerOptionsLineaLayout = v.findViewById(R.id.answerOptionsLineaLayout);
            radioGroup1 = v.findViewById(R.id.radioGroup1);

            questionTextView = v.findViewById(R.id.questionTextView);
            questionCard = v.findViewById(R.id.questionCard);
            llSurveyInput = v.findViewById(R.id.llSurveyInput);

            PendingSurveyHistoryDetailListModel mSurveyQuestionListModel = Constants.getInstance().surveyHistoryDetailLists.get(position);

            // Type text is compared case-insensitively and stored as a code: "Edit_text" becomes
            // "0", "Radio_group" "1", "Checkbox" "2", "multiple_edit_text" "3". Any other type
            // leaves the stored code unchanged.
            if (mSurveyQuestionListModel.getType().equalsIgnoreCase("Edit_text")) {

                mSurveyQuestionListModel.setSurveyInputType("" + 0);
            }
            else if (mSurveyQuestionListModel.getType().equalsIgnoreCase("Radio_group")) {

                mSurveyQuestionListModel.setSurveyInputType("" + 1);
            }
            else if (mSurveyQuestionListModel.getType().equalsIgnoreCase("Checkbox")) {
                mSurveyQuestionListModel.setSurveyInputType("" + 2);
            }
         else  if (mSurveyQuestionListModel.getType().equalsIgnoreCase("multiple_edit_text")) {
                mSurveyQuestionListModel.setSurveyInputType("" + 3);
            }

            final String questionType = mSurveyQuestionListModel.getSurveyInputType();
            View child = null;
            // The activity's inflater builds the per-type child layouts, which are inflated
            // without a parent and added to answerOptionsLineaLayout.
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            switch (questionType) {

                case "0":
                    child = layoutInflater.inflate(R.layout.layout_edit_text_type, null);
                    surveyInputEditText = child.findViewById(R.id.surveyInputEditText);
                    // Asks for the soft keyboard to be shown whenever the field gains focus.
                    surveyInputEditText.setOnFocusChangeListener((v1, hasFocus) -> {
                        if (hasFocus) {
                            activity.getWindow().setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        }
                    });
                    surveyInputEditText.setFilters(new InputFilter[]{activity.blockCharacterFilter});

                    answerOptionsLineaLayout.addView(child);

                    break;
                case "1":


                    child = layoutInflater.inflate(R.layout.layout_radio_options, null);
                    // Replaces the group found in the row layout with the one inside the inflated
                    // child, so the buttons and the later listener both use this group.
                    radioGroup1 = child.findViewById(R.id.radioGroup1);

                    List<PendingSurveyHistoryOptionsModel> mRadioOptions = Constants.getInstance().surveyHistoryDetailLists.get(position).getSurveyOptions();

                    // With no options the group stays empty and the question shows no choices.
                    if (mRadioOptions != null)
                        for (int i = 0; i < mRadioOptions.size(); i++) {


                            RadioButton radioButton = new RadioButton(activity);
                            radioButton.setPadding(16, 16, 16, 16);
                            radioButton.setButtonDrawable(activity.getResources().getDrawable(R.drawable.radio_selector));
                            // The tag carries the option model so the check listener can tell
                            // which option a button stands for.
                            radioButton.setTag(mSurveyQuestionListModel.getSurveyOptions().get(i));
                            radioButton.setChecked(false);
                            radioButton.setText(mSurveyQuestionListModel.getSurveyOptions().get(i).getOption());
                            radioGroup1.addView(radioButton);

                        }

                    answerOptionsLineaLayout.addView(child);

                    break;

                case "2":


                    child = layoutInflater.inflate(R.layout.layout_checkbox_options, null);
                    // Checkboxes go into this layout, and setAnswerOptionsDynamic walks its
                    // children in the same order.
                    checkboxLinearLayout = child.findViewById(R.id.checkboxLinearLayout);
                    List<PendingSurveyHistoryOptionsModel> mCheckboxOptions = Constants.getInstance().surveyHistoryDetailLists.get(position).getSurveyOptions();

                    if (mCheckboxOptions != null)
                        for (int i = 0; i < mCheckboxOptions.size(); i++) {

                            AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(activity);

                            appCompatCheckBox.setButtonDrawable(activity.getResources().getDrawable(R.drawable.radio_selector));
                            appCompatCheckBox.setPadding(16, 16, 16, 16);
                            appCompatCheckBox.setText(mSurveyQuestionListModel.getSurveyOptions().get(i).getOption());

                            // Each checkbox's tag holds its option model, which the listener looks
                            // up among the question's options.
                            appCompatCheckBox.setTag(mSurveyQuestionListModel.getSurveyOptions().get(i));
                            checkboxLinearLayout.addView(appCompatCheckBox);

                        }


                    answerOptionsLineaLayout.addView(child);
                    break;
                case "3":
                    child = layoutInflater.inflate(R.layout.layout_survey_pending_multiple_edt, null, false);
                    // Replaces the row's llSurveyInput with the container inside the child, so
                    // setAnswerOptionsDynamic iterates these option rows.
                    llSurveyInput = child.findViewById(R.id.llSurveyInput);

                    List<PendingSurveyHistoryOptionsModel> optionsList = Constants.getInstance().surveyHistoryDetailLists.get(position).getSurveyOptions();

                    llSurveyInput.removeAllViews();

                    if (optionsList != null) {
                        List<PendingSurveyHistoryOptionsModel> optionsModel = new ArrayList<>();
                        // Clears earlier answers before slots are added, so the selected list has
                        // exactly one entry per option.
                        Constants.getInstance().surveyHistoryDetailLists.get(position).setSelectedAnswerOptions(new ArrayList<PendingSurveyHistoryOptionsModel>());


                        for (int i = 0; i < optionsList.size(); i++) {

                            View dynamic = layoutInflater.inflate(R.layout.layout_survey_multiple_edt_item, null, false);
                            multipleQuestionCard = dynamic.findViewById(R.id.questionCard2);
                            tvOptions = dynamic.findViewById(R.id.tvOptions);
                            etAnswer = dynamic.findViewById(R.id.etAnswer);

                            // Adds an empty answer slot for option i; the text watcher later fills
                            // the slot whose index matches the field's tag. With three options the
                            // list ends as three empty models.
                            optionsModel.add(new PendingSurveyHistoryOptionsModel());
                            Constants.getInstance().surveyHistoryDetailLists.get(position).setSelectedAnswerOptions(optionsModel);

                            // Unit type "1" allows letters, digits and spaces; "2" digits only;
                            // "3" unsigned decimals. Any other unit type leaves the field's layout
                            // defaults.
                            if (mSurveyQuestionListModel.getSurveyUnittype().equalsIgnoreCase("1")) {
                                etAnswer.setInputType(InputType.TYPE_CLASS_TEXT);
                                InputFilter[] filters = new InputFilter[1];

                                filters[0] = new InputFilter() {
                                    @Override
                                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                        // An empty source is a deletion, which is always let
                                        // through.
                                        if (source.equals("")) {
                                            return source;
                                        }
                                        // A typed or pasted chunk is kept only if every character
                                        // matches; pasting "ab!" drops the whole chunk, not just
                                        // the "!".
                                        if (source.toString().matches("[a-zA-Z0-9 ]+")) {
                                            return source;
                                        }
                                        return "";
                                    }
                                };
                                etAnswer.setFilters(filters);
                            } else if (mSurveyQuestionListModel.getSurveyUnittype().equalsIgnoreCase("2")) {
                                String digits = "0123456789"; // filter number holder here
                                etAnswer.setInputType(InputType.TYPE_CLASS_NUMBER);
                                // The key listener restricts entered characters to the ten digits.
                                etAnswer.setKeyListener(DigitsKeyListener.getInstance(digits));
                            } else if (mSurveyQuestionListModel.getSurveyUnittype().equalsIgnoreCase("3")) {
                                etAnswer.setHint("10.5%");
                                etAnswer.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                // DigitsKeyListener with sign off and decimal on accepts digits
                                // and one decimal point, so "10.5" is allowed but "-3" is not.
                                etAnswer.setKeyListener(DigitsKeyListener.getInstance(false, true));
                            }

                            // Same keyboard request as the single text field.
                            etAnswer.setOnFocusChangeListener((v1, hasFocus) -> {
                                if (hasFocus) {
                                    activity.getWindow().setSoftInputMode(
                                            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                }
                            });

                            tvOptions.setText(optionsList.get(i).getOption());
                            // The card's tag carries the option model for this row, matching the
                            // option at the same index.
                            multipleQuestionCard.setTag(mSurveyQuestionListModel.getSurveyOptions().get(i));
                            llSurveyInput.addView(dynamic);
                        }
                    }

                    answerOptionsLineaLayout.addView(child);

                    break;
            }

        }
    }

    /**
     * Attaches change listeners for the question's input code. Each listener replaces or edits
     * that question's selected answer options in the shared list, which is where answers are
     * collected.
     */
    private void setAnswerOptionsDynamic(ViewHolder holder, PendingSurveyHistoryDetailListModel mGetSurveyModel, final int position) {


        // Both tags expose the question model and its input code to code that reads the row's
        // views.
        holder.answerOptionsLineaLayout.setTag(mGetSurveyModel);
        final String questionType = mGetSurveyModel.getSurveyInputType();

        holder.questionCard.setTag(mGetSurveyModel.getSurveyInputType());

         final PendingSurveyHistoryDetailListModel mSingleModel = mGetSurveyModel;
        switch (questionType) {
            case "0":

                // Lets the field take focus on touch so it can be typed into.
                holder.surveyInputEditText.setFocusableInTouchMode(true);
                holder.surveyInputEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every text change builds a fresh one-item list, so the question always
                        // holds a single answer reflecting the current text.
                        List<PendingSurveyHistoryOptionsModel> modelList = new ArrayList<>();
                        PendingSurveyHistoryOptionsModel Options = new PendingSurveyHistoryOptionsModel();
                        List<PendingSurveyHistoryOptionsModel> mGetOptionss = Constants.getInstance().surveyHistoryDetailLists.get(position).getSurveyOptions();

                        Options.setmInputAnswer(holder.surveyInputEditText.getText().toString());
                        Options.setOption(holder.surveyInputEditText.getText().toString());
                        // This takes the id of the first option; a free-text question without
                        // options gets an empty id. The typed text is stored both as the answer
                        // and as the option text.
                        Options.setId(mGetOptionss != null && !mGetOptionss.isEmpty() ? mGetOptionss.get(0).getId() : "");
                        Options.setQuestionid(Constants.getInstance().surveyHistoryDetailLists.get(position).getSurveyQuestionid());
                        modelList.add(Options);

                        // The index comes from the tag set in onBindViewHolder, which equals
                        // position for this row.
                        Constants.getInstance().surveyHistoryDetailLists.get((Integer) holder.questionTextView.getTag()).setSelectedAnswerOptions(modelList);

                    }
                });

                break;
            case "1":

                holder.radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {


                        // The id comes from the group itself; the checked button is then found
                        // among its children.
                        int selectedId = group.getCheckedRadioButtonId();
                        RadioButton selectedRadioButton = group.findViewById(selectedId);

                        // The tag is the option model assigned when the radio buttons were
                        // created.
                        PendingSurveyHistoryOptionsModel optionsModel = (PendingSurveyHistoryOptionsModel) selectedRadioButton.getTag();
                        List<PendingSurveyHistoryOptionsModel> modelList = new ArrayList<>();

                        List<PendingSurveyHistoryOptionsModel> mGetOptionss = Constants.getInstance().surveyHistoryDetailLists.get(position).getSurveyOptions();
                        optionsModel.setQuestionid(Constants.getInstance().surveyHistoryDetailLists.get(position).getSurveyQuestionid());
                        // indexOf relies on the model's equals to find the tagged option among the
                        // question's options; if it is not found nothing is stored.
                        int index = mGetOptionss.indexOf(optionsModel);


                        // Only a checked button records an answer, and it replaces any earlier
                        // selection with a one-item list, keeping radio questions single-choice.
                        if (selectedRadioButton.isChecked()) {
                            if (index >= 0) {
                                modelList.add(mGetOptionss.get(index));
                                Constants.getInstance().surveyHistoryDetailLists.get((Integer) holder.questionTextView.getTag()).setSelectedAnswerOptions(modelList);

                                // The answer text is the chosen option's label.
                                optionsModel.setmInputAnswer(mGetOptionss.get(index).getOption());
                            }
                        }


                    }
                });


                break;
            case "2":
                // Children are the checkboxes added by the constructor, in option order.
                for (int counter = 0; counter < holder.checkboxLinearLayout.getChildCount(); counter++) {
                    AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) holder.checkboxLinearLayout.getChildAt(counter);
                    appCompatCheckBox.setPadding(16,16,16,16);
                    appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                            // The tag holds the option model set when the checkbox was created.
                            PendingSurveyHistoryOptionsModel optionsModel = (PendingSurveyHistoryOptionsModel) appCompatCheckBox.getTag();

                            List<PendingSurveyHistoryOptionsModel> modelList = Constants.getInstance().surveyHistoryDetailLists.get((Integer) holder.questionTextView.getTag()).getSelectedAnswerOptions();
                            List<PendingSurveyHistoryOptionsModel> mGetOptionss = Constants.getInstance().surveyHistoryDetailLists.get(position).getSurveyOptions();

                            optionsModel.setQuestionid(Constants.getInstance().surveyHistoryDetailLists.get(position).getSurveyQuestionid());

                            // A question with no selections yet starts from a new empty list.
                            if (modelList == null)
                                modelList = new ArrayList<>();
                            int index = mGetOptionss.indexOf(optionsModel);
                            if (buttonView.isChecked()) {

                                // A checked box adds its option unless it is already listed, so
                                // checking A then B gives [A, B], and checking A again leaves it
                                // unchanged.
                                if (index >= 0 && !modelList.contains(mGetOptionss.get(index))) {
                                    modelList.add(mGetOptionss.get(index));
                                    Constants.getInstance().surveyHistoryDetailLists.get((Integer) holder.questionTextView.getTag()).setSelectedAnswerOptions(modelList);
                                    optionsModel.setmInputAnswer(mGetOptionss.get(index).getOption());


                                }

                            } else {

                                if (index >= 0) {
                                    // An unchecked box removes its option, so unchecking A from
                                    // [A, B] leaves [B].
                                    modelList.remove(optionsModel);
                                    Constants.getInstance().surveyHistoryDetailLists.get((Integer) holder.questionTextView.getTag()).setSelectedAnswerOptions(modelList);


                                }

                            }

                        }
                    });
                }

                break;

            case "3":
                // Children are the option rows the constructor added, one per option in the same
                // order.
                for (int counter = 0; counter < holder.llSurveyInput.getChildCount(); counter++) {
                    View childLayoutInflater  =   holder.llSurveyInput.getChildAt(counter);
                    final LinearLayout multipleQuestionCard = childLayoutInflater.findViewById(R.id.questionCard2);
                     final CustomEditText etAnswer = multipleQuestionCard.findViewById(R.id.etAnswer);
                    // The tag holds the row index, which selects both the answer slot and the
                    // matching survey option.
                    etAnswer.setTag(counter);

                    etAnswer.setFocusableInTouchMode(true);
                    etAnswer.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                            // The slot at this index was seeded by the constructor; this relies on
                            // the selected list having one entry per option.
                            PendingSurveyHistoryOptionsModel optionsModel = Constants.getInstance().surveyHistoryDetailLists.get(position).getSelectedAnswerOptions().get((Integer) etAnswer.getTag());

                            // Id and option text are copied from the survey option at the same
                            // index, so the slot names the option it answers.
                            optionsModel.setId(Constants.getInstance().surveyHistoryDetailLists.get(position).getSurveyOptions().get((Integer)etAnswer.getTag()).getId());
                            optionsModel.setOption(Constants.getInstance().surveyHistoryDetailLists.get(position).getSurveyOptions().get((Integer)etAnswer.getTag()).getOption());

                            optionsModel.setQuestionid(Constants.getInstance().surveyHistoryDetailLists.get(position).getSurveyQuestionid());
                            if(mSingleModel.getSurveyUnittype().equalsIgnoreCase("3")){
                                // For unit type "3" the stored answer gets a trailing percent
                                // sign. "10.5" is saved as "10.5%", and an empty field stays
                                // empty, so the submit check asks for it.
                                optionsModel.setmInputAnswer(etAnswer.getText().length() == 0 ? "" : String.format("%s%%", etAnswer.getText().toString()));
                            }else {
                                optionsModel.setmInputAnswer(etAnswer.getText().toString());
                            }

                            // The updated model goes back into the same slot, keeping answers
                            // aligned with their option rows.
                            Constants.getInstance().surveyHistoryDetailLists.get(position).getSelectedAnswerOptions().set((Integer) etAnswer.getTag(),optionsModel);


                        }
                    });
                }



                break;
        }
    }


}

/*
 * Shows a read-only list of past survey answers, all read from the shared Constants singleton list
 * surveyHistoryDetailList, which supplies both the item count and every row. Because the view type
 * equals the position, onCreateViewHolder hands each ViewHolder its own row index. The holder's
 * constructor builds that row's answer controls once: it writes an input code back into the shared
 * row model, then inflates a text box, radio group, checkbox list or labelled text boxes and fills
 * them from the row's options. onBindViewHolder only sets the question text, so the list must keep
 * the same rows in the same order between holder creation and binding.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.survey.SurveyHistoryDetailListModel;
import com.pelnora.dealer.app.model.survey.SurveyHistoryOptionsModel;

import java.util.List;

public class SurveyHistoryDetailAdapter extends RecyclerView.Adapter<SurveyHistoryDetailAdapter.ViewHolder> {

    /**
     * Used to get the layout inflater, to create radio buttons and checkboxes, to load drawables
     * and to change the window's soft input mode.
     */
    private final Activity activity;

    public SurveyHistoryDetailAdapter(Activity activity) {
        this.activity = activity;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned item view to the parent
        // itself.
        View view
                = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.acitivity_surveyresultdetail_item, parent, false);

        // getItemViewType returns its argument unchanged, and viewType is already the position, so
        // the holder gets its row index; for example, row 3 arrives as viewType 3 and the
        // constructor reads list index 3.
        return new ViewHolder(view, getItemViewType(viewType));
    }

    // Each position gets its own view type so every holder is built for one specific question.
    @Override
    public int getItemViewType(int surveyPostion) {

        return surveyPostion;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {


        // Answer controls were built in the holder constructor, so binding only refreshes the
        // question label from the same shared list.
        SurveyHistoryDetailListModel surveyRowModel = Constants.getInstance().surveyHistoryDetailList.get(position);
        // The number and question are joined with no separator; for example, a number "1." and a
        // question "Color?" give "1.Color?".
        viewHolder.questionTextView.setText(String.format("%s%s", surveyRowModel.getmQuestionNumber(), surveyRowModel.getSurveyHistoryQuestion()));
        // The tag keeps the adapter position on the label so other code can look the row up later.
        viewHolder.questionTextView.setTag(position);

    }


    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so changes to that list change the number
        // of rows.
        return Constants.getInstance().surveyHistoryDetailList.size();
    }

    /**
     * Most view fields are reassigned to controls inside freshly inflated answer layouts, so after
     * construction they point to the last controls created rather than to views in the item
     * layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RadioGroup radioGroup1;
        public TextView questionTextView;
        public LinearLayoutCompat answerOptionsLineaLayout;
        public LinearLayoutCompat checkboxLinearLayout;
        public LinearLayout multipleQuestionCard;
        public LinearLayout llInput;
        public RelativeLayout questionCard;
        public CustomTextView tvOptions;
        public CustomEditText etAnswer;
        public AppCompatEditText inputEditText;

        /**
         * position is the view type passed from onCreateViewHolder, which equals the adapter
         * position.
         */
        ViewHolder(@NonNull View itemView, int position) {
            super(itemView);


            answerOptionsLineaLayout = itemView.findViewById(R.id.lay_edittext);

            radioGroup1 = itemView.findViewById(R.id.radio_group1);


            questionTextView = itemView.findViewById(R.id.txt_qustion);
            questionCard = itemView.findViewById(R.id.rl_qustion);
            llInput = itemView.findViewById(R.id.ll_input);
            SurveyHistoryDetailListModel surveyRowModel = Constants.getInstance().surveyHistoryDetailList.get(position);

            // Map the question type to the input type code used to pick the answer layout.
            if (surveyRowModel.getType().equalsIgnoreCase("Edit_text")) {
                // The code is stored on the shared model itself. Matching ignores case, and a type
                // that matches none of the four strings leaves the model's existing input code
                // unchanged.
                surveyRowModel.setInputType("0");
            } else if (surveyRowModel.getType().equalsIgnoreCase("Radio_group")) {
                surveyRowModel.setInputType("1");
            } else if (surveyRowModel.getType().equalsIgnoreCase("Checkbox")) {
                surveyRowModel.setInputType("2");
            } else if (surveyRowModel.getType().equalsIgnoreCase("multiple_edit_text")) {
                surveyRowModel.setInputType("3");
            }


            String inputTypeTag = surveyRowModel.getInputType();
            // Answer layouts are inflated without a parent and then added to
            // answerOptionsLineaLayout by hand.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            switch (inputTypeTag) {
                case "0":
                    // Single text answer: the box is disabled and filled from the options.
                    final View addPhotoEditextXml = inflater.inflate(R.layout.lay_edittext_xml, null);
                    inputEditText = addPhotoEditextXml.findViewById(R.id.edtx_searchfilter);
                    List<SurveyHistoryOptionsModel> model = Constants.getInstance().surveyHistoryDetailList.get(position).getSurveyHistoryOptions();
                    if (model != null) {
                        // The text is set once per option, so only the last option's selected
                        // value remains; with options holding "A" and then "B", the box shows "B".
                        // A null or empty list leaves the box empty and still enabled.
                        for (int edtIndex = 0; edtIndex < model.size(); edtIndex++) {
                            inputEditText.setClickable(false);
                            inputEditText.setEnabled(false);
                            inputEditText.setText(surveyRowModel.getSurveyHistoryOptions().get(edtIndex).getSurveyHistory_selectedval());
                        }
                    }
                    // If the box gains focus, the window is asked to show the soft keyboard.
                    inputEditText.setOnFocusChangeListener((view, hasFocus) -> {
                        if (hasFocus) {
                            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        }
                    });
                    answerOptionsLineaLayout.addView(addPhotoEditextXml);

                    break;
                case "1":
                    final View radioButton = inflater.inflate(R.layout.lay_radiobutton_xml, null);
                    // radioGroup1 is replaced by the group inside the inflated layout, so buttons
                    // go into this new group, not into the item view's group.
                    radioGroup1 = radioButton.findViewById(R.id.radio_group1);

                    List<SurveyHistoryOptionsModel> model2 = Constants.getInstance().surveyHistoryDetailList.get(position).getSurveyHistoryOptions();
                    if (model2 != null) {
                        for (int index = 0; index < model2.size(); index++) {

                            RadioButton radioButton1 = new RadioButton(activity);

                            radioButton1.setButtonDrawable(activity.getResources().getDrawable(R.drawable.radio_group));
                            radioButton1.setPadding(16, 16, 16, 16);
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 15, 15, 15);
                            radioButton1.setLayoutParams(params);

                            // The option model is kept as the tag so a button can be traced back
                            // to its option.
                            radioButton1.setTag(surveyRowModel.getSurveyHistoryOptions().get(index));
                            radioButton1.setText(surveyRowModel.getSurveyHistoryOptions().get(index).getSurveyHistory_option());
                            // Buttons are not clickable, so the saved answer is display-only.
                            radioButton1.setClickable(false);
                            // Only an isselected value of exactly 1 checks the button; any other
                            // value leaves it unchecked.
                            boolean isSelected = (surveyRowModel.getSurveyHistoryOptions().get(index).getSurveyHistory_isselected()) ==1;
                            radioButton1.setChecked(isSelected);

                            radioGroup1.addView(radioButton1);
                        }
                    }

                    answerOptionsLineaLayout.addView(radioButton);

                    break;
                case "2":
                    final View checkboxLayout = inflater.inflate(R.layout.lay_checkbox_xml, null);

                    List<SurveyHistoryOptionsModel> modelCb = Constants.getInstance().surveyHistoryDetailList.get(position).getSurveyHistoryOptions();
                    if (modelCb != null) {
                        for (int index = 0; index < modelCb.size(); index++) {
                            // The same container is looked up on each pass; it is assigned only
                            // when there is at least one option.
                            checkboxLinearLayout = checkboxLayout.findViewById(R.id.lay_checkbox);

                            AppCompatCheckBox radioButton1 = new AppCompatCheckBox(activity);
                            radioButton1.setButtonDrawable(activity.getResources().getDrawable(R.drawable.radio_group));
                            radioButton1.setPadding(16, 16, 16, 16);
                            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.WRAP_CONTENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                            params.setMargins(15, 0, 15, 0);
                            radioButton1.setLayoutParams(params);

                            radioButton1.setText(surveyRowModel.getSurveyHistoryOptions().get(index).getSurveyHistory_option());
                            radioButton1.setTag(surveyRowModel.getSurveyHistoryOptions().get(index));
                            radioButton1.setClickable(false);
                            // As with the radio buttons, a box is checked only when isselected
                            // equals 1.
                            radioButton1.setChecked(surveyRowModel.getSurveyHistoryOptions().get(index).getSurveyHistory_isselected() ==1);
                            checkboxLinearLayout.addView(radioButton1);
                        }

                    }

                    // The checkbox layout is added even when there are no options, giving an empty
                    // block.
                    answerOptionsLineaLayout.addView(checkboxLayout);

                    break;
                case "3":
                    final View addMultipleEditext = inflater.inflate(R.layout.lay_multiple_edittext_xml, null, false);
                    llInput = addMultipleEditext.findViewById(R.id.ll_input);
                    List<SurveyHistoryOptionsModel> model3 = Constants.getInstance().surveyHistoryDetailList.get(position).getSurveyHistoryOptions();
                    // Clears any children the inflated container already holds before adding one
                    // row per option.
                    llInput.removeAllViews();
                    if (null != model3) {
                        for (int l2 = 0; l2 < model3.size(); l2++) {

                            // Each option gets its own row with a label and a disabled text box.
                            View textLayout = inflater.inflate(R.layout.summarylist_item, null, false);

                            multipleQuestionCard = textLayout.findViewById(R.id.rl_text);
                            tvOptions = textLayout.findViewById(R.id.txt_qustionlbl);
                            etAnswer = textLayout.findViewById(R.id.txt_mltplediedt);
                            etAnswer.setClickable(false);
                            etAnswer.setEnabled(false);
                            etAnswer.setOnFocusChangeListener((view, hasFocus) -> {
                                if (hasFocus) {
                                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                                }
                            });


                            tvOptions.setText(model3.get(l2).getSurveyHistory_option());
                            // An unselected option shows an empty box, so only answered options
                            // display a value.
                            if (model3.get(l2).getSurveyHistory_isselected() ==1) {
                                etAnswer.setText(model3.get(l2).getSurveyHistory_selectedval());
                            } else {
                                etAnswer.setText("");
                            }

                            // The option model is tagged on the row card so the row can be matched
                            // to its option.
                            multipleQuestionCard.setTag(surveyRowModel.getSurveyHistoryOptions().get(l2));

                            llInput.addView(textLayout);

                        }
                    }
                    // The filled container is attached once, after every option row has been
                    // added.
                    answerOptionsLineaLayout.addView(addMultipleEditext);
                    break;
            }


        }
    }
}

/*
 * Renders each question of a pending quiz held in the shared
 * Constants.getInstance().pendingQuizDetailList and writes the user's answers back into that same
 * list. Because getItemViewType returns the position, onCreateViewHolder receives the row index.
 * The holder's constructor then builds the answer widgets for that one question, chosen from its
 * quiz type: a single text field, a radio group, checkboxes or one text field per option.
 * onBindViewHolder fills the question text and points and calls setQuizPendingOptionsDynamic,
 * which attaches listeners to those widgets. The listeners store answers through
 * setSelectedAnswerOptions on the question's model, so the list must hold that question at the
 * same index both when the holder is built and whenever a listener fires.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.quiz.PendingQuizDetailListModel;
import com.pelnora.dealer.app.model.quiz.PendingQuizDetailOptionsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : This Adapter contains the questions of a pending quiz
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class QuizPendingDetailAdapter extends RecyclerView.Adapter<QuizPendingDetailAdapter.QuizPendingDetailViewHolder> {

	// Used to inflate the answer layouts, create option buttons, read strings and drawables, and
	// change the window's soft input mode.
	private final Activity activity;

	public QuizPendingDetailAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getItemCount() {
		// The row count comes straight from the shared list, so any change to that list has to be
		// followed by a notify on this adapter.
		return Constants.getInstance().pendingQuizDetailList.size();
	}

	@Override
	public void onBindViewHolder(QuizPendingDetailViewHolder holder, int position) {
		PendingQuizDetailListModel mArrayListQuizPendingDetail = Constants.getInstance().pendingQuizDetailList.get(position);
		holder.questionTextView.setText(Html.fromHtml("" + mArrayListQuizPendingDetail.getQuizQuestion()));
		holder.questionTextView.setText(mArrayListQuizPendingDetail.getQuizQuestionNumber() + mArrayListQuizPendingDetail.getQuizQuestion());
		// Shows the points label, a colon and the question's marks, e.g. "Points:5" when the label
		// string is "Points" and the marks are 5.
		holder.tvPoints.setText(activity.getResources().getString(R.string.points) + ":" + mArrayListQuizPendingDetail.getQuizMarks());

		// The answer listeners read this position tag to find which question in the shared list to
		// update.
		holder.questionTextView.setTag(position);
		// Listeners are attached on each bind, after the holder's constructor has already created
		// the widgets for this question's input type.
		setQuizPendingOptionsDynamic(holder, mArrayListQuizPendingDetail, position);
	}

	@Override
	public QuizPendingDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_pending_quiz_detail_items_layout, parent, false);
		// getItemViewType returns its argument unchanged, so viewType here is the adapter position
		// and the holder is built for exactly that question.
		return new QuizPendingDetailViewHolder(view, getItemViewType(viewType));
	}

	// Giving every position its own view type means RecyclerView only reuses a holder for the same
	// position, so each question keeps the widgets its constructor built for it.
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	// Branches on the input type the holder's constructor set ("0" single text, "1" radio, "2"
	// checkbox, "3" multiple text) and attaches the listener that records the answer. The question
	// model is stored as a tag on the options container and the input type as a tag on the
	// question card.
	private void setQuizPendingOptionsDynamic(final QuizPendingDetailViewHolder holder, PendingQuizDetailListModel quizPendingDetailListModel, final int position) {
		holder.answerOptionsLineaLayout.setTag(quizPendingDetailListModel);
		holder.questionCard.setTag(quizPendingDetailListModel.getQuizInputType());
		switch (quizPendingDetailListModel.getQuizInputType()) {
			case "0":

				holder.quizInputEditText.setFocusableInTouchMode(true);
				holder.quizInputEditText.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {

					}

					@Override
					public void afterTextChanged(Editable editable) {
						// Every edit replaces the question's selected answers with a new
						// one-element list. That entry holds the current text as both option and
						// input answer, e.g. typing "42" stores a single model with option "42"
						// and answer "42".
						PendingQuizDetailOptionsModel pendingQuizDetailOptionsModel = new PendingQuizDetailOptionsModel();
						pendingQuizDetailOptionsModel.setmInputAnswer(holder.quizInputEditText.getText().toString());
						pendingQuizDetailOptionsModel.setOption(holder.quizInputEditText.getText().toString());
						// Id and question id are both set to the question's id, reached once
						// through the position tag on questionTextView and once through the
						// captured position, which name the same question.
						pendingQuizDetailOptionsModel.setId(Constants.getInstance().pendingQuizDetailList.get((int) holder.questionTextView.getTag()).getQuizQuestionid());
						pendingQuizDetailOptionsModel.setQuestionid(Constants.getInstance().pendingQuizDetailList.get(position).getQuizQuestionid());
						ArrayList<PendingQuizDetailOptionsModel> pendingQuizDetailOptionsModels = new ArrayList<>();
						pendingQuizDetailOptionsModels.add(pendingQuizDetailOptionsModel);
						Constants.getInstance().pendingQuizDetailList.get((int) holder.questionTextView.getTag()).setSelectedAnswerOptions(pendingQuizDetailOptionsModels);
					}
				});
				break;

			case "1":
				holder.radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup radioGroup, int i) {
						// The checked button's tag is the option model the constructor attached,
						// which ties the UI choice back to the question's options.
						RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
						PendingQuizDetailOptionsModel currentOption = (PendingQuizDetailOptionsModel) radioButton.getTag();
						ArrayList<PendingQuizDetailOptionsModel> optionsArrayList = new ArrayList<>();
						ArrayList<PendingQuizDetailOptionsModel> quizOptions = Constants.getInstance().pendingQuizDetailList.get(position).getQuizOptions();
						currentOption.setQuestionid(Constants.getInstance().pendingQuizDetailList.get(position).getQuizQuestionid());
						// The tagged option is looked up in the question's option list with
						// indexOf, and the selection changes only when it is found.
						int index = quizOptions.indexOf(currentOption);
						if (radioButton.isChecked()) {
							if (index >= 0) {
								// Radio choice is exclusive, so the selected answers are replaced
								// with a new list holding only the chosen option, e.g. picking B
								// after A leaves [B].
								optionsArrayList.add(quizOptions.get(index));
								Constants.getInstance().pendingQuizDetailList.get((int) holder.questionTextView.getTag()).setSelectedAnswerOptions(optionsArrayList);
								currentOption.setmInputAnswer(quizOptions.get(index).getOption());
							}
						}
					}
				});
				break;

			case "2":
				for (int i = 0; i < holder.checkboxLinearLayout.getChildCount(); i++) {
					final AppCompatCheckBox checkBox = (AppCompatCheckBox) holder.checkboxLinearLayout.getChildAt(i);
					checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
							PendingQuizDetailOptionsModel currentOption = (PendingQuizDetailOptionsModel) checkBox.getTag();
							// Starts from the options already selected, or an empty list when none
							// exist yet, so several checkboxes can be ticked together.
							ArrayList<PendingQuizDetailOptionsModel> options = Constants.getInstance().pendingQuizDetailList.get((int) holder.questionTextView.getTag()).getSelectedAnswerOptions();
							ArrayList<PendingQuizDetailOptionsModel> quizOptions = Constants.getInstance().pendingQuizDetailList.get(position).getQuizOptions();
							currentOption.setQuestionid(Constants.getInstance().pendingQuizDetailList.get(position).getQuizQuestionid());
							if (options == null) {
								options = new ArrayList<>();
							}
							int index = quizOptions.indexOf(currentOption);
							if (compoundButton.isChecked()) {
								// Checking adds the option once; the contains test stops a
								// duplicate entry. Example: tick A, tick B, untick A gives [A],
								// then [A, B], then [B].
								if (index >= 0 && !options.contains(quizOptions.get(index))) {
									options.add(quizOptions.get(index));
									Constants.getInstance().pendingQuizDetailList.get((int) holder.questionTextView.getTag()).setSelectedAnswerOptions(options);
									currentOption.setmInputAnswer(quizOptions.get(index).getOption());
								}
							} else {
								if (index >= 0) {
									// Unchecking removes the tagged option and writes the
									// shortened list back.
									options.remove(currentOption);
									Constants.getInstance().pendingQuizDetailList.get((int) holder.questionTextView.getTag()).setSelectedAnswerOptions(options);
								}
							}
						}
					});
				}
				break;
			case "3":
				for (int i = 0; i < holder.llQuizInput.getChildCount(); i++) {
					// Each child row holds one answer field. Its tag is the row index i, which
					// matches the option's index in getQuizOptions and the placeholder's index in
					// the selected answers.
					final CustomEditText editText = holder.llQuizInput.getChildAt(i).findViewById(R.id.ll_answer).findViewById(R.id.etAnswer);
					editText.setTag(i);
					editText.setFocusableInTouchMode(true);
					editText.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {

						}

						@Override
						public void afterTextChanged(Editable editable) {
							// Takes the placeholder at the field's index from the list the
							// constructor filled with one empty model per option, so that list
							// must be at least as long as the number of fields.
							PendingQuizDetailOptionsModel pendingQuizDetailOptionsModel =
									Constants.getInstance().pendingQuizDetailList.get(position).getSelectedAnswerOptions().get((int) editText.getTag());
							// Copies that option's id and text, stores the typed text as the input
							// answer and writes the model back at the same index, so each field
							// updates only its own slot.
							pendingQuizDetailOptionsModel.setId(Constants.getInstance().pendingQuizDetailList.get(position).getQuizOptions().get((int) editText.getTag()).getId());
							pendingQuizDetailOptionsModel.setOption(Constants.getInstance().pendingQuizDetailList.get(position).getQuizOptions().get((int) editText.getTag()).getOption());
							pendingQuizDetailOptionsModel.setmInputAnswer(editable.toString());
							pendingQuizDetailOptionsModel.setQuestionid(Constants.getInstance().pendingQuizDetailList.get(position).getQuizQuestionid());
							Constants.getInstance().pendingQuizDetailList.get(position).getSelectedAnswerOptions().set((int) editText.getTag(), pendingQuizDetailOptionsModel);
						}
					});
				}
				break;
		}
	}

	// Builds the answer widgets for one question, once, in the constructor. Fields set by only one
	// input type, such as quizInputEditText or checkboxLinearLayout, stay null for the others, so
	// each binding branch touches only the fields for its own type.
	public class QuizPendingDetailViewHolder extends RecyclerView.ViewHolder {
		public LinearLayoutCompat answerOptionsLineaLayout;
		public RadioGroup radioGroup1;
		public LinearLayout llQuizInput;
		public LinearLayoutCompat checkboxLinearLayout;
		public LinearLayout multipleQuestionCard;
		public LinearLayout questionCard;
		public TextView questionTextView;
		public CustomTextView tvPoints;
		public CustomTextView tvOptions;
		public AppCompatEditText quizInputEditText;
		public CustomEditText etAnswer;

		/**
		 * The position argument is the row index passed through the view type, and it selects the
		 * question in the shared list.
		 */
		QuizPendingDetailViewHolder(View view, int position) {
			super(view);
			answerOptionsLineaLayout = view.findViewById(R.id.answerOptions_ll);
			radioGroup1 = view.findViewById(R.id.radiogroup1);
			questionTextView = view.findViewById(R.id.question);
			tvPoints = view.findViewById(R.id.tv_points);
			questionCard = view.findViewById(R.id.question_card);
			llQuizInput = view.findViewById(R.id.ll_question);
			PendingQuizDetailListModel pendingQuizDetailListModel = Constants.getInstance().pendingQuizDetailList.get(position);

			// Maps the quiz type text, ignoring case, to the input type code used by both
			// switches. An unrecognised type leaves the stored input type as it was, and a code
			// with no case falls into the default branch, which adds no widgets.
			if (pendingQuizDetailListModel.getQuizType().equalsIgnoreCase("Edit_text")) {
				pendingQuizDetailListModel.setQuizInputType("0");
			} else if (pendingQuizDetailListModel.getQuizType().equalsIgnoreCase("Radio_group")) {
				pendingQuizDetailListModel.setQuizInputType("1");
			} else if (pendingQuizDetailListModel.getQuizType().equalsIgnoreCase("Checkbox")) {
				pendingQuizDetailListModel.setQuizInputType("2");
			} else if (pendingQuizDetailListModel.getQuizType().equalsIgnoreCase("multiple_edit_text")) {
				pendingQuizDetailListModel.setQuizInputType("3");
			}

			switch (pendingQuizDetailListModel.getQuizInputType()) {

				case "0":
					View multipleQuizView = ((LayoutInflater) activity.getSystemService(
							Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.quiz_edit_text, null);
					quizInputEditText = (AppCompatEditText) multipleQuizView.findViewById(R.id.quiz_input_edit_text);
					// Asks the window to show the soft keyboard whenever the answer field gains
					// focus.
					quizInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (hasFocus) {
								activity.getWindow().setSoftInputMode(
										WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
							}
						}
					});
					answerOptionsLineaLayout.addView(multipleQuizView);
					break;

				case "1":
					View inflatedLayout = ((LayoutInflater) activity.getSystemService(
							Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.quiz_radio_buttons, null);
					// The radio group is taken from the inflated layout, replacing the lookup on
					// the item view, so the bind listener is attached to the group that holds the
					// buttons.
					radioGroup1 = inflatedLayout.findViewById(R.id.radiogroup1);

					List myOptions = Constants.getInstance().pendingQuizDetailList.get(position).getQuizOptions();
					if (myOptions != null) {
						for (int i = 0; i < myOptions.size(); i++) {

							// One button per option, each starting unchecked.
							RadioButton radioButton = new RadioButton(activity);
							radioButton.setButtonDrawable(activity.getResources().getDrawable(R.drawable.radio_button_selector));
							radioButton.setPadding(16, 16, 16, 16);
							RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							layoutParams.setMargins(15, 15, 15, 15);
							radioButton.setLayoutParams(layoutParams);
							// The button carries its option model as a tag, which the radio
							// listener reads back to know which option was picked.
							radioButton.setTag(pendingQuizDetailListModel.getQuizOptions().get(i));
							radioButton.setChecked(false);
							radioButton.setText(pendingQuizDetailListModel.getQuizOptions().get(i).getOption());
							radioGroup1.addView(radioButton);
						}
					}
					answerOptionsLineaLayout.addView(inflatedLayout);
					break;

				case "2":
					inflatedLayout = ((LayoutInflater) activity.getSystemService(
							Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.quiz_checkbox, null);
					List<PendingQuizDetailOptionsModel> pendingQuizDetailOptionsModels = Constants.getInstance().pendingQuizDetailList.get(position).getQuizOptions();
					checkboxLinearLayout = inflatedLayout.findViewById(R.id.checkbox_linear_layout);
					if (pendingQuizDetailOptionsModels != null) {
						for (int i = 0; i < pendingQuizDetailOptionsModels.size(); i++) {
							// One checkbox per option, labelled with the option text and tagged
							// with its model for the checkbox listener.
							AppCompatCheckBox checkBox = new AppCompatCheckBox(activity);
							checkBox.setButtonDrawable(activity.getResources().getDrawable(R.drawable.radio_button_selector));
							checkBox.setPadding(16, 16, 16, 16);
							LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							layoutParams.setMargins(15, 8, 15, 8);
							checkBox.setLayoutParams(layoutParams);
							checkBox.setText(pendingQuizDetailListModel.getQuizOptions().get(i).getOption());
							checkBox.setTag(pendingQuizDetailListModel.getQuizOptions().get(i));
							checkboxLinearLayout.addView(checkBox);
						}
					}
					answerOptionsLineaLayout.addView(inflatedLayout);
					break;

				case "3":
					inflatedLayout = ((LayoutInflater) activity.getSystemService(
							Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.quiz_simple_edit_text, null, false);
					llQuizInput = inflatedLayout.findViewById(R.id.ll_question);
					pendingQuizDetailOptionsModels = Constants.getInstance().pendingQuizDetailList.get(position).getQuizOptions();
					// Starts from an empty container so the number of field rows equals the number
					// of options.
					llQuizInput.removeAllViews();
					ArrayList<PendingQuizDetailOptionsModel> pendingQuizDetailOptionsModelList = new ArrayList<>();
					if (pendingQuizDetailOptionsModels != null) {
						// Resets the selected answers, then the loop adds one empty placeholder
						// per option to pendingQuizDetailOptionsModelList and stores it. For
						// example, three options give three empty models, which the text watchers
						// later fill in by index.
						Constants.getInstance().pendingQuizDetailList.get(position).setSelectedAnswerOptions(new ArrayList<>());
						for (int i = 0; i < pendingQuizDetailOptionsModels.size(); i++) {
							View optionView = ((LayoutInflater) activity.getSystemService(
									Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.eduarka_question_multiple_input, null, false);
							multipleQuestionCard = optionView.findViewById(R.id.ll_answer);
							tvOptions = optionView.findViewById(R.id.tv_question_statement);
							etAnswer = optionView.findViewById(R.id.etAnswer);
							pendingQuizDetailOptionsModelList.add(new PendingQuizDetailOptionsModel());
							Constants.getInstance().pendingQuizDetailList.get(position).setSelectedAnswerOptions(pendingQuizDetailOptionsModelList);
							etAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
								@Override
								public void onFocusChange(View v, boolean hasFocus) {
									if (hasFocus) {
										activity.getWindow().setSoftInputMode(
												WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
									}
								}
							});
							tvOptions.setText(pendingQuizDetailOptionsModels.get(i).getOption());
							// The row container is tagged with its option model, and the option
							// text is shown as the prompt for its field.
							multipleQuestionCard.setTag(pendingQuizDetailListModel.getQuizOptions().get(i));
							llQuizInput.addView(optionView);
						}
					}
					answerOptionsLineaLayout.addView(inflatedLayout);
					break;
				default:
					break;
			}
		}
	}
}

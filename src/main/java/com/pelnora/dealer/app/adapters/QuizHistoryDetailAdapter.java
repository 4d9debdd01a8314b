/*
 * Binds each entry of the shared quiz history list to one row. onBindViewHolder reads the entry at
 * the row's position, writes the question text and rebuilds the options container from nothing.
 * getItemCount reads the size of the same list, so the list must not change unless the adapter is
 * told. Every option button is disabled, so the rows only show stored answers and never take new
 * ones.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import android.widget.TextView;
import com.pelnora.dealer.app.model.quiz.QuizHistoryDetailListModel;
import com.pelnora.dealer.app.model.quiz.QuizHistoryDetailOptionsModel;

/**
 * Read-only view of a submitted quiz from the shared Constants.quizHistoryDetailList: each
 * question with its options, radio buttons for single-choice ("Radio_group") and checkboxes for
 * multiple-choice questions, the chosen options (isselected 1) checked.
 */
public class QuizHistoryDetailAdapter extends RecyclerView.Adapter<QuizHistoryDetailAdapter.QuestionHolder> {

    /**
     * Used to inflate the rows and as the context for the option buttons made at bind time.
     */
    private final Activity activity;

    public QuizHistoryDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new QuestionHolder(LayoutInflater.from(activity).inflate(R.layout.item_quiz_history_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {
        QuizHistoryDetailListModel question = Constants.getInstance().quizHistoryDetailList.get(position);
        // Number and question are joined with no separator, e.g. "3." and "Pick one" give "3.Pick
        // one", so any spacing must come from the number string.
        holder.tvQuestion.setText(String.format("%s%s", question.getQuizHistoryQuestionNumber(), question.getQuizHistoryQuestion()));
        // A recycled row still holds the options of the question it showed before, so they are
        // removed first; a question with null options then shows none.
        holder.llOptions.removeAllViews();
        if (question.getQuizHistoryOptions() == null) {
            return;
        }
        // Any other type, null included, gets checkboxes.
        boolean single = "Radio_group".equalsIgnoreCase(question.getQuizHistoryType());
        // Radio buttons only exclude each other inside a RadioGroup, so a new group is built on
        // each bind; checkboxes go straight into the row's container.
        ViewGroup group = single ? new RadioGroup(activity) : holder.llOptions;
        for (QuizHistoryDetailOptionsModel option : question.getQuizHistoryOptions()) {
            CompoundButton button = single ? new RadioButton(activity) : new AppCompatCheckBox(activity);
            button.setText(option.getQuizOption());
            group.addView(button);
            // Only a value of exactly 1 counts as chosen; any other value leaves the button
            // unchecked.
            button.setChecked(option.getQuizIsselected() == 1);
            button.setEnabled(false);
        }
        if (single) {
            // The filled group is added once, as the only child of the options container.
            holder.llOptions.addView(group);
        }
    }

    @Override
    public int getItemCount() {
        return Constants.getInstance().quizHistoryDetailList.size();
    }

    static class QuestionHolder extends RecyclerView.ViewHolder {
        final TextView tvQuestion;
        final LinearLayout llOptions;

        QuestionHolder(@NonNull View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.tv_question);
            llOptions = itemView.findViewById(R.id.ll_options);
        }
    }
}

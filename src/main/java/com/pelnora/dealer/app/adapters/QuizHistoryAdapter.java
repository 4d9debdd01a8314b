/*
 * Lists the quizzes held in Constants.getInstance().quizHistoryList, read afresh on every bind and
 * count, so the adapter holds no list of its own. Each row shows the quiz name, submit date and a
 * score line built from the achieved and target scores, and a tap passes that row's model to the
 * ActionCallBack if one is set.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import android.widget.TextView;
import com.pelnora.dealer.app.model.quiz.QuizHistoryListModel;

/**
 * Submitted quizzes from the shared Constants.quizHistoryList: name, submit date and the score
 * reached against the target. Tapping a row hands its quiz to the callback, which opens the
 * submitted answers.
 */
public class QuizHistoryAdapter extends RecyclerView.Adapter<QuizHistoryAdapter.QuizHolder> {

    private final Activity activity;
    private ActionCallBack actionCallBack;

    public QuizHistoryAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public QuizHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuizHolder(LayoutInflater.from(activity).inflate(R.layout.item_quiz_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuizHolder holder, int position) {
        // The shared list must not shrink without a notify, or this position could fall outside
        // it.
        QuizHistoryListModel quiz = Constants.getInstance().quizHistoryList.get(position);
        holder.tvQuizName.setText(quiz.getQuizHistory_name());
        holder.tvQuizDate.setText(quiz.getQuizHistory_submitDate());
        // Both scores fill the placeholders of R.string.quiz_history_score in this order: achieved
        // first, target second.
        holder.tvQuizScore.setText(activity.getString(R.string.quiz_history_score,
                quiz.getQuizHistory_ach_score(), quiz.getQuizHistory_target_score()));
        // The listener is set again on each bind so a recycled row hands on the quiz it now shows.
        holder.itemView.setOnClickListener(v -> {
            if (actionCallBack != null) {
                actionCallBack.onGetQuizSurveyDetails(quiz);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shared list as it stands at each call.
        return Constants.getInstance().quizHistoryList.size();
    }

    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    public interface ActionCallBack {
        void onGetQuizSurveyDetails(QuizHistoryListModel quizHistoryListModel);
    }

    static class QuizHolder extends RecyclerView.ViewHolder {
        final TextView tvQuizName, tvQuizDate, tvQuizScore;

        QuizHolder(@NonNull View itemView) {
            super(itemView);
            tvQuizName = itemView.findViewById(R.id.tv_quiz_name);
            tvQuizDate = itemView.findViewById(R.id.tv_quiz_date);
            tvQuizScore = itemView.findViewById(R.id.tv_quiz_score);
        }
    }
}

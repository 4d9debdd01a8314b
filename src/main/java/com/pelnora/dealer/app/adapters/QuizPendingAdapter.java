/*
 * Shows each entry of the shared pending-quiz list as a row and reports taps through an optional
 * callback. The host creates the adapter, sets the callback with setActionCallBack and attaches
 * it. The callback field is read when the tap happens, so a callback set after binding still gets
 * taps on rows that are already shown.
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
import com.pelnora.dealer.app.model.quiz.PendingQuizListModel;

/**
 * Pending quizzes from the shared Constants.quizPendingHistoryList: name, participation window and
 * target score. Tapping a row hands its quiz to the callback, which opens the quiz.
 */
public class QuizPendingAdapter extends RecyclerView.Adapter<QuizPendingAdapter.QuizHolder> {

    private final Activity activity;
    /**
     * Null until setActionCallBack is called; taps are ignored while it is null.
     */
    private ActionCallBack actionCallBack;

    public QuizPendingAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public QuizHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuizHolder(LayoutInflater.from(activity).inflate(R.layout.item_quiz_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuizHolder holder, int position) {
        // The listener keeps this entry, so a tap reports the quiz the row held when it was last
        // bound.
        PendingQuizListModel quiz = Constants.getInstance().quizPendingHistoryList.get(position);
        holder.tvQuizName.setText(quiz.getpQuiz_name());
        holder.tvQuizDate.setText(quiz.getpQuiz_participation_window());
        // The target score is passed as the format argument of the quiz_target_score string
        // resource.
        holder.tvQuizScore.setText(activity.getString(R.string.quiz_target_score, quiz.getpQuiz_target_score()));
        // Each bind replaces the listener, so a recycled row never reports the quiz it showed
        // before.
        holder.itemView.setOnClickListener(v -> {
            if (actionCallBack != null) {
                actionCallBack.onGetQuizDetails(quiz);
            }
        });
    }

    @Override
    public int getItemCount() {
        return Constants.getInstance().quizPendingHistoryList.size();
    }

    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    /**
     * The host screen implements this to receive the tapped quiz.
     */
    public interface ActionCallBack {
        void onGetQuizDetails(PendingQuizListModel pendingQuizListModel);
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

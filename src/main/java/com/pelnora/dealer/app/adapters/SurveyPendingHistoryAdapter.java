/*
 * Shows a list of pending surveys in a RecyclerView, switching between shimmer placeholder rows
 * and data rows with one shared flag. The host fills the adapter through setItems and toggles
 * loading with setShowShimmer, and both trigger a full rebind. getItemViewType, getItemCount and
 * onBindViewHolder all read showShimmer, so every position has the same view type at any moment.
 * Each data row fills both the outlet and the non-outlet sections of item_surveylistoutlet and
 * makes one of them visible based on the constructor flag. Taps are forwarded to ActionCallBack
 * with the row's model.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryListModel;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

public class SurveyPendingHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Number of placeholder rows reported while shimmer is on, however many surveys are loaded.
     */
    private static final int SHIMMER_ITEM_COUNT = 10;
    private final Activity activity;
    /**
     * Stays null until setItems is called; getItemCount treats null as zero rows.
     */
    private ArrayList<PendingSurveyHistoryListModel> pendingSurveyList;
    private Boolean isOutletSurvey;
    private boolean showShimmer = false;
    /**
     * Passed to ShimmerHolder.bind, where 1 shows otherProgramList, 2 shows llPerformance1, and
     * any other value, including this default of 4, hides both.
     */
    private int shimmerType = 4;
    /**
     * Called directly from the row click listeners, so it has to be set before a row is tapped.
     */
    private ActionCallBack actionCallBack;

    public SurveyPendingHistoryAdapter(Activity activity, boolean isOutletSurvey) {
        this.activity = activity;
        this.isOutletSurvey = isOutletSurvey;
    }

    public void bindTargetStatusView(@NonNull QuizViewHolder holder, int position) {
        PendingSurveyHistoryListModel current = pendingSurveyList.get(position);

        // Only one section is set to VISIBLE and the other is never hidden here, so the starting
        // visibility of both sections comes from the row layout.
        if(isOutletSurvey){
            holder.llSurveyListOutlet.setVisibility(View.VISIBLE);
        }
        else{
            holder.ll_pending_survey_history.setVisibility(View.VISIBLE);
        }


        holder.tv_pending_survey_date.setText((current.getPendingSurveyEndDate()));
        holder.tv_pending_survey_name.setText((current.getPendingSurveyName()));

        holder.tv_pending_survey_view.setOnClickListener(v -> {
            actionCallBack.onGetSurveyDetails(current);
        });

        // The outlet section's texts are filled in both modes, from the same two model fields as
        // above.
        holder.tvSurveyDateSurveyListOutlet.setText((current.getPendingSurveyEndDate()));
        holder.tvSurveyNameSurveyListOutlet.setText((current.getPendingSurveyName()));

        // The whole outlet container is clickable, while the non-outlet section reacts only to its
        // view icon; both pass the model captured for this position.
        holder.llSurveyListOutlet.setOnClickListener(v -> {
            actionCallBack.onGetSurveyDetails(current);
        });



        // Only the non-outlet section is striped: positions 0, 2, 4 get white and 1, 3, 5 get
        // gray.
        if (position % 2 == 0) {
            holder.ll_pending_survey_history.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
            holder.ll_pending_survey_history.setBackgroundColor(activity.getResources().getColor(R.color.gray));
        }
    }

    @Override
    public int getItemCount() {
        // While loading, exactly ten placeholders are counted even if the list is null or empty.
        if (showShimmer) return SHIMMER_ITEM_COUNT;
        if (pendingSurveyList != null) {
            return pendingSurveyList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0 means shimmer and 1 means data row; onCreateViewHolder inflates by these same values.
        return !showShimmer ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The extra showShimmer check keeps data binding off while placeholders are counted, since
        // positions up to 9 may not exist in pendingSurveyList.
        if (holder instanceof ShimmerHolder) {
            ((ShimmerHolder) holder).bind(shimmerType);
        } else if (holder instanceof QuizViewHolder && !showShimmer) {
            bindTargetStatusView((QuizViewHolder) holder, position);
        }
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.shimmer_generic_list, parent, false);
            return new ShimmerHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_surveylistoutlet, parent, false);
            return new QuizViewHolder(view);
        }
    }

    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<PendingSurveyHistoryListModel> listItems) {
        try {
            // A null argument becomes an empty list; otherwise the caller's list is stored by
            // reference. If the refresh throws, the error is logged and the adapter falls back to
            // an empty list.
            this.pendingSurveyList = listItems == null ? new ArrayList<>() : listItems;
            notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
            this.pendingSurveyList = new ArrayList<>();
        }
    }

    /**
     * Both values are stored before the full refresh so every rebound ShimmerHolder reads the new
     * type.
     */
    public void setShowShimmer(boolean showShimmer, int shimmerType) {
        this.showShimmer = showShimmer;
        this.shimmerType = shimmerType;
        notifyDataSetChanged();
    }

    public interface ActionCallBack {
        void onGetSurveyDetails(PendingSurveyHistoryListModel surveyDetails);
    }

    public static class QuizViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tv_pending_survey_date, tvSurveyDateSurveyListOutlet;
        private final CustomTextView tv_pending_survey_name, tvSurveyNameSurveyListOutlet;
        private final AppCompatImageView tv_pending_survey_view, ivSurveyActionSurveyListOutlet;
        private final LinearLayout ll_pending_survey_history,llSurveyListOutlet;

        public QuizViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_pending_survey_date = itemView.findViewById(R.id.tv_pending_survey_date);
            tvSurveyDateSurveyListOutlet = itemView.findViewById(R.id.tvSurveyDateSurveyListOutlet);
            tv_pending_survey_name = itemView.findViewById(R.id.tv_pending_survey_name);
            tvSurveyNameSurveyListOutlet = itemView.findViewById(R.id.tvSurveyNameSurveyListOutlet);
            tv_pending_survey_view = itemView.findViewById(R.id.tv_pending_survey_view);
            ivSurveyActionSurveyListOutlet = itemView.findViewById(R.id.ivSurveyActionSurveyListOutlet);
            ll_pending_survey_history = itemView.findViewById(R.id.ll_pending_survey_history);
            llSurveyListOutlet = itemView.findViewById(R.id.llSurveyListOutlet);
        }
    }

    static class ShimmerHolder extends RecyclerView.ViewHolder {
        private final ShimmerFrameLayout shimmerLayout;
        private final LinearLayout otherProgramList, llPerformance1;

        ShimmerHolder(View itemView) {
            super(itemView);
            shimmerLayout = itemView.findViewById(R.id.shimmerLayout);
            otherProgramList = itemView.findViewById(R.id.otherProgramList);
            llPerformance1 = itemView.findViewById(R.id.llPerformance1);
        }

        void bind(int shimmerType) {
            // The animation is started on every bind, including when a recycled placeholder is
            // rebound.
            shimmerLayout.startShimmer();
            otherProgramList.setVisibility(shimmerType == 1 ? View.VISIBLE : View.GONE);
            llPerformance1.setVisibility(shimmerType == 2 ? View.VISIBLE : View.GONE);
        }
    }
}

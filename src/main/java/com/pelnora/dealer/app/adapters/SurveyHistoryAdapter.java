/*
 * Switches between a fixed run of shimmer placeholders and the real history rows through
 * setShowShimmer and setItems. While showShimmer is true, every position is view type 0 and gets a
 * ShimmerHolder; otherwise every position is type 1 and gets a SurveyHistoryViewHolder. Both
 * setters call notifyDataSetChanged, so the RecyclerView rebuilds holders for the new mode. The
 * isOutletSurvey flag, fixed at construction, decides which of two layouts inside each history row
 * is made visible. Both layouts always receive the same date, name and click handler.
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
import com.pelnora.dealer.app.model.survey.SurveyHistoryListModel;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

/**
 * Lists survey history entries and reports clicks through the callback interface
 */
public class SurveyHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The number of placeholder rows shown while loading, however many entries the list holds.
     */
    private static final int SHIMMER_ITEM_COUNT = 10;
    // Callback interface
    private ActionCallBack actionCallBack;
    // ArrayList to hold the list of survey history entries to be displayed
    public ArrayList<SurveyHistoryListModel> surveyHistoryList;
    // Flag to show shimmer loading effect
    private boolean showShimmer = false;
    // Type of shimmer loading effect (1 shows the program list, 2 the performance block)
    private int shimmerType = 4;
    // Context (Activity) where the adapter is being used
    private final Activity activity;
    /**
     * Boxed, but always assigned from a primitive in the constructor, so unboxing it in bind never
     * meets null.
     */
    private Boolean isOutletSurvey;

    public SurveyHistoryAdapter(Activity activity, boolean isOutletSurvey) {
        this.activity = activity;
        this.isOutletSurvey = isOutletSurvey;
    }

    /**
     * Reads the entry at position, so it may only run in list mode; onBindViewHolder checks
     * showShimmer before calling it.
     */
    public void bindTargetStatusView(@NonNull SurveyHistoryAdapter.SurveyHistoryViewHolder holder, final int position) {
        final SurveyHistoryListModel item = surveyHistoryList.get(position);

        // Only the current mode's layout is made visible here. The other keeps whatever visibility
        // the row layout gives it.
        if (!isOutletSurvey)
            holder.ll_survey_history.setVisibility(View.VISIBLE);
        else
            holder.ll_survey_history_outlet.setVisibility(View.VISIBLE);

        // Both layouts get the same text, so either one can be the visible layout without a
        // separate bind path.
        holder.tv_survey_date.setText(item.getSurveyHistory_submitdate());
        holder.tv_survey_date_outlet.setText(item.getSurveyHistory_submitdate());

        holder.tv_survey_name.setText(item.getSurveyHistory_name());
        holder.tv_survey_name_outlet.setText(item.getSurveyHistory_name());

        holder.tv_survey_view.setOnClickListener(view -> {
            actionCallBack.onGetSurveyDetails(item);
        });

        holder.tv_survey_view_outlet.setOnClickListener(view -> {
            actionCallBack.onGetSurveyDetails(item);
        });
        // Even positions get the light primary background and odd ones the app background, so rows
        // 0, 2, 4 alternate with rows 1, 3. Only the non-outlet layout is striped.
        if (position % 2 == 0) {
            holder.ll_survey_history.setBackgroundColor(activity.getResources().getColor(R.color.ds_colorPrimary_backgroundLight));


        } else {

            holder.ll_survey_history.setBackgroundColor(activity.getResources().getColor(R.color.ds_colorNeutral_backgroundApp));
        }
    }


    // Interface for callback methods
    public interface ActionCallBack {
        void onGetSurveyDetails(SurveyHistoryListModel item);
    }

    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<SurveyHistoryListModel> outlets) {
        try {
            this.surveyHistoryList = (outlets == null) ? new ArrayList<>() : outlets;
            notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
            surveyHistoryList = new ArrayList<>();
        }
    }

    /**
     * Flipping the flag changes the view type of every position, so a full refresh is what lets
     * the RecyclerView recreate holders of the other kind.
     */
    public void setShowShimmer(boolean showShimmer, int shimmerType) {
        this.showShimmer = showShimmer;
        this.shimmerType = shimmerType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Shimmer takes priority over data: with showShimmer true the count is 10 even when
        // entries are loaded. With it false and setItems never called, the count is 0.
        if (showShimmer) {
            return SHIMMER_ITEM_COUNT;
        } else if (surveyHistoryList != null) {
            return surveyHistoryList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 maps to ShimmerHolder and type 1 to SurveyHistoryViewHolder in
        // onCreateViewHolder, so the two methods must stay in step.
        if (!showShimmer) {
            return 1;
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, not on the view type. The extra showShimmer check skips
        // binding a history holder if the mode flipped before the refresh recreated it.
        if (holder instanceof ShimmerHolder) ((ShimmerHolder) holder).bind(shimmerType);
        else if (holder instanceof SurveyHistoryViewHolder) {
            if (!showShimmer) bindTargetStatusView((SurveyHistoryViewHolder) holder, position);
        }
    }


    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            View viewShimmer = layoutInflater.inflate(R.layout.list_row_market_padding_shimmer, parent, false);
            return new ShimmerHolder(viewShimmer);
        } else {
            View itemView = layoutInflater.inflate(R.layout.survey_history_list_item, parent, false);
            return new SurveyHistoryViewHolder(itemView);
        }
    }

    // Class to hold shimmer loading effect
    static class ShimmerHolder extends RecyclerView.ViewHolder {
        private final ShimmerFrameLayout shimmerLayout;
        private final LinearLayout otherProgramList, llPerformance1;

        ShimmerHolder(View itemView) {
            super(itemView);
            shimmerLayout = itemView.findViewById(R.id.shimmer_main_layout);
            otherProgramList = itemView.findViewById(R.id.other_program_list);
            llPerformance1 = itemView.findViewById(R.id.llPerformance1);
        }

        /**
         * Any shimmerType other than 1 or 2, such as the default 4, hides both optional blocks and
         * leaves only the base shimmer running.
         */
        void bind(int type) {
            shimmerLayout.startShimmer();
            otherProgramList.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            llPerformance1.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        }
    }

    // Class to hold views for displaying a survey history entry
    public static class SurveyHistoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view has an outlet twin, and both sets are filled on every bind whichever mode is
         * visible.
         */
        private final CustomTextView tv_survey_date, tv_survey_date_outlet, tv_survey_name, tv_survey_name_outlet;
        private final AppCompatImageView tv_survey_view;
        private final LinearLayout ll_survey_history;
        private final AppCompatImageView tv_survey_view_outlet;
        private final LinearLayout ll_survey_history_outlet;


        public SurveyHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_survey_date = itemView.findViewById(R.id.tv_survey_date);
            tv_survey_date_outlet = itemView.findViewById(R.id.tv_survey_date_outlet);
            tv_survey_name = itemView.findViewById(R.id.tv_survey_name);
            tv_survey_name_outlet = itemView.findViewById(R.id.tv_survey_name_outlet);
            tv_survey_view = itemView.findViewById(R.id.tv_survey_view);
            ll_survey_history = itemView.findViewById(R.id.ll_survey_history);
            tv_survey_view_outlet = itemView.findViewById(R.id.tv_survey_view_outlet);
            ll_survey_history_outlet = itemView.findViewById(R.id.ll_survey_history_outlet);
        }
    }
}

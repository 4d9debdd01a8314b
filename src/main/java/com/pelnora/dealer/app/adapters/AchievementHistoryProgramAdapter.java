/*
 * Shows the programs for a month as RecyclerView rows, starting with seven shimmer placeholder
 * rows until setShowShimmer(false, …) switches to real data. The single showShimmer flag drives
 * getItemCount, getItemViewType and onBindViewHolder together. Flipping it and calling
 * notifyDataSetChanged therefore swaps every row between placeholder and program at once. setItems
 * replaces the list and redraws. Tapping a program title reports that program's name, code,
 * description, type and row position to the callback set through setAchievementActionCallback.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.online_trade_program.achievement_history.program.ProgramByMonthListModel;

import java.util.ArrayList;

public class AchievementHistoryProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SHIMMER_ITEM_COUNT = 7;
    private final static int VIEW_TYPE_SHIMMER = 0;
    private final static int VIEW_TYPE_ITEM = 1;
    /**
     * Starts true, so the list shows placeholders before any data has been supplied.
     */
    private boolean showShimmer = true;
    /**
     * Picks the extra block in each shimmer row: 1 shows other_program_list, 2 shows
     * cv_registration_program, and any other value, such as this default of 4, hides both.
     */
    private int shimmerType = 4;
    private final Activity activity;
    private ArrayList<ProgramByMonthListModel> programByMonthList = new ArrayList<>();

    public interface AchievementActionCallback {
        void onGetProgramTitle(String title, String programsCode, String programDec, String programType, int position);
    }

    private AchievementActionCallback achievementActionCallback;

    public AchievementHistoryProgramAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // 🔑 Show shimmer first
        if (showShimmer) {
            // Fixed at 7 no matter how many programs are loaded, because the list may still be
            // empty while loading.
            return SHIMMER_ITEM_COUNT;
        } else {
            return programByMonthList.size();
        }
    }

    /**
     * Every position gets the same type, so row types change only when showShimmer is flipped.
     */
    @Override
    public int getItemViewType(int position) {
        // 🔑 Decide which row layout to inflate
        return showShimmer ? VIEW_TYPE_SHIMMER : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_SHIMMER) {
            View view = inflater.inflate(
                    R.layout.item_registration_program_monthly_target_status_shimmer,
                    parent,
                    false
            );
            return new ShimmerHolder(view);
        } else {
            // 🔑 Real item
            View view = inflater.inflate(
                    R.layout.item_achievement_history_program,
                    parent,
                    false
            );
            return new AchievementHistoryViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Shimmer rows are rebound with the current shimmerType each time, which restarts their
        // animation.
        if (holder instanceof ShimmerHolder) {

            ((ShimmerHolder) holder).bind(shimmerType);

        } else if (holder instanceof AchievementHistoryViewHolder && !showShimmer) {

            // The !showShimmer guard keeps a program holder from reading the list while
            // placeholders are active, because the count then comes from SHIMMER_ITEM_COUNT and
            // not from the list.
            bindTargetStatusView((AchievementHistoryViewHolder) holder, position);
        }
    }



    public void bindTargetStatusView(@NonNull AchievementHistoryViewHolder holder, int position) {
        // position indexes programByMonthList directly, which is valid only because getItemCount
        // returns this list's size while shimmer is off.
        ProgramByMonthListModel model = programByMonthList.get(position);

        holder.tvProgramTitle.setText(model.getName());
        // The callback is called with no null check, so setAchievementActionCallback must run
        // before any title can be tapped.
        holder.tvProgramTitle.setOnClickListener(v -> {

            // The model and position are captured when the row is bound, so a tap reports the
            // values the row was last bound with.
            achievementActionCallback.onGetProgramTitle(
                    model.getName(),
                    model.getCode(),
                    model.getProgramDesc(),
                    model.getProgramType(),position
            );
        });
    }

    /**
     * AchievementHistoryViewHolder class to hold the views for each item.
     */
    public static class AchievementHistoryViewHolder extends RecyclerView.ViewHolder {

        private final CustomTextView tvProgramTitle;

        public AchievementHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProgramTitle = itemView.findViewById(R.id.tv_program_title);

        }
    }

    /**
     * Holds one placeholder row; the same layout and IDs are used by the shimmer holders of the
     * other list adapters.
     */
    static class ShimmerHolder extends RecyclerView.ViewHolder {
        private final ShimmerFrameLayout shimmerLayout;
        private final LinearLayout otherProgramList;
        private final CardView cvRegistrationProgram;

        ShimmerHolder(@NonNull View itemView) {
            super(itemView);
            shimmerLayout = itemView.findViewById(R.id.shimmer_layout);
            otherProgramList = itemView.findViewById(R.id.other_program_list);
            cvRegistrationProgram = itemView.findViewById(R.id.cv_registration_program);
        }

        void bind(int shimmerType) {
            // The animation is started here on bind, not in the constructor, so recycled
            // placeholder rows animate again.
            shimmerLayout.startShimmer();

            otherProgramList.setVisibility(
                    shimmerType == 1 ? View.VISIBLE : View.GONE
            );

            cvRegistrationProgram.setVisibility(
                    shimmerType == 2 ? View.VISIBLE : View.GONE
            );
        }


    }

    public void setAchievementActionCallback(AchievementActionCallback achievementActionCallback) {
        this.achievementActionCallback = achievementActionCallback;
    }

    public void setItems(ArrayList<ProgramByMonthListModel> items) {
        // A null list becomes an empty one, so getItemCount and bindTargetStatusView never read a
        // null field; a non-null list is stored by reference.
        this.programByMonthList = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Both the flag and the placeholder style are set before one full redraw, so rows rebuild with
     * a consistent type and style.
     */
    public void setShowShimmer(boolean showShimmer, int shimmerType) {
        this.showShimmer = showShimmer;
        this.shimmerType = shimmerType;
        notifyDataSetChanged();
    }
}

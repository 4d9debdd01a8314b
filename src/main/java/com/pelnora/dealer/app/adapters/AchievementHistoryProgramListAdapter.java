/*
 * Lists the programs for a month in a RecyclerView, showing seven shimmer placeholder rows until
 * setShowShimmer(false, …) switches to real rows built from item_registrationprogram. The
 * showShimmer flag is read by getItemCount, getItemViewType and onBindViewHolder, so one flip and
 * notifyDataSetChanged changes every row type together. setItems swaps in a new list, and tapping
 * a title passes its name, code, description and type to the callback from setActionCallBack,
 * without a position.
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
import java.util.List;

public class AchievementHistoryProgramListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SHIMMER_ITEM_COUNT = 7;
    private final static int VIEW_TYPE_SHIMMER = 0;
    private final static int VIEW_TYPE_ITEM = 1;
    /**
     * Starts true so placeholders appear before setItems or setShowShimmer is called.
     */
    private boolean showShimmer = true;
    /**
     * In shimmer rows, 1 reveals other_program_list, 2 reveals cv_registration_program, and any
     * other value, including this default 4, leaves both hidden.
     */
    private int shimmerType = 4;
    private final Activity activity;
    private List<ProgramByMonthListModel> programByMonthList = new ArrayList<>();

    public interface ActionCallBack {
        void onGetProgramName(String title, String programsCode, String programDec, String programType);
    }

    private ActionCallBack actionCallBack;

    public AchievementHistoryProgramListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // 🔑 Show shimmer first
        if (showShimmer) {
            // The placeholder count does not depend on the list, so seven rows show even when no
            // programs are loaded.
            return SHIMMER_ITEM_COUNT;
        } else {
            return programByMonthList.size();
        }
    }

    /**
     * All rows share one type at a time, chosen only by showShimmer.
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
            View view = inflater.inflate(R.layout.item_registration_program_monthly_target_status_shimmer, parent, false);
            return new ShimmerHolder(view);
        } else {
            // 🔑 Real item
            View view = inflater.inflate(R.layout.item_registrationprogram, parent, false);
            return new RegistrationProgramViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder rows take the current shimmerType on every bind, so a later setShowShimmer
        // call with a new type restyles them after the redraw.
        if (holder instanceof ShimmerHolder) {
            ((ShimmerHolder) holder).bind(shimmerType);
        } else if (holder instanceof RegistrationProgramViewHolder && !showShimmer) {
            // Binding real data is skipped while placeholders are active, since the list size and
            // the row count then differ.
            bindTargetStatusView((RegistrationProgramViewHolder) holder, position);
        }
    }

    private void bindTargetStatusView(RegistrationProgramViewHolder holder, int position) {
        // Safe to index by position only while shimmer is off, because getItemCount then equals
        // the list size.
        ProgramByMonthListModel model = programByMonthList.get(position);

        holder.tvProgramTitle.setText(model.getName());
        // actionCallBack is used directly, so setActionCallBack has to be called before the user
        // can tap a title.
        holder.tvProgramTitle.setOnClickListener(v -> {

            actionCallBack.onGetProgramName(model.getName(), model.getCode(), model.getProgramDesc(), model.getProgramType());

        });

    }

    /**
     * RegistrationProgramViewHolder class to hold the views for each item.
     */
    public static class RegistrationProgramViewHolder extends RecyclerView.ViewHolder {

        private final CustomTextView tvProgramTitle;

        public RegistrationProgramViewHolder(@NonNull View itemView) {
            super(itemView);
            tvProgramTitle = itemView.findViewById(R.id.tv_program_title);

        }
    }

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
            shimmerLayout.startShimmer();

            // For example, setShowShimmer(true, 1) shows other_program_list in each of the seven
            // placeholders and hides cv_registration_program.
            otherProgramList.setVisibility(shimmerType == 1 ? View.VISIBLE : View.GONE);

            cvRegistrationProgram.setVisibility(shimmerType == 2 ? View.VISIBLE : View.GONE);
        }
    }

    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    public void setItems(List<ProgramByMonthListModel> items) {
        // Null input becomes an empty list; any other list is kept by reference, and the view
        // updates only when this or setShowShimmer calls notifyDataSetChanged.
        this.programByMonthList = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * The flag and the style change together before a full rebind.
     */
    public void setShowShimmer(boolean showShimmer, int shimmerType) {
        this.showShimmer = showShimmer;
        this.shimmerType = shimmerType;
        notifyDataSetChanged();
    }
}

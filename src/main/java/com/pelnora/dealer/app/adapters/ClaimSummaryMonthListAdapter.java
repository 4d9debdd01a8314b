/*
 * Lists monthly claim summaries in a RecyclerView, or five placeholder rows while showShimmer is
 * true. setItems replaces the data and setShowShimmer switches mode, and each redraws the whole
 * list. onCreateViewHolder picks the layout from the view type. onBindViewHolder then either
 * starts the placeholder animation for the stored shimmer type or fills a row through populateData
 * with name, code, amount and available amount on alternating backgrounds.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.online_trade_program.claim.summary.ClaimSummaryMonthlyModel;

import java.util.ArrayList;

public class ClaimSummaryMonthListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private ArrayList<ClaimSummaryMonthlyModel> mClaimList = new ArrayList<>();

    private static final int VIEW_TYPE_SHIMMER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * This starts true, so placeholders show until setShowShimmer(false, ...) is called.
     */
    private boolean showShimmer = true;
    private static final int SHIMMER_ITEM_COUNT = 5;
    /**
     * The default of 4 matches neither branch in ShimmerHolder.bind, so both placeholder layouts
     * stay hidden until a type of 1 or 2 is set.
     */
    private int shimmerType = 4;

    public ClaimSummaryMonthListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one type, so the list never mixes placeholders and data rows.
        return showShimmer ? VIEW_TYPE_SHIMMER : VIEW_TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return showShimmer ? SHIMMER_ITEM_COUNT : mClaimList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders are bound again on every bind, so a new shimmerType also reaches
        // recycled holders.
        if (holder instanceof ShimmerHolder) {
            ((ShimmerHolder) holder).bind(shimmerType);
        } else if (holder instanceof RegistrationProgramViewHolder) {
            // This guard ensures a data holder is never filled while placeholders are on.
            if (!showShimmer) {
                populateData((RegistrationProgramViewHolder) holder, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_SHIMMER) {
            View shimmerView = inflater.inflate(R.layout.item_shimmer_loading, parent, false);
            return new ShimmerHolder(shimmerView);
        } else {
            View regLayout = inflater.inflate(R.layout.claim_incentive_recy_item, parent, false);
            return new RegistrationProgramViewHolder(regLayout);
        }
    }

    public void populateData(@NonNull RegistrationProgramViewHolder holder, int position) {
        ClaimSummaryMonthlyModel claimSummaryMonthlyModel = mClaimList.get(position);
        // Odd positions are shaded and even ones transparent, so positions 1 and 3 are shaded and
        // 0 and 2 are clear.
        if (position % 2 == 1) {
            holder.ll_claim_incentive.setBackgroundColor(activity.getResources().getColor(R.color.vbg_lite));
        } else {
            holder.ll_claim_incentive.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        }
        holder.tvProgram.setText(claimSummaryMonthlyModel.getClaimSummaryName());
        holder.tvProgramId.setText(claimSummaryMonthlyModel.getClaimSummaryCode());
        holder.tvSuccess.setText(claimSummaryMonthlyModel.getClaimSummaryAmount());
        holder.tvAvl.setText(claimSummaryMonthlyModel.getClaimSummaryAvlAmount());
    }

    public void setItems(ArrayList<ClaimSummaryMonthlyModel> claimList) {
        // Null becomes an empty list, so getItemCount and populateData never see null.
        mClaimList = claimList != null ? claimList : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setShowShimmer(boolean show, int shimmerType) {
        this.showShimmer = show;
        this.shimmerType = shimmerType;
        notifyDataSetChanged();
    }

    public static class RegistrationProgramViewHolder extends RecyclerView.ViewHolder {
        public final CustomTextView tvProgram, tvProgramId, tvSuccess, tvAvl;
        public final LinearLayout ll_claim_incentive;

        public RegistrationProgramViewHolder(@NonNull View view) {
            super(view);
            tvProgramId = view.findViewById(R.id.tvProgramId);
            tvProgram = view.findViewById(R.id.tvProgram);
            tvSuccess = view.findViewById(R.id.tvSuccess);
            tvAvl = view.findViewById(R.id.tvAvl);
            ll_claim_incentive = view.findViewById(R.id.ll_claim_incentive);
        }
    }

    static class ShimmerHolder extends RecyclerView.ViewHolder {
        private final ShimmerFrameLayout shimmerLayout;
        private final LinearLayout otherProgramList;
        private final LinearLayout llClaimSummary;

        ShimmerHolder(@NonNull View itemView) {
            super(itemView);
            shimmerLayout = itemView.findViewById(R.id.shimmer_placement_meetings);
            otherProgramList = itemView.findViewById(R.id.other_program_list);
            llClaimSummary = itemView.findViewById(R.id.ll_claim_summary);
        }
        /**
         * This runs on every bind. Type 1 shows the program list, type 2 shows the claim summary
         * layout, and any other value hides both.
         */
        void bind(int shimmerType) {
            shimmerLayout.startShimmer();
            // Show/hide appropriate shimmer layout based on the program type
            otherProgramList.setVisibility(shimmerType == 1 ? View.VISIBLE : View.GONE);
            llClaimSummary.setVisibility(shimmerType == 2 ? View.VISIBLE : View.GONE);
        }
    }
}

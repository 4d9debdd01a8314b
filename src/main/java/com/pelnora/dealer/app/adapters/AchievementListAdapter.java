/*
 * Renders incentive sections as RecyclerView cards, showing five shimmer placeholder rows until
 * setShowShimmer(false, …) switches to real rows. A real row's layout is chosen by its position
 * rather than by its data. populateData shows or hides the header, title, target block, prize
 * block and additional-rule block per index, and for indices 5 and 9 it splits the header name on
 * commas into column titles. Each bind also sets up three nested RecyclerViews with new layout
 * managers and new adapters, all fed the row's sub-list; which nested list the user sees depends
 * on which block is visible. setItems must run before shimmer is turned off, because
 * mJawaraIncentiveList starts null and getItemCount reads its size.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraNonStopIncentiveList;

import java.util.ArrayList;

public class AchievementListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Five placeholder rows, fewer than the seven used by the program list adapters.
     */
    private static final int SHIMMER_ITEM_COUNT = 5;
    private final static int VIEW_TYPE_SHIMMER = 0;
    private final static int VIEW_TYPE_ITEM = 1;
    private boolean showShimmer = true;
    /**
     * In placeholders, 1 shows other_program_list, 2 shows ll_AchievementHisto, and any other
     * value, such as this default 4, hides both.
     */
    private int shimmerType = 4;
    private final Activity activity;
    /**
     * Holds the sub-list of whichever row was bound most recently; it is overwritten on every
     * populateData call and handed to that row's nested adapters.
     */
    protected ArrayList subItems = new ArrayList();
    /**
     * Stays null until setItems is called; setItems turns a null argument into an empty list.
     */
    private ArrayList<JawaraNonStopIncentiveList> mJawaraIncentiveList;

    public AchievementListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // 🔑 Show shimmer first
        if (showShimmer) {
            return SHIMMER_ITEM_COUNT;
        } else {
            // Reads the list size directly, so turning shimmer off before any setItems call would
            // find a null list.
            return mJawaraIncentiveList.size();
        }
    }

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
            View view = inflater.inflate(R.layout.item_jawara_non_stop, parent, false);
            return new AchievementViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A placeholder is rebound with the current shimmerType each time, which restarts its
        // animation.
        if (holder instanceof ShimmerHolder) {
            ((ShimmerHolder) holder).bind(shimmerType);
        } else if (holder instanceof AchievementViewHolder && !showShimmer) {
            // The position is passed on as the index that picks the section layout in
            // populateData.
            populateData((AchievementViewHolder) holder, position);
        }
    }

    private void populateData(AchievementViewHolder holder, int index) {
        JawaraNonStopIncentiveList model = mJawaraIncentiveList.get(index);
        // The shared field is reassigned before the nested adapters are built below, so each row's
        // three adapters receive that row's own sub-list.
        subItems = mJawaraIncentiveList.get(index).getList();


        AchievementViewHolder.getTvHeaderTitle(holder).setText(model.getHdrname());
        AchievementViewHolder.getTvIncentiveTitle(holder).setText(model.getTitle());
        AchievementViewHolder.getTvIncentiveValue(holder).setText(model.getValue());

        // The list order is part of the contract: each index selects its own set of visible
        // sections, and positions beyond 9 only have their three texts and default blocks set.
        AchievementViewHolder.getMcvTarget(holder).setVisibility(View.VISIBLE);
        // These two blocks are reset before the switch because holders are recycled; without the
        // reset, a holder last bound at index 5 or 9 would keep a hidden target block when reused
        // for another index.
        AchievementViewHolder.getMcvPrizeComAch(holder).setVisibility(View.GONE);
        switch (index) {
            // The first two sections hide the header, the title and the additional-rule block,
            // leaving only the incentive value and target block among the views handled here.
            case 0:
            case 1:
                AchievementViewHolder.getTvHeaderTitle(holder).setVisibility(View.GONE);
                AchievementViewHolder.getTvIncentiveTitle(holder).setVisibility(View.GONE);
                AchievementViewHolder.getLlAdditionalRule(holder).setVisibility(View.GONE);
                break;
            // These sections show the header but not the incentive title; index 5 is left out
            // because it uses the prize layout.
            case 2:
            case 3:
            case 4:
            case 6:
                AchievementViewHolder.getTvIncentiveTitle(holder).setVisibility(View.GONE);
                AchievementViewHolder.getTvHeaderTitle(holder).setVisibility(View.VISIBLE);
                AchievementViewHolder.getLlAdditionalRule(holder).setVisibility(View.GONE);
                break;
            case 5:
                String s= model.getHdrname();
                // The header name must contain at least four comma-separated parts; for example,
                // "Prize,Commission,Achieved,Remaining" fills the four columns in that order,
                // while fewer parts make the array too short for the indexes below.
                String[] parts = s.split(",");
                AchievementViewHolder.getTvPrizeTitle(holder).setText(parts[0]);
                AchievementViewHolder.getTvComTitle(holder).setText(parts[1]);
                AchievementViewHolder.getTvAchTitle(holder).setText(parts[2]);
                AchievementViewHolder.getTvRemainingTitle(holder).setText(parts[3]);
                AchievementViewHolder.getTvHeaderTitle(holder).setVisibility(View.GONE);
                // Index 5 swaps the target block for the prize, commission and achievement block.
                AchievementViewHolder.getMcvTarget(holder).setVisibility(View.GONE);
                AchievementViewHolder.getMcvPrizeComAch(holder).setVisibility(View.VISIBLE);
                AchievementViewHolder.getLlAdditionalRule(holder).setVisibility(View.GONE);
                break;
            case 7:
            case 8:
                // Index 7 and 8 set the value's visibility explicitly, unlike the other cases, and
                // show the title in place of the header.
                AchievementViewHolder.getTvHeaderTitle(holder).setVisibility(View.GONE);
                AchievementViewHolder.getTvIncentiveTitle(holder).setVisibility(View.VISIBLE);
                AchievementViewHolder.getTvIncentiveValue(holder).setVisibility(View.VISIBLE);
                AchievementViewHolder.getLlAdditionalRule(holder).setVisibility(View.GONE);
                break;
            case 9:

                String addrules= model.getHdrname();
                // Needs at least three comma-separated parts; for example, "Rule,Hit,Amount"
                // becomes the rule, hit and amount column titles.
                String[] arrRules = addrules.split(",");
                AchievementViewHolder.getTvAddRuleTitle(holder).setText(arrRules[0]);
                AchievementViewHolder.getTvHitTitle(holder).setText(arrRules[1]);
                AchievementViewHolder.getTvAmountTitle(holder).setText(arrRules[2]);

                AchievementViewHolder.getTvHeaderTitle(holder).setVisibility(View.GONE);
                // Both other blocks are hidden, so only the additional-rule block and its nested
                // list remain visible for this row.
                AchievementViewHolder.getMcvTarget(holder).setVisibility(View.GONE);
                AchievementViewHolder.getMcvPrizeComAch(holder).setVisibility(View.GONE);
                AchievementViewHolder.getLlAdditionalRule(holder).setVisibility(View.VISIBLE);
                break;
        }
        // A new layout manager is made on every bind, since each nested list is given a new
        // adapter below.
        AchievementViewHolder.getRvHitAmountList(holder).setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // for Prize and Commission and Achievement
        AchievementViewHolder.getRvPrizeSubList(holder).setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        //for Additional Rules
        AchievementViewHolder.getRvAdditionalRule(holder).setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // All three nested adapters receive the same subItems list, and only the visible block
        // decides which one the user sees.
        JawaraNonStopSubListAdapter mJawaraChildListAdapter = new JawaraNonStopSubListAdapter(activity, subItems);
        AchievementViewHolder.getRvHitAmountList(holder).setAdapter(mJawaraChildListAdapter);

        // The two prize list adapters differ only in the boolean passed; true goes to the
        // additional-rule list.
        JawaraNonStopPrizeListAdapter mAdditionalRulesPrizeListAdapter = new JawaraNonStopPrizeListAdapter(activity, subItems, true);
        AchievementViewHolder.getRvAdditionalRule(holder).setAdapter(mAdditionalRulesPrizeListAdapter);

        // The false variant drives the prize, commission and achievement sub-list shown for index
        // 5.
        JawaraNonStopPrizeListAdapter mPrizeListAdapter = new JawaraNonStopPrizeListAdapter(activity, subItems, false);
        AchievementViewHolder.getRvPrizeSubList(holder).setAdapter(mPrizeListAdapter);
    }

    /**
     * AchievementViewHolder class to hold the views for each item.
     */
    public static class AchievementViewHolder extends RecyclerView.ViewHolder {

        private final CustomTextView tvHeaderTitle;
        private final CustomTextView tvIncentiveTitle;
        private final CustomTextView tvIncentiveValue;
        /**
         * Nested list for the target block's rows, fed by JawaraNonStopSubListAdapter.
         */
        private final RecyclerView rv_hit_amount_list;
        /**
         * Container shown only for index 5; it holds the four column titles and rv_prize_sub_list.
         */
        private final LinearLayout mcv_prize_com_ach;
        /**
         * Target block; populateData sets it visible before the switch and hides it only for
         * indices 5 and 9.
         */
        private final LinearLayout mcv_target;
        private final RecyclerView rv_prize_sub_list;
        private final CustomTextView tvRemainingTitle;
        private final CustomTextView tvAchTitle;
        private final CustomTextView tvComTitle;
        private final CustomTextView tvPrizeTitle;
        /**
         * Additional-rule container shown only for index 9, with its own three titles and
         * rv_AdditionalRule.
         */
        private final LinearLayout llAdditionalRule;
        private final CustomTextView tvAddRuleTitle;
        private final CustomTextView tvHitTitle;
        private final CustomTextView tvAmountTitle;
        private final RecyclerView rv_AdditionalRule;

        /**
         * All views are looked up once here, and populateData reaches them only through the static
         * getters below.
         */
        public AchievementViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHeaderTitle = itemView.findViewById(R.id.tv_header_title);
            tvIncentiveTitle = itemView.findViewById(R.id.tv_incentive_title);
            rv_hit_amount_list = itemView.findViewById(R.id.rv_hit_amount_list);
            tvIncentiveValue = itemView.findViewById(R.id.tv_incentive_value);
            mcv_prize_com_ach = itemView.findViewById(R.id.mcv_prize_com_ach);
            mcv_target = itemView.findViewById(R.id.mcv_target);
            rv_prize_sub_list = itemView.findViewById(R.id.rv_prize_sub_list);
            tvRemainingTitle = itemView.findViewById(R.id.tv_remaining_title);
            tvAchTitle = itemView.findViewById(R.id.tv_ach_title);
            tvComTitle = itemView.findViewById(R.id.tv_com_title);
            tvPrizeTitle = itemView.findViewById(R.id.tv_prize_title);
            llAdditionalRule = itemView.findViewById(R.id.ll_additional_rule);
            tvAddRuleTitle = itemView.findViewById(R.id.tv_add_rule_title);
            tvHitTitle = itemView.findViewById(R.id.tv_hit_title);
            tvAmountTitle = itemView.findViewById(R.id.tv_amount_title);
            rv_AdditionalRule = itemView.findViewById(R.id.rv_additionalRule);
        }

        static CustomTextView getTvHeaderTitle(AchievementViewHolder holder) {
            return holder.tvHeaderTitle;
        }

        static CustomTextView getTvIncentiveTitle(AchievementViewHolder holder) {
            return holder.tvIncentiveTitle;
        }

        static LinearLayout getLlAdditionalRule(AchievementViewHolder holder) {
            return holder.llAdditionalRule;
        }

        static RecyclerView getRvHitAmountList(AchievementViewHolder holder) {
            return holder.rv_hit_amount_list;
        }

        static RecyclerView getRvAdditionalRule(AchievementViewHolder holder) {
            return holder.rv_AdditionalRule;
        }

        static CustomTextView getTvPrizeTitle(AchievementViewHolder holder) {
            return holder.tvPrizeTitle;
        }

        static CustomTextView getTvComTitle(AchievementViewHolder holder) {
            return holder.tvComTitle;
        }

        static CustomTextView getTvHitTitle(AchievementViewHolder holder) {
            return holder.tvHitTitle;
        }

        static CustomTextView getTvIncentiveValue(AchievementViewHolder holder) {
            return holder.tvIncentiveValue;
        }

        static CustomTextView getTvRemainingTitle(AchievementViewHolder holder) {
            return holder.tvRemainingTitle;
        }

        static CustomTextView getTvAchTitle(AchievementViewHolder holder) {
            return holder.tvAchTitle;
        }

        static CustomTextView getTvAddRuleTitle(AchievementViewHolder holder) {
            return holder.tvAddRuleTitle;
        }

        static CustomTextView getTvAmountTitle(AchievementViewHolder holder) {
            return holder.tvAmountTitle;
        }

        static LinearLayout getMcvPrizeComAch(AchievementViewHolder holder) {
            return holder.mcv_prize_com_ach;
        }

        static LinearLayout getMcvTarget(AchievementViewHolder holder) {
            return holder.mcv_target;
        }

        static RecyclerView getRvPrizeSubList(AchievementViewHolder holder) {
            return holder.rv_prize_sub_list;
        }
    }

    /**
     * Unlike the program adapters' placeholders, this one toggles ll_AchievementHisto instead of a
     * card view for shimmerType 2.
     */
    static class ShimmerHolder extends RecyclerView.ViewHolder {
        private final ShimmerFrameLayout shimmerLayout;
        private final LinearLayout otherProgramList;
        private final LinearLayout llAchievementHisto;

        ShimmerHolder(@NonNull View itemView) {
            super(itemView);
            shimmerLayout = itemView.findViewById(R.id.shimmer_layout);
            otherProgramList = itemView.findViewById(R.id.other_program_list);
            llAchievementHisto = itemView.findViewById(R.id.ll_AchievementHisto);
        }

        void bind(int shimmerType) {
            // Started on each bind so recycled placeholder rows keep animating.
            shimmerLayout.startShimmer();

            otherProgramList.setVisibility(
                    shimmerType == 1 ? View.VISIBLE : View.GONE
            );

            llAchievementHisto.setVisibility(
                    shimmerType == 2 ? View.VISIBLE : View.GONE
            );
        }
    }

    public void setItems(ArrayList<JawaraNonStopIncentiveList> items) {
        // Must be called before setShowShimmer(false, …); a null argument is stored as an empty
        // list, so the count is zero and not a failed read.
        this.mJawaraIncentiveList = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Updates the flag and the placeholder style together, then rebinds every row so all rows
     * switch type at once.
     */
    public void setShowShimmer(boolean showShimmer, int shimmerType) {
        this.showShimmer = showShimmer;
        this.shimmerType = shimmerType;
        notifyDataSetChanged();
    }
}

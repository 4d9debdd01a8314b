/*
 * Shows a list of incentive sub-items in one of two forms chosen once per adapter: either the
 * prize, com, ach and remaining columns, or the additional rule with hit and amount.
 * onBindViewHolder logs each item through TraceUtils and fills the texts of the selected form
 * only. It then toggles the two containers so that just that form is visible. The holder finds
 * each view once and exposes it through a static accessor.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraNonStopIncentiveSubList;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

public class JawaraNonStopPrizeListAdapter extends RecyclerView.Adapter<JawaraNonStopPrizeListAdapter.JawaraIncentivePrizeViewHolder> {

    private final Activity activity;
    private final ArrayList<JawaraNonStopIncentiveSubList> mJawaraIncentiveSubList;
    /**
     * Fixed for the adapter's lifetime, so every row uses the same form. It is unboxed at bind
     * time, so passing null throws a NullPointerException on the first bind.
     */
    private final Boolean hasAdditionalRule;

    public JawaraNonStopPrizeListAdapter(Activity activity, ArrayList<JawaraNonStopIncentiveSubList> mJawaraIncentiveSubList, Boolean hasAdditionalRule) {
        this.activity = activity;
        this.mJawaraIncentiveSubList = mJawaraIncentiveSubList;
        this.hasAdditionalRule = hasAdditionalRule;
    }

    @Override
    public int getItemCount() {
        // Counts the list given to the constructor; the adapter keeps that reference, so it reads
        // the list's current size on each call.
        return mJawaraIncentiveSubList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull JawaraIncentivePrizeViewHolder holder, int position) {

        // Logs the item and then its rule, hit and amount fields before binding; these calls run
        // for every bound row whichever form is shown.
        TraceUtils.logE(" nonstopIncent", String.valueOf(mJawaraIncentiveSubList.get(position)));

        JawaraNonStopIncentiveSubList jawaraNonStopIncentiveList = mJawaraIncentiveSubList.get(position);
        TraceUtils.logE(" nonstopInce ", jawaraNonStopIncentiveList.getAddlrule() + "   " + jawaraNonStopIncentiveList.getHit() + "   " + jawaraNonStopIncentiveList.getAmount());

        // Each branch sets both containers' visibility explicitly, so a recycled holder never
        // shows the other form. The texts of the hidden form keep whatever an earlier bind wrote
        // there.
        if (!hasAdditionalRule) {
            JawaraIncentivePrizeViewHolder.getPrizeView(holder).setText(jawaraNonStopIncentiveList.getPrize());

            JawaraIncentivePrizeViewHolder.getComView(holder).setText(jawaraNonStopIncentiveList.getCom());

            JawaraIncentivePrizeViewHolder.getAchView(holder).setText(jawaraNonStopIncentiveList.getAch());

            JawaraIncentivePrizeViewHolder.getRemainingView(holder).setText(jawaraNonStopIncentiveList.getRemaining());

            JawaraIncentivePrizeViewHolder.getPrizeLayout(holder).setVisibility(View.VISIBLE);
            JawaraIncentivePrizeViewHolder.getAdditionalRuleLayout(holder).setVisibility(View.GONE);
        } else {
            JawaraIncentivePrizeViewHolder.getAddRuleView(holder).setText(jawaraNonStopIncentiveList.getAddlrule());

            JawaraIncentivePrizeViewHolder.getHitView(holder).setText(jawaraNonStopIncentiveList.getHit());

            JawaraIncentivePrizeViewHolder.getAmountView(holder).setText(jawaraNonStopIncentiveList.getAmount());

            JawaraIncentivePrizeViewHolder.getPrizeLayout(holder).setVisibility(View.GONE);
            JawaraIncentivePrizeViewHolder.getAdditionalRuleLayout(holder).setVisibility(View.VISIBLE);
        }


    }

    @NonNull
    @Override
    public JawaraIncentivePrizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the stored activity's inflater and does not attach to the parent; the RecyclerView
        // attaches the row itself.
        return new JawaraIncentivePrizeViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_jawara_nonstop_prize_list_item, parent, false));
    }

    /**
     * Holds both forms' views together, since one row layout contains both containers and binding
     * only switches which one is visible.
     */
    public static class JawaraIncentivePrizeViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tvAch;
        private final CustomTextView tvCom;
        private final CustomTextView tvPrize;
        private final CustomTextView tvRemaining;
        private LinearLayout llPrize;
        private LinearLayout llAdditionalRule;
        private final CustomTextView tvAddRule;
        private final CustomTextView tvHit;
        private final CustomTextView tvAmount;

        /**
         * Each lookup expects its id in layout_jawara_nonstop_prize_list_item. A missing id leaves
         * that field null and makes the matching setText or setVisibility call fail during
         * binding.
         */
        public JawaraIncentivePrizeViewHolder(@NonNull View itemView) {
            super(itemView);

            tvPrize = itemView.findViewById(R.id.tvPrize);

            tvAch = itemView.findViewById(R.id.tvAch);

            tvCom = itemView.findViewById(R.id.tvCom);

            tvRemaining = itemView.findViewById(R.id.tvRemaining);

            llPrize = itemView.findViewById(R.id.llPrize);

            llAdditionalRule = itemView.findViewById(R.id.llAdditionalRule);

            tvAddRule = itemView.findViewById(R.id.tvAddRule);

            tvHit = itemView.findViewById(R.id.tvHit);

            tvAmount = itemView.findViewById(R.id.tvAmount);
        }

        static CustomTextView getAchView(JawaraIncentivePrizeViewHolder jawaraIncentiveSubViewHolder) {
            return jawaraIncentiveSubViewHolder.tvAch;
        }

        static CustomTextView getComView(JawaraIncentivePrizeViewHolder jawaraIncentiveSubViewHolder) {
            return jawaraIncentiveSubViewHolder.tvCom;
        }
        static CustomTextView getPrizeView(JawaraIncentivePrizeViewHolder jawaraIncentiveSubViewHolder) {
            return jawaraIncentiveSubViewHolder.tvPrize;
        }

        static CustomTextView getRemainingView(JawaraIncentivePrizeViewHolder jawaraIncentiveSubViewHolder) {
            return jawaraIncentiveSubViewHolder.tvRemaining;
        }

        static LinearLayout getPrizeLayout(JawaraIncentivePrizeViewHolder jawaraIncentiveSubViewHolder) {
            return jawaraIncentiveSubViewHolder.llPrize;
        }

        static LinearLayout getAdditionalRuleLayout(JawaraIncentivePrizeViewHolder jawaraIncentiveSubViewHolder) {
            return jawaraIncentiveSubViewHolder.llAdditionalRule;
        }

        static CustomTextView getAddRuleView(JawaraIncentivePrizeViewHolder jawaraIncentiveSubViewHolder) {
            return jawaraIncentiveSubViewHolder.tvAddRule;
        }

        static CustomTextView getHitView(JawaraIncentivePrizeViewHolder jawaraIncentiveSubViewHolder) {
            return jawaraIncentiveSubViewHolder.tvHit;
        }

        static CustomTextView getAmountView(JawaraIncentivePrizeViewHolder jawaraIncentiveSubViewHolder) {
            return jawaraIncentiveSubViewHolder.tvAmount;
        }
    }
}

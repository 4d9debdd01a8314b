/*
 * Binds a fixed-order list of incentive rows, where each row's position decides which of its
 * header, title, value, target block and prize-table block are shown. For each row, populateData
 * copies the row's texts and resets visibilities, then toggles them by position. It then builds
 * two nested vertical lists over the same sub-item list: JawaraNonStopSubListAdapter shows
 * key/value pairs and JawaraNonStopPrizeListAdapter, without the additional-rule form, shows prize
 * rows. The view holder looks up every child view once and exposes each through a static accessor
 * that the binding code calls.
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

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.jawara_nonstop.JawaraNonStopIncentiveList;

import java.util.ArrayList;

public class JawaraNonStopListAdapter extends RecyclerView.Adapter<JawaraNonStopListAdapter.JawaraIncentiveViewHolder> {

    private final Activity activity;
    private final ArrayList<JawaraNonStopIncentiveList> mJawaraIncentiveList;
    /**
     * Holds the sub-item list of the row most recently bound. Each call to populateData overwrites
     * it and passes it to both nested adapters created in that same call, so it carries no meaning
     * between binds.
     */
    protected ArrayList subList = new ArrayList();
    public JawaraNonStopListAdapter(Activity activity, ArrayList<JawaraNonStopIncentiveList> mJawaraIncentiveList) {
        this.activity = activity;
        this.mJawaraIncentiveList = mJawaraIncentiveList;
    }

    /**
     * Runs on every bind. The nested adapters are created anew on each call rather than updated,
     * so a recycled holder never shows the previous row's nested items.
     */
    private void populateData(JawaraIncentiveViewHolder holder, int position) {

        JawaraNonStopIncentiveList jawaraNonStopIncentiveList = mJawaraIncentiveList.get(position);

        this.subList = mJawaraIncentiveList.get(position).getList();

        // Header, title and value texts are written for every position, even where the switch
        // below then hides the view.
        JawaraIncentiveViewHolder.getHeaderTitle(holder).setText(jawaraNonStopIncentiveList.getHdrname());

        JawaraIncentiveViewHolder.getIncentiveTitle(holder).setText(jawaraNonStopIncentiveList.getTitle());

        JawaraIncentiveViewHolder.getIncentiveValue(holder).setText(jawaraNonStopIncentiveList.getValue());

        // Only some views are toggled in each case, and holders are recycled, so a view hidden for
        // one position can stay hidden when the holder is reused for another. The value, target and
        // prize views are reset first; positions above 9 change nothing else and keep that state.
        JawaraIncentiveViewHolder.getIncentiveValue(holder).setVisibility(View.VISIBLE);
        JawaraIncentiveViewHolder.getTargetLayout(holder).setVisibility(View.VISIBLE);
        JawaraIncentiveViewHolder.getPrizeComAchLayout(holder).setVisibility(View.GONE);
        // Positions map to row kinds. 0–1 show neither header nor title. 2–5 show the header
        // without the title. 6 is the prize-table header row. 7–8 show header and title but no
        // value. 9 shows title and value without the header.
        switch (position) {
            case 0:
            case 1: {
                JawaraIncentiveViewHolder.getHeaderTitle(holder).setVisibility(View.GONE);
                JawaraIncentiveViewHolder.getIncentiveTitle(holder).setVisibility(View.GONE);
                break;
            }
            case 2:
            case 3:
            case 4:
            case 5: {
                JawaraIncentiveViewHolder.getIncentiveTitle(holder).setVisibility(View.GONE);
                JawaraIncentiveViewHolder.getHeaderTitle(holder).setVisibility(View.VISIBLE);
                break;
            }
            case 6: {
                // header name carries the four column titles, comma separated
                String[] comp = jawaraNonStopIncentiveList.getHdrname().split(",");
                // The header must split into at least four parts, otherwise comp[3] throws
                // ArrayIndexOutOfBoundsException. For example "Prize,Com,Ach,Rest" sets the four
                // column titles in that order, and any fifth part is ignored.
                JawaraIncentiveViewHolder.getPrizeTitle(holder).setText(comp[0]);
                JawaraIncentiveViewHolder.getComTitle(holder).setText(comp[1]);
                JawaraIncentiveViewHolder.getAchTitle(holder).setText(comp[2]);
                JawaraIncentiveViewHolder.getRemainingTitle(holder).setText(comp[3]);
                // The header view is hidden here because its text has just been spread over the
                // four column titles.
                JawaraIncentiveViewHolder.getHeaderTitle(holder).setVisibility(View.GONE);
                JawaraIncentiveViewHolder.getTargetLayout(holder).setVisibility(View.GONE);
                JawaraIncentiveViewHolder.getPrizeComAchLayout(holder).setVisibility(View.VISIBLE);
                break;
            }
            case 7:
            case 8: {
                JawaraIncentiveViewHolder.getHeaderTitle(holder).setVisibility(View.VISIBLE);
                JawaraIncentiveViewHolder.getIncentiveTitle(holder).setVisibility(View.VISIBLE);
                JawaraIncentiveViewHolder.getIncentiveValue(holder).setVisibility(View.GONE);
                break;
            }
            case 9: {
                JawaraIncentiveViewHolder.getHeaderTitle(holder).setVisibility(View.GONE);
                JawaraIncentiveViewHolder.getIncentiveValue(holder).setVisibility(View.VISIBLE);
                JawaraIncentiveViewHolder.getIncentiveTitle(holder).setVisibility(View.VISIBLE);
                break;
            }
        }

        // A new layout manager is attached on each bind; a RecyclerView lays out nothing until it
        // has one.
        JawaraIncentiveViewHolder.getHitAmountList(holder).setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        JawaraIncentiveViewHolder.getPrizeSubList(holder).setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        // Both nested adapters receive the same list instance, so the two nested lists show the
        // same entries in two different forms.
        JawaraNonStopSubListAdapter jawaraIncentiveSubAdapter = new JawaraNonStopSubListAdapter(activity, subList);
        JawaraIncentiveViewHolder.getHitAmountList(holder).setAdapter(jawaraIncentiveSubAdapter);

        // Passing false makes every nested row show the prize, com, ach and remaining columns
        // instead of the additional-rule form.
        JawaraNonStopPrizeListAdapter jawaraIncentiveSubAdapter1 = new JawaraNonStopPrizeListAdapter(activity, subList,false);
        JawaraIncentiveViewHolder.getPrizeSubList(holder).setAdapter(jawaraIncentiveSubAdapter1);

    }

    @Override
    public int getItemCount() {
        // The row count is the outer list's size; rows at positions past 9 match no case in
        // populateData's switch.
        return mJawaraIncentiveList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull JawaraIncentiveViewHolder holder, int position) {
        populateData(holder, position);
    }


    @NonNull
    @Override
    public JawaraIncentiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row layout parameters from the
        // RecyclerView without attaching it; the RecyclerView attaches it later.
        return new JawaraIncentiveViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_jawara_nonstop_item, parent, false));
    }

    /**
     * Resolves each child view once when the holder is created, so binding does no lookups. The
     * static accessors take the holder as an argument and return the stored view.
     */
    public static class JawaraIncentiveViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView tvHeaderTitle;
        private final CustomTextView tvIncentiveTitle;
        private final RecyclerView rv_hit_amount_list;
        private final CustomTextView tvIncentiveValue;
        private final LinearLayout mcv_prize_com_ach;
        private final LinearLayout mcv_target;
        private final RecyclerView rv_prize_sub_list;
        private final CustomTextView tvRemainingTitle;
        private final CustomTextView tvAchTitle;
        private final CustomTextView tvComTitle;
        private final CustomTextView tvPrizeTitle;

        static LinearLayout getPrizeComAchLayout(JawaraIncentiveViewHolder jawaraIncentiveViewHolder) {
            return jawaraIncentiveViewHolder.mcv_prize_com_ach;
        }

        static LinearLayout getTargetLayout(JawaraIncentiveViewHolder jawaraIncentiveViewHolder) {
            return jawaraIncentiveViewHolder.mcv_target;
        }
        static CustomTextView getHeaderTitle(JawaraIncentiveViewHolder jawaraIncentiveViewHolder) {
            return jawaraIncentiveViewHolder.tvHeaderTitle;
        }

        static CustomTextView getAchTitle(JawaraIncentiveViewHolder jawaraIncentiveViewHolder) {
            return jawaraIncentiveViewHolder.tvAchTitle;
        }

        static CustomTextView getComTitle(JawaraIncentiveViewHolder jawaraIncentiveViewHolder) {
            return jawaraIncentiveViewHolder.tvComTitle;
        }

        static CustomTextView getIncentiveTitle(JawaraIncentiveViewHolder jawaraIncentiveViewHolder) {
            return jawaraIncentiveViewHolder.tvIncentiveTitle;
        }

        static CustomTextView getIncentiveValue(JawaraIncentiveViewHolder jawaraIncentiveViewHolder) {
            return jawaraIncentiveViewHolder.tvIncentiveValue;
        }

        static RecyclerView getHitAmountList(JawaraIncentiveViewHolder jawaraIncentiveViewHolder) {
            return jawaraIncentiveViewHolder.rv_hit_amount_list;
        }

        static RecyclerView getPrizeSubList(JawaraIncentiveViewHolder jawaraIncentiveViewHolder) {
            return jawaraIncentiveViewHolder.rv_prize_sub_list;
        }

        static CustomTextView getPrizeTitle(JawaraIncentiveViewHolder jawaraIncentiveViewHolder) {
            return jawaraIncentiveViewHolder.tvPrizeTitle;
        }

        static CustomTextView getRemainingTitle(JawaraIncentiveViewHolder jawaraIncentiveViewHolder) {
            return jawaraIncentiveViewHolder.tvRemainingTitle;
        }

        /**
         * findViewById returns null for any id missing from layout_jawara_nonstop_item, and
         * binding would then fail with a NullPointerException on that view.
         */
        public JawaraIncentiveViewHolder(@NonNull View itemView) {
            super(itemView);

            tvHeaderTitle = itemView.findViewById(R.id.tvHeaderTitle);

            tvIncentiveTitle = itemView.findViewById(R.id.tvIncentiveTitle);

            rv_hit_amount_list = itemView.findViewById(R.id.rv_hit_amount_list);

            tvIncentiveValue = itemView.findViewById(R.id.tvIncentiveValue);

            mcv_prize_com_ach = itemView.findViewById(R.id.mcv_prize_com_ach);

            mcv_target = itemView.findViewById(R.id.mcv_target);

            rv_prize_sub_list = itemView.findViewById(R.id.rv_prize_sub_list);

            tvRemainingTitle = itemView.findViewById(R.id.tvRemainingTitle);

            tvAchTitle = itemView.findViewById(R.id.tvAchTitle);

            tvComTitle = itemView.findViewById(R.id.tvComTitle);

            tvPrizeTitle = itemView.findViewById(R.id.tvPrizeTitle);
        }

    }
}

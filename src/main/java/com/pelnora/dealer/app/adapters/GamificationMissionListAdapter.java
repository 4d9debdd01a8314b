/*
 * Shows mission cards built from JSON objects, with placeholder shimmer rows first and real rows
 * after. While showShimmer is true, which is the starting state, the adapter reports three rows of
 * view type 0, onCreateViewHolder inflates shimmer placeholders, and binding does nothing. Callers
 * supply data through setItems and switch modes with setShowShimmer. Both calls run
 * notifyDataSetChanged, so the list is rebuilt. Binding fills the title, status, description and
 * period fields, tints the status, and fills two optional sections: schemes joined by newlines,
 * and benefit keys and values built as two aligned columns.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GamificationMissionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The fixed number of placeholder rows shown while loading.
     */
    private static final int SHIMMER_ITEM_COUNT = 3;
    private final Pelnora activity;
    private ArrayList<JSONObject> items = new ArrayList<>();
    /**
     * Starts true, so the first draw shows placeholders until setShowShimmer(false, ...) is
     * called.
     */
    private boolean showShimmer = true;
    /**
     * Passed to each ShimmerHolder when it is created. Only 1 and 2 change its layout, so the
     * default 4 leaves it as inflated.
     */
    private int shimmerType = 4;

    public GamificationMissionListAdapter(Pelnora activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // In shimmer mode the loaded items are ignored and the count is always 3.
        if (showShimmer) {
            return SHIMMER_ITEM_COUNT;
        } else if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The whole list is one view type at a time. 0 means shimmer and 1 means data, matching
        // the two branches in onCreateViewHolder.
        if (!showShimmer) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns the live list, so callers' changes affect the rows shown.
     */
    public ArrayList<JSONObject> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders have nothing to fill. Casting one to Holder below would throw.
        if (showShimmer) {
            return;
        }

        try {
            // The cast relies on showShimmer being false, which makes every row view type 1 and
            // therefore a Holder.
            Holder holder1 = (Holder) holder;
            JSONObject item = items.get(position);
            TraceUtils.logE("MissionData onBindViewHolder ", item.toString());

            holder1.tvMissionTitle.setText(item.optString("title"));
            holder1.btnStatus.setText(item.optString("status"));
            holder1.tvMissionDesc.setText(item.optString("desc"));
            holder1.tvMissionPeriodStart.setText(item.optString("period_start"));
            // Produces the "to" string resource, a space, and then period_end.
            holder1.tvMissionPeriodEnd.setText(String.format("%s %s", activity.getResources().getString(R.string.to), item.optString("period_end")));

            // Maps G, R and DG to tints. Any other value sets no tint, so the button keeps its
            // layout tint or the tint from the row this holder showed before.
            if (item.optString("statuscolor").equals("G")) {
                holder1.btnStatus.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.green_800));
            } else if (item.optString("statuscolor").equals("R")) {
                holder1.btnStatus.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.red));
            } else if (item.optString("statuscolor").equals("DG")) {
                holder1.btnStatus.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.dark_grey2));
            }

            // Holders are recycled, so without this reset a row with no schemes or list entries
            // would show the previous row's sections.
            holder1.llMissionScheme.setVisibility(View.GONE);
            holder1.tvMissionScheme.setText("");
            holder1.llMissionBenefit.setVisibility(View.GONE);
            holder1.tvMissionBenefitKey.setText("");
            holder1.tvMissionBenefitValue.setText("");

            // getJSONArray throws if "schemes" is missing or is not an array. The catch then skips
            // everything below, so both sections stay hidden.
            JSONArray schemeArray = item.getJSONArray("schemes");
            if (schemeArray != null && schemeArray.length() > 0) {
                String schems = "";
                // Joins with a newline between entries and none after the last. For example,
                // [{"scheme":"A"},{"scheme":"B"}] gives "A\nB". getString throws on an entry
                // without "scheme", which aborts the rest of the bind.
                for (int i = 0; i < schemeArray.length(); i++) {
                    schems += schemeArray.getJSONObject(i).getString("scheme");
                    if (i != schemeArray.length() - 1) {
                        schems += "\n";
                    }
                }
                // Sections are hidden and cleared above, and set to VISIBLE only when the item
                // has schemes or list entries.
                holder1.llMissionScheme.setVisibility(View.VISIBLE);
                holder1.tvMissionScheme.setText(schems);
            }

            // Runs after the scheme section is set, so if "list" is missing the schemes still show
            // but the benefits stay hidden.
            JSONArray listArray = item.getJSONArray("list");
            if (listArray != null && listArray.length() > 0) {
                String key = "";
                String value = "";
                // Keys and values get a newline at the same points, so line n of one column pairs
                // with line n of the other. For example,
                // [{"key":"Bonus","val":"10"},{"key":"Points","val":"5"}] gives "Bonus\nPoints"
                // beside "10\n5". optString turns a missing key or val into an empty line, which
                // keeps the columns aligned.
                for (int i = 0; i < listArray.length(); i++) {
                    TraceUtils.logE("list onBindViewHolder ", i + " key " + listArray.getJSONObject(i).optString("key") + " value " + listArray.getJSONObject(i).optString("val"));
                    key += listArray.getJSONObject(i).optString("key");
                    value += listArray.getJSONObject(i).optString("val");
                    if (i != listArray.length() - 1) {
                        key += "\n";
                        value += "\n";
                    }
                }
                holder1.llMissionBenefit.setVisibility(View.VISIBLE);
                holder1.tvMissionBenefitKey.setText(key);
                holder1.tvMissionBenefitValue.setText(value);
            }


        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // View type 0 comes only from shimmer mode.
        if (viewType == 0) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shimmer_search, viewGroup, false);
            return new ShimmerHolder(v, shimmerType);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gamification_mission_list, viewGroup, false);
            return new Holder(v);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(ArrayList<JSONObject> items) {
        try {
            // Null becomes an empty list so getItemCount and items.get never see null. A non-null
            // list is kept by reference.
            this.items = (items == null) ? new ArrayList<>() : items;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            TraceUtils.logException(e);
            // If the refresh throws, the adapter falls back to an empty list.
            this.items = new ArrayList<>();
        }
    }

    /**
     * type reaches only the shimmer holders created after this refresh.
     */
    public void setShowShimmer(boolean showShimmer, int type) {
        this.showShimmer = showShimmer;
        this.shimmerType = type;
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvMissionTitle;
        private final TextView btnStatus;
        private final TextView tvMissionDesc;
        private final TextView tvMissionPeriodStart;
        private final TextView tvMissionPeriodEnd;
        private final TextView tvMissionScheme;
        private final TextView tvMissionBenefitKey;
        private final TextView tvMissionBenefitValue;
        private final TextView tvMissionBenefitKey1;
        private final TextView tvMissionBenefitValue1;
        private LinearLayout llMissionScheme;
        private LinearLayout llMissionBenefit;
        private LinearLayout llMissionBenefit1;

        public Holder(View v) {
            super(v);

            tvMissionTitle = v.findViewById(R.id.tvMissionTitle);
            btnStatus = v.findViewById(R.id.btnStatus);
            llMissionScheme = v.findViewById(R.id.llMissionScheme);
            tvMissionScheme = v.findViewById(R.id.tvMissionScheme);
            llMissionBenefit = v.findViewById(R.id.llMissionBenefit);
            tvMissionBenefitKey = v.findViewById(R.id.tvMissionBenefitKey);
            tvMissionBenefitValue = v.findViewById(R.id.tvMissionBenefitValue);

            llMissionBenefit1 = v.findViewById(R.id.llMissionBenefit1);
            tvMissionBenefitKey1 = v.findViewById(R.id.tvMissionBenefitKey1);
            tvMissionBenefitValue1 = v.findViewById(R.id.tvMissionBenefitValue1);

            tvMissionDesc = v.findViewById(R.id.tvMissionDesc);
            tvMissionPeriodStart = v.findViewById(R.id.tvMissionPeriodStart);
            tvMissionPeriodEnd = v.findViewById(R.id.tvMissionPeriodEnd);
        }
    }

    /**
     * The type is applied once, in the constructor. A recycled placeholder keeps the layout chosen
     * when it was created.
     */
    public static class ShimmerHolder extends RecyclerView.ViewHolder {
        public ShimmerFrameLayout shimmerFrameLayout;
        public LinearLayout otherProgramList;
        public ConstraintLayout clMissionGamification;

        public ShimmerHolder(View v, int type) {
            super(v);

            shimmerFrameLayout = v.findViewById(R.id.shimmerFrameLayout);
            otherProgramList = v.findViewById(R.id.otherProgramList);
            clMissionGamification = v.findViewById(R.id.clMissionGamification);

            // Type 1 shows otherProgramList. Type 2 hides it and shows clMissionGamification.
            // Other types leave both as inflated.
            if (type == 1) {
                otherProgramList.setVisibility(View.VISIBLE);

            } else if (type == 2) {
                otherProgramList.setVisibility(View.GONE);
                clMissionGamification.setVisibility(View.VISIBLE);
            }

        }
    }
}

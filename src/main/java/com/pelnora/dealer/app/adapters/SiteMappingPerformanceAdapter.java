/*
 * Builds performance cards from JSON objects. Each card shows a title, a description in
 * parentheses and an "updated on" line, then one row for each entry of the object's "list" array,
 * holding that entry's target, actual and percentage. Rows are inflated at bind time into the
 * card's llDesc container, which is cleared first. The activity supplies both the string resource
 * for the update line and the inflater for the rows. The list passed in is kept by reference and
 * exposed through getItems.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SiteMappingPerformanceAdapter extends RecyclerView.Adapter<SiteMappingPerformanceAdapter.Holder> {
    /**
     * Null is allowed and counts as zero cards.
     */
    private ArrayList<JSONObject> items = new ArrayList<>();
    private final Pelnora activity;

    public SiteMappingPerformanceAdapter(Pelnora activity, ArrayList<JSONObject> items){
        this.activity = activity;
        this.items    = items;
    }

    public ArrayList<JSONObject> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        if (items == null){
            return 0;
        }else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") final int pos) {
        try{
            JSONObject item = items.get(pos);
            TraceUtils.logE("SiteMappingHotspot onBindViewHolder ",item.toString());

            holder.tvTitle.setText(item.optString("title"));
            // Wraps the description in parentheses: desc "Q1" shows as "(Q1)", and a missing desc
            // shows "()".
            holder.tvDesc.setText("("+ item.optString("desc")+")");
            // Joins the localized updated_on string and the raw updatedon value with a single
            // space; the value is shown exactly as it arrives.
            holder.tvUpdatedOn.setText(String.format("%s %s", activity.getResources().getString(R.string.updated_on), item.optString("updatedon")));

            // The rows of the holder's previous bind go first, so an empty or missing list shows none.
            holder.llDesc.removeAllViews();
            // Unlike the optString reads above, getJSONArray throws when "list" is absent or not
            // an array. The catch below logs it, and the card is left with the llDesc that was
            // just emptied.
            JSONArray jsonArray = item.getJSONArray("list");
            if (jsonArray.length() > 0){
                for (int i=0; i<jsonArray.length(); i++){

                    // Each entry gets its own row, inflated from the layout the card includes as llDesc1.
                    View view = LayoutInflater.from(activity).inflate(R.layout.list_sitemapping_perform_row, holder.llDesc, false);
                    TextView tvTargetDesc = view.findViewById(R.id.tvTargetDesc);
                    // getJSONObject(i) throws if an entry is not an object. Rows added before the
                    // failing entry stay in the card, and the rest are skipped.
                    tvTargetDesc.setText(jsonArray.getJSONObject(i).optString("target"));

                    TextView tvActualDesc = view.findViewById(R.id.tvActualDesc);
                    tvActualDesc.setText(jsonArray.getJSONObject(i).optString("actual"));

                    TextView tvPercentageDesc = view.findViewById(R.id.tvPercentageDesc);
                    tvPercentageDesc.setText(jsonArray.getJSONObject(i).optString("percentage"));

                    // Rows are appended in array order, so entry 0 sits at the top of the card.
                    holder.llDesc.addView(view);
                }

            }

        }catch (Exception exe){
            TraceUtils.logException(exe);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sitemapping_perform, parent, false);
        return new Holder(itemView);
    }

    /**
     * Caches the card-level views once per holder. The per-row text views filled during bind are
     * looked up on each inflated row, not read from these fields.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvDesc;
        private final TextView tvUpdatedOn;
        private LinearLayout llDesc;
        private LinearLayout llDesc1;
        private final TextView tvTargetTitle;
        private final TextView tvActualTitle;
        private final TextView tvPercentageTitle;
        private final TextView tvTargetDesc;
        private final TextView tvActualDesc;
        private final TextView tvPercentageDesc;

        public Holder(View itemView) {
            super(itemView);
            tvTitle             = itemView.findViewById(R.id.tvTitle);
            tvDesc              = itemView.findViewById(R.id.tvDesc);
            tvUpdatedOn         = itemView.findViewById(R.id.tvUpdatedOn);
            llDesc              = itemView.findViewById(R.id.llDesc);
            llDesc1              = itemView.findViewById(R.id.llDesc1);
            tvTargetTitle       = itemView.findViewById(R.id.tvTargetTitle);
            tvActualTitle       = itemView.findViewById(R.id.tvActualTitle);
            tvPercentageTitle   = itemView.findViewById(R.id.tvPercentageTitle);
            tvTargetDesc        = itemView.findViewById(R.id.tvTargetDesc);
            tvActualDesc        = itemView.findViewById(R.id.tvActualDesc);
            tvPercentageDesc    = itemView.findViewById(R.id.tvPercentageDesc);
        }
    }
}

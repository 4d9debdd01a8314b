/*
 * Lists monthly incentives from a JSONArray and lets the user pick one unclaimed month with a
 * checkmark. mExpandedPosition holds the selected row, and previousExpandedPosition holds the last
 * row drawn as selected, so a tap redraws only the old and new rows. The selector is tagged with
 * its position, and taps go to one listener that can read the tag and look up the item through
 * getItems. setItems clears any selection.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JossIncentiveAdapter extends RecyclerView.Adapter<JossIncentiveAdapter.Holder> {

    private JSONArray items;
    private final Pelnora activity;
    private View.OnClickListener listener = null;
    /**
     * Position of the single selected row; -1 means none is selected.
     */
    private int mExpandedPosition = -1;
    /**
     * Set during binding whenever the selected row is drawn, so on the next tap it names the row
     * that must be redrawn without the check.
     */
    private int previousExpandedPosition = -1;

    public JossIncentiveAdapter(Pelnora activity) {
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_joss_incentive, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        try {
            JSONObject object = items.getJSONObject(position);

            holder.dateTV.setText(object.optString("monthname"));
            holder.costTV.setText(object.optString("incentive"));

            // claimed months hide the selector
            if (object.optString("isclaimed").equalsIgnoreCase("1")) {
                holder.selectedIV.setVisibility(View.GONE);
                holder.costTV.setBackgroundResource(2131100508);
                holder.costTV.setTextColor(activity.getResources().getColor(R.color.red));
            } else {
                holder.selectedIV.setVisibility(View.VISIBLE);
                holder.costTV.setBackgroundResource(2131100509);
                holder.costTV.setTextColor(activity.getResources().getColor(R.color.black));
            }
            // Only the row at mExpandedPosition gets the checked icon, so at most one row appears
            // selected.
            final boolean isExpanded = position == mExpandedPosition;
            if (isExpanded) {
                previousExpandedPosition = position;
                holder.selectedIV.setBackgroundResource(R.drawable.check_icon);
            } else {
                holder.selectedIV.setBackgroundResource(R.drawable.check_icon_empty);
            }
            holder.selectedIV.setOnClickListener((View v) -> {
                // Tapping the row that is already selected does nothing, so tapping it again does
                // not clear the selection.
                if (mExpandedPosition != position) {
                    mExpandedPosition = isExpanded ? -1 : position;
                    // Example: with row 2 selected, a tap on row 5 sets mExpandedPosition to 5 and
                    // rebinds rows 2 and 5; row 2 shows the empty check, and binding row 5 sets
                    // previousExpandedPosition to 5.
                    notifyItemChanged(previousExpandedPosition);
                    notifyItemChanged(position);
                    // The listener must be set before any selector is tapped.
                    listener.onClick(v);
                }
            });
            // The tag lets the listener find which month was picked.
            holder.selectedIV.setTag(position);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length();
    }


    public JSONArray getItems() {
        return items;
    }

    public void setItems(JSONArray items) {
        // Both positions are reset because positions from the previous data do not apply to the
        // new array.
        this.mExpandedPosition = -1;
        this.previousExpandedPosition = -1;

        this.items = items;
        // Null is replaced with an empty array, so getItems does not return null after this call.
        if (this.items == null) {
            this.items = new JSONArray();
        }
        this.notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify or reset the selection, so the caller must refresh the view.
     */
    public void clear() {
        items = null;
        items = new JSONArray();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final TextView dateTV;
        private final TextView costTV;
        private final ImageView selectedIV;

        public Holder(View view) {
            super(view);
            dateTV = view.findViewById(R.id.date_tv);
            costTV = view.findViewById(R.id.cost_tv);
            selectedIV = view.findViewById(R.id.selection_iv);
        }

    }

}

/*
 * Shows koin history rows from a JSONArray, which callers replace through setItems or reset
 * through clear. Each bind reads the object at its position and writes its expireddate and
 * koincount strings. Even rows are tinted with the row background colour. Any exception while
 * binding is logged and leaves the row as it was. Item ids are the position plus one.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class KoinInfoHistoryAdapter extends RecyclerView.Adapter<KoinInfoHistoryAdapter.ContactViewHolder> {

    private final Activity activity;
    private View.OnClickListener onClickListener;
    private JSONArray array = new JSONArray();
    public KoinInfoHistoryAdapter(Pelnora activity) {
        this.activity = activity;
    }

    /**
     * Swaps in an empty array so getItemCount returns 0. Neither this method nor setItems notifies
     * the RecyclerView, so the caller refreshes the list after either call.
     */
    public void clear() {
        array = null;
        array = new JSONArray();
    }

    @Override
    public int getItemCount() {
        return array.length();
    }

    /**
     * Keeps the caller's array reference rather than a copy. Passing null makes the next
     * getItemCount throw.
     */
    public void setItems(JSONArray array) {
        this.array = array;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        protected TextView expiredDateText;
        protected TextView koinCountText;
        protected RelativeLayout rowLayout;


        public ContactViewHolder(View v) {
            super(v);
            expiredDateText = (TextView) v.findViewById(R.id.expiredDateText);
            koinCountText = (TextView) v.findViewById(R.id.koinCountText);
            rowLayout =  v.findViewById(R.id.rowLayout);

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int position) {

        try {
            // getJSONObject throws if the entry is not a JSON object; the catch below logs it.
            JSONObject object = array.getJSONObject(position);
            // optString returns an empty string when the key is absent, so a missing field shows
            // as blank text rather than failing.
            contactViewHolder.expiredDateText.setText(object.optString("expireddate"));
            contactViewHolder.koinCountText.setText(object.optString("koincount"));

            // Positions 0, 2, 4 and so on get the row background colour; this method sets no
            // colour for odd positions.
            if (position % 2 == 0){
                contactViewHolder.rowLayout.setBackgroundColor(activity.getResources().getColor(R.color.row_background));
            }

        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @Override
    public KoinInfoHistoryAdapter.ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .koin_info_history_row_item, viewGroup, false);

        return new KoinInfoHistoryAdapter.ContactViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // Position 0 maps to id 1, position 5 to id 6, so each id is unique within the list.
        return position + 1;
    }

}

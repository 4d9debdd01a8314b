/*
 * Shows a JSON array of term rows in a RecyclerView, with one row layout fixed for the whole
 * adapter by the type passed to the constructor. With type 1 each row shows a name and up to five
 * title/value pairs read from keys t1..t5 and v1..v5; any other type shows a single key/value
 * pair. The array is swapped through setmTermsItems or emptied through clear, and neither of them
 * notifies the RecyclerView, so callers must do that after changing the data.
 */
package com.pelnora.dealer.app.adapters;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class TermsAdapter  extends RecyclerView.Adapter<TermsAdapter.Holder>{

    private final Pelnora activity;
    /**
     * 1 selects the name-plus-five-pairs layout; every other value selects the key/value header
     * layout, both when creating and when binding rows.
     */
    private final int transactionTyps;
    /**
     * Null only until a setter or clear is first called; getItemCount reports 0 in that state.
     */
    private JSONArray mTermsItems;

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Any failure, such as an element that is not a JSON object, is only logged, and the
        // holder keeps whatever text it had from a previous bind.
        try {
            JSONObject object = mTermsItems.getJSONObject(position);
            if (transactionTyps == 1) {
                holder.tvRowTitle.setText(object.optString("name"));
                holder.tvTitleOne.setText(object.optString("t1"));
                holder.tvValueOne.setText(object.optString("v1"));
                // A title whose text equals "null" in any letter case hides its row; Android's
                // org.json optString returns that text for a JSON null, while a missing key
                // returns an empty string and leaves the row visible. Visibility is set on every
                // bind because holders are recycled.
                holder.ll1.setVisibility(object.optString("t1").equalsIgnoreCase("null") ? View.GONE : View.VISIBLE);
                holder.ll2.setVisibility(object.optString("t2").equalsIgnoreCase("null") ? View.GONE : View.VISIBLE);
                holder.ll3.setVisibility(object.optString("t3").equalsIgnoreCase("null") ? View.GONE : View.VISIBLE);
                holder.ll4.setVisibility(object.optString("t4").equalsIgnoreCase("null") ? View.GONE : View.VISIBLE);
                holder.ll5.setVisibility(object.optString("t5").equalsIgnoreCase("null") ? View.GONE : View.VISIBLE);
                holder.tvTitleTwo.setText(object.optString("t2"));
                holder.tvValueTwo.setText(object.optString("v2"));
                holder.tvTitle3.setText(object.optString("t3"));
                holder.tvValue3.setText(object.optString("v3"));
                holder.tvTitle4.setText(object.optString("t4"));
                holder.tvValue4.setText(object.optString("v4"));
                holder.tvTitle5.setText(object.optString("t5"));
                holder.tvValue5.setText(object.optString("v5"));
            }
            else {

                // Non-1 types read only "key" and "value" and leave the title/value pair views
                // untouched.
                holder.tvRowTitle.setText(object.optString("key"));
                holder.tvHeaderValue.setText(object.optString("value"));

            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // viewType is ignored because one adapter never mixes the two layouts.
        if(transactionTyps == 1)
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.value_row, parent, false);
        else
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_row, parent, false);
        return new Holder(itemView);
    }

    public TermsAdapter(Pelnora activity, int transactionStatus) {
        this.activity = activity;
        this.transactionTyps = transactionStatus;
    }

    /**
     * Installs a new empty array instead of emptying the old one in place, so an array a caller
     * got earlier from getmTermsItems keeps its elements.
     */
    public void clear() {
        mTermsItems = null;
        mTermsItems = new JSONArray();
    }

    @Override
    public int getItemCount() {
        return mTermsItems == null ? 0 : mTermsItems.length();
    }


    public JSONArray getmTermsItems() {
        return mTermsItems;
    }

    /**
     * A null argument is stored as an empty array, so the count becomes 0 rather than the adapter
     * holding null.
     */
    public void setmTermsItems(JSONArray mTermsItems) {
        this.mTermsItems = mTermsItems;
        if (this.mTermsItems == null)
            this.mTermsItems = new JSONArray();
    }

    /**
     * Looks up the view ids of both row kinds at once; findViewById returns null for any id the
     * inflated layout does not contain.
     */
    public class Holder extends RecyclerView.ViewHolder{
    private final TextView tvRowTitle;
    private final TextView tvTitleOne;
    private final TextView tvTitleTwo;
    private final TextView tvValueOne;
    private final TextView tvValueTwo;
    private final TextView tvHeaderValue;
    private final TextView tvTitle3;
    private final TextView tvValue3;
    private final TextView tvTitle4;
    private final TextView tvValue4;
    private final TextView tvTitle5;
    private final TextView tvValue5;
    private final LinearLayout ll1;
    private final LinearLayout ll2;
    private final LinearLayout ll3;
    private final LinearLayout ll4;
    private final LinearLayout ll5;


    public Holder(View v) {
        super(v);
        tvRowTitle =  v.findViewById(R.id.tvRowTitle);
        tvTitleOne = v.findViewById(R.id.tvTitleOne);
        tvTitleTwo = v.findViewById(R.id.tvTitleTwo);
        tvValueOne = v.findViewById(R.id.tvValueOne);
        tvValueTwo = v.findViewById(R.id.tvValueTwo);
        tvHeaderValue = v.findViewById(R.id.tvHeaderValue);
        tvTitle3 = v.findViewById(R.id.tvTitle3);
        tvValue3 = v.findViewById(R.id.tvValue3);
        tvTitle4 = v.findViewById(R.id.tvTitle4);
        tvValue4 = v.findViewById(R.id.tvValue4);
        tvTitle5 = v.findViewById(R.id.tvTitle5);
        tvValue5 = v.findViewById(R.id.tvValue5);
        ll1 = v.findViewById(R.id.ll1);
        ll2 = v.findViewById(R.id.ll2);
        ll3 = v.findViewById(R.id.ll3);
        ll4 = v.findViewById(R.id.ll4);
        ll5 = v.findViewById(R.id.ll5);
        }
    }
}

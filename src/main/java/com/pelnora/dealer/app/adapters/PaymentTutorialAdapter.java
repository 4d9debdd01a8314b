/*
 * Shows expandable payment tutorial sections, each built from a JSON object with a "title" and a
 * "list" array whose "val" strings become text rows inside a detail container. Tapping a section
 * header toggles that container through the Pelnora activity's expand and collapseLayout methods.
 * When open, the arrow icon is rotated 180 degrees and the divider is shown; when closed, both are
 * reset. The detail rows are rebuilt on every bind. addItem appends an item and notifies a single
 * insertion, whereas clear only empties the list.
 */
package com.pelnora.dealer.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentTutorialAdapter extends RecyclerView.Adapter<PaymentTutorialAdapter.Holder> {
    private final Pelnora activity;
    private ArrayList<JSONObject> items_transaction = new ArrayList<>();

    public PaymentTutorialAdapter(Pelnora pelnora, ArrayList<JSONObject> arrayList) {
        activity = pelnora;
        // The list is kept by reference, so addItem and clear change the caller's list too.
        items_transaction = arrayList;
    }

    /**
     * The new item lands at the end, e.g. with three items it takes index 3 and insertion 3 is
     * notified.
     */
    public void addItem(JSONObject object) {
        items_transaction.add(object);
        notifyItemInserted(items_transaction.size() - 1);
    }

    /**
     * Removes all items from the list; the caller must notify the adapter itself.
     */
    public void clear() {
        items_transaction.clear();
    }

    @Override
    public int getItemCount() {
        return (items_transaction == null ? 0 : items_transaction.size());
    }

    public ArrayList<JSONObject> getItems() {
        return items_transaction;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        try {
            JSONObject dataObject = items_transaction.get(position);
            holder.getTitleText().setText(dataObject.optString("title"));

            holder.getHeaderLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The open/closed state is read from the container's current visibility rather
                    // than stored per item.
                    if (holder.getDetailedList().getVisibility() == View.VISIBLE) {
                        holder.getShowMoreIcon().setRotation(0F);
                        activity.collapseLayout(holder.getDetailedList());
                        holder.getDivider().setVisibility(View.GONE);
                    } else {
                        holder.getShowMoreIcon().setRotation(180);
                        activity.expand(holder.getDetailedList());
                        holder.getDivider().setVisibility(View.VISIBLE);
                    }
                }
            });

            // Makes the divider visible for every row except the last, e.g. with four items, rows
            // 0 to 2.
            if (items_transaction.size() - 1 != position) {
                holder.getDivider().setVisibility(View.VISIBLE);
            }

            // Clearing first keeps step rows from piling up when a recycled holder is bound again.
            holder.getDetailedList().removeAllViews();
            // getJSONArray throws JSONException if "list" is missing or is not an array; the catch
            // logs it and the detail container stays empty.
            JSONArray tutorialsList = dataObject.getJSONArray("list");
            if (tutorialsList.length() > 0) {
                for (int j = 0; j < tutorialsList.length(); j++) {
                    // Each step row is inflated without a parent and then attached to the detail
                    // container below.
                    View view = View.inflate(activity, R.layout.item_shimmer_text_layout, null);
                    LinearLayout shimmerLayout = view.findViewById(R.id.shimmer_layout);
                    // The shimmer_layout wrapper is made visible for every step row, since it
                    // carries the text view.
                    shimmerLayout.setVisibility(View.VISIBLE);
                    TextView text = view.findViewById(R.id.tvText);
                    text.setText(tutorialsList.getJSONObject(j).optString("val"));
                    // Rows are appended to the detail list, which is cleared above on every bind.
                    holder.getDetailedList().addView(view);
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_declaration_layout, parent, false);
        return new Holder(v1);
    }

    /**
     * Caches the title, arrow icon, detail container, divider and header views of
     * item_declaration_layout.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private final TextView tvPaymentTutorialTitle;
        private final ImageView ivPaymentTutorialShowMore;
        private final LinearLayout llPaymentTutorialDetailedList;
        private final View viewDivider;
        private final View viewDivider1;
        private final LinearLayout constraintLayout11;

        public Holder(View v1) {
            super(v1);
            tvPaymentTutorialTitle = v1.findViewById(R.id.tvTitle);
            ivPaymentTutorialShowMore = v1.findViewById(R.id.showMoreIcon);
            llPaymentTutorialDetailedList = v1.findViewById(R.id.llDetailedList);
            viewDivider = v1.findViewById(R.id.viewDivider);
            viewDivider1 = v1.findViewById(R.id.viewDivider1);
            constraintLayout11 = v1.findViewById(R.id.constraintLayout11);
        }

        /**
         * The header is the tap target that toggles the detail list.
         */
        LinearLayout getHeaderLayout() {
            return constraintLayout11;
        }

        ImageView getShowMoreIcon() {
            return ivPaymentTutorialShowMore;
        }

        LinearLayout getDetailedList() {
            return llPaymentTutorialDetailedList;
        }

        TextView getTitleText() {
            return tvPaymentTutorialTitle;
        }

        View getDivider() {
            return viewDivider;
        }
    }
}

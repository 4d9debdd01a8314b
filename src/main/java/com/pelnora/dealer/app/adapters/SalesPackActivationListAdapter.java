/*
 * Lists serial numbers from a list of SerialNumberByUnitListModel items. The type fixed at
 * construction chooses the display. With type 1, only the first and last entries are shown,
 * labelled as start and end serial numbers, so the list reads as a range. Any other type shows
 * every serial number as plain text. The caller's list is stored by reference, so changes the
 * caller makes appear after a notify call.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.voucherinjection.salesactivation.SerialNumberByUnitListModel;

import java.util.ArrayList;

public class SalesPackActivationListAdapter extends RecyclerView.Adapter<SalesPackActivationListAdapter.SalesPackActivationViewHolde> {

    private final Activity activity;
    /**
     * The constructor replaces this initial empty list with its argument.
     */
    private ArrayList<SerialNumberByUnitListModel> serialNumberList = new ArrayList<>();
    /**
     * A value of 1 selects range mode in onBindViewHolder, and any other value lists every number.
     */
    private final int mSelectedType;

    public SalesPackActivationListAdapter(Activity activity, int selectedType, ArrayList<SerialNumberByUnitListModel> serialNumberList) {
        this.activity = activity;
        this.mSelectedType = selectedType;
        this.serialNumberList = serialNumberList;
    }

    @Override
    public int getItemCount() {
        return serialNumberList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SalesPackActivationViewHolde holder, int position) {
        SerialNumberByUnitListModel item = serialNumberList.get(position);
        // With five items in range mode, position 0 shows "Start sno : " plus its number and
        // position 4 shows "End sno : " plus its number. Positions 1 to 3 are collapsed. With a
        // single item, position 0 is both first and last, and only the start label appears.
        if (mSelectedType == 1) {
            if (position == 0) {
                holder.getSerialNumberView().setText("Start sno : " + item.getSerialNumber());
            } else if (position == serialNumberList.size() - 1) {
                holder.getSerialNumberView().setText("End sno : " + item.getSerialNumber());
            } else {
                // Middle rows are collapsed with GONE rather than removed, so getItemCount still
                // counts them.
                holder.getSerialNumberView().setVisibility(View.GONE);

            }
        } else {
            holder.getSerialNumberView().setText(item.getSerialNumber());
        }

    }

    @NonNull
    @Override
    public SalesPackActivationViewHolde onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SalesPackActivationViewHolde(
                LayoutInflater.from(activity).inflate(R.layout.adapter_sales_pack_activation, parent, false)
        );

    }

    public class SalesPackActivationViewHolde extends RecyclerView.ViewHolder {
        private final CustomTextView tv_indosat_number;

        public SalesPackActivationViewHolde(@NonNull View itemView) {
            super(itemView);
            tv_indosat_number = itemView.findViewById(R.id.tv_indosat_number);
        }

        public CustomTextView getSerialNumberView() {
            return tv_indosat_number;
        }
    }
}

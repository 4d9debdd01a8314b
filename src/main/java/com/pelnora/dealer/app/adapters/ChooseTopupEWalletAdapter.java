/*
 * Shows a single-choice list of e-wallets, each row with a logo, a name and a check mark. The
 * adapter keeps the list passed to its constructor rather than a copy, so clear empties the
 * caller's list too. Tapping a row stores its position in row_index, rebinds every row so that
 * only the chosen row shows the check mark and the grey_4 background, and then passes the row's
 * JSONObject to the registered EWalletActionCallback.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.ImageUtils;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChooseTopupEWalletAdapter extends RecyclerView.Adapter<ChooseTopupEWalletAdapter.Holder> {

    private final Pelnora activity;
    private ArrayList<JSONObject> items = new ArrayList<>();
    private EWalletActionCallback eWalletCallback;

    private View.OnClickListener listener = null;

    /**
     * Position of the selected row; -1 means nothing is selected, because no row position can
     * match it.
     */
    private int row_index = -1;

    public ChooseTopupEWalletAdapter(Pelnora activity, ArrayList<JSONObject> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Empties the list passed to the constructor and does not notify the view.
     */
    public void clear() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public void setEWalletActionCallback(EWalletActionCallback eWalletCallback) {
        this.eWalletCallback = eWalletCallback;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(Holder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            final JSONObject item = items.get(position);

            ImageUtils.loadImage(activity, Utils.getStringFromJSON(item, "imgurl", ""), Holder.getLogoView(holder), R.mipmap.ic_launcher);
            Holder.getEWalletNameView(holder).setText(Utils.getStringFromJSON(item, "name", ""));

            // getInt throws when "isactive" is missing or not a number; the catch below logs it,
            // and this bind then sets no click handler or selection styling.
            if (item.getInt("isactive") == 0) {
                Holder.getEWalletLayout(holder).setBackgroundResource(R.drawable.ll_round_grey_2);
            }

            Holder.getEWalletLayout(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is recorded before notifying, so the rebind that follows marks
                    // exactly this row: with row_index 3 and a tap on row 5, row 3 loses its check
                    // and row 5 gains it.
                    row_index = position;
                    notifyDataSetChanged();
                    eWalletCallback.getEWallet(item);
                }
            });

            // Both branches set the check mark and the background, so a recycled row never keeps
            // the selected look from another position.
            if (row_index == position) {
                Holder.getCheckedView(holder).setVisibility(View.VISIBLE);
                Holder.getEWalletLayout(holder).setBackgroundResource(R.drawable.ll_round_grey_4);
            } else {
                Holder.getCheckedView(holder).setVisibility(View.GONE);
                Holder.getEWalletLayout(holder).setBackgroundResource(R.drawable.ll_round_grey_2);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ewallet_list, parent, false);
        return new Holder(view);
    }

    /**
     * Receives the tapped row's JSONObject, typed as Object.
     */
    public interface EWalletActionCallback {
        void getEWallet(Object obj);
    }

    public class Holder extends RecyclerView.ViewHolder {

        private final ImageView iv_ewallet_logo;
        private final TextView tv_ewallet_name;
        private final ImageView iv_ewallet_checked;
        private final LinearLayout ll_ewallet;

        public Holder(View view) {
            super(view);

            iv_ewallet_logo = view.findViewById(R.id.iv_ewallet_logo);
            tv_ewallet_name = view.findViewById(R.id.tv_ewallet_name);
            iv_ewallet_checked = view.findViewById(R.id.iv_ewallet_checked);
            ll_ewallet = view.findViewById(R.id.ll_ewallet);
        }

        static ImageView getCheckedView(Holder holder) {
            return holder.iv_ewallet_checked;
        }

        static ImageView getLogoView(Holder holder) {
            return holder.iv_ewallet_logo;
        }

        static LinearLayout getEWalletLayout(Holder holder) {
            return holder.ll_ewallet;
        }

        static TextView getEWalletNameView(Holder holder) {
            return holder.tv_ewallet_name;
        }
    }
}

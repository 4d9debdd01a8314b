/*
 * Shows a row of selectable top-up amounts whose text, styling and margins depend on the
 * isMoboTransaction mode fixed at construction. Modes 0, 2, 10 and 20 show the item's "text"
 * field, and other modes show "valcry", with the "val" value passed as its default. While clicks
 * are enabled, a tap stores the row position in row_index, rebinds all rows so exactly one shows
 * the selected style, and reports the item and the mode to the registered callback. Each Holder
 * keeps the view's background and text colors from inflation, so modes 0 and 2 can restore them on
 * unselected rows.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChooseTopupNominalAdapter extends RecyclerView.Adapter<ChooseTopupNominalAdapter.Holder> {

    private final Pelnora activity;
    private final ArrayList<JSONObject> items;
    private ChooseTopupNominalActionCallback callback;
    /**
     * -1 means no selection; only a tap sets it, and clearAdapter does not reset it.
     */
    private int row_index = -1;
    private final int isMoboTransaction;
    /**
     * When false, taps on a nominal are ignored, with no selection change and no callback.
     */
    private boolean isItemClickEnabled = true;


    public ChooseTopupNominalAdapter(Pelnora activity, ArrayList<JSONObject> items, int isMoboTransaction) {
        this.activity = activity;
        this.items = items;
        this.isMoboTransaction = isMoboTransaction;
    }

    /**
     * Applies the outlined look used by modes 10 and 20: the text color, 13sp text, main_bg_button
     * as the base, then the activity's changeStrokeAndSolidColor with textColor and colorId, and
     * padding of value_9dp at the sides and value_5dp at top and bottom. Both color arguments are
     * resource ids, not resolved colors.
     */
    private void setBackgroundColorBorderColor(TextView tv, int textColor, int colorId) {
        tv.setTextColor(ContextCompat.getColor(activity, textColor));
        tv.setTextSize(13);
        tv.setBackgroundResource(R.drawable.main_bg_button);
        activity.changeStrokeAndSolidColor(activity, tv, textColor, colorId);
        int paddingStartEnd = activity.getResources().getDimensionPixelSize(R.dimen.value_9dp);
        int paddingTopBottom = activity.getResources().getDimensionPixelSize(R.dimen.value_5dp);
        tv.setPadding(paddingStartEnd, paddingTopBottom, paddingStartEnd, paddingTopBottom);
    }

    /**
     * Empties the list shared with the caller and does not notify the view.
     */
    public void clearAdapter() {

        if (items != null) {
            items.clear();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setChooseTopupNominalActionCallback(ChooseTopupNominalActionCallback callback) {
        this.callback = callback;
    }

    public void setItemClickEnabled(boolean isItemClickEnabled) {
        this.isItemClickEnabled = isItemClickEnabled;
    }

    @Override
    public void onBindViewHolder(Holder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            JSONObject item = items.get(position);

            if (isMoboTransaction == 0 || isMoboTransaction == 2 || isMoboTransaction == 10 || isMoboTransaction == 20) {
                Holder.getNominalView(holder).setText(Utils.getStringFromJSON(item, "text", "0"));
            } else {
                Holder.getNominalView(holder).setText(Utils.getStringFromJSON(item, "valcry", Utils.getStringFromJSON(item, "val", "0")));
            }
            // The lambda captures this bind's item and position; the rebind that follows each tap
            // refreshes both.
            Holder.getNominalView(holder).setOnClickListener(view -> {

                if (isItemClickEnabled) {

                    row_index = position;
                    notifyDataSetChanged();
                    callback.getChooseTopupNominal(item, isMoboTransaction);
                }
            });

            // For modes 0, 1, 2, 10 and 20, each branch sets both the background and the text
            // color, so a recycled row does not keep the selected look.
            if (row_index == position) {
                if (isMoboTransaction == 10 || isMoboTransaction == 20) {
                    setBackgroundColorBorderColor(Holder.getNominalView(holder), R.color.color_indium_blue, R.color.color_indium_blue_3);
                } else if (isMoboTransaction == 0 || isMoboTransaction == 2) {
                    Holder.getNominalView(holder).setBackgroundResource(R.drawable.ll_round_white_3);
                    Holder.getNominalView(holder).setTextColor(ContextCompat.getColor(activity, R.color.color_jordy_blue));
                } else if (isMoboTransaction == 1) {
                    Holder.getNominalView(holder).setBackgroundResource(R.drawable.ll_round_green_13);
                    Holder.getNominalView(holder).setTextColor(ContextCompat.getColor(activity, R.color.color_white));
                }
            } else {
                if (isMoboTransaction == 10 || isMoboTransaction == 20) {
                    setBackgroundColorBorderColor(Holder.getNominalView(holder), R.color.color_heather, R.color.color_titan_white);
                } else if (isMoboTransaction == 0 || isMoboTransaction == 2) {
                    // Restores the look captured in Holder at inflation instead of applying a
                    // fixed resource.
                    Holder.getNominalView(holder).setBackground(holder.defaultBackground);
                    Holder.getNominalView(holder).setTextColor(holder.defaultTextColors);
                } else if (isMoboTransaction == 1) {
                    Holder.getNominalView(holder).setBackgroundResource(R.drawable.ll_round_grey_11);
                    Holder.getNominalView(holder).setTextColor(ContextCompat.getColor(activity, R.color.color_coffee));
                }
            }

            // Mode 1 keeps the margins from the layout. The cast below requires MarginLayoutParams
            // from the parent, and a ClassCastException would be caught and logged.
            if (isMoboTransaction == 0 || isMoboTransaction == 2 || isMoboTransaction == 10 || isMoboTransaction == 20) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) Holder.getNominalView(holder).getLayoutParams();

                if (isMoboTransaction == 10 || isMoboTransaction == 20) {
                    // setMargins takes pixels: the end margin is 14px for modes 10 and 20 and 8px
                    // for modes 0 and 2, with a 2px start margin in both cases.
                    marginLayoutParams.setMargins(2, 0, 14, 0);
                } else {
                    marginLayoutParams.setMargins(2, 0, 8, 0);
                }
                Holder.getNominalView(holder).setLayoutParams(marginLayoutParams);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_nominal, parent, false);
        return new Holder(view);
    }

    public interface ChooseTopupNominalActionCallback {
        /**
         * Receives the tapped item's JSONObject and the adapter's mode value.
         */
        void getChooseTopupNominal(Object obj, int isMoboTransaction);
    }

    public static class Holder extends RecyclerView.ViewHolder {

        private final TextView tv_nominal;
        private final Drawable defaultBackground;
        private final ColorStateList defaultTextColors;

        public Holder(View view) {
            super(view);

            tv_nominal = view.findViewById(R.id.tv_nominal);
            // These are read before any bind changes the view, so they hold the layout's own
            // background and text colors.
            defaultBackground = tv_nominal.getBackground();
            defaultTextColors = tv_nominal.getTextColors();
        }

        static TextView getNominalView(Holder holder) {
            return holder.tv_nominal;
        }
    }
}

/*
 * Shows one checkbox and one quantity field per prize in Constants.getInstance().jawaraProgramList
 * and writes every edit straight back into that shared list, from which the screen later reads the
 * choices. The listeners are attached once per holder in its constructor and act on whatever row
 * the holder's model field points to at that moment. Binding clears that field, sets the check,
 * text and enabled state from the row, then points the holder at the row. The adapter keeps no
 * copy of the list; its size is read on each getItemCount call.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import android.widget.EditText;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.jawara.JawaraProgramPrizeCodeListModel;

/**
 * Checklist over the shared Constants.jawaraProgramList: any number of prizes can be checked, each
 * with the quantity typed beside it. Checks and quantities are written straight into the shared
 * rows, and every check change is reported so the screen can enable its register button.
 */
public class OnlineRegistrationProgramJawaraAdapter extends RecyclerView.Adapter<OnlineRegistrationProgramJawaraAdapter.PrizeHolder> {

    private final Activity activity;
    private ActionCallBack actionCallBack;

    public OnlineRegistrationProgramJawaraAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public PrizeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrizeHolder(LayoutInflater.from(activity).inflate(R.layout.online_registration_program_qty_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PrizeHolder holder, int position) {
        JawaraProgramPrizeCodeListModel model = Constants.getInstance().jawaraProgramList.get(position);
        // The holder's model is switched before the views are filled, so the listeners below
        // write to the row now shown.
        holder.model = null;
        holder.cbPrizeName.setText(model.getPrizeNameJawara());
        // setChecked fires the check listener and setText below fires afterTextChanged; with model
        // null both return early, so filling the views neither overwrites the previously shown row
        // nor reports a selection to the screen.
        holder.cbPrizeName.setChecked(model.isChecked());
        holder.etPrizeQty.setText(model.getAddNewQty());
        // The quantity field is editable only while its prize is checked.
        holder.etPrizeQty.setEnabled(model.isChecked());
        holder.model = model;
    }

    @Override
    public int getItemCount() {
        return Constants.getInstance().jawaraProgramList.size();
    }

    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    public interface ActionCallBack {
        void onSelectedPrizeList();
    }

    /**
     * Non-static so its listeners can reach the adapter's actionCallBack.
     */
    class PrizeHolder extends RecyclerView.ViewHolder {
        private final CustomCheckBox cbPrizeName;
        private final EditText etPrizeQty;
        /**
         * Row currently shown; null only while binding, when both listeners ignore events.
         */
        private JawaraProgramPrizeCodeListModel model;

        PrizeHolder(@NonNull View itemView) {
            super(itemView);
            cbPrizeName = itemView.findViewById(R.id.cb_prize_name);
            etPrizeQty = itemView.findViewById(R.id.et_prize_qty);
            cbPrizeName.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (model == null) {
                    return;
                }
                // A user tap updates the shared row, toggles the quantity field and then reports
                // to the screen.
                model.setChecked(isChecked);
                etPrizeQty.setEnabled(isChecked);
                if (actionCallBack != null) {
                    actionCallBack.onSelectedPrizeList();
                }
            });
            etPrizeQty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (model != null) {
                        // Stores the trimmed text, e.g. " 12 " is saved as "12", and a cleared
                        // field as an empty string.
                        model.setAddNewQty(s.toString().trim());
                    }
                }
            });
        }
    }
}

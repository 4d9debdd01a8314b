/*
 * Shows the shared sultanProgramList from Constants as a single-choice list of prize checkboxes. A
 * tap stores the row position in mCheckedPosition and rebinds every row. Each bind sets its
 * checkbox from that position, writes the matching checked value back into the model and reports
 * to the ActionCallBack. setActionCallBack has to be called before rows bind, because every bind
 * invokes the callback without a null check.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomCheckBox;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.sultan.SultanProgramPrizeCodeListModel;

public class OnlineRegistrationProgramSultanAdapter extends RecyclerView.Adapter<OnlineRegistrationProgramSultanAdapter.OnlineRegistrationProgramJawaraHolder> {

    private final Activity activity;
    private ActionCallBack actionCallBack;
    /**
     * A value of -1 means no row is chosen, so every row binds unchecked until the first tap.
     */
    private int mCheckedPosition = -1;

    public OnlineRegistrationProgramSultanAdapter(Activity activity) {
        this.activity = activity;
    }


    @NonNull
    @Override
    public OnlineRegistrationProgramJawaraHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OnlineRegistrationProgramJawaraHolder(LayoutInflater.from(activity).inflate(R.layout.online_registration_program_jawara_list_item, parent, false));
    }

    /**
     * This runs on every bind. When the bound row is the chosen one, every other model in the
     * shared list is cleared (compared by reference), so only one stays true. The row's own model
     * then takes the result. Example: after a tap on row 2, binding row 2 clears all the others
     * and sets row 2 true, while binding row 0 only sets row 0 false.
     */
    private void onHandleSelectedPrizeId(int position, SultanProgramPrizeCodeListModel model) {
        boolean isSelectedPrize = (mCheckedPosition == position);
        if (isSelectedPrize) {
            for (SultanProgramPrizeCodeListModel item : Constants.getInstance().sultanProgramList) {
                if (item != model) {
                    item.setCheckedValue(false);
                }
            }
        }
        model.setCheckedValue(isSelectedPrize);
        actionCallBack.onSelectedPrizeList();

    }


    @Override
    public int getItemCount() {
        return Constants.getInstance().sultanProgramList.size();
    }

    public static class OnlineRegistrationProgramJawaraHolder extends RecyclerView.ViewHolder {

        private final CustomCheckBox cbPrizeName;


        public OnlineRegistrationProgramJawaraHolder(@NonNull View itemView) {
            super(itemView);
            cbPrizeName = itemView.findViewById(R.id.cb_prize_name);

        }
    }

    public interface ActionCallBack {
        void onSelectedPrizeList();
    }

    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull OnlineRegistrationProgramJawaraHolder holder, final int position) {

        SultanProgramPrizeCodeListModel model = Constants.getInstance().sultanProgramList.get(position);
        holder.cbPrizeName.setText(model.getPrizeName());

        holder.cbPrizeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time becomes the single selection. The full
                // refresh is what unchecks the row that was chosen before.
                mCheckedPosition = position;
                notifyDataSetChanged();

            }
        });
        // The checkbox shows only the stored selection, so a recycled holder never keeps a stale
        // tick.
        holder.cbPrizeName.setChecked(mCheckedPosition == position);
        onHandleSelectedPrizeId(position, model);


    }
}

/*
 * Shows one input row per entry of the shared Constants.getInstance().transactionByRange list and
 * writes typed serial numbers back into it. Because getItemViewType returns the position, each
 * holder is built for one entry and inflates the input that matches its inputRangeType; only type
 * "0", a serial number field, is handled. Binding wires up the field: touches go to
 * onScanByRangeBarCode, and each text change updates the entry and calls
 * onUpdateRangeCurrentlyAddedCount. setActionCallBackByRange must be called before the user
 * touches or types, since the listeners call the callback without checking it.
 */
package com.pelnora.dealer.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.model.voucherinjection.newtransaction.TransactionByRange;

import java.util.ArrayList;

public class NewTransactionByRangeAdapter extends RecyclerView.Adapter<NewTransactionByRangeAdapter.NewTransactionRangeViewHolder> {

    /**
     * Reset to false at the start of every text change and set to true by whichever length branch
     * matches. It gates the callback after the shared entry is updated.
     */
    private boolean currentRangeAddedCount=false;

    /**
     * Implemented by the owner. onUpdateRangeCurrentlyAddedCount receives the row position after
     * each edit. onScanByRangeBarCode receives the position, the touch event, the serial field and
     * a selector type, which this adapter always passes as 2.
     */
    public interface ActionCallBackByRange {
        void onUpdateRangeCurrentlyAddedCount(int position);
        void onScanByRangeBarCode(int position, MotionEvent event, CustomEditText customEditText, int selectorType);

    }

    private final Activity activity;
    private ActionCallBackByRange actionCallBackByRange;

    public NewTransactionByRangeAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setActionCallBackByRange(ActionCallBackByRange actionCallBackByRange) {
        this.actionCallBackByRange = actionCallBackByRange;
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared singleton list, so any change to that list needs a
        // notify call on this adapter to stay in step.
        return Constants.getInstance().transactionByRange.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NewTransactionRangeViewHolder NewTransactionByRangeViewHolder, int position) {
        TransactionByRange transactionByRange = Constants.getInstance().transactionByRange.get(position);
        NewTransactionByRangeViewHolder.tvNumberCount.setText(String.valueOf(transactionByRange.getIdRange()));
        // The tag keeps the row index on the holder, and afterTextChanged reads it to find which
        // shared entry to update.
        NewTransactionByRangeViewHolder.tvNumberCount.setTag(position);
        setSerialNumberRangeDynamic(NewTransactionByRangeViewHolder, transactionByRange, position);
    }

    @NonNull
    @Override
    public NewTransactionRangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing getItemViewType(viewType) hands the position through unchanged, since view types
        // are positions here.
        return new NewTransactionRangeViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.row_new_transaction_by_range, parent, false), getItemViewType(viewType));
    }

    /**
     * Each position is its own view type, so holders are never reused across positions and each is
     * built for the entry at its index. For example, row 3 gets view type 3, and its holder reads
     * entry 3's inputRangeType.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private void setSerialNumberRangeDynamic(NewTransactionRangeViewHolder NewTransactionByRangeViewHolder, TransactionByRange transactionByRange, final int position) {
        NewTransactionByRangeViewHolder.llcAnswer.setTag(transactionByRange);
        // The card's tag carries the input type string, such as "0" for the serial number field.
        NewTransactionByRangeViewHolder.getSerialNumberCard().setTag(transactionByRange.getInputRangeType());
        switch (transactionByRange.getInputRangeType()) {
            case "0":
                NewTransactionByRangeViewHolder.getEtSerialNumberRange().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false lets the EditText still handle the touch, so focus and
                        // cursor placement work alongside the scan callback.
                        actionCallBackByRange.onScanByRangeBarCode(position, event, NewTransactionByRangeViewHolder.getEtSerialNumberRange(), 2);
                        return false;
                    }
                });
                NewTransactionByRangeViewHolder.getEtSerialNumberRange().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Logs an analytics event only when the keyboard's Done or Next action is
                        // pressed. Returning false keeps the default action behaviour.
                        if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT){
                            ((Pelnora)activity).rLogEventAnalytics("Input S/N Method Type", "{'page':'Transaction','inputType':'S/N','action':'Input'}");
                        }
                        return false;
                    }
                });
                // Lets a tap focus the field, which fires the holder's focus listener that shows
                // the soft keyboard.
                NewTransactionByRangeViewHolder.getEtSerialNumberRange().setFocusableInTouchMode(true);
                NewTransactionByRangeViewHolder.getEtSerialNumberRange().addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                  int arg3) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        currentRangeAddedCount=false;
                        String noOfString = NewTransactionByRangeViewHolder.getEtSerialNumberRange().getText().toString();
                        TransactionByRange rangeNew = new TransactionByRange();
                        rangeNew.setmSerialNumberByRange(noOfString);
                        rangeNew.setIdRange(rangeNew.getIdRange());
                        // Thirteen or more characters marks the serial valid (1), and twelve or
                        // fewer marks it invalid (0). For example, a 13-digit entry sets 1.
                        if (editable.length() >= 13) {
                            rangeNew.setValidRangeSerialNumber(1);
                            currentRangeAddedCount=true;
                        }else if(editable.length() <= 12){
                            rangeNew.setValidRangeSerialNumber(0);
                            currentRangeAddedCount=true;
                        }

                        ArrayList<TransactionByRange> arrayList = new ArrayList<>();
                        arrayList.add(rangeNew);
                        // The new values are copied onto the existing shared entry at the tagged
                        // index rather than replacing it. Fields not set here, such as the range
                        // hint and the input type, stay intact.
                        Constants.getInstance().transactionByRange.get((Integer) NewTransactionByRangeViewHolder.tvNumberCount.getTag()).setmSerialNumberByRange(arrayList.get(0).getmSerialNumberByRange());
                        Constants.getInstance().transactionByRange.get((Integer) NewTransactionByRangeViewHolder.tvNumberCount.getTag()).setCurrentAddedRange(arrayList.get(0).getCurrentAddedRange());
                        Constants.getInstance().transactionByRange.get((Integer) NewTransactionByRangeViewHolder.tvNumberCount.getTag()).setValidRangeSerialNumber(arrayList.get(0).getValidRangeSerialNumber());
                        if(currentRangeAddedCount)
                           actionCallBackByRange.onUpdateRangeCurrentlyAddedCount(position);
                    }
                });
                NewTransactionByRangeViewHolder.getTvHeaderTitle().setText(transactionByRange.getRangeHint());
                if (transactionByRange.getmSerialNumberByRange() != null) {
                    // Restoring saved text through setText fires afterTextChanged, which writes
                    // the same value back and calls onUpdateRangeCurrentlyAddedCount for this row.
                    NewTransactionByRangeViewHolder.getEtSerialNumberRange().setText(transactionByRange.getmSerialNumberByRange());
                }
                break;


        }

    }

    /**
     * Inflates the input view for the entry at the given position once, at creation, and adds it
     * under llcAnswer. For input types other than "0", the serial field and the header stay null.
     */
    public class NewTransactionRangeViewHolder extends RecyclerView.ViewHolder {
        public LinearLayoutCompat llcAnswer;
        private CustomEditText et_serial_number_range;
        private CustomTextView tvHeaderTitle;
        private final RelativeLayout serialNumberCard;
        public TextView tvNumberCount;
        public LinearLayout llSurveyInput;

        public NewTransactionRangeViewHolder(@NonNull View itemView, int pos) {
            super(itemView);
            llcAnswer = itemView.findViewById(R.id.llc_answer);
            serialNumberCard = itemView.findViewById(R.id.serial_number_card);
            tvNumberCount = itemView.findViewById(R.id.tv_number_count);
            llSurveyInput = itemView.findViewById(R.id.ll_survey_label_input);
            String inputRangeType = Constants.getInstance().transactionByRange.get(pos).getInputRangeType();
            LayoutInflater inflaterCard = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            switch (inputRangeType) {
                case "0":
                    View viewInputSerialNumber = null;
                    // Inflated without a parent and then added to llcAnswer below, so the input is
                    // attached only once per holder.
                    viewInputSerialNumber = inflaterCard.inflate(R.layout.new_input_serial_number_new, null);
                    et_serial_number_range = viewInputSerialNumber.findViewById(R.id.et_serial_number);
                    tvHeaderTitle = viewInputSerialNumber.findViewById(R.id.tv_header_title);
                    et_serial_number_range.setOnFocusChangeListener((v, hasFocus) -> {

                        // show the soft keyboard when the field gains focus
                        if (hasFocus) {
                            activity.getWindow().setSoftInputMode(
                                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        }
                    });
                    llcAnswer.addView(viewInputSerialNumber);
                    break;

            }
        }

        public CustomEditText getEtSerialNumberRange() {
            return et_serial_number_range;
        }

        public CustomTextView getTvHeaderTitle() {
            return tvHeaderTitle;
        }

        public RelativeLayout getSerialNumberCard() {
            return serialNumberCard;
        }
    }
}

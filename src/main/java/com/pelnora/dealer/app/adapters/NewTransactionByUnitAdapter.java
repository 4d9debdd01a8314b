/*
 * Shows one row for each entry of the shared Constants.transactionByUnits list and, for entries
 * whose input type is "0", gives the row a serial-number field with add and delete icons.
 * getItemViewType returns the position, so onCreateViewHolder receives the position as its view
 * type, and each holder builds its template from the entry at that position. onBindViewHolder sets
 * which icons are visible and attaches the touch, editor and text listeners. Typed text is written
 * back into the shared list and reported to the ActionCallBack. setActionCallBack must be called
 * before any row is touched or edited, because every listener calls the callback without a null
 * check.
 */
package com.pelnora.dealer.app.adapters;

import android.annotation.SuppressLint;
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.model.voucherinjection.newtransaction.TransactionByUnit;

import java.util.ArrayList;

public class NewTransactionByUnitAdapter extends RecyclerView.Adapter<NewTransactionByUnitAdapter.NewTransactionUnitViewHolder> {

    private final Activity activity;
    private ActionCallBack actionCallBack;
    private final int mSelectedPosition = 0;
    /**
     * Shared by all rows rather than kept per row: add and delete clicks reset it, and
     * afterTextChanged recomputes it on each edit to decide whether to report the row.
     */
    private boolean currentAddedCount = false;

    /**
     * Every position passed back is the adapter position captured when the row was bound.
     * onScanBarCode receives each raw touch event together with the field it happened in.
     */
    public interface ActionCallBack {
        void onUpdateCurrentlyAddedCount(int position);

        void onAddSerial(int position);

        void onDeleteSerial(int position);

        void onScanBarCode(int position, MotionEvent event, CustomEditText etSerialNumber, int count, boolean is_resource);
    }

    public NewTransactionByUnitAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    public NewTransactionUnitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.raw_new_transaction_by_unit, parent, false);
        // getItemViewType returns its argument unchanged, so the holder receives the adapter
        // position; for example, view type 3 builds the holder from entry 3 of the shared list.
        return new NewTransactionUnitViewHolder(itemView, getItemViewType(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull NewTransactionUnitViewHolder holder, int position) {
        TransactionByUnit transactionByUnit = Constants.transactionByUnits.get(position);
        holder.tvNumberCount.setText(String.valueOf(transactionByUnit.getId()));
        holder.tvNumberCount.setTag(position);
        setSerialNumberUnitDynamic(holder, transactionByUnit, position);
    }

    /**
     * Holds the row views, plus the serial-number views that exist only when the entry's input
     * type is "0".
     */
    public class NewTransactionUnitViewHolder extends RecyclerView.ViewHolder {

        public LinearLayoutCompat llcAnswer;
        private RelativeLayout serialNumberCard, rl_header;
        public TextView tvNumberCount;
        public LinearLayout llSurveyInput;
        public CustomEditText et_serial_number;
        private AppCompatImageView iv_add_serial, iv_delete_serial;

        public NewTransactionUnitViewHolder(@NonNull View itemView, int currentPosition) {
            super(itemView);
            llcAnswer = itemView.findViewById(R.id.llAnswerUnit);
            serialNumberCard = itemView.findViewById(R.id.serial_number_card);
            tvNumberCount = itemView.findViewById(R.id.tv_number_count);
            llSurveyInput = itemView.findViewById(R.id.ll_survey_input);

            // The input type is read once, when the holder is created. Any value other than "0"
            // leaves llcAnswer empty and et_serial_number null. Because every position has its own
            // view type, RecyclerView only reuses this holder for the same position, so the
            // template stays matched to its entry.
            String inputType = Constants.getInstance().transactionByUnits.get(currentPosition).getInputType();

            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View templateView;
            switch (inputType) {
                case "0":
                    templateView = inflater.inflate(R.layout.template_serial_number, null);
                    et_serial_number = templateView.findViewById(R.id.et_serial_number);
                    iv_add_serial = templateView.findViewById(R.id.iv_add_serial);
                    iv_delete_serial = templateView.findViewById(R.id.iv_delete_serial);
                    // When the field gains focus, the window's soft input mode is switched so the
                    // keyboard is shown.
                    et_serial_number.setOnFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                        }
                    });
                    llcAnswer.addView(templateView);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type stops holders from being shared between
        // positions, at the cost of creating a holder per position.
        return position;
    }

    public void setActionCallBack(ActionCallBack actionCallBack) {
        this.actionCallBack = actionCallBack;
    }

    // ------------------------------------------------ Serial Number -------------------------------------------------

    @SuppressLint("ClickableViewAccessibility")
    private void setSerialNumberUnitDynamic(final NewTransactionUnitViewHolder holder, final TransactionByUnit transactionByUnit, final int position) {

        holder.llcAnswer.setTag(transactionByUnit);
        String inputType = transactionByUnit.getInputType();
        holder.serialNumberCard.setTag(transactionByUnit.getInputType());

        switch (inputType) {
            case "0":
                // Maps minCount to the icon visibility: 1 hides both icons, 2 shows only add, 3
                // shows both, and 4 shows only delete. Any other value leaves the visibility as
                // the layout or an earlier bind left it.
                if (transactionByUnit.getMinCount() == 1) {
                    holder.iv_add_serial.setVisibility(View.INVISIBLE);
                    holder.iv_delete_serial.setVisibility(View.INVISIBLE);
                } else if (transactionByUnit.getMinCount() == 2) {
                    holder.iv_add_serial.setVisibility(View.VISIBLE);
                    holder.iv_delete_serial.setVisibility(View.INVISIBLE);
                } else if (transactionByUnit.getMinCount() == 3) {
                    holder.iv_add_serial.setVisibility(View.VISIBLE);
                    holder.iv_delete_serial.setVisibility(View.VISIBLE);
                } else if (transactionByUnit.getMinCount() == 4) {
                    holder.iv_add_serial.setVisibility(View.INVISIBLE);
                    holder.iv_delete_serial.setVisibility(View.VISIBLE);
                }

                holder.iv_add_serial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Add and delete only report the bound position; the host decides what
                        // changes in the list.
                        actionCallBack.onAddSerial(position);
                        currentAddedCount = false;
                    }
                });

                holder.iv_delete_serial.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        actionCallBack.onDeleteSerial(position);
                        currentAddedCount = false;
                    }
                });

                holder.et_serial_number.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Every touch event is forwarded with count 2 and is_resource false.
                        // Returning false lets the EditText still handle the touch itself, for
                        // example to take focus and place the cursor.
                        actionCallBack.onScanBarCode(position, event, holder.et_serial_number, 2, false);
                        return false;
                    }
                });

                holder.et_serial_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView arg0, int actionId, KeyEvent arg2) {
                        // handled stays false, so the keyboard's default DONE or NEXT behaviour
                        // still runs after the analytics event is logged. activity must be a
                        // Pelnora, otherwise the cast fails.
                        boolean handled = false;
                        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                            ((Pelnora) activity).rLogEventAnalytics("Input S/N Method Type", "{'page':'Transaction','inputType':'S/N','action':'Input'}");
                        }
                        return handled;
                    }

                });

                holder.et_serial_number.setFocusableInTouchMode(true);

                holder.et_serial_number.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        currentAddedCount = false;

                        // A temporary model classifies the current text by length. 13 or more
                        // characters gives 1, 1 to 12 characters gives 2, and empty text gives 0.
                        // For example, "ABC123" has 6 characters, so it gets 2 and the row is
                        // reported.
                        TransactionByUnit sourceModel = new TransactionByUnit();
                        sourceModel.setmSerialNumber(holder.et_serial_number.getText().toString());
                        sourceModel.setId(sourceModel.getId());

                        if (s.length() >= 13) {
                            sourceModel.setValidSerialNumber(1);
                            currentAddedCount = true;
                        } else if ((s.length() > 0) && (s.length() <= 12)) {
                            sourceModel.setValidSerialNumber(2);
                            currentAddedCount = true;
                        } else if (s.length() == 0) {
                            sourceModel.setValidSerialNumber(0);
                            currentAddedCount = false;
                        }

                        ArrayList<TransactionByUnit> arrayList = new ArrayList<>();
                        arrayList.add(sourceModel);


                        // The tag set in onBindViewHolder locates the shared entry, so the serial
                        // number and its validity code are stored where later reads of
                        // Constants.transactionByUnits will find them.
                        Constants.getInstance().transactionByUnits.get((Integer) holder.tvNumberCount.getTag()).setmSerialNumber(arrayList.get(0).getmSerialNumber());
                        Constants.getInstance().transactionByUnits.get((Integer) holder.tvNumberCount.getTag()).setValidSerialNumber(arrayList.get(0).getValidSerialNumber());

                        // The count update fires only for non-empty text; clearing the field
                        // updates the entry silently.
                        if (currentAddedCount) {
                            actionCallBack.onUpdateCurrentlyAddedCount(position);
                        }
                    }

                });

                // This runs after the watcher is attached, so restoring the saved text triggers
                // afterTextChanged during the bind itself. That rewrites the same value and can
                // call onUpdateCurrentlyAddedCount.
                holder.et_serial_number.setText(transactionByUnit.getmSerialNumber());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so the host must notify this adapter whenever that
        // list changes size.
        return Constants.transactionByUnits.size();
    }
}

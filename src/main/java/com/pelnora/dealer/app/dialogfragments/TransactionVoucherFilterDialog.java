/*
 * A bottom-sheet filter that keeps the chosen status code and reads the two date texts from their
 * views when Apply is tapped. Status chips share this class as their click listener; each tap maps
 * the view to a code through two parallel arrays and repaints every chip with markStatus. Date
 * views open a DatePickerDialog that writes the picked day into them. Apply builds the JSON, hands
 * it to the listener if one is set and then closes the sheet.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom-sheet filter of the voucher injection history: one status (4 all, 1 complete, 2 on
 * process, 3 in queue, 0 failed; "statusCode" preselects it) and an optional date range. Apply
 * hands {"statusCode", "start_date", "end_date"} (dates as yyyy-MM-dd) to the listener with the
 * "requestId" argument.
 */
public class TransactionVoucherFilterDialog extends BottomBaseDialog implements View.OnClickListener {

    /**
     * Parallel to STATUS_CODES, so entry i of one matches entry i of the other; for example
     * tvStatusFailed at index 4 maps to "0".
     */
    private static final int[] STATUS_VIEWS = {R.id.tvStatusAll, R.id.tvStatusComplete, R.id.tvStatusOnProcess,
            R.id.tvStatusInQueue, R.id.tvStatusFailed};
    private static final String[] STATUS_CODES = {"4", "1", "2", "3", "0"};

    private IDialogCallbacks dialogListener;
    private Object attachedObject;
    private int requestId;
    /**
     * Used when no non-empty "statusCode" argument is given.
     */
    private String statusCode = "4";
    private TextView tvStartDate, tvEndDate;

    public static TransactionVoucherFilterDialog newInstance(Bundle bundle) {
        TransactionVoucherFilterDialog dialog = new TransactionVoucherFilterDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setIDialogListener(IDialogCallbacks listener) {
        dialogListener = listener;
    }

    public void setObject(Object object) {
        attachedObject = object;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogSettings();
        return inflater.inflate(R.layout.dialog_transaction_voucher_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestId = getInt("requestId", getArguments(), 0);
        // A code that matches none of STATUS_CODES, such as "9", leaves every chip outlined but is
        // still sent on Apply.
        String argStatus = getString("statusCode", getArguments());
        if (!argStatus.isEmpty()) {
            statusCode = argStatus;
        }
        for (int id : STATUS_VIEWS) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Draws the starting selection before any tap.
        markStatus(view);
        tvStartDate = view.findViewById(R.id.tvStartDate);
        tvEndDate = view.findViewById(R.id.tvEndDate);
        // Each date view opens its own picker and receives the picked date as its text.
        tvStartDate.setOnClickListener(v -> pickDate(tvStartDate));
        tvEndDate.setOnClickListener(v -> pickDate(tvEndDate));
        view.findViewById(R.id.tvApply).setOnClickListener(v -> {
            try {
                if (dialogListener != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("statusCode", statusCode);
                    // Dates are read from the views at tap time; an unpicked date sends whatever
                    // text that view currently shows.
                    jsonObject.put("start_date", tvStartDate.getText().toString());
                    jsonObject.put("end_date", tvEndDate.getText().toString());
                    dialogListener.onOK(requestId, jsonObject);
                }
            } catch (JSONException e) {
                TraceUtils.logException(e);
            }
            // Closes the sheet even when no listener is set or the JSON could not be built.
            closeDialog();
        });
    }

    @Override
    public void onClick(View view) {
        // Ids are distinct, so at most one index matches; a view outside the list leaves the code
        // unchanged.
        for (int i = 0; i < STATUS_VIEWS.length; i++) {
            if (view.getId() == STATUS_VIEWS[i]) {
                statusCode = STATUS_CODES[i];
            }
        }
        // Repaints all chips so that the previous selection loses its filled style.
        markStatus(requireView());
    }

    /**
     * The chosen status is drawn filled, the others outlined.
     */
    private void markStatus(View root) {
        for (int i = 0; i < STATUS_VIEWS.length; i++) {
            TextView status = root.findViewById(STATUS_VIEWS[i]);
            boolean selected = STATUS_CODES[i].equals(statusCode);
            status.setBackgroundResource(selected ? R.drawable.greay_btn_bg : R.drawable.grey_btn_stroke);
            status.setTextColor(ContextCompat.getColor(requireContext(), selected ? R.color.appForeground : R.color.medium_gray));
        }
    }

    private void pickDate(TextView target) {
        Calendar calendar = Calendar.getInstance();
        // The picker's month is 0-based, so it is incremented, then the month and day are
        // zero-padded: month index 0 with day 5 gives "...-01-05". It opens on today and sets no
        // limits, so the end may come before the start.
        new DatePickerDialog(requireContext(), (picker, year, month, dayOfMonth) ->
                target.setText(String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}

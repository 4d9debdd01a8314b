/*
 * A bottom dialog for choosing one transaction type (all, reload, data, voucher or top-up) and one
 * status (success, failed or both). onViewCreated reads the starting type and status from the
 * arguments, registers this class as the click handler for every choice button, then preselects by
 * calling performClick on the matching button. onClick restyles the whole group so the chosen
 * button is filled and the others are outlined, and records the choice in selectedType or
 * selectedStatus. The apply button puts both choices into a JSONObject, hands it to the listener's
 * onOK in place of the attached object, and closes the dialog.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionFilterDialog extends BottomBaseDialog implements View.OnClickListener {

    IDialogCallbacks dialogListener;
    Object attachedObject;
    /**
     * typeArgument and statusArgument are the starting values from the arguments. selectedType and
     * selectedStatus hold the current choices and stay null until a known value is chosen or
     * matched.
     */
    String typeArgument, statusArgument, selectedType, selectedStatus;
    private int requestId;
    /**
     * The all-types button is not kept as a field, since onClick never restyles it. Choosing it
     * gives the four type buttons listed here the filled style.
     */
    private CustomTextView reloadBut, package_dataBut, voucherBut, moboTopUpBalanceBut, successBut, failureBut, bothBut;
    public static TransactionFilterDialog newInstance(Bundle b) {
        TransactionFilterDialog dialogFragment = new TransactionFilterDialog();
        dialogFragment.setArguments(b);
        return dialogFragment;
    }

    public void setIDialogListener(IDialogCallbacks listener) {
        dialogListener = listener;
    }

    public void setObject(Object object) {
        attachedObject = object;
    }

    /**
     * The JSON keys are the localized R.string.Type and R.string.Status texts, so the receiver
     * must read them with the same resources. org.json's put with a null value removes the key, so
     * a missing choice leaves that key out. The activity must be a Pelnora: the cast throws
     * otherwise, and only JSONException is caught. closeDialog runs whether or not a listener is
     * set.
     */
    private final View.OnClickListener positiveClickListener = v -> {
        try {
            if (dialogListener != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(Objects.requireNonNull((Pelnora) getActivity()).getString(R.string.Type),
                        selectedType);
                jsonObject.put(getActivity().getString(R.string.Status),
                        selectedStatus);
                dialogListener.onOK(requestId, jsonObject);
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
        closeDialog();
    };

    /**
     * Takes a drawable and a colour resource for each button in the order reload, data, voucher,
     * top-up. Each colour is resolved against getActivity(), so this must run while the fragment
     * is attached.
     */
    private void setButtonBackground(int reload, int reload_color, int package_data, int package_data_color, int voucher, int voucher_color, int mobo_topup, int mobo_topup_color) {
        reloadBut.setBackgroundResource(reload);
        reloadBut.setTextColor(ContextCompat.getColor(getActivity(), reload_color));
        package_dataBut.setBackgroundResource(package_data);
        package_dataBut.setTextColor(ContextCompat.getColor(getActivity(), package_data_color));
        voucherBut.setBackgroundResource(voucher);
        voucherBut.setTextColor(ContextCompat.getColor(getActivity(), voucher_color));
        moboTopUpBalanceBut.setBackgroundResource(mobo_topup);
        moboTopUpBalanceBut.setTextColor(ContextCompat.getColor(getActivity(), mobo_topup_color));
    }

    /**
     * Takes a drawable and colour pair for success, failure and both, in that order.
     */
    private void setButtonBackgroundStatus(int success, int success_color, int failure, int failure_color, int both, int both_color) {
        successBut.setBackgroundResource(success);
        successBut.setTextColor(ContextCompat.getColor(getActivity(), success_color));
        failureBut.setBackgroundResource(failure);
        failureBut.setTextColor(ContextCompat.getColor(getActivity(), failure_color));
        bothBut.setBackgroundResource(both);
        bothBut.setTextColor(ContextCompat.getColor(getActivity(), both_color));
    }

    @Override
    public void onClick(View view) {
        // Each branch restyles its whole group so that exactly one button looks selected; the type
        // and status groups change independently. For example, tapping voucher fills voucher,
        // outlines reload, data and top-up, and sets selectedType to the txn_type_voucher text.
        if (view.getId() == R.id.allTypeBut) {
            setButtonBackground(R.drawable.greay_btn_bg, R.color.appForeground,
                    R.drawable.greay_btn_bg, R.color.appForeground,
                    R.drawable.greay_btn_bg, R.color.appForeground,
                    R.drawable.greay_btn_bg, R.color.appForeground);
            selectedType = getString(R.string.all_type);

        } else if (view.getId() == R.id.reloadBut) {
            setButtonBackground(R.drawable.greay_btn_bg, R.color.appForeground,
                    R.drawable.grey_btn_stroke, R.color.medium_gray,
                    R.drawable.grey_btn_stroke, R.color.medium_gray,
                    R.drawable.grey_btn_stroke, R.color.medium_gray);
            selectedType = getString(R.string.txn_type_reload);

        } else if (view.getId() == R.id.package_dataBut) {
            setButtonBackground(R.drawable.grey_btn_stroke, R.color.medium_gray,
                    R.drawable.greay_btn_bg, R.color.appForeground,
                    R.drawable.grey_btn_stroke, R.color.medium_gray,
                    R.drawable.grey_btn_stroke, R.color.medium_gray);
            selectedType = getString(R.string.txn_type_data);

        } else if (view.getId() == R.id.voucherBut) {
            setButtonBackground(R.drawable.grey_btn_stroke, R.color.medium_gray,
                    R.drawable.grey_btn_stroke, R.color.medium_gray,
                    R.drawable.greay_btn_bg, R.color.appForeground,
                    R.drawable.grey_btn_stroke, R.color.medium_gray);
            selectedType = getString(R.string.txn_type_voucher);

        } else if (view.getId() == R.id.moboTopUpBalanceBut) {
            setButtonBackground(R.drawable.grey_btn_stroke, R.color.medium_gray,
                    R.drawable.grey_btn_stroke, R.color.medium_gray,
                    R.drawable.grey_btn_stroke, R.color.medium_gray,
                    R.drawable.greay_btn_bg, R.color.appForeground);
            selectedType = getString(R.string.txn_type_topup);

        } else if (view.getId() == R.id.successBut) {
            setButtonBackgroundStatus(R.drawable.greay_btn_bg, R.color.appForeground,
                    R.drawable.grey_btn_stroke, R.color.medium_gray,
                    R.drawable.grey_btn_stroke, R.color.medium_gray);
            selectedStatus = getString(R.string.success);

        } else if (view.getId() == R.id.failureBut) {
            setButtonBackgroundStatus(R.drawable.grey_btn_stroke, R.color.medium_gray,
                    R.drawable.greay_btn_bg, R.color.appForeground,
                    R.drawable.grey_btn_stroke, R.color.medium_gray);
            selectedStatus = getString(R.string.failed);

        } else if (view.getId() == R.id.bothBut) {
            setButtonBackgroundStatus(R.drawable.grey_btn_stroke, R.color.medium_gray,
                    R.drawable.grey_btn_stroke, R.color.medium_gray,
                    R.drawable.greay_btn_bg, R.color.appForeground);
            selectedStatus = getString(R.string.both);

        }
    }

    public TransactionFilterDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogSettings();
        return inflater.inflate(R.layout.tnx_filter_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();

        // Defaults to 0 when the argument is absent, and is passed back with the result in onOK.
        requestId = getInt("requestId", bundle, 0);
        typeArgument = getString("transactionType", bundle);
        statusArgument = getString("transactionStatus", bundle);

        // The apply button uses a separate listener, so onClick handles only the choice buttons.
        View positiveBut = view.findViewById(R.id.positiveBut);
        positiveBut.setOnClickListener(positiveClickListener);

        CustomTextView allTypeBut = view.findViewById(R.id.allTypeBut);
        allTypeBut.setOnClickListener(this);

        reloadBut = view.findViewById(R.id.reloadBut);
        reloadBut.setOnClickListener(this);

        package_dataBut = view.findViewById(R.id.package_dataBut);
        package_dataBut.setOnClickListener(this);

        voucherBut = view.findViewById(R.id.voucherBut);
        voucherBut.setOnClickListener(this);

        moboTopUpBalanceBut = view.findViewById(R.id.moboTopUpBalanceBut);
        moboTopUpBalanceBut.setOnClickListener(this);

        successBut = view.findViewById(R.id.successBut);
        successBut.setOnClickListener(this);

        failureBut = view.findViewById(R.id.failureBut);
        failureBut.setOnClickListener(this);

        bothBut = view.findViewById(R.id.bothBut);
        bothBut.setOnClickListener(this);

        // The arguments are compared with the localized resource texts, so they must carry those
        // same strings. performClick goes through onClick, which already styles the buttons and
        // sets selectedType, so the listeners above must be registered first. If nothing matches,
        // the layout's default styling stays and selectedType stays null.
        if (typeArgument.equals(getString(R.string.txn_type_reload))) {
            reloadBut.performClick();
            selectedType = getString(R.string.txn_type_reload);
        }
        else if (typeArgument.equals(getString(R.string.txn_type_data))) {
            package_dataBut.performClick();
            selectedType = getString(R.string.txn_type_data);
        }
        else if (typeArgument.equals(getString(R.string.txn_type_voucher))) {
            voucherBut.performClick();
            selectedType = getString(R.string.txn_type_voucher);
        }
        else if (typeArgument.equals(getString(R.string.txn_type_topup))) {
            moboTopUpBalanceBut.performClick();
            selectedType = getString(R.string.txn_type_topup);
        }
        else if (typeArgument.equals(getString(R.string.all_type))) {
            allTypeBut.performClick();
            selectedType = getString(R.string.all_type);
        }

        // Status is preselected the same way. An unknown value leaves selectedStatus null, so the
        // Status key is left out of the result.
        if (statusArgument.equals(getString(R.string.success))) {
            successBut.performClick();
            selectedStatus = getString(R.string.success);
        }
        else if (statusArgument.equals(getString(R.string.failed))) {
            failureBut.performClick();
            selectedStatus = getString(R.string.failed);
        }
        else if (statusArgument.equals(getString(R.string.both))) {
            bothBut.performClick();
            selectedStatus = getString(R.string.both);
        }

        // A screen view is logged each time the view is created.
        AppAnalytic.getInstance(getActivity()).logScreenViewWithData(getActivity(),
                "Transaction Filter Dialog",
                "", "", "", "", "", "", "", "", "");
    }
}

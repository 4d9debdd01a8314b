/*
 * Shows why a dealer cannot use voucher tagging, using text read from the shared Constants
 * singleton when the view is created. If that text is empty, the layout's default message stays;
 * OK dismisses.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;

/**
 * Tells a dealer who is not eligible for voucher tagging why, with the eligibility check's
 * description (Constants.VOUCHER_STATUS) or a default text. OK closes it.
 */
public class VoucherTaggingNotEligibleDialog extends DialogFragment {

    /**
     * Takes no arguments; all content comes from Constants.
     */
    public static VoucherTaggingNotEligibleDialog newInstance() {
        return new VoucherTaggingNotEligibleDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // No setCancelable call, so a back press also closes it.
        return inflater.inflate(R.layout.dialog_voucher_tagging_not_eligible, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read at view creation, so VOUCHER_STATUS must already hold the current result before the
        // dialog is shown.
        String status = Constants.getInstance().VOUCHER_STATUS;
        if (!TextUtils.isEmpty(status)) {
            ((TextView) view.findViewById(R.id.tv_not_eligible_message)).setText(status);
        }
        view.findViewById(R.id.tv_not_eligible_ok).setOnClickListener(v -> dismissAllowingStateLoss());
    }
}

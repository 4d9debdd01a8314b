/*
 * Shows a non-cancelable dialog with a transparent window, filled from its argument Bundle, and
 * passes button taps to the IDialogCallbacks set through setIDialogListener. The request id is
 * parsed once in onViewCreated and captured by both click lambdas, which dismiss first and then
 * call back with null data. The listener is a plain field, not kept in the arguments, so it must
 * be set on the instance that is shown.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.pelnora.dealer.app.R;

/**
 * Two-button message dialog that answers through callbacks rather than broadcasts (compare
 * MessageDialog). Arguments: "title", "message", "positiveBut" and "negativeBut" (button texts; an
 * empty negative text hides that button), "drawableId" (icon) and "requestId" (a number as text,
 * handed back with the answer).
 */
public class MessageDialogNew extends DialogFragment {

    /**
     * Null means either button only dismisses the dialog.
     */
    private IDialogCallbacks mCallbacks;

    public void setIDialogListener(IDialogCallbacks callbacks) {
        this.mCallbacks = callbacks;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which is why this
        // runs in onCreateView.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back press and outside touches do not close it; only the two buttons do.
        setCancelable(false);
        return inflater.inflate(R.layout.dialog_message_new, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments an empty Bundle is used, so every lookup falls back to its default.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int requestId = 0;
        try {
            // "7" gives 7; a missing key or null value gives the default "0", and text such as
            // "abc" throws and is caught, also giving 0.
            requestId = Integer.parseInt(args.getString("requestId", "0"));
        } catch (NumberFormatException e) {
            requestId = 0;
        }
        // Final copy needed so the click lambdas can capture it.
        final int answerId = requestId;
        ((TextView) view.findViewById(R.id.tv_dialog_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(args.getString("message"));
        // 0 means no icon argument, so the layout's own image stays.
        if (args.getInt("drawableId", 0) != 0) {
            ((ImageView) view.findViewById(R.id.iv_dialog_icon)).setImageResource(args.getInt("drawableId"));
        }
        TextView positive = view.findViewById(R.id.tv_positive);
        TextView negative = view.findViewById(R.id.tv_negative);
        // An empty or missing text keeps the layout's default label.
        if (!TextUtils.isEmpty(args.getString("positiveBut"))) {
            positive.setText(args.getString("positiveBut"));
        }
        if (TextUtils.isEmpty(args.getString("negativeBut"))) {
            negative.setVisibility(View.GONE);
        } else {
            negative.setText(args.getString("negativeBut"));
        }
        positive.setOnClickListener(v -> {
            // Dismisses before the callback runs, so the callback may safely show another dialog.
            dismissAllowingStateLoss();
            if (mCallbacks != null) mCallbacks.onOK(answerId, null);
        });
        negative.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mCallbacks != null) mCallbacks.onCancel(answerId, null);
        });
    }

    public interface IDialogCallbacks {
        void onOK(int requestId, Object data);

        void onCancel(int requestId, Object data);
    }
}

/*
 * Shows a non-cancelable score dialog whose arguments and callback are both supplied through
 * newInstance. The two score texts come from the arguments, with "0" shown when missing, and OK is
 * the only way to close it.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.pelnora.dealer.app.R;

/**
 * Result of a submitted quiz: the score reached ("yourScore") out of the total ("totalScore").
 * OK closes it and reports onOK with request 100.
 */
public class QuizAlertDialog extends DialogFragment {

    private IDialogCallbacks mCallbacks;

    /**
     * The callback goes into a field rather than the Bundle, so only this instance holds it.
     */
    public static QuizAlertDialog newInstance(Bundle args, IDialogCallbacks callbacks) {
        QuizAlertDialog dialog = new QuizAlertDialog();
        dialog.setArguments(args);
        dialog.mCallbacks = callbacks;
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Without cancel the dialog can only be left through OK.
        setCancelable(false);
        return inflater.inflate(R.layout.dialog_quiz_alert, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to an empty Bundle, so both scores show "0".
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.tv_your_score)).setText(args.getString("yourScore", "0"));
        ((TextView) view.findViewById(R.id.tv_total_score)).setText(args.getString("totalScore", "0"));
        view.findViewById(R.id.tv_quiz_alert_ok).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            // Data is always null; the call happens after dismissing.
            if (mCallbacks != null) mCallbacks.onOK(100, null);
        });
    }

    public interface IDialogCallbacks {
        void onOK(int requestId, Object data);
    }
}

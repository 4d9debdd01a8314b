/*
 * Asks the user to confirm leaving the app, with a yes button and two ways to dismiss. The yes
 * button's click goes straight to the host Pelnora activity, which both onAttach overloads store
 * and which serves as the click listener, so the exit decision is made there.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.app.Activity;
import android.content.Context;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

/**
 *  Exit Dialog
 *
 */
public class ExitDialog extends DialogFragment {
    /**
     * Set in onAttach, so it holds the host before onCreateView wires the buttons.
     */
    private Pelnora activity = null;


    public static ExitDialog newInstance() {
        return new ExitDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getDialog().getWindow()!=null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails with ClassCastException if the host is not Pelnora.
        activity = (Pelnora) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_exit, container, false);
        if(getDialog().getWindow()!=null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); // for custom dialog
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) v.findViewById(R.id.tv_text)).setText(R.string.confirm_exit);
        ((TextView) v.findViewById(R.id.tvlogout)).setText(R.string.yes);

        v.findViewById(R.id.linearLayoutButtons).setVisibility(View.VISIBLE);

        // The activity handles the yes click itself; this dialog does not dismiss itself on that
        // path.
        v.findViewById(R.id.tv_ok).setOnClickListener(activity);
        // A click on the button bar itself, outside its buttons, dismisses the dialog.
        v.findViewById(R.id.linearLayoutButtons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        v.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return v;
    }

    /**
     * Uses commitAllowingStateLoss, so showing the dialog after the host has saved its state does
     * not throw. Any other failure is only logged, and the dialog is not shown.
     */
    @Override
    public void show(FragmentManager m, String tag) {
        try {
            FragmentTransaction ft = m.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }
    /**
     * This platform overload takes an Activity and stores the same cast host as onAttach(Context).
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (Pelnora) activity;
    }
}

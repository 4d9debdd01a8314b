/*
 * Shows a blocking dialog with Update and Cancel actions and reports the choice through its nested
 * IDialogCallbacks as onUpdate or onCancel. newInstance stores the given bundle as arguments;
 * onCreateView reads them but builds the same view in every case. The window loses its title, gets
 * a transparent background and ignores outside touches and the back key, so the two buttons are
 * the only way out. Both onAttach overloads keep the host as a Pelnora.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

public class DSFPersonalDataCheckInDialog extends DialogFragment {
    /**
     * Plain field set through setIDialogListener; a fragment re-created by the system starts
     * without it, and its buttons then only dismiss.
     */
    private IDialogCallbacks mPersonalDataProgramCallbacks;
    private Pelnora activity;

    /**
     * Get interface for personal data callbacks
     */
    public interface IDialogCallbacks {
        void onUpdate(int requestCode, Object obj);
        void onCancel(int requestCode, Object obj);

    }

    public DSFPersonalDataCheckInDialog() {
    }

    public static DSFPersonalDataCheckInDialog newInstance(Bundle bundle) {
        DSFPersonalDataCheckInDialog fragment = new DSFPersonalDataCheckInDialog();

        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the popup animation once the activity, and with it the dialog window, exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.AnimationPopup;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The deprecated Activity overload and the Context overload both cast to Pelnora, so this
        // dialog can only be attached to that activity.
        this.activity = (Pelnora) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();


        View view = inflater.inflate(R.layout.dialog_global_sec_personal_info, container, false);
        // requestFeature has to come before the window gets its content, so it is called here
        // while the view is only inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so pressing back never dismisses the
                // dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        view.findViewById(R.id.tvUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPersonalDataProgramCallbacks!=null){
                    // Update reports request code 100 and Cancel reports 101, each with a null
                    // object.
                    mPersonalDataProgramCallbacks.onUpdate(100, null);
                }

                dismiss();
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPersonalDataProgramCallbacks!=null){
                    mPersonalDataProgramCallbacks.onCancel(101, null);

                }
                // Dismisses whether or not a listener was set.
                dismiss();
            }
        });

        return view;
    }



    public void setIDialogListener(IDialogCallbacks mPersonalDataProgramCallbacks) {
        this.mPersonalDataProgramCallbacks = mPersonalDataProgramCallbacks;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (Pelnora)context;
    }
}

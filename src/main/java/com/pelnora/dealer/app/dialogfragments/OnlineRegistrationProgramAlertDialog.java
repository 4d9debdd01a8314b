/*
 * Shows a status alert whose text comes from the remark argument and whose icon and text color are
 * chosen by the status_code argument. The dialog cannot be dismissed by touching outside or
 * pressing Back; its one positive button calls the nested IDialogCallbacks.onOK and then
 * dismisses. show is overridden to add the fragment through a transaction that tolerates state
 * loss.
 */
package com.pelnora.dealer.app.dialogfragments;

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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;

public class OnlineRegistrationProgramAlertDialog extends DialogFragment {

    /**
     * Holds the listener set through setIDialogListener; when it is null, the button only
     * dismisses the dialog.
     */
    private IDialogCallbacks mRequestCallbacks;
    private CustomTextView tv_status;
    private AppCompatImageView iv_status_icon;

    private int getInt(String key, Bundle bundle, int defaultValue) {
        if (bundle == null) {
            return 0;
        }
        return bundle.getInt(key, defaultValue);
    }

    public static OnlineRegistrationProgramAlertDialog newInstance() {
        return new OnlineRegistrationProgramAlertDialog();
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);

        // Applies the TermsDialogAnimation style to the window's enter and exit animations.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.TermsDialogAnimation;
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.online_registration_alert, container,
                false);
        if (getDialog().getWindow() != null) {
            // Window features must be requested before the dialog's content is set, so this
            // happens while the view is being created.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Outside touches and cancel are both disabled, and the key listener below consumes Back,
        // so the positive button is the only way to close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Returning true for KEYCODE_BACK consumes that key; all other keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        tv_status = rootView.findViewById(R.id.tv_status);
        iv_status_icon = rootView.findViewById(R.id.iv_status_icon);

        rootView.findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (mRequestCallbacks != null)
                    mRequestCallbacks.onOK(200, null);

                OnlineRegistrationProgramAlertDialog.this.dismiss();
            }
        });


        // Whenever arguments exist, remark and status_code are expected in them. Each "|" in the
        // remark becomes a blank line, so "a|b" shows as two paragraphs.
        if (getArguments() != null) {
            String message = getArguments().getString("remark").replace("|", "\n\n");
            tv_status.setText(message);
            // "0" gets right_icon in black; "1" and the four listed codes get wrong_icon in red.
            // Otherwise, a remark equal to online_reg_message gets notice_board_old in red,
            // compared against the raw remark before the "|" replacement. Any other case keeps the
            // layout's icon and color.
            if (getArguments().getString("status_code").equalsIgnoreCase("0")) {
                iv_status_icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.right_icon));
                tv_status.setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
            } else if (getArguments().getString("status_code").equalsIgnoreCase("1")) {
                iv_status_icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.wrong_icon));
                tv_status.setTextColor(getActivity().getResources().getColor(R.color.colorRed));
            } else if (getArguments().getString("status_code").equalsIgnoreCase("2165") || getArguments().getString("status_code").equalsIgnoreCase("2166") || getArguments().getString("status_code").equalsIgnoreCase("2161") || getArguments().getString("status_code").equalsIgnoreCase("2164")) {
                iv_status_icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.wrong_icon));
                tv_status.setTextColor(getActivity().getResources().getColor(R.color.colorRed));
            } else if (getArguments().getString("remark").equalsIgnoreCase(getActivity().getResources().getString(R.string.online_reg_message))) {
                iv_status_icon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.notice_board_old));
                tv_status.setTextColor(getActivity().getResources().getColor(R.color.colorRed));
            }


        }

        return rootView;
    }

    public void setIDialogListener(IDialogCallbacks dlsn) {

        mRequestCallbacks = dlsn;

    }

    /**
     * Commits with commitAllowingStateLoss, so showing the dialog after the host has saved its
     * state does not raise IllegalStateException; any other failure is logged and the dialog is
     * not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }


    /**
     * This callback interface belongs to this dialog and is separate from the imported
     * IDialogCallbacks used by the other dialogs; it has only onOK.
     */
    public interface IDialogCallbacks {
        void onOK(int requestId, Object dataObject);
    }
}

/*
 * Shows a blocking update prompt whose texts come from a JSON string in the arguments and whose
 * skip button appears only when the "showskip" argument reads "true". Each of the three buttons
 * (update, close icon, skip) dismisses the dialog and then passes the raw "showskip" value and the
 * clicked view's id to an IUpdateCallback. That callback is either set through setIUpdateCallback
 * or looked up on attach, first on the parent fragment and then on the host context. A static flag
 * is raised in onCreateView and lowered in onDestroy.
 */
package com.pelnora.dealer.app.dialogfragments;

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

import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.databinding.PopupAppupdateBinding;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONObject;

public class AppUpdateDialog extends DialogFragment {

    /**
     * Set through setIUpdateCallback, or filled by onAttach only while still null, so an
     * explicitly set callback is never replaced by the lookup.
     */
    private IUpdateCallback mCallback;
    private PopupAppupdateBinding rBinding;

    public static AppUpdateDialog newInstance(Bundle args) {
        AppUpdateDialog fragment = new AppUpdateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static, so it is shared by all instances and can be read without one; true from view
     * creation until onDestroy.
     */
    public static boolean networkPopupDisplayed = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // dialog window animation style
        if (getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = 2132017470;
    }

    /**
     * Expects both "showskip" and "jsonObject" string arguments, since showSkip is dereferenced
     * and the JSON string is parsed without a null check on the key.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        networkPopupDisplayed = true;
        Bundle args = getArguments();
        String showSkip = args.getString("showskip");

        rBinding = PopupAppupdateBinding.inflate(inflater, container, false);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        // Outside touches and cancel are disabled, and the key listener returns true for the back
        // key and so consumes it, leaving the three buttons as the ways out.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;

            }
        });
        rBinding.tvUpdateOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processUserAction(showSkip, v.getId());
            }
        });
        rBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processUserAction(showSkip, v.getId());
            }
        });

        // Matching ignores case, so "TRUE" shows the skip button, while "yes", "1" or an empty
        // string hide it.
        rBinding.tvUpdateCancel.setVisibility(showSkip.equalsIgnoreCase("true") ? View.VISIBLE : View.GONE);
        rBinding.tvUpdateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processUserAction(showSkip, v.getId());
            }
        });
        // Each field replaces the layout's default text only when non-blank after trimming;
        // optString gives "" for a missing key, so {"title":"  "} keeps the default title. If
        // parsing throws, the error is logged and every default stays.
        try {
            JSONObject jsonObject = new JSONObject(args.getString("jsonObject"));
            if (!jsonObject.optString("title").trim().isEmpty())
                rBinding.tvTitle.setText(jsonObject.optString("title"));
            if (!jsonObject.optString("description").trim().isEmpty())
                rBinding.tvMessage.setText(jsonObject.optString("description"));
            if (!jsonObject.optString("skipbuttontext").trim().isEmpty())
                rBinding.tvUpdateCancel.setText(jsonObject.optString("skipbuttontext"));
            if (!jsonObject.optString("buttontext").trim().isEmpty())
                rBinding.tvUpdateOk.setText(jsonObject.optString("buttontext"));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        // Records a screen view named "App update Dialog Page"; every other field is passed as an
        // empty string.
        AppAnalytic.getInstance(getActivity()).logScreenViewWithData(getActivity(), "App update Dialog Page", "", "", "", "", "", "", "", "", "");
        return rBinding.getRoot();
    }

    /**
     * Dismisses before calling back, so the callback runs with the dialog already on its way out;
     * the callback can tell the buttons apart only by viewId. Any exception from either step is
     * logged, not thrown.
     */
    private void processUserAction(String showSkip, int viewId) {
        try {
            dismiss();
            if (mCallback != null) {
                mCallback.onUserAction(showSkip, viewId);
            }
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    public interface IUpdateCallback {
        void onUserAction(String value, int buttonId);
    }

    /**
     * The parent fragment is checked before the host activity, so a fragment that implements
     * IUpdateCallback wins over an activity that also does.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mCallback == null) {
            if (getParentFragment() instanceof IUpdateCallback) {
                mCallback = (IUpdateCallback) getParentFragment();
            } else if (context instanceof IUpdateCallback) {
                mCallback = (IUpdateCallback) context;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        networkPopupDisplayed = false;
    }

    /**
     * Replaces any current callback; calling it before attach also stops onAttach from looking one
     * up.
     */
    public void setIUpdateCallback(IUpdateCallback iUpdateCallback) {
        this.mCallback = iUpdateCallback;
    }
}

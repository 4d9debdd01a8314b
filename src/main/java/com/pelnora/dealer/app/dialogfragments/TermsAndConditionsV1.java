/*
 * A smaller non-cancellable terms dialog using the nh_tc_vv layout. Its content, built from the
 * arguments Bundle, is an optional image, a title, an HTML message and a single T&C button.
 * Pressing the button calls onOK on the listener set through setIDialogListener, with requestId
 * and the object set through setObject, then dismisses. The Bundle keys and display rules match
 * TermsAndConditions for the parts both share. The listener and object are held only in fields, so
 * they must be set on this instance before it is shown.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.utils.TraceUtils;

public class TermsAndConditionsV1 extends DialogFragment {

    IDialogCallbacks dialogListener;
    Object attachedObject;
    /**
     * Taken from the "requestId" argument (default 0) and passed back in onOK.
     */
    private int requestId;

    public static TermsAndConditionsV1 newInstance(Bundle b) {
        TermsAndConditionsV1 dialogFragment = new TermsAndConditionsV1();
        dialogFragment.setArguments(b);
        return dialogFragment;
    }

    private void setHTMLText(TextView textView, String text) {
        try {
            textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Returns "" for a null Bundle, a missing or null value, or an exception, so every caller can
     * branch on length() alone.
     */
    public String getString(String key, @Nullable Bundle savedInstanceState) {
        String value;
        if (savedInstanceState == null)
            return "";
        try {
            value = savedInstanceState.getString(key);
        } catch (Exception e) {
            TraceUtils.logException(e);
            return "";
        }
        return (value == null) ? "" : value;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on getDialog() being non-null; only the window is checked.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must not be null; they are logged and read with no check.
        Bundle bundle = getArguments();
        TraceUtils.logE("TermsAndConditions", bundle.toString());
        requestId = bundle.getInt("requestId", 0);

        View rootView = inflater.inflate(R.layout.nh_tc_vv, container, false);
        // The feature request comes before the content view is set, which the window requires.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        // Returning true for the back key consumes it, so the dialog closes only through its
        // button.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK;
        });

        ImageView image = rootView.findViewById(R.id.image);
        // 0 means no image; a resource that is not found is replaced by the default drawable, and
        // other errors are only logged.
        int drawableId = bundle.getInt("drawableId");
        if (drawableId == 0)
            image.setVisibility(View.GONE);
        else {
            try {
                image.setVisibility(View.VISIBLE);
                image.setImageResource(drawableId);
            } catch (Exception e) {
                if (e instanceof Resources.NotFoundException)
                    image.setImageResource(R.drawable.defalult_img);
                TraceUtils.logException(e);
            }
        }


        TextView titleTV = rootView.findViewById(R.id.titleTV);
        String title = getString("title", bundle);
        if (title.length() > 0) {
            titleTV.setText(title);
            titleTV.setVisibility(View.VISIBLE);
            // The colour is a resource id; 0 (absent) or -1 keeps the layout's colour.
            int titleColor = bundle.getInt("titleColor", 0);
            if (titleColor != 0 && titleColor != -1)
                titleTV.setTextColor(ContextCompat.getColor(requireContext(), titleColor));
        } else
            titleTV.setVisibility(View.GONE);


        TextView messageTV = rootView.findViewById(R.id.messageTV);
        String message = getString("message", bundle);
        if (message.length() > 0) {
            setHTMLText(messageTV, message);
            messageTV.setVisibility(View.VISIBLE);
            int messageColor = bundle.getInt("messageColor", 0);
            if (messageColor != 0 && messageColor != -1)
                messageTV.setTextColor(ContextCompat.getColor(requireContext(), messageColor));
        } else
            messageTV.setVisibility(View.GONE);

        TextView TnCBut = rootView.findViewById(R.id.TnCBut);
        String TnCButTxt = getString("TnCButTxt", bundle);
        if (TnCButTxt.length() > 0) {
            TnCBut.setText(TnCButTxt);
            TnCBut.setVisibility(View.VISIBLE);

            int TnCButTxtColor = bundle.getInt("TnCButTxtColor", 0);
            // The T&C colour becomes the button's background tint, not its text colour.
            if (TnCButTxtColor != 0 && TnCButTxtColor != -1)
                TnCBut.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), TnCButTxtColor));
        } else
            TnCBut.setVisibility(View.GONE);
        // The only way out of this dialog: it notifies the listener if one is set, then always
        // dismisses.
        TnCBut.setOnClickListener(view -> {
            if (dialogListener != null)
                dialogListener.onOK(requestId, attachedObject);
            dismiss();
        });


        // A screen view is logged under the same name TermsAndConditions uses, so analytics do not
        // separate the two dialogs.
        AppAnalytic.getInstance(getActivity()).logScreenViewWithData(getActivity(),
                "Terms and Conditions Dialog Page",
                "", "", "", "", "", "", "", "", "");
        return rootView;
    }

    public TermsAndConditionsV1() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null)
            return;
        Window window = getDialog().getWindow();
        if (window == null)
            return;
        // Fills the screen width and wraps the height once super.onStart() has run.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setIDialogListener(IDialogCallbacks listener) {
        dialogListener = listener;
    }

    public void setObject(Object object) {
        attachedObject = object;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

}

/*
 * A dialog that cannot be cancelled and builds its whole content from the arguments Bundle given
 * to newInstance. That content is an optional image, a status image, a title, an HTML message, an
 * agreed-date line and up to four buttons. Each part is shown only when its argument is present
 * and non-empty. The positive and T&C buttons report onOK; the close and negative buttons report
 * onCancel. Every button passes requestId and the object set through setObject to the listener set
 * through setIDialogListener, then dismisses. The listener and the object live only in fields, not
 * in the arguments, so they must be set on this instance before it is shown.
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

public class TermsAndConditions extends DialogFragment {

    /**
     * Stays null until setIDialogListener is called; every button checks it before calling, so
     * with no listener a press just dismisses.
     */
    IDialogCallbacks dialogListener;
    /**
     * Handed back unchanged in every callback so the caller can tie the answer to its own data.
     */
    Object attachedObject;
    /**
     * Read from the "requestId" argument (default 0) and echoed in each callback so one listener
     * can tell several dialogs apart.
     */
    private int requestId;

    public static TermsAndConditions newInstance(Bundle b) {
        TermsAndConditions dialogFragment = new TermsAndConditions();
        dialogFragment.setArguments(b);
        return dialogFragment;
    }

    /**
     * Parses the text as HTML in legacy mode; if parsing throws, the error is logged and the view
     * keeps its previous text.
     */
    private void setHTMLText(TextView textView, String text) {
        try {
            textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Turns a null Bundle, a missing key, a null value or an exception into "", so callers only
     * test length(). For example, a bundle without "title" gives "" and the title view is hidden.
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

    /**
     * Assumes getDialog() is non-null here; only the window is null-checked before the animation
     * style is set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be set: toString() and getInt are called on them with no null check.
        Bundle bundle = getArguments();
        TraceUtils.logE("TermsAndConditions", bundle.toString());
        requestId = bundle.getInt("requestId", 0);

        View rootView = inflater.inflate(R.layout.pp_tc_vv, container, false);
        // The no-title feature has to be requested before the dialog's content is installed, which
        // is why it happens here rather than in onStart.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Removes the window's own background, so only the inflated layout draws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        // The key listener returns true for every back-key event, so back is consumed. Together
        // with setCancelable(false) and no outside-touch cancel, only the buttons can close the
        // dialog.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        ImageView image = rootView.findViewById(R.id.image);
        // getInt returns 0 for an absent key, and 0 hides the image. A missing resource falls back
        // to the default drawable; any other exception is only logged.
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

        ImageView status = rootView.findViewById(R.id.status);
        // Same rules as the main image: 0 hides the view and a missing resource shows the default
        // drawable.
        int drawableStatusId = bundle.getInt("drawableStatusId");
        if (drawableStatusId == 0)
            status.setVisibility(View.GONE);
        else {
            try {
                status.setVisibility(View.VISIBLE);
                status.setImageResource(drawableStatusId);
            } catch (Exception e) {
                if (e instanceof Resources.NotFoundException)
                    status.setImageResource(R.drawable.defalult_img);
                TraceUtils.logException(e);
            }
        }


        TextView titleTV = rootView.findViewById(R.id.titleTV);
        String title = getString("title", bundle);
        if (title.length() > 0) {
            titleTV.setText(title);
            titleTV.setVisibility(View.VISIBLE);
            // The colour argument is a colour resource id. Both 0 (absent) and -1 keep the
            // layout's colour; for example, titleColor = -1 leaves the title unchanged.
            int titleColor = bundle.getInt("titleColor", 0);
            if (titleColor != 0 && titleColor != -1)
                titleTV.setTextColor(ContextCompat.getColor(requireContext(), titleColor));
        } else
            titleTV.setVisibility(View.GONE);


        TextView messageTV = rootView.findViewById(R.id.messageTV);
        String message = getString("message",bundle);
        if (message.length() > 0) {
            setHTMLText(messageTV, message);
            messageTV.setVisibility(View.VISIBLE);
            int messageColor = bundle.getInt("messageColor", 0);
            if (messageColor != 0 && messageColor != -1)
                messageTV.setTextColor(ContextCompat.getColor(requireContext(), messageColor));
        } else
            messageTV.setVisibility(View.GONE);

        // Plain text with no colour option, unlike the title and the message.
        TextView agreedDate = rootView.findViewById(R.id.agreedDateTV);
        String agreeSign = getString("agreedDate", bundle);
        if(agreeSign.length() >0){
            agreedDate.setText(agreeSign);
            agreedDate.setVisibility(View.VISIBLE);
        } else {
            agreedDate.setVisibility(View.GONE);
        }

        TextView PPPositiveBut = rootView.findViewById(R.id.PPPositiveBut);
        String positiveBut = getString("positiveBut",bundle);
        if (positiveBut.length() > 0) {
            PPPositiveBut.setText(positiveBut);
            PPPositiveBut.setVisibility(View.VISIBLE);
            int positiveButColor = bundle.getInt("positiveButColor", 0);
            if (positiveButColor != 0 && positiveButColor != -1)
                PPPositiveBut.setTextColor(ContextCompat.getColor(requireContext(), positiveButColor));
        } else
            PPPositiveBut.setVisibility(View.GONE);
        // The click listener is attached even when the button is GONE; a gone view receives no
        // touches, so the listener stays idle.
        PPPositiveBut.setOnClickListener(view -> {
            if (dialogListener != null)
                dialogListener.onOK(requestId, attachedObject);
            dismiss();
        });


        TextView CloseBut = rootView.findViewById(R.id.CloseBut);
        String closeButTxt = getString("CloseButTxt",bundle);
        if (closeButTxt.length() > 0) {
            CloseBut.setText(closeButTxt);
            CloseBut.setVisibility(View.VISIBLE);
        } else
            CloseBut.setVisibility(View.GONE);
        // Close and negative both call onCancel with the same arguments, so the listener cannot
        // tell which was pressed.
        CloseBut.setOnClickListener(view -> {
            if (dialogListener != null)
                dialogListener.onCancel(requestId, attachedObject);
            dismiss();
        });



        TextView negativeBut = rootView.findViewById(R.id.negativeBut);
        String negativeButTxt = getString("negativeBut", bundle);
        if (negativeButTxt.length() > 0) {
            negativeBut.setText(negativeButTxt);
            negativeBut.setVisibility(View.VISIBLE);

            int negativeButColor = bundle.getInt("negativeButColor", 0);
            if (negativeButColor != 0 && negativeButColor != -1)
                negativeBut.setTextColor(ContextCompat.getColor(requireContext(), negativeButColor));
        } else
            negativeBut.setVisibility(View.GONE);
        negativeBut.setOnClickListener(view -> {
            if (dialogListener != null)
                dialogListener.onCancel(requestId, attachedObject);
            dismiss();
        });

        TextView TnCBut = rootView.findViewById(R.id.TnCBut);
        String TnCButTxt = getString("TnCButTxt", bundle);
        if (TnCButTxt.length() > 0) {
            TnCBut.setText(TnCButTxt);
            TnCBut.setVisibility(View.VISIBLE);

            int TnCButTxtColor = bundle.getInt("TnCButTxtColor", 0);
            // Despite the key name, this colour is applied as a background tint through a
            // ColorStateList, not as a text colour.
            if (TnCButTxtColor != 0 && TnCButTxtColor != -1)
                TnCBut.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), TnCButTxtColor));
        } else
            TnCBut.setVisibility(View.GONE);
        // Reports onOK exactly like the positive button.
        TnCBut.setOnClickListener(view -> {
            if (dialogListener != null)
                dialogListener.onOK(requestId, attachedObject);
            dismiss();
        });



        // Logs a screen view each time the view is created, including on recreation.
        AppAnalytic.getInstance(getActivity()).logScreenViewWithData(getActivity(),
                "Terms and Conditions Dialog Page",
                "", "", "", "", "", "", "", "", "");
        return rootView;
    }

    /**
     * Needed so the framework can recreate the fragment; state then comes only from the arguments.
     */
    public TermsAndConditions() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // The size is set after super.onStart(), once the dialog window exists. It fills the width
        // and wraps the height of the content.
        super.onStart();
        if (getDialog() == null)
            return;
        Window window = getDialog().getWindow();
        if (window == null)
            return;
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

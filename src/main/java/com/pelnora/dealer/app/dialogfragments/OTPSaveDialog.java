/*
 * Shows a configurable dialog that asks for an MPIN before confirming an action. newInstance
 * stores the argument Bundle, and onCreateView inflates cdialog2. onViewCreated then reads the
 * Bundle to set the title, message, image, close icon and one of two button rows. The caller must
 * supply a listener and a payload through setIDialogListener and setObject before a button is
 * pressed. The positive button checks the MPIN, adds it to a JSON copy of the payload and calls
 * onOK with the stored requestId. The negative button calls onCancel with the untouched payload,
 * and both buttons then close the dialog.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.ImageUtils;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONObject;

public class OTPSaveDialog extends BottomBaseDialog {

    /**
     * Holds the argument Bundle assigned in onViewCreated; every set* helper reads its keys from
     * it, so those helpers must run after it is assigned.
     */
    private Bundle mArgs;
    IDialogCallbacks dialogListener;
    private int requestId;
    private View view;
    /**
     * Holds a raw color value for the message text, applied as given rather than resolved as a
     * resource; 0 keeps the layout's color.
     */
    private int messageColorId=0;
    /**
     * Holds the payload from setObject; the positive button parses its string form as JSON, while
     * the negative button hands it back unchanged.
     */
    Object dataObject;
    private CustomTextView tvTitle;
    private ImageView ivIcon;
    private CustomEditText et_mpin;

    public static OTPSaveDialog newInstance(Bundle args) {
        OTPSaveDialog frag = new OTPSaveDialog();
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogSettings();
        return inflater.inflate(R.layout.cdialog2, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.clearTextView(et_mpin);
        TraceUtils.logE("onDestroyView", "otp validation save onDestroyView called clear textview");
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.view = view;
        this.mArgs = getArguments();
        this.et_mpin = view.findViewById(R.id.et_mpin);
        // requestId is kept in a field because both click listeners report it back to the
        // listener.
        requestId = getInt("requestId", mArgs, 0);
        int type = getInt("type", mArgs, 0);

        int buttonOrientationType = getInt("buttonOrientationType", mArgs, 0);
        int titleColor = getInt("titleColor", mArgs, 0);

        messageColorId = getInt("messageColorId", mArgs, 0);

        ivIcon = view.findViewById(R.id.image);
        tvTitle = view.findViewById(R.id.title);


        // type 1 requests a 68 by 76 icon from Utils.getSizeByViewport; any other value, including
        // the default 0, requests 240 by 156.
        if (type == 1) {
            ivIcon.getLayoutParams().width = Utils.getSizeByViewport(68, getActivity());
            ivIcon.getLayoutParams().height = Utils.getSizeByViewport(76, getActivity());

        } else {
            ivIcon.getLayoutParams().width = Utils.getSizeByViewport(240, getActivity());
            ivIcon.getLayoutParams().height = Utils.getSizeByViewport(156, getActivity());

        }


        // When the drawableId argument is notificationpop, the title takes colorAlertTitle;
        // setTitle runs afterwards, so an explicit titleColor other than 0 or -1 overrides it.
        if (getInt("drawableId", mArgs, R.drawable.simplecashex_cart) == R.drawable.notificationpop) {
            tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAlertTitle));

        }

        setTitle(titleColor);
        setMessage();
        setDrawable();
        setNegativeAndPositiveButton(buttonOrientationType);
        setCloseIcon();

        // Both button rows get the same listeners, so whichever row setNegativeAndPositiveButton
        // made visible responds.
        view.findViewById(R.id.mb2).findViewById(R.id.positive).setOnClickListener(positiveClickListener);
        view.findViewById(R.id.mb2).findViewById(R.id.negative).setOnClickListener(negetiveClickListener);

        view.findViewById(R.id.mb1).findViewById(R.id.positive).setOnClickListener(positiveClickListener);
        view.findViewById(R.id.mb1).findViewById(R.id.negative).setOnClickListener(negetiveClickListener);


    }


    /**
     * Without a listener, both buttons only close the dialog.
     */
    public void setIDialogListener(IDialogCallbacks dlsn) {
        this.dialogListener = dlsn;
    }


    public void setObject(Object dataObject) {
        this.dataObject = dataObject;
    }


    private void setCloseIcon() {

        // Bundle.getBoolean returns false for a missing key, so the close icon stays hidden unless
        // showclose is true.
        boolean showClose = mArgs.getBoolean("showclose");

        ImageView closeIcon = view.findViewById(R.id.sale_close);

        closeIcon.setVisibility(showClose ? View.VISIBLE : View.GONE);
        closeIcon.setOnClickListener(v -> closeDialog());


    }

    private void setDrawable() {

        String url = getString("imageurl", mArgs);

        // An empty imageurl selects a local resource; a resource id that cannot be found falls
        // back to simplecashex_cart, while other failures are only logged.
        if (url.equalsIgnoreCase("")) {
            int drawableId = getInt("drawableId", mArgs, R.drawable.simplecashex_cart);
            try {
                ((ImageView) view.findViewById(R.id.image)).setImageResource(drawableId);
            } catch (Exception e) {
                if (e instanceof Resources.NotFoundException) {
                    ((ImageView) view.findViewById(R.id.image)).setImageResource(R.drawable.simplecashex_cart);
                } else {
                    TraceUtils.logException(e);
                }
            }
        } else {
            // Remote images are loaded through ImageUtils, with simplecashex_cart passed as the
            // default drawable.
            ImageUtils.loadImage(getContext(), url, (ImageView) view.findViewById(R.id.image), R.drawable.simplecashex_cart);
        }

    }

    private void setMessage() {

        String message = getString("message", mArgs);

        if (messageColorId != 0) {
            ((TextView) view.findViewById(R.id.message)).setTextColor(messageColorId);
        }

        // An empty message hides the view, but the view still receives the empty text.
        if (message.isEmpty())
            view.findViewById(R.id.message).setVisibility(View.GONE);
        setHTMLText((TextView) view.findViewById(R.id.message), message);
    }

    private void setNegativeAndPositiveButton(int buttonOrientationType) {

        // The value 1 shows the mb1 row and any other value shows mb2; the helpers fill only the
        // row that is shown.
        if (buttonOrientationType == 1) {
            view.findViewById(R.id.mb1).setVisibility(View.VISIBLE);
            view.findViewById(R.id.mb2).setVisibility(View.GONE);
            setPositiveButton(view.findViewById(R.id.mb1));
            setNegativeButton(view.findViewById(R.id.mb1));
        } else {
            view.findViewById(R.id.mb1).setVisibility(View.GONE);
            view.findViewById(R.id.mb2).setVisibility(View.VISIBLE);
            setPositiveButton(view.findViewById(R.id.mb2));
            setNegativeButton(view.findViewById(R.id.mb2));
        }
    }


    private void setNegativeButton(View view) {

        String negetiveBut = getString("negativeBut", mArgs);

        // An empty label hides the button; a non-empty label sets the text and makes the button
        // visible again explicitly.
        if (negetiveBut.length() > 0) {
            ((TextView) view.findViewById(R.id.negative)).setText(negetiveBut);
            ((TextView) view.findViewById(R.id.negative)).setVisibility(View.VISIBLE);
        } else
            view.findViewById(R.id.negative).setVisibility(View.GONE);

    }

    private void setPositiveButton(View view) {

        String positiveBut = getString("positiveBut", mArgs);

        // Unlike the negative button, a non-empty label does not force visibility here, so the
        // layout's initial state applies.
        if (positiveBut.length() > 0) {
            ((TextView) view.findViewById(R.id.positive)).setText(positiveBut);
        } else
            view.findViewById(R.id.positive).setVisibility(View.GONE);
    }

    private void setTitle(int titleColor) {

        String title = getString("title", mArgs);

        if (title.isEmpty())
            view.findViewById(R.id.title).setVisibility(View.GONE);
        setHTMLText((TextView) view.findViewById(R.id.title), title);
        // titleColor is a color resource id resolved through ContextCompat; both 0 and -1 leave
        // the current color, which may be the alert color set earlier.
        if (titleColor != 0) {
            if (titleColor != -1)
                tvTitle.setTextColor(ContextCompat.getColor(requireContext(), titleColor));
        }

    }


    /**
     * Renders HTML in legacy mode; if parsing or setText throws, the exception is logged and the
     * view keeps its previous text.
     */
    private void setHTMLText(TextView displayTextView, String htmlText) {

        try {
            displayTextView.setText(HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY));

        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    private final View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The MPIN must be non-empty and at least six characters: "12345" shows the
            // vs_validate_mpin popup and returns, while "123456" passes. Both popups require the
            // host activity to be Pelnora.
            String mpinNumber = et_mpin.getText().toString();

            if (TextUtils.isEmpty(mpinNumber)) {
                ((Pelnora) getActivity()).showokPopUp(getString(R.string.validation), getString(R.string.mpin_empty), "");
                return;
            } else if (mpinNumber.length() < 6) {
                ((Pelnora) getActivity()).showokPopUp(getString(R.string.validation), getString(R.string.vs_validate_mpin), "");
                return;
            }

            if (dialogListener != null) {
                try {
                    // Builds a new JSONObject from the payload's string form and adds the mpin
                    // key. If that string is not JSON object text, such as "null" for a missing
                    // payload, the constructor throws, onOK is skipped and only a log entry
                    // remains.
                    JSONObject jsonObject = new JSONObject(String.valueOf(dataObject));
                    jsonObject.put("mpin", et_mpin.getText().toString());
                    dialogListener.onOK(requestId, jsonObject);
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            // The dialog closes on every path past validation, including when the listener is null
            // or the JSON step failed.
            closeDialog();
        }
    };

    private final View.OnClickListener negetiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialogListener != null)
                dialogListener.onCancel(requestId, dataObject);
            closeDialog();
        }
    };
}

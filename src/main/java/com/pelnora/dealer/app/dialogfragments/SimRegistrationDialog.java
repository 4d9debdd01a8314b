/*
 * Builds a SIM registration prompt from the argument bundle once the view exists: onViewCreated
 * reads ids, sizes and colours, then fills title, description, message, icon, buttons and close
 * icon in turn. Title, description and message are rendered as HTML and hidden when empty. The
 * buttons live in two containers with opposite order; both containers get the same listeners, and
 * the bundle decides which one is visible. Either button reports onOK or onCancel with the request
 * id and the object given to setObject, then calls closeDialog.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.ImageUtils;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

public class SimRegistrationDialog extends BottomBaseDialog {

    IDialogCallbacks callbacks;
    Object dataObject;
    private int requestId;
    /**
     * Passed straight to setTextColor, so this is a colour value, unlike titleColor, which is a
     * resource id resolved through ContextCompat.
     */
    private int messageColorId = 0;
    private View view;
    private Bundle mArgs;
    private ImageView ivIcon;
    private CustomTextView tvTitle, tv_validation_description;
    /**
     * A single instance is shared by the positive button in both containers, so the result does
     * not depend on orientation.
     */
    private final View.OnClickListener positiveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (callbacks != null) {
                callbacks.onOK(requestId, dataObject);
            }
            closeDialog();
        }
    };
    private final View.OnClickListener negetiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (callbacks != null) {
                callbacks.onCancel(requestId, dataObject);
            }
            closeDialog();
        }
    };

    public static SimRegistrationDialog newInstance(Bundle argument) {
        SimRegistrationDialog demoDialog = new SimRegistrationDialog();
        demoDialog.setArguments(argument);
        return demoDialog;
    }


    private void setCloseIcon() {
        // Bundle.getBoolean gives false for a missing key, so the close icon is hidden unless
        // asked for.
        boolean showClose = mArgs.getBoolean("showclose");
        ImageView iv_close = view.findViewById(R.id.btn_close);
        iv_close.setVisibility(showClose ? View.VISIBLE : View.GONE);
        iv_close.setOnClickListener(v -> closeDialog());
    }

    private void setDrawable() {
        String imageURL = getString("imageurl", mArgs);
        // Without an image URL a resource icon is used, defaulting to the launcher icon; with one,
        // ImageUtils loads it with the launcher icon as placeholder.
        if (imageURL.equalsIgnoreCase("")) {

            int drawableID = getInt("drawableId", mArgs, R.mipmap.ic_launcher);
            try {
                ImageView iv_check_success_icon = view.findViewById(R.id.iv_icon);
                iv_check_success_icon.setImageResource(drawableID);
            } catch (Exception ile) {
                // A missing resource silently falls back to the launcher icon and returns before
                // logging; every other exception is only logged.
                if (ile instanceof Resources.NotFoundException) {
                    ((ImageView) view.findViewById(R.id.iv_icon)).setImageResource(R.mipmap.ic_launcher);
                    return;
                }
                TraceUtils.logException(ile);
            }
        } else {

            ImageUtils.loadImage(getContext(), imageURL, view.findViewById(R.id.iv_icon), R.mipmap.ic_launcher);
        }
    }

    /**
     * FROM_HTML_MODE_LEGACY handles the markup; if parsing or setText throws, the error is logged
     * and the view keeps its previous text.
     */
    private void setHTMLText(TextView tv, String text) {
        try {
            tv.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void setMessage() {
        // The message body is read from the "indosat_number" key, not from a "message" key.
        String message = getString("indosat_number", mArgs);
        setHTMLText(view.findViewById(R.id.tv_registration_message), message);
        if (messageColorId != 0) {
            ((TextView) view.findViewById(R.id.tv_registration_message)).setTextColor(messageColorId);
        }
        // The text is set before the emptiness check, so an empty message is written and then
        // hidden.
        if (message.isEmpty()) {
            view.findViewById(R.id.tv_registration_message).setVisibility(View.GONE);
        }
    }

    private void setMessageTitle() {
        String messageTitle = getString("messageTitle", mArgs);
        setHTMLText(view.findViewById(R.id.tv_message_title), messageTitle);
        if (messageColorId != 0) {
            ((TextView) view.findViewById(R.id.tv_message_title)).setTextColor(messageColorId);
        }
        if (messageTitle.isEmpty()) {
            view.findViewById(R.id.tv_message_title).setVisibility(View.GONE);
        }
    }

    private void setNegativeAndPositiveButton(int buttonType) {
        // For example buttonOrientationType 1 shows ll_pos_neg; 0 (the default) or any other value
        // shows ll_neg_pos. Only the visible container gets its labels filled.
        if (buttonType == 1) {
            view.findViewById(R.id.ll_pos_neg).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_neg_pos).setVisibility(View.GONE);
            setPositiveButton(view.findViewById(R.id.ll_pos_neg));
            setNegativeButton(view.findViewById(R.id.ll_pos_neg));
        } else {
            view.findViewById(R.id.ll_pos_neg).setVisibility(View.GONE);
            view.findViewById(R.id.ll_neg_pos).setVisibility(View.VISIBLE);
            setPositiveButton(view.findViewById(R.id.ll_neg_pos));
            setNegativeButton(view.findViewById(R.id.ll_neg_pos));
        }
    }

    private void setNegativeButton(View v) {
        String negativButText = getString("negativeBut", mArgs);
        if (negativButText.length() > 0) {
            ((TextView) v.findViewById(R.id.btn_negative_button)).setText(negativButText);
            ((TextView) v.findViewById(R.id.btn_negative_button)).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.btn_negative_button).setVisibility(View.GONE);
        }
    }

    private void setPositiveButton(View v) {
        String positivButText = getString("positiveBut", mArgs);
        // Unlike the negative button, a non-empty label does not force VISIBLE, so the button
        // relies on its layout visibility.
        if (positivButText.length() > 0) {
            ((TextView) v.findViewById(R.id.btn_positive_button)).setText(positivButText);
        } else {
            v.findViewById(R.id.btn_positive_button).setVisibility(View.GONE);
        }
    }

    private void setTitle(int titleColorId) {
        String title = getString("title", mArgs);
        if (title.isEmpty())
            view.findViewById(R.id.tv_registration_title).setVisibility(View.GONE);
        setHTMLText(view.findViewById(R.id.tv_registration_title), title);
        // This runs after the red error colouring in onViewCreated, so an explicit titleColor
        // overrides red; 0 and -1 leave the current colour.
        if (titleColorId != 0 && titleColorId != -1)
            tvTitle.setTextColor(ContextCompat.getColor(requireContext(), titleColorId));

    }

    private void setTitleDescription() {
        String titleDescription = getString("titleDescription", mArgs);
        if (titleDescription.isEmpty())
            view.findViewById(R.id.tv_validation_description).setVisibility(View.GONE);
        else {
            view.findViewById(R.id.tv_validation_description).setVisibility(View.VISIBLE);

            setHTMLText(view.findViewById(R.id.tv_validation_description), titleDescription);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogSettings();
        return inflater.inflate(R.layout.sim_registration_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        mArgs = getArguments();

        // Missing ints default to 0, so type, orientation and message colour all take their 0
        // behaviour.
        requestId = getInt("requestId", mArgs, 0);
        int type = getInt("type", mArgs, 0);
        int buttonType = getInt("buttonOrientationType", mArgs, 0);
        messageColorId = getInt("messageColorId", mArgs, 0);
        int titleColorId = getInt("titleColor", mArgs, 0);
        ivIcon = view.findViewById(R.id.iv_header_icon);
        tvTitle = view.findViewById(R.id.tv_registration_title);
        tv_validation_description = view.findViewById(R.id.tv_validation_description);
        // Type 1 gives a small 68 by 76 header icon; anything else gives a 240 by 156 banner, both
        // scaled through Utils.getSizeByViewport.
        if (type == 1) {
            ivIcon.getLayoutParams().width = Utils.getSizeByViewport(68, getActivity());
            ivIcon.getLayoutParams().height = Utils.getSizeByViewport(76, getActivity());
        } else {
            ivIcon.getLayoutParams().width = Utils.getSizeByViewport(240, getActivity());
            ivIcon.getLayoutParams().height = Utils.getSizeByViewport(156, getActivity());
        }
        // The error icon id turns title and description red; a different id or an absent key
        // leaves the layout colours.
        if (getInt("drawableId", mArgs, R.mipmap.ic_launcher) == R.drawable.error_icon) {
            tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
            tv_validation_description.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        }

        // Set title
        setTitle(titleColorId);
        //set title description
        setTitleDescription();

        // Set message
        setMessage();

        // Set drawable
        setDrawable();

        // Set Negative and Positive Button
        setNegativeAndPositiveButton(buttonType);

        // Set close icon
        setCloseIcon();

        // Set positive and negative button clicks
        view.findViewById(R.id.ll_neg_pos).findViewById(R.id.btn_positive_button).setOnClickListener(positiveClickListener);
        // Listeners go on both containers whatever is visible, so a change of orientation needs no
        // rewiring.
        view.findViewById(R.id.ll_neg_pos).findViewById(R.id.btn_negative_button).setOnClickListener(negetiveClickListener);

        view.findViewById(R.id.ll_pos_neg).findViewById(R.id.btn_positive_button).setOnClickListener(positiveClickListener);
        view.findViewById(R.id.ll_pos_neg).findViewById(R.id.btn_negative_button).setOnClickListener(negetiveClickListener);
    }

    /**
     * Optional; when null the buttons still close the dialog but report nothing.
     */
    public void setIDialogListener(IDialogCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Returned unchanged through onOK or onCancel so the caller can identify the prompt's subject.
     */
    public void setObject(Object value) {
        dataObject = value;
    }
}

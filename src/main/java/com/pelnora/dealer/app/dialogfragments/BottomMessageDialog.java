/*
 * Generic bottom-sheet message dialog configured entirely from its argument Bundle: title,
 * message, error code, icon resource or image URL, button texts, icon size type, button layout,
 * colours and an optional close icon. onViewCreated reads the arguments, fills the views in a
 * fixed order and wires both button rows to the same two listeners. OK and cancel report requestId
 * and the object from setObject to IDialogCallbacks before closing; the close icon closes without
 * a callback. A requestId of -1000 drives a static flag that is shared across all instances.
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

public class BottomMessageDialog extends BottomBaseDialog {

    private ImageView ivIcon;
    private CustomTextView tvTitle;
    /**
     * Optional; when null, the buttons just close the dialog.
     */
    IDialogCallbacks dialogCallbacks;
    /**
     * Passed back unchanged with each button callback; null unless setObject was called.
     */
    Object callbackData;
    /**
     * Read from the "requestId" argument, defaulting to 0, and echoed to the callbacks so one
     * listener can serve several dialogs.
     */
    private int requestId;
    private Bundle mArgs;
    private View view;
    /**
     * A colour value applied directly with setTextColor, unlike titleColor, which is a resource id
     * resolved through ContextCompat; 0 keeps the layout colour.
     */
    private int messageColorId = 0;

    public void setIDialogListener(IDialogCallbacks iCallbacks) {
        this.dialogCallbacks = iCallbacks;
    }

    public void setObject(Object object) {
        this.callbackData = object;
    }

    public static BottomMessageDialog newInstance(Bundle args) {
        BottomMessageDialog fragment = new BottomMessageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogSettings();
        // bottom message popup layout
        return inflater.inflate(R.layout.dialog_bottom_message, container, false);
    }

    public static boolean networkPopupDisplayed = false;

    @Override
    public void onDestroy() {
        // Only the instance that raised the flag (request id -1000) lowers it, so closing any
        // other message dialog leaves it untouched.
        super.onDestroy();
        // -1000 is the request id of the network popup
        if (requestId == -1000)
            networkPopupDisplayed = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        mArgs = getArguments();
        requestId = getInt("requestId", mArgs, 0);

        if (requestId == -1000)
            networkPopupDisplayed = true;

        int type = getInt("type", mArgs, 0);
        int buttonOrientationType = getInt("buttonOrientationType", mArgs, 0);
        int titleColor = getInt("titleColor", mArgs, 0);

        messageColorId = getInt("messageColorId", mArgs, 0);

        ivIcon = view.findViewById(R.id.ivIcon);
        tvTitle = view.findViewById(R.id.tvTitle);
        // Type 1 sizes the icon at 68 by 76 units through Utils.getSizeByViewport; any other type,
        // including the default 0, uses 240 by 156.
        if (type == 1) {
            ivIcon.getLayoutParams().width = Utils.getSizeByViewport(68, getActivity());
            ivIcon.getLayoutParams().height = Utils.getSizeByViewport(76, getActivity());
        } else {
            ivIcon.getLayoutParams().width = Utils.getSizeByViewport(240, getActivity());
            ivIcon.getLayoutParams().height = Utils.getSizeByViewport(156, getActivity());
        }
        // failure icon gets the error title colour
        if (getInt("drawableId", mArgs, R.mipmap.ic_launcher) == R.drawable.error_icon) {
            tvTitle.setTextColor(ContextCompat.getColor(getActivity(), 2131099762));
        }

        // setTitle runs after the error-icon colour is applied, so a titleColor other than 0 and
        // -1 overrides it.
        setTitle(titleColor);
        setErrorCode();
        setMessage();
        setDrawable();
        setNegativeAndPositiveButton(buttonOrientationType);
        setCloseIcon();
        // Both button rows are wired even though only one is visible, so the listeners work
        // whichever row setNegativeAndPositiveButton chose.
        view.findViewById(R.id.ll1Button).findViewById(R.id.btOk).setOnClickListener(positiveClickListener);
        view.findViewById(R.id.ll1Button).findViewById(R.id.btCancel).setOnClickListener(negetiveClickListener);
        view.findViewById(R.id.llPosNeg).findViewById(R.id.btOk).setOnClickListener(positiveClickListener);
        view.findViewById(R.id.llPosNeg).findViewById(R.id.btCancel).setOnClickListener(negetiveClickListener);
    }

    private void setCloseIcon() {
        boolean withClose = mArgs.getBoolean("showclose");

        ImageView ivClose = view.findViewById(R.id.ivClose);
        ivClose.setVisibility(withClose ? View.VISIBLE : View.GONE);
        // Closes without notifying dialogCallbacks, unlike the OK and cancel buttons.
        ivClose.setOnClickListener(view -> closeDialog());
    }

    private void setDrawable() {
        // An empty "imageurl" selects the local resource from "drawableId", defaulting to the
        // launcher icon; a non-empty one is loaded through ImageUtils with the launcher icon
        // passed as its resource.
        String imageurl = getString("imageurl", mArgs);
        if (imageurl.equalsIgnoreCase("")) {
            int icon = getInt("drawableId", mArgs, R.mipmap.ic_launcher);
            try {
                ((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(icon);
            } catch (Exception ex) {
                // An id with no matching resource falls back to the launcher icon; any other error
                // is only logged.
                if (ex instanceof Resources.NotFoundException) {
                    ((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(R.mipmap.ic_launcher);
                    return;
                }
                TraceUtils.logException(ex);
            }
        } else {

            ImageUtils.loadImage(getContext(), imageurl, view.findViewById(R.id.ivIcon), R.mipmap.ic_launcher);
        }
    }

    private void setErrorCode() {
        final String errorCode = getString("errorCode", mArgs);
        // The error code view is made visible only for a non-empty code; otherwise its visibility
        // stays as the layout sets it.
        if (!errorCode.isEmpty())
            view.findViewById(R.id.tvErrorCode).setVisibility(View.VISIBLE);
        setHTMLText((TextView) view.findViewById(R.id.tvErrorCode), errorCode);
    }

    private void setHTMLText(TextView textView, String text) {
        try {
            // Legacy mode separates block-level HTML elements with blank lines; if conversion
            // throws, the error is logged and the view keeps its previous text.
            textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    private void setMessage() {
        String message = getString("message", mArgs);
        if (messageColorId != 0) {
            ((TextView) view.findViewById(R.id.tvMessage)).setTextColor(messageColorId);
        }
        // An empty message hides the view; the empty text is still set afterwards.
        if (message.isEmpty())
            view.findViewById(R.id.tvMessage).setVisibility(View.GONE);
        setHTMLText((TextView) view.findViewById(R.id.tvMessage), message);
    }

    private void setNegativeAndPositiveButton(final int buttonOrientationType) {
        // Only the value 1 selects the two-button row llPosNeg; every other value, including the
        // default 0, uses ll1Button. Both rows contain btOk and btCancel, so the same setters fill
        // either row.
        if (buttonOrientationType == 1) {
            view.findViewById(R.id.llPosNeg).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll1Button).setVisibility(View.GONE);
            setPositiveButton(view.findViewById(R.id.llPosNeg));
            setNegativeButton(view.findViewById(R.id.llPosNeg));
        } else {
            view.findViewById(R.id.llPosNeg).setVisibility(View.GONE);
            view.findViewById(R.id.ll1Button).setVisibility(View.VISIBLE);
            setPositiveButton(view.findViewById(R.id.ll1Button));
            setNegativeButton(view.findViewById(R.id.ll1Button));
        }
    }

    private void setNegativeButton(View view) {
        String button = getString("negativeBut", mArgs);
        // A non-empty label both sets and shows the cancel button; an empty one hides it.
        if (button.length() > 0) {
            ((TextView) view.findViewById(R.id.btCancel)).setText(button);
            ((TextView) view.findViewById(R.id.btCancel)).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.btCancel).setVisibility(View.GONE);
        }
    }

    private void setPositiveButton(View view) {
        String button = getString("positiveBut", mArgs);
        // A non-empty label only sets the text and leaves visibility as the layout has it; an
        // empty one hides the button.
        if (button.length() > 0) {
            ((TextView) view.findViewById(R.id.btOk)).setText(button);
        } else
            view.findViewById(R.id.btOk).setVisibility(View.GONE);
    }

    private void setTitle(int colorId) {
        String title = getString("title", mArgs);
        if (title.isEmpty()) {
            view.findViewById(R.id.tvTitle).setVisibility(View.GONE);
        }
        setHTMLText((TextView) view.findViewById(R.id.tvTitle), title);
        // 0 and -1 both mean no override; any other value is treated as a colour resource id.
        if (colorId != 0 && colorId != -1) {
            tvTitle.setTextColor(ContextCompat.getColor(requireContext(), colorId));
        }
    }

    /**
     * Calls back before closing, so a listener sees requestId and callbackData while the dialog is
     * still attached.
     */
    private final View.OnClickListener positiveClickListener = view -> {
        if (dialogCallbacks != null) {
            dialogCallbacks.onOK(requestId, callbackData);
        }
        closeDialog();
    };

    private final View.OnClickListener negetiveClickListener = view -> {
        if (dialogCallbacks != null) {
            dialogCallbacks.onCancel(requestId, callbackData);
        }
        closeDialog();
    };

}

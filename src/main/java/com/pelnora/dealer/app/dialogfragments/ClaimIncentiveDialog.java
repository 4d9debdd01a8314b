/*
 * Builds a dialog on top of BottomBaseDialog whose title, message, button labels, colours and
 * button layout all come from the arguments bundle, and reports the user's choice through
 * IDialogCallbacks. A caller creates it with newInstance, may hand over a listener and a payload
 * with setIDialogListener and setObject, and then shows it. onViewCreated reads the arguments into
 * fields, fills the title and message, picks the vertical or horizontal button row, and wires both
 * rows to the same two click listeners. Each click forwards requestId and payload to the listener,
 * if one is set, and then closes the dialog.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.utils.TraceUtils;

public class ClaimIncentiveDialog extends BottomBaseDialog {
    /**
     * Arguments bundle captured in onViewCreated; every set* helper reads from it, so they only
     * work after that assignment.
     */
    private Bundle mArgs;
    /**
     * Echoed back in both callbacks so the listener can tell which dialog answered; it is read
     * with a default of 0.
     */
    private int requestId;
    /**
     * Passed straight to setTextColor as a colour value, and only when non-zero, so 0 keeps the
     * layout's message colour.
     */
    private int messageColorId = 0;
    IDialogCallbacks dialogListener;
    /**
     * Opaque object handed back unchanged to the listener; it stays null unless setObject was
     * called.
     */
    Object payload;
    /**
     * Root view from onViewCreated; the helpers find child views through it, so none of them may
     * run before onViewCreated.
     */
    private View view;
    private CustomTextView tvTitle;

    /**
     * Shared by the positive button of both rows; it reports onOK and then closes the dialog even
     * when no listener is set.
     */
    private final View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dialogListener != null) {
                dialogListener.onOK(requestId, payload);
            }
            closeDialog();
        }
    };

    /**
     * Counterpart for the negative buttons of both rows, reporting onCancel before closing.
     */
    private final View.OnClickListener negetiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dialogListener != null) {
                dialogListener.onCancel(requestId, payload);
            }
            closeDialog();
        }
    };


    public ClaimIncentiveDialog() {

    }

    /**
     * The bundle is attached as fragment arguments, so it survives re-creation of the fragment and
     * is read back in onViewCreated.
     */
    public static ClaimIncentiveDialog newInstance(Bundle bundle) {
        ClaimIncentiveDialog fragment = new ClaimIncentiveDialog();

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Parse HTML text and set in view
     * @param tv The textview
     * @param htmlText The Html text
     */
    private void setHTMLText(TextView tv, String htmlText) {
        // A parse or display failure is logged and swallowed, so the view keeps whatever text it
        // already had.
        try {
            Spanned htmlSpan = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY);
            tv.setText(htmlSpan);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Sets the message
     */
    private void setMessage() {

        String message = getString("message", mArgs);

        setHTMLText((TextView) view.findViewById(R.id.dialogMsg), message);
        if (messageColorId != 0) {
            ((TextView) view.findViewById(R.id.dialogMsg)).setTextColor(messageColorId);
        }

        // An empty message removes the view from the layout instead of leaving a blank gap; the
        // text and colour were still applied above.
        if(message.isEmpty()){
            view.findViewById(R.id.dialogMsg).setVisibility(View.GONE);
        }
    }

    /**
     * Sets the negative and positive button set visibility according to the type you set
     */
    private void setNegativeAndPositiveButton(int buttonOrientationType) {

        // A value of 1 selects the vertical row; any other value, including the default 0, selects
        // the horizontal row. Only the shown row gets its labels from the bundle, while
        // onViewCreated wires listeners on both rows.
        if (buttonOrientationType == 1) {
            view.findViewById(R.id.buttonVertical).setVisibility(View.VISIBLE);
            view.findViewById(R.id.buttonHorizontal).setVisibility(View.GONE);
            setPositiveButton(view.findViewById(R.id.buttonVertical));
            setNegativeButton(view.findViewById(R.id.buttonVertical));
        } else {
            view.findViewById(R.id.buttonVertical).setVisibility(View.GONE);
            view.findViewById(R.id.buttonHorizontal).setVisibility(View.VISIBLE);
            setPositiveButton(view.findViewById(R.id.buttonHorizontal));
            setNegativeButton(view.findViewById(R.id.buttonHorizontal));
        }



    }


    /**
     * Sets the negative button
     * @param view the view
     */
    private void setNegativeButton(View view) {
        // The button is looked up inside the chosen row, so each row has its own btnNegative; an
        // empty label hides it instead of showing an empty button.
        String negativeButStr = getString("negativeBut", mArgs);
        if (negativeButStr.length() > 0) {
            ((TextView) view.findViewById(R.id.btnNegative)).setText(negativeButStr);
            ((TextView) view.findViewById(R.id.btnNegative)).setVisibility(View.VISIBLE);
        } else {

            view.findViewById(R.id.btnNegative).setVisibility(View.GONE);
        }
    }

    /**
     * Sets the positive button
     * @param view the view
     */
    private void setPositiveButton(View view) {
        // Same rule as the negative button: a non-empty label is set on this row's btnPositive, an
        // empty one hides it.
        String positiveButStr = getString("positiveBut", mArgs);
        if (positiveButStr.length() > 0) {
            ((TextView) view.findViewById(R.id.btnPositive)).setText(positiveButStr);
        } else {
            view.findViewById(R.id.btnPositive).setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title
     * @param titleColor the Title Color
     */
    private void setTitle(int titleColor) {
        String titleStr = getString("title", mArgs);

        // The view is hidden before the text is set; the text is still applied, so an empty title
        // just leaves an invisible view.
        if(titleStr.isEmpty()){
            view.findViewById(R.id.dialogTitle).setVisibility(View.GONE);
        }

        setHTMLText((TextView) view.findViewById(R.id.dialogTitle), titleStr);

        // titleColor is a colour resource id resolved through ContextCompat; both 0 and -1 mean
        // keep the layout's title colour.
        if (titleColor != 0 && titleColor != -1) {
            tvTitle.setTextColor(ContextCompat.getColor(requireContext(), titleColor));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogSettings();
        return inflater.inflate(R.layout.alert_dialog_claim_incentive, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        // The arguments are read again on every view creation, so a re-created view shows the same
        // content.
        mArgs = getArguments();

        requestId = getInt("requestId", mArgs, 0);
        int type = getInt("type", mArgs, 0);
        int buttonOrientationType = getInt("buttonOrientationType", mArgs, 0);
        int titleColor = getInt("titleColor", mArgs, 0);
        messageColorId = getInt("messageColorId", mArgs, 0);

        tvTitle = view.findViewById(R.id.dialogTitle);


        // tvTitle has to be assigned before setTitle, which colours it through that field.
        setTitle(titleColor);
        setMessage();



        setNegativeAndPositiveButton(buttonOrientationType);

        // Listeners go on both rows whatever buttonOrientationType is, so the click handling does
        // not depend on which row is visible.
        view.findViewById(R.id.buttonHorizontal).findViewById(R.id.btnPositive).setOnClickListener(positiveClickListener);
        view.findViewById(R.id.buttonHorizontal).findViewById(R.id.btnNegative).setOnClickListener(negetiveClickListener);
        view.findViewById(R.id.buttonVertical).findViewById(R.id.btnPositive).setOnClickListener(positiveClickListener);
        view.findViewById(R.id.buttonVertical).findViewById(R.id.btnNegative).setOnClickListener(negetiveClickListener);
    }


    /**
     * Held only in a field and not in the arguments, so a fragment re-created by the system has no
     * listener and its clicks only close the dialog.
     */
    public void setIDialogListener(IDialogCallbacks dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * Like the listener, the payload is not kept in the arguments and is null after the system
     * re-creates the fragment.
     */
    public void setObject(Object payload) {
        this.payload = payload;
    }
}

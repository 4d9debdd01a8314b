/*
 * Shows a bottom dialog whose icon, title, check-in details and button labels all come from the
 * argument Bundle, read through the inherited getInt and getString helpers. onViewCreated reads
 * the arguments and sizes the icon, then fills each section in turn. Every section reads from
 * mArgs, so mArgs must be set first. Both button containers get the same two listeners, and
 * buttonOrientationType picks which one is shown. A click reports requestId and the object from
 * setObject to the listener from setIDialogListener, then closes the dialog.
 */
package com.pelnora.dealer.app.dialogfragments;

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

public class DSFStockOutDialog extends BottomBaseDialog {

    /**
     * Arguments must be attached here before the dialog is shown, because onViewCreated reads
     * every value from getArguments().
     */
    public static DSFStockOutDialog newInstance(Bundle bundle) {
        DSFStockOutDialog viewMoreDialog = new DSFStockOutDialog();
        viewMoreDialog.setArguments(bundle);
        return viewMoreDialog;
    }

    private ImageView ivIcon;
    private View view;
    private CustomTextView tvTitle;
    /**
     * Read from the "requestId" argument, default 0, and passed back unchanged to both callbacks
     * so one listener can tell several dialogs apart.
     */
    int requestId;
    IDialogCallbacks dialogCallbacks;
    /**
     * Payload handed back to the callbacks as given; it stays null unless setObject was called.
     */
    Object dialogObject;
    private Bundle mArgs;
    private int messageColorId = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the layout is inflated, so the base-class settings apply before any view
        // exists.
        dialogSettings();
        View v = inflater.inflate(R.layout.dialogfragment_dsf_stockout, container, false);
        return v;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept in a field so the setX helpers below can look up child views.
        this.view = view;
        mArgs = getArguments();

        requestId = getInt("requestId", mArgs, 0);
        int type = getInt("type", mArgs, 0);
        int buttonOrientationType = getInt("buttonOrientationType", mArgs, 0);
        messageColorId = getInt("messageColorId", mArgs, 0);

        ivIcon = view.findViewById(R.id.iv_ic_icon);
        tvTitle = view.findViewById(R.id.tvMsgTitle);


        // Type 1 selects the small 68 by 76 icon box. Any other value, including the default 0,
        // selects the 240 by 156 box. Both sizes are scaled by Utils.getSizeByViewport.
        if (type == 1) {
            ivIcon.getLayoutParams().width = Utils.getSizeByViewport(68, getActivity());
            ivIcon.getLayoutParams().height = Utils.getSizeByViewport(76, getActivity());
        } else {
            ivIcon.getLayoutParams().width = Utils.getSizeByViewport(240, getActivity());
            ivIcon.getLayoutParams().height = Utils.getSizeByViewport(156, getActivity());
        }
        int imageDrawable = getInt("drawableId", mArgs, R.mipmap.ic_launcher);
        // The title colour changes only for the missed-call drawable. The check compares the
        // resource id itself, so an image loaded from imageurl never triggers it.
        if (imageDrawable == R.drawable.img_missedcall) {
            tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.dialog_missed_title_clr));
        }
        setTitle();
        setTitleDescription();
        setDrawable();
        setCloseIcon();
        setNegativeAndPositiveButton(buttonOrientationType);
        // Listeners go on the buttons in both containers, so a click works in whichever container
        // setNegativeAndPositiveButton leaves visible.
        view.findViewById(R.id.clhorizontal).findViewById(R.id.btPositive).setOnClickListener(positiveClickListener);
        view.findViewById(R.id.clhorizontal).findViewById(R.id.btNegative).setOnClickListener(negetiveClickListener);
        view.findViewById(R.id.clVertical).findViewById(R.id.btPositive).setOnClickListener(positiveClickListener);
        view.findViewById(R.id.clVertical).findViewById(R.id.btNegative).setOnClickListener(negetiveClickListener);
    }


    // <editor-fold> ViewListeners
    private final View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, the click still closes the dialog but reports nothing.
            if (dialogCallbacks != null) {
                dialogCallbacks.onOK(requestId, dialogObject);
            }
            closeDialog();
        }
    };

    private final View.OnClickListener negetiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialogCallbacks != null) {
                dialogCallbacks.onCancel(requestId, dialogObject);
            }
            closeDialog();
        }
    };

    // </editor-fold>

    // <editor-fold> UI
    private void setCloseIcon() {
    }

    private void setDrawable() {
        String url = getString("imageurl", mArgs);
        // An empty imageurl selects the local drawableId resource, which falls back to the
        // launcher icon. Otherwise the URL is loaded, with the launcher icon as placeholder.
        if (url.equalsIgnoreCase("")) {
            int drawable = getInt("drawableId", mArgs, R.mipmap.ic_launcher);
            ((ImageView) view.findViewById(R.id.iv_ic_icon)).setImageResource(drawable);
        } else {
            ImageUtils.loadImage(getContext(), url, ((ImageView) view.findViewById(R.id.iv_ic_icon)), R.mipmap.ic_launcher);
        }
    }

    private void setTitle() {
        String title = getString("title", mArgs);
        // An empty title hides the view, but its text is still set, so the hidden view simply
        // holds empty text.
        if (title.isEmpty()) {
            view.findViewById(R.id.tvMsgTitle).setVisibility(View.GONE);
        }
        setHTMLText(((TextView) view.findViewById(R.id.tvMsgTitle)), title);
    }

    private void setTitleDescription() {
        String title = getString("checkInTitle", mArgs);
        String hotspotId = getString("hotspotid", mArgs);
        String hotspotName = getString("hotspotname", mArgs);
        String hotspotType = getString("hotspottype", mArgs);
        String checkinTime = getString("checkintime", mArgs);

        // Each block is driven by one key. An empty checkintime hides the whole check-in row, and
        // an empty hotspotid hides the hotspot id view.
        if (checkinTime.isEmpty()) {
            view.findViewById(R.id.llCheckinTime).setVisibility(View.GONE);
        } else {
            setHTMLText(((TextView) view.findViewById(R.id.tvCheckinTime)), checkinTime);
        }

        if (hotspotId.isEmpty()) {
            view.findViewById(R.id.tvHotspotTitle).setVisibility(View.GONE);
        } else {
            // Shown explicitly because the view may have been hidden. The check-in title, hotspot
            // name and hotspot type are filled only on this branch.
            view.findViewById(R.id.tvHotspotTitle).setVisibility(View.VISIBLE);
            setHTMLText(((TextView) view.findViewById(R.id.tvCheckinTitle)), title);
            setHTMLText(((TextView) view.findViewById(R.id.tvHotspotTitle)), hotspotId);
            setHTMLText(((TextView) view.findViewById(R.id.tvHotspot)), hotspotName);
            setHTMLText(((TextView) view.findViewById(R.id.tvHotspotType)), hotspotType);
        }
    }

    /**
     * Text is parsed as HTML in legacy mode, so tags in the argument strings render as markup. Any
     * failure while parsing or setting is logged, and the view keeps its previous text.
     */
    private void setHTMLText(TextView tvDescription, String message) {
        try {
            tvDescription.setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void setNegativeAndPositiveButton(int buttonOrientationType) {
        // Only 1 selects the vertical layout. Every other value, including the default 0, uses the
        // horizontal one, and the buttons of the hidden container are left unconfigured.
        if (buttonOrientationType == 1) {
            view.findViewById(R.id.clVertical).setVisibility(View.VISIBLE);
            view.findViewById(R.id.clhorizontal).setVisibility(View.GONE);
            setPositiveButton(view.findViewById(R.id.clVertical));
            setNegativeButton(view.findViewById(R.id.clVertical));
        } else {
            view.findViewById(R.id.clVertical).setVisibility(View.GONE);
            view.findViewById(R.id.clhorizontal).setVisibility(View.VISIBLE);
            setPositiveButton(view.findViewById(R.id.clhorizontal));
            setNegativeButton(view.findViewById(R.id.clhorizontal));
        }
    }

    private void setPositiveButton(View view) {
        String positiveButtonName = getString("positiveBut", mArgs);
        // An empty label hides the positive button, so a caller can show a single-button dialog by
        // leaving out "positiveBut".
        if (positiveButtonName.length() > 0)
            ((TextView) view.findViewById(R.id.btPositive)).setText(positiveButtonName);
        else
            view.findViewById(R.id.btPositive).setVisibility(View.GONE);
    }
    private void setNegativeButton(View view) {
        String negativeButtonName = getString("negativeBut", mArgs);
        // When the negative button has a label it is made visible explicitly, so the layout
        // default does not decide. An empty label hides it.
        if (negativeButtonName.length() > 0) {
            ((TextView) view.findViewById(R.id.btNegative)).setText(negativeButtonName);
            ((TextView) view.findViewById(R.id.btNegative)).setVisibility(View.VISIBLE);
        }
        else
            view.findViewById(R.id.btNegative).setVisibility(View.GONE);
    }

    // </editor-fold>

    public void setIDialogListener(IDialogCallbacks dialogCallbacks) {
        // Read at click time, not when the view is built, so setting it any time before the user
        // taps a button is enough.
        this.dialogCallbacks = dialogCallbacks;
    }

    public void setObject(Object dialogRuntimeClass) {
        this.dialogObject = dialogRuntimeClass;
    }
}

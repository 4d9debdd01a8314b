/*
 * A general alert dialog whose layout, icon, title, message, button labels and colours all come
 * from the argument bundle read in onCreateView. Each text part and button is hidden when its
 * string is empty, and colour ids of 0 or -1 leave the layout's own colour. Both buttons report
 * through IDialogCallbacks with the bundle's request id and the object given to setObject, then
 * dismiss. Touching outside and the back key cannot close it, so a button is the only way out.
 * show adds the fragment with a state-loss-tolerant commit, and each creation logs an analytics
 * screen view carrying the title.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.utils.TraceUtils;

public class SelectAllNotificationDialog extends DialogFragment {

    /**
     * Optional; when null the buttons still dismiss but report nothing.
     */
    IDialogCallbacks callbacks;
    /**
     * Handed back unchanged to onOK or onCancel so the caller can tell which item the prompt was
     * about.
     */
    Object dataObject;
    private int requestId;

    /**
     * The bundle must hold the "title", "message", "positiveBut" and "negativeBut" strings:
     * onCreateView calls length() on each, so a missing key throws a NullPointerException.
     */
    public static SelectAllNotificationDialog newInstance(Bundle argument) {
        SelectAllNotificationDialog demoDialog = new SelectAllNotificationDialog();
        demoDialog.setArguments(argument);
        return demoDialog;
    }

    public String getString(String key, String defaultValue, Bundle arg) {
        String value = arg.getString(key);
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Changes the window's attribute object in place, and only when the dialog already has a
        // window.
        if (getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.windowAnimations = R.style.Theme_AppCompat_DayNight;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle mArgs = getArguments();
        // Defaults to 0, which is what the callbacks receive when the caller sets no id.
        requestId = mArgs.getInt("requestId", 0);

        int layoutID = getArguments().getInt("layoutId", -1);
        // -1 means no custom layout was given, so hand_pump_prompt is used; a custom layout must
        // contain every view id looked up below.
        View view = inflater.inflate(layoutID == -1 ? R.layout.hand_pump_prompt : layoutID, container, false);

        if (getDialog().getWindow() != null) {
            // A window feature has to be requested before the dialog's content is set, which is
            // why this runs here during view creation.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // A transparent window background lets the inflated layout draw the visible card shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        // Together with the key listener below, this leaves the two buttons as the only way to
        // close the dialog.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Disable the back button to prevent the dialog from dismissing
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        // Icon
        ImageView iv_check_success_icon = (ImageView) view.findViewById(R.id.iv_icon);
        int drawableID = mArgs.getInt("drawableId");
        // Bundle.getInt returns 0 for a missing key, so no "drawableId" means no icon.
        if (drawableID == 0) {
            iv_check_success_icon.setVisibility(View.GONE);
        } else {
            try {
                iv_check_success_icon.setVisibility(View.VISIBLE);
                iv_check_success_icon.setImageResource(drawableID);
            } catch (Exception ie) {
                // An id that does not name a drawable shows the launcher icon instead; every
                // failure is logged either way.
                if (ie instanceof Resources.NotFoundException) {
                    iv_check_success_icon.setImageResource(R.mipmap.ic_launcher);
                }
                TraceUtils.logException(ie);
            }
        }

        // TITLE
        TextView tvTitle = view.findViewById(R.id.tv_title);
        String title = mArgs.getString("title");
        if (title.length() > 0) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            int titleColorId = mArgs.getInt("titleColor", 0);
            // Both 0 (absent) and -1 mean keep the layout's colour; any other value must be a
            // colour resource id for ContextCompat.getColor.
            if (titleColorId != 0 && titleColorId != -1)
                tvTitle.setTextColor(ContextCompat.getColor(requireContext(), titleColorId));
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // MESSAGE
        TextView tvMessage = view.findViewById(R.id.tv_message);
        String message = mArgs.getString("message");
        if (message.length() > 0) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
            int messageColorId = mArgs.getInt("messageColor", 0);
            if (messageColorId != 0 && messageColorId != -1)
                tvMessage.setTextColor(ContextCompat.getColor(requireContext(), messageColorId));
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        ((TextView) view.findViewById(R.id.tv_message)).setText(mArgs.getString("message"));
        TextView positiveBut = ((TextView) view.findViewById(R.id.tv_positive_button));
        String positivButText = mArgs.getString("positiveBut");
        if (positivButText.length() > 0) {
            positiveBut.setText(positivButText);
            positiveBut.setVisibility(View.VISIBLE);
        } else {
            positiveBut.setVisibility(View.GONE);
        }

        positiveBut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (callbacks != null) {
                    // onOK runs before dismiss, so the listener sees the dialog still attached.
                    callbacks.onOK(requestId, dataObject);
                }
                dismiss();
            }
        });

        TextView negativeBut = ((TextView) view.findViewById(R.id.tv_negative_button));
        String negativButText = mArgs.getString("negativeBut");
        if (negativButText.length() > 0) {
            negativeBut.setText(negativButText);
            negativeBut.setVisibility(View.VISIBLE);
            // Only the value 1 makes the label bold; absent or any other value keeps the layout
            // typeface.
            if (mArgs.getInt("negativeBut_BOLD", 0) == 1)
                negativeBut.setTypeface(Typeface.DEFAULT_BOLD);

            int negButColorId = mArgs.getInt("negativeButColor", 0);
            if (negButColorId != 0 && negButColorId != -1)
                negativeBut.setTextColor(ContextCompat.getColor(requireContext(), negButColorId));
        } else {
            negativeBut.setVisibility(View.GONE);
        }

        negativeBut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (callbacks != null) {
                    callbacks.onCancel(requestId, dataObject);
                }
                dismiss();
            }
        });

        /*Analytics*/
        AppAnalytic.getInstance(getActivity()).logScreenViewWithData(getActivity(), "alert Dialog Page", "", "", "", "", title, "", "", "", "");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setIDialogListener(IDialogCallbacks callbacks) {
        this.callbacks = callbacks;

    }

    public void setObject(Object value) {
        dataObject = value;
    }

    /**
     * commitAllowingStateLoss lets the dialog be shown after the activity has saved its state
     * without an IllegalStateException, at the risk of the transaction being dropped on restore;
     * any other failure is logged rather than thrown.
     */
    public void show(FragmentManager fm, String tag) {
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }
}

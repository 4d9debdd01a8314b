/*
 * Shows a confirmation dialog with a title, a subtitle, and start SN, end SN, bulk count, package
 * and estimated-finish texts taken from the argument Bundle, plus confirm and cancel buttons.
 * onCreateView does nearly all the work. It sets up a title-less, transparent, non-cancelable
 * window that swallows the back key, fills or hides each text view, wires both buttons to the
 * listener and logs an analytics screen view. onResume then widens the window to full width. show
 * adds the fragment with a commit that allows state loss.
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
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IDialogCallbacks;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.utils.TraceUtils;

public class BulkVoucherConfirmationDialog extends DialogFragment {
    /**
     * Object passed back unchanged in both callbacks. It is null until setObject is called.
     */
    Object payload;
    private int requestId;
    IDialogCallbacks dialogListener;

    public static BulkVoucherConfirmationDialog newInstance(Bundle args) {
        BulkVoucherConfirmationDialog fragment = new BulkVoucherConfirmationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The window animation style is set here, once the dialog's window exists.
     */
    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must have arguments, since the bundle is used without a null check.
        // requestId defaults to 0.
        Bundle bundle = getArguments();
        requestId = bundle.getInt("requestId",0);
        View view = inflater.inflate(R.layout.dialog_bulk_voucher, container, false);
        if (getDialog().getWindow() != null) {
            // Window features must be requested before the window's content is added, which
            // happens after onCreateView, so this must come before that point.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches and cancel are disabled, and the key listener below consumes back, so
        // only the two buttons close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns true for both the down and the up event of the back key, so back never
                // reaches the dialog's default handling. All other keys pass through.
                if( keyCode == KeyEvent.KEYCODE_BACK) {
                    return true; // pretend we've processed it
                }else
                    return false; // pass on to be processed as normal
            }
        });
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // Bundle.getString returns null for a missing key, and length() on null throws. So title,
        // subTitle, textStartSN, textEndSN, textBulkCount, textPackage, textEstfinish and
        // negativeBut must all be present, even if empty.
        String strTitle = bundle.getString("title");
        if(strTitle.length() > 0){
            tvTitle.setText(strTitle);
            tvTitle.setVisibility(View.VISIBLE);
            int titleColor = bundle.getInt("titleColor", 0);
            // Both 0 and -1 keep the layout colour. Any other value is used as a colour resource
            // id.
            if (titleColor != 0 && titleColor != -1)
                tvTitle.setTextColor(ContextCompat.getColor(requireContext(), titleColor));
        }else{
            tvTitle.setVisibility(View.GONE);
        }

        TextView tvSubTitle = (TextView) view.findViewById(R.id.tvsubtitle);
        String strSubTitle = bundle.getString("subTitle");
        if (strSubTitle.length() > 0) {
            tvSubTitle.setText(strSubTitle);
            tvSubTitle.setVisibility(View.VISIBLE);
            int subTitleColor = bundle.getInt("subTitleColor", 0);
            if (subTitleColor != 0 && subTitleColor != -1)
                tvSubTitle.setTextColor(ContextCompat.getColor(requireContext(), subTitleColor));
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        // Each detail row shows its text when it is non-empty and is hidden when the string is
        // empty.
        TextView tvStartSN = (TextView) view.findViewById(R.id.tvtextStartSN);
        String strTextStartSN = bundle.getString("textStartSN");
        if(strTextStartSN.length() > 0){
            tvStartSN.setText(strTextStartSN);
            tvStartSN.setVisibility(View.VISIBLE);
        }else{
            tvStartSN.setVisibility(View.GONE);
        }

        TextView tvEndSN = (TextView) view.findViewById(R.id.tvtextEndSN);
        String strTextEndSN = bundle.getString("textEndSN");
        if(strTextEndSN.length() > 0){
            tvEndSN.setText(strTextEndSN);
            tvEndSN.setVisibility(View.VISIBLE);
        }else{
            tvEndSN.setVisibility(View.GONE);
        }

        TextView tvBulkCount = (TextView) view.findViewById(R.id.tvtextBulkCount);
        String strTextBulkCount = bundle.getString("textBulkCount");
        if(strTextBulkCount.length() > 0){
            tvBulkCount.setText(strTextBulkCount);
            tvBulkCount.setVisibility(View.VISIBLE);
        }else{
            tvBulkCount.setVisibility(View.GONE);
        }

        TextView tvPackage = (TextView) view.findViewById(R.id.tvtextPackage);
        String strTextPackage = bundle.getString("textPackage");
        if(strTextPackage.length() > 0){
            tvPackage.setText(strTextPackage);
            tvPackage.setVisibility(View.VISIBLE);
        }else{
            tvPackage.setVisibility(View.GONE);
        }

        TextView tvEstfinish = (TextView) view.findViewById(R.id.tvtextEstfinish);
        String strTextEstfinish = bundle.getString("textEstfinish");
        if(strTextEstfinish.length() > 0){
            tvEstfinish.setText(strTextEstfinish);
            tvEstfinish.setVisibility(View.VISIBLE);
        }else{
            tvEstfinish.setVisibility(View.GONE);
        }

        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        // Only this key has a default, so a missing positiveBut hides the confirm button instead
        // of throwing.
        String strP = bundle.getString("positiveBut","");
        if(strP.length() > 0){
            tvOk.setText(strP);
            tvOk.setVisibility(View.VISIBLE);
            int positiveButColor = bundle.getInt("positiveButColor", 0);
            if (positiveButColor != 0 && positiveButColor != -1)
                tvOk.setTextColor(ContextCompat.getColor(requireContext(), positiveButColor));
        }else{
            tvOk.setVisibility(View.GONE);
        }
        // The click listener is attached even when the button is hidden.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogListener != null){
                    dialogListener.onOK(requestId,payload);
                }
                // The callback runs before dismiss, so the listener sees the dialog still
                // attached.
                dismiss();
            }
        });

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        String strN = bundle.getString("negativeBut");
        if(strN.length() > 0){
            tvCancel.setText(strN);
            tvCancel.setVisibility(View.VISIBLE);
            // The negative colour uses the same 0 and -1 rule as the other colours.
            int negativeButColor = bundle.getInt("negativeButColor", 0);
            if (negativeButColor != 0 && negativeButColor != -1)
                tvCancel.setTextColor(ContextCompat.getColor(requireContext(), negativeButColor));
        }else{
            tvCancel.setVisibility(View.GONE);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogListener != null){
                    dialogListener.onCancel(requestId,payload);
                }
                dismiss();
            }
        });

        // Logs a screen view under a fixed name, with the title and the bulk count text as data.
        AppAnalytic.getInstance(getActivity()).logScreenViewWithData(getActivity(), "Bulk Voucher Popup Page", "", "", "", "",
                strTitle, "Bulk Voucher Popup Page", strTextBulkCount, "", "");
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The size is applied on every resume, after the window exists: full width, with the
        // height wrapping the content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    /**
     * The listener is kept in a plain field, not in the arguments, so a recreated fragment has
     * none until this is called again.
     */
    public void setIDialogListener(IDialogCallbacks listener){
        this.dialogListener = listener;
    }
    public void setObject(Object object){
        this.payload = object;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added after the host has saved its state,
        // where commit would throw IllegalStateException, though the add can be lost on restore.
        // Any other exception is logged, and the dialog is not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }catch (Exception ex){
            TraceUtils.logException(ex);
        }

    }
}

/*
 * Shows a voucher transaction result dialog whose content depends on the "tag" argument: "1" shows
 * the success panel with the "title" text, and "2" shows the in-progress panel, filled from the
 * shared Constants voucherMessage list with fallbacks from the JSON in "obj". Callers build it
 * with newInstance, register a listener with setIDialogListener, then call show. Either OK view
 * calls onOK(100, null) on the listener and then dismisses the dialog. The back key and outside
 * touches are blocked, so within this code only the OK views close it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.utils.TraceUtils;

import org.json.JSONObject;

public class VoucherTransactionDialog extends DialogFragment {

    /**
     * When this is null, tapping OK only dismisses the dialog.
     */
    private IDialogCallbacks mVoucherTransactionCallbacks;
    private LinearLayout ll_success, ll_inProgress;
    private TextView tv_title_1, tv_title_2, tv_title_3, tv_title_4;

    /**
     * Returns the bundle's value for key, or defaultValue if the key is absent; when params itself
     * is null the result is 0 whatever defaultValue was passed.
     */
    private int getInt(final String key, final Bundle params, final int defaultValue) {
        return (params == null) ? 0 : params.getInt(key, defaultValue);
    }

    /**
     * The bundle becomes the fragment arguments, which the framework keeps across recreation;
     * onCreateView reads "tag", "title" and "obj" from them.
     */
    public static VoucherTransactionDialog newInstance(Bundle bundle) {
        VoucherTransactionDialog fragmentDialog = new VoucherTransactionDialog();
        fragmentDialog.setArguments(bundle);
        return fragmentDialog;


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        View view = inflater.inflate(R.layout.fr_layout_voucher_transaction_dailog, container, false);

        if (getDialog().getWindow() != null) {
            // requestFeature only takes effect before the dialog's content view is set, which
            // DialogFragment does after onCreateView returns.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);//no header
        }

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);//cannot hide alert on touch outside screen
        getDialog().setCancelable(false);//cannot cancel the dialog

        // Together with setCancelable(false), consuming the back key keeps the dialog open;
        // returning true marks the event handled, and other keys get default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true; // pretend we've processed it
                } else
                    return false; // any other keys are still processed as normal
            }
        });
        // Both ll_ok and ll_tvok notify the listener before dismissing.
        view.findViewById(R.id.ll_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getVoucherTransactionCallbacks() != null) {
                    getVoucherTransactionCallbacks().onOK(100, null);
                }
                dismiss();

            }
        });
        view.findViewById(R.id.ll_tvok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (getVoucherTransactionCallbacks() != null) {
                    getVoucherTransactionCallbacks().onOK(100, null);
                }
                dismiss();
            }
        });

        tv_title_1 = view.findViewById(R.id.tv_title_1);
        tv_title_2 = view.findViewById(R.id.tv_title_2);
        tv_title_3 = view.findViewById(R.id.tv_title_3);
        tv_title_4 = view.findViewById(R.id.tv_title_4);

        ll_success = view.findViewById(R.id.ll_success);
        ll_inProgress = view.findViewById(R.id.ll_inprogress_response);
        if (bundle != null) {
            // Any exception here, such as a missing "tag" or invalid JSON, is swallowed; views
            // already set keep their new text, the rest keep the layout's text, and the view is
            // still returned.
            try {

                // Tag "1", with case ignored.
                if (bundle.getString("tag").equalsIgnoreCase("1")) {
                    ll_success.setVisibility(View.VISIBLE);
                    ll_inProgress.setVisibility(View.GONE);
                    TextView title = view.findViewById(R.id.textViewTitle);
                    title.setText(bundle.getString("title"));

                } else if (bundle.getString("tag").equalsIgnoreCase("2")) {

                    // Each of the four text views takes the voucherMessage entry at its index, or
                    // its own fallback when the list is shorter.
                    ll_success.setVisibility(View.GONE);
                    ll_inProgress.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = new JSONObject(bundle.getString("obj"));
                    TraceUtils.logE("voucherMessage", "voucherMessage jsonObject " + jsonObject + " voucherMessage: " + Constants.getInstance().voucherMessage);
                    // With two messages, for example, tv_title_1 and tv_title_2 show entries 0 and
                    // 1, tv_title_3 shows the noTransactionID string and tv_title_4 shows the id
                    // from the JSON.
                    if (Constants.getInstance().voucherMessage.size() >= 1) {
                        tv_title_1.setText(Constants.getInstance().voucherMessage.get(0));
                    } else {
                        tv_title_1.setText(jsonObject.optString("status_desc"));
                    }

                    if (Constants.getInstance().voucherMessage.size() >= 2) {
                        tv_title_2.setText(Constants.getInstance().voucherMessage.get(1));
                    } else {
                        tv_title_2.setText("");
                    }

                    if (Constants.getInstance().voucherMessage.size() >= 3) {
                        tv_title_3.setText(Constants.getInstance().voucherMessage.get(2));
                    } else {
                        tv_title_3.setText(getString(R.string.noTransactionID));
                    }

                    if (Constants.getInstance().voucherMessage.size() >= 4) {
                        tv_title_4.setText(Constants.getInstance().voucherMessage.get(3));
                    } else {
                        // If "data" or its "transactionid" is missing, this throws into the catch
                        // and tv_title_4 keeps its layout text.
                        tv_title_4.setText(jsonObject.optJSONObject("data").getString("transactionid"));
                    }


                }

            } catch (Exception ignored) {
            }

        }


        return view;
    }

    private IDialogCallbacks getVoucherTransactionCallbacks() {
        return mVoucherTransactionCallbacks;
    }


    /**
     * Replaces any earlier listener; set it before the user can tap OK.
     */
    public void setIDialogListener(IDialogCallbacks voucherTransactionCallbacks) {
        mVoucherTransactionCallbacks = voucherTransactionCallbacks;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // commitAllowingStateLoss lets the dialog be shown after the host's state was saved
        // without throwing, though the dialog may then be lost on restoration; other exceptions
        // are logged, not rethrown.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(VoucherTransactionDialog.this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * This dialog only ever calls onOK, always with request code 100 and a null object.
     */
    public interface IDialogCallbacks {
        void onOK(final int requestCode, final Object object);

        void onCancel(final int requestCode, final Object object);
    }

}

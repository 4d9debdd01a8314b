/*
 * Displays a title and message with up to three buttons and turns button taps into local
 * broadcasts. The argument Bundle carries the texts and two action strings: "tag" for the OK
 * button and "closetag" for the close and not-now buttons. An empty action string sends nothing
 * and the dialog simply dismisses. The tag also decides whether the message is rendered as HTML
 * and whether the OK label is replaced.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.utils.TraceUtils;

public class MessageDialog extends DialogFragment {

    /**
     * Returns defvalue when the key is absent; expects a non-null bundle.
     */
    public String getString(final String key, String defvalue, final Bundle bundle) {
        final String value;
        if (bundle.getString(key) == null) {
            value = defvalue;
        } else {
            value = bundle.getString(key);
        }

        return value;
    }

    public static MessageDialog newInstance(final Bundle args) {
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Animations are set here, once the dialog window exists, so it fades in and out.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().getAttributes().windowAnimations =
                R.style.fade_in_out_animation_for_dialog;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Bundle args = getArguments();
        View view = inflater.inflate(R.layout.dialog_message_common, container, false);

        if (getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        // Non-cancellable plus the BACK-consuming key listener below means only the buttons can
        // dismiss the dialog.
        getDialog().setCancelable(false);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        TextView textview = view.findViewById(R.id.tv_dialog_title);
        textview.setText(args.getString("title"));

        // Only the two listed tag values get HTML parsing of the message; any other or missing tag
        // shows it as plain text.
        if (args.getString("tag") != null) {
            if (args.getString("tag").equalsIgnoreCase("com.pelnora.selfcare.momo.sub")) {
                TextView textviewMessage = view.findViewById(R.id.tv_dialog_message);
                textviewMessage.setText(Html.fromHtml(args.getString("message")));
                TextView okButton = view.findViewById(R.id.tv_ok);
                // For the first tag value the OK button is relabelled with R.string.register_now.
                okButton.setText(getActivity().getResources().getString(R.string.register_now));
            } else if (args.getString("tag").equalsIgnoreCase("com.pelnora.selfcare.momo.buy")) {
                TextView textviewMessage = view.findViewById(R.id.tv_dialog_message);
                textviewMessage.setText(Html.fromHtml(args.getString("message")));
            } else {
                TextView textviewMessage = view.findViewById(R.id.tv_dialog_message);
                textviewMessage.setText(args.getString("message"));
            }
        } else {
            TextView textviewMessage = view.findViewById(R.id.tv_dialog_message);
            textviewMessage.setText(args.getString("message"));
        }

        (view.findViewById(R.id.tv_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag doubles as a broadcast action: a non-blank tag is sent through
                // LocalBroadcastManager so a registered receiver can react, then the dialog
                // closes.
                String strTag = getString("tag", "", args);
                if (strTag.trim().length() > 0) {
                    Intent intent = new Intent();
                    intent.setAction(strTag);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
                dismiss();
            }
        });

        (view.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close and not-now share this logic, broadcasting closetag if present before
                // dismissing.
                String closetag = getString("closetag", "", args);
                if (closetag.trim().length() > 0) {
                    Intent intent = new Intent();
                    intent.setAction(closetag);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
                dismiss();
            }
        });

        // The not-now button is hidden unless showcancel is passed as true.
        view.findViewById(R.id.tv_not_now).setVisibility(args.getBoolean("showcancel", false) ? View.VISIBLE : View.GONE);

        (view.findViewById(R.id.tv_not_now)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String closetag = getString("closetag", "", args);
                if (closetag.trim().length() > 0) {
                    Intent intent = new Intent();
                    intent.setAction(closetag);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
                dismiss();
            }
        });


        // Logs a screen view each time the dialog's view is built, with the extra fields left
        // empty.
        AppAnalytic.getInstance(getActivity()).logScreenViewWithData(getActivity(), "Message Dialog Page", "", "", "", "", "", "", "", "",
            "");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception ae) {
            TraceUtils.logException(ae);
        }
    }
}

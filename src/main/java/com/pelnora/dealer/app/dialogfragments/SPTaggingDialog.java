/*
 * Shows a result dialog built from resource ids and texts in its arguments. The title, colour and
 * icon are applied only when their ids are nonzero, otherwise the layout's defaults stay. showText
 * hides any text line whose value is empty or missing. No setCancelable call is made, so the
 * dialog stays cancelable and has no callback.
 */
package com.pelnora.dealer.app.dialogfragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.pelnora.dealer.app.R;

/**
 * Result of an SP or SIM tagging: icon ("iconId"), title ("title", a string resource) in the
 * result colour ("colorId"), optional "subheading", the tagged number ("number") and the server's
 * "message". OK closes it.
 */
public class SPTaggingDialog extends DialogFragment {

    /**
     * Arguments are the only input; there is no listener.
     */
    public static SPTaggingDialog newInstance(Bundle args) {
        SPTaggingDialog dialog = new SPTaggingDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Stays cancelable, so a back press also closes it.
        return inflater.inflate(R.layout.dialog_sp_tagging, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView tvTitle = view.findViewById(R.id.tv_sp_tagging_title);
        // The title is a string resource id, so setText(int) resolves it; 0 or absent keeps the
        // layout text.
        if (args.getInt("title", 0) != 0) {
            tvTitle.setText(args.getInt("title"));
        }
        if (args.getInt("colorId", 0) != 0) {
            // colorId is a colour resource id resolved to a colour value through the fragment's
            // context.
            tvTitle.setTextColor(ContextCompat.getColor(requireContext(), args.getInt("colorId")));
        }
        if (args.getInt("iconId", 0) != 0) {
            ((ImageView) view.findViewById(R.id.iv_sp_tagging_icon)).setImageResource(args.getInt("iconId"));
        }
        // A missing key yields null, which showText treats as empty and hides.
        showText(view.findViewById(R.id.tv_sp_tagging_subheading), args.getString("subheading"));
        showText(view.findViewById(R.id.tv_sp_tagging_number), args.getString("number"));
        showText(view.findViewById(R.id.tv_sp_tagging_message), args.getString("message"));
        view.findViewById(R.id.tv_sp_tagging_ok).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    /**
     * An empty text hides its line.
     */
    private static void showText(TextView textView, String text) {
        // Text is set even when hidden, so the view never keeps stale content.
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}

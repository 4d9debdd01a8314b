/*
 * A non-cancelable, centred loading dialog with a transparent window, an animated loader image and
 * two labels taken from APIStrings. onCreate applies the window settings before setting its
 * content view.
 */
package com.pelnora.dealer.app.controls;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.APIStrings;
import com.pelnora.dealer.app.utils.TraceUtils;

public class ProgressDialog extends Dialog {


    private final Context mContext;

    public ProgressDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Window changes come first because requestFeature must be called before any content view is
     * set. onCreate keeps this order.
     */
    public void dialogSettings() {
        try {
            Window window = getWindow();
            if (window != null) {
                window.requestFeature(1);
                window.setBackgroundDrawable(new ColorDrawable(0x0));
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(window.getAttributes());
                // Layout params sizes are raw pixels, so the window is 130 by 130 px whatever the
                // screen density.
                layoutParams.width = 130;
                layoutParams.height = 130;
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
            }
            // Neither back nor outside touches close it; the caller must dismiss it.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } catch (Exception ex) {
            TraceUtils.logException(ex);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialogSettings();
        View view = View.inflate(mContext, R.layout.progress_dialog_main, null);
        ImageView imageView = view.findViewById(R.id.iv_loader);
        TextView tvLoading = view.findViewById(R.id.tv_loading);
        TextView tvPlWait = view.findViewById(R.id.tv_pl_wait);


        // Labels are looked up by key through APIStrings, with the string resource id passed
        // alongside.
        tvLoading.setText(APIStrings.getInstance().getStrFrmJson(mContext,"loading",R.string.loading));
        tvPlWait.setText(APIStrings.getInstance().getStrFrmJson(mContext,"plwait",R.string.pl_wait));


        // RESOURCE disk caching stores the decoded loader image rather than the source data.
        Glide.with(mContext)
                .load(R.drawable.v_loader)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        setContentView(view);
    }
}

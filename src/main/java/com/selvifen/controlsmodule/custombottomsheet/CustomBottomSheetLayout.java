/*
 * A vertical LinearLayout styled as a sheet panel. Every constructor runs init, which sets
 * vertical orientation, applies the bg_top_corner background and gives the view its own layout
 * params. Those params match the parent's width, wrap the content height and add side margins.
 */
package com.selvifen.controlsmodule.custombottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.intuit.sdp.R;

public class CustomBottomSheetLayout extends LinearLayout {


    public CustomBottomSheetLayout(Context context) {
        super(context);
        init(context);
    }
    /**
     * Params set here are replaced when a parent adds this view with its own params, as XML
     * inflation does.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Sets 7sdp margins on the left and right, with none on the top or bottom.
        params.setMargins((int)context.getResources().getDimension(R.dimen._7sdp), 0,(int)context.getResources().getDimension(R.dimen._7sdp), 0);
        setBackground(ContextCompat.getDrawable(context, com.selvifen.controlsmodule.R.drawable.bg_top_corner));
        setLayoutParams(params);
    }
    public CustomBottomSheetLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public CustomBottomSheetLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    public CustomBottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context);
    }
}

/*
 * A vertical LinearLayout styled as a bottom-sheet card. Each constructor calls init, which sets
 * the orientation, the bg_binding background and layout params that fill the parent's width with
 * sp_normal margins on both sides.
 */
package com.pelnora.dealer.app.controls.custombottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.R;

public class CustomBottomSheetLayout extends LinearLayout {
    public CustomBottomSheetLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // These params only last until a parent assigns its own, as addView with explicit params
        // or inflation from XML does.
        layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.sp_normal),0,(int)context.getResources().getDimension(R.dimen.sp_normal),0);
        setBackground( ContextCompat.getDrawable(context,R.drawable.bg_binding));
        setLayoutParams(layoutParams);
    }

    public CustomBottomSheetLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomBottomSheetLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CustomBottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }
}

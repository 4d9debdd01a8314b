/*
 * A FrameLayout that adds a small white floating close button, pinned to its top-end corner, as a
 * child during construction. Every constructor runs init, which reads a styled boolean for the
 * button's first visibility, builds and adds the button, and routes its clicks to a listener
 * field. Callers can set that listener, the icon and the visibility at any time after
 * construction.
 */
package com.pelnora.dealer.app.controls.custombottomsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelnora.dealer.app.R;

public class BaseBottomSheetWithFloatingButton extends FrameLayout {
    private FloatingActionButton fabClose;
    /**
     * Read by the click lambda at click time, so a listener set or replaced later still takes
     * effect.
     */
    private View.OnClickListener listener;
    /**
     * Holds the latest visibility request; it starts from the styled attribute, which defaults to
     * true.
     */
    private boolean showClose;

    public BaseBottomSheetWithFloatingButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public BaseBottomSheetWithFloatingButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public BaseBottomSheetWithFloatingButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    public void init(Context context, AttributeSet attrs){
        this.setBackground( ContextCompat.getDrawable(context,R.color.color_7f060398));
        TypedArray t =   context.obtainStyledAttributes(attrs, R.styleable.CustomBottomSheetLayout);
        // Index 0 is the first attribute of the CustomBottomSheetLayout styleable; when the
        // attribute is absent this returns true, so the button shows by default.
        showClose = t.getBoolean(0,true);

        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        layoutParams.gravity = Gravity.END | Gravity.TOP;
        // Only the top and end margins are set, both to sp_xsmall, to inset the button from the
        // corner; left and bottom stay zero.
        layoutParams.setMargins(0,(int) context.getResources().getDimension(R.dimen.sp_xsmall),(int)context.getResources().getDimension(R.dimen.sp_xsmall),0);

        fabClose = new FloatingActionButton(context);
        fabClose.setLayoutParams(layoutParams);
        fabClose.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Zero elevation drops the shadow a FloatingActionButton casts by default.
        fabClose.setElevation(0);
        fabClose.setBackgroundTintList(ContextCompat.getColorStateList(context,R.color.white));
        upadteCloseButtonDrawable( ContextCompat.getDrawable(context, R.drawable.ic_close));
        // A custom size overrides the standard button size with sp_small, truncated to whole
        // pixels.
        fabClose.setCustomSize((int) context.getResources().getDimension(R.dimen.sp_small));
        fabClose.setOnClickListener(
               view ->{
                   // With no listener set, a tap does nothing instead of throwing.
                   if(listener!=null){
                       listener.onClick(view);
                   }
               }
        );

        updateCloseButtonVisibility(showClose);

        addView(fabClose);
    }

    public void setCloseClickListner(View.OnClickListener listener){
        this.listener = listener;
    }

    public void upadteCloseButtonDrawable(Drawable drawable){
        if(fabClose!=null)
            fabClose.setImageDrawable(drawable);
    }

    public void updateCloseButtonVisibility(boolean showClose){
        this.showClose = showClose;
        // GONE rather than INVISIBLE, so a hidden button takes no space when the frame measures
        // its children.
        if(fabClose!=null)
            if(showClose)
                fabClose.setVisibility(View.VISIBLE);
            else
                fabClose.setVisibility(View.GONE);
    }
}

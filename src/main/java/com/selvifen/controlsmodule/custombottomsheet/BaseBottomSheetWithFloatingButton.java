/*
 * A transparent FrameLayout that adds a small floating close button to its top-end corner. Each
 * constructor calls init, which reads the showClose attribute, builds and styles the button, and
 * adds it as a child. Clicks on the button go to a listener set through setCloseClickListner. With
 * no listener set, a click does nothing. The icon and visibility can be changed later through the
 * two update methods.
 */
package com.selvifen.controlsmodule.custombottomsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.selvifen.controlsmodule.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class BaseBottomSheetWithFloatingButton extends FrameLayout {

    /**
     * Stays null until init creates it, which is why both update methods check it before use.
     */
    private FloatingActionButton fabClose;
    /**
     * Read by the click lambda at click time, so it can be set or replaced at any point after
     * construction.
     */
    private OnClickListener listener;
    /**
     * Holds the last requested visibility. It starts from the XML attribute and is overwritten by
     * updateCloseButtonVisibility.
     */
    private boolean showClose;

    public BaseBottomSheetWithFloatingButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attributeSet) {

        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomBottomSheetLayout);
        // Defaults to true when the attribute is absent, so the button shows unless the layout
        // turns it off.
        showClose = typedArray.getBoolean(R.styleable.CustomBottomSheetLayout_showClose, true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // END follows layout direction, so the button sits in the top-right corner in
        // left-to-right layouts and the top-left corner in right-to-left ones.
        params.gravity = Gravity.TOP | Gravity.END;
        params.setMargins(0, (int) context.getResources().getDimension(com.intuit.sdp.R.dimen._5sdp), (int) context.getResources().getDimension(com.intuit.sdp.R.dimen._5sdp), 0);
        fabClose = new FloatingActionButton(context);
        fabClose.setLayoutParams(params);
        fabClose.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        fabClose.setElevation(0);
        fabClose.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.white));
        // fabClose is already assigned here, so the null check inside the update method passes and
        // the icon is applied.
        upadteCloseButtonDrawable(ContextCompat.getDrawable(context, R.drawable.ic_close_black));
        fabClose.setCustomSize((int) context.getResources().getDimension(com.intuit.sdp.R.dimen._24sdp));
        fabClose.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
        });
        // Applied before addView so the button is attached already shown or hidden. With GONE it
        // takes no space in the layout.
        updateCloseButtonVisibility(showClose);
        addView(fabClose);
    }

    public void setCloseClickListner(OnClickListener listner) {
        this.listener = listner;
    }

    public BaseBottomSheetWithFloatingButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public BaseBottomSheetWithFloatingButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void upadteCloseButtonDrawable(Drawable drawable)
    {
        if (fabClose != null)
            fabClose.setImageDrawable(drawable);
    }
    public void updateCloseButtonVisibility(boolean visibility)
    {
        this.showClose = visibility;
        if (fabClose != null) {
            // true maps to VISIBLE and false to GONE. GONE, unlike INVISIBLE, also drops the space
            // the button takes.
            if (visibility) {
                fabClose.setVisibility(VISIBLE);
            } else {
                fabClose.setVisibility(GONE);
            }
        }
    }
}

/*
 * Draws a horizontal row of round dots that marks a page position, with each dot an ImageView
 * holding an oval drawable. init reads the colours, size, margin and shape types from XML
 * attributes or from dimension resources. setDotCount rebuilds all dots as inactive and then
 * activates the first one through setCurrentPosition. After that, setCurrentPosition moves the
 * active state by restyling the old dot and the new dot. The dots list mirrors the child views in
 * order, and currentPosition must stay a valid index into it.
 */
package com.pelnora.dealer.app.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnora.dealer.app.R;

import java.util.ArrayList;
import java.util.List;

public class AnimatedDotsIndicator extends LinearLayout {
    /**
     * Kept in the same order as the child views, so one index picks both the list entry and the
     * view.
     */
    private List<ImageView> dots;
    private Context context;
    /**
     * Index of the dot drawn as active; setCurrentPosition reads it without checking it, so it
     * must stay below dots.size().
     */
    private int currentPosition = 0;
    private int dotColorActive = Color.WHITE;
    private int dotColorInactive = Color.GRAY;
    private int activeShapeType = 0; // 0 for normal dot, 1 for enlarged dot
    private int inactiveShapeType = 0; // 0 for normal dot, 1 for enlarged dot
    private static final long ANIMATION_DURATION = 200; // Duration of animation in milliseconds

    private int dotSize;
    private int dotMargin;

    public AnimatedDotsIndicator(Context context) {
        super(context);
        init(context, null); // Pass null for attrs
    }

    public AnimatedDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Builds a fresh drawable on each call, filled with the given colour and sized from the
     * dot_size dimension resource, so each restyle replaces the dot's image.
     */
    private GradientDrawable createDotDrawable(int color, int shapeType) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(color);
        int size = getResources().getDimensionPixelSize(R.dimen.dot_size);
        gradientDrawable.setSize(size, size);
        return gradientDrawable;
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(HORIZONTAL);
        dots = new ArrayList<>();

        // With no attributes, the colours and shape types keep their field defaults and only size
        // and margin come from resources.
        if (attrs != null) {
            // Indices into the AnimatedDotsIndicator styleable
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnimatedDotsIndicator);
            // Attributes are read by styleable position, and each missing one falls back to the
            // current field value or to a dimension resource; the TypedArray is recycled once all
            // reads are done.
            dotColorActive = a.getColor(2, dotColorActive);
            dotColorInactive = a.getColor(3, dotColorInactive);
            dotSize = a.getDimensionPixelSize(7, getResources().getDimensionPixelSize(R.dimen.dot_size));
            dotMargin = a.getDimensionPixelSize(6, getResources().getDimensionPixelSize(R.dimen.dot_margin));
            activeShapeType = a.getInt(1, 0);
            inactiveShapeType = a.getInt(5, 0);
            a.recycle();
        } else {
            dotSize = getResources().getDimensionPixelSize(R.dimen.dot_size);
            dotMargin = getResources().getDimensionPixelSize(R.dimen.dot_margin);
        }
    }

    public void setDotCount(int numberOfDots) {
        removeAllViews(); // Clear existing dots
        dots.clear();
        for (int i = 0; i < numberOfDots; i++) {
            ImageView dot = new ImageView(context);
            // Each dot is a dotSize square with dotMargin on both sides, so neighbouring dots sit
            // two margins apart.
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            dot.setLayoutParams(params);
            dot.setScaleType(ImageView.ScaleType.FIT_XY);
            // Shape type 1 scales a dot to twice its size and any other value keeps scale 1;
            // inactive dots animate to half alpha.
            if(inactiveShapeType==1)
                dot.animate().scaleX(2f).scaleY(2f).alpha(0.5f).setDuration(ANIMATION_DURATION).start();
            else
                dot.animate().scaleX(1f).scaleY(1f).alpha(0.5f).setDuration(ANIMATION_DURATION).start();
            dot.setImageDrawable(createDotDrawable(dotColorInactive, inactiveShapeType));
            addView(dot);
            dots.add(dot);
        }
        // Reset before activating because the old index may lie past the end of the new list:
        // going from 5 dots to 3 with position 4, dots.get(4) would throw. With zero dots the
        // range check in setCurrentPosition skips everything.
        currentPosition = 0;
        setCurrentPosition(0); // Initialize the first dot as active
    }

    public void setCurrentPosition(int position) {
        // Out-of-range positions are ignored. The old dot is restyled first, so when position
        // equals currentPosition that same dot ends up active.
        if (position >= 0 && position < dots.size()) {
            // Update the previously active dot
            ImageView previousDot = dots.get(currentPosition);
            if(inactiveShapeType==1)
                previousDot.animate().scaleX(2f).scaleY(2f).alpha(0.5f).setDuration(ANIMATION_DURATION).start();
            else
                previousDot.animate().scaleX(1f).scaleY(1f).alpha(0.5f).setDuration(ANIMATION_DURATION).start();
            previousDot.setImageDrawable(createDotDrawable(dotColorInactive, inactiveShapeType));

            // Update the newly active dot
            ImageView activeDot = dots.get(position);
            if(activeShapeType==1)
                activeDot.animate().scaleX(2f).scaleY(2f).alpha(1f).setDuration(ANIMATION_DURATION).start();
            else
                activeDot.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(ANIMATION_DURATION).start();
            activeDot.setImageDrawable(createDotDrawable(dotColorActive, activeShapeType));

            currentPosition = position;
        }
    }

    /**
     * Only stores the colours. Existing dots keep their drawables until setDotCount rebuilds them,
     * and setCurrentPosition recolours only the two dots it touches.
     */
    public void setIndicatorDotColor(int inactiveColour, int activeColour) {
        this.dotColorInactive = inactiveColour;
        this.dotColorActive = activeColour;
    }
}

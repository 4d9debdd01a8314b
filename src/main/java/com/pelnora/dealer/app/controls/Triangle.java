/*
 * A View that fills a triangle with its apex at the top centre and its base along the bottom edge,
 * sized to the measured view. Its colour comes from the first Triangle styleable attribute, or the
 * primary colour by default.
 */
package com.pelnora.dealer.app.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.R;

public class Triangle extends View {

    private Path mPath;
    private Paint mPaint;

    private int width;
    private int height;

    public Triangle(Context context) {
        super(context);
        init(context, null);
    }

    public Triangle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Triangle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Index 0 of the Triangle styleable gives the fill colour; the primary colour is used when
        // it is unset.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Triangle);
        int color = typedArray.getColor(0, ContextCompat.getColor(getContext(), R.color.primary));
        mPath = new Path();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt on every draw from the last measured size. For example, 100 by 50
        // gives corners at (100,50), (0,50) and (50,0).
        mPath.reset();
        mPath.moveTo(width, height);
        mPath.lineTo(0, height);
        mPath.lineTo(width / 2, 0);
        mPath.lineTo(width, height);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the measured size for onDraw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }
}

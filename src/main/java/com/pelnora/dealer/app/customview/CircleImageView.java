/*
 * Draws the view's current image cropped to a circle, with an optional solid fill behind it and a
 * stroked ring on top. Each of the four image setters turns the drawable into a Bitmap and calls
 * setup(), which builds a BitmapShader, sizes the square bound and the two radii, and fits the
 * shader matrix in centre-crop fashion. onDraw then only paints circles with the prepared paints.
 * Size and padding changes rerun setup(), while the colour setters only touch their paint and
 * invalidate. setup() is held back through mReady and mSetupPending until init() has run, so a
 * request made during construction is replayed once.
 */
package com.pelnora.dealer.app.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

public class CircleImageView extends AppCompatImageView {
    /**
     * Side of the bitmap drawn for a ColorDrawable, which has no intrinsic size; the shader matrix
     * scales it up to the circle.
     */
    private static final int COLOR_DRAWABLE_DIMENSION = 2;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;
    private static final boolean DEFAULT_BORDER_OVERLAY = false;
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_FILL_COLOR = Color.TRANSPARENT;
    private static final ImageView.ScaleType SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
    private Bitmap mBitmap;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private BitmapShader mBitmapShader;
    private int mBitmapHeight;
    private int mBitmapWidth;

    /**
     * mBorderRect is the centred square from calculateBound; mDrawableRect is that square, inset
     * when a border is drawn and may not overlap the image.
     */
    private final RectF mDrawableRect = new RectF();
    private final RectF mBorderRect = new RectF();

    private final Matrix mShaderMatrix = new Matrix();
    private final Paint mBitmapPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final Paint mFillPaint = new Paint();

    private int mBorderColor = DEFAULT_BORDER_COLOR;
    private int mBorderWidth = DEFAULT_BORDER_WIDTH;

    private int mFillColor = DEFAULT_FILL_COLOR;

    private ColorFilter mColorFilter;

    /**
     * mReady becomes true only in init(). Neither flag has an initializer, so a pending request
     * made while the superclass constructor runs survives until init() replays it.
     */
    private boolean mReady;
    private boolean mSetupPending;
    private boolean mBorderOverlay;
    private float mDrawableRadius;
    private float mBorderRadius;

    public CircleImageView(Context context) {
        super(context);

        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Absent attributes keep the defaults above.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);

        mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width,
                DEFAULT_BORDER_WIDTH);
        mBorderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, DEFAULT_BORDER_COLOR);
        mBorderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay,
                DEFAULT_BORDER_OVERLAY);

        mFillColor = a.getColor(R.styleable.CircleImageView_civ_fill_color, DEFAULT_FILL_COLOR);

        a.recycle();

        init();
    }

    private void init() {
        super.setScaleType(SCALE_TYPE);
        mReady = true;

        if (mSetupPending) {
            setup();
            mSetupPending = false;
        }
    }

    private void applyColorFilter() {
        // The paint comes from a field initializer, which runs after the superclass constructor; a
        // setColorFilter call reaching here during that constructor would find it null.
        if (mBitmapPaint != null) {
            mBitmapPaint.setColorFilter(mColorFilter);
        }
    }

    /**
     * Largest square inside the padding, with the slack split evenly on the longer axis. A 200x100
     * view without padding gives side 100, spanning x 50 to 150 and y 0 to 100.
     */
    private RectF calculateBound() {
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        int sideLength = Math.min(availableWidth, availableHeight);

        float left = getPaddingLeft() + (availableWidth - sideLength) / 2f;
        float top = getPaddingTop() + (availableHeight - sideLength) / 2f;

        return new RectF(left, top, left + sideLength, top + sideLength);
    }

    /**
     * Returns a BitmapDrawable's own bitmap, else renders the drawable into a new ARGB_8888 bitmap
     * at its intrinsic size, or 2x2 for a ColorDrawable. Null input yields null; a failure, such
     * as createBitmap rejecting an intrinsic size of -1, is logged and also yields null.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(COLOR_DRAWABLE_DIMENSION, COLOR_DRAWABLE_DIMENSION,
                        BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } catch (Exception e) {
            TraceUtils.logException(e);
            return null;
        }
    }

    private void initializeBitmap() {
        // All four image setters end here, reading back what the superclass stored; a null bitmap
        // makes onDraw draw nothing.
        mBitmap = getBitmapFromDrawable(getDrawable());
        setup();
    }

    @Override
    public ColorFilter getColorFilter() {
        return mColorFilter;
    }

    @Deprecated
    public int getFillColor() {
        return mFillColor;
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (mBitmap == null) {
            return;
        }

        // Fill goes under the image and is skipped when transparent; the border is drawn last,
        // over the image edge.
        if (mFillColor != Color.TRANSPARENT) {
            canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), mDrawableRadius,
                    mFillPaint);
        }
        canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), mDrawableRadius,
                mBitmapPaint);
        if (mBorderWidth > 0) {
            canvas.drawCircle(mBorderRect.centerX(), mBorderRect.centerY(), mBorderRadius,
                    mBorderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        setup();
    }

    // Ignored: the view always keeps its own bounds.
    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {

    }

    /**
     * A colour change only touches the paint, so setup() is not rerun; an equal colour returns
     * before invalidating.
     */
    public void setBorderColor(@ColorInt int borderColor) {
        if (borderColor == mBorderColor) {
            return;
        }

        mBorderColor = borderColor;
        mBorderPaint.setColor(mBorderColor);
        invalidate();
    }

    @Deprecated
    public void setBorderColorResource(@ColorRes int borderColorRes) {
        setBorderColor(getContext().getResources().getColor(borderColorRes));
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (cf == mColorFilter) {
            return;
        }

        mColorFilter = cf;
        applyColorFilter();
        invalidate();
    }

    @Deprecated
    public void setFillColor(@ColorInt int fillColor) {
        if (fillColor == mFillColor) {
            return;
        }

        mFillColor = fillColor;
        mFillPaint.setColor(fillColor);
        invalidate();
    }

    @Deprecated
    public void setFillColorResource(@ColorRes int fillColorRes) {
        setFillColor(getContext().getResources().getColor(fillColorRes));
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initializeBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initializeBitmap();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        initializeBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        initializeBitmap();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        setup();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        setup();
    }

    // Ignored: the scale type is fixed to CENTER_CROP.
    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {

    }

    private void setup() {
        if (!mReady) {
            mSetupPending = true;
            return;
        }

        // Unmeasured: onSizeChanged calls setup() again once a size exists. This only skips when
        // both sides are zero.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        // Redraw so the previous circle disappears.
        if (mBitmap == null) {
            invalidate();
            return;
        }

        mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setShader(mBitmapShader);

        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);

        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setAntiAlias(true);
        mFillPaint.setColor(mFillColor);

        mBitmapHeight = mBitmap.getHeight();
        mBitmapWidth = mBitmap.getWidth();

        mBorderRect.set(calculateBound());
        // A stroke is centred on its path, so half the width is taken off to keep the outer edge
        // on the bound: a 100 px square with width 4 gives radius 48, the ring spanning 46 to 50.
        mBorderRadius = Math.min((mBorderRect.height() - mBorderWidth) / 2.0f,
                (mBorderRect.width() - mBorderWidth) / 2.0f);

        mDrawableRect.set(mBorderRect);
        // Without overlay the image shrinks by width minus 1 per side, leaving one pixel under the
        // ring's inner edge: 100 px with width 4 becomes 94 px, radius 47, against the ring's
        // inner edge at 46.
        if (!mBorderOverlay && mBorderWidth > 0) {
            mDrawableRect.inset(mBorderWidth - 1.0f, mBorderWidth - 1.0f);
        }
        mDrawableRadius = Math.min(mDrawableRect.height() / 2.0f, mDrawableRect.width() / 2.0f);

        // The matrix depends on the final mDrawableRect, so this runs last.
        applyColorFilter();
        updateShaderMatrix();
        invalidate();
    }

    /**
     * Centre-crops by hand: scales uniformly so the bitmap covers mDrawableRect and centres the
     * overflow, comparing aspect ratios by cross-multiplying. A 400x200 bitmap in a 94 px square:
     * 400*94 > 94*200, so scale is 0.47, width 188, dx (94 - 188)/2 = -47.
     */
    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        // Reset to identity so transforms from the last setup do not pile up.
        mShaderMatrix.set(null);

        if (mBitmapWidth * mDrawableRect.height() > mDrawableRect.width() * mBitmapHeight) {
            scale = mDrawableRect.height() / (float) mBitmapHeight;
            dx = (mDrawableRect.width() - mBitmapWidth * scale) * 0.5f;
        } else {
            scale = mDrawableRect.width() / (float) mBitmapWidth;
            dy = (mDrawableRect.height() - mBitmapHeight * scale) * 0.5f;
        }

        mShaderMatrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating, then moved to the rect's origin in
        // view coordinates; the -47 above becomes (int)(-46.5) = -46.
        mShaderMatrix.postTranslate((int) (dx + 0.5f) + mDrawableRect.left,
                (int) (dy + 0.5f) + mDrawableRect.top);

        mBitmapShader.setLocalMatrix(mShaderMatrix);
    }
}

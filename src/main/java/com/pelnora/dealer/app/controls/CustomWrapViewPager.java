/*
 * Makes a ViewPager take its height from the child at the current item index. onMeasure measures
 * that child with an unspecified height and passes the result on as an exact spec. Both
 * constructors add a page-change listener that calls requestLayout on each selection, so the
 * height is recomputed for the new page.
 */
package com.pelnora.dealer.app.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomWrapViewPager extends ViewPager {
    public CustomWrapViewPager (Context context) {
        super(context);

        initPageChangeListener();
    }

    public CustomWrapViewPager (Context context, AttributeSet attrs) {
        super(context, attrs);

        initPageChangeListener();
    }


    private void initPageChangeListener () {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected (int i) {
                requestLayout();
            }
        });
    }


    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        View view = getChildAt(getCurrentItem());
        // With no child at that index, the incoming height spec is used unchanged.
        if (view != null) {
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

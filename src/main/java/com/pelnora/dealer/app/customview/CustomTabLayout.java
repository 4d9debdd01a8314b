/*
 * TabLayout whose tabs, when linked to a ViewPager, are rebuilt as inflated TextViews titled from
 * the pager adapter. A selection listener recolours the text, giving the selected tab one colour
 * resource and the others another. init, run by every constructor, stores the context that the
 * listener and tab builder rely on and registers the listener.
 */
package com.pelnora.dealer.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.utils.TraceUtils;

public class CustomTabLayout extends TabLayout {

    private Context mContext;

    /**
     * Acts only on tabs whose custom view is a TextView. A tab with no custom view is skipped, and
     * any exception, such as a failed cast, is logged rather than thrown.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            try {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    int colorSelect = ContextCompat.getColor(mContext, R.color.cart_sec_title_clr);
                    textView.setTextColor(colorSelect);
                }
            } catch (Exception e) {
               TraceUtils.logException(e);
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            try {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    int colorSelect = ContextCompat.getColor(mContext, R.color.cart_pri_title_clr);
                    textView.setTextColor(colorSelect);
                }
            } catch (Exception e) {
               TraceUtils.logException(e);
            }


        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    public CustomTabLayout(Context context) {
        super(context);
        init(context, null);
    }

    public void init(Context context, AttributeSet attrs) {
        this.mContext=context;
        addOnTabSelectedListener(tabSelectedListener);
    }


    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // The superclass links the pager and builds its own plain tabs, which are discarded below
        // and replaced with one custom tab per page.
        super.setupWithViewPager(viewPager);
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();

            // A pager without an adapter is rejected; a null pager goes through the superclass
            // call only.
            if (adapter == null) {
                throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
            }

            removeAllTabs();

            for (int i = 0, count = adapter.getCount(); i < count; i++) {
                TextView textView = (TextView) View.inflate(mContext, R.layout.custom_tab, null);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.cart_pri_title_clr));
                textView.setText(adapter.getPageTitle(i));
                // getTabCount() is 0 only while the first tab is being built. So for a three-page
                // adapter, tab 0 starts in the selected colour and tabs 1 and 2 in the unselected
                // one.
                if(getTabCount()==0)
                {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.cart_sec_title_clr));
                }
                Tab tab = newTab().setCustomView(textView);
                addTab(tab);
            }
        }
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

}

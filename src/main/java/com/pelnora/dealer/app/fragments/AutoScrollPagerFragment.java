/*
 * Shows a banner carousel that scrolls by itself, built from a JSON array, with an optional row of
 * dot indicators. The host hands over the array through setItems and the dot row through
 * setDotsView; setItems also reads the scroll interval in seconds from the first item.
 * onViewCreated sets up the pager, adds one dot per item and keeps the dot of the selected page
 * enabled. Each page loads the item's image, and a tap either opens the item's url in a web view
 * or only logs the click. The host can pause and resume scrolling through stopAutoScroll and
 * startAutoScroll.
 */
package com.pelnora.dealer.app.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.utils.ImageUtils;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;
import com.pelnora.dealer.app.viewpager.AutoScrollViewPager;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoScrollPagerFragment extends Parent {

    private AutoScrollViewPager pager;
    /**
     * Each element holds a banner's imageurl, url, filename and bannerid; the first element also
     * holds the interval.
     */
    private JSONArray items;
    private LinearLayout bannerDotLL;
    private LayoutInflater inflater;
    /**
     * Index of the dot that is currently enabled, so the next page change can disable it.
     */
    private int bannerPirorDot;
    /**
     * Defaults to 5000 ms until setItems reads an interval from the data.
     */
    private int interValMiliSec = 5 * 1000;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_auto_scroll_pager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = (AutoScrollViewPager) getView().findViewById(R.id.vp_offers);
        pager.setInterval(interValMiliSec);
        pager.setClipToPadding(false);
        // With clipToPadding off, the right padding lets part of the next page show beside the
        // current one.
        pager.setPadding(0, 0, hostActivity.getSizeByViewport(60), 0);
        pager.setPageMargin(8);
        pager.getLayoutParams().height = hostActivity.getSizeByViewport(124);
        inflater = LayoutInflater.from(getActivity());
        bannerPirorDot = 0;
        // The dot row is rebuilt from scratch each time the view is created, so dots never pile
        // up.
        if (bannerDotLL != null) {
            bannerDotLL.removeAllViews();
        }
        // Dots are made only here, from whatever items are set at this point, so setItems and
        // setDotsView must be called before the view is created for the dots to appear.
        if (items != null && items.length() > 0) {
            for (int i = 0; i < items.length(); i++) {
                addDot();
            }
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Enables the new page's dot and disables the old one, e.g. going from page 2 to
                // page 3 enables child 3 and disables child 2; the null checks skip positions that
                // have no dot.
                if (bannerDotLL != null && items.length() > 0) {
                    int priorLength = bannerPirorDot;
                    if (bannerDotLL.getChildAt(position) != null) {
                        bannerDotLL.getChildAt(position).setEnabled(true);
                    }
                    if (bannerDotLL.getChildAt(priorLength) != null) {
                        bannerDotLL.getChildAt(priorLength).setEnabled(false);
                    }
                    bannerPirorDot = position;
                }
                TraceUtils.logE("", "addOnPageChangeListener onPageSelected :" + position);
            }
        });

        pager.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The key returned by instantiateItem is the page view itself, so it can be
                // removed directly.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // A null array gives an empty pager rather than an exception.
                if (items == null) {
                    return 0;
                }
                return items.length();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated without a parent, then added to the container by hand below.
                View view = inflater.inflate(R.layout.inflate_banner, null, false);
                try {
                    JSONObject jsonObject = items.getJSONObject(position);
                    ImageView imageView = (ImageView) view.findViewById(R.id.image);
                    ImageUtils.loadImage(hostActivity, jsonObject.optString("imageurl"), imageView, R.drawable.default_banner);
                    // The item JSON is stored on the view so the click handler can read back the
                    // banner it belongs to.
                    imageView.setTag(jsonObject);
                    TraceUtils.logE("Banner", "Banner home page bottom " + jsonObject);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View viewIn) {
                            JSONObject jsonObject = (JSONObject) imageView.getTag();
                            // A non-empty url opens the web view and is logged as "deeplink" with
                            // flag 1; otherwise the click is logged as "click" with flag 0.
                            if (Utils.getStringFromJSON(jsonObject, "url", "") != null && !Utils.getStringFromJSON(jsonObject, "url", "").isEmpty()) {
                                hostActivity.launchWebView(jsonObject.optString("filename"), jsonObject.optString("url"));
                                AppHandler.getInstance().insertMatProLogs(hostActivity, 732, "", "deeplink", Utils.getJSONString(jsonObject, "bannerid"), "Banner", Utils.getStringFromJSON(jsonObject, "filename", ""), 1, AutoScrollPagerFragment.this);
                            } else {
                                AppHandler.getInstance().insertMatProLogs(hostActivity, 732, "", "click", Utils.getJSONString(jsonObject, "bannerid"), "Banner", Utils.getStringFromJSON(jsonObject, "filename", ""), 0, AutoScrollPagerFragment.this);
                            }

                            try {
                                JSONObject actionProps = new JSONObject();
                                actionProps.put("action", "Home Banner Redirection");
                                actionProps.put("filename", jsonObject.optString("filename"));
                                actionProps.put("url", jsonObject.optString("url"));
                                AppAnalytic.getInstance(hostActivity).logEventView(hostActivity, "Home Banner Redirection", actionProps);
                            } catch (Exception e) {
                                TraceUtils.logException(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                // The page is added even if reading the item failed, in which case it has no image
                // or click handler.
                container.addView(view);
                return view;
            }


            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object objects) {
                // Matches by identity, because instantiateItem returns the view as its own key.
                return view == objects;
            }

        });
        pager.setScrollFactor(10);
        // Keeps up to four pages on each side of the current one alive.
        pager.setOffscreenPageLimit(4);
        pager.startAutoScroll(interValMiliSec);
        pager.setOnPageClickListener(new AutoScrollViewPager.OnPageClickListener() {
            @Override
            public void onPageClick() {

            }
        });
        try {
            // Every dot starts disabled, so the first one is marked as current by hand.
            if (bannerDotLL != null && bannerDotLL.getChildAt(0) != null) {
                bannerDotLL.getChildAt(0).setEnabled(true);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    public void setDotsView(LinearLayout dotsll) {
        this.bannerDotLL = dotsll;
    }

    public void setItems(JSONArray items) {
        this.items = items;
        try {
            // If the array is null or empty, or the first item has no interval, the exception is
            // logged and the interval keeps its previous value. For example, an interval of 3
            // becomes 3000 ms.
            int sec = items.getJSONObject(0).getInt("interval");
            this.interValMiliSec = (int) TimeUnit.SECONDS.toMillis(sec);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        // Tells an adapter that is already attached to refresh its pages; the interval and dots
        // set in onViewCreated are not updated by this call.
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }


    /**
     * Adds one disabled 7dp dot with a 5dp left margin; if no dot row has been set, the failure is
     * logged and no dot is added.
     */
    private void addDot() {
        try {
            View shape = new View(getActivity());
            shape.setBackgroundResource(R.drawable.circle_dot);
            shape.setEnabled(false);
            LinearLayout.LayoutParams linearParams =
                    new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
                            getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
                            getResources().getDisplayMetrics()));
            linearParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                    getResources().getDisplayMetrics());
            shape.setLayoutParams(linearParams);
            bannerDotLL.addView(shape);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Does nothing before the view is created, and uses the current interval.
     */
    public void startAutoScroll() {
        try {
            if (pager != null) {
                pager.startAutoScroll(interValMiliSec);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Does nothing before the view is created.
     */
    public void stopAutoScroll() {
        try {
            if (pager != null) {
                pager.stopAutoScroll();
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}

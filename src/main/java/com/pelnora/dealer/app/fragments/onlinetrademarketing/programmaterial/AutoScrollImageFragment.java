/*
 * Shows a horizontally paging, auto-scrolling strip of images built from a JSONArray, with an
 * external row of indicator dots kept in step with the current page. The host calls setDotsView,
 * setItems and setProMatDetailsInfoActionCallback before the view is created, because
 * onViewCreated builds one dot per item and the pager adapter reads items and calls the callback
 * without checking for null. Page changes and image taps are reported through
 * ProMatDetailsInfoActionCallback. startAutoScroll and stopAutoScroll let the host control
 * scrolling once the view exists.
 */
package com.pelnora.dealer.app.fragments.onlinetrademarketing.programmaterial;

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
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.ImageUtils;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;
import com.pelnora.dealer.app.viewpager.AutoScrollViewPager;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoScrollImageFragment extends Parent {

    private AutoScrollViewPager pager;
    private JSONArray items;
    private LayoutInflater inflater;
    private LinearLayout bannerDotLL;
    private int bannerPirorDot;
    /**
     * Receives the current item on page changes and the tapped item on image clicks; it is invoked
     * without a null check.
     */
    private ProMatDetailsInfoActionCallback callback;
    /**
     * Starting interval handed to the pager; setItems replaces it with the first item's "interval"
     * value in seconds converted to milliseconds.
     */
    private int interValMiliSec = 5000000;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_auto_scroll_image, container, false);
        return rootView;
    }


    /**
     * Appends one disabled 7dp-square indicator with a 5dp left margin to bannerDotLL; enabled
     * state marks the current page through the banner_selector background.
     */
    private void addDot() {

        try {
            View dot = new View(getActivity());
            dot.setBackgroundResource(R.drawable.banner_selector);
            dot.setEnabled(false);
            // applyDimension converts dp to pixels for the current screen density, so dots keep
            // the same physical size on every device.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
                    getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
                            getResources().getDisplayMetrics()));

            params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                    getResources().getDisplayMetrics());
            dot.setLayoutParams(params);

            bannerDotLL.addView(dot);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = getView().findViewById(R.id.automaticScroll);
        pager.setInterval(interValMiliSec);
        pager.setClipToPadding(false);
        pager.setPadding(0, 0, 0, 0);
        pager.setPageMargin(8);

        // Sets the pager height to a viewport-scaled value of 270 before the adapter is attached.
        pager.getLayoutParams().height = pelnora.getSizeByViewport(270);

        inflater = LayoutInflater.from(getActivity());
        bannerPirorDot = 0;

        // Clears old dots so a recreated view does not append a second set to a dots row it
        // already filled.
        if (bannerDotLL != null) {
            bannerDotLL.removeAllViews();
        }
        // Exactly one dot per item, so a page index is also that page's dot index.
        if (items != null && items.length() > 0) {
            for (int i = 0; i < items.length(); i++) {
                addDot();
            }
        }

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Enables the new page's dot, reports its item to the callback, then disables the
                // dot of the previous page; for example, moving from 0 to 2 enables dot 2,
                // disables dot 0 and stores 2 as the next prior.
                if (items.length() > 0) {
                    // The previous index is read before any changes so the old dot can be switched
                    // off once the new one is on.
                    int prior = bannerPirorDot;
                    if (bannerDotLL.getChildAt(position) != null) {
                        bannerDotLL.getChildAt(position).setEnabled(true);
                        try {
                            callback.getProMatCurrentItemObject(items.getJSONObject(position));
                        } catch (JSONException e) {
                            TraceUtils.logException(e);
                        }
                    }
                    if (bannerDotLL.getChildAt(prior) != null) {
                        bannerDotLL.getChildAt(prior).setEnabled(false);
                    }

                    // Remembers the selected index so the next selection knows which dot to
                    // disable.
                    bannerPirorDot = position;
                }
            }
        });

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items == null ? 0 : items.length();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = inflater.inflate(R.layout.view_item_image_auto_scroll, null, false);
                try {
                    // Position 0 is reported here because ViewPager does not fire onPageSelected
                    // for the page it shows first, so without this the callback would never
                    // receive the first item.
                    if (position == 0) {
                        callback.getProMatCurrentItemObject(items.getJSONObject(position));
                    }

                    JSONObject item = items.getJSONObject(position);
                    ImageView imageView = view.findViewById(R.id.imageView);
                    ImageUtils.loadImage(pelnora, item.optString("imgurl"), imageView, R.drawable.default_banner);
                    // Each image view carries its JSON item, and the click handler passes the same
                    // object to getProMatDetailsInfo.
                    imageView.setTag(item);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                callback.getProMatDetailsInfo(item);
                        }
                    });

                    TraceUtils.logE("ImageView", "ImageView imageView.getHeight()"+imageView.getHeight());
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
                // The inflated page is added to the container even when loading its item fails, so
                // the pager still has a view at every index.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough here.
                return view == object;
            }
        });

        pager.setScrollFactor(10);
        // Keeps up to four pages on each side of the current one alive, so moving among nearby
        // pages does not recreate their views.
        pager.setOffscreenPageLimit(4);
        pager.setOnPageClickListener(new AutoScrollViewPager.OnPageClickListener()
        {
            public void onPageClick()
            {

            }
        });

        try {
            // Marks the first dot as current, matching the page the pager shows first.
            if (bannerDotLL != null && bannerDotLL.getChildAt(0) != null) {
                bannerDotLL.getChildAt(0).setEnabled(true);
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }


    public void setDotsView(LinearLayout bannerDotLL) {
        this.bannerDotLL = bannerDotLL;
    }

    /**
     * Stores the items and reads "interval" from the first element, defaulting to 0; an interval
     * of 3 gives 3000 ms, and if the array is empty the exception is logged and the previous
     * interval stays.
     */
    public void setItems(JSONArray items) {
        this.items = items;

        try {
            int interVal = Utils.getIntFromJSON(items.getJSONObject(0), "interval", 0);
            interValMiliSec = (int) TimeUnit.SECONDS.toMillis(interVal);
            TraceUtils.logE("interVal", "interVal " + interVal + "interValMiliSec " + interValMiliSec + "items " + items);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }

        // An adapter exists only after onViewCreated; calling setItems earlier just stores the
        // data for the adapter to read later.
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setProMatDetailsInfoActionCallback(ProMatDetailsInfoActionCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts scrolling with the latest interval from setItems; before the view is created the
     * pager is null and the call does nothing.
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

    public void stopAutoScroll() {

        try {
            if (pager != null) {
                pager.stopAutoScroll();
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Implemented by the host to follow the visible item and to open the details of a tapped
     * image.
     */
    public interface ProMatDetailsInfoActionCallback {
        void getProMatCurrentItemObject(JSONObject item);

        void getProMatDetailsInfo(JSONObject item);
    }

}

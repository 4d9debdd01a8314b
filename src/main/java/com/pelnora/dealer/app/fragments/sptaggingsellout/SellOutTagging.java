/*
 * Hosts a tabbed ViewPager of sell-out and sell-in child fragments and picks which children to add
 * from the stored "dealertype" preference and the "tabName" argument. The TabLayout is built by
 * hand with custom TextView tabs and wired to the pager in both directions. Selecting a tab then
 * toggles the summary and sell-in scroll views and the note texts, and resizes the main card as a
 * percentage of screen height. Callers push data in through public methods: setProductDetails
 * fills two stock tables, and showSellInHistoryShimmer must run before showSellInHistory because
 * it creates the history adapter that showSellInHistory uses.
 */
package com.pelnora.dealer.app.fragments.sptaggingsellout;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.SellInPromoterHistoryAdapter;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.common.AppFonts;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.controls.CustomRecyclerview_Revamped;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.fragments.dsf.DSFStockOut;
import com.pelnora.dealer.app.utils.ImageUtils;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the row callback for the sell-in history adapter, which showSellInHistory registers
 * once rows are loaded.
 */
public class SellOutTagging extends Parent implements SellInPromoterHistoryAdapter.SellInHistoryActionCallback {
    private MaterialCardView cardllytProductName;
    private MaterialCardView cardllytProductName111;
    private LinearLayout llProductStock;
    private LinearLayout llProductStock111;
    private LinearLayout llSIM4GTagging;
    private TabLayout tlSellOutTagging = null;
    private TextView tv_note;
    private TextView tvNoteTxt;
    /**
     * Created in onCreateView before setupViewPager fills it; page order here is the tab order
     * that the position checks in onTabSelected rely on.
     */
    private ViewPagerAdapter mSellOutAdapter = null;
    /**
     * Empty unless passed to newInstance; any non-empty value makes onCreateView switch the pager
     * to page 1 after a delay.
     */
    private String tabName = "";
    /**
     * Read from the arguments and passed unchanged into the child fragment factories in
     * setupViewPager.
     */
    private int position = 0;
    private MaterialCardView cardView;
    private NestedScrollView nsvSummary, nsvSellIn;
    private LinearLayout mainLyt2;
    private CustomRecyclerview_Revamped rvSellInHistory;
    /**
     * Stays null until showSellInHistoryShimmer runs, and each call of that method replaces it
     * with a fresh adapter.
     */
    private SellInPromoterHistoryAdapter sellInPromoterHistoryAdapter;

    /**
     * Stores both values under the keys onCreate reads back; position is auto-unboxed by putInt,
     * so a null Integer throws NullPointerException here.
     */
    public static SellOutTagging newInstance(String tabName, Integer position) {
        SellOutTagging fragment = new SellOutTagging();
        Bundle bundle = new Bundle();
        bundle.putString("tabName", tabName);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their initial values of "" and 0, and missing keys
        // fall back to the same defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabName = bundle.getString("tabName", "");
            position = bundle.getInt("position", 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Utils.changeLanguage(pelnora);
        // The view lookups below must finish before setupViewPager and setCardHeight run, since
        // those use llSIM4GTagging and cardView.
        View v = inflater.inflate(R.layout.fragment_sell_out_tagging_new, container, false);
        pelnora.onFragmentInteraction(2, getString(R.string.sell_out), null, false, true);
        tlSellOutTagging = (TabLayout) v.findViewById(R.id.tlSellOutTagging);
        tv_note = v.findViewById(R.id.tv_note);
        tvNoteTxt = v.findViewById(R.id.tv_note_txt);
        cardView = v.findViewById(R.id.cardLayoutMain);
        cardllytProductName = v.findViewById(R.id.cardllytProductName);
        cardllytProductName111 = v.findViewById(R.id.cardllytProductName111);
        nsvSummary = v.findViewById(R.id.nsvSummary);
        nsvSellIn = v.findViewById(R.id.nsvSellIn);
        llProductStock = v.findViewById(R.id.llProductStock);
        llProductStock111 = v.findViewById(R.id.llProductStock111);
        mainLyt2 = v.findViewById(R.id.mainLyt2);
        rvSellInHistory = v.findViewById(R.id.rvSellInHistory);
        llSIM4GTagging = v.findViewById(R.id.llSIM4GTagging);
        tlSellOutTagging.setTabMode(TabLayout.MODE_SCROLLABLE);
        final ViewPager viewPager = (ViewPager) v.findViewById(R.id.viewpagerSellOutTagging);
        // Keeps two pages on each side of the current one alive, so in the largest layout of three
        // pages every child fragment stays created while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        mSellOutAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // Order matters: setupViewPager attaches the adapter, and setupWithViewPager throws
        // IllegalArgumentException if the pager has no adapter yet.
        setupViewPager(viewPager);
        setupWithViewPager(viewPager);
        // Sets the starting card height before any tab selection; onTabSelected then resizes the
        // card for each tab.
        setCardHeight(70);
        // Added after the pager wiring listeners, so it runs after those whenever a tab is
        // selected by a tap or a swipe.
        tlSellOutTagging.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // Every tab gets a TextView custom view in setTabsFromPagerAdapter, which is
                    // what makes this cast hold.
                    TextView textView = (TextView) tab.getCustomView();
                    textView.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                    tab.getCustomView().setBackgroundResource(R.drawable.background_tab);
                    // For SP dealers page 0 shows the summary at 30% of screen height; for other
                    // types the summary and notes are hidden and the card takes 95%. For example,
                    // a 2000 px display at 30 gives 600 px.
                    if (tab.getPosition() == 0) {
                        showStockInHistoryVisibility(View.GONE);
                        if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equalsIgnoreCase(pelnora.getString(R.string.sp))) {
                            showSummaryVisibility(View.VISIBLE);
                            setCardHeight(30);
                        } else {
                            showSummaryVisibility(View.GONE);
                            hideNote();
                            setCardHeight(95);
                        }
                    } else if (tab.getPosition() == 1) {
                        showSummaryVisibility(View.GONE);
                        if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equalsIgnoreCase(pelnora.getString(R.string.sp))) {
                            showStockInHistoryVisibility(View.VISIBLE);
                            setCardHeight(22);
                        } else {
                            showStockInHistoryVisibility(View.GONE);
                            setCardHeight(50);
                            showNote();
                        }
                    } else if (tab.getPosition() == 2) {
                        showSummaryVisibility(View.GONE);
                        showStockInHistoryVisibility(View.GONE);
                        hideNote();
                        setCardHeight(100);
                        Parent parent = getSellOutAdapter(SellOutTagging.this).getItem(tab.getPosition());
                        if (parent instanceof DSFStockOut) {
                            DSFStockOut dsfStockOut = (DSFStockOut) parent;
                            dsfStockOut.checkAndUpdateTheDialogonTabSelected();
                        }
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            // Restores the unselected style, the same text colour and background that
            // setTabsFromPagerAdapter gives every tab but the first.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextColor(ContextCompat.getColor(pelnora, R.color.cprimary_new));
                tab.getCustomView().setBackgroundResource(R.drawable.white_round_rect_lt_light);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs on the main thread 100 ms after this method returns and holds the local viewPager
        // reference. Any non-empty tabName, not only the SP sell-in one, switches to page 1.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(getTabName(SellOutTagging.this))) {
                    viewPager.setCurrentItem(1);
                }
            }
        }, 100);
        return v;
    }

    /**
     * Takes a percentage of the full display height from the window's default display metrics. The
     * multiply runs before the integer divide, so 2340 px at 70 gives 1638 px rather than rounding
     * the percentage away.
     */
    public void setCardHeight(int percenttage) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        pelnora.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int total = displaymetrics.heightPixels * percenttage / 100;
        TraceUtils.logE("setCardHeightV1 percenttage  ", "displaymetrics.heightPixels" + displaymetrics.heightPixels + " percenttage " + percenttage + "/100 total hight " + total);
        int height = total;
        // Writes the height into the card's current LayoutParams object rather than assigning new
        // params.
        ViewGroup.LayoutParams params = cardView.getLayoutParams();
        params.height = height;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            pelnora.onFragmentInteraction(2, getString(R.string.sell_out), null, false, true);
        }
    }


    /**
     * Clears both containers first, so each call replaces the tables rather than appending to
     * them. Nothing is drawn unless status_code is "0"; the products and summary sections are each
     * optional and filled independently. Every row inflates the same product_stock_item layout and
     * reveals a different inner section: ll_header for products, ll_header111 and ll_header111item
     * for the summary, and tv_updated_date for the last row.
     */
    public void setProductDetails(JSONObject jsonObject) throws JSONException {
        llProductStock.removeAllViews();
        llProductStock111.removeAllViews();
        View v;
        JSONObject jsonObject1, jsonObject2;
        if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
            if (jsonObject.has("products")) {
                jsonObject1 = jsonObject.getJSONObject("products");
                JSONArray headerArray = jsonObject1.getJSONArray("headers");
                JSONArray listArray = jsonObject1.getJSONArray("list");
                cardllytProductName.setVisibility(View.VISIBLE);
                // getting the header array
                if (headerArray.length() > 0) {
                    v = View.inflate(pelnora, R.layout.product_stock_item, null);
                    LinearLayout linearLayoutHeader = v.findViewById(R.id.ll_header);
                    linearLayoutHeader.setVisibility(View.VISIBLE);
                    TextView tvName = v.findViewById(R.id.tv_product_name);
                    tvName.setText(headerArray.getJSONObject(0).optString("key"));
                    TextView tvStock = v.findViewById(R.id.tv_stock);
                    tvStock.setText(headerArray.getJSONObject(1).optString("key"));
                    View view = v.findViewById(R.id.view);
                    view.setVisibility(View.VISIBLE);
                    llProductStock.addView(v);

                }
                // getting the list values
                if (listArray.length() > 0) {
                    for (int i = 0; i < listArray.length(); i++) {
                        v = View.inflate(pelnora, R.layout.product_stock_item, null);
                        LinearLayout linearLayoutHeader = v.findViewById(R.id.ll_header);
                        linearLayoutHeader.setVisibility(View.VISIBLE);
                        ((TextView) v.findViewById(R.id.tv_product_name)).setTextSize(12f);
                        ((TextView) v.findViewById(R.id.tv_product_name)).setText(listArray.getJSONObject(i).optString("name"));
                        ((TextView) v.findViewById(R.id.tv_product_name)).setTypeface(AppFonts.getInstance(pelnora).getPromptMedium(), Typeface.NORMAL);
                        TextView tvStock = v.findViewById(R.id.tv_stock);
                        tvStock.setTextSize(12f);
                        tvStock.setText(listArray.getJSONObject(i).optString("stock"));
                        tvStock.setTypeface(AppFonts.getInstance(pelnora).getPromptMedium(), Typeface.NORMAL);

                        llProductStock.addView(v);
                    }
                }
            }
            if (jsonObject.has("summary")) {
                jsonObject2 = jsonObject.getJSONObject("summary");
                JSONArray headerArray = jsonObject2.getJSONArray("headers");
                JSONArray listArray = jsonObject2.getJSONArray("list");
                cardllytProductName111.setVisibility(View.VISIBLE);
                // getting the header array
                if (headerArray.length() > 0) {
                    v = View.inflate(pelnora, R.layout.product_stock_item, null);
                    LinearLayout linearLayoutHeader = v.findViewById(R.id.ll_header111);
                    linearLayoutHeader.setVisibility(View.VISIBLE);
                    if (headerArray.length() > 2) {
                        TextView tvName = v.findViewById(R.id.tv_product_name_header);
                        tvName.setText(headerArray.getJSONObject(1).optString("key"));
                        TextView tvStock = v.findViewById(R.id.tv_stock_header);
                        tvStock.setText(headerArray.getJSONObject(2).optString("key"));
                        TextView tvRevision = v.findViewById(R.id.tv_revision_header);
                        tvRevision.setText(headerArray.getJSONObject(3).optString("key"));
                        TextView tvMtd = v.findViewById(R.id.tv_mtd_header);
                        tvMtd.setText(headerArray.getJSONObject(4).optString("key"));
                        TextView tvGrowth = v.findViewById(R.id.tv_growth_header);
                        tvGrowth.setText(headerArray.getJSONObject(5).optString("key"));
                    }
                    View view = v.findViewById(R.id.view);
                    view.setVisibility(View.VISIBLE);
                    llProductStock111.addView(v);

                }
                // getting the list values
                if (listArray.length() > 0) {
                    for (int i = 0; i < listArray.length(); i++) {
                        v = View.inflate(pelnora, R.layout.product_stock_item, null);
                        LinearLayout linearLayoutHeader = v.findViewById(R.id.ll_header111item);
                        linearLayoutHeader.setVisibility(View.VISIBLE);
                        ((TextView) v.findViewById(R.id.tv_product_name_item)).setText(listArray.getJSONObject(i).optString("name"));
                        TextView tvStockItem = v.findViewById(R.id.tv_stock_item);
                        tvStockItem.setText(listArray.getJSONObject(i).optString("ftd"));
                        TextView tvRevisionItem = v.findViewById(R.id.tv_revision_item);
                        tvRevisionItem.setText(listArray.getJSONObject(i).optString("mtd"));
                        TextView tvMtdItem = v.findViewById(R.id.tv_mtd_item);
                        tvMtdItem.setText(listArray.getJSONObject(i).optString("lmtd"));
                        TextView tvGrowthItem = v.findViewById(R.id.tv_growth_item);
                        tvGrowthItem.setText(listArray.getJSONObject(i).optString("growth"));
                        ImageView ivItem = v.findViewById(R.id.iv_item);

                        ImageUtils.loadImage(getContext(), listArray.getJSONObject(i).optString("growthimage"), ivItem, R.mipmap.ic_launcher);
                        llProductStock111.addView(v);
                    }
                }
                // setting the update date from summary
                v = View.inflate(pelnora, R.layout.product_stock_item, null);
                TextView tvUpdatedDate = v.findViewById(R.id.tv_updated_date);
                tvUpdatedDate.setVisibility(View.VISIBLE);
                tvUpdatedDate.setText(pelnora.getString(R.string.update_on, jsonObject.optString("updatedon")));
                llProductStock111.addView(v);
            }
        }

    }

    /**
     * Static accessors let the anonymous listener and runnable in onCreateView reach these fields
     * through an explicit instance.
     */
    static ViewPagerAdapter getSellOutAdapter(SellOutTagging sellOutTagging) {
        return sellOutTagging.mSellOutAdapter;
    }

    static String getTabName(SellOutTagging sellOutTagging) {
        return sellOutTagging.tabName;
    }

    /**
     * Each dealer type check is a separate case-insensitive comparison against a string resource.
     * DST and SMP get summary plus stock in/out; SP gets the same two pages when tabName equals
     * the SP sell-in tab, and otherwise summary, promoter sell-in and scan pages; delivery gets
     * only the sell-in page and hides the SIM tagging block. A type matching none of these leaves
     * the adapter and the tab strip empty.
     */
    private void setupViewPager(ViewPager viewPager) {
        if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equalsIgnoreCase(pelnora.getString(R.string.dst)) || AppPreferences.getInstance(pelnora).getFromStore("dealertype").equalsIgnoreCase(pelnora.getString(R.string.smp))) {
            mSellOutAdapter.addFrag(SellOutSummary.newInstance(), getString(R.string.slog_summary));
            mSellOutAdapter.addFrag(SellOutStockInOut.newInstance(1, position), getString(R.string.sell_in));

        }
        if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equalsIgnoreCase(pelnora.getString(R.string.sp))) {
            if (tabName.equals(pelnora.getString(R.string.sp_sellin_tab))) {
                mSellOutAdapter.addFrag(SellOutSummary.newInstance(), getString(R.string.slog_summary));
                mSellOutAdapter.addFrag(SellOutStockInOut.newInstance(1, position), getString(R.string.sell_in));
            } else {
                mSellOutAdapter.addFrag(SellOutSummary.newInstance(), getString(R.string.slog_summary));
                mSellOutAdapter.addFrag(SellInPromoter.newInstance(position), getString(R.string.sell_in));
                mSellOutAdapter.addFrag(DSFStockOut.newInstance(2), getString(R.string.scan_slog));
            }
        }
        if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equalsIgnoreCase(pelnora.getString(R.string.delivery))) {
            mSellOutAdapter.addFrag(SellOutStockInOut.newInstance(1, position), getString(R.string.sell_in));
            llSIM4GTagging.setVisibility(View.GONE);

        }
        viewPager.setAdapter(mSellOutAdapter);
        mSellOutAdapter.notifyDataSetChanged();
    }

    /**
     * Only forwards when page 1 is a SellInPromoter, which happens only in the three-page SP
     * layout; otherwise the item is ignored.
     */
    @Override
    public void getSellInHistoryItem(Object obj) {
        Parent parent = mSellOutAdapter.getItem(1);
        if (parent instanceof SellInPromoter) {
            SellInPromoter sellInPromoter = (SellInPromoter) parent;
            sellInPromoter.showSellInHistoryDetail(obj);
        }
    }

    /**
     * The null checks allow calls before onCreateView has found the note views.
     */
    public void hideNote() {
        if (tv_note != null) {
            tv_note.setVisibility(View.GONE);
        }
        if (tvNoteTxt != null) {
            tvNoteTxt.setVisibility(View.GONE);
        }
    }

    public void showNote() {
        if (tv_note != null) {
            tv_note.setVisibility(View.VISIBLE);
        }
        if (tvNoteTxt != null) {
            tvNoteTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns off the shimmer and hides the no-data layout, then parses the object's string form.
     * Only status "0" with a non-empty "list" keeps rows; it sets the items, registers this
     * fragment as the row callback and returns early. Every other path falls through to the end,
     * which shows the no-data view with status_desc, or the no-receipts string when status_desc is
     * empty, and clears the adapter. On status "904" the login activity is launched before that
     * fall-through.
     */
    public void showSellInHistory(Object object) {
        ArrayList<JSONObject> arrayList = new ArrayList<>();
        mainLyt2.setVisibility(View.GONE);
        sellInPromoterHistoryAdapter.setShowShimmer(false, 2);
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            TraceUtils.logE("parseStockDetails  ", jsonObject.toString());
            if (jsonObject.optString("status_code").equalsIgnoreCase("0")) {
                if (jsonObject.has("list")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("list");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            arrayList.add(jsonArray.getJSONObject(i));
                        }
                        sellInPromoterHistoryAdapter.setItems(arrayList);
                        sellInPromoterHistoryAdapter.setSellInHistoryActionCallback(this);
                        sellInPromoterHistoryAdapter.notifyDataSetChanged();
                        return;
                    } else {
                        mainLyt2.setVisibility(View.VISIBLE);
                        pelnora.showNoDataView(R.drawable.no_fund_transfer, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.no_real_time_receipts),
                                mainLyt2);
                    }
                }
            } else if ("904".equalsIgnoreCase(jsonObject.optString("status_code"))) {
                pelnora.launchLoginActivity(jsonObject.optString("status_desc"));
            } else {
                mainLyt2.setVisibility(View.VISIBLE);
                pelnora.showNoDataView(R.drawable.no_fund_transfer, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.no_real_time_receipts),
                        mainLyt2);
            }
            mainLyt2.setVisibility(View.VISIBLE);
            pelnora.showNoDataView(R.drawable.no_fund_transfer, !TextUtils.isEmpty(jsonObject.optString("status_desc")) ? jsonObject.optString("status_desc") : pelnora.getString(R.string.no_real_time_receipts),
                    mainLyt2);
            if (sellInPromoterHistoryAdapter != null) {
                sellInPromoterHistoryAdapter.clear();
                sellInPromoterHistoryAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Creates a new adapter on each call and attaches it to the history list, so earlier rows are
     * discarded before the loading state shows.
     */
    public void showSellInHistoryShimmer() {
        sellInPromoterHistoryAdapter = new SellInPromoterHistoryAdapter();
        rvSellInHistory.setAdapter(sellInPromoterHistoryAdapter);
        sellInPromoterHistoryAdapter.setShowShimmer(true, 2);
        mainLyt2.setVisibility(View.GONE);
    }

    public void showStockInHistoryVisibility(int visibility) {
        nsvSellIn.setVisibility(visibility);
    }

    public void showSummaryVisibility(int visibility) {
        nsvSummary.setVisibility(visibility);
    }

    /**
     * Removes all tabs and then adds one TextView tab per pager page, using the page title as its
     * text. Because the strip starts empty, only the first tab gets the selected style; the rest
     * get the same unselected style that onTabUnselected applies.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter pagerAdapter) {
        tlSellOutTagging.removeAllTabs();
        for (int i = 0, count = pagerAdapter.getCount(); i < count; i++) {
            TextView tab = (TextView) View.inflate(pelnora, R.layout.textview_custom, null);
            tab.setGravity(Gravity.CENTER);
            tab.setText(pagerAdapter.getPageTitle(i));
            if (tlSellOutTagging.getTabCount() == 0) {
                tab.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                tab.setBackgroundResource(R.drawable.background_tab);
            } else {
                tab.setTextColor(ContextCompat.getColor(pelnora, R.color.cprimary_new));
                tab.setBackgroundResource(R.drawable.white_round_rect_lt_light);
            }
            tlSellOutTagging.addTab(tlSellOutTagging.newTab().setCustomView(tab));
        }
    }

    /**
     * Links the tab strip and the pager by hand so the custom tab views built above are kept. The
     * pager's page changes move the tab selection, and tab taps move the pager.
     */
    public void setupWithViewPager(@NonNull final ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();

        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        setTabsFromPagerAdapter(adapter);

        ViewPager.OnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tlSellOutTagging);
        viewPager.addOnPageChangeListener(pageChangeListener);

        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        tlSellOutTagging.addOnTabSelectedListener(onTabSelectedListener);

        // The first onPageScrolled event with zero offset, whatever page index it reports, calls
        // onPageSelected(0) once, which sets the pager to page 0; after that the flag stays false.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean initialScroll = true;

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (initialScroll && v == 0 && i1 == 0) {
                    onPageSelected(0);
                    initialScroll = false;
                }
            }

            @Override
            public void onPageSelected(int pos) {
                viewPager.setCurrentItem(pos);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}

/*
 * Shows stock-order catalogue categories as swipeable tabs, one list page per category. When the
 * view is created it sends a categories request tagged 1010, and onFinish routes that reply to
 * parseCategories. parseCategories fills two parallel arrays, titles from "key" and values from
 * "val", then builds the pager and then the tab strip, in that order. The page and tab listeners
 * read those arrays by position, so index i in each array must describe the same category.
 */
package com.pelnora.dealer.app.fragments.stockorder;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.common.AppAnalytic;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.databinding.FragmentAllCatalogueStockOrderBinding;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllCatalogue extends Parent {

    /**
     * View binding for the tab layout and pager; it is set in onCreateView, before any request can
     * complete.
     */
    private FragmentAllCatalogueStockOrderBinding binding;

    /**
     * Page adapter backed by the child fragment manager. It is created once per view, and
     * setupViewPager appends one page per category to it.
     */
    private ViewPagerAdapter vpTopUpBalance=null;
    /**
     * Tab titles from each category's "key", at the same index as catValues.
     */
    private String[] categoriesTabs;
    /**
     * Per-category values from "val". The selected page receives the entry at its own position.
     */
    private String[] catValues;
    /**
     * Starts empty so that length checks work before any parse has run.
     */
    private JSONArray categories = new JSONArray();

    public AllCatalogue() {

    }

    private void getStockCategories() {
        try {
            JSONObject jsonObject = new JSONObject();

            // Both ids are read from stored preferences and sent as the request body.
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));

            // Request code 1010 must match the case in onFinish, or the reply is never parsed.
            AppHandler.getInstance().getData(pelnora, this, 1010, "GetStockCategories", jsonObject.toString(), true);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }



    public static AllCatalogue newInstance() {
        return new AllCatalogue();
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        Utils.changeLanguage(pelnora);
        binding = FragmentAllCatalogueStockOrderBinding.inflate(inflater, container, false);
        vpTopUpBalance = new ViewPagerAdapter(getChildFragmentManager());


        // The request is sent here, so the tabs are filled in later, when onFinish runs.
        getStockCategories();

        AppAnalytic.getInstance(pelnora).logScreenView(pelnora,"Top Up Molo Balance");

        return binding.getRoot();
    }

    @Override
    public void onError(String errorMsg, int requestCode, int errorCode) {
        super.onError(errorMsg, requestCode, errorCode);
    }

    @Override
    public void onFinish(Object data, int request_code) {
        super.onFinish(data, request_code);
        switch (request_code){
            case 1010:
                // Only this request code is handled; other codes only reach the parent's handler.
                parseCategories(data.toString());
            break;

        }
    }

    private void parseCategories(String data){
        try {

            // Categories come from a bundled raw response; the server reply is not read here.
            JSONObject jsonObject = Utils.getJsonFromRaw(pelnora, R.raw.all_category_stockorder_response);
            TraceUtils.logE("categories", "ALL CATEGORIES:" + jsonObject);

            if (Utils.isStatusSuccess(jsonObject)){
                // Skips a "data" field whose string form is "null". An empty array also builds
                // nothing, which leaves the tabs and pager unchanged.
                if (jsonObject.has("data") && !jsonObject.optString("data").equals("null")){

                    categories = jsonObject.optJSONArray("data");

                    if (categories!=null&&categories.length()>0){
                        categoriesTabs = new String[categories.length()];
                        catValues = new String[categories.length()];

                        // For example, [{key:"A",val:"1"},{key:"B",val:"2"}] gives categoriesTabs
                        // {"A","B"} and catValues {"1","2"}.
                        for (int i = 0; i < categories.length(); i++) {
                            JSONObject jsonObj = categories.getJSONObject(i);

                            categoriesTabs[i]=jsonObj.optString("key");
                            catValues[i]=jsonObj.optString("val");
                        }

                        // The pager must get its adapter first, because setupWithViewPager throws
                        // when the pager has none.
                        setupViewPager();
                        setupWithViewPager();

                    }
                }

            }else {
                // An expired session sends the user to login. Any other failure hides both the
                // tabs and the pager.
                if (Utils.is904SessionExpire(jsonObject)) {
                    pelnora.launchLoginActivity(Utils.getStatusDesc(jsonObject));
                } else {
                    binding.tlCategories.setVisibility(View.GONE);
                    binding.vpCategories.setVisibility(View.GONE);
                    pelnora.showToast("");
                }
            }
        }catch (Exception e){
            TraceUtils.logException(e);
        }
    }

    private void setupViewPager() {

        // Adds one fresh list fragment per category, titled by its key. The adapter is not cleared
        // first.
        for (int i = 0; i < (categories.length()); i++) {
            vpTopUpBalance.addFrag(new AllCatalogueListFragment(), (categoriesTabs[i]));
        }

        binding.vpCategories.setAdapter(vpTopUpBalance);
        vpTopUpBalance.notifyDataSetChanged();

        binding.vpCategories.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Looks up the page fragment by position and hands it the matching category value.
                AllCatalogueListFragment fragment=(AllCatalogueListFragment) vpTopUpBalance.getItem(position);
                fragment.refresh(catValues[position]);
                TraceUtils.logE("POSITION","POSITION:"+position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Recolours the selected tab white and the others in the muted colour. The casts rely on
        // every tab having the TextView custom view built in setTabsFromPagerAdapter.
        binding.tlCategories.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView)tab.getCustomView()).
                        setTextColor(ContextCompat.getColor(pelnora, R.color.white));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView)tab.getCustomView()).
                        setTextColor(ContextCompat.getColor(pelnora, R.color.colorWhiteE1E2E4));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        // Clears the tab strip so that rebuilding does not duplicate tabs.
        binding.tlCategories.removeAllTabs();

        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            TextView tabText = (TextView) View.inflate(pelnora, R.layout.layout_category_tab, null);
            tabText.setGravity(Gravity.CENTER);
            tabText.setText(adapter.getPageTitle(i));

            // The tab count before this tab is added is its index. With three pages, tab 0 is
            // white and tabs 1 and 2 get the muted colour, since both later branches use it.
            if (binding.tlCategories.getTabCount() == 0)
            {
                tabText.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                tabText.setGravity(Gravity.CENTER);
            }
            else if (binding.tlCategories.getTabCount() == adapterCount-1)
            {
                tabText.setTextColor(ContextCompat.getColor(pelnora, R.color.colorWhiteE1E2E4));
            }
            else {
                tabText.setTextColor(ContextCompat.getColor(pelnora, R.color.colorWhiteE1E2E4));
            }


            binding.tlCategories.addTab(binding.tlCategories.newTab().setCustomView(tabText));


        }
    }

    /**
     * Links the tab strip to the pager in both directions: swiping the pager selects the matching
     * tab, and tapping a tab moves the pager.
     */
    public void setupWithViewPager() {

        PagerAdapter adapter = binding.vpCategories.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        setTabsFromPagerAdapter(adapter);

        binding.vpCategories.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tlCategories));
        binding.tlCategories.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.vpCategories));
    }



}

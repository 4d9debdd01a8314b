/*
 * Runs a screen with two pager tabs, a summary page and a sell-in page, plus a voucher strip that
 * reads a number with the camera, sends it encrypted to the server and shows the reply in a
 * dialog. Arguments from newInstance are read in onCreate, and onCreateView then builds the views
 * and can switch to the second tab. Tab selection resizes the card and shows or hides the note.
 * The scan button, the submit button, the request callback onFinish and the dialog's onCancel all
 * go through resetVoucherTaggingScan, so the strip's background, submit state and text change
 * together. Request flag 1 links getVoucherTagSellIn to its reply.
 */
package com.pelnora.dealer.app.fragments.voucherTagging;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.adapters.ViewPagerAdapter;
import com.pelnora.dealer.app.common.AppHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.controls.CustomEditText;
import com.pelnora.dealer.app.customview.CustomTextView;
import com.pelnora.dealer.app.dialogfragments.ScanVoucherNumberDialog;
import com.pelnora.dealer.app.dialogfragments.VoucherTaggingNotEligibleDialog;
import com.pelnora.dealer.app.fragments.Parent;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONObject;

public class VoucherTagging extends Parent implements View.OnClickListener, ScanVoucherNumberDialog.IDialogCallbacks {
    private TabLayout tlVoucherTagging = null;
    /**
     * Passed unchanged to VoucherSellIn.newInstance. It stays 0 when no arguments were given.
     */
    private int position = 0;
    private MaterialCardView cardView;
    private ViewPagerAdapter mVoucherAdapter = null;
    private ViewPager vpVoucherTagging;
    private View view;
    private RelativeLayout rlVoucherNumberLayout;
    private CustomTextView tvSubmit;
    private CustomEditText scanVoucherNumber;
    private AppCompatImageView ivScanVoucher;
    public LinearLayout llNotEligible, llOutlet, llFrontLiner;
    public CustomTextView tvManualEntry;
    /**
     * A non-empty value makes onCreateView open the second tab, the sell-in page.
     */
    private String tabName = "";
    private TextView tv_note;

    /**
     * Packs both values into the arguments bundle. onCreate reads them back with the defaults ""
     * and 0 when a key is missing.
     */
    public static VoucherTagging newInstance(String param1, Integer param2) {
        VoucherTagging fragment = new VoucherTagging();
        Bundle args = new Bundle();
        args.putString("tabName", param1);
        args.putInt("position", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance, and the fields then
        // keep their defaults.
        if (getArguments() != null) {
            tabName = getArguments().getString("tabName", "");
            position = getArguments().getInt("position", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Utils.changeLanguage(pelnora);
        view = inflater.inflate(R.layout.fragment_voucher_tagging, container, false);
        initView();
        // The tab switch is posted 100 ms ahead, so it runs after this method has returned the
        // view. Index 1 is the sell-in page because setupViewPager adds the summary page first.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!TextUtils.isEmpty(tabName)) {
                vpVoucherTagging.setCurrentItem(1);
            }
        }, 100);
        return view;
    }

    private void initView() {
        tlVoucherTagging = view.findViewById(R.id.tl_voucherTagging);
        llOutlet = view.findViewById(R.id.ll_outlet);
        tv_note = view.findViewById(R.id.tv_note);

        cardView = view.findViewById(R.id.cv_voucher_tagging);

        vpVoucherTagging = view.findViewById(R.id.vp_voucherTagging);
        vpVoucherTagging.setOffscreenPageLimit(0);
        mVoucherAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // This must run before setupWithViewPager, which throws IllegalArgumentException when the
        // pager has no adapter yet.
        setupViewPager(vpVoucherTagging);

        setupWithViewPager(vpVoucherTagging);

        // This listener is added after the pager-sync listener from setupWithViewPager, so both
        // run on every selection. It only restyles the tab, resizes the card and toggles the note.
        tlVoucherTagging.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    TextView tabSelected = (TextView) tab.getCustomView();
                    tabSelected.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                    tab.getCustomView().setBackgroundResource(R.drawable.buytab_selected);
                    // The sell-in tab shrinks the card to 50% of the screen height and shows the
                    // note. The summary tab sets it to 95% and hides the note.
                    if (tab.getPosition() == 1) {
                        setCardHeight(50);
                        showNote();
                        // The not-eligible dialog is shown each time the sell-in tab is selected
                        // while the status equals the not-eligible value, not just the first time.
                        if (Constants.getInstance().VOUCHER_TAGGING_ELIGIBILITY_STATUS == Constants.getInstance().VOUCHER_TAGGING_NOT_ELIGIBILITY) {
                            VoucherTaggingNotEligibleDialog dialog = VoucherTaggingNotEligibleDialog.newInstance();
                            dialog.show(pelnora.getSupportFragmentManager(), "dialog");

                        }
                    } else {
                        setCardHeight(95);
                        hideNote();
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores black text and the default background. Unlike onTabSelected, this is
                // not wrapped in a try block.
                TextView tabDefault = (TextView) tab.getCustomView();
                tabDefault.setTextColor(ContextCompat.getColor(pelnora, R.color.black));
                tab.getCustomView().setBackgroundResource(R.drawable.buytab_default);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        scanVoucherNumber = view.findViewById(R.id.et_scan_voucher_number);
        rlVoucherNumberLayout = view.findViewById(R.id.rl_scan_voucher_number);
        tvSubmit = view.findViewById(R.id.tv_scan_voucher_number_submit);
        llNotEligible = view.findViewById(R.id.ll_not_eligible_voucher);
        llFrontLiner = view.findViewById(R.id.ll_front_liner);
        tvManualEntry = view.findViewById(R.id.tv_manual_entry);
        ivScanVoucher = view.findViewById(R.id.iv_scan_voucher_number);
        ivScanVoucher.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // When scanning is turned off, the strip is greyed and cleared, submit is disabled, the
        // scan icon is made unclickable, the not-eligible message is shown and manual entry is
        // hidden.
        if (!Constants.getInstance().SCAN_VOUCHER_STATUS) {
            resetVoucherTaggingScan(pelnora.getResources().getDrawable(R.drawable.rectangle_rounded_corner_without_fill_grey_border_with_radius), false, "");
            ivScanVoucher.setClickable(false);
            llNotEligible.setVisibility(View.VISIBLE);
            tvManualEntry.setVisibility(View.GONE);
            scanVoucherNumber.setHintTextColor(pelnora.getResources().getColor(R.color.hint_color_grey));
        }
        // Outlet and online shop dealers share the outlet section, and front liners get their own
        // section. This code makes neither visible for any other dealer type.
        if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equals(getString(R.string.outlate)) || AppPreferences.getInstance(pelnora).getFromStore("dealertype").equals(getString(R.string.online_shop))) {
            llOutlet.setVisibility(View.VISIBLE);
        } else if (AppPreferences.getInstance(pelnora).getFromStore("dealertype").equals(getString(R.string.front_liner))) {
            llFrontLiner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the card height to a percentage of the screen height. Multiplying before dividing keeps
     * precision: a 1999 px screen with height 50 gives 99950 / 100 = 999 px, truncated.
     */
    public void setCardHeight(int height) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        pelnora.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int newHeight = (screenHeight * height) / 100;
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        layoutParams.height = newHeight;
    }

    /**
     * The order of addFrag fixes the tab indices, 0 for the summary and 1 for sell-in. The checks
     * for tab position 1 depend on this.
     */
    private void setupViewPager(ViewPager vpVoucherTagging) {
        mVoucherAdapter.addFrag(VoucherSummaryNew.newInstance(), getString(R.string.Voucher_Summary));
        mVoucherAdapter.addFrag(VoucherSellIn.newInstance(position), getString(R.string.Voucher_Sell_In));

        vpVoucherTagging.setAdapter(mVoucherAdapter);
        mVoucherAdapter.notifyDataSetChanged();
    }

    /**
     * Does the work of TabLayout's own pager binding but uses custom tab views. The two listeners
     * keep swipes and tab taps in step in both directions.
     */
    public void setupWithViewPager(@NonNull ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        this.setTabsFromPagerAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlVoucherTagging));
        tlVoucherTagging.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * Clearing the tabs first stops repeated calls from adding duplicates. One TextView tab is
     * inflated per adapter page.
     */
    public void setTabsFromPagerAdapter(@NonNull PagerAdapter adapter) {
        tlVoucherTagging.removeAllTabs();
        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            TextView tabDefault = (TextView) View.inflate(pelnora, R.layout.cyao_tab_layout, null);
            tabDefault.setGravity(Gravity.CENTER);
            tabDefault.setText(adapter.getPageTitle(i));
            // The first tab gets the selected style because the pager starts on page 0, and no
            // selection callback has fired yet to style it.
            if (tlVoucherTagging.getTabCount() == 0) {
                tabDefault.setTextColor(ContextCompat.getColor(pelnora, R.color.white));
                tabDefault.setBackgroundResource(R.drawable.buytab_selected);
            } else {
                tabDefault.setBackgroundResource(R.drawable.buytab_default);
            }
            tlVoucherTagging.addTab(tlVoucherTagging.newTab().setCustomView(tabDefault));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan_voucher_number:
                scanVoucherTagging();
                break;
            case R.id.tv_scan_voucher_number_submit:
                getVoucherTagSellIn();
                break;
            default:
                break;
        }
    }

    /**
     * Puts the background, the submit enabled state and the text in place together. The scan
     * icon's enabled state comes from comparing the given drawable with the grey one.
     */
    private void resetVoucherTaggingScan(Drawable drawable, Boolean flag, String str) {
        rlVoucherNumberLayout.setBackground(drawable);
        tvSubmit.setEnabled(flag);
        scanVoucherNumber.setText(str);
        ivScanVoucher.setEnabled(!drawable.equals(pelnora.getResources().getDrawable(R.drawable.rectangle_rounded_corner_without_fill_grey_border_with_radius)));
    }

    private void scanVoucherTagging() {
        // The old number is cleared and submit disabled before every scan, so a cancelled or
        // failed scan leaves nothing to submit.
        resetVoucherTaggingScan(pelnora.getResources().getDrawable(R.drawable.rectangle_rounded_corner_without_fill_grey_border_with_radius), false, "");
        // The scanner is launched only when checkPermission with request code 2022 returns 1.
        // Otherwise this method does nothing more.
        if (pelnora.checkPermission(Manifest.permission.CAMERA, 2022) == 1) {
            Intent scannerIntent = pelnora.getFullScannerIntent(false);
            pelnora.activityLauncher.launch(scannerIntent, result -> {
                // Only RESULT_OK is handled. Any other result leaves the strip cleared.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    TraceUtils.logE("SCAN RESULTS", "SCAN RESULT: " + result.getData().getStringExtra("content"));
                    try {
                        String scanData = result.getData().getStringExtra("content");
                        // Only the first leading zero is removed: "0123" becomes "123", and
                        // "00123" becomes "0123".
                        if (scanData.startsWith("0"))
                            scanData = scanData.replaceFirst("0", "");

                        // An empty result or the literal text "null" counts as invalid. The strip
                        // stays cleared and a popup asks for a valid scan.
                        if (!TextUtils.isEmpty(scanData) && !scanData.equalsIgnoreCase("null")) {
                            resetVoucherTaggingScan(pelnora.getResources().getDrawable(R.drawable.rectangle_rounded_corner_without_fill_grey_border_with_radius), true, scanData);
                        } else {
                            resetVoucherTaggingScan(pelnora.getResources().getDrawable(R.drawable.rectangle_rounded_corner_without_fill_grey_border_with_radius), false, "");
                            pelnora.showokPopUp(getString(R.string.scan), getString(R.string.scan_valid_iccid), null);
                        }
                    } catch (Exception e) {
                        // Errors while reading the scan data are only logged, so the strip stays
                        // cleared.
                        TraceUtils.logException(e);
                    }
                }
            });
        }
    }

    /**
     * Sends userid, roleid and the encrypted number as JSON. Flag 1 is what routes the reply to
     * case 1 in onFinish.
     */
    private void getVoucherTagSellIn() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", AppPreferences.getInstance(pelnora).getFromStore("userid"));
            jsonObject.put("roleid", AppPreferences.getInstance(pelnora).getFromStore("roleid"));
            // The number is read from the input field when submit is pressed, so it holds whatever
            // the last scan put there.
            jsonObject.put("iccid", new ODPRC4("RC4_KEY_PLACEHOLDER").encrypt(scanVoucherNumber.getText().toString()));
            AppHandler.getInstance().getData(pelnora, this, 1, "getVoucherTagSellIn", jsonObject.toString(), false);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The result is parsed from its toString form. If it is not valid JSON, the error is logged
     * and no dialog appears.
     */
    private void parseVoucherTagSellIn(Object result) {
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            showVoucherScanDialog(jsonObject);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * The dialog receives the whole response as a string and the voucher number as plain,
     * unencrypted text.
     */
    private void showVoucherScanDialog(JSONObject response) {
        Bundle bundle = new Bundle();
        bundle.putString("voucherScan", response.toString());
        bundle.putString("voucherNumber", scanVoucherNumber.getText().toString());
        ScanVoucherNumberDialog dialog = new ScanVoucherNumberDialog();
        dialog.show(pelnora.getSupportFragmentManager(), "dialog");
        // Registering this fragment as the callback target is what lets onCancel receive the
        // dialog's cancel.
        dialog.setiDialogCallbacks(VoucherTagging.this);
        dialog.setArguments(bundle);
    }

    @Override
    public void onFinish(Object result, int flag, boolean isCachedData) {
        // The parent class handles the result first. Only flag 1 is acted on here.
        super.onFinish(result, flag, isCachedData);
        switch (flag) {
            case 1:
                parseVoucherTagSellIn(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(int flag) {
        switch (flag) {
            case 1:
                resetVoucherTaggingScan(pelnora.getResources().getDrawable(R.drawable.rectangle_rounded_corner_without_fill_grey_border_with_radius), false, "");
                break;
            default:
                break;
        }

    }

    public void showNote() {
        tv_note.setVisibility(View.VISIBLE);
    }

    public void hideNote() {
        tv_note.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            pelnora.onFragmentInteraction(2, getString(R.string.voucher_tagging), null, false, true);
    }
}

package com.pelnora.dealer.app.vouchers;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.viewpager.widget.ViewPager;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.BottomMessageSuccessOrFailDialog;
import com.pelnora.dealer.app.dialogfragments.BulkVoucherConfirmationDialog;
import com.pelnora.dealer.app.dialogfragments.EVoucherConfirmationDialog;
import com.pelnora.dealer.app.dialogfragments.OrderConfirmationDialog;
import com.pelnora.dealer.app.dialogfragments.SelectAllNotificationDialog;
import com.pelnora.dealer.app.dialogfragments.VoucherTransactionActivationDialog;
import com.pelnora.dealer.app.rfgaemtns.stockorder.StockOrderCart;
import com.pelnora.dealer.app.rfgaemtns.stockorder.StockOrderMain;
import com.pelnora.dealer.app.rfgaemtns.voucherInjection.EVoucher;
import com.pelnora.dealer.app.rfgaemtns.voucherInjection.EVoucherStockIn;
import com.pelnora.dealer.app.rfgaemtns.voucherInjection.VoucherInjectionMain;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import stubs.server.ServerStandIn;

/** Throwaway: the jobs with other input than their tests. */
// a phone-sized screen, where the lists show more than their first row
@Config(qualifiers = "w360dp-h780dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@RunWith(AndroidJUnit4.class)
public class TryOtherInputTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }


    static void shot(View root, String name) {
        try {
            int w = 360 * 2, h = 780 * 2;
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : h, root.getHeight() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
            bmp.eraseColor(0xFFFFFFFF);
            root.draw(new android.graphics.Canvas(bmp));
            java.io.File dir = new java.io.File("/tmp/vw/shots");
            dir.mkdirs();
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(dir, name + ".png"))) {
                bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void shotHost(Pelnora host, String name) {
        View root = host.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(780, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 780);
        shot(root, name);
    }

    @Test
    public void vjFieldScanAndTypedSerialWrongMpin() {
        Vouchers.grant(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchVoucher();
        View screen = AppRun.waitScreen(host, VoucherInjectionMain.class);
        AppRun.waitFor(host, "Voucher Data 2 GB");
        EditText first = (EditText) Vouchers.waitView(screen, R.id.et_serial_number);
        // a tap on the field's scan icon at its end
        long t = SystemClock.uptimeMillis();
        float x = first.getWidth() - 5, y = first.getHeight() / 2f;
        first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, first.getRight() - 5, y, 0));
        Vouchers.scanned(host, "5200111122223333", null);
        AppRun.waitFor(host, "Added : 1");
        shotHost(host, "vj_transaction");
        System.out.println("TRY first field: " + first.getText());
        Vouchers.waitView(screen, R.id.tvActivate).performClick();
        View confirm = AppRun.dialog(host, VoucherTransactionActivationDialog.class);
        Vouchers.choose((Spinner) confirm.findViewById(R.id.cb_sp_account), 2);
        shot(confirm, "vj_confirm");
        AppRun.type(confirm, R.id.tv_input_mpin, "111111");
        AppRun.click(confirm, R.id.btn_positive);
        AppRun.waitFor(host, "The MPIN is wrong.");
        System.out.println("TRY VJ sent " + ServerStandIn.last("getBulkVoucherReload"));
        System.out.println("TRY shown:\n" + AppRun.shown(host));
    }

    @Test
    public void vjByRange() {
        Vouchers.grant(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchVoucher();
        View screen = AppRun.waitScreen(host, VoucherInjectionMain.class);
        AppRun.waitFor(host, "Voucher Data 2 GB");
        Vouchers.waitView(screen, R.id.cbByRange).performClick();
        View range = Vouchers.waitView(screen, R.id.ll_by_range);
        AppRun.waitFor(host, "Start serial number", "End serial number");
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        collect(range, fields);
        fields.get(0).setText("6100000000001");
        fields.get(1).setText("6100000000004");
        AppRun.waitFor(host, "Selected : 4");
        Vouchers.waitView(screen, R.id.tvActivate).performClick();
        View bulk = AppRun.dialog(host, BulkVoucherConfirmationDialog.class);
        AppRun.waitFor(host, "Bulk voucher injection", "6100000000001", "6100000000004", "Continue");
        shot(bulk, "vj_bulk");
        AppRun.click(bulk, R.id.tv_ok);
        View confirm = AppRun.dialog(host, VoucherTransactionActivationDialog.class);
        Vouchers.choose((Spinner) confirm.findViewById(R.id.cb_sp_account), 1);
        AppRun.type(confirm, R.id.tv_input_mpin, "123456");
        AppRun.click(confirm, R.id.btn_positive);
        AppRun.waitFor(host, "The vouchers were injected.");
        System.out.println("TRY range sent " + ServerStandIn.last("getBulkVoucherReload"));
    }

    private static void collect(View v, java.util.List<EditText> out) {
        if (v instanceof EditText && v.isShown()) out.add((EditText) v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void evSellByEmailAndStockOut() {
        Vouchers.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchVoucher();
        ((ViewPager) AppRun.waitScreen(host, VoucherInjectionMain.class).findViewById(R.id.viewPagerVJ)).setCurrentItem(1);
        View tab = Vouchers.fragmentView(host, EVoucher.class);
        View in = Vouchers.fragmentView(host, EVoucherStockIn.class);
        ((View) Vouchers.waitView(in, R.id.tvTitle, "Voucher Data 2 GB").getParent()).findViewById(R.id.tvActivatedtBtn).performClick();
        shotHost(host, "ev_tab");
        View sell = AppRun.dialog(host, EVoucherConfirmationDialog.class);
        AppRun.click(sell, R.id.rb_email);
        shot(sell, "ev_sell");
        AppRun.type(sell, R.id.et_emailid, "budi@example.com");
        AppRun.type(sell, R.id.et_mpin, "123456");
        AppRun.click(sell, R.id.positive_but);
        AppRun.waitFor(host, "were sent to budi@example.com.");
        System.out.println("TRY sell " + ServerStandIn.last("evSellOut"));
        ((com.google.android.material.tabs.TabLayout) tab.findViewById(R.id.tabLayoutEVoucher)).getTabAt(1).select();
        AppRun.waitFor(host, "TODAY", "7700012345678", "siti@example.com");
        System.out.println("TRY stock out:\n" + AppRun.texts(tab));
        shotHost(host, "ev_stockout");
    }

    @Test
    public void stockOrderBundleAndCartDelete() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchStockOrder();
        View screen = AppRun.waitScreen(host, StockOrderMain.class);
        View row = Vouchers.waitView(screen, R.id.bundle_title, "Voucher Bundle 20");
        shotHost(host, "so_main");
        ((View) row.getParent()).findViewById(R.id.btn_add).performClick();
        AppRun.waitFor(host, "Order this bundle for Rp 200.000?", "Data Voucher 2 GB");
        AppRun.click(AppRun.dialog(host, OrderConfirmationDialog.class), R.id.tv_confirm);
        AppRun.waitFor(host, "Product added", "View cart");
        assertEquals("B02", ServerStandIn.last("AddStockToCart").fields.optJSONObject("product").optString("prd_id"));
        Vouchers.waitView(AppRun.dialog(host, BottomMessageSuccessOrFailDialog.class), R.id.tvOk).performClick();
        View cart = AppRun.waitScreen(host, StockOrderCart.class);
        View pack = (View) Vouchers.waitView(cart, R.id.txtSOProdName, "Starter Pack 5 GB").getParent().getParent();
        shotHost(host, "so_cart");
        pack.findViewById(R.id.imgBtnMinusSO).performClick();
        AppRun.waitFor(host, "Rp 370.000");
        System.out.println("TRY qty " + ServerStandIn.last("IncreaseDecreaseQty"));
        pack.findViewById(R.id.imgBtnDeleteSO).performClick();
        View prompt = AppRun.dialog(host, SelectAllNotificationDialog.class);
        AppRun.waitFor(host, "Remove this product from your cart?");
        AppRun.click(prompt, R.id.tv_positive_button);
        AppRun.waitFor(host, "The product was removed from your cart.");
        host.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        AppRun.click(AppRun.waitScreen(host, StockOrderMain.class), R.id.trackOrderIV);
        AppRun.waitFor(host, "SO-20261201-0017");
        shotHost(host, "so_tracking");
        ((View) Vouchers.waitView(host.getWindow().getDecorView(), R.id.itemTitle, "SO-20261201-0017").getParent()).performClick();
        AppRun.waitFor(host, "Status: Delivered", "Data Voucher 2 GB");
        shotHost(host, "so_detail");
        System.out.println("TRY delete " + ServerStandIn.last("DeleteInCart"));
    }

    @Test
    public void evBuyAndTransferScreens() {
        Vouchers.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchVoucher();
        ((ViewPager) AppRun.waitScreen(host, VoucherInjectionMain.class).findViewById(R.id.viewPagerVJ)).setCurrentItem(1);
        View tab = Vouchers.fragmentView(host, EVoucher.class);
        AppRun.waitFor(host, "Voucher Data 5 GB");
        Vouchers.waitView(tab, R.id.ll_eVoucherBuyStock).performClick();
        AppRun.waitFor(host, "E-Voucher Data 5 GB");
        shotHost(host, "ev_buy");
        host.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        View tab2 = Vouchers.fragmentView(host, EVoucher.class);
        Vouchers.waitView(tab2, R.id.ll_eVoucherTransaction).performClick();
        View transfer = Vouchers.fragmentView(host, com.pelnora.dealer.app.rfgaemtns.voucherInjection.EVoucherTransferStock.class);
        AppRun.type(Vouchers.waitView(transfer, R.id.etTransferStockSerialNumber), R.id.etTransferStockSerialNumber, "85712345678");
        Vouchers.waitView(transfer, R.id.tv_transfer_stock_check_btn).performClick();
        AppRun.waitFor(host, "Toko Sinar Jaya", "Voucher Data 2 GB");
        shotHost(host, "ev_transfer");
        System.out.println("TRY check " + ServerStandIn.last("CheckTransferEligibility"));
    }
}

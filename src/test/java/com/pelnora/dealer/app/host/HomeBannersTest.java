/*
 * Drives the host screen Pelnora, obtained from Host.home for a given number, against
 * ServerStandIn, which is started once before any test in the class. Content arrives from the
 * server asynchronously, so each test waits through AppRun for shown text or a polled condition
 * before touching a view. A tap is then judged by the screen AppRun.screen finds and by the text
 * shown there. The third test logs in through LoginOptions with an OTP, starts the activity the
 * login fired, and also inspects the request the popup banner fetch sent.
 */
package com.pelnora.dealer.app.host;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;
import androidx.viewpager.widget.ViewPager;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.LoginOptions;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.HomeBannerDialog;
import com.pelnora.dealer.app.fragments.AutoScrollPagerFragment;
import com.pelnora.dealer.app.fragments.HotPromoFragment;
import com.pelnora.dealer.app.fragments.InternalWeb;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

@RunWith(AndroidJUnit4.class)
public class HomeBannersTest {
    /**
     * Runs once for the class, so every test talks to the same running ServerStandIn.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void homeShowsBalancesBannersAndTheBellCount() {
        // The second argument is null here; WebLinksTest passes push JSON with a linkurl in this
        // place, which opens that link on arrival, so null gives the plain home screen.
        Pelnora host = Host.home("081200000001", null);
        AppRun.waitFor(host, "Balance: Rp 1.500.000");
        AppRun.waitFor(host, "Commission: Rp 250.000");
        // The bell count is matched only as the text 3, so any view showing 3 satisfies this wait;
        // InboxTest checks the bell view itself.
        AppRun.waitFor(host, "3");
        // Both conditions are polled together: the pager fragment must be in host_banners and the
        // dot strip must hold two children, matching the two banners asserted below, so the pager
        // and its dots are both ready.
        AppRun.until(() -> host.getSupportFragmentManager().findFragmentById(R.id.host_banners) instanceof AutoScrollPagerFragment
                && ((ViewGroup) host.findViewById(R.id.host_banner_dots)).getChildCount() == 2);
        ViewPager banners = host.getSupportFragmentManager().findFragmentById(R.id.host_banners).getView().findViewById(R.id.vp_offers);
        assertEquals(2, banners.getAdapter().getCount());
        // a banner with a url opens it
        AppRun.until(() -> banners.findViewById(R.id.image) != null);
        // The image view exists only once the pager has laid out a page, which is why it is polled
        // for first; tapping it opens the banner's url in InternalWeb, whose page text is then
        // awaited.
        banners.findViewById(R.id.image).performClick();
        AppRun.screen(host, InternalWeb.class);
        AppRun.waitFor(host, "Weekend reload bonus");
    }

    @Test
    public void aHotPromoBannerOpensHotPromo() {
        Pelnora host = Host.home("081200000001", null);
        ViewPager promos = host.findViewById(R.id.host_hot_promos);
        AppRun.until(() -> promos.getAdapter() != null && promos.findViewById(R.id.ivBanner) != null);
        promos.findViewById(R.id.ivBanner).performClick();
        AppRun.screen(host, HotPromoFragment.class);
    }

    @Test
    public void afterALoginThePopupBannerShowsAndOpensItsLink() {
        // a device has an id; Robolectric's is empty until set
        Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1b2d4e6f70");
        // The number is typed as 81200001009, without a leading zero, and the request asserted
        // below shows it sent as userid 6281200001009.
        FragmentActivity login = (FragmentActivity) AppRun.start(new Intent(ApplicationProvider.getApplicationContext(), LoginOptions.class));
        View root = login.getWindow().getDecorView();
        AppRun.type(root, R.id.et_mobileno_or_dealer, "81200001009");
        AppRun.click(root, R.id.btnGetOtp);
        // The OTP field becomes visible only after the get-OTP step answers, so typing before this
        // would hit a hidden view.
        AppRun.until(() -> root.findViewById(R.id.otp_layout).getVisibility() == View.VISIBLE);
        AppRun.type(root, R.id.et_otp, "123456");
        AppRun.click(root, R.id.tv_submit_otp);
        // AppRun.nextActivity takes the intent the login fired; starting it gives the Pelnora host
        // that shows the popup.
        Pelnora host = (Pelnora) AppRun.start(AppRun.nextActivity(login));

        // The fragment is found by the tag Home Banner, and getDialog stays null until its dialog
        // is created, so both are polled before the dialog's views are used.
        AppRun.until(() -> host.getSupportFragmentManager().findFragmentByTag("Home Banner") instanceof HomeBannerDialog
                && ((HomeBannerDialog) host.getSupportFragmentManager().findFragmentByTag("Home Banner")).getDialog() != null);
        // the popup is asked for the user who logged in (the stand-in reads the id the app encrypts)
        assertEquals("6281200001009", ServerStandIn.last("getHomePopupBanner").fields.optString("userid"));
        // The banner image sits in the dialog's own window, not in the host's view tree, so it is
        // looked up through getDialog.
        View banner = ((HomeBannerDialog) host.getSupportFragmentManager().findFragmentByTag("Home Banner")).getDialog().findViewById(R.id.ivBanner);
        banner.performClick();
        AppRun.screen(host, InternalWeb.class);
        AppRun.waitFor(host, "Loan agent program");
    }
}

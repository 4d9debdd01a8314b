package com.pelnora.dealer.app.account;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.rfgaemtns.onlinetrademarketing.NPWPNewRegister;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/** Job 11: NPWP registration; the host checks the registration first and opens the form for a dealer without one. */
@RunWith(AndroidJUnit4.class)
public class NPWPTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void aDealerWithoutNpwpRegistersOne() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchNPWPRegistrationCheck();
        View form = AppRun.waitScreen(host, NPWPNewRegister.class);
        AppRun.waitFor(host, "Taxpayer category");

        ((Spinner) form.findViewById(R.id.category_spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.type(form, R.id.nik_number, "0273");
        AppRun.waitFor(host, "The first digit of the NIK cannot be 0.");
        AppRun.click(form, R.id.checkNikTv);
        AppRun.waitFor(host, "Please enter the 16-digit NIK or NPWP number.");

        AppRun.type(form, R.id.nik_number, "3273010101900002");
        AppRun.click(form, R.id.checkNikTv);
        AppRun.waitFor(host, "Budi Santoso Putra");
        AppRun.type(form, R.id.position, "Owner");
        AppRun.type(form, R.id.contact_number, "081234567890");
        AppRun.click(form, R.id.btnSubmit);
        AppRun.waitFor(host, "Please accept the terms and conditions.");
        ((CheckBox) form.findViewById(R.id.tnc_3)).setChecked(true);
        AppRun.click(form, R.id.btnSubmit);
        AppRun.waitFor(host, "Your NPWP registration was sent for verification.");
        assertEquals("3273010101900002", ServerStandIn.last("submitRegistrationForm").fields.optString("npwp_number"));
    }
}

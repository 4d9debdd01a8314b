package com.pelnora.dealer.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.rfgaemtns.agent.AgentRegistrationFormSetp1;
import com.pelnora.dealer.app.rfgaemtns.agent.OutletRegistration;
import com.pelnora.dealer.app.rfgaemtns.agent.OutletRegistrationForm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/** Job 4: self-registration, started as LoginOptions starts it (Pelnora with Screen=registerScreen). */
@RunWith(AndroidJUnit4.class)
public class SelfRegistrationTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    private static Pelnora register() {
        return (Pelnora) AppRun.start(new Intent(ApplicationProvider.getApplicationContext(), Pelnora.class).putExtra("Screen", "registerScreen"));
    }

    private static void pick(View form, int spinner, int position) {
        ((Spinner) form.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOutletRegistersWithItsAddressAndLocation() {
        Pelnora host = register();
        View list = AppRun.waitScreen(host, OutletRegistration.class);
        AppRun.waitFor(host, "Join as a partner");
        assertTrue(AppRun.shown(host).contains("Outlet retail"));

        RecyclerView rv = list.findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        View form = AppRun.waitScreen(host, OutletRegistrationForm.class);
        AppRun.until(() -> ((Spinner) form.findViewById(R.id.sp_province_outletRetail)).getCount() > 1);
        AppRun.type(form, R.id.et_mobile_outletRetail, "081234567890");
        AppRun.type(form, R.id.et_ownername_outletRetail, "Budi Santoso");
        AppRun.type(form, R.id.et_outletname_outletRetail, "Toko Maju Jaya");
        pick(form, R.id.sp_province_outletRetail, 1);
        AppRun.until(() -> ((Spinner) form.findViewById(R.id.sp_city_outletRetail)).getCount() > 1);
        pick(form, R.id.sp_city_outletRetail, 1);
        AppRun.until(() -> ((Spinner) form.findViewById(R.id.sp_subdistrict_outletRetail)).getCount() > 1);
        pick(form, R.id.sp_subdistrict_outletRetail, 1);
        AppRun.type(form, R.id.et_address_outletRetail, "Jl. Merdeka 1");
        AppRun.click(form, R.id.rl_location_outletRetail);
        AppRun.click(form, R.id.btn_submit_outletRetail);

        AppRun.waitFor(host, "Thank you. Your outlet registration was received");
        ServerStandIn.Received sent = ServerStandIn.last("RegistrationOutletRetail");
        assertEquals("JB", sent.fields.optString("province"));
        assertEquals("CBL", sent.fields.optString("subdistrict"));
        assertEquals("outletreg", sent.fields.optString("regtype"));
    }

    @Test
    public void theFormsRefuseMissingOrWrongData() {
        Pelnora host = register();
        View list = AppRun.waitScreen(host, OutletRegistration.class);
        AppRun.waitFor(host, "Outlet retail");
        ((RecyclerView) list.findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        View form = AppRun.waitScreen(host, OutletRegistrationForm.class);
        AppRun.click(form, R.id.rl_location_outletRetail);
        AppRun.type(form, R.id.et_mobile_outletRetail, "0812");
        AppRun.click(form, R.id.btn_submit_outletRetail);
        AppRun.waitFor(host, "Please enter a valid mobile number of at least 9 digits.");
        AppRun.type(form, R.id.et_mobile_outletRetail, "081111111111");
        AppRun.type(form, R.id.et_ownername_outletRetail, "Budi");
        AppRun.click(form, R.id.btn_submit_outletRetail);
        AppRun.waitFor(host, "Please enter the outlet name.");

        // the agent form: its next button waits for a full number, then the fields are checked in order
        host.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        list = AppRun.waitScreen(host, OutletRegistration.class);
        ((RecyclerView) list.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        View agent = AppRun.waitScreen(host, AgentRegistrationFormSetp1.class);
        AppRun.type(agent, R.id.et_mobileMOBO, "0812");
        assertFalse(agent.findViewById(R.id.btn_data_nextMOBO).isEnabled());
        AppRun.type(agent, R.id.et_first_nameMOBO, "Budi");
        AppRun.type(agent, R.id.et_last_nameMOBO, "Santoso");
        AppRun.type(agent, R.id.et_mobileMOBO, "081234567890");
        AppRun.type(agent, R.id.et_emailMOBO, "budi@");
        AppRun.click(agent, R.id.btn_data_nextMOBO);
        AppRun.waitFor(host, "Please enter a valid e-mail address.");
    }
}

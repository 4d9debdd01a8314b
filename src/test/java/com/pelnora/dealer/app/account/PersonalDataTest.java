package com.pelnora.dealer.app.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.rfgaemtns.personalData.UpdatePersonalData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Job 10: a DSF's personal data, checked field by field before it is sent for approval. */
@RunWith(AndroidJUnit4.class)
public class PersonalDataTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void theDsfSendsHisPersonalData() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchUpdatePersonalData();
        View form = AppRun.waitScreen(host, UpdatePersonalData.class);
        AppRun.until(() -> "Siti Rahma".equals(((TextView) form.findViewById(R.id.tvFullName)).getText().toString()));

        AppRun.type(form, R.id.tvFullName, "");
        AppRun.click(form, R.id.btnSubmit);
        assertEquals("Please enter your full name.", AppRun.toast());
        AppRun.type(form, R.id.tvFullName, "Siti Rahma");
        AppRun.type(form, R.id.tvIMKASPhoneNumber, "08");
        AppRun.click(form, R.id.btnSubmit);
        assertEquals("Please enter a valid IMKAS number.", AppRun.toast());
        AppRun.type(form, R.id.tvIMKASPhoneNumber, "081234567890");
        AppRun.click(form, R.id.btnSubmit);
        assertEquals("Please accept the terms and conditions.", AppRun.toast());

        ((CheckBox) form.findViewById(R.id.tncBox)).setChecked(true);
        AppRun.click(form, R.id.btnSubmit);
        AppRun.waitFor(host, "Your personal data was sent for approval.");
        assertEquals("Siti Rahma", ServerStandIn.last("SubmitDSFPersonalDataV1").fields.optString("fullname"));
    }
}

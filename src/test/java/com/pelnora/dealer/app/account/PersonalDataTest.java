/*
 * Fills in and submits the DSF personal data form of a logged-in user against the local server,
 * including documents picked from the gallery on a separate upload screen. Field errors are read
 * from the toast in the order the form checks them, while server answers are awaited as on-screen
 * text. The document tests go through galleryHandsBack, which answers the gallery intent with an
 * in-memory picture. They then wait for the upload's file id to appear in the shared
 * upload_personal_arrayList, which the form uses when it submits.
 */
package com.pelnora.dealer.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.fragments.personalData.UpdatePersonalData;
import com.pelnora.dealer.app.fragments.personalData.UploadPersonalDataDocument;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** A DSF's personal data, checked field by field before it is sent for approval. */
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
        // The full name comes from the server's answer, so waiting for it ensures the form has
        // loaded before any field is edited.
        AppRun.until(() -> "Siti Rahma".equals(((TextView) form.findViewById(R.id.tvFullName)).getText().toString()));

        // An empty name is the first check, so submit stops there even though the other fields are
        // not touched.
        AppRun.type(form, R.id.tvFullName, "");
        AppRun.click(form, R.id.btnSubmit);
        assertEquals("Please enter your full name.", AppRun.toast());
        AppRun.type(form, R.id.tvFullName, "Siti Rahma");
        // A two-digit IMKAS number is refused as not valid.
        AppRun.type(form, R.id.tvIMKASPhoneNumber, "08");
        AppRun.click(form, R.id.btnSubmit);
        assertEquals("Please enter a valid IMKAS number.", AppRun.toast());
        AppRun.type(form, R.id.tvIMKASPhoneNumber, "081234567890");
        AppRun.click(form, R.id.btnSubmit);
        // Every field now passes, so the only check left is the terms box.
        assertEquals("Please accept the terms and conditions.", AppRun.toast());

        ((CheckBox) form.findViewById(R.id.tncBox)).setChecked(true);
        AppRun.click(form, R.id.btnSubmit);
        AppRun.waitFor(host, "Your personal data was sent for approval.");
        assertEquals("Siti Rahma", ServerStandIn.last("SubmitDSFPersonalDataV1").fields.optString("fullname"));
    }

    /** A document picked for the form is read as a picture and uploaded; the form then lists it. */
    @Test
    public void aPickedDocumentIsUploaded() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchUpdatePersonalData();
        View form = AppRun.waitScreen(host, UpdatePersonalData.class);
        // The documents edit control appears once the form has loaded, and at that point no NPWP
        // card is listed yet.
        AppRun.until(() -> form.findViewById(R.id.doument_edit).isShown());
        assertFalse(AppRun.texts(form).contains("NPWP card"));
        AppRun.click(form, R.id.doument_edit);
        View documents = AppRun.waitScreen(host, UploadPersonalDataDocument.class);
        // Earlier requests are cleared so the wait below matches only this test's upload.
        ServerStandIn.clearRequests();
        AppRun.click(documents, R.id.btn_npwp_gallery);

        // the gallery hands back the picture of an NPWP card
        galleryHandsBack(host, "image%3A1001");

        AppRun.until(() -> ServerStandIn.last("imageupload") != null);
        // The body carries the picture as PNG, matching what galleryHandsBack supplies.
        assertTrue(ServerStandIn.last("imageupload").body.contains("PNG"));
        // the screen takes the upload's answer for the NPWP slot before the dealer submits
        AppRun.until(() -> com.pelnora.dealer.app.common.Constants.getInstance().upload_personal_arrayList.stream()
                .anyMatch(d -> "upload_npwp_image".equals(d.getTitle()) && "F1001".equals(d.getId())));
        // Submitting the document screen returns to the form, which then lists the NPWP card.
        AppRun.click(documents, R.id.btnSubmit);
        AppRun.waitFor(host, "NPWP card");
    }

    /** Only a BPJS card is added: its upload goes out as the BPJS document, and no NPWP one is sent. */
    @Test
    public void aBpjsCardAloneIsSentAsTheBpjsDocument() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchUpdatePersonalData();
        View form = AppRun.waitScreen(host, UpdatePersonalData.class);
        AppRun.until(() -> form.findViewById(R.id.doument_edit).isShown());
        AppRun.click(form, R.id.doument_edit);
        View documents = AppRun.waitScreen(host, UploadPersonalDataDocument.class);
        ServerStandIn.clearRequests();
        AppRun.click(documents, R.id.btn_bpjs_gallery);
        galleryHandsBack(host, "image%3A1002");
        // The BPJS upload is stored under the title upload_bjps_image, with the file id from the
        // server.
        AppRun.until(() -> com.pelnora.dealer.app.common.Constants.getInstance().upload_personal_arrayList.stream()
                .anyMatch(d -> "upload_bjps_image".equals(d.getTitle()) && "F1001".equals(d.getId())));
        AppRun.click(documents, R.id.btnSubmit);
        AppRun.waitFor(host, "BPJS card");

        ((CheckBox) form.findViewById(R.id.tncBox)).setChecked(true);
        AppRun.click(form, R.id.btnSubmit);
        AppRun.waitFor(host, "Your personal data was sent for approval.");
        // The BPJS file id goes out as bpjsid.
        assertEquals("F1001", ServerStandIn.last("SubmitDSFPersonalDataV1").fields.optString("bpjsid"));
        // With no NPWP document added, npwpid is empty or absent in the request; optString gives
        // an empty string in both cases.
        assertEquals("", ServerStandIn.last("SubmitDSFPersonalDataV1").fields.optString("npwpid"));
    }

    /** The gallery the screen opened hands back a picture, as the document with this id. */
    private static void galleryHandsBack(Pelnora host, String documentId) {
        // Builds a 64x40 PNG in memory and registers it as the content of a media URI ending in
        // documentId.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/" + documentId);
        shadowOf(host.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // The result answers the activity the screen last started, so the tap that opens the
        // gallery must come before this call.
        shadowOf(host).receiveResult(AppRun.nextActivity(host), Activity.RESULT_OK, new Intent().setData(picked));
    }
}

/*
 * Walks through the NPWP registration screens of a logged-in dealer against the local server.
 * launchNPWPRegistrationCheck asks the server for the dealer's registration and, depending on the
 * answer, opens either the new registration form or the approved/rejected status screen. The form
 * tests fill fields in the order the screen checks them and submit early on purpose to see each
 * refusal. They then read the submitted values back from the last submitRegistrationForm request.
 * The scan test also leaves its document in the static Constants.imageList, whose file id ends up
 * in the submit.
 */
package com.pelnora.dealer.app.account;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.common.Constants;
import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.NPWPApprovedRejectedRegisterStatus;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.NPWPNewRegister;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.NPWPReRegister;
import com.pelnora.dealer.app.fragments.onlinetrademarketing.NPWPUploadDocument;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/** NPWP registration; the host checks the registration first and opens the form for a dealer without one. */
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

        // Position 4 of the category spinner is the individual-without-NPWP category, which gives
        // the form a NIK field.
        AppRun.pickSpinnerItem(form.findViewById(R.id.category_spinner), 4);
        AppRun.waitFor(host, "Individual without NPWP");
        // A leading 0 is refused while typing, and the check that follows fails because the field
        // does not hold 16 digits.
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
        // Submitting with the terms box tnc_3 unchecked is refused before anything is sent.
        AppRun.waitFor(host, "Please accept the terms and conditions.");
        ((CheckBox) form.findViewById(R.id.tnc_3)).setChecked(true);
        AppRun.click(form, R.id.btnSubmit);
        AppRun.waitFor(host, "Your NPWP registration was sent for verification.");
        // For this category the NIK goes out in the npwp_number field.
        assertEquals("3273010101900002", ServerStandIn.last("submitRegistrationForm").fields.optString("npwp_number"));
    }

    /** A company gives its type and its NPWP, which the server checks, and a scan of the NPWP card. */
    @Test
    public void aCompanyRegistersItsNpwpWithAScan() throws Exception {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchNPWPRegistrationCheck();
        View form = AppRun.waitScreen(host, NPWPNewRegister.class);
        AppRun.waitFor(host, "Taxpayer category");
        // Category 1 brings up the type-of-company spinner and the NPWP field.
        AppRun.pickSpinnerItem(form.findViewById(R.id.category_spinner), 1);
        AppRun.waitFor(host, "Type of company", "NPWP number");
        AppRun.type(form, R.id.npwp_number, "0812345678912000");
        AppRun.click(form, R.id.checkNpwpTv);
        // The NPWP check needs a sub-category first, so the first tap is refused; the second tap,
        // after item 2 is picked, reaches the server.
        AppRun.waitFor(host, "Please select a sub-category.");
        AppRun.pickSpinnerItem(form.findViewById(R.id.sub_category_spinner), 2);
        AppRun.click(form, R.id.checkNpwpTv);
        AppRun.waitFor(host, "CV Sinar Terang", "Jl. Pemuda 21, Semarang");
        // The NPWP check uses the same ValidateNIKNumber call as the NIK check, with type set to
        // npwp.
        assertEquals("npwp", ServerStandIn.last("ValidateNIKNumber").fields.optString("type"));
        AppRun.type(form, R.id.position, "Director");
        AppRun.type(form, R.id.contact_number, "081200001002");
        ((CheckBox) form.findViewById(R.id.tnc_3)).setChecked(true);
        AppRun.click(form, R.id.btnSubmit);
        // This form also needs supporting documents, so the submit stops and asks for them.
        AppRun.waitFor(host, "Please upload the supporting documents.");

        // the scan of the NPWP card, from the gallery
        AppRun.click(form, R.id.btnUpload);
        View documents = AppRun.waitScreen(host, NPWPUploadDocument.class);
        AppRun.waitFor(host, "Take photo", "Choose from gallery");
        AppRun.click(documents, R.id.btn_npwp_Gallery);
        // A 64x40 JPEG is built in memory and registered as the content of a media URI, so the
        // screen can read it through the content resolver as if it came from the gallery.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A2002");
        shadowOf(host.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        // receiveResult answers the gallery intent the screen started, read by nextActivity, with
        // RESULT_OK and the URI as data.
        shadowOf(host).receiveResult(AppRun.nextActivity(host), Activity.RESULT_OK, new Intent().setData(picked));
        // the scan is shown, and once uploaded the document list holds its address
        AppRun.until(() -> documents.findViewById(R.id.ll_npwp).getVisibility() == View.GONE
                && Constants.imageList.size() == 1 && Constants.imageList.get(0).getmImageURL() != null);
        // The upload is stored under the title attachment_npwp, the same name the submit request
        // uses for the file id.
        assertEquals("attachment_npwp", Constants.imageList.get(0).getmTitle());
        AppRun.click(documents, R.id.btnSubmit);
        // Submitting the documents returns to the form, and the test keeps using the form view it
        // already holds.
        AppRun.waitScreen(host, NPWPNewRegister.class);

        AppRun.click(form, R.id.btnSubmit);
        AppRun.waitFor(host, "Your NPWP registration was sent for verification.");
        ServerStandIn.Received sent = ServerStandIn.last("submitRegistrationForm");
        // The values sent match the spinner positions picked above, 1 and 2.
        assertEquals("1", sent.fields.optString("category"));
        assertEquals("2", sent.fields.optString("subcategory"));
        assertEquals("0812345678912000", sent.fields.optString("npwp_number"));
        // The name is the one the NPWP check returned, not a typed one.
        assertEquals("CV Sinar Terang", sent.fields.optString("name"));
        // F1001 is the file id the server gave the uploaded scan.
        assertEquals("F1001", sent.fields.optString("attachment_npwp"));
    }

    /** A registered dealer sees the registration the server holds; a rejected one can register again. */
    @Test
    public void anApprovedOrRejectedRegistrationIsShown() {
        // Logging in with a different user id, encrypted with ODPRC4 first, selects a dealer whose
        // registration the server reports as approved.
        Pelnora host = AppRun.loggedIn(new ODPRC4("RC4_KEY_PLACEHOLDER").encrypt("6281277788899"), "dealer");
        host.launchNPWPRegistrationCheck();
        View status = AppRun.waitScreen(host, NPWPApprovedRejectedRegisterStatus.class);
        // The status text, NPWP number, company name and outlet name all come from the
        // registration the server holds.
        AppRun.waitFor(host, "Your NPWP registration is approved.", "0745123456789000", "PT Maju Jaya Abadi", "Maju Jaya Cell");
        // the category and the type of company the registration holds (1, 1), under the "Select" line
        AppRun.until(() -> ((Spinner) status.findViewById(R.id.category_spinner)).getSelectedItemPosition() == 1
                && ((Spinner) status.findViewById(R.id.sub_category_spinner)).getSelectedItemPosition() == 1);
        AppRun.waitFor(host, "Company", "Limited company (PT)");

        // A second dealer, whose registration was rejected; reassigning host leaves the first
        // activity unused.
        host = AppRun.loggedIn(new ODPRC4("RC4_KEY_PLACEHOLDER").encrypt("6281200003003"), "dealer");
        host.launchNPWPRegistrationCheck();
        View rejected = AppRun.waitScreen(host, NPWPApprovedRejectedRegisterStatus.class);
        AppRun.waitFor(host, "Your NPWP registration was rejected.", "0823456789013000");
        // On a rejected registration, btnSubmit opens the re-registration form, filled with the
        // earlier NPWP number and name.
        AppRun.click(rejected, R.id.btnSubmit);
        AppRun.waitScreen(host, NPWPReRegister.class);
        AppRun.waitFor(host, "0823456789013000", "Nur Aini");
    }
}

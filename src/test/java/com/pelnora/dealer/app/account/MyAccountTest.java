/*
 * Opens the profile screen of a logged-in dealer and runs the identity (NIK) update and the
 * profile photo upload against the local server. It checks both what the screen shows and what the
 * server received.
 */
package com.pelnora.dealer.app.account;

import com.pelnora.dealer.app.AppRun;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.BottomMessageSuccessOrFailDialog;
import com.pelnora.dealer.app.dialogfragments.PhotoOptionBottomSheetSIM;
import com.pelnora.dealer.app.fragments.MyAccount;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.ServerStandIn;

/** Profile and KYC; the NIK is checked by its rules, then with the server, then saved. */
@RunWith(AndroidJUnit4.class)
public class MyAccountTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void theOwnerUpdatesTheNik() {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchMyAccount();
        View profile = AppRun.waitScreen(host, MyAccount.class);
        // The NIK from the server's profile answer appearing on screen marks the profile as
        // loaded, so the outlet id read next is already filled in.
        AppRun.waitFor(host, "3273010101900001");
        assertEquals("DLR0012345", ((TextView) profile.findViewById(R.id.tvOutletId)).getText().toString());

        AppRun.click(profile, R.id.profileUpdateDataButton);
        // A NIK starting with 0 is refused as soon as it is typed, before any call to the server.
        AppRun.type(profile, R.id.nik_number, "0273");
        AppRun.waitFor(host, "The first digit of the NIK cannot be 0.");
        AppRun.type(profile, R.id.nik_number, "3273010101900002");
        // Checking a valid NIK asks the server for the owner's name, which the screen shows and
        // later sends in the update.
        AppRun.click(profile, R.id.checkNikTv);
        AppRun.waitFor(host, "Budi Santoso Putra");
        AppRun.click(profile, R.id.profileSaveDataButton);
        AppRun.waitFor(host, "Update your identity?");
        // The save first asks for confirmation in a bottom dialog, and the update goes out after
        // tvOk is clicked.
        AppRun.click(AppRun.dialog(host, BottomMessageSuccessOrFailDialog.class), R.id.tvOk);
        AppRun.waitFor(host, "Your identity was updated.");
        // The username sent is the name returned by the NIK check, not one the user typed.
        assertEquals("Budi Santoso Putra", ServerStandIn.last("UpdateUserKycDetails").fields.optString("username"));
    }

    @Test
    public void theOwnerTakesAProfilePhoto() throws Exception {
        Pelnora host = AppRun.loggedIn("dealer");
        host.launchMyAccount();
        View profile = AppRun.waitScreen(host, MyAccount.class);
        // Camera permission is granted before the tap so the photo option leads straight to the
        // camera without a permission prompt.
        AppRun.grantPermissions(Manifest.permission.CAMERA);
        AppRun.click(profile, R.id.profileImageView);
        AppRun.click(AppRun.dialog(host, PhotoOptionBottomSheetSIM.class), R.id.btnCamera);
        // cameraTakesPhoto hands a captured image back to the host as the camera's result.
        AppRun.cameraTakesPhoto(host);
        AppRun.until(() -> ServerStandIn.last("imageprofileupload") != null);
        // The upload gives the image type in a header rather than in the body.
        assertEquals("image/jpeg", ServerStandIn.last("imageprofileupload").headers.get("X-IMICMS-IMG-EXT"));
        // the screen keeps the uploaded file's name as the photo and closes the upload's progress
        AppRun.until(() -> "document.jpg".equals(AppRun.prefs().getFromStore("profilePhoto")));
        assertEquals(View.GONE, profile.findViewById(R.id.cancelProgressLayout).getVisibility());
    }
}

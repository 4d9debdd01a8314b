/*
 * Runs outlet survey forms opened with Pelnora.launchOutletSurvey from a template id, code and
 * name. It checks what Submit refuses and what the submitSurveyDet body carries. A refused submit
 * is proven by a dialog text plus the absence of any recorded submit request. Photos go through
 * the photo sheet's camera button, AppRun.cameraTakesPhoto and an imageupload request, and the
 * form counts a slot as filled through the imgSetCount store value. openLeaveAndReopen opens a
 * form, leaves it with back and opens it again, so the reopen tests see a form built from the
 * saved survey.
 */
package com.pelnora.dealer.app.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.PhotoOptionBottomSheetSIM;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.ServerStandIn;

/** An outlet survey form from Pelnora.launchOutletSurvey: mandatory answers and a photo are required, then the form is sent with the photo. */
@RunWith(AndroidJUnit4.class)
@Config(qualifiers = Ui.SCREEN)
public class OutletSurveyTest {
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    @Test
    public void outletSurveyFormNeedsItsMandatoryAnswersAndSendsAPhoto() throws Exception {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchOutletSurvey("T200", "OUTLET-DISPLAY", "Outlet display check");
        AppRun.waitFor(pelnora, "Is the price board up to date?");
        assertEquals("v1", ServerStandIn.last("getSurveyDetail").fields.optString("version"));

        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Please answer all mandatory questions."));
        // The refusal happens before any request, so nothing has been sent yet.
        assertEquals(null, ServerStandIn.last("submitSurveyDet"));

        // With the typed 4 and the Yes choice, both mandatory answers are given, so the next
        // refusal concerns only the missing photo.
        Ui.type(Ui.screen(pelnora), "#0", "4");
        AppRun.tapText(Ui.screen(pelnora), "Yes");
        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Please add the mandatory photos."));
        assertEquals(null, ServerStandIn.last("submitSurveyDet"));

        // the photo: the camera takes it into the file the app asked for
        AppRun.grantPermissions(Manifest.permission.CAMERA);
        AppRun.tapText(Ui.screen(pelnora), "You can add up to 1 photos");
        AppRun.click(AppRun.dialog(pelnora, PhotoOptionBottomSheetSIM.class), R.id.btnCamera);
        AppRun.cameraTakesPhoto(pelnora);
        // The upload request alone is not enough to proceed; the wait below also needs the form's
        // slot count.
        AppRun.until(() -> ServerStandIn.last("imageupload") != null);
        // the form marks the slot filled when the upload has answered
        AppRun.until(() -> "[1]".equals(AppRun.prefs().getFromStore("imgSetCount")));

        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Thank you, your survey is submitted."));
        String sent = ServerStandIn.last("submitSurveyDet").body;
        // Both answers appear in the same submit body as the photo.
        assertTrue(sent, sent.contains("\"optionval\":\"4\"") && sent.contains("\"optionid\":\"221\""));
        // the photo is sent as the id the upload gave it
        assertTrue(sent, sent.contains("\"optionid\":\"231\"") && sent.contains("\"optionval\":\"F1001\""));
        // back on the outlet surveys, with their two tabs
        AppRun.waitFor(pelnora, "Survey history");
    }

    @Test
    public void aReopenedFormIsBuiltFromTheSavedSurvey() {
        Pelnora pelnora = openLeaveAndReopen("T201", "OUTLET-DISPLAY", "Outlet display check (June)", "Is the price board up to date?");
        AppRun.waitFor(pelnora, "How many posters are on display? *");
        AppRun.waitFor(pelnora, "Is the price board up to date?");
        // Exactly one detail request across the two opens means the second form was built from the
        // saved survey and not asked for again.
        long asked = ServerStandIn.requests().stream().filter(r -> "getSurveyDetail".equals(r.key)).count();
        assertEquals(1, asked);
    }

    @Test
    public void aMandatoryChoiceIsAskedForAndOnlyWhatIsAnsweredIsSent() {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchOutletSurvey("T202", "OUTLET-STOCK", "Outlet stock check");
        AppRun.waitFor(pelnora, "Which brands are on the shelf?");

        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> Ui.dialogs(pelnora).contains("Please answer all mandatory questions."));
        assertEquals(null, ServerStandIn.last("submitSurveyDet"));

        // Other is chosen and its field typed, while the brand boxes stay unticked.
        AppRun.tapText(Ui.screen(pelnora), "Other");
        Ui.type(Ui.screen(pelnora), "#0", "Freezer");
        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> ServerStandIn.last("submitSurveyDet") != null);
        String sent = ServerStandIn.last("submitSurveyDet").body;
        // the typed text is sent; no box was ticked and no photo taken, so neither is sent
        assertTrue(sent, sent.contains("\"optionval\":\"Freezer\""));
        assertTrue(sent, !sent.contains("Brand") && !sent.contains("\"optionid\":\"261\""));
    }

    @Test
    public void uncheckingTheOnlyTickedBoxTurnsSubmitOff() {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchOutletSurvey("T204", "OUTLET-BRANDS", "Outlet brands check");
        AppRun.waitFor(pelnora, "Brand B");
        AppRun.tapText(Ui.screen(pelnora), "Brand A");
        // Submit follows the ticked state directly, since no other answer is on the form: it is on
        // after one tick and off again once that box is cleared.
        assertTrue(AppRun.viewWithText(Ui.screen(pelnora), "Submit").isEnabled());
        AppRun.tapText(Ui.screen(pelnora), "Brand A");
        assertFalse(AppRun.viewWithText(Ui.screen(pelnora), "Submit").isEnabled());
    }

    @Test
    public void thePhotoOfTheFirstOfTwoPhotoQuestionsIsSent() throws Exception {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchOutletSurvey("T205", "OUTLET-PHOTOS", "Outlet photos");
        AppRun.waitFor(pelnora, "Take a photo of the counter");

        // the first question's photo
        AppRun.grantPermissions(Manifest.permission.CAMERA);
        // Index 0 picks the first of the two identical photo prompts, which belongs to the first
        // photo question.
        AppRun.tapText(Ui.screen(pelnora), "You can add up to 1 photos", 0);
        AppRun.click(AppRun.dialog(pelnora, PhotoOptionBottomSheetSIM.class), R.id.btnCamera);
        AppRun.cameraTakesPhoto(pelnora);
        AppRun.until(() -> "[1]".equals(AppRun.prefs().getFromStore("imgSetCount")));

        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> ServerStandIn.last("submitSurveyDet") != null);
        String sent = ServerStandIn.last("submitSurveyDet").body;
        assertTrue(sent, sent.contains("\"optionid\":\"341\"") && sent.contains("\"optionval\":\"F1001\""));
    }

    @Test
    public void aReopenedFormShowsTheQuestionsAfterAnEmptyOtherField() {
        // This form is reopened with its Other field left empty, and the photo question after that
        // field must still be shown.
        Pelnora pelnora = openLeaveAndReopen("T202", "OUTLET-STOCK", "Outlet stock check", "Which brands are on the shelf?");
        AppRun.waitFor(pelnora, "Which brands are on the shelf?", "Take a photo of the shelf");
    }

    @Test
    public void aReopenedFormSendsNoPhotoForAnEmptySlot() {
        Pelnora pelnora = openLeaveAndReopen("T205", "OUTLET-PHOTOS", "Outlet photos", "Take a photo of the counter");
        AppRun.waitFor(pelnora, "Take a photo of the counter");
        AppRun.tapText(Ui.screen(pelnora), "Submit");
        AppRun.until(() -> ServerStandIn.last("submitSurveyDet") != null);
        String sent = ServerStandIn.last("submitSurveyDet").body;
        // A reopened form sends neither photo question's id when its photo slots hold no photo.
        assertTrue(sent, !sent.contains("\"optionid\":\"341\"") && !sent.contains("\"optionid\":\"351\""));
    }

    @Test
    public void aPhotoCountThatIsNoNumberLeavesTheFormOpen() {
        // reopened, the form is built from the saved survey
        Pelnora pelnora = openLeaveAndReopen("T203", "OUTLET-STOCK", "Outlet stock check", "Take photos of the shelf");
        // Passing means the reopened form stays on screen, although its saved photo count is not a
        // number.
        AppRun.waitFor(pelnora, "Take photos of the shelf");
    }

    /** Opens the survey, waits for the question, leaves the form with back and opens the survey again. */
    private static Pelnora openLeaveAndReopen(String templateId, String templateCode, String name, String question) {
        Pelnora pelnora = Ui.pelnora();
        pelnora.launchOutletSurvey(templateId, templateCode, name);
        AppRun.waitFor(pelnora, question);
        // Back is sent through onKeyDown with a null event.
        pelnora.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // The wait proves the form has closed before the second launch, so the second launch is a
        // true reopen and not the same open form.
        AppRun.until(() -> !AppRun.texts(Ui.screen(pelnora)).contains(question));
        pelnora.launchOutletSurvey(templateId, templateCode, name);
        return pelnora;
    }
}

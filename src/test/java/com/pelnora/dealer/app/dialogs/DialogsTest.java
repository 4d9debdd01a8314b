/*
 * Each test opens dialog fragments over a Pelnora host that has reached its home screen, and
 * checks that each dialog's window shows the expected texts. ServerStandIn is started once for the
 * class, and a new host is started before every test. Most dialogs go through showsArgs, which
 * fills the given argument keys with marked values and passes them to the dialog's factory. Others
 * are built directly with chosen bundles or setters and checked with opens. opens shows the
 * dialog, polls its window text, then dismisses it, so that each dialog in a test opens on its
 * own.
 */
package com.pelnora.dealer.app.dialogs;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.dialogfragments.*;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.function.Function;

import stubs.server.ServerStandIn;

/** Each dialog of dialogfragments opens over Pelnora and shows the texts it is given. */
@RunWith(AndroidJUnit4.class)
public class DialogsTest {
    /**
     * Replaced before each test by home, so no test sees another test's activity.
     */
    private Pelnora host;

    /**
     * JUnit runs this static method once, before any test of the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        ServerStandIn.start();
    }

    /** Pelnora as LoginOptions starts it, with a saved session, once its home has loaded. */
    @Before
    public void home() {
        // Both values are stored before the activity starts, so that Pelnora finds a saved session
        // when it creates itself.
        AppRun.prefs().addToStore("userid", "081234567890");
        AppRun.prefs().addToStore("X-IMI-ACCESSKEY", "saved-key");
        // The "Screen" extra set to "homeScreen" starts Pelnora the way LoginOptions does, as the
        // javadoc above says.
        host = (Pelnora) AppRun.start(new Intent(ApplicationProvider.getApplicationContext(), Pelnora.class).putExtra("Screen", "homeScreen"));
        // Waits until the home screen shows "Voucher injection", so dialogs are not opened over a
        // screen that is still loading.
        AppRun.until(() -> AppRun.texts(host.getWindow().getDecorView()).contains("Voucher injection"));
    }

    /**
     * Expected texts are read through the host, so they match the resources the dialogs themselves
     * see.
     */
    private String text(int id) {
        return host.getString(id);
    }

    /**
     * Reads the values as key and value pairs: args("a", "1") puts "a" mapped to "1". An odd count
     * throws ArrayIndexOutOfBoundsException at the last key, and a repeated key keeps its later
     * value.
     */
    private static Bundle args(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return b;
    }

    /** Shows the dialog with the host's FragmentManager (unless its factory did) and waits until its window shows the texts. */
    private void opens(DialogFragment d, String... texts) {
        // show is called only while getTag() is null, so a dialog that its own factory already
        // showed with a tag is not added twice. The tag used here is the class's simple name.
        if (d.getTag() == null) d.show(host.getSupportFragmentManager(), d.getClass().getSimpleName());
        // This is a one-element array, so the lambda below can record the last text it saw even
        // though local variables it captures must be effectively final.
        String[] shown = {""};
        try {
            // If the condition never holds, AppRun.until ends with an AssertionError. That error
            // is caught below to add what the dialog did show.
            AppRun.until(() -> {
                // The dialog may not exist or be showing yet right after show, so returning false
                // keeps the poll going rather than failing.
                if (d.getDialog() == null || !d.getDialog().isShowing()) return false;
                shown[0] = AppRun.texts(d.getDialog().getWindow().getDecorView());
                // Each expected text only has to appear somewhere in the window. With no texts, as
                // for the banner and event log, the check passes as soon as the dialog shows.
                for (String t : texts) if (!shown[0].contains(t)) return false;
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError(d.getClass().getSimpleName() + " shows:\n" + shown[0], e);
        }
        // Dismissing it, even after state was saved, leaves the host free for the next dialog in
        // the same test.
        d.dismissAllowingStateLoss();
    }

    /** Gives each of the keys the text "key!" (and the other arguments as given) and expects those texts. */
    private void showsArgs(Function<Bundle, ? extends DialogFragment> make, String keys, String... other) {
        // Builds the other pairs first, so a key also named in keys is overwritten by its marked
        // value.
        Bundle b = args(other);
        String[] shown = keys.split(" ");
        // The arguments are evaluated left to right, so the key is read before the slot is
        // replaced. For keys "title message" the bundle gets "title" mapped to "title!", and shown
        // becomes ["title!", "message!"].
        for (int i = 0; i < shown.length; i++) b.putString(shown[i], shown[i] = shown[i] + "!");
        opens(make.apply(b), shown);
    }

    @Test
    public void messageDialogsShowTitleMessageAndButtons() {
        // These four keys are shared by most of the message dialogs below. Dialogs that read other
        // keys get their own key lists.
        String all = "title message positiveBut negativeBut";
        showsArgs(BottomMessageDialog::newInstance, all);
        showsArgs(BottomMessageSuccessOrFailDialog::newInstance, all);
        showsArgs(ClaimIncentiveDialog::newInstance, all);
        showsArgs(HotSpotRequestStatusAlertDialog::newInstance, all);
        showsArgs(OTPSaveDialog::newInstance, all);
        showsArgs(SelectAllNotificationDialog::newInstance, all);
        showsArgs(MessageSuccessOrFailDialog.Companion::newInstance, all);
        showsArgs(RegistrationAlertDialog.Companion::newInstance, all);
        // MessageDialogNew is given no factory here, so it is built with its constructor and then
        // gets the bundle through setArguments.
        showsArgs(b -> { MessageDialogNew d = new MessageDialogNew(); d.setArguments(b); return d; }, all);
        // The extra keys are given as empty strings, so they are present in the bundle but add
        // nothing to the expected texts.
        showsArgs(CommonWhatsappDialog::newInstance, all, "whatsappButTxt", "", "CloseButTxt", "", "productList", "");
        showsArgs(TermsAndConditions::newInstance, all, "TnCButTxt", "", "CloseButTxt", "", "agreedDate", "");
        showsArgs(TermsAndConditionsV1::newInstance, "title message TnCButTxt");
        showsArgs(MessageDialog::newInstance, "title message");
        showsArgs(BottomMessageValidationDialog::newInstance, "title messageTitle titleDescription message positiveBut");
        // This factory also takes the host activity as well as the bundle.
        showsArgs(b -> BottomMessageOfflineChat.Companion.newInstance(b, host), "message positiveBut");
        showsArgs(SimRegistrationDialog::newInstance, "title titleDescription indosat_number positiveBut negativeBut");
        showsArgs(DSFStockOutDialog::newInstance, "title checkInTitle hotspotid hotspotname hotspottype checkintime positiveBut negativeBut");
        showsArgs(MPINValidationDialog::newInstance, "title desc positiveBut");
        showsArgs(MPINValidationDialogNew::newInstance, "title desc positiveBut");
        showsArgs(OTPValidationDialog.Companion::newInstance, "title desc");
        showsArgs(BulkVoucherConfirmationDialog::newInstance,
                "title subTitle textStartSN textEndSN textBulkCount textPackage textEstfinish positiveBut negativeBut");
        // The dialog gets an empty JSONObject through setData before it is shown. Only the title
        // and message texts are expected.
        showsArgs(b -> { OrderConfirmationDialog d = OrderConfirmationDialog.newInstance(b); d.setData(new JSONObject()); return d; }, "title message");
    }

    @Test
    public void saleConfirmationsShowTheNumberAndProduct() throws Exception {
        // The amount and jsonobject values are passed as plain arguments. Only the marked key
        // values are checked on screen.
        showsArgs(SalesPackActivationDialog::newInstance, "title number_type indosat_number productname denomination",
                "discntamount", "", "discntamountnew", "", "amount", "15000", "jsonobject", "{}");
        showsArgs(SalesPackActivationOldDialog::newInstance, "title number_type indosat_number productname denomination",
                "discntamountnew", "", "hPCommission", "", "hPOfferName", "", "hPPrice", "", "oldOfferName", "", "oldOfferPrice", "", "jsonobject", "{}");
        showsArgs(VoucherTransactionActivationDialog::newInstance, "title number_type indosat_number productname",
                "discntamount", "", "discntamountnew", "", "amount", "9000", "jsonobject", "{}");
        showsArgs(RedeemVoucherConfirmationDialog.Companion::newInstance,
                "title indosat_number_title indosat_number product_title product_name positive_button_txt negative_button_txt");
        showsArgs(ESimConfirmationDialog.Companion::newInstance, "esimmsisdn product_name denomination useremail");
        showsArgs(b -> EVoucherConfirmationDialog.Companion.newInstance(b, host),
                "title product_name_txt product_name_val denomination_name_txt denomination_name_val positiveBut", "amount", "5000");
        showsArgs(PaymentReceiptDialog::newInstance, "title date_time product msisdn_sn tid total");
        // The expected texts come from inside the JSON string given as "obj", so the dialog is
        // checked for showing parsed fields rather than raw arguments.
        opens(VoucherTransactionDialog.newInstance(args("tag", "2", "obj", "{\"status_desc\":\"Sent\",\"data\":{\"transactionid\":\"TX1\"}}")), "Sent", "TX1");
        opens(StockInOutDetailsDialog.Companion.newInstance(args("type", "serial_number", "serial_number", "{\"status_code\":\"0\",\"title\":\"Serials\"}")), "Serials");
        opens(MoboPaymentDetailsDialog.Companion.newInstance(args("type", "payment_failed", "payment_failed",
                "{\"status_code\":\"0\",\"title\":\"Payment failed\",\"outlet_code_name\":\"OUT1\",\"trans_date_time\":\"2026-12-01 10:00\"}")),
                "Payment failed", "OUT1", "2026-12-01 10:00");
    }

    @Test
    public void resultAndFormDialogsShowWhatTheyAreGiven() throws Exception {
        // The second factory argument is passed as null. Only the two scores are expected.
        opens(QuizAlertDialog.newInstance(args("yourScore", "7", "totalScore", "10"), null), "7", "10");
        opens(QuizScoreAndRankDialog.Companion.newInstance(args("totalScore", "90", "quizRank", "3", "correctAnswerCount", "9")), "90", "3", "9");
        opens(SPTaggingDialog.newInstance(args("number", "0856111", "message", "Tagged ok", "subheading", "SIM")), "0856111", "Tagged ok", "SIM");
        opens(AppUpdateDialog.newInstance(args("showskip", "true",
                "jsonObject", "{\"title\":\"New version\",\"description\":\"Update now\",\"buttontext\":\"Get it\",\"skipbuttontext\":\"Later\"}")),
                "New version", "Update now", "Get it", "Later");
        ScanVoucherNumberDialog scan = ScanVoucherNumberDialog.newInstance();
        // setArguments after newInstance replaces any bundle the factory set.
        scan.setArguments(args("voucherNumber", "1234567890", "voucherScan", "{\"status_code\":\"0\",\"status_desc\":\"Voucher valid\"}"));
        opens(scan, "1234567890", "Voucher valid");
        OnlineRegistrationProgramAlertDialog registration = OnlineRegistrationProgramAlertDialog.newInstance();
        registration.setArguments(args("remark", "Registered|Thanks", "status_code", "0"));
        // The remark holds '|' between two parts, and the test expects them on screen separated by
        // a blank line.
        opens(registration, "Registered\n\nThanks");
        // The same JSON object feeds both report dialogs. The email dialog is expected to show
        // title, desc and email, and the status dialog to show status_desc.
        JSONObject report = new JSONObject().put("title", "Report by mail").put("desc", "Where to send").put("email", "a@b.co").put("status_desc", "Report queued");
        TransactionReportEmailDialog email = new TransactionReportEmailDialog();
        email.setJsonReportObject(report);
        opens(email, "Report by mail", "Where to send", "a@b.co");
        TransactionReportStatusDialog status = new TransactionReportStatusDialog();
        status.setJsonReportObject(report);
        opens(status, "Report queued");
        EmailValidationDialog validation = EmailValidationDialog.Companion.newInstance(args("title", "Check mail", "desc", "Mail desc", "useremail", "x@y.co"));
        validation.setObject(new JSONObject());
        // This dialog gets its JSON object and host through setters as well as its argument
        // bundle.
        validation.setActivity(host);
        opens(validation, "Check mail", "Mail desc", "x@y.co");
        opens(ContactUsDialog.Companion.newInstance(args("results", "{\"status_code\":\"0\",\"data\":{\"title\":\"Call us\",\"list\":[]}}"), host), "Call us");
        opens(HotPromoActivateDialog.Companion.newInstance(args("pageTitle", "Hot promo", "usermsisdn", "0856555", "results", "{}")), "Hot promo");
        opens(DSFSatisfactionRatingDialog.Companion.newInstance(args("transid", "T1",
                "rJSONObject", "{\"status_code\":\"0\",\"data\":{\"title\":\"Rate us\",\"ratinginfo\":{\"qsn\":\"How was the visit?\"}}}")),
                "Rate us", "How was the visit?");
        opens(InAppRatingFeedbackDialog.Companion.newInstance(args(
                "rJSONObject", "{\"status_code\":\"0\",\"data\":{\"title\":\"Rate app\",\"ratinginfo\":{\"qsn1\":\"Like it?\",\"qsn2\":\"Tell us\"}}}")),
                "Rate app", "Like it?", "Tell us");
    }

    @Test
    public void dialogsWithoutArgumentsOpenWithTheirOwnTexts() {
        PhotoOptionBottomSheetSIM photo = new PhotoOptionBottomSheetSIM();
        photo.setCameraButtonName("Shoot");
        photo.setGalleryButtonName("Pick");
        opens(photo, "Shoot", "Pick");
        // These dialogs take no texts, so the expected texts are their own string resources, read
        // through text().
        opens(ExitDialog.newInstance(), text(R.string.confirm_exit));
        opens(NPWPReRegisterAlertDialog.newInstance(), text(R.string.npwp_change_category_title));
        // Sets a field on the shared Constants instance before this dialog is built.
        com.pelnora.dealer.app.common.Constants.getInstance().VOUCHER_STATUS = "";
        opens(VoucherTaggingNotEligibleDialog.newInstance(), text(R.string.voucher_tagging_not_eligible));
        opens(CurrentProgramAlertDialog.newInstance(), text(R.string.oploas_registered_title), text(R.string.ok_text));
        opens(DSFPersonalDataCheckInDialog.newInstance(new Bundle()), text(R.string.update_personal_data), text(R.string.update));
        opens(EVoucherFilterDialog.Companion.newInstance(args("statusCode", "")), text(R.string.complete), text(R.string.in_queue), text(R.string.on_process));
        opens(TransactionVoucherFilterDialog.newInstance(args("statusCode", "")), text(R.string.complete), text(R.string.status));
        opens(TransactionFilterDialog.newInstance(args("transactionStatus", "", "transactionType", "")), text(R.string.all), text(R.string.success), text(R.string.both));
        opens(PDFListingDialog.newInstance(1, 2), text(R.string.text_nic));
        HomeBannerDialog banner = HomeBannerDialog.newInstance();
        banner.setArguments(args("data", "{}", "imageUrl", "", "screen_name", "home"));
        // No texts are given, so the check only waits for the banner's dialog to be showing.
        opens(banner);
        opens(EventLogDialog.newInstance(new Bundle()));
        ImageShowDialog image = ImageShowDialog.getInstance();
        // showDialog is called before opens, so opens only shows the dialog itself if getTag() is
        // still null at that point.
        image.showDialog(host, host.getSupportFragmentManager(), "", "TAG");
        opens(image);
    }

    @Test
    public void eventLogShowsTheLogsItIsGiven() {
        // The logs are one string with a newline. Each line is checked on its own.
        opens(EventLogDialog.newInstance(args("logs", "first log line\nsecond log line")), "first log line", "second log line");
    }
}

/*
 * Gathers app-wide values: numeric request and display codes, string status codes and keys, survey
 * and form type codes, and number prefix lists, all as static constants. It also holds shared
 * mutable state. The static lists, coordinates and flags are visible to all code in the process.
 * The per-object lists, flags and permission names are reached through the single instance that
 * getInstance creates on first use. On final list fields only the reference is fixed, so their
 * users fill and clear the contents, and nothing here resets them.
 */
package com.pelnora.dealer.app.common;

import android.Manifest;
import android.annotation.SuppressLint;

import com.pelnora.dealer.app.model.more.productAndProcess.Products;
import com.pelnora.dealer.app.model.more.productAndProcess.Subproducts;
import com.pelnora.dealer.app.model.online_trade_program.claim.claim.ClaimModel;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.RegisterProgram;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.jawara.JawaraProgramPrizeCodeListModel;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.nonstop.NonStopProgramPrizeCodeListModel;
import com.pelnora.dealer.app.model.online_trade_program.registration_program.program.sultan.SultanProgramPrizeCodeListModel;
import com.pelnora.dealer.app.model.quiz.PendingQuizDetailListModel;
import com.pelnora.dealer.app.model.quiz.PendingQuizListModel;
import com.pelnora.dealer.app.model.quiz.QuizHistoryDetailListModel;
import com.pelnora.dealer.app.model.quiz.QuizHistoryListModel;
import com.pelnora.dealer.app.model.quiz.SubmitQuizListModel;
import com.pelnora.dealer.app.model.survey.PendingSurveyHistoryDetailListModel;
import com.pelnora.dealer.app.model.survey.SubmitSurveyListModel;
import com.pelnora.dealer.app.model.survey.SurveyHistoryDetailListModel;
import com.pelnora.dealer.app.model.updatePersonalData.UploadPersonalModel;
import com.pelnora.dealer.app.model.voucherinjection.newtransaction.TransactionByRange;
import com.pelnora.dealer.app.model.voucherinjection.newtransaction.TransactionByUnit;
import com.pelnora.dealer.app.npwpmodel.UploadNPWPModel;

import java.util.ArrayList;

public class Constants {

    /**
     * Not final, so it can be switched at runtime; it starts as false.
     */
    public static boolean debug = false;

    public static final int BOTTOM_MESSAGE_VERTICAL = 1;
    public static final int BOTTOM_MESSAGE_HORIZONTAL = 2;

    public static final String MULTIPLE_EDIT_TEXT = "multiple_edit_text";

    //Cashback History
    public static final int CASHBACK_RECEIVED = 10, CASHBACK_TRANSFERED = 11;

    //Requests
    public static final int REQ_ID_QRCODE_UPLOAD_SCRIPT = 2017;

    public static final String OPLOAS_STATUS_CODE = "OPLOAS_status_code";
    public static final String OPLOS_STATUS_DESC = "oplos_status_desc";
    public static final String STATUS_CODE = "status_code";
    public static final String STATUS_DESC = "status_desc";
    public static final String OPLOAS_TITLE = "oploas_title";
    public static final String PROMOTECONTENT = "promocontent";
    public static final String OPLOAS_SUBTITLE = "oploas_subtitle";
    public static final String OPLOAS_STARTDATE = "oploas_startdate";
    public static final String OPLOAS_ENDDATE = "oploas_enddate";
    public static final String OPLOAS_PROGRAMID = "oploas_programid";
    public static final String OPLOAS_DESC = "oploas_descd";
    public static final String OPLOAS_REGTITLE = "oploas_regtitle";
    public static final String OPLOAS_REGDESC = "oploas_regdesc";
    public static final String OPLOAS_LIST = "oploas_list";

    public static final String ERROR_CODE_HOT_PROMO_TEXT = "2487";


    /**
     * This code is negative, so it cannot equal any of the positive int codes here.
     */
    public static final int ERROR_CODE_NETWORK = -1000;
    public static final int ERROR_CODE_DSE_RATING = 2436;
    /**
     * This is the int 1904, separate from the String SESSION_EXPIRE "904"; the two differ in both
     * type and value.
     */
    public static final int REQ_CODE_SESSION_EXPIRED = 1904;
    /**
     * Status codes are kept as Strings, so a status such as "0" must be matched with equals, not
     * ==.
     */
    public static final String SUCCESS_STATUS_CODE = "0";
    public static final String SESSION_EXPIRE = "904";
    public static final String UCG_ERROR_CODE = "2431";
    public static final String PENDING_CHECKS_STATUS_CODE = "2242";
    public static final String OFF_LINE_CHAT_ERROR_CODE = "2326";
    public static final String PENDING_HISTORY_CHECKS_STATUS_CODE = "2352";
    public static final String WAITING_APPROVAL_ERROR_CODE = "2358";
    public static final String EMAIL_VALIDATION_STATUS_CODE = "2300";
    public static final String MPIN_CHANGE_ERROR_CODE = "2359";


    public static final String NOT_REGISTERED_ERROR_CODE = "2357";
    public static final String NOT_REGISTERED_REDIRECTION_ERROR_CODE = "2310";
    public static final String TOP_UP_SUCCESS_STATUS_CODE = "2240";
    public static final String TOP_UP_FAILED_STATUS_CODE = "2239";
    public static final String TOP_UP_HISTORY_SUCCESS_STATUS_CODE = "2249";
    public static final String TOP_UP_HISTORY_FAILED_STATUS_CODE = "2251";
    public static final String PENDING_VIRTUAL_CHECKS_STATUS_CODE = "2349";
    public static final String BIOMETRIC_DISABLE_STATUS_CODE = "2486";
    public static final String BIOMETRIC_ALREADY_ENABLED_STATUS_CODE = "2462";
    public static final String CHECK_RELOAD_PENDING_STATUS_CODE = "2406";
    public static final String ODPRC4_KEY = "ODPRC4_KEY_PLACEHOLDER";
    public static final String USERAGENT = "User-Agent";
    public static final String DEFAULT_USERAGENT = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 DEFAULT Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/52.0.2743.98 Mobile Safari/537.36";
    /**
     * SURVEY_NULL is a String constant holding null, so comparisons against it need a null-aware
     * check such as Objects.equals; calling equals on it would throw.
     */
    public static final String SURVEY_IMAGE_ANSTYPE = "3", SURVEY_NULL = null, SURVEY_OPEN_ENDED_ANSTYPE = "1";
    public static final String BIOMETRIC_KEY = "BiometricKey";
    /**
     * AppPreferences.clearAllPreferences reads and rewrites this key, so the setting survives a
     * reset.
     */
    public static final String BIOMETRIC_ENABLED_KEY = "isBiometricEnabled";
    public static final String EDIT_TEXT = "Edit_text";
    public static final String RADIO_GROUP = "Radio_group";
    public static final String CHECKBOX = "Checkbox";
    /**
     * The form item codes run from "0" to "3", and each value in this group is distinct.
     */
    public static final String FORM_ITEM_EDIT_TEXT = "0";
    public static final String FORM_ITEM_RADIO_GROUP = "1";
    public static final String FORM_ITEM_CHECKBOX = "2";
    public static final String FORM_ITEM_MULTIPLE_EDIT_TEXT = "3";
    /**
     * Language codes are the strings "1" and "2", not locale tags.
     */
    public static final String ENGLISH_LANGUAGE_CODE = "1";
    public static final String BAHASA_LANGUAGE_CODE = "2";
    /**
     * Several survey codes reuse the same strings. NUMBER_UNITTYPE, MULTIPLE_SELECTIONTYPE and
     * MULTIPLE_ANSTYPE are all "2", so a value only has meaning together with the field it came
     * from.
     */
    public static final String SURVEY_NUMBER_UNITTYPE = "2";
    public static final String SURVEY_TEXT_UNITTYPE = "1";
    public static final String SURVEY_NUMBERDECIMAL_UNITTYPE = "3";

    public static final String SURVEY_MULTIPLE_SELECTIONTYPE = "2";
    public static final String SURVEY_SINGLE_SELECTIONTYPE = "1";
    public static final String SURVEY_INPUTFIELD_ENABLEOPTIONINPUT = "1";
    public static final String SURVEY_SELECTIONTYPE_ENABLEOPTIONINPUT = "0";

    /**
     * This array is public static and not final, so any code can replace it or change its five
     * entries; the index order is td, yd, cw, cm, lm.
     */
    public static String[] periodTabVal = {"td", "yd", "cw", "cm", "lm"};
    public static final String SURVEY_MULTIPLE_ANSTYPE = "2";
    /**
     * Quiz history and survey history both use 1 for no filter and 2 for a filter.
     */
    public static final int QUIZ_HISTORY_WITHOUT_FILTER = 1, QUIZ_HISTORY_WITH_FILTER = 2;
    public static final int SURVEY_HISTORY_WITHOUT_FILTER = 1, SURVEY_HISTORY_WITH_FILTER = 2;

    public static final String VOUCHER_ITEM_EDIT_TEXT = "0";
    public static final String OPTION_OPTIONTYPE_NULL = "0";
    public static final String OPTION_OPTIONTYPE_OTHER = "1";
    public static final String OPTION_OPTIONTYPE_IMAGE = "2";

    //Non Cached Type
    public static final int NON_CACHE_TYPE = -1;

    //Upload Selfie images
    public static final String IMAGE_UPLOAD_STATUS_START = "start";
    public static final String IMAGE_UPLOAD_STATUS_PROGRESS = "progress";
    public static final String IMAGE_UPLOAD_STATUS_DONE = "done";

    //Camera Scan Code
    public static final int REQ_CODE_SCANNER_CAMERA = 437;
    /**
     * The two scanner camera codes, 437 and 438, differ, so a result can be traced to the request
     * that started it.
     */
    public static final int REQ_CODE_SCANNER_CAMERA438 = 438;

    //Multiple Location
    public static double currentLat = 0.0;
    /**
     * Latitude and longitude are plain static doubles that start at 0.0; each write replaces the
     * value seen everywhere in the process.
     */
    public static double currentLong = 0.0;

    //Pelnora Online Chact
    public static final int REQ_ID_SCRIPT_SCANNER = 2014;
    /**
     * The script ids 2014, 2015 and 2016, together with 2017 and REQUEST_ID_ASK_PERMISSION 2020,
     * are all distinct, so one handler can branch on them without clashes.
     */
    public static final int REQ_ID_SCRIPT_CONTACT = 2015;
    public static final int REQ_ID_SCRIPT_ALL_CONTACT = 2016;
    //Explore
    public static final ArrayList<JawaraProgramPrizeCodeListModel> jawaraProgramList = new ArrayList<>();
    /**
     * final fixes only the list reference; the program and claim lists are filled and cleared in
     * place and last as long as the process.
     */
    public static final ArrayList<NonStopProgramPrizeCodeListModel> nonStopProgramList = new ArrayList<>();
    public static final ArrayList<SultanProgramPrizeCodeListModel> sultanProgramList = new ArrayList<>();
    public static final ArrayList<ClaimModel> claimModeList = new ArrayList<>();
    public static final ArrayList<String> claimPrizeListId = new ArrayList<>();
    public static final ArrayList<RegisterProgram> registerProgramList = new ArrayList<>();
    /**
     * The program type codes are 0 and 1.
     */
    public static final int TYPE_SULTAN = 0;
    public static final int TYPE_JAWARA = 1;

    //OpenBook
    public static final int InApp_Rating_PopUp = 8418113;
    public static final int PopUp = 18113;

    //Push Notification Value
    public static final int CLICK_FROM_BANNER = 1;
    /**
     * The click source codes 1, 2, 3 and 18 are distinct ints.
     */
    public static final int CLICK_FROM_PN = 2;
    public static final int CLICK_FROM_HOME = 3;
    public static final int CLICK_FROM_BANNER_CONTENT_POPUP = 18;


    /**
     * Created by getInstance on the first call; no code here clears it, so its instance fields
     * keep their contents for the life of the process.
     */
    private static Constants mInstance;

    /**
     * Instance lists are reached through getInstance; each starts empty and keeps whatever its
     * users add.
     */
    public ArrayList<PendingSurveyHistoryDetailListModel> surveyHistoryDetailLists = new ArrayList<>();
    public ArrayList<SurveyHistoryDetailListModel> surveyHistoryDetailList = new ArrayList<>();
    public ArrayList<SubmitSurveyListModel> submitSurveyList = new ArrayList<>();
    public ArrayList<PendingQuizListModel> quizPendingHistoryList = new ArrayList<>();

    public ArrayList<QuizHistoryListModel> quizHistoryList = new ArrayList<>();
    public ArrayList<PendingQuizDetailListModel> pendingQuizDetailList = new ArrayList<>();
    public ArrayList<SubmitQuizListModel> submitQuizList = new ArrayList<>();
    /**
     * This list has the same element type as submitQuizList but is a separate list, so changes to
     * one do not show in the other.
     */
    public ArrayList<SubmitQuizListModel> requestSubmitQuizList = new ArrayList<>();
    public ArrayList<QuizHistoryDetailListModel> quizHistoryDetailList = new ArrayList<>();

    /**
     * The annotation only silences a lint warning. The list below is static and not final, so it
     * can be replaced as well as changed.
     */
    @SuppressLint("StaticFieldLeak")
    public static ArrayList<UploadNPWPModel> imageList = new ArrayList<>();


    //All Blocked Numbers
    public static final String[] mobileNomatch = {"814", "815", "816", "855", "856", "857", "285", "628", "984", "285", "281", "858", "621"};
    /**
     * mobileNomatch above holds thirteen three-digit strings. Each of these seven entries is "0"
     * followed by one of its entries; for example "0814" matches "814". Both arrays are final only
     * as references, so their elements can still be overwritten.
     */
    public static final String[] msisdnMatch = {"0814", "0815", "0816", "0855", "0856", "0857", "0858"};

    //voucher injection new transaction
    public static final ArrayList<TransactionByUnit> transactionByUnits = new ArrayList<>();
    public static final ArrayList<TransactionByRange> transactionByRange = new ArrayList<>();
    public static final ArrayList<String> transactionByUnitsSerialNumber = new ArrayList<>();
    /**
     * Unlike the final voucher lists above, voucherMessage can be swapped for a new list as well
     * as changed in place.
     */
    public static ArrayList<String> voucherMessage = new ArrayList<>();

    /**
     * These are four distinct codes from 1 to 4.
     */
    public static final int VOUCHER_TRANSACTION_NO_PLUS_NO_MINUS = 1;
    public static final int VOUCHER_TRANSACTION_DISPLAY_PLUS_NO_MINUS = 2;
    public static final int VOUCHER_TRANSACTION_DISPLAY_PLUS_DISPLAY_MINUS = 3;
    public static final int VOUCHER_TRANSACTION_NO_PLUS_DISPLAY_MINUS = 4;

    /**
     * The two transaction kinds are 0 and 1.
     */
    public static final int VOUCHER_TRANSACTION_BY_UNIT = 0;
    public static final int VOUCHER_TRANSACTION_BY_RANGE = 1;

    //Update Personal
    public String UPLOAD_SELFIE_IMAGE = "upload_selfie_image";
    /**
     * The upload names are instance fields and not final, so each one can be changed on the shared
     * instance.
     */
    public String UPLOAD_WORKING_LETTER_IMAGE = "upload_working_letter_image";
    public String UPLOAD_KTP_IMAGE = "upload_ktp_image";
    public String UPLOAD_NPWP_IMAGE = "upload_npwp_image";
    public String UPLOAD_BJPS_IMAGE = "upload_bjps_image";
    public ArrayList<UploadPersonalModel> upload_personal_arrayList = new ArrayList<>();
    public ArrayList<UploadPersonalModel> uploaded_List = new ArrayList<>();
    /**
     * Starts false on the shared instance and keeps whatever value was last set.
     */
    public boolean isRefreshUpdatePersonalData = false;


    //Product & Process
    public ArrayList<Products> productsList = new ArrayList<>();
    public ArrayList<Subproducts> subProductsList = new ArrayList<>();


    //Dynamic Voucher Tagging
    public int VOUCHER_TAGGING_ELIGIBILITY_STATUS = 0;
    /**
     * ELIGIBILITY_STATUS starts at 0, the same as the reset value. It matches neither ELIGIBILITY
     * 1 nor NOT_ELIGIBILITY 2 until a status is assigned.
     */
    public int VOUCHER_TAGGING_ELIGIBILITY_RESET_STATUS = 0;
    public int VOUCHER_TAGGING_ELIGIBILITY = 1;
    public int VOUCHER_TAGGING_NOT_ELIGIBILITY = 2;

    /**
     * The scan flag and the status text start as false and empty.
     */
    public boolean SCAN_VOUCHER_STATUS = false;
    public String VOUCHER_STATUS = "";

    /**
     * Each field holds the full Android permission name; for example, Manifest.permission.CAMERA
     * is "android.permission.CAMERA".
     */
    public String CAMERA = Manifest.permission.CAMERA;
    public String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    public String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    /**
     * The code 2020 is distinct from the other request codes in this class.
     */
    public static final int REQUEST_ID_ASK_PERMISSION = 2020;

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static Constants getInstance() {
        if (mInstance == null) {
            mInstance = new Constants();
        }
        return mInstance;
    }
}

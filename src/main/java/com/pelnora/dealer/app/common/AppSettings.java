/*
 * Builds one in-memory table that maps lookup keys to endpoint addresses, and answers lookups from
 * it. Most values are a fixed path appended to a base address read from the dealer.domain system
 * property. A few values point at fixed external hosts and ignore that base. The constructor fills
 * the table once through loadProperties, so every value reflects the base in effect when that
 * instance was built. getInstance hands out one lazily created shared instance, and
 * getPropertyValue is the only way this class reads the table.
 */
package com.pelnora.dealer.app.common;

import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.Properties;

/**
 * Owns the key-to-address table. An instance comes either from getInstance, which shares one, or
 * from the public constructor, which builds and fills a separate table on each call.
 */
public class AppSettings {
    /**
     * Shared instance for getInstance. It stays null until the first getInstance call and is never
     * reset, so the base captured at that first call lasts for the life of the class.
     */
    private static AppSettings settings;

    /**
     * Starts null and gets a fresh Properties object as the first statement of the try block in
     * loadProperties. A finished constructor therefore leaves it non-null, even when filling stops
     * part way through.
     */
    private Properties properties = null;

    /**
     * Fills the table before returning, so the instance is ready for lookups at once. Calling this
     * directly skips the shared instance and reads dealer.domain again, so its values can differ
     * from the shared table's if the property changed in between.
     */
    public AppSettings() {
        loadProperties();
    }

    /**
     * Returns the shared instance and creates it on first use. Construction reads dealer.domain,
     * so that property must be set before the first call to affect the shared table. Later calls
     * return the existing instance without reloading.
     */
    public static AppSettings getInstance() {
        // Only the first call finds null and builds the instance. Every later call goes straight
        // to the return, so a repeat call costs a single field check.
        if (settings == null) {
            settings = new AppSettings();
        }
        return settings;
    }

    /**
     * Fills the table one key at a time. setProperty with a new key adds an entry, and reusing a
     * key would replace the earlier value, so the later line would win. Keys are case-sensitive,
     * so getsimregtrans and getSIMRegTrans below stay two separate entries with different
     * addresses.
     */
    private void loadProperties() {
        // Any Exception thrown while filling is caught below and logged, so construction never
        // fails because of this method. The table then keeps only the entries added before the
        // failing statement.
        try {

            // Created before any entry is set, so the field is never left null. If the system
            // property read below threw, only the two terms entries set next would be in the
            // table.
            properties = new Properties();
            // These terms pages sit on a fixed host and are not built from dealer.domain, so
            // changing that property leaves both values unchanged. The two keys differ only in
            // their suffix, and each must be looked up with that exact spelling.
            properties.setProperty("tnc_sim_reg_my", "https://portal.example/outlet/tnc_bh.html");
            properties.setProperty("tnc_sim_reg_en", "https://portal.example/outlet/tnc_en.html");


            // Reads the base from the dealer.domain system property and falls back to the built-in
            // default when the property is unset. Each value below is plain string concatenation
            // of this base and a path. The base must not end in a slash: a base ending in one
            // would give a double slash, as in base followed by //recharge. The default has no
            // trailing slash.
            String domain = System.getProperty("dealer.domain", "https://portal.example/outlet/api");

            // header check uses the same domain
            String authdomain = domain;

            // authdomain holds the same string as domain, so checkHeader resolves to the base
            // followed by /dealer/chkhdr. To send this one entry to another base, only authdomain
            // needs to change; every other entry keeps using domain.
            properties.setProperty("checkHeader", authdomain + "/dealer/chkhdr");
            // Login and the dealer OTP entries share the /dealer prefix. Each value is exactly the
            // base followed by the path, so with the default base, mobileOrDealerLogin ends in
            // /dealer/login.
            properties.setProperty("mobileOrDealerLogin", domain + "/dealer/login");
            properties.setProperty("validateotp", domain + "/dealer/validateotp");
            properties.setProperty("resendOTP", domain + "/dealer/resendotp");

            // The MPIN entries are split across this group: mpinreset points to /mobo/MPINReset
            // here, and changempin further down points to /mobo/MPINChange.
            properties.setProperty("mpinreset", domain + "/mobo/MPINReset");
            // Path casing is kept exactly as written. logout uses /Dealer/LogOut, while login
            // above uses /dealer/login, so each request carries the casing on its own line.
            properties.setProperty("logout", domain + "/Dealer/LogOut");
            properties.setProperty("CommissionBalance", domain + "/mobo/CommissionBalance");
            properties.setProperty("dealerbalance", domain + "/mobo/querybalance");
            properties.setProperty("requestcredits", domain + "/mobo/requestcredits");

            // getproducts here, getproductsnew and GetProductsV2 further down are three separate
            // keys with three paths. Each caller reaches only the path for the key it names.
            properties.setProperty("getproducts", domain + "/product/getProducts");
            properties.setProperty("getdashboard", domain + "/kpi/getdashboard");
            properties.setProperty("getkpis", domain + "/kpi/GetKPIS");
            properties.setProperty("GetDsfDashboardMonths", domain + "/kpi/GetDsfDashboardMonths");
            properties.setProperty("getDsfDashboardReport", domain + "/kpi/getDsfDashboardReport");
            // gettrans points to /product/getRechargeTrans. getrechargetrans further down is a
            // different key with a root-level path, so the two similar names resolve to different
            // addresses.
            properties.setProperty("gettrans", domain + "/product/getRechargeTrans");


            // Stores the bare base under the key domain, so code that needs the base itself can
            // fetch it. No path is added: with dealer.domain unset, this value is the default base
            // unchanged.
            properties.setProperty("domain", domain);
            // Some paths sit directly under the base with no section prefix. recharge therefore
            // resolves to the base followed by /recharge.
            properties.setProperty("recharge", domain + "/recharge");
            properties.setProperty("changempin", domain + "/mobo/MPINChange");

            // The key and the path name differ here (getpacks maps to /GetOffers), so callers must
            // look up the key, not the path name.
            properties.setProperty("getpacks", domain + "/GetOffers");
            properties.setProperty("setoffers", domain + "/SetOffers");

            // The v1 key sits beside its base key with its own path, so both offer endpoints stay
            // reachable. The same pairing holds for setmomooffers and setmomooffersv1 further
            // down.
            properties.setProperty("getmomopacks", domain + "/GetMOMOffer");
            properties.setProperty("getmomopacksv1", domain + "/GetMOMOffersV1");
            // getissueslist and getSuggestions, two lines down, resolve to the identical address.
            // They are still separate entries, so editing one line does not change the other.
            properties.setProperty("getissueslist", domain + "/issue/GetIssuesList");


            properties.setProperty("getSuggestions", domain + "/issue/GetIssuesList");

            // Feedback categories and raising an issue share the /issue prefix, as do
            // getvoucherinfo and GetVoucherInfoV1 further down.
            properties.setProperty("feedbackcategories", domain + "/issue/issuecategories");
            properties.setProperty("feedback", domain + "/issue/raiseissue");


            // These SIM registration and transaction entries are root-level paths. The /mobo
            // SIMRegistration entry further down is a different key and a different address.
            properties.setProperty("registersim", domain + "/registersim");
            properties.setProperty("transactions", domain + "/transactions");
            properties.setProperty("packstransactions", domain + "/packstransactions");

            // getsimregtrans is root-level, while getSIMRegTrans further down points under /mobo.
            // Because keys are case-sensitive, the two spellings return different addresses.
            properties.setProperty("getsimregtrans", domain + "/getsimregtrans");

            //-----Rollback
            properties.setProperty("rechargerollback", domain + "/rechargerollback");

            // getuserstatus and checkuserstatus further down are separate root-level paths, each
            // reachable only through its own key.
            properties.setProperty("getuserstatus", domain + "/getuserstatus");

            properties.setProperty("getrechargetrans", domain + "/getrechargetrans");


            //GetStatus
            properties.setProperty("getStatus", domain + "/Product/GetStatus");

            // GetMyTransactions

            properties.setProperty("GetMyTransactions", domain + "/mobo/GetMyTransactions");


            // Koin entries appear here under /Product and further down under /mobo, each set under
            // its own key. A lookup returns only the path written for that key.
            properties.setProperty("getKoinRedeemInfo", domain + "/Product/GetKoinRedeemInfo");
            properties.setProperty("getKoinReceivedInfo", domain + "/Product/GetKoinReceivedInfo");

            // Both momo offer setters are root-level paths, one the v1 form of the other. Each is
            // kept so callers can pick either by key.
            properties.setProperty("setmomooffers", domain + "/SetMomoOffers");
            properties.setProperty("setmomooffersv1", domain + "/SetMomoOffersV1");


            properties.setProperty("browsinglogs", domain + "/browsinglogs");


            // Recharge values, NRC master and ID types all hang directly off the base with no
            // section prefix.
            properties.setProperty("getrechargevalues", domain + "/GetRechargeValues");


            properties.setProperty("getnrcmaster", domain + "/getnrcmaster");
            properties.setProperty("getidtypes", domain + "/getidtypes");



            // The QR code entry uses the /dealer prefix, unlike the root-level entries around it.
            properties.setProperty("GetQRCode", domain + "/dealer/GetQRCode");


            properties.setProperty("getdealerhierarchy", domain + "/getdealerhierarchy");


            // forceupdate is root-level, while GetForceUpdate further down is another key under
            // /dealer. Both exist side by side and return different addresses.
            properties.setProperty("forceupdate", domain + "/forceupdate");

            // GetMyIncome shares the /kpi prefix with the dashboard entries set above.
            properties.setProperty("GetMyIncome", domain + "/kpi/GetMyIncome");




            // imageupload equals upload_domain followed by /uploadfile, since both start from the
            // base plus /upload. With the default base, upload_domain ends in /upload and
            // imageupload ends in /upload/uploadfile. imageuploadv1 further down extends the same
            // prefix with /uploadfilev1.
            properties.setProperty("imageupload", domain + "/upload/uploadfile");

            // Profile image upload uses its own /ImageUpload path, not the /upload prefix held in
            // upload_domain.
            properties.setProperty("imageprofileupload", domain + "/ImageUpload/UploadImage");


            // upload_domain is a prefix, not a full endpoint, and it has no trailing slash.
            // Anything appended to it must begin with a slash to form a valid path.
            properties.setProperty("upload_domain", domain + "/upload");


            // The customer OTP keys end in cust, which keeps them apart from the dealer OTP keys
            // validateotp and resendOTP set above. Those use /dealer paths, while these are
            // root-level.
            properties.setProperty("pushotpcust", domain + "/pushotpcust");
            properties.setProperty("validateotpcust", domain + "/validateotpcust");
            properties.setProperty("resendotpcust", domain + "/resendotpcust");




            // Ownership transfer and user status checks are root-level paths built from the base.
            properties.setProperty("checkuserstatus", domain + "/checkuserstatus");
            properties.setProperty("transferofownership", domain + "/transferofownership");
            // These three values are fixed external hosts, not the base, so dealer.domain has no
            // effect on them. The second and third differ only in their last path segment.
            properties.setProperty("get_ocr_info_header", "https://iam.ap-southeast-1.myhwclouds.com/v3/auth/tokens");
            properties.setProperty("upload_ocr_for_info", "https://ocr.ap-southeast-1.myhuaweicloud.com/v1.0/myanmar-id-card");
            properties.setProperty("upload_ocr_for_info_passport", "https://ocr.ap-southeast-1.myhuaweicloud.com/v1.0/passport");


            // Reload and frontliner entries mostly use /mobo. getfrontliners is the exception and
            // uses /dealer, so it changes with the dealer section rather than the mobo one.
            properties.setProperty("simregistration", domain + "/mobo/SIMRegistration");
            properties.setProperty("simcardstatus", domain + "/mobo/simregstatus");
            properties.setProperty("topupreload", domain + "/mobo/topupreload");
            properties.setProperty("datareload", domain + "/mobo/datareload");
            properties.setProperty("voucherreload", domain + "/mobo/voucherreload");
            properties.setProperty("getfrontliners", domain + "/dealer/getfrontliners");
            properties.setProperty("updatefrontlinerstatus", domain + "/mobo/updatefrontlinerstatus");
            properties.setProperty("createfrontliner", domain + "/mobo/createfrontliner");






            // This is the /mobo counterpart that shares letters with getsimregtrans above. Only
            // the key's case selects which address comes back.
            properties.setProperty("getSIMRegTrans", domain + "/mobo/getSIMRegTrans");

            // GetKoinStatus and GetKoinStatusNew are separate keys with different paths. Moving a
            // caller from one key to the other changes the endpoint it reaches.
            properties.setProperty("GetKoinInfo", domain + "/mobo/GetKoinInfo");
            properties.setProperty("GetKoinStatus", domain + "/mobo/GetKoinStatus");
            properties.setProperty("GetKoinStatusNew", domain + "/mobo/getkoinsstatusv1");
            properties.setProperty("GetKoinRedeemTrans", domain + "/mobo/GetKoinRedeemTrans");
            properties.setProperty("RedeemToBalance", domain + "/mobo/RedeemToBalance");

            // checkin resolves to /attendance/checkinv1 even though the key has no version suffix.
            // The key name alone does not show which path is called.
            properties.setProperty("checkin", domain + "/attendance/checkinv1");
            properties.setProperty("GetCheckInHistory", domain + "/attendance/GetCheckInHistory");
            properties.setProperty("GetAttendance", domain + "/attendance/GetAttendance");


            // cashbackTransferred uses /Product with a capital letter, while cashbackReceived
            // further down uses /product. Each is sent with its own casing.
            properties.setProperty("cashbackTransferred", domain + "/Product/GetCashbackTransferInfo");

            //Joss


            properties.setProperty("GetJossTermsAndConditions", domain + "/Joss/GetJossTermsAndConditions");
            // The Joss entries share one prefix, and GetJossTermsAndConditions on the line above
            // belongs to the same group.
            properties.setProperty("DoJossRegistration", domain + "/Joss/DoJossRegistration");
            properties.setProperty("CheckEligibility", domain + "/Joss/CheckEligibility");
            properties.setProperty("GetIncentiveClaim", domain + "/Joss/GetIncentiveClaim");
            properties.setProperty("DoClaim", domain + "/Joss/DoClaim");




            // getToken and diamondclubwv point at fixed external hosts outside the base. Changing
            // dealer.domain does not move them.
            properties.setProperty("getToken", "https://partner-api.example/user/weblogin");
            // The value ends in mobile= with nothing after it. Whatever string is appended becomes
            // that query parameter's value, and used as is, the parameter is empty.
            properties.setProperty("diamondclubwv", "https://partner-web.example/home?mobile=");



            // The SPTag section is written as both /sptag and /SPTag across its entries, and each
            // value carries the exact casing shown.
            properties.setProperty("dotagging", domain + "/sptag/dotagging");
            properties.setProperty("taggingtrans", domain + "/SPTag/taggingtrans");
            properties.setProperty("taggingsummary", domain + "/sptag/taggingsummary");

            // The incentive summary spelling in key and path must be matched exactly, as must the
            // sim4g counterpart further down; any other spelling returns null.
            properties.setProperty("incetivessummary", domain + "/SPTag/incetivessummary");


            //CVM

            properties.setProperty("getcvmpackages", domain + "/mobo/GetCVMPackages");
            // These CVM reload entries share /mobo. CVMDataReloadV1 and GetCVMPackagesv1 further
            // down are separate keys, and these original entries stay in place beside them.
            properties.setProperty("cvmtopupreload", domain + "/mobo/CVMTopupReload");
            properties.setProperty("cvmdatareload", domain + "/mobo/CVMDataReload");


            //EWallet
            properties.setProperty("getwallettypes", domain + "/mobo/GetWalletTypes");

            //SIM4GTAG


            properties.setProperty("sim4gtaggingsummary", domain + "/sim4gtag/taggingsummary");
            // SIM4G tagging keys start with sim4g and point under /sim4gtag. The DSF keys further
            // down start with dsf and point under /simtag.
            properties.setProperty("sim4gdostockin", domain + "/sim4gtag/dostockin");
            properties.setProperty("sim4gdostockout", domain + "/sim4gtag/dostockout");
            properties.setProperty("sim4gtaggingtrans", domain + "/sim4gtag/taggingtrans");

            // simtagtaggingsummary and dsftaggingsummary further down both resolve to the base
            // followed by /simtag/taggingsummary. They remain independent entries.
            properties.setProperty("simtagtaggingsummary", domain + "/simtag/taggingsummary");


            // The promoter incentive entry uses /kpi, while promoter performance on the next line
            // uses /Attendance.
            properties.setProperty("getpromoterincentive", domain + "/kpi/GetPromoterIncentive");
            properties.setProperty("getpromoterperformance", domain + "/Attendance/GetPromoterPerformance");

            //****************************** DSF ******************************&&&******************************//
            properties.setProperty("dsftaggingsummary", domain + "/simtag/taggingsummary");
            // DSF stock-in and stock-out use /simtag. The sellout section below uses /SPTag for
            // its own stock-in and stock-out, so the key prefix picks the section.
            properties.setProperty("dsfdostockin", domain + "/simtag/dostockin");

            properties.setProperty("dsftaggingtrans", domain + "/simtag/taggingtrans");

            // Attendance paths appear as both /Attendance and /attendance in this table, each
            // written with its own casing.
            properties.setProperty("gethotspotlist", domain + "/Attendance/GetHotspotList");
            properties.setProperty("getnearhotspots", domain + "/Attendance/GetNearHotspots");
            properties.setProperty("getcheckininfo", domain + "/Attendance/GetCheckinInfo");
            properties.setProperty("checkout", domain + "/Attendance/checkout");
            // checkstockout points to /simtag/checkStockOut, and dsfdostockout on the next line
            // performs the /simtag stock-out itself.
            properties.setProperty("checkstockout", domain + "/simtag/checkStockOut");
            properties.setProperty("dsfdostockout", domain + "/simtag/dostockout");
            properties.setProperty("sim4gincetivessummary", domain + "/sim4gtag/incetivessummary");
            properties.setProperty("getcheckins", domain + "/Attendance/GetCheckins");
            properties.setProperty("getcheckinhistorybydate", domain + "/Attendance/GetCheckinHistoryByDate");



            //*****************************&&&********************************&&&*****************************//

            //************************************Selloutchanges**********************************

            properties.setProperty("taggingsummaryv1", domain + "/SPTag/taggingsummaryv1");
            // The sellout keys start with sellout but their paths use /SPTag/doStockIn and
            // /SPTag/doStockOut. doStockOutV1 and dostockinV1 further down are separate /sptag
            // keys.
            properties.setProperty("selloutdoStockIn", domain + "/SPTag/doStockIn");
            properties.setProperty("selloutdoStockOut", domain + "/SPTag/doStockOut");
            properties.setProperty("taggingtransv1", domain + "/SPTag/taggingtransv1");

            // getvoucherinfo uses /issue, like GetVoucherInfoV1 further down; both keys stay
            // available.
            properties.setProperty("getvoucherinfo", domain + "/issue/GetVoucherInfo");
            properties.setProperty("showrating", domain + "/Dealer/showrating");
            properties.setProperty("appfeedback", domain + "/Dealer/appfeedback");
            // Lookups must spell each key letter for letter, including getmonthsBbyincentives as
            // written. A lookup with any other spelling returns null.
            properties.setProperty("getmonthsBbyincentives", domain + "/Joss/GetMonthsByIncentives");
            properties.setProperty("getincentivesbymonth", domain + "/Joss/getIncentivesByMonth");
            properties.setProperty("getbanners", domain + "/Dealer/getbanners");

            // Source channels sit under /product with the other product lookups.
            properties.setProperty("getsourcechannels", domain + "/product/GetSourceChannels");

            //---------NPWP---------//

            properties.setProperty("getRegistrationStatus", domain + "/NPWP/GetNPWPStatus");
            // The NPWP keys are named getRegistration and submitRegistration, while their paths
            // use NPWP names. Key and path segment do not match one to one, so callers go by the
            // key.
            properties.setProperty("getRegistrationForm", domain + "/NPWP/GetRegistrationForm");
            properties.setProperty("submitRegistrationForm", domain + "/NPWP/NPWPRegistraion");
            properties.setProperty("getRegistrationFormDetails", domain + "/NPWP/GetNPWPDetails");



            //----------OPLAS----------//
            properties.setProperty("getProgramEligibility", domain + "/regional/chkrgnlprgmelgblty");
            // The OPLAS keys all point under /regional. getProgramEligibility belongs to this
            // group even though its key does not mention OPLAS.
            properties.setProperty("getOPLASRegistartionDetails", domain + "/regional/getprogramRegdet");
            properties.setProperty("registerOPLAS", domain + "/regional/registerprogram");
            properties.setProperty("getOPLASRegionalYears", domain + "/regional/getregionalyears");
            properties.setProperty("getOPLASRegionalMonths", domain + "/regional/getregionalMonths");
            properties.setProperty("getOPLASRegionalIncentiveByMonth", domain + "/regional/getincentivesdetByMonth");
            properties.setProperty("getOPLASProgramByYear", domain + "/regional/getprogramsByYear");




            //Jawara
            properties.setProperty("getJawaraEligibility", domain + "/jawara/ChkPrgmElgblty");
            // Jawara here and NonStop below use the same four path endings under different
            // prefixes. Only the prefix tells the two groups apart.
            properties.setProperty("getJawaraRegionalMonths", domain + "/jawara/getPrgmMonths");
            properties.setProperty("getJawaraIncentiveDetailsByMonth", domain + "/jawara/getincentivesdetByMonth");
            properties.setProperty("getJawaraIncentiveDetails", domain + "/jawara/getincentivesdet");


            //NonStop
            properties.setProperty("getNonStopEligibility", domain + "/nonstop/ChkPrgmElgblty");
            properties.setProperty("getNonStopRegionalMonths", domain + "/nonstop/getPrgmMonths");
            properties.setProperty("getNonStopIncentiveDetailsByMonth", domain + "/nonstop/getincentivesdetByMonth");
            properties.setProperty("getNonStopIncentiveDetails", domain + "/nonstop/getincentivesdet");



            //Hotspot

            properties.setProperty("createNewHotspot", domain + "/attendance/CreateHotSpot");
            // Hotspot creation and approval entries use lowercase /attendance, while the hotspot
            // lookups set earlier use /Attendance.
            properties.setProperty("getHotspotPendingApproval", domain + "/attendance/GetHotSpotPndngApprvl");
            properties.setProperty("getHotspotRequestStatus", domain + "/attendance/GetHotSpotReqStatus");
            properties.setProperty("getHotspotTypes", domain + "/attendance/GetHotSpotTypes");

            // The DSF attendance plan months and plan entries share /attendance and differ only in
            // their final segment.
            properties.setProperty("getDSFAttendancePlanMonths", domain + "/attendance/getDSFAttndPlanMonths");
            properties.setProperty("getDSFAttendancePlan", domain + "/attendance/getDSFAttndPlan");

            //DSF Survey and Quiz

            properties.setProperty("getPendingSurvey", domain + "/survey/GetPendingSurvey");
            // Survey and quiz, below, follow the same pattern: pending, detail, submit, history
            // and submitted detail, under /survey and /quiz.
            properties.setProperty("getSurveyDetail", domain + "/survey/GetSurveyDet");
            properties.setProperty("submitSurveyDet", domain + "/survey/SubmitSurveyDet");
            properties.setProperty("getSurveyHistory", domain + "/survey/GetSurveyHistory");
            properties.setProperty("getSubmittedSurveyDet", domain + "/survey/GetSubmitedSurveyDet");

            properties.setProperty("getPendingQuiz", domain + "/quiz/GetPendingQuiz");
            properties.setProperty("getQuizDetail", domain + "/quiz/GetQuizDet");
            properties.setProperty("SubmitQuizDetail", domain + "/quiz/SubmitQuizDet");
            properties.setProperty("getQuizHistory", domain + "/quiz/GetQuizHistory");
            properties.setProperty("getSubmittedQuizDetails", domain + "/quiz/GetSubmitedQuizDet");


            // DSF live tracking goes through the /dealer prefix rather than /attendance.
            properties.setProperty("dsfLiveLocation", domain + "/dealer/DSFLiveTracking");


            //OTM

            properties.setProperty("getProgramList", domain + "/OnlineTradeMarket/GetProgramList");
            // The OnlineTradeMarket entries all share one prefix. Their keys start with a
            // lowercase get, while the later V1 and other-program keys start with uppercase.
            properties.setProperty("getPrizesByProgramCode", domain + "/OnlineTradeMarket/GetPrizesByProgramCode");
            properties.setProperty("registerProgram", domain + "/OnlineTradeMarket/RegisterProgram");
            properties.setProperty("getProgramRegStatusByMonth", domain + "/OnlineTradeMarket/GetProgramRegStatusByMonth");
            properties.setProperty("getClaimIncentive", domain + "/OnlineTradeMarket/GetClaimIncentive");
            properties.setProperty("updateClaimStatus", domain + "/OnlineTradeMarket/UpdateClaimStatus");
            properties.setProperty("getIncentiveSummary", domain + "/OnlineTradeMarket/getIncentiveSummary");
            properties.setProperty("getProgramsByMonth", domain + "/OnlineTradeMarket/GetProgramsByMonth");
            properties.setProperty("getMonthsByProgram", domain + "/OnlineTradeMarket/GetMonthsByProgram");

            // getAchievementProgramByProgramCode maps to GetAchievementProgByProgCode. The V1 key
            // further down uses the path name directly as its key.
            properties.setProperty("getAchievementProgramByProgramCode", domain + "/OnlineTradeMarket/GetAchievementProgByProgCode");
            properties.setProperty("getAchievementProgramByMonthAndProgramCode", domain + "/OnlineTradeMarket/GetAchievementProgByMonthAndProgCode");

            properties.setProperty("getAchievementPrograms", domain + "/OnlineTradeMarket/GetAchievementPrograms");
            properties.setProperty("getIncentivePrograms", domain + "/OnlineTradeMarket/GetIncentivePrograms");
            properties.setProperty("getIncentiveMonths", domain + "/OnlineTradeMarket/GetIncentiveMonths");

            // getBulkVoucherHistory points to /product/bulkvoucherhistory, while
            // BulkVoucherHistory further down points to /BulkVoucher/BulkVoucherHistory. The keys
            // differ only by prefix and case, yet return different addresses.
            properties.setProperty("getBulkVoucherHistory", domain + "/product/bulkvoucherhistory");
            properties.setProperty("getBulkVoucherReload", domain + "/mobo/BulkVoucherReload");
            properties.setProperty("gameVoucherReload", domain + "/mobo/GameVoucherReload");


            // The package injection status check uses /issue, like the issue list and voucher info
            // entries.
            properties.setProperty("getPkgInjectionStatus", domain + "/issue/getpkginjectionstatus");



            // Each personal-data read and submit has a base key and a V1 key.
            // dsfPersonalDataSubmitCheck sits beside them under the same /dealer prefix.
            properties.setProperty("getPersonalData", domain + "/dealer/getpersonaldata");
            properties.setProperty("GetDSFPersonalDataV1", domain + "/dealer/getpersonaldatav1");

            properties.setProperty("submitPersonalData", domain + "/dealer/submitpersonaldata");
            properties.setProperty("SubmitDSFPersonalDataV1", domain + "/dealer/submitpersonaldatav1");
            properties.setProperty("dsfPersonalDataSubmitCheck", domain + "/dealer/PersonalDataSubmitCheck");
            properties.setProperty("getProductAndProcesses", domain + "/product/getproductandprocesses");
            properties.setProperty("getHomePopupBanner", domain + "/dealer/gethomepopupbanner");

            // The voucher tagging entries all use /vouchertag.
            properties.setProperty("getVoucherTagSummary", domain + "/vouchertag/taggingsummary");

            properties.setProperty("getVoucherTagIncentiveSummary", domain + "/vouchertag/incetivessummary");

            properties.setProperty("getVoucherTagSellIn", domain + "/vouchertag/vouchersellin");
            properties.setProperty("getVoucherTagEligibility", domain + "/vouchertag/chkscanvoucherelgblty");
            properties.setProperty("getVoucherTagSellInHistory", domain + "/vouchertag/vouchersellinhistory");

            // GetProductMyTransactions goes to /product, while GetMyTransactions set further up
            // goes to /mobo. Both paths end in GetMyTransactions, so the key decides the section.
            properties.setProperty("GetProductMyTransactions", domain + "/product/GetMyTransactions");
            properties.setProperty("GetTransactionSummary", domain + "/product/GetTransactionSummary");
            properties.setProperty("getcashbackmonths", domain + "/product/Getcashbackmonths");
            properties.setProperty("getCashbackSummary", domain + "/product/GetCashbackSummary");
            properties.setProperty("getCashbackTypes", domain + "/product/GetCashbackTypes");
            properties.setProperty("cashbackReceived", domain + "/product/GetCashbackReceivedInfo");
            // The report entries come in pairs, a general one and a cashback one. The V1 forms of
            // SendReport and SendCashbackReport are added further down as separate keys.
            properties.setProperty("SendReportPopup", domain + "/product/SendReportPopup");
            properties.setProperty("SendCashbackReportPopup", domain + "/product/SendCashbackReportPopup");
            properties.setProperty("SendReport", domain + "/product/SendReport");
            properties.setProperty("SendCashbackReport", domain + "/product/SendCashbackReport");
            properties.setProperty("GetCashbackReportStatus", domain + "/product/GetCashbackReportStatus");
            properties.setProperty("GetReportDownloadHistory", domain + "/product/GetReportDownloadHistory");

            // Assigned events by hotspot sit under /simtag even though hotspot entries elsewhere
            // use /Attendance.
            properties.setProperty("getAssignedEventsByHotSpot", domain + "/simtag/getassignedeventsbyhotspot");


            // App keys come from /appstrings, a prefix used by no other entry here.
            properties.setProperty("getappkeys", domain + "/appstrings/getappkeys");


            // getproductsnew maps to GetProductsV1, so the key suffix and the path version do not
            // match.
            properties.setProperty("getproductsnew", domain + "/product/GetProductsV1");
            properties.setProperty("gethomepagemenu", domain + "/dealer/gethomepagemenu");
            properties.setProperty("gettransactionhistory", domain + "/product/GetTransactionHistory");




            //Inbox & Notifications
            properties.setProperty("getinboxList", domain + "/inbox/GetList");
            // The inbox entries share /inbox. The push token update uses /dealer, and the push
            // message status update on a later line uses /notification.
            properties.setProperty("updateInboxItem", domain + "/inbox/UpdateItem");
            properties.setProperty("getnoticount", domain + "/inbox/getnotificationcount");
            properties.setProperty("updateuserpushtoken", domain + "/dealer/UpdateUserPushToken");

            properties.setProperty("updatepushmessagestatus", domain + "/notification/statusupdate");

            // Three transaction summary keys exist: GetTransactionSummary, GetTransactionSummaryV1
            // here, and GetTransactionSummaryV2 further down, each with its own path.
            properties.setProperty("getpopupbannerbypage", domain + "/dealer/getpopupbannerbypage");
            properties.setProperty("GetTransactionSummaryV1", domain + "/product/GetTransactionSummaryV1");
            // Both notification detail paths end in getnotificationdetails. The dealer and inbox
            // key prefixes select the /dealer or /inbox section.
            properties.setProperty("dealerGetnotificationdetails", domain + "/dealer/getnotificationdetails");
            properties.setProperty("inboxGetnotificationdetails", domain + "/inbox/getnotificationdetails");

            properties.setProperty("GetMyTransactionsV1", domain + "/product/GetMyTransactionsV1");


            properties.setProperty("GetTranshelptext", domain + "/product/GetTranshelptext");



            // The V1 cashback and report entries live beside their originals, so switching a
            // caller to V1 is a change of key only.
            properties.setProperty("GetCashbackReceivedInfoV1", domain + "/product/GetCashbackReceivedInfoV1");
            properties.setProperty("SendCashbackReportV1", domain + "/product/SendCashbackReportV1");
            properties.setProperty("SendReportV1", domain + "/product/SendReportV1");
            properties.setProperty("GetTransItemDetails", domain + "/product/GetTransItemDetails");


            // The V1 achievement key is spelled like its path, unlike the older
            // getAchievementProgramByProgramCode key.
            properties.setProperty("GetAchievementProgByProgCodeV1", domain + "/OnlineTradeMarket/GetAchievementProgByProgCodeV1");

            properties.setProperty("GetOtherPrograms", domain + "/OnlineTradeMarket/GetOtherPrograms");
            properties.setProperty("GetOtherProgramDetails", domain + "/OnlineTradeMarket/GetOtherProgramDetails");
            properties.setProperty("GetOtherProgramMonths", domain + "/OnlineTradeMarket/GetOtherProgramMonths");
            // OnPrintClick uses /product, while the other-program entries around it use
            // /OnlineTradeMarket.
            properties.setProperty("OnPrintClick", domain + "/product/OnPrintClick");
            properties.setProperty("GetOtherProgClaimIncentive", domain + "/OnlineTradeMarket/GetOtherProgClaimIncentive");



            // getProductTypes and esim_GetProductTypes further down are distinct keys pointing at
            // /product and /esim.
            properties.setProperty("getProductTypes", domain + "/product/getProductTypes");
            properties.setProperty("GetAchievementProgByMonthAndProgCodeV1", domain + "/OnlineTradeMarket/GetAchievementProgByMonthAndProgCodeV1");


            // IMEI details and hot promo banners share /mobo.
            properties.setProperty("getimeidetails", domain + "/mobo/getimeidetails");
            properties.setProperty("getbannerhotpromos", domain + "/mobo/getbannerhotpromos");


            properties.setProperty("GetVoucherInfoV1", domain + "/issue/GetVoucherInfoV1");

            // EWallet entries are written as both /EWallet and /ewallet. The virtual-account keys
            // further down use the lowercase form.
            properties.setProperty("CheckMoboTopupEligibility", domain + "/EWallet/CheckMoboTopupEligibility");
            properties.setProperty("getMoboTopupDenomination", domain + "/EWallet/getMoboTopupDenomination");
            properties.setProperty("amountlimitchecktotopup", domain + "/EWallet/amountlimitchecktotopup");


            // The payment flow entries sit under /EWallet. The v1 status checks further down live
            // under /ewallet and keep these originals in place.
            properties.setProperty("getEwalletList", domain + "/EWallet/getEwalletList");
            properties.setProperty("initiatePayment", domain + "/EWallet/initiatePayment");
            properties.setProperty("checkpaymentstatus", domain + "/EWallet/checkpaymentstatus");
            properties.setProperty("gettopuphistory", domain + "/EWallet/gettopuphistory");
            properties.setProperty("gettopuppdflink", domain + "/EWallet/gettopuppdflink");

            properties.setProperty("GetTransactionSummaryV2", domain + "/product/GetTransactionSummaryV2");

            // The self-registration entries share /selfreg. UserLogin and ResetPassword among them
            // use /dealer instead.
            properties.setProperty("GetRegistrationText", domain + "/selfreg/GetRegistrationText");
            properties.setProperty("RegistrationOutletRetail", domain + "/selfreg/RegistrationOutletRetail");
            properties.setProperty("AgentMOBORegistration", domain + "/selfreg/AgentMOBORegistration");
            properties.setProperty("GetAgentRegTncText", domain + "/selfreg/GetAgentRegTncText");


            properties.setProperty("CheckUserDetailsExist", domain + "/selfreg/CheckUserDetailsExist");
            properties.setProperty("ValidateAgentRegistration", domain + "/selfreg/ValidateAgentRegistration");
            properties.setProperty("GetProvinceList", domain + "/selfreg/GetProvinceList");

            properties.setProperty("GetCityList", domain + "/selfreg/GetCityList");
            properties.setProperty("GetSubdistrictList", domain + "/selfreg/GetSubdistrictList");
            properties.setProperty("imageuploadv1", domain + "/upload/uploadfilev1");
            properties.setProperty("UserLogin", domain + "/dealer/UserLogin");
            properties.setProperty("GetAgentMOBODetails", domain + "/selfreg/GetAgentMOBODetails");
            // selfregSendotp and selfregValidateOTP are prefixed so they do not collide with
            // SendOTP and validateotp, which are /dealer keys.
            properties.setProperty("selfregSendotp", domain + "/selfreg/sendotp");
            properties.setProperty("ResetPassword", domain + "/dealer/ResetPassword");
            properties.setProperty("selfregValidateOTP", domain + "/selfreg/ValidateOTP");
            properties.setProperty("RegisterEmail", domain + "/selfreg/RegisterEmail");


            properties.setProperty("CheckRequest", domain + "/dealer/CheckRequest");

            // The handshake sell-in detail and approve-or-reject entries share /HandshakeSellin.
            properties.setProperty("GetSellinDetails", domain + "/HandshakeSellin/GetSellinDetails");
            properties.setProperty("SellinApproveReject", domain + "/HandshakeSellin/SellinApproveReject");

            // Mission data and rewards use /Gamification, and GetOtherProgramsv1 on the next line
            // goes back to /OnlineTradeMarket.
            properties.setProperty("GetMissionData", domain + "/Gamification/GetMissionData");
            properties.setProperty("GetRewards", domain + "/Gamification/GetRewards");
            properties.setProperty("GetOtherProgramsv1", domain + "/OnlineTradeMarket/GetOtherProgramsv1");

            // The ppob token entries share one prefix. refreshtoken has no get prefix in either
            // its key or its path.
            properties.setProperty("getclienttoken", domain + "/ppob/getclienttoken");
            properties.setProperty("getaccesstoken", domain + "/ppob/getaccesstoken");
            properties.setProperty("refreshtoken", domain + "/ppob/refreshtoken");
            properties.setProperty("getPPOBUserRegDetails", domain + "/ppob/getPPOBUserRegDetails");

            // The visit plan and site entries use /Attendance. GetNearHotspotsV1 lives beside the
            // older getnearhotspots key.
            properties.setProperty("GetVisitPlans", domain + "/Attendance/GetVisitPlans");
            properties.setProperty("Gethotspotsbyid", domain + "/Attendance/Gethotspotsbyid");
            properties.setProperty("GetCheckInHistoryV1", domain + "/Attendance/GetCheckInHistoryV1");
            properties.setProperty("GetSiteDetailsByLacci", domain + "/Attendance/GetSiteDetailsByLacci");
            properties.setProperty("GetPOICategories", domain + "/Attendance/GetPOICategories");
            properties.setProperty("GetNearHotspotsV1", domain + "/Attendance/GetNearHotspotsV1");
            // The value ends in key= with nothing after it, so the appended string supplies that
            // parameter. The query already fixes a components filter, so any further parameter
            // must be joined with an ampersand.
            properties.setProperty("places_url","https://maps.googleapis.com/maps/api/place/autocomplete/json?components=country:in&key=");
            // The value ends in a bare question mark, so the first parameter appended must not
            // start with an ampersand.
            properties.setProperty("open_map_externally","https://www.google.com/maps/dir/?");

            properties.setProperty("GetpoiHotspots", domain + "/Attendance/GetpoiHotspots");

            // The v2 tagging summary and stock detail entries use lowercase /sptag.
            properties.setProperty("taggingsummaryv2", domain + "/sptag/taggingsummaryv2");
            properties.setProperty("getstockdetails", domain + "/sptag/getstockdetails");

            properties.setProperty("getsellinhistoryv1", domain + "/sptag/getsellinhistoryv1");

            // The sell-in history summary and details, and the sell-out history, share /sptag with
            // uppercase path names.
            properties.setProperty("GetSellInHistorySummary", domain + "/sptag/GetSellInHistorySummary");
            properties.setProperty("GetSellInHistoryDetails", domain + "/sptag/GetSellInHistoryDetails");
            properties.setProperty("GetSellOutHistory", domain + "/sptag/GetSellOutHistory");

            properties.setProperty("doStockOutV1", domain + "/sptag/doStockOutV1");
            properties.setProperty("GetSiteMapMonths", domain + "/Attendance/GetSiteMapMonths");
            properties.setProperty("GetSiteMapping", domain + "/Attendance/GetSiteMapping");
            properties.setProperty("GetSitePerformance", domain + "/Attendance/GetSitePerformance");

            // User terms use /Dealer with a capital letter, matching logout and showrating.
            properties.setProperty("GetUserTermsConditions", domain + "/Dealer/GetUserTermsConditions");

            //BulkVoucherSettings_and_order
            properties.setProperty("GetBulkVoucherSettings", domain + "/BulkVoucher/GetBulkVoucherSettings");
            // The bulk voucher settings entries use /BulkVoucher, and the voucher redeem entries
            // further down use lowercase /bulkvoucher.
            properties.setProperty("GetBulkVoucherDetailsPopup", domain + "/BulkVoucher/GetBulkVoucherDetailsPopup");
            properties.setProperty("BulkVoucherHistory", domain + "/BulkVoucher/BulkVoucherHistory");
            properties.setProperty("StopBulkVoucherProcess", domain + "/BulkVoucher/StopBulkVoucherProcess");

            // The MatPro list and detail entries share /Dealer. InsertMatProLogs further down uses
            // /dealer.
            properties.setProperty("GetMatProList", domain + "/Dealer/GetMatProList");
            properties.setProperty("GetMatProDetails", domain + "/Dealer/GetMatProDetails");

            //voucherredeem
            properties.setProperty("RedeemVoucher", domain + "/bulkvoucher/RedeemVoucher");
            properties.setProperty("GetRedeemHistory", domain + "/bulkvoucher/GetRedeemHistory");

            //ContactUs

            properties.setProperty("ContactUs", domain + "/dealer/ContactUs");



            //livechatv1
            properties.setProperty("livechatv1", "https://webchat-stg.example/chatui/livechatv1.html");

            // livechatv1 on the line above uses a fixed external host, while this status check is
            // built from the base. The two can point to different hosts when dealer.domain
            // changes.
            properties.setProperty("getlivechatonlinestatus", domain + "/dealer/getlivechatonlinestatus");


            // dostockinV1 is a separate key from selloutdoStockIn and dsfdostockin, and points to
            // /sptag/dostockinv1.
            properties.setProperty("dostockinV1", domain + "/sptag/dostockinv1");

            // E-Voucher

            properties.setProperty("evStockSummary", domain + "/evoucher/evStockSummary");
            // The e-voucher keys all use /evoucher with mixed-case path names kept as written.
            properties.setProperty("evStockDetails", domain + "/evoucher/evStockDetails");
            properties.setProperty("evCategories", domain + "/evoucher/evCategories");
            properties.setProperty("evgetStockIn", domain + "/evoucher/evgetStockIn");
            properties.setProperty("evSellOut", domain + "/evoucher/evSellOut");
            properties.setProperty("evproducts", domain + "/evoucher/evproducts");
            properties.setProperty("evbuystock", domain + "/evoucher/evbuystock");

            // SendOTP and verifyotp, two lines down, are /dealer paths separate from validateotp
            // and resendOTP set earlier.
            properties.setProperty("SendOTP", domain + "/dealer/SendOTP");
            // GetSettings uses /common, which PrivacyPolicy further down also uses.
            properties.setProperty("GetSettings", domain + "/common/GetSettings");

            properties.setProperty("verifyotp", domain + "/dealer/verifyotp");

            properties.setProperty("evExpiredDetails", domain + "/evoucher/evExpiredDetails");

            properties.setProperty("evgetStockOut", domain + "/evoucher/evgetStockOut");
            properties.setProperty("evgetStockOutDetails", domain + "/evoucher/evgetStockOutDetails");
            properties.setProperty("CheckTransferEligibility", domain + "/evoucher/CheckTransferEligibility");

            // Stock transfer, buy-stock submit and the transfer history entries share /evoucher.
            properties.setProperty("evTransferStock", domain + "/evoucher/evTransferStock");
            properties.setProperty("evbuystocksubmit", domain + "/evoucher/evbuystocksubmit");

            properties.setProperty("evStockTransferSummary", domain + "/evoucher/evStockTransferSummary");
            properties.setProperty("evTransferHistory", domain + "/evoucher/evTransferHistory");
            properties.setProperty("evTransferDetails", domain + "/evoucher/evTransferDetails");

            properties.setProperty("ResendHRN", domain + "/evoucher/ResendHRN");

            // BulkVoucherDetails and BulkVoucherHistoryv1 extend the /BulkVoucher group set
            // earlier.
            properties.setProperty("BulkVoucherDetails", domain + "/BulkVoucher/BulkVoucherDetails");
            properties.setProperty("BulkVoucherHistoryv1", domain + "/BulkVoucher/BulkVoucherHistoryv1");

            // The virtual-account top-up entries use lowercase /ewallet, while gettopuppdflinkv1 a
            // few lines down uses /EWallet.
            properties.setProperty("CheckVirtualTopupEligibility", domain + "/ewallet/CheckVirtualTopupEligibility");
            properties.setProperty("getVirtualTopupDetails", domain + "/ewallet/getVirtualTopupDetails");
            properties.setProperty("GetVirtualBanks", domain + "/ewallet/GetVirtualBanks");
            properties.setProperty("initiateVirtualPayment", domain + "/ewallet/initiateVirtualPayment");

            properties.setProperty("GetVAStepByStepText", domain + "/ewallet/GetVAStepByStepText");

            properties.setProperty("CheckVirtualPaymentstatus", domain + "/ewallet/CheckVirtualPaymentstatus");

            properties.setProperty("virtualamountlimitchecktotopup", domain + "/ewallet/virtualamountlimitchecktotopup");

            properties.setProperty("gettopuppendingrecord", domain + "/ewallet/gettopuppendingrecord");

            properties.setProperty("gettopuppdflinkv1", domain + "/EWallet/gettopuppdflinkv1");

            properties.setProperty("getmpinhelptext", domain + "/dealer/getmpinhelptext");

            properties.setProperty("evGetLiveStockData", domain + "/evoucher/evGetLiveStockData");

            // CheckReloadStatus uses /mobo like the other reload entries.
            properties.setProperty("CheckReloadStatus", domain + "/mobo/CheckReloadStatus");

            // The dynamic-denomination lookups use /Product, while DynamicReload uses /MOBO, an
            // uppercase form of the /mobo prefix used elsewhere.
            properties.setProperty("GetDynamicDenominations", domain + "/Product/GetDynamicDenominations");
            properties.setProperty("GetDynamicDenomDetails", domain + "/Product/GetDynamicDenomDetails");
            properties.setProperty("DynamicReload", domain + "/MOBO/DynamicReload");



            // Customer info uses /dealer.
            properties.setProperty("GetCustomerInfo", domain + "/dealer/GetCustomerInfo");

            // The eSIM keys carry an esim_ prefix. It keeps esim_validateotp apart from
            // validateotp: without the prefix the key would repeat, and its later line would
            // overwrite the dealer OTP address.
            properties.setProperty("esim_transactions", domain + "/esim/transactions");
            properties.setProperty("esim_gettransdetails", domain + "/esim/gettransdetails");
            properties.setProperty("esim_products", domain + "/esim/products");
            properties.setProperty("esim_GetProductTypes", domain + "/esim/GetProductTypes");
            properties.setProperty("esim_sendotp", domain + "/esim/sendotp");

            properties.setProperty("esim_validateotp", domain + "/esim/validateotp");
            properties.setProperty("esim_sendqrinmail", domain + "/esim/sendqrinmail");



            // GetProductsV2 is the third product-list key, after getproducts and getproductsnew.
            properties.setProperty("GetProductsV2", domain + "/product/GetProductsV2");
            // The tax document entries are written as /TaxDoc here and /taxdoc for the download,
            // each sent with its own casing.
            properties.setProperty("GetTaxTypes", domain + "/TaxDoc/GetTaxTypes");
            properties.setProperty("GetTaxDocMonths", domain + "/TaxDoc/GetTaxDocMonths");


            properties.setProperty("DownloadTaxDoc", domain + "/taxdoc/DownloadTaxDoc");


            // NIK validation and CheckNPWPRegistration further down share the /NPWP prefix with
            // the registration entries set earlier.
            properties.setProperty("ValidateNIKNumber", domain + "/NPWP/ValidateNIKNumber");

            properties.setProperty("GetLoanAgentURL", domain + "/dealer/GetLoanAgentURL");


            // GetUserKycDetails and ConfirmUpdateUserKycDetails use /dealer, while
            // UpdateUserKycDetails uses /MOBO, so the KYC steps go to different sections.
            properties.setProperty("GetUserKycDetails", domain + "/dealer/GetUserKycDetails");
            properties.setProperty("ConfirmUpdateUserKycDetails", domain + "/dealer/ConfirmUpdateUserKycDetails");

            properties.setProperty("UpdateUserKycDetails", domain + "/MOBO/UpdateUserKycDetails");



            properties.setProperty("CheckNPWPRegistration", domain + "/NPWP/CheckNPWPRegistration");

            // isRemindMeLater and GetForceUpdate share /dealer.
            properties.setProperty("isRemindMeLater", domain + "/dealer/isRemindMeLater");
            properties.setProperty("GetForceUpdate", domain + "/dealer/GetForceUpdate");
            //ewallet v1

            properties.setProperty("checkPaymentstatusv1", domain + "/ewallet/checkPaymentstatusv1");
            // CheckVirtualPaymentstatusv1 and the checkPaymentstatusv1 key above live beside their
            // non-v1 keys, which stay in the table.
            properties.setProperty("CheckVirtualPaymentstatusv1", domain + "/ewallet/CheckVirtualPaymentstatusv1");


            properties.setProperty("CVMDataReloadV1", domain + "/mobo/CVMDataReloadV1");

            // PrivacyPolicy uses /common alongside GetSettings.
            properties.setProperty("PrivacyPolicy", domain + "/common/PrivacyPolicy");

            // The stock-order entries, from bundles through cart, order, tracking, cancel and
            // quantity changes, all share /stockorder.
            properties.setProperty("GetBundles", domain + "/stockorder/GetBundles");
            properties.setProperty("GetStockCategories", domain + "/stockorder/GetStockCategories");

            properties.setProperty("GetStockByCategory", domain + "/stockorder/GetStockByCategory");

            properties.setProperty("AddStockToCart", domain + "/stockorder/AddStockToCart");

            properties.setProperty("DeleteInCart", domain + "/stockorder/DeleteInCart");

            properties.setProperty("GetCartList", domain + "/stockorder/GetCartList");

            properties.setProperty("PlaceOrder", domain + "/stockorder/PlaceOrder");

            properties.setProperty("GetOrderStockTracking", domain + "/stockorder/GetOrderStockTracking");
            properties.setProperty("GetOrderTrackingDetails", domain + "/stockorder/GetOrderTrackingDetails");
            properties.setProperty("CancelOrder", domain + "/stockorder/CancelOrder");

            properties.setProperty("IncreaseDecreaseQty", domain + "/stockorder/IncreaseDecreaseQty");
            properties.setProperty("InsertMatProLogs", domain + "/dealer/InsertMatProLogs");

            // The offer pack and terms entries use /product.
            properties.setProperty("ProcessPWAOfferPack", domain + "/product/ProcessPWAOfferPack");
            properties.setProperty("GetVATermsAndConditions", domain + "/product/GetVATermsAndConditions");


            properties.setProperty("GetUCGPacks", domain + "/product/GetUCGPacks");


            // The DSE visit rating entries and the in-app rating entries further down share
            // /dealer and follow the same popup, suggestions and submit pattern.
            properties.setProperty("DSEVisitRating", domain + "/dealer/DSEVisitRating");
            properties.setProperty("DSEVisitRatingSuggestions", domain + "/dealer/DSEVisitRatingSuggestions");
            properties.setProperty("SubmitDSEVisitRating", domain + "/dealer/SubmitDSEVisitRating");

            // GetCVMPackagesv1 sits beside getcvmpackages set earlier. Both keys resolve to their
            // own /mobo paths.
            properties.setProperty("GetCVMPackagesv1", domain + "/mobo/GetCVMPackagesv1");

            // Reload types come from /product.
            properties.setProperty("getReloadTypes", domain + "/product/getReloadTypes");


            properties.setProperty("GetInAppRatingPopUp", domain + "/dealer/GetInAppRatingPopUp");
            properties.setProperty("GetInAppRatingSuggestions", domain + "/dealer/GetInAppRatingSuggestions");
            properties.setProperty("SubmitInAppRating", domain + "/dealer/SubmitInAppRating");

            // biometric api's
            properties.setProperty("biometricTerms", domain + "/biometric/terms");
            // The biometric keys carry a biometric prefix and use lowercase paths under
            // /biometric.
            properties.setProperty("biometricOTPValidationText", domain + "/biometric/OTPValidationText");
            properties.setProperty("biometricSendOTP", domain + "/biometric/sendotp");
            properties.setProperty("biometricEnable", domain + "/biometric/enable");
            properties.setProperty("biometricRegister", domain + "/biometric/register");
            properties.setProperty("biometricDisable", domain + "/biometric/disable");
            properties.setProperty("biometricLogin", domain + "/biometric/login");
            properties.setProperty("biometricGetStatus", domain + "/biometric/getstatus");
            // This key joins its prefix and path name, mapping to
            // /product/getAllProductsByCategory.
            properties.setProperty("productGetAllProductsByCategory", domain + "/product/getAllProductsByCategory");

            // Prepaid registration logging goes to /trans, a prefix no other entry uses.
            properties.setProperty("LogPrepaidRegistration", domain + "/trans/LogPrepaidRegistration");


            // dsfValidateFWATagging, set just below, is the final entry and points to
            // /sptag/ValidateFWATagging.
            properties.setProperty("getFavouritePacks", domain + "/product/getFavouritePacks");
            //DSF FWA tagging
            properties.setProperty("dsfValidateFWATagging", domain + "/sptag/ValidateFWATagging");

        } catch (Exception ex) {
            // Logs the exception through TraceUtils and returns normally, so the caller gets a
            // partly filled table instead of an error. Keys set after the failing line then look
            // up as null.
            TraceUtils.logException(ex);
        }
    }

    /**
     * Looks up a key case-sensitively and returns the stored address, or null when the key was
     * never set. getPropertyValue("recharge") returns the base followed by /recharge, while
     * "Recharge" returns null.
     */
    public String getPropertyValue(String propName) {
        // properties is non-null here once construction has finished, because it is assigned first
        // inside the try block.
        return properties.getProperty(propName);
    }
}

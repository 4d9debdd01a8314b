/*
 * Turns a push-notification payload into in-app navigation on the Pelnora activity. One shared
 * instance comes from getInstance, which rebinds it to the activity passed in, so getInstance must
 * run before handle or redirectToPage. processNotificationRequest parses the JSON in the Intent's
 * pushdata extra. handleBannerClick picks a link from that JSON and decrypts it when asked.
 * redirectToPage splits the link on ## and calls the matching launch method on the activity. For
 * adminconfig payloads a log entry also goes through AppHandler, with this object as a callback
 * whose results are ignored.
 */
package com.pelnora.dealer.app.common;

import android.content.Intent;
import android.text.TextUtils;

import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import org.json.JSONObject;

/**
 * Implements IResponseHandler only so it can be passed as the callback to insertMatProLogs; all
 * three callback methods below do nothing.
 */
public class DeeplinkHandler implements IResponseHandler {
    /**
     * Process-wide single instance, created lazily on the first getInstance call and never
     * cleared.
     */
    private static DeeplinkHandler mHandler;
    /**
     * Activity that receives every launch call; it is replaced on each getInstance call, so it is
     * always the activity from the most recent call.
     */
    private Pelnora aActivity;
    /**
     * Set only while handleBannerClick runs, and only when the link fell through to the url key;
     * redirectToPage reads them for the Inbox info and PACKDATA routes, and the finally block puts
     * them back to empty.
     */
    private String uniqueId = "", code = "";

    private DeeplinkHandler() {
    }

    private void setActivity(Pelnora mActivity) {
        this.aActivity = mActivity;
    }

    /**
     * The lazy null check is not synchronized, so this is meant to be called from one thread, such
     * as the UI thread.
     */
    public static DeeplinkHandler getInstance(Pelnora activity) {
        TraceUtils.logE("DeeplinkHandler", "DeeplinkHandler: getInstance()");
        if (mHandler == null) {
            mHandler = new DeeplinkHandler();
        }
        // Rebinding on every call, and not just on creation, keeps the shared instance from
        // launching screens on an older activity.
        mHandler.setActivity(activity);
        return mHandler;

    }

    /**
     * A null Intent is ignored; every other Intent goes on to processNotificationRequest.
     */
    public void handle(Intent aIntent) {
        if (aIntent == null) {
            return;
        }
        processNotificationRequest(aIntent);
    }

    public void processNotificationRequest(Intent aIntent) {
        try {
            // The whole payload is one JSON string in the pushdata extra; an Intent without it
            // returns before anything is parsed or logged.
            String aData = aIntent.getStringExtra("pushdata");
            TraceUtils.logE("HOME: FirebaseDeeplinking::", "HOME: processNotificationRequest::data: " + aData);
            if (aData == null) {
                return;
            }
            // Malformed JSON throws here and lands in the catch below, so the extra is not removed
            // in that case.
            JSONObject aObj = new JSONObject(aData);
            // Navigation runs before the adminconfig logging, so a navigation failure (caught
            // inside handleBannerClick) does not stop the log.
            handleBannerClick(aObj, 2);
            // Only payloads whose code is adminconfig, in any letter case, are logged.
            if ("adminconfig".equalsIgnoreCase(Utils.getJSONString(aObj, "code"))) {

                // The log records the action as click with flag 0 when the payload has no url, and
                // as deeplink with flag 1 when it has one; uniqueid and title come from the same
                // payload.
                if (Utils.getStringFromJSON(aObj, "url", "") == null || Utils.getStringFromJSON(aObj, "url", "").isEmpty()) {
                    AppHandler.getInstance().insertMatProLogs(aActivity, 732, "", "click", Utils.getJSONString(aObj, "uniqueid"), "Push Notification", Utils.getStringFromJSON(aObj, "title", ""), 0, DeeplinkHandler.this);
                } else {
                    AppHandler.getInstance().insertMatProLogs(aActivity, 732, "", "deeplink", Utils.getJSONString(aObj, "uniqueid"), "Push Notification", Utils.getStringFromJSON(aObj, "title", ""), 1, DeeplinkHandler.this);
                }
            }
            // Removing the extra means a later handle call on the same Intent finds no pushdata
            // and returns at once, so the screen is not opened twice.
            aIntent.removeExtra("pushdata");
        } catch (Exception aE) {
            TraceUtils.logException(aE);
        }
    }

    /**
     * Keys are tried in the order linkurl, moreurl, deeplinkurl, url, and the first non-empty one
     * wins; optString gives an empty string for a missing key.
     */
    public void handleBannerClick(JSONObject aObj, int adminConfigNotify) {
        try {
            String linkUrl = Utils.getEmptyOrText(aObj.optString("linkurl"));
            if (TextUtils.isEmpty(linkUrl)) {
                linkUrl = Utils.getEmptyOrText(aObj.optString("moreurl"));
                if (TextUtils.isEmpty(linkUrl)) {
                    linkUrl = Utils.getEmptyOrText(aObj.optString("deeplinkurl"));
                    if (TextUtils.isEmpty(linkUrl)) {
                        linkUrl = Utils.getEmptyOrText(aObj.optString("url"));
                        // uniqueId and code are captured only on this innermost path, so a payload
                        // that uses linkurl, moreurl or deeplinkurl reaches redirectToPage with
                        // both still empty.
                        uniqueId = Utils.getEmptyOrText(aObj.optString("uniqueid"));
                        code = Utils.getEmptyOrText(aObj.optString("code"));
                    }
                }
            }

            // Decryption runs only when enc, once trimmed, equals Y in any letter case; a missing,
            // blank or other enc value leaves the link as read.
            if (aObj.has("enc")) {
                String isEncrypted = aObj.optString("enc").trim();
                if (isEncrypted.length() > 0) {
                    if (isEncrypted.equalsIgnoreCase("Y")) {
                        ODPRC4 aDecoder = new ODPRC4("RC4_KEY_PLACEHOLDER");
                        linkUrl = aDecoder.decrypt(linkUrl);
                    }
                }
            }

            TraceUtils.logE("HOME: REDIRECTION", "HOME: REDIRECTION: " + linkUrl + ", Obj: " + aObj);
            // An empty link means no key gave a value, so nothing is launched.
            if (linkUrl.length() > 0) {
                redirectToPage(linkUrl, aObj);
            }

        } catch (Exception aE) {
            // This catch also covers redirectToPage, so a failure during navigation, such as a
            // non-numeric SIMTAG count, is logged and does not propagate.
            TraceUtils.logException(aE);
        } finally {
            // The reset in finally runs on success and on failure alike, so values from one
            // payload can never leak into the next call.
            uniqueId = "";
            code = "";
        }
    }

    /**
     * A link containing ## is treated as a route; a link without ## that contains https is passed
     * to logPrepaidRegistration; any other link does nothing.
     */
    public void redirectToPage(String linkUrl, JSONObject aObj) {
        if (linkUrl.contains("##")) {
            // i picks the program for the SULTAN and JAWARA routes: 0 for SULTAN, 1 for JAWARA.
            int i = 0;
            // Segment 0 is whatever comes before the first ##, and is never read. Segment 1 must
            // be REDIRECT, segment 2 names the screen, and segments 3 to 5 refine it. Example:
            // x##REDIRECT##JAWARA##REGISTRATION##STATUS gives five segments, i becomes 1, and
            // launchSultanJawaraRegistrationProgram(1, 2) runs.
            String deeplink[] = linkUrl.split("##");
            if ("REDIRECT".equalsIgnoreCase(deeplink[1].trim())) {
                if (deeplink.length > 1) {
                    String navigation = deeplink[2].trim();
                    if ("SULTAN".equalsIgnoreCase(navigation) || "JAWARA".equalsIgnoreCase(navigation)) {
                        if ("JAWARA".equalsIgnoreCase(navigation))
                            i = 1;
                        // The segment count decides the depth. Three segments open the trade
                        // market, four need ACHIEVEMENT, and five choose between registration and
                        // claim-incentive sub-screens. Any other value launches nothing.
                        if (deeplink.length == 3)
                            aActivity.launchTradeMarket(i);
                        else if (deeplink.length == 4) {
                            if ("ACHIEVEMENT".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchSultanAchievement(i);
                        } else if (deeplink.length == 5) {
                            if ("REGISTRATION".equalsIgnoreCase(deeplink[3])) {
                                if ("PROGRAMMS".equalsIgnoreCase(deeplink[4]))
                                    aActivity.launchSultanJawaraRegistrationProgram(i, 1);
                                else if ("STATUS".equalsIgnoreCase(deeplink[4]))
                                    aActivity.launchSultanJawaraRegistrationProgram(i, 2);
                            } else if ("ClAIMINCENTIVE".equalsIgnoreCase(deeplink[3])) {
                                if ("SUMMARY".equalsIgnoreCase(deeplink[4]))
                                    aActivity.launchSultanClaimIncentive(i, 1);
                                else if ("CLAIM".equalsIgnoreCase(deeplink[4]))
                                    aActivity.launchSultanClaimIncentive(i, 2);
                            }
                        }
                    } else if ("HOME".equalsIgnoreCase(navigation)) {
                        aActivity.launchHomePage();
                    } else if ("TOPUPSALDO".equalsIgnoreCase(navigation)) {
                        aActivity.launchTopupMOBOBalance();
                    } else if ("KOINREWARD".equalsIgnoreCase(navigation)) {
                        aActivity.launchKoinRedeemBalance();
                    } else if ("PROGRAMMATERIAL".equalsIgnoreCase(navigation)) {
                        aActivity.launchProgramMaterial();
                    } else if ("OTHERPROGRAM".equalsIgnoreCase(navigation)) {
                        aActivity.launchOtherPrograms();
                    } else if ("Inbox".equalsIgnoreCase(navigation)) {
                        // Segment 3 picks the notification tab: hndshksellin and Transactions open
                        // tab 1, cashback opens tab 2, and info opens tab 3.
                        TraceUtils.logE("pushNotification ", "Deeplinkhandrler Inbox " + deeplink[3]);
                        if ("hndshksellin".equalsIgnoreCase(deeplink[3]))
                            aActivity.launchNotifications(1);
                        else if ("info".equalsIgnoreCase(deeplink[3])) {
                            // An info inbox link opens the outlet survey only when the payload
                            // supplied both uniqueid and code, and passes code for two arguments;
                            // otherwise it falls back to notifications tab 3.
                            if (!this.uniqueId.equalsIgnoreCase("") && !this.code.equalsIgnoreCase("")) {
                                aActivity.launchOutletSurvey(this.uniqueId, this.code, this.code);
                            } else
                                aActivity.launchNotifications(3);
                        } else if ("cashback".equalsIgnoreCase(deeplink[3]))
                            aActivity.launchNotifications(2);
                        else if ("Transactions".equalsIgnoreCase(deeplink[3])) {
                            aActivity.launchNotifications(1);
                        }
                    } else if ("ACHIEVEMENTHISTORY".equalsIgnoreCase(navigation)) {
                        aActivity.launchAchievementHistory();
                    } else if ("RELOAD".equalsIgnoreCase(navigation)) {
                        aActivity.launchReload();
                    } else if ("SPPERDANA".equalsIgnoreCase(navigation)) {
                        // The name passed on comes from the payload JSON, not from the link.
                        aActivity.launchSPPerdata(Utils.getJSONString(aObj, "name"));
                    } else if ("STOCKORDER".equalsIgnoreCase(navigation)) {
                        aActivity.launchStockOrder();
                    } else if ("PACKDATA".equalsIgnoreCase(navigation)) {
                        // The captured uniqueId and code are forwarded only when code is qr; every
                        // other data-pack link opens the screen with empty values.
                        if ("qr".equalsIgnoreCase(code))
                            aActivity.launchDatapacks(uniqueId, code);
                        else
                            aActivity.launchDatapacks("", "");
                    } else if ("VJ".equalsIgnoreCase(navigation)) {
                        aActivity.launchVoucher();
                    } else if ("HOTPROMO".equalsIgnoreCase(navigation)) {
                        aActivity.launchHotPromo();
                    } else if ("LOANAGENT".equalsIgnoreCase(navigation)) {
                        aActivity.launchLoanAgent();
                    } else if ("PPOB".equalsIgnoreCase(navigation)) {
                        aActivity.launchPPOB();
                    } else if ("ESIM".equalsIgnoreCase(navigation)) {
                        aActivity.launchESIM();
                    } else if ("MYXPERIENCE".equalsIgnoreCase(navigation)) {
                        aActivity.launchMyXperience();
                    } else if ("SIMREG".equalsIgnoreCase(navigation)) {
                        // SIMREG and SIMSTATUS both go through a location-permission check first,
                        // told apart by the request code passed.
                        aActivity.checkLocationPermission(101);
                    } else if ("SIMSTATUS".equalsIgnoreCase(navigation)) {
                        aActivity.checkLocationPermission(106);
                    } else if ("NPWPREG".equalsIgnoreCase(navigation)) {
                        aActivity.launchNPWPRegistrationCheck();
                    } else if ("REGIONALPROGRAM".equalsIgnoreCase(navigation)) {
                        aActivity.launchRegionalPrograms();
                    } else if ("SITEMAPPING".equalsIgnoreCase(navigation)) {
                        aActivity.launchSiteMapping();
                    } else if ("CHECKIMEI".equalsIgnoreCase(navigation)) {
                        aActivity.launchCheckIMEI();
                    } else if ("REQUESTCREDITS".equalsIgnoreCase(navigation)) {
                        aActivity.launchRequestCredits();
                    } else if ("PERFORMANCE".equalsIgnoreCase(navigation)) {
                        aActivity.launchPerformance();
                    } else if ("SURVEY".equalsIgnoreCase(navigation)) {
                        aActivity.launchSurvey(1);
                    } else if ("SURVEYHISTORY".equalsIgnoreCase(navigation)) {
                        aActivity.launchSurvey(2);
                    } else if ("QUIZ".equalsIgnoreCase(navigation)) {
                        aActivity.launchQuiz(1);
                    } else if ("QUIZHISTORY".equalsIgnoreCase(navigation)) {
                        aActivity.launchQuiz(2);
                    } else if ("INCENTIVE".equalsIgnoreCase(navigation)) {
                        aActivity.launchIncentive();
                    } else if ("PROFILE".equalsIgnoreCase(navigation)) {
                        aActivity.launchMyAccount();
                    } else if ("NOTIFICATIONS".equalsIgnoreCase(navigation)) {
                        aActivity.launchNotifications(1);
                    } else if ("ADMINISTRATION".equalsIgnoreCase(navigation)) {
                        aActivity.launchAdministration();
                    } else if ("CREATEFONTLINER".equalsIgnoreCase(navigation)) {
                        aActivity.launchCreateFrontliner();
                    } else if ("CHANGEFONTLINERSTATUS".equalsIgnoreCase(navigation)) {
                        aActivity.launchFrontlinerStatus();
                    } else if ("CHANGEPIN".equalsIgnoreCase(navigation)) {
                        aActivity.launchMPINReset();
                    } else if ("QRCODE".equalsIgnoreCase(navigation)) {
                        aActivity.launchQRCode();
                    } else if ("PRODUCTSPROCESS".equalsIgnoreCase(navigation)) {
                        aActivity.launchProductProcess();
                    } else if ("VJSTATUS".equalsIgnoreCase(navigation)) {
                        aActivity.launchVoucherInjectionStatus();
                    } else if ("DPSTATUS".equalsIgnoreCase(navigation)) {
                        aActivity.launchDataPackageStatus();
                    } else if ("UPDATEPERSONALDATA".equalsIgnoreCase(navigation)) {
                        aActivity.launchUpdatePersonalData();
                    } else if ("RESETPIN".equalsIgnoreCase(navigation)) {
                        aActivity.resetMPIN();
                    } else if ("FEEDBACK".equalsIgnoreCase(navigation)) {
                        // Three segments open the feedback screen, and a fourth segment of ADD
                        // opens the issues screen instead.
                        if (deeplink.length == 3)
                            aActivity.launchFeedback();
                        else if (deeplink.length == 4) {
                            if ("ADD".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchIssues();
                        }
                    } else if ("TRANSACTIONS".equalsIgnoreCase(navigation)) {
                        // Three segments, or a fourth segment of RELOAD, open transactions tab 1;
                        // the other segment-3 words map to tabs 2 to 4.
                        if (deeplink.length == 3)
                            aActivity.launchTrans(1);
                        else if (deeplink.length == 4) {
                            if ("RELOAD".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchTrans(1);
                            else if ("DATAPACAKGE".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchTrans(2);
                            else if ("VOCUHERINJECTION".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchTrans(3);
                            else if ("SIMREG".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchTrans(4);
                        }
                    } else if ("ATTENDANCE".equalsIgnoreCase(navigation)) {
                        // launchAttendance takes a section then a sub-mode. With three segments or
                        // only MYATTENDANCE it is (1, 1). Example:
                        // x##REDIRECT##ATTENDANCE##MYATTENDANCE##CHECKOUT yields (1, 3).
                        if (deeplink.length == 3)
                            aActivity.launchAttendance(1, 1);
                        else if (deeplink.length == 4) {
                            if ("MYATTENDANCE".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchAttendance(1, 1);
                            else if ("CHECKINHISTORY".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchAttendance(2, 1);
                            else if ("DASHBOARD".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchAttendance(3, 1);
                            else if ("HOTSPOT".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchAttendance(4, 1);
                            else if ("CREATEHOTSPOT".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchAttendance(5, 1);
                        } else if (deeplink.length == 5) {
                            if ("MYATTENDANCE".equalsIgnoreCase(deeplink[3])) {
                                if ("PLAN".equalsIgnoreCase(deeplink[4]))
                                    aActivity.launchAttendance(1, 1);
                                else if ("CHECKIN".equalsIgnoreCase(deeplink[4]))
                                    aActivity.launchAttendance(1, 2);
                                else if ("CHECKOUT".equalsIgnoreCase(deeplink[4]))
                                    aActivity.launchAttendance(1, 3);
                            } else if ("CREATEHOTSPOT".equalsIgnoreCase(deeplink[3])) {
                                if ("NEW".equalsIgnoreCase(deeplink[4]))
                                    aActivity.launchAttendance(5, 1);
                                else if ("PENDING".equalsIgnoreCase(deeplink[4]))
                                    aActivity.launchAttendance(5, 2);
                                else if ("REQUESTSTATUS".equalsIgnoreCase(deeplink[4]))
                                    aActivity.launchAttendance(5, 3);
                            }
                        }
                    } else if ("INCOME".equalsIgnoreCase(navigation)) {
                        // Three segments or MyINCOME open income section 1, CASHBACK section 2,
                        // and KOIN section 3, each with sub-mode 0.
                        if (deeplink.length == 3)
                            aActivity.launchIncome(1, 0);
                        else if (deeplink.length == 4) {
                            if ("MyINCOME".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchIncome(1, 0);
                            else if ("CASHBACK".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchIncome(2, 0);
                            else if ("KOIN".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchIncome(3, 0);
                        } else if (deeplink.length == 5) {
                            // With five segments, RECEIVED and TRANSFERRED in segment 4 select
                            // cashback sub-modes 1 and 2 whatever segment 3 says. Only after those
                            // checks does KOIN in segment 3 route to koin info or reward
                            // redemption.
                            if ("RECEIVED".equalsIgnoreCase(deeplink[4]))
                                aActivity.launchIncome(2, 1);
                            else if ("TRANSFERRED".equalsIgnoreCase(deeplink[4]))
                                aActivity.launchIncome(2, 2);
                            else if ("KOIN".equalsIgnoreCase(deeplink[3])) {
                                if ("INFO".equalsIgnoreCase(deeplink[4]))
                                    aActivity.launchKoin(1, 0);
                                else if ("REWARD".equalsIgnoreCase(deeplink[4]))
                                    aActivity.launchKoinRedeemBalance();
                            }

                        } else if (deeplink.length == 6) {
                            // Six segments are only used for KOIN, INFO, HISTORY, which opens koin
                            // screen 2.
                            if ("KOIN".equalsIgnoreCase(deeplink[3])) {
                                if ("INFO".equalsIgnoreCase(deeplink[4])) {
                                    if ("HISTORY".equalsIgnoreCase(deeplink[5]))
                                        aActivity.launchKoin(2, 0);
                                }
                            }
                        }
                    } else if ("SIMTAG".equalsIgnoreCase(navigation)) {
                        // Three segments open the general tag screen, and four open one tag type
                        // with an empty filter and 0. With six, segment 4 is passed as text and
                        // segment 5 is parsed as an int. Example:
                        // x##REDIRECT##SIMTAG##4GSIM##ABC##7 calls launch4gTag with ABC and 7.
                        if (deeplink.length == 3)
                            aActivity.launchSimTag();
                        else if (deeplink.length == 4) {
                            if ("SP".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchSpTag("", 0);
                            else if ("VOUCHER".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchVoucherTag("", 0);
                            else if ("4GSIM".equalsIgnoreCase(deeplink[3]))
                                aActivity.launch4gTag("", 0);
                        } else if (deeplink.length == 6) {
                            if ("SP".equalsIgnoreCase(deeplink[3]))
                                aActivity.launchSpTag(deeplink[4], Integer.parseInt(deeplink[5]));
                            else if ("VOUCHER".equalsIgnoreCase(deeplink[3])) {
                                // A VOUCHER tag link with six segments is followed only when
                                // segment 4 is SELLIN.
                                if ("SELLIN".equalsIgnoreCase(deeplink[4]))
                                    aActivity.launchVoucherTag(deeplink[4], Integer.parseInt(deeplink[5]));
                            } else if ("4GSIM".equalsIgnoreCase(deeplink[3]))
                                aActivity.launch4gTag(deeplink[4], Integer.parseInt(deeplink[5]));
                        }

                    }
                }
            }
        } else if (linkUrl.contains("https")) {
            // The empty first argument is passed as given; only the URL comes from the link.
            aActivity.logPrepaidRegistration("", linkUrl);
        }
    }

    /**
     * Results from insertMatProLogs are not used, so the log call has no effect on navigation.
     */
    @Override
    public void onFinish(Object data, int code) {
    }

    /**
     * Errors from insertMatProLogs are dropped here as well, with nothing shown or retried.
     */
    @Override
    public void onError(String errorMsg, int code, int status) {
    }

    /**
     * The cached-data variant is ignored like the other callbacks.
     */
    @Override
    public void onFinish(Object data, int code, boolean isCachedData) {
    }

}

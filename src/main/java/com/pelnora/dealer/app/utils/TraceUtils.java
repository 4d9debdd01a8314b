/*
 * Static pass-throughs that hand each log call, unchanged, to the utils module's TraceUtils.
 */
package com.pelnora.dealer.app.utils;

/** The app's name for the utils module's logger: every call goes to com.selvifen.utilsmodule.TraceUtils. */
public final class TraceUtils {

    private TraceUtils() {
    }

    public static void logE(String key, String value) {
        // logE and logCrashlytics are reached through the Companion object, and the other two
        // directly on the class.
        com.selvifen.utilsmodule.TraceUtils.Companion.logE(key, value);
    }

    public static void logException(Exception e) {
        com.selvifen.utilsmodule.TraceUtils.logException(e);
    }

    public static void logThrowable(Throwable t) {
        com.selvifen.utilsmodule.TraceUtils.logThrowable(t);
    }

    public static void logCrashlytics(Exception e, String urlKey, long timeTaken, int statusCode) {
        com.selvifen.utilsmodule.TraceUtils.Companion.logCrashlytics(e, urlKey, timeTaken, statusCode);
    }
}

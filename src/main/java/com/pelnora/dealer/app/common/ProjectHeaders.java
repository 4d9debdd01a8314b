/*
 * Builds and caches one Item of HTTP request headers describing the app, device and session,
 * shared through a lazily created singleton. getHeaders fills the item on first use or when it is
 * empty, and on later calls only refreshes the X-IMI-OAUTH value and backfills User-Agent from
 * AppPreferences. The two version helpers read the package's own PackageInfo.
 */
package com.pelnora.dealer.app.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.WindowManager;

import com.pelnora.dealer.app.utils.TraceUtils;

public class ProjectHeaders {

    private ProjectHeaders() {

    }

    /**
     * Returns the version code, or 0 when the package lookup fails.
     */
    private int applicationVCode(Context context) {
        int v = 0;
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            v = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            TraceUtils.logException(e);
        }
        return v;
    }

    private static ProjectHeaders headers;
    private Item item = null;

    public static ProjectHeaders getInstance() {
        if (headers == null) {
            headers = new ProjectHeaders();
        }
        return headers;
    }

    /**
     * Formats the default display as width x height, e.g. 1080x1920.
     */
    private String getResolution(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        int deviceHeight = wm.getDefaultDisplay().getHeight(); // deprecated
        int deviceWidth = wm.getDefaultDisplay().getWidth();

        return deviceWidth + "x" + deviceHeight;
    }

    public String applicationVName(Context context) {
        String v = "";
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            v = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            TraceUtils.logException(e);
        }
        return v;
    }

    public Item getHeaders(Context context) {
        // An item left partly filled by an exception still has entries, so later calls take the
        // refresh branch instead of rebuilding it.
        if (item == null || item.size() <= 0) {
            item = new Item();
            try {
                // The item was just created, so this lookup is empty and the stored User-Agent is
                // always read.
                String token = item.getAttribute("User-Agent");
                if (token.length() == 0) {
                    token = AppPreferences.getInstance(context).getFromStore("User-Agent");
                    item.setAttribute("User-Agent", token + "");
                }
                item.setAttribute("X-IMI-App-User-Agent",
                        "ExampleVendor/DealerApp/" + applicationVName(context) + "/" + applicationVCode(context) + "/DealerApp");
                item.setAttribute("X-IMI-App-OEM", Build.MANUFACTURER + "");
                item.setAttribute("X-IMI-App-Model", Build.MODEL + "");
                item.setAttribute("X-IMI-App-OS", "Android");
                item.setAttribute("X-IMI-App-OSVersion", Build.VERSION.RELEASE + "");
                item.setAttribute("X-IMI-App-Res", getResolution(context));
                item.setAttribute("X-IMI-VERSION", applicationVName(context) + "");
                item.setAttribute("X-IMI-AUTHKEY", "YOUR_AUTH_KEY");
                item.setAttribute("X-OS", "Android");
                String OuAuth = AppPreferences.getInstance(context).getFromStore("X-IMI-ACCESSKEY").trim();
                // With no stored access key, the current time in milliseconds is sent in its
                // place.
                if (OuAuth.isEmpty()) {
                    OuAuth = System.currentTimeMillis() + "";
                }
                item.setAttribute("X-IMI-OAUTH", OuAuth);
            } catch (Exception e) {
                TraceUtils.logException(e);
            }
        } else {
            // The access key can change between calls, so it is reread from preferences on every
            // call; the other cached headers are not refreshed.
            String OuAuth = AppPreferences.getInstance(context).getFromStore("X-IMI-ACCESSKEY").trim();
            if (OuAuth.isEmpty()) {
                OuAuth = "" + System.currentTimeMillis();
            }
            item.setAttribute("X-IMI-OAUTH", OuAuth);
            // Fills User-Agent only if it is still empty, so a value set earlier stays.
            if (item.getAttribute("User-Agent").length() == 0) {
                String token = AppPreferences.getInstance(context).getFromStore("User-Agent");
                item.setAttribute("User-Agent", token + "");
            }
        }
        return item;
    }
}

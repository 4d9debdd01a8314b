/*
 * Turns a push payload into a system notification and reports its receipt back to the server.
 * render accepts only payloads with a transid; showNotification then sets up the manager and
 * channel, and createDefaultNotificationView fills in title, text, tap intent and badge. The
 * notification is posted at once or, for image payloads, after a background download adds a
 * picture. Notification and PendingIntent ids come from getCustomSystemTime, and showNotification
 * must set mNotificationManager before any notify call.
 */
package com.pelnora.dealer.app.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.Deeplinking;
import com.pelnora.dealer.app.R;
import com.pelnora.dealer.app.callbacks.IResponseHandler;
import com.pelnora.dealer.app.common.AppPreferences;
import com.pelnora.dealer.app.common.Item;
import com.pelnora.dealer.app.common.MixUpValue;
import com.pelnora.dealer.app.tasks.HTTPPostTask;
import com.pelnora.dealer.app.utils.TraceUtils;
import com.pelnora.dealer.app.utils.Utils;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONObject;

public class NotificationRender {
    private final Context mContext;
    /**
     * Assigned only in showNotification; the view and image paths call notify on it, so they must
     * not run first.
     */
    private NotificationManagerCompat mNotificationManager;

    public NotificationRender(Context context) {
        this.mContext = context;
    }

    // Create the notification channel
    @RequiresApi(api = Build.VERSION_CODES.O)
    private NotificationChannel createChannel() {

        // The channel id is Notification, and setName below replaces the label given here. High
        // importance and the vibration pattern of alternating wait and vibrate durations in
        // milliseconds apply to every notification on this channel.
        NotificationChannel channel = new NotificationChannel("Notification",
                "First Notification", NotificationManager.IMPORTANCE_HIGH);
        channel.setName("Notification Channel");
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        channel.enableVibration(true);
        channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        return channel;
    }

    /**
     * The payload travels as a JSON string in the data extra to Deeplinking; SINGLE_TOP with
     * CLEAR_TOP reuses an existing Deeplinking instance in the task and clears activities above
     * it.
     */
    private PendingIntent createContentIntent(JSONObject jsonObject, Bundle bundle) {
        TraceUtils.logE("pushNotification ", "NotificationRender PendingIntent createContentIntent() jsonObject " + jsonObject);
        Intent notificationIntent = new Intent(mContext, Deeplinking.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("data", jsonObject.toString());
        // The request code is the current day-and-time number, so PendingIntents made in different
        // seconds stay distinct and keep their own extras; below API 30 UPDATE_CURRENT is used,
        // from API 30 IMMUTABLE.
        return PendingIntent.getActivity(mContext, getCustomSystemTime(), notificationIntent,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
    }

    private void createDefaultNotificationView(NotificationCompat.Builder notificationBuilder, JSONObject jsonObject,
                                               Bundle extras) {
        TraceUtils.logE("pushNotification ", "NotificationRender createDefaultNotificationView() jsonObject " + jsonObject);
        try {
            int smallIconResId = R.mipmap.ic_launcher;
            notificationBuilder.setSmallIcon(smallIconResId);
            notificationBuilder.setShowWhen(true);
            // optString returns an empty string for missing message or title keys.
            notificationBuilder.setContentText(jsonObject.optString("message"));
            notificationBuilder.setContentTitle(jsonObject.optString("title"));
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationBuilder.setUsesChronometer(false);
            // Set Notification Content Intent
            PendingIntent notificationPendingIntent = createContentIntent(jsonObject, extras);
            notificationBuilder.setContentIntent(notificationPendingIntent);
            // Show the full message text when expanded
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(jsonObject.optString("message"));
            notificationBuilder.setStyle(bigTextStyle);
            // Each rendered notification raises the launcher badge by one.
            updateBadgeCount(notificationBuilder, jsonObject);
            String url = "";
            // Only a type of image, compared ignoring case, lets imagepath be read; an empty url
            // posts the notification immediately.
            if (jsonObject.optString("type").equalsIgnoreCase("image")) {
                url = Utils.getJSONString(jsonObject, "imagepath");
            }
            if (!("").equalsIgnoreCase(url)) {
                TraceUtils.logE("NotificationRendered::", "imagepath is not null if " + url);
                fetchBitmapFromURLAsync(url, jsonObject.optString("message"), notificationBuilder);
            } else {
                TraceUtils.logE("NotificationRendered::", "imagepath is  null else " + url);

                // Without the notification permission the built notification is dropped silently.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mNotificationManager.notify(getCustomSystemTime(), notificationBuilder.build());
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
    /**
     * Downloads and decodes the image on a new thread, then switches to the main looper to swap
     * the BigTextStyle for a BigPictureStyle with the message as summary and post it. Any
     * exception during the download posts the builder as it was, still with the text style, if the
     * permission is granted.
     */
    private void fetchBitmapFromURLAsync(final String bitmapUrl, final String message,
                                         final NotificationCompat.Builder builder) {
        TraceUtils.logE("pushNotification ", "NotificationRender fetchBitmapFromURLAsync() bitmapUrl " + bitmapUrl + " message : " + message);
        try {
            // BigPictureStyle
            new Thread(() -> {
                try {
                    final Bitmap bitmap = BitmapFactory
                            .decodeStream((InputStream) new URL(bitmapUrl).getContent());
                    if (bitmap != null) {
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        Runnable myRunnable = () -> {
                            try {
                                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                                bigPictureStyle.bigPicture(bitmap);
                                bigPictureStyle.setSummaryText(message);
                                builder.setStyle(bigPictureStyle);
                                Notification not = builder.build();
                                // This assignment replaces all flags the builder set with
                                // auto-cancel alone.
                                not.flags = Notification.FLAG_AUTO_CANCEL;
                                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                mNotificationManager.notify(getCustomSystemTime(), not);
                            } catch (Exception e) {
                                TraceUtils.logException(e);
                            }
                        };
                        mainHandler.post(myRunnable);
                    }
                } catch (Exception e) {
                    TraceUtils.logException(e);
                    // The fallback post is checked the same way, so it too is skipped without
                    // permission.
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        mNotificationManager.notify(getCustomSystemTime(), builder.build());
                    }
                }
            }).start();
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
    // Day and time digits serve as the notification and request id
    private int getCustomSystemTime() {
        // Format ddHHmmss gives at most eight digits, e.g. the 31st at 23:59:59 becomes 31235959,
        // well below the int maximum, so parseInt cannot overflow; calls within the same second
        // share a value, and a notify with an id already shown replaces that notification.
        SimpleDateFormat dateformat = new SimpleDateFormat("ddHHmmss", Locale.ENGLISH);
        Date date = new Date();
        return Integer.parseInt(dateformat.format(date));
    }

    private void showNotification(JSONObject jsonObject, Bundle extras) {
        try {
            TraceUtils.logE("pushNotification ", "NotificationRender showNotification() jsonObject " + jsonObject);
            Object mNotificationService = mContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager = NotificationManagerCompat.from(mContext);
            NotificationCompat.Builder notificationBuilder;
            // Channels exist from API 26; older versions use the builder without a channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = createChannel();
                mNotificationManager.createNotificationChannel(notificationChannel);
                notificationBuilder = new NotificationCompat.Builder(mContext, notificationChannel.getId());
                notificationBuilder.setChannelId(notificationChannel.getId());
            } else {
                notificationBuilder = new NotificationCompat.Builder(mContext);
            }
            // Max priority drives prominence on versions before channels, where channel importance
            // does not apply.
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            createDefaultNotificationView(notificationBuilder, jsonObject, extras);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    private void updateBadgeCount(NotificationCompat.Builder builder, JSONObject jsonObject) {
        // The count is kept in preferences under badgeCount and raised by one per notification,
        // e.g. a stored 4 becomes 5, which is both saved and shown on the launcher icon through
        // ShortcutBadger.
        int badgeCount = AppPreferences.getInstance(mContext).getIntegerFromStore("badgeCount");
        badgeCount = badgeCount + 1;
        TraceUtils.logE("NotificationRendered::", "badge count::" + badgeCount);
        AppPreferences.getInstance(mContext).addToStoreinteger("badgeCount", badgeCount);
        ShortcutBadger.applyCount(mContext, badgeCount);
    }

    private void updateMessageReceivedToServer(String transId) {
        try {
            // JSONObject.quote escapes the transid into a JSON string, e.g. abc gives
            // {"transid":"abc", "status":"R"}.
            String requestJson = "{\"transid\":" + JSONObject.quote(transId) + ", \"status\":\"R\"}";
            String token = AppPreferences.getInstance(mContext).getFromStore("oauth").trim();
            // With no stored oauth value, the current time in milliseconds is used as the token,
            // so the token headers get a non-empty value.
            if (token.length() == 0) {
                token = "" + System.currentTimeMillis();
            }
            MixUpValue encryptValue = new MixUpValue();
            // The signature is computed over the request body plus a salt derived from the token,
            // and the same value fills both the signature and hash headers.
            String tkhash = encryptValue.encryption(requestJson + "&SALT=" + encryptValue.getValues(token));
            Item hDetails = new Item();
            hDetails.setAttribute("X-IMI-TOKENID", token);
            hDetails.setAttribute("X-IMI-SIGNATURE", tkhash);
            hDetails.setAttribute("X-IMI-HASH", tkhash);
            hDetails.setAttribute("X-IMI-CHANNEL",
                    "ODP-PUSH");
            hDetails.setAttribute("X-IMI-CHILD-LINENO",
                    AppPreferences.getInstance(mContext).getFromStore("c_mm"));
            hDetails.setAttribute("X-IMI-REQINIT", token);
            hDetails.setAttribute("X-IMI-SERVICEKEY", "YOUR_SERVICE_KEY");
            // Responses and errors are ignored, and the report is sent without a progress
            // indicator.
            HTTPPostTask httpPostTask = new HTTPPostTask(mContext, new IResponseHandler() {
                @Override
                public void onFinish(Object response, int fromCallType) {

                }

                @Override
                public void onFinish(Object response, int fromCallType, boolean isCachedData) {

                }

                @Override
                public void onError(String response, int fromCallType, int errorCode) {

                }
            });
            httpPostTask.disableProgress();
            httpPostTask.setHeaders(hDetails);
            httpPostTask.userRequest("", 1, "updatepushmessagestatus", requestJson);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }

    /**
     * Payloads without transid are dropped; otherwise the notification is shown first and the
     * receipt is then reported with that transid, and the extras Bundle is not passed on.
     */
    public void render(final Bundle extras, final JSONObject jsonObject) {
        TraceUtils.logE("pushNotification ", "NotificationRender render() jsonObject " + jsonObject);
        try {
            if (jsonObject.has("transid")) {
                showNotification(jsonObject, null);
                updateMessageReceivedToServer(jsonObject.optString("transid"));
            } else {
                return;
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}

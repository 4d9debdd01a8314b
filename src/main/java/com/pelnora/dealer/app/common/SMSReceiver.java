/*
 * Registers itself for the system SMS_RECEIVED broadcast and scans each message part for a
 * standalone digit run of the requested length. On the first match it unregisters itself and then
 * calls the callback. registerBroadcastForOTP must run before any message arrives, because it
 * builds the pattern that onReceive uses.
 */
package com.pelnora.dealer.app.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import androidx.core.content.ContextCompat;

import com.pelnora.dealer.app.utils.TraceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the OTP from the next incoming SMS: the first run of otpLength digits goes to the callback, then the
 * receiver unregisters itself.
 */
public class SMSReceiver extends BroadcastReceiver {

    public interface SMSCallback {
        void OnMessageReceived(String message);
    }

    private final Context mContext;
    private final SMSCallback mCallback;
    private Pattern otpPattern;
    private boolean registered;

    public SMSReceiver(Context context, SMSCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void registerBroadcastForOTP(int otpLength) {
        // The lookarounds reject digit runs that are longer than otpLength. With otpLength 6, the
        // body "1234567 or 654321" yields "654321", because the seven-digit run has a digit on one
        // side of every six-digit window.
        otpPattern = Pattern.compile("(?<!\\d)\\d{" + otpLength + "}(?!\\d)");
        // The SMS broadcast is sent from outside the app, so the receiver is registered as
        // exported.
        ContextCompat.registerReceiver(mContext, this, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION),
                ContextCompat.RECEIVER_EXPORTED);
        // This flag lets unregisterBroadcastForOTP be called more than once; unregistering a
        // receiver that is not registered makes unregisterReceiver throw IllegalArgumentException.
        registered = true;
    }

    public void unregisterBroadcastForOTP() {
        if (registered) {
            registered = false;
            mContext.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Each part of a multipart message is matched on its own, and the first part with a
            // match wins.
            for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                Matcher matcher = otpPattern.matcher(sms.getMessageBody());
                if (matcher.find()) {
                    // Unregistering comes before the callback so that a second SMS cannot deliver
                    // another code.
                    unregisterBroadcastForOTP();
                    mCallback.OnMessageReceived(matcher.group());
                    return;
                }
            }
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
    }
}

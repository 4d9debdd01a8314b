package com.pelnora.dealer.app.host;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.pelnora.dealer.app.AppRun;
import com.pelnora.dealer.app.Pelnora;
import com.pelnora.dealer.app.common.AppPreferences;

/** Test helper for the host's jobs: Pelnora started as LoginOptions starts it, and what it and its dialogs show. */
final class Host {
    /**
     * Static helpers only.
     */
    private Host() {}

    /** A saved session for this user, then Pelnora's home (pushdata: a deep link payload, or null). */
    static Pelnora home(String userid, String pushdata) {
        Context ctx = ApplicationProvider.getApplicationContext();
        AppPreferences prefs = AppRun.prefs();
        // userid and msisdn are saved as the same number.
        prefs.addToStore("userid", userid);
        prefs.addToStore("msisdn", userid);
        prefs.addToStore("X-IMI-ACCESSKEY", "saved-key");
        // The footer menu is stored as a JSON array, here with a single Home entry.
        prefs.addToStore("footermenu", "[{\"title\":\"Home\",\"linkurl\":\"dealer##REDIRECT##HOME\"}]");
        Intent intent = new Intent(ctx, Pelnora.class).putExtra("Screen", "homeScreen");
        // The extra is only added when a payload is given, so a null payload leaves it absent.
        if (pushdata != null) intent.putExtra("pushdata", pushdata);
        return (Pelnora) AppRun.start(intent);
    }
}

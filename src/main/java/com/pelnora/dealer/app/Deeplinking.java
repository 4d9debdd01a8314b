package com.pelnora.dealer.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by a tap on a push notification (NotificationRender puts the payload under "data"). It
 * hands the payload on as "pushdata": to the running Pelnora, or to the app's start, which checks
 * the session first and then passes it to Pelnora.
 */
public class Deeplinking extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        // A running host is reused: CLEAR_TOP with SINGLE_TOP brings it to the front and hands it
        // the intent, so no second Pelnora is made. Without one, Splash starts the app from the
        // beginning.
        if (Pelnora.getPelnoraActivity() != null) {
            intent = new Intent(this, Pelnora.class).putExtra("Screen", "homeScreen")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent = new Intent(this, Splash.class);
        }
        String data = getIntent().getStringExtra("data");
        if (data != null) intent.putExtra("pushdata", data);
        startActivity(intent);
        // This activity only forwards the tap, so it finishes at once and leaves nothing on the
        // back stack.
        finish();
    }
}

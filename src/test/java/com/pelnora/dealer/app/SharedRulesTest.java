/*
 * Pins rules the app relies on. The test reaches HTTPPostTask's private response-signature check
 * by reflection, with the task's private request time set by hand. It also covers the status-code
 * helpers in Utils, and ODPRC4's encryption and decryption as hex strings.
 */
package com.pelnora.dealer.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.pelnora.dealer.app.common.ODPRC4;
import com.pelnora.dealer.app.requesthandler.HTTPPostTask;
import com.pelnora.dealer.app.utils.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AndroidJUnit4.class)
public class SharedRulesTest {
    /**
     * The signature below is computed over exactly these characters, so changing even spacing
     * breaks it.
     */
    private static final String BODY = "{\"status_code\":\"0\"}";
    /** SHA-512 of "REQBODY=" + BODY + "&SALT=" + every other character of the request time 1700000000123. */
    private static final String SIGN = "17cd70926d9a4ae95a3340c930b5256cffa75421f2bda67e0f68601809fc411b"
            + "144ee5c9ddcbb96e8a4df2ecd481c287303e7294637e03f9ca7a66485adb7d19";

    @Test
    public void theHttpTaskAcceptsOnlyAnswersSignedOverTheBodyAndItsRequestTime() throws Exception {
        HTTPPostTask task = new HTTPPostTask(ApplicationProvider.getApplicationContext(), null);
        Field reqTime = HTTPPostTask.class.getDeclaredField("reqTime");
        reqTime.setAccessible(true);
        // Fixing the request time makes the expected signature reproducible, because it feeds the
        // salt.
        reqTime.set(task, 1700000000123L);
        Method check = HTTPPostTask.class.getDeclaredMethod("checkResponseHash", Object.class, String.class);
        check.setAccessible(true);
        assertTrue((Boolean) check.invoke(task, BODY, SIGN));
        // Hex case does not matter.
        assertTrue((Boolean) check.invoke(task, BODY, SIGN.toUpperCase()));
        // A different body or a missing signature each fails the check.
        assertFalse((Boolean) check.invoke(task, "{\"status_code\":\"1\"}", SIGN));
        assertFalse((Boolean) check.invoke(task, BODY, null));
        // Moving the time by 1 ms changes the salt, so the same signature no longer matches.
        reqTime.set(task, 1700000000124L);
        assertFalse((Boolean) check.invoke(task, BODY, SIGN));
        task.disableValidation();
        // After disableValidation the check passes even with no signature.
        assertTrue((Boolean) check.invoke(task, BODY, null));
    }

    @Test
    public void statusAndSessionExpiryRules() throws Exception {
        // status_code "0" counts as success and "1" does not; "904" marks an expired session and
        // "0" does not.
        assertTrue(Utils.isStatusSuccess(new JSONObject("{\"status_code\":\"0\"}")));
        assertFalse(Utils.isStatusSuccess(new JSONObject("{\"status_code\":\"1\"}")));
        assertTrue(Utils.is904SessionExpire(new JSONObject("{\"status_code\":\"904\"}")));
        assertFalse(Utils.is904SessionExpire(new JSONObject("{\"status_code\":\"0\"}")));
    }

    @Test
    public void rc4MatchesThePublishedTestVectors() {
        // encrypt returns lowercase hex, two digits per byte, so the 9 characters of "Plaintext"
        // give 18 digits. decrypt turns such hex back into text: 28 digits give the 14 characters
        // of "Attack at dawn".
        assertEquals("bbf316e8d940af0ad3", new ODPRC4("Key").encrypt("Plaintext"));
        assertEquals("1021bf0420", new ODPRC4("Wiki").encrypt("pedia"));
        assertEquals("Attack at dawn", new ODPRC4("Secret").decrypt("4543cb48deea40ac797757fb1333"));
    }
}

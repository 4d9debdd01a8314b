/*
 * Hashes a string with SHA-512 into lowercase hex, and separately keeps every other character of a
 * string.
 */
package com.pelnora.dealer.app.common;

import com.pelnora.dealer.app.utils.TraceUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MixUpValue {
    public final String encryption(String encryption) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            byte[] passBytes = encryption.getBytes(StandardCharsets.UTF_8);
            byte[] passHash = md.digest(passBytes);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < passHash.length; i++) {
                // Masking with 0xff makes each byte 0 to 255; single-digit values get a leading
                // zero so a finished digest is always 128 hex characters.
                String hex = Integer.toHexString(passHash[i] & 0xff);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            TraceUtils.logException(e);
        } catch (Exception e) {
            TraceUtils.logException(e);
        }
        // Reached only when hashing throws, after logging.
        return "";
    }

    public String getValues(String bsnlvalues) {
        String cardDetails = "";
        int cardnolength = bsnlvalues.length();
        // Keeps the characters at zero-based even positions: abcdef gives ace.
        for (int i = 1; i <= cardnolength; i++) {
            if (i % 2 != 0) {
                cardDetails += bsnlvalues.charAt(i - 1);
            }
        }
        return cardDetails;
    }
}

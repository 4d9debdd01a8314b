package com.pelnora.dealer.app.common;

import java.nio.charset.StandardCharsets;

/**
 * RC4 with the key the caller gives, as the server uses it for the fields it reads encrypted (msisdn, OTP, MPIN,
 * device id, ...). Each call starts from a fresh key schedule, so every value can be decrypted on its own.
 * encrypt takes UTF-8 text and returns the cipher bytes as lowercase hex; decrypt reverses it.
 */
public class ODPRC4 {

    private final byte[] key;

    /**
     * The key must not be empty, because the key schedule takes i % key.length.
     */
    public ODPRC4(String key) {
        this.key = key.getBytes(StandardCharsets.UTF_8);
    }

    private byte[] rc4(byte[] data) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            // & 0xff reads each key byte as 0..255 and keeps j inside the 256-entry table.
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    public String encrypt(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : rc4(text.getBytes(StandardCharsets.UTF_8))) {
            // b & 0xff keeps negative bytes from printing as ffffff..; each byte becomes two
            // digits, for example 10 becomes "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public String decrypt(String hex) {
        // Expects an even number of hex digits. An odd last digit is dropped, and non-hex text
        // throws NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(rc4(data), StandardCharsets.UTF_8);
    }
}

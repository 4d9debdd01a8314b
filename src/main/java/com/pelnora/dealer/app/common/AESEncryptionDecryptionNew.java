/*
 * Encrypts strings with AES-GCM under a fixed key and returns Base64 of a 12-byte random IV
 * followed by the cipher text and its 16-byte tag; decrypt splits that same layout back apart.
 * Both directions build their key through getRawKey and share the IV and tag lengths, so changing
 * either constant breaks decryption of existing payloads. The private constructor keeps the class
 * static-only.
 */
package com.pelnora.dealer.app.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptionDecryptionNew {
    private static final byte[] keyValue= new byte[]{'P','L','A','C','E','H','O','L','D','E','R','_','K','E','Y','2'};

    private static final int GCM_IV_LENGTH = 12;
    private static final int GCM_TAG_LENGTH = 16;

    /**
     * Encrypts with AES/GCM; the result is Base64 of the IV followed by the cipher text.
     */
    static String encrypt(String plaintext) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        // A fresh random IV on each call means the same text encrypts differently each time; GCM
        // must never reuse an IV with one key.
        byte[] iv = new byte[GCM_IV_LENGTH];
        SecureRandom random = new SecureRandom();
        random.nextBytes(iv);

        SecretKeySpec secretKeySpec = new SecretKeySpec(getRawKey(), "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The tag length is given in bits: 16 * 8 = 128.
        GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH * 8, iv);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, spec);
        byte[] cipherText = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));

        // Example: "hi" is 2 UTF-8 bytes, doFinal returns 2 + 16 tag bytes, so message is 12 + 18
        // = 30 bytes.
        byte[] message = new byte[GCM_IV_LENGTH + cipherText.length];
        System.arraycopy(iv, 0, message, 0, GCM_IV_LENGTH);
        System.arraycopy(cipherText, 0, message, GCM_IV_LENGTH, cipherText.length);

        return Base64.encodeToString(message, Base64.DEFAULT);
    }

    public static String decrypt(String encryptedPayload)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {

        byte[] message = Base64.decode(encryptedPayload, Base64.DEFAULT);

        byte[] iv = Arrays.copyOfRange(message, 0, GCM_IV_LENGTH);

        SecretKeySpec secretKeySpec = new SecretKeySpec(getRawKey(), "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH * 8, iv);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, spec);
        // The tag is checked here; altered or truncated input throws AEADBadTagException, a
        // subclass of BadPaddingException.
        byte[] plaintext = cipher.doFinal(
                message,
                GCM_IV_LENGTH,
                (message.length - GCM_IV_LENGTH)
        );

        return new String(plaintext, StandardCharsets.UTF_8);
    }

    private static byte[] getRawKey()  {
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyValue, "AES");
        return secretKeySpec.getEncoded();
    }

    private AESEncryptionDecryptionNew() {
        // not called
    }

}

/*
 * Encrypts strings to uppercase hex and back using AES with one fixed 16-byte key. encrypt turns
 * the text into bytes, ciphers them and hex-encodes the result with toHex. decrypt parses the hex
 * with toByte, deciphers it and rebuilds the text. Nothing changes between calls, so they need no
 * setup and can run in any order.
 */
package com.pelnora.dealer.app.common;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESEncryptionDecryption {

    /**
     * Sixteen bytes, so the cipher runs as AES-128.
     */
    private static final byte[] keyValue= new byte[]{'P','L','A','C','E','H','O','L','D','E','R','_','K','E','Y','1'};

    public static String encrypt(String data)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // getBytes here and new String in decrypt both use the platform default charset, so text
        // only round-trips where the two sides agree on it.
        byte[] param = encrypt(getRawKey(),data.getBytes());
        return toHex(param);
    }

    private static byte[] getRawKey()  {
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyValue, "AES");
        return secretKeySpec.getEncoded();
    }

    private static byte[] encrypt(byte[] raw, byte[] clear)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
         SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
         Cipher cipher = Cipher.getInstance("AES");
         cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
         byte[] encrypted  = cipher.doFinal(clear);
         return encrypted;

    }

    public static String decrypt(String str)
            throws InvalidKeyException,
                NoSuchAlgorithmException,
                BadPaddingException,
                IllegalBlockSizeException,
                NoSuchPaddingException {
        // Input must be the hex output of encrypt; a non-hex pair makes toByte throw
        // NumberFormatException.
        byte[] decrypted = decrypt(toByte(str));
        return new String(decrypted);
    }

    private static byte[] decrypt(byte[] encrypted)
            throws InvalidKeyException,
                NoSuchAlgorithmException,
                BadPaddingException,
                IllegalBlockSizeException,
                NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(keyValue, "AES");
        byte[] decrypted = null;

        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        decrypted = cipher.doFinal(encrypted);

        return decrypted;
    }

    private static final String HEX = "0123456789ABCDEF";

    private static void appendHex(StringBuffer sb, byte b) {
        // The high nibble comes first: byte -1 (0xFF) gives 15 and 15, so "FF". The & 0x0f masks
        // off the sign bits that the shift keeps.
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public static byte[] toByte(String hexString) {
        // An odd-length string drops its last character; upper and lower case hex both parse.
        int len = hexString.length()/2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            // Parsing "FF" gives 255, and byteValue wraps it to -1.
            result[i] = Integer.valueOf(hexString.substring(2*i, 2*i+2),16).byteValue();
        }
        return result;
    }

    public static String toHex(byte[] buf) {
        // Null yields an empty string, and so does an empty array.
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2*buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

}

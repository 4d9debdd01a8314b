/*
 * Registers a JCA provider named "AndroidKeyStore" that serves a KeyStore and an AES KeyGenerator,
 * both backed by one static map from alias to key. A key generated from a KeyGenParameterSpec is
 * stored under the spec's alias, and the KeyStore finds it there, which is why the two services
 * share the map. Keys live only as long as the JVM. Loading and storing the store do nothing.
 */
package com.pelnora.dealer.app;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test helper: the device's "AndroidKeyStore" provider, which Robolectric lacks, as an in-memory store of AES keys,
 * so that AppPreferences' EncryptedSharedPreferences keep what the app saves.
 */
public final class DeviceKeyStore extends Provider {
    /**
     * One map is shared by every Store and Generator instance and by all threads, hence a
     * concurrent map. Only engineDeleteEntry removes entries, so keys carry over from one test to
     * the next in the same JVM.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests");
        // The JCA maps each service type and algorithm to a class name and creates that class by
        // reflection. Store and Generator therefore stay public with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Registers the provider once per JVM. */
    public static synchronized void install() {
        // Checking by name first means a second call adds no duplicate, and synchronized makes the
        // check and the add one step.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new DeviceKeyStore());
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        /**
         * Only Key objects can be stored; raw key bytes and certificates are rejected.
         */
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        /**
         * These are no-ops, but KeyStore.load must still be called before use; it then sees the
         * map as it stands.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        /**
         * The size is 256 bits unless an init call gives another.
         */
        private int bits = 256;

        @Override protected void engineInit(SecureRandom random) { }
        @Override protected void engineInit(int keysize, SecureRandom random) { bits = keysize; }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any spec other than KeyGenParameterSpec fails this cast with a ClassCastException;
            // the alias comes only from such a spec.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
            bits = ((KeyGenParameterSpec) params).getKeySize();
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // A size of zero or less falls back to 256 bits, giving 32 bytes; a size of 128 gives
            // 16 bytes.
            byte[] bytes = new byte[(bits > 0 ? bits : 256) / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Without an alias, as after either init that takes no spec, the key is returned but
            // not kept.
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }
}

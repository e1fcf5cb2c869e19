/*
 * Registers a JCA provider named AndroidKeyStore that runs in the host JVM, with a KeyStore
 * implementation and an AES KeyGenerator. Both share the static KEYS map: the generator puts each
 * new key there under the alias taken from its parameter spec, and the store serves lookups,
 * deletes and alias listings from the same map. install must run before any code asks for the
 * AndroidKeyStore provider. Because the map is static and nothing clears it, keys stay in place
 * for the rest of the JVM, across KeyStore instances and across tests.
 */
package com.pelnelio.enstar;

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

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The device's part that Robolectric lacks: an "AndroidKeyStore" provider, where the app's
 * encrypted preferences (androidx.security's MasterKeys and Tink) keep their master key. Keys are
 * plain AES keys kept in memory under their alias.
 */
public final class HostKeyStore {

    /**
     * Shared by Store and Generator, so a key made through KeyGenerator can be read back through
     * any KeyStore instance without calling store or load.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private HostKeyStore() {
    }

    /** Registers the provider once per JVM. */
    public static synchronized void install() {
        // A second call finds the provider already registered and returns, so the provider is
        // added only once; the method is synchronized so two callers cannot both pass this check.
        if (Security.getProvider("AndroidKeyStore") != null) {
            return;
        }
        // The subclass is anonymous because Provider's constructors are protected.
        Provider provider = new Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for the host") {
        };
        // The JCA maps "Type.Algorithm" entries to class names and creates instances by
        // reflection, so Store and Generator must stay public with a no-argument constructor.
        provider.put("KeyStore.AndroidKeyStore", Store.class.getName());
        provider.put("KeyGenerator.AES", Generator.class.getName());
        // addProvider puts the provider at the lowest priority;
        // KeyStore.getInstance("AndroidKeyStore") still resolves here because no other provider
        // offers that type name.
        Security.addProvider(provider);
    }

    /** The key store: the generated keys by alias; load and store have nothing to read or write. */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an alias that was never stored gives null.
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No creation time is recorded, so any alias that is present reports the current time.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Only secret keys are accepted; a key of any other kind fails this cast with a
            // ClassCastException.
            KEYS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            // Raw key bytes cannot be stored; only Key objects can be kept in the map.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * load and store do nothing, so KeyStore.load(null) succeeds and the entries already in
         * KEYS stay available.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /**
     * AES keys for a KeyGenParameterSpec: the key gets the spec's size and is kept under the spec's
     * alias (read by reflection: the spec's class belongs to the Android sandbox).
     */
    public static final class Generator extends KeyGeneratorSpi {
        /**
         * Stays null unless engineInit gets a spec, and while it is null a generated key is
         * returned but not stored.
         */
        private String alias;
        /**
         * This is the default when neither init call sets a size.
         */
        private int size = 256;

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            try {
                // A spec that lacks either method ends up as an IllegalArgumentException, which
                // reaches the caller of KeyGenerator.init unchanged.
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                // invoke boxes the int result, so the cast to Integer unboxes it back into the
                // field.
                size = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            // Only the size changes here; an alias set by an earlier spec init is kept.
            size = keysize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // Naming SunJCE takes the key material from the JDK's own AES generator, so this
                // call does not resolve back to this provider; a JDK without SunJCE ends in
                // IllegalStateException.
                KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
                // A size of zero or less, for example from a spec that set no size, falls back to
                // 256 bits.
                aes.init(size > 0 ? size : 256);
                SecretKey key = aes.generateKey();
                // A later generateKey with the same alias replaces the stored key.
                if (alias != null) {
                    KEYS.put(alias, key);
                }
                return key;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

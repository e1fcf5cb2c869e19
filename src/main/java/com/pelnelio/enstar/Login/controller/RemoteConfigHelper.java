/*
 * Wraps Firebase Remote Config. The constructor sets a 1200-second minimum fetch interval, loads
 * default values from an XML resource and starts a fetch right away. The getters read whatever
 * values are active at that moment. getObject parses a string value as JSON into the requested
 * class with Gson. Both fetch overloads activate new values only when the fetch succeeds, so until
 * then the getters return the defaults or values activated earlier.
 */
package com.pelnelio.enstar.Login.controller;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelnelio.enstar.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigHelper {
    public static final Companion Companion = new Companion();
    public final static String VERSION_CODE = "versioncode";
    public final static String ISUpgrade_Required = "isUpgradeReguired";

    private final FirebaseRemoteConfig remoteConfig;
    private final Gson gson;
    /**
     * Seconds, so 1200 is 20 minutes. It is used both as the minimum fetch interval and as the
     * cache expiration passed to fetch.
     */
    private final long defaultCacheCooldown = 1200L;

    public RemoteConfigHelper() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig = firebaseRemoteConfig;

        gson = new Gson();
        FirebaseRemoteConfigSettings configSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(defaultCacheCooldown)
                        .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        fetch();
    }

    public final boolean getBoolean(String key) {
        return this.remoteConfig.getBoolean(key);
    }

    public final long getLong(String key) {
        return this.remoteConfig.getLong(key);
    }

    public final String getString(String key) {
        String value = this.remoteConfig.getString(key);
        return value;
    }

    /**
     * Fetches the remote values, activates them on success and reports whether the fetch succeeded.
     */
    public final void fetch(final Function1<? super Boolean, Unit> success) {
        // On success the callback runs after activation completes, and it gets true even when
        // activation fails, because the activation task's result is not checked. A failed fetch
        // gives false and skips activation.
        remoteConfig.fetch(defaultCacheCooldown)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        remoteConfig.activate().addOnCompleteListener(activation -> success.invoke(true));
                    } else {
                        success.invoke(false);
                    }
                });
    }

    /**
     * Fetches the remote values and activates them when the fetch succeeds.
     */
    public final void fetch() {
        // Same fetch without a callback; callers learn nothing about the outcome.
        remoteConfig.fetch(defaultCacheCooldown)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        remoteConfig.activate();
                    }
                });
    }

    /**
     * Any JsonSyntaxException is logged, then rethrown as a RuntimeException with only the message
     * "GSON error" and no cause attached.
     */
    public final <T> T getObject(String key, Class<T> type) {
        String value = remoteConfig.getString(key);
        try {
            return gson.fromJson(value, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw new RuntimeException("GSON error");
        }
    }

    /**
     * Has no members; its only instance is the static Companion field, since the constructor is
     * private.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}

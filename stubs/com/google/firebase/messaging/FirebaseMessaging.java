package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Cloud Messaging's client: the app reads its manifest flags and executor,
 * which the served build keeps to itself, and its token server can't be had. The token is made
 * here, once per instance.
 */
public final class FirebaseMessaging {
    public static final HashMap<Context, FirebaseMessaging> instances = new HashMap<>();

    public final ManifestFlags manifestFlags;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final String token = UUID.randomUUID().toString();

    public FirebaseMessaging(final Context app) {
        manifestFlags = new ManifestFlags(app);
    }

    public static synchronized FirebaseMessaging getInstance(final Context app) {
        FirebaseMessaging messaging = instances.get(app);
        if (messaging == null) {
            messaging = new FirebaseMessaging(app);
            instances.put(app, messaging);
        }
        return messaging;
    }

    public String blockingGetToken() {
        return token;
    }

    public static final class ManifestFlags {
        public final Context app;

        public ManifestFlags(final Context app) {
            this.app = app;
        }

        /**
         * True when the manifest's meta-data firebase_messaging_installation_id_enabled is true.
         */
        public boolean installationIdEnabled() {
            try {
                final Bundle metaData = app.getPackageManager().getApplicationInfo(
                        app.getPackageName(), PackageManager.GET_META_DATA).metaData;
                return metaData != null && metaData.getBoolean("firebase_messaging_installation_id_enabled");
            } catch (final PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}

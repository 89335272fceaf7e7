package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PushMessage;

/**
 * Stand-in for Firebase's messaging service: the app overrides its shortened method name c, which
 * no served build has, and its server can't be had. Each delivered intent's extras go to c.
 */
public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        c(new PushMessage(intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void c(final PushMessage message) {
    }
}

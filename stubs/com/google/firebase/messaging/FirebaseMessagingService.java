package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PushMessage;

/**
 * Stand-in for Firebase's messaging service: the app's override takes its own PushMessage, which
 * no served build hands on, and the server can't be had. Each delivered intent's extras go to
 * onMessageReceived.
 */
public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        onMessageReceived(new PushMessage(intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(final PushMessage message) {
    }
}

/*
 * At process start, onCreate stores the application context in AppRegistry under the default name,
 * holding AppRegistry.lock, instead of initializing a Firebase app.
 */
package com.google.firebase.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import unnamed.AppRegistry;

/**
 * Stand-in for Firebase's start-up provider: at process start it registers the application as the
 * default app, which the messaging stand-in serves.
 */
public final class FirebaseInitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        synchronized (AppRegistry.lock) {
            AppRegistry.instances.put(AppRegistry.DEFAULT_NAME, getContext().getApplicationContext());
        }
        return false;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
                        final String[] selectionArgs, final String sortOrder) {
        return null;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection,
                      final String[] selectionArgs) {
        return 0;
    }
}

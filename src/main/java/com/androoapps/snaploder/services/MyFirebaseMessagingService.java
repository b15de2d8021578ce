/*
 * Declares a service that refuses binding by returning null from onBind, and keeps one static
 * overlay LayoutParams slot shared by every user of the class.
 */
package com.androoapps.snaploder.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.WindowManager;

/**
 * Push message service. Holds the window parameters of the floating overlay.
 */
public class MyFirebaseMessagingService extends Service {
    public static WindowManager.LayoutParams layoutParams;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

package net;

import android.content.Context;

import app.net.MediaUtils;

public final class Helpers {

    private Helpers() {
    }

    public static void showToast(Context context, String message) {
        MediaUtils.showToast(context, message);
    }
}

package com.ixlevia.orientageapp.util;

import android.content.Context;

import com.ixlevia.orientageapp.Volley.App_url;

/**
 * Connectivity check for the screens that hold a detector; it is App_url's check.
 */
public class ConnectionDetector {
    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        return App_url.isConnectingToInternet(context);
    }
}

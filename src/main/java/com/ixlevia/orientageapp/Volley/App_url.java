package com.ixlevia.orientageapp.Volley;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * The service's address and the connectivity helpers that every screen uses.
 */
public class App_url {
    /**
     * System property that points the app at another service, such as the stand-in in stubs/. Its
     * value ends with "?", like the default, because callers append "cmd=...&..." directly.
     */
    public static final String API_URL_PROPERTY = "orientage.api.url";
    public static final String DEFAULT_API_URL = "http://client-portal.example/webportal_ios/api.aspx?";

    public String apiURL() {
        return System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL);
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows the message as a toast, which, unlike a dialog, also works from the application
     * context that most callers hand in.
     */
    public static void internetalert(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

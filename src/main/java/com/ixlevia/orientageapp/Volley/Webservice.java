package com.ixlevia.orientageapp.Volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;

/**
 * Sends a GET request, or a POST with a form, with Volley and hands the answer's body to the
 * callback on the main thread.
 */
public class Webservice {
    /**
     * One queue for the whole app, so that each request does not start its own dispatcher threads.
     */
    private static RequestQueue requestQueue;
    private final Context context;

    public interface VolleyCallback {
        void onSuccess(String result);
    }

    public Webservice(Context context) {
        this.context = context;
    }

    /**
     * A failed request is reported to the user, and the callback is not called.
     */
    public void calltoapi(String url, final VolleyCallback callback) {
        calltoapi(url, null, callback);
    }

    /**
     * With a form, such as "cmd=LOGIN&username=a&password=b", the request is a POST that carries it
     * in its body, so that passwords stay out of the URL and the logs that record URLs.
     */
    public void calltoapi(String url, final String form, final VolleyCallback callback) {
        StringRequest request = new StringRequest(form == null ? Request.Method.GET : Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                App_url.internetalert(context.getApplicationContext(), "Sorry.please try again after some time!");
            }
        }) {
            @Override
            public byte[] getBody() {
                return form == null ? null : form.getBytes(StandardCharsets.UTF_8);
            }
        };
        queue(context).add(request);
    }

    private static synchronized RequestQueue queue(Context context) {
        if (requestQueue == null) {
            // Built from its parts rather than with Volley.newRequestQueue, whose fallback for
            // old devices needs the Apache HTTP client that newer platforms no longer ship.
            requestQueue = new RequestQueue(new DiskBasedCache(context.getApplicationContext().getCacheDir(), 1024 * 1024),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }
}

/*
 * Sends plain GET requests and form POST requests through one shared OkHttpClient, so connections
 * are reused across calls. Each request is enqueued at once and returns without waiting; the
 * result goes to the caller's Callback, which must switch to the main thread before touching
 * views.
 */
package com.welbedor.xbwawa.util;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Raw OkHttp requests; the callback runs on OkHttp's thread.
 */
public class HttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static void doGet(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /**
     * Posts params as a form body.
     */
    public static void doPost(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        // The map's iteration order sets the order of fields in the body.
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(callback);
    }
}

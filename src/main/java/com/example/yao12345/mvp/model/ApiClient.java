/*
 * Sends a GET to the base_url string resource plus a path on a new thread, reads the whole body as
 * UTF-8, and posts the callback to the main looper. Network and read failures are logged, and the
 * callback is not called.
 */
package com.example.yao12345.mvp.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.yao12345.R;

import org.json.JSONException;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * 在后台线程GET服务器(base_url)上的路径, 在主线程交回响应体
 */
public class ApiClient {
    public interface Callback {
        void onSuccess(String body) throws JSONException;
    }

    public static void get(Context context, String path, Callback callback) {
        // The path is appended as is, so it must carry its own leading slash, as in "/store/info".
        String url = context.getString(R.string.base_url) + path;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // The \\A delimiter makes the whole stream a single token; an empty body makes
                // next() throw, and the outer catch logs that.
                String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                mainHandler.post(() -> {
                    try {
                        callback.onSuccess(body);
                    } catch (JSONException e) {
                        // JSON errors raised inside the callback are logged together with the
                        // body; the caller gets no other signal.
                        Log.e("ApiClient", url + ": " + body, e);
                    }
                });
            } catch (Exception e) {
                Log.e("ApiClient", url, e);
            }
        }).start();
    }
}

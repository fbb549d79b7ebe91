/*
 * Each Start call spawns its own thread, so requests started together run in parallel and their
 * callbacks reach the main thread in the order the requests finish, not the order they were
 * started.
 */
package com.tordavia.wa.wachatai.GetData;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL with an HTTP GET off the main thread and hands the body to the ApiResponse on the
 * main thread. It calls back once per request; a failed request hands on an empty body.
 */
public class GetData {
    private final ApiResponse apiResponse;

    public GetData(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public void Start(String url) {
        new Thread(() -> {
            String body = "";
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Copies in 4096-byte chunks until read returns -1 at end of stream, so the
                    // whole body is held in memory before it is decoded as UTF-8.
                    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                    body = out.toString("UTF-8");
                } finally {
                    // Runs whether or not reading succeeds; an exception from getInputStream, as
                    // on an HTTP error status, still goes on to the outer catch after the
                    // disconnect.
                    connection.disconnect();
                }
            } catch (Exception e) {
                Log.e("GetData", "request failed " + e.getMessage());
            }
            // Copied into an effectively final local because the lambda below cannot capture body,
            // which is reassigned inside the try.
            String response = body;
            new Handler(Looper.getMainLooper()).post(() -> apiResponse.response(response));
        }).start();
    }
}

// Stand-in for the ads SDK's HTTP pinger: one GET on a background thread, sent only to a URL on this
// machine (allowedPrefix); any other URL is dropped.
package util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpPinger {
    public static volatile String allowedPrefix = "http://127.0.0.1:";

    public static void ping(Context context, String userAgent, String url) {
        if (!url.startsWith(allowedPrefix)) {
            Log.w("HttpPinger", "Not pinged: " + url);
            return;
        }
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (!TextUtils.isEmpty(userAgent)) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                Log.i("HttpPinger", "Pinged " + url + ": " + connection.getResponseCode());
                connection.disconnect();
            } catch (IOException e) {
                Log.w("HttpPinger", "Ping failed: " + url, e);
            }
        }, "HttpPinger").start();
    }
}

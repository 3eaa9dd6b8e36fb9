/*
 * Sends the app's GET and form POST requests with OkHttp, adding the stored token header. Each
 * reply goes to a TestNetworkManager.EnvelopeListener that wraps the caller's listener. One shared
 * instance is created lazily, and the base URL is read on the first request or on init. Requests
 * run asynchronously through the inherited httpClient.
 */
package com.braberia.Shure.base;

import android.content.Context;

import com.braberia.Shure.R;
import com.braberia.Shure.listener.ResponseListener;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * The app's HTTP client. Every answer is the envelope {status, msg, data} that
 * TestNetworkManager.EnvelopeListener reads: 200 hands data to onSuccess, 502 clears the preferences and opens
 * LoginActivity, any other status hands msg to onResponse. The base URL is a setting: the system
 * property "shure.baseUrl", else the string resource base_url.
 */
public class WemNetworkManager extends TestNetworkManager {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile WemNetworkManager wemInstance;

    private String baseUrl;

    public static WemNetworkManager getInstance() {
        if (wemInstance == null) {
            synchronized (WemNetworkManager.class) {
                if (wemInstance == null) {
                    wemInstance = new WemNetworkManager();
                }
            }
        }
        return wemInstance;
    }

    /**
     * Reads the base URL setting again.
     */
    public void init(Context context) {
        // The system property wins over the string resource; calling init again replaces the
        // stored base.
        baseUrl = System.getProperty("shure.baseUrl", context.getString(R.string.base_url));
    }

    /**
     * GET with the params in the query string.
     */
    public void request(ResponseListener listener, Context context, Map<String, String> params, String path) {
        // HttpUrl.get throws IllegalArgumentException when the base and path do not form a valid
        // http or https URL.
        HttpUrl.Builder url = HttpUrl.get(url(context, path)).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        send(new Request.Builder().url(url.build()).get(), listener, context);
    }

    /**
     * POST with the params as a form.
     */
    public void post(ResponseListener listener, Context context, Map<String, String> params, String path) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values become empty strings, since the form builder takes non-null values.
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        send(new Request.Builder().url(url(context, path)).post(form.build()), listener, context);
    }

    public void post2(ResponseListener listener, Context context, Map<String, String> params, String path) {
        // post2 and payRequest send the same form POST as post.
        post(listener, context, params, path);
    }

    public void payRequest(ResponseListener listener, Context context, Map<String, String> params, String path) {
        post(listener, context, params, path);
    }

    private String url(Context context, String path) {
        if (baseUrl == null) {
            init(context);
        }
        // No separator is added, so the path must bring its own; a base ending in / and the path
        // user/info join directly.
        return baseUrl + path;
    }

    private void send(Request.Builder builder, ResponseListener listener, Context context) {
        String token = com.braberia.Shure.utils.SPUtils.getString2(context, "token");
        // With a null or empty token, the request goes without a token header.
        if (token != null && !token.isEmpty()) {
            builder.header("token", token);
        }
        TestNetworkManager.EnvelopeListener envelope = new TestNetworkManager.EnvelopeListener();
        envelope.delegate = listener;
        envelope.context = context;
        Request request = builder.build();
        httpClient.newCall(request).enqueue(new StringCallBack(request, envelope, context));
    }
}

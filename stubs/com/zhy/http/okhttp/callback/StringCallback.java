// Stand-in for okhttp-utils' StringCallback: not served by Maven Central; a small working
// replacement written from this project's callers. It is an okhttp3.Callback: pass it to
// Call.enqueue and the body text (or the failure) is handed to onResponse / onError on the main
// thread. id is a caller-chosen request id handed back in both.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringCallback implements Callback {
    public int id;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);

    @Override
    public void onFailure(Call call, IOException e) {
        post(() -> onError(call, e, id));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                IOException e = new IOException("HTTP " + response.code() + " " + response.message());
                post(() -> onError(call, e, id));
                return;
            }
            String text = body == null ? "" : body.string();
            post(() -> onResponse(text, id));
        } catch (IOException e) {
            post(() -> onError(call, e, id));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

/*
 * An OkHttp Callback that relays results to a ResponseListener on the main thread. A failed call
 * reports the exception message through onResponse. Any received response first stores a non-blank
 * "token" header in preferences on the callback thread. Then a 2xx body goes to listener.onError,
 * and any other body goes to onResponse with its JSON "msg" field, or the raw body when parsing
 * throws.
 */
package com.braberia.Shure.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.socks.library.KLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class StringCallBack implements Callback {
    public Request request;
    public ResponseListener listener;
    public Handler handler;

    public StringCallBack(Request request, ResponseListener listener, Context context) {
        this.request = request;
        this.listener = listener;
        this.context = context;
        // The main-looper Handler makes every listener call run on the UI thread rather than
        // OkHttp's callback thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public static ResponseListener listenerOf(StringCallBack callBack) {
        return callBack.listener;
    }

    @Override
    public void onFailure(Call call, final IOException exception) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!MatchUtils.isBlankObject(exception)) {
                        KLog.b("===TAG===", exception.getLocalizedMessage());
                        listener.onResponse(exception.getLocalizedMessage());
                    }
                }
            });
        }
    }

    public Context context;

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() consumes the body, so it is read once here and the posted task captures only
        // the text.
        final String body = response.body().string();
        String headerToken = response.header("token");
        KLog.a("javaHeadertoken======" + (headerToken == null ? "null" : "***"));
        if (!MatchUtils.isBlank(headerToken)) {
            SPUtils.putPreference(context, "token", headerToken);
        }
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    KLog.f(body);
                    if (response.isSuccessful()) {
                        KLog.a("====");
                        listener.onError(body);
                    } else {
                        try {
                            JSONObject returnJson = JSONObject.parseObject(body);

                            if (!MatchUtils.isEmptyMap(returnJson)) {
                                // Example: a 400 response with body {"msg":"bad"} reports "bad";
                                // without a msg key the concatenation yields "null".
                                listener.onResponse("" + returnJson.getString("msg"));
                            }
                        } catch (Exception e) {
                            listener.onResponse(body);
                        }
                    }
                }
            });
        }
    }
}

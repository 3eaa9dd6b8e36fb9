/*
 * An OkHttp Callback that, like StringCallBack, stores a non-blank "token" header and relays
 * results through its handler, but chooses the path by content instead of HTTP status. It cuts the
 * text between the "shuju" and "jieguo" keys out as a JSON array. A non-empty array goes to
 * listener.onError as JSON text; otherwise the body's "msg" field, or the raw body if it is not
 * JSON, goes to onResponse. A failed call reports a fixed message instead of the exception text.
 * There is no constructor, so handler, listener and context must be assigned before the call is
 * enqueued.
 */
package com.braberia.Shure.base;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.socks.library.KLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TestStringCallBack implements Callback {
    public ResponseListener listener;
    public Handler handler;

    public static ResponseListener listenerOf(TestStringCallBack callBack) {
        return callBack.listener;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!MatchUtils.isBlankObject(e)) {
                        KLog.b("===TAG===", e.getLocalizedMessage());
                        listener.onResponse("无法连接到服务器" );
                    }
                }
            });
        }
    }

    public Context context;
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String body = response.body().string();
        String headerToken = response.header("token");
        KLog.a("javaHeadertoken======" + (headerToken == null ? "null" : "***"));
        if(!MatchUtils.isBlank(headerToken)){
            SPUtils.putPreference(context,"token" , headerToken);
        }
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    KLog.f(body);
                    // indexOf finds the first occurrence anywhere in the body, including inside
                    // string values, so key text appearing earlier shifts the slice.
                    int index = body.indexOf("shuju");       //得到索引值
                    int jgjieguo = body.indexOf("jieguo");       //得到索引值
                    KLog.a("index====" + index);
                    KLog.a("jgjieguo====" + jgjieguo);
                    // The array sits 7 characters after "shuju" and ends 2 before "jieguo". For
                    // example, {"shuju":[1],"jieguo":0} gives index 2 and jgjieguo 14, so
                    // substring(9, 12) = "[1]". If either key is missing or the range is invalid,
                    // an empty array is used.
                    String dataInfo = (index >= 0 && jgjieguo - 2 >= index + 7)
                            ? body.substring(index+7, jgjieguo-2) : "[]";

                   // A slice that is not valid JSON array text makes parseArray throw inside the
                   // posted task, where nothing catches it.
                   JSONArray dataInfoArr = JSONArray.parseArray(dataInfo);
                    KLog.f(dataInfoArr.toJSONString());
                    // An empty array, including the "[]" fallback, falls through to the msg
                    // handling below.
                    if (dataInfoArr.size()>0) {
                        KLog.a("====");
                        listener.onError(dataInfoArr.toJSONString());
                    }else {
                        try {
                            JSONObject returnJson = JSONObject.parseObject(body);

                            if (!MatchUtils.isEmptyMap(returnJson)) {
                                listener.onResponse("" + returnJson.getString("msg"));
                            }
                        }catch(Exception e){
                            listener.onResponse(body);
                        }
                    }
                }
            });
        }

    }
}

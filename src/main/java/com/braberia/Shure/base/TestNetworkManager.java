/*
 * Holds an OkHttp client with 10-second connect and 20-second read timeouts, plus ResponseListener
 * adapters that reinterpret callback results. ListenerStringCallback and StringCallBack hand
 * response bodies to onError, so the adapters parse bodies there. The three envelope variants read
 * a ResponseResult and route status 200 to onSuccess, 502 to a delayed switch to LoginActivity,
 * and any other status to onResponse with the message. Each adapter needs delegate, and context
 * where declared, assigned before a callback arrives.
 */
package com.braberia.Shure.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.alibaba.fastjson2.JSON;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.model.ResponseResult;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.SPUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class TestNetworkManager {
    public OkHttpClient httpClient;
    /**
     * volatile makes a write to the shared instance visible to every thread at once.
     */
    public static volatile TestNetworkManager instance = null;

    public TestNetworkManager() {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS) //设置连接超时时间
                .readTimeout(20, TimeUnit.SECONDS)    //设置读取超时时间
                .build();
    }


    /**
     * Parsed once into a MediaType; it names the same type as the jsonContentType string.
     */
    public final static MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    //HTTP请求方式
    public enum RequestType {
        post, put, delete, get, custom;

        /**
         * Returns a new array on each call, in declaration order, so a caller may change it
         * without affecting others.
         */
        public static RequestType[] allTypes() {
            return new RequestType[]{post, put, delete, get, custom};
        }
    }

    public String formContentType = "application/x-www-form-urlencoded";
    public String jsonContentType = "application/json; charset=utf-8";

    /**
     * Forwards both callbacks unchanged; onError passes blank results through as well.
     */
    static class PassThroughListener
      extends ResponseListener
    {
      public ResponseListener delegate;

      @Override
      public void onResponse(String result)
      {
        this.delegate.onResponse(result);
      }
  
      @Override
      public void onError(String result)
      {
        if (!MatchUtils.isBlank(result)) {
          this.delegate.onError(result);
        } else {
          this.delegate.onError(result);
        }
      }
    }

    /**
     * On status 502 this variant also clears all stored preferences before opening login.
     */
    static class EnvelopeListener
      extends ResponseListener
    {
      public ResponseListener delegate;
      public Context context;

      @Override
      public void onResponse(String result)
      {
        this.delegate.onResponse(result);
      }
  
      @Override
      public void onError(String result)
      {
        if (!MatchUtils.isBlank(result))
        {
          // A non-JSON result throws out of this method, inside whichever callback called it.
          final ResponseResult responseResult = JSON.parseObject(result, ResponseResult.class);
          if (responseResult.getStatus() == 200)
          {
            // Example: {"status":200,"data":{"id":1}} turns data back into text and parses it
            // again, so onSuccess receives the object {"id":1}.
            String data = "" + responseResult.getData();
            this.delegate.onSuccess(JSON.parseObject(data));
          }
          else if (responseResult.getStatus() == 502)
          {
            // new Handler() binds to the calling thread's Looper, so this must run on a Looper
            // thread, as it does when reached from StringCallBack's main-thread task. After 500 ms
            // it clears preferences and starts LoginActivity in a fresh task that replaces the old
            // one; NEW_TASK lets a non-Activity context start it. It then reports the message.
            new Handler().postDelayed(new Runnable()
            {
              @Override
              public void run()
              {
                SPUtils.clearAll(EnvelopeListener.this.context);
                Intent intent = new Intent(EnvelopeListener.this.context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                EnvelopeListener.this.context.startActivity(intent);
                EnvelopeListener.this.delegate.onResponse(responseResult.getMsg());
              }
            }, 500L);
          }
          else
          {
            // Any status besides 200 and 502, such as 401, reports only the message text.
            this.delegate.onResponse(responseResult.getMsg());
          }
        }
        else
        {
          // Blank results skip parsing and reach delegate.onError unchanged.
          this.delegate.onError(result);
        }
      }
    }

    /**
     * Same status handling as EnvelopeListener, except that status 502 opens LoginActivity without
     * clearing stored preferences.
     */
    static class LoginEnvelopeListener
      extends ResponseListener
    {
      public ResponseListener delegate;
      public Context context;

      @Override
      public void onResponse(String result)
      {
        this.delegate.onResponse(result);
      }
  
      @Override
      public void onError(String result)
      {
        if (!MatchUtils.isBlank(result))
        {
          final ResponseResult responseResult = JSON.parseObject(result, ResponseResult.class);
          if (responseResult.getStatus() == 200)
          {
            String data = "" + responseResult.getData();
            this.delegate.onSuccess(JSON.parseObject(data));
          }
          else if (responseResult.getStatus() == 502)
          {
            // Same delayed login switch as EnvelopeListener, minus the preference clearing;
            // context must still be set when the task runs.
            new Handler().postDelayed(new Runnable()
            {
              @Override
              public void run()
              {
                Intent intent = new Intent(LoginEnvelopeListener.this.context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                LoginEnvelopeListener.this.context.startActivity(intent);
                LoginEnvelopeListener.this.delegate.onResponse(responseResult.getMsg());
              }
            }, 500L);
          }
          else
          {
            this.delegate.onResponse(responseResult.getMsg());
          }
        }
        else
        {
          this.delegate.onError(result);
        }
      }
    }

    /**
     * Same status handling as LoginEnvelopeListener. Status 502 keeps stored preferences and opens
     * LoginActivity.
     */
    static class KeepPrefsEnvelopeListener
      extends ResponseListener
    {
      public ResponseListener delegate;
      public Context context;

      @Override
      public void onResponse(String result)
      {
        this.delegate.onResponse(result);
      }
  
      @Override
      public void onError(String result)
      {
        if (!MatchUtils.isBlank(result))
        {
          final ResponseResult responseResult = JSON.parseObject(result, ResponseResult.class);
          if (responseResult.getStatus() == 200)
          {
            String data = "" + responseResult.getData();
            this.delegate.onSuccess(JSON.parseObject(data));
          }
          else if (responseResult.getStatus() == 502)
          {
            // Identical to the LoginEnvelopeListener branch: login opens after 500 ms with
            // preferences kept.
            new Handler().postDelayed(new Runnable()
            {
              @Override
              public void run()
              {
                Intent intent = new Intent(KeepPrefsEnvelopeListener.this.context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                KeepPrefsEnvelopeListener.this.context.startActivity(intent);
                KeepPrefsEnvelopeListener.this.delegate.onResponse(responseResult.getMsg());
              }
            }, 500L);
          }
          else
          {
            this.delegate.onResponse(responseResult.getMsg());
          }
        }
        else
        {
          this.delegate.onError(result);
        }
      }
    }

    /**
     * Treats any non-blank result as a bare JSON object with no status check and hands it to
     * onSuccess.
     */
    static class RawJsonListener
      extends ResponseListener
    {
      public ResponseListener delegate;

      @Override
      public void onResponse(String result)
      {
        this.delegate.onResponse(result);
      }
  
      @Override
      public void onError(String result)
      {
        KLog.a("cccc=====" + result);
        if (!MatchUtils.isBlank(result)) {
          this.delegate.onSuccess(JSON.parseObject(result));
        } else {
          this.delegate.onError(result);
        }
      }
    }

    /**
     * Adapts StringCallback to a ResponseListener: request errors reach delegate.onResponse as the
     * exception message, and each received body reaches delegate.onError, where the listeners
     * above parse it. The request id is ignored.
     */
    static class ListenerStringCallback
      extends StringCallback
    {
      public ResponseListener delegate;

      @Override
      public void onError(Call call, Exception e, int id)
      {
        KLog.c("requestGet onError:" + e.getLocalizedMessage());
        this.delegate.onResponse(e.getLocalizedMessage());
      }
  
      @Override
      public void onResponse(String response, int id)
      {
        KLog.f(response);
        this.delegate.onError(response);
      }
    }

}

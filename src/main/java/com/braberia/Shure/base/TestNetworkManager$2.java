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

class TestNetworkManager$2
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
    // In this chain onError carries the raw response body. Blank text is passed on unparsed.
    if (!MatchUtils.isBlank(result))
    {
      final ResponseResult responseResult = JSON.parseObject(result, ResponseResult.class);
      if (responseResult.getStatus() == 200)
      {
        // data is turned into text and parsed again, so onSuccess receives a JSON object.
        String data = "" + responseResult.getData();
        this.delegate.onSuccess(JSON.parseObject(data));
      }
      else if (responseResult.getStatus() == 502)
      {
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread.
        // After 500 ms stored preferences are cleared, then LoginActivity opens.
        new Handler().postDelayed(new Runnable()
        {
          @Override
          public void run()
          {
            SPUtils.clearAll(TestNetworkManager$2.this.context);
            Intent intent = new Intent(TestNetworkManager$2.this.context, LoginActivity.class);
            intent.setFlags(268468224);
            TestNetworkManager$2.this.context.startActivity(intent);
            TestNetworkManager$2.this.delegate.onResponse(responseResult.getMsg());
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

package com.braberia.Shure.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.alibaba.fastjson2.JSON;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.model.ResponseResult;
import com.braberia.Shure.utils.MatchUtils;

/**
 * Same status handling as TestNetworkManager$2, except that status 502 opens LoginActivity without
 * clearing stored preferences.
 */
class TestNetworkManager$3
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
        // new Handler() needs a Looper on the calling thread. The login screen opens 500 ms later,
        // and then the message reaches delegate.
        new Handler().postDelayed(new Runnable()
        {
          @Override
          public void run()
          {
            Intent intent = new Intent(TestNetworkManager$3.this.context, LoginActivity.class);
            intent.setFlags(268468224);
            TestNetworkManager$3.this.context.startActivity(intent);
            TestNetworkManager$3.this.delegate.onResponse(responseResult.getMsg());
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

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
 * Same status handling as TestNetworkManager$3. Status 502 keeps stored preferences and opens
 * LoginActivity.
 */
class TestNetworkManager$4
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
        // new Handler() needs a Looper on the calling thread. Delegate gets the message only after
        // the 500 ms delay.
        new Handler().postDelayed(new Runnable()
        {
          @Override
          public void run()
          {
            Intent intent = new Intent(TestNetworkManager$4.this.context, LoginActivity.class);
            intent.setFlags(268468224);
            TestNetworkManager$4.this.context.startActivity(intent);
            TestNetworkManager$4.this.delegate.onResponse(responseResult.getMsg());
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

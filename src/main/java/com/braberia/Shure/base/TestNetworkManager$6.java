package com.braberia.Shure.base;

import com.braberia.Shure.listener.ResponseListener;
import com.socks.library.KLog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Failures reach delegate.onResponse as a message. Bodies reach delegate.onError, where the
 * wrappers above parse them.
 */
class TestNetworkManager$6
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

package com.braberia.Shure.base;

import com.alibaba.fastjson2.JSON;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.utils.MatchUtils;
import com.socks.library.KLog;

class TestNetworkManager$5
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
    // Non-blank text is parsed as a JSON object with no status check. A parse failure propagates
    // to the caller.
    if (!MatchUtils.isBlank(result)) {
      this.delegate.onSuccess(JSON.parseObject(result));
    } else {
      this.delegate.onError(result);
    }
  }
}

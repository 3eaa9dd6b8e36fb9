package com.braberia.Shure.base;

import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.utils.MatchUtils;

/**
 * Forwards both callbacks to delegate with the text unchanged.
 */
class TestNetworkManager$1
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

package com.braberia.Shure.listener;

import java.util.Map;

/**
 * Only onResponse must be implemented; onSuccess and onError default to doing nothing.
 */
public abstract class ResponseListener {
    public ResponseListener() {
    }
    public abstract void onResponse(String response);

    public void onSuccess(Map<?, ?> data) {
    }

    public void onError(String error) {
    }
}

package com.braberia.Shure.listener;

import java.util.Map;

/**
 * onResponse carries the error or message text and hands it to onFailure unless overridden; the
 * other callbacks default to doing nothing.
 */
public abstract class ResponseListener {
    public ResponseListener() {
    }
    public void onResponse(String response) {
        onFailure(response);
    }

    public void onSuccess(Map<?, ?> data) {
    }

    public void onError(String error) {
    }

    // the ButterKnife-era callers' name for onResponse
    public void onFailure(String message) {
    }

    // the ButterKnife-era callers' hook for a plain-text answer
    public void onSuccess(String data) {
    }
}

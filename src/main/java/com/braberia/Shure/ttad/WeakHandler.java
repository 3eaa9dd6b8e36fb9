/*
 * Forwards each non-null message to an IHandler held only through a WeakReference, and drops
 * messages once that target is collected; handlerRef must be set before any message arrives.
 */
package com.braberia.Shure.ttad;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public WeakReference<IHandler> handlerRef;

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = handlerRef.get();
        if (handler != null && msg != null) {
            handler.onMessage(msg);
        }
    }

    public interface IHandler {
        void onMessage(Message msg);
    }
}

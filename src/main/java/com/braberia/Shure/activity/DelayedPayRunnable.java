package com.braberia.Shure.activity;

/**
 * Runs createOrder for the row captured when consent was given.
 */
class DelayedPayRunnable implements Runnable {
    final ProtocolAgreeListener listener;
    DelayedPayRunnable(ProtocolAgreeListener protocolListener) {
        this.listener = protocolListener;
    }
    @Override
    public void run() {
        listener.activity.createOrder(listener.position);
    }
}

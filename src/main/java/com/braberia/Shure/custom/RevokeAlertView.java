/*
 * Centred confirmation alert built from alert_revoke: the OK button calls
 * OnRevokeListener.onRevoke and then dismisses, while close and cancel only dismiss. The
 * constructor inflates the layout before initListeners looks the buttons up.
 */
package com.braberia.Shure.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseCustomAlertView;

public class RevokeAlertView extends BaseCustomAlertView {

    public final OnRevokeListener revokeListener;

    public RevokeAlertView(Context context, OnRevokeListener revokeListener) {
        super(context);
        this.revokeListener = revokeListener;

        initLayout();
        initListeners();
    }

    public interface OnRevokeListener {
        void onRevoke();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {
        // Mask taps are registered but reach default, so they neither dismiss nor notify; onRevoke
        // runs before dismiss.
        switch (v.getId()) {
            case R.id.btnClose:
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnOK:
                revokeListener.onRevoke();
                dismiss();
                break;
            default:
                break;
        }
    }

    public final void initLayout() {
        inflateView(R.layout.alert_revoke);
    }

    public final void initListeners() {
        findView(R.id.mask).setOnClickListener(this);
        findView(R.id.btnClose).setOnClickListener(this);
        findView(R.id.btnCancel).setOnClickListener(this);
        findView(R.id.btnOK).setOnClickListener(this);
    }
}

/*
 * Shows the version prompt centred, filling its title and notes from the application's AppParam
 * and routing both buttons through its own onClick to the listener.
 */
package com.braberia.Shure.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseCustomAlertView;
import com.braberia.Shure.base.WemApplication;
import com.braberia.Shure.model.AppParam;

/**
 * Update prompt: shows the server's version and its notes; confirm or close, then dismisses.
 */
public class NewVersionAlertView extends BaseCustomAlertView {

    public final OnNewVersionListener listener;

    public interface OnNewVersionListener {
        void onConfirm();

        void onClose();
    }

    public NewVersionAlertView(Context context, OnNewVersionListener listener) {
        super(context);
        this.listener = listener;
        inflateView(R.layout.alert_new_version);
        // Both buttons share this view as listener; onClick tells them apart by id.
        findView(R.id.btnOK).setOnClickListener(this);
        findView(R.id.btnClose).setOnClickListener(this);
        AppParam appParam = WemApplication.getInstance().getAppParam();
        // With no AppParam the title and notes keep whatever the layout holds.
        if (appParam != null) {
            ((TextView) findView(R.id.tvTitle)).setText(context.getString(R.string.new_version_title, appParam.getVersion()));
            ((TextView) findView(R.id.tvContent)).setText(appParam.getVersionInfo());
        }
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through and do nothing.
        if (v.getId() == R.id.btnOK) {
            // The listener is called before dismiss, so it runs while the dialog is still showing.
            listener.onConfirm();
            dismiss();
        } else if (v.getId() == R.id.btnClose) {
            listener.onClose();
            dismiss();
        }
    }
}

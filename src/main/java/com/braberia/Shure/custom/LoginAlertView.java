/*
 * Builds the login dialog from the shared alert base with a title and no message, then looks up
 * both input fields in its content layout.
 */
package com.braberia.Shure.custom;

import android.content.Context;
import android.widget.EditText;

import com.braberia.Shure.R;
import com.braberia.Shure.alertview.OnItemClickListener;

/**
 * Account login dialog: an account field and a password field over the alert's cancel and
 * confirm buttons.
 */
public class LoginAlertView extends BaseAlertViewExt {

    private final EditText accountInput;
    private final EditText passwordInput;

    public LoginAlertView(Context context, OnItemClickListener onItemClickListener) {
        super(context, "账号登录", null, R.layout.alert_ext_login, onItemClickListener);
        accountInput = (EditText) findContentView(R.id.etAccount);
        passwordInput = (EditText) findContentView(R.id.etPassword);
    }

    /**
     * Exposed so the click listener can read what was typed in each field.
     */
    public EditText getAccountInput() {
        return accountInput;
    }

    public EditText getPasswordInput() {
        return passwordInput;
    }
}

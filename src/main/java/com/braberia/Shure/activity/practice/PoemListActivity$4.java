package com.braberia.Shure.activity.practice;

import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.utils.MatchUtils;
import com.braberia.Shure.utils.ToastUtils;
import com.socks.library.KLog;

import java.util.Map;

/**
 * Toasts the raw response text. On a non-empty success map it logs and shows a save confirmation.
 * activity must be set first.
 */
class PoemListActivity$4 extends ResponseListener {
    public PoemListActivity activity;

    @Override
    public void onResponse(String response) {
        ToastUtils.showLong(activity, response);
    }

    @Override
    public void onSuccess(Map<?, ?> response) {
        if (!MatchUtils.isEmptyMap(response)) {
            KLog.a("=======saveRecord完成==========");
            ToastUtils.showShort(activity, "保存成功");
        }
    }
}

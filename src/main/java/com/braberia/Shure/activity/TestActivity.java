/*
 * Debug screen with two buttons: one fetches three pages of JSON arrays from a remote search
 * endpoint and gathers them, and the other posts the gathered list to the "online/shock" path.
 * Paging is driven by the page field. Each successful response advances page before the next
 * request starts, so fetches run one after another, never in parallel. results lasts as long as
 * the activity, so a send posts whatever has been collected so far, even before any fetch.
 */
package com.braberia.Shure.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.braberia.Shure.R;
import com.braberia.Shure.base.BaseActivity;
import com.braberia.Shure.listener.ResponseListener;
import com.braberia.Shure.utils.AppUtils;
import com.braberia.Shure.utils.ToastUtils;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class TestActivity extends BaseActivity {
    /**
     * Collects every fetched page; it is created in onCreate and never cleared.
     */
    private JSONArray results;
    /**
     * Next page to request; it is left at 4 after a full run, so a later tap fetches one more page
     * and then stops.
     */
    int page = 1;


    @OnClick({R.id.btnOK, R.id.btnOK2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOK:
                loadData();
                break;
            case R.id.btnOK2:
                sendShock();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        results = new JSONArray();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("channel", AppUtils.getChannel(getContext()));

        String url = "https://www.ceic.ac.cn/ajax/speedsearch?num=7&&page=" + page + "&&callback=jQuery1800165168615544786_1703211090928&_=1703211437060";
        // The success handler chains the next request, so only the first call comes from the
        // click.
        networkManager.request(new ResponseListener() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showLong(TestActivity.this.getContext(), msg);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // Expects the body to parse as a JSON array; each success adds its items and
                // advances page.
                JSONArray data = JSON.parseArray(t);
                Logger.d("===正常：page：" + page + "size:" + data.size());
                results.addAll(data);
                page++;
                // Starting from 1, this stops after three requests, then logs the total item
                // count.
                if (page > 3) {
                    ToastUtils.showShort(TestActivity.this.getContext(), "结束====");
                    Logger.d(results.size());
                } else {
                    loadData();
                }
            }
        }, getContext(), params, url);
    }


    private void sendShock() {
        Map<String, String> params = new HashMap<>();
        // The whole collected list is sent as one JSON string parameter; an empty list sends "[]".
        params.put("content", results.toJSONString());
        networkManager.post(new ResponseListener() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showLong(TestActivity.this.getContext(), msg);
            }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
            }
        }, getContext(), params, "online/shock");
    }
}

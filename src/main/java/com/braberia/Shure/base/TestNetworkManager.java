package com.braberia.Shure.base;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class TestNetworkManager {
    public OkHttpClient httpClient;
    public static volatile TestNetworkManager instance = null;

    public TestNetworkManager() {
        // One client per instance, with each connect and each read timed out separately.
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS) //设置连接超时时间
                .readTimeout(20, TimeUnit.SECONDS)    //设置读取超时时间
                .build();
    }


    public final static MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    //HTTP请求方式
    public enum RequestType {
        post, put, delete, get, custom;

        /**
         * Returns a fresh array on each call, so a caller may change it without affecting others.
         */
        public static RequestType[] allTypes() {
            return new RequestType[]{post, put, delete, get, custom};
        }
    }

    public String formContentType = "application/x-www-form-urlencoded";
    public String jsonContentType = "application/json; charset=utf-8";

}

/*
 * Holds a server reply as a status code, a message and an untyped data object that callers cast or
 * convert themselves.
 */
package com.braberia.Shure.model;

/**
 * The server's answer envelope: {status, msg, data}.
 */
public class ResponseResult {
    private int status;
    private String msg;
    private Object data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

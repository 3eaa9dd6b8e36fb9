/*
 * Plain holder of one record as three strings: a creation time, a title and a use time. All three
 * are set by the constructor and can be replaced by setters, and values are stored exactly as
 * passed, null included.
 */
package com.braberia.Shure.model;

public class Record {

    private String createTime;
    private String title;
    private String useTime;

    public Record( String createTime, String title, String useTime) {
        this.createTime = createTime;
        this.title = title;
        this.useTime = useTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }
}

/*
 * Holds one VIP price option: a numeric id, a title and the amount as a float. All three are set
 * by the constructor and can be replaced by setters.
 */
package com.braberia.Shure.model;

public class VIPPrice {
    private int id;
    private String title;
    private float amt;

    public VIPPrice (int id, String title, float amt ) {
        this.id = id;
        this.title = title;
        this.amt = amt;
    }

    public float getAmt() {
        return amt;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setAmt(float amt) {
        this.amt = amt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

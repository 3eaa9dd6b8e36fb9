/*
 * State of one hole: its fixed position, and whether a mole is showing and whether it has been
 * hit. MoleGame flips both flags, and the constructor always starts a mole unhit.
 */
package com.braberia.Shure.model;

public class MoleModel {

    private final int position;

    private boolean isVisible;

    private boolean isHit;
    public MoleModel(int position, boolean isVisible) {
        this.position = position;
        this.isVisible = isVisible;
        this.isHit = false;
    }

    public int getPosition() {
        return position;
    }

    public boolean isHit() {
        return isHit;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setHit(boolean isHit) {
        this.isHit = isHit;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

}

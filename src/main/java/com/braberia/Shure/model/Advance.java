/*
 * Plain holder of a mode string, a star count and a level index, whose fields are public and also
 * reachable through matching getters and setters.
 */
package com.braberia.Shure.model;

public class Advance {
    public String mode;
    public int star;
    public int levelIndex;

    public int getLevelIndex() {
        return levelIndex;
    }

    public String getMode() {
        return mode;
    }

    public int getStar() {
        return star;
    }

    public void setLevelIndex(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setStar(int star) {
        this.star = star;
    }

}

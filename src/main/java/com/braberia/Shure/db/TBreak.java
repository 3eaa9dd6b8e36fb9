package com.braberia.Shure.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(
        tableName = "TBreak",
        indices = {@Index(value = "levelIndex")}

)
public class TBreak {
    // With autoGenerate, an id of 0 at insert time makes Room assign the next key.
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    private int  id;

    // The defaultValue "0" must match the DEFAULT 0 in the table's CREATE statement and its schema
    // check, or the open fails validation.
    @ColumnInfo(name = "star", defaultValue = "0")
    private int star;
    @ColumnInfo(name = "levelIndex")
    private int levelIndex;

    @Override
    public String toString() {
        return "TBreak{" +
                "id=" + id +
                ", star=" + star +
                ", levelIndex=" + levelIndex +
                '}';
    }

    // 必须的构造函数
    public TBreak() {
    }

    // Getters and Setters（必须添加，Room 需要访问这些方法）
    public int getId() {
        return id;
    }

    public int getLevelIndex() {
        return levelIndex;
    }

    public int getStar() {
        return star;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevelIndex(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    public void setStar(int star) {
        this.star = star;
    }

    // @Ignore keeps Room on the no-argument constructor. This constructor leaves id at 0, so
    // inserting the object gets a generated key.
    @Ignore
    public TBreak(int star, int levelIndex) {
        this.star = star;
        this.levelIndex = levelIndex;
    }
}

/*
 * Maps one ActiveAndroid row of table TPoem that holds a poem's title, content, author, dynasty,
 * status and type as text columns. Only getters are given, so writes go through the public fields
 * before saving.
 */
package com.braberia.Shure.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "TPoem")
public class TPoem extends Model {

    @Column(name = "title")
    public String title;

    @Column(name = "content")
    public String content;

    @Column(name = "author")
    public String author;

    @Column(name = "dynasty")
    public String dynasty;

    /**
     * Status is kept as free text, so callers must agree on the exact string values they compare.
     */
    @Column(name = "status")
    public String status;

    @Column(name = "type")
    public String type;

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getDynasty() {
        return dynasty;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}

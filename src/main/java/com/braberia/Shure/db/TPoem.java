/*
 * Stores poems as rows of the Room table t_shure_poem and lets a poem be passed between Android
 * components through a Parcel. Room persists the private fields through the getters and setters.
 * The six-argument constructor builds new rows with id left at 0 until Room assigns one.
 * writeToParcel and the Parcel constructor must handle the same seven fields in the same order:
 * id, title, content, author, dynasty, status, type.
 */
package com.braberia.Shure.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * The DAO queries use this table name as a literal, so renaming it means updating every query
 * there.
 */
@Entity(tableName = "t_shure_poem")
public class TPoem implements Parcelable {

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special object.
        return 0;
    }

    public String getAuthor() {
        return this.author;
    }

    @NonNull
    public String getContent() {
        return this.content;
    }

    public String getDynasty() {
        return this.dynasty;
    }

    public int getId() {
        return this.id;
    }

    public int getStatus() {
        return this.status;
    }

    @NonNull
    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setAuthor(String str) {
        this.author = str;
    }

    public void setContent(@NonNull String str) {
        this.content = str;
    }

    public void setDynasty(String str) {
        this.dynasty = str;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setTitle(@NonNull String str) {
        this.title = str;
    }

    public void setType(String str) {
        this.type = str;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the reads in the Parcel constructor. Reordering only one side
        // would put, for example, the content string into title.
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        parcel.writeString(this.author);
        parcel.writeString(this.dynasty);
        parcel.writeInt(this.status);
        parcel.writeString(this.type);
    }

    /**
     * With autoGenerate, inserting a poem whose id is 0 makes Room pick the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @NonNull
    private String content;

    private String author;
    private String dynasty;
    /**
     * The DAO treats status 1 as an active poem.
     */
    private int status;
    private String type;
    @NonNull

    private String title;
    /**
     * Android needs this static CREATOR to rebuild a TPoem from a Parcel. It hands the Parcel to
     * the Parcel constructor.
     */
    public static final Creator<TPoem> CREATOR = new Creator<TPoem>() {
        @Override
        public TPoem createFromParcel(Parcel in) {
            return new TPoem(in);
        }

        @Override
        public TPoem[] newArray(int size) {
            return new TPoem[size];
        }
    };

    public TPoem(@NonNull String title, @NonNull String content, String author, String dynasty, int status, String type) {
        this.title = title;
        this.content = content;
        this.author = author;
        this.dynasty = dynasty;
        this.status = status;
        this.type = type;
    }

    public TPoem(Parcel in) {
        this.id = in.readInt();
        String readString = in.readString();
        // Title and content are non-null, so a null read throws NullPointerException. Author,
        // dynasty and type may come back as null.
        Objects.requireNonNull(readString);
        this.title = readString;
        readString = in.readString();
        Objects.requireNonNull(readString);
        this.content = readString;
        this.author = in.readString();
        this.dynasty = in.readString();
        this.status = in.readInt();
        this.type = in.readString();
    }
}

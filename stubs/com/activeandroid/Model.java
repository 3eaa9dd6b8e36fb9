// Stand-in for ActiveAndroid's Model: not served by Maven Central; a small working replacement
// written from this project's callers. A row of the SQLite table named by the subclass's @Table;
// its @Column fields are the columns, plus an "Id" primary key.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    private Long mId;

    public final Long getId() {
        return mId;
    }

    /** Inserts (first time) or updates this row; returns its id. */
    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
        if (mId == null) {
            mId = db.insertOrThrow(TableInfo.quote(info.tableName), null, info.toValues(this));
        } else {
            db.update(TableInfo.quote(info.tableName), info.toValues(this), TableInfo.quote(TableInfo.ID) + "=?",
                    new String[]{String.valueOf(mId)});
        }
        return mId;
    }

    /** Deletes this row; the object keeps its values but no longer has an id. */
    public final void delete() {
        if (mId == null) {
            return;
        }
        TableInfo info = TableInfo.of(getClass());
        ActiveAndroid.getDatabase(getClass()).delete(TableInfo.quote(info.tableName),
                TableInfo.quote(TableInfo.ID) + "=?", new String[]{String.valueOf(mId)});
        mId = null;
    }

    final void setIdFromRow(long id) {
        mId = id;
    }

    /** Two models are equal when they are rows of the same class with the same id. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass() || mId == null) {
            return false;
        }
        return mId.equals(((Model) obj).mId);
    }

    @Override
    public int hashCode() {
        return mId == null ? System.identityHashCode(this) : getClass().hashCode() * 31 + mId.hashCode();
    }

    @Override
    public String toString() {
        return TableInfo.of(getClass()).tableName + "@" + mId;
    }
}

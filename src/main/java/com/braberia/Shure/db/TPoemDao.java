/*
 * Declares Room's access to t_shure_poem rows as TPoem objects, and Room generates the
 * implementation. Insert, update and delete take whole entities, with update and delete matching
 * rows by primary key id. The query methods filter by id, title, author, type with status, or a
 * text pattern. List results are empty when nothing matches, and the single-row lookups return
 * null.
 */
package com.braberia.Shure.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface TPoemDao {

    @Insert
    void insert(TPoem poem);

    @Update
    void update(TPoem poem);

    @Delete
    void delete(TPoem poem);

    // delete by id
    @Query("DELETE FROM t_shure_poem WHERE id = :id")
    void deleteById(int id);

    @Query("SELECT * FROM t_shure_poem")
    List<TPoem> getAllPoems();

    /**
     * Returns only rows with status 1 whose type equals poemType exactly.
     */
    @Query("SELECT * FROM t_shure_poem WHERE status = 1 AND type = :poemType")
    List<TPoem> getPoemsByType(String poemType);

    // get active poems by type
    @Query("SELECT * FROM t_shure_poem WHERE status = 1 AND type = :poemType")
    List<TPoem> getActivePoemsByType(String poemType);

    /**
     * Uses SQL equality, so a null author matches no rows.
     */
    @Query("SELECT * FROM t_shure_poem WHERE author = :author")
    List<TPoem> getPoemsByAuthor(String author);

    @Query("SELECT * FROM t_shure_poem WHERE id = :id")
    TPoem getPoemById(int id);

    // get poem by title
    @Query("SELECT * FROM t_shure_poem WHERE title = :title LIMIT 1")
    TPoem getPoemByTitle(String title);

    /**
     * The argument is used unchanged as the LIKE pattern, so the caller supplies wildcards. For
     * example, "%moon%" matches "moon" anywhere in the title or content.
     */
    @Query("SELECT * FROM t_shure_poem WHERE title LIKE :search OR content LIKE :search")
    List<TPoem> searchPoems(String search);

}

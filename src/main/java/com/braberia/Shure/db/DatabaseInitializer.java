/*
 * Starts a separate thread that loads every poem through TPoemDao and logs the count, so this
 * first query runs off the caller's thread.
 */
package com.braberia.Shure.db;

import com.socks.library.KLog;

import java.util.List;

public class DatabaseInitializer {

    public static void initializeAsync(AppDatabase database) {
        new Thread(() -> {
            // 可以在这里执行初始化操作
            List<TPoem> poems = database.tPoemDao().getAllPoems();
            KLog.b("DatabaseInitializer", "Loaded " + poems.size() + " poems from database");

        }).start();
    }
}

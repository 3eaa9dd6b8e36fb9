/*
 * Wraps TPoemDao so that poem lookups run on a private single-thread executor and results return
 * through callbacks. Requests run one at a time in the order they were submitted. Callbacks run on
 * the executor's thread, not the caller's.
 */
package com.braberia.Shure.db;

import android.content.Context;

import androidx.core.util.Consumer;

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PoemHelper {
    private static final String DATE_FORMAT_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";

    private final TPoemDao poemDao;
    private final Executor executor;

    public PoemHelper(Context context) {
        poemDao = AppDatabase.getInstance(context).tPoemDao();
        executor = Executors.newSingleThreadExecutor(); // 在后台线程中执行
    }


    public TPoem getPoemByTitle(String name) {

        return null;
    }
    // 按诗词类型查询
    public void getPoemsByType(String type, androidx.core.util.Consumer<List<TPoem>> callback) {
        // Any exception is logged and turned into an empty list, so the callback is always called,
        // but an empty result can also mean the query failed.
        executor.execute(() -> {
            try {
                List<TPoem> tPoems = poemDao.getPoemsByType(type);

                callback.accept(tPoems);
            } catch (Exception e) {
                KLog.d("Query records failed: " + e.getLocalizedMessage(), e);
                callback.accept(new ArrayList<>());
            }
        });
    }



    // 根据标题(名称)获取诗词信息
    public void getPoemByTitle(String name, androidx.core.util.Consumer<TPoem> callback) {
        // If the lookup throws, the callback receives null, so callers must handle null.
        executor.execute(() -> {
            try {
                TPoem poem = poemDao.getPoemByTitle(name);

                callback.accept(poem);
            } catch (Exception e) {
                KLog.d("Query records failed: " + e.getLocalizedMessage(), e);
                callback.accept(null);
            }
        });
    }



}

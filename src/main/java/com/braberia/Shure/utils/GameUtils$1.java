package com.braberia.Shure.utils;

import androidx.core.util.Consumer;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.db.TPoem;
import com.socks.library.KLog;

    /**
     * Gives a TPoem the same list/content shape as buildPoemGrid, with a title line (title,
     * dynasty, author) above the body. A null poem never reaches callback.
     */
    class GameUtils$1 implements Consumer<TPoem> {
        public Consumer callback;

        @Override
        public void accept(TPoem tPoem) {
            JSONObject poem = new JSONObject();
            if (tPoem != null) {
                JSONArray list = new JSONArray();
                StringBuilder contentBuilder = new StringBuilder();
                contentBuilder.append(tPoem.getTitle()).append("  • ").append(tPoem.getDynasty())
                        .append(tPoem.getAuthor()).append("\n\n");
                String content = tPoem.getContent().trim();
                for (int j = 0; j < content.length(); j++) {
                    String s = String.valueOf(content.charAt(j));
                    contentBuilder.append(s);
                    // Unlike buildPoemGrid, whitespace is also kept out of list here.
                    if (MatchUtils.isBlank(s) || s.equals("，") || s.equals("。") || s.equals("？")) {
                        if (s.equals("。") || s.equals("？")) {
                            contentBuilder.append("\n");
                        }
                    } else {
                        list.add(s);
                    }
                }
                // When the body ends in 。 or ？, this removes the newline added after it.
                if (contentBuilder.length() > 0) {
                    contentBuilder.deleteCharAt(contentBuilder.length() - 1);
                }
                for (int k = 0; k < list.size(); k++) {
                    KLog.a("index:" + k);
                    KLog.a(list.getString(k));
                }
                poem.put("list", list);
                poem.put("content", contentBuilder.toString());
                callback.accept(poem);
            }
        }
    }

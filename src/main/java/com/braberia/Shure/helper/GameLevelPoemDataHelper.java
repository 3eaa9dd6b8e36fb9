/*
 * Loads a poem by title and turns it into single-character words and a display text for a card
 * game. loadPoem queries PoemHelper, and the result reaches the callback through deliverPoem,
 * which parses it with parsePoem or passes null when no poem was found. parsePoem rebuilds the
 * shared buffers wordList and poemText, and createGameData later reads them. It therefore reports
 * the most recently parsed poem, minus any words already removed by removeFirstWord. Cards are
 * built from a shuffled copy of the caller's word list and padded with blank titles up to
 * level*count cards.
 */
package com.braberia.Shure.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.db.PoemHelper;
import com.braberia.Shure.db.TPoem;
import com.braberia.Shure.utils.GameUtils;
import com.braberia.Shure.utils.MatchUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameLevelPoemDataHelper {
    public final Context context;
    public int count;
    public final String title;
    public final String dataSource;
    /**
     * Consumed from the front by removeFirstWord and refilled only by parsePoem.
     */
    public List<String> wordList = new ArrayList<>();
    /**
     * Holds the header and poem text with line breaks; it is reset at the start of each parse.
     */
    public StringBuilder poemText = new StringBuilder();

    public static class GameDataResult {
        public List<JSONObject> cards;
        public List<String> words;
        public String firstWord;
        public String lastWord;
        public String text;
    }

    public GameLevelPoemDataHelper(Context context, String dataSource, String title,int count) {
        this.context = context;
        this.dataSource=dataSource;
        this.title=title;
        this.count=count;
    }

    /** 获取所有词语 */
    public List<String> getWords() {
        return new ArrayList<>(wordList);
    }

    /** 获取第一个词（用于关卡） */
    public String getFirstWord() {
        return wordList.isEmpty() ? "" : wordList.get(0);
    }

    private void deliverPoem(Consumer<RawPoemData> callback, @Nullable TPoem tPoem) {
        if(null != tPoem) {
            // Parsing runs on whatever thread PoemHelper uses to invoke its callback.
            callback.accept(parsePoem(tPoem));
        } else {
            callback.accept(null);
        }
    }

    @NonNull
    public final RawPoemData parsePoem(TPoem tPoem) {
        KLog.a("Processing raw poem data for: " + tPoem.getTitle());
        // Kept separate from wordList, so the words returned in RawPoemData stay complete when
        // removeFirstWord later shortens wordList.
        List<String> tempWordList=new ArrayList<>();
        wordList.clear();
        poemText.setLength(0);

        appendPoemHeader(tPoem);

        // getContent must be non-null; trim drops leading and trailing whitespace before the
        // character-by-character pass.
        String contentChar = tPoem.getContent().trim();
        appendContent(contentChar,tempWordList);

        RawPoemData rawPoemData=new RawPoemData();
        rawPoemData.words = tempWordList;
        rawPoemData.text = poemText.toString();
        if (!wordList.isEmpty()) {
            rawPoemData.firstWord = wordList.get(0);
            rawPoemData.lastWord = wordList.get(wordList.size() - 1);
        }
        return rawPoemData;
    }

    public final void appendPoemHeader(TPoem POEM) {
        // Title, a spaced bullet, dynasty and author run together, followed by a blank line before
        // the poem body.
        poemText.append(POEM.getTitle())
                .append("  • ")
                .append(POEM.getDynasty())
                .append(POEM.getAuthor())
                .append("\n\n");
    }

    public final void appendContent(String contentChar,List<String> tempWordList) {
        // For content such as 春眠不觉晓，处处闻啼鸟。 this adds ten one-character words, keeps the comma in
        // the text and puts a line break after the full stop.
        for (int j=0;j<contentChar.length();j++){
            String charItem = String.valueOf(contentChar.charAt(j));
            poemText.append(charItem);

            if (isWordChar(charItem)) {
                tempWordList.add(charItem);
                wordList.add(charItem);
            } else if (isPunctuation(charItem)) {
                // Only 。 and ？ end a line; ， stays inline, and whitespace is copied to the text
                // but never becomes a word.
                poemText.append("\n");
            }
        }

        if (poemText.length() > 0) {
            // Removes the last appended character, which is the trailing line break when the
            // content ends with 。 or ？.
            poemText.deleteCharAt(poemText.length() - 1);
        }
    }

    public final boolean isWordChar(String charItem) {
        // Any non-blank character other than ，, 。 and ？ counts as a word, so other punctuation
        // such as ！ becomes a card.
        return !MatchUtils.isBlank(charItem) && !charItem.equals("，") && !charItem.equals("。") && !charItem.equals("？");
    }

    public final boolean isPunctuation(String charItem) {
        return charItem.equals("。") || charItem.equals("？");
    }

    /** 按标题加载诗词并解析 */
    public void loadPoem(Consumer<RawPoemData> callback) {
        PoemHelper poemHelper=new PoemHelper(context);
        poemHelper.getPoemByTitle(title,poem -> deliverPoem(callback,poem));
    }

    public static class RawPoemData {
        public List<String> words;
        public String text;
        public String firstWord;
        public String lastWord;
    }

    /**  生成JSON卡片 */
    public GameDataResult createGameData(List<String> basicData,int count,int level) {
        this.count=count;
        // Shuffles a copy, leaving the caller's list unchanged.
        List<String> words=new ArrayList<>(basicData);
        Collections.shuffle(words);

        // level*count is the total number of cards, e.g. level 2 and count 6 give 12 cards.
        List<JSONObject> cards = buildItems(words, level * count);
        GameDataResult gameDataResult = new GameDataResult();
        gameDataResult.cards = cards;
        // Copies the current wordList, so after removeFirstWord calls firstWord is the next word
        // still to be found.
        gameDataResult.words = new ArrayList<>(this.wordList);
        gameDataResult.text = this.poemText.toString();
        if (!this.wordList.isEmpty()) {
            gameDataResult.firstWord = this.wordList.get(0);
            gameDataResult.lastWord = this.wordList.get(this.wordList.size() - 1);
        }
        return gameDataResult;
    }

    public void removeFirstWord() {
        if (!wordList.isEmpty()) {
            wordList.remove(0);
        }
    }

    @NonNull
    public final List<JSONObject> buildItems(List<String> words, int gridSize) {
        // Colours come from buildGameList sized by count, and range.get(i) throws if it holds
        // fewer entries than the requested card total.
        List<JSONObject> range = GameUtils.buildGameList(context, count);
        List<JSONObject> cardData = new ArrayList<>();

        for (int i = 0; i < gridSize; i++) {
            JSONObject word = new JSONObject();
            // Positions past the end of words get an empty title, so the grid is always filled to
            // the requested size.
            word.put("title", i < words.size() ? words.get(i) : "");
            word.put("bgColor", range.get(i).getString("bgColor"));
            word.put("textColor", range.get(i).getString("textColor"));
            word.put("isMiss",false);
            cardData.add(word);
        }
        return cardData;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

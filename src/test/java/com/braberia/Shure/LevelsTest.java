/*
 * Drives the challenge flow under Robolectric. The Break map lists the modes, a mode card opens
 * its rounds screen, and a round opens a level screen. Clearing or timing out a level updates the
 * stars stored as JSON in the "UserGameStar" preference. The private helpers chain together:
 * vipLaunch yields a confirmed VIP member, openBreak and openRounds click through the map,
 * openLevel waits out the start countdown, and item forces a layout so view holders exist before
 * clicking. Each VIP test uses its own account name so accounts never overlap between tests.
 */
package com.braberia.Shure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSONObject;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.activity.MainActivity;
import com.braberia.Shure.activity.home.AdvanceRoundActivity;
import com.braberia.Shure.activity.home.BreakActivity;
import com.braberia.Shure.activity.level.CalculateLevelActivity;
import com.braberia.Shure.activity.level.DoubleLevelActivity;
import com.braberia.Shure.activity.level.GameLevelActivity;
import com.braberia.Shure.activity.level.IdiomLevelActivity;
import com.braberia.Shure.activity.level.PickLevelActivity;
import com.braberia.Shure.activity.level.PoemLevelActivity;
import com.braberia.Shure.db.AppDatabase;
import com.braberia.Shure.db.TPoem;
import com.braberia.Shure.db.TPoemDao;
import com.braberia.Shure.utils.MathExerciseGenerator;
import com.braberia.Shure.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/** Challenge levels: the Break map, a mode's rounds and the level screens. */
public class LevelsTest extends AppTestBase {

    @Test
    public void breakMapShowsEveryChallengeModeAndOpensItsRounds() {
        consented();
        BreakActivity map = openBreak(launch().get());
        // Eight mode cards; the first card is titled "数字".
        assertEquals(8, map.adapter.getItemCount());
        assertEquals("数字", ((TextView) item(map.binding.recyclerView, 0).findViewById(R.id.tvTitle)).getText().toString());
        // The card is found by its "mode" field, not by position.
        AdvanceRoundActivity rounds = openRounds(map, "calculate");
        assertEquals("速算模式", rounds.binding.tvTitle.getText().toString());
        assertEquals(4, rounds.adapter.getItemCount());
    }

    @Test
    public void roundsShowTheBestStarsAndAVipOpensTheLevel() {
        MainActivity main = vipLaunch("lv_vip1");
        // Keys are "<mode>_<round number>": "num_1":3 gives round one three stars and "num_2":1
        // gives round two one star. Round three has no key and shows the zero-star icon.
        SPUtils.putPreference(app(), "UserGameStar", "{\"num_1\":3,\"num_2\":1}");
        AdvanceRoundActivity rounds = openRounds(openBreak(main), "num");
        assertEquals(7, rounds.adapter.getItemCount());
        assertEquals(R.mipmap.ic_level_star3, starIcon(rounds, 0));
        assertEquals(R.mipmap.ic_level_star1, starIcon(rounds, 1));
        assertEquals(R.mipmap.ic_level_star0, starIcon(rounds, 2));
        // Round titles are 1-based, so position 1 shows "2".
        assertEquals("2", ((TextView) item(rounds.binding.recyclerView, 1).findViewById(R.id.tvTitle)).getText().toString());

        item(rounds.binding.recyclerView, 1).performClick();
        // Round two gets a 4-column grid, and its JSON extra carries levelIndex 2.
        Intent level = nextStarted(rounds, GameLevelActivity.class);
        assertEquals(4, level.getIntExtra("col", 0));
        assertEquals(2, JSONObject.parseObject(level.getStringExtra("json")).getIntValue("levelIndex"));
    }

    @Test
    public void clearingALevelStoresItsStarsRefreshesTheRoundsAndGoesToTheNext() {
        AdvanceRoundActivity rounds = openRounds(openBreak(vipLaunch("lv_vip2")), "num");
        GameLevelActivity level = openLevel(rounds, 0, GameLevelActivity.class);
        // Tapping 1 to 9 in order right after the countdown is fast enough for three stars. They
        // are saved as num_1 = 3 and shown at once on the rounds screen that is still open behind
        // the level.
        clearNumbers(level, 9);
        assertEquals(R.mipmap.img_break_success3, resultImage(level));
        assertEquals(3, JSONObject.parseObject(SPUtils.getString2(app(), "UserGameStar")).getIntValue("num_1"));
        assertEquals(R.mipmap.ic_level_star3, starIcon(rounds, 0));

        // Next starts the following level, whose grid has 4 columns, and finishes this one.
        level.findViewById(R.id.btnNext).performClick();
        assertEquals(4, nextStarted(level, GameLevelActivity.class).getIntExtra("col", 0));
        assertTrue(level.isFinishing());
    }

    @Test
    public void withoutVipTheRoundsAndTheNextLevelOnlyOfferTheBuyPrompt() {
        consented();
        AdvanceRoundActivity rounds = openRounds(openBreak(launch().get()), "num");
        // Without VIP a round starts nothing and shows the buy prompt; its OK leads to login.
        item(rounds.binding.recyclerView, 0).performClick();
        assertNull(shadowOf(rounds).getNextStartedActivity());
        rounds.findViewById(R.id.btnOK).performClick();
        nextStarted(rounds, LoginActivity.class);

        AdvanceRoundActivity vipRounds = openRounds(openBreak(vipLaunch("lv_vip3")), "num");
        GameLevelActivity level = openLevel(vipRounds, 0, GameLevelActivity.class);
        clearNumbers(level, 9);
        // Next checks membership again when tapped, so the prompt replaces the next level and this
        // level stays open.
        SPUtils.putPreference(app(), "isVIP", false); // the membership has lapsed since
        level.findViewById(R.id.btnNext).performClick();
        // Idles so that any delayed start would be recorded before the null check.
        idleFor(600);
        assertNull(shadowOf(level).getNextStartedActivity());
        assertNotNull(level.findViewById(R.id.btnOK));
        assertFalse(level.isFinishing());
    }

    @Test
    public void aSlowerClearKeepsTheBestStarsAndATimeOutGivesNone() {
        AdvanceRoundActivity rounds = openRounds(openBreak(vipLaunch("lv_vip4")), "num");
        GameLevelActivity level = openLevel(rounds, 0, GameLevelActivity.class);
        clearNumbers(level, 9);
        // The first clear stored 3 stars. After the restart, 12 idle seconds make the second clear
        // slow enough to be worth only two.
        restart(level);
        idleFor(12000);
        clearNumbers(level, 9);
        assertEquals(R.mipmap.img_break_success2, resultImage(level));
        // Still 3: a worse result never replaces the stored stars.
        assertEquals(3, JSONObject.parseObject(SPUtils.getString2(app(), "UserGameStar")).getIntValue("num_1"));

        restart(level);
        // 31 seconds with no tap ends the level as a failure. That gives the fail image and no
        // Next button, and the stored stars are left at 3.
        idleFor(31000);
        assertEquals(R.mipmap.img_break_fail, resultImage(level));
        assertEquals(View.GONE, level.findViewById(R.id.btnNext).getVisibility());
        assertEquals(3, JSONObject.parseObject(SPUtils.getString2(app(), "UserGameStar")).getIntValue("num_1"));
    }

    @Test
    public void eachModesFirstLevelOpensItsScreenWithItsGrid() throws Exception {
        // The insert runs on its own thread and is joined before launch, because Room refuses
        // queries on the main thread by default. The title lookup keeps a rerun in the same JVM
        // from inserting the poem twice.
        Thread insert = new Thread(() -> {
            TPoemDao poems = AppDatabase.getInstance(app()).tPoemDao();
            if (poems.getPoemByTitle("静夜思") == null) {
                poems.insert(new TPoem("静夜思", "床前明月光，疑是地上霜。举头望明月，低头思故乡。", "李白", "唐", 1, "五言"));
            }
        });
        insert.start();
        insert.join();
        MainActivity main = vipLaunch("lv_vip5");
        // Each row holds the mode, the screen its first round must open and that screen's
        // first-level cell count: 9 for the grid modes, 16 for idiom and 20 for poem.
        Object[][] modes = {{"letter", GameLevelActivity.class, 9}, {"reverse", GameLevelActivity.class, 9},
                {"pick", PickLevelActivity.class, 9}, {"calculate", CalculateLevelActivity.class, 9},
                {"double", DoubleLevelActivity.class, 9}, {"idiom", IdiomLevelActivity.class, 16}, {"poem", PoemLevelActivity.class, 20}};
        Activity level = null;
        for (Object[] mode : modes) {
            AdvanceRoundActivity rounds = openRounds(openBreak(main), (String) mode[0]);
            item(rounds.binding.recyclerView, 0).performClick();
            level = start(nextStarted(rounds, (Class<?>) mode[1]));
            // Waits out the countdown; the grid may still fill later, hence the waitUntil.
            idleFor(3000);
            RecyclerView grid = level.findViewById(R.id.recyclerView);
            waitUntil(() -> grid.getAdapter().getItemCount() > 0);
            assertEquals(mode[0].toString(), mode[2], grid.getAdapter().getItemCount());
        }
        // After the loop, level holds the screen from the last row, the poem screen.
        PoemLevelActivity poem = (PoemLevelActivity) level;
        assertTrue(poem.binding.tvContent.getText().toString().startsWith("静夜思"));
        // The content starts with the inserted title, and the prompt names the first character of
        // its text.
        assertEquals("下一个：床", poem.binding.tvNextNum.getText().toString());
    }

    @Test
    public void aFoundPickCellCountsOnlyOnce() {
        PickLevelActivity pick = openLevel(openRounds(openBreak(vipLaunch("lv_vip6")), "pick"), 0, PickLevelActivity.class);
        int odd = 0;
        // Scans to the first cell the pick helper treats as the odd item.
        while (!pick.pickHelper.isOtherItem(pick.itemAdapter.getItem(odd).getString("title"))) {
            odd++;
        }
        item(pick.binding.recyclerView, odd).performClick();
        // The same found cell is tapped twice; the counter must show 1 of totalCount, not 2.
        item(pick.binding.recyclerView, odd).performClick();
        assertEquals("剩余的元素：1/" + pick.pickHelper.totalCount, pick.binding.tvNextNum.getText().toString());
    }

    @Test
    public void aCalculateRestartAfterATimeOutAsksFromTheFirstQuestion() {
        CalculateLevelActivity calc = openLevel(openRounds(openBreak(vipLaunch("lv_vip7")), "calculate"), 0, CalculateLevelActivity.class);
        // Two right answers move the tip to question 3 of 5.
        answerRight(calc, 2);
        assertEquals("根据等式选择计算的结果(3/5)", calc.binding.tvTip.getText().toString());
        // 65 idle seconds run the level out. Restart then waits the countdown and must ask from
        // question 1 of 5 again.
        idleFor(65000);
        calc.findViewById(R.id.btnReStart).performClick();
        idleFor(4000);
        assertEquals("根据等式选择计算的结果(1/5)", calc.binding.tvTip.getText().toString());
    }

    @Test
    public void aCalculateLevelPlayedAgainAfterClosingReachesItsResult() {
        // only multiplication: 10以内 has nine products, fewer than two plays of five questions
        SPUtils.putPreference(app(), "styleCalMode", JSONObject.of("modeJia", false, "modeJian", false, "modeCheng", true, "modeChu", false).toJSONString());
        MathExerciseGenerator.clearUsedExpressions(); // other tests in this JVM may have left expressions in the shared pool
        AdvanceRoundActivity rounds = openRounds(openBreak(vipLaunch("lv_vip8")), "calculate");
        // Each play builds the level with its own controller so it can be paused, stopped and
        // destroyed after Close, as leaving the screen would. The second play only reaches its
        // three-star result if five questions are still available to it.
        for (int play = 0; play < 2; play++) {
            item(rounds.binding.recyclerView, 0).performClick();
            ActivityController<CalculateLevelActivity> level =
                    Robolectric.buildActivity(CalculateLevelActivity.class, nextStarted(rounds, CalculateLevelActivity.class)).setup();
            idleFor(3000);
            answerRight(level.get(), 5);
            assertEquals(R.mipmap.img_break_success3, resultImage(level.get()));
            level.get().findViewById(R.id.btnClose).performClick();
            assertTrue(level.get().isFinishing());
            level.pause().stop().destroy();
        }
    }

    /**
     * Reads calculateHelper.answer again on every pass, since each right tap moves on to a new
     * question, then taps the cell whose title matches it.
     */
    private static void answerRight(CalculateLevelActivity calc, int count) {
        for (int answered = 0; answered < count; answered++) {
            int cell = 0;
            while (!String.valueOf(calc.calculateHelper.answer).equals(calc.adapter.getItem(cell).getString("title"))) {
                cell++;
            }
            item(calc.binding.recyclerView, cell).performClick();
        }
    }

    /**
     * Consents, stores a login for acct and marks it VIP until 2099 on the backend. It then
     * launches and waits until the app itself has stored isVIP true, so callers start from a
     * confirmed member.
     */
    private static MainActivity vipLaunch(String acct) {
        consented();
        loggedIn(acct);
        backend.setVip(acct, true, false, "2099-12-31 23:59:59");
        MainActivity main = launch().get();
        waitUntil(() -> (boolean) SPUtils.getPreference(app(), "isVIP", false));
        return main;
    }

    private static BreakActivity openBreak(MainActivity main) {
        // Clears intents queued at launch so the next started one is the Break screen.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.btnBreak).performClick();
        return start(nextStarted(main, BreakActivity.class));
    }

    private static AdvanceRoundActivity openRounds(BreakActivity map, String mode) {
        for (int i = 0; i < map.adapter.getItemCount(); i++) {
            if (mode.equals(map.adapter.getItem(i).getString("mode"))) {
                item(map.binding.recyclerView, i).performClick();
                Intent intent = nextStarted(map, AdvanceRoundActivity.class);
                // The card's mode must travel to the rounds screen in the "mode" extra. A mode
                // with no card fails with an AssertionError below.
                assertEquals(mode, intent.getStringExtra("mode"));
                return start(intent);
            }
        }
        throw new AssertionError("no card for " + mode);
    }

    /** Opens a level and waits out the start countdown (3 s by default). */
    private static <T extends Activity> T openLevel(AdvanceRoundActivity rounds, int position, Class<T> screen) {
        item(rounds.binding.recyclerView, position).performClick();
        T level = start(nextStarted(rounds, screen));
        idleFor(3000);
        return level;
    }

    /** Taps the cards "1".."count" in order. */
    private static void clearNumbers(GameLevelActivity level, int count) {
        // Positions are not assumed; each number from 1 to count is found by its card title and
        // tapped once.
        RecyclerView grid = level.findViewById(R.id.recyclerView);
        for (int n = 1; n <= count; n++) {
            for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
                View card = item(grid, i);
                if (String.valueOf(n).contentEquals(((TextView) card.findViewById(R.id.tvTitle)).getText())) {
                    card.performClick();
                    break;
                }
            }
        }
    }

    private static void restart(GameLevelActivity level) {
        level.findViewById(R.id.btnReStart).performClick();
        idleFor(3000);
    }

    /**
     * Measuring and laying out the list at 480x4000 makes it bind view holders for every position
     * that fits, so findViewHolderForAdapterPosition finds one. A position beyond that height
     * would come back null.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int starIcon(AdvanceRoundActivity rounds, int position) {
        ImageView cover = item(rounds.binding.recyclerView, position).findViewById(R.id.ivCover);
        // Compares the resource id the drawable was created from, through Robolectric's shadow, so
        // the test checks which mipmap was set.
        return shadowOf(cover.getDrawable()).getCreatedFromResId();
    }

    private static int resultImage(Activity level) {
        return shadowOf(((ImageView) level.findViewById(R.id.ivResult)).getDrawable()).getCreatedFromResId();
    }
}

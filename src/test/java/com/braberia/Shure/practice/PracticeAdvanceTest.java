/*
 * Robolectric tests for the members-only advanced practice: each test reaches the menu from the
 * main screen through openAdvance, as a member made VIP or not on the in-memory backend that
 * AppTestBase provides. play picks a mode and level, starts the mode's screen and waits out its
 * countdown. playOut, tap and row then drive a round by clicking grid cells by their titles.
 * assertRoundKept checks the three traces a finished round leaves: a backend upload, today's
 * counter preference and a local record.
 */
package com.braberia.Shure.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberia.Shure.AppTestBase;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.MainActivity;
import com.braberia.Shure.activity.home.PracticeAdvanceActivity;
import com.braberia.Shure.activity.home.VIPActivity;
import com.braberia.Shure.activity.practice.CalculateModeActivity;
import com.braberia.Shure.activity.practice.DoubleModeActivity;
import com.braberia.Shure.activity.practice.GameActivity;
import com.braberia.Shure.activity.practice.IdiomModeActivity;
import com.braberia.Shure.activity.practice.PoemActivity;
import com.braberia.Shure.activity.practice.PoemListActivity;
import com.braberia.Shure.activity.practice.record.RecordAdvanceActivity;
import com.braberia.Shure.db.RecordHelper;
import com.braberia.Shure.db.TPoem;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.SPUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Advanced practice (VIP): Home's advanced entry, each mode's round, and the records. */
public class PracticeAdvanceTest extends AppTestBase {

    @Test
    public void advancedModesAreForVipsOnly() {
        PracticeAdvanceActivity menu = openAdvance("adv_plain", false);
        assertEquals("双层 倒序 计算 古诗 成语", titles(menu.findViewById(R.id.tabLayoutModel)));
        assertEquals("3×3 4×4 5×5 6×6 7×7", titles(menu.findViewById(R.id.tabLayoutLevelDouble)));
        assertEquals("进阶训练为会员专享", text(menu.findViewById(R.id.tvModeVipTip)));
        // For a non-VIP, start opens the VIP dialog (tvVIPTitle shown) instead of a screen, so no
        // activity has been started yet; only the dialog's OK button leads on to VIPActivity.
        startButton(menu).performClick();
        assertTrue(menu.findViewById(R.id.tvVIPTitle).isShown());
        assertNull(shadowOf(menu).getNextStartedActivity());
        menu.findViewById(R.id.btnOK).performClick();
        nextStarted(menu, VIPActivity.class);

        // For a VIP the VIP button is gone and the tip turns into today's practice count for the
        // selected mode; that count arrives asynchronously, hence the wait.
        PracticeAdvanceActivity vipMenu = openAdvance("adv_vip", true);
        assertEquals(View.GONE, vipMenu.findViewById(R.id.btnVIP).getVisibility());
        waitUntil(() -> "今日双层已练习 0 次".equals(text(vipMenu.findViewById(R.id.tvModeVipTip))));
    }

    @Test
    public void twoStageRoundRefillsTappedCellsUpToTwiceTheGrid() {
        // A 4×4 grid shows 16 cells, yet the tip runs from 1 to 32 because tapped cells are
        // refilled once: 2 × 16 = 32 taps end the round.
        DoubleModeActivity game = play(openAdvance("adv_double", true), "双层", "4×4", DoubleModeActivity.class);
        assertEquals(16, game.adapter.getItemCount());
        assertEquals("按升序从[ 1 ]点到[ 32 ]", game.binding.tipText.getText().toString());
        playOut(game.binding.recyclerView, game.binding.nextNumText);
        assertEquals(View.VISIBLE, game.binding.gameOverLayout.getVisibility());
        // Level 1 is the second tab of the double strip (3×3 is 0, 4×4 is 1).
        assertRoundKept("double", 1);
    }

    @Test
    public void reverseRoundCountsDownFromTheLastCell() {
        // No level is clicked, so the default level is used; the first hint is 9, the highest cell
        // of a 3×3 grid, and the round is kept as level 0.
        GameActivity game = play(openAdvance("adv_reverse", true), "倒序", null, GameActivity.class);
        assertEquals("reverse", game.getIntent().getStringExtra("mode"));
        assertEquals("下一个：9", game.binding.nextNumText.getText().toString());
        playOut(game.binding.recyclerView, game.binding.nextNumText);
        assertEquals(View.VISIBLE, game.binding.gameOverLayout.getVisibility());
        assertRoundKept("reverse", 0);
    }

    @Test
    public void arithmeticRoundAsksFiveQuestionsAndKeepsTheResult() {
        CalculateModeActivity calc = play(openAdvance("adv_calc", true), "计算", "20以内", CalculateModeActivity.class);
        assertEquals(5, calc.col);
        for (int round = 1; round <= 5; round++) {
            assertEquals("根据等式选择计算的结果(" + round + "/5)", calc.binding.tvTip.getText().toString());
            // Tapping the cell that shows calculateHelper.answer answers each of the five
            // questions correctly, so the round ends after the fifth.
            tap(calc.binding.recyclerView, String.valueOf(calc.calculateHelper.answer));
        }
        assertEquals(View.VISIBLE, calc.binding.gameOverView.getVisibility());
        assertRoundKept("calculate", 1);
    }

    @Test
    public void idiomRoundTapsTheIdiomsInOrder() {
        IdiomModeActivity idiom = play(openAdvance("adv_idiom", true), "成语", "6×6", IdiomModeActivity.class);
        assertEquals(36, idiom.adapter.getItemCount());
        // The 36 cells are covered by 9 whitespace-separated entries in contentText.
        assertEquals(9, idiom.binding.contentText.getText().toString().split("\\s+").length);
        playOut(idiom.binding.recyclerView, idiom.binding.nextNumText);
        assertEquals(View.VISIBLE, idiom.binding.gameOverLayout.getVisibility());
        assertRoundKept("idiom", 1);
    }

    @Test
    public void poemsOfTheTypeAreGroupedByAuthorAndOnePracticed() {
        PoemListActivity list = play(openAdvance("adv_poem", true), "古诗", "七言", PoemListActivity.class);
        waitUntil(() -> list.adapter.getItemCount() > 0);
        assertEquals("七言", list.binding.tvTitle.getText().toString());
        RecyclerView rows = list.binding.recyclerView;
        // The list interleaves author header rows with their poem titles: one header, then that
        // author's poems.
        assertEquals("唐 李白", text(row(rows, 0)));
        assertEquals("早发白帝城", text(row(rows, 1)));
        assertEquals("望庐山瀑布", text(row(rows, 2)));
        assertEquals("唐 王维", text(row(rows, 3)));
        assertEquals(11, list.adapter.getItemCount());
        // Clicking a header collapses its two poems (11 → 9 rows); clicking it again expands them,
        // so row 2 is again the second poem.
        row(rows, 0).performClick();
        assertEquals(9, list.adapter.getItemCount());
        row(rows, 0).performClick();
        row(rows, 2).performClick();

        Intent intent = nextStarted(list, PoemActivity.class);
        assertEquals("望庐山瀑布", ((TPoem) intent.getParcelableExtra("poem")).getTitle());
        assertEquals(1, intent.getIntExtra("level", -1));
        PoemActivity poem = start(intent);
        // Waits out the poem screen's countdown before the content and grid are checked.
        idleFor(3000);
        assertTrue(poem.binding.tvContent.getText().toString().startsWith("望庐山瀑布 • 唐李白"));
        assertEquals(30, poem.adapter.getItemCount());
        playOut(poem.binding.recyclerView, poem.binding.tvNextNum);
        assertEquals(View.VISIBLE, poem.binding.gameOverView.getVisibility());
        assertRoundKept("poem", 1);
        poem.binding.btnReStart.performClick();
        // After restart the grid still has exactly one item decoration, so restarting does not
        // stack a second one.
        idleFor(3500);
        assertEquals(1, poem.binding.recyclerView.getItemDecorationCount());
    }

    @Test
    public void recordsOfTheChosenModeShowAndDeleteConfirmDeletes() throws InterruptedException {
        RecordHelper records = new RecordHelper(app());
        // Two idiom records at level 2 (40 s and 30 s); the 30 s one is saved second but must be
        // listed first.
        records.saveData(2, "idiom", "00:00:40.00", 40, 3, 1.5f, "C", 500f, 2000f, "龙");
        records.saveData(2, "idiom", "00:00:30.00", 30, 1, 1.1f, "B", 400f, 1500f, "蛙");
        PracticeAdvanceActivity menu = openAdvance("adv_records", true);
        clickText(menu.findViewById(R.id.tabLayoutModel), "成语");
        clickText(menu.findViewById(R.id.tabLayoutLevelIdiom), "8×8");
        menu.findViewById(R.id.btnRecord).performClick();
        Intent intent = nextStarted(menu, RecordAdvanceActivity.class);
        // Mode index 4 is the fifth tab (成语) of the mode strip, and 8×8 is level index 2, matching
        // the saved records.
        assertEquals(4, intent.getIntExtra("modeIndex", -1));
        assertEquals(2, intent.getIntExtra("levelIndex", -1));

        RecordAdvanceActivity screen = start(intent);
        waitUntil(() -> screen.adapter.getItemCount() == 2);
        assertEquals("当前用时：00:00:30.00", text(row(screen.binding.recyclerView, 0).findViewById(R.id.tvUseTime)));
        screen.binding.btnDelete.performClick();
        // The delete button only asks for confirmation; the records go only after the dialog's 确定
        // button is clicked.
        assertTrue(clickText(screen.getWindow().getDecorView(), "确定"));
        waitUntil(() -> screen.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, screen.binding.tvEmpty.getVisibility());

        // closed before its records arrive
        ActivityController<RecordAdvanceActivity> closed = Robolectric.buildActivity(RecordAdvanceActivity.class, intent);
        // The activity is only built, not set up, so its executor exists before onCreate; the
        // first task waits on hold until the activity has been destroyed.
        CountDownLatch hold = new CountDownLatch(1);
        closed.get().executor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        // The activity goes through its whole lifecycle while the latched task is still pending.
        closed.setup().pause().stop().destroy();
        hold.countDown();
        closed.get().executor.shutdown();
        // Shutdown lets already queued tasks finish, so awaitTermination waits for any record load
        // queued during setup to run after destroy.
        assertTrue(closed.get().executor.awaitTermination(5, TimeUnit.SECONDS));
        // Runs main-thread callbacks posted by that late work; the test passes only if nothing
        // throws on the destroyed activity.
        idleFor(100);
    }

    @Test
    public void arithmeticAsksOnlyTheSetOperationsAndCountsWrongTaps() {
        PracticeAdvanceActivity menu = openAdvance("adv_rules", true);
        // Only multiplication is enabled; the preference is written before play, so the calculate
        // screen reads it when it starts.
        SPUtils.putPreference(app(), "styleCalMode", "{\"modeJia\":false,\"modeJian\":false,\"modeCheng\":true,\"modeChu\":false}");
        CalculateModeActivity calc = play(menu, "计算", "50以内", CalculateModeActivity.class);
        // answer + 1 is always wrong; tap fails the test if no cell shows that number.
        String wrong = String.valueOf(calc.calculateHelper.answer + 1);
        tap(calc.binding.recyclerView, wrong);
        for (int round = 1; round <= 5; round++) {
            assertTrue(calc.binding.tvNextNum.getText().toString().contains(" x "));
            assertTrue(calc.calculateHelper.answer < 50);
            tap(calc.binding.recyclerView, String.valueOf(calc.calculateHelper.answer));
        }
        // The one wrong tap is counted, and the five correct taps leave the count at 1.
        assertEquals("点错次数：1次", calc.binding.tvErrorClickCount.getText().toString());
    }

    /** From the launcher, logged in (a VIP only through the backend), to the advanced menu. */
    private static PracticeAdvanceActivity openAdvance(String acct, boolean vip) {
        // VIP is set on the backend before launch, so the member loaded at launch already carries
        // it.
        consented();
        loggedIn(acct);
        if (vip) {
            backend.setVip(acct, true, false, "2099-12-31");
        }
        MainActivity main = launch().get();
        // Waits until the app holds the member logged in as acct; without this the menu could open
        // before VIP status is known.
        waitUntil(() -> app().getMember() != null && acct.equals(app().getMember().getNickName()));
        // Clears whatever launch started, so nextStarted finds only the menu activity.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.btnPracticeAdvance).performClick();
        return start(nextStarted(main, PracticeAdvanceActivity.class));
    }

    /** Picks a mode (and a level) on the menu, starts it and lets the countdown run out. */
    private static <T extends Activity> T play(PracticeAdvanceActivity menu, String mode, String level, Class<T> screen) {
        assertTrue(clickText(menu.findViewById(R.id.tabLayoutModel), mode));
        // A null level keeps the strip's default selection.
        if (level != null) {
            assertTrue(clickText(visibleLevelStrip(menu), level));
        }
        startButton(menu).performClick();
        T started = start(nextStarted(menu, screen));
        // Lets the mode screen's countdown run out before the round is played.
        idleFor(3000);
        return started;
    }

    private static View visibleLevelStrip(PracticeAdvanceActivity menu) {
        // Only the strip of the selected mode is visible; the first visible one in this order is
        // returned, and none shown fails the test.
        for (int id : new int[]{R.id.tabLayoutLevelDouble, R.id.tabLayoutLevelReverse, R.id.tabLayoutLevelCalculate,
                R.id.tabLayoutLevelPoem, R.id.tabLayoutLevelIdiom}) {
            if (menu.findViewById(id).getVisibility() == View.VISIBLE) {
                return menu.findViewById(id);
            }
        }
        throw new AssertionError("no level strip shown");
    }

    /** The start button below the grid, or on a 3x3 grid the one in its centre cell. */
    private static View startButton(PracticeAdvanceActivity menu) {
        RecyclerView grid = menu.findViewById(R.id.recyclerView);
        // Looks among the grid's siblings for a visible start button; if none is found it takes
        // the one in adapter position 4, the centre of a 3×3 grid (cells 0 to 8).
        for (int i = 0; i < ((ViewGroup) grid.getParent()).getChildCount(); i++) {
            View child = ((ViewGroup) grid.getParent()).getChildAt(i);
            if (child.getId() == R.id.btnStartGame && child.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        return row(grid, 4).findViewById(R.id.btnStartGame);
    }

    /** Taps the cell the hint names ("下一个：X") until the hint says the round is over. */
    private static void playOut(RecyclerView grid, TextView hint) {
        // substring(4) drops the four-character prefix "下一个：" to get the cell title; the loop
        // stops once the hint shows anything else, and a missing cell ends it with an
        // AssertionError.
        while (hint.getText().toString().startsWith("下一个：")) {
            tap(grid, hint.getText().toString().substring(4));
        }
    }

    private static void tap(RecyclerView grid, String title) {
        // Compares titles exactly and clicks only the first matching cell.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = row(grid, i);
            if (title.equals(text(cell.findViewById(R.id.tvTitle)))) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no cell " + title);
    }

    /** The row at an adapter position, with the list laid out tall enough to hold every row. */
    private static View row(RecyclerView list, int position) {
        // Exact measure and layout at 1080 × 8000 make the layout manager lay out every row,
        // because findViewByPosition returns null for positions that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The round was saved to today's records, counted, and uploaded with its mode and level. */
    private static void assertRoundKept(String mode, int level) {
        // The upload's level is compared as a string, since the backend keeps the parameter as
        // sent.
        waitUntil(() -> backend.uploads().stream().anyMatch(u -> mode.equals(u.get("mode")) && String.valueOf(level).equals(u.get("level"))));
        // Expects exactly 1 because each test plays a single round.
        assertEquals(1, SPUtils.getPreference(app(), "todayFreeTimes" + DateUtils.getToday(), 0));
        AtomicInteger today = new AtomicInteger();
        // The count comes back through a callback, so it is stored in an AtomicInteger and waited
        // for.
        new RecordHelper(app()).getTodayRecordsCountByLevelAndMode(level, mode, today::set);
        waitUntil(() -> today.get() > 0);
    }

    private static String text(View view) {
        // Descends through first children until it reaches a TextView; a view that is neither a
        // TextView nor a ViewGroup throws ClassCastException.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        return text(((ViewGroup) view).getChildAt(0));
    }

    /** The titles of a tab strip's tabs. */
    private static String titles(View strip) {
        // The strip's first child holds one view per tab; their texts are joined with single
        // spaces, with none before the first.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) strip).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.append(i == 0 ? "" : " ").append(text(tabs.getChildAt(i)));
        }
        return titles.toString();
    }

}

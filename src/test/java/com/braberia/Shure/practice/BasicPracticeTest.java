/*
 * Robolectric tests that drive basic practice from the home screen by clicking real views and
 * reading back labels, preferences, Room records, uploads recorded by the test backend and chart
 * options. Each test opens the menu through `openBasic`, which lands on the main screen first,
 * then starts a game with `startPractice` or builds the activity directly with an intent. Grid
 * cells are found by item title through `position` and clicked through `cell`. `RecordHelper`
 * answers through callbacks, so `best` and the `@Before` hook wait on a flag the callback sets.
 * Every test begins with an empty record table.
 */
package com.braberia.Shure.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONPath;
import com.braberia.Shure.AppTestBase;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.activity.MainActivity;
import com.braberia.Shure.activity.home.PracticeBasicActivity;
import com.braberia.Shure.activity.home.VIPActivity;
import com.braberia.Shure.activity.practice.GameActivity;
import com.braberia.Shure.activity.practice.PKModeActivity;
import com.braberia.Shure.activity.practice.PickModeActivity;
import com.braberia.Shure.activity.practice.WhackAMoleActivity;
import com.braberia.Shure.activity.practice.analyse.AnalyseBasicActivity;
import com.braberia.Shure.activity.practice.record.RecordBasicActivity;
import com.braberia.Shure.db.RecordHelper;
import com.braberia.Shure.db.TBreakRecord;
import com.braberia.Shure.model.MoleGame;
import com.braberia.Shure.model.MoleModel;
import com.braberia.Shure.utils.DateUtils;
import com.braberia.Shure.utils.SPUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Basic practice from Home: the menu, the four game screens, today's count, the free limit and the records. */
public class BasicPracticeTest extends AppTestBase {

    /**
     * Preference key for today's used free rounds: the prefix plus `DateUtils.getToday()`. Tests
     * write it directly to simulate rounds already played today.
     */
    private static final String TODAY = "todayFreeTimes" + DateUtils.getToday();

    /** The Room database outlives a test, so each starts without records. */
    @Before
    public void noRecords() {
        // `deleteAllData` reports completion through a callback, so the lambda sets a holder that
        // `waitUntil` polls before any test runs.
        AtomicReference<Boolean> deleted = new AtomicReference<>(false);
        new RecordHelper(app()).deleteAllData(() -> deleted.set(true));
        waitUntil(deleted::get);
    }

    /**
     * Menu defaults: 0 of 10 free rounds used and a 9-cell preview, a 3×3 grid. Mode tab 3 swaps
     * the size tabs for the level-pick tabs. Back on mode 0, size tab 1 gives 16 cells, and the
     * started game receives col 4, mode "num" and level 1.
     */
    @Test
    public void menuPreviewsTheChosenModeAndSizeAndStartsIt() {
        PracticeBasicActivity basic = openBasic();
        assertEquals("每日免费 10 次，今日已用 0 次", text(basic, R.id.tvTodayFreeCount));
        assertEquals(9, grid(basic, R.id.recyclerView).getAdapter().getItemCount());

        tab(basic, R.id.tabLayoutModel, 3);
        assertEquals(View.VISIBLE, basic.findViewById(R.id.tabLayoutLevelPick).getVisibility());
        assertEquals(View.GONE, basic.findViewById(R.id.tabLayoutLevelNum).getVisibility());
        tab(basic, R.id.tabLayoutModel, 0);
        tab(basic, R.id.tabLayoutLevelNum, 1);
        assertEquals(16, grid(basic, R.id.recyclerView).getAdapter().getItemCount());
        // The start control is the second child of the grid's parent, not a grid cell.
        View start = ((ViewGroup) grid(basic, R.id.recyclerView).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent game = nextStarted(basic, GameActivity.class);
        assertEquals(4, game.getIntExtra("col", 0));
        assertEquals("num", game.getStringExtra("mode"));
        assertEquals(1, game.getIntExtra("level", -1));
    }

    /**
     * Classic round while logged in: one wrong click, then the correct order. The test expects one
     * miss in the result, the grade, an upload matching the shown time, today's count raised to 1
     * and a saved best record at level 0 with the same miss and grade.
     */
    @Test
    public void classicGridCountsAMissGradesSavesUploadsAndCountsToday() {
        loggedIn("grid1");
        PracticeBasicActivity basic = openBasic();
        GameActivity game = startPractice(basic, GameActivity.class);
        // The start dialog is shown first; the test then idles past it before clicking.
        assertTrue(game.mCustomAlertViewStart.isShowing());
        idleFor(3100);
        // Only uploads added after this count belong to this round.
        int uploads = backend.uploads().size();

        // The expected next item is captured before the wrong click, so the label can be checked
        // unchanged after it.
        String first = game.mList.get(0);
        // `mList.get(1)` is the second expected item, so clicking it is a miss.
        cell(game, R.id.recyclerView, position(game.mRecyclerAdapter.items, game.mList.get(1))).performClick();
        assertEquals("下一个：" + first, text(game, R.id.tvNextNum));
        // Each correct click is expected to drop the head of `mList`, so this loop ends once every
        // item is found.
        while (!game.mList.isEmpty()) {
            cell(game, R.id.recyclerView, position(game.mRecyclerAdapter.items, game.mList.get(0))).performClick();
            idleFor(200);
        }
        // Waits for both the upload and the best-time label, since they may arrive after the
        // game-over view.
        waitUntil(() -> backend.uploads().size() > uploads && text(game, R.id.tvBestTimer).startsWith("最佳用时"));
        assertEquals(View.VISIBLE, game.findViewById(R.id.gameOverView).getVisibility());
        assertEquals("点错次数：1次", text(game, R.id.tvErrorClickCount));
        assertEquals("优秀", text(game, R.id.tvGrade));
        assertEquals("num", backend.uploads().get(uploads).get("mode"));
        assertEquals(text(game, R.id.tvTimer), backend.uploads().get(uploads).get("useTime"));
        assertEquals("每日免费 10 次，今日已用 1 次", text(basic, R.id.tvTodayFreeCount));
        TBreakRecord best = best(0, "num");
        assertEquals(1, best.getErrorClicks());
        assertEquals("优秀", best.getGrade());
    }

    /**
     * Pick mode: the first loop clicks one cell that is not an odd one, giving exactly one miss.
     * The second loop clicks odd ones until `isComplete`, stopping early so no extra click lands
     * after the finish.
     */
    @Test
    public void pickModeIsDoneWhenEveryOddOneIsFound() {
        PracticeBasicActivity basic = openBasic();
        tab(basic, R.id.tabLayoutModel, 3);
        PickModeActivity pick = startPractice(basic, PickModeActivity.class);
        idleFor(3100);
        // `items` holds the grid in display order, so an index here is the adapter position of
        // that cell.
        List<JSONObject> cells = pick.adapter.items;
        assertTrue(text(pick, R.id.tvTip).startsWith("请找出不是「"));
        for (int i = 0; i < cells.size(); i++) {
            if (!pick.pickHelper.isOtherItem(cells.get(i).getString("title"))) {
                cell(pick, R.id.recyclerView, i).performClick();
                break;
            }
        }
        for (int i = 0; i < cells.size() && !pick.pickHelper.isComplete(); i++) {
            if (pick.pickHelper.isOtherItem(cells.get(i).getString("title"))) {
                cell(pick, R.id.recyclerView, i).performClick();
            }
        }
        idleFor(500);
        assertEquals(View.VISIBLE, pick.findViewById(R.id.gameOverView).getVisibility());
        assertEquals("点错次数：1次", text(pick, R.id.tvErrorClickCount));
        assertEquals(1, best(0, "pick").getErrorClicks());
    }

    /**
     * PK race: the opponent makes one wrong click, then the player finishes first. At that point
     * only the player's result shows, restart stays hidden and no opponent card carries `isMiss`,
     * although `isCheckMiss` is on. Restart and the cup appear once the opponent also finishes.
     * The saved pk record has 0 misses, and the logged-in round adds no upload.
     */
    @Test
    public void twoPlayersRaceAndTheFirstToFinishWins() {
        loggedIn("pk1");
        SPUtils.putPreference(app(), "isCheckMiss", true);
        PracticeBasicActivity basic = openBasic();
        tab(basic, R.id.tabLayoutModel, 1);
        PKModeActivity pk = startPractice(basic, PKModeActivity.class);
        idleFor(3100);
        int uploads = backend.uploads().size();
        // `opponentItems.get(1)` is not the opponent's next item, so this is the opponent's wrong
        // click.
        cell(pk, R.id.recyclerViewChild, position(pk.opponentAdapter.items, pk.opponentItems.get(1))).performClick();
        while (!pk.playerItems.isEmpty()) {
            cell(pk, R.id.recyclerViewParent, position(pk.playerAdapter.items, pk.playerItems.get(0))).performClick();
            idleFor(100);
        }
        assertEquals(View.VISIBLE, pk.findViewById(R.id.gameOverViewParent).getVisibility());
        assertEquals(View.GONE, pk.findViewById(R.id.btnReStart).getVisibility());
        assertTrue(pk.opponentAdapter.items.stream().noneMatch(card -> card.getBooleanValue("isMiss")));
        while (!pk.opponentItems.isEmpty()) {
            cell(pk, R.id.recyclerViewChild, position(pk.opponentAdapter.items, pk.opponentItems.get(0))).performClick();
            idleFor(100);
        }
        idleFor(500);
        assertEquals(View.VISIBLE, pk.findViewById(R.id.btnReStart).getVisibility());
        assertEquals(View.VISIBLE, pk.findViewById(R.id.ivCupParent).getVisibility());
        assertTrue(text(pk, R.id.tvTimeDifferenceParent).endsWith("秒优势战胜对方"));
        assertTrue(text(pk, R.id.tvTimeDifferenceChild).endsWith("秒劣势败给对方"));
        assertEquals("pk", best(0, "pk").getMode());
        assertEquals(0, best(0, "pk").getErrorClicks());
        assertEquals(uploads, backend.uploads().size());
    }

    /**
     * Moles: the target label starts at 0/20. Hitting the raised mole and then a different empty
     * cell leaves the count at 1/20, so the click on the empty cell adds nothing.
     */
    @Test
    public void whackAMoleCountsHitsTowardsTheTarget() throws Exception {
        PracticeBasicActivity basic = openBasic();
        tab(basic, R.id.tabLayoutModel, 2);
        WhackAMoleActivity mole = startPractice(basic, WhackAMoleActivity.class);
        assertEquals("任务目标：0/20", text(mole, R.id.tvNextNum));
        idleFor(3100);
        // The game model is private to the activity, so reflection is used to read which mole is
        // up.
        java.lang.reflect.Field field = WhackAMoleActivity.class.getDeclaredField("game");
        field.setAccessible(true);
        MoleGame game = (MoleGame) field.get(mole);
        int up = up(game.getMoleList());
        assertTrue(up >= 0);
        // Any cell other than the raised mole serves as the empty hole; cell 1 is used when the
        // mole sits in cell 0.
        int hole = up == 0 ? 1 : 0;
        cell(mole, R.id.recyclerView, up).performClick();
        cell(mole, R.id.recyclerView, hole).performClick();
        assertEquals("任务目标：1/20", text(mole, R.id.tvNextNum));
        // Ends only after a mole is raised and not yet hit again.
        waitUntil(() -> up(game.getMoleList()) >= 0);
    }

    /**
     * The style button stores STYLE_MODE 1, marks itself selected and gives preview cells a white
     * background. A VIP with a far expiry and one saved level-0 "num" round then sees the per-mode
     * practice count instead of the free-rounds line.
     */
    @Test
    public void styleSwitchAndTodaysCountForAVip() {
        PracticeBasicActivity basic = openBasic();
        basic.findViewById(R.id.btnStyle).performClick();
        idleFor(100);
        assertEquals(1, SPUtils.getPreference(basic, "STYLE_MODE", 0));
        assertTrue(basic.findViewById(R.id.btnStyle).isSelected());
        View bg = cell(basic, R.id.recyclerView, 0).findViewById(R.id.bgView);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) bg.getBackground()).getColor());

        loggedIn("vipcount1");
        backend.setVip("vipcount1", true, false, "2099-12-31 23:59:59");
        new RecordHelper(app()).saveData(0, "num", "00:00:05.00", 5, 0, 0.5f, "优秀", 300f, 900f, "3");
        MainActivity main = launch().get();
        // The VIP flag is loaded asynchronously after launch, so the menu is opened only once the
        // preference reads true.
        waitUntil(() -> (boolean) SPUtils.getPreference(app(), "isVIP", false));
        main.findViewById(R.id.btnPracticeBasic).performClick();
        PracticeBasicActivity vip = start(nextStarted(main, PracticeBasicActivity.class));
        waitUntil(() -> text(vip, R.id.tvTodayFreeCount).equals("今日数字已练习 1 次"));
    }

    /**
     * With 10 of 10 used, start opens nothing and shows a dialog whose OK goes to login when
     * logged out and to the VIP page when logged in. The mole game still starts at 3 used, but its
     * restart then shows the dialog. A classic restart at 10 shows the buy-VIP dialog until the
     * VIP flag is set.
     */
    @Test
    public void freeLimitTenADayThreeForMolesThenTheVipOffer() {
        SPUtils.putPreference(app(), TODAY, 10);
        PracticeBasicActivity basic = openBasic();
        startButton(basic).performClick();
        // Clicking start at the limit must open no activity, only the dialog.
        assertNull(shadowOf(basic).getNextStartedActivity());
        basic.findViewById(R.id.btnOK).performClick();
        nextStarted(basic, LoginActivity.class);

        loggedIn("limit1");
        startButton(basic).performClick();
        basic.findViewById(R.id.btnOK).performClick();
        nextStarted(basic, VIPActivity.class);

        SPUtils.putPreference(app(), TODAY, 3);
        tab(basic, R.id.tabLayoutModel, 2);
        WhackAMoleActivity mole = startPractice(basic, WhackAMoleActivity.class);
        mole.findViewById(R.id.btnReStart).performClick();
        assertTrue(mole.findViewById(R.id.btnOK).isShown());

        SPUtils.putPreference(app(), TODAY, 10);
        GameActivity game = start(new Intent(app(), GameActivity.class).putExtra("col", 3).putExtra("mode", "num"));
        game.findViewById(R.id.btnReStart).performClick();
        assertTrue(game.mBuyVIPAlertView.isShowing());
        SPUtils.putPreference(app(), "isVIP", true);
        game.mBuyVIPAlertView.dismiss();
        // Idles past the dismissal before trying restart again.
        idleFor(3500);
        game.findViewById(R.id.btnReStart).performClick();
        assertFalse(game.mBuyVIPAlertView.isShowing());
        // With the VIP flag set, restart goes straight to the start dialog.
        assertTrue(game.mCustomAlertViewStart.isShowing());
    }

    /**
     * Stored round history under "num3" with 11 entries makes the result view appear only after a
     * further delay, not on the final click. With no login, the finished round adds no upload.
     */
    @Test
    public void oldRoundDataBringsTheFullScreenAdBeforeTheResultAndNoTokenNoUpload() {
        JSONArray rounds = new JSONArray();
        for (int i = 0; i < 11; i++) {
            rounds.add(i);
        }
        SPUtils.putPreference(app(), "data", JSONObject.of("num3", rounds).toJSONString());
        int uploads = backend.uploads().size();
        GameActivity game = start(new Intent(app(), GameActivity.class).putExtra("col", 3).putExtra("mode", "num"));
        idleFor(3100);
        // Clicks without idling until one item remains, then finishes with a separate click so the
        // visibility right after it can be checked.
        while (game.mList.size() > 1) {
            cell(game, R.id.recyclerView, position(game.mRecyclerAdapter.items, game.mList.get(0))).performClick();
        }
        cell(game, R.id.recyclerView, position(game.mRecyclerAdapter.items, game.mList.get(0))).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.gameOverView).getVisibility());
        idleFor(100);
        assertEquals(View.VISIBLE, game.findViewById(R.id.gameOverView).getVisibility());
        assertEquals(uploads, backend.uploads().size());
    }

    /**
     * Two level-0 "num" records and one level-1 record: the list shows the two level-0 ones with
     * the fastest first and tagged best. Mode tab 3 shows the empty view. Confirmed delete then
     * also removes the level-1 record that was never listed.
     */
    @Test
    public void recordsListBestFirstPerModeAndSizeAndDeleteAll() {
        RecordHelper records = new RecordHelper(app());
        records.saveData(0, "num", "00:00:21.00", 21, 2, 1.2f, "良好", 300f, 900f, "7");
        records.saveData(0, "num", "00:00:12.50", 12, 0, 0.8f, "优秀", 200f, 700f, "3");
        records.saveData(1, "num", "00:00:30.00", 30, 0, 0.8f, "中等", 200f, 700f, "3");
        PracticeBasicActivity basic = openBasic();
        basic.findViewById(R.id.btnRecord).performClick();
        RecordBasicActivity list = start(nextStarted(basic, RecordBasicActivity.class));
        waitUntil(() -> grid(list, R.id.recyclerView).getAdapter().getItemCount() == 2);
        idleFor(100);
        assertEquals("当前用时：00:00:12.50", text(cell(list, R.id.recyclerView, 0), R.id.tvUseTime));
        assertEquals(View.VISIBLE, cell(list, R.id.recyclerView, 0).findViewById(R.id.ivBestTag).getVisibility());
        // The second entry is the slower 21-second record, so the list is sorted by time
        // ascending.
        assertEquals("00:00:21.00", list.recordAdapter.getItem(1).getTime());

        tab(list, R.id.tabLayoutModel, 3);
        waitUntil(() -> grid(list, R.id.recyclerView).getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvEmpty).getVisibility());

        tab(list, R.id.tabLayoutModel, 0);
        waitUntil(() -> grid(list, R.id.recyclerView).getAdapter().getItemCount() == 2);
        list.findViewById(R.id.btnDelete).performClick();
        // The confirm dialog is matched by its button text anywhere in the decor view.
        assertTrue(clickText(list.getWindow().getDecorView(), "确定"));
        waitUntil(() -> grid(list, R.id.recyclerView).getAdapter().getItemCount() == 0);
        assertNull(best(1, "num"));
    }

    /** Statistics (no entry yet): the calendar, the daily columns, the mode pie and the time lines. */
    @Test
    public void statisticsShowTheWeeksRecordsPerDayAndMode() {
        RecordHelper records = new RecordHelper(app());
        records.saveData(0, "num", "00:00:21.00", 21, 2, 1.2f, "良好", 300f, 900f, "7");
        records.saveData(1, "num", "00:00:12.50", 12, 0, 0.8f, "优秀", 200f, 700f, "3");
        records.saveData(0, "poem", "00:00:30.00", 30, 0, 0.8f, "中等", 200f, 700f, "3");
        // Waits until the last save can be counted back, so the statistics screen loads all three
        // records.
        AtomicReference<Integer> poems = new AtomicReference<>(0);
        records.getTodayRecordsCountByLevelAndMode(0, "poem", poems::set);
        waitUntil(() -> poems.get() == 1);

        AnalyseBasicActivity stats = Robolectric.buildActivity(AnalyseBasicActivity.class).setup().get();
        List<JSONObject> cells = stats.calendarAdapter.items;
        // Leading blank cells: `DayOfWeek` runs Monday 1 to Sunday 7, so `% 7` puts Sunday at 0.
        // For example, if six days ago was a Wednesday, blanks is 3 and the list has 7 header
        // cells, 3 blanks and 7 days, 17 cells in all.
        int blanks = LocalDate.now().minusDays(6).getDayOfWeek().getValue() % 7;
        assertEquals(7 + blanks + 7, cells.size());
        // The last blank sits just before the first day cell, at index 9 in that example.
        assertTrue(cells.get(7 + blanks - 1).isEmpty());
        assertEquals(LocalDate.now().minusDays(6).toString(), DateUtils.formatDate(cells.get(7 + blanks).getDate("date"), "yyyy-MM-dd"));
        // Only today, the last day cell, has records; the other six days show 0.
        assertEquals("[0, 0, 0, 0, 0, 0, 2]", cells.subList(7 + blanks, cells.size()).stream().map(c -> c.getInteger("value")).collect(Collectors.toList()).toString());

        // The options JSON keeps the chart classes' field names: series e, points b (pie c), y d, name a (pie point c).
        assertEquals("[0,0,0,0,0,0,2]", drawn(stats.binding.barChartView, "$.e[0].b[*].d"));
        // The pie groups records by mode: one "poem" round and two "num" rounds.
        assertEquals("[\"古诗\",\"数字\"]", drawn(stats.binding.pieChartView, "$.e[0].c[*].c"));
        assertEquals("[1,2]", drawn(stats.binding.pieChartView, "$.e[0].c[*].d"));
        // The line chart draws one series per grid size, with today's times of 21 and 12 seconds.
        assertEquals("[\"3×3\",\"4×4\"]", drawn(stats.binding.lineChartView, "$.e[*].a"));
        assertEquals("[0,0,0,0,0,0,21]", drawn(stats.binding.lineChartView, "$.e[0].b"));
        assertEquals("[0,0,0,0,0,0,12]", drawn(stats.binding.lineChartView, "$.e[1].b"));
    }

    /**
     * Reads the chart's private `optionsJson`, evaluates the JSONPath on it and re-serialises the
     * result, so assertions compare compact JSON text.
     */
    private static String drawn(View chart, String path) {
        return JSON.toJSONString(JSONPath.eval((String) ReflectionHelpers.getField(chart, "optionsJson"), path));
    }

    /**
     * Consent is given first, and the main screen's started-intent queue is cleared so that
     * `nextStarted` sees only the intent from this click. The short idle lets the menu build its
     * grid and tabs.
     */
    private static PracticeBasicActivity openBasic() {
        consented();
        MainActivity main = launch().get();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.btnPracticeBasic).performClick();
        PracticeBasicActivity basic = start(nextStarted(main, PracticeBasicActivity.class));
        idleFor(100);
        return basic;
    }

    /** The preview's start: the centre cell of a 3×3 grid. */
    private static View startButton(PracticeBasicActivity basic) {
        return cell(basic, R.id.recyclerView, 4).findViewById(R.id.btnStartGame);
    }

    /**
     * Clicks the preview's start, requires the next started intent to target `type` and starts
     * that activity.
     */
    private static <T extends Activity> T startPractice(PracticeBasicActivity basic, Class<T> type) {
        startButton(basic).performClick();
        T activity = start(nextStarted(basic, type));
        idleFor(100);
        return activity;
    }

    /**
     * `SlidingTabLayout` keeps its tab views inside its first child, so the tab at `index` is
     * clicked directly. The idle lets the selection redraw the grid.
     */
    private static void tab(Activity activity, int tabLayoutId, int index) {
        SlidingTabLayout tabs = activity.findViewById(tabLayoutId);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        idleFor(100);
    }

    private static RecyclerView grid(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * The short idle lets the grid lay out. `findViewHolderForAdapterPosition` gives null for a
     * position that is not laid out, which fails the test with a NullPointerException.
     */
    private static View cell(Activity activity, int recyclerId, int position) {
        idleFor(20);
        return grid(activity, recyclerId).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the first adapter position whose title matches. A missing title fails the test with
     * an AssertionError instead of returning -1.
     */
    private static int position(List<JSONObject> items, String title) {
        for (int i = 0; i < items.size(); i++) {
            if (title.equals(items.get(i).getString("title"))) {
                return i;
            }
        }
        throw new AssertionError("no cell " + title);
    }

    /**
     * Position of the first raised mole not yet hit, or -1 when none is up.
     */
    private static int up(List<MoleModel> moles) {
        for (MoleModel mole : moles) {
            if (mole.isVisible() && !mole.isHit()) {
                return mole.getPosition();
            }
        }
        return -1;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * `done` is separate from `best` because the query may legitimately return null, for example
     * after delete-all, so a null result could not signal completion.
     */
    private static TBreakRecord best(int level, String mode) {
        AtomicReference<TBreakRecord> best = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        new RecordHelper(app()).getBestRecordByLevelAndMode(level, mode, record -> {
            best.set(record);
            done.set(true);
        });
        waitUntil(done::get);
        return best.get();
    }

}

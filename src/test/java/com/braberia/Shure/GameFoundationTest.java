/*
 * Checks two things the game screens rely on. The first is that the pre-game countdown dialog
 * counts down from the stored number of seconds, fires its completion callback once and closes
 * itself. The second is that RecordHelper keeps the fastest time for each level and mode as the
 * best record and counts today's rounds. RecordHelper answers through callbacks, so the test feeds
 * atomics and waits on them before asserting.
 */
package com.braberia.Shure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.braberia.Shure.activity.MainActivity;
import com.braberia.Shure.custom.GameStartCountdownAlertView;
import com.braberia.Shure.db.RecordHelper;
import com.braberia.Shure.db.TBreakRecord;
import com.braberia.Shure.utils.SPUtils;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Rules the game screens rest on: the pre-game countdown and the Room record store. */
public class GameFoundationTest extends AppTestBase {

    @Test
    public void countdownCompletesAfterTheSetSecondsUnlessDismissed() {
        consented();
        MainActivity activity = launch().get();
        // The seconds are stored before the view is built so the count starts at 2. It shows "2"
        // on show and "1" after one idle second, then completes at two seconds.
        SPUtils.putPreference(activity, "gameCountdownSecond", 2);
        AtomicInteger completed = new AtomicInteger();
        // A counter rather than a flag, so a second completion call would show up as 2.
        GameStartCountdownAlertView countdown = new GameStartCountdownAlertView(activity, completed::incrementAndGet);
        countdown.show();
        assertTrue(countdown.isShowing());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tvCountdownSecond)).getText().toString());
        idleFor(1000);
        assertEquals("1", countdown.tvCountdownSecond.getText().toString());
        assertEquals(0, completed.get());
        idleFor(1000);
        assertEquals(1, completed.get());
        // A third idle second checks that the dialog has closed on its own after completing.
        idleFor(1000);
        assertFalse(countdown.isShowing());

        // Dismissed right after show: five idle seconds later the counter is still 1, so a
        // dismissed countdown never completes.
        GameStartCountdownAlertView early = new GameStartCountdownAlertView(activity, completed::incrementAndGet);
        early.show();
        early.dismiss();
        idleFor(5000);
        assertEquals(1, completed.get());
    }

    @Test
    public void recordsKeepTheFastestAsBestAndCountTodaysRounds() {
        RecordHelper records = new RecordHelper(app());
        // Two rows for level 5 "num" and one for level 4. The best must be the 12.50 row even
        // though it was saved second. Level 4's faster 5.00 row must not win, and today's count
        // must be 2, not 3.
        records.saveData(5, "num", "00:00:21.00", 21, 2, 1.2f, "B", 300f, 900f, "7");
        records.saveData(5, "num", "00:00:12.50", 12, 0, 0.8f, "A", 200f, 700f, "3");
        records.saveData(4, "num", "00:00:05.00", 5, 0, 0.3f, "A", 100f, 400f, "2");
        AtomicReference<TBreakRecord> best = new AtomicReference<>();
        // Starts at -1 so the wait can tell "no answer yet" apart from a real count of 0.
        AtomicInteger today = new AtomicInteger(-1);
        records.getBestRecordByLevelAndMode(5, "num", best::set);
        records.getTodayRecordsCountByLevelAndMode(5, "num", today::set);
        waitUntil(() -> today.get() >= 0);
        assertEquals("00:00:12.50", best.get().getTime());
        assertEquals("3", best.get().getSlowestNum());
        assertEquals(2, today.get());

        AtomicInteger deleted = new AtomicInteger();
        // After the delete callback fires once, today's count is asked again and must settle to 0.
        records.deleteAllData(deleted::incrementAndGet);
        records.getTodayRecordsCountByLevelAndMode(5, "num", today::set);
        waitUntil(() -> deleted.get() == 1 && today.get() == 0);
    }
}

/*
 * Checks that Home's help and test buttons each start their screen. Robolectric records the
 * intents the activity starts, and each test takes the next one.
 */
package com.braberia.Shure;

import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.braberia.Shure.activity.MainActivity;
import com.braberia.Shure.activity.SkillActivity;
import com.braberia.Shure.test.SchulteTestActivity;

import org.junit.Test;

/** Home's help and test entries. */
public class HomeTest extends AppTestBase {

    @Test
    public void helpOpensTheSkillPage() {
        consented();
        MainActivity main = launch().get();
        // Drops intents queued during launch so nextStarted sees the one from the click.
        shadowOfMainCleared(main);
        main.findViewById(R.id.btnHelp).performClick();
        SkillActivity skill = start(nextStarted(main, SkillActivity.class));
        assertTrue(skill.getWindow().getDecorView().isAttachedToWindow());
    }

    @Test
    public void testEntryOpensTheSchulteTestScreen() {
        consented();
        MainActivity main = launch().get();
        shadowOfMainCleared(main);
        main.findViewById(R.id.btnTest).performClick();
        SchulteTestActivity test = start(nextStarted(main, SchulteTestActivity.class));
        Button run = test.findViewById(R.id.btn_run_tests);
        // A listener on the run button shows the test screen finished wiring its controls.
        assertTrue(run.hasOnClickListeners());
    }

    private static void shadowOfMainCleared(MainActivity main) {
        org.robolectric.Shadows.shadowOf(main).clearNextStartedActivities();
    }
}

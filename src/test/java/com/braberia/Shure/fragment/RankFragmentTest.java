/*
 * Checks the Rank tab against the test backend. It sets up results by posting forms over HTTP as
 * two members would, then opens the Rank tab. It asserts the order, times, VIP tags and avatar of
 * the rows, and the mode and level sent in the last record/rankMonthList request. It then switches
 * level and mode tabs to cover the empty state and the letter mode's own level strip.
 */
package com.braberia.Shure.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberia.Shure.AppTestBase;
import com.braberia.Shure.R;
import com.braberia.Shure.activity.MainActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** The Rank tab: this month's best time per member for the selected mode and level. */
public class RankFragmentTest extends AppTestBase {

    /** Posts a form to the backend as the app does (token header if given); returns the answer's token header. */
    private static String post(String path, String form, String token) {
        // IOException is wrapped as unchecked so callers need no throws clause; a failed status
        // still fails as an assertion.
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
            // setDoOutput(true) makes HttpURLConnection send a POST with the form as its body.
            http.setDoOutput(true);
            if (token != null) http.setRequestProperty("token", token);
            http.getOutputStream().write(form.getBytes());
            // Reading the body sends the request, and the assertion accepts only a JSON reply
            // containing "status":200.
            assertTrue(new String(http.getInputStream().readAllBytes()).contains("\"status\":200"));
            // The reply's token header is the session token that later uploads must send back.
            String answerToken = http.getHeaderField("token");
            http.disconnect();
            return answerToken;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A result uploaded as record/updateRecord receives it. */
    private static void upload(String token, String mode, int level, int milli, String useTime) {
        // Fields are joined without URL-encoding, which works only while no value contains '&',
        // '=' or spaces.
        post("record/updateRecord", "mode=" + mode + "&level=" + level + "&milli=" + milli + "&useTime=" + useTime, token);
    }

    private static Map<?, ?> lastRankParams() {
        // Params of the most recent rank request, so each check reflects the last tab change.
        return (Map<?, ?>) backend.lastRequest("record/rankMonthList").get("params");
    }

    private static TextView row(RecyclerView list, int position, int id) {
        // Child index matches list position only while every row is attached.
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void rankTabListsTheMonthsBestTimesForTheSelectedModeAndLevel() {
        consented();
        // a WeChat member with a head image (the stand-in serves no image, so Glide falls back)
        String a = post("login/shureMpAuth", "wx_uid=u-rankA&wx_nickname=rankA&wx_head_img=" + backend.baseUrl() + "rankA.png", null);
        upload(a, "num", 0, 1500, "00:15.00");
        String b = loggedIn("rankB");
        upload(b, "num", 0, 2100, "00:21.00");
        // rankB's best num level 0 time is 1200, under rankA's 1500, so rankB ranks first with
        // 00:12.00 and its slower 2100 is dropped.
        upload(b, "num", 0, 1200, "00:12.00");
        // The letter result has an empty useTime, so the list must show a time built from milli
        // alone.
        upload(b, "letter", 0, 900, "");
        // Only rankB is VIP, so the VIP tag shows on row 0 and stays hidden on row 1.
        backend.setVip("rankB", true, false, "2099-01-01");

        MainActivity activity = launch().get();
        ((CommonTabLayout) activity.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two rows: the letter result is not counted in the num list.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("num", lastRankParams().get("mode"));
        assertEquals("0", lastRankParams().get("level"));
        assertEquals("rankB", row(list, 0, R.id.tvNickname).getText().toString());
        assertEquals("用时：00:12.00", row(list, 0, R.id.tvUseTime).getText().toString());
        assertEquals("1", row(list, 0, R.id.tvIndex).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ivVIPTag).getVisibility());
        assertEquals("rankA", row(list, 1, R.id.tvNickname).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.ivVIPTag).getVisibility());
        // The backend records a request for rankA.png once the image load has been tried.
        waitUntil(() -> backend.lastRequest("rankA.png") != null);   // Glide asked for the head image
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.ivCover)).getDrawable());

        // another level of the same mode: nobody played it this month
        SlidingTabLayout levels = activity.findViewById(R.id.tabLayoutLevelNum);
        ((ViewGroup) levels.getChildAt(0)).getChildAt(1).performClick();
        // Level index 1 has no results this month, so the list empties and tvEmpty is shown.
        TextView empty = activity.findViewById(R.id.tvEmpty);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("1", lastRankParams().get("level"));
        assertEquals(0, list.getChildCount());

        // the letter mode shows its own level strip from its first level; the time is built from milli
        SlidingTabLayout modes = activity.findViewById(R.id.tabLayoutModel);
        ((ViewGroup) modes.getChildAt(0)).getChildAt(3).performClick();
        // Mode tab index 3 is letter, and the one letter result comes in from level 0.
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("letter", lastRankParams().get("mode"));
        assertEquals("0", lastRankParams().get("level"));
        assertEquals(View.GONE, empty.getVisibility());
        // Each mode has its own level strip; switching to letter hides the num strip.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabLayoutLevelLetter).getVisibility());
        assertEquals(View.GONE, levels.getVisibility());
        // milli 900 is shown as 9 seconds, so milli counts hundredths here.
        assertEquals("用时：00:00:09.00", row(list, 0, R.id.tvUseTime).getText().toString());
    }
}

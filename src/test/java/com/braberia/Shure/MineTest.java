/*
 * Drives MainActivity's Mine tab under Robolectric as a logged-in member. Each test first sets the
 * backend's VIP state and app version, then opens the tab. It reads the tab's views, clicks its
 * entries and checks what each one leaves behind: started intents, the last share, the clipboard,
 * toasts, stored preferences and the member the application holds.
 */
package com.braberia.Shure;

import static com.braberia.Shure.LoginTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.braberia.Shure.activity.IntroActivity;
import com.braberia.Shure.activity.LoginActivity;
import com.braberia.Shure.activity.MainActivity;
import com.braberia.Shure.utils.SPUtils;
import com.flyco.tablayout.CommonTabLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab: the member, its entries, the version, withdrawing consent and logging out. */
public class MineTest extends AppTestBase {

    /**
     * Throws ClassCastException if the view is not a TextView, or NullPointerException if the id
     * is not in the current layout.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void mineShowsTheMemberAndOpensItsEntries() {
        loggedIn("mine1");
        backend.setVip("mine1", true, false, "2099-01-01");
        backend.setAppVersion("1.0.0", "http://127.0.0.1/app.apk");
        MainActivity main = mineTab();
        assertEquals("mine1", text(main, R.id.tvNickname));
        assertEquals("ID: " + app().getMember().getID(), text(main, R.id.tvID));
        // The expiry line is a fixed prefix followed by the date given to setVip, so a change to
        // the date format on either side fails here.
        assertEquals("会员到期：2099-01-01", text(main, R.id.tvVIPDate));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivVIPTag).getVisibility());
        assertEquals("1.0.0", text(main, R.id.tvVersion));

        main.findViewById(R.id.btnIntro).performClick();
        // The intent the click started is taken as an IntroActivity start and then run, so the
        // intro screen must also build without error.
        start(nextStarted(main, IntroActivity.class));
        main.findViewById(R.id.btnMarket).performClick();
        // Only the VIEW action is checked here, not the intent's target.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.btnShare).performClick();
        // Share hands OnekeyShare the download address that setAppVersion gave the backend above.
        assertEquals("http://127.0.0.1/app.apk", OnekeyShare.getLastShown().getUrl());
        main.findViewById(R.id.btnKefu).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The support entry copies a fixed id to the system clipboard instead of starting
        // anything, and only the first clip item is read.
        assertEquals("example_cs01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        main.findViewById(R.id.btnVersion).performClick();
        // The server's version equals the one shown ("1.0.0"), so the check ends in the up-to-date
        // toast and opens no dialog.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerServerVersionOffersTheStoreAndWithdrawingConsentCloses() {
        loggedIn("mine2");
        MainActivity main = mineTab();
        // Writing the server version straight into the app's parameters, after the tab is open,
        // makes the next check see a newer version.
        app().getAppParam().setVersion("9.9.9");
        main.findViewById(R.id.btnVersion).performClick();
        // The pause lets the update dialog appear before its OK button is clicked.
        idleFor(100);
        main.findViewById(R.id.btnOK).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        // Lets the store start and the dialog close settle before the consent entry is used.
        idleFor(500);

        main.findViewById(R.id.btnAuth).performClick();
        idleFor(100);
        // The revoke dialog is confirmed by its button label. Withdrawing consent writes the
        // agreement flag as false and finishes the activity.
        LoginTest.withText(main, main.getString(R.string.revoke_ok)).performClick();
        // The default here is true, so this passes only if false was actually written.
        assertFalse((boolean) SPUtils.getPreference(app(), "isKnowProtocolTip", true));
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutForgetsTheMemberAndReturnsHome() {
        loggedIn("mine3");
        backend.setVip("mine3", true, false, "2099-01-01");
        MainActivity main = mineTab();
        // Asserting the flag first shows that the later false comes from logout and not from a
        // missing key.
        assertTrue((boolean) SPUtils.getPreference(app(), "isVIP", false));
        main.findViewById(R.id.btnLogout).performClick();
        idleFor(100);
        // Token and cached member info are emptied in storage, not only in memory.
        assertTrue(SPUtils.getString2(app(), "token").isEmpty());
        assertTrue(SPUtils.getString2(app(), "memberInfo").isEmpty());
        assertFalse((boolean) SPUtils.getPreference(app(), "isVIP", false));
        assertNull(app().getMember());
        // Logout moves the pager back to its first page.
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.viewPager)).getCurrentItem());
        ((CommonTabLayout) main.findViewById(R.id.tabLayout)).getChildAt(2).performClick();
        // With no member, tapping the third tab (index 2) starts LoginActivity instead of showing
        // that page.
        nextStarted(main, LoginActivity.class);
    }
}

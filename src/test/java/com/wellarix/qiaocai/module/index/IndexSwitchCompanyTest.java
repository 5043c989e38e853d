/*
 * Checks the company switch in the home page header. With two companies an arrow shows, tapping
 * the header lists the companies, and choosing one puts its name in the header. With a single
 * company the arrow is gone and a tap shows no list.
 */
package com.wellarix.qiaocai.module.index;

import static com.wellarix.qiaocai.module.index.IndexTestSupport.*;
import static org.junit.Assert.*;

import android.os.Looper;
import android.view.View;

import com.wellarix.qiaocai.module.mainpage.AppMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import stubserver.StubServerRule;

/** Home page header: the company in the header opens the company list when there is more than one. */
@RunWith(RobolectricTestRunner.class)
public class IndexSwitchCompanyTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void withTwoCompaniesTheHeaderSwitchesToTheChosenOne() {
        login(server, "13800000001", "20001");
        AppMainActivity main = home(server);
        // The arrow is shown only once the company list has loaded with more than one entry.
        server.await(() -> index(main).ivArrow.getVisibility() == View.VISIBLE);
        // Advances the main looper by two seconds before the tap, as in the other home tests.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        index(main).llSwitchCompany.performClick();
        server.await(() -> shownDialogWith("巧财商贸") != null);
        tapItem(shownDialogWith("巧财商贸"), "巧财商贸");
        // The header shows the chosen company only after the switch has gone through the server.
        server.await(() -> "巧财商贸".equals(index(main).tvCompanyName.getText().toString()));
    }

    @Test
    public void withOneCompanyTheHeaderDoesNothing() {
        login(server, "13800000003", "20002");
        AppMainActivity main = home(server);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, index(main).ivArrow.getVisibility());
        index(main).llSwitchCompany.performClick();
        // Runs pending main-looper work so any dialog the tap would show exists before asserting
        // that none does.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownDialogWith("巧财商贸"));
    }
}

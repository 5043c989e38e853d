/*
 * Logs in, opens the me tab and follows the about row to AboutUsActivity, built from the very
 * intent the fragment started. It checks the title and version text, then checks that each link
 * row starts UserAgreementActivity with the matching AppGlobals URL in the pageUrl extra.
 */
package com.wellarix.qiaocai.module.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.me.about.AboutUsActivity;
import com.wellarix.qiaocai.module.webhfive.UserAgreementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServerRule;
import unnamed.AppGlobals;

/** About us page, from the me tab: the app version, the about page and the ICP record link. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void showsVersionAndOpensAboutAndIcpPages() {
        MeSession.login(server, "13800000001", "20001");
        UserFragment user = MeSession.openUserTab(server);
        MeSession.click(user.rlAbout);
        // getNextStartedActivity only returns the intent the tab started; building it with
        // Robolectric below is what runs the page.
        Intent next = shadowOf(user.requireActivity()).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals("关于我们", about.tvBaseTitle.getText().toString());
        assertEquals("版本 1.5.2", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());

        MeSession.click(about.findViewById(R.id.rl_AboutUs));
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppGlobals.aboutUsUrl, page.getStringExtra("pageUrl"));
        // The about URL is built on the stub server's base URL, so this ties AppGlobals to the
        // running server rather than to a fixed host.
        assertEquals(server.server().url() + "/file/about_us.html", AppGlobals.aboutUsUrl);

        MeSession.click(about.findViewById(R.id.tvIcpRecord));
        // The ICP link is checked only for equality with icpRecordUrl, whatever value that field
        // holds.
        assertEquals(AppGlobals.icpRecordUrl, shadowOf(about).getNextStartedActivity().getStringExtra("pageUrl"));
    }
}

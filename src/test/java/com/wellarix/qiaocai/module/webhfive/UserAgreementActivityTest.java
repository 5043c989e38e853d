/*
 * Starts UserAgreementActivity from a bare host activity in the two ways it offers and checks the
 * loaded URL and the title mode. startPage loads the URL with closeWebView hidden.
 * startPageWithTitleFlag with true shows a fixed title and enables zoom controls, and its back
 * control finishes the page.
 */
package com.wellarix.qiaocai.module.webhfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.milania.libs.base.BaseConst;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServerRule;

/** The user agreement and privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void agreementPageLoadsTheUrlAndFixedTitleMode() throws Exception {
        // A plain Activity serves only as the caller whose started intents are read.
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        String url = BaseConst.BASE_FILE_URL + "/userAgreement.html";
        UserAgreementActivity.startPage(login, url);
        Intent intent = shadowOf(login).getNextStartedActivity();
        // Built from the captured intent so that its extras reach the activity.
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.closeWebView.getVisibility());

        UserAgreementActivity.startPageWithTitleFlag(login, url, true);
        UserAgreementActivity fixed = Robolectric.buildActivity(UserAgreementActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("文件预览", fixed.tvWebTitle.getText().toString());
        assertTrue(fixed.webView.getSettings().getBuiltInZoomControls());
        fixed.webleftTitle.performClick();
        assertTrue(fixed.isFinishing());
    }
}

/*
 * Two tests of the invoice mailbox flow through EmailOpenDialog, which is shown under the fragment
 * tag "dialog" and keeps its save button disabled until the agreement line is tapped. The first
 * starts from the me tab's banner, the second from UserInformationActivity's open button. Both
 * read the stub server's meUsers record for user 10001, whose emailPopUp, mailboxCreated and
 * mailbox fields show what the app has sent. Each ends on the me tab with the mailbox created and
 * the opened pop-up (the dialog holding ivTip) showing.
 */
package com.wellarix.qiaocai.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.me.userinformation.UserInformationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServerRule;
import unnamed.EmailOpenDialog;

/** Invoice mailbox (me tab): the mailbox banner, its dialog, opening and copying the address, the "opened" pop-up. */
@RunWith(RobolectricTestRunner.class)
public class MailboxTest {
    @Rule public StubServerRule server = new StubServerRule();

    /**
     * Server-side record of user 10001 in meUsers. It is looked up afresh on each call, so polls
     * see the latest values.
     */
    private JsonObject meUser() {
        return server.state().find("meUsers", "userId", "10001");
    }

    /** Ticks the authorisation box of the shown EmailOpenDialog and confirms (the looper is not run after). */
    private static void agreeAndConfirm(FragmentManager fm) {
        EmailOpenDialog dialog = (EmailOpenDialog) fm.findFragmentByTag("dialog");
        assertNotNull(dialog);
        View v = dialog.getView();
        // Save is disabled before consent, so a flow that skips the agreement fails here.
        assertFalse(v.findViewById(R.id.tvSave).isEnabled());
        MeSession.click(v.findViewById(R.id.lineAgreement));
        // performClick is called without MeSession.click, so the looper is not idled and the
        // caller can still see the state right after confirming.
        v.findViewById(R.id.tvSave).performClick();
    }

    @Test
    public void bannerConsentCancelsThePopUpAndOpensTheMailbox() {
        MeSession.login(server, "13800000001", "20001");
        UserFragment user = MeSession.openUserTab(server);
        // The banner appears only after the user data has loaded.
        server.await(() -> user.rlEmail.getVisibility() == View.VISIBLE);

        MeSession.click(user.rlEmail);
        agreeAndConfirm(user.getParentFragmentManager());

        server.await(() -> user.rlEmail.getVisibility() == View.GONE);
        // Consenting from the banner turned emailPopUp off on the server.
        assertFalse(meUser().get("emailPopUp").getAsBoolean());

        // the tab shown again: the consenting user's mailbox is created and announced as opened
        MeSession.click(user.requireActivity().findViewById(R.id.tabIndex));
        // Going through tabIndex first makes this tabUser click a real change of tab rather than a
        // tap on the tab already shown.
        MeSession.click(user.requireActivity().findViewById(R.id.tabUser));
        server.await(() -> meUser().get("mailboxCreated").getAsBoolean());
        assertEquals("13800000001@fp.qiaocai.example", meUser().get("mailbox").getAsString());
        // The opened pop-up is recognised by its ivTip view, because other dialogs may be the
        // latest one.
        server.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivTip) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openingShowsProgressThenTheAddressWhichCopiesAndIsAnnouncedOnce() {
        MeSession.login(server, "13800000001", "20001");
        UserInformationActivity info = Robolectric.buildActivity(UserInformationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInformationActivity.class)).setup().get();
        // Waits for the user name before checking the open button, since both come from the same
        // load.
        server.await(() -> "张三".contentEquals(info.tvUserName.getText()));
        assertEquals(View.VISIBLE, info.tvOpenEmail.getVisibility());

        MeSession.click(info.tvOpenEmail);
        agreeAndConfirm(info.getSupportFragmentManager());
        // Read straight after confirming, before the looper runs, to catch the in-progress text
        // before the server's answer replaces it.
        assertEquals("正在为您开通专属邮箱…", info.tvEmail.getText().toString());

        String address = "13800000001@fp.qiaocai.example";
        server.await(() -> address.contentEquals(info.tvEmail.getText()));
        assertEquals(View.VISIBLE, info.ivCopyEmail.getVisibility());
        // The latest dialog here is the loading dialog, which now shows its success hint.
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("开通成功", ((TextView) done.findViewById(R.id.tvLoadingHint)).getText().toString());

        MeSession.allowToast();
        MeSession.click(info.ivCopyEmail);
        ClipboardManager cm = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy must put the exact address in the first clip item.
        assertEquals(address, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邮箱地址已复制", MeSession.toast());

        // back on the me tab the new mailbox account is created and announced once
        UserFragment user = MeSession.openUserTab(server);
        server.await(() -> meUser().get("mailboxCreated").getAsBoolean());
        server.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ivTip) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Once the mailbox exists, the banner stays hidden.
        assertEquals(View.GONE, user.rlEmail.getVisibility());
    }
}

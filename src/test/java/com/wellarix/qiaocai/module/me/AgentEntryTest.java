/*
 * Tests the me tab's agent row against the stub server. After login the tab loads its link list;
 * tapping the row fetches the agent's offline pack and opens the agent web page. The second test
 * removes the pack from the seeded link and checks that no loading dialog is left showing.
 */
package com.wellarix.qiaocai.module.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServerRule;

/** The me tab's agent entry: its link from the server, the pack fetched, the agent page opened. */
@RunWith(RobolectricTestRunner.class)
public class AgentEntryTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void agentRowOpensTheAgentListPage() {
        MeSession.login(server, "13800000001", "20001");
        UserFragment user = MeSession.openUserTab(server);
        // The link-url request logged with result 0 shows the links have arrived, so the row has
        // its link before it is tapped.
        server.await(() -> server.server().logLines().stream().anyMatch(l -> l.contains("h5/link-url -> 0")));

        MeSession.click(user.requireView().findViewById(R.id.rl_Agent));
        // The page starts only after asynchronous work, so the test waits for a started activity.
        server.await(() -> shadowOf(user.requireActivity()).peekNextStartedActivity() != null);

        Intent page = shadowOf(user.requireActivity()).getNextStartedActivity();
        assertEquals(WebH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("/agent/index.html?from=entrustAgentList", page.getStringExtra("pageUrl"));
        // The agent page must be opened with the isGoneClose flag set.
        assertTrue(page.getBooleanExtra("isGoneClose", false));
        // The server log must show that the agent pack was downloaded.
        assertTrue(server.server().logLines().stream().anyMatch(l -> l.contains("/download/pack/agent.zip")));
    }

    @Test
    public void anAgentLinkWithoutAPackLeavesNoLoadingShowing() {
        // Removes the pack field from the seeded agent link, leaving nothing to download.
        server.state().find("meLinks", "linkCode", "entrustAgentList").remove("pack");
        MeSession.login(server, "13800000001", "20001");
        UserFragment user = MeSession.openUserTab(server);
        server.await(() -> server.server().logLines().stream().anyMatch(l -> l.contains("h5/link-url -> 0")));

        MeSession.click(user.requireView().findViewById(R.id.rl_Agent));
        Dialog loading = ShadowDialog.getLatestDialog();
        // Passes when no dialog was made or when the latest one is already closed.
        assertFalse(loading != null && loading.isShowing());
    }
}

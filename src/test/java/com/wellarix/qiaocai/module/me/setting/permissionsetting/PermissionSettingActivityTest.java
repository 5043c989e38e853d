/*
 * Checks that the permission settings page reads the storage, camera and notification states from
 * the system and refreshes them on resume. Before the page is built, the test grants only the
 * camera and turns notifications off. It then reads the three rows from a laid-out RecyclerView
 * and clicks the notification and storage rows to check the system intents they start. Finally it
 * grants storage, turns notifications on and cycles pause and resume, which must update both rows
 * without rebuilding the page.
 */
package com.wellarix.qiaocai.module.me.setting.permissionsetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellarix.module.saas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Permission settings page: storage, camera and notification states from the system; each row opens its settings page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingActivityTest {

    /**
     * The list is measured and laid out at 720 by 2000 pixels before each lookup, because
     * findViewHolderForAdapterPosition returns null for rows that have not been laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A granted row shows the check icon and hides its setting link; both must hold, so a row with
     * only one of the two updated counts as not granted.
     */
    private static boolean granted(View row) {
        return row.findViewById(R.id.ivComplete).getVisibility() == View.VISIBLE
                && row.findViewById(R.id.tvSetting).getVisibility() == View.GONE;
    }

    @Test
    public void statesFromTheSystemAndEachRowOpensItsOwnSettingsPage() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(nm).setNotificationsEnabled(false);
        ActivityController<PermissionSettingActivity> controller = Robolectric.buildActivity(PermissionSettingActivity.class).setup();
        RecyclerView list = controller.get().mRecyclerView;

        assertEquals("存储权限", ((TextView) row(list, 0).findViewById(R.id.tvPermissionName)).getText().toString());
        assertEquals(false, granted(row(list, 0)));
        assertEquals(true, granted(row(list, 1)));
        assertEquals(false, granted(row(list, 2)));

        // the notification row opens the app's notification settings
        row(list, 2).findViewById(R.id.tvSetting).performClick();
        // The notification row uses a plain start with the app notification settings action and
        // the app's package as an extra, so its intent appears on the application.
        Intent notification = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notification.getAction());
        assertEquals(app.getPackageName(), notification.getStringExtra("android.provider.extra.APP_PACKAGE"));

        // the storage row opens the app details
        row(list, 0).findViewById(R.id.tvSetting).performClick();
        // The storage row starts for a result, so its intent is read from the activity's result
        // queue rather than from the application.
        Intent details = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());

        // back from the system pages with both turned on
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(nm).setNotificationsEnabled(true);
        // Pause then resume lets the page read the states again; row() lays the list out once more
        // before each check.
        controller.pause().resume();
        assertEquals(true, granted(row(list, 0)));
        assertEquals(true, granted(row(list, 2)));
    }
}

/*
 * Starts the application declared in the manifest under Robolectric and checks the state its
 * startup leaves behind. The checks cover the Application class, the package name and channel that
 * AppConfig reports, that BaseApplication.manager is set, and that a freshly started app reports
 * itself in the foreground.
 */
package com.wellarix.qiaocai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.milania.libs.app.AppConfig;
import com.milania.libs.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void manifestApplicationStartsAndInitialises() {
        // Robolectric creates the manifest's Application before the test body runs, so this
        // returns the instance whose startup code has already run.
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof AppApplication);
        // AppConfig.init ran: the holder reads the app through blankj's Utils.
        assertEquals("com.wellarix.module.saas", AppConfig.getPackageName());
        assertEquals("authority", AppConfig.getChannel());
        // A static field that is non-null after startup. It is checked only for being set.
        assertNotNull(BaseApplication.manager);
        // the lifecycle listener is registered: a fresh app counts as in the foreground
        assertTrue(!((BaseApplication) app).isRunInBackground());
    }
}

/*
 * Checks that the app's launcher entry is SplashScreen and that, shortly after starting, the
 * splash opens DashBoardScreen and finishes itself.
 */
package com.norreren.camera_selfie_expert.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Starts the app as the launcher does and waits for the splash to hand over. */
    @Test
    public void launcherStartsSplashWhichOpensDashBoard() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity answering a launcher intent for this package must be the splash.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(SplashScreen.class.getName(), info.activityInfo.name);

        Activity splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        // Waits three seconds, then runs what the main looper has queued, by which time the
        // hand-over is expected.
        Thread.sleep(3000);
        ShadowLooper.idleMainLooper();

        assertEquals(DashBoardScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself once it has started the dashboard.
        assertTrue(splash.isFinishing());
    }
}

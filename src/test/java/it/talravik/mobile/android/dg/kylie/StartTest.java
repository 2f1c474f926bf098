/*
 * Checks the launch path: the manifest's launcher intent opens Splash, and Splash then starts
 * Flip3d.
 */
package it.talravik.mobile.android.dg.kylie;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import it.talravik.mobile.android.dg.kylie.activity.Flip3d;
import it.talravik.mobile.android.dg.kylie.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartsSplashWhichHandsOverToFlip3d() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity splash = Screens.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assertEquals(Splash.class, splash.getClass());

		// nextStarted waits up to five seconds, so a delayed handover from Splash still counts.
		assertEquals(Flip3d.class.getName(), Screens.nextStarted().getComponent().getClassName());
	}
}

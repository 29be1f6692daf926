/*
 * Robolectric tests that start the app through the package manager's launch intent and check that
 * the splash screen hands on to MainActivity. launch() runs SplashActivity's lifecycle, so the
 * thread found by splashThread() exists only after it returns. Each test waits on that thread with
 * a timeout, then reads the next recorded started activity. The tests cover a normal wait, an
 * interrupted thread, and back pressed during the splash.
 */
package com.branelin.ringtones2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/** Starts the app as a phone's launcher does: the manifest's launcher activity, found through the package manager. */
	private ActivityController<SplashActivity> launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// If the manifest has no launcher activity, intent is null and this line throws instead of
		// failing the assertion.
		assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
		// setup() runs onCreate through resume before returning, so the splash thread is already
		// started.
		return Robolectric.buildActivity(SplashActivity.class, intent).setup();
	}

	/** The splash thread that onCreate started. */
	private static Thread splashThread() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// The thread is matched by being a class nested in SplashActivity, not by its name.
			if (thread.getClass().getEnclosingClass() == SplashActivity.class) {
				return thread;
			}
		}
		throw new AssertionError("no splash thread is running");
	}

	private static void assertHandedOnToMain(SplashActivity splash) {
		// This returns null when nothing was started, which the back-press test relies on.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void launcherShowsSplashThenMainActivity() throws Exception {
		long start = System.currentTimeMillis();
		SplashActivity splash = launch().get();
		ImageView image = splash.findViewById(R.id.imgSplashScreen);
		assertNotNull(image.getDrawable());
		// The join is capped at 10 s, so a stuck thread fails the assertions below rather than
		// hanging.
		splashThread().join(10000);
		// Timing starts before launch, so the elapsed time includes setup.
		assertTrue(System.currentTimeMillis() - start >= splash._splashTime);
		assertHandedOnToMain(splash);
		System.out.println("Launcher started " + splash.getClass().getSimpleName() + ", which handed on to MainActivity");
	}

	@Test
	public void interruptedSplashStillHandsOn() throws Exception {
		SplashActivity splash = launch().get();
		Thread thread = splashThread();
		thread.interrupt();
		thread.join(1000);
		assertHandedOnToMain(splash);
	}

	@Test
	public void backDuringSplashStartsNothing() throws Exception {
		ActivityController<SplashActivity> controller = launch();
		Thread thread = splashThread();
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		// The activity is destroyed before the thread ends, so any later start would still be
		// recorded and caught below.
		controller.pause().stop().destroy();
		thread.join(10000);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}

/*
 * Drives the app's screens under Robolectric, moving time forward by idling the main looper. The
 * launcher must open MainActivity showing 3 and Start, and Start with 7 stores 7 in the static
 * MainActivity.sure and opens BombActivity. BombActivity and Bomm each show a running animation
 * and play sound, then about 2 s later start Bomm and MainActivity in turn, after which the ad is
 * shown. Because sure is static it carries over between tests, so the countdown test sets it
 * first.
 */
package com.lornevik.timebombba;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class TimeBombTest {

	/**
	 * Runs before every test. Each clip reports 60000 ms with no preparation delay, so it is still
	 * playing, not completed, when the 2 s checks read the player state.
	 */
	@Before
	public void hostKnowsTheSounds() {
		// Robolectric has no decoder: without this MediaPlayer.create gives null.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(60000, 0));
	}

	@Test
	public void launcherOpensMainActivityWithThreeSeconds() throws Exception {
		// The class is taken from the manifest's launcher entry rather than named, so this also
		// proves which activity the launcher opens.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lornevik.timebombba");
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();

		assertTrue(activity instanceof MainActivity);
		assertEquals("3", ((EditText) activity.findViewById(R.id.editText1)).getText().toString());
		assertEquals("Start", ((Button) activity.findViewById(R.id.button1)).getText().toString());
	}

	@Test
	public void startTakesTheSecondsAndOpensTheBomb() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		EditText seconds = (EditText) activity.findViewById(R.id.editText1);
		// An empty field must start nothing; the same activity then takes 7.
		seconds.setText("");
		activity.findViewById(R.id.button1).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		seconds.setText("7");
		activity.findViewById(R.id.button1).performClick();

		assertEquals(7, MainActivity.sure);
		assertEquals(BombActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void countdownTicksThenOpensBommWhenTimeIsUp() {
		// 2 gives the 2000 ms deadline checked below.
		MainActivity.sure = 2;
		long start = SystemClock.uptimeMillis();
		BombActivity activity = Robolectric.buildActivity(BombActivity.class).setup().get();
		assertLoopRuns((RelativeLayout) activity.findViewById(R.id.rela));
		assertEquals(State.STARTED, shadowOf(activity.mediaplyer).getState());

		Intent next = startedAround(activity, start + 2000);
		assertEquals(Bomm.class.getName(), next.getComponent().getClassName());
		// assertEquals compares the whole flag set, so this passes only for CLEAR_TOP with no
		// other flag.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
		assertTrue(activity.isFinishing());
		assertEquals(State.PAUSED, shadowOf(activity.mediaplyer).getState());
	}

	@Test
	public void explosionThenMainActivityAndTheAd() {
		long start = SystemClock.uptimeMillis();
		Bomm activity = Robolectric.buildActivity(Bomm.class).setup().get();
		assertLoopRuns((RelativeLayout) activity.findViewById(R.id.relal));
		assertEquals(State.STARTED, shadowOf(activity.mediaplyer).getState());

		Intent next = startedAround(activity, start + 2000);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Idling runs the ad load the stub posted, so the listener's log and the shown ad appear
		// only after this.
		shadowOf(getMainLooper()).idle();
		assertEquals("onAdLoaded", ShadowLog.getLogsForTag("").get(0).msg);
		assertEquals("shown ca-app-pub-0000000000000000/0000000000",
				ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
	}

	/**
	 * Passes only if the layout holds one view whose background is a running, repeating 31-frame
	 * animation.
	 */
	private static void assertLoopRuns(RelativeLayout layout) {
		assertEquals(1, layout.getChildCount());
		AnimationDrawable anim = (AnimationDrawable) layout.getChildAt(0).getBackground();
		assertEquals(31, anim.getNumberOfFrames());
		assertFalse(anim.isOneShot());
		assertTrue(anim.isRunning());
	}

	/** Nothing is started before time, and the next activity within 100 ms of it. */
	private static Intent startedAround(Activity activity, long time) {
		// Example: with start 1000 the time is 3000; if now is 1200 this idles 1799 ms and stops
		// at 2999, one millisecond before the deadline, and the next 100 ms reaches 3099.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(time - 1 - SystemClock.uptimeMillis()));
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		return shadowOf(activity).getNextStartedActivity();
	}
}

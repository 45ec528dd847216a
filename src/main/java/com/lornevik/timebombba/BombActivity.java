/*
 * Plays a full-screen countdown: a looping 31-frame bomb animation with a sound, kept on screen
 * for MainActivity.sure seconds. onCreate computes the screen size, builds the animation and
 * passes it to create, which puts it in an ImageView. It then starts the animation and the sound,
 * and posts a timed runnable. The runnable pauses the sound, opens Bomm and finishes this
 * activity. The Handler and the player are kept in fields so that onDestroy can cancel the pending
 * runnable and release the player.
 */
package com.lornevik.timebombba;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The screen and its view are built entirely in code at runtime; the layout file only supplies the
 * RelativeLayout container.
 */
public class BombActivity extends Activity {
	AnimationDrawable anim;
	ImageView myimage;
	MediaPlayer mediaplyer;
	public RelativeLayout rl;
	/**
	 * Screen width and height in pixels, from the display metrics; create uses them as the exact
	 * size of the ImageView.
	 */
	int x, y;
	/**
	 * Holds the pending timeout runnable so onDestroy can remove it.
	 */
	Handler hnd;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws; the
		// fullscreen flag hides the status bar as well.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.bomb);
		// MediaPlayer.create returns a player that is already prepared, so start() can be called
		// later without prepare().
		mediaplyer = MediaPlayer.create(this, R.raw.timebombsounds);

		rl = (RelativeLayout) findViewById(R.id.rela);
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// x and y must be set before create runs, because create reads them from the fields.
		x = displaymetrics.widthPixels;
		y = displaymetrics.heightPixels;

		try {

			// render all frames

			BitmapDrawable bt1 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb1);
			BitmapDrawable bt2 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb2);
			BitmapDrawable bt3 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb3);
			BitmapDrawable bt4 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb4);
			BitmapDrawable bt5 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb5);
			BitmapDrawable bt6 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb6);
			BitmapDrawable bt7 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb7);
			BitmapDrawable bt8 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb8);
			BitmapDrawable bt9 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb9);
			BitmapDrawable bt10 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb10);
			BitmapDrawable bt11 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb11);
			BitmapDrawable bt12 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb12);
			BitmapDrawable bt13 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb13);
			BitmapDrawable bt14 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb14);
			BitmapDrawable bt15 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb15);
			BitmapDrawable bt16 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb16);
			BitmapDrawable bt17 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb17);
			BitmapDrawable bt18 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb18);
			BitmapDrawable bt19 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb19);
			BitmapDrawable bt20 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb20);
			BitmapDrawable bt21 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb21);
			BitmapDrawable bt22 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb22);
			BitmapDrawable bt23 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb23);
			BitmapDrawable bt24 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb24);
			BitmapDrawable bt25 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb25);
			BitmapDrawable bt26 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb26);
			BitmapDrawable bt27 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb27);
			BitmapDrawable bt28 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb28);
			BitmapDrawable bt29 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb29);
			BitmapDrawable bt30 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb30);
			BitmapDrawable bt31 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.timebomb31);

			// Frames are added in order, timebomb1 to timebomb31, at 50 ms each, so one full cycle
			// lasts 31 × 50 = 1550 ms.
			anim = new AnimationDrawable();

			anim.addFrame(bt1, 50); // add each frame to the
										// animationdrawable object
			anim.addFrame(bt2, 50);
			anim.addFrame(bt3, 50);
			anim.addFrame(bt4, 50);
			anim.addFrame(bt5, 50);
			anim.addFrame(bt6, 50);
			anim.addFrame(bt7, 50);
			anim.addFrame(bt8, 50);
			anim.addFrame(bt9, 50);
			anim.addFrame(bt10, 50);
			anim.addFrame(bt11, 50);
			anim.addFrame(bt12, 50);
			anim.addFrame(bt13, 50);
			anim.addFrame(bt14, 50);
			anim.addFrame(bt15, 50);
			anim.addFrame(bt16, 50);
			anim.addFrame(bt17, 50);
			anim.addFrame(bt18, 50);
			anim.addFrame(bt19, 50);
			anim.addFrame(bt20, 50);
			anim.addFrame(bt21, 50);
			anim.addFrame(bt22, 50);
			anim.addFrame(bt23, 50);
			anim.addFrame(bt24, 50);
			anim.addFrame(bt25, 50);
			anim.addFrame(bt26, 50);
			anim.addFrame(bt27, 50);
			anim.addFrame(bt28, 50);
			anim.addFrame(bt29, 50);
			anim.addFrame(bt30, 50);
			anim.addFrame(bt31, 50);

			// With one-shot off, the cycle repeats until the activity goes away, whatever the
			// countdown length.
			anim.setOneShot(false);

		}

		catch (Exception ex) {

		}

		// This call must follow the frame building and the x/y setup, since create attaches the
		// field anim at a size of x by y.
		create(anim); // pass your animation object over to next method to
						// display properly

		anim.start();
		mediaplyer.start();
		// A Handler created in onCreate is bound to the main thread, so the runnable can start
		// activities and touch the player there.
		hnd = new Handler();
		// The delay is sure × 1000 ms. The default of 3 gives 3000 ms, about 1.9 animation cycles.
		// A value of 0 or below fires on the next message loop pass. The product is an int, so
		// values above 2147483 wrap before they become the long delay.
		hnd.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The sound is only paused here; the player is released in onDestroy, after
				// finish.
				mediaplyer.pause();
				Intent i = new Intent(BombActivity.this, Bomm.class);
				// CLEAR_TOP removes any activities above an existing Bomm in the task instead of
				// stacking another on top.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				// Finishing removes the countdown from the back stack, so Back from Bomm does not
				// return to it.
				finish();
			}
		}, MainActivity.sure * 1000);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending message and callback on this Handler, so leaving
		// early cancels the jump to Bomm.
		hnd.removeCallbacksAndMessages(null);
		// The release comes after the callbacks are removed, so the runnable cannot call pause on
		// a released player.
		mediaplyer.release();
	}

	/**
	 * Makes an ImageView with anim as its background, sizes it to the full screen in pixels, and
	 * adds it to the RelativeLayout.
	 */
	void create(AnimationDrawable resim) {

		myimage = new ImageView(this);
		// This looks up the same container onCreate already stored in rl.
		rl = (RelativeLayout) findViewById(R.id.rela);
		// set image id
		myimage.setId(1);
		// set image scale type
		myimage.setScaleType(ImageView.ScaleType.FIT_XY);
		// set your animation into imageview as background resource
		myimage.setBackgroundDrawable(anim);
		// Plain ViewGroup.LayoutParams with pixel sizes, not match_parent, so the view covers
		// exactly the measured display area.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(x, y);
		// addView with these params keeps the x by y size, and the container converts them to its
		// own layout params.
		rl.addView(myimage, lp);
	}

}

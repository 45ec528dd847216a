/*
 * Plays the explosion screen that follows the countdown: a looping 31-frame explosion animation
 * with its own sound, shown full screen for a fixed 2000 ms. onCreate builds the animation, hands
 * it to create for display, and starts both animation and sound. It also makes an InterstitialAd,
 * but configures and loads it only when the timer fires. The delayed runnable sets the ad unit and
 * sends an ad request with a listener that shows the ad once loaded. It then returns to
 * MainActivity and finishes this activity. onDestroy cancels the pending runnable and releases the
 * player, which mirrors BombActivity.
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
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Bomm extends Activity {
	/**
	 * Created in onCreate, but it gets its ad unit and its load request only inside the delayed
	 * runnable.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Passed to setAdUnitId, which has to run before loadAd on the same InterstitialAd.
	 */
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	AnimationDrawable anim;
	ImageView myimage;
	MediaPlayer mediaplyer;
	public RelativeLayout rl;
	/**
	 * Display size in pixels, set before create reads it for the ImageView size.
	 */
	int x, y;
	Handler hnd;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; the fullscreen flag hides the status bar for the
		// explosion.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.bomm);
		// The explosion sound; a prepared player from create can be started directly.
		mediaplyer = MediaPlayer.create(Bomm.this, R.raw.bommm);

		// This layout uses the container id relal rather than rela, so create must look up the
		// same id.
		rl = (RelativeLayout) findViewById(R.id.relal);
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		x = displaymetrics.widthPixels;
		y = displaymetrics.heightPixels;

		try {

			// render all frames

			BitmapDrawable bt1 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky1);
			BitmapDrawable bt2 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky2);
			BitmapDrawable bt3 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky3);
			BitmapDrawable bt4 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky4);
			BitmapDrawable bt5 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky5);
			BitmapDrawable bt6 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky6);
			BitmapDrawable bt7 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky7);
			BitmapDrawable bt8 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky8);
			BitmapDrawable bt9 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky9);
			BitmapDrawable bt10 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky10);
			BitmapDrawable bt11 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky11);
			BitmapDrawable bt12 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky12);
			BitmapDrawable bt13 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky13);
			BitmapDrawable bt14 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky14);
			BitmapDrawable bt15 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky15);
			BitmapDrawable bt16 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky16);
			BitmapDrawable bt17 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky17);
			BitmapDrawable bt18 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky18);
			BitmapDrawable bt19 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky19);
			BitmapDrawable bt20 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky20);
			BitmapDrawable bt21 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky21);
			BitmapDrawable bt22 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky22);
			BitmapDrawable bt23 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky23);
			BitmapDrawable bt24 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky24);
			BitmapDrawable bt25 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky25);
			BitmapDrawable bt26 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky26);
			BitmapDrawable bt27 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky27);
			BitmapDrawable bt28 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky28);
			BitmapDrawable bt29 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky29);
			BitmapDrawable bt30 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky30);
			BitmapDrawable bt31 = (BitmapDrawable) getResources().getDrawable(
					R.drawable.xplosioninthesky31);

			// Frames are added in order, xplosioninthesky1 to 31, at 50 ms each, so one cycle
			// lasts 1550 ms.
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

			// Looping keeps the explosion moving for the whole 2000 ms stay, which is about 1.3
			// cycles.
			anim.setOneShot(false);

		}

		catch (Exception ex) {

		}

		// This call needs anim, x and y already set, because create reads those fields and not the
		// argument.
		create(anim); // pass your animation object over to next method to
						// display properly

		anim.start();
		mediaplyer.start();
		// The ad object is tied to this activity's context.
		interstitialAd = new InterstitialAd(this);

		hnd = new Handler();
		// The delay here is fixed at 2000 ms and does not depend on MainActivity.sure.
		hnd.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The ad unit is set before loadAd in the same runnable.
				interstitialAd.setAdUnitId(AD_UNIT_ID);

				// Requests from the emulator and from the listed hashed device id are marked as
				// test requests.
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
						.build();

				// loadAd returns at once, and the result comes back through the listener
				// registered below.
				interstitialAd.loadAd(adRequest);

				// onAdLoaded is the only callback overridden, so load failures go to the
				// AdListener defaults.
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						Log.d("", "onAdLoaded");
						// isLoaded is checked again before show, and the other branch only logs.
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
						} else {
							Log.d("burdayım", "Interstitial ad was not ready to be shown.");
						}
					}
				});
				// Started right after loadAd, without waiting for the ad, so a loaded ad appears
				// on top of MainActivity. This activity is then finished, so Back does not return
				// to the explosion.
				Intent i = new Intent(Bomm.this, MainActivity.class);

				// No flags are set, so a new MainActivity is placed on top of the task.
				startActivity(i);
				// Finishing here also leads to onDestroy, which releases the explosion sound.
				finish();

			}
		}, 2000);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This clears the pending runnable, so leaving within 2000 ms skips the ad request and the
		// move to MainActivity.
		hnd.removeCallbacksAndMessages(null);
		// The player is freed after the callbacks are removed, so no pending code can use it.
		mediaplyer.release();
	}

	/**
	 * Builds a full-screen ImageView with the field anim as its background and adds it to the
	 * relal container.
	 */
	void create(AnimationDrawable resim) {

		myimage = new ImageView(this);
		rl = (RelativeLayout) findViewById(R.id.relal);
		// set image id
		myimage.setId(1);
		// set image scale type
		myimage.setScaleType(ImageView.ScaleType.FIT_XY);
		// set your animation into imageview as background resource
		myimage.setBackgroundDrawable(anim);
		// Exact pixel sizes taken from the display metrics in onCreate.
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(x, y);
		rl.addView(myimage, lp);
	}
}

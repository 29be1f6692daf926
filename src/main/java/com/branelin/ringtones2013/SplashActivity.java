package com.branelin.ringtones2013;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

public class SplashActivity extends Activity {
	ImageView imgSplashScreen;
	protected volatile boolean _active = true;
	// Splash screen timer
	protected int _splashTime = 2000;
	/** Called when the activity is first created. */
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		imgSplashScreen = findViewById(R.id.imgSplashScreen);
		// Sleeping on this thread rather than the UI thread lets onCreate return so the splash
		// image can draw.
		Thread splashThread = new Thread() {

			@Override
			public void run() {
				try {
					sleep(_splashTime);
				} catch (InterruptedException e) {
					return;
				} finally {
					// Runs even when interrupted, but not once the splash is closed (onDestroy)
					if (_active) {
						startActivity(new Intent(SplashActivity.this, MainActivity.class));
						// Finishing removes the splash from the back stack, so Back from MainActivity
						// does not return here.
						finish();
					}
				}
			}
		};
		splashThread.start();
	}

	@Override
	protected void onDestroy() {
		_active = false;
		super.onDestroy();
	}
	
}

package com.branelin.ringtones2013;

import android.app.Activity;

/** The main screen that SplashActivity hands on to. */
public class MainActivity extends Activity {
}

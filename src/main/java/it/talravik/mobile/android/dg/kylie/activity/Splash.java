/*
 * Shows the splash layout, waits about one second on a separate thread, then closes itself and
 * opens Flip3d.
 */
package it.talravik.mobile.android.dg.kylie.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import it.talravik.mobile.android.dg.kylie.R;

public class Splash extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);

		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Ten 100 ms sleeps make one second; an interrupt ends the wait early, and
					// finally still starts Flip3d.
					while (waited < 1000) {
						sleep(100);
						waited += 100;
					}
				} catch (InterruptedException e) {
				} finally {
					finish();
					Intent i = new Intent(getApplicationContext(), Flip3d.class);
					startActivity(i);
				}
			}
		};
		splashThread.start();
	}
}

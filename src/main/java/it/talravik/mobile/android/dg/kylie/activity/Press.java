/*
 * Shows the press layout with no behaviour of its own. The main menu's press tile opens it.
 */
package it.talravik.mobile.android.dg.kylie.activity;

import android.app.Activity;
import android.os.Bundle;

import it.talravik.mobile.android.dg.kylie.R;

public class Press extends Activity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.press);
		
	}
}

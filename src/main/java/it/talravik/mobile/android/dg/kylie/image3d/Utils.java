package it.talravik.mobile.android.dg.kylie.image3d;

import android.animation.ObjectAnimator;
import android.view.View;

import it.talravik.mobile.android.dg.kylie.dto.Flip3dButtonDTO;

/**
 * 
 * Turns a menu tile between its cover and its highlighted button image with a 3D flip around
 * the vertical axis. The cover stays visible under the button image, so it still takes the tap.
 * 
 */
public class Utils {

	public static void show3dButton(Flip3dButtonDTO button) {
		flipIn(button.getButtonImage());
	}

	public static void hide3dButton(Flip3dButtonDTO button) {
		button.getButtonImage().setVisibility(View.GONE);
		flipIn(button.getCoverImage());
	}

	private static void flipIn(View view) {
		view.setVisibility(View.VISIBLE);
		ObjectAnimator.ofFloat(view, "rotationY", -90f, 0f).setDuration(400).start();
	}
}

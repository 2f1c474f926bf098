/*
 * Checks that the press screen shows its text inside its scroll view, and that the player screen
 * starts its video and then opens the main menu when playback completes.
 */
package it.talravik.mobile.android.dg.kylie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import android.widget.VideoView;

import it.talravik.mobile.android.dg.kylie.activity.MainMenuFlip;
import it.talravik.mobile.android.dg.kylie.activity.PlayerActivity;
import it.talravik.mobile.android.dg.kylie.activity.Press;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PressAndVideoTest {

	@Test
	public void pressShowsItsTextInTheScrollView() throws Exception {
		Activity press = Screens.open(Press.class);
		TextView text = press.findViewById(R.id.presstext);

		assertTrue(text.isShown());
		assertTrue(text.getText().toString().startsWith("Press note"));
		// Comparing the parent's id proves the text sits directly inside ScrollView01 and not
		// deeper.
		assertEquals(R.id.ScrollView01, ((android.view.View) text.getParent()).getId());
	}

	@Test
	public void playerPlaysItsVideoAndOpensTheMenuWhenPlaybackCompletes() throws Exception {
		Activity player = Screens.open(PlayerActivity.class);
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video));

		assertEquals("http://video.example/shows/fw12/iphone/wmn_fw12.mp4", video.getVideoURIString());
		// The START state means that start() was called on the VideoView during setup.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		// Completion is simulated by calling the listener with a null player, so the listener must
		// not use its argument.
		video.getOnCompletionListener().onCompletion(null);
		assertEquals(MainMenuFlip.class.getName(), Screens.started().getComponent().getClassName());
	}
}

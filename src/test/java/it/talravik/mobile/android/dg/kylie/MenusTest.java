/*
 * Robolectric tests of the three menu screens. A first tap on a tile highlights it, and a second
 * tap on the same tile opens its target. When offline, the network-backed tiles show a toast
 * instead of opening. Started activities are read with Screens.started, which returns null when
 * nothing was started, so assertNull proves that no screen opened.
 */
package it.talravik.mobile.android.dg.kylie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import it.talravik.mobile.android.dg.kylie.activity.Flip3d;
import it.talravik.mobile.android.dg.kylie.activity.MainMenuFlip;
import it.talravik.mobile.android.dg.kylie.activity.MainMenuFlip3D;
import it.talravik.mobile.android.dg.kylie.activity.SocialFeeds;
import it.talravik.mobile.android.dg.kylie.activity.TourDates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/**
	 * The seven cover tiles of Flip3d, each of which must be visible and clickable once its intro
	 * has ended.
	 */
	private static final int[] FLIP3D_COVERS = { R.id.m_r1_c1_off, R.id.m_r1_c3_off, R.id.m_r2_c1_off, R.id.m_r2_c2_off,
			R.id.m_r3_c3_off, R.id.m_r4_c1_off, R.id.m_r4_c2_off };

	@Test
	public void flip3dIntroEndsWithEveryCoverTappableAndTwoTapsOpenTourDates() throws Exception {
		// Screens.open idles the main looper, so the intro animations have run before the covers
		// are checked.
		Activity menu = Screens.open(Flip3d.class);
		for (int cover : FLIP3D_COVERS) {
			assertTrue(menu.findViewById(cover).isShown());
			assertTrue(menu.findViewById(cover).hasOnClickListeners());
		}

		// The first tap only flips in the tile's on image through Utils.show3dButton, and no
		// activity starts.
		menu.findViewById(R.id.m_r1_c1_off).performClick();
		assertTrue(menu.findViewById(R.id.m_r1_c1_on).isShown());
		assertNull(Screens.started());

		// The cover stays visible under the on image, so the second tap still reaches the same
		// cover view.
		menu.findViewById(R.id.m_r1_c1_off).performClick();
		assertEquals(TourDates.class.getName(), Screens.started().getComponent().getClassName());
	}

	@Test
	public void flip3dHighlightMovesFromTourToNews() throws Exception {
		Activity menu = Screens.open(Flip3d.class);
		menu.findViewById(R.id.m_r1_c1_off).performClick();
		// Tapping a second tile hides the first tile's button (GONE) and flips its cover back in,
		// as Utils.hide3dButton does.
		menu.findViewById(R.id.m_r1_c3_off).performClick();

		assertEquals(View.GONE, menu.findViewById(R.id.m_r1_c1_on).getVisibility());
		assertTrue(menu.findViewById(R.id.m_r1_c1_off).isShown());
		assertTrue(menu.findViewById(R.id.m_r1_c3_on).isShown());
		menu.findViewById(R.id.m_r1_c3_off).performClick();
		assertEquals(SocialFeeds.class.getName(), Screens.started().getComponent().getClassName());
	}

	@Test
	public void withoutNetworkNewsAndGalleriesShowTheirToastAndOpenNothing() throws Exception {
		// With no active network, NetworkState.isNetworkAvailable returns false for every check
		// that follows.
		Screens.goOffline();
		Activity menu = Screens.open(MainMenuFlip.class);
		menu.findViewById(R.id.m_r1_c3_is).performClick();
		// The second tap is the one that would open the screen, and the toast replaces it; only
		// the toast's prefix is compared.
		menu.findViewById(R.id.m_r1_c3_is).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry but news access"));

		menu.findViewById(R.id.m_r4_c1_is).performClick();
		menu.findViewById(R.id.m_r4_c1_is).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sorry but Fitting gallery access"));
		// Checked after both tiles, so neither the news tile nor the gallery tile started
		// anything.
		assertNull(Screens.started());
	}

	@Test
	public void mainMenuFlipSwapsInOnImageThenHandsTheVideoLinkOn() throws Exception {
		Activity menu = Screens.open(MainMenuFlip.class);
		ImageSwitcher video = menu.findViewById(R.id.m_r3_c3_is);
		video.performClick();
		// shownDrawable reads the resource of the switcher's current child, which needs the
		// RealViewAnimator shadow.
		assertEquals(R.drawable.m_r3_c3_on, shownDrawable(video));

		video.performClick();
		// The second tap hands an ACTION_VIEW intent with only a data URI to another app.
		Intent view = Screens.started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.youtube.com/watch?v=Hw2z6ksGxqA", view.getDataString());
	}

	@Test
	public void mainMenuFlip3DHighlightsTourWithItsOwnImageThenOpensTourDates() throws Exception {
		Activity menu = Screens.open(MainMenuFlip3D.class);
		ImageSwitcher tour = menu.findViewById(R.id.m_r1_c1_is);
		tour.performClick();
		// MainMenuFlip3D highlights with a drawable of its own, not the on image that MainMenuFlip
		// uses.
		assertEquals(R.drawable.m_r1_c1_t_0404, shownDrawable(tour));

		tour.performClick();
		assertEquals(TourDates.class.getName(), Screens.started().getComponent().getClassName());
	}

	private static int shownDrawable(ImageSwitcher switcher) {
		return shadowOf(((ImageView) switcher.getCurrentView()).getDrawable()).getCreatedFromResId();
	}
}

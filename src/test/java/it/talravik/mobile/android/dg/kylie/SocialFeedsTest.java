/*
 * Tests the news screen against a local proxy that serves one fixed RSS feed with three items. The
 * tests cover each row's channel icon and linkified text, a rotation during loading, and the
 * offline case, which needs no server.
 */
package it.talravik.mobile.android.dg.kylie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import it.talravik.mobile.android.dg.kylie.activity.SocialFeeds;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialFeedsTest {

	/**
	 * The three items each use a different category, which picks the row icon; only the second
	 * item's description holds a URL, so the link check has exactly one link to find.
	 */
	private static final String FEED = "<rss><channel>"
			+ "<item><category>twitter</category><description>Doors open at 19:00</description></item>"
			+ "<item><category>facebook</category><description>Photos at http://news.example/photos</description></item>"
			+ "<item><category>youtube</category><description>New trailer</description></item>"
			+ "</channel></rss>";

	@Test
	public void listsEachFeedItemWithItsChannelIconAndLinkifiedText() throws Exception {
		HttpServer server = Screens.proxyServing(Map.of("http://news.example/feed-rss/", FEED.getBytes("UTF-8")));
		try {
			ListActivity news = (ListActivity) Screens.open(SocialFeeds.class);
			// The icons are in feed order: twitter, facebook, youtube.
			int[] icons = { R.drawable.ico_twitter, R.drawable.ico_fb, R.drawable.ico_youtube };

			assertEquals(3, news.getListAdapter().getCount());
			for (int i = 0; i < icons.length; i++) {
				// All three rows are laid out from the top, so child index i is item i.
				View row = news.getListView().getChildAt(i);
				assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.socialico)).getDrawable()).getCreatedFromResId());
			}
			TextView text = news.getListView().getChildAt(1).findViewById(R.id.socialtext);
			assertEquals("Photos at http://news.example/photos", text.getText().toString());
			// getUrls returns the URL spans that linkifying added, and [0] is the only link in
			// that text.
			assertEquals("http://news.example/photos", text.getUrls()[0].getURL());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void rotatingWhileTheFeedLoadsClosesTheOldDialogAndOnlyTheNewScreenLoads() throws Exception {
		HttpServer server = Screens.proxyServing(Map.of("http://news.example/feed-rss/", FEED.getBytes("UTF-8")));
		try {
			// The old instance's load is cancelled before it runs; the new instance parses the
			// same three items.
			Screens.Rotated<SocialFeeds> screen = Screens.rotateWhileLoading(SocialFeeds.class);

			assertFalse(screen.oldDialogShowing);
			assertNull(screen.before.getListAdapter());
			assertEquals(3, screen.after.getListAdapter().getCount());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void withoutNetworkSaysSoAndLoadsNothing() throws Exception {
		// The device goes offline before the screen opens, because the screen checks the network
		// as it is created.
		Screens.goOffline();
		ListActivity news = (ListActivity) Screens.open(SocialFeeds.class);

		assertEquals("Network is DOWN!", ShadowToast.getTextOfLatestToast());
		// A null adapter shows that no load ran at all, not just an empty result.
		assertNull(news.getListAdapter());
	}
}

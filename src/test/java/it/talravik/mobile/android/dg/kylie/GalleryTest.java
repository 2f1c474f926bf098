/*
 * Robolectric tests of the photo galleries against a local proxy that answers their fixed URLs
 * with a generated XML list and PNGs of chosen widths. Each photo is identified by its bitmap
 * width, so assertWidths checks both the number and the order of the adapter items. Every test
 * stops the server in finally, so a failed assertion doesn't leave the port and proxy in use.
 */
package it.talravik.mobile.android.dg.kylie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Gallery;

import com.sun.net.httpserver.HttpServer;

import it.talravik.mobile.android.dg.kylie.activity.FittingGallery;
import it.talravik.mobile.android.dg.kylie.activity.OfficialGallery;
import it.talravik.mobile.android.dg.kylie.activity.SketchesGallery;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Test
	public void showsTheGallerysPhotosInListOrder() throws Exception {
		HttpServer server = Screens.proxyServing(Map.of(
				"http://photos.example/sketches/gallery.xml", list("http://photos.example/sketches/a.png", "http://photos.example/sketches/b.png"),
				"http://photos.example/sketches/a.png", png(30),
				"http://photos.example/sketches/b.png", png(20)));
		try {
			// The widths are 30 then 20, the reverse of ascending order, so a pass proves list
			// order and not sorting by size.
			assertWidths(Screens.open(SketchesGallery.class), 30, 20);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aPhotoThatFailsIsLeftOutAndTheRestShow() throws Exception {
		// The middle entry has no map entry, so the proxy answers 404, openStream throws, and only
		// widths 10 and 40 remain.
		HttpServer server = Screens.proxyServing(Map.of(
				"http://photos.example/fitting/gallery.xml", list("http://photos.example/fitting/1.png", "http://photos.example/fitting/gone.png",
						"http://photos.example/fitting/3.png"),
				"http://photos.example/fitting/1.png", png(10),
				"http://photos.example/fitting/3.png", png(40)));
		try {
			assertWidths(Screens.open(FittingGallery.class), 10, 40);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void rotatingWhileThePhotosLoadClosesTheOldDialogAndOnlyTheNewScreenLoads() throws Exception {
		HttpServer server = Screens.proxyServing(Map.of(
				"http://photos.example/official/gallery.xml", list("http://photos.example/official/1.png"),
				"http://photos.example/official/1.png", png(25)));
		try {
			// The loading is held back until after the recreate, so the first instance's task is
			// cancelled before it can run.
			Screens.Rotated<OfficialGallery> screen = Screens.rotateWhileLoading(OfficialGallery.class);

			assertFalse(screen.oldDialogShowing);
			// The cancelled task never reached onPostExecute, so the old instance has no adapter.
			assertNull(((Gallery) screen.before.findViewById(R.id.gallery)).getAdapter());
			assertWidths(screen.after, 25);
		} finally {
			server.stop(0);
		}
	}

	private static void assertWidths(Activity activity, int... widths) {
		Gallery gallery = activity.findViewById(R.id.gallery);
		// Checks the count first, so getItem(i) below stays in range.
		assertEquals(widths.length, gallery.getAdapter().getCount());
		for (int i = 0; i < widths.length; i++) {
			assertEquals(widths[i], ((Bitmap) gallery.getAdapter().getItem(i)).getWidth());
		}
	}

	private static byte[] list(String... urls) throws Exception {
		StringBuilder xml = new StringBuilder("<gallery>");
		for (String url : urls) {
			// URLs are inserted without escaping, so they must not contain & or <.
			xml.append("<image>").append(url).append("</image>");
		}
		return xml.append("</gallery>").toString().getBytes("UTF-8");
	}

	private static byte[] png(int width) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Height is fixed at 10, because the tests tell photos apart by width alone.
		ImageIO.write(new BufferedImage(width, 10, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}
}

/*
 * Downloads an XML photo list in the background, then downloads each photo it names, and shows the
 * decoded bitmaps in a Gallery. onCreate sets the layout and starts a
 * BackgroundGalleryLoaderAsyncTask, whose field initializer puts up the progress dialog on the
 * main thread. doInBackground fills the shared photoList, and onPostExecute closes the dialog and
 * attaches a PhotoList adapter over that same list. A cancelled AsyncTask skips onPostExecute, so
 * an instance destroyed mid-load never gets an adapter. Subclasses only supply the list URL.
 */
package it.talravik.mobile.android.dg.kylie.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import it.talravik.mobile.android.dg.kylie.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Shows the photos of one online gallery. The gallery's list is an XML document whose image
 * elements each hold a photo's URL; the photos are downloaded in list order, and one that fails
 * is left out.
 */
public abstract class PhotoGallery extends Activity {

	private final String galleryUrl;

	/**
	 * Filled on the worker thread in list order and given to the adapter only in onPostExecute,
	 * after the loop has finished.
	 */
	ArrayList<Bitmap> photoList = new ArrayList<Bitmap>();

	private BackgroundGalleryLoaderAsyncTask galleryLoader;

	protected PhotoGallery(String galleryUrl) {
		this.galleryUrl = galleryUrl;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gallery);

		// The task's field initializer shows the dialog, so the task must be built here on the
		// main thread while the activity is live.
		galleryLoader = new BackgroundGalleryLoaderAsyncTask();
		galleryLoader.execute();
	}

	@Override
	protected void onDestroy() {
		// A rotation destroys this instance while the photos may still load, and the new instance
		// starts its own load: stop this one and close its dialog before the window goes.
		galleryLoader.cancel(true);
		galleryLoader.galleryProgressDialog.dismiss();
		super.onDestroy();
	}

	class PhotoList extends ArrayAdapter<Bitmap> {
		public PhotoList(Context context, ArrayList<Bitmap> objects) {
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled view when the Gallery offers one, and otherwise creates a new
			// ImageView.
			ImageView photo = (convertView == null) ? new ImageView(PhotoGallery.this) : (ImageView) convertView;
			photo.setImageBitmap(getItem(position));
			// A wrap-content width with a full-height view and adjusted bounds lets each photo's
			// width follow its bitmap's aspect ratio.
			photo.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			photo.setAdjustViewBounds(true);
			return photo;
		}
	}

	public class BackgroundGalleryLoaderAsyncTask extends AsyncTask<Void, Integer, Void> {
		/**
		 * The last argument makes the dialog indeterminate, because the number of photos is
		 * unknown until the list is parsed.
		 */
		ProgressDialog galleryProgressDialog = ProgressDialog.show(PhotoGallery.this, "", "Loading Gallery...", true);
		/**
		 * Set only when the list itself can't be fetched or parsed; a failure on a single photo is
		 * logged and not recorded here.
		 */
		Exception galleryError;

		@Override
		protected void onPostExecute(Void result) {
			galleryProgressDialog.dismiss();
			// Even after an error the adapter is attached below, over whatever photos were added
			// before the failure, possibly none.
			if (galleryError != null) {
				Toast.makeText(PhotoGallery.this, "Error: unable to load the gallery!", Toast.LENGTH_LONG).show();
			}

			((Gallery) findViewById(R.id.gallery)).setAdapter(new PhotoList(PhotoGallery.this, photoList));
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document doc = db.parse(new InputSource(new URL(galleryUrl).openStream()));
				// Merges adjacent text nodes so that getTextContent returns each URL whole.
				doc.getDocumentElement().normalize();
				// Matches are returned in document order, which keeps the photos in list order.
				NodeList nodeList = doc.getElementsByTagName("image");

				for (int i = 0; i < nodeList.getLength(); i++) {
					// Trims the whitespace that formatted XML leaves around a URL.
					String photoUrl = nodeList.item(i).getTextContent().trim();
					// Each photo has its own try, so one failure doesn't stop the loop: with three
					// entries and a 404 on the middle one, two photos are shown.
					try {
						InputStream photoStream = new URL(photoUrl).openStream();
						Bitmap photo = BitmapFactory.decodeStream(photoStream);
						photoStream.close();
						// decodeStream returns null for data it can't decode, and such a photo is
						// left out like a failed one.
						if (photo != null) {
							photoList.add(photo);
						}
					} catch (Exception e) {
						System.out.println("Photo download Exception = " + photoUrl + " " + e);
					}
				}

			} catch (Exception e) {
				galleryError = e;
				System.out.println("XML Parsing Exception = " + e);
			}
			return null;
		}
	}

}

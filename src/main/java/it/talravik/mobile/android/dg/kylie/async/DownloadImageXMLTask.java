package it.talravik.mobile.android.dg.kylie.async;

import android.os.AsyncTask;

import java.net.URL;

/**
 * 
 * 
 * AsyncTask placeholder for image downloads; does nothing yet.
 * 
 * 
 */
public class DownloadImageXMLTask extends AsyncTask<URL, Integer, Long> {
	@Override
	protected Long doInBackground(URL... params) {
		// Always yields null, not a size.
		return null;
	}
}

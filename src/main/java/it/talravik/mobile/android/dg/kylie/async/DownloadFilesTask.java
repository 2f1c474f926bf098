/*
 * AsyncTask taking URLs, publishing Integer percentages and returning a Long total.
 */
package it.talravik.mobile.android.dg.kylie.async;

import android.os.AsyncTask;

import java.net.URL;

/**
 * 
 * Generic loader AsyncTask; reports progress per URL but downloads nothing.
 * 
 */
class DownloadFilesTask extends AsyncTask<URL, Integer, Long> {

	protected void onProgressUpdate(Integer... progress) {
	}

	protected Long doInBackground(URL... urls) {
		int count = urls.length;
		long totalSize = 0;
		for (int i = 0; i < count; i++) {
			// Percentage before each URL: with 4 URLs this gives 0, 25, 50 and 75, never 100.
			publishProgress((int) ((i / (float) count) * 100));

		}
		return totalSize;
	}

	protected void onPostExecute(Long result) {
	}
}

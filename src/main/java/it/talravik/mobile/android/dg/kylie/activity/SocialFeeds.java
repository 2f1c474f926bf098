/*
 * Loads a remote RSS feed in the background and lists each entry with a channel icon and linkified
 * text. onCreate starts BackgroundFeedXMLLoaderAsyncTask only when the network is available. The
 * task's worker thread parses every item into a NewsDTO appended to feedList. onPostExecute then
 * closes the dialog, reports any stored error and binds SocialFeedList over feedList. onDestroy
 * cancels a running task.
 */
package it.talravik.mobile.android.dg.kylie.activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import it.talravik.mobile.android.dg.kylie.R;
import it.talravik.mobile.android.dg.kylie.dto.NewsDTO;
import it.talravik.mobile.android.dg.kylie.dto.TourDateDTO;
import it.talravik.mobile.android.dg.kylie.util.NetworkState;

import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SocialFeeds extends ListActivity {
	/**
	 * Created only in onPostExecute, so it stays null until the load finishes and is never set
	 * when the network was down at start.
	 */
	SocialFeedList listAdapter;
	ProgressBar progressBar;
	Button buttonStartProgress;

	/**
	 * Filled by the loader's worker thread and read by the adapter; the adapter is attached only
	 * after doInBackground returns, so the list is not read while it grows.
	 */
	ArrayList<NewsDTO> feedList = new ArrayList<NewsDTO>();

	private BackgroundFeedXMLLoaderAsyncTask feedLoader;

	private View.OnClickListener calendarListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	/**
	 * Expects the clicked view's tag to be a TourDateDTO; it logs the date and shows the whole
	 * item's text in a long toast.
	 */
	private View.OnClickListener calBtnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.i("Info", "Date: " + ((TourDateDTO) v.getTag()).getDate());

			Toast.makeText(SocialFeeds.this, "Dealing with DATE for item:\n" + ((TourDateDTO) v.getTag()).toString(), Toast.LENGTH_LONG).show();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.socialfeed);

		// NetworkState decides availability from the ConnectivityManager; when it says no, only a
		// toast is shown and no adapter is ever set.
		ConnectivityManager conmgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (NetworkState.isNetworkAvailable(conmgr)) {
			feedLoader = new BackgroundFeedXMLLoaderAsyncTask();
			feedLoader.execute();
		} else {
			Toast.makeText(this, "Network is DOWN!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		// A rotation destroys this instance while the feed may still load, and the new instance
		// starts its own load: stop this one and close its dialog before the window goes.
		if (feedLoader != null) {
			feedLoader.cancel(true);
			feedLoader.newsProgressDialog.dismiss();
		}
		super.onDestroy();
	}

	static class ViewHolder {
		ImageView socialIcon;
		TextView socialText;
	}

	class SocialFeedList extends ArrayAdapter<NewsDTO> {
		public SocialFeedList(Context context, int textViewResourceId, ArrayList<NewsDTO> objects) {
			super(context, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated and gets a fresh holder, while a recycled row reuses the
			// holder stored in its tag; both branches then fill the row the same way.
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(SocialFeeds.this);
				convertView = inflater.inflate(R.layout.feeditem, parent, false);
				ViewHolder holder = new ViewHolder();

				// Channel types match ignoring case, so "Facebook" picks the Facebook icon; any
				// other type leaves the row's icon and text as they were, and a null type throws
				// here.
				if (getItem(position).getChannelType().equalsIgnoreCase("facebook")) {
					holder.socialIcon = (ImageView) convertView.findViewById(R.id.socialico);
					holder.socialText = (TextView) convertView.findViewById(R.id.socialtext);

					holder.socialIcon.setImageResource(R.drawable.ico_fb);
					holder.socialText.setText(getItem(position).getCommentText());
					holder.socialText.setTextColor(holder.socialText.getTextColors().getDefaultColor()); // revert text color to normal
					// Makes web addresses, e-mail addresses, phone numbers and map addresses in
					// the comment text tappable.
					Linkify.addLinks(holder.socialText, Linkify.ALL);
				}

				if (getItem(position).getChannelType().equalsIgnoreCase("twitter")) {
					holder.socialIcon = (ImageView) convertView.findViewById(R.id.socialico);
					holder.socialText = (TextView) convertView.findViewById(R.id.socialtext);

					holder.socialIcon.setImageResource(R.drawable.ico_twitter);
					holder.socialText.setText(getItem(position).getCommentText());
					holder.socialText.setTextColor(holder.socialText.getTextColors().getDefaultColor()); // revert text color to normal
					Linkify.addLinks(holder.socialText, Linkify.ALL);
				}

				if (getItem(position).getChannelType().equalsIgnoreCase("youtube")) {
					holder.socialIcon = (ImageView) convertView.findViewById(R.id.socialico);
					holder.socialText = (TextView) convertView.findViewById(R.id.socialtext);

					holder.socialIcon.setImageResource(R.drawable.ico_youtube);
					holder.socialText.setText(getItem(position).getCommentText());
					holder.socialText.setTextColor(holder.socialText.getTextColors().getDefaultColor()); // revert text color to normal
					Linkify.addLinks(holder.socialText, Linkify.ALL);
				}

				convertView.setTag(holder);
			} else {
				ViewHolder holder = (ViewHolder) convertView.getTag();

				if (getItem(position).getChannelType().equalsIgnoreCase("facebook")) {
					holder.socialIcon = (ImageView) convertView.findViewById(R.id.socialico);
					holder.socialText = (TextView) convertView.findViewById(R.id.socialtext);

					holder.socialIcon.setImageResource(R.drawable.ico_fb);
					holder.socialText.setText(getItem(position).getCommentText());
					holder.socialText.setTextColor(holder.socialText.getTextColors().getDefaultColor()); // revert text color to normal
					Linkify.addLinks(holder.socialText, Linkify.ALL);
				}

				if (getItem(position).getChannelType().equalsIgnoreCase("twitter")) {
					holder.socialIcon = (ImageView) convertView.findViewById(R.id.socialico);
					holder.socialText = (TextView) convertView.findViewById(R.id.socialtext);

					holder.socialIcon.setImageResource(R.drawable.ico_twitter);
					holder.socialText.setText(getItem(position).getCommentText());
					holder.socialText.setTextColor(holder.socialText.getTextColors().getDefaultColor()); // revert text color to normal
					Linkify.addLinks(holder.socialText, Linkify.ALL);
				}

				if (getItem(position).getChannelType().equalsIgnoreCase("youtube")) {
					holder.socialIcon = (ImageView) convertView.findViewById(R.id.socialico);
					holder.socialText = (TextView) convertView.findViewById(R.id.socialtext);

					holder.socialIcon.setImageResource(R.drawable.ico_youtube);
					holder.socialText.setText(getItem(position).getCommentText());
					holder.socialText.setTextColor(holder.socialText.getTextColors().getDefaultColor()); // revert text color to normal
					Linkify.addLinks(holder.socialText, Linkify.ALL);
				}
			}

			return convertView;
		}
	}

	public class BackgroundFeedXMLLoaderAsyncTask extends AsyncTask<Void, Integer, Void> {
		/**
		 * Built with the task object, so the dialog appears on the thread that constructs the task
		 * (the UI thread in onCreate) before execute runs; onPreExecute shows it again. The final
		 * true makes the progress indeterminate.
		 */
		ProgressDialog newsProgressDialog = ProgressDialog.show(SocialFeeds.this, "", "Loading News...", true);
		int myProgress;
		Exception feedError;

		@Override
		protected void onPostExecute(Void result) {
			newsProgressDialog.dismiss();
			// Only the UI thread can show the toast, so the error is reported here; the adapter is
			// still attached afterwards, listing any items parsed before the failure.
			if (feedError != null) {
				Toast.makeText(SocialFeeds.this, "Error: unable to load the news!", Toast.LENGTH_LONG).show();
			}

			// getView is overridden, so rows come from R.layout.feeditem rather than from this
			// resource id.
			listAdapter = new SocialFeedList(SocialFeeds.this, android.R.id.text1, feedList);
			setListAdapter(listAdapter);
			SocialFeeds.this.getListView().setTextFilterEnabled(true);

		}

		@Override
		protected void onPreExecute() {
			newsProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				URL url = new URL("http://news.example/feed-rss/");

				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				// keep entities from the remote feed unexpanded
				dbf.setExpandEntityReferences(false);
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document doc = db.parse(new InputSource(url.openStream()));
				// normalize merges adjacent text nodes, so the first child of a plain-text element
				// holds its whole text.
				doc.getDocumentElement().normalize();
				NodeList nodeList = doc.getElementsByTagName("item");

				for (int i = 0; i < nodeList.getLength(); i++) {

					Node node = nodeList.item(i);
					Element rssFeedElement = (Element) node;

					// Takes the text of each item's first category as channel type and of its
					// first description as comment text. An item lacking either, or with one
					// empty, throws here and stops the loop, keeping earlier entries.
					feedList.add(new NewsDTO(rssFeedElement.getElementsByTagName("category").item(0).getFirstChild().getNodeValue(), rssFeedElement
							.getElementsByTagName("description").item(0).getFirstChild().getNodeValue()));

				}

			} catch (Exception e) {
				// Kept so that onPostExecute, on the UI thread, can report the failure.
				feedError = e;
				System.out.println("XML Parsing Exception = " + e);
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			progressBar.setProgress(progress[0]);
		}
	}

}

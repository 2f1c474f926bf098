/*
 * Loads a list of tour dates from an XML file bundled in the app's raw resources, parsing it on a
 * background AsyncTask while a progress dialog is shown, then lists the dates in a ListView.
 * onCreate builds the task (whose field initializer puts up the dialog) and executes it.
 * doInBackground fills the shared TourDTO, and onPostExecute wraps that TourDTO's list in the
 * custom adapter and closes the dialog. Each row shows an image chosen by matching the item's
 * "dd/MM" date string, plus a map button and a calendar button. Both buttons carry the row's
 * TourDateDTO as their tag, so two shared listeners know which entry was tapped. onDestroy cancels
 * the task and closes the dialog.
 */
package it.talravik.mobile.android.dg.kylie.activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import it.talravik.mobile.android.dg.kylie.R;
import it.talravik.mobile.android.dg.kylie.dto.TourDTO;
import it.talravik.mobile.android.dg.kylie.dto.TourDateDTO;
import it.talravik.mobile.android.dg.kylie.util.CalendarUtils;

import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TourDates extends ListActivity {
	
	/**
	 * Adapter over the parsed tour dates. It is created only in onPostExecute, so it stays null
	 * until loading finishes.
	 */
	private TourDatesList listAdapter;
	
	/**
	 * Shared between the loader's two halves: doInBackground appends parsed entries to it on a
	 * worker thread, and onPostExecute hands its list to the adapter on the UI thread. AsyncTask
	 * makes writes done in doInBackground visible to onPostExecute.
	 */
	TourDTO kylieTour = new TourDTO();
	
	/**
	 * Kept so that onDestroy can reach the running task to cancel it and to dismiss the progress
	 * dialog it owns.
	 */
	private BackgroundXMLTourDateLoaderAsyncTask tourLoader;
	
	/**
	 * Shared by every row's calendar button. The TourDateDTO comes from the clicked view's tag,
	 * which getView sets on every bind. It is cast without a check, so a view tagged with anything
	 * else would throw ClassCastException here.
	 */
	private View.OnClickListener calBtnListener = new View.OnClickListener() {
        public void onClick(View v) {

            Log.i("Info", "Date: " + ((TourDateDTO) v.getTag()).getDate());
            
            long messageMillis = System.currentTimeMillis() + (2*60 * 60 * 1000);
            // The pattern expects the item's date as "dd/MM" followed by a fixed year and a time.
            // SimpleDateFormat parses in the device's default time zone and is lenient by default,
            // so an out-of-range day or month rolls over rather than failing.
            DateFormat dfm = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); 
            
            try {
				// The event starts at 15:00:00 on the item's day. A date string that does not fit
				// "dd/MM" makes parse throw ParseException, which goes to the catch below.
				Date startDate = dfm.parse(((TourDateDTO) v.getTag()).getDate() + "/2011 15:00:00");
				// The event ends at 23:59:00 on the same day. So the window is 8 h 59 min long:
				// 8*3,600,000 + 59*60,000 = 32,340,000 ms after the start.
				Date endDate = dfm.parse(((TourDateDTO) v.getTag()).getDate() + "/2011 23:59:00");
	            // Passes the event title (a fixed prefix plus the item's toString) and both times
	            // as epoch milliseconds to CalendarUtils.addToCalendar, with this activity as the
	            // context.
	            CalendarUtils.addToCalendar(TourDates.this, "Aphrodite Les Folies Tour 2011. " + ((TourDateDTO) v.getTag()).toString(), startDate.getTime(), endDate.getTime());
			
            
            } catch (ParseException e) {
				// On a parse failure no calendar call is made. The user sees a long toast and the
				// stack trace goes to the log.
				Toast.makeText(TourDates.this, "Error: unable to add event to calendar!", Toast.LENGTH_LONG).show();
				
				e.printStackTrace();
			}
            
            
        }
    };
    
    /**
     * Shared by every row's map button. Like the calendar listener, it takes the TourDateDTO from
     * the clicked button's tag.
     */
    private View.OnClickListener mapBtnListener = new View.OnClickListener() {
        public void onClick(View v) {
            
            Log.i("Info", "Location: " + ((TourDateDTO) v.getTag()).getVenueName());
            
            // A "geo:0,0?q=" URI makes a maps app search for the query text rather than centre on
            // the given coordinates. The text in parentheses after the address is the label for
            // the result. Address and name are joined into the URI as they are, without encoding.
            Uri uri = Uri.parse("geo:0,0?q=" + ((TourDateDTO) v.getTag()).getVenueAddress() + "(" + ((TourDateDTO) v.getTag()).getVenueName() + ")");
    		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
    		// startActivity throws ActivityNotFoundException when no installed app handles
    		// ACTION_VIEW for geo URIs.
    		TourDates.this.startActivity(intent);
            
            
        }
    };

	/** Called when the activity is first created. */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before the task runs, because onPostExecute calls getListView
		// and setListAdapter, which need the list view from this layout.
		setContentView(R.layout.dateslist);
		
		// Building the task runs its field initializer, which shows the progress dialog on the UI
		// thread before execute is called.
		tourLoader = new BackgroundXMLTourDateLoaderAsyncTask();
		// Starts the load: doInBackground parses on a worker thread, then onPostExecute binds the
		// list on the UI thread. An AsyncTask instance can be executed only once, so each activity
		// instance creates its own.
		tourLoader.execute();
    }

	@Override
	protected void onDestroy() {
		// A rotation destroys this instance while the load may still run, and the new instance
		// starts its own: stop this one and close its dialog before the window goes.
		tourLoader.cancel(true);
		// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the dialog would
		// not be closed there. This call is then the only place that closes it.
		tourLoader.tourXMLProgressDialog.dismiss();
		super.onDestroy();
	}
	
	/**
	 * Caches a row's child views. An instance is stored as the row view's tag, so a recycled row
	 * gets back its buttons without calling findViewById again.
	 */
	static class ViewHolder {
		ImageView dateImageView;
        ImageButton mapButton;
        ImageButton saveTheDateButton;
        
    }
	
	/**
	 * ArrayAdapter over the parsed TourDateDTO list with its own getView. The text view id passed
	 * in is only handed to the base class, because every row is built by the getView below.
	 */
	class TourDatesList extends ArrayAdapter<TourDateDTO> {
	
		/**
		 * The list passed in is the one returned by getTour, and the adapter shows whatever
		 * entries that list holds.
		 */
		public TourDatesList(Context context, int textViewResourceId, ArrayList<TourDateDTO> objects) {
			super(context, textViewResourceId, objects);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows come from R.layout.touritem. A null convertView means a new row is inflated and
			// given a holder. Otherwise a recycled row is reused and its holder is read back from
			// its tag.
			ViewHolder holder; 
			
			if(convertView == null) {
				// Inflating with the parent but attachToRoot false gives the row the parent's
				// layout params. The ListView adds the row itself; attaching it here would make
				// ListView throw.
				convertView = LayoutInflater.from(TourDates.this).inflate(R.layout.touritem, parent, false);
				
				holder = new ViewHolder();
				
				// Every branch below compares the item's "dd/MM" string with one fixed key and
				// puts the matching drawable into the row's single image view, icodate2202. The
				// keys are all different, so at most one branch runs. A date that matches no key
				// leaves the image view untouched, and holder.dateImageView stays null on a new
				// row.
				if (getItem(position).getDate().equalsIgnoreCase("19/02")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1902);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("22/02")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2202);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("23/02")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2302);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("25/02")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2502);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("26/02")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2602);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("28/02")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2802);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("01/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0103);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("02/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0203);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("04/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0403);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("05/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0503);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("06/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0603);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("08/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0803);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("09/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0903);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("11/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1103);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("12/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1203);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("14/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1403);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("15/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1503);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("17/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1703);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("18/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1803);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("19/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1903);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("22/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2203);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("23/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2303);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("25/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2503);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("28/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2803);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("29/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2903);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("30/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_3003);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("01/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0104);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("02/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0204);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("04/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0404);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("05/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0504);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("07/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0704);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("08/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0804);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("09/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0904);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("11/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1104);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("12/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1204);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("23/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2304);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("24/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2404);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("25/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2504);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("28/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2804);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("29/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2904);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("30/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_3004);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("02/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0205);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("03/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0305);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("04/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0405);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("06/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0605);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("07/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0705);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("08/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0805);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("10/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1005);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("12/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1205);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("14/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1405);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("16/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1605);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("18/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1805);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("20/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2005);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("21/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2105);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("22/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2205);
				}
				
				// The two buttons are looked up only when a row is inflated. Recycled rows reach
				// them through the holder.
				holder.mapButton = (ImageButton) convertView.findViewById(R.id.mapdate2202);
				holder.saveTheDateButton = (ImageButton) convertView.findViewById(R.id.caldate2202);
				
				// Storing the holder as the row's tag is what lets the else branch below recover
				// it when this row is recycled.
				convertView.setTag(holder);
			} else {
				// A recycled row may have shown another date before. So the same key chain runs
				// again, to put the image for the current position's date into the reused image
				// view.
				holder = (ViewHolder) convertView.getTag();
				
				// This chain has the same keys and drawables as the one for new rows, so both must
				// change together for a given date to show the same image either way.
				if (getItem(position).getDate().equalsIgnoreCase("19/02")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1902);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("22/02")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2202);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("23/02")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2302);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("25/02")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2502);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("26/02")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2602);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("28/02")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2802);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("01/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0103);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("02/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0203);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("04/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0403);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("05/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0503);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("06/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0603);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("08/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0803);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("09/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0903);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("11/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1103);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("12/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1203);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("14/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1403);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("15/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1503);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("17/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1703);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("18/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1803);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("19/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1903);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("22/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2203);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("23/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2303);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("25/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2503);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("28/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2803);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("29/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2903);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("30/03")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_3003);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("01/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0104);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("02/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0204);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("04/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0404);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("05/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0504);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("07/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0704);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("08/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0804);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("09/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0904);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("11/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1104);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("12/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1204);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("23/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2304);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("24/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2404);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("25/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2504);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("28/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2804);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("29/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2904);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("30/04")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_3004);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("02/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0205);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("03/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0305);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("04/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0405);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("06/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0605);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("07/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0705);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("08/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_0805);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("10/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1005);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("12/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1205);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("14/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1405);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("16/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1605);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("18/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_1805);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("20/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2005);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("21/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2105);
				}
				
				if (getItem(position).getDate().equalsIgnoreCase("22/05")){
					holder.dateImageView = (ImageView) convertView.findViewById(R.id.icodate2202);
					holder.dateImageView.setImageResource(R.drawable.tour_2205);
				}
				
				
			}
			// The listeners are shared objects, so setting them on every bind costs nothing. The
			// tags set below tell each listener which entry its button belongs to.
			holder.saveTheDateButton.setOnClickListener(calBtnListener);
	        holder.mapButton.setOnClickListener(mapBtnListener);
			// The tag must be set on every bind, not only when the row is inflated. Otherwise a
			// recycled row's buttons would still carry the entry of the position they showed
			// before.
			holder.saveTheDateButton.setTag(getItem(position));
	        holder.mapButton.setTag(getItem(position));
			
			return convertView;
		}
		
	}
	
	/**
	 * Reads the bundled XML off the UI thread and then binds the parsed entries to the list on the
	 * UI thread. Its dialog is created when the task is built, so constructing it has to happen on
	 * the UI thread with the activity's window available.
	 */
	public class BackgroundXMLTourDateLoaderAsyncTask extends AsyncTask<Void, Integer, Void> {
		
		int myProgress;
		/**
		 * Created and shown as soon as the task is constructed, as an indeterminate spinner with
		 * an empty title. onDestroy and onPostExecute both reach this field directly to dismiss
		 * it.
		 */
		ProgressDialog tourXMLProgressDialog = ProgressDialog.show(TourDates.this,"", "Loading Tour Dates...", true);
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread right before doInBackground. It calls show on the dialog that
			// the field initializer has already put up.
			tourXMLProgressDialog.show();
		}
	 
		@Override
		protected void onPostExecute(Void result) {
			
			// Runs only if the task was not cancelled. It binds whatever entries were added before
			// parsing stopped, so an error partway through still lists the earlier locations, and
			// an error before the first one lists nothing.
			listAdapter = new TourDatesList(TourDates.this, android.R.id.text1, kylieTour.getTour());
	        setListAdapter(listAdapter);
			
			ListView lv = getListView();
	        // Typing in the list filters rows. ArrayAdapter's filter matches on each item's
	        // toString.
	        lv.setTextFilterEnabled(true);

	        // Tapping the row itself does nothing. The actions are reached only through the row's
	        // map and calendar buttons.
	        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        	
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	            }
	        });
			
			// The dialog is dismissed here, so it stays up until parsing ends, whether or not
			// parsing succeeded, unless onDestroy closed it first.
			tourXMLProgressDialog.dismiss();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			// The whole parse shares one try block, so the first exception ends the loop. This can
			// be a missing resource, malformed XML, or a location lacking one of the child
			// elements read below. Entries already added to the TourDTO are kept.
			try {
		        // Parse the xml-data from the app resources

		        InputStream xmlInputStream = getResources().openRawResource(R.raw.tourdata);
		        // Standard DOM parsing: the factory makes a builder, and the builder reads the
		        // whole resource stream into an in-memory Document.
		        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		        DocumentBuilder db = dbf.newDocumentBuilder();
		       
		        Document doc =  db.parse(xmlInputStream);
		        // normalize merges adjacent text nodes, so the getFirstChild calls below return an
		        // element's full text as one node.
		        doc.getDocumentElement().normalize();


		        // Collects every "location" element anywhere in the document, in document order.
		        // Each one becomes one list row, in that order.
		        NodeList nodeList = doc.getElementsByTagName("location");

		        for(int i = 0; i < nodeList.getLength(); i++)
		        {
		          // Get the location node
		          Node node = nodeList.item(i);
		          // The cast always succeeds, because getElementsByTagName returns only Element
		          // nodes.
		          Element locationElement = (Element)node;

		          // Each field is the text of the first matching child element. If that element is
		          // missing, item(0) returns null; if it is empty, getFirstChild returns null.
		          // Either way a NullPointerException is thrown and caught below. The values are
		          // passed to the TourDateDTO constructor in the order date, image, venue, city,
		          // country, address.
		          TourDateDTO item = new TourDateDTO(
		        		  	locationElement.getElementsByTagName("date").item(0).getFirstChild().getNodeValue(),
		                	locationElement.getElementsByTagName("image").item(0).getFirstChild().getNodeValue(),
		                	locationElement.getElementsByTagName("venue").item(0).getFirstChild().getNodeValue(),
		                	locationElement.getElementsByTagName("city").item(0).getFirstChild().getNodeValue(),
		                	locationElement.getElementsByTagName("country").item(0).getFirstChild().getNodeValue(),
		                	locationElement.getElementsByTagName("address").item(0).getFirstChild().getNodeValue());
		          
		          
		          // The entry is added only after all six fields were read, so a location that
		          // fails partway adds nothing.
		          kylieTour.addTourDate(item);
		          
		        }
		      }
		      catch (Exception e) {
		        // Parse errors are only printed to standard output. The user sees no message, just
		        // a list that is shorter or empty.
		        System.out.println("XML Parsing Exception = " + e);
		    }
			
			// The task's result type is Void, so null is the only value it can return.
			// onPostExecute reads from kylieTour and ignores this value.
			return null;
		}
		
	}

}

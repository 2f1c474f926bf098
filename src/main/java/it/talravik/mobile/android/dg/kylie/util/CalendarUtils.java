package it.talravik.mobile.android.dg.kylie.util;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

/**
 * 
 * Adds events through the device's calendar app.
 * 
 */
public class CalendarUtils {

	/**
	 * Opens the calendar app on a new event with the given title, begin and end time (millis).
	 */
	public static void addToCalendar(Context context, String title, long begin, long end) {
		Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
		intent.putExtra(CalendarContract.Events.TITLE, title);
		intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin);
		intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end);
		context.startActivity(intent);
	}
}

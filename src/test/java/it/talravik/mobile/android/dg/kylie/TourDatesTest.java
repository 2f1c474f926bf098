/*
 * Tests the tour-dates list: five rows in the order of its data, each with its own date image,
 * plus map and calendar buttons whose taps hand intents to other apps. No proxy is set up, so the
 * dates come without the network. A rotation test checks that only the new screen loads, and a
 * changed row tag checks the error for an unparseable date.
 */
package it.talravik.mobile.android.dg.kylie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ImageView;

import it.talravik.mobile.android.dg.kylie.activity.TourDates;
import it.talravik.mobile.android.dg.kylie.dto.TourDateDTO;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TourDatesTest {

	@Test
	public void listsEveryLocationInFileOrderWithItsOwnDateImage() throws Exception {
		ListActivity tour = (ListActivity) Screens.open(TourDates.class);
		// One expected drawable per row, in list order.
		int[] images = { R.drawable.tour_1902, R.drawable.tour_2202, R.drawable.tour_0403, R.drawable.tour_0404, R.drawable.tour_2205 };

		assertEquals(images.length, tour.getListAdapter().getCount());
		// TourDateDTO.toString joins date, venue and city, so row 1 reads as its date, then its
		// venue, a comma and its city.
		assertEquals("22/02 Civic Hall, Eastbridge", tour.getListAdapter().getItem(1).toString());
		for (int i = 0; i < images.length; i++) {
			// The date ImageView in every row carries this same id.
			ImageView date = tour.getListView().getChildAt(i).findViewById(R.id.icodate2202);
			assertEquals(images[i], shadowOf(date.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void rotatingWhileTheDatesLoadClosesTheOldDialogAndOnlyTheNewScreenLoads() throws Exception {
		// The old instance's load is cancelled before it starts, and only the new instance fills
		// its list with all five dates.
		Screens.Rotated<TourDates> screen = Screens.rotateWhileLoading(TourDates.class);

		assertFalse(screen.oldDialogShowing);
		assertNull(screen.before.getListAdapter());
		assertEquals(5, screen.after.getListAdapter().getCount());
	}

	@Test
	public void mapButtonHandsTheRowsAddressAndVenueToTheMapsApp() throws Exception {
		ListActivity tour = (ListActivity) Screens.open(TourDates.class);
		// The map button in row 1 uses that row's address and venue.
		tour.getListView().getChildAt(1).findViewById(R.id.mapdate2202).performClick();

		Intent map = Screens.started();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// The geo URI puts the address in the query and the venue in parentheses after it.
		assertEquals("geo:0,0?q=12 Market Street, Eastbridge(Civic Hall)", map.getDataString());
	}

	@Test
	public void calendarButtonAddsAnEventFromThreePmToMidnightOfThatDayIn2011() throws Exception {
		ListActivity tour = (ListActivity) Screens.open(TourDates.class);
		// Row 0 is the date 19/02.
		tour.getListView().getChildAt(0).findViewById(R.id.caldate2202).performClick();

		Intent event = Screens.started();
		assertEquals(CalendarContract.Events.CONTENT_URI, event.getData());
		// The title is the tour name followed by the row's toString.
		assertEquals("Aphrodite Les Folies Tour 2011. 19/02 Harbour Arena, Northport", event.getStringExtra(CalendarContract.Events.TITLE));
		// The day and month come from the dd/MM date and the year is fixed at 2011: 19/02 gives 19
		// Feb 2011 from 15:00 to 23:59, in the default time zone.
		assertEquals(new GregorianCalendar(2011, Calendar.FEBRUARY, 19, 15, 0).getTimeInMillis(), event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
		assertEquals(new GregorianCalendar(2011, Calendar.FEBRUARY, 19, 23, 59).getTimeInMillis(), event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
		// Only one intent was started for the single tap.
		assertNull(Screens.started());
	}

	@Test
	public void aDateThatCannotBeParsedShowsTheErrorAndAddsNoEvent() throws Exception {
		ListActivity tour = (ListActivity) Screens.open(TourDates.class);
		View calendarButton = tour.getListView().getChildAt(0).findViewById(R.id.caldate2202);
		// The button reads its row from its tag, so a DTO whose date is not in dd/MM form drives
		// the parse failure.
		calendarButton.setTag(new TourDateDTO("Feb 19", "tour_1902", "Harbour Arena", "Northport", "Examplia", "1 Quay Road"));
		calendarButton.performClick();

		assertEquals("Error: unable to add event to calendar!", ShadowToast.getTextOfLatestToast());
		// A failed parse shows the toast and starts no calendar intent.
		assertNull(Screens.started());
	}
}

/*
 * Drives the app by hand and prints what it shows instead of asserting. It opens the first screen,
 * then follows each activity it starts until none comes within Screens.nextStarted's five-second
 * wait. Each tap clicks a view, settles, follows new activities and prints any new toast. A screen
 * prints as its class name followed by its visible views, indented by depth, with their id name,
 * text and image.
 */
package it.talravik.mobile.android.dg.kylie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the app from the manifest's launcher (or -Dstart=ActivityName) under
 * Robolectric, follows every screen it opens, taps the view ids given in -Dtaps=id,id,... in turn
 * and prints each screen, toast and intent handed to another app. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String first = System.getProperty("start", "");
		// An empty start property uses the manifest launcher; otherwise -Dstart=TourDates names
		// the class TourDates in the package's activity subpackage.
		Intent intent = first.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				: new Intent().setClassName(app, app.getPackageName() + ".activity." + first);
		Activity screen = show(Screens.open(intent));
		// Waiting up to five seconds lets a screen that hands over after a delay, such as a
		// splash, be followed; the loop ends once five seconds pass with nothing started.
		while ((intent = Screens.nextStarted()) != null) {
			screen = follow(screen, intent);
		}
		// Splitting an empty property gives one empty string, which the check below skips, so with
		// no taps nothing is clicked.
		for (String id : System.getProperty("taps", "").split(",")) {
			if (id.isEmpty()) {
				continue;
			}
			// Takes the toast count before the tap, so printIfNew reports only a toast that this
			// tap caused.
			Toast before = new Toast();
			System.out.println("tap " + id);
			// Each id name must exist on the current screen: an unknown name gives 0, and
			// findViewById then returns null.
			screen.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
			Screens.settle();
			Activity current = screen;
			// Reads started activities without waiting, since settle has already run the tap's
			// work.
			while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
				screen = follow(screen, intent);
			}
			before.printIfNew();
			// A new screen was already printed by follow, so the current screen is printed again
			// only when the tap opened no screen in the app.
			if (screen == current) {
				show(screen);
			}
		}
	}

	private static Activity follow(Activity screen, Intent intent) throws Exception {
		// An intent with no component is meant for another app, so it is printed and the current
		// screen stays.
		if (intent.getComponent() == null) {
			System.out.println("intent to another app: " + intent.getAction() + " " + intent.getData() + " " + intent.getExtras());
			return screen;
		}
		return show(Screens.open(intent));
	}

	private static Activity show(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
		return activity;
	}

	private static void print(View view, String indent) {
		// A hidden view is skipped together with its whole subtree.
		if (!view.isShown()) {
			return;
		}
		StringBuilder line = new StringBuilder();
		// The framework's content frame is left unnamed, as it appears on every screen.
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			line.append(view.getResources().getResourceEntryName(view.getId())).append(' ');
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append('"').append(((TextView) view).getText()).append("\" ");
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			line.append(drawableName(((ImageView) view).getDrawable()));
		}
		if (line.length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + " " + line);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}

	private static String drawableName(Drawable drawable) {
		int resId = shadowOf(drawable).getCreatedFromResId();
		// A positive id means the drawable was loaded from a resource; otherwise a BitmapDrawable,
		// such as a downloaded photo, prints its size, for example [photo 30x10], and any other
		// drawable prints nothing.
		if (resId > 0) {
			return "[" + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(resId) + "]";
		}
		return drawable instanceof BitmapDrawable ? "[photo " + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight() + "]" : "";
	}

	/** Remembers how many toasts were shown, to print the one a tap shows. */
	private static class Toast {
		/**
		 * Captured when the object is created, just before the tap.
		 */
		private final int shown = ShadowToast.shownToastCount();

		void printIfNew() {
			if (ShadowToast.shownToastCount() > shown) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
	}
}

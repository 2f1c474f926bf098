package it.talravik.mobile.android.dg.kylie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: opens screens as Android would and waits for their background work. */
public class Screens {

	/** Creates, starts and resumes the activity that the intent names, then lets it settle. */
	public static Activity open(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	public static Activity open(Class<? extends Activity> type) throws Exception {
		return open(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Runs the main looper until no AsyncTask is left and nothing is due on the looper. */
	public static void settle() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long deadline = System.currentTimeMillis() + 20000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle())
				&& System.currentTimeMillis() < deadline);
	}

	/** A screen rotated while its loading was held back: the instance before and after the rotation. */
	public static class Rotated<T extends Activity> {
		public T before;
		public T after;
		/** Whether the loading dialog of the instance before was still up right after the rotation. */
		public boolean oldDialogShowing;
	}

	/** Opens the screen, rotates it before its AsyncTasks may start, then lets both instances settle. */
	public static <T extends Activity> Rotated<T> rotateWhileLoading(Class<T> type) throws InterruptedException {
		CountDownLatch held = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				held.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		Rotated<T> screen = new Rotated<T>();
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		screen.before = controller.get();
		try {
			controller.recreate();
		} finally {
			held.countDown();
		}
		screen.oldDialogShowing = ShadowDialog.getShownDialogs().get(0).isShowing();
		settle();
		screen.after = controller.get();
		return screen;
	}

	/** The next activity that the app started, waiting up to five seconds for it; null if none. */
	public static Intent nextStarted() throws InterruptedException {
		long deadline = System.currentTimeMillis() + 5000;
		Intent intent;
		while ((intent = started()) == null
				&& System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return intent;
	}

	/** The next activity that the app started, if any, without waiting. */
	public static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Takes the device off the network, as airplane mode does. */
	public static void goOffline() {
		ConnectivityManager conmgr = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(conmgr).setActiveNetworkInfo(null);
	}

	/** Starts a web server on a free port that answers absolute URLs (path, body) and sends Java's HTTP through it. */
	public static HttpServer proxyServing(Map<String, byte[]> files) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = files.get(exchange.getRequestURI().toString());
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}
}

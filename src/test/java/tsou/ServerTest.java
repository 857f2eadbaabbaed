/*
 * Base class for the Robolectric tests. Before each test it starts a new HTTP server, points the
 * system property "server" at it and resets SystemManager. After each test it stops the server.
 * drain and startMain give subclasses one way to wait for background tasks and to start
 * MainActivity with its first loads done.
 */
package tsou;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stub.StandInServer;
import tsou.activity.fragment.MainActivity;
import tsou.bean.Channel;
import tsou.util.SystemManager;

/** Each test runs against a fresh stand-in server, with nothing loaded and nobody logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected StandInServer server;
	protected ActivityController<MainActivity> main;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer();
		// The server binds a free port, so its address differs per test and the property is set
		// again each time.
		System.setProperty("server", server.url());
		// SystemManager is a singleton that outlives a test, so without this reset one test's
		// channels, adverts or login would carry into the next.
		SystemManager.getInstance().setChannelBeans(new ArrayList<Channel>());
		SystemManager.getInstance().setAdvertisements(null);
		SystemManager.getInstance().setLogined(false);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Lets the tasks started so far, and those their results start, finish and call back. */
	public static void drain() throws InterruptedException {
		// Each round queues a marker on AsyncTask's SERIAL_EXECUTOR and waits until everything
		// queued before it has run. It then idles the main looper so the results are delivered,
		// and tasks those start are caught by the next round. Four rounds allow chains up to that
		// depth. await stops waiting after 20 seconds without failing.
		for (int round = 0; round < 4; round++) {
			CountDownLatch done = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
			done.await(20, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected MainActivity startMain() throws InterruptedException {
		// setup takes the activity through create, start and resume and makes it visible. The
		// controller is kept in main so a test can drive it on to destroy.
		main = Robolectric.buildActivity(MainActivity.class).setup();
		drain();
		return main.get();
	}
}

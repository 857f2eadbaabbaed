/*
 * Holds process-wide values that other code reads statically: the screen width and height, the
 * Application instance once onCreate has run, and the server base address, taken from a system
 * property with a fallback.
 */
package tsou.activity;

import android.app.Application;

import shijiazhuanglife.tsou.activity.R;

/** The application: screen size, app name, and the server's base address. */
public class Manager extends Application {
	/** 屏幕宽高, recorded by MainActivity. */
	public static int width;
	public static int height;

	private static Manager instance;

	public static Manager getInstance() {
		return instance;
	}

	/** The server's base address: the system property "server". */
	public static String getServer() {
		return System.getProperty("server", "http://appserver.example/app/");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The instance is set only here, so getInstance returns null until the Application's
		// onCreate has run.
		instance = this;
	}

	public String getAppName() {
		return getString(R.string.app_name);
	}
}

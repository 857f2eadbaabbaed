/*
 * Prints, rather than asserts, what the home screen offers. Every button on each pager page is
 * pressed, and the test prints the channel and activity it opens, or the latest toast when nothing
 * opens. It then prints the weather line, advert count, loaded channel count and bar height.
 */
package tsou;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import shijiazhuanglife.tsou.activity.R;
import tsou.activity.fragment.MainActivity;
import tsou.bean.Channel;
import tsou.util.SystemManager;

/**
 * The README's start example, kept out of the default test run: starts the stand-in server (or,
 * with -Dstopped=true, stops it first), launches MainActivity under Robolectric and prints what
 * the home screen shows.
 */
public class StartApp extends ServerTest {

	@Test
	public void start() throws Exception {
		// Boolean.getBoolean is true only when the property is the text "true", ignoring case.
		// Stopping the server before startMain shows how the app starts when every load fails.
		if (Boolean.getBoolean("stopped"))
			server.stop();
		MainActivity activity = startMain();
		System.out.println("server: " + server.url() + (Boolean.getBoolean("stopped") ? " (stopped)" : ""));
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
		// Each page is added at index 0: the first page is the last child.
		for (int page = pager.getChildCount(); --page >= 0;) {
			ViewGroup buttons = (ViewGroup) pager.getChildAt(page);
			for (int i = 0; i < buttons.getChildCount(); i++) {
				// The cast expects every child of a page to be a Button; any other view would
				// throw ClassCastException.
				Button button = (Button) buttons.getChildAt(i);
				button.performClick();
				// Read right after each click, so the intent found belongs to that button.
				Intent opened = shadowOf(activity).getNextStartedActivity();
				System.out.println(button.getText() + " -> " + (opened == null ? "nothing opens, " + ShadowToast.getTextOfLatestToast()
						: ((Channel) opened.getSerializableExtra("body")).getTitle() + " ("
								+ opened.getComponent().getShortClassName() + ")"));
			}
		}
		// Lets anything the presses started finish before the weather and adverts are read.
		drain();
		TextView weather = (TextView) activity.findViewById(R.id.mTvWeather);
		System.out.println("weather: " + weather.getText().toString().replace('\n', ' '));
		ViewGroup adverts = (ViewGroup) activity.findViewById(R.id.adv);
		System.out.println("adverts: " + adverts.getChildCount());
		System.out.println("channels loaded: " + SystemManager.getInstance().getChannelBeans().size());
		View bar = activity.findViewById(R.id.rg);
		// StartTest checks this height as a quarter of the width at the 72 / 96 ratio.
		System.out.println("bottom bar: 首页 会员 搜索 设置, " + bar.getLayoutParams().height + " px high");
	}
}

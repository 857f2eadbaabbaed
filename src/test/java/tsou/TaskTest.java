/*
 * Tests the background tasks directly. Each task is given a callback that adds its result to a
 * list, executed, and drained so the result reaches the main looper. A failed call delivers null,
 * a closed task delivers nothing, and with the server stopped MainActivity still opens an empty
 * home.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shijiazhuanglife.tsou.activity.R;
import tsou.activity.fragment.FragmentHelper;
import tsou.activity.fragment.MainActivity;
import tsou.task.GetChannelTask;
import tsou.task.GetIconTask;
import tsou.task.GetWeatherTask;
import tsou.util.SystemManager;

public class TaskTest extends ServerTest {

	@Test
	public void imageComesBackAsBitmap() throws Exception {
		String url = server.url() + "img/336699.png";
		List<Pair<String, Bitmap>> icons = new ArrayList<Pair<String, Bitmap>>();
		// The callback receives a pair of the requested URL and the decoded bitmap.
		new GetIconTask(icons::add).execute(url);
		drain();
		assertEquals(url, icons.get(0).first);
		// The server draws a 160 x 120 PNG in the colour named by the file, so pixel (5, 5) reads
		// 0xff336699 with full alpha.
		assertEquals(160, icons.get(0).second.getWidth());
		assertEquals(0xff336699, icons.get(0).second.getPixel(5, 5));
	}

	@Test
	public void failedCallsGiveNullAndClosedTasksNothing() throws Exception {
		List<Object> results = new ArrayList<Object>();
		// All three tasks share one list. The unknown city and the missing image each add null,
		// and the closed channel task adds nothing, so exactly two nulls arrive.
		new GetWeatherTask(results::add).execute("无此城市");
		new GetIconTask(results::add).execute(server.url() + "img/none.png");
		GetChannelTask closed = new GetChannelTask(results::add);
		closed.execute();
		// close comes before drain, so the task is closed before it can deliver.
		closed.close();
		drain();
		assertEquals(Arrays.asList(null, null), results);

		// With the server stopped the request fails: the callback gets a third null and the
		// channel list stays empty.
		server.stop();
		new GetChannelTask(results::add).execute();
		drain();
		assertEquals(Arrays.asList(null, null, null), results);
		assertTrue(SystemManager.getInstance().getChannelBeans().isEmpty());
	}

	@Test
	public void startWithServerStoppedOpensEmptyHome() throws Exception {
		// Every load at start fails, yet the home tab still opens, with empty weather text, no
		// banner children and no channels.
		server.stop();
		MainActivity activity = startMain();
		assertEquals(FragmentHelper.HomeTag, MainTest.tabHost(activity).getCurrentTabTag());
		assertTrue(SystemManager.getInstance().getChannelBeans().isEmpty());
		assertNull(SystemManager.getInstance().getAdvertisements());
		assertEquals("", ((TextView) activity.findViewById(R.id.mTvWeather)).getText().toString());
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adv)).getChildCount());
	}
}

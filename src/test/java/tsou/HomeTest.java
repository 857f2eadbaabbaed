/*
 * Robolectric tests of the home screen, run against the HTTP server that ServerTest starts before
 * each test. Each test starts MainActivity or HomeActivity, lets its background loads finish with
 * drain, then reads views or the intents a press starts. Channels and held adverts live in the
 * SystemManager singleton, so a test changes them there to steer what a button opens or what the
 * banner shows.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import shijiazhuanglife.tsou.activity.R;
import tsou.activity.fragment.HomeActivity;
import tsou.activity.fragment.HomeActivity.HomeFragment;
import tsou.activity.fragment.MainActivity;
import tsou.bean.Advertisement;
import tsou.bean.Channel;
import tsou.util.SystemManager;

public class HomeTest extends ServerTest {

	/**
	 * Clicks the view and returns the title of the Channel sent as the "body" extra, or null when
	 * the click started no activity. getNextStartedActivity removes the intent it returns, so each
	 * call sees only its own click.
	 */
	static String opened(MainActivity activity, int button) {
		activity.findViewById(button).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : ((Channel) intent.getSerializableExtra("body")).title;
	}

	/**
	 * Gives the resource id the dot's background was made from, so the test can tell tb1 from tb2
	 * without comparing images.
	 */
	static int dot(ViewGroup dots, int index) {
		return shadowOf(dots.getChildAt(index).getBackground()).getCreatedFromResId();
	}

	@Test
	public void dotsFollowThePage() throws Exception {
		MainActivity activity = startMain();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
		ViewGroup dots = (ViewGroup) activity.findViewById(R.id.layout);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(R.drawable.tb1, dot(dots, 0));
		assertEquals(R.drawable.tb2, dot(dots, 1));
		// Moving to page 1 swaps the drawables, so tb1 always marks the dot of the current page.
		pager.setCurrentItem(1);
		assertEquals(R.drawable.tb2, dot(dots, 0));
		assertEquals(R.drawable.tb1, dot(dots, 1));
	}

	@Test
	public void buttonsOpenTheirChannelsAndWrap() throws Exception {
		MainActivity activity = startMain();
		assertEquals("新闻", opened(activity, R.id.imgView1));
		assertEquals("博客", opened(activity, R.id.imgView8));
		assertEquals("展会", opened(activity, R.id.imgView11));
		assertEquals("房产", opened(activity, R.id.imgView14));

		// Cut to its first five channels, the list makes the same buttons open other channels,
		// which the test name calls wrapping. subList is only a view of the old list, so a copy is
		// handed to SystemManager.
		ArrayList<Channel> channels = SystemManager.getInstance().getChannelBeans();
		SystemManager.getInstance().setChannelBeans(new ArrayList<Channel>(channels.subList(0, 5)));
		assertEquals("相册", opened(activity, R.id.imgView8));
		assertEquals("产品", opened(activity, R.id.imgView11));
		assertEquals("图片", opened(activity, R.id.imgView12));
	}

	@Test
	public void withNoChannelsAButtonReloadsThem() throws Exception {
		MainActivity activity = startMain();
		// With no channels a press starts nothing and shows a toast, and drain then lets all
		// fourteen channels be fetched again.
		SystemManager.getInstance().setChannelBeans(new ArrayList<Channel>());
		assertNull(opened(activity, R.id.imgView9));
		assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
		drain();
		assertEquals(14, SystemManager.getInstance().getChannelBeans().size());
	}

	@Test
	public void weatherLineShowsTemperatureCityAndIcon() throws Exception {
		MainActivity activity = startMain();
		TextView weather = (TextView) activity.findViewById(R.id.mTvWeather);
		// The text is the temperature range and the city on two lines. The icon is the right-hand
		// drawable, index 2 in left, top, right, bottom order.
		assertEquals("-2℃~9℃\n石家庄", weather.getText().toString());
		assertEquals(R.drawable.qing, shadowOf(weather.getCompoundDrawables()[2])
				.getCreatedFromResId());

		String[][] icons = { { "小雨转中雨", "xiaoyu" }, { "晴转多云", "duoyun" },
				{ "雷阵雨", "leizhenyu" }, { "大雪", "xue" }, { "雾", "duoyun" }, { null, "duoyun" } };
		// icon[0] is also the assertion message, so a failure names the description that mapped
		// wrongly. Both 雾 and null give duoyun.
		for (String[] icon : icons)
			assertEquals(icon[0], icon[1], activity.getResources().getResourceEntryName(
					HomeFragment.getWeatherImgId(icon[0])));
	}

	@Test
	public void bannerShowsHeldAdvertsOnHomeActivityAlone() throws Exception {
		Advertisement advert = new Advertisement();
		advert.id = "7";
		advert.logo = server.url() + "img/ff0000.png";
		ArrayList<Advertisement> held = new ArrayList<Advertisement>();
		held.add(advert);
		SystemManager.getInstance().setAdvertisements(held);
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
		drain();
		// The banner shows only the one advert held before start, while after drain SystemManager
		// holds the server's two.
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adv)).getChildCount());
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.layout)).getChildCount());
		assertEquals(2, SystemManager.getInstance().getAdvertisements().size());
	}
}

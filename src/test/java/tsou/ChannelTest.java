/*
 * Robolectric tests of channel navigation: opening a link channel, the adapter each channel type
 * gets, item clicks leading to detail links, paging, and the channel grid. channels() starts the
 * main activity and reads the channels SystemManager then holds. open runs an activity through
 * setup and then drain before returning it. The tests rely on the server's fixed channel order:
 * index 10 is a link channel titled 帮助, indexes 0 to 9 cover each list type, and item titles are
 * the channel title plus a number.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import shijiazhuanglife.tsou.activity.R;
import tsou.activity.fragment.FragmentHelper;
import tsou.activity.fragment.LinkActivity;
import tsou.activity.fragment.MainActivity;
import tsou.activity.fragment.MenuListActivity;
import tsou.adapter.MenuAdapter;
import tsou.adapter.ShowAdapter;
import tsou.bean.Channel;
import tsou.util.SystemManager;

public class ChannelTest extends ServerTest {

	ArrayList<Channel> channels() throws InterruptedException {
		startMain();
		return SystemManager.getInstance().getChannelBeans();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		drain();
		return activity;
	}

	static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.header_title)).getText().toString();
	}

	@Test
	public void linkChannelOpensItsPage() throws Exception {
		// Index 10 must be the link channel; tapping imgView10 on the main screen must open it.
		Channel link = channels().get(10);
		assertEquals("link", link.type);
		MainActivity main = this.main.get();
		main.findViewById(R.id.imgView10).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		LinkActivity activity = open(LinkActivity.class, intent);
		assertEquals("帮助", title(activity));
		assertEquals(link.content, shadowOf((WebView) activity.findViewById(R.id.web))
				.getLastLoadedUrl());
		activity.findViewById(R.id.header_btn_back).performClick();
		// The header back button wired by initView must finish the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void everyChannelListsItsItemsAndOpensThem() throws Exception {
		// Pairs each type string with the adapter class createAdapter must choose; the order
		// matches channels 0 to 9.
		String[][] adapters = { { "news", "NewsAdapter" }, { "image", "ImageAdapter" },
				{ "image1", "ImageAdapter1" }, { "product", "ProductAdapter" },
				{ "company", "CompanyAdapter" }, { "company1000", "CompanyAdapter1000" },
				{ "company2", "CompanyAdapter2" }, { "blog", "BlogAdapter" },
				{ "show", "ShowAdapter" }, { "needs", "NeedsAdapter" } };
		ArrayList<Channel> channels = channels();
		for (int i = 0; i < adapters.length; i++) {
			Channel channel = channels.get(i);
			assertEquals(adapters[i][0], channel.type);
			MenuListActivity activity = open(MenuListActivity.class, new Intent()
					.putExtra("body", channel));
			assertEquals(channel.title, title(activity));
			AbsListView list = (AbsListView) activity.findViewById(R.id.list);
			assertEquals(adapters[i][1], list.getAdapter().getClass().getSimpleName());
			View row = list.getChildAt(0);
			// Rows with an icon1 view open details through it, other rows through the list's item
			// click; both must lead to LinkActivity.
			View image = row.findViewById(R.id.icon1);
			if (image != null)
				image.performClick();
			else
				list.performItemClick(row, 0, 0);
			Intent details = shadowOf(activity).getNextStartedActivity();
			assertEquals(LinkActivity.class.getName(), details.getComponent().getClassName());
			Channel item = (Channel) details.getSerializableExtra("body");
			// The first item's title is the channel title plus " 1" and its id is the channel id
			// plus "01", so the detail link starts with the server base and ends with that id.
			assertEquals(channel.title + " 1", item.title);
			assertTrue(item.content, item.content.startsWith(server.url() + "Detail_Page?type="));
			assertTrue(item.content, item.content.endsWith("&id=" + channel.id + "01"));
		}
	}

	@Test
	public void reusedShowRowWithoutTimesShowsNone() throws Exception {
		MenuListActivity activity = open(MenuListActivity.class, new Intent().putExtra("body",
				channels().get(8)));
		AbsListView list = (AbsListView) activity.findViewById(R.id.list);
		ShowAdapter adapter = (ShowAdapter) list.getAdapter();
		// Clearing item 1's start time and binding it into row 0's recycled view checks that
		// ShowAdapter clears the text left from the earlier item.
		adapter.get(1).starttime = null;
		View row = adapter.getView(1, list.getChildAt(0), list);
		assertEquals("", ((TextView) row.findViewById(R.id.second)).getText().toString());
	}

	@Test
	public void longListLoadsTheNextPageAtItsEnd() throws Exception {
		MenuListActivity activity = open(MenuListActivity.class, new Intent().putExtra("body",
				channels().get(0)));
		AbsListView list = (AbsListView) activity.findViewById(R.id.list);
		// Page 1 holds 12 items, the page size. Selecting the last row makes onScroll request page
		// 2, whose 3 items bring the count to 15.
		assertEquals(12, list.getAdapter().getCount());
		list.setSelection(11);
		drain();
		assertEquals(15, list.getAdapter().getCount());
	}

	@Test
	public void gridOpensEveryChannel() throws Exception {
		ArrayList<Channel> channels = channels();
		MainActivity main = this.main.get();
		// Switching to the other tab shows MenuListFragment without arguments, which is the grid
		// of all channels.
		FragmentHelper.toTag(MainTest.tabHost(main), FragmentHelper.OtherTag);
		drain();
		AbsListView grid = (AbsListView) main.findViewById(R.id.list);
		assertEquals(channels.size(), grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(channels.get(3).title, ((Channel) intent.getSerializableExtra("body")).title);

		// A MenuAdapter started at offset 8 lists channels from index 8 on, so its position 5 must
		// open channel 13.
		MenuAdapter fromNinth = new MenuAdapter(main, channels, 8);
		assertEquals(channels.size() - 8, fromNinth.getCount());
		fromNinth.onItemClick(grid, null, 5, 5);
		intent = shadowOf(main).getNextStartedActivity();
		assertEquals(channels.get(13).title, ((Channel) intent.getSerializableExtra("body")).title);
	}
}

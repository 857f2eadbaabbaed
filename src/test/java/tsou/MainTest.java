/*
 * Robolectric tests of the bottom bar and of FragmentHelper navigation in MainActivity, which
 * shows its pages as fragments in a MyFragmentTabHost keyed by tag. The helpers drain pending
 * work, look up the fragment filed under the current tab tag and read its header title, which is
 * how most assertions tell pages apart. The tests check that pages are made once and reused, that
 * every tag reaches its page or action, and that the back key closes only after confirmation.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import shijiazhuanglife.tsou.activity.R;
import tsou.activity.fragment.FragmentHelper;
import tsou.activity.fragment.LoginActivity;
import tsou.activity.fragment.MainActivity;
import tsou.util.SystemManager;
import tsou.view.MyFragmentTabHost;

public class MainTest extends ServerTest {

	static MyFragmentTabHost tabHost(MainActivity activity) {
		return (MyFragmentTabHost) activity.findViewById(android.R.id.tabhost);
	}

	/** The page the tab host shows now. */
	static Fragment current(MainActivity activity) throws InterruptedException {
		// Fragment transactions are committed later on the main looper, so without this drain the
		// lookup could still find the previous page.
		drain();
		return activity.getSupportFragmentManager().findFragmentByTag(
				tabHost(activity).getCurrentTabTag());
	}

	/**
	 * getView is null until the fragment's view exists, so call this on a page current has
	 * returned.
	 */
	static String title(Fragment page) {
		return ((TextView) page.getView().findViewById(R.id.header_title)).getText().toString();
	}

	/**
	 * Draining here means the page switch, and any loads it starts, are done before the next
	 * lookup.
	 */
	static void press(MainActivity activity, int button) throws InterruptedException {
		activity.findViewById(button).performClick();
		drain();
	}

	@Test
	public void bottomBarOpensEachPageOnce() throws Exception {
		MainActivity activity = startMain();
		// home is kept to show that returning with rb0 gives the same fragment instance, not a new
		// one.
		Fragment home = current(activity);
		press(activity, R.id.rb1);
		Fragment login = current(activity);
		// While logged out, rb1 shows LoginFragment with the member tag in its arguments.
		assertTrue(login instanceof LoginActivity.LoginFragment);
		assertEquals(FragmentHelper.MemberTag, login.getArguments().getString("tag"));
		press(activity, R.id.rb2);
		assertEquals("搜索", title(current(activity)));
		press(activity, R.id.rb3);
		assertEquals("设置", title(current(activity)));
		press(activity, R.id.rb0);
		assertSame(home, current(activity));
		// hasTag tells which pages have been added: the setting page has, but the member page has
		// not, since rb1 has only shown the login page so far.
		assertTrue(tabHost(activity).hasTag(FragmentHelper.SettingIndex));
		assertFalse(tabHost(activity).hasTag(FragmentHelper.MemberIndex));

		// Setting the flag directly, with no server login, is enough for rb1 to show the member
		// page.
		SystemManager.getInstance().setLogined(true);
		press(activity, R.id.rb1);
		assertEquals("会员中心", title(current(activity)));
	}

	@Test
	public void toTagShowsEveryPage() throws Exception {
		MainActivity activity = startMain();
		// Pairs of tag and expected header title. The loop uses one activity, so each switch
		// starts from the page before it.
		String[][] pages = { { FragmentHelper.FavoriteTag, "我的收藏" },
				{ FragmentHelper.SettingTag, "设置" }, { FragmentHelper.CommentTag, "我的评论" },
				{ FragmentHelper.MemberTag, "会员中心" }, { FragmentHelper.SearchTag, "搜索" },
				{ FragmentHelper.MapTag, "地图" }, { FragmentHelper.OtherTag, "全部频道" },
				{ FragmentHelper.LinkTag, "联系我们" } };
		for (String[] page : pages) {
			FragmentHelper.toTag(tabHost(activity), page[0]);
			assertEquals(page[1], title(current(activity)));
			// The channel overview page lists its channels in a GridView under the list id.
			if (page[0].equals(FragmentHelper.OtherTag))
				assertTrue(current(activity).getView().findViewById(R.id.list) instanceof GridView);
		}
		// The loop ends on the link page, which hides its back button and loads a help page into
		// its WebView.
		View contact = current(activity).getView();
		assertEquals(View.GONE, contact.findViewById(R.id.header_btn_back).getVisibility());
		assertEquals("http://appserver.example/app/Help_Page?id=344",
				shadowOf((WebView) contact.findViewById(R.id.web)).getLastLoadedUrl());

		// ShareTag shows no page: it starts a chooser wrapping a share intent, and the current tab
		// stays on the link page.
		FragmentHelper.toTag(tabHost(activity), FragmentHelper.ShareTag);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("“城市指南”"));
		assertEquals(FragmentHelper.LinkTag, tabHost(activity).getCurrentTabTag());

		// getIdForTag maps a tag to its bottom-bar button and gives 0 for a tag without one, such
		// as LoginTagForMember.
		assertEquals(R.id.rb1, FragmentHelper.getIdForTag(FragmentHelper.MemberTag));
		assertEquals(R.id.rb0, FragmentHelper.getIdForTag(FragmentHelper.HomeTag));
		assertEquals(0, FragmentHelper.getIdForTag(FragmentHelper.LoginTagForMember));
	}

	@Test
	public void backKeyAsksBeforeClosing() throws Exception {
		MainActivity activity = startMain();
		// true means the key was consumed: a confirm dialog is shown instead of the activity
		// closing.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要退出吗？", shadowOf(dialog).getMessage());
		// The neutral button leaves the activity running; the positive one below finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		drain();
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		drain();
		assertTrue(activity.isFinishing());
		// main is the controller startMain kept. Driving it to destroy shows that the shared
		// channel list ends up empty.
		main.pause().stop().destroy();
		assertTrue(SystemManager.getInstance().getChannelBeans().isEmpty());
	}
}

/*
 * Robolectric tests of registering and logging in through the register and login sub-forms, both
 * in the member tab of MainActivity and in LoginActivity on its own. send fills a form, presses
 * submit and drains, so the server call and its callback are done before the next assertion.
 * Registered users last for one test only, since ServerTest starts a new server each time and
 * resets the login flag in SystemManager.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shijiazhuanglife.tsou.activity.R;
import tsou.activity.fragment.FragmentHelper;
import tsou.activity.fragment.LoginActivity;
import tsou.activity.fragment.MainActivity;
import tsou.util.SystemManager;

public class LoginTest extends ServerTest {

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Fills a form's fields and presses its button. */
	static void send(View form, String username, String password) throws InterruptedException {
		((TextView) form.findViewById(R.id.username)).setText(username);
		((TextView) form.findViewById(R.id.password)).setText(password);
		form.findViewById(R.id.submit).performClick();
		// Without this drain the toast or form change from the server's answer would not have
		// happened yet when the caller asserts.
		drain();
	}

	/**
	 * MainTest.current drains first, so a pending tab change is applied before the view is read.
	 */
	static View page(MainActivity activity) throws InterruptedException {
		return MainTest.current(activity).getView();
	}

	@Test
	public void registerThenLogInFromMemberTab() throws Exception {
		MainActivity activity = startMain();
		MainTest.press(activity, R.id.rb1);
		View page = page(activity);
		assertEquals("登录", text(page, R.id.header_title));
		// The header's extra button switches forms, and its label names the form it leads back to.
		page.findViewById(R.id.header_btn_extra).performClick();
		assertEquals("注册", text(page, R.id.header_title));
		assertEquals("登录", text(page, R.id.header_btn_extra));
		View register = page.findViewById(R.id.sub_register);
		assertEquals(View.VISIBLE, register.getVisibility());

		// A successful register switches to the login form and fills it with the name and password
		// just used.
		send(register, "小王", "secret");
		View login = page.findViewById(R.id.sub_login);
		assertEquals(View.VISIBLE, login.getVisibility());
		assertEquals("登录", text(page, R.id.header_title));
		assertEquals("小王", text(login, R.id.username));
		assertEquals("secret", text(login, R.id.password));

		// A second register with the same name is refused, and the register form stays showing.
		page.findViewById(R.id.header_btn_extra).performClick();
		send(register, "小王", "other");
		assertEquals("用户名已存在", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, register.getVisibility());
		page.findViewById(R.id.header_btn_extra).performClick();

		// A wrong password and an empty username each give their own toast and leave the user
		// logged out.
		send(login, "小王", "wrong");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(SystemManager.getInstance().isLogined());
		send(login, "", "secret");
		assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());

		// After login the member tag stays current but its page becomes 会员中心, and leaving the tab
		// and coming back still shows that page, not the login form.
		send(login, "小王", "secret");
		assertTrue(SystemManager.getInstance().isLogined());
		assertEquals(FragmentHelper.MemberTag, MainTest.tabHost(activity).getCurrentTabTag());
		assertEquals("会员中心", MainTest.title(MainTest.current(activity)));
		MainTest.press(activity, R.id.rb0);
		MainTest.press(activity, R.id.rb1);
		assertEquals(FragmentHelper.MemberTag, MainTest.tabHost(activity).getCurrentTabTag());
	}

	@Test
	public void logInForFavouritesOpensThem() throws Exception {
		MainActivity activity = startMain();
		// Coming in through the favourites login tag, a login ends on 我的收藏 rather than on the
		// member page.
		FragmentHelper.toTag(MainTest.tabHost(activity), FragmentHelper.LoginTagForFavorite);
		View page = page(activity);
		page.findViewById(R.id.header_btn_extra).performClick();
		send(page.findViewById(R.id.sub_register), "小李", "123");
		send(page.findViewById(R.id.sub_login), "小李", "123");
		assertEquals("我的收藏", MainTest.title(MainTest.current(activity)));
	}

	@Test
	public void logInOnItsOwnCloses() throws Exception {
		// Outside the tab host a successful login finishes LoginActivity instead of switching
		// pages.
		Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		drain();
		activity.findViewById(R.id.header_btn_extra).performClick();
		send(activity.findViewById(R.id.sub_register), "小张", "pw");
		send(activity.findViewById(R.id.sub_login), "小张", "pw");
		assertTrue(activity.isFinishing());
	}
}

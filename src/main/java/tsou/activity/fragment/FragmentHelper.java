/*
 * Maps one-letter tags "a" to "m" to fragment classes and switches a MyFragmentTabHost to them,
 * adding a tab only when hasTag reports it missing. The int overload turns one of the four
 * bottom-bar positions into a tag through DATAS, sending users who are not logged in to a login
 * tag when that position has one. Login tabs get a Bundle naming the tag to open after login. The
 * share tag opens a send chooser instead of a tab. getIdForTag maps a target tag back to its
 * bottom-bar radio button id.
 */
package tsou.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.tsou.share.library.ShareFragment;

import shijiazhuanglife.tsou.activity.R;

import tsou.activity.Manager;
import tsou.util.SystemManager;
import tsou.view.MyFragmentTabHost;

public class FragmentHelper {
	public static final int LoginIndexForFavorite = 0;
	public static final String LoginTagForFavorite = "a";

	public static final int LoginIndexForComment = 1;
	public static final String LoginTagForComment = "b";

	public static final int LoginIndexForMember = 2;
	public static final String LoginTagForMember = "c";

	public static final int FavoriteIndex = 3;
	public static final String FavoriteTag = "d";

	public static final int SettingIndex = 4;
	public static final String SettingTag = "e";

	public static final int CommentIndex = 5;
	public static final String CommentTag = "f";

	public static final int MemberIndex = 6;
	public static final String MemberTag = "g";

	public static final int SearchIndex = 7;
	public static final String SearchTag = "h";

	public static final int ShareIndex = 8;
	public static final String ShareTag = "i";

	public static final int HomeIndex = 9;
	public static final String HomeTag = "j";

	public static final int MapIndex = 10;
	public static final String MapTag = "k";

	public static final int OtherIndex = 11;
	public static final String OtherTag = "l";

	public static final int LinkIndex = 12;
	public static final String LinkTag = "m";

	/**
	 * Each row is one bottom-bar position: column 0 is the login tag shown when not logged in
	 * (null when none is needed), and column 1 is the target tag; rows line up with ids.
	 */
	public static final String[][] DATAS = { 
		{ null, HomeTag }, 			//主页
		{ LoginTagForMember, MemberTag }, 		//会员
		{ null, SearchTag }, 		//搜索
		{ null, SettingTag } 		//设置
	};

	/**
	 * Indexed by tag letter minus 'a', so the order must follow the Index constants, e.g. entry 3
	 * is the favorite fragment for FavoriteIndex 3.
	 */
	public static Class<?>[] classes = {
		LoginActivity.LoginFragment.class, LoginActivity.LoginFragment.class, LoginActivity.LoginFragment.class,
		MyFavoriteActivity.FavoriteFragment.class, SettingActivity.SettingFragment.class, MyCommentActivity.CommentFragment.class,
		MemberActivity.MemberCenterFragment.class, SearchActivity.SearchFragment.class, ShareFragment.class,
		HomeActivity.HomeFragment.class, MapActivity.MapFragment.class, MenuListActivity.MenuListFragment.class,
		LinkActivity.LinkFragment.class };

	/**
	 * Indexed by login index 0 to 2, giving the tag to open after that login, e.g.
	 * LoginIndexForMember 2 gives MemberTag.
	 */
	public static String[] tags = { FavoriteTag, CommentTag, MemberTag };

	/**
	 * Radio button ids for the DATAS rows, in the same order.
	 */
	public static int[] ids = { R.id.rb0, R.id.rb1, R.id.rb2, R.id.rb3 };

	/**
	 * 根据a~m跳转到指定页面
	 * @param mTabHost
	 * @param tag
	 */
	public static final void toTag(MyFragmentTabHost mTabHost, String tag) {
		// "d" gives 3; a tag outside "a" to "m" indexes past classes.
		int index = tag.charAt(0) - 'a';

		// A tab that already exists is reused; only the current tab changes.
		if (!mTabHost.hasTag(index)) {
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag).setIndicator(tag);
			Class<?> clazz = classes[index];
			Bundle arg = null;

			// Indexes 0 to 2 are the login tags; e.g. "c" gives 2, and the bundle carries tags[2]
			// = "g" for LoginFragment.
			if (index < 3) {
				arg = new Bundle();
				arg.putString("tag", tags[index]);
			} else if (index == ShareIndex) {//分享
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				String appname = Manager.getInstance().getAppName();

				intent.putExtra(Intent.EXTRA_SUBJECT, appname);
				intent.putExtra(Intent.EXTRA_TEXT,
						"我正在使用“" + appname
								+ "”,这是一款非常好的软件，推荐给你哦！下载地址\nhttp://app.example/2Fqcsm");

				mTabHost.getContext().startActivity(
						Intent.createChooser(intent, "下载" + appname));
				// Returning here skips addTab and setCurrentTabByTag, so the visible tab stays as
				// it was.
				return;
			}

			mTabHost.addTab(tabSpec, clazz, arg);
		}

		mTabHost.setCurrentTabByTag(tag);
	}

	/**
	 * 根据0~3跳转到指定页面
	 * @param mTabHost
	 * @param index
	 */
	public static final void toTag(MyFragmentTabHost mTabHost, int index) {
		// E.g. position 1 has "c" in column 0, so a logged-in user gets "g" and anyone else gets
		// "c"; position 0 has null and always gets "j".
		if (DATAS[index][0] == null) {
			toTag(mTabHost, DATAS[index][1]);
		} else if (SystemManager.getInstance().isLogined()) {
			toTag(mTabHost, DATAS[index][1]);
		} else {
			toTag(mTabHost, DATAS[index][0]);
		}
	}

	/**
	 * Scans rows from last to first and returns 0 when no row targets the tag, e.g. for a login
	 * tag such as "c".
	 */
	public static final int getIdForTag(String tag) {
		for (int i = DATAS.length; --i >= 0;)
			if (tag.equals(DATAS[i][1]))
				return ids[i];
		return 0;
	}
}

/*
 * A screen whose single fragment is a PageFragment showing only the header titled 我的收藏.
 */
package tsou.activity.fragment;

import android.support.v4.app.Fragment;

public class MyFavoriteActivity extends MyFragmentActivity {

	@Override
	Fragment getFragment() {
		return new FavoriteFragment();
	}

	public static class FavoriteFragment extends PageFragment {

		public FavoriteFragment() {
			super("我的收藏");
		}
	}
}

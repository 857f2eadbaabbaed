/*
 * A screen whose single fragment is a PageFragment showing only the header titled 搜索.
 */
package tsou.activity.fragment;

import android.support.v4.app.Fragment;

public class SearchActivity extends MyFragmentActivity {

	@Override
	Fragment getFragment() {
		return new SearchFragment();
	}

	public static class SearchFragment extends PageFragment {

		public SearchFragment() {
			super("搜索");
		}
	}
}

/*
 * A screen whose single fragment is a PageFragment showing only the header titled 地图.
 */
package tsou.activity.fragment;

import android.support.v4.app.Fragment;

public class MapActivity extends MyFragmentActivity {

	@Override
	Fragment getFragment() {
		return new MapFragment();
	}

	public static class MapFragment extends PageFragment {

		public MapFragment() {
			super("地图");
		}
	}
}

/*
 * A screen whose single fragment is a PageFragment showing only the header titled 设置.
 */
package tsou.activity.fragment;

import android.support.v4.app.Fragment;

public class SettingActivity extends MyFragmentActivity {

	@Override
	Fragment getFragment() {
		return new SettingFragment();
	}

	public static class SettingFragment extends PageFragment {

		public SettingFragment() {
			super("设置");
		}
	}
}

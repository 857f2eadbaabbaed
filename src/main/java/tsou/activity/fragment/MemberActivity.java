/*
 * A screen whose single fragment is a PageFragment showing only the header titled 会员中心.
 */
package tsou.activity.fragment;

import android.support.v4.app.Fragment;

public class MemberActivity extends MyFragmentActivity {

	@Override
	Fragment getFragment() {
		return new MemberCenterFragment();
	}

	public static class MemberCenterFragment extends PageFragment {

		public MemberCenterFragment() {
			super("会员中心");
		}
	}
}

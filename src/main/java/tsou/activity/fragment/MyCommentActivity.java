/*
 * A screen whose single fragment is a PageFragment showing only the header titled 我的评论.
 */
package tsou.activity.fragment;

import android.support.v4.app.Fragment;

public class MyCommentActivity extends MyFragmentActivity {

	@Override
	Fragment getFragment() {
		return new CommentFragment();
	}

	public static class CommentFragment extends PageFragment {

		public CommentFragment() {
			super("我的评论");
		}
	}
}

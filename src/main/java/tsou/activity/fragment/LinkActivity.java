/*
 * Hosts a page fragment that shows a Channel passed as "body": its title goes in the header and
 * its content goes to LinkView.load. Without arguments it shows the fixed title and loads the help
 * page for the fixed id.
 */
package tsou.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import shijiazhuanglife.tsou.activity.R;

import tsou.bean.Channel;
import tsou.view.LinkView;

public class LinkActivity extends MyFragmentActivity {

	@Override
	Fragment getFragment() {
		Fragment fragment = new LinkFragment();
		Bundle bundle = new Bundle();
		// Copies the launching Intent's "body" extra into the fragment arguments, which is where
		// initView looks for it.
		bundle.putSerializable("body", getIntent().getSerializableExtra("body"));
		fragment.setArguments(bundle);
		return fragment;
	}

	public static class LinkFragment extends MyFragment {

		public static final String id = "344";
		public static final String title = "联系我们";

		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.fragment_link, container, false);
			initView(v);
			return v;
		}

		@Override
		protected void initView(View v) {
			LinkView linkView = (LinkView) v.findViewById(R.id.web);

			// With arguments, the title and content come from the Channel; otherwise the constants
			// above supply the title and page id.
			if (getArguments() != null) {
				Channel channelBean = (Channel) getArguments().getSerializable(
						"body");
				TextView tv = (TextView) v.findViewById(R.id.header_title);
				tv.setText(channelBean.getTitle());
				super.initView(v);
				linkView.load(channelBean.content);
			} else {
				((TextView) v.findViewById(R.id.header_title))
						.setText(title);
				linkView.load("http://appserver.example/app/Help_Page?id=" + id);
			}

		}

	}
}

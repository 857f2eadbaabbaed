/*
 * Lists one channel's items, or every channel when shown as a tab. The activity copies the Channel
 * from its intent's "body" extra into the fragment's arguments. The fragment then picks its layout
 * and adapter by whether arguments exist, and for a channel it picks the adapter by the channel's
 * type string. The adapter is kept so that onDestroy can stop whatever it is still loading.
 */
package tsou.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import shijiazhuanglife.tsou.activity.R;

import tsou.adapter.BlogAdapter;
import tsou.adapter.CompanyAdapter;
import tsou.adapter.CompanyAdapter1000;
import tsou.adapter.CompanyAdapter2;
import tsou.adapter.ImageAdapter;
import tsou.adapter.ImageAdapter1;
import tsou.adapter.MenuAdapter;
import tsou.adapter.MySimpleAdapter;
import tsou.adapter.NeedsAdapter;
import tsou.adapter.NewsAdapter;
import tsou.adapter.ProductAdapter;
import tsou.adapter.ShowAdapter;
import tsou.adapter.XListViewAdapter;
import tsou.bean.Channel;
import tsou.util.SystemManager;

public class MenuListActivity extends MyFragmentActivity {

	@Override
	Fragment getFragment() {
		Fragment fragment = new MenuListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("body", getIntent().getSerializableExtra("body"));
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * A channel's items, listed by the adapter its type names; without arguments (a tab), every
	 * channel in a grid.
	 */
	public static class MenuListFragment extends MyFragment {
		private MySimpleAdapter adapter;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Arguments decide the mode: none means the all-channels grid tab, which gets no
			// back-button wiring; present means one channel's list.
			View v = inflater.inflate(getArguments() == null ? R.layout.menu_grid
					: R.layout.menu_list, container, false);
			TextView title = (TextView) v.findViewById(R.id.header_title);
			if (getArguments() == null) {
				title.setText("全部频道");
				// Uses whatever channel list SystemManager holds right now, which is its initial
				// empty list if channels have not arrived yet.
				MenuAdapter menuAdapter = new MenuAdapter(getActivity(), SystemManager
						.getInstance().getChannelBeans());
				menuAdapter.setListView(v.findViewById(R.id.list));
				adapter = menuAdapter;
			} else {
				Channel channel = (Channel) getArguments().getSerializable("body");
				title.setText(channel.getTitle());
				initView(v);
				XListViewAdapter<?> listAdapter = createAdapter(channel);
				// setListView attaches the adapter and starts loading page 1, so the adapter must
				// be fully built before this call.
				listAdapter.setListView(v.findViewById(R.id.list));
				adapter = listAdapter;
			}
			return v;
		}

		private XListViewAdapter<?> createAdapter(Channel channel) {
			String id = channel.id;
			String type = channel.type;
			// Unlisted types fall to NewsAdapter; "needs" alone is passed an int instead of the
			// type string.
			switch (type) {
			case "image":
				return new ImageAdapter(getActivity(), id, type);
			case "image1":
				return new ImageAdapter1(getActivity(), id, type);
			case "product":
				return new ProductAdapter(getActivity(), id, type);
			case "company":
				return new CompanyAdapter(getActivity(), id, type);
			case "company1000":
				return new CompanyAdapter1000(getActivity(), id, type);
			case "company2":
				return new CompanyAdapter2(getActivity(), id, type);
			case "blog":
				return new BlogAdapter(getActivity(), id, type);
			case "show":
				return new ShowAdapter(getActivity(), id, type);
			case "needs":
				return new NeedsAdapter(getActivity(), id, 0);
			default:
				return new NewsAdapter(getActivity(), id, type);
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Cancels the adapter's pending load, so its result is not delivered after the
			// fragment is gone.
			adapter.close();
		}
	}
}

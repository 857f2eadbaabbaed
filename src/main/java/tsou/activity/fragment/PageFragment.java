/*
 * A header-only page: the subclass passes its title to the constructor, and onCreateView inflates
 * the header layout and sets that title on it.
 */
package tsou.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import shijiazhuanglife.tsou.activity.R;

/** A page that shows the header with its title. */
public class PageFragment extends MyFragment {
	private final String title;

	/**
	 * Package-private and taking an argument, so it is reached only through the subclasses' public
	 * no-argument constructors, which the framework needs in order to recreate fragments.
	 */
	PageFragment(String title) {
		this.title = title;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.header, container, false);
		((TextView) v.findViewById(R.id.header_title)).setText(title);
		return v;
	}
}

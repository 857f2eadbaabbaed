/*
 * Base fragment that gives subclasses initView, which shows the header's back button and makes it
 * finish the host activity; the view passed in must contain header_btn_back.
 */
package tsou.activity.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import shijiazhuanglife.tsou.activity.R;

public class MyFragment extends Fragment {

	/** Shows the header's back button, which closes the activity. */
	protected void initView(View v) {
		View back = v.findViewById(R.id.header_btn_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().finish();
			}
		});
	}
}

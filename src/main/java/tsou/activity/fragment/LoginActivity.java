/*
 * Login and register screen in one fragment: a LoginView and a RegisterView share the layout, and
 * the header button swaps which one is visible while updateStatus relabels the title and button.
 * When login finishes, the fragment either closes its activity or, when FragmentHelper passed a
 * "tag" argument, switches the tab host to that tag. After registration, the new credentials are
 * filled into the login view and the screen switches back to login.
 */
package tsou.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import shijiazhuanglife.tsou.activity.R;

import tsou.util.StringHelper;
import tsou.view.LoginView;
import tsou.view.MyFragmentTabHost;
import tsou.view.RegisterView;

public class LoginActivity extends MyFragmentActivity {

	@Override
	Fragment getFragment() {
		Fragment fragment = new LoginFragment();
		// An empty bundle gives onAttach something to read from; tag comes out null, so
		// finishLogin closes the activity.
		fragment.setArguments(new Bundle());
		return fragment;
	}

	public static class LoginFragment extends MyFragment implements
			View.OnClickListener, LoginView.FinishListener,
			RegisterView.FinishListener {

		String tag;

		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			// Set by FragmentHelper.toTag when the fragment is created as a login tab.
			tag = getArguments().getString("tag");
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.fragment_login, container, false);
			initView(v);
			return v;
		}

		private LoginView subLogin;
		private RegisterView subRegister;

		private TextView title;
		private Button extra;

		@Override
		protected void initView(View v) {
			subLogin = (LoginView) v.findViewById(R.id.sub_login);
			subLogin.setFinishListener(this);
			subRegister = (RegisterView) v.findViewById(R.id.sub_register);
			subRegister.setFinishListener(this);

			title = (TextView) v.findViewById(R.id.header_title);
			extra = (Button) v.findViewById(R.id.header_btn_extra);
			extra.setOnClickListener(this);
			updateStatus();
			super.initView(v);
		}

		private void updateStatus() {
			// The login view's visibility is the only record of which mode is showing.
			boolean isLogin = subLogin.getVisibility() == View.VISIBLE;
			title.setText(isLogin ? "登录" : "注册");
			extra.setText(isLogin ? "注册" : "登录");
		}

		@Override
		public void onClick(View v) {
			boolean isLogin = subLogin.getVisibility() == View.VISIBLE;
			subLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
			subRegister.setVisibility(isLogin ? View.VISIBLE : View.GONE);
			updateStatus();
		}

		@Override
		public void finishLogin() {
			// No tag means the fragment runs in its own LoginActivity, so finishing that activity
			// returns to the caller.
			if (StringHelper.isEmpty(tag)) {
				getActivity().finish();
			} else {
				MyFragmentTabHost mTabHost = (MyFragmentTabHost) getActivity()
						.findViewById(android.R.id.tabhost);
				// E.g. a member login tab carries "g", so the member tab is added and shown.
				FragmentHelper.toTag(mTabHost, tag);
			}
		}

		// 注册回调
		@Override
		public void finishRegister(String username, String password) {
			subLogin.flush(username, password);
			// onClick does not read its View, so passing null works; register is visible here, so
			// the toggle brings back the filled login view.
			onClick(null);
		}
	}
}

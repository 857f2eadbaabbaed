/*
 * Shared behaviour of the login and register forms. After inflation it finds the username and
 * password fields and the submit button. A click checks that both fields are filled, then sends
 * them to the server endpoint the subclass names. The trimmed answer goes to the subclass's
 * onFinish, which decides what "1" and other answers mean; a failed call gives null.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import shijiazhuanglife.tsou.activity.R;

import tsou.task.BaseTask;
import tsou.task.Callback;
import tsou.util.StringHelper;

/** A name and password form whose button sends them to the server; the server answers "1" or not. */
abstract class AccountView extends LinearLayout implements View.OnClickListener, Callback<String> {
	EditText username;
	EditText password;

	AccountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		// Runs after inflation because the child views exist only then; the layout must contain
		// the username, password and submit ids.
		findViewById(R.id.submit).setOnClickListener(this);
	}

	/** The server call: "Login" or "Register". */
	abstract String action();

	String getUsername() {
		return username.getText().toString();
	}

	String getPassword() {
		return password.getText().toString();
	}

	@Override
	public void onClick(View v) {
		if (StringHelper.isEmpty(getUsername()) || StringHelper.isEmpty(getPassword())) {
			toast("用户名和密码不能为空");
			return;
		}
		// The field values are read here on the UI thread and passed as execute arguments, since
		// doInBackground must not touch views.
		new BaseTask<String>(this) {
			@Override
			protected String doInBackground(String... params) {
				try {
					return getResult(action(), "?username=", URLEncoder.encode(params[0], "UTF-8"),
							"&password=", URLEncoder.encode(params[1], "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					return null;
				}
			}

			@Override
			protected String analysis(String text) {
				return text.trim();
			}
		}.execute(getUsername(), getPassword());
	}

	void toast(String text) {
		Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
	}
}

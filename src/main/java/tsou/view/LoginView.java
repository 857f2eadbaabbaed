/*
 * Login form. The server's answer "1" marks the user logged in within SystemManager and tells the
 * listener. Any other answer, including null from a failed call, shows an error toast.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;

import tsou.util.SystemManager;

/** 登录 form. */
public class LoginView extends AccountView {

	public interface FinishListener {
		void finishLogin();
	}

	private FinishListener finishListener;

	public LoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFinishListener(FinishListener finishListener) {
		this.finishListener = finishListener;
	}

	/** Fills the two fields. */
	public void flush(String username, String password) {
		this.username.setText(username);
		this.password.setText(password);
	}

	@Override
	String action() {
		return "Login";
	}

	@Override
	public void onFinish(String result) {
		if ("1".equals(result)) {
			SystemManager.getInstance().setLogined(true);
			// The listener must be set before a login can succeed, because it is called without a
			// null check.
			finishListener.finishLogin();
		} else {
			toast("用户名或密码错误");
		}
	}
}

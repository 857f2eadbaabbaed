/*
 * Register form. Answer "1" hands the entered name and password to the listener, "0" reports a
 * name already taken, and anything else, including null from a failed call, reports a general
 * failure.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;

/** 注册 form. */
public class RegisterView extends AccountView {

	public interface FinishListener {
		void finishRegister(String username, String password);
	}

	private FinishListener finishListener;

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFinishListener(FinishListener finishListener) {
		this.finishListener = finishListener;
	}

	@Override
	String action() {
		return "Register";
	}

	@Override
	public void onFinish(String result) {
		if ("1".equals(result)) {
			finishListener.finishRegister(getUsername(), getPassword());
		} else {
			toast("0".equals(result) ? "用户名已存在" : "注册失败");
		}
	}
}

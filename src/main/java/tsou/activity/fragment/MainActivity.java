/*
 * Main screen: a MyFragmentTabHost holds the pages and a four-button RadioGroup at the bottom
 * picks among them through FragmentHelper. onCreate stores the screen size, starts background
 * refreshes of channels and ads, and then builds the tab host and the bottom bar. Back asks for
 * confirmation before finishing, and onDestroy empties the cached channel list.
 */
package tsou.activity.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

import shijiazhuanglife.tsou.activity.R;

import tsou.activity.Manager;
import tsou.bean.Channel;
import tsou.task.GetChannelTask;
import tsou.task.GetMainAdvertTask;
import tsou.util.SystemManager;
import tsou.view.MyFragmentTabHost;

public class MainActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 记录屏幕宽高
		Manager.width = getWindowManager().getDefaultDisplay().getWidth();
		Manager.height = getWindowManager().getDefaultDisplay().getHeight();

		setContentView(R.layout.activity_main);
		// 刷新分类
		new GetChannelTask(null).execute();

		// 刷新广告
		new GetMainAdvertTask(null).execute();
		initView();
	}

	private void initView() {
		mTabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
		// The tab host must be set up before toTag can add the home tab.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.tabcontent);
		FragmentHelper.toTag(mTabHost, FragmentHelper.HomeTag);

		rg = (RadioGroup) findViewById(R.id.rg);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rg
				.getLayoutParams();
		// 内存消耗小，效率高
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;// 只解析图片大小，不加载到内存
		BitmapFactory.decodeResource(getResources(), R.drawable.main_home,
				opts);

		// 按图片宽高比设置底部栏高度
		lp.height = Manager.width * opts.outHeight / opts.outWidth
				/ FragmentHelper.DATAS.length;
		// The listener is registered before toggle, so checking the first button calls
		// toTag(mTabHost, 0), which selects the home tab that is already showing.
		rg.setOnCheckedChangeListener(this);
		RadioButton r = (RadioButton) rg.getChildAt(0);
		r.toggle();
	}

	private MyFragmentTabHost mTabHost;
	private RadioGroup rg;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each radio id maps to the DATAS row with the same position.
		switch (checkedId) {
		case R.id.rb0:
			FragmentHelper.toTag(mTabHost, 0);
			break;
		case R.id.rb1:
			FragmentHelper.toTag(mTabHost, 1);
			break;
		case R.id.rb2:
			FragmentHelper.toTag(mTabHost, 2);
			break;
		case R.id.rb3:
			FragmentHelper.toTag(mTabHost, 3);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed (returns true), and only the positive button finishes the activity.
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.quit))
					.setMessage(getString(R.string.isQuit))
					.setPositiveButton(getString(R.string.yes),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									finish();
								}
							})
					.setNeutralButton(getString(R.string.no), null).show();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Empties the shared channel cache, so channel lookups find an empty list until a
		// GetChannelTask refills it.
		SystemManager.getInstance().setChannelBeans(
				new ArrayList<Channel>(0));
		super.onDestroy();
	}
}

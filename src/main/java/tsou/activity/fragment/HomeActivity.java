/*
 * Home screen fragment: a two-page ViewPager of channel shortcut icons with one dot per page, an
 * advertisement banner and a weather label. Icon clicks take a channel from the list cached in
 * SystemManager and open it with Skip.toMenu, starting a refresh when that list is empty. Ads are
 * shown from this fragment's list, then from the SystemManager cache, and otherwise from a
 * GetMainAdvertTask result. Weather is fetched by GetWeatherTask with this fragment as the
 * callback, and onFinish stores the result and calls loadWeather again to draw it. The attached
 * instance is held in a static field from onAttach until onDestroy.
 */
package tsou.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import shijiazhuanglife.tsou.activity.R;

import tsou.activity.Skip;
import tsou.bean.Advertisement;
import tsou.bean.Channel;
import tsou.bean.WeatherBean;
import tsou.task.Callback;
import tsou.task.GetChannelTask;
import tsou.task.GetMainAdvertTask;
import tsou.task.GetWeatherTask;
import tsou.task.MyCloseable;
import tsou.util.StringHelper;
import tsou.util.SystemManager;
import tsou.widget.AdvertisementView;

public class HomeActivity extends MyFragmentActivity {

	@Override
	Fragment getFragment() {
		return new HomeFragment();
	}

	public static class HomeFragment extends Fragment implements
			Callback<WeatherBean> {

		AdvertisementView advertisementView;
		
		/**
		 * Set in onAttach and cleared in onDestroy, so it is null while no home fragment is alive.
		 */
		public static HomeFragment homeFragment;

		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			homeFragment = this;
		}

		private ViewPager viewPager; // android-support-v4中的滑动组件
		private List<View> views; // 滑动的页卡集合
		private View view1;
		private View view2;
		private ArrayList<ImageView> imageViews; // 小圆点图片的集合
		private LinearLayout layout; // 放圆点图片的布局
		private int points; // 圆点个数

		View mainView;

		/**
		 * Kept on the fragment, so a recreated view shows the ads without another fetch.
		 */
		ArrayList<Advertisement> advertisementBeans;
		
		/** 加载广告 */
		private void loadAdvertisement() {
			advertisementView = (AdvertisementView) mainView
					.findViewById(R.id.adv);
			
			// Three cases: this fragment's own list; the SystemManager cache, shown and then
			// refreshed in the background with no callback; or nothing, in which case the banner
			// fills once the task reports back.
			if (advertisementBeans != null && !advertisementBeans.isEmpty()) {
				advertisementView.flush(advertisementBeans, null);
			} else {
				advertisementBeans = SystemManager.getInstance().getAdvertisements();
				if (advertisementBeans != null && !advertisementBeans.isEmpty()) {
					advertisementView.flush(advertisementBeans, null);
					// 刷新广告
					new GetMainAdvertTask(null).execute();
				} else {
					
					// 初始化广告
					new GetMainAdvertTask(new Callback<ArrayList<Advertisement>>() {
						
						@Override
						public void onFinish(ArrayList<Advertisement> t) {
							// Stored so the next loadAdvertisement takes the first branch.
							advertisementBeans = t;
							advertisementView.flush(t, null);
						}
					}).execute();
				}
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			mainView = inflater.inflate(R.layout.fragment_home, container, false);
			viewPager = (ViewPager) mainView.findViewById(R.id.vPager);

			views = new ArrayList<View>();

			view1 = inflater.inflate(R.layout.activity_menu_channel1,
					null);
			view2 = inflater.inflate(R.layout.activity_menu_channel2,
					null);
			views.add(view1);
			views.add(view2);

			viewPager.setAdapter(new MyViewPagerAdapter(views));
			viewPager.setCurrentItem(0);

			// 初始化图片资源
			imageViews = new ArrayList<ImageView>();
			layout = (LinearLayout) mainView.findViewById(R.id.layout);
			// One dot per page, so two dots for the two pages.
			points = views.size();
			for (int i = 0; i < points; i++) {
				ImageView imageView = new ImageView(getActivity());// 单个小圆点图片
				imageView.setLayoutParams(new WindowManager.LayoutParams(5, 5));
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
				params.leftMargin = 20;
				params.rightMargin = 20;
				layout.addView(imageView, params);
				imageViews.add(imageView);
				// The current page's dot gets tb1 and the others tb2; updateViews repeats this
				// whenever the page changes.
				if (i == viewPager.getCurrentItem()) {
					imageView.setBackgroundResource(R.drawable.tb1);
				} else {
					imageView.setBackgroundResource(R.drawable.tb2);
				}
			}
			viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

			initView(view1);
			initView1(view2);
			loadWeather();
			loadAdvertisement();
			return mainView;
		}

		public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				updateViews(viewPager.getCurrentItem());
			}
		}

		private void updateViews(int index) {
			for (int i = 0; i < points; i++) {
				if (i == index) {
					imageViews.get(i).setBackgroundResource(R.drawable.tb1);
				} else {
					imageViews.get(i).setBackgroundResource(R.drawable.tb2);
				}
			}
		}

		public class MyViewPagerAdapter extends PagerAdapter {
			private List<View> mListViews;

			public MyViewPagerAdapter(List<View> mListViews) {
				this.mListViews = mListViews;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) // 销毁
			{
				// Pages are the prebuilt views, so destroying only detaches the view from the
				// pager.
				container.removeView(mListViews.get(position));// 删除页卡
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) // 滑动过程中加载
			{
				// Returns the page view itself as the key, which is why isViewFromObject compares
				// by identity.
				container.addView(mListViews.get(position), 0);// 添加页卡
				return mListViews.get(position);
			}

			@Override
			public int getCount() {
				return mListViews.size();// 返回页卡的数量
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		}

		/**
		 * A view's position in ids picks the channel for the first page; ids1 does the same for
		 * the second page.
		 */
		static int[] ids = { R.id.imgView1, R.id.imgView2, R.id.imgView3,
				R.id.imgView4, R.id.imgView5, R.id.imgView6, R.id.imgView7,
				R.id.imgView8 };
		static int[] ids1 = { R.id.imgView11, R.id.imgView9, R.id.imgView10,
				R.id.imgView12, R.id.imgView13, R.id.imgView14 };

		public void initView(View mainView) {
			for (int i = 0; i < ids.length; i++) {
				mainView.findViewById(ids[i]).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								int id = v.getId();
								// Finds the clicked view's position; this i shadows the outer
								// loop's i and becomes the channel index.
								for (int i = ids.length; --i >= 0;) {
									if (id == ids[i]) {
										ArrayList<Channel> titles = SystemManager
												.getInstance().getChannelBeans();
										Channel channelBean;
										// With no cached channels, the tap only shows a toast and
										// starts a refresh without a callback, so the user has to
										// tap again once it has loaded.
										if (titles.isEmpty()) {
											Toast.makeText(getActivity(),
													"数据加载失败",
													Toast.LENGTH_SHORT).show();
											// 刷新分类
											new GetChannelTask(null).execute();
										} else {
											// Wraps the position into the list: with 5 channels,
											// position 7 opens channel 2.
											i %= titles.size();
											channelBean = titles.get(i);
											Skip.toMenu(getActivity(), channelBean);
										}
										break;
									}
								}
							}
						});
			}
		}

		public void initView1(View mainView) {
			for (int i = 0; i < ids1.length; i++) {
				mainView.findViewById(ids1[i]).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								int id = v.getId();
								for (int i = ids1.length; --i >= 0;) {
									if (id == ids1[i]) {
										ArrayList<Channel> titles = SystemManager
												.getInstance().getChannelBeans();
										Channel channelBean;
										if (titles.isEmpty()) {
											Toast.makeText(getActivity(),
													"数据加载失败",
													Toast.LENGTH_SHORT).show();
											// 刷新分类
											new GetChannelTask(null).execute();
										} else {
											// Second page starts at channel 8 and wraps as the first
											// does: with 20 channels, position 2 opens channel 10;
											// with 10, channel 0.
											channelBean = titles
													.get((i + 8) % titles.size());
											Skip.toMenu(getActivity(), channelBean);
										}
										break;
									}
								}
							}
						});
			}
		}

		/**
		 * Weather text and drawable id; stays null until a non-null WeatherBean arrives.
		 */
		Pair<String, Integer> weatherInfo;
		String city;

		public void loadWeather() {
			// With a stored result it only redraws; otherwise it starts a fetch for the
			// R.string.city name, and an empty name skips the fetch.
			if (weatherInfo != null) {
				TextView mTvWeather = (TextView) mainView
						.findViewById(R.id.mTvWeather);
				mTvWeather.setText(weatherInfo.first);
				mTvWeather.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						weatherInfo.second, 0);
			} else {
				city = getString(R.string.city);
				if (!StringHelper.isEmpty(city))
					closeable = (MyCloseable) new GetWeatherTask(this)
							.execute(city);
			}
		}

		/**
		 * The running weather task, kept so onDestroy can close it.
		 */
		private MyCloseable closeable;

		/**
		 * Checks run in order and the first match wins: text that starts with a rain word but ends
		 * with 多云 gets the 多云 icon. Null, empty or unmatched text falls back to the duoyun
		 * drawable.
		 */
		public static int getWeatherImgId(String weather) {
			int id = R.drawable.duoyun;
			weather = weather != null ? weather : "";
			if (weather.equals("晴"))
				id = R.drawable.qing;
			else if (weather.equals("阴"))
				id = R.drawable.yin;
			else if (weather.startsWith("多云") || weather.endsWith("多云")
					|| weather.equals("多云"))
				id = R.drawable.duoyun;
			else if (weather.equals("阵雨") || weather.startsWith("阵雨"))
				id = R.drawable.zhenyu;
			else if (weather.equals("雷阵雨") || weather.startsWith("雷阵雨"))
				id = R.drawable.leizhenyu;
			else if (weather.equals("小雨") || weather.startsWith("小雨"))
				id = R.drawable.xiaoyu;
			else if (weather.equals("中雨") || weather.startsWith("中雨"))
				id = R.drawable.zhongyu;
			else if (weather.equals("大雨") || weather.startsWith("大雨"))
				id = R.drawable.dayu;
			else if (weather.contains("雪"))
				id = R.drawable.xue;
			return id;
		}

		@Override
		public void onFinish(WeatherBean t) {
			// A null result leaves weatherInfo null, so the label stays empty and the next
			// loadWeather fetches again.
			if (t != null) {
				// Label text is the first temperature, a newline, then the city that was asked
				// for.
				weatherInfo = Pair.create(t.getTemp1() + "\n" + city,
						getWeatherImgId(t.getWeather()));
				loadWeather();
			}
		}

		@Override
		public void onDestroy() {
			// Clears the static reference and closes any weather task still held.
			super.onDestroy();
			homeFragment = null;
			if (closeable != null)
				closeable.close();
		}
	}
}

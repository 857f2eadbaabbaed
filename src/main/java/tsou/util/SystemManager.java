/*
 * Single process-wide holder shared between tasks and screens. GetChannelTask and
 * GetMainAdvertTask write the lists, fragments and adapters read them, and LoginView sets the
 * login flag. It has no locking; the shown readers and writers all run on the UI thread.
 */
package tsou.util;

import java.util.ArrayList;

import tsou.bean.Advertisement;
import tsou.bean.Channel;

/** What the app holds while it runs: the channels, the adverts, whether the user is logged in. */
public class SystemManager {
	private static final SystemManager instance = new SystemManager();

	/**
	 * Starts empty rather than null, so the channel grid can be built before channels load;
	 * advertisements stays null until it is fetched.
	 */
	private ArrayList<Channel> channelBeans = new ArrayList<Channel>();
	private ArrayList<Advertisement> advertisements;
	private boolean logined;

	public static SystemManager getInstance() {
		return instance;
	}

	public ArrayList<Channel> getChannelBeans() {
		return channelBeans;
	}

	public void setChannelBeans(ArrayList<Channel> channelBeans) {
		this.channelBeans = channelBeans;
	}

	public ArrayList<Advertisement> getAdvertisements() {
		return advertisements;
	}

	public void setAdvertisements(ArrayList<Advertisement> advertisements) {
		this.advertisements = advertisements;
	}

	public boolean isLogined() {
		return logined;
	}

	public void setLogined(boolean logined) {
		this.logined = logined;
	}
}

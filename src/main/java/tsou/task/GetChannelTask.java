/*
 * Fetches Channel_List and parses it as a list of channels. Before notifying the callback it
 * stores a non-null result in SystemManager, so screens built later read the same list.
 */
package tsou.task;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import tsou.bean.Channel;
import tsou.util.SystemManager;

/** 获取分类: every channel, also kept in SystemManager. */
public class GetChannelTask extends BaseTask<ArrayList<Channel>> {

	public GetChannelTask(Callback<ArrayList<Channel>> callback) {
		super(callback);
	}

	@Override
	protected ArrayList<Channel> doInBackground(String... params) {
		return getResult("Channel_List");
	}

	@Override
	protected void onPostExecute(ArrayList<Channel> result) {
		// A failed fetch leaves the previously stored channels in place.
		if (result != null)
			SystemManager.getInstance().setChannelBeans(result);
		super.onPostExecute(result);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected ArrayList<Channel> analysis(String text) {
		return (ArrayList<Channel>) stringToGson(text, new TypeToken<ArrayList<Channel>>() {
		}.getType());
	}
}

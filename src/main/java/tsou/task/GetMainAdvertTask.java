/*
 * Fetches Adv_List, parses it into adverts and stores a non-null result in SystemManager before
 * calling back. On failure the stored adverts stay unchanged and the callback gets null.
 */
package tsou.task;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import tsou.bean.Advertisement;
import tsou.util.SystemManager;

/** 获取广告: the adverts, also kept in SystemManager. */
public class GetMainAdvertTask extends BaseTask<ArrayList<Advertisement>> {

	public GetMainAdvertTask(Callback<ArrayList<Advertisement>> callback) {
		super(callback);
	}

	@Override
	protected ArrayList<Advertisement> doInBackground(String... params) {
		return getResult("Adv_List");
	}

	@Override
	protected void onPostExecute(ArrayList<Advertisement> result) {
		if (result != null)
			SystemManager.getInstance().setAdvertisements(result);
		super.onPostExecute(result);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected ArrayList<Advertisement> analysis(String text) {
		return (ArrayList<Advertisement>) stringToGson(text,
				new TypeToken<ArrayList<Advertisement>>() {
				}.getType());
	}
}

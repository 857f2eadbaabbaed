/*
 * Adapter base for one channel's item list. It fetches pages from the server's List endpoint and
 * parses the JSON into beans of the subclass's type parameter. It also caches downloaded images by
 * URL and opens an item's details on click. XListViewAdapter drives the paging by calling getData,
 * and each task reports back to this adapter's onFinish.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import tsou.activity.Skip;
import tsou.bean.BaseBean;
import tsou.task.BaseTask;
import tsou.task.Callback;
import tsou.task.GetIconTask;
import tsou.task.MyCloseable;
import tsou.util.StringHelper;

/** A channel's items, 12 a page, of the bean type the subclass names; a row opens its item. */
public abstract class AbstractAdapter<T extends BaseBean> extends XListViewAdapter<T> {
	protected String id;
	protected String type;
	private final Type listType;
	private final HashMap<String, Bitmap> mBitmap = new HashMap<String, Bitmap>();

	public AbstractAdapter(Context context, String id, String type) {
		super(context);
		this.id = id;
		this.type = type;
		// Reads T from the concrete subclass's generic superclass, so subclasses must extend
		// AbstractAdapter<SomeBean> directly; Gson then builds ArrayList<SomeBean> rather than raw
		// maps.
		Type bean = ((ParameterizedType) getClass().getGenericSuperclass())
				.getActualTypeArguments()[0];
		listType = TypeToken.getParameterized(ArrayList.class, bean).getType();
	}

	@Override
	protected void getData(int page) {
		// The task is kept so close() can cancel it. For id 5, type news and page 2, the joined
		// parts after the server base read List?id=5&type=news&size=12&page=2.
		closeable = (MyCloseable) new BaseTask<ArrayList<T>>(this) {
			@Override
			protected ArrayList<T> doInBackground(String... params) {
				return getResult(params);
			}

			@SuppressWarnings("unchecked")
			@Override
			protected ArrayList<T> analysis(String text) {
				return (ArrayList<T>) stringToGson(text, listType);
			}
		}.execute("List?id=", id, "&type=", type, "&size=12", "&page=", String.valueOf(page));
	}

	/** The image at url once it has come, else null; its coming refreshes the list. */
	protected Bitmap getBitmapByUrl(String url) {
		if (StringHelper.isEmpty(url))
			return null;
		// A null entry marks a download in flight, so repeated getView calls for the same URL
		// start only one task; a failed download leaves the null in place and is not retried.
		if (!mBitmap.containsKey(url)) {
			mBitmap.put(url, null);
			new GetIconTask(new Callback<Pair<String, Bitmap>>() {
				@Override
				public void onFinish(Pair<String, Bitmap> icon) {
					if (icon != null) {
						mBitmap.put(icon.first, icon.second);
						// Redraws the rows so the one showing this URL picks the bitmap up from
						// the cache.
						notifyDataSetChanged();
					}
				}
			}).execute(url);
		}
		return mBitmap.get(url);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Skip.toDetails(mContext, get(position), type);
	}
}

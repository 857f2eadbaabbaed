/*
 * Shows Channel icons in a GridView, skipping the first num channels, and opens the tapped
 * channel's menu through Skip. Icons are fetched by URL with GetIconTask into a map keyed by URL.
 * Each fetch reports to doFinish, which caches the bitmap and calls notifyDataSetChanged, so the
 * next getView finds the bitmap in the cache. close recycles every cached bitmap and sets isClose,
 * so bitmaps that arrive later are recycled instead of cached.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import shijiazhuanglife.tsou.activity.R;

import tsou.activity.Skip;
import tsou.bean.Channel;
import tsou.task.Callback;
import tsou.task.GetIconTask;
import tsou.task.MyCloseable;

public class MenuAdapter extends MySimpleAdapter implements AdapterView.OnItemClickListener {
	ArrayList<Channel> mList;
	private Context context;
    /**
     * num is an offset into mList. Grid position p shows channel num + p, and the count shrinks by
     * num. For example, 10 channels with num 4 give 6 cells, showing channels 4 to 9.
     */
    private int num=0;
	
	public MenuAdapter(Context context, ArrayList<Channel> list) {
		super(context);
		this.mList = list;
		this.context = context;
	}
	public MenuAdapter(Context context, ArrayList<Channel> list, int num) {
		super(context);
		this.mList = list;
		this.context = context;
		this.num=num;
	}

	/**
	 * The view passed in must be a GridView, or the cast throws. The adapter also acts as its own
	 * click listener. The transparent selector hides the default press highlight.
	 */
	public void setListView(View view) {
		GridView listView = (GridView) view;
		listView.setAdapter(this);
		listView.setOnItemClickListener(this);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public int getCount() {
		// This assumes num is at most mList.size(). Otherwise the count would be negative.
		return mList.size()-num;
	}

	@Override
	public Object getItem(int position) {
		// The position itself is returned as the item, not the Channel. The Channel is looked up
		// again with the offset in getView and onItemClick.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = bindView(convertView, parent);
		ViewHolder viewHolder = (ViewHolder)view.getTag();
		// The icon is set only when the list index num + position is below 14. Otherwise the
		// ImageView is left as it was.
		if(num+position<14){
		Bitmap bitmap = getBitmapByUrlNotLimit(mList.get(num+position).logo);
		Drawable drawableTop = new BitmapDrawable(bitmap);
		viewHolder.imageItem.setImageDrawable(drawableTop);
		}
		return view;
		
	}

	
		@Override
		protected int getResource() {
			
			return R.layout.listxml;
		}
		@Override
		protected Object createViewHolder(View convertView) {
			ViewHolder result = new ViewHolder();
			result.imageItem = (ImageView)convertView.findViewById(R.id.image_item);
			return result;
		}
		
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The offset is added again here, so the channel opened matches the one drawn at this
		// cell.
		Skip.toMenu(mContext, mList.get(num+position));
		
	}

	/**
	 * mBitmap is created lazily on the first non-empty URL lookup. doFinish writes to it, and
	 * close recycles and clears it.
	 */
	HashMap<String, Bitmap> mBitmap;
	protected MyCloseable closeable;

	/**
	 * Once close has run, this flag makes doFinish recycle any bitmap that arrives afterwards
	 * instead of putting it back into the cleared cache.
	 */
	private boolean isClose = false;

	class ViewHolder {
		ImageView imageItem;
		View container;
	}
	/**
	 * close recycles every cached bitmap before clearing the map. Any view still showing one of
	 * these bitmaps must not draw it again.
	 */
	@Override
	public void close() {
		if (mBitmap != null) {
			isClose = true;
			for (Map.Entry<String, Bitmap> entry : mBitmap.entrySet()) {
				Bitmap bitmap = entry.getValue();
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
			mBitmap.clear();
		}
		if (closeable != null) {
			closeable.close();
		}
	}

	/**
	 * Every GetIconTask reports here with a pair of URL and bitmap, and the pair is passed on to
	 * doFinish.
	 */
	Callback<Pair<String, Bitmap>> iconCallback = new Callback<Pair<String, Bitmap>>() {

		@Override
		public void onFinish(Pair<String, Bitmap> obj) {
			doFinish(obj);
		}
	};

	/**
	 * An empty URL gives null without any work. A cache miss returns null and starts a
	 * GetIconTask, and the bitmap shows after doFinish triggers a redraw.
	 */
	protected Bitmap getBitmapByUrl(String url) {
		Bitmap result;
		if (TextUtils.isEmpty(url)) {
			result = null;
		} else {
			if (mBitmap == null) {
				mBitmap = new HashMap<String, Bitmap>();
			}
			result = mBitmap.get(url);
			if (result == null) {
				new GetIconTask(iconCallback).execute(url);
			}
		}
		return result;
	}
	/**
	 * This works like getBitmapByUrl, except that the task is built with two false flags. getView
	 * uses this variant.
	 */
	protected Bitmap getBitmapByUrlNotLimit(String url) {
		Bitmap result;
		if (TextUtils.isEmpty(url)) {
			result = null;
		} else {
			if (mBitmap == null) {
				mBitmap = new HashMap<String, Bitmap>();
			}
			result = mBitmap.get(url);
			if (result == null) {
				new GetIconTask(iconCallback,false,false).execute(url);
			}
		}
		return result;
	}
	/*更新app调用的方法*/
	protected Bitmap getBitmapByUrlForUpdate(String url) {
		// This follows the same cache-or-fetch path, but builds the task with the flags false and
		// true.
		Bitmap result;
		if (TextUtils.isEmpty(url)) {
			result = null;
		} else {
			if (mBitmap == null) {
				mBitmap = new HashMap<String, Bitmap>();
			}
			result = mBitmap.get(url);
			if (result == null) {
				new GetIconTask(iconCallback,false, true).execute(url);
			}
		}
		return result;
	}
	/**
	 * A null result is ignored. After close, the new bitmap is recycled at once. Otherwise it is
	 * cached under its URL, and notifyDataSetChanged makes getView run again and find it.
	 */
	protected void doFinish(Pair<String, Bitmap> obj) {
		if (obj != null) {
			if (isClose) {
				obj.second.recycle();
			} else {
				mBitmap.put(obj.first, obj.second);
				notifyDataSetChanged();
			}
		}
	}
	
}

/*
 * Drives paging. setListView binds the list and asks for page 1. The subclass's getData loads a
 * page and delivers it to onFinish, which appends it, and onScroll asks for the next page once the
 * last row is visible. The loading flag lets only one request run at a time, and finished stops
 * requests after an empty or failed page.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.util.ArrayList;

import tsou.task.Callback;
import tsou.task.MyCloseable;

/**
 * A list that loads its items a page at a time: page 1 first, the next one when the list is
 * scrolled to its end, until a page comes back empty.
 */
public abstract class XListViewAdapter<T> extends MySimpleAdapter implements
		Callback<ArrayList<T>>, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	protected ArrayList<T> mList = new ArrayList<T>();
	/**
	 * Holds the subclass's latest load so that close can stop it.
	 */
	protected MyCloseable closeable;
	private int page;
	private boolean loading;
	private boolean finished;

	public XListViewAdapter(Context context) {
		super(context);
	}

	public T get(int position) {
		return mList.get(position);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Loads that page, calling onFinish with its items. */
	protected abstract void getData(int page);

	public void setListView(View view) {
		AbsListView listView = (AbsListView) view;
		listView.setAdapter(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		loadNextPage();
	}

	private void loadNextPage() {
		loading = true;
		// Pre-increments, so the first call asks for page 1, then 2, 3 and so on.
		getData(++page);
	}

	@Override
	public void onFinish(ArrayList<T> t) {
		loading = false;
		// A failed load (null) ends paging just like an empty page, so one network error stops the
		// list from growing.
		if (t == null || t.isEmpty()) {
			finished = true;
		} else {
			mList.addAll(t);
			notifyDataSetChanged();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Example: with 12 rows loaded, first visible 6 and 6 visible, 6 + 6 >= 12 requests page
		// 2. totalItemCount > 0 keeps an empty list from firing before page 1 arrives.
		if (!loading && !finished && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount)
			loadNextPage();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void close() {
		if (closeable != null)
			closeable.close();
	}
}

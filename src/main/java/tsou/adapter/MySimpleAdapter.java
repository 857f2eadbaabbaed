/*
 * Base for list adapters. bindView either reuses the recycled row or inflates getResource() and
 * stores createViewHolder's result as its tag, so a subclass's getView can read the holder from
 * the tag either way. close lets owners stop pending loads.
 */
package tsou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** An adapter whose rows are one layout, each tagged with its view holder. */
public abstract class MySimpleAdapter extends BaseAdapter {
	protected Context mContext;

	public MySimpleAdapter(Context context) {
		mContext = context;
	}

	/** The row to reuse, or a new one inflated from getResource() and tagged with its holder. */
	protected View bindView(View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(getResource(), parent, false);
			convertView.setTag(createViewHolder(convertView));
		}
		return convertView;
	}

	protected abstract int getResource();

	protected abstract Object createViewHolder(View convertView);

	/** Stops what the adapter still loads. */
	public abstract void close();
}

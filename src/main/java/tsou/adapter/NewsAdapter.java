/*
 * Shows each NewsBean as a text row in the no_image_item layout. The title goes on the first line,
 * and the description goes on the second line, or the registration time when the description is
 * empty. The holder is a Pair of TextViews created in createViewHolder and read from the view's
 * tag.
 */
package tsou.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import shijiazhuanglife.tsou.activity.R;

import tsou.bean.NewsBean;
import tsou.util.StringHelper;

public class NewsAdapter extends AbstractAdapter<NewsBean> {

	public NewsAdapter(Context context, String id, String type) {
		super(context, id, type);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = bindView(convertView, parent);
		Pair<TextView, TextView> holder = (Pair<TextView, TextView>)view.getTag();
		holder.first.setText(get(position).getTitle());
		// When the description is empty, the second line shows regtime instead. For example, a
		// bean with no description shows its registration time.
		if(StringHelper.isEmpty(get(position).getDes())){
			// The field is read directly here, while the title and description go through their
			// getters.
			holder.second.setText(get(position).regtime);
		}else {
		holder.second.setText(get(position).getDes());
		}
		return view;
	}

	@Override
	protected int getResource() {
		return R.layout.no_image_item;
	}

	@Override
	protected Object createViewHolder(View convertView) {
		TextView first = (TextView)convertView.findViewById(R.id.first);
		TextView second = (TextView)convertView.findViewById(R.id.second);
		return Pair.create(first, second);
	}

}

/*
 * Shows each ShowBean as a row in the image_title_item layout: its logo, its title, and its start
 * and end times on the second line. The logo comes from getBitmapByUrl and may be blank until a
 * later bind. The holder is an ImageTitleViewHolder filled in createViewHolder.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import shijiazhuanglife.tsou.activity.R;

import tsou.bean.ShowBean;
import tsou.util.StringHelper;

public class ShowAdapter extends AbstractAdapter<ShowBean> {
	
	public ShowAdapter(Context context, String id, String type) {
		super(context, id, type);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = bindView(convertView, parent);
		ImageTitleViewHolder viewHolder = (ImageTitleViewHolder)view.getTag();
		viewHolder.logo.setImageBitmap(getBitmapByUrl(get(position).logo));
		viewHolder.first.setText(get(position).title);
		// Only starttime is checked. When it is set, the line reads start~end, for example
		// "09:00~17:00". If endtime is null, the concatenation prints "null".
		if(!StringHelper.isEmpty(get(position).starttime)){
			viewHolder.second.setText(get(position).starttime+"~"+get(position).endtime);
		}else{
			// The text is cleared explicitly so a recycled row does not keep the previous show's
			// time range.
			viewHolder.second.setText("");
		}
		return view;
	}
	
	@Override
	protected int getResource() {
		return R.layout.image_title_item;
	}
	
	@Override
	protected Object createViewHolder(View convertView) {
		// getView uses first, second and logo, so all three are looked up here.
		ImageTitleViewHolder result = new ImageTitleViewHolder();
		result.first = (TextView)convertView.findViewById(R.id.first);
		result.second = (TextView)convertView.findViewById(R.id.second);
		result.logo = (ImageView)convertView.findViewById(R.id.logo);
		return result;
	}
}

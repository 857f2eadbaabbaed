/*
 * Shows each CompanyBean as a logo-and-title tile in the one_image_item layout. Only the holder's
 * logo and first fields are filled, so getView must not touch second. The image comes from
 * getBitmapByUrl and may be blank until a later bind.
 */
package tsou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import shijiazhuanglife.tsou.activity.R;

import tsou.bean.CompanyBean;

public class CompanyAdapter2 extends AbstractAdapter<CompanyBean> {
	
	public CompanyAdapter2(Context context, String id, String type) {
		super(context, id, type);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = bindView(convertView, parent);
		ImageTitleViewHolder viewHolder = (ImageTitleViewHolder)view.getTag();
		viewHolder.logo.setImageBitmap(getBitmapByUrl(get(position).logo));
		viewHolder.first.setText(get(position).title);
		return view;
	}
	
	@Override
	protected int getResource() {
		return R.layout.one_image_item;
	}
	
	@Override
	protected Object createViewHolder(View convertView) {
		ImageTitleViewHolder result = new ImageTitleViewHolder();
		// The title id comes from the shared library's R class, not the app's R, so it has to
		// match the id used in one_image_item.
		result.first = (TextView)convertView.findViewById(com.tsou.share.library.R.id.title);
		// The second field stays unset in this holder, and getView never reads it.
		result.logo = (ImageView)convertView.findViewById(R.id.logo);
		return result;
	}
	
}

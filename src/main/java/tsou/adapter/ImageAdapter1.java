/*
 * Lays NewsBean items out two per row in the two_image_item layout, each with a logo and a title.
 * getCount rounds half the list size up, and getView turns a row number into a left index and a
 * right index. Logo taps open the details through Skip with the "company" kind, while the
 * row-level onItemClick stays empty. The holder from createViewHolder is read back from the view's
 * tag.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import shijiazhuanglife.tsou.activity.R;

import tsou.activity.Skip;
import tsou.bean.NewsBean;

public class ImageAdapter1 extends AbstractAdapter<NewsBean> {
	public ImageAdapter1(Context context, String id, String type) {
		super(context, id, type);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = bindView(convertView, parent);
		ViewHolder viewHolder = (ViewHolder)view.getTag();
			// Row r covers items 2r and 2r + 1. For example, row 3 covers items 6 and 7.
			final int leftIndex = position * 2;
			final int rightIndex = leftIndex + 1;
			final NewsBean pBean1 = get(leftIndex);
			Bitmap bitmap = getBitmapByUrl(pBean1.logo);
			viewHolder.mLogo1.setImageBitmap(bitmap);
			viewHolder.mTitle1.setText(pBean1.title);
			// Each bind replaces the listener, so a recycled row's logo opens the item it now
			// shows.
			viewHolder.mLogo1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Skip.toDetails(mContext, pBean1, "company");
				}
			});
			// The right slot is filled only if its index exists. With 7 items, row 3 has right
			// index 7, which fails 7 < 7, so that slot is hidden.
			if( rightIndex < mList.size()) {
				viewHolder.secondContainer.setVisibility(View.VISIBLE);
				final NewsBean pBean2 = get(rightIndex);
				bitmap = getBitmapByUrl(pBean2.logo);
				viewHolder.mLogo2.setImageBitmap(bitmap);
				viewHolder.mTitle2.setText(pBean2.title);
				viewHolder.mLogo2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Skip.toDetails(mContext, pBean2, "company");
					}
				});
			} else {
				// INVISIBLE keeps the right slot's space in the layout, so a lone left tile does
				// not stretch or shift.
				viewHolder.secondContainer.setVisibility(View.INVISIBLE);
			}
		return view;
	}
	
	@Override
	protected int getResource() {
		return R.layout.two_image_item;
	}
	
	@Override
	protected Object createViewHolder(View convertView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.secondContainer = convertView.findViewById(R.id.fl2);
		viewHolder.mLogo1 = (ImageView)convertView.findViewById(R.id.icon1);
		viewHolder.mTitle1 = (TextView)convertView.findViewById(R.id.title1);
		viewHolder.mLogo2 = (ImageView)convertView.findViewById(R.id.icon2);
		viewHolder.mTitle2 = (TextView)convertView.findViewById(R.id.title2);
		return viewHolder;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	@Override
	public int getCount() {
		// The row count rounds up. For example, 7 items give 3 + 1 = 4 rows and 6 items give 3. A
		// null list gives 0 rows, so getView's unchecked mList.size() is never called.
		int count = 0;
		if(mList != null) {
			if(mList.size() % 2 == 0) {
				count = mList.size() / 2;
			} else {
				count = mList.size() / 2 + 1;
			}	
		}
		return count;
	}
	
	class ViewHolder {
		ImageView mLogo1;
		TextView mTitle1;
		ImageView mLogo2;
		TextView mTitle2;
		View secondContainer;
	}
}

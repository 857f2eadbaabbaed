/*
 * Banner that shows one ImageView per advert and flips every 4 seconds when it has more than one.
 * flush rebuilds the views, tags each with its logo URL and starts one download per advert.
 * onFinish finds the view by that tag and sets its image, so downloads may finish in any order.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import tsou.bean.Advertisement;
import tsou.task.Callback;
import tsou.task.GetIconTask;

/** 广告栏: a banner of the adverts' images, cycling when there are several. */
public class AdvertisementView extends ViewFlipper implements Callback<Pair<String, Bitmap>> {

	public AdvertisementView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFlipInterval(4000);
	}

	public void flush(ArrayList<Advertisement> advertisements, OnClickListener listener) {
		// Stopping and clearing first lets flush be called again with a new list, or with null to
		// empty the banner.
		stopFlipping();
		removeAllViews();
		if (advertisements == null)
			return;
		for (Advertisement advertisement : advertisements) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setTag(advertisement.logo);
			if (listener != null)
				image.setOnClickListener(listener);
			addView(image);
			new GetIconTask(this).execute(advertisement.logo);
		}
		if (getChildCount() > 1)
			startFlipping();
	}

	@Override
	public void onFinish(Pair<String, Bitmap> icon) {
		ImageView image = icon == null ? null : (ImageView) findViewWithTag(icon.first);
		if (image != null)
			image.setImageBitmap(icon.second);
	}
}

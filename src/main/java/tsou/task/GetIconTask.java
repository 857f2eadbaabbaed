/*
 * Downloads an image in the background and decodes it, optionally shrunk to fit the screen width.
 * It returns the URL together with the bitmap, so one callback can serve several downloads. It
 * skips getResult and analysis because the payload is binary.
 */
package tsou.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import java.io.IOException;

import tsou.activity.Manager;

/** 获取图片: the image at the URL, as Pair(url, bitmap). */
public class GetIconTask extends BaseTask<Pair<String, Bitmap>> {
	private final boolean limit;
	private final boolean update;

	/** Down-samples the image to fit the screen width. */
	public GetIconTask(Callback<Pair<String, Bitmap>> callback) {
		this(callback, true, false);
	}

	/** @param update fetches afresh, past any cache */
	public GetIconTask(Callback<Pair<String, Bitmap>> callback, boolean limit, boolean update) {
		super(callback);
		this.limit = limit;
		this.update = update;
	}

	@Override
	protected Pair<String, Bitmap> doInBackground(String... params) {
		try {
			byte[] data = fetch(params[0], !update);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Skipped while Manager.width is still 0, which also avoids dividing by zero; this
			// first decode reads only the image size.
			if (limit && Manager.width > 0) {
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, opts);
				// Example: an image 2400 wide on a 1080 screen gives 2, half size; one 800 wide
				// gives 0, which is raised to 1, full size.
				opts.inSampleSize = Math.max(1, opts.outWidth / Manager.width);
				opts.inJustDecodeBounds = false;
			}
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			return bitmap == null ? null : Pair.create(params[0], bitmap);
		} catch (IOException e) {
			return null;
		}
	}

	/** Images are decoded from their bytes in doInBackground; no text is analysed. */
	@Override
	protected Pair<String, Bitmap> analysis(String text) {
		return null;
	}
}

/*
 * Holds a row's views so a reused row needs no repeated lookups.
 */
package tsou.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** A row's image and two lines of text. */
public class ImageTitleViewHolder {
	TextView first;
	TextView second;
	ImageView logo;
}

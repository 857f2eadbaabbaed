/*
 * Routes taps to screens. toMenu picks the activity from the channel's type and passes the channel
 * as the "body" extra. toDetails wraps any item in a made-up link channel whose content is the
 * server's detail address, so details always open through LinkActivity.
 */
package tsou.activity;

import android.content.Context;
import android.content.Intent;

import tsou.activity.fragment.LinkActivity;
import tsou.activity.fragment.MenuListActivity;
import tsou.bean.BaseBean;
import tsou.bean.Channel;

/** 页面跳转 */
public class Skip {

	/** A link channel opens its page, any other channel its list. */
	public static void toMenu(Context context, Channel channel) {
		Intent intent = new Intent(context, "link".equals(channel.type) ? LinkActivity.class
				: MenuListActivity.class);
		intent.putExtra("body", channel);
		context.startActivity(intent);
	}

	/** Opens the details page of an item of the given type. */
	public static void toDetails(Context context, BaseBean bean, String type) {
		Channel channel = new Channel();
		channel.title = bean.title;
		channel.type = "link";
		// For type "news" and id "7", content is the server base followed by
		// Detail_Page?type=news&id=7.
		channel.content = Manager.getServer() + "Detail_Page?type=" + type + "&id=" + bean.id;
		toMenu(context, channel);
	}
}

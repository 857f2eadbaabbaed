/*
 * A channel from Channel_List; its type picks the list adapter or the link page.
 */
package tsou.bean;

public class Channel extends BaseBean {
	public String type;
	public String logo;
	/** A link channel's page address. */
	public String content;
}

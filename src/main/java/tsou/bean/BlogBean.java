/*
 * Blog list item parsed by Gson, adding regtime.
 */
package tsou.bean;

public class BlogBean extends BaseBean {
	public String regtime;

	public String getRegtime() {
		return regtime;
	}
}

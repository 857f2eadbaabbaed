/*
 * Needs list item parsed by Gson, adding regtime.
 */
package tsou.bean;

public class NeedsBean extends BaseBean {
	public String regtime;

	public String getRegtime() {
		return regtime;
	}
}

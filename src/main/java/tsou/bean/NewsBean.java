/*
 * News list item parsed by Gson, with logo, des and regtime.
 */
package tsou.bean;

public class NewsBean extends BaseBean {
	public String logo;
	public String des;
	public String regtime;

	public String getDes() {
		return des;
	}
}

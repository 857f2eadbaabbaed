/*
 * Show list item parsed by Gson, with logo, starttime and endtime.
 */
package tsou.bean;

public class ShowBean extends BaseBean {
	public String logo;
	public String starttime;
	public String endtime;
}

/*
 * Company list item parsed by Gson, with logo and des fields.
 */
package tsou.bean;

public class CompanyBean extends BaseBean {
	public String logo;
	public String des;
}

/*
 * Product list item parsed by Gson, adding logo.
 */
package tsou.bean;

public class ProductBean extends BaseBean {
	public String logo;
}

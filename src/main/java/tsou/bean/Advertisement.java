/*
 * An advert parsed from the Adv_List JSON; logo is the image URL that the banner downloads.
 */
package tsou.bean;

public class Advertisement extends BaseBean {
	public String logo;
}

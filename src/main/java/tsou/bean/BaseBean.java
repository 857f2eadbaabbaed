/*
 * The id and title that all beans share; Serializable so beans can travel as intent extras.
 */
package tsou.bean;

import java.io.Serializable;

/** What every bean holds: the id and title that the details page is opened with. */
public class BaseBean implements Serializable {
	public String id;
	public String title;

	public String getTitle() {
		return title;
	}
}

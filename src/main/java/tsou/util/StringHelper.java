/*
 * Treats null and zero-length text alike; text of only whitespace is not empty.
 */
package tsou.util;

public class StringHelper {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}

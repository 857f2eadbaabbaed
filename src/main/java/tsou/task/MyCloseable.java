/*
 * Something whose pending work can be stopped; BaseTask implements it by cancelling itself.
 */
package tsou.task;

public interface MyCloseable {
	void close();
}

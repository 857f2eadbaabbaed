/*
 * Result hook that tasks call from onPostExecute on the UI thread; adapters and views implement
 * it.
 */
package tsou.task;

public interface Callback<T> {
	void onFinish(T t);
}

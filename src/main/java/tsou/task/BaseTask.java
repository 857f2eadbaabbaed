/*
 * Base for server calls on AsyncTask. A subclass's doInBackground usually calls getResult with URL
 * parts, which fetches over HTTP, decodes the bytes as UTF-8 and hands the text to the subclass's
 * analysis. onPostExecute then passes the result to the callback on the UI thread. Any exception
 * during fetching or analysis becomes a null result, which callers treat as failure.
 */
package tsou.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

import tsou.activity.Manager;

/**
 * A call to the server: doInBackground fetches, the callback gets the result, or null when the
 * call failed. A closed task calls nothing back.
 */
public abstract class BaseTask<T> extends AsyncTask<String, Void, T> implements MyCloseable {
	private final Callback<T> callback;

	public BaseTask(Callback<T> callback) {
		this.callback = callback;
	}

	/** GETs the server's address followed by the parts, and analyses the answer; null on failure. */
	protected T getResult(String... parts) {
		StringBuilder url = new StringBuilder(Manager.getServer());
		for (String part : parts)
			url.append(part);
		try {
			return analysis(new String(fetch(url.toString(), true), "UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}

	static byte[] fetch(String url, boolean useCaches) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		connection.setUseCaches(useCaches);
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads until read returns -1 at the end of the stream; the loop also stops on 0,
			// which a blocking stream returns only for an empty buffer.
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}

	protected abstract T analysis(String text);

	protected Object stringToGson(String text, Type type) {
		return new Gson().fromJson(text, type);
	}

	@Override
	protected void onPostExecute(T result) {
		if (callback != null)
			callback.onFinish(result);
	}

	@Override
	public void close() {
		// A cancelled AsyncTask skips onPostExecute, so the callback never runs after close.
		cancel(true);
	}
}

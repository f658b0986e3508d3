/*
 * Runs an HTTP GET on a shared thread pool, parses a 200 response body into T with Gson, and
 * reports the outcome on the main thread. Subclasses supply the URL in generalUrl() and the
 * success handler. onAuthFailure and onError have defaults that subclasses can override. On the
 * worker thread, 401 and 403 go to onAuthFailure, any other non-200 status goes to onError with
 * that status, and IO or parse failures go to onError with the last status seen.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * GETs generalUrl() off the main thread, parses the JSON body into T and calls back on the main
 * thread.
 */
public abstract class RequestTask<T> {

	/**
	 * A cached pool shared by every task: idle threads are reused and new ones are made when all
	 * are busy.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	/**
	 * Ten seconds, applied separately to connecting and to reading.
	 */
	private static final int TIMEOUT = 10 * 1000;

	/**
	 * Bound to the main looper, so every callback runs on the UI thread whichever thread called
	 * start().
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	protected abstract String generalUrl();

	protected abstract void onSuccess(T content);

	/**
	 * By default an auth failure becomes an onError call with the message "auth failure", so a
	 * subclass that overrides only onError still sees 401 and 403.
	 */
	protected void onAuthFailure(int errCode) {
		onError(errCode, new RequestError(errCode, "auth failure"));
	}

	protected void onError(int errCode, RequestError error) {
		LogUtils.d("request failed " + errCode + ": " + error.message);
	}

	public void start(final Class<T> clazz) {
		// generalUrl() is called on the caller's thread before the work is queued, so the URL is
		// fixed when start() returns.
		final String url = generalUrl();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// Stays 0 when opening the connection or reading the status throws, so such errors
				// reach onError with status 0.
				int status = 0;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(TIMEOUT);
					conn.setReadTimeout(TIMEOUT);
					status = conn.getResponseCode();
					if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
						postAuthFailure(status);
						return;
					}
					if (status != HttpURLConnection.HTTP_OK) {
						postError(status, "http status " + status);
						return;
					}
					// Gson returns null for an empty body, so onSuccess can receive null;
					// ServiceStarter checks for it.
					final T content = new Gson().fromJson(read(conn.getInputStream()), clazz);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							onSuccess(content);
						}
					});
				} catch (IOException | JsonParseException e) {
					// A body that is not valid JSON lands here with status 200, because the status
					// was already read.
					postError(status, String.valueOf(e));
				}
			}
		});
	}

	private void postAuthFailure(final int status) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				onAuthFailure(status);
			}
		});
	}

	private void postError(final int status, final String message) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				onError(status, new RequestError(status, message));
			}
		});
	}

	/**
	 * Reads the whole stream as UTF-8; copy() closes the input stream.
	 */
	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ResourceUtils.copy(in, out);
		return out.toString("UTF-8");
	}
}

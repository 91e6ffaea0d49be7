/* Stand-in for xUtils 2 (not served): only the members this app calls, written from its callers. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads over HTTP on a thread pool, resuming from the length of a file already there, with the
 * callbacks on the main thread.
 */
public class HttpUtils {
	private static final Handler main = new Handler(Looper.getMainLooper());
	private ExecutorService pool = Executors.newFixedThreadPool(3);

	public HttpUtils configRequestThreadPoolSize(int size) {
		pool = Executors.newFixedThreadPool(size);
		return this;
	}

	/**
	 * Downloads url into target. With autoResume a file already there is continued with a Range
	 * request; with autoRename the file takes the name the server gives in Content-Disposition.
	 */
	public HttpHandler<File> download(final String url, final String target, final boolean autoResume,
			final boolean autoRename, final RequestCallBack<File> callBack) {
		final HttpHandler<File> handler = new HttpHandler<File>(callBack);
		main.post(new Runnable() {
			public void run() {
				if (!handler.isCancelled()) {
					callBack.onStart();
				}
			}
		});
		pool.execute(new Runnable() {
			public void run() {
				File file = new File(target);
				try {
					long done = autoResume && file.exists() ? file.length() : 0;
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					if (done > 0) {
						connection.setRequestProperty("Range", "bytes=" + done + "-");
					}
					int code = connection.getResponseCode();
					if (code >= 300) {
						throw new HttpException(code, connection.getResponseMessage(), null);
					}
					boolean append = code == HttpURLConnection.HTTP_PARTIAL;
					if (!append) {
						done = 0;
					}
					final long total = done + connection.getContentLength();
					if (file.getParentFile() != null) {
						file.getParentFile().mkdirs();
					}
					InputStream in = connection.getInputStream();
					FileOutputStream out = new FileOutputStream(file, append);
					try {
						byte[] buffer = new byte[8192];
						for (int n; !handler.isCancelled() && (n = in.read(buffer)) > 0;) {
							// A read that was waiting when the download was cancelled writes nothing.
							if (handler.isCancelled()) {
								break;
							}
							out.write(buffer, 0, n);
							final long current = done += n;
							main.post(new Runnable() {
								public void run() {
									if (!handler.isCancelled()) {
										callBack.onLoading(target, total, current, false);
									}
								}
							});
						}
					} finally {
						out.close();
						in.close();
						connection.disconnect();
					}
					if (handler.isCancelled()) {
						return;
					}
					String disposition = connection.getHeaderField("Content-Disposition");
					if (autoRename && disposition != null && disposition.contains("filename=")) {
						File renamed = new File(file.getParentFile(), disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "").trim());
						if (file.renameTo(renamed)) {
							file = renamed;
						}
					}
					final File result = file;
					main.post(new Runnable() {
						public void run() {
							callBack.onSuccess(new ResponseInfo<File>(result));
						}
					});
				} catch (final HttpException e) {
					fail(callBack, e);
				} catch (final IOException e) {
					fail(callBack, new HttpException(0, e.getMessage(), e));
				}
			}
		});
		return handler;
	}

	private static void fail(final RequestCallBack<?> callBack, final HttpException e) {
		main.post(new Runnable() {
			public void run() {
				callBack.onFailure(e, e.getMessage());
			}
		});
	}
}

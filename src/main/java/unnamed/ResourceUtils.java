/*
 * Locates the apk folder under the app files dir and the image cache folder under the cache dir,
 * creates them, and streams HTTP downloads and copies. initAll() creates both folders and init()
 * creates only the apk folder. download() writes to a sibling ".tmp" file and renames it into
 * place.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.waqu.android.framework.Application;

/**
 * App folders: apk downloads and the image cache.
 */
public class ResourceUtils {

	public static void initAll() {
		init();
		getImageCacheDir().mkdirs();
	}

	public static void init() {
		getApkDir().mkdirs();
	}

	public static File getApkDir() {
		// Builds the path on each call and creates nothing; init() does the mkdirs.
		return new File(Application.getInstance().getFilesDir(), "apk");
	}

	public static File getImageCacheDir() {
		return new File(Application.getInstance().getCacheDir(), "images");
	}

	/**
	 * GET 该地址并存为文件：先写临时文件再改名，文件出现时已完整。
	 * @return false when the answer is not 200
	 */
	public static boolean download(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// A non-200 answer returns false before any file or folder is touched.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return false;
		}
		file.getParentFile().mkdirs();
		// For example, game.apk is written first as game.apk.tmp.
		File tmp = new File(file.getPath() + ".tmp");
		FileOutputStream out = new FileOutputStream(tmp);
		try {
			copy(conn.getInputStream(), out);
		} finally {
			// The output is closed before the rename, so the renamed file holds every byte
			// written.
			out.close();
		}
		if (!tmp.renameTo(file)) {
			throw new IOException("rename " + tmp);
		}
		return true;
	}

	/** 复制全部内容并关闭输入流 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			// Only the input stream is closed, even when a read or write fails; the caller still
			// owns out.
			in.close();
		}
	}
}

package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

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
		return new File(Application.getInstance().getFilesDir(), "apk");
	}

	public static File getImageCacheDir() {
		return new File(Application.getInstance().getCacheDir(), "images");
	}

	/** 写入临时文件后改名，文件出现时已完整 */
	public static void save(InputStream in, File file) throws IOException {
		File tmp = new File(file.getPath() + ".tmp");
		FileOutputStream out = new FileOutputStream(tmp);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
		if (!tmp.renameTo(file)) {
			throw new IOException("rename " + tmp);
		}
	}
}

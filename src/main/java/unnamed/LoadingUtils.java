/*
 * Loads images into ImageViews. A placeholder is shown at once, the image is fetched on a
 * two-thread pool, and the result is set on the main thread. Each download is cached in the image
 * cache dir under the url's hashCode in hex, so a later load of the same url decodes the file
 * without downloading it again. init and showLoadingImage both set the placeholder shared by all
 * later loads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loading image and picture loading, with the downloaded pictures kept in the image cache.
 */
public class LoadingUtils {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private static int sLoadingResId;

	public static void init(int loadingResId) {
		sLoadingResId = loadingResId;
	}

	public static void showLoadingImage(int loadingResId) {
		sLoadingResId = loadingResId;
	}

	/**
	 * 先显示 loading 图，后台下载后设置图片；失败时显示 defaultResId。
	 */
	public static void loadImage(final String url, final ImageView view, final int defaultResId) {
		// Uses the shared loading image if one was set (non-zero); otherwise the default picture
		// is shown straight away.
		view.setImageResource(sLoadingResId != 0 ? sLoadingResId : defaultResId);
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url);
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						// A null bitmap, whether from a failed download, an IOException or
						// undecodable data, shows defaultResId instead.
						if (bitmap != null) {
							view.setImageBitmap(bitmap);
						} else {
							view.setImageResource(defaultResId);
						}
					}
				});
			}
		});
	}

	private static Bitmap fetch(String url) {
		// The file name is the url's hashCode in hex; for example, a hash of 255 gives the file
		// "ff".
		File cached = new File(ResourceUtils.getImageCacheDir(), Integer.toHexString(url.hashCode()));
		try {
			// Downloads only when no cached file exists; a false download result returns null.
			if (!cached.exists() && !ResourceUtils.download(url, cached)) {
				return null;
			}
			return BitmapFactory.decodeFile(cached.getPath());
		} catch (IOException e) {
			LogUtils.e(e);
			return null;
		}
	}
}

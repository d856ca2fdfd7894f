package app.chat3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.cache.LruMemoryCache;
import app.recycle.BitmapRecycler;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * This class holds our in-memory bitmap cache.
 *
 */
public class BitmapCache {

	/**
	 * Soft references to bitmaps removed from the memory cache. Stays null when the memory cache
	 * is disabled.
	 */
	public Set reusableBitmaps;
	public LruMemoryCache memoryCache;

	/**
	 * Creating a new BitmapCache object using the specified parameters.
	 *
	 * @param config
	 *            The cache parameters to use to initialize the cache
	 */
	public BitmapCache(BitmapCache.CacheConfig config) {
		initMemoryCache(config);
	}

	/**
	 * Find and return an existing CacheFragment, or create a new one if needed.
	 */
	public static CacheFragment getCacheFragment(FragmentManager fragmentManager) {
		CacheFragment mediaFragment = (CacheFragment) fragmentManager.findFragmentByTag(BitmapCache.TAG);
		if (mediaFragment == null) {
			mediaFragment = new CacheFragment();
			fragmentManager.beginTransaction().add(mediaFragment, BitmapCache.TAG).commitAllowingStateLoss();
		}
		return mediaFragment;
	}

	/**
	 * Does nothing when memoryCacheEnabled is false, which leaves memoryCache null. flush() checks
	 * for that.
	 */
	public final void initMemoryCache(CacheConfig config) {
		if (config.memoryCacheEnabled) {

			// Set of soft references to evicted bitmaps, kept for possible reuse
			if (CameraUtils.isSdkAtLeastHoneycomb()) {
				// Synchronized because flush() can run on a background task thread (see
				// ImageWorker.clearCache).
				reusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());
			}

			// maxSize is in kilobytes, the same unit that sizeOf returns.
			memoryCache = new LruMemoryCache(config.maxSize) {

				/**
				 * Recycle a removed recyclable drawable, otherwise keep its bitmap for reuse
				 */
				@Override
				public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
					if (RecyclableBitmapDrawable.class.isInstance(oldValue)) {
						BitmapRecycler.recycle((BitmapDrawable) oldValue);
						return;
					}
					// The bitmap is kept only through a SoftReference, so the garbage collector
					// can still reclaim it under memory pressure.
					if (CameraUtils.isSdkAtLeastHoneycomb()) {
						// Add the bitmap to a SoftReference set for possible reuse
						reusableBitmaps.add(new SoftReference(((BitmapDrawable) oldValue)
								.getBitmap()));
					}
				}

				/**
				 * Measure item size in kilobytes rather than units which is more practical for a bitmap
				 * cache
				 */
				@Override
				public int sizeOf(Object key, Object drawable) {
					int bitmapSize = getBitmapSize((BitmapDrawable) drawable) / 1024;
					// Rounds down to KB with a floor of 1, so tiny bitmaps still count. A 100x100
					// ARGB_8888 bitmap is 40000 bytes, which gives 39; a 500-byte bitmap gives 0,
					// counted as 1.
					return bitmapSize == 0 ? 1 : bitmapSize;
				}
			};
		}
	}

	/**
	 * Get BitmapCache object from the Activity, or create a new one if needed
	 *
	 * @param fragmentManager
	 *            The FragmentManager for an Activity.
	 * @param config
	 *            The cache parameters to use if the cache needs to be instantiated.
	 * @return the retained cache
	 */
	public static BitmapCache getInstance(FragmentManager fragmentManager, BitmapCache.CacheConfig config) {
		// Search for, or create an instance of the non-UI BitmapCache
		BitmapCache.CacheFragment mediaFragment = getCacheFragment(fragmentManager);
		// The cache lives in a retained fragment and survives Activity recreation. config is used
		// only when no cache exists yet.
		BitmapCache cache = (BitmapCache) mediaFragment.getCache();
		if (cache == null) {
			cache = new BitmapCache(config);
			mediaFragment.setCache(cache);
		}
		return cache;
	}

	public void flush() {
		if (memoryCache != null) {
			memoryCache.evictAll();
		}
	}

	public static class CacheConfig {

		/**
		 * Measured in kilobytes: 1024 * 5 = 5120 KB.
		 */
		public int maxSize = 1024 * 5; // default value of 5 MB
		public int compressQuality = 70;
		public boolean memoryCacheEnabled = true;
		public boolean diskCacheEnabled = false;

		public void setMemCacheSizePercent(float percent) {
			// Accepts 0.01 through 0.8 inclusive. Any other value throws and leaves maxSize
			// unchanged.
			if (percent < 0.01f || percent > 0.8f) {
				throw new IllegalArgumentException(
						"setMemCacheSizePercent - percent must be "
								+ "between 0.01 and 0.8 (inclusive)");
			}
			// Example: with a 256 MB heap and 0.1, this gives round(0.1 * 268435456 / 1024) =
			// 26214 KB.
			maxSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
		}
	}

	private static final String TAG = "ImageCache";

	public static class CacheFragment extends Fragment {

		public Object cache;

		public Object getCache() {
			return cache;
		}

		public void setCache(Object cache) {
			this.cache = cache;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// Keep the cache across Activity recreation.
			setRetainInstance(true);
		}
	}

	public static int getBitmapSize(BitmapDrawable drawable) {
		Bitmap bitmap = drawable.getBitmap();

		if (CameraUtils.isSdkAtLeastHoneycombMR1()) {
			return bitmap.getByteCount();
		}

		// Pre HC-MR1
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}

package app.chat3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Holds the bitmap cache and resources used when loading bitmaps, and runs cache commands in a
 * background task.
 */
public abstract class ImageWorker {

	public BitmapCache cache;
	public Resources resources;
	public boolean cacheEnabled = true;
	public boolean exitTasksEarly = false;
	public boolean pauseWork = false;

	public final Object pauseLock = new Object();
	public static final Executor EXECUTOR;
	static {
		EXECUTOR = Executors.newFixedThreadPool(2);
	}
	public Bitmap bitmap;

	public ImageWorker(Context context) {
		resources = context.getResources();
	}

	public class BitmapWorkerTask extends AsyncTask<Object, Void, Void> {

		// Command 0 flushes the cache; other commands do nothing
		@Override
		public Void doInBackground(Object... args) {
			// args[0] must be an Integer. Calling with no arguments or with another type throws.
			int command = (Integer) args[0];
			switch (command) {
			case 0:
				flushCache();
				break;

			default:
				break;
			}
			return null;
		}
	}

	/**
	 * Must run before clearCache for a flush to reach a cache. With no cache, flushCache does
	 * nothing.
	 */
	public void initCache(FragmentManager fragmentManager, BitmapCache.CacheConfig config) {
		cache = BitmapCache.getInstance(fragmentManager, config);
		new BitmapWorkerTask().execute(1);
	}

	public void clearCache() {
		new BitmapWorkerTask().execute(0);
	}

	public void flushCache() {
		if (cache != null) {
			cache.flush();
		}
	}

	public void closeCache() {
		new BitmapWorkerTask().execute(3);
	}
	
	/**
	 * Also clears the pause, waking any thread waiting on pauseLock.
	 */
	public void setExitTasksEarly(boolean exitTasksEarly) {
        this.exitTasksEarly = exitTasksEarly;
        setPauseWork(false);
    }
	
	/**
     * Decode the given drawable resource into {@link #bitmap}.
     *
     * @param resId
     *            The resource id to decode
     */
    public void decodeResource(int resId) {
    	
        // Decodes at full size. The width and height from ImageResizer are not applied here.
        bitmap = BitmapFactory.decodeResource(resources, resId);

    }

    /**
     * Only unpausing notifies. Woken threads should recheck pauseWork under pauseLock.
     */
    public void setPauseWork(boolean pause) {
        synchronized (pauseLock) {
            pauseWork = pause;
            if (!pauseWork) {
                pauseLock.notifyAll();
            }
        }
    }
}

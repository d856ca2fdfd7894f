/*
 * Measures and clears image caches. getCacheSize walks Glide's photo cache directory and a second
 * cache directory recursively, adds their byte counts and formats the sum as KB, MB, GB or TB,
 * while clearGlideCache empties Glide's disk cache. One lazily created instance keeps the Context
 * passed on the first getInstance call, and later calls ignore their argument.
 */
package app.util;

import android.content.Context;
import android.os.Looper;

import app.util2.Logger;
import cache.CacheDirs;
import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager
{
	public static CacheManager instance;

	public static CacheManager getInstance(Context c)
	{
		if (instance == null)
			instance = new CacheManager(c);
		return instance;
	}

	public Context context;

	public CacheManager(Context context)
	{
		this.context = context;
	}

	/**
	 * Divides by 1024 once per unit, stops at the first quotient below 1 and multiplies back for
	 * the value shown. For example, 1572864 bytes gives 1536, then 1.5, then about 0.0015, so 1.5
	 * is printed as "1.50MB". Anything under 1024 bytes returns an empty string.
	 */
	public static String formatSize(double size)
	{
		double flag = 1024;
		double temp = size / flag;
		if (temp < 1)
			return "";
		temp = temp / flag;
		if (temp < 1)
		{
			BigDecimal b = new BigDecimal(Double.toString(temp * flag));
			return b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		temp = temp / flag;
		if (temp < 1)
		{
			BigDecimal b = new BigDecimal(Double.toString(temp * flag));
			return b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		temp /= flag;
		if (temp < 1)
		{
			BigDecimal b = new BigDecimal(Double.toString(temp * flag));
			return b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		}
		// Here temp is already in TB, so it is not multiplied back.
		BigDecimal b = new BigDecimal(temp);
		return b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}

	/**
	 * 清理Glide缓存，在主线程调用时另起线程执行。
	 */
	public void clearGlideCache()
	{
		try
		{
			// Glide's clearDiskCache must run off the main thread, so a main-thread call starts a
			// worker and returns at once; on any other thread the cache is cleared before
			// returning.
			if (Looper.myLooper() == Looper.getMainLooper())
			{
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						Glide.get(context.getApplicationContext()).clearDiskCache();
					}
				}).start();
			}
			else
			{
				Glide.get(context.getApplicationContext()).clearDiskCache();
			}
		} catch (Exception e)
		{
			Logger.logError(e.toString());
		}
	}

	public String getCacheSize()
	{
		try
		{
			File filesDir = Glide.getPhotoCacheDir(context);
			long totalSize = getFolderSize((filesDir.getAbsoluteFile()))
					+ getFolderSize(new File(CacheDirs.getCacheDir(context)
					.getAbsolutePath()));
			return formatSize(totalSize);
		} catch (Exception e)
		{
			Logger.logError(e.toString());
			// Failures inside getFolderSize are absorbed there, so only other failures reach this
			// point and give an empty string, the same text shown for totals under 1 KB.
			return "";
		}
	}

	public long getFolderSize(File file)
	{
		long size = 0;
		try
		{
			// listFiles returns null for a missing or unreadable directory. The resulting
			// exception is logged and the size counted so far is returned, and because each
			// recursive call has its own catch, a failing subdirectory drops only its own subtree.
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++)
			{
				if (fileList[i].isDirectory())
				{
					size = size + getFolderSize(fileList[i]);
				} else
				{
					size = size + fileList[i].length();
				}
			}
		} catch (Exception e)
		{
			Logger.logError(e.toString());
		}
		return size;
	}
}

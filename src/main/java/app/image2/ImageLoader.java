/*
 * Wraps Glide so views can load remote or local images with a shared themed placeholder, blurred
 * backgrounds, sized or lifecycle-bound requests and loads that report back through an
 * ImageCallback. It also downloads images to files, saves bitmaps and asks the media scanner to
 * index them. Most ImageView loads funnel into loadImageInto or loadImageWithCallback. Both pick
 * the Glide scope from the passed object, choose disk caching from the path prefix, and show the
 * view as CENTER_INSIDE over a placeholder color while loading, then CENTER_CROP on a transparent
 * background once the image arrives. Downloads go through downloadImage, which hands a cached File
 * to a callback: downloadImageToFile copies and scans it, while downloadAndSaveGardenType decodes
 * it, writes a JPEG and records the path in the type database. The placeholder drawable is fetched
 * lazily from SkinTheme and kept in a static field shared by every caller until clearPlaceholder
 * resets it.
 */
package app.image2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.database.GardenSecretTypeBgDB;
import com.talsara.wodeshaoyang.data.pelranex.GardenTypeDBBean;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.imageviewpager.photoview.PhotoView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

import app.util.GardenBgUtils;
import app.util.GifUtils;
import app.util.SkinTheme;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import app.image.ImageCallback;

import app.util2.TextTimeUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.transition.Transition;

import app.util2.FileUtils2;
import app.util2.Logger;

/**
 * 图片加载
 */
public class ImageLoader {

	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	public static ImageLoader instance;
	/**
	 * Themed placeholder shared across all instances; filled by getPlaceholder or
	 * loadImageWithCallback, and reset to null by clearPlaceholder so the next use fetches it from
	 * SkinTheme again.
	 */
	public static Drawable placeholder;
	public Handler handler=new Handler();

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/** 加载图片，加载成功后按FIT_CENTER显示 */
	public void loadImageFitCenter(final ImageView iv, String url) {
		if (iv == null) {
			return;
		}
		// The request goes through the application context, so it is not paused or cleared along
		// with any activity or fragment.
		BaseRequestOptions builder = Glide
				.with(BaseApplication.getInstance().getApplicationContext())
				.load(url).centerInside();
		// Paths starting with http (which already covers https) or www get DiskCacheStrategy.DATA; anything
		// else, including null, gets DiskCacheStrategy.NONE.
		if (url != null
				&& (url.startsWith("http") || url.startsWith("https") || url
				.startsWith("www"))) {
			builder.diskCacheStrategy(DiskCacheStrategy.DATA);
		}else {
			builder.diskCacheStrategy(DiskCacheStrategy.NONE);
		}
		((RequestBuilder) builder.dontTransform()).listener(new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(GlideException e, Object model,
					Target<Drawable> target, boolean isFirstResource) {
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable drawable, Object o,
					Target<Drawable> target, DataSource dataSource, boolean b) {
				// The scale type changes only once the drawable is ready, and returning false
				// still lets Glide put it into the view; a failed load leaves the scale type
				// unchanged.
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				return false;
			}
		}).into(iv);
	}

	/** 加载图片，加载成功后按FIT_XY显示 */
	public void loadImageFitXY(final ImageView iv, String url) {
		if (iv == null) {
			return;
		}
		BaseRequestOptions builder = Glide
				.with(BaseApplication.getInstance().getApplicationContext())
				.load(url).centerInside();
		if (url != null
				&& (url.startsWith("http") || url.startsWith("https") || url
				.startsWith("www"))) {
			builder.diskCacheStrategy(DiskCacheStrategy.DATA);
		}else {
			builder.diskCacheStrategy(DiskCacheStrategy.NONE);
		}
		((RequestBuilder) builder.dontTransform()).listener(new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(GlideException e, Object model,
					Target<Drawable> target, boolean isFirstResource) {
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable drawable, Object o,
					Target<Drawable> target, DataSource dataSource, boolean b) {
				// Same flow as loadImageFitCenter, except that a successful load stretches the
				// image to fill both dimensions.
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				return false;
			}
		}).into(iv);
	}

	/**
	 * 加载drawable资源图片，resourceId为drawable文件夹的资源
	 */
	public void loadResourceImage(final int resourceId, final ImageView imageView, int resWidth, int resHeight) {
		if (imageView == null) {return;}
		RequestBuilder builder = Glide
				.with(BaseApplication.getInstance().getApplicationContext())
				.load(resourceId);
		// The size override applies only when both values are positive; for example 120 by 0 loads
		// the resource at the size Glide derives from the view.
		if (resWidth > 0 && resHeight > 0) {
			builder.override(resWidth, resHeight);
		}
		builder.into(imageView);
	}

	/** 扫描单个文件更新相册 */
	public final void scanMediaFile(Context c, String filePath, final ImageCallback imageCallback) {
		// The scan is requested with no completion listener, so onSuccess(null) below fires right
		// after the request, before the media store has indexed the file.
		MediaScannerConnection.scanFile(c, new String[] { filePath }, null, null);
		if (null != imageCallback) {
			imageCallback.onSuccess(null);
		}
	}

	/**
	 * 保存图片
	 *
	 * @param context
	 *            上下文
	 * @param picPath
	 *            保存路径
	 * @param bitmap
	 *            bitmap
	 */
	public void saveBitmapAndScan(Context context, String picPath, Bitmap bitmap, ImageCallback callback) {
		// FileUtils2.saveBitmap reports success as a boolean; only a successful write leads to the
		// scan and onSuccess, otherwise the callback gets onFailure(null).
		if (FileUtils2.saveBitmap(bitmap, picPath)) {
			scanMediaFile(context, picPath, callback);
		} else {
			if (null != callback) {
				callback.onFailure(null);
			}
		}
	}

	/**
	 * 保存图片到相册
	 * @param picPath
	 */
	public void downloadImageToFile(final Context context, final String url, final String picPath, final ImageCallback imageCallback) {
		// Width and height of 0 go to downloadImage; the inner callback turns the downloaded cache
		// file into a saved, scanned copy.
		downloadImage(url, 0, 0, new ImageCallback() {

			@Override
			public void onDownLoadSuccess(File resource, String urlStr) {
				if (null != resource) {
//					如果直接下载原图，则图片保存得有格式后缀
					String mFileSuffix = GifUtils.getFileSuffix(resource.getPath());
					// The saved name is picPath plus the source file's suffix; if GifUtils finds
					// none, picPath "/sdcard/a" becomes "/sdcard/a.png".
					if (TextTimeUtils.isEmptyOrNull(mFileSuffix)) {
						mFileSuffix = "png";
					}
					File imgNew = new File(picPath + "." + mFileSuffix);
					// The cache file is copied rather than moved, so Glide's cached file stays in
					// place; a failed copy reports onFailure(null) and skips the scan.
					if (!FileUtils2.copyFile(resource, imgNew)) {
						if (null != imageCallback) {
							imageCallback.onFailure(null);
						}
					} else {
						scanMediaFile(context, imgNew.getPath(), imageCallback);
					}
				} else if (null != imageCallback) {
					imageCallback.onFailure(null);
				}
			}

			@Override
			public void onFailure(Exception e) {
				// Any download failure reaches the outer callback as onFailure(null), without the
				// original exception.
				super.onFailure(e);
				if (null != imageCallback) {
					imageCallback.onFailure(null);
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * 调用系统库,对Bitmap进行高斯模糊
	 *
	 * @param bitmap
	 * @param radius
	 * @return
	 */
	public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int width, int height) {
		//使用RenderScript对图片进行模糊化操作
		bitmap = Bitmap.createScaledBitmap(bitmap,   width, height, false);

		// The source is first scaled to width by height, then copied so the blur has a separate
		// output bitmap of the same size and config. The U8_4 element means four 8-bit channels
		// per pixel, which matches ARGB_8888 bitmaps.
		Bitmap outBitmap = Bitmap.createBitmap(bitmap);
		RenderScript renderScript = RenderScript.create(context);

		// Create an Intrinsic Blur Script using the Renderscript
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

		// Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
		Allocation allIn = Allocation.createFromBitmap(renderScript, bitmap);
		Allocation allOut = Allocation.createFromBitmap(renderScript, outBitmap);

		// Set the radius of the blur
		blurScript.setRadius(radius);

		// Perform the Renderscript
		blurScript.setInput(allIn);
		// forEach blurs the input allocation into allOut; the result stays in that allocation
		// until copyTo writes it back into outBitmap.
		blurScript.forEach(allOut);

		// Copy the final bitmap created by the out Allocation to the outBitmap
		allOut.copyTo(outBitmap);

		// These RenderScript objects hold native resources, so each one is destroyed once the
		// pixels are copied out, with the RenderScript context last.
		allIn.destroy();
		allOut.destroy();
		blurScript.destroy();
		renderScript.destroy();

		return outBitmap;
	}

	/**
	 * 清除占位图，下次使用时重新获取
	 */
	public void clearPlaceholder() {
		placeholder = null;
	}

	/**
	 * 清除缓存的图片
	 *
	 * @param context
	 *            上下文
	 */
	public void clearMemoryCache(final Context context) {
		// Clears only Glide's in-memory cache and leaves disk caches untouched; Glide requires
		// this call on the main thread.
		Glide.get(context.getApplicationContext()).clearMemory();
	}

	/**
	 * 根据imageView的宽高自适应加载，这样不需要设置占位drawable，采用占位颜色
	 *
	 * @param iv
	 *            imageView
	 * @param url
	 *            图片路径
	 */
	public void loadImageAdaptive(final ImageView iv,String url) {
		if (iv != null) {
			int width = 0;
			int height = 0;
			ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
			if (layoutParams != null) {
				// Negative layout sizes such as MATCH_PARENT (-1) and WRAP_CONTENT (-2) become 0,
				// which makes loadImageInto skip its size override; width 200 with WRAP_CONTENT
				// height yields 200 and 0, so no override.
				width = iv.getLayoutParams().width < 0 ? 0 : iv.getLayoutParams().width;
				height = iv.getLayoutParams().height < 0 ? 0 : iv
						.getLayoutParams().height;
			}
			// The themed placeholder serves as both the loading and the error drawable, and the
			// view's own context selects the Glide scope.
			loadImageInto(iv.getContext(), iv, url, width, height,
					getPlaceholder(),
					getPlaceholder());
		}
	}

	/**
	 * 指定宽高加载图片，这样不需要设置占位drawable，会采用占位颜色
	 *
	 * @param iv
	 *            imageView
	 * @param url
	 *            图片路径
	 * @param width
	 *            加载的宽度
	 * @param height
	 *            加载的高度
	 */
	public void loadImageSized(ImageView iv, String url, int width, int height) {
		if (iv != null) {
			// Explicit sizes go straight to loadImageInto; a value of 0 or below in either one
			// disables the override.
			loadImageInto(iv.getContext(), iv, url, width, height,
					getPlaceholder(), getPlaceholder());
		}
	}

	/**
	 * 加载图片，可以设置占位图片及失败图片
	 * @param iv
	 * @param url
	 */
	public void loadImageWithPlaceholders(final Object context, ImageView iv, Drawable placeholder,
			Drawable error, String url) {
		if (iv != null) {
			int width = 0;
			int height = 0;
			ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
			if (layoutParams != null) {
				width = iv.getLayoutParams().width < 0 ? 0 : iv.getLayoutParams().width;
				height = iv.getLayoutParams().height < 0 ? 0 : iv
						.getLayoutParams().height;
			}
			// Caller-supplied placeholder and error drawables are used as given; a null
			// placeholder skips the placeholder background color in loadImageInto.
			loadImageInto( context,  iv, url, width, height, placeholder, error);
		}
	}

	/**
	 * 根据imageView的宽高自适应加载，这样不需要设置占位drawable，会采用占位颜色
	 *
	 * @param iv
	 *            imageView
	 * @param url
	 *            图片路径
	 */
	public void loadImageAdaptiveWithContext(final Object context, ImageView iv,String url) {
		if (iv != null) {
			int width = 0;
			int height = 0;
			ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
			if (layoutParams != null) {
				width = iv.getLayoutParams().width < 0 ? 0 : iv.getLayoutParams().width;
				height = iv.getLayoutParams().height < 0 ? 0 : iv
						.getLayoutParams().height;
			}
			// Same as loadImageAdaptive, but the caller's Activity, Fragment or Context chooses
			// the Glide scope; null falls back to the view's context.
			loadImageInto( context, iv, url, width, height,
					getPlaceholder(),
					getPlaceholder());
		}
	}



	/**
	 * 指定宽高加载图片，这样不需要设置占位drawable，会采用占位颜色
	 *
	 * @param iv
	 *            imageView
	 * @param url
	 *            图片路径
	 * @param width
	 *            加载的宽度
	 * @param height
	 *            加载的高度
	 */
	public void loadImageSizedWithContext(final Object context, final ImageView iv, String url,
			int width, int height) {
		if (iv != null) {
			loadImageInto(context, iv, url, width, height,
					getPlaceholder(), getPlaceholder());
		}
	}

	/**
	 * 加载图片，不指定占位图形
	 *
	 * @param iv
	 *            imageView
	 * @param url
	 *            图片路径
	 */
	public void loadImageNoPlaceholder(ImageView iv, String url) {
		if (iv != null) {
			// With no placeholder and no error drawable, the view is cleared to empty while
			// loading and stays empty if the load fails.
			loadImageInto(iv.getContext(), iv, url, 0, 0, null, null);
		}
	}

	/**
	 * 加载图片，不指定占位图形
	 *
	 * @param context
	 *            context
	 * @param iv
	 *            imageView
	 * @param url
	 *            图片路径
	 */
	public void loadImageNoPlaceholderWithContext(final Object context, ImageView iv,
			String url) {
		if (iv != null) {
			// Context-scoped form of loadImageNoPlaceholder; sizes of 0 mean no override.
			loadImageInto( context, iv, url, 0, 0, null, null);
		}
	}

	/**
	 * 下载网络图片
	 *
	 * @param url
	 *            图片路径
	 * @param width
	 *            宽度（未使用）
	 * @param height
	 *            高度（未使用）
	 * @param imageCallback
	 *            下载图片成功失败的回调
	 */
	public void downloadImage(final String url, int width, int height, final ImageCallback imageCallback){

		// An empty or null url fails at once through the callback without starting a Glide
		// request.
		if (TextTimeUtils.isEmptyOrNull(url)) {
			if (null != imageCallback) {
				imageCallback.onFailure(null);
			}
			return;
		}
		// asFile makes Glide deliver the downloaded source file from its cache rather than a
		// decoded image, so callers receive a File they can copy or decode themselves.
		Glide
				.with(BaseApplication.getInstance().getApplicationContext())
				.asFile()
				.load(url)
				.into(new SimpleTarget() {

					@Override
					public void onLoadFailed(Drawable errorDrawable) {
						super.onLoadFailed(errorDrawable);
						if (null != imageCallback) {
							imageCallback.onFailure(null);
						}
					}

					@Override
					public void onLoadCleared(Drawable placeholder) {
						super.onLoadCleared(placeholder);
						// Clearing the request is reported the same way as a load failure.
						if (null != imageCallback) {
							imageCallback.onFailure(null);
						}
					}

					@Override
					public void onResourceReady(Object imageFile, Transition transition) {
						// The raw SimpleTarget hands over an Object; it is cast to File because
						// the request was built with asFile.
						onFileReady((File)imageFile, transition);
					}

					public void onFileReady(File imageFile, Transition transition) {
						if (null != imageCallback) {
							imageCallback.onDownLoadSuccess(imageFile, url);
						}

					}

					@Override
					public void onLoadStarted(Drawable placeholder) {
						super.onLoadStarted(placeholder);
					}
				});

	}

	/**
	 * 下载并保存园子分类
	 */
	public void downloadAndSaveGardenType(final Context context, final String picPath, final int typeId) {
		// Here picPath is the image URL to download; writeBitmapAndRecord later maps the same
		// string to a local file path.
		downloadImage(picPath, 0, 0, new ImageCallback() {
			@Override
			public void onSuccess(Bitmap bitmap, String url) {
				super.onSuccess(bitmap, url);
			}

			@Override
			public void onDownLoadSuccess(File resource, String urlStr) {
				// The file is decoded at full size; a null file or one that cannot be decoded
				// produces no bitmap, and then nothing is saved and no failure is reported.
				Bitmap bitmap = resource == null ? null : BitmapFactory.decodeFile(resource.getPath());
				if (bitmap != null) {
					onSuccess(bitmap);
				}
			}

			@Override
			public void onSuccess(final Bitmap bitmap) {
				super.onSuccess(bitmap);
				// The original URL string, not a local path, is passed on; writeBitmapAndRecord
				// converts it.
				writeBitmapAndRecord(context, picPath, bitmap, typeId);
			}

			@Override
			public void onFailure(Exception e) {
				super.onFailure(e);
			}

			@Override
			public void onPreLoad() {
				super.onPreLoad();
			}

			@Override
			public void onDoHttp() {
				super.onDoHttp();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
		});
	}

	/**
	 * 保存图片到本地
	 *
	 * @param context  上下文
	 * @param filePath 保存路径
	 * @param bitmap   图片
	 */
	public final void writeBitmapAndRecord(Context context, String filePath, Bitmap bitmap, int typeId) {
		// GardenBgUtils.getBackgroundPath turns the incoming string into the local save path, and
		// that converted path is what gets stored in the database.
		filePath = GardenBgUtils.getBackgroundPath(filePath);

		File file = new File(filePath);
		File parentFile = file.getParentFile();
		// Parent folders are created when the path has any; if that fails, the error shows up
		// below as an IOException or FileNotFoundException.
		if (parentFile != null) {
			parentFile.mkdirs();
		}
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				// If the file cannot be created, the method returns quietly and writes and records
				// nothing.
				return;
			}
		}
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(file);
			// The bitmap is saved as JPEG at quality 100 whatever the source format was, so any
			// transparency is lost.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			fileOutputStream.flush();

			// The database row is written only after compress and flush finish without an
			// IOException, so a failed write leaves any earlier record in place.
			GardenTypeDBBean bean = new GardenTypeDBBean();
			bean.setTypeId(typeId);
			bean.setTypePic(filePath);
			GardenSecretTypeBgDB.getInstance(context).saveOrUpdate(bean);
		} catch (FileNotFoundException e) {
			Logger.logError(e.toString());
		} catch (IOException e) {
			Logger.logError(e.toString());
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					Logger.logError(e.toString());
				}
			}
		}
	}

	/**
	 * 从Drawable获取bitmap
	 *
	 * @param drawable
	 *            传递的drawable
	 * @return 图片
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		try {
			// ARGB_8888 keeps alpha for drawables that are not opaque; fully opaque ones use
			// RGB_565 at half the memory per pixel.
			Bitmap bitmap = Bitmap
					.createBitmap(
							drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight(),
							drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
									: Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			// Bounds are set to the intrinsic size so the drawable fills the whole bitmap when
			// drawn.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (OutOfMemoryError | Exception e) {
			// Drawables without an intrinsic size report -1, which makes createBitmap throw; that
			// case and an out-of-memory error both produce null here.
			return null;
		}
	}

	public Drawable getPlaceholder() {
		// Fetched from SkinTheme only when the shared static field is empty, so a theme change
		// shows up only after clearPlaceholder.
		if (placeholder == null) {
			placeholder = SkinTheme.getInstance().getPlaceholderDrawable();
		}
		return placeholder;
	}

	/**
	 * 加载安全的图片资源.<br>
	 * 主要的判断图片加载activity页面是否destroyed，并依此来决定是否加载图片<br>
	 *
	 * @param context
	 *            Context
	 * @param iv
	 *            ImageView
	 * @param path
	 *            图片路径
	 */
	public void loadImageSafe(final Context context, final ImageView iv,
							  String path) {
		// Loads into a destroyed activity are skipped, because Glide.with throws for a destroyed
		// activity; a live activity or any other context goes ahead. The request uses asGif, so
		// only GIF data decodes into the view.
		if (context != null
				&& context instanceof FragmentActivity
				&& ((FragmentActivity) context).isDestroyed()) {
			return;
		} else if (context != null && context instanceof Activity
				&& ((Activity) context).isDestroyed()) {
			return;
		}

		((RequestBuilder) Glide.with(context).asGif().
				load(path)
				.diskCacheStrategy(DiskCacheStrategy.DATA))
				.into(iv);
	}



	/**
	 * 加载图片资源
	 *
	 * @param context
	 *            Context
	 * @param iv
	 *            ImageView
	 * @param resouceId
	 *            资源id
	 */
	public void loadImageResource(final Context context, final ImageView iv,
			Integer resouceId) {
		((RequestBuilder) Glide
				.with(context)
				.asGif()
				.load(resouceId)
				.diskCacheStrategy(DiskCacheStrategy.DATA))
				.into(iv);
	}

	/**
	 * 加载图片<br>
	 *
	 * @param context
	 *            上下文
	 * @param iv
	 *            imageView
	 * @param path
	 *            图片路径
	 * @param referHeight
	 *            高
	 * @param referWidth
	 *            宽
	 */
	public void loadImageInto(final Object context, final ImageView iv, String path, int referHeight,
			int referWidth, final Drawable placeholder, Drawable error) {
		// 没有传入上下文时，使用ImageView的上下文
		Object mContext=context;
		if(context==null){
			mContext=iv.getContext();
		}
		RequestBuilder builder = null;
		// Activity is tested before Context because an Activity is also a Context, and Glide then
		// ties the request to that activity's lifecycle. A Fragment scopes it to the fragment, and
		// any other object uses the application context.
		if(mContext instanceof Activity){
			builder =Glide.with((Activity)mContext).load(path);
		}else if(mContext instanceof Fragment){
			builder =Glide.with((Fragment)mContext).load(path);
		}else  if(mContext instanceof Context){
			builder =Glide.with((Context)mContext).load(path);
		}else {
			builder =Glide.with(BaseApplication.getInstance().getApplicationContext()).load(path);
		}

		DiskCacheStrategy imageType;
		// Only paths beginning with http or www are cached on disk as original data; local files
		// and other strings get no disk cache.
		if (path != null
				&& (path.startsWith("http") || path.startsWith("https") || path
				.startsWith("www"))) {
			imageType=DiskCacheStrategy.DATA;
		}else{
			imageType=DiskCacheStrategy.NONE;
		}
		try {
			// Views that are PhotoView, CircleImageView or RoundedImageView, or that carry any tag
			// under R.id.img_scale_flag, keep their own scale type and background. Every other
			// view shows the placeholder centered without upscaling, over the theme's placeholder
			// color. Exceptions from this styling are swallowed so the load still starts.
			Object imageTag = iv.getTag(R.id.img_scale_flag);
			if (!(iv instanceof PhotoView) && !(iv instanceof CircleImageView) && !(iv instanceof RoundedImageView) && imageTag == null) {
				iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				if (placeholder != null) {
					iv.setBackgroundColor(SkinTheme.getInstance().getPlaceholderColor());
				}
			}// 非photoview控件的，居中显示
		} catch (Exception e) {
		}

		// The placeholder is set directly before the request so the old image is replaced at once;
		// with a null placeholder the view is cleared.
		iv.setImageDrawable(placeholder);

		// Both values must be positive. The first size argument goes to override's width slot and
		// the second to its height, matching the width-then-height order that callers pass.
		if (referHeight > 0 && referWidth > 0) {
			builder.override( referHeight,referWidth);
		}

		((RequestBuilder) builder
				.placeholder(placeholder)
				.dontTransform()
				.error(error)
				.diskCacheStrategy(imageType)).listener(new RequestListener<Drawable>() {
			@Override
			public boolean onLoadFailed(GlideException e, Object o,
										Target<Drawable> target, boolean b) {
				// Returning false lets Glide apply the error drawable itself.
				return false;
			}

			@Override
			public boolean onResourceReady(Drawable drawable, Object o,
										   Target<Drawable> target, DataSource dataSource, boolean b) {
				try {
					// On success the same set of views switches to CENTER_CROP and drops the
					// placeholder color so the image fills the view; returning false below lets
					// Glide set the drawable.
					if (!(iv instanceof PhotoView) && !(iv instanceof CircleImageView) && !(iv instanceof RoundedImageView)
							&& iv.getTag(R.id.img_scale_flag)==null) {
						iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
						iv.setBackgroundResource(R.color.transparent);
					}// 非photoview控件的，铺满显示
				} catch (Exception e) {
				}
				return false;
			}
		}).into(iv);
	}
	/**
	 * 设置图片背景size
	 *
	 * @param view
	 *            参数view
	 * @param path
	 *            路径
	 */
	public void loadViewBackground(final View view, String path) {
		int withParam = 0;
		int heightParam = 0;
		// Negative layout sizes clamp to 0, and only a view with both dimensions positive gets a
		// size override; for example, 300 by MATCH_PARENT loads unsized.
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			withParam = view.getLayoutParams().width < 0 ? 0 : view
					.getLayoutParams().width;
			heightParam = view.getLayoutParams().height < 0 ? 0 : view
					.getLayoutParams().height;
		}


		// The request uses the application context and a custom target, so it is not cancelled
		// with the view's screen, and the result is applied as the background rather than as an
		// image.
		RequestBuilder requestBuilder=  Glide.with(BaseApplication.getInstance().getApplicationContext())
				.load(path);

		DiskCacheStrategy imageType;
		if (path != null
				&& (path.startsWith("http") || path.startsWith("https") || path
				.startsWith("www"))) {
			imageType=DiskCacheStrategy.DATA;
		}else{
			imageType=DiskCacheStrategy.NONE;
		}


		Context context = BaseApplication.getInstance().getApplicationContext();
		if (withParam > 0 && heightParam > 0) {
			((RequestBuilder)
					requestBuilder.override(withParam,
									heightParam)
									.placeholder(getPlaceholder())
									.error(getPlaceholder())
									.dontAnimate()
							.diskCacheStrategy(imageType)
			).into(new SimpleTarget() {
				@Override
				public void onResourceReady(Object imageFile, Transition transition) {
					onDrawableReady((Drawable)imageFile, transition);
				}

				public void onDrawableReady(Drawable imageFile, Transition transition) {
					view.setBackground(imageFile);
				}
			});


		} else {
			((RequestBuilder) requestBuilder
									.placeholder(getPlaceholder())
									.error(getPlaceholder()).dontAnimate()
								.diskCacheStrategy(imageType)
			).into(new SimpleTarget() {
				@Override
				public void onResourceReady(Object imageFile, Transition transition) {
					onDrawableReady((Drawable)imageFile, transition);
				}

				public void onDrawableReady(Drawable imageFile, Transition transition) {
					view.setBackground(imageFile);
				}
			});

		}
	}

	public void loadViewBackgroundSized(final View view, String path,int width,int height){
		// Passing zeros for the last two arguments makes loadViewBackgroundWithSize read the
		// view's layout size.
		loadViewBackgroundWithSize(view, path, width, height,0,0);
	}

	/**
	 * 设置模糊的图片背景;<br>
	 * withParam、heightParam都为0时使用控件的宽高<br>
	 *
	 * @param view
	 *            参数view
	 * @param path
	 *            路径
	 * @param width
	 *            参数
	 * @param height
	 *            参数
	 */
	public void loadViewBackgroundWithSize(final View view, String path, int width, int height, int withParam, int heightParam) {

		// Layout sizes are read only when both explicit values are 0; if just one is 0, both are
		// kept and the override is skipped. For example, (0, 0) on a 300 by WRAP_CONTENT view
		// gives 300 and 0, so no override.
		if (view.getLayoutParams() != null&&withParam==0 && heightParam==0) {
			withParam = view.getLayoutParams().width < 0 ? 0 : view
					.getLayoutParams().width;
			heightParam = view.getLayoutParams().height < 0 ? 0 : view
					.getLayoutParams().height;
		}


		RequestBuilder requestBuilder=  Glide.with(BaseApplication.getInstance().getApplicationContext())
				.load(path);

		DiskCacheStrategy imageType;
		if (path != null
				&& (path.startsWith("http") || path.startsWith("https") || path
				.startsWith("www"))) {
			imageType=DiskCacheStrategy.DATA;
		}else{
			imageType=DiskCacheStrategy.NONE;
		}


		Context context = BaseApplication.getInstance().getApplicationContext();
		// BlurTransformation center-crops to the target size and blurs the result at half
		// resolution before it is set as the background.
		if (withParam > 0 && heightParam > 0) {
			((RequestBuilder) ((RequestBuilder)
									requestBuilder.override(withParam,
											heightParam)
									.placeholder(getPlaceholder())
									.error(getPlaceholder())
								.dontAnimate())
								.transform(new BlurTransformation(context))
							.diskCacheStrategy(imageType)
							).into(new SimpleTarget() {
				@Override
				public void onResourceReady(Object imageFile, Transition transition) {
					onDrawableReady((Drawable)imageFile, transition);
				}

				public void onDrawableReady(Drawable imageFile, Transition transition) {
					view.setBackground(imageFile);
				}
				});


		} else {
			((RequestBuilder) ((RequestBuilder)
									requestBuilder
									.placeholder(getPlaceholder())
									.error(getPlaceholder()).dontAnimate())
								.transform(new BlurTransformation(context))
							.diskCacheStrategy(imageType))
			.into(new SimpleTarget() {
				@Override
				public void onResourceReady(Object imageFile, Transition transition) {
					onDrawableReady((Drawable)imageFile, transition);
				}

				public void onDrawableReady(Drawable imageFile, Transition transition) {
					view.setBackground(imageFile);
				}
			});

		}

	}

	/**
	 * 设置图片背景size并加载模糊
	 *
	 * @param iv
	 *            参数view
	 * @param path
	 *            路径
	 */
	public void loadImageWithSize(final ImageView iv, String path, int width, int height) {
		int withParam = 0;
		int heightParam = 0;

		ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
		if (layoutParams != null) {
			withParam = iv.getLayoutParams().width < 0 ? 0 : iv
					.getLayoutParams().width;
			heightParam = iv.getLayoutParams().height < 0 ? 0 : iv
					.getLayoutParams().height;
		}


		RequestBuilder requestBuilder=  Glide.with(BaseApplication.getInstance().getApplicationContext())
				.load(path);

		DiskCacheStrategy imageType;
		if (path != null
				&& (path.startsWith("http") || path.startsWith("https") || path
				.startsWith("www"))) {
			imageType=DiskCacheStrategy.DATA;
		}else{
			imageType=DiskCacheStrategy.NONE;
		}


		Context context = BaseApplication.getInstance().getApplicationContext();
		// Same sizing and blur as loadViewBackgroundWithSize, but the result goes into the
		// ImageView itself, so Glide manages the view's image and replaces any earlier request on
		// it.
		if (withParam > 0 && heightParam > 0) {
			((RequestBuilder) ((RequestBuilder)
									requestBuilder.override(withParam,
											heightParam)
									.placeholder(getPlaceholder())
									.error(getPlaceholder())
									.dontAnimate())
							.transform(new BlurTransformation(context))
							.diskCacheStrategy(imageType))
							.into(iv);
		} else {
			((RequestBuilder) ((RequestBuilder)
									requestBuilder
									.placeholder(getPlaceholder())
									.error(getPlaceholder()).dontAnimate())
							.transform(new BlurTransformation(context))
							.diskCacheStrategy(imageType))
							.into(iv);
		}
	}

	/**
	 * 加载图片<br>
	 *
	 * @param context
	 *            上下文
	 * @param iv
	 *            imageView
	 * @param path
	 *            图片路径
	 * @param callback
	 *            下载图片成功失败的回调
	 * @param referWidth
	 *            宽度
	 */
	public void loadImageWithCallback(final Object context, final ImageView iv, String imageName, String path,
									  final Drawable placeholder, Drawable error, int referWidth, int referHeight, final ImageCallback callback) {
		// A missing shared placeholder is fetched first; this shared drawable, not the placeholder
		// argument, is what the view shows before the request starts.
		if (this.placeholder == null) {
			this.placeholder = SkinTheme.getInstance().getPlaceholderDrawable();
		}
		// 增加对空字符串直接返回的判断
		if (TextTimeUtils.isEmptyOrNull(path)) {
			if (null != callback) {
				callback.onFailure(null);
			}
			return;
		}
		// A null view returns without notifying the callback, unlike an empty path.
		if (iv == null) {
			return;
		}

		RequestBuilder builder = null;
		if(context instanceof Activity){
			builder =Glide.with((Activity)context).load(path);
		}else if(context instanceof Fragment){
			builder =Glide.with((Fragment)context).load(path);
		}else  if(context instanceof Context){
			builder =Glide.with((Context)context).load(path);
		}else {
			builder =Glide.with(BaseApplication.getInstance().getApplicationContext()).load(path);
		}

		// With either size missing, the override is Integer.MIN_VALUE, which is Glide's
		// Target.SIZE_ORIGINAL, so the image decodes at its source dimensions instead of the
		// view's size.
		if (referWidth > 0 && referHeight > 0) {
			builder.override(referWidth, referHeight);
		}else {
			// 原始尺寸
			builder.override(Integer.MIN_VALUE);
		}
		if (path != null
				&& (path.startsWith("http") || path.startsWith("https") || path
				.startsWith("www"))) {
			builder.diskCacheStrategy(DiskCacheStrategy.DATA);
		}else {
			builder.diskCacheStrategy(DiskCacheStrategy.NONE);
		}
		// Placeholder styling and the argument's placeholder drawable apply only when a
		// placeholder is passed; with null, the view keeps its current image until the load ends.
		if (placeholder != null) {
			try {
				Object imageTag = iv.getTag(R.id.img_scale_flag);
				if (!(iv instanceof PhotoView) && !(iv instanceof CircleImageView) && !(iv instanceof RoundedImageView) && imageTag == null) {
					iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					iv.setBackgroundColor(SkinTheme.getInstance().getPlaceholderColor());
				}// 非photoview控件的，居中显示
			} catch (Exception e) {
			}
			iv.setImageDrawable(this.placeholder);
			builder.placeholder(placeholder);
		}
		if (error != null) {
			builder.error(error);
		}
		((RequestBuilder) builder.dontTransform()).listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(final GlideException e, Object o, Target<Drawable> target,
								boolean b) {
							// Failure fires onFailure(null) and then onFinish; returning false
							// still lets Glide show the error drawable.
							if (null != callback) {
								callback.onFailure(null);
								callback.onFinish();
							}
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target,
													   DataSource dataSource, boolean b) {
							// Drawables of type GifDrawable are reported with a null bitmap instead of
							// being drawn into one.
							if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
								if (null != callback) {
									callback.onSuccess(null);
									callback.onFinish();
								}
							} else {
								if (null != callback) {
									// Other drawables are redrawn into a new bitmap;
									// drawableToBitmap may return null, and that null is passed on
									// as is. onFinish follows onSuccess in both branches.
									callback.onSuccess(drawableToBitmap(drawable));
									callback.onFinish();
								}
							}
							try {
								if (!(iv instanceof PhotoView) && !(iv instanceof CircleImageView) && !(iv instanceof RoundedImageView)
										&& iv.getTag(R.id.img_scale_flag)==null) {
									iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
									iv.setBackgroundResource(R.color.transparent);
								}// 非photoview控件的，铺满显示
							} catch (Exception e) {
							}
							return false;
						}
					})
					.into(iv);
	}




	/**
	 * Glide transformation that first applies CenterCrop at the requested size and then runs the
	 * outer loader's blurBitmap on the result.
	 */
	public class BlurTransformation extends CenterCrop {

		public Context context;

		public BlurTransformation(Context context) {
			super();
			this.context = context;
		}

		@Override
		public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

			Bitmap blurredBitmap = super.transform(pool, toTransform, outWidth, outHeight);
//			高斯模糊
			blurredBitmap = blurBitmap(context, blurredBitmap, 20 ,(int)(0.5 * outWidth), (int)( 0.5 * outHeight));
			// The smaller blurred bitmap is returned; a 400 by 300 target yields a 200 by 150
			// result blurred with radius 20, which the view scales up to fill.
			return blurredBitmap;
		}

		@Override
		public void updateDiskCacheKey(MessageDigest messageDigest) {

		}

	}

	// ---- the names the callers use for the loads above ----

	public void display(ImageView iv, String url) {
		// display, and the two-argument displayImage and loadImage below, route to
		// loadImageAdaptive with the themed placeholder and the view's layout size.
		loadImageAdaptive(iv, url);
	}

	public void displayImage(ImageView iv, String url) {
		loadImageAdaptive(iv, url);
	}

	public void loadImage(ImageView iv, String url) {
		loadImageAdaptive(iv, url);
	}

	public void displayImage(Object context, ImageView iv, String imageName, String path, Drawable placeholder,
							 Drawable error, int referWidth, int referHeight, ImageCallback callback) {
		// Forwards every argument unchanged to loadImageWithCallback.
		loadImageWithCallback(context, iv, imageName, path, placeholder, error, referWidth, referHeight, callback);
	}

	public void loadImage(Object context, ImageView iv, String imageName, String path, Drawable placeholder,
						  Drawable error, int referWidth, int referHeight, ImageCallback callback) {
		loadImageWithCallback(context, iv, imageName, path, placeholder, error, referWidth, referHeight, callback);
	}

	public void displayBlur(ImageView iv, String path, int width, int height) {
		// Blurred load into the view through loadImageWithSize.
		loadImageWithSize(iv, path, width, height);
	}

	public void loadBlurImage(ImageView iv, String path, int width, int height) {
		loadImageWithSize(iv, path, width, height);
	}

	public Drawable getDefaultImage() {
		// Returns the shared cached placeholder, fetching it from SkinTheme on first use.
		return getPlaceholder();
	}

	public void downloadTypeBg(Context context, String picPath, int typeId) {
		// Downloads the image at picPath and stores it as the background for typeId.
		downloadAndSaveGardenType(context, picPath, typeId);
	}

	public void clear(Context context) {
		// Clears only Glide's memory cache.
		clearMemoryCache(context);
	}

	public void load(Context context, ImageView iv, int resouceId) {
		// Loads the resource through loadImageResource, which requests it as a GIF.
		loadImageResource(context, iv, resouceId);
	}

	public void loadResource(Context context, ImageView iv, int resouceId) {
		loadImageResource(context, iv, resouceId);
	}

	public void loadImageSafe(Object context, ImageView iv, String imageName, String path, Drawable placeholder,
							  Drawable error, int referWidth, int referHeight, ImageCallback callback) {
		// Unlike the three-argument loadImageSafe, this overload makes no destroyed-activity
		// check; it forwards to loadImageWithCallback.
		loadImageWithCallback(context, iv, imageName, path, placeholder, error, referWidth, referHeight, callback);
	}
}

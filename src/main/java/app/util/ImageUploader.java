/*
 * Prepares images and posts a file as multipart/form-data over HttpURLConnection, reporting each
 * stage to one listener. uploadFile with square set decodes the image downsampled toward 1280 px,
 * scales or re-encodes it, saves it as a new file in the app image directory and uploads that
 * file; the other paths send the given file as is. startUpload runs post on a new thread, which
 * writes the form fields, the file bytes and the closing boundary, then reads the response. Each
 * stage becomes a Handler message, so listener callbacks run on the handler's looper, and the
 * singleton's params, compress and listener fields are shared by all uploads.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.base.BaseApplication;
import files.FileUtils2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ImageUploader {
	/**
	 * Generated once per process and shared by every request; it appears in the Content-Type
	 * header and in each part delimiter.
	 */
	public static final String	boundary		 = UUID.randomUUID().toString();
	public static ImageUploader instance;
	public UploadListener		listener;
	/**
	 * Reset at the start of each post and set to whole elapsed seconds once the response code is
	 * read; it stays 0 when post fails before that point.
	 */
	public static int			uploadSeconds	 = 0;
	/**
	 * Both timeouts are in milliseconds and apply only when the upload's compress flag is true;
	 * otherwise post uses 60000 ms for each.
	 */
	public int					readTimeout		 = 30000;
	public int					connectTimeout	 = 30000;
	/**
	 * Holds the params of the most recent startUpload call, and getParams returns these.
	 */
	public Map					params;
	public boolean				compress		 = true;
	/**
	 * Per-thread copy of compress captured by startUpload, so a later upload that changes compress
	 * cannot alter the timeouts of one already running. When post is called directly this is unset
	 * and the compress field decides.
	 */
	private final ThreadLocal<Boolean> startedCompress = new ThreadLocal<Boolean>();

	public static ImageUploader getInstance () {
		if (instance == null) {
			instance = new ImageUploader();
		}
		return instance;
	}

	/**
	 * Needs options filled by a bounds-only decode, and uses the larger of the two rounded ratios.
	 * For example, 4000x3000 against 1280x1280 gives 3.125 rounded to 3 and 2.34 rounded to 2, so
	 * the result is 3; an image within both limits keeps 1.
	 */
	public final int calculateInSampleSize (
			BitmapFactory.Options options,
			int reqWidth,
			int reqHeight) {
		final int width = options.outWidth;
		final int height = options.outHeight;
		int inSampleSize = 1;

		if (width > reqWidth || height > reqHeight) {
			float wRatio = 1.0f * width / reqWidth;
			float hRatio = 1.0f * height / reqHeight;

			inSampleSize = Math.max(Math.round(wRatio), Math.round(hRatio));
		}

		return inSampleSize;
	}

	/**
	 * Re-encodes as JPEG starting at quality 100, lowering it by 10 until the output is at most
	 * 1024 KB, or 500 KB when square is set. The KB count uses integer division, so up to 1023
	 * extra bytes still pass. The returned bitmap is decoded from those bytes.
	 */
	public final Bitmap compressBitmap (
			Bitmap src,
			boolean square) {
		int options = 100;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		src.compress(Bitmap.CompressFormat.JPEG, options, baos);
		int reqKs = 1024;
		if (square)
			reqKs = 500;
		while (baos.toByteArray().length / 1024 > reqKs) {
			baos.reset();
			options -= 10;
			src.compress(Bitmap.CompressFormat.JPEG, options, baos);
		}

		Bitmap bm = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()),
				null,
				null);
		// src is recycled because the caller gets the decoded copy, so src must not be drawn or
		// reused afterwards.
		if (src != bm && !src.isRecycled())
			src.recycle();
		return bm;
	}

	public final Bitmap loadScaledBitmap (
			String imgUri,
			boolean square) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight without allocating pixels, which
		// calculateInSampleSize needs before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgUri, options);
		Logger.logDebugWithTag("test", "原图宽高=" + options.outWidth + "--" + options.outHeight);
		options.inSampleSize =
				calculateInSampleSize(options,
						1280,
						1280);
		// Must be reset before the second decode, because with it set decodeFile returns no
		// bitmap.
		options.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(imgUri, options);
		Logger.logDebugWithTag("test", "原图大小=" + bm.getByteCount());
		// The sampled bitmap is then brought to the 1280x1280 target by scaleBitmap, or
		// recompressed when it already fits.
		return scaleBitmap(bm,
				1280,
				1280,
				square);
	}

	public Map getParams () {
		return params;
	}

	public final String compressImage (
			String imgUri,
			boolean square) {
		// An empty path, or one that is not an existing file, is returned unchanged, so the
		// original gets uploaded.
		if (TextTimeUtils.isEmptyOrNull(imgUri))
			return imgUri;
		File imgFile = new File(imgUri);
		if (!imgFile.isFile() || !imgFile.exists())
			return imgUri;
		// Named from the current time in milliseconds; BitmapIo.saveBitmap writes JPEG data into
		// it.
		String picName = System.currentTimeMillis() + ".png";
		File folder = FileUtils2
				.getImageDir(BaseApplication.getInstance().getApplicationContext());
		File targetFile =
				new File(folder.getPath(), picName);
		Bitmap b = loadScaledBitmap(imgUri, square);
		Logger.logDebugWithTag("test", "后图宽高=" + b.getHeight() + "--" + b.getWidth() + "--"
				+ b.getByteCount());
		BitmapIo.saveBitmap(b, targetFile.getPath());
		if (!b.isRecycled())
			b.recycle();
		return targetFile.getPath();
	}

	/**
	 * 采用bitmap缩放，另外可用decodeFile参数压缩。 */
	public final Bitmap scaleBitmap (
			Bitmap src,
			int dstWidth,
			int dstHeight,
			boolean square) {
		Log.d("test", "bitmapsize=" + src.getByteCount());

		Bitmap bm = null;
		int width = src.getWidth();
		int height = src.getHeight();
		// Scales only when the bitmap is larger than the target in both dimensions, and each axis
		// gets its own factor, so 2560x1920 becomes 1280x1280 (0.5 by about 0.667). Otherwise the
		// bitmap goes to compressBitmap unscaled.
		float scaleWidth = dstWidth / (float) width;
		float scaleHeight = dstHeight / (float) height;
		int maxScale = 1;
		if (scaleWidth < maxScale && scaleHeight < maxScale) {
			// 取得想要缩放的matrix参数
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			// 得到新的图片
			bm = Bitmap.createBitmap(src, 0, 0, width, height, matrix, false);
			// The source is freed once a different bitmap exists, since only the scaled copy is
			// returned.
			if (src != bm && !src.isRecycled())
				src.recycle();
			Log.d("test", "resizeBitmapsize=" + bm.getByteCount());
			return bm;
		}
		return compressBitmap(src, square);
	}

	public final void notifyError (
			String string) {
		// The what codes are 10 init, 11 failed, 13 error, 14 success and 15 progress, matching
		// the switch in handler; messages are sent from the upload thread and handled on the
		// handler's thread.
		Message msg = handler.obtainMessage();
		msg.what = 13;
		msg.obj = string;
		handler.sendMessage(msg);
		Logger.logErrorWithTag("UploadUtil", string);
	}

	/**
	 * 上传失败，提供上传文件的http响应码。
	 * @param code */
	public final void notifyFailed (
			int code) {
		Message msg = handler.obtainMessage();
		msg.what = 11;
		msg.obj = code;
		handler.sendMessage(msg);
		Logger.logInfoWithTag("UploadUtil", "上传失败: " + code);
	}

	/**
	 * 文件上传任务开始初始化之前调用，并设置即将上传的文件大小。
	 * @param total */
	public final void notifyInit (
			int total) {
		Message msg = handler.obtainMessage();
		msg.what = 10;
		msg.obj = total;
		handler.sendMessage(msg);
	}

	public final void notifySuccess (
			String res) {
		Message msg = handler.obtainMessage();
		msg.what = 14;
		msg.obj = res;
		handler.sendMessage(msg);
		Logger.logInfoWithTag("UploadUtil", res);
	}

	public final void notifyProgress (
			int size) {
		Message msg = handler.obtainMessage();
		msg.what = 15;
		// Sent in arg1 rather than obj, and the value is the running total of bytes written, not
		// the size of the last chunk.
		msg.arg1 = size;
		handler.sendMessage(msg);
	}

	public void setListener (
			UploadListener listener) {
		this.listener = listener;
	}

	/**
	 * 线程： 执行请求。
	 */
	public final void post (
			File file,
			final String imageKey,
			String RequestURL,
			Map<String, String> params) {
		uploadSeconds = 0;
		long start = System.currentTimeMillis();
		InputStream is = null;
		DataOutputStream dos = null;
		HttpURLConnection httpURLConnection = null;
		int responseCode = -1;
		String end = "\r\n";
		String twoHyphens = "--";
		int buffer_size = 1024;
		try {
			URL url = new URL(RequestURL);
			httpURLConnection = (HttpURLConnection) url.openConnection();
			Boolean started = startedCompress.get();
			// The thread-local flag set by startUpload wins; only when it is absent does the
			// current compress field choose between the configured timeouts and 60 seconds.
			if (!(started != null ? started : compress)) {
				httpURLConnection.setReadTimeout(60000);
				httpURLConnection.setConnectTimeout(60000);
			} else {
				httpURLConnection.setReadTimeout(readTimeout);
				httpURLConnection.setConnectTimeout(connectTimeout);
			}
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setUseCaches(false);
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setRequestProperty("Charset", "utf-8");
			httpURLConnection.setRequestProperty("connection", "keep-alive");
			httpURLConnection.setRequestProperty("user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
			httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary="
					+ boundary);

			// getOutputStream connects, so every request header must be set before this line.
			dos = new DataOutputStream(httpURLConnection.getOutputStream());
			if (params != null && params.size() > 0) {
				Set<String> keys = params.keySet();
				Iterator<String> it = keys.iterator();
				while (it.hasNext()) {
					StringBuffer sb = new StringBuffer();
					String key = it.next();
					String value = params.get(key);
					// Each field becomes one form part: a delimiter line, a Content-Disposition
					// line with the key, a blank line, then the value and CRLF.
					sb.append(twoHyphens).append(boundary).append(end);
					sb.append("Content-Disposition: form-data; name=\"").append(key)
							.append("\"").append(end).append(end);
					sb.append(value).append(end);
					String param = sb.toString();
					Log.i("UploadUtil", key + "=" + param + "##");
					dos.write(param.getBytes());
				}
			}
			StringBuffer sb = new StringBuffer();
			sb.append(twoHyphens).append(boundary).append(end);
			/**
			 * 这里重点注意： name里面的值为服务器端需要key 只有这个key 才可以得到对应的文件 filename是文件的名字，包含后缀名的 比如:abc.png
			 */

			sb.append("Content-Disposition:form-data; name=\"").append(imageKey)
					.append("\"; filename=\"")
					.append(file.getName()).append("\"").append(end);
			sb.append("Content-Type:image/png").append(end).append(end);
			String fileParam = sb.toString();
			Log.i("UploadUtil", file.getName() + "=" + fileParam + "##");
			dos.write(fileParam.getBytes());
			Log.e("UploadUtil", "原始图片大小: " + file.length());
			Log.e("UploadUtil: ", "path: " + file.getAbsolutePath());

			is = new FileInputStream(file);
			// The total is the file length cast to int, so sizes above Integer.MAX_VALUE do not
			// survive the cast.
			notifyInit((int) file.length());
			int currentSize = 0;
			byte[] bytes = new byte[buffer_size];
			int len = 0;
			// Copies in 1024-byte chunks and reports the running total after each, so a 2500-byte
			// file reports 1024, 2048 and 2500.
			while ((len = is.read(bytes)) != -1) {
				currentSize += len;
				dos.write(bytes, 0, len);
				notifyProgress(currentSize);
			}

			// The file part needs a trailing CRLF before the closing delimiter, which ends with
			// two hyphens to mark the last part.
			byte[] end_data = (end).getBytes();
			dos.write(end_data);
			StringBuilder sb2 = new StringBuilder();
			sb2.append(twoHyphens).append(boundary).append(twoHyphens).append(end);
			byte[] end_mutipart_data = sb2.toString().getBytes();
			dos.write(end_mutipart_data);
			dos.flush();
			// getResponseCode completes the request and waits for the status, so uploadSeconds
			// covers the whole exchange.
			responseCode = httpURLConnection.getResponseCode();
			long finish = System.currentTimeMillis();
			uploadSeconds = (int) ((finish - start) / 1000);
			Log.e("UploadUtil", "response code:" + responseCode);
			// Only exactly 200 counts as success; any other status, such as 201, goes to
			// notifyFailed with that code. The body is read byte by byte and decoded as UTF-8.
			if (responseCode == 200) {
				InputStream inputStream = httpURLConnection.getInputStream();
				try {
					ByteArrayOutputStream sb3 = new ByteArrayOutputStream();
					int ss;
					while ((ss = inputStream.read()) != -1) {
						sb3.write(ss);
					}
					notifySuccess(sb3.toString("UTF-8"));
				} finally {
					try {
						inputStream.close();
					} catch (IOException e) {
						Logger.logError(e.toString());
					}
				}
			} else {
				notifyFailed(responseCode);
			}
		} catch (MalformedURLException e) {
			notifyError(e.getMessage());
			Logger.logError(e.toString());
		} catch (IOException e) {
			notifyError(e.getMessage());
			Logger.logError(e.toString());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Logger.logError(e.toString());
				}
			}
			if (dos != null) {
				try {
					dos.close();
				} catch (IOException e) {
					Logger.logError(e.toString());
				}
			}
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
	}

	/**
	 * Bound to the looper of the thread that first creates the singleton, and every callback runs
	 * there. A message that arrives while no listener is set is dropped.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage (
				Message msg) {
			super.handleMessage(msg);
			if (listener == null) {
				return;
			}
			switch (msg.what) {
				case 10:
					listener.initUpload((Integer) msg.obj);
					break;

				case 13:
					listener.onUploadError((String) msg.obj);
					break;

				case 11:
					listener.onUploadFailed((Integer) msg.obj);
					break;

				case 15:
					listener.onUploadProcess(msg.arg1);
					break;

				case 14:
					listener.onUploadSucced((String) msg.obj);
					break;
			}
		}
	};

	/**
	 * Callbacks arrive on the handler's thread: initUpload once with the file size,
	 * onUploadProcess after each chunk, then one of onUploadSucced, onUploadFailed or
	 * onUploadError. onUploadError can also arrive alone when startUpload finds no file.
	 */
	public interface UploadListener {

		/**
		 * 报告初始化中。
		 * @param totalLen */
		void initUpload (
				int totalLen);

		/**
		 * 上传失败，提供上传文件的http响应码。
		 * @param code */
		void onUploadFailed (
				int code);

		/**
		 * 上传成功，提供服务器端返回数据。
		 * @param res */
		void onUploadSucced (
				String res);

		/**
		 * 上传中，提供上传进度。
		 * @param len */
		void onUploadProcess (
				int len);

		/**
		 * 上传出错。
		 * @param msg */
		void onUploadError (
				String msg);
	}

	/**
	 * 开始上传
	 * @param imageKey
	 *            图片文件在表单的名字
	 * @param url
	 *            上传地址
	 * @param params
	 *            上传参数
	 */
	public void startUpload (
			final File file,
			final String imageKey,
			final String url,
			final Map<String, String> params) {
		// A null or missing file is reported through the handler, and no thread is started.
		if (file == null || !file.exists()) {
			notifyError("文件不存在");
			return;
		}
		this.params = params;
		// Captured on the calling thread, so a later change to compress cannot reach this upload.
		final boolean startedWith = compress;
		Log.i("UploadUtil", "请求的URL=" + url);
		Log.i("UploadUtil", "请求的fileName=" + file.getName());
		Log.i("UploadUtil", "请求的fileKey=" + imageKey);
		new Thread(new Runnable() {
			@Override

			public void run () {
				// Set before post, so its timeout choice reads the value captured at start.
				startedCompress.set(startedWith);
				post(file, imageKey, url, params);
			}
		}).start();
	}

	public void uploadWithCompress (
			String imgPath,
			String imgKey,
			String url,
			Map params) {
		uploadFile(imgPath, imgKey, url, params, true);
	}

	public void uploadFile (
			String imgPath,
			String imgKey,
			String url,
			Map params,
			boolean square) {
		if (imgPath == null) {
			notifyError("文件不存在");
			return;
		}
		try {
			// compress keeps the square flag; startUpload hands it to its thread, where post reads
			// it to pick the timeouts.
			compress = square;
			// Only a square upload is compressed, and the compressed copy's path then replaces
			// imgPath; otherwise the original file is sent.
			if (square)
				imgPath = compressImage(imgPath, square);
			File img = new File(imgPath);
			startUpload(img, imgKey, url, params);
		} catch (Exception e) {
			// Any failure while preparing, such as an image that cannot be decoded, is reported
			// with the same missing-file message.
			notifyError("文件不存在");
			Logger.logError(e.toString());
		}
	}

	public void uploadWithoutCompress (
			String imgPath,
			String imgKey,
			String url,
			Map params) {
		if (imgPath == null) {
			notifyError("文件不存在");
			return;
		}
		try {
			// compress is left as the last uploadFile call set it, so this upload's timeouts
			// follow that call, or the configured ones if uploadFile was never called.
			startUpload(new File(imgPath), imgKey, url, params);
		} catch (Exception e) {
			notifyError("文件不存在");
			Logger.logError(e.toString());
		}
	}

	// ---- the names the callers use ----

	/** Told how an upload goes; the same as UploadListener. */
	public interface UploadCallback extends UploadListener {
	}

	public void setUploadListener(UploadListener listener) {
		setListener(listener);
	}

	public void setUploadCallback(UploadListener listener) {
		setListener(listener);
	}

	public void setCallback(UploadListener listener) {
		setListener(listener);
	}

	/** A picture, compressed first. */
	public void upload(String path, String key, String url, Map params) {
		// Same as uploadFile with square true.
		uploadWithCompress(path, key, url, params);
	}

	public void uploadImage(String path, String key, String url, Map params) {
		uploadWithCompress(path, key, url, params);
	}

	public void uploadFile(String path, String key, String url, Map params) {
		uploadWithCompress(path, key, url, params);
	}

	/** square is the upload's compress flag (uploadFile). */
	public void upload(String path, String key, String url, Map params, boolean square) {
		uploadFile(path, key, url, params, square);
	}

	/** A video or a voice record, sent as it is. */
	public void uploadVideo(String path, String key, String url, Map params) {
		uploadWithoutCompress(path, key, url, params);
	}

	public void uploadVoice(String path, String key, String url, Map params) {
		uploadWithoutCompress(path, key, url, params);
	}

	/** square is the upload's compress flag, which also decides its timeouts. */
	public void uploadVideo(String path, String key, String url, Map params, boolean square) {
		// With square true the file goes through compressImage and is decoded as an image before
		// upload.
		uploadFile(path, key, url, params, square);
	}

	public void uploadVideoFile(String path, String key, String url, Map params, boolean square) {
		uploadFile(path, key, url, params, square);
	}
}

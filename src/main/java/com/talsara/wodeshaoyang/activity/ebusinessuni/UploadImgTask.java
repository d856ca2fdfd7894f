/*
 * Prepares a local image and uploads it as a multipart POST from a background task, reporting
 * upload progress and handing the server's reply to subclass hooks. doInBackground passes the task
 * arguments to uploadFile, which expects the local path, the image name and the thumbnail name in
 * that order. uploadFile rotates the picture when the file reports a rotation, then shrinks it
 * through pressFile, getimage, caculateInSampleSize, scanToImg and compressImage, writing
 * temporary copies to the cache directory. It then picks form fields from the task type of
 * taskInfo, so taskInfo must be set before the task runs. post streams the file and calls
 * publishProgress, which reaches onDataProgressUpdate, and its response body reaches
 * onDataPostExecute.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.enums.TaskType;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.config.ServerIds;
import app.image.IntPair;
import app.util.BitmapIo;
import app.util.BitmapUtils;
import app.util.UploadPaths;
import files.FileUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * Subclasses supply the two abstract hooks; AsyncTask calls onProgressUpdate and onPostExecute on
 * the main thread, and they forward to those hooks.
 */
public abstract class UploadImgTask extends
		AsyncTask<String, Integer, String> {

	private static final String TAG = "UploadImgTask";

	/**
	 * Overwritten with the third-from-last... rather, with the second task argument each time
	 * uploadFile runs, so a subclass can read the requested name in its result hook.
	 */
	private String imgname = null;

	private String localFile;// 本地路径

	private UploadImgEntity uploadImgInfo;// 要上传的图片信息

	/**
	 * Dereferenced without a null check in uploadFile; its task type decides the fr and subdir
	 * form fields.
	 */
	private TaskInfoEntity taskInfo;// 要上传的任务

	/**
	 * 计算适合的缩放大小
	 *
	 */
	private int caculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		int width = options.outWidth;
		int height = options.outHeight;
		// Example: a 4000x3000 source against 1080x1920 gives widthRatio round(3.70)=4 and
		// heightRatio round(1.56)=2, so the sample size is 4. Rounding means a 1200x1000 source
		// still yields 1.
		int inSampleSize = 1;
		if (width > reqWidth || height > reqHeight) {
			// 计算出实际宽度和目标宽度的比率
			int widthRatio = Math.round((float) width / (float) reqWidth);
			int heightRatio = Math.round((float) height / (float) reqHeight);
			inSampleSize = Math.max(widthRatio, heightRatio);
		}
		return inSampleSize;
	}

	/**
	 * 压缩图片到合适大小
	 */
	private Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// Integer division means the loop stops once the size is 500 KB plus under 1 KB, and
		// quality drops 100, 90, 80 and so on.
		while (baos.toByteArray().length / 1024 > 500) { // 循环判断如果压缩后图片是否大于 500Kb,大于继续压缩
			baos.reset(); // 重置baos即清空baos
			options -= 10;// 每次都减少10
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
		}

		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中

		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

		// The input is recycled once a new bitmap has been decoded, so callers must not touch it
		// afterwards.
		if (image != bitmap) {
			if (!image.isRecycled()) {
				image.recycle();
			}
		}
		return bitmap;

	}

	private Bitmap getimage(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
		newOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
		// outHeight for the ratio calculation.
		BitmapFactory.decodeFile(srcPath, newOpts);

		Logger.logDebugWithTag("test", "原图宽高="+newOpts.outWidth+"--"+newOpts.outHeight);

		// 计算压缩比例
		int sampleSize = caculateInSampleSize(newOpts,
				1080, 1920);

		// 设置压缩比例
		newOpts.inSampleSize = sampleSize;
		newOpts.inJustDecodeBounds = false;

		// Second pass decodes the pixels at the reduced sample size chosen above.
		Bitmap bm = BitmapFactory.decodeFile(srcPath, newOpts);
		Logger.logDebugWithTag("test", "原图大小="+bm.getByteCount());

		// The result is either matrix-scaled or JPEG-recompressed, depending on scanToImg's size
		// check.
		return scanToImg(bm, 1080, 1920);
	}

	public String getImgname() {
		return imgname;
	}

	public String getLocalFile() {
		return localFile;
	}

	public TaskInfoEntity getTaskInfo() {
		return taskInfo;
	}

	public UploadImgEntity getUploadImgInfo() {
		return uploadImgInfo;
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * 解析图片上传结果
	 */
	private String parseImgResult(String result) {
		String file = null;
		// Expects a JSON array whose first element holds appFile; a null input, an empty array, a
		// non-object first element or a parse error all leave null, while a missing key gives an
		// empty string from optString.
		if (result != null) {
			try {
				JSONArray array = new JSONArray(result);
				if (array.length() > 0) {
					JSONObject object = array.optJSONObject(0);
					if (object != null) {
						file = object.optString("appFile");
					}
				}
			} catch (JSONException ex) {
				Logger.logError(ex.toString());
			}
		}

		return file;
	}

	private String post(String reqUrl, Map<String, String> parmas,
						Map<String, File> files) throws IOException {
		String resbody = "";

		// A random UUID serves as the multipart boundary, so it is unlikely to appear inside the
		// file bytes.
		String prefix = UUID.randomUUID().toString();
		String MULTIPART_FROM_DATA = "multipart/form-data";
		String CHARSET = "UTF-8";
		String PREFIX = "--";
		String LINE_END = "\r\n";

		URL url = new URL(reqUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setReadTimeout(60 * 1000);
		conn.setConnectTimeout(60 * 1000);
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charsert", CHARSET);

		conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA
				+ ";boundary=" + prefix);

		// All text fields are assembled into one string and written before any file part.
		StringBuilder sb = new StringBuilder();
		if (parmas != null) {
			for (Map.Entry<String, String> entry : parmas.entrySet()) {
				sb.append(PREFIX);
				sb.append(prefix);
				sb.append(LINE_END);
				sb.append("Content-Disposition: form-data; name=\""
						+ entry.getKey() + "\"");
				sb.append(LINE_END);
				sb.append("Content-Type: text/plain; charset=" + CHARSET);
				sb.append(LINE_END);
				sb.append("Content-Transfer-Encoding: 8bit");
				sb.append(LINE_END);
				sb.append(LINE_END);
				sb.append(entry.getValue());
				sb.append(LINE_END);
			}
		}

		DataOutputStream outStream = new DataOutputStream(
				conn.getOutputStream());
		try {
		// getBytes uses the platform default charset, not the CHARSET value declared in the
		// headers.
		outStream.write(sb.toString().getBytes());

		if (files != null) {
			for (Map.Entry<String, File> entry : files.entrySet()) {
				StringBuilder sb1 = new StringBuilder();
				sb1.append(PREFIX);
				sb1.append(prefix);
				sb1.append(LINE_END);
				// Each file part uses the field name Filedata and the map key as the filename;
				// uploadFile passes the original local path as that key.
				sb1.append("Content-Disposition: form-data; name=\"Filedata\"; filename=\""
						+ entry.getKey() + "\"" + LINE_END);
				sb1.append("Content-Type: multipart/form-data; charset="
						+ CHARSET + LINE_END);
				sb1.append(LINE_END);
				outStream.write(sb1.toString().getBytes());
				InputStream is = new FileInputStream(entry.getValue());
				try {
				// available gives the file length used as the progress total; with total 2048,
				// after the first 1024-byte read the progress is 50. For an empty file read
				// returns -1 at once, so no division happens.
				long total = is.available();
				byte[] buffer = new byte[1024];
				int len = 0;
				long count = 0;
				while ((len = is.read(buffer)) != -1) {
					count += len;
					outStream.write(buffer, 0, len);
					publishProgress((int) (100L * count / total));
				}
				} finally {
					is.close();
				}
				outStream.write(LINE_END.getBytes());
			}
		}
		// The closing boundary has a trailing double dash to end the multipart body.
		byte[] end_data = (PREFIX + prefix + PREFIX + LINE_END).getBytes();
		outStream.write(end_data);
		outStream.flush();
		int res = conn.getResponseCode();

		StringBuffer sbf = new StringBuffer();
		// The body is read only for status 200; any other status returns an empty string. Lines
		// are joined without newlines.
		if (res == 200) {
			InputStream in = conn.getInputStream();
			InputStreamReader inr = new InputStreamReader(in);
			BufferedReader bf = new BufferedReader(inr);
			String line;
			while ((line = bf.readLine()) != null) {
				sbf.append(line);
			}
		}
		Logger.logDebugWithTag(TAG, "返回结果="+res+"="+sbf.toString());

		resbody = sbf.toString();

		return resbody;
		} finally {
			try {
				outStream.close();
			} finally {
				conn.disconnect();
			}
		}
	}

	private String pressFile(String data) {
		if (!TextTimeUtils.isEmptyOrNull(data)) {
			// Paths containing .gif after the first character are uploaded as they are, skipping
			// decoding and resizing.
			if (data.lastIndexOf(".gif") > 0) {
				return data;
			} else {
				File tempFile = new File(data);
				// A path that is not an existing regular file is returned unchanged and later
				// uploaded as given.
				if (tempFile.isFile() && tempFile.exists()) {
					// The cache copy is named by the current millisecond time.
					String img = System.currentTimeMillis() + ".png";
					File pathCache = FileUtils2
							.getCacheDir(BaseApplication
									.getInstance()
									.getApplicationContext());
					tempFile = new File(pathCache.getPath(), img);
					Bitmap bitmap = getimage(data);
					Logger.logDebugWithTag("test","后图宽高="+bitmap.getHeight()+"--"+bitmap.getWidth()+"--"+bitmap.getByteCount());
					BitmapIo.saveBitmap(bitmap, tempFile.getPath());
					// The bitmap is recycled only after saveBitmap has written it, and the cache
					// path replaces the original.
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
					return tempFile.getPath();
				} else {
					return data;
				}
			}
		} else {
			return data;
		}
	}

	public abstract void onDataPostExecute(String result);

	public abstract void onDataProgressUpdate(Integer progress);

	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);
		onDataPostExecute(result);
	}

	@Override
	public void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// Only the first progress value is forwarded; post publishes one value per call.
		onDataProgressUpdate(values[0]);
	}

	public void setImgname(String imgname) {
		this.imgname = imgname;
	}

	public void setLocalFile(String localFile) {
		this.localFile = localFile;
	}

	public void setTaskInfo(TaskInfoEntity taskInfo) {
		this.taskInfo = taskInfo;
	}

	public void setUploadImgInfo(UploadImgEntity uploadImgInfo) {
		this.uploadImgInfo = uploadImgInfo;
	}

	private Bitmap scanToImg(Bitmap bitmap, int img_resize_width,
			int img_resize_height) {
		Logger.logDebugWithTag("test","bitmapsize="+bitmap.getByteCount());

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Bitmap resizeBitmap = null;
		float scaleWidth = ((float) img_resize_width) / width;
		float scaleHeight = ((float) img_resize_height) / height;
		Logger.logDebugWithTag("test","scanToImg: " + scaleWidth
				+ " ,scaleHeight: " + scaleHeight);
		float scale;
		// The larger ratio is kept, so the shorter-limited side reaches its bound: 1620x3840 gives
		// 0.667 and 0.5, scale 0.667, result 1080x2560.
		if (scaleWidth > scaleHeight) {
			scale = scaleWidth;
		} else {
			scale = scaleHeight;
		}
		// Matrix scaling happens only when the image exceeds both 1080 wide and 1920 high;
		// otherwise the bitmap goes to quality-based compression instead.
		if (scaleWidth < 1 && scaleHeight < 1) {
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
					matrix, false);
			// createBitmap may hand back the same instance, so the source is recycled only when a
			// new one was made.
			if (bitmap != resizeBitmap) {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			Logger.logDebugWithTag("test","resizeBitmapsize="+resizeBitmap.getByteCount());

			return resizeBitmap;
		}
		return compressImage(bitmap);

	}

	/**
	 * params must hold at least three elements: local path, image name, thumbnail name.
	 */
	public String uploadFile(String[] params) {

		Map<String, File> fileParmas = new HashMap<String, File>();
		String img = params[0];
		try {
			if (!TextTimeUtils.isEmptyOrNull(img)) {

				int digree = BitmapUtils.readPictureDegree(img);
				// For a positive rotation the image is decoded bounded by the screen width in both
				// dimensions, rotated, saved at quality 100 to the cache, and its path replaces
				// img.
				if (digree > 0) {
					int screen_width = NavigationBarUtils
							.getScreenWidth(BaseApplication
									.getInstance());
					IntPair param = new IntPair();
					param.setSecond(screen_width);
					param.setFirst(screen_width);

					// 指定参数，对图片进行解析
					Bitmap bitmap =
							BitmapUtils.decodeSampledBitmap(
									img,
									param);

					Matrix matrix = new Matrix();
					// 指定旋转角度
					matrix.setRotate(digree);
					bitmap = Bitmap
							.createBitmap(bitmap, 0, 0,
									bitmap.getWidth(), bitmap.getHeight(),
									matrix, true);
					img = System.currentTimeMillis()
							+ ".png";
					File pathCache = FileUtils2
							.getCacheDir(BaseApplication
									.getInstance()
									.getApplicationContext());
					File tempFile = new File(
							pathCache.getPath(), img);
					BitmapUtils.saveBitmapToFile(bitmap,
							tempFile.getPath(), 100);
					img = tempFile.getPath();
				}
			}
			// The rotated cache copy, if any, is the input here, so rotation and shrinking both
			// apply.
			img = pressFile(img);
		} catch (Exception | OutOfMemoryError ex) {
			// 处理失败时上传原图
			img = params[0];
		}

		fileParmas.put(params[0], new File(img));
		Map<String, String> txtParmas = new HashMap<String, String>();
		// Task type chooses the server destination fields; any type other than the three listed
		// uses the chat/share pair.
		if (taskInfo.getTasktype() == TaskType.GARDEN.getCode()) {
			txtParmas.put("fr", "secret_pic_specified");
			txtParmas.put("subdir", "secreti");
		} else if (taskInfo.getTasktype() == TaskType.BBS_VOTE.getCode()) {
			txtParmas.put("fr", "vote_file_specified");
			txtParmas.put("subdir", "vote");
		} else if (taskInfo.getTasktype() == TaskType.RECRUITCMP.getCode()) {
			txtParmas.put("fr", "com_pic_specified");
			txtParmas.put("subdir", "com_pic");
		} else {
			txtParmas.put("fr", "chat_file_specified");
			txtParmas.put("subdir", "share");
		}
		AppAboutEntity about = BaseApplication
				.getInstance().getHomeResult()
				.getAbout();
		if (about != null) {
			txtParmas.put("dir", about.getFolder());
		}
		String imgName = params[1];
		imgname = params[1];
		String date = "";
		// A name like folder/abc.jpg sends date folder and img_name abc.jpg; with more slashes
		// only the first two segments are used, and a name without a slash leaves date empty.
		if (!TextTimeUtils.isEmptyOrNull(imgName)) {
			String[] vals = imgName.split("/");
			if (vals.length > 1) {
				date = vals[0];
				imgName = vals[1];
			}
		}
		txtParmas.put("img_name", imgName);

		String thumbName = params[2];
		// Only the part after the first slash is kept for the thumbnail; its leading segment is
		// dropped.
		if (!TextTimeUtils.isEmptyOrNull(thumbName)) {
			String[] vals = thumbName.split("/");
			if (vals.length > 1) {
				thumbName = vals[1];
			}
		}
		txtParmas.put("thumbnail_name", thumbName);

		txtParmas.put("check", "nocheck");
		txtParmas.put("account_id", String.valueOf(ServerIds.appIdA));
		txtParmas.put("date", date);

		// An IOException is logged and null is returned, so onDataPostExecute then receives null.
		try {
			String url = UploadPaths.getSecureUploadUrl();
			return post(url, txtParmas, fileParmas);
		} catch (IOException ex) {
			Logger.logError(ex.toString());
		}
		return null;
	}

	@Override
	public String doInBackground(String... params) {

		// Runs on the background thread; its return value is passed to onPostExecute.
		return uploadFile(params);
	}

}

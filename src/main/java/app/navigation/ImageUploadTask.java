/*
 * Uploads one local image off the UI thread. doInBackground goes to uploadImage, which writes a
 * rotated photo upright into the cache, then shrinks it through compressIfNeeded,
 * loadScaledBitmap, scaleBitmap and compressBitmap. It then builds form fields from taskInfo and
 * the params, and sends everything with postMultipart. The percentages from postMultipart travel
 * through publishProgress and onProgressUpdate to the abstract onProgress. The response string, or
 * null, goes to onUploadResult. taskInfo must be set before execute, and params must hold at least
 * three strings.
 */
package app.navigation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.talsara.wodeshaoyang.activity.ebusinessuni.UniServerBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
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

import app.file.FileUtils2;
import app.image.IntPair;
import app.util.BitmapIo;
import app.util.BitmapUtils;
import app.util.UploadPaths;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public abstract class ImageUploadTask extends
        AsyncTask<String, Integer, String> {

    public static final String TAG = "o";

    /**
     * Picks the larger rounded side ratio. For example, 4000x3000 against 1080x1920 gives
     * round(3.70)=4 and round(1.56)=2, so 4. Rounding can give a ratio below the exact one, so the
     * decoded image may stay somewhat larger than the target. The result is 1 when both sides
     * already fit.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            final int heightRatio = Math
                    .round((float) height / (float) reqHeight);

            // 选择宽和高中最大的比率作为 inSampleSize 的值
            inSampleSize = Math.max(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 from 100 until the whole kilobyte count is at
     * most 500. The check uses integer division, so up to 500*1024+1023 bytes still pass.
     */
    public final Bitmap compressBitmap(Bitmap oriBitmap) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        oriBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

        /**
         * 压缩图片到大小 500k.
         */

        while ( baos.toByteArray().length / 1024 > 500) {
            baos.reset();
            options -= 10;
            oriBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        Bitmap curBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(
                baos.toByteArray()), null, null);

        // The input is recycled here, so callers must use only the returned bitmap afterwards.
        if (oriBitmap != curBitmap && !oriBitmap.isRecycled()) {
            oriBitmap.recycle();
        }

        return curBitmap;
    }

    public String doUpload(String... params) {
        String result = uploadImage(params);
        return result;
    }

    public TaskInfoEntity getTaskInfo() {
        return taskInfo;
    }

    @Override
    public String doInBackground(String... arg0) {
        return doUpload(arg0);
    }

    public UploadImgEntity getUploadImg() {
        return uploadImg;
    }

    /**
     * The first decode with inJustDecodeBounds reads only the dimensions and allocates no pixels.
     * The second decode uses the sample size from those dimensions, and scaleBitmap then fits the
     * result to 1080x1920.
     */
    public final Bitmap loadScaledBitmap(String photoPath) {

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // Decode image size
        bmOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(photoPath, bmOptions);
        Logger.logDebugWithTag("test", "原图宽高=" + bmOptions.outWidth + "--" + bmOptions.outHeight);

        int dw=1080 ;int dh=1920;

        int scale = calculateInSampleSize(bmOptions, dw, dh);

        // Decode the image file into a Bitmap
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scale;

        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, bmOptions);
        Logger.logDebugWithTag("test", "原图大小=" + bitmap.getByteCount());

        bitmap = scaleBitmap(bitmap, dw, dh);

        return bitmap;
    }

    /**
     * AsyncTask skips onPostExecute after cancellation, so a cancelled upload never reaches
     * onUploadResult.
     */
    @Override
    public void onCancelled() {
        super.onCancelled();

    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        onUploadResult(result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Only the first published value is passed on.
        onProgress(values[0]);
    }

    /**
     * Writes all text fields first, then each file part, then the closing boundary. The body is
     * read only when the status is 200; any other status returns an empty string. Network failures
     * come out as IOException.
     */
    public final String postMultipart(String path, Map<String, String> params,
                                 Map<String, File> file) throws IOException {
        // A random UUID boundary is unlikely to appear inside field values or file bytes.
        String BOUNDARY = UUID.randomUUID().toString();
        String PREFIX = "--", LINEND = "\r\n";
        String MULTIPART_FROM_DATA = "multipart/form-data";
        String CHARSET = "UTF-8";
        URL uri = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
        conn.setReadTimeout(60 * 1000);
        conn.setConnectTimeout(60 * 1000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false); // 不允许使用缓存
        conn.setRequestMethod("POST");
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Charsert", "UTF-8");
        conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA
                + ";boundary=" + BOUNDARY);

        StringBuilder sb = new StringBuilder();

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {

                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINEND);
                sb.append("Content-Disposition: form-data; name=\"").append(
                        entry.getKey() + "\"");
                sb.append(LINEND);
                sb.append("Content-Type: text/plain; charset=").append(CHARSET);
                sb.append(LINEND);
                sb.append("Content-Transfer-Encoding: 8bit");
                sb.append(LINEND);
                sb.append(LINEND);
                sb.append(entry.getValue());
                sb.append(LINEND);
            }
        }
        DataOutputStream outStream = new DataOutputStream(
                conn.getOutputStream());
        InputStream is = null;
        try {
        outStream.write(sb.toString().getBytes());
        if (file != null) {
            /**
             * 当文件不为空时执行上传
             */
            for (Map.Entry<String, File> file1 : file.entrySet()) {
                StringBuilder sb1 = new StringBuilder();
                sb1.append(PREFIX);
                sb1.append(BOUNDARY);
                sb1.append(LINEND);

                // Every file goes under the field name Filedata, with its map key used as the
                // filename.
                sb1.append("Content-Disposition: form-data; name=\"Filedata\"; filename=\""
                        + file1.getKey() + "\"" + LINEND);
                sb1.append("Content-Type: multipart/form-data; charset="
                        + CHARSET + LINEND);
                sb1.append(LINEND);
                outStream.write(sb1.toString().getBytes());
                is = new FileInputStream(file1.getValue());
                long nSumSize = 0;
                byte[] buffer = new byte[1024];
                long allsize = is.available();
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    nSumSize += len;
                    outStream.write(buffer, 0, len);

                    // The 100L keeps the product in long range for large files. For example, 3000
                    // of 12000 bytes gives 25. available() stands in for the file length here.
                    int processValue = (int) (100L * nSumSize / allsize);
                    publishProgress(processValue);
                }
                is.close();
                outStream.write(LINEND.getBytes());
            }
        }
        // The final delimiter is the boundary followed by "--", which ends the multipart body.
        byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
        outStream.write(end_data);
        outStream.flush();
        StringBuffer strBuf = new StringBuffer();

        int res = conn.getResponseCode();
        if (res == 200) {
            is = conn.getInputStream();
            InputStreamReader isReader = new InputStreamReader(is);
            BufferedReader bufReader = new BufferedReader(isReader);
            String inputLine = "";
            while ((inputLine = bufReader.readLine()) != null) {
                strBuf.append(inputLine);
            }
        }

        Logger.logDebugWithTag(TAG, "返回结果=" + res + "=" + strBuf.toString());

        return strBuf.toString();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                try {
                    outStream.close();
                } finally {
                    conn.disconnect();
                }
            }
        }

    }

    public void setUploadImg(UploadImgEntity uploadImg) {
        this.uploadImg = uploadImg;
    }

    /**
     * Resizes only when both sides exceed the target, using the larger ratio so the result still
     * covers the target. For example, 1500x2000 gives 0.72 and 0.96, so scale 0.96 and 1440x1920.
     * If either side already fits, the bitmap goes to JPEG size compression instead. The input is
     * recycled in both branches.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Get the dimensions of the bitmap
        Logger.logDebugWithTag("test", "bitmapsize=" + bitmap.getByteCount());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Determine how much to scale the image
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        Logger.logDebugWithTag("test", "scanToImg: " + scaleWidth
                + " ,scaleHeight: " + scaleHeight);
        float scale = Math.max(scaleWidth, scaleHeight);
        if (scaleWidth < 1.0f && scaleHeight < 1.0f) {

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            if (bitmap != resizeBitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            Logger.logDebugWithTag("test", "resizeBitmapsize=" + resizeBitmap.getByteCount());
            return resizeBitmap;
        } else {
            return compressBitmap(bitmap);
        }
    }

    public void setTaskInfo(TaskInfoEntity taskInfo) {
        this.taskInfo = taskInfo;
    }

    /**
     * ".gif" found anywhere after the first character (case-sensitive) returns the path unchanged.
     * An existing file is re-encoded to a timestamped .png in the cache directory and that new
     * path is returned. An empty path, or one that is not a file, comes back as given.
     */
    public final String compressIfNeeded(String originPath) {

        if (!TextTimeUtils.isEmptyOrNull(originPath)) {

            if (originPath.lastIndexOf(".gif") > 0) {

                //gif

                return originPath;

            }

            File originFile = new File(originPath);

            if (originFile.isFile() && originFile.exists()) {
                String imageName = System.currentTimeMillis() + ".png";

                File cacheDirectory = FileUtils2
                        .getCacheDirectory(BaseApplication.getInstance()
                                .getApplicationContext());

                File fp = new File(cacheDirectory.getPath(), imageName);

                Bitmap tempBitMap = loadScaledBitmap(originPath);
                Logger.logDebugWithTag("test", "后图宽高=" + tempBitMap.getHeight() + "--" + tempBitMap.getWidth() + "--" + tempBitMap.getByteCount());

                BitmapIo.saveBitmap(tempBitMap, fp.getPath());
                if (!tempBitMap.isRecycled()) {
                    tempBitMap.recycle();
                }
                return fp.getPath();
            }
            return originPath;

        }

        return originPath;

    }

    /**
     * params[0] is the local file path, params[1] the remote image name, optionally in the form
     * prefix/name, and params[2] the thumbnail name.
     */
    public String uploadImage(String[] params) {
        Map<String, File> filemap = new HashMap<String, File>();

        String imgPath = null;


            try {

                    String postPath = params[0];
                    if (!TextTimeUtils.isEmptyOrNull(postPath)) {
                        // With a positive rotation, the image is decoded sampled against a square
                        // bound of the screen width, then rotated and saved to the cache. That
                        // saved copy replaces the original path before compression.
                        int ratation = BitmapUtils.readRotationDegree(postPath);
                        if (ratation > 0) {
                            int rw = NavigationBarUtils.getScreenWidth(BaseApplication.getInstance());
                            IntPair dsSize = new IntPair();
                            dsSize.setSecond(rw);
                            dsSize.setFirst(rw);
                            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(
                                    postPath, dsSize);

                            Matrix matrix = new Matrix();
                            matrix.setRotate(ratation);
                            Bitmap retBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                            String imageName = System.currentTimeMillis() + ".png";

                            File cacheDirectory = FileUtils2
                                    .getCacheDirectory(BaseApplication
                                            .getInstance().getApplicationContext());

                            File fp = new File(cacheDirectory.getPath(), imageName);
                            BitmapUtils.compressAndSave(retBitmap, fp.getPath(), 100);

                            postPath = fp.getPath();
                        }
                    }
                    imgPath = compressIfNeeded(postPath);

            } catch (Exception | OutOfMemoryError e) {

                imgPath = params[0];
            }

        // The key stays params[0], so the multipart filename is the original local path even when
        // a cached copy is sent.
        filemap.put(params[0], new File(imgPath));
        Map<String, String> hashmap = new HashMap<String, String>();
        // The task type chooses the fr and subdir fields. Any type not matched here gets the chat
        // share values.
        if (taskInfo.getTasktype() == TaskType.GARDEN.getCode()) {
            hashmap.put("fr", "secret_pic_specified");
            hashmap.put("subdir", "secreti");
        } else if (taskInfo.getTasktype() == TaskType.BBS_VOTE.getCode()) {
            hashmap.put("fr", "vote_file_specified");
            hashmap.put("subdir", "vote");
        } else if (taskInfo.getTasktype() == TaskType.RECRUITCMP.getCode()) {
            hashmap.put("fr", "com_pic_specified");
            hashmap.put("subdir", "com_pic");
        } else {
            hashmap.put("fr", "chat_file_specified");
            hashmap.put("subdir", "share");
        }
        UniServerBean serverBean = BaseApplication.getInstance()
                .getUniServer();
        // Without a server configuration, the dir field is simply left out.
        if (serverBean != null) {
            hashmap.put("dir", serverBean.getUpload().getFolder());
        }
        String imageName = params[1];
        String fDate = "";
        // remotePath keeps params[1] whole, before splitting.
        remotePath = imageName;
        if (!TextTimeUtils.isEmptyOrNull(imageName)) {
            // For example, "d1/abc.jpg" sends date "d1" and img_name "abc.jpg". A name without a
            // slash keeps date "". With more than one slash, only the first two segments are used.
            String[] strSplit = imageName.split("/");
            if (strSplit.length > 1) {
                fDate = strSplit[0];
                imageName = strSplit[1];
            }
        }
        hashmap.put("img_name", imageName);
        // For the thumbnail, only the second segment is kept and the prefix is dropped.
        imageName = params[2];
        if (!TextTimeUtils.isEmptyOrNull(imageName)) {
            String[] strSplit = imageName.split("/");

            if (strSplit.length > 1) {
                imageName = strSplit[1];
            }
        }
        hashmap.put("thumbnail_name", imageName);
        hashmap.put("check", "nocheck");
        hashmap.put("account_id", BaseApplication.getInstance()
                .getUniAppId());
        hashmap.put("date", fDate);
        try {
            return postMultipart(
                    UploadPaths.getSecureUploadUrl(), hashmap,
                    filemap);

        } catch (IOException e) {
            // After an IOException the null result reaches onUploadResult through onPostExecute.
            Logger.logError(e.toString());
            return null;
        }

    }

    /**
     * uploadImage reads this without a null check, so it must be set before execute.
     */
    public TaskInfoEntity taskInfo;

    public UploadImgEntity uploadImg;

    /**
     * Written on the worker thread during uploadImage.
     */
    public String remotePath = null;


    /**
     * Calls onProgress on the thread that calls it. postMultipart publishes its progress instead,
     * so onProgressUpdate brings it to the UI thread.
     */
    public void handleProgress(Integer... values) {
        super.onProgressUpdate(values);
        onProgress(values[0]);

    }

    /**
     * Calls onUploadResult directly on the caller's thread, bypassing AsyncTask's own dispatch.
     */
    public void handleResult(String result) {
        super.onPostExecute(result);
        onUploadResult(result);

    }

    /**
     * Receives a percentage from 0 to 100. Values coming through onProgressUpdate arrive on the UI
     * thread.
     */
    public abstract void onProgress(Integer proIntInteger);




    /**
     * Receives the response body, an empty string for a non-200 status, or null after an
     * IOException.
     */
    public abstract void onUploadResult(String result);
}

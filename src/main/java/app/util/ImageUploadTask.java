/*
 * Uploads one local image as a multipart POST from a background AsyncTask and hands progress
 * percentages and the server reply to subclass callbacks. doInBackground passes its string
 * arguments to buildUploadRequest. That method first saves an upright copy when the image carries
 * a rotation, then lets prepareImage shrink it through decodeSampledBitmap, scaleBitmap and
 * compressBitmap into a new file in the app image directory. buildUploadRequest then picks form
 * fields from the task type in taskInfo and sends the file through postMultipart, whose read loop
 * drives publishProgress. taskInfo has to be set before execute, because the field choice reads it
 * without a null check.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.enums.TaskType;

import app.config.ServerIds;
import app.image.IntPair;
import app.storage.FileUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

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

/**
 * Raw AsyncTask: the arguments are three strings (local image path, server file name, thumbnail
 * name), progress values are Integer percentages and the result is the server reply as a String.
 */
public abstract class ImageUploadTask extends AsyncTask {

    public UploadImgEntity uploadImg;

    public static final String TAG = "b3";

    public TaskInfoEntity taskInfo;
    /**
     * Set from the second argument, unsplit, while the request is being built, so onUploadComplete
     * can read the name the upload was requested under.
     */
    public String imageName=null;

    /**
     * 计算缩放比例
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int width = options.outWidth;
        // Sample size is the larger rounded ratio of source side to target side. Example: a
        // 4000x3000 image against 1080x1920 gives round(3.70)=4 and round(1.56)=2, so 4.
        // BitmapFactory rounds values that are not a power of two down, so a result of 3 decodes
        // like 2.
        int height = options.outHeight;
        int inSampleSize = 1;
        // Images within both target sides keep a sample size of 1.
        if (width > reqWidth || height > reqHeight) {
            inSampleSize = Math.max(Math.round(width * 1.0f / reqWidth), Math.round(height * 1.0f / reqHeight));
        }
        return inSampleSize;
    }

    /**
     * 压缩bitmap ，缩略图
     */
    public final Bitmap compressBitmap(Bitmap bitmap) {
        // Encodes at JPEG quality 100 first, then retries at 10 points lower until the byte count,
        // divided down to whole kilobytes, is at most 500. For example, 512,000 bytes reads as 500
        // and stops, while 513,024 reads as 501 and retries.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 500) {
            // 重置baos即清空baos
            baos.reset();
            // 每次都减少10
            options -= 10;
            // 将压缩率存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // 把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        // 生成图片
        Bitmap bitmap1 = BitmapFactory.decodeStream(bais, null, null);
        // The input is recycled once the decoded copy exists, so callers must use only the
        // returned bitmap afterwards.
        if (bitmap != bitmap1 && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bitmap1;
    }

    /**
     * 执行图片上传，根据不同的taskType 使用不同的上传参数
     *
     * @param urlAndImagePath
     *            本地图片路径、上传文件名、缩略图文件名
     * @return 服务器返回结果
     */
    public String uploadImage(String... urlAndImagePath) {
        // Returns the server body, an empty string on a non-200 status, or null when sending fails
        // with an IOException.
        return buildUploadRequest(urlAndImagePath);

    }

    public TaskInfoEntity getTaskInfo() {
        return taskInfo;
    }



    @Override
    public Object doInBackground(Object[] p1) {
        // The cast succeeds only when the array passed to execute is itself a String[]. Index 0 is
        // the local path, 1 the server name and 2 the thumbnail name.
        return uploadImage((String[])p1);
    }

    public UploadImgEntity getUploadImg() {
        return uploadImg;
    }

    /**
     * 根据分辨率动态缩放图片，缩小图片加载内存
     */
    public final Bitmap decodeSampledBitmap(String pathName) {
        // 加载大图
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 先不加载真实数据，获取图片尺寸信息
        options.inJustDecodeBounds = true;
        // First pass only fills outWidth and outHeight, so no pixel memory is used before the
        // sample size is known.
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        Logger.logDebugWithTag("test","原图宽高="+options.outWidth+"--"+options.outHeight+"");
        // 回真实采样模式
        options.inSampleSize = calculateInSampleSize(options, 1080, 1920);
        options.inJustDecodeBounds = false;
        // Second pass decodes with the computed sample size; scaleBitmap then either shrinks it
        // further or re-encodes it under the size limit.
        bitmap = BitmapFactory.decodeFile(pathName, options);
        Logger.logDebugWithTag("test","原图大小="+bitmap.getByteCount()+"");
        Bitmap bitmap1 = scaleBitmap(bitmap, 1080, 1920);
        return bitmap1;

    }

    @Override
    public void onPostExecute(Object o) {
        // Runs on the main thread with doInBackground's result, which is null when the request
        // threw an IOException.
        deliverResult((String) o);
    }

    public void deliverResult(String o) {
        super.onPostExecute(o);
        onUploadComplete(o);
    }

    /**
     * 上传图片，post请求
     *
     * @param path 上传地址
     * @param params 表单参数
     * @param files 上传的文件
     * @return 服务器返回内容
     * @throws IOException
     */
    public final String postMultipart(String path, Map<String, String> params, Map<String, File> files)
            throws IOException {
        // A random UUID as boundary makes it unlikely that the separator occurs inside a form
        // value or the image bytes.
        String BOUNDARY = UUID.randomUUID().toString(); // 分隔线
        String PREFIX = "--", LINEND = "\r\n";

        String CHARSET = "UTF-8";
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Connect and read waits are each capped at 60 seconds. A timeout surfaces as an
        // IOException, which buildUploadRequest turns into a null result.
        conn.setReadTimeout(60 * 1000);
        conn.setConnectTimeout(60 * 1000);
        conn.setDoInput(true); // 允许输入流
        conn.setDoOutput(true); // 允许输出流
        conn.setUseCaches(false); // 不允许使用缓存
        conn.setRequestMethod("POST"); // 请求方式
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Charsert", CHARSET);
        conn.setRequestProperty("Content-Type",
                "multipart/form-data;boundary=" + BOUNDARY); // 设置Content-Type

        // 拼接表单参数
        StringBuilder sb = new StringBuilder();
        // Each text field becomes its own part: a boundary line, Content-Disposition with the key,
        // a text/plain type, an 8bit encoding header, a blank line, then the value. A null value
        // is written as the text null.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(PREFIX);
                sb.append(BOUNDARY);
                sb.append(LINEND);
                sb.append("Content-Disposition: form-data; name=\"")
                        .append(entry.getKey()).append("\"").append(LINEND);
                sb.append("Content-Type: text/plain; charset=").append(CHARSET)
                        .append(LINEND);
                sb.append("Content-Transfer-Encoding: 8bit").append(LINEND);
                sb.append(LINEND);
                sb.append(entry.getValue());
                sb.append(LINEND);
            }
        }

        DataOutputStream outStream = new DataOutputStream(
                conn.getOutputStream());
        outStream.write(sb.toString().getBytes());

        /**
         * 上传文件
         */
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                StringBuilder sb1 = new StringBuilder();
                sb1.append(PREFIX);
                sb1.append(BOUNDARY);
                sb1.append(LINEND);

                // Every file goes under the field name Filedata, with the map key as filename.
                // buildUploadRequest keys the map by the original local path, so that path, not
                // the compressed file's name, is what the server receives.
                sb1.append("Content-Disposition: form-data; name=\""
                        + "Filedata" + "\"; filename=\"" + entry.getKey()).append("\"").append(LINEND);
                sb1.append("Content-Type: multipart/form-data; charset="
                        +CHARSET).append( LINEND);
                sb1.append(LINEND);
                outStream.write(sb1.toString().getBytes());
                InputStream is = new FileInputStream(entry.getValue());
                // available() on the file stream serves as the total size for progress. Example:
                // with 200,000 bytes, after 50 chunks of 1024 bytes the percentage is
                // 51,200*100/200,000 = 25. A value is published once per chunk.
                long total = is.available();

                // 创建一个buffer缓存区
                byte[] buffer = new byte[1024];
                int len = 0;
                long uploadedSize=0;
                while ((len = is.read(buffer)) != -1) {
                    uploadedSize+=len;
                    outStream.write(buffer, 0, len);
                    // 上传进度
                    publishProgress(new Integer[]{(int) (( uploadedSize * 100) / total)});
                }
                is.close();
                // 添加结尾
                outStream.write(LINEND.getBytes());
            }
        }
        // 请求结束标志
        String endstr = PREFIX + BOUNDARY + PREFIX + LINEND;
        outStream.write(endstr.getBytes());
        outStream.flush();
        // getResponseCode finishes sending and waits for the reply. Only a 200 status has its body
        // read; any other status yields an empty string.
        int status = conn.getResponseCode();
        StringBuffer resultBuffer=new StringBuffer();
        if (status == 200) {// 正常返回状态
            InputStream is = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null) {
                resultBuffer.append(line);
            }
        }
        Logger.logDebugWithTag(TAG,"返回结果="+status+"="+resultBuffer.toString());
        outStream.close();
        conn.disconnect();
        return resultBuffer.toString();
    }

    /**
     * 压缩图片！！！ 缩略图
     *
     * @param pathName 原图路径
     * @return 压缩后图片路径
     */
    public final String prepareImage(String pathName) {
        // The input path is returned unchanged when TextTimeUtils.isEmptyOrNull accepts it, or
        // when it contains .gif after its first character (case-sensitive, anywhere in the path).
        // It is also returned unchanged when it does not name an existing file. Otherwise the
        // result is a new file in the app image directory named by the current time in
        // milliseconds.
        String fullName = pathName;
        if (!TextTimeUtils.isEmptyOrNull(pathName)) {
            // 为gif图时直接返回
            int index = pathName.lastIndexOf(".gif");
            if (index > 0) {
                return pathName;
            }
            File file = new File(pathName);
            if (file.isFile() && file.exists()) {
                // 生成缩略图文件名称
                String thumbFileName = System.currentTimeMillis() + ".png";

                File outDir = FileUtils2.getImageDir(BaseApplication.getInstance().getApplicationContext());
                File outfile = new File(outDir.getPath(), thumbFileName);

                Bitmap bitmap = decodeSampledBitmap(pathName);

                Logger.logDebugWithTag("test","后图宽高="+bitmap.getHeight()+"--"+bitmap.getWidth()+"--"+bitmap.getByteCount());
                // The shrunken bitmap is needed only for this save, so it is recycled right after
                // to free its pixels before the network upload.
                BitmapIo.saveBitmap(bitmap, outfile.getPath());
                // 回收真实文件，减少内存消耗
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                fullName = outfile.getPath();

            }
        }
        return fullName;
    }

    @Override
    public void onProgressUpdate(Object[] values) {
        publishUploadProgress((Integer[]) values);
    }

    public void publishUploadProgress(Integer... progress) {
        super.onProgressUpdate(progress);
        // This runs on whichever thread calls it. The upload loop publishes its progress, so
        // onProgressUpdate calls this, and onUploadProgress, on the main thread.
        onUploadProgress(progress[0]);
    }

    /**
     * Uses the larger of the two target-to-source ratios, so the image shrinks only until one side
     * reaches its target. Example: 3000x2000 against 1080x1920 gives 0.36 and 0.96, so 0.96 and a
     * 2880x1920 result whose width still exceeds 1080.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        Logger.logDebugWithTag("test","bitmapsize="+bitmap.getByteCount());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scanToImg = (float) maxWidth / width;// 缩放比
        float scaleHeight = (float) maxHeight / height;
        Logger.logDebugWithTag("test","scanToImg: " + scanToImg + " ,scaleHeight: " + scaleHeight);
        float realRadio;
        if (scanToImg > scaleHeight) {
            realRadio = scanToImg;
        } else {
            realRadio = scaleHeight;
        }
        // Resizing happens only when both sides exceed their targets. An 800x3000 image (ratios
        // 1.35 and 0.64) instead goes through compressBitmap and keeps its pixel size.
        if (scanToImg < 1 && scaleHeight < 1)// 宽高都超过目标尺寸时缩小
        {
            Matrix matrix = new Matrix();
            matrix.postScale(realRadio, realRadio); // 长和宽放大缩小的比例
            Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            // createBitmap can return the same object when nothing changes, so the source is
            // recycled only if a new bitmap came back.
            if (bitmap != resizeBmp && !bitmap.isRecycled()) {
                bitmap.recycle(); // 释放Bitmap的native像素数组
            }
            Logger.logDebugWithTag("test","resizeBitmapsize="+resizeBmp.getByteCount());
            return resizeBmp;
        } else {
            return compressBitmap(bitmap);
        }
    }



    public void setTaskInfo(TaskInfoEntity taskInfo) {
        this.taskInfo = taskInfo;
    }

    public void setUploadImg(UploadImgEntity uploadImg) {
        this.uploadImg = uploadImg;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();

    }

    /**
     * Receives the reply on the main thread: the body, an empty string for a non-200 status, or
     * null after an IOException.
     */
    public abstract void onUploadComplete(String resultValue);


    public abstract void onUploadProgress(Integer progressValue);


    public String buildUploadRequest(String[] urlAndImagePath){
        Map<String, File> map = new HashMap<String, File>();// 上传的图片

        String fullName =null;
        /**
         * 根据不同的上传图片
         */
        try {

            String imgPath =urlAndImagePath[0];
            if(!TextTimeUtils.isEmptyOrNull(imgPath)) {
                // Any positive rotation makes an upright copy first, so prepareImage and the
                // server get the rotated pixels.
                int orientation = BitmapUtils.getRotationDegree(imgPath);

                // 图片有旋转角度时先旋转并另存
                if(orientation>0) {
                    int targetW = NavigationBarUtils.getScreenWidth(BaseApplication.getInstance());
                    IntPair pair = new IntPair();
                    pair.setSecond(targetW);
                    pair.setFirst(targetW);
                    Bitmap bitmap = BitmapUtils.decodeBitmap(imgPath, pair);

                    Matrix matrix = new Matrix();
                    matrix.setRotate(orientation);

                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    String thumbFileName = System.currentTimeMillis() + ".png";
                    File outDir = FileUtils2.getImageDir(BaseApplication.getInstance().getApplicationContext());
                    File outfile = new File(outDir.getPath(), thumbFileName);
                    BitmapUtils.compressToFile(bitmap, outfile.getPath(), 100);
                    // The rotated copy replaces the path for the rest of the preparation, but the
                    // map key below still uses the original argument.
                    imgPath = outfile.getPath();
                }
            }
            fullName =prepareImage(imgPath);
        } catch (Exception | OutOfMemoryError e) {
            // Any exception or out-of-memory error during rotation or shrinking falls back to
            // uploading the original file unchanged.
            fullName = urlAndImagePath[0];
        }

        File file = new File(fullName);
        // Keyed by the original local path, which postMultipart sends as the part's filename.
        map.put(urlAndImagePath[0], file);

        Map<String, String> params = new HashMap<String, String>();
        // Task type picks the fr and subdir fields. GARDEN, BBS_VOTE and RECRUITCMP each get their
        // own pair; every other type gets chat_file_specified and share.
        if(taskInfo.getTasktype()==TaskType.GARDEN.getCode()){
            params.put("fr", "secret_pic_specified");// 上传操作fr参数值
            params.put("subdir", "secreti");// 上传文件的子目录
        }else if(taskInfo.getTasktype()==TaskType.BBS_VOTE.getCode()) {
            params.put("fr", "vote_file_specified");// 上传图片
            params.put("subdir", "vote");
        }else if(taskInfo.getTasktype()==TaskType.RECRUITCMP.getCode()) {
            params.put("fr", "com_pic_specified");// 上传图片
            params.put("subdir", "com_pic");
        }else{
            params.put("fr", "chat_file_specified");// 上传图片
            params.put("subdir", "share");
        }
        AppAboutEntity aboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        // dir is sent only when the home result carries an about entry.
        if(aboutEntity !=null) {
            params.put("dir", aboutEntity.getFolder());// 上传文件的目录
        }
        String subImgName ="";
        //服务器文件名=日期目录/文件名
        this.imageName=urlAndImagePath[1];
        String uploadName = urlAndImagePath[1];
        if(!TextTimeUtils.isEmptyOrNull(uploadName)) {
            // A name of the form dir/file splits at slashes, so day/abc.jpg sends date day and
            // img_name abc.jpg. With more slashes only the first two pieces are used, and without
            // any slash the date stays empty.
            String[] nameAndDir = uploadName.split("/");
            if (nameAndDir.length > 1) {
                subImgName=nameAndDir[0];
                uploadName = nameAndDir[1];
            }
        }
        params.put("img_name", uploadName);// 上传服务器文件名称
        //缩略图，走一样的方式即可
        String thumbName =urlAndImagePath[2];
        if(!TextTimeUtils.isEmptyOrNull(thumbName)) {
            // Only the piece after the first slash is kept for the thumbnail and its directory
            // piece is ignored. A null third argument is sent as the text null.
            String[] nameAndDir = thumbName.split("/");
            if(nameAndDir.length>1){
                thumbName=nameAndDir[1];
            }
        }

        params.put("thumbnail_name",thumbName);// 缩略图文件名称
        params.put("check", "nocheck");
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        // 本次图片存放目录
        params.put("date", subImgName);
        try {
            String result = postMultipart(UploadPaths.getUploadUrl(),
                    params, map);
            return result;
        } catch (IOException e) {
            Logger.logError(e.toString());
        }
        return null;
    }
}

/*
 * Downloads an APK in the background, resuming after an interruption, and reports progress and the
 * final outcome through local broadcasts. onStartCommand reads the app name, URL and size from the
 * Intent, checks free storage and creates the target file, then starts a DownloadThread. The
 * thread calls downloadFile, which resumes from an offset kept in SharedPreferences using an HTTP
 * Range request and saves the offset after every write. A finished file is checked with
 * FileUtil.getInstallApkInfo; if that check fails, the file is deleted and the download restarts.
 * The result goes to the handler, which broadcasts success or failure and stops the service.
 */
package com.talsara.wodeshaoyang.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.jason.recordlibrary.utils.FileUtil;
import com.talsara.wodeshaoyang.data.entity.UploadItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.StorageUtils;

import app.util2.FileUtils2;

import broadcast.LocalBroadcastManager;

//后台下载服务

public class UpdateService extends Service {
    //定义文件大小、开始的位置、下载的url
    public String spKey;
    /**
     * Compared directly with StorageUtils.availableStorage() in createApkFile, so the Intent must
     * send it in the same unit.
     */
    public float apkSize;
    public long progress = 0;
    public String appName;
    public String downloadUrl;
    public long maxChunkSize = 2 << 19;
    /**
     * Static, so the handler can read the path once the download is done.
     */
    public static File apkFile;
    public static File apkDir;
    /**
     * Counts failed integrity checks. onStartCommand does not reset it, so it keeps growing across
     * starts of the same service instance.
     */
    public int retryCount = 0;
    public LocalBroadcastManager broadcaster;
    public UploadItem uploadItem;


    @Override
    public void onCreate() {
        super.onCreate();
        // Android calls onCreate before onStartCommand, so the broadcaster is ready before any
        // download thread can send progress.
        broadcaster = LocalBroadcastManager.getInstance(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted sticky service can be handed a null Intent; in that case nothing is read and
        // no download starts.
        if (intent != null) {
            appName = intent.getStringExtra("Key_App_Name");
            downloadUrl = intent.getStringExtra("Key_Down_Url");
            // Each URL gets its own preferences file, "My_SP_" plus this key, which holds that
            // download's offset and total size.
            spKey = AppHelper.md5(downloadUrl).toUpperCase();
            apkSize = intent.getFloatExtra("Key_APK_Size", 0);
            // A missing size extra defaults to 0, and the service then stops without downloading.
            if (apkSize > 0) {
                // A null result here means available storage was not strictly larger than apkSize,
                // and this is reported to the user as not enough space.
                apkFile = createApkFile(appName, apkSize);
                if (apkFile != null) {
                    Log.i("UpdateService", "开始下载");
                    startDownloadThread();
                } else {
                    stopSelf();
                    AppToast.showWithAppContext("存储空间不足",3000);
                }
            } else {
                stopSelf();
                Log.i("UpdateService", "下载包无效");
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Builds apkDir/appName.apk, the same path DownloadThread and downloadFile build again. An
     * existing file is kept as it is, so a partial download stays in place for resuming. If
     * createNewFile throws IOException, the error is logged and the File is still returned.
     */
    public File createApkFile(String appName, float apkSize) {
        File apkFile = null;
        try {
            float availableStorage = StorageUtils.availableStorage();
            if (availableStorage > apkSize) {
                apkDir = FileUtils2.getApkDir(getApplicationContext());
                apkFile = new File(apkDir.getAbsolutePath() + File.separator + appName + ".apk");
                if (!apkDir.exists()) {
                    apkDir.mkdirs();
                }
                if (!apkFile.exists()) {
                    apkFile.createNewFile();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return apkFile;
    }


    /**
     * Runs one download attempt off the main thread. It posts what=1 to the handler for a verified
     * APK and what=0 for any failure.
     */
    public class DownloadThread extends Thread {

        @Override
        public void run() {

            int result = 0;
            Message message = new Message();
            try {
                result = downloadFile(downloadUrl);
                // 100 comes back only when the bytes written reach the saved total size, or when
                // the saved offset already equals it.
                if (result == 100) {
                    Log.i("run", "run: 下载完成");
                    // A true result from getInstallApkInfo for the finished file and its URL is
                    // taken to mean the APK is complete.
                    if (FileUtil.getInstallApkInfo(getApplicationContext(),
                            FileUtils2.getApkDir(getApplicationContext()).getAbsolutePath() + File.separator + appName + ".apk",
                            downloadUrl)) {
                        Log.i("run", "run: apk完整");
                        message.what = 1;
                        handler.sendMessage(message);
                    } else {
                        //如果不完整 , 需要重新下载
                        String oldApkPath = FileUtils2.getApkDir(getApplicationContext()).getAbsolutePath() + File.separator + appName + ".apk";
                        File file = new File(oldApkPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        // With the offset back at 0, the next attempt requests "bytes=0-" and
                        // saves the total size again.
                        saveStartOffset(getApplicationContext(), 0l);
                        retryCount++;
                        Log.i("run", "run: " + retryCount);
                        // The count goes 1, then 2, then 3, so the download is retried twice,
                        // three attempts in all, before failure is reported.
                        if (retryCount < 3) {
                            // The retry runs on a new thread, and this thread ends right after
                            // starting it.
                            startDownloadThread();
                        } else {
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    }
                } else {
                    // Any other value, such as 0 from a non-206 response or an IOException, counts
                    // as failure.
                    message.what = 0;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = 0;
                handler.sendMessage(message);
            }
        }
    }

    public void startDownloadThread() {
        DownloadThread downloadThread = new DownloadThread();
        downloadThread.start();
    }

    /**
     * 清除保存的下载进度数据
     */
    public final void clearPrefs(Context context) {
        SharedPreferences sp = context.getSharedPreferences("My_SP_" + spKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }


    /*
     * 根据URL断点续传下载文件,返回下载进度
     */
    public final int downloadFile(String downUrl) {
        // Returns the percentage reached. It returns 0 if the response is not 206 or an exception
        // happens before the progress is worked out.
        int progress = 0;
        RandomAccessFile threadfile = null;
        BufferedInputStream inStream = null;

        HttpURLConnection httpCon = null;
        try {
            long startOffset = getStartOffset(getApplicationContext());
            Log.i("test", "startOffset: "+startOffset);
            long downLength = startOffset;
            int toatalSize = getTotalSize(getApplicationContext());
            // When the saved offset already equals the saved total, for example 5,000,000 of
            // 5,000,000, the preferences are cleared and 100 is returned without a request.
            if (downLength > 0 && downLength == toatalSize) {
                clearPrefs(getApplicationContext());
                return 100;
            }
            URL url = new URL(downUrl);
            httpCon = (HttpURLConnection) url.openConnection();
            //打开链接
            httpCon.setRequestMethod("GET");
            // Asks for everything from the offset onward. An offset of 1048576 gives
            // "bytes=1048576-".
            httpCon.setRequestProperty("Range", "bytes=" + downLength + "-");
            httpCon.connect();

            int code = httpCon.getResponseCode();
            // Only a 206 Partial Content response is written. A plain 200 leaves progress at 0,
            // which the caller treats as failure.
            if (code == 206){  //支持断点续传
                if (downLength == 0) {
                    // The total is saved only when starting from 0, because the Content-Length of
                    // a resumed request covers only the remaining bytes.
                    toatalSize = httpCon.getContentLength();
                    saveTotalSize(getApplicationContext(), toatalSize);
                    Log.i("test", "totalSize: "+toatalSize);
                }
                inStream = new BufferedInputStream(httpCon.getInputStream());
                File filePath = FileUtils2.getApkDir(getApplicationContext());
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                //打开文件
                threadfile = new RandomAccessFile(filePath.getAbsolutePath() + File.separator + appName + ".apk", "rwd");
                Log.i("filePath","filePath: "+filePath.getAbsolutePath() + File.separator + appName + ".apk");
                threadfile.seek(downLength);
                Log.d("test","这次开始下载的位置: "+downLength);
                byte[] buffer = new byte[1024 * 8];
                int len = 0;
                while ((len = inStream.read(buffer)) != -1) {
                    threadfile.write(buffer, 0, len);
                    downLength = downLength + len;
                    UploadItem item = new UploadItem();
                    item.setStatus(1);
                    // The percentage is worked out for every 8 KB buffer. For example, 2,097,152
                    // of 4,194,304 bytes gives 50, broadcast with status 1.
                    item.setProcess((int) (100f * downLength / getTotalSize(getApplicationContext())));
                    sendUploadBroadcast("com.talsara.wodeshaoyang.UpdateService.ACTION_UPLOAD_IMG", "com.talsara.wodeshaoyang.UpdateService.ACTION_UPLOAD_IMG_DATA", item);
                    // commit() writes the offset synchronously after each buffer, so an
                    // interrupted download resumes from the last byte written.
                    saveStartOffset(getApplicationContext(), downLength);
                    Log.i("test","savedownsize: "+downLength+"toatalSize"+getTotalSize(getApplicationContext()));
                }
                // Casting to int truncates, so this is 100 only when downLength has reached the
                // saved total.
                progress = (int) (100f * downLength / getTotalSize(getApplicationContext()));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each resource is closed on its own, so an IOException while closing the stream does
            // not stop the file from being closed.
            try {
                if (inStream != null)
                    inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (threadfile != null)
                    threadfile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (httpCon != null)
                httpCon.disconnect();
        }
        return progress;
    }

    /**
     * Sends the UploadItem as an extra through the local broadcaster. In this class, status 1
     * means progress, 2 means finished and 3 means failed.
     */
    public final void sendUploadBroadcast(String ACTION, String key, UploadItem item) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(key, item);
        broadcaster.sendBroadcast(intent);
    }

    public final Long getStartOffset(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("My_SP_" + spKey, Context.MODE_PRIVATE);
        // Defaults to 0 when nothing is saved, which means a download from the start.
        return preferences.getLong("File_startOffset", 0);
    }

    public final int getTotalSize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("My_SP_" + spKey, Context.MODE_PRIVATE);
        // Defaults to 0 until a first 206 response saves it. The early return in downloadFile also
        // needs an offset above 0, so it does not fire on a fresh start.
        return preferences.getInt("File_totalSize", 0);
    }

    public final void saveStartOffset(Context context, Long offset) {
        SharedPreferences preferences = context.getSharedPreferences("My_SP_" + spKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("File_startOffset", offset);
        editor.commit();
    }

    public final void saveTotalSize(Context context, int totalsize) {
        SharedPreferences preferences = context.getSharedPreferences("My_SP_" + spKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("File_totalSize", totalsize);
        editor.commit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }


    /**
     * Built with no Looper argument in a field initializer, so it uses the looper of the thread
     * that created the service, and results from DownloadThread are handled there.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    uploadItem = new UploadItem();
                    // Status 3 tells receivers the download failed.
                    uploadItem.setStatus(3);
                    sendUploadBroadcast("com.talsara.wodeshaoyang.UpdateService.ACTION_UPLOAD_IMG", "com.talsara.wodeshaoyang.UpdateService.ACTION_UPLOAD_IMG_DATA", uploadItem);
                    stopSelf();
                    break;
                case 1:
                    Intent intent = new Intent("com.talsara.wodeshaoyang.MSG_UPDATESERVICE_ACTION_CLICK");
                    intent.putExtra("installfile", apkFile.getAbsolutePath());
                    uploadItem = new UploadItem();
                    // Status 2 tells receivers the APK is downloaded and verified.
                    uploadItem.setStatus(2);
                    sendUploadBroadcast("com.talsara.wodeshaoyang.UpdateService.ACTION_UPLOAD_IMG", "com.talsara.wodeshaoyang.UpdateService.ACTION_UPLOAD_IMG_DATA", uploadItem);
                    stopSelf();
                    break;
            }
        }
    };
}

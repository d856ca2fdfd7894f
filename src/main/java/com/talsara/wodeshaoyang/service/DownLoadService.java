/*
 * Downloads a zip archive from a URL into a file in the app's download directory on a worker
 * thread, then extracts it into that directory. onStartCommand reads the file name and URL from
 * the intent, getLocalFilePath prepares the target file, and startDownload hands both to a
 * DownloadThread. The thread runs downloadFile and unzip, then reports back through the handler
 * with what 1 or 0. On success the handler records the download URL against the extraction
 * directory in the user info store. Either way the service then stops itself.
 */
package com.talsara.wodeshaoyang.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.talsara.wodeshaoyang.base.BaseApplication;

import files.FileUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.util2.Logger;
import app.util2.TextTimeUtils;

/**
 * 下载服务
 */
public class DownLoadService extends Service {

    /**
     * 下载跟新的线程
     */
    public class DownloadThread extends Thread {
        /**
         * Target file for the raw download, normally the path getLocalFilePath created.
         */
        public String localPath;
        public String url;

        public DownloadThread(String lp, String u) {
            localPath = lp;
            url = u;
        }

        @Override
        public void run() {
            // The message is obtained before any work, so the success path, the zero-size path and
            // the exception path can all send it.
            Message msg = handler.obtainMessage();
            try {
                // A returned size of 0 means nothing was read and is treated as failure; a 404, an
                // I/O error or a failed extraction goes to the catch and also reports 0.
                long size = downloadFile(url, localPath);
                if (size > 0) {
                    File dir = FileUtils2.getDownloadDir(BaseApplication.getInstance());
                    String localFileName = dir.getPath();

                    // Extraction targets the whole download directory rather than a subfolder, so
                    // entries with the same relative path replace files left there by earlier
                    // downloads.
                    DownLoadService.unzip(localPath, localFileName);

                    Bundle data = new Bundle();
                    // These two keys are read back by the handler under the same names.
                    data.putString("downUrl", url);
                    data.putString("localFileName", localFileName);

                    msg.setData(data);
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                Logger.logError(e.toString());
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 用来接收Thread异步线程发送过来的消息
     */
    public final Handler handler = new Handler() {
        // Android constructs services on the main thread, and this handler is built during
        // construction, so handleMessage runs there. what values other than 0 and 1 are ignored
        // and do not stop the service.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    stopSelf();
                    break;
                case 1:
                    Bundle data = msg.getData();
                    String downUrl = data.getString("downUrl");
                    String localFileName = data.getString("localFileName");

                    // The download URL is the key, so a repeat download of the same URL replaces
                    // the stored directory path.
                    BaseApplication.getInstance().getUserInfoStore(BaseApplication.getInstance()).putValue(downUrl, localFileName);
                    stopSelf();
                    break;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 将downloadPath的压缩包解压到unzipPath下
     *
     * @throws IOException
     */
    public static void unzip(String downloadPath, String unzipPath) throws IOException {
        // The stream walks entries in order; read calls inside the loop return only the data of
        // the current entry.
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(downloadPath));
        File unzipDir = new File(unzipPath);
        ZipEntry zipEntry;
        String szName;
        try {
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();
            // Entries whose canonical path lands outside unzipPath are skipped. For example, a
            // name such as "../x" resolves above the directory and is dropped.
            if (!isInsideDir(unzipDir, new File(unzipPath + File.separator + szName))) {
                continue;
            }
            //文件夹
            if (zipEntry.isDirectory()) {
                //获取部件的文件夹名
                szName = szName.substring(0, szName.length() - 1);
                // With the trailing separator cut off, for example "a/b/" becomes "a/b", and
                // mkdirs creates every missing level.
                File folder = new File(unzipPath + File.separator + szName);
                folder.mkdirs();
            } else {
                File file = new File(unzipPath + File.separator + szName);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // createNewFile returns false for an existing file, which is harmless because the
                // FileOutputStream below truncates it anyway.
                file.createNewFile();
                // 将压缩文件内容写入到这个文件中
                FileOutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    byte[] buffer = new byte[1024];
                    // 读取字节写入到文件
                    while ((len = inZip.read(buffer)) != -1) {
                        // read returns -1 at the end of the current entry, not the end of the
                        // archive, so the outer loop then moves on to the next entry.
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            inZip.close();
        }
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved before the check.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The separator stops prefix matches on sibling names. For example, with base "/d/dl", the
        // path "/d/dl2/x" fails because the prefix becomes "/d/dl/". The base itself counts as
        // inside.
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(basePrefix);
    }

    /**
     * 获取文件的本地存储路径
     *
     * @param localFilePath 文件名称
     * @return 本地存储路径
     */
    public final String getLocalFilePath(String localFilePath) {
        // Stays null when external storage is not mounted, when the name resolves outside the
        // download directory, or when the file cannot be created.
        String strPath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File downloadDir = FileUtils2.getDownloadDir(BaseApplication.getInstance()); //工程下载文件目录
            File downloadFile = new File(downloadDir.getPath(), localFilePath);
            try {
                if (!isInsideDir(downloadDir, downloadFile)) {
                    return null;
                }
            } catch (IOException e) {
                Logger.logError(e.toString());
                return null;
            }
            strPath = downloadFile.getPath();

            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            // Creates an empty placeholder file. downloadFile later opens it with append false and
            // overwrites it.
            if (!downloadFile.exists()) {
                try {
                    downloadFile.createNewFile();
                } catch (IOException e) {
                    Logger.logError(e.toString());
                    strPath = null;
                }
            }
        }
        return strPath;
    }

    public void startDownload(String url, String localPath) {
        // A new thread starts on every call, so two starts with the same URL download in parallel
        // into the same file.
        new DownloadThread(localPath, url).start();
    }

    /**
     * 将文件从服务端下载到指定路径
     *
     * @param urlStr    下载文件的url
     * @param localPath 下载到本地的地址
     * @return 下载到本地的文件大小,如果为0则下载失败
     * @throws Exception
     */
    public long downloadFile(String urlStr, String localPath) throws Exception {
        int countLen = 0;
        // 通过一个URL地址，连接网络输入流
        HttpURLConnection httpUrlConn;
        // 得到要下载的文件的流，其实这里得到的就是网络输入流
        InputStream inStream = null;
        // 创建本地文件输出流，用于写文件
        OutputStream outStream = null;
        // 创建一个URL对象
        URL url = new URL(urlStr);
        // 获取一个http连接,注意此时尚未连接
        httpUrlConn = (HttpURLConnection) url.openConnection();
        httpUrlConn.setConnectTimeout(10 * 1000);
        httpUrlConn.setReadTimeout(10 * 1000);
        //根据响应获取文件大小
        int fileSize = httpUrlConn.getContentLength();
        // getResponseCode connects and reads the status. Only 404 is rejected here; other error
        // statuses make getInputStream throw inside the try.
        if (httpUrlConn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
            throw new Exception("fail!");
        }
        try {
        //获取流用于写文件
        inStream = httpUrlConn.getInputStream();
        //以只写形式创建新文件
        outStream = new FileOutputStream(localPath, false);
        byte[] buffer = new byte[1024];
        int size = 0;
        int progress = 0;
        while ((size = inStream.read(buffer)) != -1) {
            countLen += size;
            outStream.write(buffer, 0, size);
            if (progress == 0 || countLen * 100 / fileSize - 3 >= progress) {
                progress += 3;
            }
        }
        } finally {
            // The finally block runs on both normal and exceptional exits, so the connection and
            // both streams are released even when a read fails.
            httpUrlConn.disconnect();
            if (inStream != null) {
                inStream.close();
            }
            if (outStream != null) {
                outStream.close();
            }
        }
        // countLen is the total number of bytes read from the response body.
        return countLen;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent carries no file name or URL, so only this start request is stopped.
            stopSelf(startId);
            return super.onStartCommand(intent, flags, startId);
        }
        //获取更新文件名
        String appName = intent.getStringExtra("Key_App_Name");
        //获取下载链接
        String downUrl = intent.getStringExtra("Key_Down_Url");

        // The intent's file name becomes the file name inside the download directory.
        String localPath = getLocalFilePath(appName);

        if (!TextTimeUtils.isEmptyOrNull(localPath)) {
            startDownload(downUrl, localPath);
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}

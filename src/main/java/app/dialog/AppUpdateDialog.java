/*
 * Shows a dialog offering a newer app version, runs its download through an update service and
 * then launches the system package installer on the downloaded file. The field downloadType drives
 * what the main button does: 1 means the file is not yet downloaded or failed, 2 means
 * downloading, and 3 means downloaded. A local broadcast receiver, registered in onCreate and
 * unregistered in onStop, moves that state forward and updates the progress views. A preference
 * flag holding the finished version name lets a reopened dialog go straight to the install state.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.home.AppVersionEntity;
import com.talsara.wodeshaoyang.service.UpdateService;

import java.io.File;

import app.binding.VersionUpdateDialogBinding;
import app.files.FileUtils2;
import app.prefs.AppPrefs;
import app.util.AppToast;
import app.util2.Logger;
import app.util2.TextTimeUtils;

public class AppUpdateDialog extends Dialog implements View.OnClickListener {

    public Context context;

    public Activity activity;

    public VersionUpdateDialogBinding binding;

    public AppVersionEntity versionEntity;

    // 1: 待下载或下载失败 2: 下载中 3: 已下载
    public int downloadType = 1;

    public AppUpdateDialog(Context context, Activity activity, AppVersionEntity versionEntity) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.activity = activity;
        this.versionEntity = versionEntity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created here and every later view access goes through it, so broadcasts
        // and clicks only work after onCreate has run.
        binding = VersionUpdateDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.UpdateService.ACTION_UPLOAD_IMG");
        // Progress broadcasts from the update service arrive through this registration; onStop
        // removes it again.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, intentFilter);

        // For example, version "2.1" with size 35 gives "最新版本: 2.1/35MB".
        binding.versionNumSizeTv.setText("最新版本: " + versionEntity.getVersion() + "/" + versionEntity.getSize() + "MB");
        if (!TextTimeUtils.isEmptyOrNull(versionEntity.getDescription())) {
            binding.versionInfoTv.setText(versionEntity.getDescription());
        }
        // Force 0 shows the close icon; any other value hides it, and onClick also refuses to
        // close when force is 1.
        if (versionEntity.getForce() == 0) {
            binding.closeIv.setVisibility(View.VISIBLE);
        } else {
            binding.closeIv.setVisibility(View.GONE);
        }

        // A file on disk alone is not trusted as complete: the flag is cleared while downloading
        // and on failure and is set only on success, so both must agree before the dialog starts
        // in state 3.
        boolean sameFlag = false;
        String prefFlag = AppPrefs.getInstance().getDownloadFinishFlag();
        String versionName = getVersionName();
        if (!TextTimeUtils.isEmptyOrNull(prefFlag) && !TextTimeUtils.isEmptyOrNull(versionName) && prefFlag.equals(versionName)) {
            sameFlag = true;
        }
        if (isApkDownloaded(context.getResources().getString(R.string.app_name) + getVersionName()) && sameFlag) {
            downloadType = 3;
            binding.progressbarFl.setVisibility(View.VISIBLE);
            binding.progressbar.setPercent(100f);
            binding.progressbarTv.setText("下载成功");
            binding.updateAppTv.setText("更新安装");
        }
        binding.updateAppTv.setOnClickListener(this);
        binding.closeIv.setOnClickListener(this);
    }

    /**
     * Does nothing for a null entity or an empty URL. The app name plus version name is passed
     * without ".apk", and isApkDownloaded appends that suffix to the same name. downloadType stays
     * 1 until the first progress broadcast arrives.
     */
    public void startDownload(AppVersionEntity entity) {
        if (null == entity || TextTimeUtils.isEmptyOrNull(entity.getDownloadurl())) {
            return;
        }
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("Key_App_Name", context.getResources().getString(R.string.app_name) + getVersionName());
        intent.putExtra("Key_Down_Url", entity.getDownloadurl());
        intent.putExtra("Key_APK_Size", entity.getSize());
        context.startService(intent);
        binding.progressbarFl.setVisibility(View.VISIBLE);

    }


    /**
     * Any exception from reading the version, such as a null versionEntity, falls back to the
     * current time in milliseconds. That value will not match a stored finish flag or an existing
     * file name.
     */
    public String getVersionName() {
        try {
            return versionEntity.getVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis() + "";
    }

    /**
     * 安装应用
     */
    public final void installApk(File file) {
        // The dialog is dismissed before the install checks, so it is gone even when only the
        // permission toast is shown.
        dismiss();
        int sdkInt = Build.VERSION.SDK_INT;
        Uri uri;
        if (sdkInt >= 24) {
            // From API 24, file URIs cannot be handed to another app, so a content URI is built
            // through FileProvider. The authority string must match the provider declared for this
            // app.
            uri = FileProvider.getUriForFile(context, "com.talsara.wodeshaoyang.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (sdkInt >= 24) {//判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        }
        // NEW_TASK is needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        // From API 26, the installer is launched only if unknown-source installs are allowed for
        // this app; otherwise only a toast explains the missing permission.
        if (sdkInt >= 26) {
            boolean b = context.getPackageManager().canRequestPackageInstalls();
            if (b) {
                context.startActivity(intent);
            } else {
                int checkPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.REQUEST_INSTALL_PACKAGES);
                if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                    context.startActivity(intent);
                } else {
                    AppToast.showShort(BaseApplication.getInstance().getApplicationContext(), context.getResources().getString(R.string.open_unknow_source_authority));
                }
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Only checks that the file exists, not its size or completeness, which is why onCreate also
     * compares the finish flag.
     */
    public boolean isApkDownloaded(String apkName) {
        File root = FileUtils2.getApkDir(context.getApplicationContext());
        if (!root.exists()) {
            return false;
        }
        // Resolves to the APK directory plus apkName plus ".apk", the same path onClick builds for
        // installation.
        File tmpUpdateFile = new File(root.getAbsolutePath() + File.separator + apkName + ".apk");
        if (!tmpUpdateFile.exists()) {
            return false;
        }
        Logger.logError("==================tmpUpdateFile=" + tmpUpdateFile.getAbsolutePath());
        return true;
    }

    /**
     * 打开未知应用安装权限设置Activity取对应的授权
     */
    public final void openUnknownSourceSettings() {
        AppToast.showShort(context, context.getResources().getString(R.string.open_unknow_source_authority));

        // Opens the per-app "install unknown apps" settings page for this package. Every caller
        // reaches it only on the API 26 and above branch, where that settings action exists.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        context.startActivity(intent);
    }

    /**
     * Despite its name, this only starts the download. On API 26 and above it first checks that
     * the install permission is granted, so the finished file can be installed; below that it
     * downloads directly.
     */
    public final void checkAndInstall() {
        if (null == versionEntity) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = context.getPackageManager().canRequestPackageInstalls();
            if (b) {
                startDownload(versionEntity);
                return;
            }
            int checkPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.REQUEST_INSTALL_PACKAGES);
            if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                startDownload(versionEntity);
            } else {
                openUnknownSourceSettings();
            }
        } else {
            startDownload(versionEntity);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.update_app_tv) {
            Logger.logError("============onClickedView=========downloadType=" + downloadType);
            // State 1 starts a download, state 2 only shows a "downloading" toast, and state 3
            // installs the existing file.
            switch (downloadType) {
                case 1:
                    checkAndInstall();
                    break;

                case 2:
                    Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show();
                    break;

                case 3:
                    String apkName = context.getResources().getString(R.string.app_name) + getVersionName();
                    // The file is checked again because it may have been removed since the
                    // download; if it is missing, the click does nothing.
                    if (isApkDownloaded(apkName)) {
                        File apkFile = new File(FileUtils2.getApkDir(context.getApplicationContext()), apkName + ".apk");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            boolean b = context.getPackageManager().canRequestPackageInstalls();
                            if (b) {
                                installApk(apkFile);
                            } else {
                                int checkPermission = androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.REQUEST_INSTALL_PACKAGES);
                                if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                                    installApk(apkFile);
                                } else {
                                    openUnknownSourceSettings();
                                }
                            }
                        } else {
                            installApk(apkFile);
                        }
                    }
                    break;
            }
        } else if (v.getId() == R.id.close_iv) {
            Logger.logError("============onClickedView=========appVersionEntity.getForce()=" + versionEntity.getForce());
            // Force 1 keeps the dialog open, and any other value dismisses it.
            if (versionEntity.getForce() == 1) {
                return;
            } else {
                dismiss();
            }
        }
    }

    /**
     * Status 1 is progress, 3 is failure and 2 is success. The process value is a percentage: 45
     * becomes 0.45 for the progress bar and "45%" for the label.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UpdateService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UpdateService.ACTION_UPLOAD_IMG_DATA");
                if (uploadItem.getStatus() == 1) {
                    downloadType = 2;
                    binding.progressbar.setSmoothPercent(uploadItem.getProcess() / 100f);
                    binding.progressbarTv.setText(uploadItem.getProcess() + "%");
                    binding.updateAppTv.setText("等待下载");
                    Logger.logDebugWithTag("test", "上传图片process=" + uploadItem.getProcess());
                    // The flag is cleared on every progress update so that a partly written file
                    // is not treated as finished if the dialog is reopened.
                    AppPrefs.getInstance().setDownloadFinishFlag("");
                } else if (uploadItem.getStatus() == 3) {
                    downloadType = 1;
                    binding.progressbarTv.setText("下载失败,请重新下载");
                    binding.updateAppTv.setText("重新下载");
                    AppPrefs.getInstance().setDownloadFinishFlag("");
                } else if (uploadItem.getStatus() == 2) {
                    downloadType = 3;
                    binding.progressbarTv.setText("下载成功");
                    binding.updateAppTv.setText("更新安装");
                    // Storing the version name here is what lets onCreate resume in state 3 for
                    // the same version.
                    AppPrefs.getInstance().setDownloadFinishFlag(getVersionName());
                }
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        if (null != uploadReceiver) {
            // After this the service's broadcasts no longer reach the binding, so progress shown
            // later comes only from onCreate's file-and-flag check.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadReceiver);
        }
    }
}

/*
 * Shows a prompt for a new app version built from an AppVersionEntity, and hands an APK file in
 * the download directory to the system package installer when the update button is tapped.
 * onCreate inflates the layout, fills the version and description text, and sets which close
 * controls show from the force flag. onClick routes taps to dismiss or startUpdate. startUpdate
 * names the file by the MD5 of the download URL, checks install permission on Android 8.0 and
 * later, then calls createApkFile and installApk in that order. Without permission it opens the
 * system settings screen instead.
 */
package app.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.home.AppVersionEntity;
import com.talsara.wodeshaoyang.view.MagicProgressBar;

import java.io.File;
import java.io.IOException;

import app.files.FileUtils2;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.StorageUtils;
import app.util2.TextTimeUtils;

/**
 * 描述: APP更新框
 */
public class AppUpdateDialog2 extends Dialog implements View.OnClickListener {
    /**
     * The view fields are null until onCreate has run setContentView and findViewById.
     */
    public TextView versionSizeText;
    public TextView versionInfoText;
    public TextView exitButton;
    public TextView updateButton;
    public ImageView closeButton;
    public MagicProgressBar progressBar;
    public LinearLayout bottomLayout;
    public FrameLayout progressFrame;
    public TextView progressText;
    public TextView downloadAgainText;
    /**
     * startUpdate checks this for null, but onCreate reads it directly, so it must be non-null
     * before the dialog is shown.
     */
    public AppVersionEntity versionEntity;
    /**
     * Used for the package manager, FileProvider, resources and every startActivity call.
     */
    public Context context;
    public Activity activity;
    /**
     * Only stores the references; no view is looked up until onCreate.
     */
    public AppUpdateDialog2(Context context, Activity activity, AppVersionEntity versionEntity) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.activity = activity;
        this.versionEntity = versionEntity;
    }

    /**
     * Returns the file "<filename>.apk" in the FileUtils2 download directory, creating the
     * directory and an empty file when missing. Example: filename "abc" gives
     * "<downloadDir>/abc.apk". Returns null when StorageUtils.availableStorage() is not greater
     * than size.
     */
    public File createApkFile(String filename, float size) {
        File file = null;
        // 判断手机内存是否 > apk大小
        long availableInternalMemorySize = StorageUtils.availableStorage();
        // The long is widened to float for this comparison; when it fails, file stays null and
        // every caller skips installApk.
        if (availableInternalMemorySize > size) {
            File dirFile = FileUtils2.getDownloadDir(context.getApplicationContext());
            file = new File(dirFile.getAbsolutePath() + File.separator + filename + ".apk");

            // The directory must exist first, or createNewFile below throws IOException for a
            // missing parent.
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            if (!file.exists()) {
                try {
                    // A failure here is only printed, and the File object is still returned, so a
                    // caller may get a path that does not exist.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public final void startUpdate() {
        if (versionEntity != null) {
            // An MD5 of the URL gives the same file name for the same download URL on every
            // attempt.
            String name = AppHelper.md5(versionEntity.getDownloadurl());
            // canRequestPackageInstalls exists only from API 26, so older versions go straight to
            // file creation and install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//判读版本是否在8.0以上
                boolean installAllowed = context.getPackageManager().canRequestPackageInstalls();
                if (installAllowed) {
                    File file = createApkFile(name, versionEntity.getSize());
                    if (file != null) {
                        installApk(file);
                    }
                } else {
                    // The result of ContextCompat.checkSelfPermission is compared with PERMISSION_GRANTED as a second check
                    // before falling back to settings.
                    int permState = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.REQUEST_INSTALL_PACKAGES);
                    if (permState == PackageManager.PERMISSION_GRANTED) {
                        File file = createApkFile(name, versionEntity.getSize());
                        if (file != null) {
                            installApk(file);
                        }
                    } else {
                        // Neither check passed, so the user is sent to the settings screen and
                        // nothing is installed in this call; update must be tapped again after
                        // granting.
                        openInstallPermissionSettings();
                    }
                }
            } else {
                File file = createApkFile(name, versionEntity.getSize());
                if (file != null) {
                    installApk(file);
                }
            }
        }
    }

    /**
     * Builds an ACTION_VIEW intent with the APK MIME type and starts it through context, repeating
     * the permission check so a direct call is also guarded.
     */
    public final void installApk(File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.talsara.wodeshaoyang.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Gives the installer temporary read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Starting an activity from a non-Activity context without NEW_TASK throws, and context
        // may be any Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//判读版本是否在8.0以上
            boolean installAllowed = context.getPackageManager().canRequestPackageInstalls();
            if (installAllowed) {
                context.startActivity(intent);
            } else {
                int permState = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.REQUEST_INSTALL_PACKAGES);
                if (permState == PackageManager.PERMISSION_GRANTED) {
                    context.startActivity(intent);
                } else {
                    // With permission denied, only a toast is shown and no installer starts.
                    AppToast.showShort(BaseApplication.getInstance().getApplicationContext(), context.getResources().getString(R.string.open_unknow_source_authority));
                }
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the per-app "install unknown apps" settings entry chosen by the "package:" URI. The
     * action exists from API 26, which matches the only branch that calls this.
     */
    public final void openInstallPermissionSettings() {
        AppToast.showShort(context, context.getResources().getString(R.string.open_unknow_source_authority));
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The exit text and the close icon both dismiss; the update text runs startUpdate.
        if (id == R.id.exit_app_tv) {
            dismiss();
        } else if (id == R.id.download_again_tv) {

        } else if (id == R.id.update_app_tv) {
            startUpdate();
        } else if (id == R.id.close_iv) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_new_dialog_upgrade_version_layout);
        // A tap outside the dialog does not close it.
        setCanceledOnTouchOutside(false);

        // These lookups must follow setContentView, or each returns null.
        versionSizeText = (TextView) findViewById(R.id.version_num_size_tv);
        versionInfoText = (TextView) findViewById(R.id.version_info_tv);
        exitButton = (TextView) findViewById(R.id.exit_app_tv);
        updateButton = (TextView) findViewById(R.id.update_app_tv);
        closeButton = (ImageView) findViewById(R.id.close_iv);
        progressBar = findViewById(R.id.progressbar);
        bottomLayout = findViewById(R.id.bottom_layout);
        progressFrame = findViewById(R.id.progressbar_fl);
        progressText = findViewById(R.id.progressbar_tv);
        downloadAgainText = findViewById(R.id.download_again_tv);
        
        exitButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        downloadAgainText.setOnClickListener(this);

        // Example: version "2.1" and size 12.5 give "最新版本: 2.1/12.5MB".
        versionSizeText.setText("最新版本: "+versionEntity.getVersion()+"/"+versionEntity.getSize()+"MB");
        // An empty or null description leaves the layout's default text.
        if (!TextTimeUtils.isEmptyOrNull(versionEntity.getDescription())) {
            versionInfoText.setText(versionEntity.getDescription());
        }
        // Force 0 shows the close icon. Any other value hides both the icon and the exit text, so
        // neither control can close the dialog. The exit text is hidden in both branches.
        if (versionEntity.getForce() == 0) {
            closeButton.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.GONE);
        } else {
            exitButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a poster dialog with a QR code generated from imagePath, alongside the logged-in user's
 * avatar and nickname, then saves the poster to the album on its own. onCreate sizes the poster
 * and QR code from the screen width, fills them, and posts saveScreenshot one second later. Saving
 * asks for album permission; once granted, it writes a timestamped PNG and shows a toast with the
 * outcome. Back presses are ignored, so only the close icon dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.binding.InvitePosterDialogBinding;
import files.FileUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image.ImageCallback;
import app.image2.ImageLoader;
import qrcode.QrCodeUtils;
import app.strings.Messages;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.PermissionUtils;

public class ShareCardDialog extends Dialog {

    /**
     * A BaseActivity rather than a plain Context, because saving needs its progress dialog and the
     * permission request.
     */
    public BaseActivity activity;
    public String imagePath;

    public InvitePosterDialogBinding binding;

    public ShareCardDialog(BaseActivity activity, String imagePath) {
        super(activity, R.style.red_dialog);
        this.activity = activity;
        this.imagePath = imagePath;
    }

    /**
     * The QR code is drawn in the fixed color #FE8100; with no login the user row is INVISIBLE, so
     * it keeps its space in the poster.
     */
    public final void showUserInfo(int qrCodeWidth) {
        int itemIndex = Color.parseColor("#FE8100");
        loadImage(imagePath, binding.qrcodeImage, itemIndex, qrCodeWidth);
        final LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null) {
            binding.userInfoLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageAdaptive(binding.userHeadImage, loginBean.headimage);
            binding.userNicknameText.setText(loginBean.nickname);
        } else {
            binding.userInfoLayout.setVisibility(View.INVISIBLE);
        }
    }

    public final void saveScreenshot() {
        // Renders the poster at its layout-param size set in onCreate, then rounds the corners by
        // 5 dp.
        Bitmap bitmap = BitmapUtils.createBitmapFromView(binding.posterLayout,
                binding.posterLayout.getLayoutParams().width, binding.posterLayout.getLayoutParams().height);
        int dpValue = NavigationBarUtils.dpToPx(activity,
                5);
        final Bitmap bit = BitmapUtils.roundCorners(bitmap, dpValue);
        PermissionUtils.requestAlbumPermission(activity, "\u4fdd\u5b58\u56fe\u7247\u9700\u8981\u60a8\u6388\u6743\u7cfb\u7edf\u76f8\u518c\u6743\u9650", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                activity.showProgressDialog(Messages.processingHint());
                // Names the file by time to the second, so saves within the same second produce
                // the same path.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String date = dateFormat.format(new Date());
                String imgFilePath = FileUtils2.getImageDir().getPath()
                        + File.separator + date + ".png";
                ImageCallback imgCallback = new ImageCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        activity.cancelProgressDialog();
                        AppToast.showWithAppContext(Messages.saveFailed(), 2000);
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                        activity.cancelProgressDialog();
                        AppToast.showWithAppContext(Messages.savedToAlbum(), 2000);
                    }
                };
                ImageLoader.getInstance().saveBitmapAndScan(activity, imgFilePath, bit, imgCallback);
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * 加载图片
     * 二维码直接生成图片
     */
    public final void loadImage(String url, ImageView imageView, int itemIndex, int width) {
        if (!TextTimeUtils.isEmptyOrNull(url)) {
            if (imageView != null) {
                Bitmap bitmap = QrCodeUtils.createQrCode(url,
                        width, itemIndex);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InvitePosterDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // The poster is 285/375 of the screen width with a 570:780 ratio; for a 1080 px screen
        // that is 820 by 1122 px.
        int screenWidth = NavigationBarUtils.getScreenWidth(activity);
        float posterWidth = 285;
        int imageWidth = (int) (posterWidth * screenWidth / 375f);
        binding.posterLayout.getLayoutParams().height = (int) (imageWidth * 780 / 570f);
        binding.posterLayout.getLayoutParams().width = imageWidth;

        // The QR code is 122/285 of the poster width; 820 gives 351 px square.
        imageWidth = (int) (imageWidth * 122 / posterWidth);
        binding.qrcodeImage.getLayoutParams().width = imageWidth;
        binding.qrcodeImage.getLayoutParams().height = imageWidth;

        //个人信息
        showUserInfo(imageWidth);

        // Saves one second after onCreate rather than immediately.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveScreenshot();
            }
        }, 1000);

        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Created without a Looper, so the delayed save runs on the thread that built the dialog.
     */
    public Handler handler = new Handler();

}

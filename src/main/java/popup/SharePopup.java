/*
 * Builds a full-screen share card for a product won free in a group-buy and shares it to WeChat,
 * WeChat Moments, QQ or QZone. initView fills the card from the EbProDetailBean (picture, prices,
 * tags, validity, headline, QR code) and routes the buttons to onClick. WeChat targets capture the
 * card into a bitmap on the spot, while QQ and QZone need it saved as a PNG first: saveAndShare
 * captures it, asks for album permission, and the save runs through SaveImageCallback and
 * SaveResultCallback before loginThenShare. loginThenShare makes sure a user is logged in before
 * shareToPlatform hands a ShareObj to ShareHelper.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.view.FlowLayout;

import app.callback.LoginCallback;
import app.dialog.ProgressDialogManager;
import app.file.FileUtils2;
import app.image.ImageCallback;
import app.qrcode.QrCodeUtils;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PopupWindowUtils;
import app.util.PriceFormatter;
import app.util.ShareHelper;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拼团免单 分享窗
 */

public class SharePopup extends PopupWindow implements View.OnClickListener {
    public Context context;

    /**
     * 商品图片
     */
    public ImageView pictureIv;
    /**
     * 关闭按钮
     */
    public ImageView backIv;
    /**
     * 标题
     */
    public TextView titleTv;
    /**
     * 现价
     */
    public TextView priceTv;
    /**
     * 原价
     */
    public TextView originalPriceTv;
    /**
     * 销量文字
     */
    public TextView salesCountTv;
    /**
     * 标签
     */
    public FlowLayout labelFlow;
    /**
     * 有效期
     */
    public TextView validTv;
    /**
     * 二维码图片
     */
    public ImageView qrCodeIv;
    /**
     * 图片区域布局
     */
    public RelativeLayout pictureLayout;


    /**
     * Side in pixels of the square product picture, screen width minus 40dp; also the base for the
     * QR code size.
     */
    public int imageSize;
    public EbProDetailBean product;

    public TextView freeTv;

    /**
     * Unrounded capture of the card kept by saveAndShare; only the rounded copy is written to
     * disk.
     */
    public Bitmap shareBitmap;

    public void showAt(View anchor) {
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    public SharePopup(Context con, EbProDetailBean product) {
        this.context = con;
        this.product = product;
        initView();
    }

    /**
     * Set in SaveImageCallback.onSuccess before the write; onClick checks that this file exists to
     * decide whether QQ and QZone can share at once, and shareToPlatform passes it as their image
     * path.
     */
    public String imageName;
    public String imagePath;

    /**
     * Runs after the album permission request; onSuccess shows the loading dialog and starts the
     * save, passing itself on so the platform travels with the result.
     */
    private final class SaveImageCallback implements PermissionUtils.PermissionCallback {
        private Bitmap bitmap;
        private String platform;

        SaveImageCallback(Bitmap bitmap, String platform) {
            this.bitmap = bitmap;
            this.platform = platform;
        }

        @Override
        public void onSuccess() {
            showLoading(Messages.processingHint());
            // Names have one-second resolution, so two saves within the same second map to the
            // same path.
            imageName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            imagePath = FileUtils2.getPicDir().getPath() + File.separator + imageName + ".png";
            ImageLoader.getInstance().saveBitmapAndScan(context, imagePath, bitmap, new SaveResultCallback(this));
        }

        @Override
        public void onFailed() {

        }

    }

    /**
     * Ends the save: hides the loading dialog, then either reports a plain save or moves on to
     * login and sharing.
     */
    private class SaveResultCallback extends ImageCallback {
        private SaveImageCallback saveImageCallback;

        SaveResultCallback(SaveImageCallback saveImageCallback) {
            this.saveImageCallback = saveImageCallback;
        }


        @Override
        public void onFailure(Exception e) {
            super.onFailure(e);
            dismissLoading();
            AppToast.showWithAppContext(Messages.saveFailed(), 2000);
        }

        @Override
        public void onSuccess(Bitmap previewBitmap) {
            super.onSuccess(previewBitmap);
            dismissLoading();
            // An empty platform means a save without sharing, so only a toast is shown; otherwise
            // the file now at imagePath is shared.
            if (TextTimeUtils.isEmptyOrNull(saveImageCallback.platform))
                AppToast.showWithAppContext(Messages.savedToAlbum(), 2000);
            else {
                loginThenShare(saveImageCallback.platform);
            }
        }
    }

    /**
     * 保存图片
     *
     * @param platform 分享平台
     */
    public final void saveAndShare(String platform) {
        // Runs synchronously inside the click, before onClick dismisses the popup, so the capture
        // reflects the card as currently shown.
        shareBitmap = BitmapUtils.captureView(pictureLayout, false);// 使用layout生成bitmap
        Bitmap bitmap = BitmapUtils.roundCorners(shareBitmap, NavigationBarUtils.dpToPx(context, 5));//四周边角为圆角，用做分享
        // The context must be an Activity for this cast; the file is written only once the
        // permission callback reports success.
        PermissionUtils.requestAlbumPermission((Activity) context, "保存图片需要您授权系统相册权限", new SaveImageCallback(bitmap, platform));
    }

    /**
     * 登录
     */
    public final void loginThenShare(final String platform) {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        // With no stored login, sharing is deferred to the login callback and the method returns
        // so it does not also share right away.
        if (loginBean == null) {
            LoginActivity.loginWithListener(context, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    shareToPlatform(platform, loginBean);
                }
            });
            return;
        }
        shareToPlatform(platform, loginBean);
    }

    /**
     * 分享到指定平台
     *
     * @param platform  分享平台
     */
    public final void shareToPlatform(String platform, LoginBean loginBean) {
        ShareObj so = new ShareObj();
        // The platform string is compared with these labels: the WeChat cases embed a bitmap, QQ
        // and QZone reference the saved file, and any other value sends the ShareObj with no
        // image.
        switch (platform) {
            case "Wechat":
            case "WechatMoments":
                Bitmap bitmap = BitmapUtils.captureView(pictureLayout, false);// 用view生成bitmap
                // A failed capture ends the share with a toast instead of sending an empty image.
                if (bitmap == null){
                    AppToast.showShort(context,"分享失败");
                    return;
                }
                Bitmap near = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(context, 5));//四周边角为圆角，用做分享
                so.setImageData(near);
                break;
            case "QQ":
                so.setImagePath(imagePath);
                break;
            case "QZone":
                so.setImagePath(imagePath);
                break;
        }
        so.setShareContentType(1);
        so.setPlatform(platform);
        // The context must be a BaseActivity for this cast.
        ShareHelper.getInstance().shareWithCallback((BaseActivity) context, so, null, false);
    }

    public ProgressDialogManager loadingDialog;

    /**
     * 隐藏加载框
     */
    public void dismissLoading() {
        // The field is cleared only when the dialog was showing; a dialog already closed stays
        // referenced until showLoading replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * 显示加载进度框
     */
    public void showLoading(String hint) {
        // A blank hint falls back to the default loading text, and any open dialog is closed first
        // so loadingDialog tracks just one.
        if (TextTimeUtils.isBlankString(hint))
            hint = context.getResources().getString(R.string.loading_dialog_default_tips);
        dismissLoading();
        loadingDialog = DialogHelper.Indicators.showLoading(context, hint, null);
    }

    public final void initView() {
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.ebussiness_free_popwindow,
                null);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        update();
        this.setBackgroundDrawable(new BitmapDrawable());

        pictureIv = (ImageView) mMenuView.findViewById(R.id.share_pictures_iv);
        backIv = (ImageView) mMenuView.findViewById(R.id.back_iv);
        backIv.setOnClickListener(this);
        // With a translucent status bar the content reaches under it, so the close button is
        // pushed down by the status bar height plus 5dp.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) backIv.getLayoutParams();
            params.topMargin = NavigationBarUtils.getStatusBarHeight(context) + NavigationBarUtils.dpToPx(context, 5);
        }

        priceTv = (TextView) mMenuView.findViewById(R.id.price_tv);
        originalPriceTv = (TextView) mMenuView.findViewById(R.id.original_price_tv);
        titleTv = (TextView) mMenuView.findViewById(R.id.share_title_iv);
        salesCountTv = (TextView) mMenuView.findViewById(R.id.sales_count_tv);
        labelFlow = (FlowLayout) mMenuView.findViewById(R.id.label_fl);
        validTv = (TextView) mMenuView.findViewById(R.id.valid_tv);
        freeTv = (TextView) mMenuView.findViewById(R.id.free_tv);
        qrCodeIv = (ImageView) mMenuView.findViewById(R.id.qr_code_iv);
        pictureLayout = (RelativeLayout) mMenuView.findViewById(R.id.picture_rl);

        imageSize = NavigationBarUtils.getScreenWidth(context) - NavigationBarUtils.dpToPx(context, 40);
        // Only the first picture is loaded, at imageSize by imageSize; with no pictures the image
        // view keeps its layout default.
        if (product.picList != null && !product.picList.isEmpty())
            ImageLoader.getInstance().loadImageSized(pictureIv, product.picList.get(0), imageSize, imageSize);

        titleTv.setText(product.name);
        // aminprice is turned into a string and formatted before the span builder renders it with
        // the three given text sizes.
        Spannable priceSpan = SpanFormatter.buildPriceSpanWithCents(context, NumberFormats.formatDisplayPrice(String.valueOf(product.aminprice)), 24f, 12f, 12f);
        priceTv.setText(priceSpan);

        // setFlags replaces every paint flag with strike-through, so anti-aliasing has to be
        // turned back on in the next line.
        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceTv.getPaint().setAntiAlias(true);
        String oriPrice = NumberFormats.formatDisplayPrice(product.oldPrice);
        oriPrice = PriceFormatter.formatPrice(oriPrice);
        originalPriceTv.setText(oriPrice);
        mMenuView.findViewById(R.id.share_wx_tv).setOnClickListener(this);
        mMenuView.findViewById(R.id.share_wxf_tv).setOnClickListener(this);
        mMenuView.findViewById(R.id.share_qqzone_tv).setOnClickListener(this);
        mMenuView.findViewById(R.id.share_qq_tv).setOnClickListener(this);

        salesCountTv.setText("销量:" + product.saleCount);

        // Cleared first so tags never pile up across rebuilds; with no tags the flow keeps its
        // space but shows nothing, since INVISIBLE is used rather than GONE.
        labelFlow.removeAllViews();
        if (product.ptagList != null && !product.ptagList.isEmpty()) {
            labelFlow.removeAllViews();
            labelFlow.setVisibility(View.VISIBLE);
            // 声明布局参数对象
            FlowLayout.FlowLayoutParams layoutParams;
            for (int i = 0; i < product.ptagList.size(); i++) {
                TextView pText = new TextView(context);
                // Each tag is one TextView as wide as its text and as tall as the flow layout's
                // own height; all but the last get a 4dp right gap, and every tag gets a 6dp
                // bottom gap.
                layoutParams = new FlowLayout.FlowLayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                        labelFlow.getLayoutParams().height);
                if (i != product.ptagList.size() - 1) {
                    layoutParams.rightMargin = NavigationBarUtils.dpToPx(context, 4);
                }
                layoutParams.bottomMargin = NavigationBarUtils.dpToPx(context, 6);
                pText.setText(product.ptagList.get(i));
                pText.setGravity(Gravity.CENTER);
                pText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                pText.setMaxLines(1);
                ((GradientDrawable) pText.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                pText.setTextColor(Color.parseColor("#FF5660"));
                pText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                pText.setLayoutParams(layoutParams);
                labelFlow.addView(pText);
            }
        } else {
            labelFlow.setVisibility(View.INVISIBLE);
        }
        // pType 0 removes the validity line from the layout; any other type shows the consume end
        // date, with the 1000L literal making the multiplication long arithmetic.
        if (product.pType != 0) {
            validTv.setText("有效期: " + TimeFormatUtils.formatDotDate(product.consumeEnd * 1000L));
            validTv.setVisibility(View.VISIBLE);
        } else
            validTv.setVisibility(View.GONE);

        // The headline puts the formatted original price right after 立省 and before the first
        // full-width comma.
        String mText = "恭喜你！在拼团活动中获得了免单立省" +
                PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(product.oldPrice)) + "，商品免费拿回家";


        SpannableString spannableString = new SpannableString(mText);
        // The prefix holds no other 省 and no full-width comma, so the red and 18dp spans, running
        // from just after 省 up to the first ，, cover exactly the inserted price as long as the
        // price text has no ，.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), mText.indexOf("省") + 1,
                mText.indexOf("，"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(NavigationBarUtils.dpToPx(context, 18)), mText.indexOf("省") + 1, mText.indexOf("，"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        freeTv.setText(spannableString);

        // The QR side is a quarter of the picture side: 1080px width minus 40dp (120px at density
        // 3) gives 960, so a 240px code. shareGroupUrl is used when it is not empty or null,
        // otherwise shareUrl.
        int width = imageSize / 4;
        Bitmap qrCode = null;
        if (!TextTimeUtils.isEmptyOrNull(product.shareGroupUrl))
            qrCode = QrCodeUtils.createQrCode(product.shareGroupUrl, width, width);
        else
            qrCode = QrCodeUtils.createQrCode(product.shareUrl, width, width);
        // A null result leaves the QR view as laid out.
        if (qrCode != null)
            qrCodeIv.setImageBitmap(qrCode);
        // 设置弹出键盘模式
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PopupWindowUtils.isShowStatusHead(this, true);
    }


    @Override
    public void onClick(View v) {
        // WeChat targets go straight to login and sharing, since shareToPlatform captures the card
        // in memory for them.
        if (v.getId() == R.id.share_wx_tv) {
            loginThenShare(Wechat.NAME);
        } else if (v.getId() == R.id.share_wxf_tv) {
            loginThenShare(WechatMoments.NAME);
        } else if (v.getId() == R.id.share_qqzone_tv) {
            // QQ and QZone need a PNG on disk: with no path or a deleted file the card is saved
            // first and shared from the save callback, otherwise it is shared at once and the
            // early return keeps the popup open.
            if (TextTimeUtils.isEmptyOrNull(imagePath) || !new File(imagePath).exists())
                saveAndShare(QZone.NAME);
            else {
                loginThenShare(QZone.NAME);
                return;
            }
        } else if (v.getId() == R.id.share_qq_tv) {
            if (TextTimeUtils.isEmptyOrNull(imagePath) || !new File(imagePath).exists())
                saveAndShare(QQ.NAME);
            else {
                loginThenShare(QQ.NAME);
                return;
            }
        }
        // Reached after the WeChat branches and after a save has started, whose capture is already
        // taken; any other clicked view, such as the close button, only dismisses.
        dismiss();
    }
}

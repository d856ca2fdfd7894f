/*
 * Builds a product share poster from the details bean in the arguments: price, struck-through
 * original price, coupon badge, title, first picture, and a QR code set through loadImage. Saving
 * and sharing both capture the graphicCv card to a bitmap and pass it through blurBitmap with a 5
 * dp value. Saving writes a time-stamped PNG once album permission is granted. Sharing hands the
 * bitmap to ShareHelper for the chosen channel.
 */
package app.rebate.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.rebate.PddProdDetailsBean;

import app.binding.PddShareImgBinding;
import app.strings.Messages;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ShareHelper;
import app.util.SpanFormatter;
import app.util.PermissionUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.display.RebateTextHelper;
import app.image.ImageCallback;

import app.storage.FileUtils2;
import app.qrcode.QrCodeUtils;
import app.image2.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PddSharePosterFragment extends BaseFragment {
    public static String detailKey = "KEY_LIST";
    // 二维码尺寸
    public int imageSize;
    // 商品实体类
    public PddProdDetailsBean detailBean;
    public Bitmap photoBitmap;
    public String realPath;
    public PddShareImgBinding binding;

    /**
     * 拼多多商城海报分享
     */
    public static PddSharePosterFragment newInstance(PddProdDetailsBean bean) {
        PddSharePosterFragment fragment = new PddSharePosterFragment();
        Bundle args = new Bundle();
        args.putSerializable(detailKey, bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dispatchNetResponse(String responseType, int taskId, String resultInfo, Object object) {}

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PddShareImgBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // bindDetail runs before imageSize is computed, and does not use it.
        detailBean = (PddProdDetailsBean) getArguments().getSerializable(detailKey);
        bindDetail();
        imageSize = NavigationBarUtils.dpToPx(mContext, 100.0F);
        int left = Color.parseColor("#FF6A33");
        int right = Color.parseColor("#FF201E");
        GradientDrawable drawable = DrawableFactory.createCornerGradientDrawable(left, right, imageSize / 25, imageSize / 25, imageSize / 25, imageSize / 25);
        binding.couponRl.setBackgroundDrawable(drawable);
    }

    private void bindDetail() {
        // The picture is a square sized to the screen width minus 110 dp. For example, 1080 px
        // minus 330 px gives 750 px.
        int widthHeight = BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(mContext, 110.0F);
        binding.graphicCv.getLayoutParams().width = widthHeight;
        binding.sharePicturesIv.getLayoutParams().height = widthHeight;
        binding.sharePicturesIv.getLayoutParams().width = widthHeight;
        // Only the first picture is shown, and an empty list leaves the image view as it is.
        if (detailBean.picList != null && !detailBean.picList.isEmpty()) {
            ImageLoader.getInstance().loadImageAdaptive(binding.sharePicturesIv, detailBean.picList.get(0));
        }

        // Prices are multiplied by 0.01, so they are handled as hundredths. For example, 1999
        // minus a 500 discount is 1499, which becomes 14.99, rounded down to two decimals.
        String price = NumberFormats.formatTwoDecimalsDown(
                NumberFormats.multiply6(
                        NumberFormats.subtract3(detailBean.goodsPrice, detailBean.couponDiscount), 0.01));
        //设置实际价格大小及格式
        Spannable priceSpan = SpanFormatter.buildPriceSpanWithCents(
                mContext, price, 22f, 22f, 14f);
        binding.priceTv.setText(priceSpan);
        //原价
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        binding.originalPriceTv.getPaint().setAntiAlias(true);
        binding.originalPriceTv.setText(PriceFormatter.formatDisplay(
                NumberFormats.formatTwoDecimalsDown(
                        NumberFormats.multiply6(detailBean.goodsPrice, 0.01))));
        // INVISIBLE keeps the badge's layout space when there is no discount or no coupons remain.
        if (detailBean.couponDiscount <= 0 || detailBean.couponRemainQuantity <= 0) {
            binding.couponRl.setVisibility(View.INVISIBLE);
        } else {
            // The discount is divided by 100 and turned into a string before display formatting.
            String couponAmount = PriceFormatter.formatCoupon(
                    NumberFormats.formatDisplayPrice(detailBean.couponDiscount / 100 + ""));
            binding.couponTv.setText(couponAmount + "券");
            binding.couponRl.setVisibility(View.VISIBLE);
        }
        // 设置商品标题
        RebateTextHelper.showPlatformRebateText(mContext, 2, binding.shareTitleIv, detailBean.goodsName);
        binding.shareWxTv.setOnClickListener(this);
        binding.shareWxfTv.setOnClickListener(this);
        binding.saveAlbumTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save_album_tv) {
            savePoster();
        } else if (id == R.id.share_wx_tv) {
            sharePoster(Wechat.NAME);
        } else if (id == R.id.share_wxf_tv) {
            sharePoster(WechatMoments.NAME);
        }
    }

    private void savePoster() {
        // The view is captured and blurred before the permission request, so the saved image shows
        // the card as it was at tap time.
        photoBitmap = BitmapUtils.captureView(binding.graphicCv, false);
        final Bitmap cropped = BitmapUtils
                .blurBitmap(photoBitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
        PermissionUtils.requestAlbumPermission(this, "保存图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                showProgressDialog(Messages.processingHint());
                // Names the file after the local time to the second, so two saves within the same
                // second use the same path.
                String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss")
                        .format(new Date());
                realPath = FileUtils2.getSaveDir().getPath()
                        + File.separator + fileName + ".png";
                ImageLoader.getInstance().saveBitmapAndScan(mContext, realPath, cropped, new ImageCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        cancelProgressDialog();
                        // The toasts use the application context and last 2000 ms.
                        AppToast.showWithAppContext(Messages.saveFailed(), 2000);


                    }

                    @Override
                    public void onSuccess(Bitmap result) {
                        super.onSuccess(result);
                        cancelProgressDialog();
                        AppToast.showWithAppContext(Messages.saveSuccess(), 2000);

                    }
                });
            }
            @Override
            public void onFailed() {
            }
        });
    }

    private void sharePoster(String channelType) {
        Bitmap shareBitmap = BitmapUtils.captureView(binding.graphicCv, false);
        // A null capture aborts the share with a toast.
        if (shareBitmap == null) {
            AppToast.showShort(mContext, "分享失败");
            return;
        }
        Bitmap blurBitmap = BitmapUtils.blurBitmap(shareBitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
        ShareObj shareObj = new ShareObj();
        shareObj.setImageData(blurBitmap);
        shareObj.setShareContentType(1);
        shareObj.setPlatform(channelType);
        // mContext is cast to BaseActivity, so the host activity must extend it.
        ShareHelper.getInstance().shareWithCallback((BaseActivity) mContext, shareObj, null, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Encodes the given string as an imageSize square QR code. A null or empty string does
     * nothing, and the call must come after initData has set imageSize.
     */
    public void loadImage(String mImageUrl) {
        if (!TextTimeUtils.isEmptyOrNull(mImageUrl)) {
            Bitmap qrCodeBitmap = QrCodeUtils.createQrCode(mImageUrl, imageSize, imageSize);
            if (qrCodeBitmap != null) {
                binding.qrCodeIv.setImageBitmap(qrCodeBitmap);
            }
        }
    }
}

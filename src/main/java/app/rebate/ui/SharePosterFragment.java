/*
 * Builds a share poster for one goods item inside graphicCv: the product image, the discounted
 * price, the struck-through original price, an optional coupon badge, the title and a QR code for
 * the item link. The user can then share a snapshot of that view to one of two Wechat share
 * platforms, or save it to the device album. newInstance stores the bean in the arguments.
 * initData reads it and sets posterWidth before calling bindGoods, which uses posterWidth for the
 * QR size. bindGoods registers the three buttons, and onClick routes them by view id. Both
 * sharePoster and saveImage capture graphicCv with captureView and pass the result through
 * blurBitmap before use.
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
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsLinkBean;

import app.binding.PddShareImgBinding;
import app.display.RebateTextHelper;
import app.file.FileUtils2;
import app.image.ImageCallback;
import app.qrcode.QrCodeUtils;
import app.strings.Messages;
import app.util.BitmapUtils;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.AppToast;
import app.util.ShareHelper;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SharePosterFragment extends BaseFragment {
    public static String ARG_GOODS_KEY = "KEY_LIST";
    /**
     * Set in initData to dpToPx(100). It is used as both QR dimensions and, divided by 20, as the
     * coupon badge corner radius.
     */
    public int posterWidth;
    public PddShareImgBinding binding;
    public TaobaoGoodsBean goods;
    public String savedImagePath;// 保存图片路径
    /**
     * Holds the bitmap returned by captureView in the most recent saveImage call.
     */
    public Bitmap posterBitmap;

    public static SharePosterFragment newInstance(TaobaoGoodsBean s) {
        SharePosterFragment fragment = new SharePosterFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_GOODS_KEY, s);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindGoods() {
        // The card width and the square picture share this size. For example, with a 1080 px
        // screen and dpToPx returning 330, picturesSize is 750.
        int picturesSize = BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 110);
        binding.graphicCv.getLayoutParams().width = picturesSize;
        binding.sharePicturesIv.getLayoutParams().height = picturesSize;
        binding.sharePicturesIv.getLayoutParams().width = picturesSize;
        // When pictUrl is empty, no load is started and sharePicturesIv keeps whatever its layout
        // shows.
        if (!TextTimeUtils.isEmptyOrNull(goods.pictUrl)) {
            ImageLoader.getInstance().loadImageAdaptive(binding.sharePicturesIv, goods.pictUrl);
        }
        // The shown price is zkFinalPrice less couponAmount. This subtraction does not depend on
        // couponRemainCount, unlike the badge further down.
        double price = NumberFormats.subtract3(goods.zkFinalPrice, goods.couponAmount);
        String shopPrice = NumberFormats.formatTwoDecimalsDown(price);
        Spannable spannable =
                SpanFormatter.buildPriceSpanWithCents(mContext, shopPrice, 22, 22, 14);
        binding.priceTv.setText(spannable);
        // Paint.setFlags replaces the whole flag set with strike-through only, so anti-aliasing
        // has to be switched back on afterwards.
        binding.originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 删除线
        binding.originalPriceTv.getPaint().setAntiAlias(true); // 防止边缘锯齿
        String originalPrice = NumberFormats.formatTwoDecimalsDown(this.goods.zkFinalPrice);
        binding.originalPriceTv.setText(PriceFormatter.formatStrikePrice(originalPrice));
        // The badge shows only when the coupon amount and the remaining count are both positive.
        // INVISIBLE keeps its space, so the rest of the card does not shift when it is hidden.
        if (goods.couponAmount > 0 && goods.couponRemainCount > 0) {
            String price1 = NumberFormats.formatDisplayPrice(String.valueOf(goods.couponAmount));
            String couponTxt = PriceFormatter.formatCouponText(price1);
            binding.couponTv.setText(couponTxt + "\u5238");
            binding.couponRl.setVisibility(View.VISIBLE);
        } else {
            binding.couponRl.setVisibility(View.INVISIBLE);
        }
        RebateTextHelper.showPlatformRebateText(mContext, goods.userType, binding.shareTitleIv,
                goods.title);
        // 显示商品二维码图片
        if (goods.getLinkBean() != null) {
            // The QR code encodes shareUrl when it is non-empty, otherwise couponClickUrl, as a
            // posterWidth square. If createQrBitmap returns null, qrCodeIv is left unchanged.
            TaobaoGoodsLinkBean linkBean = goods.getLinkBean();
            Bitmap qrCodeBitmap = null;
            if (!TextTimeUtils.isEmptyOrNull(linkBean.shareUrl)) {
                qrCodeBitmap =
                        QrCodeUtils.createQrBitmap(linkBean.shareUrl, posterWidth, posterWidth);
            } else {
                qrCodeBitmap = QrCodeUtils.createQrBitmap(linkBean.couponClickUrl, posterWidth,
                        posterWidth);
            }
            if (qrCodeBitmap != null) {
                binding.qrCodeIv.setImageBitmap(qrCodeBitmap);
            }
        }
        // The fragment itself is the listener, and onClick tells the three buttons apart by view
        // id.
        binding.shareWxTv.setOnClickListener(this);
        binding.shareWxfTv.setOnClickListener(this);
        binding.saveAlbumTv.setOnClickListener(this);
    }

    /**
     * 保存到相册
     */
    private void saveImage() {
        // The raw capture is kept in posterBitmap, while the local variable is replaced by its
        // blurred version.
        Bitmap shareBitmap = posterBitmap = BitmapUtils.captureView(binding.graphicCv, false);
        shareBitmap = BitmapUtils.blurBitmap(shareBitmap,
                NavigationBarUtils.dpToPx(mContext, 5));
        // The anonymous permission callback needs a final reference to the bitmap.
        final Bitmap finalShareBitmap = shareBitmap;
        String permissionMessage = "\u4fdd\u5b58\u56fe\u7247\u9700\u8981\u60a8\u6388\u6743\u7cfb\u7edf\u76f8\u518c\u6743\u9650";
        // Saving happens only in onSuccess, after album permission is granted. onFailed does
        // nothing, so a denial ends the action silently.
        PermissionUtils.requestAlbumPermission(this, permissionMessage,
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        showProgressDialog(Messages.processingHint());
                        // The file name has one-second resolution, so two saves within the same
                        // second map to the same path.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        String currentDate = formatter.format(new Date());

                        // 设置图片保存的路径
                        savedImagePath = FileUtils2.getAlbumDir().getPath()
                                + File.separator + currentDate + ".png";

                        // Both callbacks close the progress dialog opened above before showing
                        // their toast, so the dialog is not left open on either outcome.
                        ImageLoader.getInstance().saveBitmapAndScan(mContext,
                                savedImagePath, finalShareBitmap, new ImageCallback() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        super.onFailure(e);
                                        cancelProgressDialog();
                                        String msg = Messages.saveFailed();
                                        AppToast.showWithAppContext(msg, 2000);
                                    }

                                    @Override
                                    public void onSuccess(Bitmap bitmap) {
                                        super.onSuccess(bitmap);
                                        cancelProgressDialog();
                                        String msg = Messages.savedToAlbum();
                                        AppToast.showWithAppContext(msg, 2000);
                                    }
                                });
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    /**
     * 分享海报到微信
     */
    private void sharePoster(String type) {
        // 截图View生成Bitmap
        Bitmap b = BitmapUtils.captureView(binding.graphicCv, false);
        // A failed capture shows an error toast and returns before any share object is built.
        if (b == null) {
            AppToast.showShort(mContext, "\u5206\u4eab\u5931\u8d25");
            return;
        } else {
            b = BitmapUtils.blurBitmap(b,
                    NavigationBarUtils.dpToPx(mContext, 5));
        }
        // 2、创建分享对象
        ShareObj shareObj = new ShareObj();
        shareObj.setImageData(b);
        shareObj.setShareContentType(1);
        shareObj.setPlatform(type);
        // The cast requires the hosting activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        ShareHelper.getInstance().shareWithCallback((BaseActivity) mContext,
                shareObj, null, false);
    }

    @Override
    public void dispatchNetResponse(String psCmdName, int status, String message, Object imp) {
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PddShareImgBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        goods = (TaobaoGoodsBean) getArguments().getSerializable(ARG_GOODS_KEY);

        // This must be assigned before bindGoods, which sizes the QR bitmap from posterWidth.
        posterWidth = NavigationBarUtils.dpToPx(mContext, 100);
        bindGoods();
        // 优惠券样式
        int startColor = Color.parseColor("#FF6A33");
        int endColor = Color.parseColor("#FF201E");
        // 圆角
        int topLeftRadius = posterWidth / 20;
        int topRightRadius = posterWidth / 20;
        int bottomRightRadius = posterWidth / 20;
        int bottomLeftRadius = posterWidth / 20;
        // 设置圆角的GradientDrawable
        GradientDrawable gradientDrawable =
                DrawableFactory.createCornerGradientDrawable(startColor, endColor, topLeftRadius,
                        topRightRadius, bottomRightRadius, bottomLeftRadius);
        // Replaces the coupon badge background after bindGoods has set its visibility. This only
        // affects how the badge looks when it is visible.
        binding.couponRl.setBackgroundDrawable(gradientDrawable);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Wechat.NAME and WechatMoments.NAME are passed to ShareObj.setPlatform as the target
        // platform.
        if (id == R.id.share_wx_tv) {
            sharePoster(Wechat.NAME);
        } else if (id == R.id.share_wxf_tv) {
            sharePoster(WechatMoments.NAME);
        } else if (id == R.id.save_album_tv) {
            saveImage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

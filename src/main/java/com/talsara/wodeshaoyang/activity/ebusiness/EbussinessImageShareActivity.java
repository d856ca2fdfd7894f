/*
 * Builds a product share card from a serialized product detail and the logged-in user, then
 * exports the card as an image. initData reads the product, sizes the QR code, binds the product
 * fields and loads the user. It must run before initWidget, which fills in the avatar and nickname
 * and wires up the buttons. Sharing and saving both capture the card layout as a bitmap and round
 * its corners by 5dp. Sharing hands the bitmap to ShareHelper for WeChat friends or moments, while
 * saving asks for album permission first and then writes a timestamped PNG.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.binding.ImageShareBinding;
import app.file.FileUtils2;
import app.image.ImageCallback;
import app.image2.ImageLoader;
import qrcode.QrCodeUtils;
import app.strings.Messages;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.ShareHelper;
import app.util.SpanFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 商品图片分享活动
 * <p>
 * <p>
 * 功能说明：
 * 1. 生成包含商品图片、二维码、推荐语的分享图片
 * 2. 支持分享到微信好友、朋友圈
 * 3. 支持保存图片到手机相册
 */
public class EbussinessImageShareActivity extends BaseTitleBarActivity2 {

    /**
     * 布局绑定
     */
    private ImageShareBinding binding;

    /**
     * 图片尺寸（用于二维码生成）
     */
    private int imageSize;

    // ==================== 数据相关 ====================
    /**
     * 当前登录用户
     */
    private LoginBean currentUser;

    // ==================== 生命周期方法 ====================

    /**
     * 设置根视图
     * 初始化ViewBinding
     */
    @Override
    public void setRootView() {
        binding = ImageShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * 初始化数据
     * 接收商品数据，初始化用户信息和尺寸
     */
    @Override
    public void initData() {
        super.initData();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The "proid" key holds the whole serialized product, not an id. bindProductData
            // dereferences product right after this, so a missing extra fails there.
            product = (EbProDetailBean) extras.getSerializable("proid");
        }


        // 二维码图片尺寸
        imageSize = NavigationBarUtils.dpToPx(mContext, 100);

        // 绑定商品数据到UI
        bindProductData();

        // 获取当前登录用户信息
        currentUser = BaseApplication.getInstance().getLoginBean();
        // The corner radius is imageSize / 25, which is 4dp; when imageSize is 300px at density 3,
        // that gives 12px. The gradient runs between the two fixed colors.
        int color1 = Color.parseColor("#FF6A33");
        int color2 = Color.parseColor("#FF201E");
        GradientDrawable cornerDrawable = DrawableFactory.createCornerGradientDrawable(color1, color2, imageSize / 25, imageSize / 25, imageSize / 25, imageSize / 25);
        // bindProductData has already made the buy button INVISIBLE, so it keeps its space on the
        // card but this background does not show.
        binding.buyButton.setBackgroundDrawable(cornerDrawable);

    }

    /**
     * 初始化界面
     * 绑定数据到UI，设置点击事件
     */
    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("图片分享");
        // 设置用户头像
        ImageLoader.getInstance().loadImageAdaptive(binding.avatarImage, currentUser.headimage);

        // 设置推荐语
        String nickname = currentUser.nickname;
        // Nicknames longer than 8 characters keep only their first 8, e.g. a 10-character nickname
        // loses its last two.
        if (nickname.length() > 8) {
            nickname = nickname.substring(0, 8);
        }
        binding.recommendText.setText("专属推荐 | " + nickname);


        // 设置分享按钮点击事件
        binding.wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wechat.NAME and WechatMoments.NAME are the ShareSDK platform names that
                // shareImage passes on through ShareObj.
                shareImage(Wechat.NAME);
            }
        });

        binding.momentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage(WechatMoments.NAME);
            }
        });

        // 设置保存按钮点击事件
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
    }

    /**
     * The last bitmap captured by saveImage.
     */
    private Bitmap shareBitmap;
    /**
     * Path of the last file saveImage wrote, built inside the permission callback.
     */
    private String path;

    /**
     * 绑定商品数据
     * 将商品详情数据显示到UI上
     */
    private void bindProductData() {
        // 计算图片区域尺寸
        int padding = NavigationBarUtils.dpToPx(mContext, 110);
        // The product image is a square whose side is the screen width minus 110dp, and the card
        // gets the same width. At density 3 on a 1080px screen, that is 1080 minus 330, or 750px.
        int imageAreaSize = BaseApplication.ScreenWidth - padding;

        // 设置卡片宽度
        binding.cardLayout.getLayoutParams().width = imageAreaSize;

        // 设置商品图片
        binding.productImage.getLayoutParams().height = imageAreaSize;
        binding.productImage.getLayoutParams().width = imageAreaSize;

        // Only the first picture is shown. With no pictures, the image view keeps its square size
        // but loads nothing.
        if (product.picList != null && !product.picList.isEmpty()) {
            ImageLoader.getInstance().loadImageAdaptive(binding.productImage,
                    product.picList.get(0));

        }


        // 设置商品价格
        String price = "";
        // When bit 8, 4 or 2 of buyType is set and aminprice is not empty, aminprice is shown
        // instead of price, e.g. buyType 4 with aminprice "9.9" shows 9.9. A non-numeric aminprice
        // throws NumberFormatException in Double.valueOf.
        if ((product.buyType & 8) == 8 || (product.buyType & 4) == 4 || (product.buyType & 2) == 2) {
            if (!TextTimeUtils.isEmptyOrNull(product.aminprice)) {
                price = NumberFormats.formatTwoDecimalsDown(Double.valueOf(product.aminprice));
            } else {
                price = NumberFormats.formatTwoDecimalsDown(product.price);
            }
        } else {
            price = NumberFormats.formatTwoDecimalsDown(product.price);
        }

        Spannable spannable = SpanFormatter.buildPriceSpanWithCents(mContext,
                price, 22f, 22f, 14f);
        binding.priceText.setText(spannable);

        // 设置原价
        binding.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags replaced every paint flag with strike-through alone, so anti-aliasing has to be
        // turned back on here.
        binding.oldPriceText.getPaint().setAntiAlias(true);
        binding.oldPriceText.setText(
                PriceFormatter.formatStrikePrice(
                        NumberFormats.formatTwoDecimalsDown(Double.valueOf(product.oldPrice))));
        binding.oldPriceText.setVisibility(View.VISIBLE);

        // 设置佣金
        String brokerage = PriceFormatter.formatBrokerage(product.brokerage + "");
        binding.brokerageText.setText("约赚" + brokerage);
        binding.buyButton.setVisibility(View.INVISIBLE);
        // 设置商品名称
        binding.productName.setText(product.name);

        // 生成二维码
        String url = product.shareUrl;
        // The QR code encodes product.shareUrl as an imageSize square. A null bitmap leaves the QR
        // view unchanged.
        Bitmap qrBitmap = QrCodeUtils.createQrBitmap(url, imageSize, imageSize);
        if (qrBitmap != null) {
            binding.qrImage.setImageBitmap(qrBitmap);
        }
    }


    /**
     * 分享图片到指定平台
     *
     * @param platform 平台名称（Wechat、WechatMoments等）
     */
    private void shareImage(String platform) {
        // 捕获界面为Bitmap
        Bitmap captured = BitmapUtils.captureView(binding.cardLayout, false);
        // A failed capture stops the share with a toast instead of passing a null image on.
        if (captured == null) {
            AppToast.showShort(mContext, "分享失败");
            return;
        }

        // The captured card gets 5dp rounded corners before it is set as the image data, with
        // content type 1, for the chosen platform.
        Bitmap avoidImg = BitmapUtils.roundCorners(captured, NavigationBarUtils.dpToPx(mContext, 5));
        // 创建分享对象
        ShareObj shareObj = new ShareObj();
        shareObj.setImageData(avoidImg);
        shareObj.setShareContentType(1);
        shareObj.setPlatform(platform);
        ShareHelper.getInstance().shareWithCallback((BaseActivity) mContext,
                shareObj, null, false);
    }

    /**
     * 保存图片到相册
     * <p>
     * 保存流程：
     * 1. 捕获Bitmap
     * 2. 权限检查
     * 3. 保存到相册
     */
    private void saveImage() {
        // 捕获界面为Bitmap
        shareBitmap = BitmapUtils.captureView(binding.cardLayout, false);
        // Capture and rounding happen before the permission prompt, so the saved image shows the
        // card as it was at the moment of the tap.
        Bitmap roundedBitmap = BitmapUtils.roundCorners(shareBitmap, NavigationBarUtils.dpToPx(mContext, 5));
        // 请求相册权限并保存图片
        PermissionUtils.requestAlbumPermission(this, "保存图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                showProgressDialog(Messages.processingHint());
                // 生成文件名
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                // The file name is the local time to the second, so two saves within the same
                // second target the same path in the save directory.
                String timestamp = dateFormat.format(new Date());
                path = FileUtils2.getSaveDir().getPath() +
                        File.separator + timestamp + ".png";
                // Each callback dismisses the progress dialog shown above before toasting the
                // result.
                ImageLoader.getInstance().saveBitmapAndScan(mContext, path, roundedBitmap, new ImageCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        cancelProgressDialog();
                        AppToast.showWithAppContext(Messages.saveFailed(), 2000);
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        super.onSuccess(bitmap);
                        cancelProgressDialog();
                        AppToast.showWithAppContext(Messages.savedToAlbum(), 2000);
                    }
                });

            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * 销毁方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private EbProDetailBean product;

}

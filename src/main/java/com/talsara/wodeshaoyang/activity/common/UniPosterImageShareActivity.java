/*
 * Builds a poster image for one shared listing (a product, job, phone-book entry, house or used
 * item, takeaway shop, or car), shows it on screen and lets the user share it to WeChat or save it
 * to the album. A start helper sets the static shareType and puts the listing bean in the Intent
 * extras. initData reads that bean and the stored login's name and avatar. initWidget wires the
 * two radio groups and calls updatePosterLayout, which inflates one layout chosen by shareType and
 * styleType and fills it through bindShareData. Style buttons re-inflate the poster, while
 * background buttons change only the preview background and the QR code colour. The share and save
 * buttons capture the poster container as a bitmap with the chosen background painted behind it.
 */
package com.talsara.wodeshaoyang.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.house.HouseDetailBean;
import com.talsara.wodeshaoyang.data.information.CarDetailBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWelfareBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWorkDetailsBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.used.UsedDetailBean;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageDetailBean;
import com.talsara.wodeshaoyang.view.FlowLayout;

import app.binding.ActivityPosterImageShareBinding;
import app.image.ImageCallback;
import app.strings.Messages;
import app.util.AppToast;
import app.util.BitmapUtils;
import util.NameUtils;
import util.TextLengthFilter;
import app.util.PermissionUtils;
import app.util.ShareHelper;
import app.util.SkinTheme;
import util.TextColorUtils;
import app.image2.ImageLoader;
import files.FileUtils2;
import qrcode.QrCodeUtils;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商品、招聘海报通用页面
 */
public class UniPosterImageShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in setRootView. Every view is reached through it, so it must exist before initWidget and
     * the click handlers run.
     */
    public ActivityPosterImageShareBinding binding;
    /**
     * The poster layout now shown. Each style change replaces it. bindShareData finds its child
     * views by id here, and it is the only child of llContent.
     */
    public View posterView;

    /**
     * Colour passed to the QR generator. Its starting value is the one the rb_1 background branch
     * assigns, so the first QR matches the default background index of 1.
     */
    public int backgroundColor = 0xFFFDB40B;

    /**
     * One-based indexes that match rb1 to rb3. They are remembered separately so that switching
     * tabs can re-check the right button. applyPosterBackground reads backgroundIndex when it
     * paints the captured view.
     */
    public int styleIndex = 1;
    public int backgroundIndex = 1;

    /**
     * optionType decides whether the shared buttons rb1 to rb3 change the style or the background.
     * styleType picks the layout variant inside updatePosterLayout.
     */
    public OptionType optionType = OptionType.OPTION_STYLE;
    public StyleType styleType = StyleType.STYLE_ONE;

    /**
     * Which tab the three shared number buttons act on.
     */
    public enum OptionType {
        OPTION_STYLE, OPTION_BACKGROUND
    }

    /**
     * Three visual variants for each share kind, each mapped to its own layout resource.
     */
    public enum StyleType {
        STYLE_ONE, STYLE_TWO, STYLE_THREE
    }

    /**
     * Kind of listing. It sets the extras key read in initData, the layout family in
     * updatePosterLayout and the fields bound in bindShareData.
     */
    public enum ShareType {
        SHARE_PRODUCT, SHARE_RECRUIT, SHARE_ONECITY_TELEPHONE_BOOK, SHARE_HOUSE_RENTAL, SHARE_TAKEAWAY, SHARE_CAR
    }

    /**
     * Static, so it is not carried in the Intent. The start helpers set it before launching,
     * initData sets it again from the extras' key, and initData, updatePosterLayout and
     * bindShareData all read it. One value is shared by every instance of this screen.
     */
    public static ShareType shareType = ShareType.SHARE_PRODUCT;

    /**
     * Only the bean or beans for the current shareType are read from the extras; the rest stay
     * null. bindShareData leaves a poster's views at their layout defaults when the bean for its
     * type is null.
     */
    public EbProDetailBean mDetailBean = null;
    public UsedDetailBean mUsedDetailBean = null;
    public RecruitWorkDetailsBean mRecruitWorkDetailsBean = null;
    public YellowPageDetailBean mYellowPageDetailBean = null;
    public HouseDetailBean mHouseDetailBean = null;
    public UniTakeAwayOutShopBean mTakeAwayOutShopBean = null;
    public CarDetailBean mCarDetailBean = null;

    /**
     * Filled in initData from the stored login. When no head image exists, the avatar is the
     * launcher icon's resource id as a decimal string.
     */
    public String userAvatar;
    public String userName;

    /**
     * The last URL passed to refreshQrCodeImage, stored even when it is empty. A background change
     * regenerates the QR code from it in the new colour.
     */
    public String imageUrl;

    /**
     * QR view of the current poster, looked up again on every bindShareData. If it is null,
     * refreshQrCodeImage draws nothing.
     */
    public ImageView qrCodeImageView;

    public List items = new ArrayList();

    /**
     * The type is set before the activity starts, and the bean goes under "ebProDetailBean", one
     * of the two keys initData checks to restore the type. The bean must be Serializable to be put
     * in the Bundle.
     */
    public static void startProductShare(Context context, EbProDetailBean detailBean) {
        shareType = ShareType.SHARE_PRODUCT;
        Intent intent = new Intent(context, UniPosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ebProDetailBean", detailBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the product helper, but with the "takeAwayOutShopBean" key, which initData checks
     * first.
     */
    public static void startTakeAwayShare(Context context, UniTakeAwayOutShopBean takeAwayOutShopBean) {
        shareType = ShareType.SHARE_TAKEAWAY;
        Intent intent = new Intent(context, UniPosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("takeAwayOutShopBean", takeAwayOutShopBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Inflates the view binding and makes its root the content view. This fills the binding field
     * that every later method uses.
     */
    @Override
    public void setRootView() {
        binding = ActivityPosterImageShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Inflates with a null parent, so the layout's own root layout_* attributes are not applied.
     * llContent.addView later gives the view that container's default parameters.
     */
    private View inflateLayout(Context context, int layoutResId) {
        return LayoutInflater.from(context).inflate(layoutResId, null);
    }

    /**
     * Chooses one of eighteen layouts from shareType crossed with styleType. For example,
     * SHARE_CAR with STYLE_TWO inflates layout_poster_car_style_2. Every enum value has a case, so
     * a new poster view is created on every call.
     */
    private void updatePosterLayout() {
        switch (shareType) {
            case SHARE_PRODUCT:
                switch (styleType) {
                    case STYLE_ONE:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_product_style_1);
                        break;
                    case STYLE_TWO:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_product_style_2);
                        break;
                    case STYLE_THREE:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_product_style_3);
                        break;
                    default:
                        break;
                }
                break;
            case SHARE_RECRUIT:
                switch (styleType) {
                    case STYLE_ONE:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_recruit_style_1);
                        break;
                    case STYLE_TWO:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_recruit_style_2);
                        break;
                    case STYLE_THREE:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_recruit_style_3);
                        break;
                    default:
                        break;
                }
                break;
            case SHARE_ONECITY_TELEPHONE_BOOK:
                switch (styleType) {
                    case STYLE_ONE:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_onecity_phone_book_style_1);
                        break;
                    case STYLE_TWO:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_onecity_phone_book_style_2);
                        break;
                    case STYLE_THREE:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_onecity_phone_book_style_3);
                        break;
                    default:
                        break;
                }
                break;
            case SHARE_HOUSE_RENTAL:
                switch (styleType) {
                    case STYLE_ONE:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_house_rental_style_1);
                        break;
                    case STYLE_TWO:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_house_rental_style_2);
                        break;
                    case STYLE_THREE:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_house_rental_style_3);
                        break;
                    default:
                        break;
                }
                break;
            case SHARE_TAKEAWAY:
                switch (styleType) {
                    case STYLE_ONE:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_takeaway_style_1);
                        break;
                    case STYLE_TWO:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_takeaway_style_2);
                        break;
                    case STYLE_THREE:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_takeaway_style_3);
                        break;
                    default:
                        break;
                }
                break;
            case SHARE_CAR:
                switch (styleType) {
                    case STYLE_ONE:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_car_style_1);
                        break;
                    case STYLE_TWO:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_car_style_2);
                        break;
                    case STYLE_THREE:
                        posterView = inflateLayout(mContext, R.layout.layout_poster_car_style_3);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // The data is bound before the view is attached. removeAllViews keeps exactly one poster
        // inside llContent, and llContent is what the share and save paths capture.
        if (posterView != null) {
            bindShareData(shareType);
            binding.llContent.removeAllViews();
            binding.llContent.addView(posterView);
        }
    }

    /**
     * The background is painted before capture so the saved bitmap looks like the preview. Capture
     * happens before the permission request, so the image shows the poster as it was at the tap.
     * Every callback path (save failure, save success and permission denied) resets the view to
     * transparent.
     */
    private void saveToAlbum(final String platform, final View view) {
        Logger.logError("=====================================save");
        applyPosterBackground(view);
        final Bitmap bitmap = BitmapUtils.captureView(view, false);
        PermissionUtils.requestAlbumPermission(this, "保存图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                showProgressDialog(Messages.processingHint());
                // The file name is the save directory plus a timestamp in yyyyMMdd_HHmmss form
                // plus ".png". A second save within the same second builds the same path.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String str = sdf.format(new Date());
                String filePath = FileUtils2.getSaveDirectory().getPath() + File.separator + str + ".png";
                ImageLoader.getInstance().saveBitmapAndScan(UniPosterImageShareActivity.this.mContext, filePath, bitmap, new ImageCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        view.setBackgroundColor(Color.TRANSPARENT);
                        cancelProgressDialog();
                        AppToast.showWithAppContext(Messages.saveFailed(), 2000);
                    }

                    @Override
                    public void onSuccess(Bitmap result) {
                        super.onSuccess(result);
                        view.setBackgroundColor(Color.TRANSPARENT);
                        cancelProgressDialog();
                        // The "saved" toast appears only when no platform is given. The album
                        // button passes null, so it always shows the toast.
                        if (TextTimeUtils.isEmptyOrNull(platform)) {
                            AppToast.showWithAppContext(Messages.savedToAlbum(), 2000);
                        }
                    }
                });
            }

            @Override
            public void onFailed() {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    /**
     * Paints the same background the background tab gives the preview: images for indexes 1 and 2,
     * a solid colour resource for 3. Any other index leaves the view unchanged. Callers reset the
     * view to transparent after capture so the on-screen container stays clear.
     */
    private void applyPosterBackground(View view) {
        switch (backgroundIndex) {
            case 1:
                view.setBackgroundResource(R.mipmap.icon_poster_background_1);
                break;
            case 2:
                view.setBackgroundResource(R.mipmap.icon_poster_background_2);
                break;
            case 3:
                view.setBackgroundColor(getResources().getColor(R.color.color_edf1f2));
                break;
            default:
                break;
        }
    }

    /**
     * Both groups get the same kind of listener. onCheckedChanged tells the tab buttons and the
     * number buttons apart only by the checked id.
     */
    private void setStylesAndBackgrounds() {
        binding.rgStyleAndBackground.setOnCheckedChangeListener(new UniPosterImageShareActivity.CheckedChangeListener());
        binding.radioGroup.setOnCheckedChangeListener(new UniPosterImageShareActivity.CheckedChangeListener());
    }

    /**
     * Tab buttons relabel rb1 to rb3 and re-check the remembered index. Number buttons move the
     * highlight and apply a style or a background. optionType is set before setChecked, so the
     * check change it triggers acts on the new tab. For example, going to the background tab with
     * backgroundIndex 1 checks rb1 and re-applies background 1. If that button was already
     * checked, RadioGroup fires no event and nothing is re-applied.
     */
    public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_style) {
                // The preview is scrolled back to the top each time the tab changes.
                binding.nscrollviewBackground.scrollTo(0, 0);
                optionType = OptionType.OPTION_STYLE;
                binding.rb1.setText("样式1");
                binding.rb2.setText("样式2");
                binding.rb3.setText("样式3");
                switch (styleIndex) {
                    case 1:
                        binding.rb1.setChecked(true);
                        break;
                    case 2:
                        binding.rb2.setChecked(true);
                        break;
                    case 3:
                        binding.rb3.setChecked(true);
                        break;
                    default:
                        break;
                }
            } else if (checkedId == R.id.rb_background) {
                binding.nscrollviewBackground.scrollTo(0, 0);
                optionType = OptionType.OPTION_BACKGROUND;
                binding.rb1.setText("背景1");
                binding.rb2.setText("背景2");
                binding.rb3.setText("背景3");
                switch (backgroundIndex) {
                    case 1:
                        binding.rb1.setChecked(true);
                        break;
                    case 2:
                        binding.rb2.setChecked(true);
                        break;
                    case 3:
                        binding.rb3.setChecked(true);
                        break;
                    default:
                        break;
                }
            } else if (checkedId == R.id.rb_1) {
                binding.rb1.setBackgroundResource(R.mipmap.icon_poster_select_background);
                binding.rb2.setBackgroundResource(R.drawable.bg_poster_button);
                binding.rb3.setBackgroundResource(R.drawable.bg_poster_button);
                switch (optionType) {
                    case OPTION_STYLE:
                        styleIndex = 1;
                        styleType = StyleType.STYLE_ONE;
                        updatePosterLayout();
                        break;
                    case OPTION_BACKGROUND:
                        backgroundIndex = 1;
                        // The preview background and the QR colour are set together so they stay
                        // paired. The QR code is redrawn from imageUrl, the URL the current poster
                        // last bound.
                        binding.nscrollviewBackground.setBackgroundResource(R.mipmap.icon_poster_background_1);
                        backgroundColor = 0xFFFDB40B;
                        refreshQrCodeImage(imageUrl, qrCodeImageView, backgroundColor);
                        break;
                    default:
                        break;
                }
            } else if (checkedId == R.id.rb_2) {
                binding.rb1.setBackgroundResource(R.drawable.bg_poster_button);
                binding.rb2.setBackgroundResource(R.mipmap.icon_poster_select_background);
                binding.rb3.setBackgroundResource(R.drawable.bg_poster_button);
                switch (optionType) {
                    case OPTION_STYLE:
                        styleIndex = 2;
                        styleType = StyleType.STYLE_TWO;
                        updatePosterLayout();
                        break;
                    case OPTION_BACKGROUND:
                        backgroundIndex = 2;
                        binding.nscrollviewBackground.setBackgroundResource(R.mipmap.icon_poster_background_2);
                        // Pairs background 2 with its QR colour, just as the rb_1 branch does for
                        // background 1.
                        backgroundColor = 0xFF0599E0;
                        refreshQrCodeImage(imageUrl, qrCodeImageView, backgroundColor);
                        break;
                    default:
                        break;
                }
            } else if (checkedId == R.id.rb_3) {
                binding.rb1.setBackgroundResource(R.drawable.bg_poster_button);
                binding.rb2.setBackgroundResource(R.drawable.bg_poster_button);
                binding.rb3.setBackgroundResource(R.mipmap.icon_poster_select_background);
                switch (optionType) {
                    case OPTION_STYLE:
                        styleIndex = 3;
                        styleType = StyleType.STYLE_THREE;
                        updatePosterLayout();
                        break;
                    case OPTION_BACKGROUND:
                        backgroundIndex = 3;
                        // Background 3 is a solid colour resource, not an image, which matches
                        // case 3 of applyPosterBackground.
                        binding.nscrollviewBackground.setBackgroundColor(getResources().getColor(R.color.color_edf1f2));
                        backgroundColor = 0xFF1C2C28;
                        refreshQrCodeImage(imageUrl, qrCodeImageView, backgroundColor);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * With a translucent status bar, the title bar is pushed down by the status bar height so it
     * is not drawn under it. The cast expects LinearLayout parameters; if they are another type,
     * the exception is caught and no margin is set.
     */
    private void setMarginLayout() {
        try {
            //为了适配开辟沉浸
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.rlTitle.getLayoutParams();
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                layoutParams.setMargins(0, NavigationBarUtils.getStatusBarHeight(mContext), 0, 0);
                binding.rlTitle.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            //转换出错，不设置
        }
    }

    /**
     * Looks up the views every layout shares, then those for the given type, so each layout of a
     * type must contain the ids its case uses. The parameter hides the static field, but callers
     * pass that field. The styleType checks apply an 8-character TextLengthFilter to the name only
     * in style two; filters act on the setText that follows.
     */
    public final void bindShareData(final ShareType shareType) {
        if (posterView == null) {
            return;
        }
        ImageView ivPortrait = posterView.findViewById(R.id.iv_portrait);
        TextView tvName = posterView.findViewById(R.id.tv_name);
        ImageView ivProduct = posterView.findViewById(R.id.iv_product);
        qrCodeImageView = posterView.findViewById(R.id.iv_qr_code);
        switch (shareType) {
            case SHARE_PRODUCT:
                Logger.logError("========商品=========");
                TextView tvGoodName = posterView.findViewById(R.id.tv_goods);
                TextView tvRmbSymbol = posterView.findViewById(R.id.tv_rmb_symbol);
                TextView tvGoodsPrice = posterView.findViewById(R.id.tv_goods_price);
                TextView tvOldPriceNote = posterView.findViewById(R.id.tv_old_price_note);
                TextView tvOldPrice = posterView.findViewById(R.id.tv_goods_old_price);
                // Draws the old price with a strike-through line and anti-aliasing.
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvOldPrice.getPaint().setAntiAlias(true);
                if (mDetailBean != null) {
                    Logger.logError("=================mDetailBean = " + mDetailBean.toString());
                    Glide.with(mContext).load(userAvatar)
                            .error(R.mipmap.ic_launcher).into(ivPortrait);
                    if (styleType == StyleType.STYLE_TWO) {
                        tvName.setFilters(new InputFilter[]{new TextLengthFilter(8)});
                    }
                    tvName.setText(userName);
                    Glide.with(mContext).load(mDetailBean.shareImg)
                            .error(R.mipmap.ic_launcher).into(ivProduct);
                    // refreshQrCodeImage also stores this URL in imageUrl, so later background
                    // changes redraw the product's link.
                    refreshQrCodeImage(mDetailBean.shareUrl, qrCodeImageView, backgroundColor);
                    tvGoodName.setText(mDetailBean.name);
                    // Numeric values are turned into text by string concatenation before being
                    // set.
                    tvGoodsPrice.setText(mDetailBean.price + "");
                    tvOldPrice.setText(mDetailBean.oldPrice + "");
                }
                break;
            case SHARE_RECRUIT:
                TextView tvJobPosition = posterView.findViewById(R.id.tv_job_postion);
                TextView tvWages = posterView.findViewById(R.id.tv_wages);
                TextView tvEducation = posterView.findViewById(R.id.tv_education);
                TextView tvAddress = posterView.findViewById(R.id.tv_recruit_address);
                TextView tvSizeAndType = posterView.findViewById(R.id.tv_size_and_type);
                TextView tvHr = posterView.findViewById(R.id.tv_hr);
                TextView tvHRPhone = posterView.findViewById(R.id.tv_hr_phone);
                FlowLayout flJobBenefits = posterView.findViewById(R.id.fl_job_benefits);
                if (mRecruitWorkDetailsBean != null) {
                    Logger.logError("========招聘=========mRecruitWorkDetailsBean = " + mRecruitWorkDetailsBean.toString());
                    Glide.with(mContext).load(mRecruitWorkDetailsBean.headimage)
                            .error(R.mipmap.ic_launcher).into(ivPortrait);
                    tvName.setText(mRecruitWorkDetailsBean.companyName);
                    refreshQrCodeImage(mRecruitWorkDetailsBean.shareUrl, qrCodeImageView, backgroundColor);
                    initFlowLayout(flJobBenefits, mRecruitWorkDetailsBean.label);
                    tvJobPosition.setText(mRecruitWorkDetailsBean.title);
                    tvWages.setText(mRecruitWorkDetailsBean.salary);
                    tvEducation.setText(mRecruitWorkDetailsBean.education + "/" + mRecruitWorkDetailsBean.experience);
                    tvAddress.setText(mRecruitWorkDetailsBean.address);
                    // The industry names are joined with no separator; for example
                    // {"IT","Finance"} gives "ITFinance". With no names only the company scale is
                    // shown, otherwise "scale | names".
                    String businessName = "";
                    String[] industry = mRecruitWorkDetailsBean.industry;
                    for (int i = 0; i < industry.length; i++) {
                        businessName = businessName + industry[i];
                    }
                    if (TextTimeUtils.isEmptyOrNull(businessName)) {
                        tvSizeAndType.setText(mRecruitWorkDetailsBean.companyScale);
                    } else {
                        tvSizeAndType.setText(mRecruitWorkDetailsBean.companyScale + " | " + businessName);
                    }
                    tvHr.setText(mRecruitWorkDetailsBean.contactname);
                    tvHRPhone.setText(mRecruitWorkDetailsBean.mobile);
                }
                break;
            case SHARE_ONECITY_TELEPHONE_BOOK:
                TextView tvMobile = posterView.findViewById(R.id.tv_mobile);
                TextView tvPhone = posterView.findViewById(R.id.tv_phone);
                TextView tvOnecityAddressLabel = posterView.findViewById(R.id.tv_onecity_address);
                TextView tvCollectOrBrowse = posterView.findViewById(R.id.tv_collect_or_browse);
                if (mYellowPageDetailBean != null) {
                    Logger.logError("========同城电话本=========mYellowPageDetailBean = " + mYellowPageDetailBean.toString());
                    Glide.with(mContext).load(mYellowPageDetailBean.logo_pic)
                            .error(R.mipmap.ic_launcher).into(ivPortrait);
                    tvName.setText(mYellowPageDetailBean.shop_name);
                    if (!TextTimeUtils.isEmptyOrNull(mYellowPageDetailBean.bg_pic)) {
                        Glide.with(mContext).load(mYellowPageDetailBean.bg_pic)
                                .error(R.mipmap.ic_launcher).into(ivProduct);
                    }
                    refreshQrCodeImage(mYellowPageDetailBean.shareUrl, qrCodeImageView, backgroundColor);
                    tvMobile.setText(mYellowPageDetailBean.telephone);
                    tvPhone.setText(mYellowPageDetailBean.telephone1);
                    tvOnecityAddressLabel.setText(mYellowPageDetailBean.address);
                    // Builds one line from the collect count and click count, for example "收藏3人次 |
                    // 浏览20人次".
                    tvCollectOrBrowse.setText("收藏" + mYellowPageDetailBean.collect_count + "人次" + " | " + "浏览" + mYellowPageDetailBean.click_count + "人次");
                }
                break;
            case SHARE_HOUSE_RENTAL:
                TextView tvHouse = posterView.findViewById(R.id.tv_house);
                TextView tvPrice = posterView.findViewById(R.id.tv_recruit_price);
                TextView tvYuanPerMonth = posterView.findViewById(R.id.tv_yuan_per_month);
                TextView tvTypeAndSize = posterView.findViewById(R.id.tv_house_type_and_size);
                // A house bean is used first. A used-item bean fills the same house layout only
                // when no house bean exists.
                if (mHouseDetailBean != null) {
                    Logger.logError("========房屋出租=========mHouseDetailBean = " + mHouseDetailBean.toString());
                    Glide.with(mContext).load(userAvatar)
                            .error(R.mipmap.ic_launcher).into(ivPortrait);
                    tvName.setText(userName);
                    if (!TextTimeUtils.isEmptyOrNull(mHouseDetailBean.getSmall_image())) {
                        Glide.with(mContext).load(mHouseDetailBean.getSmall_image())
                                .error(R.mipmap.ic_launcher).into(ivProduct);
                    }
                    refreshQrCodeImage(mHouseDetailBean.getShare_url(), qrCodeImageView, backgroundColor);
                    tvHouse.setText(mHouseDetailBean.getTitle());
                    String rent = mHouseDetailBean.getRent();
                    // If the rent contains 元, only the part before the first 元 is shown and the
                    // unit label appears. For example, "1500元/月" shows "1500" with the label.
                    // Otherwise the label is hidden and the whole rent text is shown.
                    if (!TextTimeUtils.isEmptyOrNull(rent) && rent.contains("元")) {
                        tvYuanPerMonth.setVisibility(View.VISIBLE);
                        String realRent = rent.split("元")[0];
                        tvPrice.setText(realRent);
                    } else {
                        tvYuanPerMonth.setVisibility(View.GONE);
                        tvPrice.setText(rent + "");
                    }
                    String typeAndSize = "";
                    // Each non-empty part gets its unit suffix. For example, room "2", hall "1"
                    // and an empty bathroom give "2室1厅". With an area of 80 the line reads "2室1厅 |
                    // 80㎡"; with no parts it shows just "80㎡".
                    String room = TextTimeUtils.isEmptyOrNull(mHouseDetailBean.getRoom()) ? "" : mHouseDetailBean.getRoom() + "室";
                    String hall = TextTimeUtils.isEmptyOrNull(mHouseDetailBean.getHall()) ? "" : mHouseDetailBean.getHall() + "厅";
                    String bathroom = TextTimeUtils.isEmptyOrNull(mHouseDetailBean.getBathroom()) ? "" : mHouseDetailBean.getBathroom() + "卫";
                    typeAndSize = typeAndSize + room + hall + bathroom;
                    if (TextTimeUtils.isEmptyOrNull(typeAndSize)) {
                        tvTypeAndSize.setText(mHouseDetailBean.getHousing_area() + "㎡");
                    } else {
                        tvTypeAndSize.setText(typeAndSize + " | " + mHouseDetailBean.getHousing_area() + "㎡");
                    }
                } else if (mUsedDetailBean != null) {
                    Logger.logError("=================mUsedDetailBean = " + mUsedDetailBean.toString());
                    Glide.with(mContext).load(userAvatar)
                            .error(R.mipmap.ic_launcher).into(ivPortrait);
                    tvName.setText(userName);
                    Glide.with(mContext).load(mUsedDetailBean.getSmall_image())
                            .error(R.mipmap.ic_launcher).into(ivProduct);
                    refreshQrCodeImage(mUsedDetailBean.getShare_url(), qrCodeImageView, backgroundColor);
                    tvHouse.setText(mUsedDetailBean.getTitle());
                    // The price is split on 元 the same way as the house rent above.
                    String price = mUsedDetailBean.getPrice() + "";
                    if (!TextTimeUtils.isEmptyOrNull(price) && price.contains("元")) {
                        tvYuanPerMonth.setVisibility(View.VISIBLE);
                        String realPrice = price.split("元")[0];
                        tvPrice.setText(realPrice);
                    } else {
                        tvYuanPerMonth.setVisibility(View.GONE);
                        tvPrice.setText(price + "");
                    }
                    // For used items this line shows the getOld value instead of a room layout and
                    // area.
                    tvTypeAndSize.setText(mUsedDetailBean.getOld());
                }
                break;
            case SHARE_TAKEAWAY:
                TextView tvTakeOut = posterView.findViewById(R.id.tv_take_out);
                if (mTakeAwayOutShopBean != null) {
                    Logger.logError("========外卖商品=========mTakeAwayOutShopBean = " + mTakeAwayOutShopBean.toString());
                    Glide.with(mContext).load(userAvatar)
                            .error(R.mipmap.ic_launcher).into(ivPortrait);
                    if (styleType == StyleType.STYLE_TWO) {
                        tvName.setFilters(new InputFilter[]{new TextLengthFilter(8)});
                    }
                    tvName.setText(userName);
                    // The picture is loaded only when one exists; otherwise the layout's default
                    // image stays.
                    if (!TextTimeUtils.isEmptyOrNull(mTakeAwayOutShopBean.picture)) {
                        Glide.with(mContext).load(mTakeAwayOutShopBean.picture)
                                .error(R.mipmap.ic_launcher).into(ivProduct);
                    }
                    refreshQrCodeImage(mTakeAwayOutShopBean.share_url, qrCodeImageView, backgroundColor);
                    tvTakeOut.setText(mTakeAwayOutShopBean.name);
                }
                break;
            case SHARE_CAR:
                TextView tvCar = posterView.findViewById(R.id.tv_car);
                TextView tvCarPrice = posterView.findViewById(R.id.tv_car_price);
                TextView tvCarInfo = posterView.findViewById(R.id.tv_car_info);
                if (mCarDetailBean != null) {
                    Logger.logError("========车辆=========mCarDetailBean = " + mCarDetailBean.toString());
                    Glide.with(mContext).load(userAvatar)
                            .error(R.mipmap.ic_launcher).into(ivPortrait);
                    if (styleType == StyleType.STYLE_TWO) {
                        tvName.setFilters(new InputFilter[]{new TextLengthFilter(8)});
                    }
                    tvName.setText(userName);
                    if (!TextTimeUtils.isEmptyOrNull(mCarDetailBean.small_image)) {
                        Glide.with(mContext).load(mCarDetailBean.small_image)
                                .error(R.mipmap.ic_launcher).into(ivProduct);
                    }
                    refreshQrCodeImage(mCarDetailBean.share_url, qrCodeImageView, backgroundColor);
                    tvCar.setText(mCarDetailBean.title);
                    // Price is set as given. The info line joins district and mileage with "/".
                    tvCarPrice.setText(mCarDetailBean.price);
                    tvCarInfo.setText(mCarDetailBean.getDistrict() + "/" + mCarDetailBean.mileage);
                }
                break;
        }
    }

    /**
     * Stores the URL before any checks, so imageUrl always follows the last URL bound, even an
     * empty one. It returns without drawing when the URL is empty or no QR view exists. The QR
     * code is built with a size argument of 200 and the given colour, and the old image is kept if
     * creation returns null.
     */
    private void refreshQrCodeImage(String shareUrl, ImageView imageView, int color) {
        this.imageUrl = shareUrl;
        if (TextTimeUtils.isEmptyOrNull(shareUrl) || imageView == null) {
            return;
        }
        Bitmap qrImage = QrCodeUtils.createQrBitmap(shareUrl, 200, color);
        if (qrImage != null) {
            imageView.setImageBitmap(qrImage);
        }
    }

    /**
     * Clears the layout, then adds one inflated item per entry with wrap_content size. Each entry
     * is cast to RecruitWelfareBean. Its n field becomes the text and its c field goes to
     * TextColorUtils.applyColor.
     */
    private void initFlowLayout(FlowLayout flowLayout, List benefits) {
        flowLayout.removeAllViews();
        for (Object bean : benefits) {
            RecruitWelfareBean welfareBean = (RecruitWelfareBean) bean;

            Logger.logError("==============initFlowLayout=============bean = " + welfareBean.toString());

            View layout = LayoutInflater.from(mContext).inflate(R.layout.item_poster_recruit, null);
            TextView mtvUser = (TextView) layout.findViewById(R.id.tv_item);
            mtvUser.setText(welfareBean.n);
            TextColorUtils.applyColor(mtvUser, welfareBean.c);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            flowLayout.addView(layout, params);
        }
    }

    private void shareToPlatform(final String platform, final View view) {
        shareViewAsImage(platform, view);
    }

    /**
     * Unlike saving, the capture here is synchronous, so the background is reset right away. A
     * null bitmap shows a failure toast and stops. Otherwise the corners are rounded by a radius
     * of 5 dp converted to pixels. The image is sent as share content type 1 to the platform name
     * given.
     */
    private void shareViewAsImage(final String platform, final View view) {
        ShareObj shareObj = new ShareObj();
        applyPosterBackground(view);
        Bitmap bitmap = BitmapUtils.captureView(view, false);
        view.setBackgroundColor(Color.TRANSPARENT);
        if (bitmap == null) {
            AppToast.showShort(mContext, "分享失败");
            return;
        }
        bitmap = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
        shareObj.setImageData(bitmap);
        shareObj.setShareContentType(1);
        shareObj.setPlatform(platform);
        ShareHelper.getInstance().shareWithCallback((BaseActivity) mContext, shareObj, null, false);
    }

    /**
     * A recreated process resets the static type to SHARE_PRODUCT. Only the takeaway and product
     * keys restore it, with takeaway checked first; for any other type the static value is used as
     * it stands. The bean is then read from the key that belongs to that type.
     */
    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // A recreated process resets the static type, so the extras' key sets it again.
        if (bundle.containsKey("takeAwayOutShopBean")) shareType = ShareType.SHARE_TAKEAWAY;
        else if (bundle.containsKey("ebProDetailBean")) shareType = ShareType.SHARE_PRODUCT;
        switch (shareType) {
            case SHARE_PRODUCT:
                mDetailBean = (EbProDetailBean) bundle.get("ebProDetailBean");
                break;
            case SHARE_RECRUIT:
                mRecruitWorkDetailsBean = (RecruitWorkDetailsBean) bundle.get("recruitWorkDetailsBean");
                break;
            case SHARE_ONECITY_TELEPHONE_BOOK:
                mYellowPageDetailBean = (YellowPageDetailBean) bundle.get("yellowPageDetailBean");
                break;
            case SHARE_HOUSE_RENTAL:
                mHouseDetailBean = (HouseDetailBean) bundle.get("houseDetailBean");
                mUsedDetailBean = (UsedDetailBean) bundle.get("usedDetailBean");
                break;
            case SHARE_TAKEAWAY:
                mTakeAwayOutShopBean = (UniTakeAwayOutShopBean) bundle.get("takeAwayOutShopBean");
                break;
            case SHARE_CAR:
                mCarDetailBean = (CarDetailBean) bundle.get("carDetailBean");
                break;
        }
        // The login object is read from the stored preference "APP_USER_KEY". A missing login,
        // nickname or head image falls back to the default name and the launcher icon id.
        LoginBean mLoginBean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
        if (mLoginBean == null) {
            userName = NameUtils.defaultName(mContext);
            userAvatar = "" + R.mipmap.ic_launcher;
        } else {
            userName = TextTimeUtils.isEmptyOrNull(mLoginBean.nickname) ? NameUtils.defaultName(mContext) : mLoginBean.nickname;
            userAvatar = TextTimeUtils.isEmptyOrNull(mLoginBean.headimage) ? "" + R.mipmap.ic_launcher : mLoginBean.headimage;
        }
    }

    /**
     * Uses the beans and user fields set by initData. The radio listeners are attached before the
     * first poster is built, and the status-bar margin is applied after it.
     */
    @Override
    public void initWidget() {
        initStatusBar();
        setStylesAndBackgrounds();
        updatePosterLayout();
        setMarginLayout();

        binding.ivClose.setOnClickListener(this);
        binding.tvShareWx.setOnClickListener(this);
        binding.tvShareWxf.setOnClickListener(this);
        binding.tvSaveAlbum.setOnClickListener(this);
    }

    /**
     * Both share buttons and the save button act on llContent, which holds only the current
     * poster. The share buttons pass the ShareSDK WeChat friends and moments platform names.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_share_wx) {
            shareToPlatform(Wechat.NAME, binding.llContent);
        } else if (id == R.id.tv_share_wxf) {
            shareToPlatform(WechatMoments.NAME, binding.llContent);
        } else if (id == R.id.tv_save_album) {
            saveToAlbum(null, binding.llContent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

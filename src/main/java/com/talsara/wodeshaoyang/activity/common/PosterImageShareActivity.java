/*
 * Builds a poster image for one listing of seven kinds, lets the user restyle it, and then shares
 * it to WeChat chat or Moments or saves it to the album. A static starter puts the listing bean
 * into the intent extras. initData derives the share type from the extras' key and loads the
 * user's name and avatar, and initWidget inflates the chosen style layout and fills it. Two radio
 * groups drive one listener: a style choice re-inflates and refills the poster, while a background
 * choice only repaints the preview and redraws the QR code. Sharing and saving both paint the
 * chosen background onto a view, capture it as a bitmap, and reset that background to transparent.
 */
package com.talsara.wodeshaoyang.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinProDetailBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProDetailBean;
import com.talsara.wodeshaoyang.data.house.HouseDetailBean;
import com.talsara.wodeshaoyang.data.information.CarDetailBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWelfareBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWorkDetailsBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySpecialEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeawayShopProdBean;
import com.talsara.wodeshaoyang.data.used.UsedDetailBean;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageDetailBean;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

import app.decor.UniformSpaceDecoration;

import util.NameUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.BitmapUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.AppToast;
import app.util.ShareHelper;
import util.TextLengthFilter;
import util.TextColorUtils;

import app.strings.Messages;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.NavigationBarUtils;

import app.binding.ActivityPosterImageShareBinding;

import app.takeaway.adapter.PosterStyle1Adapter;
import app.takeaway.adapter.PosterStyle2Adapter;

import config.AppConfig;
import app.config.ServerIds;

import app.image.ImageCallback;
import app.image2.ImageLoader;

import storage.FileUtils2;
import qrcode.QrCodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Uses mContext, mUserPreference and the progress-dialog helpers inherited from BaseActivity, and
 * implements its setRootView, initData and initWidget hooks; the activity itself is the click
 * listener for the four bottom buttons.
 */
public class PosterImageShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by both radio groups. It tells the tab buttons and the option buttons apart only by
     * the checked id. The tab branches relabel the option row, and the option branches act on
     * whichever mode optionType holds at that moment.
     */
    public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Style tab: scroll the preview back to the top and hide rb0, because styles only use
            // rb1 to rb3, then relabel the remaining three.
            if (checkedId == R.id.rb_style) {//样式
                binding.nscrollviewBackground.scrollTo(0, 0);
                optionType = OptionType.OPTION_STYLE;
                binding.rb0.setVisibility(View.GONE);
                binding.rb1.setText("样式1");
                binding.rb2.setText("样式2");
                binding.rb3.setText("样式3");
                // Re-check the button for the stored style so the row shows the current choice
                // after coming back from the background tab. If that button is already checked,
                // RadioGroup reports no change, so no option branch runs.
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
                }
            } else if (checkedId == R.id.rb_background) {//背景
                // Background tab: also scroll to the top, but show rb0, because backgrounds have
                // four options with indexes 0 to 3.
                binding.nscrollviewBackground.scrollTo(0, 0);
                optionType = OptionType.OPTION_BACKGROUND;
                binding.rb0.setVisibility(View.VISIBLE);
                binding.rb0.setText("无背景");
                binding.rb1.setText("背景1");
                binding.rb2.setText("背景2");
                binding.rb3.setText("背景3");
                // Same re-check as for styles, keyed by backgroundIndex; for example,
                // backgroundIndex 2 checks rb2 again.
                switch (backgroundIndex) {
                    case 0:
                        binding.rb0.setChecked(true);
                        break;
                    case 1:
                        binding.rb1.setChecked(true);
                        break;
                    case 2:
                        binding.rb2.setChecked(true);
                        break;
                    case 3:
                        binding.rb3.setChecked(true);
                        break;
                }
            } else if (checkedId == R.id.rb_0) {
                // Only the checked option gets the selected background image, and the other three
                // return to the plain button drawable; each option branch repeats this for its own
                // button.
                binding.rb0.setBackgroundResource(R.mipmap.icon_poster_select_background);
                binding.rb1.setBackgroundResource(R.drawable.bg_poster_button);
                binding.rb2.setBackgroundResource(R.drawable.bg_poster_button);
                binding.rb3.setBackgroundResource(R.drawable.bg_poster_button);
                // The same button means different things per mode: in style mode it sets
                // styleIndex and styleType and re-inflates, and in background mode it sets
                // backgroundIndex and backgroundColor and redraws the QR code.
                switch (optionType) {
                    case OPTION_STYLE://样式
                        // In style mode rb0 is hidden, but if it ever gets checked it falls back
                        // to style one, exactly like rb1.
                        styleIndex = 1;
                        styleType = StyleType.STYLE_ONE;
                        showStyleLayout();
                        break;
                    case OPTION_BACKGROUND://背景
                        backgroundIndex = 0;
                        // Only the preview scroll view is repainted here; the captured view gets
                        // its background later from applyBackground, which uses the same index
                        // mapping.
                        binding.nscrollviewBackground.setBackgroundColor(getResources().getColor(R.color.color_edf1f2));
                        // Same value as blackTextBackground; backgrounds 0 and 3 share it, while
                        // backgrounds 1 and 2 each carry their own value.
                        backgroundColor = -14930904;
                        // Redraws the code on the current poster's qrCodeView in the new colour.
                        // shareUrl is whatever the last generateQrCode call stored, so if the
                        // poster loaded a server QR image and never generated one, shareUrl is
                        // still null and nothing is redrawn.
                        generateQrCode(shareUrl, qrCodeView, backgroundColor);
                        break;
                }
            } else if (checkedId == R.id.rb_1) {
                binding.rb0.setBackgroundResource(R.drawable.bg_poster_button);
                binding.rb1.setBackgroundResource(R.mipmap.icon_poster_select_background);
                binding.rb2.setBackgroundResource(R.drawable.bg_poster_button);
                binding.rb3.setBackgroundResource(R.drawable.bg_poster_button);
                switch (optionType) {
                    case OPTION_STYLE://样式
                        styleIndex = 1;
                        styleType = StyleType.STYLE_ONE;
                        showStyleLayout();
                        break;
                    case OPTION_BACKGROUND://背景
                        backgroundIndex = 1;
                        // Background 1 puts an image behind the preview, and backgroundColor takes
                        // the value paired with that image for the QR code.
                        binding.nscrollviewBackground.setBackgroundResource(R.mipmap.icon_poster_background_1);
                        backgroundColor = -150517;
                        generateQrCode(shareUrl, qrCodeView, backgroundColor);
                        break;
                }
            } else if (checkedId == R.id.rb_2) {
                binding.rb0.setBackgroundResource(R.drawable.bg_poster_button);
                binding.rb1.setBackgroundResource(R.drawable.bg_poster_button);
                binding.rb2.setBackgroundResource(R.mipmap.icon_poster_select_background);
                binding.rb3.setBackgroundResource(R.drawable.bg_poster_button);
                switch (optionType) {
                    case OPTION_STYLE://样式
                        styleIndex = 2;
                        styleType = StyleType.STYLE_TWO;
                        showStyleLayout();
                        break;
                    case OPTION_BACKGROUND://背景
                        backgroundIndex = 2;
                        // Background 2 follows the same pattern with its own image and paired QR
                        // colour.
                        binding.nscrollviewBackground.setBackgroundResource(R.mipmap.icon_poster_background_2);
                        backgroundColor = -16410144;
                        generateQrCode(shareUrl, qrCodeView, backgroundColor);
                        break;
                }
            } else if (checkedId == R.id.rb_3) {
                binding.rb0.setBackgroundResource(R.drawable.bg_poster_button);
                binding.rb1.setBackgroundResource(R.drawable.bg_poster_button);
                binding.rb2.setBackgroundResource(R.drawable.bg_poster_button);
                binding.rb3.setBackgroundResource(R.mipmap.icon_poster_select_background);
                switch (optionType) {
                    case OPTION_STYLE://样式
                        styleIndex = 3;
                        styleType = StyleType.STYLE_THREE;
                        showStyleLayout();
                        break;
                    case OPTION_BACKGROUND://背景
                        backgroundIndex = 3;
                        // Background 3 repaints exactly like background 0 and uses the same QR
                        // colour; applyBackground groups the two in the same way.
                        binding.nscrollviewBackground.setBackgroundColor(getResources().getColor(R.color.color_edf1f2));
                        backgroundColor = -14930904;
                        generateQrCode(shareUrl, qrCodeView, backgroundColor);
                        break;
                }
            }
        }
    }

    // 静态变量，供其他Activity调用
    public static ShareType shareType = ShareType.SHARE_PRODUCT;

    public static ShareType defaultShareType = ShareType.SHARE_DD_PRODUCT;

    /**
     * Copied from the static field when the instance is created, then replaced in initData by the
     * type derived from the extras. Every poster method reads this field, not the static one.
     */
    private ShareType posterShareType = shareType;

    /**
     * QR colour for backgrounds 0 and 3, and the starting value of backgroundColor.
     */
    private final static int blackTextBackground = -14930904;

    /**
     * Colour passed to every QR generation. The option branch of the listener keeps it in step
     * with backgroundIndex.
     */
    public int backgroundColor = blackTextBackground;
    /**
     * Set by generateQrCode before its empty check, so it holds the last URL passed in, even an
     * empty one; the background options reuse it to redraw the code.
     */
    public String shareUrl;
    /**
     * Filled in initData from the logged-in user's nickname, or a default name; shown on every
     * poster type except the job and directory posters.
     */
    public String userName;
    /**
     * Either the user's head image URL or the launcher icon's resource id written as decimal text.
     */
    public String userAvatar;

    public int styleIndex = 1;//从1到3开始显示
    /**
     * In background mode, rb0 to rb3 map to indexes 0 to 3. applyBackground, onClick and
     * sharePoster all read this index.
     */
    public int backgroundIndex = 0;//从0到3开始显示

    /**
     * Guards savePoster against a second tap while a save is pending; each outcome (permission
     * refused, write failed, write done) clears it.
     */
    public boolean saving = false;

    /**
     * Which meaning the four option buttons currently carry; the style and background tabs switch
     * it.
     */
    public enum OptionType {
        OPTION_STYLE,
        OPTION_BACKGROUND
    }

    //默认选中样式功能
    public PosterImageShareActivity.OptionType optionType = OptionType.OPTION_STYLE;

    public enum StyleType {
        STYLE_ONE,
        STYLE_TWO,
        STYLE_THREE
    }

    /**
     * Selects one of three layouts per share type in showStyleLayout and also changes some fill
     * rules, such as the TextLengthFilter(8) on the name in style two.
     */
    public StyleType styleType = StyleType.STYLE_ONE;

    /**
     * 当前海报视图
     */
    public View posterView;

    /**
     * Rental and used-goods listings share SHARE_HOUSE_RENTAL, and both product kinds share one
     * set of layouts, so the seven values use six layout families.
     */
    public enum ShareType {
        SHARE_PRODUCT,//商品
        SHARE_DD_PRODUCT,//到店商品
        SHARE_RECRUIT,//招聘
        SHARE_ONECITY_TELEPHONE_BOOK,//同城电话本
        SHARE_HOUSE_RENTAL,//房屋出租
        SHARE_TAKEAWAY,//外卖
        SHARE_CAR,//二手车买卖
    }

    /**
     * Created in setRootView. Every other method reaches its views through it, so it must exist
     * before initWidget runs.
     */
    public ActivityPosterImageShareBinding binding;

    /**
     * initData reads only the bean for the resolved share type; for the rental type it reads both
     * the house and the used-goods bean. The rest stay null, and fillPosterData skips a branch
     * whose bean is null.
     */
    public EbProDetailBean productBean = null;
    public PeldaLinProDetailBean peldaLinBean = null;
    public UsedDetailBean usedBean = null;
    public RecruitWorkDetailsBean recruitBean = null;
    public YellowPageDetailBean yellowPageBean = null;
    public HouseDetailBean houseBean = null;
    public TakeAwayOutShopBean takeAwayBean = null;
    public CarDetailBean carBean = null;

    /**
     * Points at the QR image inside the current poster. fillPosterData reassigns it on every
     * inflation, so after a style change it refers to the new layout's view.
     */
    public ImageView qrCodeView;

    public List labelList = new ArrayList();

    /**
     * Puts the in-store product bean under the ddProDetailBean key, which shareTypeOf maps to
     * SHARE_DD_PRODUCT.
     */
    public static void startPeldaLinProduct(Context context, PeldaLinProDetailBean peldaLinProDetailBean) {
        // Every starter sets this static field before launching. initData takes the type from
        // the extras' key instead, and falls back to the field only when no known key is there.
        shareType = ShareType.SHARE_DD_PRODUCT;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ddProDetailBean", peldaLinProDetailBean);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Puts the shop product under ebProDetailBean; the static type set here matches what
     * shareTypeOf derives from that key.
     */
    public static void startProduct(Context context, EbProDetailBean productDetailBean) {
        shareType = ShareType.SHARE_PRODUCT;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ebProDetailBean", productDetailBean);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Rental listing under houseDetailBean; fillPosterData gives this bean precedence over a
     * used-goods bean.
     */
    public static void startHouseRental(Context context, HouseDetailBean houseDetailsBean) {
        shareType = ShareType.SHARE_HOUSE_RENTAL;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("houseDetailBean", houseDetailsBean);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Car listing under carDetailBean, drawn with the car layouts.
     */
    public static void startCar(Context context, CarDetailBean carDetailsBean) {
        shareType = ShareType.SHARE_CAR;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("carDetailBean", carDetailsBean);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Job listing under recruitWorkDetailsBean; its poster takes the company's picture and name
     * instead of the user's.
     */
    public static void startRecruit(Context context, RecruitWorkDetailsBean recruitDetailsBean) {
        shareType = ShareType.SHARE_RECRUIT;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("recruitWorkDetailsBean", recruitDetailsBean);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Takeaway shop under takeAwayOutShopBean; its poster can also show up to six of the shop's
     * products.
     */
    public static void startTakeaway(Context context, TakeAwayOutShopBean takeAwayOutShopBean) {
        shareType = ShareType.SHARE_TAKEAWAY;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("takeAwayOutShopBean", takeAwayOutShopBean);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Used-goods item goes under usedDetailBean but reuses SHARE_HOUSE_RENTAL, so it is drawn with
     * the rental layouts and filled by the rental branch's used-goods fallback.
     */
    public static void startUsedHouse(Context context, UsedDetailBean usedDetailBean) {
        shareType = ShareType.SHARE_HOUSE_RENTAL;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("usedDetailBean", usedDetailBean);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Directory entry under yellowPageDetailBean, drawn with the phone-book layouts.
     */
    public static void startYellowPage(Context context, YellowPageDetailBean yellowPageDetailBean) {
        shareType = ShareType.SHARE_ONECITY_TELEPHONE_BOOK;
        Intent intent = new Intent(context, PosterImageShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("yellowPageDetailBean", yellowPageDetailBean);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * Static so it can be called without an instance. It fills a flow layout with one inflated tag
     * per label, in list order. A null list hides the container, and an empty list leaves it
     * visible but empty.
     */
    public static void fillLabels(Context context, ViewGroup labelFlowLl, List<TakeAwaySpecialEntity> labels) {//填充标签数据
        if (labels == null) {
            labelFlowLl.setVisibility(View.GONE);
            return;
        }
        labelFlowLl.setVisibility(View.VISIBLE);
        // Cleared first so repeated calls on the same container don't stack tags from an earlier
        // fill.
        labelFlowLl.removeAllViews();//移除所有数据
        for (TakeAwaySpecialEntity bean : labels) {
            Logger.logError("============setLabelData========bean=" + bean.title);
            View view = LayoutInflater.from(context).inflate(R.layout.item_poster_image_flow_tag, null);
            ImageView vipIv = view.findViewById(R.id.iv_vip);
            TextView tv = view.findViewById(R.id.tv_name);
            // Type 12 shows only the tag's icon with the text view hidden, and its title is not
            // used.
            if (bean.type == 12) {
                vipIv.setVisibility(View.VISIBLE);
                tv.setVisibility(View.GONE);
                labelFlowLl.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
            } else {
                // Any other label with a null or empty title is skipped entirely rather than added
                // as a blank tag.
                if (!TextTimeUtils.isEmptyOrNull(bean.title)) {
                    vipIv.setVisibility(View.GONE);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(bean.title);
                    labelFlowLl.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
                }
            }
        }
    }

    /**
     * 根据xml转化View
     */
    public final View inflateLayout(Context context, int layoutId) {
        // Inflated with a null parent, so the XML root's layout_ attributes are dropped;
        // showStyleLayout attaches the view to llContent afterwards.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * 设置分享样式
     */
    public final void showStyleLayout() {
        // Picks the layout from the pair of posterShareType and styleType. Every share type has
        // three style layouts, and both product types share the product set. A new view is
        // inflated on every call, so nothing set on the previous poster carries over.
        switch (posterShareType) {
            case SHARE_PRODUCT://商品
            case SHARE_DD_PRODUCT://到店商品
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
                }
                break;
            case SHARE_RECRUIT://招聘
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
                }
                break;
            case SHARE_ONECITY_TELEPHONE_BOOK://同城电话本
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
                }
                break;
            case SHARE_HOUSE_RENTAL://房屋出租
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
                }
                break;
            case SHARE_TAKEAWAY://外卖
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
                }

                break;
            case SHARE_CAR://二手车买卖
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
                }
                break;
        }
        // The switches cover every ShareType and StyleType value, so a view is inflated on each
        // call; this check only matters if inflation yields null.
        if (posterView != null) {
            // The new view is filled before it is attached, and qrCodeView is repointed during the
            // fill. The old poster is removed only afterwards, so llContent holds one poster at a
            // time.
            fillPosterData(posterShareType);
            binding.llContent.removeAllViews();
            binding.llContent.addView(posterView);
        }
    }

    /**
     * Clears the flow layout, then adds one coloured text tag per welfare entry in list order. The
     * list must not be null, because the for-each dereferences it.
     */
    public final void fillBenefits(FlowLayout recruitTagFl, List<RecruitWelfareBean> recruitWelfareBeans) {
        recruitTagFl.removeAllViews();

        for (RecruitWelfareBean recruitWelfareBean : recruitWelfareBeans) {
            Logger.logError("==============initFlowLayout=============bean = " + recruitWelfareBean.toString());
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_poster_recruit, null);
            TextView tv = view.findViewById(R.id.tv_item);
            tv.setText(recruitWelfareBean.n);

            // The tag's text colour comes from the entry's own b value, applied through
            // TextColorUtils.
            TextColorUtils.applyColor(tv, recruitWelfareBean.b);

            recruitTagFl.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 保存图片至相册
     */
    public final void savePoster(String mImageUrl, final View posterView) {
        // While a save is in progress, further taps do nothing until a callback clears the flag.
        if (saving) {
            return;
        }
        saving = true;
        // Paints the chosen background onto the view to capture. onClick passes the bare poster
        // for background 0 and the llContent container otherwise.
        applyBackground(posterView);
        // The bitmap is taken now, before the permission request, and the save callback reuses it.
        // The painted background stays until one of the callbacks resets it.
        Bitmap bitmap = BitmapUtils.captureView(posterView, false);

        // onSuccess does the write, and onFailed only undoes the saving state.
        PermissionUtils.requestAlbumPermission(this, "保存图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // The progress dialog appears only once permission is granted, and both save
                // callbacks close it.
                showProgressDialog(Messages.processingHint());

                String mCurrentPhotoPath;

                // The file name is the current local time to the second, a fourteen-digit string,
                // followed by .jpg, in FileUtils2's save directory.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String timeStamp = simpleDateFormat.format(new Date());
                String sysPath = FileUtils2.getSaveDir().getPath();
                String currentPhotoPath = sysPath + File.separator + timeStamp + ".jpg";
                mCurrentPhotoPath = currentPhotoPath;

                // Hands the captured bitmap and the path to ImageLoader. The callback then reports
                // whether that save succeeded.
                ImageLoader.getInstance().saveBitmapAndScan(mContext, mCurrentPhotoPath,
                        bitmap, new ImageCallback() {
                            @Override
                            public void onFailure(Exception e) {
                                super.onFailure(e);
                                // On failure, clear the guard and the painted background as well,
                                // so the next tap can try again.
                                saving = false;
                                posterView.setBackgroundColor(Color.TRANSPARENT);
                                cancelProgressDialog();
                                AppToast.showWithAppContext(Messages.saveFailed(), 2000);
                            }

                            @Override
                            public void onSuccess(Bitmap res) {
                                super.onSuccess(res);
                                saving = false;
                                posterView.setBackgroundColor(Color.TRANSPARENT);
                                cancelProgressDialog();
                                // The success toast appears only when no image URL was passed.
                                // onClick always passes null, so a save started from this screen
                                // shows it.
                                if (TextTimeUtils.isEmptyOrNull(mImageUrl)) {
                                    AppToast.showWithAppContext(Messages.savedToAlbum(), 2000);
                                }
                            }
                        });
            }

            @Override
            public void onFailed() {
                // Permission refused: no dialog was shown, so only the guard and the background
                // are reset.
                saving = false;
                posterView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    /**
     * 填充数据
     */
    public final void fillPosterData(ShareType shareType) {
        // There is nothing to fill until showStyleLayout has inflated a poster.
        if (posterView == null) {
            return;
        }
        // These views are looked up in every branch; each type's branch then looks up the extra
        // views it needs.
        ImageView portraitIv = posterView.findViewById(R.id.iv_portrait);
        TextView nameTv = posterView.findViewById(R.id.tv_name);
        ImageView productPictureIv = posterView.findViewById(R.id.iv_product);
        // qrCodeView is re-bound to the new poster here, and the background options later draw
        // into it.
        qrCodeView = posterView.findViewById(R.id.iv_qr_code);

        // Collects the job's industry names for the recruit branch; the other branches leave it
        // empty.
        String moreTextKong = "";
        switch (shareType) {
            case SHARE_PRODUCT://商品
                Logger.logError("========商品=========");
                TextView goodTv = posterView.findViewById(R.id.tv_goods);
                TextView rmbTv = posterView.findViewById(R.id.tv_rmb_symbol);
                TextView goodPriceTv = posterView.findViewById(R.id.tv_goods_price);
                TextView oldPriceTipTv = posterView.findViewById(R.id.tv_old_price_note);
                TextView oldPriceTv = posterView.findViewById(R.id.tv_goods_old_price);

                // Strikes through the old price. setFlags replaces all paint flags, which is why
                // anti-aliasing is switched back on right after.
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceTv.getPaint().setAntiAlias(true);
                if (productBean != null) {
                    Logger.logError("=================mDetailBean = " + productBean.toString());
                    Glide.with(mContext).load(userAvatar).error(R.mipmap.ic_launcher).into(portraitIv);
                    // In style two, TextLengthFilter(8) limits the user's name; the other styles
                    // leave the name unfiltered. The filter belongs to this freshly inflated view
                    // only.
                    if (styleType == StyleType.STYLE_TWO) {
                        nameTv.setFilters(new InputFilter[]{new TextLengthFilter(8)});
                    }
                    nameTv.setText(userName);
                    // Only the first picture is shown, and only when the list is non-empty;
                    // otherwise the layout's own image stays.
                    if (productBean.picList != null && productBean.picList.size() > 0) {
                        Glide.with(mContext).load(productBean.picList.get(0)).error(R.mipmap.ic_launcher).into(productPictureIv);
                    }
                    // A server QR image wins. With none, the code is generated from the listing's
                    // shareUrl in the current backgroundColor, which also records that URL for
                    // later redraws.
                    if (TextTimeUtils.isEmptyOrNull(productBean.wxCodeImg)) {
                        generateQrCode(productBean.shareUrl, qrCodeView, backgroundColor);
                    } else {
                        Glide.with(mContext).load(productBean.wxCodeImg).into(qrCodeView);
                    }
                    goodTv.setText(productBean.name);
                    int buyType = productBean.buyType;
                    // If buyType has any of bits 8, 4 or 2 set and aminprice is present, aminprice
                    // is shown; every other case shows price. For example, buyType 6 (6 & 4 = 4)
                    // with aminprice present shows aminprice, while buyType 1 matches no bit and
                    // shows price.
                    if ((buyType & 8) == 8 || (buyType & 4) == 4 || (buyType & 2) == 2) {
                        if (!TextTimeUtils.isEmptyOrNull(productBean.aminprice)) {
                            goodPriceTv.setText(productBean.aminprice + "");
                        } else {
                            goodPriceTv.setText(productBean.price + "");
                        }
                    } else {
                        goodPriceTv.setText(productBean.price + "");
                    }

                    // The struck-through old price is shown as given, turned into text by
                    // concatenation.
                    oldPriceTv.setText(productBean.oldPrice + "");
                }
                break;
            // Same rules as the shop product, but read from peldaLinBean; this branch does not
            // look up the currency-symbol or old-price-note views.
            case SHARE_DD_PRODUCT://到店商品
                Logger.logError("========商品=========");
                goodTv = posterView.findViewById(R.id.tv_goods);
                goodPriceTv = posterView.findViewById(R.id.tv_goods_price);
                oldPriceTv = posterView.findViewById(R.id.tv_goods_old_price);

                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                oldPriceTv.getPaint().setAntiAlias(true);
                if (peldaLinBean != null) {
                    Logger.logError("=================mPeldaLinDetailBean = " + peldaLinBean.toString());
                    Glide.with(mContext).load(userAvatar).error(R.mipmap.ic_launcher).into(portraitIv);
                    if (styleType == StyleType.STYLE_TWO) {
                        nameTv.setFilters(new InputFilter[]{new TextLengthFilter(8)});
                    }
                    nameTv.setText(userName);
                    if (peldaLinBean.picList != null && peldaLinBean.picList.size() > 0) {
                        Glide.with(mContext).load(peldaLinBean.picList.get(0)).error(R.mipmap.ic_launcher).into(productPictureIv);
                    }
                    if (TextTimeUtils.isEmptyOrNull(peldaLinBean.wxCodeImg)) {
                        generateQrCode(peldaLinBean.shareUrl, qrCodeView, backgroundColor);
                    } else {
                        Glide.with(mContext).load(peldaLinBean.wxCodeImg).into(qrCodeView);
                    }
                    goodTv.setText(peldaLinBean.name);
                    int buyType = peldaLinBean.buyType;
                    if ((buyType & 8) == 8 || (buyType & 4) == 4 || (buyType & 2) == 2) {
                        if (!TextTimeUtils.isEmptyOrNull(peldaLinBean.aminprice)) {
                            goodPriceTv.setText(peldaLinBean.aminprice + "");
                        } else {
                            goodPriceTv.setText(peldaLinBean.price + "");
                        }
                    } else {
                        goodPriceTv.setText(peldaLinBean.price + "");
                    }

                    oldPriceTv.setText(peldaLinBean.oldPrice + "");
                }
                break;
            case SHARE_RECRUIT://招聘
                //==================招聘===============
                TextView jobPostionTv = posterView.findViewById(R.id.tv_job_postion);
                TextView wagesTv = posterView.findViewById(R.id.tv_wages);
                TextView educationTv = posterView.findViewById(R.id.tv_education);
                TextView recruitAddressTv = posterView.findViewById(R.id.tv_recruit_address);
                TextView sizeAndTypeTv = posterView.findViewById(R.id.tv_size_and_type);
                TextView hrTv = posterView.findViewById(R.id.tv_hr);
                TextView hrPhoneTv = posterView.findViewById(R.id.tv_hr_phone);
                FlowLayout jobBenefitsFl = posterView.findViewById(R.id.fl_job_benefits);
                if (recruitBean != null) {
                    Logger.logError("========招聘=========" + "mRecruitWorkDetailsBean = " + recruitBean.toString());
                    // Unlike the product posters, the portrait and the name come from the job's
                    // sharePic and companyName, not from the user.
                    Glide.with(mContext).load(recruitBean.sharePic).error(R.mipmap.ic_launcher).into(portraitIv);
                    nameTv.setText(recruitBean.companyName);
                    if (TextTimeUtils.isEmptyOrNull(recruitBean.wxCodeImg)) {
                        generateQrCode(recruitBean.shareUrl, qrCodeView, backgroundColor);
                    } else {
                        Glide.with(mContext).load(recruitBean.wxCodeImg).into(qrCodeView);
                    }

                    // The welfare tags come from the bean's label list, which fillBenefits
                    // requires to be non-null.
                    fillBenefits(jobBenefitsFl, recruitBean.label);

                    jobPostionTv.setText(recruitBean.title);
                    wagesTv.setText(recruitBean.salary);
                    educationTv.setText(recruitBean.education + "/" + recruitBean.experience);
                    recruitAddressTv.setText(recruitBean.address);
                    String[] industry = recruitBean.industry;
                    // Industry names are joined with no separator; for example, entries A and B
                    // give AB. A null array leaves the text empty.
                    for (int i = 0; industry != null && i < industry.length; i++) {
                        moreTextKong = moreTextKong + industry[i];
                    }
                    // With no industries, only the company scale is shown; otherwise the scale and
                    // the industries are joined by " | ", so scale S with industries AB gives "S |
                    // AB".
                    if (TextTimeUtils.isEmptyOrNull(moreTextKong)) {
                        sizeAndTypeTv.setText(recruitBean.companyScale);
                    } else {
                        sizeAndTypeTv.setText(recruitBean.companyScale + " | " + moreTextKong);
                    }
                    hrTv.setText(recruitBean.contactname);
                    hrPhoneTv.setText(recruitBean.mobile);
                }
                break;
            case SHARE_ONECITY_TELEPHONE_BOOK://同城电话本
                TextView mobilePhoneTv = posterView.findViewById(R.id.tv_mobile);
                TextView phoneTv = posterView.findViewById(R.id.tv_phone);
                TextView onecityAddressTv = posterView.findViewById(R.id.tv_onecity_address);
                TextView collectOrBrowseTv = posterView.findViewById(R.id.tv_collect_or_browse);

                if (yellowPageBean != null) {
                    Logger.logError("========同城电话本=========" + "mYellowPageDetailBean = " + yellowPageBean.toString());
                    Glide.with(mContext).load(yellowPageBean.logo_pic).error(R.mipmap.ic_launcher).into(portraitIv);
                    nameTv.setText(yellowPageBean.shop_name);
                    // The first image is used only when the array is non-empty and its first entry
                    // is non-blank.
                    if (yellowPageBean.images != null && yellowPageBean.images.length > 0 && !TextTimeUtils.isEmptyOrNull(yellowPageBean.images[0])) {
                        Glide.with(mContext).load(yellowPageBean.images[0]).error(R.mipmap.ic_launcher).into(productPictureIv);
                    }
                    if (TextTimeUtils.isEmptyOrNull(yellowPageBean.wxCodeImg)) {
                        generateQrCode(yellowPageBean.shareUrl, qrCodeView, backgroundColor);
                    } else {
                        Glide.with(mContext).load(yellowPageBean.wxCodeImg).into(qrCodeView);
                    }

                    // Both phone views are hidden only when both numbers are empty. If either
                    // number is present, both views are filled, so one of them may show empty
                    // text.
                    if (TextTimeUtils.isEmptyOrNull(yellowPageBean.telephone)
                            && TextTimeUtils.isEmptyOrNull(yellowPageBean.telephone1)) {
                        mobilePhoneTv.setVisibility(View.GONE);
                        phoneTv.setVisibility(View.GONE);
                    } else {
                        mobilePhoneTv.setText(yellowPageBean.telephone);
                        phoneTv.setText(yellowPageBean.telephone1);
                    }

                    onecityAddressTv.setText(yellowPageBean.address);
                    collectOrBrowseTv.setText("收藏" + yellowPageBean.collect_count + "人次 | 浏览" + yellowPageBean.click_count + "人次");
                    // The favourites-and-views line is composed and then hidden, so this branch
                    // leaves it out of the poster.
                    collectOrBrowseTv.setVisibility(View.GONE);
                }
                break;
            case SHARE_HOUSE_RENTAL://房屋出租
                //==================房屋出租===============
                TextView houseTv = posterView.findViewById(R.id.tv_house);
                TextView recruitPriceTv = posterView.findViewById(R.id.tv_recruit_price);
                TextView yuanPerMonthTv = posterView.findViewById(R.id.tv_yuan_per_month);
                TextView houseTypeAndSizeTv = posterView.findViewById(R.id.tv_house_type_and_size);

                // A rental bean wins over a used-goods bean; the used-goods fallback runs only
                // when houseBean is null.
                if (houseBean != null) {
                    Logger.logError("========房屋出租=========" + "mHouseDetailBean = " + houseBean.toString());
                    Glide.with(mContext).load(userAvatar).error(R.mipmap.ic_launcher).into(portraitIv);
                    nameTv.setText(userName);
                    if (!TextTimeUtils.isEmptyOrNull(houseBean.getSmall_image())) {
                        Glide.with(mContext).load(houseBean.getSmall_image()).error(R.mipmap.ic_launcher).into(productPictureIv);
                    }

                    if (TextTimeUtils.isEmptyOrNull(houseBean.getWxCodeImg())) {
                        generateQrCode(houseBean.getShare_url(), qrCodeView, backgroundColor);
                    } else {
                        Glide.with(mContext).load(houseBean.getWxCodeImg()).into(qrCodeView);
                    }

                    houseTv.setText(houseBean.getTitle());
                    String rentStr = houseBean.getRent();
                    // A rent containing 元 is cut at its first 元 and the unit label is shown, so
                    // "1500元/月" gives "1500". Otherwise the unit label is hidden and the rent text
                    // is shown whole.
                    if (!TextTimeUtils.isEmptyOrNull(rentStr) && rentStr.contains("元")) {
                        yuanPerMonthTv.setVisibility(View.VISIBLE);
                        recruitPriceTv.setText(rentStr.split("元")[0]);
                    } else {
                        yuanPerMonthTv.setVisibility(View.GONE);
                        recruitPriceTv.setText(rentStr + "");
                    }

                    String houseType = "";
                    // Room, hall and bathroom counts are appended only when present, each with its
                    // unit character; room 2, hall 1 and no bathroom give 2室1厅.
                    houseType = !TextTimeUtils.isEmptyOrNull(houseBean.getRoom()) ? houseType + houseBean.getRoom() + "室" : houseType;
                    houseType = !TextTimeUtils.isEmptyOrNull(houseBean.getHall()) ? houseType + houseBean.getHall() + "厅" : houseType;
                    houseType = !TextTimeUtils.isEmptyOrNull(houseBean.getBathroom()) ? houseType + houseBean.getBathroom() + "卫" : houseType;
                    // With no room data, the line is just the area plus ㎡, such as 89㎡; otherwise
                    // it reads like 2室1厅 | 89㎡.
                    if (TextTimeUtils.isEmptyOrNull(houseType)) {
                        houseTypeAndSizeTv.setText(houseBean.getHousing_area() + "㎡");
                    } else {
                        houseTypeAndSizeTv.setText(houseType + " | " + houseBean.getHousing_area() + "㎡");
                    }
                } else if (usedBean != null) {
                    // A used-goods item drawn into the rental layout: the price goes in the rent
                    // slot and getOld fills the type-and-size slot.
                    Logger.logError("=================mUsedDetailBean = " + this.usedBean.toString());
                    Glide.with(mContext).load(userAvatar).error(R.mipmap.ic_launcher).into(portraitIv);
                    nameTv.setText(userName);
                    Glide.with(mContext).load(usedBean.getSmall_image()).error(R.mipmap.ic_launcher).into(productPictureIv);
                    if (TextTimeUtils.isEmptyOrNull(usedBean.getWxCodeImg())) {
                        generateQrCode(usedBean.getShare_url(), qrCodeView, backgroundColor);
                    } else {
                        Glide.with(mContext).load(usedBean.getWxCodeImg()).into(qrCodeView);
                    }

                    houseTv.setText(usedBean.getTitle());
                    // The price is turned into text first, then split at 元 the same way as the
                    // rent.
                    String price = usedBean.getPrice() + "";
                    if (!TextTimeUtils.isEmptyOrNull(price) && price.contains("元")) {
                        yuanPerMonthTv.setVisibility(View.VISIBLE);
                        recruitPriceTv.setText(price.split("元")[0]);
                    } else {
                        yuanPerMonthTv.setVisibility(View.GONE);
                        recruitPriceTv.setText(price + "");
                    }

                    houseTypeAndSizeTv.setText(usedBean.getOld());
                }
                break;
            case SHARE_TAKEAWAY://外卖
                //==================外卖===============
                LinearLayout shopPicNameLl = posterView.findViewById(R.id.ll_shop_pic_name);
                TextView takeOutTv = posterView.findViewById(R.id.tv_take_out);
                LinearLayout hotProductLl = posterView.findViewById(R.id.ll_hot_product);
                RecyclerView recyclerView;
                View bottomDivider = posterView.findViewById(R.id.v_line);
                TextView appNameTv = posterView.findViewById(R.id.tv_appname);
                String appName = getString(R.string.app_name);
                // When ServerIds.appIdB equals "6", the footer becomes the app name, a dash and
                // the home result's dname; otherwise it is the plain app name.
                appNameTv.setText(ServerIds.appIdB.equals("6") ? appName + "-" + BaseApplication.getInstance().getHomeResult().getAbout().dname : appName);

                if (takeAwayBean != null) {
                    Logger.logError("========外卖商品=========" + "mTakeAwayOutShopBean = " + this.takeAwayBean.toString());
                    Glide.with(mContext).load(userAvatar).error(R.mipmap.ic_launcher).into(portraitIv);
                    if (styleType == StyleType.STYLE_TWO) {
                        nameTv.setFilters(new InputFilter[]{new TextLengthFilter(8)});
                    }

                    nameTv.setText(userName);

                    if (!TextTimeUtils.isEmptyOrNull(takeAwayBean.picture)) {
                        Glide.with(mContext).load(takeAwayBean.picture).error(R.mipmap.ic_launcher).into(productPictureIv);
                    }

                    // Here the server image certpicture is checked first, with a generated code as
                    // the fallback, the same precedence the other types apply to wxCodeImg.
                    if (!TextTimeUtils.isEmptyOrNull(takeAwayBean.certpicture)) {
                        Glide.with(mContext).load(takeAwayBean.certpicture).into(qrCodeView);
                    } else {
                        generateQrCode(takeAwayBean.share_url, qrCodeView, backgroundColor);
                    }

                    takeOutTv.setText(takeAwayBean.name);
                    List<TakeawayShopProdBean> highFrequencyShopList = takeAwayBean.share_poster;

                    // 最多取前6个商品展示
                    if (highFrequencyShopList != null && !highFrequencyShopList.isEmpty()) {
                        List<TakeawayShopProdBean> takeawayShopProdBeans = new ArrayList<>();
                        // Copies at most the first six products; ten entries give six, which the
                        // three-column grid lays out in two rows.
                        for (int j = 0; j < highFrequencyShopList.size(); j++) {
                            if (j < 6) {
                                takeawayShopProdBeans.add(highFrequencyShopList.get(j));
                            } else {
                                break;
                            }
                        }
                        // Style one shows the products in a grid with PosterStyle1Adapter inside
                        // the hot-product section. Style two uses PosterStyle2Adapter and also
                        // reveals the recycler and the bottom divider. Style three sets up no
                        // product list.
                        if (styleType == StyleType.STYLE_ONE) {
                            hotProductLl.setVisibility(View.VISIBLE);
                            recyclerView = posterView.findViewById(R.id.recyclerview);
                            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                            PosterStyle1Adapter adapter = new PosterStyle1Adapter(mContext, takeawayShopProdBeans, takeAwayBean.id);
                            recyclerView.setAdapter(adapter);
                            UniformSpaceDecoration decoration = new UniformSpaceDecoration(mContext);
                            // Item spacing of 3dp, converted to pixels for the current screen.
                            decoration.setSize(NavigationBarUtils.dpToPx(mContext, 3));
                            recyclerView.addItemDecoration(decoration);
                        } else if (styleType == StyleType.STYLE_TWO) {
                            recyclerView = posterView.findViewById(R.id.recyclerview);
                            recyclerView.setVisibility(View.VISIBLE);
                            bottomDivider.setVisibility(View.VISIBLE);
                            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                            PosterStyle2Adapter adapter = new PosterStyle2Adapter(mContext, takeawayShopProdBeans, takeAwayBean.id);
                            recyclerView.setAdapter(adapter);

                            UniformSpaceDecoration spaceDecoration = new UniformSpaceDecoration(mContext);
                            spaceDecoration.setSize(NavigationBarUtils.dpToPx(mContext, 3));
                            recyclerView.addItemDecoration(spaceDecoration);
                        }
                    } else {
                        // With no products, style one hides its hot-product section; the other
                        // styles keep their layout as inflated.
                        if (styleType == StyleType.STYLE_ONE) {
                            hotProductLl.setVisibility(View.GONE);
                        }
                    }

                    // Only style one fills the delivery line and the label flow layout, using
                    // activitiesn for the labels.
                    if (styleType == StyleType.STYLE_ONE) {
                        TextView priceDeliveryTv = posterView.findViewById(R.id.tv_send_price);
                        SingleLineFlowLayout flowLayout = posterView.findViewById(R.id.flowlayout);
                        fillLabels(mContext, flowLayout, takeAwayBean.activitiesn);

                        StringBuilder priceDeliverSb = new StringBuilder();
                        // Built as minimum order, separator, fee and time. For example,
                        // least_money 20, shippingMin 0 and transit_time 30 give 起送价, the symbol
                        // and the formatted 20, then the fee label, the symbol and 0起, then |30分钟.
                        priceDeliverSb.append("起送价").append(PriceFormatter.getCurrencySymbol());

                        priceDeliverSb.append(NumberFormats.formatDisplayPrice(takeAwayBean.least_money + ""));

                        priceDeliverSb.append("  |  ");

                        double deliverMin = takeAwayBean.shippingMin;
                        String deliveryType = "配送费";
                        // AppConfig.buildCode 769 switches the fee label to 服务费; any other build
                        // code keeps 配送费.
                        if (AppConfig.buildCode == 769) {
                            deliveryType = "服务费";
                        }

                        // A zero minimum fee is written as a literal 0 rather than going through
                        // formatDisplayPrice.
                        if (deliverMin == 0) {
                            priceDeliverSb.append(deliveryType).append(PriceFormatter.getCurrencySymbol()).append("0").append("起");
                        } else {
                            priceDeliverSb.append(deliveryType).append(PriceFormatter.getCurrencySymbol()).append(NumberFormats.formatDisplayPrice(deliverMin + "")).append("起");
                        }

                        // This separator has no spaces around it, unlike the one after the minimum
                        // order.
                        priceDeliverSb.append("|" + takeAwayBean.transit_time + "分钟");

                        priceDeliveryTv.setText(priceDeliverSb.toString());
                    }
                    // Style two rearranges the shop block in code: a full-width row 111dp tall,
                    // horizontal with items centred vertically, an 80dp square picture with a 9dp
                    // left margin, and the shop name at size 16 with both paddings cleared.
                    if (styleType == StyleType.STYLE_TWO) {
                        //重置店铺布局
                        LinearLayout.LayoutParams shopPicNameLlLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NavigationBarUtils.dpToPx(mContext, 111));
                        // These 18 margins are raw pixels, not converted from dp like the sizes
                        // around them.
                        shopPicNameLlLp.setMargins(18, 0, 18, 0);
                        shopPicNameLl.setLayoutParams(shopPicNameLlLp);
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(NavigationBarUtils.dpToPx(mContext, 80), NavigationBarUtils.dpToPx(mContext, 80));
                        p.setMargins(NavigationBarUtils.dpToPx(mContext, 9), 0, 0, 0);
                        productPictureIv.setLayoutParams(p);
                        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        textParams.setMargins(18, 0, 18, 0);
                        takeOutTv.setLayoutParams(textParams);
                        shopPicNameLl.setOrientation(LinearLayout.HORIZONTAL);
                        shopPicNameLl.setGravity(Gravity.CENTER_VERTICAL);
                        // setTextSize with a single argument takes scaled pixels.
                        takeOutTv.setTextSize(16);
                        productPictureIv.setPadding(0, 0, 0, 0);
                        takeOutTv.setPadding(0, 0, 0, 0);
                    }
                }
                break;
            case SHARE_CAR://二手车买卖
                //==================车辆===============
                TextView carTv = posterView.findViewById(R.id.tv_car);
                TextView carPriceTv = posterView.findViewById(R.id.tv_car_price);
                TextView carInfoTv = posterView.findViewById(R.id.tv_car_info);

                // Car poster: the user's portrait and name, the picture if present, the QR code by
                // the usual precedence, then title, price and a district-and-mileage line.
                if (carBean != null) {
                    Logger.logError("========车辆=========" + "mCarDetailBean = " + this.carBean.toString());
                    Glide.with(mContext).load(userAvatar).error(R.mipmap.ic_launcher).into(portraitIv);
                    if (styleType == StyleType.STYLE_TWO) {
                        nameTv.setFilters(new InputFilter[]{new TextLengthFilter(8)});
                    }

                    nameTv.setText(userName);

                    if (!TextTimeUtils.isEmptyOrNull(carBean.small_image)) {
                        Glide.with(mContext).load(carBean.small_image).error(R.mipmap.ic_launcher).into(productPictureIv);
                    }

                    if (TextTimeUtils.isEmptyOrNull(carBean.getWxCodeImg())) {
                        generateQrCode(carBean.getShare_url(), qrCodeView, backgroundColor);
                    } else {
                        Glide.with(mContext).load(carBean.getWxCodeImg()).into(qrCodeView);
                    }

                    carTv.setText(carBean.title);
                    carPriceTv.setText(carBean.price);
                    // District and mileage are joined by a slash, so district D and mileage M give
                    // D/M.
                    carInfoTv.setText(carBean.getDistrict() + "/" + carBean.mileage);
                }
                break;
        }
    }

    /**
     * Paints the view to match the preview: indexes 0 and 3 get the color_edf1f2 colour, and
     * indexes 1 and 2 get the matching background image. Any other index leaves the background
     * unchanged. Callers reset it to transparent after capture.
     */
    public final void applyBackground(final View posterView) {
        switch (backgroundIndex) {
            case 0:
            case 3:
                posterView.setBackgroundColor(getResources().getColor(R.color.color_edf1f2));
                break;
            case 1:
                posterView.setBackgroundResource(R.mipmap.icon_poster_background_1);
                break;
            case 2:
                posterView.setBackgroundResource(R.mipmap.icon_poster_background_2);
                break;
        }
    }


    /**
     * Two listener instances of the same class, one per group. Both write the same activity
     * fields, so the checked id alone decides what happens.
     */
    public final void bindRadioListeners() {
        RadioCheckedListener radioListener1 = new RadioCheckedListener();
        binding.radioGroup.setOnCheckedChangeListener(radioListener1);

        RadioCheckedListener radioListener2 = new RadioCheckedListener();
        binding.rgStyleAndBackground.setOnCheckedChangeListener(radioListener2);
    }

    @Override
    public void onClick(View v) {
        // Close finishes the screen, the two share buttons pass the ShareSDK platform name for
        // WeChat chat or Moments, and save captures the poster to the album.
        if (v.getId() == R.id.iv_close) {
            finish();
        } else if (v.getId() == R.id.tv_share_wx) {
            sharePoster(Wechat.NAME, binding.llContent);
        } else if (v.getId() == R.id.tv_share_wxf) {
            sharePoster(WechatMoments.NAME, binding.llContent);
        } else if (v.getId() == R.id.tv_save_album) {
            // Background 0 saves the poster view alone; any other background saves llContent, the
            // container the poster sits in, the same rule sharePoster applies.
            if (backgroundIndex == 0) {
                savePoster(null, posterView);
            } else {
                savePoster(null, binding.llContent);
            }
        }
    }

    /**
     * The view argument is used only when a background is chosen; with backgroundIndex 0 the bare
     * poster is shared instead.
     */
    public final void sharePoster(String shareType, View view) {
        shareView(shareType, backgroundIndex == 0 ? posterView : view);
    }

    /**
     * Draws a QR bitmap for url into imageView using the given background colour. An empty url or
     * a null view returns without touching the view, and a null bitmap from QrCodeUtils also
     * leaves the previous image in place.
     */
    public final void generateQrCode(String url, ImageView imageView, int backgroundColor) {//产生二维码
        // Stored before the checks, so a later background change redraws the same URL; an empty
        // URL is remembered as well.
        this.shareUrl = url;
        if (TextTimeUtils.isEmptyOrNull(url) || imageView == null) {
            return;
        }
        Bitmap bitmap = QrCodeUtils.createQrCode(url, 200, backgroundColor);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 生成图片并且分享
     */
    public final void shareView(String flag, final View posterView) {
        // Captures the poster, rounds its corners and hands the image to ShareHelper for the
        // platform named by flag. The background is painted only for the moment of capture and
        // cleared right afterwards, unlike savePoster, which clears it in its callbacks.
        ShareObj shareObj = new ShareObj();
        applyBackground(posterView);
        Bitmap bitmap = BitmapUtils.captureView(posterView, false);
        posterView.setBackgroundColor(Color.TRANSPARENT);
        // A failed capture shows a toast and shares nothing; the background has already been
        // reset.
        if (bitmap == null) {
            AppToast.showShort(mContext, "分享失败");
            return;
        }
        //圆角
        bitmap = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5));

        // The rounded bitmap becomes the share payload, with content type 1 and the platform taken
        // from flag.
        shareObj.setImageData(bitmap);
        shareObj.setShareContentType(1);
        shareObj.setPlatform(flag);
        // The cast requires mContext to be a BaseActivity; no share callback is passed.
        ShareHelper.getInstance().shareWithCallback((BaseActivity) mContext, shareObj, null, false);
    }

    /**
     * Checks the keys in a fixed order and returns the first match, so a bundle with several known
     * keys resolves to the earliest one in this list. The bundle must be non-null, and every
     * starter here puts extras.
     */
    private static ShareType shareTypeOf(Bundle bundle) {
        if (bundle.containsKey("ebProDetailBean")) return ShareType.SHARE_PRODUCT;
        if (bundle.containsKey("ddProDetailBean")) return ShareType.SHARE_DD_PRODUCT;
        if (bundle.containsKey("recruitWorkDetailsBean")) return ShareType.SHARE_RECRUIT;
        if (bundle.containsKey("yellowPageDetailBean")) return ShareType.SHARE_ONECITY_TELEPHONE_BOOK;
        if (bundle.containsKey("houseDetailBean") || bundle.containsKey("usedDetailBean")) return ShareType.SHARE_HOUSE_RENTAL;
        if (bundle.containsKey("takeAwayOutShopBean")) return ShareType.SHARE_TAKEAWAY;
        if (bundle.containsKey("carDetailBean")) return ShareType.SHARE_CAR;
        // With no known key, falls back to the static field last set by a starter, or to its
        // initial SHARE_PRODUCT.
        return shareType;
    }

    @Override
    public void initData() {
        // Runs the base setup first; the fields filled below are then read by showStyleLayout from
        // initWidget.
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // The share type comes from the extras' key, so a recreated screen keeps it. Only that
        // key's bean is read; with no known key the bean stays null and the layout shows no data.
        posterShareType = shareTypeOf(bundle);
        switch (posterShareType) {
            case SHARE_PRODUCT://商品
                productBean = (EbProDetailBean) bundle.get("ebProDetailBean");
                break;
            case SHARE_DD_PRODUCT://到店商品
                peldaLinBean = (PeldaLinProDetailBean) bundle.get("ddProDetailBean");
                break;
            case SHARE_RECRUIT://招聘
                recruitBean = (RecruitWorkDetailsBean) bundle.get("recruitWorkDetailsBean");
                break;
            case SHARE_ONECITY_TELEPHONE_BOOK://同城电话本
                yellowPageBean = (YellowPageDetailBean) bundle.get("yellowPageDetailBean");
                break;
            case SHARE_HOUSE_RENTAL://房屋出租
                // Both rental keys are read here; fillPosterData prefers houseBean when both are
                // set.
                houseBean = (HouseDetailBean) bundle.get("houseDetailBean");
                usedBean = (UsedDetailBean) bundle.get("usedDetailBean");
                break;
            case SHARE_TAKEAWAY://外卖
                takeAwayBean = (TakeAwayOutShopBean) bundle.get("takeAwayOutShopBean");
                break;
            case SHARE_CAR://二手车买卖
                carBean = (CarDetailBean) bundle.get("carDetailBean");
                break;
        }

        // The logged-in user is read from preferences under APP_USER_KEY. A missing user, nickname
        // or head image falls back to the default name or to the launcher icon's id as text.
        LoginBean userBean = (LoginBean) mUserPreference.get("APP_USER_KEY");
        if (userBean == null) {
            userName = NameUtils.defaultName(mContext);
            userAvatar = "" + R.mipmap.ic_launcher;
        } else {
            userName = TextTimeUtils.isEmptyOrNull(userBean.nickname) ? NameUtils.defaultName(mContext) : userBean.nickname;
            userAvatar = TextTimeUtils.isEmptyOrNull(userBean.headimage) ? "" + R.mipmap.ic_launcher : userBean.headimage;
        }
    }

    @Override
    public void initWidget() {
        // Order matters: listeners first, then the first poster built from the data loaded in
        // initData, then the title margin and the click handlers.
        initStatusBar();
        bindRadioListeners();

        // The first poster uses style one, since styleType starts at STYLE_ONE, with background
        // index 0.
        showStyleLayout();

        adjustTopMargin();

        // All four buttons route through onClick, which tells them apart by id.
        binding.ivClose.setOnClickListener(this);
        binding.tvShareWx.setOnClickListener(this);
        binding.tvShareWxf.setOnClickListener(this);
        binding.tvSaveAlbum.setOnClickListener(this);
    }

    /**
     * Pushes the title bar down by the status bar height when the skin uses a translucent status
     * bar. The params are cast to LinearLayout.LayoutParams; if that cast or anything else throws,
     * the exception is swallowed and the title keeps its XML margin.
     */
    public final void adjustTopMargin() {
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.rlTitle.getLayoutParams();
            boolean translucentStatus = SkinTheme.getInstance().isTranslucentStatusBar();
            if (translucentStatus == true) {
                layoutParams.setMargins(0, NavigationBarUtils.getStatusBarHeight(mContext), 0, 0);

                // The params are set again so the changed margin takes effect.
                binding.rlTitle.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setRootView() {
        // Inflates the view binding and makes its root the content view; every later method reads
        // its views through binding.
        binding = ActivityPosterImageShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        // Adds nothing to the base teardown.
        super.onDestroy();
    }

}

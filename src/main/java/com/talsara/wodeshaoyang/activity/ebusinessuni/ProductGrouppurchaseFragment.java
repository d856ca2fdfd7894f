/*
 * Renders a group-purchase or flash-sale product detail screen from a FindProdShopDetailsEntity
 * passed in the fragment arguments, and runs the buy and collect flows from it. initWidget wires
 * listeners, then hands the entity to displayData, which fills each screen section in turn:
 * images, base info, services, first comment, limit-time or group-buy deadline, merchant, packages
 * and notices. The deadline section may start one of two HmsCountdownTimer fields, and onDestroy
 * cancels both. Buying goes toBuy → login callback → setBuyPopWindow, or first a uni-login request
 * whose reply reaches dispatchNetResponse (code 1299) and reopens the popup. The popup's
 * AttrPopWindowListener then builds an OrderPaymentEntity and launches the payment screen.
 * Collecting follows the same login path, with mUnitype telling dispatchNetResponse which action
 * to replay, and mProductBuyCount and selOnhand are shared quantity state between the popup, its
 * text watcher, the listener and getMaxBuyCount.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ProdDetailsCommentActivity;
import com.talsara.wodeshaoyang.activity.ProdGraphicDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.order.OrderPaymentActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsNotifyEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsPackageAttrEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsPackageEntity;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderProductEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.MyScrollView;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.adapter.AdPagerAdapter;
import app.adapter.CommentPictureAdapter;
import app.adapter.ProductNoticeAdapter;
import app.adapter.ProductPackageAdapter;
import app.adapter.ServiceDescriptionAdapter;

import app.binding.GroupPurchaseDetailBinding;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;

import app.chat3.ChatManager;

import app.image2.ImageLoader;

import app.map.MapNavigator;

import app.popup.SharePopup;

import app.span.CenteredImageSpan;

import app.strings.CartMessages;
import app.strings.Messages;

import app.util.AppHelper;
import util.HmsCountdownTimer;
import app.util.DialogHelper;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.NumberFormats;
import util.PhoneUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.AppToast;
import app.util.ViewStyles;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购商品详情页面
 */

public class ProductGrouppurchaseFragment extends BaseFragment {

    /**
     * Read from the arguments in initData and used by every click handler, the buy and collect
     * flows, sharing and setShowContent's tag checks; the display methods instead take the copy
     * that initWidget reads from the arguments again.
     */
    private FindProdShopDetailsEntity mFindProdShopDetailsEntity;

    /**
     * Created in inflaterView; every display and listener method dereferences it without a null
     * check except the countdown finish callbacks.
     */
    private GroupPurchaseDetailBinding binding;
    /**
     * Holds the LoginBean from the most recent login callback; the order submit path reads its
     * order_first_used flag.
     */
    LoginBean mLoginBean;
    /**
     * Taken from BaseApplication in initWidget and replaced by the successful reply to request
     * 1299; when it is null, buying and collecting first ask for it with loginUni, and its id is
     * sent with collect and uncollect requests.
     */
    UniLoginInfoBean mUniLoginBean;

    /**
     * Unread count refreshed in onResume; it drives the badge button and is copied onto menu item
     * 1003 when the more-menu opens.
     */
    private int msgNumber;

    /**
     * Placeholder texts appended to the title by setShowContent and then covered by image spans;
     * indexOf finds the first occurrence, so a product name containing the same text would get the
     * icon there instead.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String RECOMMEND_TAG = "[recommed]";
    private final String FAST_BUY_TAG = "[fastbuy]";
    private final String LIMIT_BUY_TAG = "[limitbuy]";
    /**
     * Tells the 1299 reply which action was waiting for the uni login: 1 opens the buy popup (set
     * in toBuy), 2 replays the collect toggle (set in collection).
     */
    private int mUnitype;
    /**
     * Stock used by the buy popup, set in setBuyPopWindow with negative values turned into 9999;
     * it caps getMaxBuyCount and makes submit refuse at 0, and it stays 0 until a popup has been
     * opened.
     */
    private int selOnhand;
    private String selProPrice;
    /**
     * Entity last passed to collection, kept so the 1299 reply can replay the collect or uncollect
     * request after the uni login finishes.
     */
    private FindProdShopDetailsEntity entity1;


    /**
     * 显示当前商品的评论
     *
     * @param mFindProdShopDetailsEntity
     */
    private void displayCommentInfo(FindProdShopDetailsEntity mFindProdShopDetailsEntity) {

        // Only the first comment is rendered inline; the full list opens in
        // ProdDetailsCommentActivity through the click listeners set in
        // initProductCommentInfoView.
        List<ProdDetailsCommentEntity> comments = mFindProdShopDetailsEntity.getComments();

        if (comments != null && comments.size() > 0) {

            binding.noCommentText.setVisibility(View.GONE);

            ProdDetailsCommentEntity entity = comments.get(0);
            // The head image and the nickname listeners read this tag back to get the commenter's
            // user id.
            binding.detailSection.discussHeadImg.setTag(R.id.selected_view, entity);
            ImageLoader.getInstance().loadImageAdaptive(binding.detailSection.discussHeadImg, entity.getHeadimage());
            binding.detailSection.userLy.setNickNameTv(PhoneUtils.maskPhone(entity.getNickname()));
            binding.detailSection.userLy.setLevelMt(entity.mtitle);
            binding.detailSection.userLy.setLevelValue(entity.level + "");
            // The level colour arrives as hex digits without the leading '#'; Color.parseColor
            // throws IllegalArgumentException if the result is not a colour it can parse.
            binding.detailSection.userLy.setColor(android.graphics.Color.parseColor("#" + entity.lc));
            binding.detailSection.userLy.setMedalPicture(entity.getMedal_pic());
            binding.detailSection.userLy.nameText.setTag(R.id.selected_view, entity);
            binding.detailSection.discussTimeTv.setText(DateUtils.formatTime(entity.getTime()));
            // The score is halved for the rating bar, so a score of 8 shows 4.0 stars and 7 shows
            // 3.5.
            binding.detailSection.discussGradeRatbar.setRating(Float.valueOf(entity.getScore()) / 2);
            binding.detailSection.discussInfoTv.setText(entity.getContent());
            // Runs after setText because Linkify scans the text already in the view, turning URLs,
            // emails, phone numbers and map addresses into links.
            Linkify.addLinks(binding.detailSection.discussInfoTv, Linkify.ALL);

            // Each thumbnail cell is a quarter of the screen width after 60dp of margins: on a
            // 1080px screen at density 3, (1080 - 180) / 4 = 225px.
            CommentPictureAdapter mCommentPictureAdapter = new CommentPictureAdapter(mContext,
                    mFindProdShopDetailsEntity.getComments().get(0).getThb_pictures(),
                    mFindProdShopDetailsEntity.getComments().get(0).getPictures(),
                    (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 60)) / 4);

            binding.detailSection.discussShowPicture.setAdapter(mCommentPictureAdapter);

            // Uses the server's total comment count, not the size of the comments list, which may
            // hold only the first page.
            binding.moreCommentAllCountText.setText("全部评论(" + mFindProdShopDetailsEntity.getComment_count() + ")");

            // Both the "more" text and the whole discussion block carry the entity so their
            // listeners can open the comment list by product id.
            binding.moreCommentText.setTag(R.id.selected_view, mFindProdShopDetailsEntity);
            binding.discussLayout.setTag(R.id.selected_view, mFindProdShopDetailsEntity);

        } else {
            // With no comments the whole discussion block is hidden, so its click listeners can no
            // longer fire with an empty tag.
            binding.discussLayout.setVisibility(View.GONE);
        }
    }

    private void displayData(FindProdShopDetailsEntity mFindProdShopDetailsEntity) {
        // A null entity leaves every section as it was inflated, apart from the service section
        // hidden earlier in initWidget.
        if (mFindProdShopDetailsEntity != null) {
            displayProductImagesData(mFindProdShopDetailsEntity.getImages());
            displayProductBaseInfo(mFindProdShopDetailsEntity);
            displayServiceDescData(mFindProdShopDetailsEntity.getServices());

            displayCommentInfo(mFindProdShopDetailsEntity);

            //显示限时优惠
            displayLimitTimeInfo(mFindProdShopDetailsEntity);

            //显示商家信息
            displayMerchantinfo(mFindProdShopDetailsEntity);

            //显示套餐
            displayPackageInfo(mFindProdShopDetailsEntity.getGroupPackages());

            //注意事项
            displayNoticeInfo(mFindProdShopDetailsEntity.getTips());
        }
    }

    /**
     * Shows one of two deadline modes. time_buy above zero means a flash sale with its own price,
     * per-person limit and end date. Otherwise the group-buy limit, stock and optional end time
     * apply. Both modes decide whether the two buy buttons (the inline one and the floating copy)
     * are active.
     */
    private void displayLimitTimeInfo(FindProdShopDetailsEntity mFindProdShopDetailsEntity) {

        // This tests time_buy > 0, while the price shown in displayProductBaseInfo and used in
        // getLowPrice tests time_buy == 1.
        if (mFindProdShopDetailsEntity.getTime_buy() > 0) {
            binding.limitTimeLayout.setVisibility(View.VISIBLE);

            binding.limitTimeTagText.setText("限时优惠");

            // A per-person limit of 0 or less hides the text with INVISIBLE, so the row keeps its
            // height.
            if (mFindProdShopDetailsEntity.getTime_count() > 0) {
                binding.limitTimeBuyCountText.setVisibility(View.VISIBLE);
                binding.limitTimeBuyCountText.setText("每人最多购" + mFindProdShopDetailsEntity.getTime_count() + "次");
            } else {
                binding.limitTimeBuyCountText.setVisibility(View.INVISIBLE);
            }

            // When at least one whole day remains, only the day count is shown and no ticking
            // timer is started.
            int days = DateUtils.daysUntil(mFindProdShopDetailsEntity.getTime_date());
            if (days > 0) {
                // 10dp corner radius on all four corners; both buttons are put back into their
                // active style before expiry is checked, so a later expired check can grey them
                // again.
                int r = NavigationBarUtils.dpToPx(mContext, 10);
                ViewStyles.applyBackgroundPaddedRadius(binding.buyBtnText1,r, r, r, r);
                binding.buyBtnText1.setEnabled(true);
                ViewStyles.applyBackgroundPaddedRadius(binding.buyBtnText,r, r, r, r);
                binding.buyBtnText.setEnabled(true);
                binding.limitTimeEndTimeLabel.setText("距离限时优惠结束还剩" + days + "天");
                binding.limitTimeEndTimeText.setVisibility(View.GONE);
            } else {
                int r = NavigationBarUtils.dpToPx(mContext, 10);
               ViewStyles.applyBackgroundPaddedRadius(binding.buyBtnText1,r, r, r, r);
                binding.buyBtnText1.setEnabled(true);
                ViewStyles.applyBackgroundPaddedRadius(binding.buyBtnText,r, r, r, r);
                binding.buyBtnText.setEnabled(true);
                // remainingUntil returns the literal "false" once the deadline has passed; any
                // other value must be numeric, because Long.parseLong below turns it into the
                // timer's total duration.
                String groupUseTime = DateUtils.remainingUntil(mFindProdShopDetailsEntity.getTime_date());
                if (groupUseTime.equals("false")) {
                    binding.limitTimeEndTimeLabel.setText("已结束");
                    binding.limitTimeEndTimeText.setVisibility(View.GONE);
                    binding.buyBtnText.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                    binding.buyBtnText.setEnabled(false);
                    binding.buyBtnText1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                    binding.buyBtnText1.setEnabled(false);
                } else {
                    binding.limitTimeEndTimeText.setTag(groupUseTime);

                    // Cancels a timer from an earlier render so two timers never write to the same
                    // text view.
                    if (mMyCountTimerHHMMSS != null) {
                        mMyCountTimerHHMMSS.cancel();
                    }
                    // The remaining value sets the total duration, and 1000 is the tick interval
                    // passed to HmsCountdownTimer.
                    mMyCountTimerHHMMSS = new HmsCountdownTimer(Long.parseLong(groupUseTime), 1000, groupUseTime, 2);
                    mMyCountTimerHHMMSS.setTimeView(binding.limitTimeEndTimeText);
                    // On expiry the finish callback does the same as the already-ended branch: it
                    // sets the ended label, hides the countdown and greys and disables both
                    // buttons, checking each binding view first.
                    mMyCountTimerHHMMSS.setFinishListener(new HmsCountdownTimer.OnFinishListener() {
                        @Override
                        public void onFinish(String time) {
                            if (binding != null && binding.limitTimeEndTimeLabel != null)
                                binding.limitTimeEndTimeLabel.setText("已结束");
                            if (binding != null && binding.limitTimeEndTimeText != null)
                                binding.limitTimeEndTimeText.setVisibility(View.GONE);

                            if (binding != null && binding.buyBtnText != null) {
                                binding.buyBtnText.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                                binding.buyBtnText.setEnabled(false);
                            }
                            if (binding != null && binding.buyBtnText1 != null) {
                               binding.buyBtnText1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                               binding.buyBtnText1.setEnabled(false);
                            }
                        }
                    });
                    // Keeps ticking until it finishes or onDestroy cancels it.
                    mMyCountTimerHHMMSS.start();
                }


            }

            // The flash-sale button text is the formatted flash price followed by the action
            // label, and it is set on both the inline and floating buttons.
            binding.buyBtnText.setText(PriceFormatter.formatPrice("" + mFindProdShopDetailsEntity.getTime_price()) + "立即秒杀");
            binding.buyBtnText1.setText(PriceFormatter.formatPrice("" + mFindProdShopDetailsEntity.getTime_price()) + "立即秒杀");

        } else {
            // Group-buy mode: the tag always shows, and the per-person limit comes from gbuy_count
            // rather than time_count.
            binding.limitTimeTagText.setText("团购优惠");
            binding.limitTimeLayout.setVisibility(View.VISIBLE);
            if (mFindProdShopDetailsEntity.getGbuy_count() > 0) {
                binding.limitTimeBuyCountText.setVisibility(View.VISIBLE);
                binding.limitTimeBuyCountText.setText("每人最多购" + mFindProdShopDetailsEntity.getGbuy_count() + "次");
            } else {
                binding.limitTimeBuyCountText.setVisibility(View.INVISIBLE);
            }

            // getLeftCount turns negative stock (unlimited) into 9999, so only stock of exactly 0
            // shows the sold-out label and disabled buttons.
            if (getLeftCount(mFindProdShopDetailsEntity.getOnhand()) <= 0) {
                binding.limitTimeEndTimeLabel.setText("已抢完");
                binding.buyBtnText.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                binding.buyBtnText.setEnabled(false);
                binding.buyBtnText1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                binding.buyBtnText1.setEnabled(false);
            } else {
                int r = NavigationBarUtils.dpToPx(mContext, 10);
               ViewStyles.applyBackgroundPaddedRadius(binding.buyBtnText,r, r, r, r);
                binding.buyBtnText.setEnabled(true);
                ViewStyles.applyBackgroundPaddedRadius(binding.buyBtnText1,r, r, r, r);
                binding.buyBtnText1.setEnabled(true);

                // A missing end time or "0" means the group buy has no deadline, so both the label
                // and the countdown are hidden.
                if (TextTimeUtils.isEmptyOrNull(mFindProdShopDetailsEntity.getGbuy_end_time()) || "0".equals(mFindProdShopDetailsEntity.getGbuy_end_time())) {
                    binding.limitTimeEndTimeLabel.setVisibility(View.GONE);
                    binding.limitTimeEndTimeText.setVisibility(View.GONE);
                } else {
                    // Same days-versus-countdown split as the flash-sale branch, but with the
                    // second timer field so the two modes never cancel each other's timer.
                    int days = DateUtils.daysUntil(mFindProdShopDetailsEntity.getGbuy_end_time());
                    if (days > 0) {
                        binding.limitTimeEndTimeLabel.setText("距离团购优惠结束还剩" + days + "天");
                        binding.limitTimeEndTimeText.setVisibility(View.GONE);
                    } else {
                        String groupUseTime = DateUtils.remainingUntil(mFindProdShopDetailsEntity.getGbuy_end_time());
                        if (groupUseTime.equals("false")) {
                            binding.limitTimeEndTimeLabel.setText("已结束");
                            binding.limitTimeEndTimeText.setVisibility(View.GONE);
                            binding.buyBtnText.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                            binding.buyBtnText.setEnabled(false);
                            binding.buyBtnText1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                            binding.buyBtnText1.setEnabled(false);
                        } else {
                            binding.limitTimeEndTimeText.setTag(groupUseTime);
                            if (mMyCountTimerHHMMSS1 != null) {
                                mMyCountTimerHHMMSS1.cancel();
                            }
                            mMyCountTimerHHMMSS1 = new HmsCountdownTimer(Long.parseLong(groupUseTime), 1000, groupUseTime, 2);
                            mMyCountTimerHHMMSS1.setTimeView(binding.limitTimeEndTimeText);
                            mMyCountTimerHHMMSS1.setFinishListener(new HmsCountdownTimer.OnFinishListener() {
                                @Override
                                public void onFinish(String time) {
                                    if (binding != null && binding.limitTimeEndTimeLabel != null)
                                        binding.limitTimeEndTimeLabel.setText("已结束");
                                    if (binding != null && binding.limitTimeEndTimeText != null)
                                        binding.limitTimeEndTimeText.setVisibility(View.GONE);

                                    if (binding != null && binding.buyBtnText != null) {
                                        binding.buyBtnText.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                                        binding.buyBtnText.setEnabled(false);
                                    }
                                    if (binding != null && binding.buyBtnText1 != null) {
                                        binding.buyBtnText1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                                        binding.buyBtnText1.setEnabled(false);
                                    }
                                }
                            });
                            mMyCountTimerHHMMSS1.start();
                        }
                    }
                }
            }
            // The group-buy label is set whatever the expiry or stock state; only the enabled flag
            // and background show unavailability.
            binding.buyBtnText.setText("立即团购");
            binding.buyBtnText1.setText("立即团购");
        }
    }

    /**
     * 显示商家信息；
     *
     * @param mFindProdShopDetailsEntity
     */
    private void displayMerchantinfo(FindProdShopDetailsEntity mFindProdShopDetailsEntity) {

        ImageLoader.getInstance().loadImageAdaptive(binding.merchantIconImage,mFindProdShopDetailsEntity.getHeadimage());

        binding.merchantNameImage.setText(mFindProdShopDetailsEntity.getShopname());

        // Business hours are shown as "from-to" joined from the two raw values.
        binding.merchantBusinessHourText.setText(mFindProdShopDetailsEntity.getFrom_time() + "-" + mFindProdShopDetailsEntity.getTo_time());

        binding.merchantGzCountText.setText(mFindProdShopDetailsEntity.getCom_collect() + "");

        binding.merchantDescriptionText.setText(mFindProdShopDetailsEntity.getCom_quality_score());

        binding.merchantServiceText.setText(mFindProdShopDetailsEntity.getCom_service_score());

        binding.merchantLogisticsText.setText(mFindProdShopDetailsEntity.getCom_logistics_score());

        binding.gpsAddressText.setText(mFindProdShopDetailsEntity.getAddress());
        // sendType 1 shows the shop address row, whose click opens map navigation; the same value
        // switches displayProductBaseInfo to a distance and makes the order's shipping fee zero.
        if (mFindProdShopDetailsEntity.getSendType() == 1) {
            binding.gpsParentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.gpsParentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示注意事项；
     *
     * @param tips
     */
    private void displayNoticeInfo(List<FindProdShopDetailsNotifyEntity> tips) {

        if (tips != null && !tips.isEmpty()) {
            binding.notifyMainLayout.setVisibility(View.VISIBLE);
            // The adapter gets the list view as well as the data.
            ProductNoticeAdapter mServiceDescriptionAdapter = new ProductNoticeAdapter(binding.notifyListView, tips);
            binding.notifyListView.setAdapter(mServiceDescriptionAdapter);

        } else {
            binding.notifyMainLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 显示套餐
     *
     * @param packages
     */
    private void displayPackageInfo(List<FindProdShopDetailsPackageEntity> packages) {
        // Flattens packages into one list for a single adapter: each package adds a title-only
        // attribute entry, then its own attributes, so packages A (attributes a1, a2) and B (none)
        // give [A-title, a1, a2, B-title].
        if (packages != null && !packages.isEmpty()) {
            List<FindProdShopDetailsPackageAttrEntity> packIds = new ArrayList<>();
            for (FindProdShopDetailsPackageEntity packageEntity : packages) {
                FindProdShopDetailsPackageAttrEntity entity = new FindProdShopDetailsPackageAttrEntity();
                entity.setTitle(packageEntity.getTitle());
                packIds.add(entity);
                if (packageEntity.getPackageAttrList() != null) {
                    packIds.addAll(packageEntity.getPackageAttrList());
                }
            }

            binding.packageMainLayout.setVisibility(View.VISIBLE);

            ProductPackageAdapter mProductPackageAdapter = new ProductPackageAdapter(binding.packageListView, packIds);
            binding.packageListView.setAdapter(mProductPackageAdapter);
        } else {
            binding.packageMainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示当前商品的基本信息
     */
    private void displayProductBaseInfo(FindProdShopDetailsEntity mFindProdShopDetailsEntity) {
        //价格显示
        binding.moneySymbolText.setText(PriceFormatter.defaultPrice());
        // The currency symbol is put in front of both price rows; priceText1 and primeCostText1
        // mirror priceText and primeCostText.
        binding.moneySymbolCopyText.setText(PriceFormatter.defaultPrice());
        // The recommend badge and the title's recommend icon from setShowContent both depend on
        // recommended == 1.
        if (mFindProdShopDetailsEntity.getRecommended() == 1) {
            binding.recommendImage.setVisibility(View.VISIBLE);
        } else {
            binding.recommendImage.setVisibility(View.GONE);
        }

        //商品标题
        setShowContent(this.mFindProdShopDetailsEntity, mFindProdShopDetailsEntity.getName(), binding.infoTitle);

        // sendType 0 shows the shipping fee, and an exact 0.0 shows the free-shipping text; any
        // other sendType shows the distance from the last known location to the shop.
        if (mFindProdShopDetailsEntity.getSendType() == 0) {
            if (mFindProdShopDetailsEntity.getShipping_fee() == 0.0) {
                binding.freeShippingText.setText("免运费");
            } else {
                binding.freeShippingText.setText("运费" + PriceFormatter.formatPrice("" + mFindProdShopDetailsEntity.getShipping_fee()));
            }
        } else {
            // With no cached location the origin stays at latitude 0, longitude 0, and the
            // distance is measured from there.
            LocationEntity entity = LocationUtils.getLastLocation();
            double latG = 0;
            double lonG = 0;
            if (entity != null) {
                latG = entity.getLat();
                lonG = entity.getLng();
            }
            // formatGeoDistance takes longitude before latitude, first for the user and then for
            // the shop.
            binding.freeShippingText.setText(AppHelper.formatGeoDistance(lonG, latG, Double.valueOf(mFindProdShopDetailsEntity.getLongitude()), Double.valueOf(mFindProdShopDetailsEntity.getLatitude())) + "之内");
        }

        // Same price rule as getLowPrice: the flash price when time_buy is 1, otherwise the
        // discount price.
        if (mFindProdShopDetailsEntity.getTime_buy() == 1) {
            binding.priceText.setText(mFindProdShopDetailsEntity.getTime_price() + "");
            binding.priceText1.setText(mFindProdShopDetailsEntity.getTime_price() + "");
        } else {
            binding.priceText.setText(mFindProdShopDetailsEntity.getDiscount_price());
            binding.priceText1.setText(mFindProdShopDetailsEntity.getDiscount_price());
        }

        binding.primeCostText.setText("门市价:" + PriceFormatter.formatPrice(mFindProdShopDetailsEntity.getPrice()));
        binding.primeCostText1.setText("门市价:" + PriceFormatter.formatPrice(mFindProdShopDetailsEntity.getPrice()));

        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();

        // sale_cnt_flag == 1 in the app-wide home result picks the monthly-sales string format; a
        // missing home result or about block uses the plain format.
        if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().sale_cnt_flag == 1) {
            binding.soldShopText.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), mFindProdShopDetailsEntity.getSale_count() + ""));
        } else {
            binding.soldShopText.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), mFindProdShopDetailsEntity.getSale_count() + ""));
        }

        // Negative stock is shown as 9999 through getLeftCount.
        binding.leftCountText.setText("还剩" + getLeftCount(mFindProdShopDetailsEntity.getOnhand()) + "件");
    }

    /**
     * 显示当前产品的图片广告信息
     *
     * @param imagesList
     */
    private void displayProductImagesData(String[] imagesList) {
        // A null or empty array leaves the pager without an adapter and the indicator untouched.
        if (imagesList != null && imagesList.length > 0) {
            AdPagerAdapter adPagerAdapter = new AdPagerAdapter(getChildFragmentManager(), imagesList);
            binding.imagesPager.setAdapter(adPagerAdapter);

            // The page indicator is set up only for two or more images; the listener from
            // initImagesViewPager keeps it in step while swiping.
            if (imagesList.length > 1) {
                binding.pageIndicator.setPageCount(imagesList.length);
                binding.pageIndicator.setSelPosition(0);
            }
        }
    }

    /**
     * 显示服务与描述信息
     *
     * @param services
     */
    private void displayServiceDescData(List<FindProdShopDetailsNotifyEntity> services) {

        // Only the first three service names fit the inline slots, and the loop ignores the rest;
        // the full list opens in showServiceDescriptionPopWindow.
        if (services != null && !services.isEmpty()) {
            binding.serviceMainLayout.setVisibility(View.VISIBLE);
            // All three slots are hidden first so a shorter list leaves the extra ones hidden: two
            // services show slots 1 and 2 and keep slot 3 gone.
            binding.serviceDescrip1Text.setVisibility(View.GONE);
            binding.serviceDescrip2Text.setVisibility(View.GONE);
            binding.serviceDescrip3Text.setVisibility(View.GONE);

            for (int i = 0; i < services.size(); i++) {
                FindProdShopDetailsNotifyEntity entity = services.get(i);
                if (i == 0) {
                    binding.serviceDescrip1Text.setVisibility(View.VISIBLE);
                    binding.serviceDescrip1Text.setText(entity.getName());
                } else if (i == 1) {
                    binding.serviceDescrip2Text.setVisibility(View.VISIBLE);
                    binding.serviceDescrip2Text.setText(entity.getName());
                } else if (i == 2) {
                    binding.serviceDescrip3Text.setVisibility(View.VISIBLE);
                    binding.serviceDescrip3Text.setText(entity.getName());
                }
            }
        } else {
            binding.serviceMainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取最低价格
     */
    private String getLowPrice(FindProdShopDetailsEntity mFindProdShopDetailsEntity) {
        // Returns the unit price as a string; callers parse it with Double.valueOf or
        // Double.parseDouble, so the value must be numeric text.
        if (mFindProdShopDetailsEntity.getTime_buy() == 1) {
            return mFindProdShopDetailsEntity.getTime_price() + "";
        } else {
            return mFindProdShopDetailsEntity.getDiscount_price();
        }
    }

    public static ProductGrouppurchaseFragment newInstance(FindProdShopDetailsEntity entity) {
        ProductGrouppurchaseFragment mProductGrouppurchaseFragment = new ProductGrouppurchaseFragment();
        Bundle bundle = new Bundle();
        // A null entity leaves the key absent, so initData and initWidget read null from the
        // bundle.
        if (entity != null) {
            bundle.putSerializable("proddetail", entity);
        }
        mProductGrouppurchaseFragment.setArguments(bundle);
        return mProductGrouppurchaseFragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params come from whatever container
        // BaseFragment attaches it to.
        binding = GroupPurchaseDetailBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // The bundle is never null when the fragment comes from newInstance, which always sets
        // one.
        mFindProdShopDetailsEntity = (FindProdShopDetailsEntity) getArguments().getSerializable("proddetail");
    }

    /**
     * Scroll offset at which the floating buy bar appears; it stays 0 until the posted measurement
     * runs, so until then any scroll shows the bar.
     */
    private int popviewTopHeight = 0;

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        Logger.logError("==========ProductGrouppurchaseFragment===========initWidget=======");
        // The uni login info is read once here; later changes arrive only through the 1299 reply.
        mUniLoginBean = BaseApplication.getInstance().getUniLoginInfo();
        initImagesViewPager();
        initProductCommentInfoView();
        // Must run before displayData: it hides the service section, which displayServiceDescData
        // then shows again if there are services.
        initServiceDescriptionView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            FindProdShopDetailsEntity entity = (FindProdShopDetailsEntity) bundle.getSerializable("proddetail");

            displayData(entity);

        }
        // Posted so it runs after layout, when getGlobalVisibleRect has real coordinates.
        binding.buyBtnLayout.post(new Runnable() {
            @Override
            public void run() {

                Rect outRect = new Rect();
                binding.buyBtnLayout.getGlobalVisibleRect(outRect);
                // Threshold = bar top minus status bar minus the 50dp title bar: a bar top at
                // 1400px with a 72px status bar and 150px title gives 1178.
                popviewTopHeight = outRect.top - NavigationBarUtils.getStatusBarHeight(mContext) - NavigationBarUtils.dpToPx(mContext, 50);
            }
        });
        binding.baseInfoScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Once the inline buy bar has scrolled up to the title bar, the floating copy
                // becomes visible.
                if (scrollY >= popviewTopHeight) {
                    binding.buyBtnLayout1.setVisibility(View.VISIBLE);
                } else {
                    binding.buyBtnLayout1.setVisibility(View.GONE);
                }
            }
        });
        initTheme();
        binding.topTitleBarBackImage.setOnClickListener((v) -> {
            ProductGrouppurchaseFragment.this.mActivity.finish();
        });
        binding.topTitleBarMoreLayout.setOnClickListener((v) -> {
            showMoreItem(binding.topTitleBarMoreLayout);
        });
        binding.serviceInfoMoreLayout.setOnClickListener((v) -> {
            // The anchor only supplies a window token; showServiceDescriptionPopWindow places the
            // popup at 0,0.
            showServiceDescriptionPopWindow(binding.topTitleBarMoreLayout);
        });
        binding.buyBtnText.setOnClickListener((v) -> {
            toBuy();
        });
        binding.buyBtnText1.setOnClickListener((v) -> {
            toBuy();
        });
        binding.merchantInfoLayout.setOnClickListener((v) -> {
            EbussinessCommonFragmentActivity.launcher(mContext, 1001, mFindProdShopDetailsEntity.getShopid());
        });

        binding.gpsAddressText.setOnClickListener((v) -> {
            MapNavigator.openMap(mContext, mFindProdShopDetailsEntity.getLatitude(), mFindProdShopDetailsEntity.getLongitude());
        });
        binding.merchantPhoneIcon.setOnClickListener((v) -> {
            callPhone(mFindProdShopDetailsEntity.getPhone());
        });
        // The description block and the image-text button open the same graphic detail screen with
        // the same data.
        binding.dinfoMainLayout.setOnClickListener((v) -> {
            ProdGraphicDetailsActivity.launcher(mContext, mFindProdShopDetailsEntity.getImage_desc(),mFindProdShopDetailsEntity.getDescription());
        });
        binding.imgTxtButton.setOnClickListener((v) -> {
            ProdGraphicDetailsActivity.launcher(mContext, mFindProdShopDetailsEntity.getImage_desc(),mFindProdShopDetailsEntity.getDescription());
        });
    }

    /**
     * One timer for flash-sale deadlines and one for group-buy deadlines; displayLimitTimeInfo
     * cancels and recreates them.
     */
    HmsCountdownTimer mMyCountTimerHHMMSS;
    HmsCountdownTimer mMyCountTimerHHMMSS1;


    @Override
    public void onDestroy() {
        // Cancelling stops the timers from writing to views after the fragment is gone.
        super.onDestroy();
        if (mMyCountTimerHHMMSS != null) {
            mMyCountTimerHHMMSS.cancel();
        }
        if (mMyCountTimerHHMMSS1 != null) {
            mMyCountTimerHHMMSS1.cancel();
        }
    }

    /**
     * 初始化服务与支持的布局
     */
    private void initServiceDescriptionView() {
        // Kept hidden until displayServiceDescData finds services to show.
        binding.serviceMainLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化产品评论布局
     */
    private void initProductCommentInfoView() {

        binding.detailSection.discussHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is set only when displayCommentInfo has a comment; the commenter's user
                // id opens their forum home page.
                ProdDetailsCommentEntity mEntity = (ProdDetailsCommentEntity) view.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, mEntity.getUserid());
            }
        });
        binding.detailSection.userLy.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProdDetailsCommentEntity mEntity = (ProdDetailsCommentEntity) view.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, mEntity.getUserid());
            }
        });


        binding.moreCommentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The entity tag is checked for null before the comment list opens.
                FindProdShopDetailsEntity entity = (FindProdShopDetailsEntity) view.getTag(R.id.selected_view);
                if (entity != null) {
                    ProdDetailsCommentActivity.launcher(mContext, entity.getId() + "");
                }
            }
        });

        binding.discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FindProdShopDetailsEntity entity = (FindProdShopDetailsEntity) view.getTag(R.id.selected_view);
                if (entity != null) {
                    ProdDetailsCommentActivity.launcher(mContext, entity.getId() + "");
                }
            }
        });

    }

    /**
     * One instance is created for each clickable view in the buy popup. All of them change the
     * fragment's shared mProductBuyCount, and the submit instance builds the order.
     */
    public class AttrPopWindowListener implements View.OnClickListener {

        private PopupWindow mPopupWindow;
        private FindProdShopDetailsEntity popFindProdShopDetailsEntity;

        private int flag;

        public AttrPopWindowListener(PopupWindow popupWindow, FindProdShopDetailsEntity entity, int flag) {
            this.mPopupWindow = popupWindow;
            this.popFindProdShopDetailsEntity = entity;
            this.flag = flag;
        }

        @Override
        public void onClick(View v) {

            int viewId = v.getId();
            // Tapping the backdrop layout or the close icon dismisses the popup; only this
            // instance's reference is cleared, while the other listener instances still hold the
            // same window.
            if (viewId == R.id.close_exit_iv || viewId == R.id.attr_popwindow_layout) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            } else if (viewId == R.id.redImageView) {
                // The minus button never goes below 1.
                if (mProductBuyCount > 1) {
                    mProductBuyCount--;
                }

                ((TextView) mPopupWindow.getContentView().findViewById(R.id.buy_Number)).setText(String.valueOf(mProductBuyCount));
            } else if (viewId == R.id.addImageView) {
                // The plus button stops at getMaxCount; with a maximum of 3 and a count of 3 it
                // shows the limit toast, and no toast appears when the maximum is 0.
                if (mProductBuyCount < getMaxCount()) {
                    mProductBuyCount++;
                } else {
                    if (getMaxCount() != 0) {
                        AppToast.showShort(mContext, "最多只能购买" + getMaxCount() + "件哦");
                    }
                }
                ((TextView) mPopupWindow.getContentView().findViewById(R.id.buy_Number)).setText(String.valueOf(mProductBuyCount));
            } else if (viewId == R.id.submit_tv) {

                // Submit is refused when there is no stock or the count is 0, which happens when
                // the text watcher clamps to a maximum of 0.
                if (selOnhand == 0 || mProductBuyCount == 0) {
                    AppToast.showShort(mContext, CartMessages.outOfStock());
                } else {
                    // Login is required before ordering; the order is built inside the callback
                    // that runs after login.
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            mLoginBean = loginBean;
                            // A new-buyer-only product is refused once the account has already
                            // used its first order.
                            if (popFindProdShopDetailsEntity.getNewBuyFlag() == 1) {
                                if (mLoginBean.order_first_used == 1) {
                                    AppToast.showShort(mContext, CartMessages.firstOrderUsed());
                                    return;
                                }
                            }
                            //购买
                            OrderPaymentEntity mOrderPaymentEntity = new OrderPaymentEntity();

                            // The order reads the fragment's field, not the
                            // popFindProdShopDetailsEntity captured by this listener.
                            mOrderPaymentEntity.setCashFlag(mFindProdShopDetailsEntity.getCash_flag());
                            mOrderPaymentEntity.setDeduct(mFindProdShopDetailsEntity.getDeduct());
                            mOrderPaymentEntity.setGive(mFindProdShopDetailsEntity.getGive());
                            mOrderPaymentEntity.setInvoice(mFindProdShopDetailsEntity.getInvoice());
                            mOrderPaymentEntity.setSendType(mFindProdShopDetailsEntity.getSendType());
                            mOrderPaymentEntity.setShopId(mFindProdShopDetailsEntity.getShopid());
                            mOrderPaymentEntity.setShopName(mFindProdShopDetailsEntity.getShopname());
                            // sendType 1 orders carry no shipping fee; the others take the
                            // product's fee.
                            if (mFindProdShopDetailsEntity.getSendType() == 1) {
                                mOrderPaymentEntity.setShippingFee(0.00);
                            } else {
                                mOrderPaymentEntity.setShippingFee(mFindProdShopDetailsEntity.getShipping_fee());
                            }

                            OrderProductEntity orderProductEntity = new OrderProductEntity();
                            orderProductEntity.setProductId(mFindProdShopDetailsEntity.getId() + "");
                            orderProductEntity.setProductName(mFindProdShopDetailsEntity.getName());
                            orderProductEntity.setBuyCount(mProductBuyCount);
                            orderProductEntity.setJfBuyType(mFindProdShopDetailsEntity.getJfbuy_type());
                            orderProductEntity.setPanicBuy(mFindProdShopDetailsEntity.getPanic_buy());
                            orderProductEntity.setTime_buy(mFindProdShopDetailsEntity.getTime_buy());
                            orderProductEntity.setNewBuyFlag(mFindProdShopDetailsEntity.getNewBuyFlag());
                            orderProductEntity.setSmallImage(mFindProdShopDetailsEntity.getSmall_image());
                            orderProductEntity.setGroupBuy(mFindProdShopDetailsEntity.getGroup_buy());
                            // The unit price comes from getLowPrice, so a flash sale uses
                            // time_price and other products the discount price.
                            orderProductEntity.setPrice(Double.valueOf(getLowPrice(mFindProdShopDetailsEntity)));

                            orderProductEntity.setGbuy_end_time(mFindProdShopDetailsEntity.getGbuy_end_time());
                            orderProductEntity.setGbuy_use_time(mFindProdShopDetailsEntity.getGbuy_use_time());
                            mOrderPaymentEntity.setOrderProductEntity(orderProductEntity);
                            // This pay amount is replaced below by the count-times-price total.
                            mOrderPaymentEntity.setOrderPayMoney(Double.valueOf(getLowPrice(mFindProdShopDetailsEntity)));
                            mOrderPaymentEntity.setReturnEntityList(mFindProdShopDetailsEntity.getReturnEntityList());
                            mOrderPaymentEntity.setFromTime(mFindProdShopDetailsEntity.getFrom_time());
                            mOrderPaymentEntity.setToTime(mFindProdShopDetailsEntity.getTo_time());
                            mOrderPaymentEntity.setRestToTime(mFindProdShopDetailsEntity.getRest_to());
                            mOrderPaymentEntity.setRestFromTime(mFindProdShopDetailsEntity.getRest_from());
                            // Total = count × unit price through NumberFormats.multiply, so 3 at
                            // 9.9 gives 29.7.
                            mOrderPaymentEntity.setOrderPayMoney(NumberFormats.multiply(mProductBuyCount, Double.valueOf(getLowPrice(mFindProdShopDetailsEntity))));
                            mOrderPaymentEntity.setLeastMoeny(mFindProdShopDetailsEntity.getLeastMoney());
                            // Order type 1 is passed on to OrderPaymentActivity.
                            mOrderPaymentEntity.setOrderType(1);
                            OrderPaymentActivity.launcher(mContext, mOrderPaymentEntity, mOrderPaymentEntity.getOrderType());


                            // The popup closes only after the payment screen has been launched.
                            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                mPopupWindow.dismiss();
                                mPopupWindow = null;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 显示打电话对话框;
     *
     * @param telPhone
     */
    private void callPhone(final String telPhone) {
        // An empty or null number shows no dialog; confirming the dialog goes on to the permission
        // request for the call.
        if (!TextTimeUtils.isEmptyOrNull(telPhone)) {
            DialogHelper.Dialogs.showCallPhoneDialog(mContext, telPhone, new VoidCallback() {
                public void onCallBack() {
                    requestPhonePerssion(telPhone);
                }
            });
        }
    }

    private void initTheme() {
        // With a translucent status bar, the title bar grows by the status bar height so its 50dp
        // content sits below it.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.topTitleBarLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(this.mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        } else {
            binding.topTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }

        binding.topTitleBarBackImage.setImageDrawable(SkinTheme.getInstance().getBackIcon());

        binding.expandIcon.setImageDrawable(SkinTheme.getInstance().getMoreIcon());

        ViewStyles.applyThemeTextColor(binding.centerTitleText);
        ViewStyles.applyIconBackgrounds(binding.topTitleBarLayout, binding.topNavLine);
    }


    /**
     * 初始化广告滚动视图
     */
    private void initImagesViewPager() {
        // The image area is made square, its side equal to the screen width.
        int mParam = NavigationBarUtils.getScreenWidth(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mParam, mParam);
        binding.imagesLayout.setLayoutParams(lp);
        binding.imagesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                binding.pageIndicator.setSelPosition(position);
            }

        });
    }

    /**
     * 分享到营销、分享
     */
    private void showMoreItem(View anchor) {
        // Menu items are created from type codes; 1003 carries the unread badge count, and 1009 is
        // added only when an entity exists.
        List<OMenuItem> list = new ArrayList<>();
        list.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem mMenuItem = MenuItemFactory.createMenuItem(1003);
        mMenuItem.setMsgNumber(msgNumber);
        list.add(mMenuItem);
        if (mFindProdShopDetailsEntity != null) {
            list.add(MenuItemFactory.createMenuItem(1009));
        }

        SharePopup mMyPopupWindow = new SharePopup((BaseActivity) mActivity, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                // Only type 1009 is handled here, and it toggles the collection; returning false
                // leaves other types to SharePopup.
                if (menuItem.getType() == 1009) {
                    collection(mFindProdShopDetailsEntity);
                } else {
                    return false;
                }
                return true;
            }
        });
        // collect_flag is parsed with Integer.valueOf, which throws NumberFormatException on
        // non-numeric text.
        if (mFindProdShopDetailsEntity != null && !TextTimeUtils.isEmptyOrNull(mFindProdShopDetailsEntity.getCollect_flag())) {
            mMyPopupWindow.setFavoriteCollect(Integer.valueOf(mFindProdShopDetailsEntity.getCollect_flag()));
        }
        // getShareObj returns null when no entity is loaded.
        mMyPopupWindow.showShareLists(getShareObj());
        mMyPopupWindow.togglePopup(anchor);
    }

    /**
     * 收藏
     *
     * @param entity
     */
    private void collection(FindProdShopDetailsEntity entity) {
        // The action type and the entity are stored before login so the 1299 reply can replay this
        // toggle if a uni login has to be fetched first.
        mUnitype = 2;
        entity1 = entity;
        if (entity != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        // collect_flag "1" sends the uncollect request, anything else sends
                        // collect; dispatchNetResponse sets the flag to "0" on code 1794 and to
                        // "1" on 1795 or 4130, which keeps the next toggle pointing the right way.
                        if ("1".equals(entity.getCollect_flag())) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(ProductGrouppurchaseFragment.this, 1, entity.getId() + "", mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(ProductGrouppurchaseFragment.this, entity.getId(), 1, mUniLoginBean.getId());
                        }
                    } else {
                        // Without uni info, the uni login is requested with the account's mobile
                        // number, and its reply 1299 continues the collect.
                        UserRemoteRequestHelper.loginUni(ProductGrouppurchaseFragment.this, loginBean.mobile);
                    }
                }
            });
        }
    }

    private ShareObj getShareObj() {

        // Stays null when no entity is loaded.
        ShareObj mShareObj = null;
        if (mFindProdShopDetailsEntity != null) {

            mShareObj = new ShareObj();
            String imgUrl = null;
            // Image choice: the small image if present, else the first gallery image, else null.
            if (!TextTimeUtils.isEmptyOrNull(mFindProdShopDetailsEntity.getSmall_image())) {
                imgUrl = mFindProdShopDetailsEntity.getSmall_image();
            } else if (mFindProdShopDetailsEntity.getImages() != null && mFindProdShopDetailsEntity.getImages().length > 0) {
                imgUrl = mFindProdShopDetailsEntity.getImages()[0];
            }
            mShareObj.setTitle(mFindProdShopDetailsEntity.getName());
            mShareObj.setContent(mFindProdShopDetailsEntity.getDescription());
            mShareObj.setImgUrl(imgUrl);
            mShareObj.setShareUrl(mFindProdShopDetailsEntity.getShareUrl());
            mShareObj.setShareType(1);
            mShareObj.setShareId(String.valueOf(mFindProdShopDetailsEntity.getId()));
        }
        return mShareObj;
    }

    /**
     * 显示服务与支持信息对话框;
     */
    private void showServiceDescriptionPopWindow(View view) {
        View popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
        // Usable height = display height − 110dp − status bar, and the panel's top margin is a
        // third of it: 2340 − 330 − 72 = 1938 gives a 646px margin.
        int screenHeight = NavigationBarUtils.getDisplayMetrics(mContext).heightPixels - NavigationBarUtils.dpToPx(mContext, 110) - NavigationBarUtils.getStatusBarHeight(mContext);
        PopupWindow popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A background drawable is set so the outside-touch and back-key dismissal of PopupWindow
        // work on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Tapping the dimmed full-screen backdrop dismisses the popup, as does the close view
        // below.
        popupWindowView.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener((v) -> {
            popupWindow.dismiss();
        });

        ListView rewardListView = (ListView) popupWindowView.findViewById(R.id.forum_rewardList_pop_listview);
        // The popup lists every service, unlike the three inline slots.
        ServiceDescriptionAdapter mServiceDescriptionAdapter = new ServiceDescriptionAdapter(rewardListView, mFindProdShopDetailsEntity.getServices());
        rewardListView.setAdapter(mServiceDescriptionAdapter);
        popupWindowView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener((v) -> {
            popupWindow.dismiss();
        });

        LinearLayout mLinearLayout = (LinearLayout) popupWindowView.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLinearLayout.getLayoutParams();
        params.setMargins(0, screenHeight / 3, 0, 0);

        // The panel slides in with the same animation as the buy popup.
        mLinearLayout.setAnimation(AnimationUtils.loadAnimation(popupWindowView.getContext(), R.anim.shopwindow_translate_in));

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Appends a space and a tag for each active flag to the title, then covers each tag with an
     * icon span. "Tea" with group_buy and time_buy set becomes "Tea [groupbuy] [limitbuy]", with
     * icons over 4–14 and 15–25.
     */
    private void setShowContent(FindProdShopDetailsEntity entity, String title, TextView view) {
        StringBuffer buffer = new StringBuffer();
        buffer.setLength(0);
        buffer.append(title);
        // group_buy counts as active for any positive value, while the other flags must equal 1.
        if (entity.getGroup_buy() > 0) {
            buffer.append(" ");
            buffer.append(GROUP_BUY_TAG);
        }
        if (entity.getRecommended() == 1) {
            buffer.append(" ");
            buffer.append(RECOMMEND_TAG);
        }

        if (entity.getPanic_buy() == 1) {
            buffer.append(" ");
            buffer.append(FAST_BUY_TAG);
        }

        if (entity.getTime_buy() == 1) {
            buffer.append(" ");
            buffer.append(LIMIT_BUY_TAG);
        }

        SpannableString spanString = new SpannableString(buffer);
        int startGroup = buffer.indexOf(GROUP_BUY_TAG);
        //往标签位置设置图标;
        int DEFAULT_WIDTH = (int) view.getTextSize();
        Drawable mDrawable3 = mContext.getDrawable(R.mipmap.commodity_03);
        mDrawable3.setBounds(0, 0, DEFAULT_WIDTH, DEFAULT_WIDTH);

        Drawable mDrawable4 = mContext.getDrawable(R.mipmap.commodity_05);
        mDrawable4.setBounds(0, 0, DEFAULT_WIDTH, DEFAULT_WIDTH);

        Drawable mDrawable5 = mContext.getDrawable(R.mipmap.commodity_13);

        mDrawable5.setBounds(0, 0, DEFAULT_WIDTH, DEFAULT_WIDTH);

        Drawable mDrawable6 = mContext.getDrawable(R.mipmap.commodity_07);
        mDrawable6.setBounds(0, 0, DEFAULT_WIDTH, DEFAULT_WIDTH);


        CenteredImageSpan span1 = new CenteredImageSpan(mDrawable3);
        CenteredImageSpan span2 = new CenteredImageSpan(mDrawable4);
        CenteredImageSpan span5 = new CenteredImageSpan(mDrawable5);
        CenteredImageSpan span6 = new CenteredImageSpan(mDrawable6);

        // The end index is computed before the check, but a missing tag (start −1) skips the span.
        int end = startGroup + GROUP_BUY_TAG.length();
        if (startGroup >= 0) {
            spanString.setSpan(span1, startGroup, end, 1);
        }

        // Each tag is found on its own, so any combination of flags gets the right icons in the
        // right places.
        startGroup = buffer.indexOf(RECOMMEND_TAG);
        end = startGroup + RECOMMEND_TAG.length();
        if (startGroup >= 0) {
            spanString.setSpan(span2, startGroup, end, 1);
        }

        startGroup = buffer.indexOf(FAST_BUY_TAG);
        end = startGroup + FAST_BUY_TAG.length();
        if (startGroup >= 0) {
            spanString.setSpan(span5, startGroup, end, 1);
        }

        startGroup = buffer.indexOf(LIMIT_BUY_TAG);
        end = startGroup + LIMIT_BUY_TAG.length();
        if (startGroup >= 0) {
            spanString.setSpan(span6, startGroup, end, 1);
        }


        view.setText(spanString);
    }

    @Override
    public void dispatchNetResponse(String resultCodes, int requestId, String msg, Object data) {
        // "500" is treated as success and "-1" as a network error, and any other code shows the
        // server message; the collect cases close the progress dialog opened in collection.
        switch (requestId) {
            case 1794:
                cancelProgressDialog();

                if ("500".equals(resultCodes)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    if (mFindProdShopDetailsEntity != null) {
                        mFindProdShopDetailsEntity.setCollect_flag("0");
                    }
                } else if ("-1".equals(resultCodes)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            case 4130:
            case 1795:
                cancelProgressDialog();
                if ("500".equals(resultCodes)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    if (mFindProdShopDetailsEntity != null) {
                        mFindProdShopDetailsEntity.setCollect_flag("1");
                    }
                } else if ("-1".equals(resultCodes)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            case 1299:
                cancelProgressDialog();
                if (resultCodes.equals("500")) {
                    // The reply data is cast to UniLoginInfoBean and stored, so later buy and
                    // collect calls skip the uni login.
                    mUniLoginBean = (UniLoginInfoBean) data;
                    if (mUnitype == 1) {
                        // A buy that was waiting on the uni login opens the popup now.
                        setBuyPopWindow(binding.topTitleBarBackImage, mFindProdShopDetailsEntity, 0);
                    } else if (mUnitype == 2) {
                        // Replays the collect toggle with the entity saved in collection, using
                        // the same flag rule.
                        if ("1".equals(entity1.getCollect_flag())) {
                            showProgressDialog("取消收藏中...");
                            MineRemoteRequestHelper.deteteCollectDataUni(ProductGrouppurchaseFragment.this, 1, entity1.getId() + "", mUniLoginBean.getId());
                        } else {
                            showProgressDialog("收藏中...");
                            CommonRequestHelper.collectionUni(ProductGrouppurchaseFragment.this, entity1.getId(), 1, mUniLoginBean.getId());
                        }
                    }
                } else {
                    AppToast.showShort(mContext, "获取优你用户信息失败");
                }
                break;
        }
    }

    /**
     * 设置购买popwindow交互界面
     *
     * @param v
     * @param mFindProdShopDetailsEntity
     * @param flag                       0:直接购买
     */
    @SuppressLint("WrongConstant")
    private void setBuyPopWindow(View v, FindProdShopDetailsEntity mFindProdShopDetailsEntity, int flag) {

        View popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.csl_commodity_attribute, null);
        PopupWindow popWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        // 设置弹出窗体的背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        View mView = popupWindowView.findViewById(R.id.attr_popwindow_layout);
        RoundedImageView roundedImageView = (RoundedImageView) popupWindowView.findViewById(R.id.prod_show_img);
        ImageView closeImageView = (ImageView) popupWindowView.findViewById(R.id.close_exit_iv);
        TextView moneyTV = (TextView) popupWindowView.findViewById(R.id.prod_money_tv);
        TextView stockTV = (TextView) popupWindowView.findViewById(R.id.prod_stock_tv);
        TextView submitTV = (TextView) popupWindowView.findViewById(R.id.submit_tv);
        ImageView redImageView = (ImageView) popupWindowView.findViewById(R.id.redImageView);
        ImageView addImageView = (ImageView) popupWindowView.findViewById(R.id.addImageView);
        EditText mBuyNumEt = (EditText) popupWindowView.findViewById(R.id.buy_Number);
        // The quantity starts at 1 whenever the popup opens, and the cursor is placed after the
        // digits.
        mBuyNumEt.clearFocus();

        mProductBuyCount = 1;
        mBuyNumEt.setText(String.valueOf(1));
        mBuyNumEt.setSelection(String.valueOf(mProductBuyCount).length());
        mBuyNumEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the field selects all its text, so typing replaces the quantity.
                if (!TextTimeUtils.isEmptyOrNull(mBuyNumEt.getText().toString())) {
                    mBuyNumEt.setSelection(0, mBuyNumEt.getText().toString().length());
                }
            }
        });

        mBuyNumEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text sets the count to 1 without rewriting the field. "0" becomes "1" when
                // at least one item may be bought. Values above the maximum are rewritten to the
                // maximum, and those setText calls re-enter this watcher with the clamped text.
                String enter = editable.toString();
                if (TextTimeUtils.isEmptyOrNull(enter)) {
                    mProductBuyCount = 1;
                    return;
                } else {
                    if ("0".equals(enter) && getMaxCount() >= 1) {
                        mProductBuyCount = 1;
                        mBuyNumEt.setText("1");
                        return;
                    } else {
                        // Integer.valueOf throws NumberFormatException for text that is not a
                        // decimal int or is beyond int range, such as 3000000000.
                        Integer mCount = Integer.valueOf(enter);
                        // With a maximum of 5, typing 12 rewrites the field to "5" and sets the
                        // count to 5; with a maximum of 0, typing "0" keeps a count of 0, which
                        // submit then refuses.
                        if (mCount > getMaxCount()) {
                            mBuyNumEt.setText(String.valueOf(getMaxCount()));
                            mProductBuyCount = getMaxCount();
                            if (getMaxCount() != 0) {
                                AppToast.showShort(mContext, "最多只能购买" + getMaxCount() + "件哦");
                            }
                        } else {
                            mProductBuyCount = mCount;
                        }
                    }
                }
                mBuyNumEt.setSelection(String.valueOf(mProductBuyCount).length());
            }
        });

        // Five listener instances share the same window, entity and flag.
        mView.setOnClickListener(new AttrPopWindowListener(popWindow, mFindProdShopDetailsEntity, flag));
        closeImageView.setOnClickListener(new AttrPopWindowListener(popWindow, mFindProdShopDetailsEntity, flag));
        addImageView.setOnClickListener(new AttrPopWindowListener(popWindow, mFindProdShopDetailsEntity, flag));
        redImageView.setOnClickListener(new AttrPopWindowListener(popWindow, mFindProdShopDetailsEntity, flag));
        submitTV.setOnClickListener(new AttrPopWindowListener(popWindow, mFindProdShopDetailsEntity, flag));

        RelativeLayout display_rl = (RelativeLayout) popupWindowView.findViewById(R.id.animation_display_layout);
        //设置全局动画
        Animation animation = AnimationUtils.loadAnimation(popupWindowView.getContext(), R.anim.shopwindow_translate_in);
        display_rl.setAnimation(animation);

        ImageLoader.getInstance().loadImageAdaptive(roundedImageView, mFindProdShopDetailsEntity.getSmall_image());

        View attributeView = popupWindowView.findViewById(R.id.product_attrs_main);
        String minPrice = getLowPrice(mFindProdShopDetailsEntity);

        // The attribute section is hidden because this popup offers quantity only.
        attributeView.setVisibility(View.GONE);
        // d2int drops a zero fraction, so "12.0" is shown as 12.
        moneyTV.setText(PriceFormatter.formatPrice(d2int(Double.parseDouble(minPrice))));
        selProPrice = minPrice;
        // selOnhand must be set here, before any quantity change, because getMaxBuyCount caps at
        // it.
        selOnhand = mFindProdShopDetailsEntity.getOnhand();
        if (selOnhand < 0) {
            selOnhand = 9999;
        }

        stockTV.setText("库存" + selOnhand + "件");

        // Zero stock disables submit and gives it the no-stock background.
        if (selOnhand == 0) {
            submitTV.setEnabled(false);
            submitTV.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
        } else {
            submitTV.setEnabled(true);
            submitTV.setBackgroundResource(R.drawable.find_prod_attribute_selector);
        }

        // The second setSoftInputMode call replaces the first, so the resize mode is the one in
        // effect.
        popWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Upper bound for the quantity: the purchase-type limit, capped at 200.
     */
    private int getMaxCount() {
        return getMaxBuyCount(mFindProdShopDetailsEntity) <= 200 ? getMaxBuyCount(mFindProdShopDetailsEntity) : 200;
    }

    private int mProductBuyCount = 1;

    /**
     * Picks the limit by sale type in priority order: flash sale, then panic buy, then group buy,
     * then plain stock (−1 means 200). A zero per-type limit falls back to 9999. The result is
     * then capped by selOnhand and cut to 1 for new-buyer products. A group buy with gbuy_count 0
     * and unlimited stock gives 9999 and getMaxCount gives 200, while gbuy_count 5 with selOnhand
     * 3 gives 3.
     */
    private int getMaxBuyCount(FindProdShopDetailsEntity mFindProdShopDetailsEntity) {
        int maxCount = 9999;

        if (mFindProdShopDetailsEntity.getTime_buy() == 1) {
            maxCount = mFindProdShopDetailsEntity.getTime_count() == 0 ? maxCount : mFindProdShopDetailsEntity.getTime_count();
        } else if (mFindProdShopDetailsEntity.getPanic_buy() == 1) {
            maxCount = mFindProdShopDetailsEntity.getPanic_buy_max() == 0 ? maxCount : mFindProdShopDetailsEntity.getPanic_buy_max();
        } else if (mFindProdShopDetailsEntity.getGroup_buy() > 0) {
            maxCount = mFindProdShopDetailsEntity.getGbuy_count() == 0 ? maxCount : mFindProdShopDetailsEntity.getGbuy_count();
        } else {
            if (mFindProdShopDetailsEntity.getOnhand() == -1) {
                maxCount = 200;
            } else {
                maxCount = mFindProdShopDetailsEntity.getOnhand();
            }
        }
        maxCount = maxCount > selOnhand ? selOnhand : maxCount;
        maxCount = (mFindProdShopDetailsEntity.getNewBuyFlag() == 1 && maxCount > 1) ? 1 : maxCount;
        return maxCount;
    }

    //double类型数据转int类型数据;
    private String d2int(double num) {
        // A whole number loses its fraction: 9.0 gives "9" and 9.5 gives "9.5".
        int value = (int) num;
        if (value == num) {
            return String.valueOf(value);
        } else {
            return String.valueOf(num);
        }
    }

    private int getLeftCount(int onHand) {
        // Negative stock means unlimited and is reported as 9999; −1 gives 9999 and 7 gives 7.
        onHand = onHand < 0 ? 9999 : onHand;
        onHand = onHand >= 0 ? onHand : 0;
        return onHand;
    }


    public void toBuy() {
        // The quantity is reset before any popup opens.
        mProductBuyCount = 1;
        if (mFindProdShopDetailsEntity.getIsClose() == 1) {
            AppToast.showShort(mActivity, CartMessages.productClosed());
        } else {
            // Marks a pending buy so the 1299 reply opens the popup after the uni login.
            mUnitype = 1;
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    mLoginBean = loginBean;
                    if (mUniLoginBean != null) {
                        // The back icon only supplies the window token for the bottom-anchored
                        // popup.
                        setBuyPopWindow(binding.topTitleBarBackImage, mFindProdShopDetailsEntity, 0);
                    } else {
                        UserRemoteRequestHelper.loginUni(ProductGrouppurchaseFragment.this, loginBean.mobile);
                    }
                }
            });
        }
    }


    private int getMsgNumber() {
        int chatUnreadCount = ChatManager.getInstance().getChatUnreadCount();
        int unReved = ChatManager.getInstance().getLoginUnread();
        // Chat unread is added only when positive: 3 chat and 2 login unread give 5, and 0 chat
        // gives 2.
        return chatUnreadCount > 0 ? (chatUnreadCount + unReved) : unReved;
    }


    /**
     * 获取消息条数
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so the badge and the menu's count match the current unread
        // total.
        msgNumber = getMsgNumber();
        if (msgNumber > 0) {
            binding.rightMsgNumButton.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgNumButton.setVisibility(View.GONE);
        }
    }
}

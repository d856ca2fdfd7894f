/*
 * Shows the basic-info tab of a group-purchase product: an image pager with a page indicator, the
 * name and prices, group-buy progress with a deadline countdown, up to three service lines and the
 * first user comment. The product arrives serialized in the arguments through newInstance and is
 * read back in initData. initWidget then wires the listeners and renders everything through
 * displayData, which calls one display method per section. The parent fragment is cast to
 * OptimizationProductGrouppurchaseFragment to borrow its buy button and, on clicks or a pull past
 * the bottom, to switch tabs or open the share menu. One countdown timer field is replaced on each
 * render and cancelled in onDestroyView.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsNotifyEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.optimization.OptProdShopDetailsEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.adapter.AdPagerAdapter;
import app.adapter.CommentPictureAdapter;
import app.adapter.ServiceDescriptionAdapter;
import app.binding.ProductGroupPurchaseBasicInfoBinding;
import app.image2.ImageLoader;
import app.util.CountdownTimer2;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.List;

public class OptimizationGrouppurchaseBasicInfoFragment extends BaseFragment {


    /**
     * Created in inflaterView and read by every display method and by the countdown's finish
     * callback, so rendering must wait until inflaterView has run.
     */
    private ProductGroupPurchaseBasicInfoBinding binding;
    /**
     * Buy button owned by the parent fragment, not by this view tree; displayLimitTimeInfo changes
     * its colour, enabled state and text to match stock and deadline.
     */
    private TextView mBuyBtnTv;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Product shown by this tab; stays null when newInstance was given null, and then displayData
     * is skipped.
     */
    private OptProdShopDetailsEntity mDetailsEntity;


    /**
     * At most one countdown runs at a time: a new one replaces the old only after the old is
     * cancelled.
     */
    private CountdownTimer2 mMyCountTimerHHMMSS;
    @Override
    public View inflaterView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated without a parent and handed back as this fragment's view.
        binding = ProductGroupPurchaseBasicInfoBinding.inflate(inflater,null,false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // The key must match the one newInstance writes; newInstance always sets a bundle, so
        // getArguments is non-null for instances made through it.
        mDetailsEntity = (OptProdShopDetailsEntity) bundle.getSerializable("proddetail");
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // Must run before displayData, because displayLimitTimeInfo writes to mBuyBtnTv; the cast
        // throws ClassCastException if this fragment is hosted by any other parent type.
        mBuyBtnTv = ((OptimizationProductGrouppurchaseFragment) getParentFragment()).mBuyBtnTv;
        initImagesViewPager();
        initSlideView();
        initProductCommentInfoView();
        initServiceDescriptionView();
        // Without a product the views keep their layout defaults.
        if (mDetailsEntity != null) {
            displayData(mDetailsEntity);
        }
        // The banner spans the screen width with a 720:132 aspect ratio, e.g. 1080 px wide gives
        // (int)(1080 * 132 / 720f) = 198 px high.
        binding.productDetailGroupPlayIv.getLayoutParams().width = NavigationBarUtils.getScreenWidth(mContext);
        binding.productDetailGroupPlayIv.getLayoutParams().height = (int) (NavigationBarUtils.getScreenWidth(mContext) * 132 / 720f);
        binding.productServiceinfoMoreLy.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);
        binding.detailShare.setOnClickListener(this);
        binding.productCouponMoreLy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Handles the clicks registered in initWidget, matched by view id.
        int vid = v.getId();
        if (vid == R.id.product_serviceinfo_more_ly) {
            // The popup is anchored on the image container, but it is shown full-screen, so the
            // anchor only supplies the window token.
            showServiceDescriptionPopWindow(binding.productDetailImagesRl);
        } else if (vid == R.id.product_detail_imgtxt_btn) {

        } else if (vid == R.id.detail_share) {
            // The type check means sharing does nothing when the parent is not the group-purchase
            // fragment.
            Fragment fragment = getParentFragment();
            if (fragment instanceof OptimizationProductGrouppurchaseFragment) {
                ((OptimizationProductGrouppurchaseFragment) fragment).showMoreItem(false);
            }
        }
    }

    private void initImagesViewPager() {
        // The image area is a square whose side is the screen width, e.g. 720 x 720 px on a 720 px
        // wide screen.
        int screenWith = NavigationBarUtils.getScreenWidth(mContext);
        binding.productDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(screenWith, screenWith));
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps the dot indicator on the visible page; its count is set only when there is
                // more than one image.
                binding.pageindicator.setSelPosition(arg0);
            }

        });
    }

    /**
     * 初始化产品评论信息列表的View
     */
    private void initProductCommentInfoView() {
        // The commenter entity is read from the tag that displayCommentInfo stores under
        // R.id.selected_view, so these clicks rely on that method having run with at least one
        // comment.
        binding.detail.discussHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity commentEntity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, commentEntity.getUserid());
            }
        });
        binding.detail.userLy.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity commentEntity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, commentEntity.getUserid());
            }
        });
        // Both "more comments" and the comment block switch the parent to tab 2; the entity tags
        // set on them are not read here.
        binding.moreCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof OptimizationProductGrouppurchaseFragment) {
                    ((OptimizationProductGrouppurchaseFragment) fragment).changeFragment(2);
                }
            }
        });
        binding.discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof OptimizationProductGrouppurchaseFragment) {
                    ((OptimizationProductGrouppurchaseFragment) fragment).changeFragment(2);
                }
            }
        });
    }

    private void initSlideView() {
        // Pulling up past the end of the scroll view switches the parent to tab 1.
        // onRefreshComplete is called at once because no loading happens, which resets the pull
        // state.
        binding.productDetailBaseinfoMainScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        binding.productDetailBaseinfoMainScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof OptimizationProductGrouppurchaseFragment) {
                    ((OptimizationProductGrouppurchaseFragment) fragment).changeFragment(1);
                }
                binding.productDetailBaseinfoMainScrollview.onRefreshComplete();
            }
        });
    }

    private void initServiceDescriptionView() {

    }

    /**
     * 显示服务说明详情页面的弹出Popwindow
     */
    private void showServiceDescriptionPopWindow(final View parentView) {
        // Builds a full-screen popup whose inner panel slides in and starts one third of the way
        // down the usable height.
        View popupRefShop = LayoutInflater.from(mContext).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
        DisplayMetrics displayMetrics = NavigationBarUtils.getDisplayMetrics2(mContext);
        int screenHeight = displayMetrics.heightPixels;
        // Usable height is the screen height minus 110 dp minus the status bar, e.g. 1920 - 330
        // (110 dp at 3x density) - 72 = 1518 px, which gives a top margin of 1518 / 3 = 506 px.
        screenHeight = screenHeight - NavigationBarUtils.dpToPx(mContext, 110.0f) - NavigationBarUtils.getStatusBarHeight(mContext);
        final PopupWindow popupWindow = new PopupWindow(popupRefShop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable together with outside-touchable and a background drawable lets the popup take
        // the back key and outside touches.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Because the popup fills the screen, a tap on its root area outside the panel serves as
        // the outside tap and dismisses it.
        popupRefShop.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ListView reward_listView = (ListView) popupRefShop.findViewById(R.id.forum_rewardList_pop_listview);
        // The list shows every service of the product, whereas displayServiceDescData shows at
        // most three of them.
        reward_listView.setAdapter(new ServiceDescriptionAdapter(reward_listView, mDetailsEntity.getServices()));
        //点击关闭按钮
        popupRefShop.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        LinearLayout layout = (LinearLayout) popupRefShop.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        // The top margin pushes the panel down, leaving the upper third of the popup as the
        // tappable dismiss area.
        layoutParams.setMargins(0, (screenHeight / 3), 0, 0);
        Animation animation = AnimationUtils.loadAnimation(popupRefShop.getContext(), R.anim.shopwindow_translate_in);
        layout.setAnimation(animation);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // NO_GRAVITY at offset 0,0 places the match-parent window over the whole window.
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void dispatchNetResponse(String action, int errCode,
                                    String errMsg, Object data) {

    }


    /**
     * Creates the fragment with a bundle even when the entity is null, so initData always finds
     * arguments; the entity is carried as a Serializable under "proddetail".
     */
    public static OptimizationGrouppurchaseBasicInfoFragment newInstance(OptProdShopDetailsEntity detailsEntity) {
        OptimizationGrouppurchaseBasicInfoFragment fragment = new OptimizationGrouppurchaseBasicInfoFragment();
        Bundle bundle = new Bundle();
        if (detailsEntity != null) {
            bundle.putSerializable("proddetail", detailsEntity);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Renders images, then prices and the countdown, then services, then the first comment.
     */
    private void displayData(OptProdShopDetailsEntity detailsEntity) {
        if (detailsEntity != null) {
            displayProductImagesData(detailsEntity.getImages());
            displayProductBaseInfo(detailsEntity);
            displayServiceDescData(detailsEntity.getServices());
            displayCommentInfo(detailsEntity);
        }
    }

    /**
     * The adapter is set only when there is at least one image, and the indicator only when there
     * are two or more, so a single image shows no dots.
     */
    private void displayProductImagesData(String[] imgs) {
        if (imgs != null && imgs.length > 0) {
            AdPagerAdapter adapter = new AdPagerAdapter(getChildFragmentManager(), imgs);
            binding.productDetailImagesVp.setAdapter(adapter);
            if (imgs.length > 1) {
                binding.pageindicator.setCount(imgs.length);
                binding.pageindicator.setSelPosition(0);
            }
        }
    }

    /**
     * 填充产品原价，售卖价格、优惠信息
     *
     * @param detailsInfo
     */
    private void displayProductBaseInfo(OptProdShopDetailsEntity detailsInfo) {
        // The discount price is shown as given, while the original price goes through
        // PriceFormatter and is drawn with a strike-through.
        binding.moneySymbolTv.setText(PriceFormatter.getCurrencySymbol());
        binding.infoTitle.setText(detailsInfo.getName());
        binding.areaTv.setText(detailsInfo.getDeliverad());
        binding.priceTv.setText(detailsInfo.getDiscount_price());
        binding.primeCostTv.setText(PriceFormatter.formatPrice("" + detailsInfo.getPrice()));
        binding.primeCostTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加中划线
        binding.primeCostTv.getPaint().setAntiAlias(true);// 抗锯齿
        displayLimitTimeInfo(detailsInfo);
        // The bar's maximum is the group target from getGi and its progress is the sold count; the
        // remaining figure is their difference, e.g. a target of 10 with 7 sold shows "还需数量：3".
        binding.detailProgressbar.setMax(detailsInfo.getGi());
        binding.detailProgressbar.setProgress(detailsInfo.getSale_count());
        binding.soldCountTv.setText("已购数量："+detailsInfo.getSale_count());
        binding.remainCountTv.setText("还需数量："+(detailsInfo.getGi()-detailsInfo.getSale_count()));
    }

    private void displayCommentInfo(OptProdShopDetailsEntity detailsInfo) {
        // Only the first comment is displayed; the total count is shown on the "全部评论" label.
        List<ProdDetailsCommentEntity> commentList = detailsInfo.getComments();
        if (commentList != null && commentList.size() > 0) {
            binding.noCommentTv.setVisibility(View.GONE);
            ProdDetailsCommentEntity commentEntity = commentList.get(0);
            binding.detail.discussHeadImg.setTag(R.id.selected_view, commentEntity);
            mImageLoader.loadImageAdaptive(binding.detail.discussHeadImg, commentEntity.getHeadimage());
            // The nickname goes through PhoneUtils.maskPhone before display.
            binding.detail.userLy.setNickNameTv(PhoneUtils.maskPhone(commentEntity.getNickname()));
            binding.detail.userLy.setLevelMt(commentEntity.mtitle);
            binding.detail.userLy.setLevelValue("" + commentEntity.level);
            // lc is prefixed with '#' and parsed as a hex colour; Color.parseColor throws
            // IllegalArgumentException for a value that is not a valid colour.
            binding.detail.userLy.setColor(Color.parseColor("#" + commentEntity.lc));
            binding.detail.userLy.setMedalPicture(commentEntity.getMedal_pic());
            binding.detail.userLy.nameText.setTag(R.id.selected_view, commentEntity);
            binding.detail.discussTimeTv.setText(DateUtils.formatTime(commentEntity.getTime()));
            // The score is halved for the rating bar, e.g. a score of 8 shows 4.0 stars.
            binding.detail.discussGradeRatbar.setRating(Float.valueOf(commentEntity.getScore()) / 2);
            binding.detail.discussInfoTv.setText(commentEntity.getContent());
            Linkify.addLinks(binding.detail.discussInfoTv, Linkify.ALL);
            // Each thumbnail is sized to a quarter of the screen width less 60 dp, e.g. (1080 -
            // 180) / 4 = 225 px at 3x density.
            CommentPictureAdapter adapter = new CommentPictureAdapter(mContext,
                    detailsInfo.getComments().get(0).getThb_pictures(),
                    detailsInfo.getComments().get(0).getPictures(),
                    (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 60.0f)) / 4);
            binding.detail.discussShowPicture.setAdapter(adapter);
            binding.moreCommentAllcountTv.setText("全部评论(" + detailsInfo.getComment_count() + ")");
            binding.moreCommentTv.setTag(R.id.selected_view, detailsInfo);
            binding.discussLayout.setTag(R.id.selected_view, detailsInfo);
        } else {
            // With no comments the whole block is hidden, so its click listeners cannot fire.
            binding.discussLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取赠优惠信息
     *
     * @param giveEntityList
     * @return String
     */
    private String getGiveTip(List<GiveEntity> giveEntityList) {
        // Joins entries as "满{cost}赠送{name}{count}份" separated by commas, with cost formatted by
        // NumberFormats; a null or empty list yields an empty string.
        StringBuffer sTip = new StringBuffer();
        if (giveEntityList != null) {
            for (int i = 0, listSize = giveEntityList.size(); i < listSize; i++) {
                GiveEntity item = giveEntityList.get(i);
                sTip.append("满");
                sTip.append(NumberFormats.formatDisplayPrice(String.valueOf(item.getCost())));
                sTip.append("赠送");
                sTip.append(item.getName()).append(item.getCount()).append("份");
                if (i != listSize - 1) {
                    sTip.append(",");
                }
            }
        }
        return sTip.toString();
    }

    /**
     * 获取满减优惠信息
     *
     * @param reduceEntityList
     * @return String
     */
    private String getReduceTip(List<DeductEntity> reduceEntityList) {
        // Joins entries as "满{cost}减{money}" separated by commas, with both amounts formatted by
        // NumberFormats; a null or empty list yields an empty string.
        StringBuffer mTip = new StringBuffer();
        if (reduceEntityList != null) {
            for (int i = 0, listSize = reduceEntityList.size(); i < listSize; i++) {
                DeductEntity item = reduceEntityList.get(i);
                mTip.append("满");
                mTip.append(NumberFormats.formatDisplayPrice(String.valueOf(item.getCost())));
                mTip.append("减");
                mTip.append(NumberFormats.formatDisplayPrice(String.valueOf(item.getMoney())));
                if (i != listSize - 1) {
                    mTip.append(",");
                }
            }
        }
        return mTip.toString();
    }

    /**
     * 获取返优惠信息
     *
     * @param retunEntityList
     * @return String
     */
    private String getRetunTip(List<ReturnEntity> retunEntityList) {
        // Each entry reads "每满{cost}返{money},{max}封顶", and every amount passes through
        // NumberFormats and then PriceFormatter. A comma also separates entries, so two entries
        // contain three commas in total.
        StringBuffer rTip = new StringBuffer();
        if (retunEntityList != null) {
            int listSize = retunEntityList.size();
            for (int i = 0; i < listSize; i++) {
                ReturnEntity item = retunEntityList.get(i);
                rTip.append("每满");
                rTip.append(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(String.valueOf(item.getCost()))));
                rTip.append("返");
                rTip.append(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(String.valueOf(item.getMoney()))));
                rTip.append(",");
                rTip.append(PriceFormatter.formatPrice(NumberFormats.formatDisplayPrice(String.valueOf(item.getMax_money()))));
                rTip.append("封顶");
                if (i != listSize - 1) {
                    rTip.append(",");
                }
            }
        }
        return rTip.toString();
    }

    /**
     * 填充限时优惠的数据
     *
     * @param detailsInfo
     */
    private void displayLimitTimeInfo(OptProdShopDetailsEntity detailsInfo) {
        // The group-buy section is always visible; only its parts change with stock and deadline.
        binding.productDetailLimittimeTag.setText("拼团抢购");
        binding.productDetailLimittimeMain.setVisibility(View.VISIBLE);
        // The per-person limit appears only when it is positive; INVISIBLE rather than GONE keeps
        // its space in the layout.
        if (detailsInfo.getMax_num() > 0) {
            binding.productDetailLimittimeBuycount.setVisibility(View.VISIBLE);
            binding.productDetailLimittimeBuycount.setText("每人限购" + detailsInfo.getMax_num() + "次");
        } else {
            binding.productDetailLimittimeBuycount.setVisibility(View.INVISIBLE);
        }
        // Sold out (remaining at or below zero) takes priority over the deadline: the button is
        // greyed and disabled, the countdown is hidden, and the end time is not consulted.
        if (detailsInfo.getGi() - detailsInfo.getSale_count() <= 0) {
            binding.productDetailLimittimeEndtimeLabel.setText("已抢完");
            mBuyBtnTv.setBackgroundResource(R.color.gray_8d);
            mBuyBtnTv.setEnabled(false);
            binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
        } else {
            mBuyBtnTv.setBackgroundResource(R.color.red_dark);
            mBuyBtnTv.setEnabled(true);
            // An empty or "0" end time means no deadline: the label and countdown are hidden and
            // the button stays enabled.
            if (TextTimeUtils.isEmptyOrNull(detailsInfo.getEndtime()) || "0".equals(detailsInfo.getEndtime())) {
                binding.productDetailLimittimeEndtimeLabel.setVisibility(View.GONE);
                binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
            } else {
                // With one or more days left, only a day count is shown and no ticking timer is
                // started.
                int day = DateUtils.daysUntil(detailsInfo.getEndtime());
                if (day > 0) {
                    binding.productDetailLimittimeEndtimeLabel.setText("距离结束还剩" + day + "天");
                    binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
                } else {
                    // remainingUntil returns the string "false" once the deadline has passed; any
                    // other result is parsed as a long and drives the countdown.
                    String remainingTime = DateUtils.remainingUntil(detailsInfo.getEndtime());
                    // A passed deadline gets the same grey, disabled button as the sold-out case,
                    // but a different label.
                    if (remainingTime.equals("false")) {
                        binding.productDetailLimittimeEndtimeLabel.setText("已结束");
                        binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
                        mBuyBtnTv.setBackgroundResource(R.color.gray_8d);
                        mBuyBtnTv.setEnabled(false);
                    } else {
                        // The raw remaining-time string is also kept as the countdown view's tag.
                        binding.productDetailLimittimeEndtime.setTag(remainingTime);
                        // The old timer is cancelled first so that two timers never write to the
                        // same view.
                        if (mMyCountTimerHHMMSS != null) {
                            mMyCountTimerHHMMSS.cancel();
                        }
                        // The timer ticks every 1000 ms and writes into
                        // productDetailLimittimeEndtime through setTimeView.
                        mMyCountTimerHHMMSS = new CountdownTimer2(Long.parseLong(remainingTime), 1000L, remainingTime, 2);
                        mMyCountTimerHHMMSS.setTimeView(binding.productDetailLimittimeEndtime);
                        // When the countdown runs out, the section switches to the same ended
                        // state as the "false" branch; the null checks guard the view references
                        // inside the callback.
                        mMyCountTimerHHMMSS.setFinishListener(new CountdownTimer2.OnFinishListener() {
                            @Override
                            public void onFinish(String time) {
                                if (binding!= null&&binding.productDetailLimittimeEndtimeLabel != null) {
                                    binding.productDetailLimittimeEndtimeLabel.setText("已结束");
                                }
                                if (binding!= null&&binding.productDetailLimittimeEndtime != null) {
                                    binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
                                }
                                if (mBuyBtnTv != null) {
                                    mBuyBtnTv.setBackgroundResource(R.color.gray_8d);
                                    mBuyBtnTv.setEnabled(false);

                                }
                            }
                        });
                        mMyCountTimerHHMMSS.start();
                    }
                }
            }
            // Set for every case that is not sold out, including the "已结束" one; the sold-out
            // branch leaves the parent's button text unchanged.
            mBuyBtnTv.setText("立即参团");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so that it does not keep ticking or firing its finish callback after
        // the views are torn down.
        if (mMyCountTimerHHMMSS != null) {
            mMyCountTimerHHMMSS.cancel();
        }
    }

    /**
     * 显示服务说明
     *
     * @param list
     */
    private void displayServiceDescData(List<FindProdShopDetailsNotifyEntity> list) {
        // The whole service section is hidden when there are no services.
        if (list == null || list.isEmpty()) {
            binding.productDetailServiceMain.setVisibility(View.GONE);
            return;
        } else {
            binding.productDetailServiceMain.setVisibility(View.VISIBLE);
        }
        // All three lines are hidden first and then revealed by index, so a list shorter than
        // three leaves the rest hidden and entries beyond the third are ignored.
        binding.productDetailServiceDescrip1.setVisibility(View.GONE);
        binding.productDetailServiceDescrip2.setVisibility(View.GONE);
        binding.productDetailServiceDescrip3.setVisibility(View.GONE);
        for (int i = 0; i < list.size(); i++) {
            FindProdShopDetailsNotifyEntity notifyInfo = list.get(i);
            if (i == 0) {
                binding.productDetailServiceDescrip1.setVisibility(View.VISIBLE);
                binding.productDetailServiceDescrip1.setText(notifyInfo.getName());
            } else if (i == 1) {
                binding.productDetailServiceDescrip2.setVisibility(View.VISIBLE);
                binding.productDetailServiceDescrip2.setText(notifyInfo.getName());
            } else if (i == 2) {
                binding.productDetailServiceDescrip3.setVisibility(View.VISIBLE);
                binding.productDetailServiceDescrip3.setText(notifyInfo.getName());
            }
        }
    }
}

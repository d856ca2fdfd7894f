/*
 * Shows the basic-info page of a product from an OptProdShopDetailsEntity that newInstance stores
 * in the arguments under "proddetail": a square image pager, name and prices, an optional
 * limited-time countdown, up to three service notes and the first comment. initData keeps the
 * entity in mDetailsEntity, and initWidget wires the views before displayData fills them from the
 * same argument. Taps and the bottom pull are forwarded to a parent
 * OptimizationProductOrdinaryFragment, which switches tabs, shares or opens the buy window, or
 * they launch other activities. The countdown timer field is shared between displayLimitTimeInfo,
 * which replaces it, and onDestroyView, which cancels it.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ProdGraphicDetailsActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.find.DeductEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsCouponEntity;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsNotifyEntity;
import com.talsara.wodeshaoyang.data.find.GiveEntity;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.find.ReturnEntity;
import com.talsara.wodeshaoyang.data.optimization.OptProdShopDetailsEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.adapter.AdPagerAdapter;
import app.adapter.CommentPictureAdapter;
import app.adapter.ServiceDescriptionAdapter;
import app.binding.ProductDetailInfoBinding;
import app.image2.ImageLoader;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.PriceFormatter;
import app.util.CountdownTimer2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.List;

public class OptimizationProductOrdinaryBasicInfoFragment extends BaseFragment {
    /**
     * Shared loader instance used for the comment avatar.
     */
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Product read from the arguments in initData; the attribute check, the start-time check and
     * the click handlers read it instead of the value passed to displayData.
     */
    private OptProdShopDetailsEntity mDetailsEntity;

    /**
     * View binding created in inflaterView; every display and listener method reaches its views
     * through it, so none of them may run before inflation.
     */
    private ProductDetailInfoBinding binding;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the root is returned to the
        // fragment machinery without being added here.
        binding = ProductDetailInfoBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        mDetailsEntity = (OptProdShopDetailsEntity) getArguments().getSerializable("proddetail");
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        // Listeners and initial visibility are set up before displayData runs, so the data step
        // only has to fill values and flip visibility.
        initImagesViewPager();
        initSlideView();
        initLimitTimeView();
        initProductCommentInfoView();
        initServiceDescriptionView();
        Bundle arguments = getArguments();
        // Null arguments skip all display, and a missing entity makes displayData do nothing,
        // leaving the layout's default contents.
        if (arguments != null) displayData((OptProdShopDetailsEntity) arguments.getSerializable("proddetail"));
        binding.productServiceinfoMoreLy.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);
        binding.detailShare.setOnClickListener(this);
        binding.attributeTv.setOnClickListener(this);
    }

    private void initSlideView() {
        // Only pulling past the bottom triggers a refresh; this is used as the gesture for moving
        // on to the image-text details.
        binding.productDetailBaseinfoScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        binding.productDetailBaseinfoScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //把底部切换图文详情
                Fragment fragment = getParentFragment();
                // The switch happens only when the parent is the expected fragment; otherwise the
                // pull just resets.
                if (fragment instanceof OptimizationProductOrdinaryFragment)
                    ((OptimizationProductOrdinaryFragment) fragment).goToImgTxtFragment();
                // Resets the pull state straight away, since no loading happens, so the user can
                // pull again later.
                binding.productDetailBaseinfoScrollview.onRefreshComplete();
            }
        });
    }

    /**
     * Turns the raw stock count into the number shown in "还剩N件": a negative count shows as 9999
     * and any other value passes through, so -1 gives 9999 and 5 gives 5.
     */
    private int getLeftCount(int skucount) {
        if (skucount < 0) {
            skucount = 9999;
        }
        if (skucount < 0) {
            skucount = 0;
        }
        return skucount;
    }

    private void initImagesViewPager() {
        // The image area is made square with the screen width as its side, for example 1080 by
        // 1080 pixels on a 1080-pixel-wide screen.
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        binding.productDetailImagesRl.setLayoutParams(param);
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator in step with the page the user swipes to; the other two
                // callbacks are not needed.
                binding.pageIndicator.setSelPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initLimitTimeView() {
        // Hidden by default; displayLimitInfo shows it again only for limited-time products.
        binding.productDetailLimittimeMain.setVisibility(View.GONE);
    }

    private void initProductCommentInfoView() {
        binding.detailInclude.discussHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the comment entity set in displayCommentInfo, so these taps open
                // that commenter's home page; when there are no comments the whole section is
                // hidden and the tag is never read.
                ProdDetailsCommentEntity entity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, entity.getUserid());
            }
        });
        binding.detailInclude.userLy.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity entity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, entity.getUserid());
            }
        });
        // Both the "more" label and the whole comment block switch the parent to its comment tab.
        binding.moreCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换到评论
                Fragment fragment = getParentFragment();
                if (fragment instanceof OptimizationProductOrdinaryFragment)
                    ((OptimizationProductOrdinaryFragment) fragment).goToCommentFragment();
            }
        });
        binding.discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof OptimizationProductOrdinaryFragment)
                    ((OptimizationProductOrdinaryFragment) fragment).goToCommentFragment();
            }
        });
    }

    private void initServiceDescriptionView() {

    }

    /**
     * Nothing is handled here; all content comes from the arguments, not from network responses.
     */
    @Override
    public void dispatchNetResponse(String action, int stateCode, String msg, Object result) {

    }

    /**
     * description:显示数据
     */
    private void displayData(OptProdShopDetailsEntity data) {
        // A null entity leaves every section as inflated, apart from the limit section hidden in
        // initLimitTimeView.
        if (data != null) {
            displayProductImagesData(data.getImages());
            displayProductBaseInfo(data);
            displayServiceDescData(data.getServices());
            displayCommentInfo(data);
        }
    }

    /**
     * description:显示评论信息
     */
    private void displayCommentInfo(OptProdShopDetailsEntity data) {
        List<ProdDetailsCommentEntity> comments = data.getComments();
        // Only the first comment is shown; with none, the comment block is hidden and the
        // no-comment text keeps its layout state.
        if (comments != null && comments.size() > 0) {
            binding.noCommentTv.setVisibility(View.GONE);
            ProdDetailsCommentEntity entity = comments.get(0);
            // 头像
            binding.detailInclude.discussHeadImg.setTag(R.id.selected_view, entity);
            mImageLoader.loadImageAdaptive(binding.detailInclude.discussHeadImg, entity.getHeadimage());
            //称号
            binding.detailInclude.userLy.setNickNameTv(PhoneUtils.maskPhone(entity.getNickname()));
            binding.detailInclude.userLy.setLevelMt(entity.mtitle);
            binding.detailInclude.userLy.setLevelValue("" + entity.level);
            // The level color is stored without its leading "#", so "FF6600" becomes "#FF6600";
            // Color.parseColor throws IllegalArgumentException on a malformed value.
            binding.detailInclude.userLy.setColor(Color.parseColor("#" + entity.lc));
            binding.detailInclude.userLy.setMedalPicture(entity.getMedal_pic());//勋章
            binding.detailInclude.userLy.nameText.setTag(R.id.selected_view, entity);
            // 评论时间
            binding.detailInclude.discussTimeTv.setText(DateUtils.formatTime(entity.getTime()));
            // 评分
            binding.detailInclude.discussGradeRatbar.setRating(Float.valueOf(entity.getScore()) / 2);
            // 评论内容
            binding.detailInclude.discussInfoTv.setText(entity.getContent());
            // Turns URLs, emails, phone numbers and addresses in the comment into clickable links.
            Linkify.addLinks(binding.detailInclude.discussInfoTv, Linkify.ALL);
            // 评论图片
            CommentPictureAdapter adapter = new CommentPictureAdapter(mContext, data.getComments().get(0).getThb_pictures(),
                    data.getComments().get(0).getPictures(), (BaseApplication.screenWidth - NavigationBarUtils.dpToPx
                    (mContext, 60)) / 4);
            binding.detailInclude.discussShowPicture.setAdapter(adapter);
            //更多评论
            binding.moreCommentAllcountTv.setText("全部评论(" + data.getComment_count() + ")");
            binding.moreCommentTv.setTag(R.id.selected_view, data);

            binding.discussLayout.setTag(R.id.selected_view, data);
        } else {
            binding.discussLayout.setVisibility(View.GONE);
        }
    }

    /**
     * description:显示商品基本信息
     */
    private void displayProductBaseInfo(OptProdShopDetailsEntity data) {
        //钜惠人民币符合
        binding.moneySymbolTv.setText(PriceFormatter.getMoneySymbol());
        // 商品名称
        binding.infoTitle.setText(data.getName());
        //属性
        if (mDetailsEntity.getAttrList() == null || mDetailsEntity.getAttrList().size() <= 0) {
            // The attribute selector is hidden when the product has no attributes, so the buy
            // popup cannot be opened from here without them.
            binding.attributeTv.setVisibility(View.GONE);
        }
        // 运费
        if (data.getShipping_fee() == 0) {
            // Only a zero fee changes the shipping label; any other fee keeps the layout's own
            // text.
            binding.freeShippingTv.setText("免运费");
        }
        // 折扣价
        binding.priceTv.setText(data.getDiscount_price());
        // 原价 需要加价格的横线
        binding.primeCostTv.setText(PriceFormatter.formatPrice("" + data.getPrice()));
        //设置中划线
        binding.primeCostTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //设置抗锯齿
        binding.primeCostTv.getPaint().setAntiAlias(true);

        displayLimitInfo(data);
        // 已付款
        binding.soldShopTv.setText(data.getSale_count() + "人已付款");
        // 还剩多少件
        binding.leftCountTv.setText("还剩" + getLeftCount(data.getOnhand()) + "件");
    }

    /**
     * description:显示限时信息
     */
    private void displayLimitInfo(OptProdShopDetailsEntity data) {
        //类型 2为限时购
        int typeid = data.getTypeid();
        // Only type 2 gets the limited-time section; every other type keeps it hidden.
        if (typeid == 2) {
            displayLimitTimeInfo(data.getEndtime(), data.getMax_num());
        } else {
            binding.productDetailLimittimeMain.setVisibility(View.GONE);
        }
    }

    /**
     * The countdown currently running, if any; it is replaced on each redisplay and cancelled in
     * onDestroyView so it cannot keep ticking into a destroyed view.
     */
    CountdownTimer2 time;

    /**
     * description:限时购
     */
    private void displayLimitTimeInfo(String endTime, int max_num) {
        binding.productDetailLimittimeMain.setVisibility(View.VISIBLE);
        binding.productDetailLimittimeTag.setText("限时抢购");
        //是否显示 每人限购
        if (max_num > 0) {
            binding.productDetailLimittimeBuycount.setVisibility(View.VISIBLE);
            binding.productDetailLimittimeBuycount.setText("每人限购" + max_num + "次");
        } else {
            binding.productDetailLimittimeBuycount.setVisibility(View.GONE);
        }

        //时间
        String tString = DateUtils.remainingUntil(mDetailsEntity.getTime());
        if (!tString.equals("false")) {
            //等待抢购
            binding.productDetailLimittimeEndtimeLabel.setText("等待开抢");
            binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
        } else {
            // With the start passed, more than one day left shows a whole-day count, for example
            // "还剩3天", instead of a ticking timer.
            int difdays = DateUtils.daysUntil(endTime);
            if (difdays > 0) {
                binding.productDetailLimittimeEndtimeLabel.setText("距离限时优惠结束还剩" + difdays + "天");
                binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
            } else {
                String endtime = DateUtils.remainingUntil(endTime);
                // Under a day and nothing left means the sale has ended; otherwise the remaining
                // value drives the countdown.
                if (endtime.equals("false")) {
                    binding.productDetailLimittimeEndtimeLabel.setText("已结束");
                    binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
                } else {
                    binding.productDetailLimittimeEndtime.setTag(endtime);
                    // Cancelling the previous timer keeps two countdowns from writing into the
                    // same view.
                    if (time != null)
                        time.cancel();
                    // Long.parseLong throws NumberFormatException if the remaining value is not a
                    // whole number; the timer ticks in steps of 1000.
                    time = new CountdownTimer2(Long.parseLong(endtime), 1000, endtime, 2);
                    time.setTimeView(binding.productDetailLimittimeEndtime);
                    time.setFinishListener(new CountdownTimer2.OnFinishListener() {
                        @Override
                        public void onFinish(String endt) {
                            // The finish callback checks the binding before touching it, so a late
                            // tick after the view is gone does not crash.
                            if (binding != null && binding.productDetailLimittimeEndtimeLabel != null)
                                binding.productDetailLimittimeEndtimeLabel.setText("已结束");
                            if (binding != null && binding.productDetailLimittimeEndtime != null)
                                binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
                        }
                    });
                    time.start();
                }
            }
        }
    }

    /**
     * description:显示商品图片数据
     */
    private void displayProductImagesData(String[] imagesArr) {
        if (imagesArr != null && imagesArr.length > 0) {
            // Child fragment manager is used because the pages live inside this fragment.
            AdPagerAdapter mViewPagerAdapter = new AdPagerAdapter(getChildFragmentManager(), imagesArr);
            binding.productDetailImagesVp.setAdapter(mViewPagerAdapter);
            // A single image gets no dot indicator; two or more set the count and select the first
            // dot.
            if (imagesArr.length > 1) {
                binding.pageIndicator.setCount(imagesArr.length);
                binding.pageIndicator.setSelPosition(0);
            }
        }
    }

    /**
     * description:显示商服务说明数据
     */
    private void displayServiceDescData(List<FindProdShopDetailsNotifyEntity> data) {
        // An empty or missing list hides the whole service block and stops.
        if (data == null || data.isEmpty()) {
            binding.productDetailServiceMain.setVisibility(View.GONE);
            return;
        }
        binding.productDetailServiceMain.setVisibility(View.VISIBLE);
        // All three slots are hidden first so that a shorter list than before does not leave old
        // entries showing.
        binding.productDetailServiceDescrip1.setVisibility(View.GONE);
        binding.productDetailServiceDescrip2.setVisibility(View.GONE);
        binding.productDetailServiceDescrip3.setVisibility(View.GONE);
        // Only the first three services get a slot; a fifth entry, for example, is skipped by the
        // index checks.
        for (int i = 0; i < data.size(); i++) {
            FindProdShopDetailsNotifyEntity entity = data.get(i);
            if (i == 0) {
                binding.productDetailServiceDescrip1.setVisibility(View.VISIBLE);
                binding.productDetailServiceDescrip1.setText(entity.getName());
            } else if (i == 1) {
                binding.productDetailServiceDescrip2.setVisibility(View.VISIBLE);
                binding.productDetailServiceDescrip2.setText(entity.getName());
            } else if (i == 2) {
                binding.productDetailServiceDescrip3.setVisibility(View.VISIBLE);
                binding.productDetailServiceDescrip3.setText(entity.getName());
            }
        }
    }

    /**
     * description:显示优惠券活动数据(赠送、减免、返利为活动)
     */
    private void displayCouponActivityData(List<DeductEntity> deductList, List<GiveEntity> giveList, List<ReturnEntity>
            returnList) {
        // Joins the three tips, each non-empty one prefixed with "." and the first two followed by
        // a tab, so deduct and give tips give ".满…减…\t.满…赠送…份\t".
        StringBuffer couponactivity = new StringBuffer();

        String deductTip = getReduceTip(deductList);
        if (!TextTimeUtils.isEmptyOrNull(deductTip)) {
            couponactivity.append(".").append(deductTip).append("\t");
        }
        String giveTip = getGiveTip(giveList);
        if (!TextTimeUtils.isEmptyOrNull(giveTip)) {
            couponactivity.append(".").append(giveTip).append("\t");
        }
        String returnTip = getRetunTip(returnList);
        if (!TextTimeUtils.isEmptyOrNull(returnTip)) {
            couponactivity.append(".").append(returnTip);
        }
        // The outer container is made visible here but never hidden, since the coupon list may
        // still need it.
        if (!TextTimeUtils.isEmptyOrNull(couponactivity.toString())) {
            binding.productCouponActivityMainLy.setVisibility(View.VISIBLE);
            binding.productCouponActivityMain.setVisibility(View.VISIBLE);
            binding.productCouponActivityDesc.setText(couponactivity.toString());
        } else {
            binding.productCouponActivityMain.setVisibility(View.GONE);
        }
    }

    /**
     * description:显示优惠券数据
     */
    private void displayUnCouponData(List<FindProdShopDetailsCouponEntity> data) {
        // An empty list hides just the coupon row and leaves the shared container as it was.
        if (data == null || data.isEmpty()) {
            binding.productCouponMain.setVisibility(View.GONE);
            return;
        }
        binding.productCouponActivityMainLy.setVisibility(View.VISIBLE);
        binding.productCouponMain.setVisibility(View.VISIBLE);
        // Both slots are cleared first and only the first two coupons are shown.
        binding.productCoupon1.setVisibility(View.GONE);
        binding.productCoupon2.setVisibility(View.GONE);
        for (int i = 0; i < data.size(); i++) {
            FindProdShopDetailsCouponEntity entity = data.get(i);
            if (i == 0) {
                binding.productCoupon1.setVisibility(View.VISIBLE);
                // Type 1 is a discount coupon shown as a rate with "折"; any other type shows a
                // formatted money amount.
                if (entity.getType() == 1) {
                    binding.productCoupon1.setText(entity.getDiscount() + "折优惠券");
                } else {
                    binding.productCoupon1.setText(PriceFormatter.formatAmount("" + entity.getMoney()) + "优惠券");
                }
            } else if (i == 1) {
                binding.productCoupon2.setVisibility(View.VISIBLE);
                if (entity.getType() == 1) {
                    binding.productCoupon2.setText(entity.getDiscount() + "折优惠券");
                } else {
                    binding.productCoupon2.setText(PriceFormatter.formatAmount("" + entity.getMoney()) + "优惠券");
                }
            }
        }
    }

    /**
     * Builds "每满<cost>返<money>,<max>封顶" for each rebate rule, joined by commas with none after the
     * last one; a null list gives an empty string.
     */
    private String getRetunTip(List<ReturnEntity> returnList) {
        StringBuffer s = new StringBuffer();
        if (returnList != null) {
            int i = 0;
            for (ReturnEntity returnEntity : returnList) {
                s.append("每满").append(PriceFormatter.formatPrice(
                        NumberFormats.formatDisplayPrice(String.valueOf(returnEntity.getCost()))));
                s.append("返").append(PriceFormatter.formatPrice(
                        NumberFormats.formatDisplayPrice(String.valueOf(returnEntity.getMoney()))));
                s.append(",").append(PriceFormatter.formatPrice(
                        NumberFormats.formatDisplayPrice(String.valueOf(returnEntity.getMax_money())))).append(
                        "封顶");
                // The counter finds the last rule so no comma trails the text.
                if (i != returnList.size() - 1) {
                    s.append(",");
                }
                i++;
            }
        }
        return s.toString();
    }

    /**
     * Builds "满<cost>赠送<name><count>" plus the character in the escape for each gift rule,
     * comma-separated; a null list gives an empty string.
     */
    private String getGiveTip(List<GiveEntity> giveList) {
        StringBuffer s = new StringBuffer();
        if (giveList != null) {
            int i = 0;
            for (GiveEntity giveEntity : giveList) {
                s.append("满").append(NumberFormats.formatDisplayPrice(
                        String.valueOf(giveEntity.getCost())));
                s.append("赠送").append(giveEntity.getName()).append(giveEntity.getCount()).append("\u4EFD");
                if (i != giveList.size() - 1) {
                    s.append(",");
                }
                i++;
            }
        }
        return s.toString();
    }

    /**
     * Builds "满<cost>减<money>" for each rule, so two rules give "满…减…,满…减…"; a null list gives an
     * empty string.
     */
    private String getReduceTip(List<DeductEntity> deductList) {
        StringBuffer s = new StringBuffer();
        if (deductList != null) {
            int i = 0;
            for (DeductEntity deductEntity : deductList) {
                s.append("满").append(NumberFormats.formatDisplayPrice(
                        String.valueOf(deductEntity.getCost())));
                s.append("减").append(NumberFormats.formatDisplayPrice(
                        String.valueOf(deductEntity.getMoney())));
                if (i != deductList.size() - 1) {
                    s.append(",");
                }
                i++;
            }
        }
        return s.toString();
    }

    /**
     * A null product leaves the bundle empty, so the fragment later shows only the default layout.
     */
    public static OptimizationProductOrdinaryBasicInfoFragment newInstance(OptProdShopDetailsEntity proddetail) {
        OptimizationProductOrdinaryBasicInfoFragment fragment =
                new OptimizationProductOrdinaryBasicInfoFragment();
        Bundle args = new Bundle();
        if (proddetail != null) {
            args.putSerializable("proddetail", proddetail);
        }
        // Arguments are always set, so getArguments in initData and initWidget is never null for
        // instances made here.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Service notes open a full-screen popup laid over the image area.
        if (viewId == R.id.product_serviceinfo_more_ly) {//服务说明
            showServiceDescriptionPopWindow(binding.productDetailImagesRl);
        } else if (viewId == R.id.product_detail_imgtxt_btn) {//图文详情
            // Opens the image-text details page with the image description and text description of
            // the product.
            ProdGraphicDetailsActivity.launcher(mContext, mDetailsEntity.getImage_desc(),
                    mDetailsEntity.getDescription());
        } else if (viewId == R.id.detail_share) {//分享
            Fragment fragment = getParentFragment();
            if (fragment instanceof OptimizationProductOrdinaryFragment)
                ((OptimizationProductOrdinaryFragment) fragment).showMoreItem(false);
        } else if (viewId == R.id.product_couponactivity_more_ly) {//优惠券活动
            // 不处理
        } else if (viewId == R.id.product_coupon_more_ly) {//优惠券列表
            // 不处理
        } else if (viewId == R.id.attribute_tv) {
            // Unlike the other branches, this one casts the parent without checking its type and
            // opens its buy window anchored at the parent's mTopback, passing 2.
            OptimizationProductOrdinaryFragment fragment1 = (OptimizationProductOrdinaryFragment) getParentFragment();
            fragment1.setBuyPopWindow(fragment1.mTopback, mDetailsEntity, 2);
        }
    }

    /**
     * description:服务说明弹窗
     */
    private void showServiceDescriptionPopWindow(View anchor) {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout
                .find_product_detail_servicelist_popwindow, null);
        // Usable height is the screen height minus 110dp and the status bar; for example 1920 -
        // 330 - 72 = 1518 pixels, and a third of it, 506, becomes the panel's top margin.
        int popWindowHeight = NavigationBarUtils.getDisplayMetrics2(mContext).heightPixels - NavigationBarUtils
                .dpToPx
                        (mContext, 110f) - NavigationBarUtils.getStatusBarHeight(mContext);
        // The window covers the whole screen so that tapping the dimmed area around the panel can
        // close it.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A background drawable is set so that outside touches and the back key reach the window
        // and can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 全屏关闭窗口
        contentView.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //service list
        ListView mPopListView = (ListView) contentView.findViewById(R.id.forum_rewardList_pop_listview);
        // The list shows every service of the product, unlike the inline block that shows at most
        // three.
        mPopListView.setAdapter(new ServiceDescriptionAdapter(mPopListView, mDetailsEntity.getServices()));
        // 关闭按钮
        contentView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 动画
        LinearLayout mPop_mainLayout = (LinearLayout) contentView.findViewById
                (R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) mPop_mainLayout.getLayoutParams();
        // The margin is written into the existing layout params object, so it takes effect when
        // the window lays out.
        l.setMargins(0, popWindowHeight / 3, 0, 0);
        Animation animation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim
                .shopwindow_translate_in);
        // The slide-in animation is attached before showing, so it plays when the panel first
        // appears.
        mPop_mainLayout.setAnimation(animation);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the top-left of the anchor's window with no offset, filling the screen.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown along with the view so its finish callback does not fire on views
        // that are gone.
        if (time != null) time.cancel();
    }
}

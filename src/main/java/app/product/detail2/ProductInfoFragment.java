/*
 * Fills a group-purchase product's main info page inside a parent ProductDetailFragment. The page
 * shows a square image carousel with a page indicator, the prices, sold and remaining counts with
 * a progress bar, a limited-time countdown, up to three service labels and a preview of the first
 * comment. initWidget takes the buy button from the parent, wires the pager, pull-up and comment
 * clicks, then displayData fills everything from the product read in initData. Moving to other
 * pages goes through the parent: changeFragment(1) on pull-up, changeFragment(2) for comments,
 * showMoreItem for share. The fragment owns countDownTimer, replacing it on each
 * displayLimitTimeInfo and cancelling it in onDestroyView.
 */
package app.product.detail2;

import android.content.Context;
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
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.optimization.ProductDetailFragment;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsNotifyEntity;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.optimization.OptProdShopDetailsEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.adapter.AdPagerAdapter;
import app.adapter.CommentPictureAdapter;
import app.adapter.ServiceDescriptionAdapter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.binding.ProductGroupPurchaseBasicInfoBinding;
import app.image2.ImageLoader;
import app.util.CountdownTimer2;
import app.util.PhoneUtils;
import app.util.PriceFormatter;

import java.util.List;

public class ProductInfoFragment extends BaseFragment {

    /**
     * Set in inflaterView. The anonymous listeners reach it through the static getBinding.
     */
    public ProductGroupPurchaseBasicInfoBinding binding;

    /**
     * 购买按钮
     */
    public TextView buyButton;

    /**
     * 图片加载器
     */
    public ImageLoader manager = ImageLoader.getInstance();

    /**
     * 产品
     */
    public OptProdShopDetailsEntity product;

    /**
     * 产品计时器
     */
    public CountdownTimer2 countDownTimer;

    /**
     * Empty: this page makes no network requests of its own and ignores every response.
     */
    @Override
    public void dispatchNetResponse(String transactionTag, int rspCode, String message, Object object) {

    }

    /**
     * 显示产品图片数据
     *
     * @param imageUrls
     */
    private void displayProductImagesData(String[] imageUrls) {
        // A null or empty array leaves the pager without an adapter. The indicator is only set up
        // for two or more images; for example, 3 URLs give a page count of 3 with dot 0 selected.
        if (imageUrls != null && imageUrls.length > 0) {
            AdPagerAdapter myAdapter = new AdPagerAdapter(getChildFragmentManager(), imageUrls);
            binding.productDetailImagesVp.setAdapter(myAdapter);
            if (imageUrls.length > 1) {
                binding.pageindicator.setPageCount(imageUrls.length);
                binding.pageindicator.setSelPosition(0);
            }
        }
    }

    /**
     * All three labels are hidden first, then one is shown per item index 0 to 2, so any service
     * after the third is left off this page. The full list appears only in the popup from
     * showServiceDescriptionPopWindow. A null or empty list hides the whole service row.
     */
    private void  displayServiceDescData(List<FindProdShopDetailsNotifyEntity> services){
        if (services != null && !services.isEmpty()){
            binding.productDetailServiceMain.setVisibility(View.VISIBLE);
            binding.productDetailServiceDescrip1.setVisibility(View.GONE);
            binding.productDetailServiceDescrip2.setVisibility(View.GONE);
            binding.productDetailServiceDescrip3.setVisibility(View.GONE);
            for (int i = 0; i < services.size(); i++){
                FindProdShopDetailsNotifyEntity item = services.get(i);
                if (i == 0){
                    binding.productDetailServiceDescrip1.setVisibility(View.VISIBLE);
                    binding.productDetailServiceDescrip1.setText(item.getName());
                }else if (i == 1){
                    binding.productDetailServiceDescrip2.setVisibility(View.VISIBLE);
                    binding.productDetailServiceDescrip2.setText(item.getName());
                }else if (i == 2){
                    binding.productDetailServiceDescrip3.setVisibility(View.VISIBLE);
                    binding.productDetailServiceDescrip3.setText(item.getName());
                }
            }
        }else {
            binding.productDetailServiceMain.setVisibility(View.GONE);
        }
    }

    private void initServiceDescriptionView(){

    }

    /**
     * 初始化图片视图滑动视图
     */
    private void initImagesViewPager() {
        //获取屏幕宽度
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // 设置轮播图正方形
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenWidth);
        binding.productDetailImagesRl.setLayoutParams(params);
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator's selected dot in step with the swiped page.
                getBinding(ProductInfoFragment.this).pageindicator.setSelPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 显示产品基础数据
     *
     * @param data 产品基础数据
     */
    public final void displayProductBaseInfo(OptProdShopDetailsEntity data) {
        // Called from displayData, after initWidget has set buyButton, which displayLimitTimeInfo
        // needs.
        binding.moneySymbolTv.setText(PriceFormatter.getCurrencySymbol());
        binding.infoTitle.setText(data.getName());
        //产品区域
        binding.areaTv.setText(data.getDeliverad());
        //产品现价
        binding.priceTv.setText(data.getDiscount_price());
        //产品原价
        binding.primeCostTv.setText(PriceFormatter.formatPrice("" + data.getPrice()));
        //删除线
        binding.primeCostTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //抗锯齿
        binding.primeCostTv.getPaint().setAntiAlias(true);

        //显示时间逻辑判断
        displayLimitTimeInfo(data);

        //进度条
        binding.detailProgressbar.setMax(data.getGi());
        // gi is the bar maximum and sale_count the progress. With gi 10 and 4 sold, the bar is 4
        // of 10 and the label reads "还需数量：6".
        binding.detailProgressbar.setProgress(data.getSale_count());
        binding.soldCountTv.setText("已购数量：" + data.getSale_count());
        binding.remainCountTv.setText("还需数量：" + (data.getGi() - data.getSale_count()));
    }

    /**
     * 显示限时时间信息
     *
     * @param data
     */
    public final void displayLimitTimeInfo(OptProdShopDetailsEntity data) {
        //限时购产品
        binding.productDetailLimittimeTag.setText("拼团抢购");
        binding.productDetailLimittimeMain.setVisibility(View.VISIBLE);

        // A limit of 0 or less hides the label with INVISIBLE, so it still keeps its space in the
        // layout.
        if(data.getMax_num()>0){
            binding.productDetailLimittimeBuycount.setVisibility(View.VISIBLE);
            binding.productDetailLimittimeBuycount.setText("每人限购"+data.getMax_num()+"次");
        }else{
            binding.productDetailLimittimeBuycount.setVisibility(View.INVISIBLE);
        }
        //剩余数量为0时已抢完
        if ((data.getGi() - data.getSale_count()) <= 0) {
            // Sold out is checked first and wins over any end time: the buy button is greyed and
            // disabled, and no timer starts.
            binding.productDetailLimittimeEndtimeLabel.setText("已抢完");
            buyButton.setBackgroundResource(R.color.gray_8d);
            buyButton.setEnabled(false);
            binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
        } else {
            // The parent's button is reset to red and enabled on every call. A stale disabled
            // state from an earlier product therefore does not linger.
            buyButton.setBackgroundResource(R.color.red_dark);
            buyButton.setEnabled(true);

            // 空值判断处理
            if (TextTimeUtils.isEmpty(data.getEndtime()) || "0".equals(data.getEndtime())) {
                // An empty end time or "0" means no deadline, so both the label and the countdown
                // are hidden.
                binding.productDetailLimittimeEndtimeLabel.setVisibility(View.GONE);
                binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
            } else {
                //剩余天数大于0时显示为天数
                int days = DateUtils.getDaysUntil(data.getEndtime());
                // Whole days remaining show only a day count; for example, 3 gives "距离结束还剩3天".
                // Less than a day falls through to the live countdown.
                if (days > 0) {
                    binding.productDetailLimittimeEndtimeLabel.setText("距离结束还剩" + days + "天");
                    binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
                } else {
                    String endTime = DateUtils.getRemainingTime(data.getEndtime());
                    // getRemainingTime signals an elapsed deadline with the string "false". Any
                    // other value must parse as a long, since it becomes the timer's first
                    // argument with a 1000 step.
                    if (endTime.equals("false")) {
                        binding.productDetailLimittimeEndtimeLabel.setText("已结束");
                        binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
                        buyButton.setBackgroundResource(R.color.gray_8d);
                        buyButton.setEnabled(false);
                    } else {
                        //开始计时时间
                        binding.productDetailLimittimeEndtime.setTag(endTime);
                        // The previous timer is cancelled before it is replaced, so two timers
                        // never write to the same view.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        countDownTimer = new CountdownTimer2(Long.parseLong(endTime), 1000, endTime, 2);
                        countDownTimer.setTimeView(binding.productDetailLimittimeEndtime);
                        countDownTimer.setFinishListener(new CountdownTimer2.OnFinishListener() {
                            @Override
                            public void onFinish(String endTime) {
                                // The finish callback runs later, apart from the setup call, so
                                // each view and the button are null-checked before being switched
                                // to the ended state.
                                if (getBinding(ProductInfoFragment.this)!=null && getBinding(ProductInfoFragment.this).productDetailLimittimeEndtimeLabel!=null) {
                                    getBinding(ProductInfoFragment.this).productDetailLimittimeEndtimeLabel.setText("已结束");
                                }
                                if (getBinding(ProductInfoFragment.this)!=null && getBinding(ProductInfoFragment.this).productDetailLimittimeEndtime!=null) {
                                    getBinding(ProductInfoFragment.this).productDetailLimittimeEndtime.setVisibility(View.GONE);
                                }
                                if (getBuyButton(ProductInfoFragment.this)!=null) {
                                    getBuyButton(ProductInfoFragment.this).setBackgroundResource(R.color.gray_8d);
                                    getBuyButton(ProductInfoFragment.this).setEnabled(false);
                                }
                            }
                        });
                        countDownTimer.start();
                    }
                }
            }
            // The join-group label is set on every path where stock remains, including when the
            // deadline has passed.
            buyButton.setText("立即参团");
        }
    }

    /**
     * 初始化滑动视图
     */
    private void initSlideView() {
        // 仅支持上拉
        binding.productDetailBaseinfoMainScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Pulling up from the end asks the parent to switch to page 1. onRefreshComplete then
        // resets the pull indicator whether or not the parent matched.
        binding.productDetailBaseinfoMainScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                Fragment parent = getParentFragment();
                if(parent instanceof ProductDetailFragment){
                    ((ProductDetailFragment) parent).changeFragment(1);
                }
                getBinding(ProductInfoFragment.this).productDetailBaseinfoMainScrollview.onRefreshComplete();
            }
        });
    }

    /**
     * 初始化产品评论信息视图
     */
    private void initProductCommentInfoView() {
        binding.detail.discussHeadImg.setOnClickListener(new View.OnClickListener() {//头像
            @Override
            public void onClick(View v) {
                // Reads the comment that displayCommentInfo stored under R.id.selected_view. A
                // click before that tag is set would meet a null tag.
                ProdDetailsCommentEntity tag = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(getCommentContext(ProductInfoFragment.this),tag.getUserid());
            }
        });
        binding.detail.userLy.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity tag = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(getServiceContext(ProductInfoFragment.this),tag.getUserid());
            }
        });
        //更多产品评论事件
        binding.moreCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" link and the whole comment block both open the parent's page 2.
                Fragment parent = getParentFragment();
                if(parent instanceof ProductDetailFragment){
                    ((ProductDetailFragment) parent).changeFragment(2);
                }
            }
        });
        //点击更多评论
        binding.discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment parent = getParentFragment();
                if(parent instanceof ProductDetailFragment){
                    ((ProductDetailFragment) parent).changeFragment(2);
                }
            }
        });
    }

    /**
     * 显示产品评论信息
     *
     * @param data
     */
    public final void displayCommentInfo(OptProdShopDetailsEntity data) {
        List<ProdDetailsCommentEntity> comments = data.getComments();
        // Only the first comment is previewed. A null or empty list hides the whole discussion
        // block.
        if (comments != null && comments.size() > 0) {
            binding.noCommentTv.setVisibility(View.GONE);
            //显示第一条评论
            ProdDetailsCommentEntity comment = comments.get(0);

            binding.detail.discussHeadImg.setTag(R.id.selected_view, comment);
            manager.displayImage(binding.detail.discussHeadImg, comment.getHeadimage());
            // The nickname goes through maskPhone before it is displayed.
            binding.detail.userLy.setNickNameTv(PhoneUtils.maskPhone(comment.getNickname()));
            binding.detail.userLy.setLevelMt(comment.mtitle);
            binding.detail.userLy.setLevelValue("" + comment.level);
            // lc is a hex color stored without the leading '#'. Color.parseColor throws
            // IllegalArgumentException if it is malformed.
            binding.detail.userLy.setColor(Color.parseColor("#" + comment.lc));
            binding.detail.userLy.setMedalPicture(comment.getMedal_pic());
            binding.detail.userLy.nameText.setTag(R.id.selected_view, comment);
            binding.detail.discussTimeTv.setText(DateUtils.formatTimeAgo(comment.getTime()));
            // The score string is halved for the rating bar; for example, "8" shows 4.0. A
            // non-numeric score throws NumberFormatException.
            binding.detail.discussGradeRatbar.setRating(Float.valueOf(comment.getScore()) / 2);
            binding.detail.discussInfoTv.setText(comment.getContent());
            // Turns recognised web links, email addresses and phone numbers in the comment text
            // into clickable links.
            Linkify.addLinks(binding.detail.discussInfoTv, Linkify.ALL);

            // Each picture cell is a quarter of the screen width left after 60dp. For example, a
            // 1080px screen at density 3 gives (1080 - 180) / 4 = 225px.
            CommentPictureAdapter gallery_adapter = new CommentPictureAdapter(mContext,
                    data.getComments().get(0).getThb_pictures(),
                    data.getComments().get(0).getPictures(),
                    (BaseApplication.ScreenWidth - NavigationBarUtils.dip2px(mContext, 60)) / 4);
            binding.detail.discussShowPicture.setAdapter(gallery_adapter);

            //全部评论数量
            binding.moreCommentAllcountTv.setText("全部评论(" + data.getComment_count() + ")");
            binding.moreCommentTv.setTag(R.id.selected_view, data);
            binding.discussLayout.setTag(R.id.selected_view, data);
        } else {
            binding.discussLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示数据
     *
     * @param data 产品详情
     */
    public final void displayData(OptProdShopDetailsEntity data) {
        //产品显示的信息
        if (data != null) {
            //图片
            displayProductImagesData(data.getImages());
            //产品信息
            displayProductBaseInfo(data);
            //产品服务描述
            displayServiceDescData(data.getServices());
            //产品评论信息
            displayCommentInfo(data);
        }
    }

    /**
     * Uses the same "proddetail" key that initData reads. A null product leaves an empty bundle,
     * so product reads back null and displayData is skipped.
     */
    public static ProductInfoFragment newInstance(OptProdShopDetailsEntity product) {
        ProductInfoFragment fragment = new ProductInfoFragment();
        Bundle bundle = new Bundle();
        if (product != null) {
            bundle.putSerializable("proddetail", product);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProductGroupPurchaseBasicInfoBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        product = (OptProdShopDetailsEntity) getArguments().getSerializable("proddetail");
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        // The cast requires the parent to be a ProductDetailFragment. This must happen before
        // displayData, because displayLimitTimeInfo writes to buyButton.
        buyButton = ((ProductDetailFragment)getParentFragment()).bottomLayout;
        //初始化轮播图
        initImagesViewPager();
        //初始化滑动视图
        initSlideView();
        //初始化产品评论信息视图
        initProductCommentInfoView();
        //初始化服务描述视图
        initServiceDescriptionView();

        // With no product, the views keep their inflated defaults.
        if (product!= null) {
            displayData(product);
        }
        // The group-play banner spans the screen width at 132/720 of that width; for example,
        // 1080px wide gives 198px tall.
        binding.productDetailGroupPlayIv.getLayoutParams().width = NavigationBarUtils.getScreenWidth(mContext);
        binding.productDetailGroupPlayIv.getLayoutParams().height = (int) (NavigationBarUtils.getScreenWidth(mContext)* 132 / 720f);
        // These four views send their clicks to this fragment's onClick, which dispatches on the
        // view id.
        binding.productServiceinfoMoreLy.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);
        binding.detailShare.setOnClickListener(this);
        binding.productCouponMoreLy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.product_serviceinfo_more_ly:
                // The popup is anchored on the image container's window.
                showServiceDescriptionPopWindow(binding.productDetailImagesRl);
                break;
            case R.id.product_detail_imgtxt_btn:

                break;
            case R.id.detail_share:
                Fragment parent = getParentFragment();
                if(parent instanceof ProductDetailFragment){
                    ((ProductDetailFragment) parent).showMoreItem(false);
                }
                break;
        }
    }

    /**
     * 显示服务描述信息弹窗
     * @param v
     */
    private void showServiceDescriptionPopWindow(View v){
        // 利用layoutInflater获得View、
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.find_product_detail_servicelist_popwindow, null);
        // 计算屏幕可用高度
        int screenHeight = NavigationBarUtils.getDisplayMetrics(mContext).heightPixels
                - NavigationBarUtils.dip2px(mContext, 110)
                - NavigationBarUtils.getStatusBarHeight(mContext);
        // 创建PopupWindow实例
        final PopupWindow popupWindow = new PopupWindow(popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // Focusable plus outside-touchable with a background drawable lets outside touches and the
        // back key dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Tapping the full-screen root dismisses the popup, and so does the close button set up
        // below.
        popupView.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // 加载服务列表数据适配器
        ListView listView = popupView.findViewById(R.id.forum_rewardList_pop_listview);
        // Shows the complete service list, unlike the three labels on the page. It reads product
        // directly, so product must be set.
        ServiceDescriptionAdapter descriptionAdapter = new ServiceDescriptionAdapter(listView, product.getServices());
        listView.setAdapter(descriptionAdapter);

        popupView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置顶部边距
        LinearLayout secLayout = popupView.findViewById(R.id.forum_rewardlist_pop_secmain);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) secLayout.getLayoutParams();
        // The list panel starts a third of the way down the usable height. For example, a 1920px
        // screen less 330px (110dp at density 3) less a 72px status bar gives 1518, so the margin
        // is 506px.
        params.setMargins(0, screenHeight / 3, 0, 0);
        secLayout.setAnimation(AnimationUtils.loadAnimation(popupView.getContext(), R.anim.shopwindow_translate_in));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup fills the window at the origin, with no gravity offset.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the timer from ticking into views that are being torn down.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    /**
     * Static accessors used by the anonymous listeners above. Both context getters return the same
     * mContext.
     */
    public static ProductGroupPurchaseBasicInfoBinding getBinding(ProductInfoFragment productInfoFragment) {
        return productInfoFragment.binding;
    }

    public static Context getCommentContext(ProductInfoFragment productInfoFragment) {
        return productInfoFragment.mContext;
    }

    public static Context getServiceContext(ProductInfoFragment productInfoFragment) {
        return productInfoFragment.mContext;
    }

    public static TextView getBuyButton(ProductInfoFragment productInfoFragment) {
        return productInfoFragment.buyButton;
    }
}

/*
 * Shows the main information page of one product: its image pager, prices, stock and sales counts,
 * the limited-time sale block with its countdown, up to three service tags and a preview of the
 * first comment. newInstance stores the product entity under "proddetail", initData copies it into
 * the product field, and initWidget sets up the views and then draws the entity from the arguments
 * through displayData. Clicks that leave this page are passed to a parent ProductDetailFragment
 * when there is one. The binding, product and countDown fields are shared by these steps, and
 * countDown is cancelled whenever it is replaced and when the view is destroyed.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ProdGraphicDetailsActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.find.FindProdShopDetailsNotifyEntity;
import com.talsara.wodeshaoyang.data.find.ProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.optimization.OptProdShopDetailsEntity;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.adapter.AdPagerAdapter;
import app.adapter.CommentPictureAdapter;
import app.adapter.ServiceDescriptionAdapter;
import app.binding.ProductDetailInfoBinding;
import app.util.CountdownTimer2;
import app.util.PhoneUtils;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;
import app.image2.ImageLoader;

import java.util.List;

/**
 * The fragment is registered as the click listener of four views in initWidget, so those clicks
 * arrive in the onClick override at the end.
 */
public class ProductDetailInfoFragment extends BaseFragment{
    /**
     * Set in inflaterView and read by the anonymous listeners through the static getBinding.
     */
    public ProductDetailInfoBinding binding;
    /**
     * Filled in initData and later read for the attribute list, the sale start time, the services
     * popup and the onClick targets.
     */
    public OptProdShopDetailsEntity product;
    /**
     * Holds at most one live countdown, which is cancelled before it is replaced and in
     * onDestroyView.
     */
    public CountdownTimer2 countDown;
    public ImageLoader imageLoader=ImageLoader.getInstance();

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout params are not resolved against the
        // container.
        binding = ProductDetailInfoBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // newInstance always sets a bundle, but it holds this key only when a non-null entity was
        // given, so product may be null.
        product=(OptProdShopDetailsEntity)getArguments().getSerializable("proddetail");
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // Sets the square size and page listener before displayData sets the pager's adapter.
        initImagesViewPager();
        initSlideView();
        // The limited-time block starts hidden, and displayLimitInfo shows it again only for a
        // typeid of 2.
        initLimitTimeView();
        initProductCommentInfoView();
        initServiceDescriptionView();
        Bundle args=getArguments();
        if (args!=null){
            OptProdShopDetailsEntity entity = (OptProdShopDetailsEntity)args.getSerializable("proddetail");
            // A null entity is passed on unchecked, and displayData then skips all drawing.
            displayData(entity);
        }
        // These ids are handled in onClick.
        binding.productServiceinfoMoreLy.setOnClickListener(this);
        binding.productDetailImgtxtBtn.setOnClickListener(this);
        binding.detailShare.setOnClickListener(this);
        binding.attributeTv.setOnClickListener(this);
    }

    /**
     * 显示数据
     */
    private void displayData(OptProdShopDetailsEntity entity){
        if(entity !=null){
            displayProductImagesData(entity.getImages());
            displayProductBaseInfo(entity);
            displayServiceDescData(entity.getServices());
            displayCommentInfo(entity);
        }
    }
    /**
     * Only the first comment is previewed. It is stored as a view tag under R.id.selected_view so
     * that the avatar and name listeners can read the user id back.
     */
    private void displayCommentInfo(OptProdShopDetailsEntity data) {
        List<ProdDetailsCommentEntity> list = data.getComments();
        if(list!=null&&list.size()>0){
            ProdDetailsCommentEntity comment = list.get(0);
            binding.noCommentTv.setVisibility(View.GONE);
            binding.detailInclude.discussHeadImg.setTag(R.id.selected_view, comment);
            imageLoader.loadImageAdaptive(binding.detailInclude.discussHeadImg,comment.getHeadimage());
            // The nickname goes through PhoneUtils.maskPhone before it is shown.
            binding.detailInclude.userLy.setNickNameTv(PhoneUtils.maskPhone(comment.getNickname()));
            binding.detailInclude.userLy.setLevelMt(comment.mtitle);
            binding.detailInclude.userLy.setLevelValue(""+comment.level);
            // lc is taken as a hex colour without the leading '#', so "ff6600" becomes "#ff6600".
            // parseColor throws IllegalArgumentException on text it cannot read.
            binding.detailInclude.userLy.setColor(Color
                    .parseColor("#" + comment.lc));
            binding.detailInclude.userLy.setMedalPicture(comment.getMedal_pic());
            binding.detailInclude.userLy.nameText.setTag(R.id.selected_view, comment);
            binding.detailInclude.discussTimeTv.setText(DateUtils.formatRelativeTime(comment.getTime()));
            // The score is halved for the rating bar, so a score of 8 shows 4.0 stars. A
            // non-numeric value throws NumberFormatException.
            binding.detailInclude.discussGradeRatbar.setRating(Float.valueOf(comment.getScore()) / 2);
            binding.detailInclude.discussInfoTv.setText(comment.getContent());
            // Turns web addresses, e-mail addresses, phone numbers and map addresses in the
            // comment text into tappable links.
            Linkify.addLinks(binding.detailInclude.discussInfoTv, Linkify.WEB_URLS
                    | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
            // Each picture cell is a quarter of the screen width after 60 dp is removed. If dpToPx
            // returns 180 on a 1080 px screen, each cell is (1080 - 180) / 4 = 225 px.
            CommentPictureAdapter adapter = new CommentPictureAdapter(mContext,
                    list.get(0).getThb_pictures(),
                    list.get(0).getPictures(), (BaseApplication.screenWidth- NavigationBarUtils.dpToPx(mContext,60))/4);
            binding.detailInclude.discussShowPicture.setAdapter(adapter);
            binding.moreCommentAllcountTv.setText("全部评论("+data.getComment_count()+")");
            // The tags are stored here, but the moreCommentTv and discussLayout listeners navigate
            // through the parent fragment without reading them.
            binding.moreCommentTv.setTag(R.id.selected_view, data);
            binding.discussLayout.setTag(R.id.selected_view, data);
        }else{
            // With no comments the whole comment block is hidden, and noCommentTv keeps its layout
            // visibility.
            binding.discussLayout.setVisibility(View.GONE);
        }
    }


    private void displayProductImagesData(String[] images){
        // With no images the pager keeps no adapter and the indicator is left untouched.
        if (images==null||images.length<=0)
            return;
        AdPagerAdapter adapter=new AdPagerAdapter(getChildFragmentManager(),images);
        binding.productDetailImagesVp.setAdapter(adapter);
        // The indicator is set up only for two or more images, and the page listener from
        // initImagesViewPager keeps its selection in step.
        if (images.length>1) {
            binding.pageIndicator.setPageCount(images.length);
            binding.pageIndicator.setSelPosition(0);
        }
    }

    private void displayServiceDescData(List<FindProdShopDetailsNotifyEntity> ServiceList){
        if (ServiceList!=null&&!ServiceList.isEmpty()){
            binding.productDetailServiceMain.setVisibility(View.VISIBLE);
            // All three slots are hidden first, so unused ones stay hidden. With two services,
            // slots 1 and 2 become visible and slot 3 stays gone.
            binding.productDetailServiceDescrip1.setVisibility(View.GONE);
            binding.productDetailServiceDescrip2.setVisibility(View.GONE);
            binding.productDetailServiceDescrip3.setVisibility(View.GONE);
            // Entries past the third are skipped here, while the popup lists every service.
            for(int i = 0;i< ServiceList.size();i++){
                FindProdShopDetailsNotifyEntity serviceEntity = ServiceList.get(i);
                if (i==0){
                    binding.productDetailServiceDescrip1.setVisibility(View.VISIBLE);
                    binding.productDetailServiceDescrip1.setText(serviceEntity.getName());
                }else if(i==1){
                    binding.productDetailServiceDescrip2.setVisibility(View.VISIBLE);
                    binding.productDetailServiceDescrip2.setText(serviceEntity.getName());
                }else if(i==2){
                    binding.productDetailServiceDescrip3.setVisibility(View.VISIBLE);
                    binding.productDetailServiceDescrip3.setText(serviceEntity.getName());
                }
            }
        }else
            binding.productDetailServiceMain.setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the product field, and the attribute check below uses the field.
     */
    private void displayProductBaseInfo(OptProdShopDetailsEntity product){
        binding.moneySymbolTv.setText(PriceFormatter.getCurrencySymbol());
        binding.infoTitle.setText(product.getName());
        // the attribute list is read from the fragment's own product
        if(this.product.getAttrList()==null||this.product.getAttrList().size()<=0){
            binding.attributeTv.setVisibility(View.GONE);
        }
        // The free-shipping text is set only for a fee of exactly 0, and otherwise the layout's
        // text remains.
        if(product.getShipping_fee()==0){
            binding.freeShippingTv.setText("免运费");
        }
        binding.priceTv.setText(product.getDiscount_price());
        binding.primeCostTv.setText(PriceFormatter.formatPrice(""+product.getPrice()));
        // setFlags replaces every paint flag, which clears anti-aliasing, so the next line turns
        // it back on for the struck-through original price.
        binding.primeCostTv.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG);
        binding.primeCostTv.getPaint().setAntiAlias(true);
        displayLimitInfo(product);
        binding.soldShopTv.setText(product.getSale_count()+"人已付款");
        binding.leftCountTv.setText("还剩"+getLeftCount(product.getOnhand())+"件");
    }

    /**
     * A negative stock is shown as 9999, so -1 gives 9999 and 5 gives 5.
     */
    private int getLeftCount(int onhand) {
        if(onhand<0){
            onhand = 9999;
        }
        onhand = onhand<0?0:onhand;
        return onhand;
    }

    /**
     * 初始化图片
     */
    private void initImagesViewPager(){
        // The screen width is used for both sides to make the image area square, for example 1080
        // x 1080. The LinearLayout params require that area's parent to be a LinearLayout.
        int height=NavigationBarUtils.getScreenWidth(mContext);
        binding.productDetailImagesRl.setLayoutParams(new LinearLayout.LayoutParams(height, height));
        binding.productDetailImagesVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageSelected(int arg0) {
                binding.pageIndicator.setSelPosition(arg0);
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }
    private void initLimitTimeView() {
        binding.productDetailLimittimeMain.setVisibility(View.GONE);
    }
    /***初始化商品评论模块**/
    private void initProductCommentInfoView() {
        // Opens the commenter's home page using the comment tag set in displayCommentInfo.
        binding.detailInclude.discussHeadImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity comment = (ProdDetailsCommentEntity) v
                        .getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(
                        ProductDetailInfoFragment.this.mContext, comment.getUserid());
            }
        });
        binding.detailInclude.userLy.nameText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity comment = (ProdDetailsCommentEntity) v
                        .getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(
                        ProductDetailInfoFragment.this.mContext, comment.getUserid());
            }
        });
        // Switches to the comments tab only when the parent is a ProductDetailFragment, and
        // otherwise does nothing.
        binding.moreCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = ProductDetailInfoFragment.this.getParentFragment();
                if(fragment instanceof ProductDetailFragment){
                    ((ProductDetailFragment) fragment).goToCommentFragment();
                }
            }
        });
        binding.discussLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = ProductDetailInfoFragment.this.getParentFragment();
                if(fragment instanceof ProductDetailFragment){
                    ((ProductDetailFragment) fragment).goToCommentFragment();
                }
            }
        });
    }
    /** 初始化商品服务描述视图 **/
    private void initServiceDescriptionView() {
    }



    /** 初始化下拉视图 **/
    private void initSlideView() {
        // Pulling up past the end of the scroll view triggers the listener below rather than a
        // refresh at the top.
        binding.productDetailBaseinfoScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        binding.productDetailBaseinfoScrollview
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
                    @Override
                    public void onRefresh(PullToRefreshBase refreshView) {
                        Fragment parentFragment = ProductDetailInfoFragment.this.getParentFragment();
                        if(parentFragment instanceof ProductDetailFragment){
                            ((ProductDetailFragment) parentFragment).goToImgTxtFragment();
                        }
                        // The refresh is completed at once so the pull indicator resets after the
                        // switch to the image-text tab.
                        getBinding(ProductDetailInfoFragment.this).productDetailBaseinfoScrollview.onRefreshComplete();
                        }
                });
    }
    public static ProductDetailInfoBinding getBinding(ProductDetailInfoFragment fragment) {
        return fragment.binding;
    }


    /**
     * No network responses are handled on this page.
     */
    @Override
    public void dispatchNetResponse(String responseTag, int result,
                                    String resultMsg, Object obj) {

    }

    /**
     * Returns the same mContext as getCommentAvatarContext.
     */
    public static Context getCommentContext(ProductDetailInfoFragment productDetailInfoFragment) {
        return  productDetailInfoFragment.mContext;
    }

    public static Context getCommentAvatarContext(ProductDetailInfoFragment productDetailInfoFragment) {
        return productDetailInfoFragment.mContext;
    }
    /**
     * A null entity gives an empty bundle, and initData then leaves product null.
     */
    public static ProductDetailInfoFragment newInstance(OptProdShopDetailsEntity entity){
        ProductDetailInfoFragment fragment=new ProductDetailInfoFragment();
        Bundle args=new Bundle();
        if (entity!=null){
            args.putSerializable("proddetail", entity);
        }
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 服务描述弹框
     */
    private void showServiceDescriptionPopWindow(View parent) {

        final View popView = LayoutInflater.from(mContext).inflate(
                R.layout.find_product_detail_servicelist_popwindow, null);
        // Only a third of this height is used, as the sheet's top margin. With a 2160 px screen, a
        // 330 px dp offset and a 72 px status bar, the margin is 1758 / 3 = 586 px.
        int height = NavigationBarUtils.getDisplayMetrics2(mContext).heightPixels - NavigationBarUtils.dpToPx(mContext, 110) - NavigationBarUtils.getStatusBarHeight(mContext);
        final PopupWindow popWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus, outside touch and a background drawable together let touches outside or the back
        // key dismiss the popup.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        final ListView serviceList;
        // Tapping the full-screen backdrop closes the popup, as the close button does below.
        popView.findViewById(R.id.forum_rewardlist_pop_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        serviceList = (ListView) popView
                .findViewById(R.id.forum_rewardList_pop_listview);
        // Lists every service of the product field, not only the three shown inline.
        ServiceDescriptionAdapter adapter = new ServiceDescriptionAdapter(serviceList,product.getServices());
        serviceList.setAdapter(adapter);

        popView.findViewById(R.id.forum_rewardList_pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        LinearLayout secMain = (LinearLayout) popView
                .findViewById(R.id.forum_rewardlist_pop_secmain);
        // The cast requires secMain's parent in the popup layout to be a RelativeLayout.
        RelativeLayout.LayoutParams lp_secMain = (RelativeLayout.LayoutParams) secMain.getLayoutParams();
        int bottom = height /3;
        lp_secMain.setMargins(0, bottom, 0, 0);
        // The slide-in animation is attached to the sheet and plays when the popup is shown.
        Animation an = AnimationUtils.loadAnimation(popView.getContext(), R.anim.shopwindow_translate_in);
        secMain.setAnimation(an);
        popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The parent supplies only the window token, and the full-screen popup is placed at 0,0.
        popWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0,0);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the timer from updating views that no longer belong to a live layout.
        super.onDestroyView();
        if(countDown!=null){
            countDown.cancel();
        }
    }

    /**
     * 限时购
     */
    public final void displayLimitInfo(OptProdShopDetailsEntity info){
        // Only typeid 2 shows the limited-time block.
        if(info.getTypeid()==2){
            displayLimitTimeInfo(info.getEndtime(),info.getMax_num());
        }else{
            binding.productDetailLimittimeMain.setVisibility(View.GONE);
        }
    }

    /**
     *显示限时抢购数据倒计时
     */
    public final void displayLimitTimeInfo(String endTime, int maxNum) {
        binding.productDetailLimittimeMain.setVisibility(View.VISIBLE);
        binding.productDetailLimittimeTag.setText("限时抢购");
        if(maxNum > 0){
            binding.productDetailLimittimeBuycount.setVisibility(View.VISIBLE);
            binding.productDetailLimittimeBuycount.setText("每人限购"+maxNum+"次");
        }else{
            binding.productDetailLimittimeBuycount.setVisibility(View.GONE);
        }
        // A result for product.getTime() other than the string "false" shows the waiting label
        // with no countdown. Note that this uses the field, not the endTime argument.
        if(!DateUtils.remainingUntil((product.getTime())).equals("false")){
            binding.productDetailLimittimeEndtimeLabel.setText("等待开抢");
            binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
        }else {
            // While at least one whole day remains, only the day count is shown and no timer runs.
            int days = DateUtils.daysUntil(endTime);
            if(days > 0){
                binding.productDetailLimittimeEndtimeLabel.setText("距离限时优惠结束还剩"+days+"天");
                binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
            }else {
                String endtime = DateUtils.remainingUntil(endTime);
                if (endtime.equals("false")) {
                    binding.productDetailLimittimeEndtimeLabel.setText("已结束");
                    binding.productDetailLimittimeEndtime.setVisibility(View.GONE);
                } else {
                    binding.productDetailLimittimeEndtime.setTag(endtime);
                    // Any earlier timer is cancelled so repeated calls never leave two timers
                    // writing to the same view.
                    if (countDown != null) {
                        countDown.cancel();
                    }
                    // Long.parseLong needs remainingUntil to return digits here, otherwise it
                    // throws NumberFormatException.
                    countDown = new CountdownTimer2(Long.parseLong(endtime), 1000, endtime, 2);
                    countDown.setTimeView(binding.productDetailLimittimeEndtime);
                    countDown.setFinishListener(new CountdownTimer2.OnFinishListener() {
                        @Override
                        public void onFinish(String endTime) {
                            // The binding is checked before use because the finish callback runs
                            // later, outside this method.
                            if(getBinding(ProductDetailInfoFragment.this)!=null&&getBinding(ProductDetailInfoFragment.this).productDetailLimittimeEndtimeLabel!=null) {
                                getBinding(ProductDetailInfoFragment.this).productDetailLimittimeEndtimeLabel.setText("已结束");
                            }
                            if(getBinding(ProductDetailInfoFragment.this)!=null&&getBinding(ProductDetailInfoFragment.this).productDetailLimittimeEndtime!=null){
                                getBinding(ProductDetailInfoFragment.this).productDetailLimittimeEndtime.setVisibility(View.GONE);
                            }
                        }
                    });
                    countDown.start();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.product_serviceinfo_more_ly:
                // The popup is anchored to the image area, which only supplies its window.
                showServiceDescriptionPopWindow(binding.productDetailImagesRl);
                break;
            case R.id.product_detail_imgtxt_btn:
                ProdGraphicDetailsActivity.launcher(mContext,product.getImage_desc(),product.getDescription());
                break;
            case R.id.attribute_tv:
                // The cast requires the parent to be a ProductDetailFragment, unlike the checked
                // cases, and otherwise throws ClassCastException.
                ProductDetailFragment fragment = (ProductDetailFragment)getParentFragment();
                fragment.setBuyPopWindow(fragment.topImage,product,2);
                break;
            case R.id.detail_share:
                Fragment fragment1 = getParentFragment();
                if(fragment1 instanceof ProductDetailFragment) {
                    ((ProductDetailFragment) fragment1).showMoreItem(false);
                }
                break;
            // These two ids are not registered as listeners in this class, and their cases do
            // nothing.
            case R.id.product_couponactivity_more_ly:
                break;
            case R.id.product_coupon_more_ly:
                break;
        }
    }

}

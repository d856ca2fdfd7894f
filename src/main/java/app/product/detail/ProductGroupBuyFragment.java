/*
 * Shows one product's detail screen for a time-limited or group-buy offer, built from the product
 * entity that newInstance stores in the fragment arguments. initWidget wires the click and scroll
 * listeners and then passes the entity to displayData, which fills the image pager, price,
 * services, first comment, offer countdown, merchant, package and notice sections. Buying runs
 * toBuy, then a login callback, then setBuyPopWindow, whose ProductPopupClickListener builds an
 * OrderPaymentEntity and opens OrderPaymentActivity. The popup, its text watcher and
 * getMaxBuyCount share the buyCount and stock fields, and stock must be set by the popup before
 * any maximum is computed. Favourite toggling goes out through collection and comes back through
 * dispatchNetResponse, which updates the entity's collect flag.
 */
package app.product.detail;

import android.graphics.Color;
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
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import tools.StringUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountdownTimer2;
import app.util.DialogHelper;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.NumberFormats;
import app.util.PhoneUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

public class ProductGroupBuyFragment extends BaseFragment {

    /**
     * Product being shown; initData reads it from the "proddetail" argument, and the menu, share,
     * favourite, map, phone and buy actions all read it. It is null when newInstance was given
     * null data.
     */
    public FindProdShopDetailsEntity productEntity;

    /**
     * View binding inflated in inflaterView; every display and listener method reaches its views
     * through it.
     */
    public GroupPurchaseDetailBinding binding;

    /**
     * Last user handed back by a login callback; collection reads its id and the submit path reads
     * order_first_used from it.
     */
    public LoginBean loginBean;
    /**
     * Replaced, after the old one is cancelled, each time displayLimitTimeInfo starts a group-buy
     * countdown, and cancelled in onDestroy.
     */
    public CountdownTimer2 groupTimer; // 团购倒计时
    /**
     * Countdown for the time-limited offer, with the same lifecycle: cancelled before replacement
     * in displayLimitTimeInfo and again in onDestroy.
     */
    public CountdownTimer2 limitTimer;


    /**
     * 滚动距离达到该值时显示悬浮的购买按钮
     */

    public int scrollThreshold = 0;

    /**
     * Unread chat count refreshed in onResume; it drives the badge visibility and is copied into
     * the message menu item by showMoreItem.
     */
    public int msgNumber;

    /**
     * Placeholder tokens that setShowContent appends after the product name and then covers with
     * icon spans; each must appear once in the title so indexOf finds its own position.
     */
    public final String groupBuyTag = "[groupbuy]";
    public final String recommendTag = "[recommed]";
    public final String fastBuyTag = "[fastbuy]";
    public final String limitBuyTag = "[limitbuy]";

    /**
     * Stores data as a Serializable argument under "proddetail"; with null data the bundle stays
     * empty, so initData leaves productEntity null and displayData in initWidget draws nothing.
     */
    public static ProductGroupBuyFragment newInstance(FindProdShopDetailsEntity data) {
        ProductGroupBuyFragment fragment = new ProductGroupBuyFragment();
        Bundle bundle = new Bundle();
        if (data != null) {
            bundle.putSerializable("proddetail", data);
        }
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 对数值的处理 去掉无用的 0 的显示
     */
    private String d2int(double num) {
        // Truncates to int and compares back to drop a zero fraction: 12.0 gives "12", while 12.5
        // fails the comparison and gives "12.5".
        int temp = (int) num;
        if (temp == num) {
            return String.valueOf(temp);

        } else {
            return String.valueOf(num);
        }
    }

    private void displayProductImagesData(String[] images) {
        // Null or empty arrays leave the pager unset. The indicator is sized only for two or more
        // images, so a single image leaves it untouched.
        if (images != null && images.length > 0) {

            AdPagerAdapter picContentAdapter = new AdPagerAdapter(getChildFragmentManager(), images);
            binding.imagesPager.setAdapter(picContentAdapter);
            if(images.length>1){
                binding.pageIndicator.setCount(images.length);
                binding.pageIndicator.setSelPosition(0);
            }
        }
    }

    /*
     * 计算出该商品最大的购买数量，最多200
     */
    private int getMaxCount() {
        // Caps getMaxBuyCount at 200, so 9999 becomes 200 and 35 stays 35. Because getMaxBuyCount
        // is already clamped to stock, the result also never exceeds the stock set by the popup.
        return getMaxBuyCount(productEntity) <= 200 ? getMaxBuyCount(productEntity) : 200;
    }

    private int getMsgNumber() {
        // Client unread is added only when it is positive: client 2 and system 3 give 5, client 0
        // gives just the system count 3.
        int clientUnread = ChatManager.getInstance().getClientUnreadCount();
        int sysUnread = ChatManager.getInstance().getSystemUnreadCount();
        if (clientUnread > 0) {
            return sysUnread + clientUnread;
        } else {
            return sysUnread;
        }
    }

    /**
     * Quantity chosen in the buy popup; toBuy and setBuyPopWindow reset it to 1, the text watcher
     * and the +/- buttons change it, and the submit path multiplies the unit price by it.
     */
    public int buyCount = 1;

    /*
     * 购买弹窗中显示的库存
     */
    public int stock;


    /**
     * Returns null when no product is loaded. The share image prefers the small image and falls
     * back to the first gallery image, staying null if neither exists; the id is the product id as
     * a string.
     */
    private ShareObj getShareObj(){
        ShareObj shareObj = null;
        if (productEntity != null){
            shareObj = new ShareObj();
            String shareImage = null;
            if (!StringUtils.isEmptyOrNull(productEntity.getSmall_image())){
                shareImage =productEntity.getSmall_image();
            }else {
                if (productEntity.getImages() != null && productEntity.getImages().length > 0){
                    shareImage= productEntity.getImages()[0];
                }
            }
            shareObj.setTitle(productEntity.getName());
            shareObj.setContent(productEntity.getDescription());
            shareObj.setImgUrl(shareImage);
            shareObj.setShareUrl(productEntity.getShareUrl());
            shareObj.setShareType(1); // 分享商品类型
            shareObj.setShareId(String.valueOf(productEntity.getId()));
        }
        return shareObj;
    }



    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached here; the returned root becomes the fragment's
        // view.
        binding = GroupPurchaseDetailBinding.inflate(inflater,null,false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // initWidget reads the same argument again for displayData; setShowContent, the click
        // handlers and the menu use this field rather than that parameter.
        productEntity = (FindProdShopDetailsEntity) getArguments().getSerializable("proddetail");
    }

    /**
     * 初始化评论数据显示
     */
    public final void initProductCommentInfoView() {
        // These listeners read the entity that displayCommentInfo stores under the
        // R.id.selected_view tag: the head image and name carry the comment and open its author's
        // page, while the "more" text and the comment area carry the product and open the full
        // comment list.
        binding.detailSection.discussHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity cdEntity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, cdEntity.getUserid());
            }
        });
        binding.detailSection.userLy.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdDetailsCommentEntity cdEntity = (ProdDetailsCommentEntity) v.getTag(R.id.selected_view);
                ForumMyHomePageActivity.launchActivity(mContext, cdEntity.getUserid());
            }
        });
        binding.moreCommentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindProdShopDetailsEntity detailsEntity = (FindProdShopDetailsEntity) v.getTag(R.id.selected_view);
                if (detailsEntity != null) {
                    ProdDetailsCommentActivity.launcher(mContext, String.valueOf(detailsEntity.getId()));
                }
            }
        });

        binding.discussLayout.setOnClickListener(new View.OnClickListener() {  // 评论布局
            @Override
            public void onClick(View v) {
                FindProdShopDetailsEntity detailsEntity = (FindProdShopDetailsEntity) v.getTag(R.id.selected_view);
                if (detailsEntity != null) {
                    ProdDetailsCommentActivity.launcher(mContext, String.valueOf(detailsEntity.getId()));
                }
            }
        });
    }


    /**
     * 初始化服务说明的数据
     */
    public final void initServiceDescriptionView() {
        // Starts hidden; displayServiceDescData, reached later in initWidget through displayData,
        // shows it again only when the product has services.
        binding.serviceMainLayout.setVisibility(View.GONE);

    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        Logger.logError("==========ProductGrouppurchaseFragment===========initWidget=======");
        // Default views and listeners are set up before displayData so that the data-driven calls
        // can override their visibility.
        initImagesViewPager();
        initProductCommentInfoView(); // 初始化评论的信息
        initServiceDescriptionView(); // 初始化服务说明的布局


        Bundle mBundle = getArguments();
        if (mBundle != null) {

            FindProdShopDetailsEntity detailsBean = (FindProdShopDetailsEntity) mBundle.getSerializable("proddetail");
            displayData(detailsBean);


        }

        // Posted so it runs after layout, when the buy bar has a real on-screen position. The
        // threshold is its top minus the status bar and a 50dp title bar: top 1500px, status 75px
        // and 50dp at density 3 (150px) give 1275. Until this runs the threshold is 0.
        binding.buyBtnLayout.post(new Runnable() {
            @Override
            public void run() {
                Rect outRect = new Rect();
                binding.buyBtnLayout.getGlobalVisibleRect(outRect);
                scrollThreshold = outRect.top - NavigationBarUtils.getStatusBarHeight(mContext) - NavigationBarUtils.dpToPx(mContext, 50f);
            }
        });
        // Shows the floating copy of the buy bar once the scroll reaches the threshold, the point
        // where the inline bar reaches the bottom of the title bar, and hides it again when
        // scrolled back above it.
        binding.baseInfoScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                if (scrollY >= scrollThreshold) {
                    binding.buyBtnLayout1.setVisibility(View.VISIBLE);
                } else {

                    binding.buyBtnLayout1.setVisibility(View.GONE);

                }


            }
        });
        initTheme();

        binding.topTitleBarBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        binding.topTitleBarMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreItem(binding.topTitleBarMoreLayout);

            }
        });

        binding.serviceInfoMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anchor only supplies the window; the service popup itself is full-screen at
                // 0,0.
                showServiceDescriptionPopWindow(binding.topTitleBarMoreLayout);
            }
        });

        binding.buyBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inline button and its floating copy both run the same toBuy flow.
                toBuy();

            }
        });


        binding.buyBtnText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toBuy();
            }
        });


        binding.merchantInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, productEntity.getShopid());
            }
        });

        /*
         * 打开地图来显示详情的
         */
        binding.gpsAddressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动地图显示
               MapNavigator.openMap(mContext, productEntity.getLatitude(),productEntity.getLongitude());
            }
        });
        binding.merchantPhoneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callPhone ignores an empty or null number, so a shop without a phone does
                // nothing here.
                callPhone(productEntity.getPhone());
            }
        });
        binding.dinfoMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdGraphicDetailsActivity.launcher(mContext, productEntity.getImage_desc(), productEntity
                        .getDescription());
            }
        });
        // The detail row and this button open the same graphic-detail screen with the image
        // description and the text description.
        binding.imgTxtButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProdGraphicDetailsActivity.launcher(mContext, productEntity.getImage_desc(), productEntity
                        .getDescription());
            }
        });


    }

    private void initImagesViewPager() {
        // Makes the gallery square, screen width on both sides, and keeps the page indicator in
        // step with the selected page.
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        binding.imagesLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        binding.imagesPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.pageIndicator.setSelPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initTheme() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar the title bar grows by the status bar height so that
            // its 50dp content sits below it; otherwise it is exactly 50dp.
            binding.topTitleBarLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) +
                    NavigationBarUtils.dpToPx(mContext, 50f);

        } else {
            binding.topTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50f);
        }
        binding.topTitleBarBackImage.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.expandIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        ViewStyles.applyThemeTextColor(binding.centerTitleText);
        ViewStyles.applyIconBackgrounds(binding.topTitleBarLayout, binding.topNavLine);

    }


    private void showMoreItem(View parentView) {
        // Types 1002 and 1003 are always added, the latter badged with msgNumber from onResume;
        // type 1009 is added only when a product is loaded.
        List<OMenuItem> mMenuItems = new ArrayList<OMenuItem>();
        mMenuItems.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem message = MenuItemFactory.createMenuItem(1003);
        message.setMsgNumber(msgNumber);
        mMenuItems.add(message);
        if (productEntity!=null){
            OMenuItem menuItem = MenuItemFactory
                    .createMenuItem(1009);
            mMenuItems.add(menuItem);
        }

        SharePopup shareWindow = new SharePopup((BaseActivity) mActivity,
                mMenuItems,new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem selectItem, int position) {
                // Only type 1009 is handled here, by toggling the favourite and returning true;
                // any other type returns false.
                if (selectItem.getType() == 1009) {
                    collection(productEntity);
                    return true;
                }
                return false;
            }


        });
        // Seeds the favourite state from collect_flag, which dispatchNetResponse updates after
        // each toggle; an empty flag leaves it unset, and Integer.valueOf needs a numeric flag
        // such as "0" or "1".
        if (productEntity!=null && !StringUtils.isEmptyOrNull(productEntity.getCollect_flag())){
            shareWindow.setFavoriteCollect(Integer.valueOf(productEntity.getCollect_flag()));
        }
        shareWindow.showShareLists(getShareObj());
        shareWindow.togglePopup(parentView);

    }


    /*
     * 选择购买数量的弹窗
     */
    public final void setBuyPopWindow(final View parentView, final FindProdShopDetailsEntity entity, final int buyType) {
        // Builds and shows a new popup on each call, at the bottom of parentView's window. It
        // resets buyCount to 1 and fills price and stock from the entity, and stock has to be set
        // before the user edits the quantity, because each getMaxCount call clamps to stock.
        // buyType is only forwarded to the click listeners.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View popupView = inflater.inflate(R.layout.csl_commodity_attribute, null);
        final PopupWindow popup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT  );
        // 参数为1.View 2.宽度 3.高度
        popup.setFocusable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popup.setOutsideTouchable(true);
        // 点击PopupWindow之外其他地方PopupWindow消失
        popup.update();
        // A non-null background is given so that the outside-touch dismissal configured above
        // takes effect on older platform versions, where PopupWindow needs one.
        popup.setBackgroundDrawable(new BitmapDrawable());
        View parentLayout =  popupView.findViewById(R.id.attr_popwindow_layout);
        final RoundedImageView productImg =  popupView.findViewById(R.id.prod_show_img);
        ImageView closeBtn =  popupView.findViewById(R.id.close_exit_iv);
        final TextView priceTv =  popupView.findViewById(R.id.prod_money_tv);
        final TextView stockTv =  popupView.findViewById(R.id.prod_stock_tv);
        // 改每次打开限购可购数量为1
        TextView submitBtn = (TextView) popupView.findViewById(R.id.submit_tv);

        ImageView redButton = (ImageView) popupView.findViewById(R.id.redImageView);
        ImageView addButton = (ImageView) popupView.findViewById(R.id.addImageView);
        final EditText entetTextView = (EditText) popupView.findViewById(R.id.buy_Number);
        entetTextView.clearFocus();

        // The watcher is attached further down, so this first setText does not pass through it.
        buyCount = 1;
        entetTextView.setText(String.valueOf(1));
        int len = String.valueOf(buyCount).length(); // 得到上一个数量的长度
        entetTextView.setSelection(len);// 设置光标的位置 是0开始的
        // Tapping the field selects the whole number so that typing replaces it.
        entetTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmptyOrNull(entetTextView.getText().toString())) {
                    entetTextView.setSelection(0, entetTextView.getText().toString().length());

                }
            }
        });

        entetTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cleared text sets buyCount to 1 without rewriting the field, so the user can
                // clear it and type a new number.
                String editText = s.toString();
                if (StringUtils.isEmptyOrNull(editText)) {
                    buyCount = 1;
                    return;
                }

                // "0" is rewritten to "1" when at least one can be bought; with a maximum of 0 it
                // falls through, buyCount becomes 0, and submit then refuses it.
                if ("0".equals(editText) && getMaxCount() >= 1) {
                    buyCount = 1;

                    entetTextView.setText("1");
                    return;
                }


                Integer value = Integer.valueOf(editText);
                // Above the maximum, the text is rewritten to the maximum; that setText runs this
                // watcher again with the new value, which takes the else branch. With max 5,
                // typing 12 leaves "5", buyCount 5 and a toast, and no toast appears when the
                // maximum is 0.
                if (value > getMaxCount()) {
                    entetTextView.setText(String.valueOf(getMaxCount()));

                    buyCount = getMaxCount();
                    if (getMaxCount() != 0) {
                        AppToast.showShort(mContext, "最多只能购买" + getMaxCount() + "件哦");

                    }


                } else {
                    buyCount = value;
                }

                // Keeps the cursor at the end of the number after each change.
                int len = String.valueOf(buyCount).length();
                entetTextView.setSelection(len);
            }
        });

        // One listener class serves all five controls and branches on view id; each control gets
        // its own instance, so dismissing through one nulls only that instance's popup reference.
        parentLayout.setOnClickListener(new ProductPopupClickListener(popup, entity,
                buyType));
        closeBtn.setOnClickListener(new ProductPopupClickListener(popup, entity,
                buyType));
        addButton.setOnClickListener(new ProductPopupClickListener(popup, entity,
                buyType));
        redButton.setOnClickListener(new ProductPopupClickListener(popup, entity,
                buyType));
        submitBtn.setOnClickListener(new ProductPopupClickListener(popup, entity,
                buyType));

        // 加载创建Shape背景，动态绘制
        RelativeLayout bg_layout = (RelativeLayout) popupView
                .findViewById(R.id.animation_display_layout);
        Animation animation = AnimationUtils.loadAnimation(popupView.getContext(),
                R.anim.shopwindow_translate_in);
        bg_layout.setAnimation(animation);
        ImageLoader.getInstance().displayImage(productImg, entity.getSmall_image());

        View attrsLayout = popupView
                .findViewById(R.id.product_attrs_main);

        // 显示的商品价格显示
        String priceNum = "";
        // Same price rule as getLowPrice: time_price during a time-limited offer, otherwise
        // discount_price.
        if (entity.getTime_buy() == 1) { // 限时抢购时候，详情的价格
            priceNum = entity.getTime_price() + "";
        } else {
            priceNum = entity.getDiscount_price();
        }
        // 商品价格显示
        String productNum = priceNum;
        attrsLayout.setVisibility(View.GONE);
        // The price string is parsed as a double and trimmed by d2int: "25.00" gives "25" and
        // "19.90" gives "19.9". A non-numeric price makes parseDouble throw.
        priceTv.setText(PriceFormatter.formatPrice(d2int(Double.parseDouble(productNum))));
        lowPrice = productNum;
        // 商品库存显示
        Integer Onhand = entity.getOnhand();
        // A negative onhand counts as 9999; zero disables submit and swaps in the greyed
        // background.
        stock = (Onhand < 0 ? 9999 : Onhand);
        stockTv.setText("库存" + stock + "件");
        if (stock == 0) {
            submitBtn.setEnabled(false);
            submitBtn.setBackgroundResource(R.drawable.find_prod_noprod_btn_shape);
        } else {
            submitBtn.setEnabled(true);
            submitBtn.setBackgroundResource(R.drawable.find_prod_attribute_selector);
        }
        // Lets the quantity field raise the keyboard, and adjust-resize shrinks the window so the
        // popup is not covered.
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Written by setBuyPopWindow with the unit price string of the last opened popup.
     */
    public String lowPrice;

    /**
     * 购买弹窗的点击处理
     */
    public class ProductPopupClickListener implements View.OnClickListener {

        /**
         * Inside this class productEntity means the entity passed in, which hides the fragment
         * field of the same name; popup is set to null after a dismissal.
         */
        public PopupWindow popup;
        public FindProdShopDetailsEntity productEntity;
        public int buyMode;

        public ProductPopupClickListener(PopupWindow popup,
                                         FindProdShopDetailsEntity productEntity, int buyMode) {
            this.popup = popup;
            this.productEntity = productEntity;
            this.buyMode = buyMode;
        }

        @Override
        public void onClick(View v) {
            // Close and the backdrop dismiss the popup; minus stops at 1; plus stops at
            // getMaxCount with a toast. Each setText on the quantity field re-runs the watcher,
            // which checks the value again.
            int viewId = v.getId();
            if (viewId == R.id.close_exit_iv
                    || viewId == R.id.attr_popwindow_layout) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                    popup = null;
                }
            } else if (viewId == R.id.redImageView) {

                if (buyCount > 1) {
                    buyCount--;
                }
                View view = popup.getContentView();
                TextView textView = view.findViewById(R.id.buy_Number);
                textView.setText(String.valueOf(buyCount));
            } else if (viewId == R.id.addImageView) {
                // At max 5 with buyCount 5, plus keeps 5 and shows the toast; with max 0 the count
                // stays put and no toast appears.
                if (buyCount < getMaxCount()) {
                    buyCount++;
                } else if (getMaxCount() != 0) {

                    AppToast.showShort(mContext, "最多只能购买" + getMaxCount() + "件哦");
                }
                View view = popup.getContentView();
                TextView textView = view.findViewById(R.id.buy_Number);
                textView.setText(String.valueOf(buyCount));
            } else if (viewId == R.id.submit_tv) {
                // Checked before login: no stock, or a zero quantity that the watcher allows when
                // the maximum is 0, ends here with the out-of-stock message.
                if (stock == 0 || buyCount == 0) {
                    AppToast.showShort(mContext, CartMessages.outOfStock());
                    return;
                }
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean data) {
                        loginBean = data;
                        // A product flagged for new users only is refused when the user's
                        // order_first_used is 1.
                        if (productEntity.getNewBuyFlag() == 1 && loginBean.order_first_used == 1) {

                            AppToast.showShort(mContext, CartMessages.newUserLimit());

                            return;
                        }

                        OrderPaymentEntity paymentEntityBean = new OrderPaymentEntity();
                        paymentEntityBean.setCashFlag(productEntity.getCash_flag());// 平台支持支付货到付款
                        paymentEntityBean.setDeduct(productEntity.getDeduct());// 抵扣
                        paymentEntityBean.setGive(productEntity.getGive());// 赠送信息
                        paymentEntityBean.setInvoice(productEntity.getInvoice());
                        paymentEntityBean.setSendType(productEntity.getSendType());
                        paymentEntityBean.setShopId(productEntity.getShopid());
                        paymentEntityBean.setShopName(productEntity.getShopname());// 商铺名字
                        // Send type 1, the same type that shows the shop's location and distance,
                        // gets a zero shipping fee.
                        if (productEntity.getSendType() == 1) {
                            paymentEntityBean.setShippingFee(0.0);
                        } else {
                            paymentEntityBean.setShippingFee(productEntity.getShipping_fee());// 运费
                        }

                        OrderProductEntity productBean = new OrderProductEntity();
                        productBean.setProductId(String.valueOf(productEntity.getId()));
                        productBean.setProductName(productEntity.getName());
                        productBean.setBuyCount(buyCount);
                        productBean.setJfBuyType(productEntity.getJfbuy_type());// 设置是否为积分商品的类型
                        productBean.setPanicBuy(productEntity.getPanic_buy());// 是否为马上抢购
                        productBean.setTime_buy(productEntity.getTime_buy());// 是限时抢购
                        productBean.setNewBuyFlag(productEntity.getNewBuyFlag());// 是否是新人专享
                        productBean.setSmallImage(productEntity.getSmall_image());// 商品的小图
                        productBean.setGroupBuy(productEntity.getGroup_buy());// 设置团购
                        // Unit price from getLowPrice; Double.valueOf throws on a non-numeric
                        // price string.
                        productBean.setPrice(Double.valueOf(getLowPrice(productEntity)));
                        productBean.setGbuy_end_time(productEntity.getGbuy_end_time());
                        productBean.setGbuy_use_time(productEntity.getGbuy_use_time());
                        paymentEntityBean.setOrderProductEntity(productBean);
                        // This unit price is overwritten a few lines below by the quantity times
                        // price total, for example 3 × 19.9 = 59.7 before NumberFormats applies
                        // its own rounding.
                        paymentEntityBean.setOrderPayMoney(Double.valueOf(getLowPrice(productEntity)));
                        paymentEntityBean.setReturnEntityList(productEntity.getReturnEntityList());
                        paymentEntityBean.setFromTime(productEntity.getFrom_time());
                        paymentEntityBean.setToTime(productEntity.getTo_time());
                        paymentEntityBean.setRestToTime(productEntity.getRest_to());
                        paymentEntityBean.setRestFromTime(productEntity.getRest_from());

                        // 设置商品的金额 : buyCount * 当前商品金额
                        paymentEntityBean.setOrderPayMoney(NumberFormats.multiply5((float) buyCount, Double.valueOf(getLowPrice(productEntity))));

                        paymentEntityBean.setLeastMoeny(productEntity.getLeastMoney());

                        // Order type 1 is both stored on the entity and passed to the payment
                        // screen.
                        paymentEntityBean.setOrderType(1);
                        // 启动订单的付款界面
                        OrderPaymentActivity.launcher(mContext, paymentEntityBean, paymentEntityBean.getOrderType());

                        // 确定订单之后关闭对话框
                        if (popup != null && popup.isShowing()) {
                            popup.dismiss();
                            popup = null;
                        }
                    }
                });
            }
        }
    }

    /**
     * time_buy 1 gives time_price as a string, otherwise discount_price: with discount "30" and
     * time price 19.9, a time-limited product gives "19.9".
     */
    public final String getLowPrice(FindProdShopDetailsEntity entity) {
        String lowprice = entity.getDiscount_price();
        if (entity.getTime_buy() == 1) {// 限时的时候购物车显示的商品价格
            lowprice = entity.getTime_price() + "";
        }


        return lowprice;
    }




    /**
     * 电话呼叫
     */
    private void callPhone(final String phone) {
        // An empty or null number does nothing; otherwise a confirm dialog runs first, and only
        // its callback calls the inherited requestPhonePerssion.
        if (!StringUtils.isEmptyOrNull(phone)) {
            DialogHelper.Dialogs.showCallPhoneDialog(mContext, phone, new VoidCallback() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(phone);
                }
            });

        }
    }



    /**
     * 当点击立即购买的时候，登录后弹出购买窗口
     */

    public void toBuy() {
        // The quantity reset and the closed-shop check (isClose 1 only shows a toast) happen
        // before login; after a successful login the popup opens at the back image with buy type
        // 0.
        buyCount = 1;
        if (productEntity.getIsClose() == 1) {
            AppToast.showShort(mActivity, CartMessages.shopClosed());
            return;
        } else {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean data) {
                    loginBean = data;
                    setBuyPopWindow(binding.topTitleBarBackImage, productEntity, 0);
                }
            });
        }
    }

    /**
     * 获取剩余数量，库存为负时按9999计
     */
    public final int getLeftCount(int onhand) {
        // A negative count becomes 9999, others pass through: -1 gives 9999, 7 gives 7, 0 gives 0.
        // displayProductBaseInfo shows it and displayLimitTimeInfo treats 0 or less as sold out.
        if (onhand < 0) {
            onhand = 9999;
        }
        if (onhand < 0) {
            onhand = 0;
        }

        return onhand;
    }


    /**
     * 获得最大的购买数目
     */
    public final int getMaxBuyCount(FindProdShopDetailsEntity productEntity) {
        // Chooses one cap in priority order: the time-limited count, then the panic-buy maximum,
        // then the group-buy count, each with 0 meaning 9999; with no offer the onhand stock is
        // used, with -1 becoming 200. Example: time_buy 1 and time_count 0 give 9999, stock 50
        // lowers it to 50, and a new-user flag lowers it to 1.
        int btMaxCount = 9999;
        int time_buy = productEntity.getTime_buy();
        if (time_buy == 1) {// 限时抢购时
            btMaxCount = productEntity.getTime_count();
            btMaxCount = (btMaxCount != 0) ? btMaxCount : 9999;
        } else if (productEntity.getPanic_buy() == 1) {// 秒杀
            btMaxCount = productEntity.getPanic_buy_max();
            btMaxCount = (btMaxCount != 0) ? btMaxCount : 9999;
        } else {
            if (productEntity.getGroup_buy() > 0) {// 团购限购的情况
                btMaxCount = productEntity.getGbuy_count();
                btMaxCount = (btMaxCount != 0) ? btMaxCount : 9999;
            } else {
                int Onhand = productEntity.getOnhand();
                Onhand = Onhand == -1 ? 200 : Onhand;
                btMaxCount = Onhand;
            }
        }
        // stock stays 0 until setBuyPopWindow sets it, so any call made before that returns 0.
        btMaxCount = btMaxCount > stock ? stock : btMaxCount;
        btMaxCount = (productEntity.getNewBuyFlag() == 1 && btMaxCount > 1) ? 1 : btMaxCount;
        return btMaxCount;
    }


    public final void setShowContent(FindProdShopDetailsEntity productEntity, String content, TextView infoTitle) {
        // Builds the name followed by one space-separated token per active flag, then covers each
        // token with an icon span whose bounds are a square of the text size. Name "Tea" with
        // group buy and time-limited gives "Tea [groupbuy] [limitbuy]", with spans 4–14 and 15–25.
        // A name that itself contains a token would make indexOf land on the name's copy.
        StringBuffer sb = new StringBuffer();
        sb.setLength(0);
        sb.append(content);
        if (productEntity.getGroup_buy() > 0) {
            sb.append(" ");
            sb.append(groupBuyTag);
        }
        if (productEntity.getRecommended() == 1) {
            sb.append(" ");
            sb.append(recommendTag);
        }
        if (productEntity.getPanic_buy() == 1) {
            sb.append(" ");
            sb.append(fastBuyTag);
        }
        if (productEntity.getTime_buy() == 1) {
            sb.append(" ");
            sb.append(limitBuyTag);
        }
        SpannableString msp = new SpannableString(sb);
        int group_start = sb.indexOf(groupBuyTag);
        int group_end = group_start + groupBuyTag.length();

        int text_height=(int)infoTitle.getTextSize();

        Drawable groupBuyDrawable = mContext.getDrawable(R.mipmap.commodity_03);
        groupBuyDrawable.setBounds(0, 0, text_height, text_height);
        CenteredImageSpan groupBuyImage = new CenteredImageSpan(groupBuyDrawable);

        Drawable recommendDrawable = mContext.getDrawable(R.mipmap.commodity_05);
        recommendDrawable.setBounds(0, 0, text_height, text_height);
        CenteredImageSpan recommendImage = new CenteredImageSpan(recommendDrawable);

        Drawable fastBuyDrawable = mContext.getDrawable(R.mipmap.commodity_13);
        fastBuyDrawable.setBounds(0, 0, text_height, text_height);
        CenteredImageSpan fastBuyImage = new CenteredImageSpan(fastBuyDrawable);

        Drawable limitBuyDrawable = mContext.getDrawable(R.mipmap.commodity_07);
        limitBuyDrawable.setBounds(0, 0, text_height, text_height);
        CenteredImageSpan limitBuyImage = new CenteredImageSpan(limitBuyDrawable);
        // A token that was not appended gives indexOf -1, so no span is set for it.
        if (group_start >= 0) {
            msp.setSpan(groupBuyImage, group_start, group_end, 1);
        }
        int recommend_start = sb.indexOf(recommendTag);
        int recommend_end = recommend_start + recommendTag.length();
        if (recommend_start >= 0) {
            msp.setSpan(recommendImage, recommend_start, recommend_end, 1);
        }
        int fastbuy_start = sb.indexOf(fastBuyTag);
        int fastbuy_end = fastbuy_start + fastBuyTag.length();
        if (fastbuy_start >= 0) {
            msp.setSpan(fastBuyImage, fastbuy_start, fastbuy_end, 1);
        }
        int limitbuy_start = sb.indexOf(limitBuyTag);
        int limitbuy_end = limitbuy_start + limitBuyTag.length();
        if (limitbuy_start >= 0) {
            msp.setSpan(limitBuyImage, limitbuy_start, limitbuy_end, 1);
        }
        infoTitle.setText(msp);
    }


    /**
     * A null entity leaves the layout as initWidget set it; each section method handles its own
     * empty case.
     */
    public final void displayData(FindProdShopDetailsEntity obj) {
        if (obj != null) {
            displayProductImagesData(obj.getImages());  // 图片显示
            displayProductBaseInfo(obj);
            displayServiceDescData(obj.getServices());
            displayCommentInfo(obj);
            displayLimitTimeInfo(obj);
            displayMerchantinfo(obj);
            displayPackageInfo(obj.getGroupPackages());
            displayNoticeInfo(obj.getTips());

        }

    }

    /**
     * 展示商品的基本信息
     */

    public final void displayProductBaseInfo(FindProdShopDetailsEntity obj) {
        binding.moneySymbolText.setText(PriceFormatter.getCurrencySymbol());
        binding.moneySymbolCopyText.setText(PriceFormatter.getCurrencySymbol());
        if (obj.getRecommended() == 1) {
            binding.recommendImage.setVisibility(View.VISIBLE);
        } else {
            binding.recommendImage.setVisibility(View.GONE);
        }
        // The flag icons come from the productEntity field, not obj; both come from the same
        // argument.
        setShowContent(productEntity, obj.getName(), binding.infoTitle);

        // Send type 0 shows the fee, or "免运费" when it is 0; any other type shows the distance from
        // the last known location to the shop, using (0,0) when there is no fix. The shop's
        // coordinate strings are parsed, so non-numeric values throw.
        if (obj.getSendType() == 0) {   // 送货上门
            if(obj.getShipping_fee()==0){
                binding.freeShippingText.setText("免运费");
            }else {
                binding.freeShippingText.setText("运费"+PriceFormatter.formatPrice(obj.getShipping_fee()+""));
            }
        }else { //到店自取
            double l1 = 0;
            double l2 = 0;
            LocationEntity ll = LocationUtils.getLastLocation();// 获得当前定位的经纬度
            if (ll != null) {
                l1 = ll.getLat();
                l2 = ll.getLng();
            }
            binding.freeShippingText.setText(AppHelper.formatGeoDistance(l2, l1, Double.valueOf(obj.getLongitude()),
                    Double.valueOf(obj.getLatitude())) + "之内");
        }

        // The inline bar and its floating copy show the same price, the time price during a
        // time-limited offer.
        if (obj.getTime_buy() == 1) {// 限时抢购时
            binding.priceText.setText(obj.getTime_price() + "");
            binding.priceText1.setText(obj.getTime_price() + "");
        } else {      // 默认显示的商品价格
            binding.priceText.setText(obj.getDiscount_price());
            binding.priceText1.setText(obj.getDiscount_price());
        }
        binding.primeCostText.setText("门市价:" + PriceFormatter.formatPrice(obj.getPrice()));
        binding.primeCostText1.setText("门市价:" + PriceFormatter.formatPrice(obj.getPrice()));
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        // Monthly sales wording only when the home config exists and its sale_cnt_flag is 1;
        // otherwise the total sales wording is used.
        if ( homeResultBean != null && homeResultBean.getAbout()!=null && homeResultBean.getAbout().sale_cnt_flag == 1) {
            binding.soldShopText.setText(String.format(mContext.getResources().getString(R.string.public_buy_num_month), obj.getSale_count()+ ""));
        } else {
            binding.soldShopText.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), obj.getSale_count() + ""));
        }
        binding.leftCountText.setText("还剩" + getLeftCount(obj.getOnhand()) + "件");

    }


    /**
     * 显示服务说明的相关内容，最多显示三条
     */

    public final void displayServiceDescData(List<FindProdShopDetailsNotifyEntity> services) {
        // All three rows are hidden first, then one is shown per service for the first three;
        // services past index 2 appear only in the full list popup.
        if (services==null || services.isEmpty()){
            binding.serviceMainLayout.setVisibility(View.GONE);
        }else {
            binding.serviceMainLayout.setVisibility(View.VISIBLE);
            binding.serviceDescrip1Text.setVisibility(View.GONE);
            binding.serviceDescrip2Text.setVisibility(View.GONE);
            binding.serviceDescrip3Text.setVisibility(View.GONE);
            int size =services.size();
            for (int i=0;i<size;i++){
                FindProdShopDetailsNotifyEntity service = services.get(i);
                if(i==0){
                    binding.serviceDescrip1Text.setVisibility(View.VISIBLE);
                    binding.serviceDescrip1Text.setText(service.getName());
                }else if(i==1){
                    binding.serviceDescrip2Text.setVisibility(View.VISIBLE);
                    binding.serviceDescrip2Text.setText(service.getName());
                }else if(i==2){
                    binding.serviceDescrip3Text.setVisibility(View.VISIBLE);
                    binding.serviceDescrip3Text.setText(service.getName());
                }
            }
        }

    }


    /**
     * 显示第一条评论
     */

    public final void displayCommentInfo(FindProdShopDetailsEntity productEntity) {

        // Only the first comment is shown. Its entity is tagged on the head image and name, and
        // the product on the "more" text and the comment area, for the listeners set in
        // initProductCommentInfoView; with no comments the whole area is hidden.
        List<ProdDetailsCommentEntity> commentList = productEntity.getComments();
        if (commentList != null && commentList.size() > 0) {
            ProdDetailsCommentEntity cdEntity = null;
            binding.noCommentText.setVisibility(View.GONE);
            // 显示一条数据
            cdEntity = commentList.get(0);
            binding.detailSection.discussHeadImg.setTag(R.id.selected_view, cdEntity);
            ImageLoader.getInstance().displayImage(binding.detailSection.discussHeadImg,cdEntity.getHeadimage());
            binding.detailSection.userLy.setNickNameTv(PhoneUtils.maskPhone(cdEntity.getNickname()));
            binding.detailSection.userLy.setLevelMt(cdEntity.mtitle);
            binding.detailSection.userLy.setLevelValue(cdEntity.level+"");
            // lc is taken as a hex colour without '#'; Color.parseColor throws on anything it
            // cannot read.
            binding.detailSection.userLy.setColor(Color.parseColor("#" + cdEntity.lc));
            binding.detailSection.userLy.setMedalPicture(cdEntity.getMedal_pic());
            binding.detailSection.userLy.nameText.setTag(R.id.selected_view, cdEntity);
            binding.detailSection.discussTimeTv.setText(DateUtils.formatTimeAgo(cdEntity.getTime()));
            // The score is halved for the rating bar: "8" gives 4.0.
            binding.detailSection.discussGradeRatbar.setRating(Float.valueOf(cdEntity.getScore())/2);
            binding.detailSection.discussInfoTv.setText(cdEntity.getContent());
            Linkify.addLinks(binding.detailSection.discussInfoTv, Linkify.ALL);

            // Thumbnail size is the screen width minus 60dp, split four ways: 1080px with 60dp at
            // density 3 gives (1080 − 180) / 4 = 225px.
            CommentPictureAdapter adapter = new CommentPictureAdapter(mContext, productEntity.getComments()
                    .get(0).getThb_pictures(), productEntity.getComments().get(0).getPictures(), (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 60f)) / 4);
            binding.detailSection.discussShowPicture.setAdapter(adapter);
            binding.moreCommentAllCountText.setText("全部评论(" + productEntity.getComment_count() + ")");
            binding.moreCommentText.setTag(R.id.selected_view, productEntity);
            binding.discussLayout.setTag(R.id.selected_view,productEntity);
        }else {
            binding.discussLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 商品团购信息系的展示的操作
     */

    public final void displayLimitTimeInfo(FindProdShopDetailsEntity obj) {
        // time_buy above 0 takes the time-limited path, otherwise the group-buy path. Each path
        // shows the per-person cap when it is positive, then an end label: whole days when
        // daysUntil is positive, otherwise a running countdown, or disabled grey buttons when
        // remainingUntil returns "false".
        if (obj.getTime_buy() > 0) { // 限时优惠
            binding.limitTimeLayout.setVisibility(View.VISIBLE);
            binding.limitTimeTagText.setText("限时优惠");
            // 限购
            if (obj.getTime_count() > 0) {
                binding.limitTimeBuyCountText.setVisibility(View.VISIBLE);
                binding.limitTimeBuyCountText.setText("每人最多购" + obj.getTime_count() + "次");
            } else {
                binding.limitTimeBuyCountText.setVisibility(View.INVISIBLE);
            }
            // 结束时间时间 天数
            int daynum = DateUtils.daysUntil(obj.getTime_date());
            // Both buttons are re-enabled before the end check, so a repeated display after an
            // earlier disable starts from enabled.
            if (daynum > 0) {
                int dp10 = NavigationBarUtils.dpToPx(mContext, 10f);
                ViewStyles.applyBackgroundPaddedRadius(binding.buyBtnText1, dp10, dp10, dp10, dp10);
                binding.buyBtnText1.setEnabled(true);
                ViewStyles.applyBackgroundPaddedRadius(binding.buyBtnText, dp10, dp10, dp10, dp10);
                binding.buyBtnText.setEnabled(true);
                binding.limitTimeEndTimeLabel.setText("距离限时优惠结束还剩" + daynum + "天");
                binding.limitTimeEndTimeText.setVisibility(View.GONE);
            } else {
                // 倒计时
                int dp10 = NavigationBarUtils.dpToPx(mContext, 10f);
                ViewStyles.applyBackgroundPaddedRadius(binding.buyBtnText1, dp10, dp10, dp10, dp10);
                binding.buyBtnText1.setEnabled(true);
                ViewStyles.applyBackgroundPaddedRadius(binding.buyBtnText, dp10, dp10, dp10, dp10);
                binding.buyBtnText.setEnabled(true);
                String endtime = DateUtils.remainingUntil(obj.getTime_date());
                if (endtime.equals("false")) {
                    binding.limitTimeEndTimeLabel.setText("已结束");
                    binding.limitTimeEndTimeText.setVisibility(View.GONE);
                    binding.buyBtnText.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                    binding.buyBtnText.setEnabled(false);

                    binding.buyBtnText1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                    binding.buyBtnText1.setEnabled(false);
                } else {
                    // Any earlier limited-offer timer is cancelled first so that only one updates
                    // the label; its finish callback greys and disables both buy buttons, checking
                    // binding for null first.
                    binding.limitTimeEndTimeText.setTag(endtime);
                    if (limitTimer!=null){
                        limitTimer.cancel();
                    }
                    // Built from the remaining value parsed as a long, with a 1000L tick.
                    limitTimer = new CountdownTimer2(Long.parseLong(endtime), 1000L, endtime, 2);
                    limitTimer.setTimeView(binding.limitTimeEndTimeText);
                    limitTimer.setFinishListener(new CountdownTimer2.OnFinishListener() {
                        @Override
                        public void onFinish(String endTime) {
                            if(binding!=null && binding.limitTimeEndTimeLabel!=null){
                                binding.limitTimeEndTimeLabel.setText("已结束");
                            }
                            if(binding!=null && binding.limitTimeEndTimeText!=null){
                                binding.limitTimeEndTimeText.setVisibility(View.GONE);
                            }
                            if(binding!=null && binding.buyBtnText!=null){
                                binding.buyBtnText.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                                binding.buyBtnText.setEnabled(false);
                            }
                            if(binding!=null && binding.buyBtnText1!=null){
                                binding.buyBtnText1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                                binding.buyBtnText1.setEnabled(false);
                            }

                        }
                    });
                    limitTimer.start();
                }
            }
            // In the time-limited path both buttons show the time price followed by the flash-sale
            // label.
            binding.buyBtnText.setText(PriceFormatter.formatPrice(obj.getTime_price() + "") + "立即秒杀");
            binding.buyBtnText1.setText(PriceFormatter.formatPrice(obj.getTime_price() + "") + "立即秒杀");
        } else {
            binding.limitTimeTagText.setText("团购优惠");
            binding.limitTimeLayout.setVisibility(View.VISIBLE);
            if (obj.getGbuy_count() > 0) {
                binding.limitTimeBuyCountText.setVisibility(View.VISIBLE);
                binding.limitTimeBuyCountText.setText("每人最多购" + obj.getGbuy_count() + "次");
            } else {
                binding.limitTimeBuyCountText.setVisibility(View.INVISIBLE);
            }
            // 结束时间 已抢完
            if (getLeftCount(obj.getOnhand()) <= 0) {
                binding.limitTimeEndTimeLabel.setText("已抢完");
                binding.buyBtnText.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                binding.buyBtnText.setEnabled(false);
                binding.buyBtnText1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                binding.buyBtnText1.setEnabled(false);
            } else {
                int dp10 = NavigationBarUtils.dpToPx(mContext, 10f);
                ViewStyles.applyBackgroundPaddedRadius(binding.buyBtnText, dp10, dp10, dp10, dp10);
                binding.buyBtnText.setEnabled(true);
                ViewStyles.applyBackgroundPaddedRadius(binding.buyBtnText1, dp10, dp10, dp10, dp10);
                binding.buyBtnText1.setEnabled(true);
                // 结束时间 天数
                if (StringUtils.isEmptyOrNull(obj.getGbuy_end_time()) || "0".equals(obj.getGbuy_end_time())) {
                    binding.limitTimeEndTimeLabel.setVisibility(View.GONE);
                    binding.limitTimeEndTimeText.setVisibility(View.GONE);

                } else {
                    int daynum = DateUtils.daysUntil(obj.getGbuy_end_time());
                    if (daynum > 0) {
                        binding.limitTimeEndTimeLabel.setText("距离团购优惠结束还剩" + daynum + "天");
                        binding.limitTimeEndTimeText.setVisibility(View.GONE);
                    } else {
                        String time = DateUtils.remainingUntil(obj.getGbuy_end_time());
                        if (time.equals("false")) {
                            binding.limitTimeEndTimeLabel.setText("已结束");
                            binding.limitTimeEndTimeText.setVisibility(View.GONE);
                            binding.buyBtnText.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                            binding.buyBtnText.setEnabled(false);
                            binding.buyBtnText1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                            binding.buyBtnText1.setEnabled(false);
                        } else {
                            binding.limitTimeEndTimeText.setTag(time);

                            // Same single-timer rule as the limited offer: the old group timer is
                            // cancelled before it is replaced.
                            if (groupTimer!=null){
                                groupTimer.cancel();
                            }
                            groupTimer = new CountdownTimer2(Long.parseLong(time), 1000L, time, 2);
                            groupTimer.setTimeView(binding.limitTimeEndTimeText);
                            groupTimer.setFinishListener(new CountdownTimer2.OnFinishListener() {
                                @Override
                                public void onFinish(String endTime) {
                                    if(binding!=null && binding.limitTimeEndTimeLabel!=null){
                                        binding.limitTimeEndTimeLabel.setText("已结束");
                                    }
                                    if(binding!=null && binding.limitTimeEndTimeText!=null){
                                        binding.limitTimeEndTimeText.setVisibility(View.GONE);
                                    }
                                    if(binding!=null && binding.buyBtnText!=null){
                                        binding.buyBtnText.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                                        binding.buyBtnText.setEnabled(false);
                                    }
                                    if(binding!=null && binding.buyBtnText1!=null){
                                        binding.buyBtnText1.setBackgroundResource(R.drawable.pub_gray_shape_selector);
                                        binding.buyBtnText1.setEnabled(false);
                                    }

                                }
                            });
                            groupTimer.start();
                        }
                    }
                }
            }
            // The group-buy path labels both buttons without a price.
            binding.buyBtnText.setText("立即团购");
            binding.buyBtnText1.setText("立即团购");
        }

    }

    /**
     * 展示商家的详情相关的内容
     */

    public final void displayMerchantinfo(FindProdShopDetailsEntity obj) {
        // Business hours show as from-to; the map row appears only for send type 1, the same case
        // that shows distance in the base info.
        ImageLoader.getInstance().displayImage(binding.merchantIconImage,obj.getHeadimage());
        binding.merchantNameImage.setText(obj.getShopname());
        // 店铺营业的时间
        String businessTime= obj.getFrom_time()+"-"+obj.getTo_time();
        binding.merchantBusinessHourText.setText(businessTime);
        binding.merchantGzCountText.setText(String.valueOf(obj.getCom_collect()));
        binding.merchantDescriptionText.setText(obj.getCom_quality_score());
        binding.merchantLogisticsText.setText(obj.getCom_logistics_score());
        binding.merchantServiceText.setText(obj.getCom_service_score());
        binding.gpsAddressText.setText(obj.getAddress());

        if(obj.getSendType() ==1){
            binding.gpsParentLayout.setVisibility(View.VISIBLE);
        }else {
            binding.gpsParentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示通知注意事项布局
     */

    public final void displayNoticeInfo(List notifyInfo) {
        // The raw list goes straight to ProductNoticeAdapter; null or empty hides the section.
        if (notifyInfo != null && !notifyInfo.isEmpty()) {
            binding.notifyMainLayout.setVisibility(View.VISIBLE);
            ProductNoticeAdapter adapter = new ProductNoticeAdapter(binding.notifyListView, notifyInfo);
            binding.notifyListView.setAdapter(adapter);
        } else {
            binding.notifyMainLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 展示套餐明细的布局
     */

    public final void displayPackageInfo(List<FindProdShopDetailsPackageEntity> packageInfo) {
        // Flattens the packages into one list: a title-only entity for each package, followed by
        // that package's attributes. Packages A(a1, a2) and B(no list) give [A, a1, a2, B].
        if (packageInfo != null && !packageInfo.isEmpty()) {
            List<FindProdShopDetailsPackageAttrEntity> attrList = new ArrayList<>();
            for (FindProdShopDetailsPackageEntity childPackage : packageInfo) {
                FindProdShopDetailsPackageAttrEntity attrEntity = new FindProdShopDetailsPackageAttrEntity();
                attrEntity.setTitle(childPackage.getTitle());
                attrList.add(attrEntity);
                if (childPackage.getPackageAttrList() != null) {
                    attrList.addAll(childPackage.getPackageAttrList());
                }
            }
            binding.packageMainLayout.setVisibility(View.VISIBLE);
            ProductPackageAdapter adapter = new ProductPackageAdapter(binding.packageListView, attrList);
            binding.packageListView.setAdapter(adapter);
        } else {
            binding.packageMainLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void dispatchNetResponse(String methodName, int requestCode, String jsonValue, Object result) {
        // Codes 1795 and 4130 set the flag to "1" and 1794 sets it to "0", matching the add and
        // remove requests that collection sends. methodName "500" is success, "-1" gives a
        // network-error toast, and anything else a JSON message toast; each case closes the
        // progress dialog that collection opened.
        switch (requestCode) {
            case 1795:
            case 4130:
                cancelProgressDialog();
                if ("500".equals(methodName)) {
                    AppToast.showShort(mContext, Messages.collectSuccess());
                    if (productEntity!=null){
                        // The updated flag makes the next collection call choose the other request
                        // and the next menu show the new state.
                        productEntity.setCollect_flag("1");
                    }
                } else {
                    if ("-1".equals(methodName)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(),
                                jsonValue);
                    }
                }
                break;
            case 1794:
                cancelProgressDialog();
                if ("500".equals(methodName)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    if (productEntity!=null){
                        productEntity.setCollect_flag("0");
                    }
                } else {
                    if ("-1".equals(methodName)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(),
                                jsonValue);
                    }
                }
                break;
        }

    }

    /**
     * 收藏操作
     */
    public final void collection(final FindProdShopDetailsEntity data) {
        // Requires login; collect_flag "1" sends a removal for the product id, and any other value
        // sends an add. Results arrive in dispatchNetResponse with this fragment as the receiver.
        if (data != null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    ProductGroupBuyFragment.this.loginBean = loginBean;
                    if ("1".equals(data.getCollect_flag())) {
                        showProgressDialog("取消收藏中...");
                        MineRemoteRequestHelper.deteteCollectData(ProductGroupBuyFragment.this,
                                1, data.getId() + "",
                                ProductGroupBuyFragment.this.loginBean.id);
                    } else {
                        showProgressDialog("收藏中...");
                        CommonRequestHelper.collection(ProductGroupBuyFragment.this, data.getId(),
                                1,
                                ProductGroupBuyFragment.this.loginBean.id);
                    }

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so that returning from chat updates the badge and the next
        // menu.
        msgNumber = getMsgNumber();
        if(msgNumber>0){
            binding.rightMsgNumButton.setVisibility(View.VISIBLE);
        }else {
            binding.rightMsgNumButton.setVisibility(View.GONE);
        }


    }

    @Override
    public void onDestroy() {
        // Cancels whichever countdowns were started.
        super.onDestroy();
        if (limitTimer!=null){
            limitTimer.cancel();
        }
        if (groupTimer!=null){
            groupTimer.cancel();
        }
    }

    /**
     * 显示服务说明列表的弹窗
     */
    public final void showServiceDescriptionPopWindow(final View parentView) {
        // Full-screen popup whose content panel starts a third of the way down the usable height,
        // which is the display height minus 110dp and the status bar: 2340 − 330 − 90 = 1920 gives
        // a 640px margin. Tapping the backdrop or the close button dismisses it, and the list
        // shows every service of productEntity.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View popupView = inflater.inflate(R.layout.find_product_detail_servicelist_popwindow,
                null);
        int windowManager_H = NavigationBarUtils.getDisplayMetrics2(mContext).heightPixels - NavigationBarUtils.dpToPx(mContext, 110f) - NavigationBarUtils.getStatusBarHeight
                (mContext);
        final PopupWindow popup = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 参数为1.View 2.宽度 3.高度
        popup.setFocusable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popup.setOutsideTouchable(true);
        // 点击PopupWindow之外其他地方PopupWindow消失
        popup.update();
        // As in the buy popup, a background is given so that outside touches dismiss the window.
        popup.setBackgroundDrawable(new BitmapDrawable());
        View parentLayout = popupView
                .findViewById(R.id.forum_rewardlist_pop_main);
        parentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        ((ListView) popupView.findViewById(R.id.forum_rewardList_pop_listview)).setAdapter(new ServiceDescriptionAdapter(((ListView) popupView
                .findViewById(R.id.forum_rewardList_pop_listview)), productEntity.getServices()));

        popupView.findViewById(R.id.forum_rewardList_pop_close)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                    }
                });

        LinearLayout second_layout = (LinearLayout) popupView
                .findViewById(R.id.forum_rewardlist_pop_secmain);

        RelativeLayout.LayoutParams lp_2 = (RelativeLayout.LayoutParams) second_layout.getLayoutParams();
        lp_2.setMargins(0, windowManager_H / 3, 0, 0);
        Animation animation = AnimationUtils.loadAnimation(popupView.getContext(),
                R.anim.shopwindow_translate_in);
        second_layout.setAnimation(animation);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popup.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
    }
}

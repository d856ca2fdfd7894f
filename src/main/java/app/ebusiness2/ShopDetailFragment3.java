/*
 * Shows a shop's profile page with its header, order-count badges and actions for coupons,
 * collecting, liking, sharing, reporting, contact and certificate photos. The shop data arrives as
 * an EbussinessIndexBean in the fragment arguments: initData reads it, and initWidget then binds
 * the views. Replies from the shared handler and from requests given this fragment reach
 * dispatchNetResponse, which edits indexBean's shop in place; pendingAction records which collect
 * or like toggle is awaiting a reply. The certificate-photo flow uses a separate netHandler:
 * shopPic asks for an image code, may show a code dialog, fetches the photos, stores them, and
 * then calls shopPic again to display them.
 */
package app.ebusiness2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MineCollectActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessOrderListActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.MyCountBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbCouponHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;

import java.util.ArrayList;
import java.util.List;

import app.binding.ShopSuperMineBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.chat3.ChatManager;
import app.checkout.CouponHelper;
import app.config.ServerIds;
import app.dialog.ImageCodeDialogFragment;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.map.MessageUtils;
import menu.MenuDialog;
import app.popup.SharePopup;
import app.router.LinkRouter;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.strings.ToastMessages;
import app.util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import popup.CouponPopup2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailFragment3 extends BaseBindingFragment implements View.OnClickListener {

    /**
     * Created in inflaterView, and every view access goes through it, so inflaterView has to run
     * before initWidget or any reply that touches views.
     */
    public ShopSuperMineBinding binding;

    /**
     * Stops onResume and onHiddenChanged from starting a second order-count request while one is
     * pending. It is cleared only in the count-reply branch of dispatchNetResponse, so if that
     * reply never comes, no later refresh starts.
     */
    public boolean isCountRequesting;

    /**
     * collect() sets this to 1 (not collected yet) or 3 (already collected), and zan() sets it to
     * 2 (not liked) or 4 (liked). The reply branch reads it to choose which counter and flag to
     * change. Only one value is kept, so two toggles started together share it.
     */
    public int pendingAction = 0;

    /**
     * Read from the arguments in initData. Its shop object is later changed in place by the
     * collect, like and certificate-photo replies, so the menu icons and summary text follow the
     * last successful action.
     */
    public EbussinessIndexBean indexBean;

    /**
     * Built once, lazily, by getShareObj and reused for every later share popup.
     */
    public ShareObj shareObj;

    /**
     * The default here is replaced by the argument value in initData before initWidget uses it.
     */
    public boolean isRightShow = true;

    /**
     * Holds the id of the coupon last tapped in the popup, so the claim-success branch knows which
     * coupon to mark as used.
     */
    public String couponId;

    /**
     * Replaced on each showCouponPopWindow call. The claim-success branch calls markCouponUsed on
     * it, so it must have been shown before a claim reply arrives.
     */
    public CouponPopup2 couponPopWindow;
    /**
     * Non-null only while the image-code dialog is on screen. The certificate-photo success branch
     * dismisses it and sets it back to null.
     */
    public ImageCodeDialogFragment imgCodeDialog;

    /**
     * Stays false until the certificate photos have arrived from the server. While false, shopPic()
     * starts a request instead of showing photos.
     */
    public boolean certPhotosLoaded = false;//证件图片是否加载过

    /**
     * Left empty, so a tap on the loading-failure view triggers no reload here.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }


    /**
     * Stores the bean and the flag in the arguments under "bean" and "isRightShow", the keys
     * initData reads back. Arguments survive the fragment being re-created, unlike constructor
     * parameters.
     */
    public static ShopDetailFragment3 newInstance(EbussinessIndexBean bean, boolean isRightShow) {
        ShopDetailFragment3 messageFragment = new ShopDetailFragment3();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putBoolean("isRightShow", isRightShow);
        messageFragment.setArguments(args);
        return messageFragment;
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the root view takes no layout params from a container when it is
        // inflated.
        binding = ShopSuperMineBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Expects the fragment to have been built through newInstance. Without arguments,
        // getArguments() returns null and this line throws.
        indexBean = (EbussinessIndexBean) getArguments().getSerializable("bean");
        isRightShow = getArguments().getBoolean("isRightShow");
    }

    @Override
    public void initWidget(View rootView) {
        // Runs after initData has filled indexBean, because bindShopInfo reads the shop from it
        // right away.
        initTitleBar();
        bindShopInfo();
        binding.rlRight.setVisibility(isRightShow ? View.VISIBLE : View.INVISIBLE);
        // Each status row opens the order list for this shop with a fixed order-type code. Login
        // is required first, through toEbussinessOrderIntent.
        binding.orderCntView.paymentItemTv.setOnClickListener(v -> toEbussinessOrderIntent(1));
        binding.orderCntView.loadSendItemTv.setOnClickListener(v -> toEbussinessOrderIntent(2));
        binding.orderCntView.loadReceiveItemTv.setOnClickListener(v -> toEbussinessOrderIntent(5));
        binding.orderCntView.endReceiveItemTv.setOnClickListener(v -> toEbussinessOrderIntent(6));
        binding.orderCntView.cancelItemTv.setOnClickListener(v -> toEbussinessOrderIntent(8));
        binding.shopCouponTv.setOnClickListener(new CouponClickListener());
        // Opens the collection screen limited to this shop's e-commerce products, using the extras
        // "ecomProdOnly" and "shopId".
        binding.shopCollectTv.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MineCollectActivity.class);
            intent.putExtra("ecomProdOnly", true);
            intent.putExtra("shopId", indexBean.getShop().shopid);
            mContext.startActivity(intent);
        });
    }

    /**
     * Chooses between three outcomes using the shop's coupon labels and its first_buy value: fetch
     * product coupons, show the popup with no list, or show a toast.
     */
    public final class CouponClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With no coupon labels, a first_buy of 0 ends in the "no shop offers" toast. Any
            // other first_buy value falls through to the popup with a null list below.
            if (indexBean.getShop().getCoupon_label() == null || indexBean.getShop().getCoupon_label().size() == 0) {
                if (indexBean.getShop().getFirst_buy() != 0) {
                } else {
                    AppToast.showShort(mContext, "暂无店铺优惠");
                    return;
                }
            }

            // 有商品优惠
            if (indexBean.getShop().getCoupon_label() != null && indexBean.getShop().getCoupon_label().size() != 0) {
                LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                showProgressDialog();
                EbCouponHelper.getEcommercegetProdCoupon(
                        ShopDetailFragment3.this, indexBean.getShop().shopid,
                        loginBean != null ? loginBean.id : "");
            } else {
                showCouponPopWindow(null);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Order badges reload each time the fragment resumes. The isCountRequesting guard prevents
        // overlapping requests.
        refreshMyCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show and hide transactions do not call onResume, so becoming visible again also
        // refreshes the counts.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshMyCount();
        }
    }

    private void bindShopInfo() {
        Drawable drawableAddress = mContext.getDrawable(R.mipmap.cs_find_sq_icon1);
        binding.shopAddressIcon.setImageDrawable(drawableAddress);
        ImageLoader.getInstance().loadImageAdaptive(binding.shopIconIv, indexBean.getShop().logos);
        binding.shopNameTv.setText(indexBean.getShop().shopname);
        // For example, collect_count "12" and like_count 3 give "12人关注· 3人赞". dispatchNetResponse
        // rebuilds the same text after each toggle.
        String shopDesc = String.format("%1$s人关注· %2$s人赞", indexBean.getShop().collect_count + "", indexBean.getShop().like_count + "");
        binding.shopDescTv.setText(shopDesc);
        binding.shopAddress.setText(indexBean.getShop().address);
        // Values of isclose other than 0 or 1 leave the closed label as the layout set it.
        if (indexBean.getShop().isclose == 0) {
            binding.tvIsClose.setVisibility(View.GONE);
        } else if (indexBean.getShop().isclose == 1) {
            binding.tvIsClose.setVisibility(View.VISIBLE);
        }

        // The order button appears only when is_cards_general is 1 and hx_url is non-empty. Its
        // click handler checks hx_url again.
        if ((indexBean.getShop().is_cards_general == 1) && !TextTimeUtils.isEmptyOrNull(indexBean.getShop().hx_url)) {
            binding.shopOrderBtn.setVisibility(View.VISIBLE);
        } else {
            binding.shopOrderBtn.setVisibility(View.GONE);
        }

        // The map opens only when the shop exists and both latitude and longitude are non-empty.
        // Otherwise the tap does nothing.
        binding.shopContent.setOnClickListener(v -> {
            FindMerchantBean shopBean = indexBean.getShop();
            if (null != shopBean && !TextTimeUtils.isEmptyOrNull(shopBean.latitude) && !TextTimeUtils.isEmptyOrNull(shopBean.longitude)) {
                MapNavigator.openMap(mContext, shopBean.latitude, shopBean.longitude);
            }
        });
        // 客服
        binding.shopConactBtn.setOnClickListener(view -> {
            showContactMenu();
        });
        // showContactMenu checks the same isAppOutdated flag, so the button and the online-chat
        // item disappear together.
        if (UploadPaths.isAppOutdated()) {
            binding.shopConactBtn.setVisibility(View.GONE);
        } else {
            binding.shopConactBtn.setVisibility(View.VISIBLE);
        }

        // Opens hx_url in a web page titled with the shop name. Nothing happens if the shop or the
        // URL is missing.
        binding.shopOrderBtn.setOnClickListener(v -> {
            FindMerchantBean shopBean = indexBean.getShop();
            if (null != shopBean && !TextTimeUtils.isEmptyOrNull(shopBean.hx_url)) {
                LinkRouter.openWebPage(mContext, shopBean.hx_url, shopBean.shopname);
            }
        });

        binding.shopOrderBtn.setOnClickListener(v -> {
            FindMerchantBean shopBean = indexBean.getShop();
            if (null != shopBean && !TextTimeUtils.isEmptyOrNull(shopBean.hx_url)) {
                LinkRouter.openWebPage(mContext, shopBean.hx_url, shopBean.shopname);
            }
        });
    }

    /**
     * Maps order1 to payment, order2 to send, order3 to receive, order4 to finished and order5 to
     * cancelled. A count of zero or less hides its badge; otherwise the number is shown. For
     * example, order2 = 3 shows "3" and order3 = 0 hides that badge. A null bean leaves every
     * badge as it was.
     */
    private void bindOrderCounts(MyCountBean bean) {
        if (null == bean) {
            return;
        }
        if (bean.order1 <= 0) {
            binding.orderCntView.paymentNumTv.setVisibility(View.GONE);
        } else {
            binding.orderCntView.paymentNumTv.setVisibility(View.VISIBLE);
            binding.orderCntView.paymentNumTv.setText(bean.order1 + "");
        }

        if (bean.order2 <= 0) {
            binding.orderCntView.loadSendNumTv.setVisibility(View.GONE);
        } else {
            binding.orderCntView.loadSendNumTv.setVisibility(View.VISIBLE);
            binding.orderCntView.loadSendNumTv.setText(bean.order2 + "");
        }

        if (bean.order3 <= 0) {
            binding.orderCntView.loadReceiveNumTv.setVisibility(View.GONE);
        } else {
            binding.orderCntView.loadReceiveNumTv.setVisibility(View.VISIBLE);
            binding.orderCntView.loadReceiveNumTv.setText(bean.order3 + "");
        }

        if (bean.order4 <= 0) {
            binding.orderCntView.endReceiveNumTv.setVisibility(View.GONE);
        } else {
            binding.orderCntView.endReceiveNumTv.setVisibility(View.VISIBLE);
            binding.orderCntView.endReceiveNumTv.setText(bean.order4 + "");
        }

        if (bean.order5 <= 0) {
            binding.orderCntView.cancelNumTv.setVisibility(View.GONE);
        } else {
            binding.orderCntView.cancelNumTv.setVisibility(View.VISIBLE);
            binding.orderCntView.cancelNumTv.setText(bean.order5 + "");
        }
    }


    /**
     * 收藏
     */
    private void collect() {
        // The toggle runs inside the login callback, so a logged-out user has to log in first. The
        // current collect flag picks add (1) or remove (3), and the reply comes back through
        // handler to dispatchNetResponse.
        LoginActivity.loginWithListener(mContext, loginBean -> {
            showProgressDialog();
            if (indexBean.getShop().collect > 0) {
                pendingAction = 3;
            } else {
                pendingAction = 1;
            }
            EbussinessHelper.setShopCollect(mContext, indexBean.getShop().shopid, pendingAction, loginBean.id, handler);
        });

    }

    private ShareObj getShareObj(FindMerchantBean merchantBean) {
        // Built only on the first call with a non-null merchant. Later calls return the cached
        // object even if a different bean is passed.
        if (null != merchantBean && (null == shareObj)) {
            shareObj = new ShareObj();
            String shopLogo = merchantBean.logos;
            shareObj.setTitle(merchantBean.shopname);
            String description = merchantBean.description;
            shareObj.setContent(description);
            shareObj.setImgUrl(shopLogo);
            shareObj.setShareType(31);
            shareObj.setShareId(merchantBean.id + "");
            shareObj.setShareUrl(merchantBean.share_url);

            // The mini-program fields are filled only when a WeChat app id is configured. The
            // shared image is a snapshot of this fragment's root view with its corners rounded by
            // 5dp, taken when the share object is first built.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.shopIndexPath(ServerIds.appIdA, merchantBean.shopid, merchantBean.did));
                // 图片模板
                Bitmap bitmap = BitmapUtils.createViewBitmap(binding.getRoot(), true);
                if (bitmap != null) {
                    Bitmap bitmap1 = BitmapUtils.roundBitmap(bitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                    shareObj.setImageData(bitmap1);
                }
            }
        }
        return shareObj;
    }

    /**
     * 状态栏
     */
    private void initTitleBar() {
        // With a translucent status bar, the bar grows by the status-bar height so its 50dp
        // content sits below it. For example, at density 2 the bar is 100px plus the status-bar
        // height.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }
        // The back icon finishes the host activity, not only this fragment.
        binding.ivLeft.setOnClickListener(v -> getActivity().finish());
        binding.ivRightMore.setOnClickListener(v -> showMoreItem(binding.publicTitleBarLayout));

    }

    /**
     * The list may be null when the shop offers only a first-buy discount. In the callback,
     * couponId is stored before the claim request so the success branch can mark it. A logged-out
     * user is sent as "0" here, whereas the product-coupon request sends an empty string.
     */
    private void showCouponPopWindow(List list) {
        couponPopWindow = CouponHelper.showOrderPopupWithTime(mActivity, list, indexBean.getShop().getFirst_buy(), indexBean.getShop().getFirst_buy_end(), indexBean.getShop().shopid, binding.getRoot(), new CouponPopup2.CouponCallback() {
            @Override
            public void getCoupon(EbProdCouponBean couponBean) {
                couponId = couponBean.getId();
                showProgressDialog();
                LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                EbCouponHelper.getEcommerceGetShopCoupon(ShopDetailFragment3.this, loginBean == null ? "0" : loginBean.id, indexBean.getShop().shopid, couponId);
            }
        });
    }

    /**
     * Collects the picture URLs from shop_pic and opens the photo viewer at position 0. Missing
     * data gives an empty array, and the viewer is still launched.
     */
    private void shopImgs() {

        List<String> imgsList = new ArrayList<>();
        if (this.indexBean != null && indexBean.getShop_pic() != null) {
            for (EbussinessShopPicEntity entity : indexBean.getShop_pic()) {
                imgsList.add(entity.getPicture());
            }
        }
        String[] imgs = imgsList.toArray(new String[imgsList.size()]);
        MerchantPhotosActivity.launchActivity(this.mContext, imgs, 0);

    }

    /**
     * On the first tap only the image-code request is sent, and its reply arrives on netHandler.
     * Once the photos are stored, certPhotosLoaded becomes true and shopPic runs again, now
     * showing them. Later taps reuse the stored list without a request, and an empty list shows
     * the no-business-license toast.
     */
    private void shopPic() {
        if (!certPhotosLoaded) {
            showProgressDialog();
            CommonRequestHelper.getImgCode(mContext, netHandler);
        } else {
            if ((indexBean.getShop().certpicturephotos == null || indexBean.getShop().certpicturephotos.size() == 0)) {
                AppToast.showShort(mContext, OrderToasts.noBusinessLicense());
            } else {
                String[] imgs = indexBean.getShop().certpicturephotos.toArray(new String[indexBean.getShop().certpicturephotos.size()]);
                MerchantPhotosActivity.launchActivity(this.mContext, imgs, 2);
            }
        }
    }

    /**
     * Adds like, collect, certificate and report items in that order. The like icon is chosen from
     * the shop's current like flag, which the reply branch updates after each successful toggle.
     */
    private void showMoreItem(View fragmentContainer) {
        List<OMenuItem> menuItems = new ArrayList<>();

        OMenuItem itemDianzan = new OMenuItem();
        itemDianzan.setName("点赞");
        if (indexBean.getShop().like > 0) {
            itemDianzan.setResId(R.mipmap.eject_share_zan_1);
        } else {
            itemDianzan.setResId(R.mipmap.eject_share_zan_0);
        }
        itemDianzan.setType(1025);
        menuItems.add(itemDianzan);

        // When the shop is collected, the factory item is switched to the collected state, with
        // the collected icon and the name "收藏".
        OMenuItem itemCollect = MenuItemFactory.createMenuItem(1009);
        if (indexBean.getShop().collect > 0) {
            itemCollect.setCollect(1);
            if (itemCollect.getCollect() == 0) {
                itemCollect.setResId(R.mipmap.eject_collection);
            } else {
                itemCollect.setResId(R.mipmap.eject_collection_collection);
            }
            itemCollect.setName("收藏");
        }
        menuItems.add(itemCollect);
        menuItems.add(MenuItemFactory.createMenuItem(1026));
        menuItems.add(MenuItemFactory.createMenuItem(1007));
        // Each selection is dispatched by item type. The callback returns true for every item.
        SharePopup openPopup = new SharePopup((BaseActivity) getActivity(), menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                switch (item.getType()) {
                    case 1007:
                        // Reporting requires login and passes the shop's id, name and logo with
                        // report type "2".
                        LoginActivity.loginWithListener(mContext, loginBean -> {
                            FindMerchantBean shopBean = indexBean.getShop();
                            ActivityNavigator.openReport(mContext, shopBean.shopid, shopBean.shopname, "2", shopBean.logos);
                        });
                        break;
                    case 1009://收藏
                        collect();
                        break;
                    case 1030:
                        shopImgs();
                        break;
                    case 1026://证件
                        shopPic();
                        break;
                    case 1025:
                        zan();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // The share object is attached before the popup is toggled open at the title bar.
        openPopup.showShareLists(getShareObj(indexBean.getShop()));
        openPopup.togglePopup(fragmentContainer);
    }


    /**
     * The orderType code comes from the badge row that was tapped. The list opens only after
     * login, with 0 and this shop's id.
     */
    private void toEbussinessOrderIntent(final int orderType) {
        LoginActivity.loginWithListener(mContext, loginBean -> EBussinessOrderListActivity.launchWithParams(mContext, orderType, 0, indexBean.getShop().shopid));
    }

    /**
     * Works like collect(), but uses the like flag to choose 2 (like) or 4 (unlike). Both toggles
     * go through the same setShopCollect call.
     */
    private void zan() {
        LoginActivity.loginWithListener(mContext, loginBean -> {
            showProgressDialog();
            if (indexBean.getShop().like > 0) {
                pendingAction = 4;
            } else {
                pendingAction = 2;
            }
            EbussinessHelper.setShopCollect(mContext, indexBean.getShop().shopid, pendingAction, loginBean.id, handler);
        });

    }

    /**
     * The no-argument Handler uses the looper of the thread that creates it, which is the main
     * thread for this field, so dispatchNetResponse can touch views. Every message closes the
     * progress dialog, and msg.obj must be a NetStatus.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus netStatus;
            netStatus = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                case 2:
                    dispatchNetResponse(netStatus.info, netStatus.reponseTag, netStatus.json, netStatus.object);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Does nothing unless the shop has an hxuname. A shop with clerks (clerk_cnt > 0) opens the
     * shop chat screen; otherwise ChatManager is initialised and a direct chat is opened with
     * hxuname.
     */
    private void openKefuChat() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                FindMerchantBean shopBean = indexBean.getShop();
                if (null != shopBean && !TextTimeUtils.isEmptyOrNull(shopBean.hxuname)) {
                    if (shopBean.clerk_cnt > 0) {
                        KeFuActivity.startShopChat(mContext, shopBean.shopid, 0);
                    } else {
                        ChatManager.getInstance().init(mContext);
                        ChatManager.getInstance().openChat(shopBean.hxuname, false);
                    }
                }

            }
        });
    }

    /**
     * In every branch, type "500" means success, "-1" means a network failure, and any other value
     * shows a server error.
     */
    @Override
    public void dispatchNetResponse(String type, int reponseTag, String serListData, Object o) {
        switch (reponseTag) {
            case 20485:
                // Cleared whatever the result, so the next resume or unhide can request the counts
                // again.
                isCountRequesting = false;
                if (type.equals("500")) {
                    if (null != o) {
                        bindOrderCounts((MyCountBean) o);
                    }
                }
                break;
            // pendingAction decides which flag and counter change, and the summary line is redrawn
            // afterwards.
            case 1150993:
                if ("500".equals(type)) {
                    if (pendingAction == 1) {
                        indexBean.getShop().collect = 1;
                        try {
                            // collect_count is a string, so it is parsed first: "12" becomes "13".
                            // If parsing fails, the count stays as it was but collect is still
                            // set.
                            int count = Integer.parseInt(indexBean.getShop().collect_count) + 1;
                            indexBean.getShop().collect_count = "" + count;
                        } catch (Exception e) {
                        }
                        MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));
                    } else if (pendingAction == 3) {
                        indexBean.getShop().collect = 0;
                        try {
                            // The count is clamped at zero: "0" gives -1, which is stored as "0".
                            int count = Integer.parseInt(indexBean.getShop().collect_count) - 1;
                            if (count < 0) {
                                count = 0;
                            }
                            indexBean.getShop().collect_count = "" + count;
                        } catch (Exception e) {
                        }
                        MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                    } else if (pendingAction == 2) {
                        // like_count is numeric and changed directly. The unlike branch below
                        // clamps it at zero in the same way.
                        indexBean.getShop().like_count++;
                        indexBean.getShop().like = 1;
                        MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                    } else if (pendingAction == 4) {
                        indexBean.getShop().like_count--;
                        if (indexBean.getShop().like_count < 0) {
                            indexBean.getShop().like_count = 0;
                        }
                        indexBean.getShop().like = 0;
                        MessageUtils.showToastText(mContext, ToastMessages.cancelLikeSuccess());
                    }
                    String shopDesc = String.format("%1$s人关注· %2$s人赞", indexBean.getShop().collect_count + "", indexBean.getShop().like_count + "");
                    binding.shopDescTv.setText(shopDesc);
                } else if ("-1".equals(type)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showResponseError(mContext, Messages.operationFailed(), serListData);
                }
                break;
            case 1151046:
                // On success, the coupon saved in couponId is marked as used in the open popup.
                cancelProgressDialog();
                if (type != null && type.equals("500")) {
                    couponPopWindow.markCouponUsed(couponId);
                    AppToast.showShort(mContext, "优惠券领取成功");
                } else if (type != null && type.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), o);
                }
                break;
            // A successful reply with a null object means there is nothing to claim. Otherwise the
            // object is treated as the coupon list for the popup.
            case 1151043:
                cancelProgressDialog();
                if (type.equals("500")) {
                    if (null == o) {
                        AppToast.showShort(mActivity, "暂无优惠券可领取");
                    } else {
                        showCouponPopWindow((List) o);
                    }
                } else if (type.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), o);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Switches on netStatus.reponseTag rather than msg.what, and serves only the certificate-photo
     * and image-code requests sent with netHandler.
     */
    public class NetResponseHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (netStatus.reponseTag) {
                case 1376265: //证件信息
                    cancelProgressDialog();
                    // On success, any code dialog is closed and certPhotosLoaded is set, so the
                    // next shopPic call displays photos instead of requesting them again.
                    if ("500".equals(netStatus.info)) {
                        if (imgCodeDialog != null) {
                            imgCodeDialog.dismiss();
                            imgCodeDialog = null;
                        }
                        certPhotosLoaded = true;
                        List<String> picList = new ArrayList<>();
                        try {
                            JSONArray picListJson = new JSONArray((String) netStatus.object);
                            for (int i = 0; i < picListJson.length(); i++) {
                                picList.add(picListJson.getString(i));
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        if (indexBean.getShop().certpicturephotos == null) {
                            indexBean.getShop().certpicturephotos = new ArrayList<>();
                        }
                        // Clearing before addAll makes each reply replace the stored photos rather
                        // than add to them. An empty reply leaves an empty list, and shopPic then
                        // shows the no-license toast.
                        indexBean.getShop().certpicturephotos.clear();
                        if (picList.size() > 0) {
                            indexBean.getShop().certpicturephotos.addAll(picList);
                        }
                        shopPic();
                    } else if ("-1".equals(netStatus.info)) {
                        // On failure certPhotosLoaded stays false, so the next tap starts again
                        // from the image-code request.
                        AppToast.showShort(mContext, "网络连接失败，请重试");
                    } else {
                        AppToast.showShort(mContext, (String) netStatus.object);
                    }
                    break;
                case 1376272: //获取图形验证码
                    // The reply is parsed as a JSON object. optInt returns 0 when "show" is
                    // missing, which leads to the request without a code.
                    if ("500".equals(netStatus.info)) {
                        // 数据解析
                        JSONObject dataObj;
                        try {
                            dataObj = new JSONObject((String) netStatus.object);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        if (dataObj.optInt("show") == 1) {//需要验证码
                            cancelProgressDialog();
                            imgCodeDialog = new ImageCodeDialogFragment();
                            imgCodeDialog.setImageData(dataObj.optString("img"));
                            imgCodeDialog.setConfirmListener(new ImageCodeDialogFragment.ConfirmListener() {
                                @Override
                                public void onConfirmBtnClickListener(String imgCode) {
                                    // The code the user typed is sent with the photo request. The
                                    // photo reply then closes the progress dialog.
                                    showProgressDialog();
                                    CommonRequestHelper.getShopPic(mContext, indexBean.getShop().shopid, 0, 2, imgCode, netHandler);
                                }
                            });
                            imgCodeDialog.show(getChildFragmentManager(), "imgCodeDialog");
                        } else {
                            // The progress dialog opened in shopPic stays up until the photo reply
                            // closes it.
                            CommonRequestHelper.getShopPic(mContext, indexBean.getShop().shopid, 0, 2, "", netHandler);
                        }
                    } else {
                        // A failed image-code request leaves the photos unloaded, so the next
                        // tap asks for the code again.
                        cancelProgressDialog();
                        AppToast.showShort(mContext, Messages.networkError());
                    }
                    break;

                default:
                    break;
            }

        }
    }


    /**
     * A separate handler instance, so certificate-photo replies never reach dispatchNetResponse.
     */
    public Handler netHandler = new NetResponseHandler();

    /**
     * The online-chat item (id "1") is added only when the app is not outdated, icpFlag is 0,
     * chatFlag is 1 and the shop has an hxuname. The phone item (id "2") is always added. Any
     * selection other than "1" asks the host activity, which must be a BaseActivity, for phone
     * permission with cmobile.
     */
    public final void showContactMenu() {
        List<OMenuItem> menuItemList = new ArrayList<>();
        if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
            if ((BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 1)) {
                if (!TextTimeUtils.isEmptyOrNull(indexBean.getShop().hxuname)) {
                    OMenuItem menuItem = new OMenuItem();
                    menuItem.setId("1");
                    menuItem.setName("在线客服");
                    menuItemList.add(menuItem);
                }
            }
        }
        OMenuItem menuItem = new OMenuItem();
        menuItem.setId("2");
        menuItem.setName("拨打商家电话");
        menuItemList.add(menuItem);
        MenuDialog menuDialog = new MenuDialog(mContext, menuItemList, null);
        // The listener is set after show(). This works because taps are handled on the main thread
        // only after this method returns.
        menuDialog.show();
        menuDialog.setMenuListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem item) {
                if ("1".equals(item.getId())) {
                    openKefuChat();
                } else {
                    FindMerchantBean shopBean = indexBean.getShop();
                    if (null != shopBean && !TextTimeUtils.isEmptyOrNull(shopBean.cmobile)) {
                        ((BaseActivity) mContext).requestPhonePerssion(shopBean.cmobile);
                    }
                }
            }
        });
    }

    /**
     * Needs a user stored under "APP_USER_KEY". When logged out it returns early and the badges
     * keep their previous values.
     */
    public void refreshMyCount() {
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (null == loginBean) {
            return;
        }

        if (isCountRequesting) {
            return;
        }
        isCountRequesting = true;
        MineRemoteRequestHelper.getMyCount(this, indexBean.getShop().shopid, 0);

    }

    /**
     * These overrides only call super and add no behaviour.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

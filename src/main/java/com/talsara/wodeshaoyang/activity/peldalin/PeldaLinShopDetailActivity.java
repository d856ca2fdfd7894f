/*
 * Shows a shop's detail page as a list of floors that ShopDetailAdapter builds from a
 * PeldaLinShopIndexBean. The bean comes either from the intent's "entity" extra or from a request
 * made by shop id. From this page the user can page in products, package products and comments,
 * toggle like and collect, claim coupons, view licence pictures behind an image code, and pick a
 * reservation date. Requests go out through the helper classes, and their replies come back to
 * dispatchNetResponseWithReqParam, switched on the response tag, or to responseHandler. Shared
 * state ties these flows together: shopIndex, the page counters, addedProdIds, reserveBean and
 * reserveMap.
 */
package com.talsara.wodeshaoyang.activity.peldalin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinReserveBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinShopIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreProdDataBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.coupon.EbProdCouponBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.PeldaLinCouponHelper;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.checkout.CouponHelper;
import app.binding.NewShopDetailBinding;
import app.dialog.ImageCodeDialogFragment;
import app.event.ApiResult;
import app.ebusiness.floor.ShopDetailAdapter;
import app.map.MessageUtils;
import popup.CouponPopup2;
import app.reserve.dialog.ReserveDialogFragment;
import app.router.LinkRouter;
import app.popup.SharePopup;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.strings.ToastMessages;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import util.MenuItemFactory;
import app.util.UploadPaths;
import app.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * setRootView inflates the binding and registers with EventBus. initWidget reads the intent
 * through initView and starts the first load.
 */
public class PeldaLinShopDetailActivity extends BaseTitleBarActivity2 {
    public NewShopDetailBinding binding;
    public PeldaLinShopIndexBean shopIndex;

    /**
     * conditionIndex stays -1 until bindShopData finds an InStoreCondition floor. loadMoreCount
     * counts load-more gestures and is reset on refresh and on bind. packPage is the
     * package-product page index; it starts at 0 and is reset to 0 on refresh.
     */
    public int conditionIndex = -1, loadMoreCount, packPage;
    /**
     * prodPage starts at 1 and advances after each non-empty type-1 product reply. bindShopData
     * sets commentPage to 1, and it advances only when a full page of 10 comments arrives.
     * sourceType defaults to 1 and is overwritten by the "source" extra.
     */
    public int prodPage = 1, commentPage = 0, sourceType = 1;

    /**
     * This is the package product list taken from the bound bean. Package pages are appended to
     * it, and it is set back on shopIndex before the floors are rebuilt.
     */
    public List packProdList;
    /**
     * This is true only when at least two of packages, products and comments are non-empty. It
     * gates the sticky section bar in onScrolled.
     */
    public boolean showSections;
    public String shopId;
    public ShopDetailAdapter adapter;
    public LoginBean loginBean;

    /**
     * This holds the bean passed as the serializable "entity" extra. When it is non-null, loadData
     * binds it directly and makes no index request, including on pull-to-refresh.
     */
    public PeldaLinShopIndexBean intentShopIndex;
    /**
     * The share object is cached after the first successful build in getShareObj. Later changes to
     * shopIndex's share fields are not picked up while this is non-null.
     */
    public ShareObj shareObj;
    // 1 收藏，2 点赞，3 取消收藏，4 取消点赞
    public int pendingAction = 0;
    /**
     * Holds the ids of both product types together, so an id already added to one list is skipped
     * in the other. Ids are cleared on every refresh.
     */
    public Map addedProdIds = new HashMap();
    /**
     * This is the reserve configuration from the request sent with cfg_fetch "1". Later date
     * requests replace only its reserves list. While it is null, showReserveDialog fetches the
     * configuration first.
     */
    public PeldaLinReserveBean reserveBean;

    /**
     * This is the id of the coupon being claimed. On a successful claim reply it is read back to
     * mark that coupon used in couponDialog.
     */
    public String couponProdId;
    /**
     * This is the coupon popup built from the coupon list reply. The claim reply calls
     * markCouponUsed on it.
     */
    public CouponPopup2 couponDialog;
    /**
     * When true, the reserve dialog should be shown once its data is ready. showReserveDialog sets
     * it back to false after the show step. A date reply clears it whenever a dialog already
     * exists, so re-binding does not show that dialog a second time.
     */
    public boolean pendingReserveShow = false;
    /**
     * This dialog is kept between date changes so it can be re-bound in place. It is set back to
     * null on submit.
     */
    public ReserveDialogFragment reserveDialog;
    /**
     * Reserves are kept here keyed by date string. A date already present is shown without a new
     * request. onBackEvent removes a date so that its next selection requests it again.
     */
    public Map reserveMap;

    /**
     * This is the date last chosen in the reserve dialog. A reserve tap defaults it to today's
     * date when it is empty, and a submit clears it.
     */
    public String reserveDate;
    public ImageCodeDialogFragment imgCodeDialog;
    /**
     * This is set true after the licence pictures arrive, and nothing in this class sets it back.
     * Until then shopPic asks for an image code first.
     */
    public boolean imgCodeVerified = false;

    /**
     * Receives the image-code and licence-picture replies. It switches on netStatus.reponseTag,
     * not on msg.what.
     */
    public Handler responseHandler = new ResponseHandler();

    public class ResponseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Every message sent to this handler must carry a NetStatus in obj, or the cast fails.
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (netStatus.reponseTag) {
                // This reply is a JSON object with "show" and "img". When show is not 1 no code is
                // needed, so the pictures are requested at once with an empty code and the
                // progress dialog stays up for that reply.
                case 1376272:
                    if ("500".equals(netStatus.info)) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject((String) netStatus.object);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        int isShow = jsonObject.optInt("show");
                        if (isShow != 1) {
                            CommonRequestHelper.getShopPic(mContext, shopId, 6, 2, "", responseHandler);
                            return;
                        }
                        // The progress dialog is closed before the code dialog opens so the user
                        // can type. Confirming shows it again until the picture reply arrives.
                        cancelProgressDialog();
                        imgCodeDialog = new ImageCodeDialogFragment();
                        String url = jsonObject.optString("img");
                        imgCodeDialog.setImageData(url);
                        imgCodeDialog.setConfirmListener(new ImageCodeDialogFragment.ConfirmListener() {
                            @Override
                            public void onConfirmBtnClickListener(String code) {
                                showProgressDialog();
                                // Each confirmation resends the same shop id and the arguments 6
                                // and 2 with the typed code. On success the 1376265 branch
                                // dismisses the code dialog.
                                CommonRequestHelper.getShopPic(mContext, shopId, 6, 2, code, responseHandler);
                            }
                        });
                        imgCodeDialog.show(getSupportFragmentManager(), "imgCodeDialog");
                    } else {
                        // A failed code request leaves the code unverified, so the next tap asks
                        // for it again.
                        cancelProgressDialog();
                        AppToast.showShort(mContext, Messages.networkError());
                    }
                    break;
                // This reply is a JSON array of picture strings. On success it is copied into
                // shopIndex.certpicturephotos.
                case 1376265:
                    cancelProgressDialog();
                    if ("500".equals(netStatus.info)) {
                        if (imgCodeDialog != null) {
                            imgCodeDialog.dismiss();
                            imgCodeDialog = null;
                        }
                        // The code is marked as verified here, so later shopPic calls skip the
                        // code step for the life of this screen.
                        imgCodeVerified = true;
                        List certPics = new ArrayList();
                        try {
                            JSONArray array = new JSONArray((String) netStatus.object);
                            for (int i = 0; i < array.length(); i++) {
                                certPics.add(array.getString(i));
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        if (shopIndex.certpicturephotos == null) {
                            shopIndex.certpicturephotos = new ArrayList();
                        }
                        // The old list is replaced, not merged. An empty array leaves it empty, so
                        // shopPic then shows the no-business-licence toast.
                        shopIndex.certpicturephotos.clear();
                        if (certPics.size() > 0) {
                            shopIndex.certpicturephotos.addAll(certPics);
                        }
                        // Calls shopPic again. It now passes the verified check and either opens
                        // the pictures or shows the toast.
                        shopPic();
                    } else if ("-1".equals(netStatus.info)) {
                        AppToast.showShort(mContext, "网络连接失败，请重试");
                    } else {
                        // For any other status the reply object is shown to the user as the
                        // message text.
                        AppToast.showShort(mContext, (String) netStatus.object);
                    }
                    break;
            }
        }
    }


    /**
     * setShopCollect posts the like and collect replies here. Both what 1 and what 2 forward the
     * same fields to the shared dispatcher.
     */
    public Handler netHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The progress dialog is cancelled for every message before dispatch, including for
            // any what value not handled below.
            cancelProgressDialog();
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1:
                    dispatchNetResponseWithReqParam(netStatus.info, netStatus.reponseTag,
                            netStatus.json, netStatus.object, netStatus.reqObject);

                    break;
                case 2:
                    dispatchNetResponseWithReqParam(netStatus.info, netStatus.reponseTag,
                            netStatus.json, netStatus.object, netStatus.reqObject);

                    break;
            }
        }

    };

    /**
     * NEW_TASK lets a non-activity context start the screen. CLEAR_TOP clears activities above an
     * existing instance in the task. No "entity" extra is set here, so loadData fetches the shop
     * by id.
     */
    public static void launchActivity(Context context, String shopId, int sourceType) {
        Intent intent = new Intent(context, PeldaLinShopDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", shopId);
        intent.putExtra("source", sourceType);
        context.startActivity(intent);
    }


    /**
     * Only super is called. The fields still hold values read from the intent that created the
     * screen.
     */
    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

    }

    private void initView() {
        // Starts with an empty bean so code that reads shopIndex before the first reply does not
        // find null.
        shopIndex = new PeldaLinShopIndexBean();
        shopId =  getIntent().getStringExtra("shopId");
        sourceType = getIntent().getIntExtra("source", 1);
        // Intents from launchActivity always carry two extras, so getExtras is non-null for them.
        // They carry no "entity" extra, though, so the bean read here is null and the index is
        // requested.
        intentShopIndex = (PeldaLinShopIndexBean) getIntent().getExtras().getSerializable("entity");


        // This is a snapshot of the login state. Of the login callbacks, only the coupon one
        // updates this field afterwards.
        this.loginBean = BaseApplication.getInstance().getLoginBean();

        initRecycleView();
        loadingDetailsData();

        // The failure view's retry shows the loading state again and repeats loadData.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {

            @Override
            public void onclick() {
                loadingDetailsData();

            }
        });
        // The reserve cache starts empty and is filled as reserve replies arrive for each date.
        reserveMap = new HashMap();
    }

    private void initRecycleView() {
        binding.autoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        // BOTH enables pull-to-refresh, which reloads the shop, and load-more, which pages in
        // comments.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // The adapter is created without data. bindShopData fills its floors once a bean is
        // available.
        adapter = new ShopDetailAdapter(mContext, null);
        binding.autoRefreshLayout.setAdapter(adapter);
        adapter.setMoreListener(new ShopDetailAdapter.MoreListener() {
            @Override
            public void onMoreClick() {
                // The product "more" button asks for the next type-1 page at the current prodPage.
                loadProducts();
            }
        });
        adapter.setScreenTypeListener(new ShopDetailAdapter.ScreenTypeListener() {

            @Override
            public void onScreenTypeListener(int index) {
                // Indices 0 to 2 jump to list positions 1, 3 and 5, the same positions the header
                // tabs in initWidget use. Index 3 asks for the next package page instead of
                // scrolling.
                switch (index) {
                    case 0:
                        binding.autoRefreshLayout.scrollToPositionWithOffsetAt(1, 0);
                        break;
                    case 1:
                        binding.autoRefreshLayout.scrollToPositionWithOffsetAt(3, 0);
                        break;
                    case 2:
                        binding.autoRefreshLayout.scrollToPositionWithOffsetAt(5, 0);
                        break;
                    case 3:
                        loadPackProducts();
                        break;
                }

            }
        });
        adapter.setActionListener(new ShopDetailAdapter.ActionListener() {
            @Override
            public void onOutClick() {
                // The take-away shop is opened with a bean built from out_shop and
                // out_shop_prod_count. The count is passed again as a separate argument.
                TakeAwayOutShopBean takeAway = new TakeAwayOutShopBean();
                takeAway.id = String.valueOf(shopIndex.out_shop);
                takeAway.prod_count = shopIndex.out_shop_prod_count;
                ActivityLauncher.startTakeAwayShop(mContext, takeAway, shopIndex.out_shop_prod_count, 0);
            }

            @Override
            public void onReserveClick() {
                // A reserve tap requires login. It marks the dialog to be shown and falls back to
                // today's date when none was chosen.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        pendingReserveShow = true;
                        if (TextTimeUtils.isEmptyOrNull(reserveDate)) {
                            reserveDate = DateUtils.currentDate();
                        }
                        // The second argument is true once reserveBean exists. showReserveDialog
                        // inverts it when the date is cached, so an existing dialog is then not
                        // re-bound.
                        showReserveDialog(reserveDate, reserveBean != null);
                    }
                });
            }

            @Override
            public void onCouponMoreClick() {
                // Coupons are requested only when the shop has a non-empty coupon label list. The
                // reply arrives as tag 1216627.
                if (shopIndex != null && shopIndex.getCoupon_label() != null) {
                    List list = shopIndex.getCoupon_label();
                    if (list != null && list.size() != 0) {
                        // When logged out, the user logs in first. The new login is stored in the
                        // field so later coupon claims carry its id.
                        if (loginBean == null) {
                            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean loginBean) {
                                    PeldaLinShopDetailActivity.this.loginBean = loginBean;
                                    showProgressDialog();
                                    PeldaLinCouponHelper.getPeldaLinGetProdCoupon(PeldaLinShopDetailActivity.this, shopId,
                                            PeldaLinShopDetailActivity.this.loginBean != null ? PeldaLinShopDetailActivity.this.loginBean.id : "");
                                }
                            });
                        } else {
                            showProgressDialog();
                            PeldaLinCouponHelper.getPeldaLinGetProdCoupon(PeldaLinShopDetailActivity.this, shopId,
                                    loginBean != null ? loginBean.id : "");
                        }
                    }
                }
            }

            @Override
            public void onBuyClick() {
                // Opens the shop's hx_url in a web page titled with the shop title.
                LinkRouter.openWebPage(mContext, shopIndex.hx_url, shopIndex.getTitle());
            }
        });
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // The counter is incremented, but the request pages by commentPage, which only the
                // comment reply advances.
                loadMoreCount++;
                // The next comment page is requested at commentPage. Its reply is handled as tag
                // 1216612.
                getDiscussThread();

            }

            @Override
            public void onRefresh() {
                // A refresh resets the package and product states, pages and seen ids.
                // bindShopData restarts the timer that is stopped here.
                adapter.setPackState(0);
                adapter.setCommandState(0);
                prodPage = 1;
                addedProdIds.clear();
                loadMoreCount = 0;
                packPage = 0;
                adapter.stopTimer();
                // When an intent bean exists, this re-binds the same bean; otherwise the shop
                // index is requested again.
                loadData();
            }
        });
        NavigationBarUtils.dpToPx(mContext, 100);
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The scroll state is forwarded to the adapter as it changes.
                adapter.setScrollstate(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Falls back to 1000 when sections are off or there are no floors. With
                    // showSections false the next test hides the bar whatever the position is.
                    int contentPosition = showSections && adapter != null && adapter.getmFloorList() != null && adapter.getmFloorList().size() > 0 ? adapter.getContentPosition() : 1000;
                    if (firstVisibleItemPosition >= contentPosition && showSections) {
                        binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
                        // The floor list is indexed with the first visible adapter position, so
                        // floors and adapter positions must line up one to one.
                        EbussinessFloorDataEntity ebussinessFloorDataEntity = (EbussinessFloorDataEntity) adapter.getmFloorList().get(firstVisibleItemPosition);
                        int template = ebussinessFloorDataEntity.getTemplate();
                        // Package floors highlight the first tab, "Command" floors the second, and
                        // evaluation floors the third. Any other template leaves the current
                        // highlight unchanged.
                        if (template == EBussinessTemplateType.InStoreShopDetailPackProdList.getCode() || template == EBussinessTemplateType.InStoreShopDetailPackProdHead.getCode()) {
                            setTitleTypeColor(binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView, binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView, binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView);

                        } else if (template == EBussinessTemplateType.InStoreShopDetailCommandContion.getCode() || template == EBussinessTemplateType.InStoreShopDetailCommandProdList.getCode()) {
                            setTitleTypeColor(binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView, binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView, binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView);
                        } else if (template == EBussinessTemplateType.InStoreShopDetailEvlauteContion.getCode() || template == EBussinessTemplateType.InStoreShopDetailEvlauteList.getCode()) {
                            setTitleTypeColor(binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView, binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView, binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView);
                        }
                    } else {
                        binding.publicTitleBarLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Type 1 products are paged by prodPage, with an empty user id when logged out. The reply is
     * handled in case 1216614, which reads "type" from the request map.
     */
    public final void loadProducts() {
        showProgressDialog();
        if (loginBean != null) {
            PeldaLinHelper.getInStoreShopPackProd(this, loginBean.id, shopId, 1, prodPage);
        } else {
            PeldaLinHelper.getInStoreShopPackProd(this, "", shopId, 1, prodPage);
        }
    }

    /**
     * Type 2 package products are paged by packPage, which starts at 0. They share case 1216614
     * with products.
     */
    public final void loadPackProducts() {
        showProgressDialog();
        if (loginBean != null) {
            PeldaLinHelper.getInStoreShopPackProd(this, loginBean.id, shopId, 2, packPage);
        } else {
            PeldaLinHelper.getInStoreShopPackProd(this, "", shopId, 2, packPage);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("==================DaoDianShopDetailActivity=========商家详情========");
        initView();
        // The three header tabs scroll to positions 1, 3 and 5, matching the adapter's screen-type
        // indices 0 to 2.
        binding.prodDetail.headInstoreLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.autoRefreshLayout.scrollToPositionWithOffsetAt(1, 0);
            }
        });
        binding.prodDetail.headCommandLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.autoRefreshLayout.scrollToPositionWithOffsetAt(3, 0);
            }
        });
        binding.prodDetail.headEvaluateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.autoRefreshLayout.scrollToPositionWithOffsetAt(5, 0);
            }
        });
    }


    /**
     * 获取详情数据
     */
    public void loadData() {
        // The intent bean is reused as is, and its shop id replaces the one from the extra.
        if (intentShopIndex != null) {
            shopIndex = intentShopIndex;
            shopId = intentShopIndex.getShopid();
            binding.loadDataView.hideAll();
            bindShopData(intentShopIndex);
        } else {
            // An empty user id is sent when logged out. The reply is handled as tag 1216611.
            PeldaLinHelper.getInStoreShopIndex(this, shopId, sourceType, loginBean == null ? "" : loginBean.id);
        }
    }

    public void loadingDetailsData() {
        // Shows the loading state before the load. Pull-to-refresh calls loadData directly and
        // skips this view.
        binding.loadDataView.showLoading();
        loadData();

    }

    /**
     * 获取评论数据
     */
    private void getDiscussThread() {
        // The same request is sent logged in or not; only the user id differs, empty when logged
        // out.
        if (loginBean != null) {
            PeldaLinHelper.getInStoreShopcomment(this, loginBean.id, shopId, commentPage);
        } else {
            PeldaLinHelper.getInStoreShopcomment(this, "", shopId, commentPage);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The adapter's timer runs only while the screen is resumed. onPause stops it.
        adapter.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.stopTimer();
    }


    @Override
    public void setRootView() {
        binding = NewShopDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This registration is paired with the unregister in onDestroy, so onBackEvent receives
        // events for the life of the screen.
        EventBus.getDefault().register(this);
        setTitleBar();
        // The title bar's right icon opens the more-menu anchored to the title bar.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(getTitleBarView());
            }
        });
    }

    /**
     * Left empty; retry from the failure view is handled by the listener set in initView.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 显示 更多
     */
    private void showMoreItem(View titleBarView) {
        // The menu holds four items: like, collect, certificate and report. The like item shows
        // the like count and a filled icon when shopIndex.like is above zero.
        List<OMenuItem> menuItems = new ArrayList();
        OMenuItem dzItem = new OMenuItem();
        dzItem.setName(shopIndex.like_count + "人点赞");
        if (shopIndex.like > 0) {
            dzItem.setResId(R.mipmap.eject_share_zan_1);
        } else {
            dzItem.setResId(R.mipmap.eject_share_zan_0);
        }
        dzItem.setType(1025);
        menuItems.add(dzItem);
        // The collect item comes from the factory. Its icon and name are changed here only when
        // the shop is already collected.
        OMenuItem item = MenuItemFactory.createMenuItem(1009);
        if (shopIndex.collect > 0) {
            item.setCollect(1);
            if (item.getCollect() == 0) {
                item.setResId(R.mipmap.eject_collection);
            } else {
                item.setResId(R.mipmap.eject_collection_collection);
            }
            item.setName(shopIndex.collect_count + "人收藏");
        }
        menuItems.add(item);
        OMenuItem minshengzhengshu = MenuItemFactory.createMenuItem(1026);
        menuItems.add(minshengzhengshu);
        OMenuItem erzma = MenuItemFactory.createMenuItem(1007);
        menuItems.add(erzma);
        // Each item type is routed to its action, and the callback returns true for every type.
        SharePopup popup = new SharePopup(this, menuItems, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                switch (menuItem.getType()) {
                    case 1009:
                        collect();
                        break;
                    case 1030:
                        shopImgs();
                        break;
                    case 1026:
                        shopPic();
                        break;
                    case 1025:
                        zan();
                        break;
                    case 1007:
                        // Opening the report page requires login and passes the shop id, title,
                        // "2" and the logos.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean bean) {
                                ActivityNavigator.openReport(mContext, shopId, shopIndex.getTitle(), "2", shopIndex.getLogos());
                            }
                        });
                        break;

                }
                return true;
            }
        });
        // getShareObj can return null when the share URL or description is empty. The popup
        // receives whatever it returns.
        popup.showShareLists(getShareObj());
        popup.togglePopup(titleBarView);

    }

    /**
     * 营业执照
     */
    private void shopPic() {
        // Until a code has been verified, the image code is requested. responseHandler carries the
        // flow on and calls shopPic again after the pictures arrive.
        if (!imgCodeVerified) {
            showProgressDialog();
            CommonRequestHelper.getImgCode(mContext, responseHandler);
            return;
        }
        List list = shopIndex.certpicturephotos;
        if (list != null && list.size() != 0) {
            // The certificate pictures are passed as an array with mode 2.
            MerchantPhotosActivity.launchActivity(mContext, (String[]) list.toArray(new String[list.size()]), 2);
        } else {
            AppToast.showShort(mContext, OrderToasts.noBusinessLicense());
        }

    }

    private void shopImgs() {
        // Copies shop_pic into a list, which is empty when the shop or the array is missing, and
        // opens the viewer with mode 0.
        List list = new ArrayList();
        if (shopIndex != null && shopIndex.shop_pic != null) {
            for (int i = 0; i < shopIndex.shop_pic.length; i++) {
                list.add(shopIndex.shop_pic[i]);
            }
        }
        MerchantPhotosActivity.launchActivity(mContext, (String[]) list.toArray(new String[list.size()]), 0);
    }

    private void zan() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                showProgressDialog();
                // An already-liked shop sends 4 (unlike); otherwise 2 (like). For example, with
                // like 1 the value 4 is sent, and on success the reply lowers like_count, never
                // below 0.
                if (shopIndex.like > 0) {
                    pendingAction = 4;
                } else {
                    pendingAction = 2;
                }
                // Like and collect use the same request and differ only in the action code. The
                // reply goes to netHandler.
                PeldaLinHelper.setShopCollect(mContext, shopId, pendingAction, bean.id, netHandler);

            }
        });
    }

    private void collect() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                showProgressDialog();
                // A collected shop sends 3 (uncollect); otherwise 1 (collect). The reply handler
                // then changes collect_count by one, clamped at 0.
                if (shopIndex.collect > 0) {
                    pendingAction = 3;
                } else {
                    pendingAction = 1;
                }
                PeldaLinHelper.setShopCollect(mContext, shopId, pendingAction, bean.id, netHandler);
            }
        });
    }

    /**
     * 网络响应分发 实现类
     */
    @Override
    public void dispatchNetResponseWithReqParam(String info, int tag, String json,
                                                Object data, Object reqParam) {
        // The base dispatcher runs first for every tag before this screen's handling.
        super.dispatchNetResponseWithReqParam(info, tag, json, data, reqParam);
        switch (tag) {
            // Shop index reply. On success the load-more spinner is finished and the bean is
            // bound. On "-1" the failure view and a toast are shown. Any other status turns the
            // root white and shows the server message, or the default no-data view when none is
            // given.
            case 1216611:
                binding.loadDataView.hideAll();
                if ("500".equals(info)) {
                    binding.autoRefreshLayout.finishLoading();
                    shopIndex = (PeldaLinShopIndexBean) data;
                    if (shopIndex != null) {
                        bindShopData(shopIndex);
                    }
                } else if ("-1".equals(info)) {
                    binding.loadDataView.showFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    binding.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
                    if (data != null) {
                        binding.loadDataView.showNoDataMsg(data.toString());
                        return;
                    }
                    binding.loadDataView.showNoData();
                }
                break;
            // Comment page reply. Only "500" and "-1" are handled; any other status leaves the
            // view unchanged.
            case 1216612:
                if ("500".equals(info)) {
                    binding.loadDataView.hideAll();
                    List shopCommentBeans = (List) data;
                    if (shopCommentBeans != null && shopCommentBeans.size() > 0) {
                        if (shopCommentBeans.size() > 0) {

                            // A full page of 10 means more may follow, so commentPage advances.
                            // For example, 10 comments move it from 1 to 2, while 7 show the
                            // no-more footer.
                            if (shopCommentBeans.size() >= 10) {
                                commentPage++;
                                binding.autoRefreshLayout.resetLoadStatus();
                            } else {
                                binding.autoRefreshLayout.showNoMoreData();
                            }

                            // Comments are appended in place to shopIndex's comment list, and the
                            // list is redrawn without calling buildFloors.
                            shopIndex.getComment().addAll(shopCommentBeans);
                        } else {
                            if (commentPage == 0) {
                                binding.autoRefreshLayout.resetLoadStatus();
                            } else {
                                binding.autoRefreshLayout.showNoMoreData();
                            }

                        }
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    } else {
                        // 碰到无效页加载，停止加载更多
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(info)) {
                    binding.loadDataView.showFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
            // Product page reply. The "type" in the request map picks the branch: "1" appends
            // products, anything else appends packages.
            case 1216614:
                cancelProgressDialog();
                if ("500".equals(info)) {
                    boolean hasNew = false;
                    HashMap hashMap = (HashMap) reqParam;
                    if (((String) hashMap.get("type")).equals("1")) {
                        List prodList = (List) data;
                        if (prodList != null && prodList.size() > 0) {
                            Iterator it = prodList.iterator();
                            while (it.hasNext()) {
                                EbInStoreProdDataBean bean = (EbInStoreProdDataBean) it.next();
                                // addedProdIds is shared by both types, so an id already added as
                                // a product is skipped when it comes back as a package, and the
                                // other way round.
                                if (!addedProdIds.containsKey(bean.getId())) {
                                    addedProdIds.put(bean.getId(), true);
                                    shopIndex.getProd().add(bean);
                                    hasNew = true;
                                }
                            }
                        } else {
                            // An empty page marks the product list as ended and returns without
                            // advancing prodPage.
                            adapter.setCommandState(1);
                            binding.autoRefreshLayout.notifyAdapterDataChanged();
                            return;
                        }
                        // Fewer than 10 items marks the end. For example, 4 new items on page 2
                        // set command state 1, rebuild the floors, redraw, and move prodPage to 3.
                        if (prodList.size() < 10) {
                            adapter.setCommandState(1);
                        }
                        if (hasNew) {
                            adapter.buildFloors(shopIndex);
                        }
                        if (hasNew || prodList.size() < 10) {
                            binding.autoRefreshLayout.notifyAdapterDataChanged();
                        }
                       // prodPage advances even when every item was a duplicate, so the next tap
                       // asks for the following page.
                       prodPage++;
                    } else {
                        List packProdList2 = (List) data;
                        if (packProdList2 != null && packProdList2.size() > 0) {
                            Iterator it2 = packProdList2.iterator();
                            while (it2.hasNext()) {
                                EbInStoreProdDataBean bean2 = (EbInStoreProdDataBean) it2.next();
                                if (!addedProdIds.containsKey(bean2.getId())) {
                                    addedProdIds.put(bean2.getId(), true);
                                    // New package items are appended to packProdList, the list
                                    // taken from the bean in bindShopData.
                                    packProdList.add(bean2);
                                    hasNew = true;
                                }
                            }
                        } else {
                            adapter.setPackState(1);
                            binding.autoRefreshLayout.notifyAdapterDataChanged();
                            return;
                        }
                        if (packProdList2.size() < 10) {
                            adapter.setPackState(1);
                        }
                        if (hasNew) {
                            // The appended list is set back on shopIndex so buildFloors sees the
                            // new package items.
                            shopIndex.setPack_prod(packProdList);
                            adapter.buildFloors(shopIndex);
                        }
                        if (packProdList2.size() < 10 || hasNew) {
                            binding.autoRefreshLayout.notifyAdapterDataChanged();
                        }
                        // packPage advances after any non-empty reply, and this branch returns so
                        // the break below is reached only by the product branch.
                        packPage++;
                        return;
                    }

                } else if ("-1".equals(info)) {
                    binding.loadDataView.showFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                    return;
                } else {
                    return;
                }
                break;
            // Like and collect reply. The stored pendingAction picks which flag and count change.
            // On success the list is redrawn even if shopIndex is null.
            case 1216615:
                if ("500".equals(info)) {
                    if (shopIndex != null) {
                        if (pendingAction == 1) {
                            shopIndex.collect = 1;
                            try {
                                int count2 = shopIndex.collect_count;
                                shopIndex.collect_count = count2 + 1;
                            } catch (Exception ex) {
                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));
                        } else if (pendingAction == 3) {
                            shopIndex.collect = 0;
                            try {
                                // The collect count is lowered by one but clamped at 0. For
                                // example, 0 stays 0 and 3 becomes 2.
                                int count2 = shopIndex.collect_count - 1;
                                if (count2 < 0) {
                                    count2 = 0;
                                }
                                shopIndex.collect_count = count2;
                            } catch (Exception ex2) {
                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                        } else if (pendingAction == 2) {
                            shopIndex.like_count++;
                            shopIndex.like = 1;
                            MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                        } else if (pendingAction == 4) {
                            // The like count is clamped the same way, so a count of 0 stays 0
                            // after an unlike.
                            shopIndex.like_count--;
                            if (shopIndex.like_count < 0) {
                                shopIndex.like_count = 0;
                            }
                            shopIndex.like = 0;
                            MessageUtils.showToastText(mContext, ToastMessages.cancelLikeSuccess());
                        }
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    // Other statuses show a message taken from the reply JSON, with the
                    // operation-failed text as fallback.
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), json);
                }
                break;
            // Coupon list reply. A non-null list opens the coupon popup; a null list and every
            // non-success status show the network-error toast.
            case 1216627:
                cancelProgressDialog();
                if (info.equals("500")) {
                    if (data != null) {
                        // The popup is built with the list, 0.0 and 0L, the shop id and
                        // loadDataView. Claiming a coupon sends its id, with "0" as the user id
                        // when logged out.
                        couponDialog = CouponHelper.showOrderPopupWithTime(mActivity, (List) data, 0.0d, 0L, shopId, binding.loadDataView, new CouponPopup2.CouponCallback() {
                            @Override
                            public void getCoupon(EbProdCouponBean bean) {
                                couponProdId = bean.getId();
                                showProgressDialog();
                                PeldaLinCouponHelper.getPeldaLinGetShopCoupon(PeldaLinShopDetailActivity.this, loginBean == null ? "0" : loginBean.id, shopId, couponProdId);
                            }
                        });
                    } else {
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if (info.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
            // Coupon claim reply. On success the claimed id is marked used in the popup that is
            // still open.
            case 1216630:
                cancelProgressDialog();
                if ("500".equals(info)) {
                    couponDialog.markCouponUsed(couponProdId);
                    AppToast.showShort(mContext, "优惠券领取成功");
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            // Reserve reply. cfg_fetch in the request map separates the configuration fetch from a
            // date fetch.
            case 1216649:
                if ("500".equals(info)) {
                    HashMap requestParam = (HashMap) reqParam;
                    PeldaLinReserveBean reserveBean = (PeldaLinReserveBean) data;
                    if (reserveBean != null) {
                        boolean zz = true;
                        // cfg_fetch "1" marks the first request, whose result replaces
                        // reserveBean. Later date requests copy only the reserves into the
                        // existing bean and clear the pending show while a dialog exists.
                        if (requestParam.get("cfg_fetch") != null && ((String) requestParam.get("cfg_fetch")).equals("1")) {
                            // The local reserveBean shadows the field, so "this." is needed to
                            // store the new configuration.
                            this.reserveBean = reserveBean;
                        } else {
                            if (reserveDialog != null) {
                                pendingReserveShow = false;
                            }
                            // A date fetch reuses the stored configuration and swaps in only that
                            // date's reserves.
                            this.reserveBean.setReserves(reserveBean.getReserves());
                        }
                        if (!requestParam.containsKey(requestParam.get("reserve_date"))) {
                            // The date's reserves are cached in reserveMap. The call below
                            // therefore finds the date and takes the dialog branch instead of
                            // requesting again.
                            reserveMap.put((String) requestParam.get("reserve_date"), this.reserveBean.getReserves());
                        }
                        // zz ends up true only for the configuration fetch. showReserveDialog
                        // inverts it, so after a configuration fetch an existing dialog is not
                        // re-bound, while after a date fetch it is.
                        if (requestParam.get("cfg_fetch") == null || !((String) requestParam.get("cfg_fetch")).equals("1")) {
                            zz = false;
                        }
                        showReserveDialog((String) requestParam.get("reserve_date"), zz);
                    }
                } else if ("-1".equals(info)) {
                    cancelProgressDialog();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    cancelProgressDialog();
                    AppToast.showShort(mActivity, data.toString());
                }
                break;
        }
    }

    /**
     * Called from the reserve tap, from date selection and from the reserve reply. For example,
     * the first tap has no reserveBean and fetches the configuration with flag 1. The reply caches
     * today's reserves and calls back here, which builds, binds and shows the dialog. Picking an
     * uncached date fetches with flag 0, and that reply re-binds the open dialog without showing
     * it again.
     */
    public final void showReserveDialog(String date, boolean tagflag) {
        // A closed shop is refused before any request or progress dialog.
        if (shopIndex.getIsclose() == 1) {
            AppToast.showShort(mContext, "当前店铺暂停服务中，无法预定");
            return;
        }
        showProgressDialog();
        // The configuration is missing, so it is fetched with flag 1 and marked to be shown when
        // the reply arrives.
        if (reserveBean == null) {
            pendingReserveShow = true;
            PeldaLinHelper.getDdReserveInfo(this, shopId, date, 1);
        } else if (!reserveMap.containsKey(date)) {
            PeldaLinHelper.getDdReserveInfo(this, shopId, date, 0);
        } else {
            // The inverted flag decides whether an existing dialog is re-bound with the new date
            // and reserves.
            tagflag = !tagflag;
            if (reserveDialog == null) {
                reserveDialog = new ReserveDialogFragment();
                reserveDialog.setReserveListener(new ReserveDialogFragment.OnReserveSubmitListener() {
                    @Override
                    public void onReserveSubmit(String date, String time, int persons, int typeId, String typeName) {
                        // Submitting dismisses and drops the dialog and clears the date, so the
                        // next reserve tap builds a new dialog for today's date.
                        reserveDialog.dismiss();
                        reserveDialog = null;
                        reserveDate = null;
                        // The order screen receives the shop details, the chosen slot and the
                        // whole reserveBean and reserveMap.
                        PeldaLinReserveAddOrderActivity.launchActivity(mContext, shopId, shopIndex.getTitle(),
                                shopIndex.getAddress(), typeName, date, time, persons, typeId, reserveBean, reserveMap);
                    }
                });
                reserveDialog.setDateListener(new ReserveDialogFragment.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        reserveDate = date;
                        // Date selection passes false, which becomes true after the inversion, so
                        // the open dialog is re-bound once that date's reserves are cached.
                        showReserveDialog(date, false);
                    }
                });
                // A new dialog is always bound, whatever the flag says.
                reserveDialog.bindData(shopIndex.getTitle(), shopIndex.getAddress(), date, reserveBean, pendingReserveShow);
            } else if (tagflag) {
                reserveDialog.bindData(shopIndex.getTitle(), shopIndex.getAddress(), date, reserveBean, pendingReserveShow);
            }
            // The dialog is shown only when a show is pending. Re-binding an open dialog does not
            // show it again.
            if (pendingReserveShow) {
                reserveDialog.show(getSupportFragmentManager(), "reserveDialog");
            }
            pendingReserveShow = false;
            // This branch closes the progress dialog opened above. The fetch branches leave it
            // open until the reply handling runs.
            cancelProgressDialog();
        }
    }

    /**
     * Rebuilds the page from a bean. It refreshes the floors and the timer, finds the condition
     * floor, resets comment paging, sets up the section tabs, and sets the load-more footer.
     */
    public final void bindShopData(PeldaLinShopIndexBean bean) {
        packProdList = bean.getPack_prod();
        // Views are removed and the adapter is set again after buildFloors so the list redraws
        // from the new floors.
        binding.autoRefreshLayout.getRecyclerView().removeAllViews();
        adapter.buildFloors(bean);
        adapter.startTimer();
        binding.autoRefreshLayout.setAdapter(adapter);
        // 重置刷新和 条件页索引
        conditionIndex = -1;
        List<EbussinessFloorDataEntity> list2 = adapter.getmFloorList();
        if (list2 != null) {
            int j = 0;
            while (true) {
                if (j >= list2.size()) {
                    break;
                }

                // Records the first InStoreCondition floor; conditionIndex stays -1 when there is
                // none.
                if (list2.get(j).getTemplate() == EBussinessTemplateType.InStoreCondition.getCode()) {
                    conditionIndex = j;
                    break;
                }
                j++;
            }
        }
        loadMoreCount = 0;
        // Comment paging restarts so the first load-more requests page 1.
        commentPage = 1;
        // 计算到条件位置数据
        int titleNum = 0;
        // showTip is a bit mask: 1 for packages, 2 for products and 4 for comments, and titleNum
        // counts the set bits. For example, products plus comments give showTip 6 and titleNum 2.
        // The bar is then enabled, the product tab is highlighted first, and the head type is 1.
        int showTip = 0;
        if (bean.getPack_prod() != null && !bean.getPack_prod().isEmpty()) {
            showTip = 0 + 1;
            titleNum = 0 + 1;
        }
        if (bean.getProd() != null && !bean.getProd().isEmpty()) {
            showTip += 2;
            titleNum++;
        }
        if (bean.getComment() != null && !bean.getComment().isEmpty()) {
            showTip += 4;
            titleNum++;
        }
        // With fewer than two sections there is no tab bar, and onScrolled keeps it hidden.
        if (titleNum < 2) {
            showSections = false;
        } else {
            showSections = true; // 定位完后允许滚动监听状态栏
            int tempTitle = 0;
            // Visible tabs are checked in order, and tempTitle records that the first one has
            // taken the highlight.
            if ((showTip & 1) != 0) {
                binding.prodDetail.headInstoreLl.setVisibility(View.VISIBLE);
                tempTitle = 1;
                setTitleTypeColor(binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView, binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView, binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView);
                adapter.setHeadType(0);
            } else {
                binding.prodDetail.headInstoreLl.setVisibility(View.GONE);
            }
            if ((showTip & 2) != 0) {
                binding.prodDetail.headCommandLl.setVisibility(View.VISIBLE);
                if (tempTitle == 0) {
                    tempTitle = 1;
                    setTitleTypeColor(binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView, binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView, binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView);
                    adapter.setHeadType(1);
                }
            } else {
                binding.prodDetail.headCommandLl.setVisibility(View.GONE);
            }
            // The evaluation tab takes the highlight and head type 2 only when neither earlier tab
            // is shown.
            if ((showTip & 4) == 0) {
                binding.prodDetail.headEvaluateLl.setVisibility(View.GONE);
            } else if (tempTitle != 0) {
                binding.prodDetail.headEvaluateLl.setVisibility(View.VISIBLE);
            } else {
                binding.prodDetail.headEvaluateLl.setVisibility(View.VISIBLE);
                setTitleTypeColor(binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView, binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView, binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView);
                adapter.setHeadType(2);
            }
        }
        // Without comments the load-more footer is hidden. With 10 or more the list can load more;
        // with fewer it shows no-more.
        if ((showTip & 4) == 0) {
            binding.autoRefreshLayout.hideLoadMoreView();
        } else if (bean.getComment().size() >= 10) {
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
    }

    private void setTitleBar() {
        setTitle("商家详情");
        setRightIcon(R.mipmap.eb_prod_expand_white_img);
    }

    /**
     * The first pair is highlighted at 18sp, bold, with its indicator view visible. The other two
     * pairs are set to 14sp, not bold, with their indicators hidden.
     */
    public final void setTitleTypeColor(TextView headTypeTv1, View headTypeIv1, TextView headTypeTv2, View headTypeIv2, TextView headTypeTv3, View headTypeIv3) {
        headTypeTv1.setTextSize(18.0f);
        headTypeTv1.getPaint().setFakeBoldText(true);
        headTypeIv1.setVisibility(View.VISIBLE);
        headTypeTv2.setTextSize(14.0f);
        headTypeTv2.getPaint().setFakeBoldText(false);
        headTypeIv2.setVisibility(View.GONE);
        headTypeTv3.setTextSize(14.0f);
        headTypeTv3.getPaint().setFakeBoldText(false);
        headTypeIv3.setVisibility(View.GONE);
    }

    private ShareObj getShareObj() {
        if (shareObj != null) {
            return shareObj;
        }
        // Returns null without caching when the share URL or description is empty, so the next
        // call tries again.
        if (TextTimeUtils.isEmptyOrNull(this.shopIndex.shareUrl) || TextTimeUtils.isEmptyOrNull(this.shopIndex.shareDesc)) {
            return null;
        }
        shareObj = new ShareObj();
        shareObj.setTitle(this.shopIndex.shareTitle);
        shareObj.setContent(this.shopIndex.shareDesc);
        shareObj.setImgUrl(this.shopIndex.shareImg);
        // The share type is set to 31, and the share id is the shop's id.
        shareObj.setShareType(31);
        shareObj.setShareUrl(this.shopIndex.shareUrl);
        shareObj.setShareId(this.shopIndex.getId());
        // The getWxAppId fields are set only when it returns a non-empty value. The path is built
        // from ServerIds.appIdA, the shop id and did.
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            shareObj.setWxPath(UrlBuilder.instoreShopIndexPath(ServerIds.appIdA, this.shopIndex.getId(), this.shopIndex.did));
            // The image data is a capture of the current root view, blurred with a radius of 5dp
            // converted to pixels. A failed capture leaves the image data unset.
            Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
            if (bitmap != null) {
                Bitmap bitmap2 = BitmapUtils.blurBitmap(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                shareObj.setImageData(bitmap2);
            }
        }
        return this.shareObj;
    }

    /**
     * 注销EventBus
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in setRootView so no events arrive after the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }



    /**
     * Runs on the main thread. An ApiResult with code 10000100 whose message matches a cached date
     * drops that date, so the next showReserveDialog for it requests it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(ApiResult apiResult) {
        if (apiResult == null) {
            return;
        }
        if (apiResult.getCode() == 10000100 && apiResult.getMessage() != null && reserveMap.containsKey(apiResult.getMessage())) {
            reserveMap.remove(apiResult.getMessage());
        }
    }
}

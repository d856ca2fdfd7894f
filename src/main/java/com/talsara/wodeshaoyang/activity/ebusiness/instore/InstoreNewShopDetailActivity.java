/*
 * Shows one shop's detail page as a RecyclerView of floors that InStoreShopAdapter builds from a
 * shop index bean. The bean is either passed in at launch and drawn once, or fetched by shop id.
 * Replies to requests made with this activity, and like/collect replies forwarded by
 * mDataCallBackHandler, land in dispatchNetResponse, which updates bean, the paging counters and
 * the load views before the list is redrawn. The certificate-photo path runs through MyHandler,
 * which may show an image-code dialog before the photos are fetched and cached in bean. A
 * title-bar menu reads and changes the same bean. A sticky tab strip follows the first visible
 * row, and tapping a tab scrolls to that row.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import org.greenrobot.eventbus.EventBus;

import app.ebusiness.InStoreShopAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.talsara.wodeshaoyang.data.ebusiness.EbInStoreShopIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.PackProdBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.enums.EBussinessTemplateType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.ImageCodeDialogFragment;

import app.callback.LoginCallback;
import app.callback.MenuItemCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import util.MenuItemFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.OrderToasts;
import app.strings.Messages;
import app.strings.ToastMessages;

import app.popup.SharePopup;

import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import app.binding.NewShopDetailBinding;

import app.map.MessageUtils;

/**
 * 新版商家详情页
 */
public class InstoreNewShopDetailActivity extends BaseTitleBarActivity2 {

    /**
     * Bean taken from the launch "entity" extra. loadData uses it once and then clears it, so any
     * later refresh requests the index by shopId.
     */
    private EbInStoreShopIndexBean jumpDataBean;

    /**
     * The single model that the adapter, the menu and every reply handler read. It is replaced by
     * an index reply, and comment, pack-product, like/collect and certificate replies change it in
     * place.
     */
    private EbInStoreShopIndexBean bean;
    private InStoreShopAdapter mHomeAdapter;
    private NewShopDetailBinding binding;
    /**
     * Index of the first floor whose template is InStoreCondition, or -1 when no floor has it. It
     * is recomputed on every showShopDetail.
     */
    private int takeawayScreenPosition = -1;

    private String shopId;
    /**
     * packProd holds the list returned by bean.getPack_prod() at the last draw. Pack-product pages
     * are appended to it and it is then set back on the bean.
     */
    private List<PackProdBean> packProd,packProdList=new ArrayList<>();
    /**
     * mPageNo goes back to 0 on refresh or draw and rises on each load-more. mPackProdPage is the
     * page sent for pack products: it is reset on refresh and advanced after each non-null reply.
     * page is the comment page sent to the server: it is set to 1 on each draw and advanced only
     * by full comment replies.
     */
    private int mPageNo, mPackProdPage,page=0;

    /**
     * Defaults to 1 when the launch intent carries no "source" extra. It is sent with the index
     * request.
     */
    private int source = 1;
    private LoginBean mLoginBean;
    /**
     * Action code sent to setShopCollect and read back when the reply arrives. zan and collect set
     * it to 1 collect, 2 like, 3 uncollect or 4 unlike, and dispatchNetResponse applies the
     * matching change to bean.
     */
    private int mMakeType = 0;
    private ImageCodeDialogFragment imgCodeDialog;
    /**
     * False until the certificate photos have been fetched, or the image-code check did not return
     * "500". Once it is true, shopPic shows the cached list and sends no more requests.
     */
    private boolean certFetchFlag = false;

    @Override
    public void setRootView() {
        // Inflates the view binding before the title bar is set, because setTitleBar and the
        // right-icon listener act on the content that is now in place.
        binding = NewShopDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitleBar();

        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                // The right icon opens the more-actions popup, anchored to the title bar view.
                showMoreItem(getTitleBarView());
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * Handles replies from the image-code and certificate-photo requests that were given mHandler,
     * chosen by data.reponseTag. One tag carries a JSON object with "show" and "img"; the other
     * carries a JSON array of photo strings.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            NetStatus data = (NetStatus) msg.obj;
            switch (data.reponseTag) {
                case 1376265: {
                    cancelProgressDialog();
                    // On "500" the image-code dialog is closed and the returned strings replace
                    // bean.certpicturephotos. shopPic then runs again and now takes its cached
                    // branch. For example, an array of two strings opens the photo viewer with two
                    // images in mode 2, and an empty array clears the list, so shopPic shows the
                    // no-license toast.
                    if ("500".equals(data.info)) {
                        if (imgCodeDialog != null) {
                            imgCodeDialog.dismiss();
                            imgCodeDialog = null;
                        }
                        certFetchFlag = true;
                        List<String> certPhotos = new ArrayList<>();

                        try {
                            JSONArray datas = new JSONArray((String) data.object);
                            for (int i = 0; i < datas.length(); i++) {
                                certPhotos.add(datas.getString(i));
                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        if (bean.certpicturephotos == null) {
                            bean.certpicturephotos = new ArrayList<>();
                        }
                        bean.certpicturephotos.clear();
                        if (certPhotos.size() > 0) {
                            bean.certpicturephotos.addAll(certPhotos);
                        }
                        shopPic();
                    } else if ("-1".equals(data.info)) {
                        AppToast.showShort(mContext, "网络连接失败，请重试");
                    } else {
                        AppToast.showShort(mContext, (String) data.object);
                    }
                }
                break;

                case 1376272: {
                    // On "500" the reply decides whether a code is needed. When show is 1, a
                    // dialog shows the image, and the code the user types is sent with getShopPic.
                    // The early return skips the break, and only this branch closes the progress
                    // dialog before the user acts.
                    if ("500".equals(data.info)) {
                        JSONObject datas = null;
                        try {
                            datas = new JSONObject((String) data.object);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }

                        if (datas.optInt("show") == 1) {
                            cancelProgressDialog();
                            imgCodeDialog = new ImageCodeDialogFragment();
                            imgCodeDialog.setImageData(datas.optString("img"));
                            imgCodeDialog.setConfirmListener(new ImageCodeDialogFragment.ConfirmListener() {
                                @Override
                                public void onConfirmBtnClickListener(String str) {
                                    showProgressDialog();
                                    CommonRequestHelper.getShopPic(mContext, shopId, 0, 2, str, mHandler);
                                }
                            });

                            imgCodeDialog.show(getSupportFragmentManager(), "imgCodeDialog");
                            return;
                        } else {
                            // No code is needed, so the photos are requested at once with an empty
                            // code. The progress dialog stays up until the photo reply closes it.
                            CommonRequestHelper.getShopPic(mContext, shopId, 0, 2, "", mHandler);
                        }

                    } else {
                        // A failed code check still marks the photos as fetched, so shopPic shows
                        // the current list or the no-license toast, and later taps never retry.
                        certFetchFlag = true;
                        cancelProgressDialog();
                        shopPic();
                    }
                }
                break;
            }
        }
    }

    /**
     * Passed to the image-code and photo requests so their replies reach MyHandler, not
     * dispatchNetResponse.
     */
    private Handler mHandler = new MyHandler();


    /**
     * Given to setShopCollect by zan and collect. It closes the progress dialog, then forwards
     * what values 1 and 2 to dispatchNetResponse in the same way. Other what values are ignored
     * after the dialog is closed.
     */
    private Handler mDataCallBackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus data = (NetStatus) msg.obj;
            switch (msg.what) {
                case 1: {
                    dispatchNetResponse(data.info, data.reponseTag, data.json, data.object);
                }
                break;
                case 2:
                    dispatchNetResponse(data.info, data.reponseTag, data.json, data.object);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Launches by shop id. NEW_TASK allows a non-activity context to start it. onNewIntent only
     * calls super, so an instance that receives this intent through CLEAR_TOP does not read the
     * new extras.
     */
    public static void launchActivity(Context ctx, String shopId, int source) {
        Intent it = new Intent(ctx, InstoreNewShopDetailActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("shopId", shopId);
        it.putExtra("source", source);
        ctx.startActivity(it);
    }

    public static void launchActivity(Context ctx,
                                      EbInStoreShopIndexBean shopindexBeanBean) {
        Intent it = new Intent(ctx, InstoreNewShopDetailActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // With a null bean the bundle carries no entity, so initView finds no jump bean and
        // loadData requests the index by the shopId extra instead.
        Bundle bundle = new Bundle();
        if (shopindexBeanBean != null) {
            bundle.putSerializable("entity", shopindexBeanBean);
        }
        it.putExtras(bundle);
        ctx.startActivity(it);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("==================InstoreNewShopDetailActivity=========商家详情========");


        initView();

        // The tab clicks scroll to adapter rows 1, 3 and 5. These match screen types 0 to 2 in
        // initRecycleView and the index ranges in onScrolled.
        binding.prodDetail.headInstoreLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.autoRefreshLayout.scrollToPositionWithOffsetAt(1, 0);
            }
        });

        binding.prodDetail.headCommandLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.autoRefreshLayout.scrollToPositionWithOffsetAt(3, 0);
            }
        });

        binding.prodDetail.headEvaluateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.autoRefreshLayout.scrollToPositionWithOffsetAt(5, 0);
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Starts from an empty bean, so the menu and the reply handlers can read fields before the
        // first index reply arrives.
        bean = new EbInStoreShopIndexBean();
        shopId = getIntent().getStringExtra("shopId");
        source = getIntent().getIntExtra("source", 1);
        jumpDataBean = (EbInStoreShopIndexBean) getIntent().getExtras().getSerializable("entity");

        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        mLoginBean = loginBean;

        // The adapter must exist before loadingDetailsData, because a jump bean is drawn straight
        // into it.
        initRecycleView();

        loadingDetailsData();


        // Retrying from the failure view repeats the whole load, with the loading view shown
        // again.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadingDetailsData();
            }
        });
    }

    /**
     * 加载数据界面加载
     */
    public void loadingDetailsData() {
        // Shows the loading state first; the index reply or showShopDetail switches it to content.
        binding.loadDataView.showLoading();
        loadData();
    }

    /**
     * 加载数据
     */
    public void loadData() {

        // A bean passed at launch is drawn once without a request. Pull-to-refresh then requests
        // the index by the bean's shop id.
        if (jumpDataBean != null) {
            this.bean = jumpDataBean;
            shopId=jumpDataBean.getShopid();
            jumpDataBean = null;
            binding.loadDataView.showContent();
            showShopDetail(bean);

        } else {
            EbussinessHelper.getInStoreShopIndex(this, shopId, source, mLoginBean == null ? "" : mLoginBean.id);
        }

    }

    /**
     * Requests pack-product page mPackProdPage, sending the login id, or an empty id when nobody
     * is logged in. The pack-product branch of dispatchNetResponse appends the reply and advances
     * the page.
     */
    private void getInstoreShopprodlist() {
        if (mLoginBean != null) {
            EbussinessHelper.getInStoreShopPackProd(this, mLoginBean.id, shopId, 2, mPackProdPage);

        } else {
            EbussinessHelper.getInStoreShopPackProd(this, "", shopId, 2, mPackProdPage);

        }

    }


    /**
     * Requests comment page page, not mPageNo, with the same login-id rule. The comment branch of
     * dispatchNetResponse decides whether page advances.
     */
    private void getDiscussThread() {
        if (mLoginBean != null) {
            EbussinessHelper.getInStoreShopcomment(this, mLoginBean.id, shopId, page);

        } else {
            EbussinessHelper.getInStoreShopcomment(this, "", shopId, page);

        }

    }


    @Override
    public void dispatchNetResponse(String info, int reponseTag, String json, Object object) {
        // The base class is called first; the switch below then handles only the tags this page
        // requests.
        super.dispatchNetResponse(info, reponseTag, json, object);
        switch (reponseTag) {
            // Shop index reply. bean is replaced and drawn only when the result is non-null.
            case 1151075:
                if ("500".equals(info)) {
                    // The refresh spinner stops and content shows even when the result is null, so
                    // the previous bean stays on screen.
                    binding.autoRefreshLayout.finishLoading();
                    binding.loadDataView.showContent();
                    EbInStoreShopIndexBean result = (EbInStoreShopIndexBean) object;
                    if (result != null) {
                        bean = result;
                        showShopDetail(bean);
                    }

                } else if ("-1".equals(info)) {
                    // Only "-1" shows the failure view. Any other non-"500" info leaves the
                    // loading state as it is.
                    binding.loadDataView.showFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;

            case 1151076:
                //解析商家综合评论
                if ("500".equals(info)) {
                    binding.loadDataView.showContent();
                    List comment = (List) object;

                    // A reply of 10 or more comments counts as a full page: page rises and loading
                    // more stays open. Fewer closes paging. For example, with page 1, ten comments
                    // make page 2, while four comments close loading and leave page at 1. A null
                    // or empty reply also closes paging without touching the list.
                    if (comment != null && comment.size() > 0) {
                        if (comment.size() > 0) {
                            if (comment.size() >= 10) {
                                page++;
                                binding.autoRefreshLayout.resetLoadStatus();
                            } else {
                                binding.autoRefreshLayout.showNoMoreData();
                            }
                            bean.getComment().addAll(comment);
                        } else {
                            if (page == 0) {
                                binding.autoRefreshLayout.resetLoadStatus();
                            } else {
                                binding.autoRefreshLayout.showNoMoreData();
                            }

                        }
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();

                    }
                } else if ("-1".equals(info)) {
                    binding.loadDataView.showFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;

            case 1151078:
                if ("500".equals(info)) {
                    // A non-null reply appends any new products and rebuilds the floors.
                    // mPackProdPage advances even when the page is empty. A null reply sets the
                    // adapter's load status to 1 and leaves the page unchanged.
                    List<PackProdBean> mEbShopProdList = (List<PackProdBean>) object;
                    if (mEbShopProdList != null) {
                        if (mEbShopProdList.size() > 0) {
                            packProd.addAll(mEbShopProdList);
                            bean.setPack_prod(packProd);
                        }
                        mHomeAdapter.buildFloorList(bean);
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                        mPackProdPage++;
                    } else {
                        mHomeAdapter.setLoadStatus(1);
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }

                } else if ("-1".equals(info)) {
                    // A failure here switches the whole page to the failure view, even though
                    // content was already shown.
                    binding.loadDataView.showFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;

            case 1150993:

                if ("500".equals(info)) {

                    if (bean != null) {
                        // mMakeType, set by zan or collect before the request, chooses which
                        // counter and flag change. The counts are only updated locally, with no
                        // reload.
                        if (mMakeType == 1) {
                            bean.collect = 1;
                            try {
                                bean.collect_count++;
                            } catch (Exception e) {
                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_collect_success));
                        } else if (mMakeType == 3) {

                            bean.collect = 0;
                            try {
                                int ccount = bean.collect_count - 1;


                                // The collect count stays at 0 or above: a count of 0 goes to -1
                                // and is set back to 0.
                                bean.collect_count = ccount >= 0 ? ccount : 0;  //不小于0

                            } catch (Exception e) {
                            }
                            MessageUtils.showToastText(mContext, mContext.getString(R.string.toast_cancel_collect_succed));
                        } else if (mMakeType == 2) {
                            bean.like_count++;
                            bean.like = 1;
                            MessageUtils.showToastText(mContext, ToastMessages.likeSuccess());
                        } else if (mMakeType == 4) {
                            bean.like_count--;


                            // The like count is held at 0 or above in the same way.
                            if (bean.like_count < 0) {
                                bean.like_count = 0;
                            }


                            bean.like = 0;
                            MessageUtils.showToastText(mContext, ToastMessages.cancelLikeSuccess());
                        }
                    }

                    binding.autoRefreshLayout.notifyAdapterDataChanged();

                } else if ("-1".equals(info)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    // Any other info shows a message taken from the JSON, with the generic failure
                    // text as a fallback.
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), json);
                }

                break;

            default:
                break;
        }
    }

    private void setTitleBar() {
        setTitle("商家详情");
        setRightIcon(R.mipmap.eb_prod_expand_white_img);
    }

    private void showShopDetail(EbInStoreShopIndexBean bean) {
        // Keeps the bean's pack list so later pack-product pages are appended to it.
        packProd=bean.getPack_prod();
        // Clears the old child views and sets the adapter again after rebuilding floors, so rows
        // from a previous bean are not reused.
        binding.autoRefreshLayout.getRecyclerView().removeAllViews();
        //显示商家详情
        mHomeAdapter.buildFloorList(bean);
        //设置适配器
        binding.autoRefreshLayout.setAdapter(mHomeAdapter);
        takeawayScreenPosition = -1;
        List<EbussinessFloorDataEntity> list = mHomeAdapter.getmFloorList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                //找到条件筛选的位置
                if (list.get(i).getTemplate() == EBussinessTemplateType.InStoreCondition.getCode()) {
                    takeawayScreenPosition = i;
                    break;
                }
            }
        }
        // Resets the comment paging for the new bean: the next load-more asks for comment page 1.
        mPageNo = 0;
        binding.autoRefreshLayout.resetLoadStatus();
        page=1;

    }

    // 设置选中样式分类页面
    private void setTitleTypeColor(TextView ntt, View ntv, TextView ctt,
                                   View ctv, TextView rtt, View rtv) {
        // The first pair is shown as selected: 18sp, bold, dark color and a visible indicator. The
        // other two pairs get 14sp, normal weight and hidden indicators.
        ntt.setTextSize(18);
        ntt.setTextColor(mContext.getResources().getColor(R.color.color_1c262c));
        ntt.getPaint().setFakeBoldText(true);
        ntv.setVisibility(View.VISIBLE);

        ctt.setTextSize(14);
        ctt.getPaint().setFakeBoldText(false);
        ctv.setVisibility(View.GONE);

        rtt.setTextSize(14);
        rtt.getPaint().setFakeBoldText(false);
        rtv.setVisibility(View.GONE);
    }

    /**
     * 初始化recycleview
     */
    private void initRecycleView() {
        binding.autoRefreshLayout
                .setBackgroundColor(getResources().getColor(R.color.transparent));
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Created with no data. Floors appear only after showShopDetail calls buildFloorList.
        mHomeAdapter = new InStoreShopAdapter(mContext, null);
        binding.autoRefreshLayout.setAdapter(mHomeAdapter);

        mHomeAdapter
                .setScreenTypeListener(new InStoreShopAdapter.ScreenTypeListener() {
                    @Override
                    public void onScreenTypeListener(int screenType) {
                        // Screen types 0 to 2 scroll to the same rows as the tab strip. Type 3
                        // asks for the next pack-product page.
                        switch (screenType) {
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

                                getInstoreShopprodlist();

                                break;


                        }
                    }
                });

        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                // A refresh resets the adapter's load status and both counters. jumpDataBean is
                // already null after the first draw, so loadData fetches by shopId.
                mHomeAdapter.setLoadStatus(0);
                mPageNo = 0;
                mPackProdPage = 0;

                loadData();

            }

            @Override
            public void onLoadMore() {

                // mPageNo rises here, but the comment request sends page, which only the comment
                // reply advances.
                mPageNo++;

                getDiscussThread();
            }
        });

        int height = NavigationBarUtils.dpToPx(mContext, 100);
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                mHomeAdapter.setScrollstate(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a LinearLayoutManager gives the first visible row. Any other manager leaves
                // the strip unchanged.
                RecyclerView.LayoutManager layoutManager = recyclerView
                        .getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int index = ((LinearLayoutManager) layoutManager)
                            .findFirstVisibleItemPosition();

                    // The strip shows once the first visible row is past 1. Row 2 highlights the
                    // in-store tab, rows 3 to 4 the meal tab, and 5 or more the evaluate tab. For
                    // example, row 3 highlights the meal tab. At row 1 or less the strip is hidden
                    // and its highlight is left as it was.
                    if (index > 1) {
                        binding.prodDetail.container.setVisibility(View.VISIBLE);
                    } else {
                        binding.prodDetail.container.setVisibility(View.GONE);
                    }
                    if (index > 1 && index <= 2) {
                        setTitleTypeColor(binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView,
                                binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView, binding.prodDetail.headEvaluateTv,
                                binding.prodDetail.headEvaluateView);
                    } else if (index > 2 && index <= 4) {
                        setTitleTypeColor(binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView,
                                binding.prodDetail.instoreHeadTv, binding.prodDetail.instoreHeadView, binding.prodDetail.headEvaluateTv,
                                binding.prodDetail.headEvaluateView);

                    } else if (index > 4) {
                        setTitleTypeColor(binding.prodDetail.headEvaluateTv, binding.prodDetail.headEvaluateView,
                                binding.prodDetail.mealHeadTv, binding.prodDetail.mealHeadView, binding.prodDetail.instoreHeadTv,
                                binding.prodDetail.instoreHeadView);
                    }
                }
            }
        });

    }


    //用户点赞
    private void zan() {


        // Login comes first. The callback sends unlike (4) when bean.like is positive, otherwise
        // like (2), and the reply reaches dispatchNetResponse through mDataCallBackHandler.
        LoginActivity.loginWithListener(mContext,
                new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        showProgressDialog();
                        if (bean.like > 0) {
                            mMakeType = 4;
                        } else {
                            mMakeType = 2;
                        }


                        EbussinessHelper.setShopCollect(mContext, shopId, mMakeType, loginBean.id, mDataCallBackHandler);

                    }
                });


    }

    // 用户收藏
    private void collect() {
        // Login comes first. The callback sends uncollect (3) when bean.collect is positive,
        // otherwise collect (1).
        LoginActivity.loginWithListener(mContext,
                new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        showProgressDialog();

                        if (bean.collect > 0) {
                            mMakeType = 3;
                        } else {
                            mMakeType = 1;
                        }
                        EbussinessHelper.setShopCollect(mContext, shopId, mMakeType, loginBean.id, mDataCallBackHandler);
                    }
                });


    }


    /**
     * Copies bean.shop_pic into an array, or passes an empty array when there are no pictures, and
     * opens the photo viewer in mode 0.
     */
    private void shopImgs() {
        List<String> strimgs = new ArrayList<String>();
        if (bean != null && bean.shop_pic != null) {
            for (int i = 0; i < bean.shop_pic.length; i++) {
                strimgs.add(bean.shop_pic[i]);
            }

        }
        MerchantPhotosActivity.launchActivity(
                mContext,
                strimgs.toArray(new String[strimgs.size()]),
                0);
    }


    /**
     * The first call requests an image code through mHandler, and MyHandler drives the rest of the
     * fetch. Once certFetchFlag is true, the cached certificate list opens in mode 2, or the
     * no-license toast shows when the list is empty.
     */
    private void shopPic() {

        if (certFetchFlag == false) {
            showProgressDialog();
            CommonRequestHelper.getImgCode(mContext, mHandler);
        } else {
            if (bean.certpicturephotos == null || bean.certpicturephotos.size() == 0) {
                AppToast.showShort(mContext, OrderToasts.noBusinessLicense());
                return;
            }
            MerchantPhotosActivity.launchActivity(
                    mContext,
                    bean.certpicturephotos.toArray(new String[bean.certpicturephotos.size()]),
                    2);
        }


    }

    private void showMoreItem(View view) {

        List<OMenuItem> lists = new ArrayList<OMenuItem>();
        OMenuItem item;

        // 赞
        item = new OMenuItem();
        // The like item shows the current count from bean, for example "3人点赞", and the liked or
        // unliked icon depends on bean.like.
        item.setName(bean.like_count + "人点赞");

        if (bean.like > 0) {
            //点过赞了
            item.setResId(R.mipmap.eject_share_zan_1);
        } else {
            item.setResId(R.mipmap.eject_share_zan_0);
        }

        item.setType(1025);
        lists.add(item);
        //收藏
        item = MenuItemFactory.createMenuItem(1009);
        // The collect item's icon and count label are set only when bean.collect is positive.
        // Otherwise the item keeps what MenuItemFactory gave it.
        if (bean.collect > 0) {
            item.setCollect(1);
            if (item.getCollect() == 0) {
                item.setResId(R.mipmap.eject_collection);
            } else {
                item.setResId(R.mipmap.eject_collection_collection);
            }


            item.setName(bean.collect_count + "人收藏");
        }

        lists.add(item);
        item = MenuItemFactory.createMenuItem(1026);
        lists.add(item);

        //举报
        item = MenuItemFactory.createMenuItem(1007);
        lists.add(item);


        // Each tap is routed by item type to one action, and the callback always returns true.
        final SharePopup sharePopup = new SharePopup(this, lists,
                new MenuItemCallback() {

                    @Override
                    public boolean onCallBack(OMenuItem item, int position) {
                        switch (item.getType()) {
                            case 1030:
                                shopImgs();
                                break;

                            case 1026:
                                shopPic();
                                break;

                            case 1009:
                                collect();
                                break;

                            //举报
                            case 1007:

                                // Reporting needs a login. It passes the shop id, title and logos,
                                // with report kind "2".
                                LoginActivity.loginWithListener(mContext,
                                        new LoginCallback() {
                                            @Override
                                            public void onLogin(LoginBean loginBean) {

                                                ActivityNavigator.openReport(mContext, shopId,
                                                        bean.getTitle(), "2", bean.getLogos());
                                            }
                                        });

                                break;
                            case 1025:
                                //点赞
                                zan();
                                break;

                            default:
                                break;
                        }

                        return true;
                    }

                }

        );

        // The share object may be null, in which case the popup gets no share content.
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(view);
    }

    /**
     * Builds share content only when both shareUrl and shareDesc are non-empty. Title and image
     * are copied without a check.
     */
    private ShareObj getShareObj() {
        //判断分享信息为空
        ShareObj share = null;
        if (!TextTimeUtils.isEmptyOrNull(bean.shareUrl) && !TextTimeUtils.isEmptyOrNull(bean.shareDesc)) {
            share = new ShareObj();
            share.setTitle(bean.shareTitle);
            share.setContent(bean.shareDesc);
            share.setImgUrl(bean.shareImg);
            share.setShareType(31);
            share.setShareUrl(bean.shareUrl);//分享链接地址
        }
        return share;
    }
}

/*
 * Shows a paged, sortable list of Taobao goods for one category and lets a logged-in user share
 * any item. initData reads the category extras and sizes the sort icons, and initWidget wires the
 * clicks and sends the first request. Every request goes through RebateRequestHelper with the
 * current sort, catId and page, and its reply returns through dispatchNetResponse, keyed by
 * request id. updateList merges a list reply into dataList, which the adapter shares, and advances
 * page. Sharing either opens TaobaoShareActivity at once or first fetches a link, with goodsBean
 * holding the tapped item until that reply arrives.
 */
package com.talsara.wodeshaoyang.activity.rebate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.rebate.adapter.ProductIndexAdapter2;
import callback.LoginCallback;
import app.binding.SecondaryListBinding;
import app.dialog.AuthorizationDialog;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.data.rebate.TaoBaoCart;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsLinkBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝二级页面 （综合 提成 ）
 */
public class TaobaoSecondaryListActivity extends BaseActivity {
    public SecondaryListBinding binding;

    public String catId;
    public String name;

    /**
     * The adapter is built in initList from this same list object, and updateList changes it in
     * place, so replacing the list would leave the adapter showing stale rows.
     */
    public List dataList;
    /**
     * Zero-based page sent with each request; 0 means the next reply replaces the list, and each
     * non-empty reply adds one.
     */
    public int page;
    public int normalColor;
    public int selectedColor;
    public Drawable downDrawable;
    public TaoBaoCart cart;//淘宝商品列表信息
    /**
     * Running sum of vertical scroll deltas from onScrolled, compared with topButtonThreshold to
     * toggle the back-to-top button; only that button resets it to 0.
     */
    public int scrollDistance;
    /**
     * With 0, any net downward scroll shows the button and returning to the top hides it.
     */
    public int topButtonThreshold = 0;
    /**
     * 权限绑定时传递淘口令的商品信息
     */
    public TaobaoGoodsBean goodsBean;

    /**
     * Empty string is the default recommend order; the other keys are set in onClick.
     * updateFilterView switches on this value, so it must never be null.
     */
    public String sort = "";
    public Drawable upDrawable;
    public Drawable uncheckedDrawable;

    /**
     * The extras put here are the ones initData reads back with the same keys.
     */
    public static void start(Context context, String catId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("catId", catId);
        bundle.putString("name", name);
        ActivityLauncher.startActivity(context, TaobaoSecondaryListActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        binding = SecondaryListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    @Override
    public void initData() {
        super.initData();
        catId = getIntent().getStringExtra("catId");
        name = getIntent().getStringExtra("name");
        dataList = new ArrayList();
        page = 0;
        binding.titlebarCenterTxt.setText(name);

        normalColor = mContext.getColor(R.color.gray_4a);
        selectedColor = mContext.getColor(R.color.privotec_btn_txtcolor);

        downDrawable = mContext.getDrawable(R.mipmap.one_shopping_main_down);
        // The icons are drawn through setCompoundDrawables, which uses explicit bounds, so each
        // icon gets a fixed 10dp height and a width scaled to keep its aspect ratio.
        int height = NavigationBarUtils.dp2px(mContext, 10.0F);
        // Integer math, multiplied before dividing so a narrow icon does not truncate to 0; e.g. a
        // 24x32 icon at a height of 30px gives 24*30/32 = 22.
        int width = downDrawable.getMinimumWidth() * height / downDrawable.getMinimumHeight();
        downDrawable.setBounds(0, 0, width, height);

        upDrawable = mContext.getDrawable(R.mipmap.one_shopping_main_up);
        int widthUp = upDrawable.getMinimumWidth() * height / upDrawable.getMinimumHeight();
        upDrawable.setBounds(0, 0, widthUp, height);

        uncheckedDrawable = mContext.getDrawable(R.mipmap.one_shopping_main_nocheck);
        int widthNo = uncheckedDrawable.getMinimumWidth() * height / uncheckedDrawable.getMinimumHeight();
        uncheckedDrawable.setBounds(0, 0, widthNo, height);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarLayout, 0);

        initList();
        // Retry from the failure view re-requests with the same page and sort.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                getData();
            }
        });
        binding.loadDataView.showLoading();
        getData();
        binding.titlebarLeftContainer.setOnClickListener(this);
        binding.titlebarRightContainer.setOnClickListener(this);
        binding.myOrder.setOnClickListener(this);
        binding.meanUp.setOnClickListener(this);
        binding.taobaoHead.recommendLayout.setOnClickListener(this);
        binding.taobaoHead.priceLayout.setOnClickListener(this);
        binding.taobaoHead.couponLayout.setOnClickListener(this);
        binding.taobaoHead.salesNumLayout.setOnClickListener(this);
    }

    /**
     * Used after a sort change: page is reset to 0 so the reply replaces the list, and the
     * progress dialog is cancelled in dispatchNetResponse.
     */
    private void reloadData() {
        showProgressDialog();
        page = 0;
        getData();
    }

    private void updateList() {
        // cart holds the most recent list reply; without one there is nothing to merge.
        if (cart == null) {
            return;
        }
        // A first-page reply (refresh, sort change or first load) replaces the rows and jumps back
        // to the top.
        if (page == 0) {
            dataList.clear();
            binding.autoRefreshLayout.scrollToPosition(0);
        }

        List<TaobaoGoodsBean> goodsList = cart.resultList;
        if (goodsList != null && goodsList.size() > 0) {
            for (TaobaoGoodsBean bean : goodsList) {
                if (bean == null) {
                    continue;
                }

                // Items without numIid are dropped, because the share flow requests the link by
                // numIid.
                if (TextTimeUtils.isEmpty(bean.numIid)) {
                    continue;
                }

                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setDataObject(bean);
                // The index type tells ProductIndexAdapter2 to render the entity as a product row.
                entity.setIndex_type(ProductModeType.ProductList.getValue());
                dataList.add(entity);

            }
        }

        // Any non-empty reply advances the page and keeps load-more on, even if every item in it
        // was skipped; an empty or missing list shows no-more and leaves page unchanged.
        if (goodsList != null && goodsList.size() >= 1) {
            page = page + 1;
            binding.autoRefreshLayout.showLoadMore();
        } else {
            binding.autoRefreshLayout.showNoMore();
        }
        // Runs after both clearing and appending, so the view always matches dataList.
        binding.autoRefreshLayout.notifyDataSetChanged();
    }

    private void initList() {
        binding.taobaoHead.recommendTv.setTextColor(selectedColor);
        binding.autoRefreshLayout.setItemSpacing(0);
        // BOTH enables pull-to-refresh, which resets page to 0, and load-more, which requests the
        // page already advanced by updateList.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                getData();
            }

            @Override
            public void onRefresh() {
                page = 0;
                getData();
            }
        });
        final ProductIndexAdapter2 adapter = new ProductIndexAdapter2(mContext, dataList, getSupportFragmentManager());
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down, so the sum tracks the net distance from the
                // top.
                scrollDistance += dy;
                if (scrollDistance > topButtonThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });

        adapter.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The adapter puts the tapped item's TaobaoGoodsBean in the view tag; any other
                // tag is ignored.
                if (v.getTag() == null || !(v.getTag() instanceof TaobaoGoodsBean)) {
                    return;
                }

                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        // Kept in a field because the link reply (case 606225) arrives later and
                        // reads it there.
                        goodsBean = (TaobaoGoodsBean) v.getTag();
                        // A cached link with isAuth 1 goes straight to sharing; otherwise the link
                        // is requested with the item's numIid and the user's id.
                        if (goodsBean.getLinkBean() != null && goodsBean.getLinkBean().isAuth == 1) {
                            TaobaoShareActivity.launch(mContext, goodsBean);
                        } else {
                            showProgressDialog();
                            RebateRequestHelper.getTaobaoGoodsLink(TaobaoSecondaryListActivity.this, goodsBean.numIid, user.id);
                        }
                    }
                });
            }
        });
    }

    private void getData() {
        RebateRequestHelper.getTaobaoGoodsList(TaobaoSecondaryListActivity.this, null, sort, catId, page);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.base_titlebar_left_container) {
            finish();
        } else if (i == R.id.my_order) {
            RebateOrderListActivity.start(mContext, 1);
        } else if (i == R.id.mean_up) {
            // Resetting the distance makes the next scroll count from the top again.
            binding.autoRefreshLayout.scrollToPosition(0);
            scrollDistance = 0;
            binding.meanUp.setVisibility(View.GONE);
        } else if (i == R.id.taobao_recommend_layout) {
            sort = "";
            updateFilterView();
            reloadData();
        } else if (i == R.id.taobao_price_layout) {
            if (!sort.equals("tk_rate_des")) {
                sort = "tk_rate_des";
            } else {
                sort = "tk_rate_asc";
            }
            updateFilterView();
            reloadData();
        } else if (i == R.id.taobao_coupon_layout) {
            if (!sort.equals("price_asc")) {
                sort = "price_asc";
            } else {
                sort = "price_des";
            }
            updateFilterView();
            reloadData();
        } else if (i == R.id.taobao_sales_num_layout) {
            if (!sort.equals("total_sales_des")) {
                sort = "total_sales_des";
            } else {
                sort = "total_sales_asc";
            }
            updateFilterView();
            reloadData();
        }

    }

    /**
     * 更换筛选条件
     */
    private void updateFilterView() {
        // Every header item is reset to the normal color and the unchecked icon, then only the one
        // matching sort is highlighted; recommend gets color only, and an unknown key leaves all
        // items plain.
        binding.taobaoHead.recommendTv.setTextColor(normalColor);
        binding.taobaoHead.priceTv.setTextColor(normalColor);
        binding.taobaoHead.priceTv.setCompoundDrawables(null, null, uncheckedDrawable, null);
        binding.taobaoHead.couponTv.setTextColor(normalColor);
        binding.taobaoHead.couponTv.setCompoundDrawables(null, null, uncheckedDrawable, null);
        binding.taobaoHead.salesNumTv.setTextColor(normalColor);
        binding.taobaoHead.salesNumTv.setCompoundDrawables(null, null, uncheckedDrawable, null);
        switch (sort) {
            case "total_sales_des":
                binding.taobaoHead.salesNumTv.setTextColor(selectedColor);
                binding.taobaoHead.salesNumTv.setCompoundDrawables(null, null, downDrawable, null);
                break;
            case "total_sales_asc":
                binding.taobaoHead.salesNumTv.setTextColor(selectedColor);
                binding.taobaoHead.salesNumTv.setCompoundDrawables(null, null, upDrawable, null);
                break;
            case "price_des":
                binding.taobaoHead.couponTv.setTextColor(selectedColor);
                binding.taobaoHead.couponTv.setCompoundDrawables(null, null, downDrawable, null);
                break;
            case "price_asc":
                binding.taobaoHead.couponTv.setTextColor(selectedColor);
                binding.taobaoHead.couponTv.setCompoundDrawables(null, null, upDrawable, null);
                break;
            case "tk_rate_des":
                binding.taobaoHead.priceTv.setTextColor(selectedColor);
                binding.taobaoHead.priceTv.setCompoundDrawables(null, null, downDrawable, null);
                break;
            case "tk_rate_asc":
                binding.taobaoHead.priceTv.setTextColor(selectedColor);
                binding.taobaoHead.priceTv.setCompoundDrawables(null, null, upDrawable, null);
                break;

            case "":
                binding.taobaoHead.recommendTv.setTextColor(selectedColor);
                break;
        }
    }

    @Override
    public void dispatchNetResponse(String rspId, int requestId, String desc, Object bean) {
        // 606217 answers getTaobaoGoodsList and 606225 answers getTaobaoGoodsLink.
        switch (requestId) {
            // 淘宝商品列表
            case 606217:
                // Loading, refresh and the dialog are cleared for every outcome, so none stays
                // stuck on error.
                binding.loadDataView.hideLoading();
                binding.autoRefreshLayout.finishRefresh();
                cancelProgressDialog();
                // "500" is handled as success and "-1" as a failed request; any other code shows
                // the bean text as an error.
                if ("500".equals(rspId)) {
                    // A reply that is not a TaoBaoCart shows the empty view and leaves cart at its
                    // previous value.
                    if (bean != null && bean instanceof TaoBaoCart) {
                        cart = (TaoBaoCart) bean;
                        updateList();
                    } else {
                        binding.loadDataView.showEmpty();
                    }
                } else if ("-1".equals(rspId)) {
                    AppToast.show(mActivity, Messages.requestFailed());
                    binding.loadDataView.showFailure();
                } else {
                    if (bean != null) {
                        binding.loadDataView.showError(bean.toString());
                    } else {
                        binding.loadDataView.showEmpty();
                    }
                }
                break;
            // 淘宝商品链接
            case 606225:
                cancelProgressDialog();
                if ("500".equals(rspId)) {
                    if (bean != null && bean instanceof TaobaoGoodsLinkBean) {
                        TaobaoGoodsLinkBean linkBean = (TaobaoGoodsLinkBean) bean;
                        // Storing the authorized link on goodsBean lets the next share tap on that
                        // item skip the request; otherwise the authorization dialog opens with
                        // authUrl.
                        if (linkBean.isAuth == 1) {
                            goodsBean.setLinkBean(linkBean);
                            TaobaoShareActivity.launch(mContext, goodsBean);
                        } else {
                            new AuthorizationDialog(mActivity, linkBean.authUrl).show();
                        }
                    } else {
                        AppHelper.showDialog(mContext, Messages.tipTitle(), desc);
                    }
                } else if ("-1".equals(rspId)) {
                    AppToast.show(mActivity, Messages.requestFailed());
                } else {
                    AppHelper.showDialog(mContext, Messages.tipTitle(), desc);
                }
                break;
            default:
        }

    }

    /**
     * Adds nothing to the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

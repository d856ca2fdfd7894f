/*
 * Runs a keyword search over supply goods and shows the results as a paged two-column list with
 * pull-to-refresh and load-more. A keyword comes from the edit box, the search button or a tapped
 * history chip. Past keywords are kept in the "SupplySearch" preferences under "supply_history" as
 * one dash-joined string, and up to ten of the latest distinct ones are drawn as chips in a list
 * header. Every search path sets keyWords, mPage, orderType and order, then calls getCullingList.
 * The reply arrives in dispatchNetResponse under remark 5128, and setSupplyDataView replaces or
 * appends results and advances mPage after a full page.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.supply;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSupplyGoodsListBean;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter3.EbProdGridAdapter;
import app.binding.SupplySearchResultBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.JsonUtils;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class SupplySearchResultActivity extends BaseActivity {
    /**
     * The header views below are created in initHeadView, which initWidget runs before showVisit
     * and the order_ll calls that use them.
     */
    private SupplySearchResultBinding binding;
    private FlowLayout new_his_search_fl;
    private ImageView clear_history_iv;
    private TextView default_tv, price_order_tv, sale_tv;
    private LinearLayout order_ll;
    private ImageView order_iv;
    private EbProdGridAdapter adapter;
    private List<EbProdListBean> findProdListBeanList;
    /**
     * mPage is the page index sent with each request; it is reset to 0 for a new search and
     * advanced only after a full page. orderType selects the sort: 0 for the default tab, 3 for
     * price and 1 for sales.
     */
    private int mPage, orderType;
    private String historyStr, keyWords;
    private LoginBean mLoginBean;
    /**
     * Price direction, toggled between 0 and 1 on each price tap; it is also sent unchanged with
     * the default and sales sorts.
     */
    private int order = 0;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, SupplySearchResultActivity.class);
        // NEW_TASK lets this start from a non-Activity context, and CLEAR_TOP drops activities
        // above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        findProdListBeanList = new ArrayList<>();
        // mLoginBean.id is read on every request, so this must be set before any search runs.
        mLoginBean = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void setRootView() {
        binding = SupplySearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initStatusBar();
        initHeadView();
        // Loaded before showVisit so stored chips appear as soon as the screen opens.
        historyStr = getSharedPreferences(
                "SupplySearch", Context.MODE_PRIVATE).getString(
                "supply_history", "");
        showVisit();

        binding.searchChannelEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard action searches only with non-blank text and does nothing
                // otherwise, unlike the button, which shows a toast.
                if (!TextTimeUtils.isEmptyOrNull(v.getText().toString().trim())) {
                    keyWords = v.getText().toString().trim();
                    addToHistory(v.getText().toString().trim());
                    showVisit();
                    softHideDimmiss();
                    mPage = 0;
                    getCullingList();
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });
        binding.searchChannelEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.searchChannelEditText.requestFocus();
                    binding.searchChannelEditText.setFocusableInTouchMode(true);
                    binding.searchChannelEditText.setFocusable(true);
                    binding.searchChannelEditText.setCursorVisible(true);
                } else {
                    binding.searchChannelEditText.clearFocus();
                    binding.searchChannelEditText.setCursorVisible(false);
                }
            }
        });

        binding.searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyWords = binding.searchChannelEditText.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(keyWords)) {
                    AppToast.showShort(mContext, "请输入搜索关键字");
                    return;
                }
                // The keyword is saved and the chips are redrawn before the request, so the newest
                // keyword appears first.
                addToHistory(binding.searchChannelEditText.getText().toString().trim());
                showVisit();
                softHideDimmiss();
                mPage = 0;
                getCullingList();
            }
        });

        initRecyclerView();
        // The sort bar stays hidden until the first result arrives, when dispatchNetResponse shows
        // it.
        order_ll.setVisibility(View.GONE);
        binding.autoRefreshLayout.finishLoading();
        binding.autoRefreshLayout.showNoMoreData();
    }

    private void initHeadView() {
        // The header inflates with a null parent because AutoRefreshLayout takes ownership of it
        // through setHeaderView.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(mContext).
                inflate(R.layout.header_suppyly_search, null);
        binding.autoRefreshLayout.setHeaderView(headerView);

        clear_history_iv = headerView.findViewById(R.id.clear_history_iv);
        new_his_search_fl = headerView.findViewById(R.id.new_his_search_fl);

        default_tv = headerView.findViewById(R.id.default_tv);
        price_order_tv = headerView.findViewById(R.id.price_order_tv);
        sale_tv = headerView.findViewById(R.id.sale_tv);
        order_ll = headerView.findViewById(R.id.order_ll);
        order_iv = headerView.findViewById(R.id.order_iv);

        clear_history_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the chip views and the stored preference value are emptied.
                new_his_search_fl.removeAllViews();
                SharedPreferences sp = getSharedPreferences(
                        "SupplySearch", Context.MODE_PRIVATE);
                sp.edit().putString(
                        "supply_history", "").apply();
            }
        });

        default_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderType = 0;
                mPage = 0;
                setOrderTextColor(default_tv, price_order_tv, sale_tv);
                getCullingList();
            }
        });

        price_order_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderType = 3;
                mPage = 0;
                setOrderTextColor(price_order_tv, default_tv, sale_tv);
                // Each tap flips the direction, e.g. 0 to 1 on the first tap; the arrow is turned
                // 180 degrees when order is 1.
                order = order == 0 ? 1 : 0;
                order_iv.setImageResource(R.mipmap.extend_arrow);
                order_iv.setRotation(order == 0 ? 0f : 180f);
                getCullingList();
            }
        });
        sale_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderType = 1;
                mPage = 0;
                setOrderTextColor(sale_tv, price_order_tv, default_tv);
                getCullingList();
            }
        });
    }

    private void initRecyclerView() {
        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        // BOTH enables pull-to-refresh and load-more; refresh restarts at page 0 and load-more
        // reuses the mPage already advanced by setSupplyDataView.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        adapter = new EbProdGridAdapter(findProdListBeanList);
        binding.autoRefreshLayout.initLayout(adapter, null, 2);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                getCullingList();
            }

            @Override
            public void onLoadMore() {
                getCullingList();
            }
        });

        adapter.setMenuItemListener(new EbProdGridAdapter.OnMenuItemClickListener() {
            @Override
            public void MenuItemListener(EbProdListBean entity, int pos) {
                Intent intent2 = new Intent(mContext, SupplyChainGoodsDetailsActivity.class);

                Bundle bundle = new Bundle();
                // The detail screen receives company_id as "shopId" and the product id as
                // "goodsId".
                intent2.putExtra("shopId", entity.company_id);//公司id
                intent2.putExtra("goodsId", entity.id);//商品id
                startActivity(intent2);

            }
        });
    }

    private void getCullingList() {
        showProgressDialog();
        // The result comes back asynchronously through dispatchNetResponse, which closes the
        // progress dialog shown here.
        SearchRequestHelper.getSupplySearchProList(this, mLoginBean.id, "", keyWords, mPage, orderType, order);
    }

    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar, the spacer is sized to the status bar height so the
            // title clears it; otherwise it is zero and gone.
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        binding.titleBar.baseTitlebarCenterTxt.setText("搜索");
        binding.titleBar.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);

        binding.titleBar.baseTitlebarLeftIcon.setImageResource(R.mipmap.ebussiness_top_back);

        binding.titleBar.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void addToHistory(String kw) {
        StringBuilder sb = null;
        // Entries are joined by "-", e.g. history "shoe" plus "hat" becomes "shoe-hat"; an empty
        // history stores the keyword alone.
        if (!TextTimeUtils.isEmptyOrNull(historyStr)) {
            sb = new StringBuilder(historyStr);
            sb.append("-" + kw);
        } else {
            sb = new StringBuilder();
            sb.append(kw);
        }
        getSharedPreferences("SupplySearch", Context.MODE_PRIVATE).edit().putString(
                "supply_history", sb.toString()).apply();
        Log.i("supply_history", "supply_history: " + sb.toString());
        // apply updates the in-memory preferences at once, so this re-read already returns the new
        // string.
        historyStr = getSharedPreferences(
                "SupplySearch", Context.MODE_PRIVATE).getString(
                "supply_history", "");
    }

    private void showVisit() {
        // Any loading state in the list is finished before the chip header is rebuilt from
        // scratch.
        binding.autoRefreshLayout.finishLoading();
        new_his_search_fl.removeAllViews();

        if (!TextTimeUtils.isEmptyOrNull(historyStr)) {
            String[] array = historyStr.split("-");
            if (array.length > 0) {
                // Reversing first puts the newest entries ahead, and visitClear keeps the first
                // copy of each; e.g. "shoe-hat-shoe-bag" yields bag, shoe, hat.
                Object object[] = visitClear(reverse(array));
                // At most 10 chips are drawn, e.g. 12 distinct keywords show only the newest 10.
                int length = 10;
                if (object.length <= 10) {
                    length = object.length;
                }
                for (int j = 0; j < length; j++) {
                    View view = LayoutInflater.from(mContext).inflate(
                            R.layout.supply_search_item_ll, null);
                    TextView tv_host_searchname = (TextView) view
                            .findViewById(R.id.tv_host_searchname);
                    if (!TextTimeUtils.isEmptyOrNull(object[j] + "")) {
                        tv_host_searchname.setText(object[j] + "");
                    }
                    new_his_search_fl.addView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The keyword is stored as the tag, so the click handler reads it from the
                    // view rather than from the loop variable.
                    tv_host_searchname.setTag(object[j]);
                    tv_host_searchname
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Object tag = v.getTag();
                                    // A chip tap searches from page 0 and fills the edit box, but
                                    // does not append to history again.
                                    keyWords = tag.toString();
                                    binding.searchChannelEditText.setText(tag.toString());
                                    mPage = 0;
                                    getCullingList();
                                }
                            });
                }
            }
        }
    }

    /**
     * Keeps each element's first occurrence in the original order, comparing with equals via
     * List.contains.
     */
    public static Object[] visitClear(Object[] mystr) {
        List<Object> list = new ArrayList<>();
        // 去除重复元素添加的list
        for (int i = 0; i < mystr.length; i++) {
            if (!list.contains(mystr[i])) {
                list.add(mystr[i]);
            }
        }
        return list.toArray();
    }

    /**
     * Swaps in place from both ends and returns the same array, so the argument itself is
     * modified.
     */
    public static String[] reverse(String[] strings) {
        for (int i = 0; i < strings.length / 2; i++) {
            String temp = strings[i];
            strings[i] = strings[strings.length - i - 1];
            strings[strings.length - i - 1] = temp;
        }
        return strings;
    }

    private void setOrderTextColor(TextView tv1, TextView tv2, TextView tv3) {
        // The first view gets the color_1C1C1D color and the other two get color_ff737373, marking
        // the active sort tab.
        tv1.setTextColor(mContext.getResources().getColor(R.color.color_1C1C1D));
        tv2.setTextColor(mContext.getResources().getColor(R.color.color_ff737373));
        tv3.setTextColor(mContext.getResources().getColor(R.color.color_ff737373));
    }

    @Override
    public void dispatchNetResponse(String totalUrl, int remark, String response, Object data) {
        // The base class handles the response first; this screen acts only on remark 5128.
        super.dispatchNetResponse(totalUrl, remark, response, data);
        if (remark == 5128) {
            cancelProgressDialog();
            // Only the "500" branch parses the response; a null parse shows the empty view on page
            // 0 or the no-more footer on later pages.
            if ("500".equals(totalUrl)) {
                binding.loadDataView.showContent();
                binding.autoRefreshLayout.setVisibility(View.VISIBLE);
                order_ll.setVisibility(View.VISIBLE);
                binding.autoRefreshLayout.setBackgroundColor(Color.parseColor("#F3F3F3"));
                binding.autoRefreshLayout.finishLoading();
                EbSupplyGoodsListBean searchListBean = (EbSupplyGoodsListBean) JsonUtils.fromJson2(
                        AppHelper.getJsonMessageOr(mContext, "", response), EbSupplyGoodsListBean.class);
                if (searchListBean != null) {
                    setSupplyDataView(searchListBean);
                } else {
                    if (mPage == 0) {
                        binding.loadDataView.showEmpty();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                }
            } else if ("-1".equals(totalUrl)) {
                // A first-page failure replaces the screen with the network error view; later
                // pages only mark load-more as failed.
                AppToast.showShort(mActivity, Messages.networkError());
                if (mPage == 0) {
                    binding.loadDataView.showNetworkError();
                }
                binding.autoRefreshLayout.showLoadFailed();
            } else {
                if (mPage == 0) {
                    // When data is present, its text is shown as the message; otherwise the
                    // generic error view is used.
                    if (data != null) {
                        binding.loadDataView.showMessage(data.toString());
                    } else {
                        binding.loadDataView.showError(mPage);
                    }
                } else {
                    binding.autoRefreshLayout.showLoadFailed();
                }
            }
        }
    }

    private void setSupplyDataView(EbSupplyGoodsListBean resultBean) {
        // Page 0 replaces earlier results so a new search or refresh does not append to the old
        // list.
        if (mPage == 0) {
            findProdListBeanList.clear();
        }
        if (resultBean.getProdlist() != null) {
            if (resultBean.getProdlist().size() > 0) {
                findProdListBeanList.addAll(resultBean.getProdlist());
            } else {
                if (mPage == 0) {
                    binding.loadDataView.showMessage("抱歉,没有搜索到该商品!");
                }
                // An empty result also sets the list container's left margin to 0.
                RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) binding.listContainer.getLayoutParams();
                relativeLayout.leftMargin = 0;
                binding.listContainer.setLayoutParams(relativeLayout);
            }
            // A page of 10 or more items counts as full: e.g. 10 items on page 0 move mPage to 1
            // for the next load-more, while 7 items end paging and leave mPage unchanged.
            if (resultBean.getProdlist().size() >= 10) {
                mPage++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        } else {
            if (mPage == 0) {
                binding.loadDataView.showEmpty();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        }
        // The adapter is notified in every branch, so a cleared list is also redrawn.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}

/*
 * Shows paged product search results for a keyword passed in the launching intent, with an
 * editable search box for new searches. requestSearch sends the current keyWords and page. The
 * response handled in dispatchNetResponse adds its count to totalCount, updates the highlighted
 * count label and hands the product list to setData. setData merges that page into products, which
 * the adapter shares, skips ids already in productIds, and moves page on only when the page had
 * items. A new search from the keyboard or the search button resets totalCount and page to 0, so
 * the next response replaces the list instead of appending to it.
 */
package com.talsara.wodeshaoyang.activity.gohome.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeProdDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;
import com.talsara.wodeshaoyang.data.gohome.SearchResultBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter3.SearchProductAdapter;
import app.binding.GohomeSearchResultBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 搜索结果
 */
public class GoHomeSearchResultActivity extends BaseActivity {

    public GohomeSearchResultBinding binding;
    public LoginBean user;
    public SearchProductAdapter adapter;
    public String keyWords;
    /**
     * Kept in step with products: holds the id of every product shown, so setData can drop
     * duplicates that come back on later pages.
     */
    public List productIds;
    /**
     * The same list instance is handed to the adapter in initRecyclerView, so it is mutated in
     * place and only assigned in initData.
     */
    public List products;

    /**
     * Running sum of the scount values of each response since the last reset, shown in the result
     * count label.
     */
    public int totalCount = 0;
    /**
     * Page number for the next request; 0 means the next response replaces the list, and setData
     * increments it after each non-empty page.
     */
    public int page = 0;
    /**
     * Status bar height plus the 50dp title bar, or 0 when titleMode is 2; computed in
     * initTitleBar.
     */
    public int titleBarOffset = 0;
    public int titleMode = 0;


    /**
     * Passes the keyword under the "keyWords" extra, the same key initData reads.
     */
    public static void launcher(Context context, String keyWords) {
        Intent intent = new Intent(context, GoHomeSearchResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK allows starting the activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("keyWords", keyWords);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = GohomeSearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {

        // Null when nobody is logged in; requestSearch then sends an empty user id.
        user = BaseApplication.getInstance().getLoginBean();
        keyWords = getIntent().getStringExtra("keyWords");
        // Relies on binding having been inflated in setRootView before this runs.
        binding.searchChannelEt.setText(keyWords);

        products = new ArrayList();
        productIds = new ArrayList();
    }

    @Override
    public void initWidget() {

        initStatusBar();
        initTitleBar();
        initRecyclerView();

        // The first search uses the intent keyword with page 0.
        requestSearch();


        //设置软键盘回车和搜索按钮功能
        binding.searchChannelEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索功能
                if (!TextTimeUtils.isEmptyOrNull(v.getText().toString().trim())) {
                    // Blank input is ignored, so the previous results stay; otherwise the search
                    // restarts from page 0 with the count at 0.
                    keyWords = v.getText().toString().trim();
                    adapter.setKeyword(keyWords);

                    totalCount = 0;
                    page = 0;
                    requestSearch();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        // Shows the text cursor only while the box has focus and hides it when focus leaves.
        binding.searchChannelEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.searchChannelEt.requestFocus();
                    binding.searchChannelEt.setFocusableInTouchMode(true);
                    binding.searchChannelEt.setFocusable(true);
                    binding.searchChannelEt.setCursorVisible(true);
                } else {
                    binding.searchChannelEt.clearFocus();
                    binding.searchChannelEt.setCursorVisible(false);
                }
            }
        });

        binding.searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as the keyboard action, but the text is used as is, so an empty box
                // still sends a request.
                totalCount = 0;
                keyWords = binding.searchChannelEt.getText().toString().trim();
                adapter.setKeyword(keyWords);
                page = 0;
                requestSearch();
            }
        });


    }

    private void initRecyclerView() {
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0.0F));
        // Only pulling from the end is enabled, which leads to onLoadMore; onRefresh does nothing.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);

        // The adapter reads the shared products list, so setData only mutates it and notifies.
        adapter = new SearchProductAdapter(products);
        adapter.setDisplayMode(1);
        adapter.setKeyword(keyWords);
        binding.autorefreshLayout.setAdapter(adapter);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Requests the current page, which setData has already advanced past the last
                // non-empty page.
                requestSearch();
            }
        });

        adapter.setListener(new SearchProductAdapter.SearchProductClickListener() {
            @Override
            public void onItemClick(GoHomeProdBean b, int position) {
                GoHomeProdDetailActivity.launcher(mContext, String.valueOf(b.getId()));
            }
        });
    }

    /**
     * The progress dialog shown here is dismissed when the matching response reaches
     * dispatchNetResponse.
     */
    public final void requestSearch() {
        showProgressDialog();
        GoHomeRequestHelper.getGoHomeSearch(this, (user) == null ? "" : user.id, keyWords, page);
    }

    /**
     * 设置标题栏
     */
    private void initTitleBar() {
        // Example: a 24px status bar and 50dp at 3x density give 24 + 150 = 174.
        titleBarOffset = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50.0F);
        binding.ivLeftLogoV.setVisibility(View.GONE);
        binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
        // Only titleMode 2 changes the layout: it hides the title bar and sets the offset to 0.
        if (titleMode != 0) {
            if (titleMode == 2) {
                binding.publicTitleBarLayout.setVisibility(View.GONE);
                titleBarOffset = 0;
            }
        }

        // With a translucent status bar the bar's height adds the status bar height; otherwise it
        // is just 50dp.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F) + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }

        // An empty listener still makes the box clickable, so taps on it are consumed here instead
        // of reaching parent views.
        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        int whiteColor = getResources().getColor(R.color.color_F5F5F7);
        // Rounded background in color_F5F5F7 with a 20dp corner radius, converted to pixels with
        // the application context.
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20.0F);
        //创建背景 drawable
        GradientDrawable drawable = DrawableFactory.createGradientDrawable(whiteColor, whiteColor, 0, 0, 0, 0, 0, radius, radius, radius, radius);
        binding.searchLay.setBackground(drawable);


        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void setData(List data) {
        // Page 0 means a fresh search, so earlier results and ids are dropped before merging.
        if (page == 0) {
            products.clear();
            productIds.clear();
        }

        if ((data != null && data.size() > 0)) {

            for (int i = 0; i < data.size(); i++) {
                GoHomeProdBean b = (GoHomeProdBean) data.get(i);
                // Items whose id already appeared are skipped; example: page 0 holds ids 1-10 and
                // page 1 returns 9-18, so only 11-18 are appended.
                if (!productIds.contains(b.getId())) {
                    productIds.add(b.getId());
                    products.add(b);
                }
            }
        } else {//没有查询到内容
            // An empty first page shows the empty view; an empty later page keeps the existing
            // list.
            if (page == 0) {
                binding.loadDataView.showEmpty();
            }
        }

        if ((data != null && data.size() > 0)) {
            //加载完成
            page++;
            // page grows by one for each non-empty response, even if all its items were
            // duplicates; an empty or null list calls showNoMoreData instead.
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        // One adapter refresh after the merge covers both the cleared and the appended cases.
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 创建文字高亮
     *
     * @param text   总文字
     * @param colour 颜色
     * @param key    所需高亮文字
     */
    public final Spannable createHighlightText(String text, int colour, String key) {
        Spannable spannable = new SpannableString(text);
        if (text == "") {//如果文本内容为空，则直接返回
            return spannable;
        }
        // colour is a color resource id, resolved through the context's resources.
        ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(colour));
        // Colours the first occurrence of key; example: text "搜索结果共12条" with key "12" gives
        // indexOf 5 and a span from 5 to 7.
        spannable.setSpan(span, text.indexOf(key), text.indexOf(key) + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }


    /**
     * 网络请求回调接口
     */
    @Override
    public void dispatchNetResponse(String resCode, int requestId, String message, Object obj) {
        super.dispatchNetResponse(resCode, requestId, message, obj);
        // Only this request id is handled; other responses go only to the base class.
        if (requestId == 622614) {
            cancelProgressDialog();
            //商品搜索
            if ("500".equals(resCode)) {
                // Code "500" is treated as success; the content view is shown and loading finished
                // before the data is examined, so setData can still switch to the empty view.
                binding.loadDataView.showContent();
                binding.autorefreshLayout.finishLoading();

                SearchResultBean data = (SearchResultBean) obj;
                if (data != null) {
                    // Each page adds its scount, so pages of 12 and 10 show 22; a new search
                    // resets totalCount to 0 first.
                    totalCount = totalCount + data.getScount();
                    // Highlights the number inside the label in color_FE8100.
                    Spannable str = createHighlightText("搜索结果共" + totalCount + "条", R.color.color_FE8100, String.valueOf(totalCount));
                    binding.resultCountTv.setText(str);
                    setData(data.getProdlist());
                } else {
                    // A null body on the first page shows the empty view; on later pages it marks
                    // that no more data follows.
                    if (page == 0) {
                        binding.loadDataView.showEmpty();
                    } else {
                        binding.autorefreshLayout.showNoMoreData();
                    }
                }
            } else if ("-1".equals(resCode)) {
                // Code "-1" shows a network error toast; any other code passes message to
                // AppHelper along with the load-failed text.
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
            }
        }
    }
}

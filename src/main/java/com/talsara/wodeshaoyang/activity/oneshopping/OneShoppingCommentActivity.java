/*
 * Shows a paged list of earlier order-share comments for the product id passed in the launch
 * intent. initWidget builds the refresh layout and adapter and sends the first request. Replies
 * come back through dispatchNetResponse, and setData merges each page into items. The page field
 * is the shared cursor: pullDown resets it to 0, and setData advances it only after a full page
 * arrives. Row taps come back to widgetClick, which reads the row's bean from the view tag and
 * either opens the share popup or opens the product detail screen.
 */
package com.talsara.wodeshaoyang.activity.oneshopping;

import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.OneShoppingRequestHelper;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingCommentBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.callback.MenuItemCallback;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.ShoppingCommentAdapter;

import app.popup.SharePopup;

/**
 * 往期晒单
 */
public class OneShoppingCommentActivity extends BaseTitleBarActivity2 {

    public AutoRefreshLayout refreshLayout;

    public List items;

    public ShoppingCommentAdapter adapter;

    /**
     * Zero-based page index sent with each request; while it is 0, the next successful reply
     * replaces the list instead of appending to it.
     */
    public int page = 0;

    public String proId;

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String result, int id, String msg, Object data) {
        // These steps run for every reply, whatever its id, so the loading state and the spinner
        // are cleared before the id is checked.
        super.dispatchNetResponse(result, id, msg, data);
        loadSuccess();
        refreshLayout.finishLoading();
        if (id == 5382) {
            if ("500".equals(result)) {
                // A success code with a non-List or null payload is treated as no data for the
                // current page.
                if (data != null && data instanceof List) {
                    setData((List) data);
                } else {
                    loadNoData(page);
                    refreshLayout.showNoMoreData();
                }
            } else if ("-1".equals(result)) {
                loadFailure(page);
                refreshLayout.showLoadFailed();
            } else {
                loadFailure(page);
                refreshLayout.showLoadFailed();
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.oneshop_comment_bottom_share) {
            // The adapter must set the row's OneShoppingCommentBean as the view tag, otherwise
            // this cast fails.
            OneShoppingCommentBean orderBean = (OneShoppingCommentBean) v.getTag();
            showShareMenu(v, orderBean);
        } else if (v.getId() == R.id.oneshop_comment_bottom_sq) {
            OneShoppingCommentBean orderBean = (OneShoppingCommentBean) v.getTag();
            Intent intent = new Intent(this, OneShoppingDetailActivity.class);
            intent.putExtra("id", orderBean.getProd_id());
            intent.putExtra("term_id", "0");
            startActivity(intent);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        // Stays null if the extra is missing, and is passed to every request as it is.
        proId = getIntent().getStringExtra("KEY_PROID");
        items = new ArrayList();
        refreshLayout = (AutoRefreshLayout) findViewById(R.id.oneshopping_comment_autolayout);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setItemSpacing(1);
        // The adapter shares the same list instance as items, so setData only has to mutate items
        // and notify; assigning a new list to items would leave the adapter behind.
        adapter = new ShoppingCommentAdapter(mContext, items);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadCommentList();
            }
        });
        adapter.setClickListener(this);
        loading();
        loadCommentList();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.one_shopping_comment_activity);
    }

    private void initTitleBar() {
        setTitle("往期晒单");
    }

    /**
     * 分享
     *
     * @param view
     */
    public final void showShareMenu(View view, OneShoppingCommentBean item) {
        SharePopup popup = new SharePopup(this, null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int currentIndex) {
                return false;
            }
        });
        popup.showShareLists(buildShareObj(item));
        popup.togglePopup(view);
    }

    /**
     * 构造分享
     *
     * @param item
     * @return
     */
    public final ShareObj buildShareObj(OneShoppingCommentBean item) {
        ShareObj shareObj = null;
        if (item != null) {
            shareObj = new ShareObj();
            String imgUrl = null;
            List<String> pictures = item.getThb_pictures();
            if (pictures != null && pictures.isEmpty() == false) {
                // The first thumbnail becomes the share image; when there are no thumbnails,
                // imgUrl stays null.
                imgUrl = pictures.get(0);
            }
            // For example, term_no 12 and prod_name "X" give the title "(第12期)X的晒单".
            shareObj.setTitle("(第" + item.getTerm_no() + "期)" + item.getProd_name() + "的晒单");
            shareObj.setContent(item.getContent());
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(10);
            shareObj.setShareId(item.getProd_id());
            shareObj.setShareUrl(item.getShare_url());
        }
        return shareObj;
    }

    private void pullDown() {
        // The page is reset before the request so that setData clears the old rows when the reply
        // arrives.
        page = 0;
        loadCommentList();
    }

    /**
     * 加载夺宝评论列表
     */
    public void loadCommentList() {
        OneShoppingRequestHelper.getOneShoppingCmtList(this, proId, page);
    }

    private void setData(List sources) {
        if (page == 0) {
            items.clear();
        }
        if (sources != null && sources.size() > 0) {
            items.addAll(sources);
        }
        // Ten or more rows count as a full page: with 10 rows, page goes from 0 to 1 and load-more
        // is enabled again; with 7 rows, page stays the same and the end-of-list state is shown.
        if (sources != null && sources.size() >= 10) {
            page++;
            refreshLayout.resetLoadStatus();
        } else {
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

}

/*
 * Shows a shop's comments in a paged list with three filter tabs, sends each page request through
 * GoHomeRequestHelper and takes the replies in dispatchNetResponse. initData reads the arguments
 * written by newInstance and creates both lists. initWidget then needs those lists, the binding
 * from inflaterView and the count bean, and it fires the first request. Tab clicks, refreshData
 * and load-more all share the page and filterType fields: a tab or refresh resets page to 0 so
 * setData clears the lists on that reply, while each non-empty batch moves page on for the next
 * load-more.
 */
package app.gohome.shop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.CommentCountBean;
import com.talsara.wodeshaoyang.data.gohome.CommentEntity;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.AppToast;

import app.strings.Messages;

import app.binding.AllEvaluateListBinding;

import app.adapter3.CommentAdapter;
import app.util2.NavigationBarUtils;

public class ShopCommentFragment extends BaseFragment {
    private AllEvaluateListBinding binding;
    private CommentAdapter adapter;
    /**
     * Comments shown by the adapter; initList hands this same list to CommentAdapter, so setData
     * changes it in place and never replaces it.
     */
    private List commentList;
    private int shopId;
    private int from;
    private int typeId;
    /**
     * Index of the next page to request; setData raises it by one after each non-empty batch, and
     * the tab clicks and refreshData set it back to 0.
     */
    private int page;
    private int filterType;
    private int startPage = 0;
    /**
     * Integer ids already in commentList, which setData uses to drop a comment that comes back in
     * a later page.
     */
    private List commentIds;
    private CommentCountBean countBean;
    private int normalColor;
    private int selectedColor;
    private LoginBean loginUser;

    public static ShopCommentFragment newInstance(int shopId, CommentCountBean bean, int from, int typeid) {
        ShopCommentFragment fragment = new ShopCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shopId);
        bundle.putSerializable("commentCountBean", bean);
        bundle.putInt("from", from);
        bundle.putInt("typeid", typeid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the current filterType and page; with no logged-in user an empty id string is passed
     * instead.
     */
    private void requestComments() {
        showProgressDialog();
        GoHomeRequestHelper.getGoHomeCommentList(this, loginUser == null ? "" : loginUser.id, 1, 0, shopId, filterType, 0, page);
    }

    /**
     * Example: page is 0 and a batch of 10 comments arrives, so both lists are cleared and
     * refilled and page becomes 1. An empty or null batch leaves page alone and shows no more
     * data, plus the no-data view when page is 0.
     */
    private void setData(List items) {
        if (page == 0) {
            commentList.clear();
            commentIds.clear();
        }
        if (null != items && items.size() > 0) {
            for (Object item : items) {
                CommentEntity entity = (CommentEntity) item;
                // Ids arrive as strings and are parsed here, so a non-numeric id throws
                // NumberFormatException.
                if (!commentIds.contains(Integer.parseInt(entity.getId()))) {
                    commentIds.add(Integer.parseInt(entity.getId()));
                    commentList.add(entity);
                }
            }
        } else {
            if (page == 0)
                binding.loadDataView.showNoData();
        }
        if (items != null && items.size() > 0) {
            page++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Colours the last argument as selected and the first two as normal; callers pass the tab to
     * highlight last, whatever the parameter names say.
     */
    private void setTypeTitleColor(TextView saleNumTV, TextView priceLevelTV, TextView recommendTV) {
        saleNumTV.setTextColor(normalColor);
        priceLevelTV.setTextColor(normalColor);
        recommendTV.setTextColor(selectedColor);
    }

    private void initList() {
        binding.autorefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0));
        // Only pull-from-end is set, so onRefresh below stays empty and loading is driven by
        // onLoadMore and the tab clicks.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        adapter = new CommentAdapter(commentList);
        binding.autorefreshLayout.setAdapter(adapter);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                requestComments();
            }
        });
    }

    /**
     * Each reply to this request code first closes the dialog, hides the load view and ends the
     * load spinner, so a failed page does not leave the list stuck loading.
     */
    @Override
    public void dispatchNetResponse(String resultCode, int requestCode, String errorMsg, Object responseObject) {
        switch (requestCode) {
            case 622616:
                cancelProgressDialog();
                binding.loadDataView.hideAll();
                binding.autorefreshLayout.finishLoading();
                // Only "500" reaches setData; "-1" gets the network error toast and any other code
                // shows errorMsg.
                if ("500".equals(resultCode)) {
                    setData((List) responseObject);
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errorMsg);
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AllEvaluateListBinding.inflate(inflater, null, false);
        return binding.getRootView();
    }

    @Override
    public void initData() {
        loginUser = BaseApplication.getInstance().getLoginBean();
        normalColor = Color.parseColor("#707379");
        selectedColor = Color.parseColor("#FF4214");
        shopId = getArguments().getInt("shopId");
        from = getArguments().getInt("from");
        typeId = getArguments().getInt("typeid");
        countBean = (CommentCountBean) getArguments().getSerializable("commentCountBean");
        commentList = new ArrayList();
        commentIds = new ArrayList();
    }

    @Override
    public void initWidget(View parentView) {
        setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
        initList();
        // When the 2 bit of typeId is set the tabs show bare labels. Otherwise each label gets a
        // count from countBean, capped so that 150 shows as 99+ and 42 shows as 42.
        if ((typeId & 2) == 2) {
            binding.recommendTv.setText("全部");
            binding.saleNumTv.setText("好评");
            binding.priceLevelTv.setText("中评");
        } else {
            if (countBean.getComment_count() > 99) {
                binding.recommendTv.setText("全部 99+");
            } else {
                binding.recommendTv.setText("全部 " + countBean.getComment_count());
            }
            if (countBean.getComment_good() > 99) {
                binding.saleNumTv.setText("好评 99+");
            } else {
                binding.saleNumTv.setText("好评 " + countBean.getComment_good());
            }
            if (countBean.getComment_bad() > 99) {
                binding.priceLevelTv.setText("中评 99+");
            } else {
                binding.priceLevelTv.setText("中评 " + countBean.getComment_bad());
            }
        }
        binding.recommendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTypeTitleColor(binding.saleNumTv, binding.priceLevelTv, binding.recommendTv);
                // Back to the first page, so setData clears the old filter's comments on the
                // reply.
                page = 0;
                filterType = 0;
                requestComments();
            }
        });
        binding.saleNumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTypeTitleColor(binding.priceLevelTv, binding.recommendTv, binding.saleNumTv);
                page = 0;
                filterType = 1;
                requestComments();
            }
        });
        binding.priceLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTypeTitleColor(binding.saleNumTv, binding.recommendTv, binding.priceLevelTv);
                page = 0;
                filterType = 2;
                requestComments();
            }
        });
        // The first load uses the defaults, page 0 and filterType 0, which matches the tab
        // highlighted above.
        requestComments();
    }

    @Override
    public void refreshData(Bundle extras) {
        super.refreshData(extras);
        // binding is null before inflaterView, so a refresh that comes earlier is ignored; the
        // current filter is kept.
        if (binding != null) {
            page = 0;
            requestComments();
        }
    }
}

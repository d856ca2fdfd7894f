/*
 * Shows the signed-in user's own comments as a paged list that can be refreshed, extended and
 * pruned, either product comments or shop comments depending on the mode passed to newInstance.
 * initData reads the mode and user, creates both backing lists and starts the first load.
 * initWidget attaches the adapter for that mode. Each request answers through dispatchNetResponse,
 * which routes list pages into setData and delete results into removeSelected. The lists, curPage
 * and selectPos are shared between these callbacks, so a page or a deletion always acts on the
 * same list the adapter is showing.
 */
package login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdCommentInfoActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdCommentBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdDetailsCommentEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayDiscussBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.EvaluateListBinding;
import app.callback.VoidCallback;
import app.dialog.AlertDialogUtil;
import app.strings.AppConfig;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;

import discuss.EbEvaluateAdapter;
import discuss.TakeAwayDiscussAdapter;

import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCommentListFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the mode and initData reads it back.
     */
    public static String KEY_TYPE = "key_type";
    /**
     * Only MODE_PROD is tested anywhere; any mode other than 0 takes the shop branches.
     */
    public static int MODE_PROD = 0;
    public static int MODE_SHOP = 1;

    public LoginBean mLoginUser;
    public int mMode;
    /**
     * Only one of the two lists is used, chosen by mMode; the adapter holds this same instance, so
     * it must be cleared and filled in place rather than replaced.
     */
    public List<EbProdDetailsCommentEntity> mProdDetailsCommentEntities;
    public List<TakeAwayDiscussBean> mTakeAwayDiscussBeans;
    public EvaluateListBinding binding;

    /**
     * Running total of vertical scroll offset, used to decide when the back-to-top button appears.
     */
    public int scrollY = 0;
    /**
     * Scroll distance beyond which the back-to-top button is shown, set in initData.
     */
    public int pageEnd = 0;
    /**
     * Zero-based index of the next page to request; setData moves it forward only after a full
     * page.
     */
    public int curPage = 0;
    /**
     * Adapter position of the comment chosen for deletion, or -1 when none is pending.
     */
    public int selectPos = -1;

    /**
     * Use this factory so initData finds the mode in the arguments; without them getArguments()
     * returns null and initData fails.
     */
    public static MyCommentListFragment newInstance(int mode) {
        MyCommentListFragment fragment = new MyCommentListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = EvaluateListBinding.inflate(layoutInflater, parent, false);

        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        mMode = getArguments().getInt(KEY_TYPE);
        mLoginUser = BaseApplication.getInstance().getLoginBean();
        // One and a half screen heights, e.g. a 1920-pixel screen gives 2880, so the button
        // appears after scrolling past roughly 1.5 screens.
        pageEnd = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        mProdDetailsCommentEntities = new ArrayList<>();
        mTakeAwayDiscussBeans = new ArrayList<>();
        // Page 0 makes the first setData clear the lists before adding.
        curPage = 0;
        binding.loadDataView.showLoading();
        loadComments();
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // setupAdapter below reads mMode and both lists, so it depends on initData having already
        // set them.
        setupScrollListeners();
        binding.listAutoLayout.setItemSpacing(0);
        binding.listAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.listAutoLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes setData clear the old items before the fresh first
                // page is added.
                curPage = 0;
                loadComments();
            }

            @Override
            public void onLoadMore() {
                // Load more reuses curPage, which setData has already advanced past the last full
                // page.
                loadComments();
            }
        });
        setupAdapter();
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Retry after a failure shows the loading state again before re-requesting the
                // same page.
                binding.loadDataView.showLoading();
                loadComments();
            }
        });
    }

    private void setupScrollListeners() {
        binding.listAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum follows the current offset rather
                // than the total distance moved.
                scrollY += dy;
                if (scrollY > pageEnd) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }
        });

        binding.meanUp.setOnClickListener(v -> {
            binding.listAutoLayout.scrollToPositionAt(0);
            // The offset is zeroed by hand because the jump to the top does not pass the distance
            // back through this sum.
            scrollY = 0;
            binding.meanUp.setVisibility(View.GONE);
        });
    }

    /**
     * Called only after the server confirms a deletion; selectPos must still hold the deleted
     * index here.
     */
    private void removeSelected() {
        if (mMode == MODE_PROD)  {
            mProdDetailsCommentEntities.remove(selectPos);
            // updateEmptyState reads selectPos to notify the removal, so selectPos is reset only
            // after this call.
            updateEmptyState(mProdDetailsCommentEntities);
        } else {
            mTakeAwayDiscussBeans.remove(selectPos);
            updateEmptyState(mTakeAwayDiscussBeans);
        }

        selectPos = -1;
    }

    private void setupAdapter() {
        if (mMode == MODE_PROD) {
            EbEvaluateAdapter adapter = new EbEvaluateAdapter(mContext, mProdDetailsCommentEntities);
            binding.listAutoLayout.setAdapter(adapter);

            // The view tag carries the item's position; clicks on views without an Integer tag are
            // ignored.
            adapter.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != v.getTag() && v.getTag() instanceof Integer) {
                        selectPos = (Integer) v.getTag();

                        AlertDialogUtil.showSimpleMessageDialog(mContext, DialogHelper.getDialogWidth(mContext),
                                true, true, null, "是否确认删除",
                                null, null, -1, -1,
                                new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        // The progress dialog is closed in the delete branch of
                                        // dispatchNetResponse, whatever the result.
                                        showProgressDialog();
                                        // The item is only marked through selectPos here; it
                                        // leaves the list when the delete response succeeds. The
                                        // final argument is 1 for this mode.
                                        EbussinessHelper.delComment(MyCommentListFragment.this,
                                                mLoginUser.id, mProdDetailsCommentEntities.get(selectPos).id,
                                                1);
                                    }
                                }, null);
                    }
                }
            });

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // Same as pos < size; with an empty list size-1 is -1, so no click is handled.
                    if (pos <= mProdDetailsCommentEntities.size() - 1) {
                        EbProdDetailsCommentEntity entity = mProdDetailsCommentEntities.get(pos);
                        EBussinessProdCommentInfoActivity.laucnher(
                                mContext, entity.prodId);
                    }
                }
            });
        } else {
            final TakeAwayDiscussAdapter adapter = new TakeAwayDiscussAdapter(mContext, mTakeAwayDiscussBeans);
            binding.listAutoLayout.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    if (pos <= mTakeAwayDiscussBeans.size() - 1) {
                        TakeAwayDiscussBean item = mTakeAwayDiscussBeans.get(pos);
                        // The shop screen is opened from a bean built from the comment's shop id
                        // and product count.
                        TakeAwayOutShopBean outShopBean = new TakeAwayOutShopBean();
                        outShopBean.id = item.shopid;
                        outShopBean.prod_count = item.prod_count;
                        ActivityLauncher.startTakeAwayShop(mContext, outShopBean, outShopBean.prod_count, 0);
                    }
                }
            });

            adapter.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != v.getTag() && v.getTag() instanceof Integer) {
                        selectPos = (Integer) v.getTag();

                        AlertDialogUtil.showSimpleMessageDialog(mContext, DialogHelper.getDialogWidth(mContext),
                                true, true, null, "是否确认删除",
                                null, null, -1, -1,
                                new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        showProgressDialog();
                                        // Same flow as the product branch, but with 2 as the final
                                        // argument.
                                        EbussinessHelper.delComment(MyCommentListFragment.this,
                                                mLoginUser.id, mTakeAwayDiscussBeans.get(selectPos).id,
                                                2);
                                    }
                                }, null);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    //加载评论
    private void loadComments() {
        // With no logged-in user nothing is requested, so the loading view stays as it was.
        if (mLoginUser != null) {
            if (mMode == MODE_PROD) {
                EbussinessHelper.getProCommentList(this, mLoginUser.id, curPage);
            } else {
                TakeAwayRequestHelper.outMyShopCmtList(this, mLoginUser.id, curPage);
            }
        }
    }

    /**
     * Merges one page into the list for the current mode: page 0 replaces the contents, later
     * pages append.
     */
    private void setData(List list) {
        if (curPage == 0) {
            if (mMode == MODE_PROD) {
                mProdDetailsCommentEntities.clear();
            } else {
                mTakeAwayDiscussBeans.clear();
            }
        }

        if (null != list) {
            // An empty page shows the no-data view only on page 0; on a later page the earlier
            // items stay visible.
            if (list.size() > 0) {
                if (mMode == MODE_PROD) {
                    mProdDetailsCommentEntities.addAll(list);
                } else {
                    mTakeAwayDiscussBeans.addAll(list);
                }
            } else {
                if (curPage == 0) {
                    binding.loadDataView.showNoData();
                }
            }

            // A page of 10 or more items counts as full and moves curPage forward, e.g. 10 items
            // on page 0 make the next load more ask for page 1. Fewer items, such as 7, mark the
            // end and leave curPage where it is.
            if (list.size() >= 10) {
                ++curPage;
                binding.listAutoLayout.resetLoadStatus();
            } else {
                binding.listAutoLayout.showNoMoreData();
            }
        } else {
            if (curPage == 0) {
                binding.loadDataView.showNoData();
            }
        }
        // Runs on every path, so a cleared page 0 with no new data is also redrawn.
        binding.listAutoLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String ret, int byWhat, String msg, Object obj) {
        // Both loading indicators are dismissed first; each branch below then shows its own final
        // state.
        binding.listAutoLayout.finishLoading();
        binding.loadDataView.hideAll();
        switch (byWhat) {
            //获取点评列表
            case 71939:
                // "500" is the branch that reads data; any other value except "-1" is handled as a
                // server-side message.
                if ("500".equals(ret)) {
                    // For products the items are inside EbProdCommentBean.list, not the response
                    // object itself.
                    if (null != obj && obj instanceof EbProdCommentBean) {
                        setData(((EbProdCommentBean) obj).list);
                    } else {
                        if (curPage == 0) {
                            binding.loadDataView.showNoData();
                        }
                        binding.listAutoLayout.showNoMoreData();
                    }
                } else {
                    if ("-1".equals(ret)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        // The failure view gets curPage, so it can tell a failed first load from a
                        // failed later page.
                        binding.loadDataView.showFailureIcon(curPage);
                        binding.listAutoLayout.showLoadFailed();
                    } else {
                        if (curPage == 0) {
                            if (null != obj) {
                                // On the first page the server's message text replaces the list;
                                // on later pages only the load-more footer reports the failure.
                                binding.loadDataView.showNoDataMsg(obj.toString());
                            } else {
                                binding.loadDataView.showNoData();
                            }
                        } else {
                            binding.listAutoLayout.showLoadFailed();
                        }
                    }
                }
                break;
            //外卖
            case 5650:
                if ("500".equals(ret)) {
                    // For shops the response object itself is the list.
                    if (null != obj && obj instanceof List) {
                        setData((List) obj);
                    } else {
                        if (curPage == 0) {
                            binding.loadDataView.showNoData();
                        }
                        binding.listAutoLayout.showNoMoreData();
                    }
                } else {
                    if ("-1".equals(ret)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        binding.loadDataView.showFailureIcon(curPage);
                        binding.listAutoLayout.showLoadFailed();
                    } else {
                        if (curPage == 0) {
                            if (null != obj) {
                                binding.loadDataView.showNoDataMsg(obj.toString());
                            } else {
                                binding.loadDataView.showNoData();
                            }
                        } else {
                            binding.listAutoLayout.showLoadFailed();
                        }
                    }
                }
                break;
            //删除点评
            case 1151009:
                cancelProgressDialog();
                if ("500".equals(ret)) {
                    // The -1 check avoids removing at an invalid index when no item is pending
                    // deletion.
                    if (selectPos != -1) {
                        removeSelected();
                    }
                } else {
                    if ("-1".equals(ret)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        // Non-network failures show the server's msg, with
                        // AppConfig.defaultMessage() passed alongside it.
                        AppHelper.showJsonMessageToast(mActivity,
                                AppConfig.defaultMessage(),
                                msg);
                    }
                }
                break;
        }
    }

    /**
     * Notifies the adapter of the removal at selectPos and switches to the no-data view once the
     * list is empty; a null list is skipped.
     */
    public final void updateEmptyState(List list) {
        if (list == null)
            return;
        binding.listAutoLayout.notifyItemRemovedAt(selectPos);
        if (list.isEmpty()) {
            binding.loadDataView.showNoData();
        }
    }
}

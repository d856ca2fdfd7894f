/*
 * Shows a paged list of recently drawn terms, with countdowns for terms whose results are still
 * pending. dispatchNetResponse handles two replies: the list reply (id 5378) goes to setData, and
 * the result reply (id 86040) copies winner details into the matching items. setData starts the
 * adapter's timers with resultCallback. When a timer finishes, its term id is added to
 * pendingTermIds and, if idle, markTermsAndQuery is scheduled one second later; it marks the
 * pending items and requests the result. idle, pendingTermIds, items and page are shared across
 * these callbacks.
 */
package com.talsara.wodeshaoyang.activity.oneshopping;

import android.os.Handler;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.OneShoppingRequestHelper;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingEndBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import util.CountDownHelper;

import app.adapter2.OneShoppingEndListAdapter;

import app.binding.OneShoppingEndBinding;

/**
 * 最新开奖
 */
public class OneShoppingEndActivity extends BaseTitleBarActivity2 {

    public int page;

    public List items;

    public OneShoppingEndListAdapter adapter;

    public OneShoppingEndBinding binding;

    @Override
    public void LoadingFarlureClickCallBack() {
        // Reloads from the first page.
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String result, int id, String msg, Object data) {
        super.dispatchNetResponse(result, id, msg, data);
        // The spinner is stopped for every reply, before the id is checked.
        binding.rootCopy.finishLoading();
        if (id == 5378) {
            loadSuccess();
            if ("500".equals(result)) {
                // A non-List payload throws ClassCastException here.
                List sources = (List) data;
                if (sources != null && sources.isEmpty() == false) {
                    setData(sources);
                } else {
                    // An empty reply on the first page shows the empty state; on a later page it
                    // only marks the end of the list.
                    if (page == 0) {
                        loadNoData();
                    } else {
                        binding.rootCopy.showNoMoreData();
                    }
                }
            } else if ("-1".equals(result)) {
                if (page == 0) {
                    loadFailure();
                } else {
                    binding.rootCopy.showLoadFailed();
                }
            } else {
                if (page == 0) {
                    if (data != null) {
                        // For other result codes on the first page, the payload's string form is
                        // shown as the no-data message when a payload is present.
                        loadNoData(data.toString());
                    } else {
                        loadNoData();
                    }
                } else {
                    binding.rootCopy.showLoadFailed();
                }
            }
        } else if (id == 86040) {
            // Reopens scheduling, so the next timer that finishes queues a new query.
            idle = true;
            List<OneShoppingEndBean> resultList = (List<OneShoppingEndBean>) data;
            // The pending list is cleared whichever terms came back; pending items missing from
            // the reply keep status "3".
            pendingTermIds.clear();
            if (resultList != null) {
                for (OneShoppingEndBean result1 : resultList) {
                    // Only the first item with the same term_id is updated.
                    for (OneShoppingEndBean endBean : (List<OneShoppingEndBean>) items) {
                        if (result1.getTerm_id().equals(endBean.getTerm_id())) {
                            endBean.setUserid(result1.getUserid());
                            endBean.setNickname(result1.getNickname());
                            endBean.setHeadimage(result1.getHeadimage());
                            endBean.setBuy_count(result1.getBuy_count());
                            endBean.setSelected_no(result1.getSelected_no());
                            endBean.setEnd_time(result1.getEnd_time());
                            endBean.setStatus("2");
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("最新揭晓");
        items = new ArrayList();
        // The adapter shares this list, so later changes to items show up after a notify.
        adapter = new OneShoppingEndListAdapter(mContext, (ArrayList) items);
        binding.rootCopy.setItemSpacing(1);
        binding.rootCopy.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.rootCopy.setAdapter(adapter);
        binding.rootCopy.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadEndList();
            }
        });
        loading();
        pullDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = OneShoppingEndBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * 加载最新开奖一元夺宝列表
     */
    public void loadEndList() {
        // The second argument is always 0, and only page changes between calls.
        OneShoppingRequestHelper.getOneShoppingEndList(this, 0, page);
    }

    private void pullDown() {
        page = 0;
        loadEndList();
    }

    private void setData(List sources) {
        if (page == 0) {
            items.clear();
        }
        if (sources != null) {
            if (sources.size() > 0) {
                items.addAll(sources);
            }
            // The same threshold as the comment list: 10 or more rows advance page and enable
            // load-more again.
            if (sources.size() >= 10) {
                page++;
                binding.rootCopy.resetLoadStatus();
            } else {
                binding.rootCopy.showNoMoreData();
            }
            // Timers are started only for this page's rows, not for the whole list.
            adapter.startTimers(sources, 2, resultCallback);
        } else {
            // A null list marks the end and shows the no-data state for the current page.
            binding.rootCopy.showNoMoreData();
            loadNoData(page);
        }
        binding.rootCopy.notifyAdapterDataChanged();
    }

    /**
     * Holds the term ids whose countdowns have ended and that are waiting for the next result
     * query.
     */
    public List<String> pendingTermIds = new ArrayList<>();

    /**
     * True when no result query is scheduled or waiting for a reply.
     */
    public boolean idle = true;

    public Handler handler = new Handler();

    public app.util.CountDownTimer2.OnFinishListener resultCallback = new app.util.CountDownTimer2.OnFinishListener() {
        @Override
        public void onFinish(final String result) {
            // The result must split on "_" into exactly two parts, with the term id second; "a_b"
            // gives the term "b", and "a_b_c" is ignored.
            final String[] parts = result.split("_");
            if (parts != null && parts.length == 2) {
                pendingTermIds.add(parts[1]);
                // Only the first finish while idle schedules a query; finishes within the
                // following second just join pendingTermIds and are marked together.
                if (idle) {
                    idle = false;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (binding != null && binding.rootCopy != null) {
                                // The query is sent only for the term that scheduled it, but every
                                // pending term is marked.
                                markTermsAndQuery(parts[1]);
                            }
                        }
                    }, 1000);
                }
            }
        }
    };

    /**
     * Marks the first matching item for each pending term with status "3", refreshes the rows,
     * then requests the result for firstTerm alone; the reply (id 86040) sets status "2" on the
     * items that matched.
     */
    public final void markTermsAndQuery(final String firstTerm) {
        for (String termId : pendingTermIds) {
            for (OneShoppingEndBean bean : (List<OneShoppingEndBean>) items) {
                if (termId.equals(bean.getTerm_id())) {
                    bean.setStatus("3");
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
        OneShoppingRequestHelper.getOneYuandListrs(this, firstTerm);
    }

}

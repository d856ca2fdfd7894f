/*
 * Builds the forum home screen: a list of up to six titled user blocks under an ad carousel
 * header. Each load calls ForumRequestHelper.getTopIndex, and dispatchNetResponse passes the 16721
 * result to bindTopIndex, which refills blocks and titles (the lists the adapter was built on) and
 * swaps the carousel ads and header. The first load happens once, from initWidget or from
 * setUserVisibleHint, guarded by dataLoaded, while pull-to-refresh, the failure retry and a
 * login-change broadcast can reload at any time. Hiding the fragment clears row images after a
 * short delay, and showing it again redraws the list.
 */
package app.forum.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMasterActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.forum.ForumTopIndexBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.banner.HomeCarousel;
import app.binding.MasterMainBinding;
import app.image2.ImageLoader;
import app.util.ScaledDimens;
import app.util2.TextTimeUtils;
import forum.adapter.ForumMasterAdapter;

/**
 * 功能：论坛首页
 */

public class ForumIndexFragment extends BaseFragment {
    public MasterMainBinding binding;
    public ForumMasterAdapter adapter;
    public View headerView;
    public HomeCarousel adCarousel;
    /**
     * titles and blocks are passed to the adapter by reference and must stay the same length, with
     * one title per block.
     */
    public List titles = new ArrayList<>();
    public List blocks = new ArrayList();
    public List<AppAdvEntity> adList = new ArrayList<>();
    /**
     * Read from the "from" argument; the value 2 defers the first load until the fragment is
     * visible to the user.
     */
    public int fromType = 0;
    public boolean userVisible;//是否对用户可见
    public boolean dataLoaded;//数据只加载一次
    public boolean hidden;

    /**
     * The bundle is stored as given; initWidget reads the "from" key, so a bundle without it
     * leaves fromType at 0 and the first load starts at once.
     */
    public static ForumIndexFragment newInstanceWithArgs(Bundle args) {

        ForumIndexFragment fragment = new ForumIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ForumIndexFragment newInstanceWithType(int fromType) {
        ForumIndexFragment fragment = new ForumIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void dispatchNetResponse(String code, int requestId, String netMsg, Object data) {
        // Refresh and load views are reset for every response before the id is checked, so a reply
        // to any request clears the spinners.
        binding.refreshLayout.finishLoading();
        binding.loadDataView.hideAll();
        if (requestId == 16721) {
            // The index has no paging, so the footer is set to no-more on every reply to this
            // request.
            binding.refreshLayout.showNoMoreData();
            if ("500".equals(code)) {
                if (data != null) {
                    bindTopIndex((ForumTopIndexBean) data);
                } else {
                    binding.loadDataView.showNoData();
                }
            } else if ("-1".equals(code)) {
                // Code "-1" shows netMsg in the failure view, whose retry listener set in
                // initWidget reloads; other codes show netMsg as a no-data message.
                binding.loadDataView.showFailureMsg(netMsg);
            } else {
                binding.loadDataView.showNoDataMsg(netMsg);
            }
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MasterMainBinding.inflate(inflater, null, false);

        // Registration runs for each created view, but unregister runs only in onDestroy, so a
        // recreated view would register a second time; EventBus rejects a second register of the
        // same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return binding.getRoot();
    }

    @Override
    public void initData() {

    }


    @Override
    public void initWidget(View parentView) {
        super.initWidget(parentView);
        if (getArguments() != null) {
            fromType = getArguments().getInt("from");
        }
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.showNoMoreData();
        // The adapter gets a third of the screen width together with the shared blocks and titles
        // lists.
        adapter = new ForumMasterAdapter(BaseApplication.screenWidth / 3, blocks, titles);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setItemSpacing(ScaledDimens.getScaledSize());
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                //无加载更多
            }

            @Override
            public void onRefresh() {
                // Refresh reloads the whole index; bindTopIndex clears the old blocks first.
                ForumRequestHelper.getTopIndex(ForumIndexFragment.this);
            }
        });
        // The header is inflated against refreshLayout for its layout params but not attached;
        // setHeaderView places it, and bindTopIndex later removes or restores it depending on the
        // ads.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.public_item_carouse_ad_layout, binding.refreshLayout, false);
        adCarousel = new HomeCarousel(headerView);


        binding.refreshLayout.setHeaderView(headerView);


        adapter.setSelectListener(new ForumMasterAdapter.MasterSelectListener() {
            @Override
            public void onSelect(String id) {
                ForumMyHomePageActivity.launchActivity(ForumIndexFragment.this.mContext, id);
            }
        });
        adapter.setTagClickListener(new ForumMasterAdapter.TagClickListener() {
            @Override
            public void onTagClick(String tag) {
                ForumMasterActivity.launcher(ForumIndexFragment.this.mContext, tag);
            }
        });
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                ForumRequestHelper.getTopIndex(ForumIndexFragment.this);
            }
        });
        // Example: with fromType 0 the first load runs here at once; with fromType 2 it runs here
        // only if setUserVisibleHint(true) came earlier, otherwise that method loads later.
        // dataLoaded is set before the request, so initWidget and setUserVisibleHint never both
        // send the first load.
        if (!dataLoaded && (userVisible || fromType != 2)) {
            if (binding != null && binding.refreshLayout != null) {
                dataLoaded = true;
                binding.loadDataView.showLoading();
                ForumRequestHelper.getTopIndex(ForumIndexFragment.this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Carousel pages are removed and the bus unregistered only when the fragment itself is
        // destroyed, not its view, which is why inflaterView checks isRegistered.
        adCarousel.removeAllPages();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到监听到重新登录的事件就重新登录加载所有数据
     *
     * @param message 传递过来的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String message) {
        // Any String posted on the bus reaches this handler; only the login-change message,
        // compared ignoring case, triggers a reload.
        if (!TextTimeUtils.isEmptyOrNull(message)) {
            if (message.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                binding.loadDataView.showLoading();
                ForumRequestHelper.getTopIndex(ForumIndexFragment.this);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            // Release waits 200 ms and is skipped if the fragment was shown again in the meantime.
            // If it is hidden at 0 ms and shown at 100 ms, hidden is false by then, so the delayed
            // run does nothing and reloadResours has already redrawn.
            binding.refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ForumIndexFragment.this.hidden) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            reloadResours();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops on pause; onResume restarts it only while the fragment is not hidden.
        adCarousel.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden && adCarousel != null) {
            adCarousel.startAutoScroll();
        }
    }

    public void addBlock(List data, String type) {
        if (data != null) {
            // Pads the list in place with nulls until it holds three entries, so every block has
            // at least three cells. A null list adds neither a block nor a title, which keeps
            // blocks and titles index-aligned.
            while (data.size() < 3) {
                data.add(null);
            }
            blocks.add(data);
            titles.add(type);
        }

    }

    public final void bindTopIndex(ForumTopIndexBean index) {
        // Old blocks are cleared first, so a reload replaces the list rather than appending to it;
        // the calls below fix the display order from a to f, and null lists are skipped, so later
        // blocks move up.
        blocks.clear();
        titles.clear();

        if (index != null) {

            addBlock(index.alist, "a");
            addBlock(index.blist, "b");
            addBlock(index.clist, "c");
            addBlock(index.dlist, "d");
            addBlock(index.elist, "e");
            addBlock(index.flist, "f");

            List<AppAdvEntity> ads = index.adList;

            // With ads, the carousel gets a fresh copy in adList and the header is shown; with a
            // null or empty list, the carousel is emptied and the header removed.
            if (ads != null && ads.size() > 0) {
                adList.clear();
                adList.addAll(index.adList);
                adCarousel.setAds(adList);
                binding.refreshLayout.setHeaderView(headerView);
            } else {
                adList.clear();
                adCarousel.setAds(adList);
                binding.refreshLayout.setHeaderView(null);
            }
            binding.refreshLayout.notifyAdapterDataChanged();

        } else {
            binding.loadDataView.showNoData();
        }
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        if (binding != null && binding.refreshLayout != null) {
            // Walks only the rows currently attached to the layout manager and, for each
            // MasterViewHolder, drops the bitmap of every master_head_iv image in its grid; the
            // image loader's memory cache is cleared afterwards.
            RecyclerView.LayoutManager manager = binding.refreshLayout.getRecyclerView().getLayoutManager();
            for (int i = 0; i < manager.getChildCount(); i++) {
                View itemView = manager.getChildAt(i);
                if (binding.refreshLayout.getRecyclerView().getChildViewHolder(itemView) instanceof ForumMasterAdapter.MasterViewHolder) {
                    ForumMasterAdapter.MasterViewHolder viewHolder = (ForumMasterAdapter.MasterViewHolder) binding.refreshLayout.getRecyclerView().getChildViewHolder(itemView);
                    if (viewHolder != null) {
                        int childCount = viewHolder.gridView.getChildCount();
                        for (int j = 0; j < childCount; j++) {
                            View childView = viewHolder.gridView.getChildAt(j);
                            ImageView imageView = childView.findViewById(R.id.master_head_iv);
                            if (imageView != null) {
                                imageView.setImageBitmap(null);
                            }
                        }
                    }
                }
            }
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }

    }

    @Override
    public void reloadResours() {
        super.reloadResours();
        // Redrawing makes the adapter bind again the rows whose images relaseResours cleared.
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // userVisible is recorded even before the view exists, so initWidget can start a deferred
        // fromType 2 load once it runs.
        this.userVisible = isVisibleToUser;
        if (!dataLoaded && isVisibleToUser) {
            // Before the view is built, binding is null and nothing is sent here; initWidget makes
            // the first request instead.
            if (binding != null && binding.refreshLayout != null) {
                dataLoaded = true;
                binding.loadDataView.showLoading();
                ForumRequestHelper.getTopIndex(ForumIndexFragment.this);
            }
        }
    }
}

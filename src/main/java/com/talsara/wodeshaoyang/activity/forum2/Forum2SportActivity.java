/*
 * Shows a paged list of forum posts that can be filtered by category, tag and time, with three
 * drop-down popups, pull-to-refresh, load-more, likes and EventBus-driven updates. Picking a
 * filter sets categoryId, tagId or sportTime, and reloadAfterFilter resets pageIndex before
 * loadData sends the request. Replies arrive in dispatchNetResponse, which branches on the
 * response code. The post-list branch passes the reply to handleBbsResponse, which fills bbsList;
 * on the first page it also refreshes the category and tag lists from the reply. Before a like
 * request, the code stores selectedBean, zanPosition and currentUser, and the like branch reads
 * them back. The subscriber is registered in setRootView and unregistered in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.forum2;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPublishHDActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.CommonPopItem;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.ForumCousBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumIds;
import com.talsara.wodeshaoyang.data.forum.ForumLoginZanListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.enums.ForumSportTimeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.ForumSportMainBinding;
import app.callback.LoginCallback;
import app.event.CommentItem;
import app.event.DataItem;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.forum.video.ForumUtils;
import app.like.OnGoodClickListener;
import listener.PostItemListener;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityNavigator;
import app.util.ActivityLauncher;
import app.util.AnimationUtils2;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PopupWindowUtils;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import forum.adapter.CategoryAdapter;
import forum.adapter.ConditionAdapter;
import forum.adapter.ScreenTypeAdapter;
import forum.adapter2.ForumPostAdapter2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 论坛运动主页
 */

public class Forum2SportActivity extends BaseTitleBarActivity2 {

    /**
     * Inflated in setRootView; every other method reaches views through it, so setRootView must
     * run before any of them.
     */
    public ForumSportMainBinding binding;

    public PopupWindow categoryPopup;
    public PopupWindow tagPopup;
    public PopupWindow timePopup;
    public CategoryAdapter categoryAdapter;
    public List<AppForumCategoryEntity> categories;
    public List<CommonPopItem> tags;
    public ForumPostAdapter2 listAdapter;
    public List<ForumBBsListBean> bbsList;

    /**
     * Set to 1 when no category list could be taken from the cached HomeResultBean and to 0 when
     * one was applied; loadData sends it with every list request.
     */
    public int categoryEmptyFlag;
    /**
     * Same rule as categoryEmptyFlag, but for the tag list; also sent with every list request.
     */
    public int tagEmptyFlag;

    /**
     * Starts from the "KEY_TAGID" intent extra (default 0) in initData; 0 is the id of the "全部"
     * entry that applyTagData guarantees in tags.
     */
    public int tagId = 0;
    /**
     * Position of tagId inside tags as found by applyTagData; showTagPopup uses it as the
     * initially selected row.
     */
    public int tagIndex = 0;
    public int sportTime = 0;
    public int categoryId = 0;
    /**
     * Next page to request. It is reset to 0 for a fresh load and only advanced by
     * handleBbsResponse after a full page of at least 10 items.
     */
    public int pageIndex = 0;
    /**
     * scrollY accumulates vertical scroll deltas. The back-to-top button shows while scrollY
     * exceeds scrollThreshold, which stays 0 here, so any net downward scroll reveals it.
     */
    public int scrollY = 0, scrollThreshold = 0;
    public int categoryIndex = 0;
    /**
     * Set true by onLoginEvent when a stored user is found and cleared by the like-flags reply
     * branch, so onResume re-requests like flags only once per login change.
     */
    public boolean loginChanged;
    public LoginBean currentUser;
    public ForumBBsListBean selectedBean;
    /**
     * List index of the post whose like is being toggled; -1 until the first like tap.
     */
    public int zanPosition = -1;

    @Override
    public void setRootView() {
        // Inflates the view binding and registers with EventBus here; onDestroy must keep the
        // matching unregister.
        binding = ForumSportMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // initTitleBar must run before initListView, because it creates the categories list that
        // initListView hands to the adapter through setTagList.
        initTitleBar();
        initListView();
        // Makes the first page request with the loading view shown, using whatever filters the
        // cached data and intent produced.
        reloadAfterFilter();

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // A tap on the failure view retries from page 0, without switching the loading
                // view back on.
                reloadFirstPage(Forum2SportActivity.this);
            }
        });

        binding.typeTv.setOnClickListener(this);
        binding.labelTv.setOnClickListener(this);
        binding.timeTv.setOnClickListener(this);
        binding.meanUp.setOnClickListener(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        //该页面不需处理
    }

    /**
     * 重置分页参数并重新加载第一页数据
     *
     * @param ctx 当前页面
     */
    private static void reloadFirstPage(Forum2SportActivity ctx) {
        // Static wrapper so anonymous listeners can reset paging through the activity instance.
        ctx.resetPageAndLoad();
    }

    /**
     * 重置分页状态并请求第一页数据
     */
    private void resetPageAndLoad() {
        // Resetting to 0 makes handleBbsResponse clear bbsList and reapply categories and tags
        // when the reply arrives.
        pageIndex = 0;
        loadData();
    }

    /**
     * 重置滚动位置和滚动偏移
     */
    private void resetScroll() {
        // Scrolls the list back to the top and zeroes the accumulated offset, so the next
        // onScrolled deltas start counting from 0 again.
        binding.autoRefresh.scrollToPositionAt(0);
        scrollY = 0;
        binding.meanUp.setVisibility(View.GONE);
    }

    private void initTitleBar() {
        setTitle("活动");
        setRightIcon(SkinTheme.getInstance().getThemeIcon9());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing is blocked when the first loaded post carries forbid_flag 1; with an
                // empty list the publish screen always opens.
                if (bbsList != null && bbsList.size() > 0 && bbsList.get(0).forbid_flag == 1) {
                    AppToast.showShort(mContext, Messages.forbiddenHint());
                } else {
                    ActivityLauncher.startActivityClearTop(Forum2SportActivity.this, ForumPublishHDActivity.class);
                }
            }
        });

        // Created here before initCategories fills it; applyCategoryData only clears and refills
        // this same list object and never replaces it.
        categories = new ArrayList<>();
        initCategories();

        tags = new ArrayList<>();
        initTags();

        // The time label starts from the type at index 0, shown as "时间(全部)" when its title is
        // "全部".
        String title = ForumSportTimeType.fromIndex(0).getTitle();
        if (title.equals("全部")) {
            binding.timeTv.setText("时间(全部)");
        } else {
            binding.timeTv.setText(title);
        }
        Window window = getWindow();
        //等窗口布局完成后再创建弹窗
        window.getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // The three popups are built once here. Each one reads the categories, tags and
                // tagIndex values as they stand at this moment.
                showCategoryPopup();
                showTimePopup();
                showTagPopup(tagIndex);
            }
        });
    }

    /**
     * 优先从缓存中加载分类，若缓存为空则标记为空分类
     */
    private void initCategories() {
        // With no cached HomeResultBean the flag is set to 1 and the list stays empty until a
        // first-page reply brings categories.
        HomeResultBean homeResultBean = mAppcation.getHomeResultBean();
        if (homeResultBean != null) {
            applyCategoryData();
        } else {
            categoryEmptyFlag = 1;
        }
    }

    /**
     * 优先从缓存中加载标签，若缓存为空则标记为空标签
     */
    private void initTags() {
        HomeResultBean homeResultBean = mAppcation.getHomeResultBean();
        if (homeResultBean != null) {
            applyTagData();
        } else {
            tagEmptyFlag = 1;
        }
    }

    /**
     * 初始化下拉刷新 + 上拉加载布局
     */
    private void initListView() {
        // BOTH enables pull-to-refresh and load-more; onRefresh and onLoadMore below map them to
        // page 0 and the next pageIndex.
        binding.autoRefresh.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefresh.setItemSpacing(5);
        bbsList = new ArrayList<>();
        // bbsList is the same list the adapter shows, so every later change to it must be followed
        // by a notify call on autoRefresh.
        listAdapter = new ForumPostAdapter2(mActivity, bbsList, false);
        listAdapter.setTagList(categories);
        binding.autoRefresh.setAdapter(listAdapter);
        listAdapter.setShowFromLabel(true);

        binding.autoRefresh.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int dy) {
                if (dy == RecyclerView.SCROLL_STATE_IDLE) {
                 // When scrolling settles to idle, ForumUtils is asked to play the video nearest
                 // the center of the list.
                 ForumUtils.playCenteredVideo(mContext, recyclerView, binding.autoRefresh, bbsList);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy1) {
                // Adds each scroll delta to a running total; upward scrolls subtract, so returning
                // to the top brings scrollY back toward 0.
                Forum2SportActivity.this.scrollY += dy1;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                // Called on every scroll step so videos that leave the screen can be paused.
                ForumUtils.pauseOffscreenVideos(Forum2SportActivity.this.mContext, recyclerView, binding.autoRefresh, bbsList);
            }
        });

        binding.autoRefresh.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Load-more asks for pageIndex as it stands; handleBbsResponse has already
                // advanced it after a full page.
                loadData();
            }

            @Override
            public void onRefresh() {
                reloadFirstPage(Forum2SportActivity.this);
            }
        });

        listAdapter.setItemClickListener(new PostItemListener() {
            @Override
            public void onItemClick(int position) {
                ForumBBsListBean item = bbsList.get(position);
                // The post id is turned into a string before being passed to openForumDetail,
                // together with its type_id.
                ActivityLauncher.openForumDetail(mContext, "" + item.id, item.type_id);
            }

            @Override
            public void onUserClick(int position) {
                ForumBBsListBean item = bbsList.get(position);
                ForumMyHomePageActivity.launchActivity(mContext, item.userid);
            }
        });

        listAdapter.setFabulousListener(new OnGoodClickListener() {
            @Override
            public void onGoodClick(final int position) {
                // The like runs only after the login callback supplies a user. The state sent is
                // the inverse of good_flag: a post with flag 1 sends 0 (unlike), and any other
                // value sends 1.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        // These three fields are stored before the request because the like branch
                        // of dispatchNetResponse reads them to update the right item.
                        zanPosition = position;
                        currentUser = bean;
                        selectedBean = bbsList.get(position);
                        showProgressDialog();
                        requestGoodBbs(currentUser.id, selectedBean.id, selectedBean.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });
    }

    private static ForumSportMainBinding getBinding(Forum2SportActivity f2act) {
        return f2act.binding;
    }

    private void loadData() {
        // Filter ids are sent as strings, along with fixed arguments and the two empty flags;
        // categoryId 0, tagId 0 and sportTime 0 are the starting values.
        ForumRequestHelper.getBbsData(this, categoryId + "", pageIndex, tagId + "", sportTime + "", 1, "", 3, "", categoryEmptyFlag, tagEmptyFlag);
    }

    @Override
    public void dispatchNetResponse(String action, int code, String result, Object instance) {
        // The base class handles the response first; the switch then branches on the response
        // code.
        super.dispatchNetResponse(action, code, result, instance);

        switch (code) {
            case 16739:
                // Cleared whatever the outcome, so onResume will not request flags again until
                // another login event arrives.
                loginChanged = false;
                if ("500".equals(action)) {
                    ForumLoginZanListBean zanBean = (ForumLoginZanListBean) instance;
                    if (zanBean != null) {
                        List<ForumIds> forumIds = zanBean.ids;
                        if (forumIds != null && forumIds.size() > 0) {
                            // Every post whose id appears in the returned ids is marked liked.
                            // Posts not in the list keep their flag, so this branch only sets
                            // flags and never clears them.
                            for (int i = 0; i < bbsList.size(); i++) {
                                for (int j = 0; j < zanBean.ids.size(); j++) {
                                    if (bbsList.get(i).id == zanBean.ids.get(j).id) {
                                        bbsList.get(i).good_flag = 1;
                                    }
                                }
                            }
                            binding.autoRefresh.notifyAdapterDataChanged();
                        }
                    }
                } else if ("-1".equals(action)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(
                            mActivity, Messages.operationFailed(), result);
                }
                break;

            case 16673:
                // Loading indicators are stopped before branching, so a refresh or load-more never
                // stays spinning whatever the outcome.
                binding.autoRefresh.finishLoading();
                binding.loadDataView.hideAll();
                if (action.equals("500")) {
                    // Only a ForumCousBean payload is accepted. Anything else on a "500" action is
                    // treated as a failure, and the list is marked as having no more data.
                    if (instance != null && instance instanceof ForumCousBean) {
                        handleBbsResponse((ForumCousBean) instance);
                    } else {
                        loadFailure();
                        binding.autoRefresh.showNoMoreData();
                    }
                } else if (action.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure();
                    binding.autoRefresh.showLoadFailed();
                } else {
                    // For other actions, an empty first page shows the no-data view, while a later
                    // page only shows a load-failed footer.
                    if (pageIndex == 0) {
                        binding.loadDataView.showNoData();
                    } else {
                        binding.autoRefresh.showLoadFailed();
                    }
                }
                break;
            case 16659:
                cancelProgressDialog();
                if ("500".equals(action)) {
                    // On success the local item is flipped by its current flag. Liking adds 1 to
                    // good_count and puts the user at the front of goodlist; unliking subtracts 1
                    // and removes the first goodlist entry with the user's id.
                    if (selectedBean.good_flag == 0) {
                        selectedBean.good_count++;
                        AppToast.showShort(mContext, ToastMessages.likeSuccess());
                        selectedBean.good_flag = 1;
                        if (selectedBean.goodlist == null) {
                            selectedBean.goodlist = new ArrayList<>();
                        }
                        ForumRecentFansBean recentFansBean = new ForumRecentFansBean();
                        recentFansBean.id = currentUser.id;
                        recentFansBean.nickName = currentUser.nickname;
                        selectedBean.goodlist.add(0, recentFansBean);
                    } else {
                        selectedBean.good_count--;
                        AppToast.showShort(mContext, ToastMessages.unlikeSuccess());
                        selectedBean.good_flag = 0;
                        if (selectedBean.goodlist != null) {
                            for (ForumRecentFansBean fansBean : selectedBean.goodlist) {
                                if (fansBean.id.equals(currentUser.id)) {
                                    selectedBean.goodlist.remove(fansBean);
                                    // The break right after remove ends the for-each loop, so the
                                    // iterator is never advanced over the modified list.
                                    break;
                                }
                            }
                        }
                    }
                    // The adapter position is one more than the list index: liking bbsList item 0
                    // refreshes adapter position 1 with the "zan" payload.
                    binding.autoRefresh.notifyItemChangedWithPayload(zanPosition + 1, "zan");
                } else if ("504".equalsIgnoreCase(action)) {
                    // For action "504" the item is marked liked without changing good_count or
                    // goodlist.
                    selectedBean.good_flag = 1;
                    binding.autoRefresh.notifyItemChangedWithPayload(zanPosition + 1, "zan");
                } else if ("-1".equals(action)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(
                            mActivity, Messages.operationFailed(), result);
                }
                break;
        }
    }

    /**
     * 处理帖子列表返回数据
     */
    private void handleBbsResponse(ForumCousBean bean) {
        if (bean == null) {
            if (pageIndex == 0) {
                binding.loadDataView.showNoData();
            } else {
                binding.autoRefresh.showNoMoreData();
            }
            return;
        }

        // 第一页时应用分类/标签数据
        if (pageIndex == 0) {
            if (bean.getType() != null && bean.getType().size() > 0) {
                saveCategoriesAndApply(bean.getType());
            }
            if (bean.getTag() != null && bean.getTag().size() > 0) {
                saveTagsAndApply(bean.getTag());
            }
        }

        List<ForumBBsListBean> lists = bean.getBbslist();
        // A first page replaces the list rather than appending to it, which is what lets refresh
        // and filter changes start clean.
        if (pageIndex == 0) {
            bbsList.clear();
        }

        // A page of 10 or more items counts as full. For example, 10 items on page 0 move
        // pageIndex to 1 for the next load-more, while 7 items show "no more data" and leave
        // pageIndex unchanged.
        if (lists != null && lists.size() >= 10) {
            pageIndex++;
            binding.autoRefresh.resetLoadStatus();
        } else {
            binding.autoRefresh.showNoMoreData();
        }

        if (lists != null && lists.size() > 0) {
            bbsList.addAll(lists);
        } else {
            // This check runs after the increment above, but that increment only happens for a
            // non-empty page, so reaching here still means page 0 came back empty.
            if (pageIndex == 0) {
                binding.loadDataView.showNoData();
            }
        }
        binding.autoRefresh.notifyAdapterDataChanged();
    }

    /**
     * 保存分类数据到缓存并应用到UI
     */
    private void saveCategoriesAndApply(List<AppForumCategoryEntity> typeList) {
        // Like initCategories, the list is stored only when the cached HomeResultBean exists.
        if (mAppcation.getHomeResultBean() != null) {
            // The new list is written into the cached bean first, because applyCategoryData reads
            // categories only from that cache.
            mAppcation.getHomeResultBean().setmForumCategory(typeList);
        }
        applyCategoryData();
    }

    /**
     * 保存标签数据到缓存并应用到UI
     */
    private void saveTagsAndApply(List<CommonPopItem> tagList) {
        // Same as above: the tags are stored only when the cached HomeResultBean exists.
        if (mAppcation.getHomeResultBean() != null) {
            mAppcation.getHomeResultBean().setAccTag(tagList);
        }
        applyTagData();
    }

    @Override
    public void loadFailure() {
        // A failure only replaces the whole page with the failure view on page 0; later pages keep
        // their already loaded posts.
        if (pageIndex == 0) {
            binding.loadDataView.showFailure();
        }
    }

    /**
     * 显示加载中并重新请求第一页数据
     */
    private void reloadAfterFilter() {
        // Used for the first load and after every filter pick; unlike reloadFirstPage, it shows
        // the full-page loading view first.
        binding.loadDataView.showLoading();
        pageIndex = 0;
        loadData();
    }

    /**
     * 从缓存中加载标签列表
     */
    private void applyTagData() {
        HomeResultBean homeResultBean = mAppcation.getHomeResultBean();
        // Without a cache the tag list is left as it was and only the flag is set.
        if (homeResultBean == null) {
            tagEmptyFlag = 1;
            return;
        }

        List<CommonPopItem> acctags = homeResultBean.getAccTag();
        if (acctags != null && homeResultBean.getAccTag().size() > 0) {
            tags.clear();
            tags.addAll(homeResultBean.getAccTag());
            tagEmptyFlag = 0;
        } else {
            tagEmptyFlag = 1;
        }

        // If no entry has id 0, a "全部" entry with id 0 is inserted at the front, so a tagId of 0
        // always has a match.
        if (tags != null) {
            boolean all = true;
            for (CommonPopItem item : tags) {
                if (item.getId() == 0) {
                    all = false;
                }
            }
            if (all) {
                CommonPopItem current = new CommonPopItem();
                current.setTitle("全部");
                current.setId(0);
                tags.add(0, current);
            }

            int index = 0;
            CommonPopItem select = null;
            if (tags != null) {
                // Finds the position of tagId. For example, tags [全部(0), A(5), B(9)] with tagId 9
                // gives index 2. With no match, index ends at tags.size() and select stays null,
                // so the label is not changed.
                for (CommonPopItem client : tags) {
                    if (tagId == client.getId()) {
                        select = client;
                        tagId = client.getId();
                        break;
                    }
                    index++;
                }
            }

            tagIndex = index;

            if (select != null) {
                if (select.getId() == 0) {
                    // The id-0 entry shows as "标签(全部)" rather than its plain title.
                    binding.labelTv.setText("标签(全部)");
                } else {
                    binding.labelTv.setText(select.getTitle());
                }
            }
        }
    }

    /**
     * 从缓存中加载分类列表
     */
    private void applyCategoryData() {
        HomeResultBean homeResultBean = mAppcation.getHomeResultBean();
        if (homeResultBean != null && mAppcation.getHomeResultBean().getmForumCategory() != null && mAppcation
                .getHomeResultBean().getmForumCategory().size() > 0) {
            // The cached entries replace whatever categories already holds.
            categories.clear();
            categories.addAll(mAppcation.getHomeResultBean().getmForumCategory());
            categoryEmptyFlag = 0;
        } else {
            categoryEmptyFlag = 1;
        }
        if (categories != null) {
            //查看是否包含全部
            int index = 0;
            boolean stauts = true;
            AppForumCategoryEntity select = null;
            // Finds the first entry with id 0, or inserts a "全部" entry with id 0 at the front.
            // A non-zero categoryId that is still in the list stays selected; otherwise categoryId
            // and the type label are reset to that id-0 entry.
            for (AppForumCategoryEntity client : categories) {
                if (client.id == 0) {
                    select = client;
                    categoryIndex = index;
                    stauts = false;
                    break;
                }
                index++;
            }
            if (stauts) {
                select = new AppForumCategoryEntity();
                select.id = 0;
                select.title = "全部";
                categories.add(0, select);
                categoryIndex = 0;
            }
            if (select != null) {
                for (AppForumCategoryEntity client : categories) {
                    if (categoryId != 0 && client.id == categoryId) {
                        select = client;
                        categoryIndex = categories.indexOf(client);
                        break;
                    }
                }
                categoryId = select.id;
                // Sets the label to the entry's plain title, so the "全部" entry shows "全部" here,
                // whereas a pick in the popup shows "分类(全部)".
                binding.typeTv.setText(select.title);
            }
        }
    }

    /**
     * Closes the given popup on a click; it is attached to each popup's shaded area.
     */
    public class PopupDismissListener implements View.OnClickListener {

        public PopupWindow popup;

        public PopupDismissListener(PopupWindow popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View v) {
            popup.dismiss();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Read from the launching intent; 0 selects the "全部" tag.
        tagId = getIntent().getIntExtra("KEY_TAGID", 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.forum_sprot_type_tv) {
            if(categories != null && !categories.isEmpty())
            {
                // If categories holds more than one entry with id 0, the second one is removed
                // before the popup opens. The break right after remove stops the for-each loop, so
                // it never continues over the changed list.
                boolean removeAll = false;
                for (AppForumCategoryEntity bean : categories) {
                    if(bean.getId() == 0)
                    {
                        if(removeAll)
                        {
                            categories.remove(bean);
                            if(categoryAdapter != null){
                                categoryAdapter.notifyDataSetChanged();
                            }
                            break;
                        }else{
                            removeAll = true;
                        }
                    }
                }
            }


            // Each popup is null until the posted runnable in initTitleBar has built it, so taps
            // made before then do nothing.
            if (categoryPopup != null) {
                PopupWindowUtils
                        .showAsDropDownHack(categoryPopup, binding.typeViewLine, 0, 0);
            }
        } else if (id == R.id.forum_sport_lable_tv) {
            if (tagPopup != null) {
                PopupWindowUtils
                        .showAsDropDownHack(tagPopup, binding.typeViewLine, 0, 0);
            }
        } else if (id == R.id.forum_sport_time_tv) {
            if (timePopup != null) {
                PopupWindowUtils
                        .showAsDropDownHack(timePopup, binding.typeViewLine, 0, 0);
            }
        } else if (id == R.id.mean_up) {
            // The back-to-top button scrolls to the first item and hides itself.
            resetScroll();
        }
    }

    private void showCategoryPopup() {
        View textEntryView = LayoutInflater.from(mContext).inflate(
                R.layout.csl_find_commodity_condition_list, null);
        // The popup covers the whole window. The
        // dimmed shade area closes it.
        categoryPopup = new PopupWindow(textEntryView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置pop可获取焦点
        categoryPopup.setFocusable(true);
        // 设置pop外部可点击
        categoryPopup.setOutsideTouchable(true);
        // 更新
        categoryPopup.update();
        // 设置pop背景
        categoryPopup.setBackgroundDrawable(new ColorDrawable(0));
        // The shaded area is wired to close the popup below; item clicks close it through their
        // own listener.
        categoryPopup.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout item_list_parent = (LinearLayout) textEntryView
                .findViewById(R.id.item_list_parent);
        LinearLayout item_list_shadow = (LinearLayout) textEntryView
                .findViewById(R.id.shadeow_ll);
        ListView choice_lv = (ListView) textEntryView.findViewById(R.id.item_list);

        // The adapter gets the current categories list, with categoryIndex as its initial
        // selection.
        categoryAdapter = new CategoryAdapter(categories);

        categoryAdapter.setSelected(categoryIndex);

        choice_lv.setAdapter(categoryAdapter);
        item_list_parent.startAnimation(AnimationUtils2
                .createSlideInFromTop(500));
        choice_lv.setOnItemClickListener(new CategoryItemClickListener(categoryAdapter,
                categoryPopup));
        item_list_shadow.setOnClickListener(new PopupDismissListener(categoryPopup));
        // The list part takes half the screen height; for example, a height of 2000 pixels gives
        // 1000.
        item_list_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NavigationBarUtils.getScreenHeight(this)*5/10));
    }

    public class CategoryItemClickListener implements AdapterView.OnItemClickListener {

        public CategoryAdapter categoryAdapter;

        public PopupWindow popup;

        public CategoryItemClickListener(CategoryAdapter categoryAdapter,
                                         PopupWindow popup) {
            this.categoryAdapter = categoryAdapter;
            this.popup = popup;
        }

        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position,
                                long id) {
            categoryAdapter.setSelected(position);
            // The id comes from categories at the clicked position, which assumes the adapter
            // shows that same list in the same order.
            setCategoryId(Forum2SportActivity.this, getCategories(Forum2SportActivity.this).get(position).id);
            // The "全部" entry is recognized by its title here, whereas the tag listener checks for
            // id 0.
            if (getCategories(Forum2SportActivity.this).get(position).title.equals("全部")) {
                getBinding(Forum2SportActivity.this).typeTv.setText("分类(全部)");
            } else {
                getBinding(Forum2SportActivity.this).typeTv.setText(getCategories(Forum2SportActivity.this).get(position).title);
            }
            // Every pick reloads from page 0 with the loading view, even when the same category is
            // picked again.
            callReloadAfterFilter(Forum2SportActivity.this);
            if (popup != null) {
                popup.dismiss();
            }
        }
    }

    private static int setCategoryId(Forum2SportActivity f2act, int cate_id) {
        f2act.categoryId = cate_id;
        return cate_id;
    }

    private static List<AppForumCategoryEntity> getCategories(Forum2SportActivity ctx) {
        return ctx.categories;
    }

    private static void callReloadAfterFilter(Forum2SportActivity ctx) {
        ctx.reloadAfterFilter();
    }

    private void showTimePopup() {
        View textEntryView = LayoutInflater.from(mContext).inflate(
                R.layout.csl_find_commodity_condition_list, null);
        timePopup = new PopupWindow(textEntryView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置pop可获取焦点
        timePopup.setFocusable(true);
        // 设置pop外部可点击
        timePopup.setOutsideTouchable(true);
        // 更新
        timePopup.update();
        // 设置pop背景
        timePopup.setBackgroundDrawable(new ColorDrawable(0));
        timePopup.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout item_list_parent = (LinearLayout) textEntryView
                .findViewById(R.id.item_list_parent);
        LinearLayout item_list_shadow = (LinearLayout) textEntryView
                .findViewById(R.id.shadeow_ll);
        ListView choice_lv = (ListView) textEntryView.findViewById(R.id.item_list);

        // The time list starts with index 0 selected, which matches the initial label set in
        // initTitleBar.
        ScreenTypeAdapter timeAdapter = new ScreenTypeAdapter(ForumSportTimeType.getList(), 0);
        choice_lv.setAdapter(timeAdapter);
        item_list_parent.startAnimation(AnimationUtils2
                .createSlideInFromTop(500));
        choice_lv.setOnItemClickListener(new TimeItemClickListener(timeAdapter, timePopup));
        // Unlike the other two popups, no half-screen height is set for this list.
        item_list_shadow.setOnClickListener(new PopupDismissListener(timePopup));

    }

    private void showTagPopup(int index) {
        View textEntryView = LayoutInflater.from(mContext).inflate(
                R.layout.csl_find_commodity_condition_list, null);
        tagPopup = new PopupWindow(textEntryView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置pop可获取焦点
        tagPopup.setFocusable(true);
        // 设置pop外部可点击
        tagPopup.setOutsideTouchable(true);
        // 更新
        tagPopup.update();
        // 设置pop背景
        tagPopup.setBackgroundDrawable(new ColorDrawable(0));
        tagPopup.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout item_list_parent = (LinearLayout) textEntryView
                .findViewById(R.id.item_list_parent);
        LinearLayout item_list_shadow = (LinearLayout) textEntryView
                .findViewById(R.id.shadeow_ll);
        ListView choice_lv = (ListView) textEntryView.findViewById(R.id.item_list);

        ConditionAdapter tagAdapter = new ConditionAdapter(tags);
        // index is the tagIndex captured when the popup was built; a later applyTagData does not
        // update this selection.
        tagAdapter.setSelected(index);
        choice_lv.setAdapter(tagAdapter);
        item_list_parent.startAnimation(AnimationUtils2
                .createSlideInFromTop(500));
        choice_lv.setOnItemClickListener(new TagItemClickListener(tagAdapter));
        item_list_shadow.setOnClickListener(new PopupDismissListener(tagPopup));
        // Same half-screen height as the category popup.
        item_list_parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, NavigationBarUtils.getScreenHeight(this)*5/10));
    }

    public class TimeItemClickListener implements AdapterView.OnItemClickListener {

        public ScreenTypeAdapter timeAdapter;

        public PopupWindow popup;

        public TimeItemClickListener(ScreenTypeAdapter timeAdapter,
                                     PopupWindow popup) {
            this.timeAdapter = timeAdapter;
            this.popup = popup;
        }

        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position,
                                long id) {
            timeAdapter.setSelectedIndex(position);
            // sportTime stores the type's value, not its position; the position is used only to
            // look up the type.
            setSportTime(Forum2SportActivity.this, ForumSportTimeType.fromIndex(position).getValue());
            String title = ForumSportTimeType.fromIndex(position).getTitle();
            if (title.equals("全部")) {
                getBinding(Forum2SportActivity.this).timeTv.setText("时间(全部)");
            } else {
                getBinding(Forum2SportActivity.this).timeTv.setText(title);
            }
            // Reloads from page 0 with the loading view after every time pick.
            callReloadAfterFilter(Forum2SportActivity.this);
            if (popup != null) {
                popup.dismiss();
            }
        }
    }

    private static int setSportTime(Forum2SportActivity f2act, int value) {
        f2act.sportTime = value;
        return value;
    }

    public class TagItemClickListener implements AdapterView.OnItemClickListener {

        public ConditionAdapter tagAdapter;

        public TagItemClickListener(ConditionAdapter tagAdapter) {
            this.tagAdapter = tagAdapter;
        }

        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int position,
                                long id) {
            tagAdapter.setSelected(position);
            // The label and tagId both come from tags at the clicked position; id 0 shows
            // "标签(全部)".
            if (getTags(Forum2SportActivity.this).get(position).getId() == 0) {
                getBinding(Forum2SportActivity.this).labelTv.setText("标签(全部)");
            } else {
                getBinding(Forum2SportActivity.this).labelTv.setText(getTags(Forum2SportActivity.this).get(position).getTitle());
            }
            setTagId(Forum2SportActivity.this, getTags(Forum2SportActivity.this).get(position).getId());
            callReloadAfterFilter(Forum2SportActivity.this);
            // Dismisses through the activity's tagPopup field rather than a popup passed into the
            // listener.
            getTagPopup(Forum2SportActivity.this).dismiss();
        }
    }

    private static List<CommonPopItem> getTags(Forum2SportActivity ctx) {
        return ctx.tags;
    }

    private static int setTagId(Forum2SportActivity f2act, int value) {
        f2act.tagId = value;
        return value;
    }

    private static PopupWindow getTagPopup(Forum2SportActivity ctx) {
        return ctx.tagPopup;
    }

    //圈子喜欢
    private void requestGoodBbs(String userUuid, int forumId, int state) {
        // state is 1 to like and 0 to unlike, as chosen in the like listener; the result comes
        // back through dispatchNetResponse.
        ForumRequestHelper.bbsForumGood(this, forumId, userUuid, state);
    }

    /**
     * 应用删除事件：通过 ID 匹配移除或更新数据集中的 Bbs 项
     */
    private void applyDeleteEvent(TitledCount event, boolean remove) {
        if (bbsList == null || bbsList.size() <= 0) {
            return;
        }
        for (int i = 0; i < bbsList.size(); i++) {
            // Posts are matched by their id turned into a string and compared with the event
            // title.
            if (("" + bbsList.get(i).id).equals(event.getTitle())) {
                if (remove) {
                    bbsList.remove(i);
                } else {
                    // Comment count update: a count of 0 subtracts 1, otherwise count + 1 is
                    // subtracted. For example, 12 comments with count 3 becomes 12 - 3 - 1 = 8.
                    bbsList.get(i).comment_count = event.getCount() == 0 ? bbsList.get(i).comment_count - 1 : bbsList.get(i).comment_count - event.getCount() - 1;
                }
                // Only the first matching post is changed before the loop stops.
                binding.autoRefresh.notifyAdapterDataChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount event) {
        if (event == null) {
            return;
        }
        // An empty subtitle removes the post from the list; any other subtitle only lowers its
        // comment count.
        if (TextTimeUtils.isEmptyOrNull(event.getSubtitle())) {
            applyDeleteEvent(event, true);
        } else {
            applyDeleteEvent(event, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setRootView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        if (TextTimeUtils.isEmptyOrNull(event)) return;

        // Only this exact string, compared without case, counts as a login change; the user is
        // then reloaded from preferences.
        if (event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            currentUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            // A null stored user leaves loginChanged false, so onResume does not request like
            // flags.
            loginChanged = (currentUser != null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem event) {
        if (event == null) {
            return;
        }

        if (bbsList == null || bbsList.size() <= 0) {
            return;
        }
        for (int i = 0; i < bbsList.size(); i++) {
            // The post is matched by its id as a string against the event content. Likes of 0 adds
            // one comment, and any other value removes one.
            if (("" + bbsList.get(i).id).equals(event.getContent())) {
                if (event.getLikes() == 0) {
                    bbsList.get(i).comment_count = bbsList.get(i).comment_count + 1;
                } else {
                    bbsList.get(i).comment_count = bbsList.get(i).comment_count - 1;
                }
                binding.autoRefresh.notifyAdapterDataChanged();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Like flags are re-requested only after a login change was seen and before the flags
        // reply clears loginChanged.
        if (loginChanged) {
            refreshBbsFlags();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry event) {
        if (event == null) {
            return;
        }
        if (bbsList == null || bbsList.size() <= 0) {
            return;
        }

        for (int i = 0; i < bbsList.size(); i++) {
            if (("" + bbsList.get(i).id).equals(event.getToken())) {
                // A non-zero expire time replaces click_count, while 0 keeps the current count;
                // the post's state is then set to -1.
                bbsList.get(i).click_count = event.getExpireTime() == 0?bbsList.get(i).click_count:event.getExpireTime();
                bbsList.get(i).setState(-1);
                binding.autoRefresh.notifyAdapterDataChanged();
                break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(DataItem event) {
        if(event != null && event.getData() instanceof ForumDetailEntity)
        {
            ForumDetailEntity item = (ForumDetailEntity)event.getData();
            if(bbsList != null && bbsList.size() > 0)
            {
                for (int i = 0; i < bbsList.size(); i++) {
                    ForumBBsListBean bean = bbsList.get(i);
                    // Both id and type_id must match before the like data is copied from the
                    // detail entity.
                    if(bean.id == item.getId() && bean.type_id == item.getType_id())
                    {
                        // goodlist, good_flag and good_count are overwritten together, so the list
                        // shows exactly what the detail screen reported.
                        bbsList.get(i).goodlist = item.getGoodlist();
                        bbsList.get(i).good_flag = item.getGood_flag();
                        bbsList.get(i).good_count = item.getGood_count();
                        binding.autoRefresh.notifyAdapterDataChanged();
                        break;
                    }
                }
            }
        }
    }

    private void refreshBbsFlags() {
        if (currentUser != null) {
            // Sends the user id and the current bbsList; the returned ids are applied in the
            // branch of dispatchNetResponse that reads ForumLoginZanListBean.
            ForumRequestHelper.getForumBBSListFlagMethod(this, currentUser.id, "0", bbsList);
        }
    }
}

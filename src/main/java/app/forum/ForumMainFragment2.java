/*
 * Runs the forum home screen as a fragment: a header with category tabs, quick-entry images, an ad
 * carousel, entrance tiles and pinned posts, above a paged post list. onActivityCreated builds the
 * header and the list. The first load then starts from there or from setUserVisibleHint, guarded
 * by initialized. Requests go out through ForumRequestHelper, and their results come back through
 * dispatchNetResponse, which hands them to handleIndexData or setLoadData. Both of these read and
 * advance the shared pageIndex. Tab taps go through selectCategory, while EventBus subscribers
 * patch matching posts in forumList in place and refresh the adapter.
 */
package app.forum;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMainGZAllTypeActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMappingJumpIndexActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPublishPostActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumSearchPostActivity;
import com.talsara.wodeshaoyang.activity.forum2.Forum2SearchPostActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingCommentActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsAdBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsIndexBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumIds;
import com.talsara.wodeshaoyang.data.forum.ForumLoginZanListBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopBBsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumTypeNoticeEntity;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.banner.AutoScrollBanner;
import app.callback.ForumCategoryCallback;
import app.callback.LoginCallback;
import app.config.AppConfig;
import app.event.CommentItem;
import app.event.DataItem;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.forum.ui.ForumIndexFragment2;
import app.forum.video.ForumUtils;
import app.home.ad.AdFragment;
import app.image2.ImageLoader;
import app.like.OnGoodClickListener;
import listener.OnPositionClickListener;
import listener.PostItemListener;
import app.popup.ForumNoticePopup;
import app.router.LinkRouter;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinPreferences;
import app.util.UploadPaths;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import forum.adapter.TopTitleAdapter;
import forum.adapter2.ForumPostAdapter2;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumMainFragment2 extends BaseFragment {
    public Context context;
    public List<AppForumCategoryEntity> categoryList = new ArrayList<>();
    public LoginBean loginBean;
    public boolean isAllCategory = true;
    public ForumPostAdapter2 forumBbsAdapter;
    public List<ForumBBsListBean> forumList;
    public AutoRefreshLayout refreshLayout;
    public TopTitleAdapter categoryAdapter;
    public LoadDataView loadDataView;
    public String categoryId;
    public int pageIndex = 0;
    public View rootView;
    public ImageView goToTopView;
    /**
     * Running total of vertical scroll deltas from onScrolled, reset to 0 whenever the list is
     * scrolled back to the top.
     */
    public int scrollY = 0;
    public ImageView searchView;
    public ImageView releasePostView;
    public AnimationDrawable releaseAnim;
    /**
     * Scroll distance in pixels past which the go-to-top button appears; set to 1.5 screen heights
     * in initEntranceViews.
     */
    public int scrollThreshold = 0;
    public final Handler handler = new Handler();
    /**
     * Value of the "from" argument; a value of 2 stops onActivityCreated from loading until the
     * fragment is visible to the user.
     */
    public int fromSource = 0;

    /**
     * Binds the one-shop, city-sport and vote tiles inside the header and wires pull-to-refresh.
     * The one-shop tile starts hidden when UploadPaths.getOneyuanFlag() is 0. topBeanList is
     * created here, so initStickViews and handleIndexData depend on this running first through
     * initPublicModule.
     */
    private void initEntranceViews(View view) {
        oneShopLayout = (RelativeLayout) view.findViewById(R.id.llayout_forum_oneshop);
        if (UploadPaths.getOneyuanFlag() == 0) {
            oneShopLayout.setVisibility(View.GONE);
        } else {
            oneShopLayout.setVisibility(View.VISIBLE);
        }
        citySportLayout = (RelativeLayout) view.findViewById(R.id.llayout_forum_citysport);
        voteLayout = (RelativeLayout) view.findViewById(R.id.llayout_forum_vote);
        this.stickLayout = (LinearLayout) view.findViewById(R.id.llayout_stick);
        this.topBeanList = new ArrayList();

        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // categoryState is recomputed before every refresh so that loadIndex sends the
                // current cached-category status, which may have changed since startup.
                checkCategoryState();
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Load-more always pages through the category list endpoint, using the current
                // categoryId and pageIndex.
                loadForumList();
            }
        });

        int screenHeight = NavigationBarUtils.getScreenHeight(context);
        // Example: a 1920-pixel-tall screen gives a threshold of 2880 pixels.
        scrollThreshold = (int) (screenHeight * 1.5);

        oneShopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(context, OneShoppingCommentActivity.class);
            }
        });

        citySportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openForumSport(context);
            }
        });

        voteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openVoteMain(context);
            }
        });
    }

    /**
     * Rebuilds the pinned-post rows from topBeanList, removing the old rows first so repeated
     * index loads don't stack duplicates. Each row is tagged with its ForumTopBBsEntity, which the
     * click handler reads back to open that post's detail with type 0.
     */
    private void initStickViews() {
        this.stickLayout.removeAllViews();

        for (int i = 0; i < topBeanList.size(); i++) {
            View view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_forum_main_stick, null);
            TextView textView = (TextView) view.findViewById(R.id.forum_stick_tv);
            TextView notifyTextView = (TextView) view.findViewById(R.id.forum_zd_flag_tv);
            // 10dp of padding on the left, top and bottom, none on the right.
            int zdPaddingDp = NavigationBarUtils.dpToPx(context, 10f);
            view.setPadding(zdPaddingDp, zdPaddingDp, 0, zdPaddingDp);
            textView.setText(topBeanList.get(i).title);
            notifyTextView.setText("置顶");
            view.setTag(topBeanList.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumTopBBsEntity forumTopBBsEntity = (ForumTopBBsEntity) v.getTag();
                    ActivityLauncher.openForumDetail(ForumMainFragment2.this.context,
                            forumTopBBsEntity.id, 0);

                }

            });
            stickLayout.addView(view);
        }
    }

    public List<ForumTopBBsEntity> topBeanList;
    public LinearLayout fastPictureLayout, adLayout;
    public RelativeLayout oneShopLayout, citySportLayout, voteLayout;
    public LinearLayout stickLayout;
    public ImageView fastModule1, fastModule2, fastModule3;
    public View headerView, fastView1, fastView2, fastView3, fastView4, fastView5;
    public ViewPager adViewPager;
    public CircleIndicator adIndicator;
    public List adList;
    public int fastModuleWidth, fastModuleHeight; //快速入口模块宽高
    public RelativeLayout toolbarModuleLayout;
    public AutoScrollBanner adPagerHelper;

    /**
     * Finds the post whose id, as a string, equals event.getId(). With delete set, it removes the
     * post; otherwise it lowers the comment count. A count of 0 takes off one, and any other count
     * takes off count plus one, so 12 with a count of 3 becomes 8. Only the first match is
     * changed.
     */
    private void applyDeleteEvent(TitledCount event, boolean delete) {
        if (forumList != null && forumList.size() > 0) {
            for (int i = 0; i < forumList.size(); i++) {
                if (("" + forumList.get(i).id).equals(event.getId())) {

                    if (delete) {
                        forumList.remove(i);
                    } else {
                        forumList.get(i).comment_count = (event.getCount() == 0)
                                ? forumList.get(i).comment_count - 1
                                : forumList.get(i).comment_count - event.getCount() - 1;
                    }

                    refreshLayout.notifyAdapterDataChanged();

                    break;

                }

            }

        }
    }

    /**
     * Sends the like or unlike request; the result arrives in dispatchNetResponse, which updates
     * currentBean.
     */
    private void requestGood(String UserId, int id, int flag) {
        ForumRequestHelper.bbsForumGood(this, id, UserId, flag);
    }

    /**
     * @description 加载所选分类的论坛列表
     **/
    private void loadForumList() {
        // Requests page pageIndex of the category in categoryId; the result is handled by
        // setLoadData through dispatchNetResponse.
        ForumRequestHelper.bbsforumlist(this, categoryId, pageIndex, 0);
    }

    /**
     * @description 加载论坛首页数据
     **/
    private void loadIndex() {
        // Requests the forum index with the current categoryState; the result is handled by
        // handleIndexData.
        ForumRequestHelper.bbsindex(this, categoryState, 0, 1);
    }

    /**
     * Builds one carousel page per ad bean, each carrying its bean under the "forum_ad" key. It
     * asks adPagerHelper for the fragment at each index, supplying a new AdFragment. It returns
     * null for a null or empty list; bindAdImages only calls it with a non-empty list.
     */
    private List<Fragment> buildAdFragments(List<ForumBBsAdBean> adList) {
        if (adList == null || adList.isEmpty()) return null;
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            Fragment fragment = adPagerHelper.findFragment(i, new AdFragment());
            Bundle bundle = new Bundle();
            bundle.putSerializable("forum_ad", (Serializable) adList.get(i));
            fragment.setArguments(bundle);
            list.add(fragment);
        }

        return list;
    }

    /**
     * 0 when the application's cached home result already holds forum categories, otherwise 1;
     * passed as-is to loadIndex.
     */
    public int categoryState;

    /**
     * Fills categoryList from the cached categories when there are any, picking the full or the
     * compact tab layout by UploadPaths.getBbsTemplateType(). It must run before TopTitleAdapter
     * is created in initPublicModule, because the adapter is built on categoryList.
     */
    private void initCategoryData() {
        HomeResultBean result = mAppcation.getHomeResult();
        if (result != null && result.getmForumCategory() != null && result.getmForumCategory().size() > 0) {
            categoryState = 0;
            if (UploadPaths.getBbsTemplateType() == 2) {
                appendAllCategories(result.getmForumCategory());
            } else {
                appendCompactCategories(result.getmForumCategory());
            }
        } else {
            categoryState = 1;
        }
    }

    private void checkCategoryState() {
        HomeResultBean result = mAppcation.getHomeResult();
        //当开始为空的时候下拉刷新一次

        if (result != null && result.getmForumCategory() != null && result.getmForumCategory().size() > 0) {

            categoryState = 0;

        } else {

            categoryState = 1;

        }

    }

    /**
     * Builds the list header and the top tab strip, in order: the header is attached, the entrance
     * tiles are wired, categories are loaded into categoryList, and then the tab adapter is
     * created. It also finds the quick-entry and carousel views that bindAdImages later fills, so
     * this must run before any index response is handled.
     */
    private void initPublicModule() {
        //顶部类别
        headerView = LayoutInflater.from(context).inflate(R.layout.forum_item_picture_module_2, null);
        refreshLayout.setHeaderView(headerView);
        toolbarModuleLayout.setVisibility(View.VISIBLE);

        RecyclerView titleListView = (RecyclerView) rootView.findViewById(R.id.rlv_title_name);
        ImageView imageViewArrow = (ImageView) rootView.findViewById(R.id.iv_title_arrow);

        //一元购、城市运动、投票入口
        initEntranceViews(headerView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mAppcation);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleListView.setHasFixedSize(false);
        titleListView.setItemAnimator(new DefaultItemAnimator());
        titleListView.setLayoutManager(mLayoutManager);

        initCategoryData();

        // Sizes tabs so five fit across after 50dp of margin. For example, 1080 pixels minus 150
        // pixels at 3x density gives 186 pixels per tab.
        int titleItemWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(context, 50f)) / 5;

        categoryAdapter = new TopTitleAdapter(categoryList, titleItemWidth);
        titleListView.setAdapter(categoryAdapter);
        categoryAdapter.setListener(new OnPositionClickListener() {
            @Override
            public void onPositionClick(int position) {
                // selectCategory runs before the highlight moves, so the load for the tapped
                // category has already started when the tab repaints.
                selectCategory(position);
                categoryAdapter.setSelectedPosition(position);
            }
        });

        imageViewArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部类别
                ForumMainGZAllTypeActivity.launcher(context);
            }
        });

        //顶部三个快速入口
        fastPictureLayout = (LinearLayout) headerView.findViewById(R.id.rl_fast_picture);
        fastModule2 = (ImageView) headerView.findViewById(R.id.iv_fast_module_2);
        fastModule1 = (ImageView) headerView.findViewById(R.id.iv_fast_module_1);
        fastModule3 = (ImageView) headerView.findViewById(R.id.iv_fast_module_3);
        //快速入口和广告之间的间隔
        fastView1 = headerView.findViewById(R.id.view_1);
        fastView2 = headerView.findViewById(R.id.view_2);
        fastView3 = headerView.findViewById(R.id.view_3);
        Logger.logError("========initPublicModule======view3======1===========");
        if (fastView3 == null) {
            Logger.logError("========initPublicModule=====view3======2============");
        }
        Logger.logError("========initPublicModule=========view3=====3=========");
        fastView4 = headerView.findViewById(R.id.view_4);
        fastView5 = headerView.findViewById(R.id.view_5);

        //广告轮播
        adLayout = (LinearLayout) headerView.findViewById(R.id.ll_ad_picture);
        adViewPager = (ViewPager) headerView.findViewById(R.id.viewpager);
        adIndicator = (CircleIndicator) headerView.findViewById(R.id.indicator);
        // Carousel pages are child fragments of this fragment, so they share its lifecycle.
        adPagerHelper = new AutoScrollBanner(getActivity(), getChildFragmentManager(), adViewPager, adIndicator);

        //顶部三个快速入口
        fastModuleWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(context, 20f)) / 3;
        fastModuleHeight = (int) (((float) fastModuleWidth) * 140f / 200f); //设置宽高比
        fastPictureLayout.getLayoutParams().height = fastModuleHeight;
        fastModule2.getLayoutParams().width = fastModuleWidth;
        fastModule1.getLayoutParams().width = fastModuleWidth;
        fastModule3.getLayoutParams().width = fastModuleWidth;

    }

    /**
     * Creates the post list and its adapter over the shared forumList. Because the adapter is
     * given forumList, later code must mutate this same list instead of replacing it. It also
     * installs the scroll, item-click and like listeners.
     */
    private void initForumList() {
        forumList = new ArrayList<>();
        forumBbsAdapter = new ForumPostAdapter2(mActivity, (ArrayList) forumList,false);
        RecyclerView recyclerView = refreshLayout.getRecyclerView();
        // A change duration of 0 makes item updates, such as like counts, repaint without a
        // cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);

        refreshLayout.setAdapter(forumBbsAdapter);
        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, the video nearest the center starts; while scrolling,
                    // off-screen videos are paused below.
                    ForumUtils.playCenteredVideo(context, recyclerView, refreshLayout, forumList);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    goToTopView.setVisibility(View.VISIBLE);
                } else {
                    goToTopView.setVisibility(View.GONE);
                }

                ForumUtils.pauseOffscreenVideos(context, recyclerView, refreshLayout, forumList);
            }
        });

        forumBbsAdapter.setItemClickListener(new PostItemListener() {
            @Override
            public void onItemClick(int position) {
                ForumBBsListBean bbListBean = forumList.get(position);
                ActivityLauncher.openForumDetail(context, bbListBean.id + "", bbListBean.type_id);
            }

            @Override
            public void onUserClick(int position) {
                ForumBBsListBean bbListBean = forumList.get(position);
                ForumMyHomePageActivity.launchActivity(context, bbListBean.userid);
            }
        });

        forumBbsAdapter.setFabulousListener(new OnGoodClickListener() {
            @Override
            public void onGoodClick(int id) {
                // Liking requires a login; the request only goes out inside the login callback.
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The value passed to onGoodClick is used as an index into forumList.
                        // currentPosition and currentBean stay set for the response handler in
                        // dispatchNetResponse.
                        currentPosition = id;
                        ForumMainFragment2.this.loginBean = loginBean;
                        currentBean = forumList.get(currentPosition);
                        showProgressDialog();
                        // Sends the opposite of the current flag: an already-liked post (flag 1)
                        // gets 0, anything else gets 1.
                        ForumMainFragment2.this.requestGood(ForumMainFragment2.this.loginBean.id, ForumMainFragment2.this.currentBean.id,
                                (ForumMainFragment2.this.currentBean.good_flag == 1) ? 0 : 1);
                    }
                });

            }
        });


    }

    /**
     * Fills up to three quick-entry images from list; items past index 2 fall outside the switch
     * and are ignored. Slots 2 and 3 are cleared first so images and click targets from an earlier
     * response don't remain when fewer items arrive. The carousel part reads the adList field, so
     * handleIndexData must assign adList before calling this.
     */
    private void bindAdImages(List<ForumBBsAdBean> list) {

        ImageLoader imageLoader = ImageLoader.getInstance();

        if (list != null && list.size() > 0) {
            Logger.logError("========initPublicModule============1===========");
            if (fastView3 == null) {
                Logger.logError("========initPublicModule===========2============");
            }
            Logger.logError("========initPublicModule==============3=========");

            fastView3.setVisibility(View.VISIBLE);
            fastView5.setVisibility(View.VISIBLE);
            fastPictureLayout.setVisibility(View.VISIBLE);
            // The separators before slots 2 and 3 start hidden and are shown only when a second or
            // third item exists.
            fastView1.setVisibility(View.GONE);
            fastView2.setVisibility(View.GONE);
            fastModule2.setImageDrawable(null);
            fastModule2.setOnClickListener(null);
            fastModule3.setImageDrawable(null);
            fastModule3.setOnClickListener(null);

            for (int i = 0; i < list.size(); i++) {

                switch (i) {

                    case 0:
                        imageLoader.loadImageWithCallback(context, fastModule1, null, list.get(i).getImageUrl(), null, null, fastModuleWidth, fastModuleHeight, null);
                        fastModule1.setOnClickListener(new AdItemClickListener(i, list));
                        break;
                    case 1:
                        fastView1.setVisibility(View.VISIBLE);
                        imageLoader.loadImageWithCallback(context, fastModule2, null, list.get(i).getImageUrl(), null, null, fastModuleWidth, fastModuleHeight, null);
                        fastModule2.setOnClickListener(new AdItemClickListener(i, list));
                        break;
                    case 2:
                        fastView2.setVisibility(View.VISIBLE);
                        imageLoader.loadImageWithCallback(context, fastModule3, null, list.get(i).getImageUrl(), null, null, fastModuleWidth, fastModuleHeight, null);
                        fastModule3.setOnClickListener(new AdItemClickListener(i, list));
                        break;
                }

            }

        } else {

            fastView3.setVisibility(View.GONE);
            fastView5.setVisibility(View.GONE);
            fastPictureLayout.setVisibility(View.GONE);

        }

        //广告轮播
        if (adList != null && adList.size() > 0) {

            adViewPager.setVisibility(View.VISIBLE);
            adIndicator.setVisibility(View.VISIBLE);
            fastView4.setVisibility(View.VISIBLE);
            adPagerHelper.setItems(buildAdFragments(adList));
            adPagerHelper.startAutoScroll();
        } else {

            adViewPager.setVisibility(View.GONE);
            adIndicator.setVisibility(View.GONE);
            fastView4.setVisibility(View.GONE);
        }
    }

    /**
     * Click handler for one quick-entry slot, holding its index into the ad list. It routes
     * through LinkRouter using that ad's title and mapping.
     */
    public class AdItemClickListener implements View.OnClickListener {

        public int position;
        public List<ForumBBsAdBean> list;

        public AdItemClickListener(int position, List<ForumBBsAdBean> list) {
            this.position = position;
            this.list = list;
        }

        @Override
        public void onClick(View v) {

            LinkRouter.launchAdvMapping(context, list.get(position).getTitle(), list.get(position).getMapping());

        }
    }

    /**
     * On the first page only, it scrolls back to the top after 400 ms and resets the go-to-top
     * state. Callers invoke it before incrementing pageIndex, so a fresh first page still sees 0
     * here.
     */
    private void scheduleScrollReset() {
        if (pageIndex == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.scrollToPositionAt(0);
                    scrollY = 0;
                    goToTopView.setVisibility(View.GONE);
                }
            }, 400);
        }
    }

    /**
     * Creates the fragment with the "from" argument that onActivityCreated reads into fromSource.
     */
    public static ForumMainFragment2 newInstanceWithFrom(int from) {
        ForumMainFragment2 forumMainFragment2 = new ForumMainFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        forumMainFragment2.setArguments(bundle);
        return forumMainFragment2;
    }

    /**
     * Uses the caller's bundle unchanged; only its "from" and "isHintFloatButton" keys are read
     * back.
     */
    public static ForumMainFragment2 newInstanceWithArgs(Bundle bundle) {
        ForumMainFragment2 forumMainFragment2 = new ForumMainFragment2();
        forumMainFragment2.setArguments(bundle);
        return forumMainFragment2;
    }

    public boolean isHintFloatButton = false;

    /**
     * Creates the fragment with the flag that setSearchAndReleaseVisible receives in
     * onActivityCreated.
     */
    public static ForumMainFragment2 newInstanceWithHint(boolean isHintFloatButton) {
        ForumMainFragment2 forumMainFragment2 = new ForumMainFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHintFloatButton", isHintFloatButton);
        forumMainFragment2.setArguments(bundle);
        return forumMainFragment2;
    }

    /**
     * Runs only for first-page index responses with a non-empty category list. It stores the
     * categories in the cached home result, passes them to the post adapter as tags, broadcasts
     * the type-update action on EventBus, and rebuilds the tab strip.
     */
    private void updateCategoryList(List<AppForumCategoryEntity> type) {


        //首页加载
        if (pageIndex == 0) {
            HomeResultBean homeEntity = mAppcation.getHomeResult();
            if (homeEntity != null && type != null && type.size() > 0) {

                homeEntity.setmForumCategory(type);
                forumBbsAdapter.setTagList(type);

                //发送帖子类别更新的行为

                EventBus.getDefault().post(AppConfig.ForumKeys.typeUpdateAction);

                // Categories are now cached, so later index requests send state 0.
                categoryState = 0;

                // Both branches rebuild the tabs and notify categoryAdapter of the change.
                categoryList.clear();
                if (UploadPaths.getBbsTemplateType() == 2) {
                    appendAllCategories(type);
                } else {
                    appendCompactCategories(type);
                }
                categoryAdapter.notifyDataSetChanged();

            }

        }


    }

    public ForumCategoryCallback categoryListener;
    public AppForumCategoryEntity currentCategory;

    /**
     * When the parent fragment implements ForumCategoryCallback, it is told about every tab
     * selection in selectCategory.
     */
    @Override
    public void initData() {
        if (this.getParentFragment() instanceof ForumCategoryCallback) {
            categoryListener = (ForumCategoryCallback) this.getParentFragment();
        }
    }

    /**
     * Inflates the layout and wires the retry, go-to-top, search and publish buttons. The EventBus
     * registration here is paired with the unregistration in onDestroyView. context is set from
     * the root view so that later listeners and callbacks can use it.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.app_index_forum_main, container, false);
        refreshLayout = (AutoRefreshLayout) rootView.findViewById(R.id.autorefresh_layout);
        loadDataView = (LoadDataView) rootView.findViewById(R.id.load_data_view);
        loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                // Retry reloads the whole index, not just the current category page.
                loadDataView.showLoading();
                loadIndex();
            }
        });

        goToTopView = (ImageView) rootView.findViewById(R.id.go_to_top);
        searchView = (ImageView) rootView.findViewById(R.id.search_forum_iv);
        goToTopView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        releasePostView = (ImageView) rootView.findViewById(R.id.release_post_iv);
        releasePostView.setImageResource(R.drawable.forum_release_post_anim);
        releaseAnim = (AnimationDrawable) releasePostView.getDrawable();
        releasePostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing is handed first to a ForumIndexFragment2 parent, then to a
                // ForumMappingJumpIndexActivity host. Only when neither is present does it log in
                // and open the publish screen directly with an empty bundle.
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null && parentFragment instanceof ForumIndexFragment2) {
                    ((ForumIndexFragment2) parentFragment).onPublishClick();
                } else {
                    Activity activity = getActivity();
                    if (activity != null && activity instanceof ForumMappingJumpIndexActivity) {
                        ((ForumMappingJumpIndexActivity) activity).checkLoginThenPublish();
                    } else {
                        LoginActivity.loginWithListener(context, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                ForumMainFragment2.this.loginBean = loginBean;
                                Bundle bundle = new Bundle();
                                ActivityLauncher.startActivityWithBundle(context, ForumPublishPostActivity.class, bundle);
                            }
                        });
                    }
                }
            }
        });
        context = rootView.getContext();
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * A true argument, which comes from isHintFloatButton, hides both the release and search
     * buttons; false shows them.
     */
    private void setSearchAndReleaseVisible(boolean visible) {
        if (visible) {
            releasePostView.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
        } else {
            releasePostView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The header and list are built here before the arguments are read. The first index load
     * happens here only if it has not already happened, and only if the fragment is visible or was
     * not created with from = 2. Otherwise, setUserVisibleHint starts it later.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        toolbarModuleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_toptitle_module);

        initPublicModule();
        initForumList();

        if (getArguments() != null) {
            fromSource = getArguments().getInt("from");
            isHintFloatButton = getArguments().getBoolean("isHintFloatButton");
        }
        Logger.logError("=========2===========isInit=" + initialized + " isVisTouser=" + userVisible + " from=" + fromSource + " mAutoRefreshLayout=" + refreshLayout);
        if (!initialized && (userVisible || (fromSource != 2)) && refreshLayout != null) {
            initialized = true;
            loadDataView.showLoading();
            loadIndex();
        }

        setSearchAndReleaseVisible(isHintFloatButton);
    }

    public boolean userVisible;
    /**
     * Set by whichever of onActivityCreated or setUserVisibleHint starts the first load, so the
     * initial load happens once.
     */
    public boolean initialized;
    /**
     * Index into forumList of the post whose like request is pending; -1 until a like is tapped.
     */
    public int currentPosition = -1;
    public ForumBBsListBean currentBean;

    /**
     * After login, it asks for the current user's liked-post ids for the posts already in
     * forumList; the reply marks them in dispatchNetResponse.
     */
    public void reloadWithLogin() {
        if (loginBean != null) {
            ForumRequestHelper.getForumBBSListFlagMethod(this, loginBean.id, null, forumList);
        }

    }

    //删除的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount event) {
        if (event == null)
            return;
        // An empty title means the post itself was deleted; otherwise, only its comment count is
        // adjusted.
        if (TextTimeUtils.isEmptyOrNull(event.getTitle())) {
            applyDeleteEvent(event, true);
        } else {
            applyDeleteEvent(event, false);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adPagerHelper != null) {
            adPagerHelper.stopAutoScroll();
        }
        // releaseAnim is set to null here and is re-created only by inflaterView, which runs again
        // when the view is re-created.
        releaseAnim.stop();
        releaseAnim = null;
        EventBus.getDefault().unregister(this);
    }

    //登录状态改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String eventAction) {
        // The action string is compared case-insensitively. With a stored user, it only refreshes
        // like flags; without one, it reloads the index from page 0.
        if (!TextTimeUtils.isEmptyOrNull(eventAction) && eventAction.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginBean != null) {
                reloadWithLogin();
            } else {
                loadDataView.showLoading();
                pageIndex = 0;
                loadIndex();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adPagerHelper != null) {
            adPagerHelper.stopAutoScroll();
        }
        releaseAnim.stop();
        relaseResours();
    }

    //回复的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(final CommentItem event) {
        if (event == null) {
            return;
        }

        if (forumList != null && forumList.size() > 0) {
            for (int i = 0; i < forumList.size(); i++) {
                if (("" + forumList.get(i).id).equals(event.getContent())) {
                    if (event.getLikes() == 0) {
                        forumList.get(i).comment_count = forumList.get(i).comment_count + 1;
                    } else {
                        forumList.get(i).comment_count = forumList.get(i).comment_count - 1;
                    }
                    refreshLayout.notifyAdapterDataChanged();
                    break;
                }

            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The release animation and resource reload run only when the carousel helper exists,
        // which is from initPublicModule onward.
        if (adPagerHelper != null) {
            adPagerHelper.startAutoScroll();
            releaseAnim.start();
            reloadResours();
        }
    }

    //阅读数更新的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(final TokenExpiry event) {
        if (event == null)
            return;
        if (forumList != null && forumList.size() > 0) {
            for (int i = 0; i < forumList.size(); i++) {
                if (("" + forumList.get(i).id).equals(event.getToken())) {

                    forumList.get(i).click_count = (event.getExpireTime() == 0) ?
                            forumList.get(i).click_count
                            : event.getExpireTime();
                    forumList.get(i).setState(-1);
                    refreshLayout.notifyAdapterDataChanged();
                    break;
                }

            }

        }

    }

    /**
     * The full-screen failure view is shown only for first-page loads; later pages show failure
     * only in refreshLayout's footer.
     */
    private void loadFailure() {
        if (pageIndex == 0) {
            loadDataView.showFailure();
        }
    }

    /**
     * Restarts paging at 0. An empty or "0" categoryId means the all-posts view, which reloads the
     * whole index; any other id reloads that category's list.
     */
    private void pullDown() {
        pageIndex = 0;
        if (TextTimeUtils.isEmptyOrNull(categoryId) || Integer.valueOf(categoryId) == 0) {
            loadIndex();
        } else {
            loadForumList();
        }
    }

    //------------------重写回调---------------------
    @Override
    public void dispatchNetResponse(String status, int requestCode, String msg, Object data) {
        // A status of "500" is the success path in every branch here; "-1" shows a network-error
        // toast, and anything else shows the server message.
        switch (requestCode) {
            case 16385://论坛首页数据加载
                refreshLayout.finishLoading();
                cancelProgressDialog();
                if (status.equals("500")) {
                    if (data != null && data instanceof ForumBBsIndexBean) {
                        ForumBBsIndexBean indexBean = (ForumBBsIndexBean) data;
                        loadDataView.hideAll();
                        handleIndexData(indexBean);
                    } else {
                        loadFailure();
                        refreshLayout.showLoadFailed();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(context, Messages.networkError());
                    loadFailure();
                    refreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                    loadFailure();
                    refreshLayout.showLoadFailed();
                }
                break;
            case 16386://选择论坛分类各数据加载
                refreshLayout.finishLoading();
                cancelProgressDialog();
                if (status.equals("500")) {
                    if (data != null && data instanceof List) {

                        List<ForumBBsListBean> list = (List<ForumBBsListBean>) data;
                        loadDataView.hideAll();
                        setLoadData(list);
                    } else {
                        loadFailure();
                        refreshLayout.showLoadFailed();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(context, Messages.networkError());
                    loadFailure();
                    refreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                    loadFailure();
                    refreshLayout.showLoadFailed();
                }
                break;
            // Marks every post in forumList whose id appears in the returned liked-id list with
            // good_flag 1. It never clears existing flags.
            case 16739:
                if ("500".equalsIgnoreCase(status)) {

                    ForumLoginZanListBean forumLoginZanListBeans = (ForumLoginZanListBean) data;

                    if (forumLoginZanListBeans != null) {

                        //已点赞的帖子列表
                        final List<ForumIds> forumLoginIds = forumLoginZanListBeans.ids;

                        if (forumLoginIds != null && forumLoginIds.size() > 0) {

                            for (int i = 0; i < forumList.size(); i++) {
                                for (int j = 0; j < forumLoginZanListBeans.ids.size(); j++) {
                                    if (forumList.get(i).id == forumLoginZanListBeans.ids.get(j).id) {
                                        forumList.get(i).good_flag = 1;
                                    }
                                }

                            }

                        }

                    }

                    refreshLayout.notifyAdapterDataChanged();


                } else if ("-1".equals(status)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }

                break;
            // Toggles currentBean from the flag it had when the request was sent. For example, a
            // post with flag 0 and 4 likes becomes flag 1 with 5 likes.
            case 16659:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (currentBean.good_flag == 0) {
                        currentBean.good_count += 1;
                        AppToast.showShort(context, ToastMessages.likeSuccess());
                        currentBean.good_flag = 1;
                    } else {
                        currentBean.good_count -= 1;
                        AppToast.showShort(context, ToastMessages.cancelLikeSuccess());
                        currentBean.good_flag = 0;
                    }
                    // The position is shifted by one to match the header view set on
                    // refreshLayout, and the "zan" payload limits the rebind to that part of the
                    // row.
                    refreshLayout.notifyItemChangedWithPayload(currentPosition + 1, "zan");
                } else if ("504".equalsIgnoreCase(status)) {
                    currentBean.good_flag = 1;
                    refreshLayout.notifyItemChangedWithPayload(currentPosition + 1, "zan");
                } else if ("-1".equals(status)) {
                    AppToast.showShort(context, Messages.networkError());
                    loadFailure();
                    refreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, ToastMessages.likeFailed(), msg);
                    loadFailure();
                    refreshLayout.showLoadFailed();
                }
                break;

        }

    }

    /**
     * The go-to-top button jumps to the first row and hides itself. Search opens one of two search
     * screens chosen by the cached about entity's bbsTemplate, and does nothing when there is no
     * cached about entity.
     */
    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.go_to_top: {
                refreshLayout.scrollToPositionAt(0);
                scrollY = 0;
                goToTopView.setVisibility(View.GONE);
            }
            break;
            case R.id.search_forum_iv: {
                HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                AppAboutEntity entity = homeResult != null ? homeResult.getAbout() : null;
                if (entity != null) {
                    if (entity.bbsTemplate == 0) {
                        ActivityLauncher.startActivityClearTop(context, ForumSearchPostActivity.class);
                    } else {
                        ActivityLauncher.startActivityClearTop(context, Forum2SearchPostActivity.class);
                    }
                }

            }
            break;
        }
    }

    /**
     * Appends one page of category posts, after clearing the list when pageIndex is 0. A page of
     * 10 or more items is taken as full: pageIndex advances and load-more is re-armed. A shorter
     * page shows no-more-data. For example, 10 items move pageIndex from 0 to 1, while 7 items
     * leave it at 0.
     */
    private void setLoadData(List<ForumBBsListBean> data) {
        if (data != null) {

            forumBbsAdapter.setShowFromLabel(isAllCategory);
            if (pageIndex == 0) {
                forumList.clear();
            }
            // This is called before the increment below so that a first page still scrolls to the
            // top.
            scheduleScrollReset();
            if (data.size() >= 10) {
                pageIndex++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
            if (data.size() > 0) {
                forumList.addAll(data);
            } else {
                // An empty first page shows the no-data view instead of an empty list.
                if (pageIndex == 0) {
                    loadDataView.showNoData();
                }
            }
            refreshLayout.notifyAdapterDataChanged();
        } else {
            loadFailure();
            refreshLayout.showLoadFailed();
        }
    }

    /**
     * Applies an index response in this order: categories, carousel source, quick-entry images,
     * first-page tile visibility and notice, pinned posts, then the post list. It uses the same
     * page-size rule as setLoadData: 10 or more posts advance pageIndex.
     */
    private void handleIndexData(ForumBBsIndexBean indexBean) {
        if (indexBean != null) {
            forumBbsAdapter.setShowFromLabel(isAllCategory);
            updateCategoryList(indexBean.type);

            //轮播广告
            adList = indexBean.aadlist;
            //快速入口图片
            bindAdImages(indexBean.badlist);

            if (pageIndex == 0) {

                // Entrance tiles follow the server flags only while the all-posts category (id 0)
                // is current; any other category hides all three. The one-shop tile also needs
                // UploadPaths.getOneyuanFlag() to be nonzero.
                if (currentCategory != null && currentCategory.getId() == 0) {
                    if (indexBean.act_flag == 0) {
                        citySportLayout.setVisibility(View.GONE);
                    } else {
                        citySportLayout.setVisibility(View.VISIBLE);
                    }
                    if (indexBean.vote_flag == 0) {
                        voteLayout.setVisibility(View.GONE);
                    } else {
                        voteLayout.setVisibility(View.VISIBLE);
                    }
                    if (UploadPaths.getOneyuanFlag() == 0 || indexBean.one_flag == 0) {
                        oneShopLayout.setVisibility(View.GONE);
                    } else {
                        oneShopLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    citySportLayout.setVisibility(View.GONE);
                    oneShopLayout.setVisibility(View.GONE);
                    voteLayout.setVisibility(View.GONE);
                }

                //弹出公告
                ForumTypeNoticeEntity noticeEntity = indexBean.notice;
                if (noticeEntity != null && !TextTimeUtils.isEmptyOrNull(noticeEntity.getId())
                        && !TextTimeUtils.isEmptyOrNull(indexBean.notice.getContent())) {
                    // The notice pops up only while SkinPreferences has no set flag stored for
                    // this notice's id.
                    if (!SkinPreferences.getInstance(context).getFlag("0", indexBean.notice.getId() + "")) {
                        ForumNoticePopup.showNotice(context, refreshLayout, indexBean.notice);
                    }
                }
            }

            if (indexBean.topbbs != null) {
                topBeanList.clear();
                topBeanList.addAll(indexBean.topbbs);
                // Pinned posts are stored in every case but drawn only in the all-posts view.
                if (isAllCategory)
                    initStickViews();
                else
                    stickLayout.removeAllViews();
            }

            //首页加载
            if (pageIndex == 0) {
                forumList.clear();
            }
            if (indexBean.bbslist != null && indexBean.bbslist.size() > 0) {
                forumList.addAll(indexBean.bbslist);
            }
            refreshLayout.notifyAdapterDataChanged();

            scheduleScrollReset();
            if (forumList != null && indexBean.bbslist != null && indexBean.bbslist.size() >= 10) {
                pageIndex++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            loadFailure();
            refreshLayout.showLoadFailed();
        }
    }

    /**
     * Builds tabs without the first category. With more than 7 categories, it takes entries 1 to 5
     * and then appends entry 0 at the end. For example, 9 categories give tabs [1, 2, 3, 4, 5, 0].
     * With 7 or fewer, it takes entries 1 through the end and leaves entry 0 out.
     */
    private void appendCompactCategories(List<AppForumCategoryEntity> type) {
        if (type != null) {
            if (type.size() > 7) {
                for (int i = 1; i < (1 + 5); i++) {
                    categoryList.add(type.get(i));
                }
                categoryList.add(type.get(0));
            } else {
                for (int i = 1; i < type.size(); i++) {
                    categoryList.add(type.get(i));
                }
            }
        }
    }

    /**
     * Uses every category as a tab. The first tab becomes currentCategory when none is set yet,
     * which is what lets handleIndexData show the entrance tiles on the first load.
     */
    private void appendAllCategories(List<AppForumCategoryEntity> type) {
        categoryList.addAll(type);
        if (currentCategory == null && !categoryList.isEmpty()) {
            currentCategory = categoryList.get(0);
        }
    }

    /**
     * Category id 0 switches to the all-posts view: the carousel and tiles are shown and the full
     * index is reloaded. Any other id hides the carousel, tiles and pinned posts, then loads that
     * category's list from page 0. Both paths reset pageIndex before loading.
     */
    private void selectCategory(int position) {
        if (categoryListener != null) {
            categoryListener.onCategorySelected(categoryList.get(position));
        }
        AppForumCategoryEntity category = categoryList.get(position);
        currentCategory = category;
        loadDataView.showLoading();
        if (category.getId() == 0) {
            categoryId = "0";
            pageIndex = 0;
            if (adLayout != null)
                adLayout.setVisibility(View.VISIBLE);

            if (UploadPaths.getOneyuanFlag() == 0) {
                oneShopLayout.setVisibility(View.GONE);
            } else {
                oneShopLayout.setVisibility(View.VISIBLE);
            }
            citySportLayout.setVisibility(View.VISIBLE);
            isAllCategory = true;
            loadIndex();
        } else {
            isAllCategory = false;
            categoryId = category.getId() + "";
            if (adLayout != null)
                adLayout.setVisibility(View.GONE);
            oneShopLayout.setVisibility(View.GONE);
            citySportLayout.setVisibility(View.GONE);
            voteLayout.setVisibility(View.GONE);
            pageIndex = 0;
            if (stickLayout != null)
                stickLayout.removeAllViews();
            loadForumList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(DataItem event) {
        // Copies the like list, flag and count from a post-detail entity into the list post
        // matching both id and type_id, then stops at the first match.
        if (event == null || !(event.getData() instanceof ForumDetailEntity)) return;
        ForumDetailEntity bean = (ForumDetailEntity) event.getData();

        if (forumList != null && forumList.size() > 0) {
            for (int i = 0; i < forumList.size(); i++) {
                final ForumBBsListBean bbListBean = forumList.get(i);
                if (bbListBean.id == bean.getId() && bbListBean.type_id == bean.getType_id()) {
                    bbListBean.goodlist = bean.getGoodlist();
                    bbListBean.good_flag = bean.getGood_flag();
                    bbListBean.good_count = bean.getGood_count();
                    refreshLayout.notifyAdapterDataChanged();

                    return;
                }
            }

        }
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    /**
     * Starts the first index load when the fragment first becomes visible, but only if the view
     * already exists (refreshLayout is set) and no load has started yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (!initialized) {
            if (isVisibleToUser && refreshLayout != null) {
                initialized = true;
                loadDataView.showLoading();
                loadIndex();
            }
        }
    }
}

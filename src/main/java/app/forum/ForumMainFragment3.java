/*
 * Shows the forum home screen: a pull-to-refresh list of posts whose scrolling header holds an ad
 * banner, up to three image tiles, pinned posts, module entries, a paged category grid and a sort
 * filter bar. Requests go out through ForumRequestHelper with this fragment as receiver, and their
 * replies are handled in dispatchNetResponse, which switches on errCode to update the header, the
 * post list or like state. Paging state lives in pageNum and refreshing: page 0 rebuilds the list,
 * and a sort change sets refreshing so the header data is kept. EventBus events patch matching
 * posts or categories in place, and lifecycle callbacks start and stop the banner, the publish
 * button animation and image memory.
 */
package app.forum;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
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
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.forum.ForumBBsAdBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsIndexBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumLoginZanListBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopBBsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumTypeNoticeEntity;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.enums.ForumOrderType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.PageIndicatorView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.percent.PercentFrameLayout;

import app.banner.AutoScrollBanner;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.config.AppConfig;
import app.event.CommentItem;
import app.event.DataItem;
import app.event.FocusChangedEvent;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.forum.ui.ForumIndexFragment2;
import app.forum.video.ForumUtils;
import app.home.ad.AdFragment;
import listener.PostItemListener;
import app.like.OnGoodClickListener;
import app.popup.ForumNoticePopup;
import app.popup.MenuPopup;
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
import app.util2.TextUtil;
import forum.adapter.DataListPagerAdapter;
import forum.adapter.ForumPostAdapter;
import forum.adapter2.ForumPostAdapter2;
import app.image2.ImageLoader;
import app.binding.ForumSocialMainBinding;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumMainFragment3 extends BaseFragment {
    /**
     * Category pages of at most eight entries each, rebuilt by buildCategoryPages from categories
     * and shown through categoryAdapter; no more than three pages are kept.
     */
    public List<List<AppForumCategoryEntity>> categoryPages = new ArrayList<>();
    public DataListPagerAdapter categoryAdapter;
    /**
     * Categories from the last full index reply or category reply; bindCategories, the adapter's
     * tag list and the page builder all read this same list object, so it is cleared and refilled
     * rather than replaced.
     */
    public List<AppForumCategoryEntity> categories = new ArrayList<>();
    /**
     * Posts currently shown; the adapter receives this same list in initListView, so edits here
     * appear after a notify call. Elements are cast to ForumBBsListBean wherever they are read.
     */
    public List bbsList;

    /**
     * Sort bar view, moved between headerFilterBar inside the list header and
     * binding.filterBarLayout outside the list depending on scrollY.
     */
    public View filterBar;
    public TextView filterText;
    public TextView refreshTimeText;
    public ViewPager categoryPager;
    public PageIndicatorView categoryIndicator;
    public FrameLayout headerFilterBar;

    public ForumPostAdapter2 bbsAdapter;
    public LoginBean loginBean;
    /**
     * Post whose like toggle is in flight; the like reply updates it, and zanPosition holds its
     * index in bbsList.
     */
    public ForumBBsListBean selectedBbs;
    /**
     * Set when a sort choice reloads page 0; while true, a page 0 reply keeps ads, pinned posts
     * and categories and only replaces posts. Cleared at the end of a handled index reply.
     */
    public boolean refreshing;
    public AnimationDrawable releaseAnim;
    /**
     * headerTop is the scroll offset at which the filter bar reaches its pinned spot, measured
     * after a full load; scrollY sums the dy values from onScrolled; scrollBase is the threshold
     * above which the back-to-top button shows.
     */
    public int headerTop, scrollBase = 0, scrollY;
    public boolean hidden;
    /**
     * visibleToUser and initialized gate the first index load so it runs once, either in
     * initWidget or in setUserVisibleHint.
     */
    public boolean visibleToUser;
    public boolean initialized;
    public ForumSocialMainBinding binding;
    public RelativeLayout oneShopLayout, citySportLayout, voteLayout;
    public LinearLayout stickLayout;
    public List stickList;
    public LinearLayout fastPictureLayout;
    public ImageView fastModule1, fastModule2, fastModule3;

    public View fastView1, fastView2, fastView3, fastView4, fastView5;
    public ViewPager adPager;
    public CircleIndicator adIndicator;
    public AutoScrollBanner bannerHelper;
    /**
     * Size of each of the three tile images, computed in bindHeaderViews and passed to the image
     * loader.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Banner entries from the last full index reply (aadlist), turned into fragments by
     * bindAdData.
     */
    public List adList;

    /**
     * sortType holds the ForumOrderType value sent with each index request; pageNum is the next
     * page to request and only grows when a page returns posts; fromArg comes from the "from"
     * argument; zanPosition is the bbsList index of the post being liked, -1 until a like starts.
     */
    public int sortType = ForumOrderType.HOT.getValue(), pageNum, fromArg = 0, zanPosition = -1;
    public boolean hintFloatButton = false;

    /**
     * Rebuilds the pinned-post rows from stickList, clearing old rows first. Each row shows the
     * title, or when it is empty the content cut to its first 20 characters; a 1dp gray divider
     * goes between rows but not after the last. The entity is stored as the row tag so the click
     * listener can open its detail page.
     */
    private void initStickViews() {
        stickLayout.removeAllViews();
        for (int i = 0; i < stickList.size(); i++) {
            LinearLayout line = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_forum_main_stick, null);
            TextView title = line.findViewById(R.id.forum_stick_tv);
            TextView flag = line.findViewById(R.id.forum_zd_flag_tv);
            int padd = NavigationBarUtils.dpToPx(mContext, 10);
            line.setPadding(padd, padd, 0, padd);
            String mtitle = ((ForumTopBBsEntity) stickList.get(i)).title;
            if (!TextUtil.isEmptyOrNull(mtitle)) {
                title.setText(mtitle);
            } else {
                String content = ((ForumTopBBsEntity) stickList.get(i)).content;
                if (!TextUtil.isEmptyOrNull(content)) {
                    // Example: a 35-character content with no title shows characters 0 to 19; null
                    // or empty content is passed through as is.
                    if (content.length() > 20)
                        content = content.substring(0, 20);
                }
                title.setText(content);
            }
            flag.setText("置顶");
            line.setTag(stickList.get(i));
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumTopBBsEntity entity = (ForumTopBBsEntity) v.getTag();
                    ActivityLauncher.openForumDetail(mContext, entity.id, 0);
                }
            });
            stickLayout.addView(line);
            if (i != stickList.size() - 1) {
                View view = new View(mContext);
                view.setLayoutParams(new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NavigationBarUtils.dpToPx(mContext, 1)));
                view.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f1));
                stickLayout.addView(view);
            }
        }
    }

    /**
     * Inflates the list header and resets sorting to HOT each time it runs, so a rebuilt header
     * starts from the default order. The pager listener keeps the dot indicator on the selected
     * category page.
     */
    private View createHeaderView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.forum_fragment_socail_main_header, null);
        refreshTimeText = view.findViewById(R.id.forum_main_refreshtime);
        filterText = view.findViewById(R.id.forum_main_filter);
        ForumOrderType type = ForumOrderType.HOT;
        sortType = type.getValue();
        setSortText(type.getLabel());
        filterBar = view.findViewById(R.id.forum_socail_filterbar);
        headerFilterBar = view.findViewById(R.id.forum_socail_header_filterbar_fl);

        filterText.setOnClickListener(new ClearFilterClick());
        categoryPager = view.findViewById(R.id.forum_main_category_pager);
        categoryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                categoryIndicator.setSelPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Looked up after the listener is attached; the listener only reads it when a page is
        // selected, by which time it is set.
        categoryIndicator = view.findViewById(R.id.pageindicator);
        return view;
    }

    /**
     * Creates the post list, installs the header built by createHeaderView and bindHeaderViews
     * into refreshLayout, and wires scroll, refresh, click and like handlers. It must run before
     * any index request, since replies write into bbsList and the header views.
     */
    private void initListView() {
        bbsList = new ArrayList();

        View head = createHeaderView();
        bindHeaderViews(head);
        binding.refreshLayout.setHeaderView(head);
        binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1));
        bbsAdapter = new ForumPostAdapter2(mActivity, bbsList, false);
        bbsAdapter.setShowFromLabel(true);
        // A zero change duration makes rows updated through notifyItemChanged switch without a
        // change animation.
        binding.refreshLayout.getRecyclerView().getItemAnimator().setChangeDuration(0L);
        binding.refreshLayout.setAdapter(bbsAdapter);
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once scrolling settles, bbsList and the list are handed to
                // ForumUtils.playCenteredVideo.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtils.playCenteredVideo(mContext, recyclerView, binding.refreshLayout, bbsList);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY is a running sum of deltas, not read from the view, so it is reset by
                // movieToTop and after a full load. Example: with headerTop 600, scrollY reaching
                // 601 moves the filter bar from the header into filterBarLayout, and scrolling
                // back to 600 returns it.
                scrollY += dy;
                if (scrollY > headerTop) {
                    // Both containers are cleared before adding, because an Android view can have
                    // only one parent at a time and addView fails otherwise.
                    binding.filterBarLayout.removeAllViews();
                    headerFilterBar.removeAllViews();
                    binding.filterBarLayout.addView(filterBar);
                } else {
                    binding.filterBarLayout.removeAllViews();
                    headerFilterBar.removeAllViews();
                    headerFilterBar.addView(filterBar);
                }
                // scrollBase stays 0, so the back-to-top button shows whenever the list has moved
                // down at all.
                if (scrollY > scrollBase) {
                    binding.meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpIv.setVisibility(View.GONE);
                }
                ForumUtils.pauseOffscreenVideos(mContext, recyclerView, binding.refreshLayout, bbsList);
            }
        });
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Load more reuses pageNum, which the last reply that brought posts already
                // advanced past the loaded page.
                loadBbsIndexInstance(pageNum, sortType);
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to page 0 but leaves refreshing false, so the reply
                // rebuilds the whole header as well as the posts.
                pageNum = 0;
                loadBbsIndexInstance(pageNum, sortType);
            }
        });
        bbsAdapter.setItemClickListener(new PostItemListener() {
            @Override
            public void onItemClick(int position) {
                ForumBBsListBean entity = (ForumBBsListBean) bbsList.get(position);
                //论坛详情
                ActivityLauncher.openForumDetail(mContext, entity.id + "", entity.type_id);
            }

            @Override
            public void onUserClick(int position) {
                ForumBBsListBean entity = (ForumBBsListBean) bbsList.get(position);
                ForumMyHomePageActivity.launchActivity(mContext, entity.userid);
            }
        });
        bbsAdapter.setFabulousListener(new OnGoodClickListener() {
            @Override
            public void onGoodClick(final int position) {
                // Login comes first; the callback stores the user, remembers the tapped post and
                // index, and sends the opposite of its good_flag: 0 when already liked, 1
                // otherwise. A second tap before the reply replaces selectedBbs and zanPosition.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        zanPosition = position;
                        loginBean = bean;
                        selectedBbs = (ForumBBsListBean) bbsList.get(position);
                        showProgressDialog();
                        requestGoodPost(loginBean.id, selectedBbs.id, selectedBbs.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });
    }

    /**
     * Sends the index request for one page and sort order; page 0 passes 1 as the second argument
     * to bbsindex and any later page passes 0. The banner stops auto-scrolling here and is
     * restarted by bindAdData or onResume. The parameters shadow the fields, so callers pass the
     * current values explicitly.
     */
    private void loadBbsIndexInstance(int pageNum, int sortType) {
        boolean isrefresh = false;
        if (pageNum == 0) {
            isrefresh = true;
        }
        if (bannerHelper != null) {
            bannerHelper.stopAutoScroll();
        }
        Logger.logError("=========s2=======getBBsindex=====");
        if (isrefresh) {
            ForumRequestHelper.bbsindex(this, 1, pageNum, sortType);
        } else {
            ForumRequestHelper.bbsindex(this, 0, pageNum, sortType);
        }
    }

    /**
     * Jumps back to the first row and restores the state onScrolled would reach at the top:
     * scrollY 0, filter bar back inside the header, back-to-top button hidden.
     */
    private void movieToTop() {
        binding.refreshLayout.scrollToPositionAt(0);
        scrollY = 0;
        binding.filterBarLayout.removeAllViews();
        headerFilterBar.removeAllViews();
        headerFilterBar.addView(filterBar);
        binding.meanUpIv.setVisibility(View.GONE);
    }

    /**
     * Looks up the header's module entries, tile images and banner views, sets their click
     * targets, creates the banner helper and sizes the tiles. It also replaces stickList with a
     * new empty list, so it must run before any index reply fills pinned posts.
     */
    private void bindHeaderViews(View view) {
        oneShopLayout = (RelativeLayout) view.findViewById(R.id.llayout_forum_oneshop);
        // The one-shop entry starts hidden when the global flag is 0; index replies may hide it
        // again based on one_flag.
        if (UploadPaths.getOneyuanFlag() == 0)
            oneShopLayout.setVisibility(View.GONE);
        else
            oneShopLayout.setVisibility(View.VISIBLE);
        citySportLayout = (RelativeLayout) view.findViewById(R.id.llayout_forum_citysport);
        voteLayout = (RelativeLayout) view.findViewById(R.id.llayout_forum_vote);
        stickLayout = (LinearLayout) view.findViewById(R.id.llayout_stick);
        stickList = new ArrayList();
        oneShopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(mContext, OneShoppingCommentActivity.class);
            }
        });
        citySportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openForumSport(mContext);
            }
        });
        voteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openVoteMain(mContext);
            }
        });

        fastPictureLayout = (LinearLayout) view.findViewById(R.id.rl_fast_picture);
        fastModule2 = (ImageView) view.findViewById(R.id.iv_fast_module_2);
        fastModule1 = (ImageView) view.findViewById(R.id.iv_fast_module_1);
        fastModule3 = (ImageView) view.findViewById(R.id.iv_fast_module_3);

        fastView1 = view.findViewById(R.id.view_1);
        fastView2 = view.findViewById(R.id.view_2);
        fastView3 = view.findViewById(R.id.view_3);
        fastView4 = view.findViewById(R.id.view_4);
        fastView5 = view.findViewById(R.id.view_5);

        //广告
        adPager = (ViewPager) view.findViewById(R.id.viewpager);
        adIndicator = (CircleIndicator) view.findViewById(R.id.indicator);
        bannerHelper = new AutoScrollBanner(getActivity(), getChildFragmentManager(), adPager, adIndicator);
        // Three tiles share the screen width less 20dp, and the height is 140/200 of the width.
        // Example: on a 1080px screen where 20dp is 60px, width is 340 and height 238.
        imageWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 20)) / 3;
        imageHeight = (int) (imageWidth * 140f / 200f);
        fastPictureLayout.getLayoutParams().height = imageHeight;
        fastModule2.getLayoutParams().width = imageWidth;
        fastModule1.getLayoutParams().width = imageWidth;
        fastModule3.getLayoutParams().width = imageWidth;

    }

    /**
     * Passing true hides the publish and search floating buttons and false shows them; initWidget
     * passes the isHintFloatButton argument.
     */
    private void setFastModulesVisible(boolean isVisible) {
        if (isVisible) {
            binding.releasePostIv.setVisibility(View.GONE);
            binding.searchForumIv.setVisibility(View.GONE);
        } else {
            binding.releasePostIv.setVisibility(View.VISIBLE);
            binding.searchForumIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the tile row from badList and the banner from the adList field. Only indexes 0, 1 and
     * 2 map to tiles, so entries past the third are ignored, and the dividers fastView1 and
     * fastView2 show only when a second or third tile exists. With no tiles, the row and dividers
     * fastView3 and fastView5 are hidden; with no banner entries, the pager, indicator and
     * fastView4 are hidden.
     */
    private void bindAdData(List badList) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (badList != null && badList.size() > 0) {
            fastView3.setVisibility(View.VISIBLE);
            fastView5.setVisibility(View.VISIBLE);
            fastPictureLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < badList.size(); i++) {
                switch (i) {
                    case 0:
                        imageLoader.loadImageWithCallback(mContext, fastModule1, null, ((ForumBBsAdBean) badList.get(i)).getImageUrl(),
                                null, null, imageWidth, imageHeight, null);

                        // The listener keeps the index and list, so the click routes that entry's
                        // title and mapping to LinkRouter.
                        fastModule1.setOnClickListener(new AdClickListener(i, badList));
                        break;
                    case 1:
                        fastView1.setVisibility(View.VISIBLE);
                        imageLoader.loadImageWithCallback(mContext, fastModule2, null, ((ForumBBsAdBean) badList.get(i)).getImageUrl(),
                                null, null, imageWidth, imageHeight, null);

                        fastModule2.setOnClickListener(new AdClickListener(i, badList));
                        break;
                    case 2:
                        fastView2.setVisibility(View.VISIBLE);
                        imageLoader.loadImageWithCallback(mContext, fastModule3, null, ((ForumBBsAdBean) badList.get(i)).getImageUrl(),
                                null, null, imageWidth, imageHeight, null);

                        fastModule3.setOnClickListener(new AdClickListener(i, badList));
                        break;
                }
            }
        } else {
            fastView3.setVisibility(View.GONE);
            fastView5.setVisibility(View.GONE);
            fastPictureLayout.setVisibility(View.GONE);
        }
        // The banner reads the field set from aadlist just before this method is called, not the
        // parameter.
        if (adList != null && adList.size() > 0) {
            List fragments = buildAdFragments(adList);
            // Auto-scroll is restarted here after loadBbsIndexInstance stopped it.
            bannerHelper.setItems(fragments);
            bannerHelper.startAutoScroll();
        } else {
            adPager.setVisibility(View.GONE);
            adIndicator.setVisibility(View.GONE);
            fastView4.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each banner entry in a fragment obtained from bannerHelper.findFragment with the index
     * and a new AdFragment, and attaches the entry under the "forum_ad" key, so entries must be
     * Serializable. Returns null for a null or empty list; bindAdData only calls it with a
     * non-empty one.
     */
    private List buildAdFragments(List list) {
        if (list != null && !list.isEmpty()) {
            List adFragments = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                Fragment fragment = bannerHelper.findFragment(i, new AdFragment());
                Bundle bundle = new Bundle();
                bundle.putSerializable("forum_ad", (Serializable) list.get(i));
                fragment.setArguments(bundle);
                adFragments.add(fragment);
            }
            return adFragments;
        }
        return null;
    }

    /**
     * Shows the category pager sized for one or two rows of icons, or hides pager and indicator
     * when the list is empty, then stores the list in the application's home result and persists
     * that result. Row count is decided from the categories field, which both callers pass as
     * list.
     */
    private void bindCategories(List list) {
        if (list != null && !list.isEmpty()) {
            categoryPager.setVisibility(View.VISIBLE);
            //单个8项
            buildCategoryPages();
            //根据屏幕宽度计算需要的尺寸
            int controlWidth = (int) ((BaseApplication.screenWidth - NavigationBarUtils.dpToPx(this.mContext, 150)) / 4f);
            int controlHeight;
            int flag = 0;
            if (categories != null) {
                // More than four categories needs two rows, four or fewer fit one row; the flag 0
                // case applies only if categories were null.
                flag = categories.size() > 4 ? 2 : 1;
            }
            if (flag == 0) {
                controlHeight = 0;
            } else if (flag == 1) {
                controlHeight = controlWidth + NavigationBarUtils.dpToPx(this.mContext, 60);
            } else {
                controlHeight = controlWidth * 2 + NavigationBarUtils.dpToPx(this.mContext, 80);
            }
            categoryPager.getLayoutParams().height = controlHeight;

            categoryAdapter = new DataListPagerAdapter(getChildFragmentManager(), categoryPages);
            categoryPager.setAdapter(categoryAdapter);
            categoryPager.setCurrentItem(0);
            // The dot indicator shows only when there is more than one page, but its page count is
            // set either way.
            if (categoryPages.size() > 1) {
                categoryIndicator.setVisibility(View.VISIBLE);
            } else {
                categoryIndicator.setVisibility(View.GONE);
            }
            categoryIndicator.setPageCount(categoryPages.size());
            categoryIndicator.setSelPosition(0);
        } else {
            categoryIndicator.setVisibility(View.GONE);
            categoryIndicator.setPageCount(0);
            categoryPager.setVisibility(View.GONE);
        }
        //系统缓存首页
        mAppcation.getHomeResult().setmForumCategory(list);

        // Persists the whole home result, including this category list, under a fixed preference
        // key; this also runs when the list is empty, storing that empty list.
        mPlateformPreference.putObject(mAppcation.getHomeResult(), "APP_PLATEFORM_HOME_INDEX_KEY_NEW8");
    }

    /**
     * Splits categories into pages of eight and makes the last page end with the all-categories
     * entry of id 0: an incoming id-0 entry is reused and moved to the end, otherwise a new one
     * titled 全部 is made. At most three pages are built. Example: 10 categories without id 0 become
     * 11 entries, a page of 8 and a page of 3 ending in the all entry; 30 categories stop after
     * three full pages, and the last page's eighth entry gives way to the all entry.
     */
    private void buildCategoryPages() {
        List<AppForumCategoryEntity> temp = new ArrayList<>();
        if (categories != null) {
            temp.addAll(categories);
        }
        categoryPages.clear();
        AppForumCategoryEntity flag = null;
        for (AppForumCategoryEntity entity : temp) {
            if (entity.getId() == 0) {
                flag = entity;
                // The removal inside the for-each is followed at once by break, so the iterator is
                // not advanced after the list changes.
                temp.remove(flag);
                break;
            }
        }
        if (flag == null) {
            flag = new AppForumCategoryEntity();
            flag.setId(0);
            flag.setTitle("全部");
        }
        // Appending here puts the all entry last in temp, so it lands on the final page whenever
        // the total is 24 entries or fewer.
        temp.add(flag);

        List<AppForumCategoryEntity> seperated = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            seperated.add(temp.get(i));
            if (seperated.size() == 8) {
                categoryPages.add(seperated);
                seperated = new ArrayList<>();
            }
            //限制3页
            if (categoryPages.size() >= 3) {
                break;
            }
        }
        //不足8个且不超过3页需要自成一页
        if (!seperated.isEmpty() && categoryPages.size() < 3) {
            categoryPages.add(seperated);
        }
        //去除尾页自带的全部，用默认的全部代替
        if (categoryPages.size() > 0) {
            List<AppForumCategoryEntity> showList = categoryPages.get(categoryPages.size() - 1);
            if (showList != null) {
                AppForumCategoryEntity last = showList.get(showList.size() - 1);
                if (last.id == 0) {
                    showList.remove(showList.size() - 1);
                }
                // A full page of eight drops its last entry so the all entry still fits; a shorter
                // page just grows by one.
                if (showList.size() == 8) {
                    showList.remove(showList.size() - 1);
                }
                showList.add(flag);
            }
        }
    }

    /**
     * Click handler bound to one tile; it keeps its own index and list reference, so a later
     * reassignment of the outer adList field does not affect it.
     */
    public class AdClickListener implements View.OnClickListener {

        public int position;
        public List adList;

        public AdClickListener(int position, List adList) {
            this.position = position;
            this.adList = adList;
        }

        @Override
        public void onClick(View v) {
            LinkRouter.launchAdvMapping(mContext, ((ForumBBsAdBean) adList.get(position)).getTitle(), ((ForumBBsAdBean) adList.get(position)).getMapping());
        }

    }


    /**
     * Creates the fragment with an int "from" argument; initWidget reads it into fromArg, and a
     * value of 2 defers the first load until setUserVisibleHint reports the fragment visible.
     */
    public static ForumMainFragment3 newInstanceFrom(int from) {
        Logger.logError("============newInstance==========2=====");
        ForumMainFragment3 f = new ForumMainFragment3();
        Bundle args = new Bundle();
        args.putInt("from", from);
        f.setArguments(args);
        return f;
    }

    /**
     * Uses the given bundle as arguments unchanged; initWidget reads "from" and
     * "isHintFloatButton" from it, and missing keys read as 0 and false.
     */
    public static ForumMainFragment3 newInstanceWithArgs(Bundle bundle) {
        Logger.logError("============newInstance=========1======");
        ForumMainFragment3 f = new ForumMainFragment3();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Creates the fragment with only the isHintFloatButton flag; "from" then reads as 0, so the
     * first load happens in initWidget.
     */
    public static ForumMainFragment3 newInstanceHint(boolean hintFloatButton) {
        Logger.logError("============newInstance==========3=====");
        ForumMainFragment3 f = new ForumMainFragment3();
        Bundle args = new Bundle();
        args.putBoolean("isHintFloatButton", hintFloatButton);
        f.setArguments(args);
        return f;
    }

    /**
     * The null check lets this be called before the header exists; createHeaderView calls it right
     * after assigning filterText, and the sort menu calls it later.
     */
    private void setSortText(String text) {
        if (filterText != null)
            filterText.setText(text);
    }

    /**
     * Listener on filterText that opens the sort menu anchored to the clicked view.
     */
    public class ClearFilterClick implements View.OnClickListener {

        public ClearFilterClick() {
        }

        @Override
        public void onClick(View v) {
            showSortMenuView(v);
        }
    }

    /**
     * Builds one menu item per ForumOrderType value, using its value as type and its label as
     * name. Picking one shows a progress dialog and reloads page 0 in that order with refreshing
     * set, so the reply only replaces posts and keeps the header.
     */
    private void showSortMenuView(View v) {
        ForumOrderType[] types = ForumOrderType.values();
        List sorts = new ArrayList();
        for (int i = 0; i < types.length; i++) {
            OMenuItem item = new OMenuItem();
            item.setType(types[i].getValue());
            item.setName(types[i].getLabel());
            sorts.add(item);
        }
        new MenuPopup(mActivity, sorts, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem onMenuItem, int position) {
                setSortText(onMenuItem.getName());
                showProgressDialog();
                pageNum = 0;
                refreshing = true;
                // sortType is stored so later load-more, pull-to-refresh and retry requests keep
                // the chosen order.
                sortType = onMenuItem.getType();
                loadBbsIndexInstance(pageNum, onMenuItem.getType());
                return true;
            }
        }, false).show(v);
    }

    /**
     * Asks ForumRequestHelper for category data with this fragment as receiver.
     */
    private void requestTypeFlags() {
        ForumRequestHelper.getBBSTypeFlagMethod(this);
    }

    /**
     * Handles replies for this fragment: errCode picks the request kind and the method string
     * picks the branch, where "500" applies the result, "-1" shows the network error toast and
     * other values show a failure toast with errMsg. The loading view is hidden first for every
     * reply.
     */
    @Override
    public void dispatchNetResponse(String method, int errCode, String errMsg, Object result) {
        binding.loadDataView.hideAll();
        switch (errCode) {
            // 登录用户已点赞的帖子
            case 16739:
                // Marks each post in bbsList whose id appears in bean.ids as liked by setting
                // good_flag to 1; posts not listed keep their current flag.
                if ("500".equalsIgnoreCase(method)) {
                    ForumLoginZanListBean bean = (ForumLoginZanListBean) result;
                    if (bean != null) {
                        int goodflag = 1;
                        if ((bean.ids != null) && (bean.ids.size() > 0)) {
                            // The nested scan compares every post with every id; example: 20 posts
                            // and 5 ids compare 100 pairs.
                            for (int i = 0; i < bbsList.size(); i++) {
                                for (int j = 0; j < bean.ids.size(); j++) {
                                    if (((ForumBBsListBean) bbsList.get(i)).id == bean.ids.get(j).id) {
                                        ((ForumBBsListBean) bbsList.get(i)).good_flag = goodflag;
                                    }
                                }
                            }
                        }
                    }
                    binding.refreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(method)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errMsg);
                }
                break;

            // 点赞或取消点赞
            case 16659:
                // The progress dialog shown when the like was sent is closed whatever the outcome.
                cancelProgressDialog();
                if ("500".equals(method)) {
                    ForumBBsListBean bean = selectedBbs;
                    // Count and flag move together: an unliked post gains one like and becomes
                    // liked, a liked one loses one and becomes unliked. bean and selectedBbs are
                    // the same object.
                    if (bean.good_flag == 0) {
                        bean.good_count++;
                        AppToast.showShort(mContext, ToastMessages.goodAdded());
                        selectedBbs.good_flag = 1;
                    } else {
                        bean.good_count--;
                        AppToast.showShort(mContext, ToastMessages.goodCancelled());
                        selectedBbs.good_flag = 0;
                    }
                    // The row passed to refreshLayout is one past the bbsList index, sent with the
                    // "zan" payload.
                    binding.refreshLayout.notifyItemChanged(zanPosition + 1, "zan");
                } else if ("504".equalsIgnoreCase(method)) {
                    // This branch only sets the flag to liked and leaves good_count unchanged.
                    selectedBbs.good_flag = 1;
                    binding.refreshLayout.notifyItemChanged(zanPosition + 1, "zan");
                } else if ("-1".equals(method)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.requestFailed(), errMsg);
                }
                break;

            // 论坛首页及帖子列表
            case 16385:
                // Loading footer, load status and dialog are reset for every reply of this kind,
                // before the result is checked.
                binding.refreshLayout.finishLoading();
                binding.refreshLayout.resetLoadStatus();
                cancelProgressDialog();
                if (method.equals("500")) {
                    ForumBBsIndexBean bean = (ForumBBsIndexBean) result;
                    if (bean != null) {
                        // Header data is rebuilt only for a page 0 reply that is not a sort
                        // change: banner, tiles, pinned posts, module entries and the topic
                        // notice.
                        if (!refreshing && pageNum == 0) {
                            adList = bean.aadlist;
                            bindAdData(bean.badlist);
                            //置顶
                            if (bean.topbbs != null) {
                                // Pinned posts are replaced only when topbbs is present; a null
                                // topbbs keeps the previous rows.
                                stickList.clear();
                                stickList.addAll(bean.topbbs);
                                initStickViews();
                            }
                            //活动模块
                            if (bean.act_flag == 0) {
                                citySportLayout.setVisibility(View.GONE);
                            } else {
                                citySportLayout.setVisibility(View.VISIBLE);
                            }
                            //投票模块
                            if (bean.vote_flag == 0) {
                                voteLayout.setVisibility(View.GONE);
                            } else {
                                voteLayout.setVisibility(View.VISIBLE);
                            }
                            // The one-shop entry needs both the global flag and this reply's
                            // one_flag to be non-zero.
                            if (UploadPaths.getOneyuanFlag() == 0 || bean.one_flag == 0) {
                                oneShopLayout.setVisibility(View.GONE);
                            } else {
                                oneShopLayout.setVisibility(View.VISIBLE);
                            }
                            //话题公告
                            ForumTypeNoticeEntity notice = bean.notice;
                            // The notice popup shows only when its id and content are both
                            // non-empty and SkinPreferences has no flag stored for that id.
                            if (notice != null && !TextUtil.isEmptyOrNull(notice.getId()) && !TextUtil.isEmptyOrNull(notice.getContent())) {
                                String flag = "0";
                                boolean dismiss = SkinPreferences.getInstance(mContext).getFlag(flag, notice.getId() + "");
                                if (!dismiss) {
                                    ForumNoticePopup.showNotice(mContext, binding.refreshLayout, bean.notice);
                                }
                            }
                        }
                        // lastPage records the page this reply answered before pageNum may advance
                        // below; it decides how the adapter is refreshed.
                        int lastPage = pageNum;
                        if (pageNum == 0) {
                            //更新刷新时间
                            refreshTimeText.setText(DateUtils.currentMonthDayTime());
                            // Page 0 replaces the list; later pages append to it.
                            bbsList.clear();
                            // Categories are replaced, handed to the adapter as tags and announced
                            // on EventBus only on a full load; a sort change keeps them.
                            if (!refreshing) {
                                categories.clear();
                                if (bean.type != null) {
                                    categories.addAll(bean.type);
                                }
                                bbsAdapter.setTagList(categories);
                                EventBus.getDefault().post(AppConfig.ForumKeys.typeUpdateAction);
                                bindCategories(categories);
                            }
                            binding.meanUpIv.setVisibility(View.GONE);
                        }
                        // pageNum advances only when posts arrived, so the next load more asks for
                        // the same page again after an empty one. Example: after pages 0 and 1
                        // load, pageNum is 2.
                        if (bean.bbslist != null && bean.bbslist.size() > 0) {
                            pageNum++;
                            bbsList.addAll(bean.bbslist);
                        } else {
                            if (pageNum == 0) {
                                // An empty first page shows the no-data view only when there are
                                // also no pinned posts and no categories; otherwise the header
                                // stays and the list shows the no-more footer.
                                if (stickList.size() == 0 && categories.size() == 0) {
                                    binding.loadDataView.showNoData();
                                } else {
                                    binding.refreshLayout.showNoMoreData();
                                }
                            } else {
                                binding.refreshLayout.showNoMoreData();
                            }
                        }
                        if (lastPage > 0) {
                            binding.refreshLayout.notifyAdapterDataChanged();
                        } else {
                            // After a full load the filter bar goes back into the header and
                            // headerTop is measured once layout has run, by posting to the bar:
                            // its screen y less 50dp and the status bar height. Example: bar at y
                            // 900, 50dp as 150px and a 75px status bar give headerTop 675.
                            if (!refreshing) {
                                binding.refreshLayout.notifyAdapterDataChanged();
                                binding.filterBarLayout.removeAllViews();
                                headerFilterBar.removeAllViews();
                                headerFilterBar.addView(filterBar);
                                filterBar.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollY = 0;
                                        int l[] = new int[2];
                                        filterBar.getLocationOnScreen(l);
                                        int v = l[1];
                                        headerTop = v - NavigationBarUtils.dpToPx(mContext, 50) - NavigationBarUtils.getStatusBarHeight(mContext);
                                    }
                                });
                            } else {
                                // A sort change while the filter bar is pinned resets the list
                                // layout, keeps the bar in filterBarLayout and sets scrollY to
                                // headerTop. The posted check then measures the bar's y less 50dp
                                // and the status bar as v, and if v still exceeds 50dp plus the
                                // status bar, scrollY becomes headerTop minus v.
                                if (scrollY >= headerTop) {
                                    int l = NavigationBarUtils.dpToPx(mContext, 40);
                                    binding.refreshLayout.resetLayout(bbsAdapter,
                                            AutoRefreshLayout.Layout.Grid, 1, 1, l);
                                    scrollY = headerTop;
                                    binding.filterBarLayout.removeAllViews();
                                    headerFilterBar.removeAllViews();
                                    binding.filterBarLayout.addView(filterBar);

                                    filterBar.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            int l[] = new int[2];
                                            filterBar.getLocationOnScreen(l);
                                            int v = l[1];
                                            v -= NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext);
                                            if (v > NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext)) {
                                                scrollY = headerTop - v;
                                            }
                                        }
                                    });
                                } else {
                                    binding.refreshLayout.notifyAdapterDataChanged();
                                }
                            }
                        }
                    } else {
                        // A null bean is treated as an empty page: the no-data view on page 0, the
                        // no-more footer otherwise.
                        if (pageNum == 0)
                            binding.loadDataView.showNoData();
                        else {
                            binding.refreshLayout.showNoMoreData();
                        }
                    }
                    // refreshing is cleared only after a reply handled in this branch.
                    refreshing = false;
                }
                break;

            // 话题分类
            case 16737:
                if ("500".equalsIgnoreCase(method)) {
                    // A non-empty list replaces categories, rebuilds the pager, announces the
                    // change and redraws the posts; an empty or non-list result changes nothing.
                    if (result != null && result instanceof List) {
                        List<AppForumCategoryEntity> rets = (List<AppForumCategoryEntity>) result;
                        if (rets.size() > 0) {
                            categories.clear();
                            categories.addAll(rets);
                            bindCategories(categories);
                            EventBus.getDefault().post(AppConfig.ForumKeys.typeUpdateAction);
                            binding.refreshLayout.notifyAdapterDataChanged();
                        }
                    }
                } else if ("-1".equals(method)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errMsg);
                }
                break;
        }
    }

    /**
     * type is 1 to like and 0 to unlike, as chosen in the like click handler.
     */
    private void requestGoodPost(String userid, int bbsid, int type) {
        ForumRequestHelper.bbsForumGood(this, bbsid, userid, type);
    }

    /**
     * Registers with EventBus as soon as the view exists; onDestroyView unregisters, and the two
     * must stay paired because EventBus rejects registering the same subscriber twice.
     */
    @Override
    public View inflaterView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ForumSocialMainBinding.inflate(layoutInflater, null, false);
        Object view = binding.getRoot();
        EventBus.getDefault().register(this);
        return (View) view;
    }

    /**
     * Reads arguments, builds the list and header, and makes the first load unless it already
     * happened or the fragment came with from 2 and is not yet visible. initListView must run
     * before the load so replies find bbsList and the header views.
     */
    @Override
    public void initWidget(View contentView) {
        super.initWidget(contentView);
        if (getArguments() != null) {
            fromArg = getArguments().getInt("from");
            hintFloatButton = getArguments().getBoolean("isHintFloatButton");
        }
        binding.releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        // The drawable set on the line above is an animation; onResume and reloadResours start it
        // and onPause stops it.
        releaseAnim = (AnimationDrawable) binding.releasePostIv.getDrawable();
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                // Retry reuses the current pageNum and sortType.
                loadBbsIndexInstance(pageNum, sortType);
            }
        });
        initListView();
        Logger.logError("=========s2===========isInit=" + initialized + " isVisTouser=" + visibleToUser
                + " from=" + fromArg + " binding.forumSocailMainLv=" + binding.refreshLayout);
        // Example: from 2 and not yet visible skips the load here and leaves it to
        // setUserVisibleHint; from 0 loads right away.
        if (!initialized && (visibleToUser || fromArg != 2)) {
            if (binding != null && binding.refreshLayout != null) {
                Logger.logError("=========s2============");
                initialized = true;
                binding.loadDataView.showLoading();
                loadBbsIndexInstance(pageNum, sortType);
            }
        }
        setFastModulesVisible(hintFloatButton);
        binding.releasePostIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPublishPost();
            }
        });
        binding.meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movieToTop();
            }
        });
        binding.searchForumIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchPost();
            }
        });
    }

    /**
     * Chooses the search screen from the cached home result's bbsTemplate: 0 opens
     * ForumSearchPostActivity, any other value Forum2SearchPostActivity; without cached about data
     * nothing opens.
     */
    public void openSearchPost() {
        HomeResultBean home = BaseApplication.getInstance().getHomeResult();
        AppAboutEntity about = home != null ? home.getAbout() : null;
        if (about != null) {
            if (about.bbsTemplate == 0) {
                ActivityLauncher.startActivityClearTop(mContext, ForumSearchPostActivity.class);
            } else {
                ActivityLauncher.startActivityClearTop(mContext, Forum2SearchPostActivity.class);
            }
        }
    }

    /**
     * Lets a ForumIndexFragment2 parent or a ForumMappingJumpIndexActivity host handle publishing;
     * otherwise it requires login and opens the publish screen with an empty bundle, but only when
     * the cached home result holds a category list.
     */
    public void openPublishPost() {
        if (getParentFragment() != null && getParentFragment() instanceof ForumIndexFragment2) {
            ((ForumIndexFragment2) getParentFragment()).onPublishClick();
        } else if (getActivity() != null && getActivity() instanceof ForumMappingJumpIndexActivity) {
            ((ForumMappingJumpIndexActivity) getActivity()).checkLoginThenPublish();
        } else {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    HomeResultBean home = BaseApplication.getInstance().getHomeResult();
                    if (home != null && home.getmForumCategory() != null) {
                        Bundle bundle = new Bundle();
                        ActivityLauncher.startActivityWithBundle(mContext, ForumPublishPostActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * Requests flag data for the posts in bbsList on behalf of the stored user; nothing is sent
     * when no user is stored.
     */
    public void refreshLoginBbs() {
        if (loginBean != null) {
            ForumRequestHelper.getForumBBSListFlagMethod(this, loginBean.id, null, bbsList);
        }
    }


    /**
     * This and onLoginEvent both receive every String posted on EventBus, each acting only on its
     * own value; here only allTypeUpdateAction triggers a category request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllTypeChangeEvent(String ets) {
        if (TextUtil.isEmptyOrNull(ets))
            return;
        if (ets.equalsIgnoreCase(AppConfig.ForumKeys.allTypeUpdateAction)) {
            this.requestTypeFlags();
        }
    }


    /**
     * A TitledCount with an empty subtitle removes the post whose id matches its title; otherwise
     * it lowers that post's comment count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount ets) {
        if (ets == null) {
            return;
        }
        if (TextUtil.isEmptyOrNull(ets.getSubtitle())) {
            removeDeletedBbs(ets, true);
        } else {
            removeDeletedBbs(ets, false);
        }
    }

    /**
     * Finds the first post whose id, as a string, equals ets.getTitle(). Removal drops the row;
     * otherwise a count of 0 subtracts one comment and a count n subtracts n + 1, e.g. count 3
     * takes 4 off comment_count. The loop stops after the first match, so the index shift from
     * removal is never reached.
     */
    private void removeDeletedBbs(TitledCount ets, boolean isremove) {
        if (bbsList != null && bbsList.size() > 0) {
            for (int i = 0; i < bbsList.size(); i++) {
                if ((((ForumBBsListBean) bbsList.get(i)).id + "").equals(ets.getTitle())) {
                    if (isremove) {
                        bbsList.remove(i);
                    } else {
                        if (ets.getCount() == 0) {
                            ((ForumBBsListBean) bbsList.get(i)).comment_count -= 1;
                        } else {
                            ((ForumBBsListBean) bbsList.get(i)).comment_count -= ets.getCount() + 1;
                        }
                    }
                    binding.refreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    /**
     * Undoes inflaterView's EventBus registration, stops and drops the publish animation, and
     * stops the banner.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        releaseAnim.stop();
        releaseAnim = null;
        if (bannerHelper != null)
            bannerHelper.stopAutoScroll();
    }

    /**
     * Copies focus state into the category whose id matches event.categoryId and redraws the
     * pager. The break leaves only the inner loop, so later pages are still searched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(FocusChangedEvent event) {
        if (categoryPages != null && categoryPages.size() > 0) {
            for (int i = 0; i < categoryPages.size(); i++) {
                List ptemp = categoryPages.get(i);
                for (int j = 0; j < ptemp.size(); j++) {
                    AppForumCategoryEntity temp = (AppForumCategoryEntity) ptemp.get(j);
                    if (temp.id == event.categoryId) {
                        temp.focus = event.focus;
                        temp.focus_count = event.focusCount;
                        categoryAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Hiding frees images after 200ms, re-checking hidden at that moment so a quick hide and show
     * keeps them; showing reloads at once.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            binding.refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ForumMainFragment3.this.hidden) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            reloadResours();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String ets) {
        if (TextUtil.isEmptyOrNull(ets))
            return;
        // On the login-state string, the user is read back from mUserPreference; a logged-in user
        // triggers category and post flag requests, while no user reloads page 0 in the current
        // order.
        if (ets.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            binding.loadDataView.showLoading();
            if (loginBean != null) {
                requestTypeFlags();
                refreshLoginBbs();
            } else {
                pageNum = 0;
                loadBbsIndexInstance(pageNum, sortType);
            }
        }
    }

    /**
     * Stops banner scrolling and the publish animation; onResume restarts them only when the
     * fragment is not hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bannerHelper != null)
            bannerHelper.stopAutoScroll();
        releaseAnim.stop();
    }

    /**
     * Matches a post by id against ets.getContent(); likes 0 adds one comment, any other value
     * removes one, and only the first match changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem ets) {
        if (ets == null)
            return;
        if (bbsList != null && bbsList.size() > 0) {
            for (int i = 0; i < bbsList.size(); i++) {
                if ((((ForumBBsListBean) bbsList.get(i)).id + "").equals(ets.getContent())) {
                    if (ets.getLikes() == 0) {
                        ((ForumBBsListBean) bbsList.get(i)).comment_count += 1;
                    } else {
                        ((ForumBBsListBean) bbsList.get(i)).comment_count -= 1;
                    }
                    binding.refreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            if (bannerHelper != null)
                bannerHelper.startAutoScroll();
            releaseAnim.start();
        }
    }

    /**
     * Matches a post by id against ets.getToken(); a non-zero expire time becomes the post's
     * click_count, and the state is set to -1 in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry ets) {
        if (ets == null)
            return;
        if (bbsList != null && bbsList.size() > 0) {
            for (int i = 0; i < bbsList.size(); i++) {
                if ((((ForumBBsListBean) bbsList.get(i)).id + "").equals(ets.getToken())) {
                    if (ets.getExpireTime() == 0) {

                    } else {
                        ((ForumBBsListBean) bbsList.get(i)).click_count = ets.getExpireTime();
                    }
                    ((ForumBBsListBean) bbsList.get(i)).setState(-1);
                    binding.refreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    /**
     * Only ForumDetailEntity data is used; the post matching both id and type_id takes its like
     * list, flag and count, and the list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(DataItem ets) {
        if (ets == null)
            return;
        if (ets.getData() instanceof ForumDetailEntity) {
            ForumDetailEntity entity = (ForumDetailEntity) ets.getData();
            if (bbsList != null && bbsList.size() > 0) {
                for (int i = 0; i < bbsList.size(); i++) {
                    ForumBBsListBean temp = (ForumBBsListBean) bbsList.get(i);
                    if (temp.id == entity.getId() && temp.type_id == entity.getType_id()) {
                        temp.goodlist = entity.getGoodlist();
                        temp.good_flag = entity.getGood_flag();
                        temp.good_count = entity.getGood_count();
                        binding.refreshLayout.notifyAdapterDataChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clears bitmaps on rows currently attached to the RecyclerView that hold ForumPostAdapter
     * vote or topic holders: the type head image and each forum_img_iv inside picture_gv. Then
     * clears the image memory cache; reloadResours later rebinds the rows.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
        if (binding != null && binding.refreshLayout != null) {
            View item = null;
            RecyclerView.LayoutManager manager = binding.refreshLayout.getRecyclerView().getLayoutManager();
            for (int i = 0; i < manager.getChildCount(); i++) {
                item = manager.getChildAt(i);
                RecyclerView.ViewHolder holder = binding.refreshLayout.getRecyclerView().getChildViewHolder(item);
                //投票
                if (holder instanceof ForumPostAdapter.VoteViewHolder) {
                    ForumPostAdapter.VoteViewHolder vh = (ForumPostAdapter.VoteViewHolder)
                            binding.refreshLayout.getRecyclerView().getChildViewHolder(item);

                    if (vh != null) {
                        if (vh.type_head_iv != null)
                            vh.type_head_iv.setImageBitmap(null);
                    }
                } else if (holder instanceof ForumPostAdapter.ThemeViewHolder) {
                    //话题
                    ForumPostAdapter.ThemeViewHolder vh = (ForumPostAdapter.ThemeViewHolder)
                            binding.refreshLayout.getRecyclerView().getChildViewHolder(item);
                    if (vh != null) {
                        if (vh.type_head_iv != null)
                            vh.type_head_iv.setImageBitmap(null);
                        if (vh.picture_gv != null) {
                            int count = vh.picture_gv.getChildCount();
                            View fv = null;
                            for (int j = 0; j < count; j++) {
                                fv = vh.picture_gv.getChildAt(j);
                                ImageView iv = fv.findViewById(R.id.forum_img_iv);
                                if (iv != null) iv.setImageBitmap(null);
                            }
                        }
                    }
                }
            }
            ImageLoader.getInstance().clearMemoryCache(mContext);
        }
    }

    /**
     * Rebinds all rows so images cleared by relaseResours load again, and restarts the animation
     * if onDestroyView has not dropped it.
     */
    @Override
    public void reloadResours() {
        super.reloadResours();
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.notifyAdapterDataChanged();
            if (releaseAnim != null)
                releaseAnim.start();
        }
    }

    /**
     * Second path to the one-time first load; it acts only if the view is already built, otherwise
     * initWidget makes the load because visibleToUser is then true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        //可见后初始化
        if (!initialized && isVisibleToUser) {
            if (binding != null && binding.refreshLayout != null) {
                initialized = true;
                binding.loadDataView.showLoading();
                loadBbsIndexInstance(pageNum, sortType);
            }
        }
    }
}

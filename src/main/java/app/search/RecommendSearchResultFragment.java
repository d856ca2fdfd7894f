/*
 * Shows a mixed list of search results for one keyword, built by querying several result kinds one
 * after another and appending each reply to a single adapter list. initData turns a bit mask from
 * the home result into the ordered searchTypes list and reads location, user and keyword. pullDown
 * clears the list and starts the chain, and loadNextSearchType sends one request for the next
 * type. dispatchNetResponseWithReqParam checks each reply's keywordtime and fortype against the
 * current ones, wraps its items in template entities and either requests the next type or ends the
 * chain. Forum likes and Taobao link lookups first require login, and their replies also come back
 * through that handler.
 */
package app.search;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import listener.ForumCommentListener;
import listener.ForumItemListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPostGoodListActivity;
import com.talsara.wodeshaoyang.activity.rebate.TaobaoShareActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.AllSearchForumBean;
import com.talsara.wodeshaoyang.data.AllSearchInfomationPageBean;
import com.talsara.wodeshaoyang.data.AllSearchMerchantBean;
import com.talsara.wodeshaoyang.data.AllSearchNeswsBean;
import com.talsara.wodeshaoyang.data.AllSearchPhoneSubBean;
import com.talsara.wodeshaoyang.data.AllSearchRecommendProductBean;
import com.talsara.wodeshaoyang.data.AllSearchRecommendTemplatesEntity;
import com.talsara.wodeshaoyang.data.AllSearchTaoBaoProductBean;
import com.talsara.wodeshaoyang.data.AllSearchYellowPageBean;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.AllSearchRecommendFindProdListBean;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.data.information.InformationAllSearchBean;
import com.talsara.wodeshaoyang.data.information.InformationAllSearchItemBean;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsBean;
import com.talsara.wodeshaoyang.data.rebate.TaobaoGoodsLinkBean;
import com.talsara.wodeshaoyang.data.yellowpage.PhoneSubBean;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter2.ForumListAdapter;
import callback.LoginCallback;
import app.decor.HeaderDecoration;
import app.dialog.AuthorizationDialog;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import goodlistener.ForumGoodListener;

import forum.adapter.ForumPostAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推荐的搜索结果页面
 */
public class RecommendSearchResultFragment extends BaseBindingFragment {

    /**
     * Set in inflaterView; initListView finds the refresh layout inside it, so it must exist
     * before the list is built.
     */
    public View rootView;
    public AutoRefreshLayout refreshLayout;
    public ForumListAdapter adapter;
    /**
     * Holds AllSearchRecommendTemplatesEntity items. The same instance is handed to
     * ForumListAdapter, so adds and clears here change what is shown once notifyAdapterDataChanged
     * runs.
     */
    public List dataList;
    /**
     * Reset to 0 by pullDown and by pull-to-refresh, and passed with each search request.
     */
    public int page;
    /**
     * True means a load is owed the next time the page is visible and has a view. It is cleared as
     * soon as that load starts.
     */
    public boolean needLoadData = true;
    public String keyword;
    /**
     * Millisecond timestamp string sent with each request. A reply whose keywordtime differs is
     * dropped, so results for an earlier keyword never reach the list.
     */
    public String keywordTime;

    /**
     * Stays "0" when no user is stored in preferences.
     */
    public String userId;
    /**
     * Bit mask. In initData each set bit adds one or two entries to searchTypes.
     */
    public int searchFlag = 0;
    /**
     * Stays 0 when there is no last known location, and is sent as a string, for example "0.0".
     */
    public double latitude;
    public double longitude;
    /**
     * Passed to the adapter as its item-click listener; the adapter decides which int it reports.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(int type);
    }

    /**
     * Type of the request now in flight. Replies whose fortype differs are ignored, and
     * addShopTemplates reads it to stamp type_id.
     */
    public int searchType;     //搜索类型
    /**
     * Raw list of Integer in request order, rebuilt by each initData call.
     */
    public List searchTypes = new ArrayList<>(); // 需要搜索那些类型的列表
    /**
     * Index of the next type to request. Once the last request has been sent it equals
     * searchTypes.size(), which the reply handler uses to detect the end of the chain.
     */
    public int typeIndex;      //当前搜索类型index


    //论坛点赞 操作的临时项记录
    public ForumBBsListBean selectedBbs;
    /**
     * Stored when a like request is sent. The reply then adds this user's id and nickname to the
     * post's goodlist, or removes them.
     */
    public LoginBean currentUser;

    //淘宝商品点击时，需要临时记录下淘宝商品信息
    public TaobaoGoodsBean selectedGoods;

    /**
     * Kept so that a second initListView can remove the previous decoration before adding a new
     * one.
     */
    public HeaderDecoration itemDecoration;
    /**
     * initListView reads this only once, so it must be set before the view is inflated to reach
     * the adapter.
     */
    public OnTypeSelectedListener typeListener;


    /**
     * Stores the keyword and a timestamp taken now as arguments. initData reads both back when the
     * view is created.
     */
    public static RecommendSearchResultFragment newInstance(String key) {
        RecommendSearchResultFragment fragment = new RecommendSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", key);
        bundle.putString("keywordtime", "" + System.currentTimeMillis());
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The new timestamp makes any reply still in flight for the old keyword fail the keywordtime
     * check. If the page is visible and has a view it reloads at once; otherwise needLoadData
     * stays true and setUserVisibleHint reloads later.
     */
    public void updateKeyword(String key) {
        this.keyword = key;
        this.keywordTime = "" + System.currentTimeMillis();
        needLoadData = true;
        if (getUserVisibleHint() && refreshLayout != null) {
            loading();
            pullDown();
            needLoadData = false;
        }
    }

    /**
     * Builds a new dataList and adapter on each call and wires every click path of the adapter to
     * this fragment.
     */
    private void initListView() {
        dataList = new ArrayList<>();
        refreshLayout = rootView.findViewById(R.id.autorefresh_layout);
        refreshLayout.setItemSpacing(0);
        // Load-more does nothing here; further results arrive only through the type chain that
        // pullDown starts.
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                page = 0;
                pullDown();
            }
        });
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        adapter = new ForumListAdapter(mContext, dataList);
        // The keyword is set again on each search reply, so a changed keyword reaches the adapter.
        adapter.setKeyword(keyword);
        adapter.setItemClickListener(typeListener);
        refreshLayout.setAdapter(adapter);
        if (itemDecoration != null) {
            refreshLayout.getRecyclerView().removeItemDecoration(itemDecoration);
        }

        // Add ItemDecoration
        itemDecoration = new HeaderDecoration(adapter, false, false);
        // RecyclerView inserts into its decoration list at index 1, so a decoration must already
        // be at index 0 or the insert throws.
        refreshLayout.getRecyclerView().addItemDecoration(itemDecoration, 1);

        // Add Touch Listener
        refreshLayout.getRecyclerView().addOnItemTouchListener(new GestureTouchListener(refreshLayout.getRecyclerView
                (), itemDecoration));
        adapter.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Only views tagged with a TaobaoGoodsBean act, and only after login succeeds.
                if (view.getTag() != null && view.getTag() instanceof TaobaoGoodsBean) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            // Kept in a field so the link reply (code 606225) can attach its link
                            // to these goods and launch sharing.
                            selectedGoods = (TaobaoGoodsBean) view.getTag();
                            // If the goods already carry an authorized link, sharing opens at
                            // once; otherwise the link is requested and handled in
                            // dispatchNetResponseWithReqParam.
                            if (selectedGoods.getLinkBean() != null && selectedGoods.getLinkBean().isAuth == 1) {
                                TaobaoShareActivity.launch(mContext, selectedGoods);
                            } else {
                                showProgressDialog();
                                RebateRequestHelper.getTaobaoGoodsLink(RecommendSearchResultFragment.this,
                                        selectedGoods.numIid, loginBean.id);
                            }
                        }
                    });
                }
            }
        });

        // Tapping the author opens that user's home page; tapping the post opens its detail using
        // the post id and type_id.
        adapter.setItemListener(new ForumItemListener() {

            @Override
            public void onUserClick(ForumBBsListBean item) {
                ForumMyHomePageActivity.launchActivity(mContext, item.userid);
            }

            @Override
            public void onItemClick(ForumBBsListBean listBean) {
                ActivityLauncher.openForumDetail(mContext, "" + listBean.id, listBean.type_id);
            }
        });
        adapter.setHandler(new ForumCommentListener() {
            @Override
            public void onCommentClick(ForumBBsListBean replyItem) {

            }
        });
        adapter.setActionListener(new ForumGoodListener() {
            @Override
            public void onGoodClick(final ForumBBsListBean item) {
                // After login, the user and post are stored for the reply handler. The mark is the
                // reverse of good_flag: good_flag 1 sends 0, anything else sends 1.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        currentUser = loginBean;
                        selectedBbs = item;
                        showProgressDialog();
                        // 0取消，1赞
                        requestForumGood(currentUser.id, selectedBbs.id, selectedBbs.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });

        // Same like path as above, driven from the image area, plus a link to the list of users
        // who liked the post.
        adapter.setImageListener(new ForumPostAdapter.OnPostActionListener() {
            @Override
            public void onZanClick(final ForumBBsListBean item) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        currentUser = loginBean;
                        selectedBbs = item;
                        showProgressDialog();
                        // 0取消，1赞
                        requestForumGood(currentUser.id, item.id, item.good_flag == 1 ? 0 : 1);
                    }
                });
            }

            @Override
            public void onZanUsersClick(ForumBBsListBean item) {
                ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(item.id));
            }
        });
    }

    /**
     * Tapping the empty state restarts the whole chain. If the page is already visible it loads
     * now and clears needLoadData so setUserVisibleHint does not load a second time.
     */
    private void initView() {
        initListView();
        setOnLoadNodataClickCallBack(new LoadDataView.OnEmptyClickListener() {

            @Override
            public void onclick() {
                loading();
                pullDown();
            }
        });
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            needLoadData = false;
        }
    }

    /**
     * 下啦刷新
     */
    private void pullDown() {
        // Resetting typeIndex to 0 restarts the chain at the first entry of searchTypes. The list
        // is cleared first, so each pass rebuilds it instead of adding to the previous results.
        page = 0;
        searchType = 0;
        typeIndex = 0;
        dataList.clear();
        refreshLayout.notifyAdapterDataChanged();
        loadNextSearchType();

    }

    /**
     * The reply arrives in dispatchNetResponseWithReqParam under code 16659.
     */
    private void requestForumGood(String uid, int bbsId, int mark) {
        ForumRequestHelper.bbsForumGood(this, bbsId, uid, mark);
    }

    /**
     * Wraps products with head template 2 and template 2. A null or empty list adds nothing and
     * skips the refresh.
     */
    private void setProData(List<AllSearchRecommendFindProdListBean> list) {
        if (list != null && !list.isEmpty()) {
            AllSearchRecommendTemplatesEntity tempData;
            for (AllSearchRecommendFindProdListBean item : list) {
                tempData = new AllSearchRecommendTemplatesEntity();
                tempData.setHeadTemplate(2);
                tempData.setTemplate(2);
                tempData.setTempleteData(item);
                dataList.add(tempData);
            }
            refreshLayout.notifyAdapterDataChanged();
        }
    }

    //加载下一个类型的信息
    public final void loadNextSearchType() {
        // Returns when no type is left: with 3 types and typeIndex 3, 3 >= 4 is false. An empty
        // searchTypes therefore sends no request.
        if (!(searchTypes.size() >= typeIndex + 1)) {
            return;
        }
        // searchType is set before the request so the reply's fortype matches it. typeIndex is
        // advanced so the handler can tell when the last type has been answered.
        searchType = (Integer) searchTypes.get(typeIndex);
        typeIndex++;
        searchByType(searchType);
    }

    /**
     * Shows the load indicator and picks the request by type. Types 1, 2 and 9 share the store
     * request, which sends the type as fortype.
     */
    private void searchByType(int searchType) {
        refreshLayout.startLoadMore();

        if (searchType == 1) {
            searchStores(userId, keyword, keywordTime, searchType, page, latitude + "", longitude + "");
        } else if (searchType == 2) {
            Logger.logError("~~~~");
            searchStores(userId, keyword, keywordTime, searchType, page, latitude + "", longitude + "");
        } else if (searchType == 9) {
            Logger.logError("~~~~");
            searchStores(userId, keyword, keywordTime, searchType, page, latitude + "", longitude + "");
        } else if (searchType == 3) {
            searchProducts(userId, keyword, keywordTime, searchType, page, latitude + "", longitude + "");
        } else if (searchType == 4) {
            searchTaobao(userId, keyword, keywordTime, searchType, page, latitude + "", longitude + "");
        } else if (searchType == 5) {
            searchInformation(userId, keyword, keywordTime, searchType, page, latitude + "", longitude + "");
        } else if (searchType == 6) {
            searchYellowPages(userId, keyword, keywordTime, searchType, page, latitude + "", longitude + "");
        }  else if (searchType == 10) {
            searchPhoneSubs(userId, keyword, keywordTime, searchType, page, latitude + "", longitude + "");
        } else if (searchType == 11) {
            searchPhones(userId, keyword, keywordTime, searchType, page, latitude + "", longitude + "");
        } else if (searchType == 7) {
            searchNews(userId, keyword, keywordTime, searchType, page, latitude + "", longitude + "");
        } else if (searchType == 8) {
            searchForums(userId, keyword, keywordTime, searchType, page, latitude + "", longitude + "");
        }
    }

    /**
     * Sends latitude as y and longitude as x, with two fixed nulls. The reply handler reads
     * keyword, keywordtime and fortype back from the request parameters.
     */
    public final void searchStores(String member_id, String title, String keywordtime, int fortype, int page, String y,
                              String x) {
        SearchRequestHelper.searchAllRecommendStoreList(this, member_id, title, keywordtime, fortype, page, null
                , null, y, x);
    }

    /**
     * Product search, with the same parameters and reply path as searchStores.
     */
    public final void searchProducts(String member_id, String title, String keywordtime, int fortype, int page, String y,
                                String x) {
        SearchRequestHelper.searchAllRecommendProList(this, member_id, title, keywordtime, fortype, page, null, null,
                y, x);
    }

    /**
     * News search; replies carrying AllSearchNeswsBean go to addNewsTemplates.
     */
    public final void searchNews(String member_id, String title, String keywordtime, int fortype, int page, String y,
                            String x) {
        SearchRequestHelper.searchAllRecommendNewsList(this, member_id, title, keywordtime, fortype, page, null, null,
                y, x);
    }

    /**
     * Requested right after searchPhoneSubs when bit 0x8000 is set.
     */
    public final void searchPhones(String member_id, String title, String keywordtime, int fortype, int page, String y,
                            String x) {
        SearchRequestHelper.searchAllRecommendPhoneList(this, member_id, title, keywordtime, fortype, page, null, null,
                y, x);
    }

    /**
     * Replies carrying AllSearchPhoneSubBean are turned into yellow-page rows by
     * addPhoneSubTemplates.
     */
    public final void searchPhoneSubs(String member_id, String title, String keywordtime, int fortype, int page, String y,
                              String x) {
        SearchRequestHelper.searchAllRecommendPhoneSub(this, member_id, title, keywordtime, fortype, page, null, null,
                y, x);
    }

    /**
     * Forum search; replies carrying AllSearchForumBean go to addForumTemplates.
     */
    public final void searchForums(String member_id, String title, String keywordtime, int fortype, int page, String y,
                              String x) {
        SearchRequestHelper.searchAllRecommendForumsList(this, member_id, title, keywordtime, fortype, page, null, null
                , y, x);
    }

    /**
     * Information search; replies carrying AllSearchInfomationPageBean are flattened in the
     * handler before addInformationTemplates.
     */
    public final void searchInformation(String member_id, String title, String keywordtime, int fortype, int page, String y
            , String x) {
        SearchRequestHelper.searchAllRecommendInformationList(this, member_id, title, keywordtime, fortype, page, null,
                null, y, x);
    }

    /**
     * Yellow-page search; a reply to fortype 6 uses the list layout, template 5.
     */
    public final void searchYellowPages(String member_id, String title, String keywordtime, int fortype, int page, String y
            , String x) {
        SearchRequestHelper.searchAllRecommendYellowPageList(this, member_id, title, keywordtime, fortype, page, null,
                null, y, x);
    }

    /**
     * Taobao search; replies carrying AllSearchTaoBaoProductBean go to addTaobaoTemplates.
     */
    public final void searchTaobao(String member_id, String title, String keywordtime, int fortype, int page, String y,
                              String x) {
        SearchRequestHelper.searchAllRecommendTaoBaoList(this, member_id, title, keywordtime, fortype, page, null, null
                , y, x);
    }

    /**
     * Wraps shops with template 1 and stamps type_id from the current searchType. Type 1 gives 1
     * to the shop and its products, type 2 gives 0 to the shop only, and type 9 gives 2 to both.
     * This works because the handler accepts only replies whose fortype equals searchType.
     */
    public final void addShopTemplates(List<AppRecommendedShopEntity> list) {
        Logger.logError("%%%%%%%%%%%%%%1");
        if (list != null && !list.isEmpty()) {
            Logger.logError("%%%%%%%%%%%%%%2");
            AllSearchRecommendTemplatesEntity tempData;
            for (AppRecommendedShopEntity item : list) {
                tempData = new AllSearchRecommendTemplatesEntity();
                tempData.setHeadTemplate(1);
                tempData.setTemplate(1);
                if (searchType == 1) {
                    Logger.logError("%%%%%%%%%%%%%%3");
                    item.setType_id(1);
                    if (item.product != null) {
                        for (FindProdListBean bean : item.product) {
                            bean.type_id = 1;
                        }
                    }
                } else if (searchType == 2) {
                    item.setType_id(0);
                } else if (searchType == 9) {
                    item.setType_id(2);
                    if (item.product != null) {
                        for (FindProdListBean bean : item.product) {
                            bean.type_id = 2;
                        }
                    }
                }
                Logger.logError("%%%%%%%%%%%%%%4");
                tempData.setTempleteData(item);
                dataList.add(tempData);
            }
            Logger.logError("%%%%%%%%%%%%%%5");
            refreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Wraps Taobao goods with head template 3 and template 3.
     */
    public final void addTaobaoTemplates(List<TaobaoGoodsBean> list) {
        if (list != null && !list.isEmpty()) {
            AllSearchRecommendTemplatesEntity tempData;
            for (TaobaoGoodsBean item : list) {
                tempData = new AllSearchRecommendTemplatesEntity();
                tempData.setHeadTemplate(3);
                tempData.setTemplate(3);
                tempData.setTempleteData(item);
                dataList.add(tempData);
            }
            refreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Items whose classify is "8" get template 401 and all others 402, all under head template 4.
     */
    public final void addInformationTemplates(List<InformationAllSearchItemBean> list) {
        if (list != null && !list.isEmpty()) {
            AllSearchRecommendTemplatesEntity tempData;
            for (InformationAllSearchItemBean item : list) {
                tempData = new AllSearchRecommendTemplatesEntity();
                if ("8".equals(item.getClassify())) {
                    tempData.setHeadTemplate(4);
                    tempData.setTemplate(401);
                } else {
                    tempData.setHeadTemplate(4);
                    tempData.setTemplate(402);
                }
                tempData.setTempleteData(item);
                dataList.add(tempData);
            }
            refreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Template 10 rows, used for yellow-page replies to any type other than 6.
     */
    public final void addYellowPageTemplates(List<YellowPageBean540> list) {
        if (list != null && !list.isEmpty()) {
            AllSearchRecommendTemplatesEntity tempData;
            for (YellowPageBean540 item : list) {
                tempData = new AllSearchRecommendTemplatesEntity();
                tempData.setHeadTemplate(10);
                tempData.setTemplate(10);
                tempData.setTempleteData(item);
                dataList.add(tempData);
            }
            refreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Copies each sub entry into a YellowPageBean540 with subId -1 so it shares the template 10
     * row. Id, name, description and picture map to id, shop_name, description and logo_pic.
     */
    public final void addPhoneSubTemplates(List<PhoneSubBean> list) {
        if (list != null && !list.isEmpty()) {
            AllSearchRecommendTemplatesEntity tempData;
            YellowPageBean540 tempBean;
            for (PhoneSubBean item : list) {
                tempBean = new YellowPageBean540();
                tempBean.setId(item.getId());
                tempBean.setSubId(-1);
                tempBean.setShop_name(item.getName());
                tempBean.setDescription(item.getDescription());
                tempBean.setLogo_pic(item.getPicture());
                tempData = new AllSearchRecommendTemplatesEntity();
                tempData.setHeadTemplate(10);
                tempData.setTemplate(10);
                tempData.setTempleteData(tempBean);
                dataList.add(tempData);
            }
            refreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Template 5 rows, used for yellow-page replies to type 6.
     */
    public final void addYellowPageListTemplates(List<YellowPageBean540> list) {
        if (list != null && !list.isEmpty()) {
            AllSearchRecommendTemplatesEntity tempData;
            for (YellowPageBean540 item : list) {
                tempData = new AllSearchRecommendTemplatesEntity();
                tempData.setHeadTemplate(5);
                tempData.setTemplate(5);
                tempData.setTempleteData(item);
                dataList.add(tempData);
            }
            refreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Head template 6, with the row template chosen per item by getNewsTemplate.
     */
    public final void addNewsTemplates(List<NewsListBean> list) {
        if (list != null && !list.isEmpty()) {
            AllSearchRecommendTemplatesEntity tempData;
            for (NewsListBean item : list) {
                tempData = new AllSearchRecommendTemplatesEntity();
                tempData.setHeadTemplate(6);
                tempData.setTemplate(getNewsTemplate(item));
                tempData.setTempleteData(item);
                dataList.add(tempData);
            }
            refreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Head template 7. The row template depends on bbs_type and on bbsTemplate from the home
     * result, which counts as 0 when missing.
     */
    public final void addForumTemplates(List<ForumBBsListBean> list) {
        if (list != null && !list.isEmpty()) {
            AllSearchRecommendTemplatesEntity tempData;
            for (ForumBBsListBean item : list) {
                tempData = new AllSearchRecommendTemplatesEntity();
                tempData.setHeadTemplate(7);
                HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
                int units = 0;
                if (homeResult != null && homeResult.getAbout() != null) {
                    units = homeResult.getAbout().bbsTemplate;
                }
                int tm;
                // With bbsTemplate 0, bbs_type 2 gives 702 and any other type 701. Otherwise
                // bbs_type 2 gives 704, 3 gives 703, and the rest 706, 705 or 707. For example,
                // bbs_type 1 with bbsTemplate 1, no video and img_count 3 gives 705.
                if (item.bbs_type == 2) {
                    if (units == 0) {
                        tm = 702;
                    } else {
                        tm = 704;
                    }
                } else if (item.bbs_type == 3) {
                    if (units == 0) {
                        tm = 701;
                    } else {
                        tm = 703;
                    }
                } else {
                    if (units == 0) {
                        tm = 701;
                    } else {
                        // 有可解析的视频用视频模板，否则按是否有图片选择
                        if (!TextTimeUtils.isEmptyOrNull(item.video) && AppHelper.parseVideoParameters(item.video) != null) {
                            tm = 706;
                        } else if (item.img_count > 0) {
                            tm = 705;
                        } else {
                            tm = 707;
                        }
                    }
                }

                tempData.setTemplate(tm);
                tempData.setTempleteData(item);
                dataList.add(tempData);
            }
            refreshLayout.notifyAdapterDataChanged();
        }
    }

    /**
     * Maps news type to a template: 3 and 4 give 601, 2 gives 602, -1 gives 607, 0 gives 604, and
     * everything else 603. Type 5 gives 606 with a video, 605 with images and no video, and
     * otherwise keeps 603.
     */
    public int getNewsTemplate(NewsListBean item) {
        int type = item.type;
        int newsTemplate = 603;
        if (type == 3) {
            newsTemplate = 601;
        } else if (type == 2) {
            newsTemplate = 602;
        } else if (type == -1) {
            newsTemplate = 607;
        } else if (type == 0) {
            newsTemplate = 604;
        } else if (type == 5) {
            if (!TextTimeUtils.isEmptyOrNull(item.video)) {
                newsTemplate = 606;
            } else {
                if (TextTimeUtils.isEmptyOrNull(item.video)) {
                    if (item.image != null && item.image.length > 0) {
                        newsTemplate = 605;
                    }
                }
            }
        } else if (type == 4) {
            newsTemplate = 601;
        }
        return newsTemplate;
    }

    //网络数据回调

    @Override
    public void dispatchNetResponse(String url, int code, String msg, Object obj) {

    }

    /**
     * Handles three reply codes: 69632 for search results, 16659 for like toggles and 606225 for
     * Taobao links. The url argument carries the status: "500" takes the data path and "-1" shows
     * a network error.
     */
    @Override
    public void dispatchNetResponseWithReqParam(String url, int code, String msg, Object obj, Object param) {
        // When param is null, requestTime stays null, the keywordtime check fails, and the reply
        // neither adds data nor advances the chain.
        String requestKeyword = null;
        String requestTime = null;
        int    requestType = 0;
        switch (code) {
            case 69632:
                Logger.logError("===============dispatchNetResponseWithReqParam==============SEARCH_APPINDEX==================");
                if (param != null) {
                    Map<String, Object> p = (Map<String, Object>) param;
                    requestKeyword = (String) p.get("keyword");
                    requestTime = (String) p.get("keywordtime");
                    requestType = (int) p.get("fortype");
                }
                // A reply for a type other than the one awaited belongs to an older chain and is
                // ignored.
                if (requestType != searchType) {
                    requestTime = null;
                }
                adapter.setKeyword(keyword);
                // pullDown empties the list for each new pass. It is also emptied here while
                // searchType is 1.
                if (searchType == 1) {
                    dataList.clear();
                    refreshLayout.notifyAdapterDataChanged();
                }
                // Only "500" adds rows. The chain check below still runs for other url values, so
                // a failed type moves on to the next one.
                if ("500".equals(url)) {
                    if (obj != null && obj instanceof AllSearchMerchantBean) {
                        AllSearchMerchantBean rb = (AllSearchMerchantBean) obj;
                        if (keywordTime != null && keywordTime.equals(requestTime)) {
                            Logger.logError("############1");
                            addShopTemplates(rb.getList());
                        }
                    } else if (obj != null && obj instanceof AllSearchRecommendProductBean) {
                        AllSearchRecommendProductBean rb = (AllSearchRecommendProductBean) obj;
                        if (keywordTime != null && keywordTime.equals(requestTime)) {
                            setProData(rb.getList());
                        }
                    } else if (obj != null && obj instanceof AllSearchTaoBaoProductBean) {
                        AllSearchTaoBaoProductBean rb = (AllSearchTaoBaoProductBean) obj;
                        if (keywordTime != null && keywordTime.equals(requestTime)) {
                            addTaobaoTemplates(rb.getList());
                        }
                    } else if (obj != null && obj instanceof AllSearchInfomationPageBean) {
                        AllSearchInfomationPageBean rb = (AllSearchInfomationPageBean) obj;
                        if (keywordTime != null && keywordTime.equals(requestTime)) {
                            List<InformationAllSearchBean> list = rb.getList();
                            if (list != null && !list.isEmpty()) {
                                // Flattens grouped information items. Each item takes its group's
                                // type, type_id, type_name and classify, and its image gets
                                // img_url as a prefix: with prefix P, "a.jpg" becomes P + "a.jpg".
                                // Items without an image get P plus the group's default_img.
                                List<InformationAllSearchItemBean> datalist = new ArrayList<>();
                                for (InformationAllSearchBean item : list) {
                                    for (InformationAllSearchItemBean i : item.getList()) {
                                        i.setType(item.getType());
                                        i.setType_id(item.getType_id());
                                        i.setType_name(item.getType_name());
                                        i.setClassify(item.getClassify());
                                        if (!TextTimeUtils.isEmptyOrNull(i.getImage())) {
                                            i.setImage(rb.getImg_url() + i.getImage());
                                        } else {
                                            i.setImage(rb.getImg_url() + item.getDefault_img());
                                        }
                                        datalist.add(i);
                                    }
                                }
                                addInformationTemplates(datalist);
                            }
                        }
                    } else if (obj != null && obj instanceof AllSearchYellowPageBean) {
                        AllSearchYellowPageBean rb = (AllSearchYellowPageBean) obj;
                        if (keywordTime != null && keywordTime.equals(requestTime)) {
                            // Uses requestType, which equals searchType once the check above has
                            // passed.
                            if (requestType == 6) {
                                addYellowPageListTemplates(rb.getList());
                            } else {
                                addYellowPageTemplates(rb.getList());
                            }
                        }
                    } else if (obj != null && obj instanceof AllSearchPhoneSubBean) {
                        AllSearchPhoneSubBean rb = (AllSearchPhoneSubBean) obj;
                        if (keywordTime != null && keywordTime.equals(requestTime)) {
                            addPhoneSubTemplates(rb.getList());
                        }
                    } else if (obj != null && obj instanceof AllSearchNeswsBean) {
                        AllSearchNeswsBean rb = (AllSearchNeswsBean) obj;
                        if (keywordTime != null && keywordTime.equals(requestTime)) {
                            addNewsTemplates(rb.getList());
                        }
                    } else if (obj != null && obj instanceof AllSearchForumBean) {
                        AllSearchForumBean rb = (AllSearchForumBean) obj;
                        if (keywordTime != null && keywordTime.equals(requestTime)) {
                            addForumTemplates(rb.getList());
                        }
                    }

                }
                // Only a reply for the current keyword and type moves the chain on, so at most one
                // search request is outstanding. After the last type, an empty list shows the
                // no-data view and loading ends; otherwise the next type is requested.
                if (keywordTime != null && keywordTime.equals(requestTime)) {
                    if (!dataList.isEmpty()) {
                        loadSuccess();
                    }
                    if (typeIndex == searchTypes.size()) {
                        if (dataList.isEmpty()) {
                            loadNodata();
                        }
                        refreshLayout.resetLoadStatus();
                        refreshLayout.showNoMoreData();
                    } else {
                        loadNextSearchType();
                    }
                }
                break;
            case 16659:
                cancelProgressDialog();
                if ("500".equals(url)) {
                    // The flag is flipped from its value at reply time. Liking adds the user at
                    // the front of goodlist, and unliking removes the first entry with the user's
                    // id.
                    if (selectedBbs.good_flag == 0) {
                        selectedBbs.good_count++;
                        AppToast.showShort(mContext, ToastMessages.likeSuccess());
                        selectedBbs.good_flag = 1;
                        if (selectedBbs.goodlist == null) {
                            selectedBbs.goodlist = new ArrayList<>();
                        }
                        ForumRecentFansBean fansdata = new ForumRecentFansBean();
                        fansdata.id = currentUser.id;
                        fansdata.nickName = currentUser.nickname;
                        selectedBbs.goodlist.add(0, fansdata);
                    } else {
                        selectedBbs.good_count--;
                        AppToast.showShort(mContext, ToastMessages.cancelLikeSuccess());
                        selectedBbs.good_flag = 0;
                        if (selectedBbs.goodlist != null) {
                            for (ForumRecentFansBean fansData : selectedBbs.goodlist) {
                                if (fansData.id.equals(currentUser.id)) {
                                    selectedBbs.goodlist.remove(fansData);
                                    // Leaving the loop right after the removal is needed, because
                                    // the for-each iterator would throw
                                    // ConcurrentModificationException on its next step.
                                    break;
                                }
                            }
                        }
                    }
                    refreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            case 606225:
                cancelProgressDialog();
                // An authorized link is stored on selectedGoods, so the next tap on these goods
                // shares directly. Otherwise an authorization dialog opens with the returned
                // authUrl.
                if ("500".equals(url)) {
                    if (obj instanceof TaobaoGoodsLinkBean) {
                        TaobaoGoodsLinkBean bean = (TaobaoGoodsLinkBean) obj;
                        if (bean.isAuth == 1) {
                            selectedGoods.setLinkBean(bean);
                            TaobaoShareActivity.launch(mContext, selectedGoods);
                        } else {
                            AuthorizationDialog dialog = new AuthorizationDialog(mActivity, bean.authUrl);
                            dialog.show();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
                    }
                } else if ("-1".equals(url)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), msg);
                }
        }
    }

    /**
     * Retrying after a load failure restarts the chain from the first type.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        // 加载失败时重新加载数据
        pullDown();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData must run before initView, because initView may send requests that use
        // searchTypes, keyword, userId and location.
        rootView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
        initData();
        // A new view starts with an empty list, so it loads again.
        needLoadData = true;
        initView();
        return rootView;
    }

    @Override
    public void initData() {
        // Cleared first because this runs on each view creation, and the list would otherwise
        // collect duplicates.
        searchTypes.clear();
        LocationEntity locationBean = LocationUtils.getLastLocation();
        latitude = locationBean == null ? 0 : locationBean.getLat();
        longitude = locationBean == null ? 0 : locationBean.getLng();
        if (this.getArguments() != null) {
            keyword = this.getArguments().getString("keyword");
            keywordTime = this.getArguments().getString("keywordtime");
        }
        final LoginBean userBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (userBean != null) {
            userId = userBean.id;
        } else {
            userId = "0";
        }

        // With no about data the mask defaults to 1, so only type 1 is searched.
        if (BaseApplication.getInstance().getHomeResult().getAbout() != null) {
            searchFlag = BaseApplication.getInstance().getHomeResult().getAbout().getIndexSearchFlag();
        } else {
            searchFlag = 1;
        }
        // The bit checks fix the order of searchTypes, which is also the order of results on
        // screen: 1, 2, 9, 3, 6, 10, 11, 5, 7, 8. For example, a mask of 0x23 gives [1, 2, 8].
        if ((searchFlag & 0x1) == 0x1) {
            searchTypes.add(1);
        }
        if ((searchFlag & 0x2) == 0x2) {
            searchTypes.add(2);
        }
        if ((searchFlag & 0x4000) == 0x4000) {
            searchTypes.add(9);
        }
        if ((searchFlag & 0x4) == 0x4) {
            searchTypes.add(3);
        }
        if ((searchFlag & 0x8) == 0x8) {
            searchTypes.add(6);
        }
        if ((searchFlag & 0x8000) == 0x8000) {
            // One bit adds two types, which are requested one after the other.
            searchTypes.add(10);
            searchTypes.add(11);
        }
        if ((searchFlag & 0x40) == 0x40) {
            searchTypes.add(5);
        }
        if ((searchFlag & 0x10) == 0x10) {
            searchTypes.add(7);
        }
        if ((searchFlag & 0x20) == 0x20) {
            searchTypes.add(8);
        }
    }

    /**
     * Only defers to the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Once its view exists, the page reloads from the first type when it becomes visible with
     * needLoadData set (a new keyword). Before that, initView does the load through needLoadData.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && refreshLayout != null && needLoadData) {// 要在判断refreshLayout是否is null之后，否则会抛空指针异常
            loading();
            pullDown();
            needLoadData = false;
            Logger.logDebugWithTag("RecommendSearchResultFragment", "setUserVisibleHint");
        }
    }

    /**
     * Must be called before the view is inflated, because initListView copies the listener into
     * the adapter only once.
     */
    public void setTypeListener(OnTypeSelectedListener typeListener) {
        this.typeListener = typeListener;
    }

    /**
     * The type Gesture touch listener.
     */
    public class GestureTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Tap results from this detector decide whether the RecyclerView takes the gesture away
         * from its children.
         */
        public final GestureDetector gestureDetector;
        public final RecyclerView recyclerView;
        public final HeaderDecoration decoration;

        public GestureTouchListener(final RecyclerView recyclerView, final HeaderDecoration decoration) {
            gestureDetector = new GestureDetector(recyclerView.getContext(), new TapGestureListener());
            this.recyclerView = recyclerView;
            this.decoration = decoration;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept) {

        }

        /**
         * Intercepts only when the detector reports a handled event: a single tap up over a
         * header, or a double tap.
         */
        @Override
        public boolean onInterceptTouchEvent(final RecyclerView recyclerView, final MotionEvent event) {
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(final RecyclerView recyclerView, final MotionEvent event) {

        }

        public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
            public TapGestureListener() {
            }

            @Override
            public boolean onSingleTapUp(final MotionEvent e) {

                // The touch point is cast to int pixel coordinates; -1 means no header lies under
                // it.
                final int position = decoration.findHeaderIndexAt((int) e.getX(), (int) e.getY());
                if (position != -1) {
                    // The header view is drawn, not laid out as a child, so its click is triggered
                    // by hand together with the click sound. The event is then passed to the
                    // header as well.
                    View headerView = decoration.getHeaderView(recyclerView, position).itemView;
                    headerView.performClick();
                    recyclerView.playSoundEffect(AudioManager.FX_KEY_CLICK);
                    headerView.onTouchEvent(e);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(final MotionEvent e) {
                // Claiming every double tap makes the RecyclerView intercept it, so list items
                // never receive it.
                return true;
            }
        }
    }
}

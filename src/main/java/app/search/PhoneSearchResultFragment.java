/*
 * Lists phone-directory search results for a keyword, with pull-to-refresh and load-more. A
 * refresh first requests the sub entries (action 69635). That response resets the list, turns each
 * sub into a row, and then requests the first page of the phone list (action 69632). Load-more
 * requests later pages of the phone list only. The rows in items, the seen ids in loadedIds,
 * phoneSubs and pageIndex are shared by both responses, and pageIndex advances only after a full
 * page. Loading starts when the view is built while visible, when the fragment becomes visible
 * with needsReload set, or when setKeyword is called on a visible fragment.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.AllSearchPhoneSubBean;
import com.talsara.wodeshaoyang.data.AllSearchYellowPageBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.data.yellowpage.PhoneSubBean;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.CallPhoneDialog;
import app.dialog.PhoneCallDialog2;

import app.listing.YellowPageAdapter;
import app.util.LocationHelper;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneSearchResultFragment extends BaseBindingFragment {
    public View rootView;
    public AutoRefreshLayout refreshLayout;
    public YellowPageAdapter adapter;
    public List<YellowPageBean540> items;
    /**
     * Subs from the latest 69635 response. When empty, requestPhoneList sends 1 instead of 0, and
     * an empty first page of the phone list shows the no-data view.
     */
    public List<PhoneSubBean> phoneSubs;
    public String keyword;
    public String userId;
    public double latitude;
    public double longitude;
    /**
     * Zero-based page for the next phone-list request. While it is 0, responses set the header and
     * may show the no-data view.
     */
    public int pageIndex;
    public View noResultHeader;
    /**
     * True when the list must be loaded the next time the fragment becomes visible; cleared as
     * soon as a load starts.
     */
    public boolean needsReload = true;
    /**
     * Ids of the phone-list rows already in items, so an item repeated across pages is added once.
     * Sub rows built in applyPhoneSubs are not recorded here.
     */
    public List<Integer> loadedIds = new ArrayList<>();

    /**
     * Registers the retry on the no-data view, builds the list, and starts the first load at once
     * only if the fragment is already visible to the user.
     */
    private void initView() {
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {

            @Override
            public void onclick() {
                loading();
                pullDown();
            }
        });
        setupViews();
        // When hidden, needsReload stays true (inflaterView sets it just before), so
        // setUserVisibleHint starts the load later.
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            needsReload = false;
            Logger.logDebugWithTag("PhoneSearchResultFragment", "initView");
        }
    }

    /**
     * Creates items and phoneSubs here, so both stay null until a view exists. The adapter keeps
     * the same items list, so adding to it and notifying the layout updates the display.
     */
    private void setupViews() {
        refreshLayout = (AutoRefreshLayout) rootView
                .findViewById(R.id.autorefresh_layout);
        items = new ArrayList<>();
        phoneSubs = new ArrayList<>();
        adapter = new YellowPageAdapter(mContext, items,
                1);
        // Latitude and longitude are already filled because inflaterView runs initData before
        // initView.
        adapter.setLocation(longitude, latitude);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setItemSpacing(1);
        // Inflated now so dispatchNetResponse can attach it as the header on a first page.
        inflateNoResultHeader();
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                getMoreData();
            }
        });

        adapter.setItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row view's tag holds its bean. If either phone number is empty or null,
                // PhoneCallDialog2 is used; CallPhoneDialog is used only when both are present.
                YellowPageBean540 shopItem = (YellowPageBean540) v.getTag();
                if (TextTimeUtils.isEmptyOrNull(shopItem.getTelephone()) || TextTimeUtils.isEmptyOrNull(shopItem.getTelephone1())) {
                    new PhoneCallDialog2((BaseActivity) mActivity,
                            shopItem, 1, shopItem.getSubId()).show();
                } else {
                    new CallPhoneDialog((BaseActivity) mActivity, shopItem, 1, shopItem.getSubId()).show();
                }
            }
        });
    }

    /**
     * Uses pageIndex as already advanced by onPhoneListLoaded after a full page, so it asks for
     * the next page.
     */
    private void getMoreData() {
        requestPhoneList(userId, keyword, pageIndex, latitude + "", longitude
                + "");
    }

    /**
     * Starts over with the sub request. The old rows are not cleared here; applyPhoneSubs clears
     * them when the subs response arrives.
     */
    private void pullDown() {
        pageIndex = 0;
        requestFirstPage();
    }

    private void requestFirstPage() {
        requestPhoneSubs(userId, keyword, pageIndex, latitude + "", longitude + "");
    }

    /**
     * The keyword travels in the arguments bundle, and initData reads it back when the view is
     * created.
     */
    public static PhoneSearchResultFragment newInstance(String keyword) {
        PhoneSearchResultFragment result = new PhoneSearchResultFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        result.setArguments(args);
        return result;
    }

    /**
     * The fifth argument is 1 while phoneSubs is empty and 0 otherwise. The response comes back
     * through dispatchNetResponse as action 69632.
     */
    private void requestPhoneList(String userId, String keyword, int pageIndex, String latitude
            , String longitude) {
        SearchRequestHelper.searchAllPhoneList(this, userId
                , keyword, pageIndex, phoneSubs.size() == 0 ? 1 : 0, latitude, longitude);
    }

    /**
     * Appends new items and sets paging from the raw list size, duplicates included. Example: 20
     * items arrive, of which 2 were seen before: 18 are added and pageIndex goes 0 to 1. A list of
     * 12 shows no more data. An empty or null first page shows the no-data view only when there
     * are no sub rows.
     */
    private void onPhoneListLoaded(List<YellowPageBean540> list, boolean isHeader) {
        if (list != null) {
            if (list.size() > 0) {
                for (YellowPageBean540 item : list) {
                    if (loadedIds.contains(item.getId())) {
                        continue;
                    } else {
                        loadedIds.add(item.getId());
                        items.add(item);
                    }
                }
            } else if (pageIndex == 0 && phoneSubs.size() == 0) {
                loadNodata();
            }

            // isHeader is true for the datatype "2" response, which ends paging even when 20 or
            // more items arrive.
            if (list.size() >= 20 && !isHeader) {
                pageIndex++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            if (pageIndex == 0 && phoneSubs.size() == 0) {
                loadNodata();
            }
        }
        // Notifies even when nothing was added, so load-status changes made above are shown with
        // the current rows.
        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * 网络请求回调
     */
    @Override
    public void dispatchNetResponse(String code, int action, String message,
                                    Object data) {
        cancelProgressDialog();

        refreshLayout.finishLoading();
        loadSuccess();

        switch (action) {
            case 69632:
                if ("500".equals(code)) {
                    if (data != null && data instanceof AllSearchYellowPageBean) {
                        AllSearchYellowPageBean bean = (AllSearchYellowPageBean) data;
                        // The header is chosen only on the first page. Datatype "2" shows the
                        // no-result header above the rows, and any other value removes it.
                        if (pageIndex == 0) {
                            adapter.setKeyword(keyword);
                            if ("2".equals(bean.getDatatype())) {
                                refreshLayout.setHeaderView(noResultHeader);
                            } else {
                                refreshLayout.setHeaderView(null);
                            }
                        }
                        onPhoneListLoaded(bean.getList(), "2".equals(bean.getDatatype()));
                    } else {
                        // Data of an unexpected type shows no-data on the first page and stops
                        // load-more on every page.
                        if (pageIndex == 0) {
                            loadNodata();
                        }
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(code)) {
                    loadFailure(pageIndex);
                    refreshLayout.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        if (data != null) {
                            // The response data's text is passed to the no-data view as its
                            // message.
                            loadNodata(data.toString());
                        } else {
                            loadNodata();
                        }
                    } else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;

            case 69635:
                if ("500".equals(code)) {
                    // Set before applying the subs so the sub rows are drawn with the current
                    // keyword.
                    adapter.setKeyword(keyword);
                    if (data != null && data instanceof AllSearchPhoneSubBean) {
                        applyPhoneSubs(((AllSearchPhoneSubBean) data).getList());
                    } else {
                        // A "500" response without sub data still goes through applyPhoneSubs,
                        // which clears the rows and goes on to request the phone list.
                        applyPhoneSubs(null);
                    }
                } else if ("-1".equals(code)) {
                    loadFailure(pageIndex);
                    refreshLayout.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        if (data != null) {
                            loadNodata(data.toString());
                        } else {
                            loadNodata();
                        }
                    } else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // initData must run before initView: setupViews reads the location, and the first request
        // reads userId and keyword.
        rootView = setContentView(inflater, container,
                R.layout.csl_mine_coupon_listview);
        initData();
        // A new view starts with an empty list, so it loads again.
        needsReload = true;
        initView();
        return rootView;
    }

    /**
     * 初始化
     */
    @Override
    public void initData() {
        // With no last known location, both coordinates fall back to 0 and are still sent with
        // every request.
        LocationEntity entity = LocationHelper.getLastLocation();
        latitude = entity == null ? 0 : entity.getLat();
        longitude = entity == null ? 0 : entity.getLng();
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        // Without a stored login, requests are sent with userId "0".
        LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (bean != null) {
            userId = bean.id;
        } else {
            userId = "0";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && refreshLayout != null && needsReload) {
            loading();
            pullDown();
            needsReload = false;
            Logger.logDebugWithTag("PhoneSearchResultFragment", "setUserVisibleHint");
        }
    }

    public final void requestPhoneSubs(String userId, String keyword, int pageIndex, String latitude
            , String longitude) {
        SearchRequestHelper.searchAllPhoneSub(this
                , userId, keyword, pageIndex, latitude, longitude);
    }

    /**
     * Loads at once only when visible and the view exists; otherwise needsReload is left true.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        needsReload = true;
        if (getUserVisibleHint() && refreshLayout != null) {
            loading();
            pullDown();
            needsReload = false;
            Logger.logDebugWithTag("PhoneSearchResultFragment", "setKeyword");
        }
    }

    /**
     * Inflated without a parent because setHeaderView attaches it later. It is reused across first
     * pages.
     */
    private View inflateNoResultHeader() {
        noResultHeader = LayoutInflater.from(mContext).inflate(
                R.layout.all_search_noresult_header, null, false);
        return noResultHeader;
    }

    /**
     * Replaces the rows with the subs, then chains the phone-list request. Each sub becomes a row
     * with subId -1, along with its id, name, description and picture. Because phoneSubs is filled
     * first, the phone-list request sends 0 when any subs arrived and 1 when none did. pageIndex
     * is 0 when this follows pullDown.
     */
    public final void applyPhoneSubs(List<PhoneSubBean> subs) {
        phoneSubs.clear();
        items.clear();
        loadedIds.clear();

        if (subs != null && subs.size() > 0) {
            phoneSubs.addAll(subs);
            for (PhoneSubBean sub : subs) {
                YellowPageBean540 shopBean = new YellowPageBean540();
                shopBean.setId(sub.getId());
                shopBean.setSubId(-1);
                shopBean.setShop_name(sub.getName());
                shopBean.setDescription(sub.getDescription());
                shopBean.setLogo_pic(sub.getPicture());
                items.add(shopBean);
            }
        }

        // Notified before the phone-list request, so the sub rows appear without waiting for the
        // second response.
        refreshLayout.notifyAdapterDataChanged();
        requestPhoneList(userId, keyword, pageIndex, latitude + "", longitude
                + "");
    }
}

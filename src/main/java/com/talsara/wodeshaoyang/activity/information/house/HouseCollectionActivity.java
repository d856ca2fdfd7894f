/*
 * Shows a paged list of house entries for one collection id and filter type, with a share menu and
 * a publish button. initWidget reads the launch extras, builds the adapter and refresh layout and
 * requests page 0. Each list response comes back through dispatchNetResponse under flag 589830 and
 * goes to handleResponse, which fills the shared items list and advances page. Share fields taken
 * from the first page feed getShareObj for the title-bar menu. The publish button first asks for
 * the publish count (flag 4903), then opens either option selection or the charge screen, and an
 * OK return from the charge screen also opens option selection.
 */
package com.talsara.wodeshaoyang.activity.information.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.information.InformationReleaseCountChargeActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseSelOptionActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.house.HouseListItemBean;
import com.talsara.wodeshaoyang.data.information.InfoPubCntBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.list.adapter.HouseListAdapter;
import app.binding.MainActivityBinding;
import app.callback.MenuItemCallback;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.config.ServerIds;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.util.ActivityLauncher;
import app.util.BitmapUtils;
import app.util.JsonUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseCollectionActivity extends BaseTitleBarActivity2 {
    public MainActivityBinding binding;
    public String itemId;
    public String filterType;

    public HouseListAdapter adapter;
    public int page;
    public List items;

    public String shareTitle;
    public String shareDesc;
    public String shareImg;
    public String shareUrl;
    public int scrollDistance = 0;
    public int scrollThreshold = 0;

    public int selectedType = 0;

    /**
     * Puts the id and filter type under the same keys that initWidget reads back, so both sides
     * must change together.
     */
    public static void launch(final Context context, String id, String type) {
        final Bundle bundle = new Bundle();
        bundle.putString("", id);
        bundle.putString("ftype", type);
        ActivityLauncher.startActivityWithBundle(context, HouseCollectionActivity.class, bundle);
    }

    /**
     * Parses a list response whose top-level "msg" field holds a JSON object with the title, share
     * fields and a "list" array. On a JSONException the array stays null, so the tail of the
     * method still runs and treats the page as empty.
     */
    private void handleResponse(String response) {
        JSONArray jsonArray = null;
        try {
            final JSONObject jObject = new JSONObject(response);
            final String msg = jObject.optString("msg");

            if (msg.equals("[]") || msg.equals("")) {
                binding.refreshLayout.showNoMoreData();
            } else {
                final JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.equals("[]") || jsonObject.equals("")) {
                    binding.refreshLayout.showNoMoreData();
                } else {
                    String name = jsonObject.optString("name");
                    if (!TextUtils.isEmpty(name)) setTitle(name);
                    // Share fields are taken only from the first page, so later pages cannot
                    // overwrite them.
                    if (page == 0) {
                        shareTitle = jsonObject.optString("share_title");
                        shareDesc = jsonObject.optString("share_desc");
                        shareImg = jsonObject.optString("share_img");
                        shareUrl = jsonObject.optString("share_url");
                    }
                    jsonArray = jsonObject.getJSONArray("list");
                }
            }
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }
        // Clearing here rather than in onRefresh keeps the old rows on screen until the new first
        // page arrives.
        if (page == 0) {
            items.clear();
        }
        final List<HouseListItemBean> data = jsonArray == null
                ? null
                : JsonUtils.fromJsonArray(jsonArray.toString(), HouseListItemBean.class);

        if (data != null && data.size() > 0) {
            items.addAll(data);
        }

        // Ten or more rows count as a full page. With 10 rows on page 0, page becomes 1 and the
        // next load-more asks for page 1. With 7 rows, page stays 0 and no more loading is
        // offered.
        if (data != null && data.size() >= 10) {
            page++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        // The empty state is shown only when there are no rows at all, not when a later page comes
        // back short.
        if (items.size() == 0) {
            loadNoData();
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }


    @Override
    public void setRootView() {
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        binding.releasePostImage.setVisibility(View.VISIBLE);
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(final View v) {
                showMoreItem(v);
            }
        });
        // The back-to-top button shows after scrolling past 1.5 screen heights.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        itemId = getIntent().getStringExtra("");
        filterType = getIntent().getStringExtra("ftype");
        items = new ArrayList();
        selectedType = 3;
        // The list type defaults to 3. A filterType that is present must be numeric, because
        // Integer.valueOf throws on anything else. The value goes to the adapter and to the
        // publish flow.
        if (!TextUtils.isEmpty(filterType)) selectedType = Integer.valueOf(filterType);
        adapter = new HouseListAdapter(mContext, items, selectedType);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setItemSpacing(1);
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                // Refresh restarts at page 0, and handleResponse clears items when that page
                // arrives.
                page = 0;
                loadData();
            }
        });
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive going down and negative going up, so the running sum tracks the
                // offset from the top. resetToTop sets it back to 0.
                scrollDistance += dy;
                if (scrollDistance > scrollThreshold) {
                    binding.meanUpImage.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
            }
        });

        // The first load shows the loading state and requests page 0, since page starts at 0.
        loading();
        loadData();

        binding.meanUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToTop();
            }
        });
        binding.releasePostImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                // The count query gets the converted option type, while the screens opened
                // afterwards in dispatchNetResponse get selectedType itself.
                InformationHelper.getInfoPubCnt(HouseCollectionActivity.this, convertType(selectedType));
            }
        });
    }

    // Maps the list type to the publish option type.
    private int convertType(int type) {
        // List types without a case fall through to 0. For example, 6 becomes 3 and 4 becomes 0.
        int optionType = 0;
        switch (type) {
            case 9:
                optionType = 5;
                break;
            case 8:
                optionType = 4;
                break;
            case 7:
                optionType = 7;
                break;
            case 6:
                optionType = 3;
                break;
            case 5:
                optionType = 6;
                break;
            case 3:
                optionType = 1;
                break;
            case 2:
                optionType = 2;
                break;
        }
        return optionType;
    }

    public void showMoreItem(final View view) {
        ArrayList mHeaderMoreBeans = new ArrayList<>();
        // The menu list is empty and the callback returns false, so the popup offers only the
        // share targets from getShareObj.
        final SharePopup popup = new SharePopup(HouseCollectionActivity.this, mHeaderMoreBeans, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        }, false, false, true);
        popup.showShareLists(getShareObj());
        popup.togglePopup(view);
    }

    public ShareObj shareObj;

    /**
     * Builds the share object once and caches it in shareObj. It returns null before the first
     * page has been parsed, while shareUrl is still null, and also when both url and description
     * are empty. optString returns "" for missing keys, so shareUrl is non-null after a parsed
     * first page. The cache is never cleared, so a later refresh does not change what is shared.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) return shareObj;
        if (shareUrl == null) return null;
        if (!TextTimeUtils.isEmptyOrNull(shareUrl) || !TextTimeUtils.isEmptyOrNull(shareDesc)) {
            shareObj = new ShareObj();
            shareObj.setTitle(shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(shareDesc);
            shareObj.setShareUrl(shareUrl);
            shareObj.setImgUrl(shareImg);
            shareObj.setShareType(1112);
            // The Wx fields are filled only when an app id is configured. The image is a snapshot
            // of the whole root view with 5 dp rounded corners, taken when the share object is
            // first built.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.infoTogetherPath(ServerIds.appIdA, itemId, filterType));
                Bitmap source = BitmapUtils.viewToBitmap(binding.getRootView(), true);
                if (source != null) {
                    source = BitmapUtils.toRoundCorner(source, NavigationBarUtils.dpToPx(mContext, 5.0F));
                    shareObj.setImageData(source);
                }
            }
        }
        return shareObj;
    }

    private void loadData() {
        // Requests the page currently held in page. The result comes back through
        // dispatchNetResponse under flag 589830.
        InformationHelper.getInformationCollection(this, itemId, filterType, page);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        loadData();
    }

    public void resetToTop() {
        binding.refreshLayout.scrollToPositionAt(0);
        // Zeroing the distance keeps the back-to-top button hidden until the user scrolls past the
        // threshold again.
        scrollDistance = 0;
        binding.meanUpImage.setVisibility(View.GONE);
    }

    @Override
    public void dispatchNetResponse(String result, int netFlag, String msg, Object obj) {
        super.dispatchNetResponse(result, netFlag, msg, obj);
        switch (netFlag) {
            // Publish-count response, where "500" is the success code. A nonzero count goes
            // straight to option selection. Otherwise the charge screen opens with 4, the request
            // code that onActivityResult checks.
            case 4903:
                cancelProgressDialog();
                if (result.equals("500")) {
                    InfoPubCntBean cntBean = (InfoPubCntBean) obj;
                    if (cntBean != null && cntBean.cnt != 0) {
                        InformationReleaseSelOptionActivity.launcher(mContext, selectedType);
                    } else {
                        InformationReleaseCountChargeActivity.start22(HouseCollectionActivity.this, convertType(selectedType), 4);
                    }
                } else {
                    MessageUtils.showToastText(mContext, "");
                }
                break;
            case 589830:
                // The loading indicator is stopped first, whatever the outcome.
                binding.refreshLayout.finishLoading();
                if ("500".equals(result)) {
                    loadSuccess();
                    handleResponse(msg);
                } else if ("-1".equals(result)) {
                    binding.refreshLayout.showLoadFailed();
                    loadFailure(page);
                } else {
                    binding.refreshLayout.showLoadFailed();
                    loadNoData(page);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK return from the charge screen, request code 4, continues to option selection with
        // the list type.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            InformationReleaseSelOptionActivity.launcher(mContext, selectedType);
        }
    }
}

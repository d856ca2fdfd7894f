/*
 * Shows a paged list of second-hand entries for the id and type passed to launch. loadData sends
 * the current page through InformationHelper.getInformationCollection. The reply comes back to
 * dispatchNetResponse as type 589830, and parseResponse turns the "list" array into items.
 * Pull-down sets page to 0 so the next parse replaces the list, while load-more keeps the page
 * number that the last full page moved forward. The title-bar icon opens a share popup built
 * lazily from the share fields of the first page. The publish button asks for a publish count
 * (type 4903) and then opens either the release options or the charge screen, whose OK result also
 * leads to the release options.
 */
package com.talsara.wodeshaoyang.activity.information.secondhand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.information.InformationPublicDetailActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseCountChargeActivity;
import com.talsara.wodeshaoyang.activity.information.InformationReleaseSelOptionActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.information.InfoPubCntBean;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.MainActivityBinding;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.list.adapter.InformationListAdapter;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.util.ActivityLauncher;
import app.util.BitmapUtils;
import app.util.JsonUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 *信息-二手信息類型內容頁面(收藏)
 */
 public class SecondCollectionActivity extends BaseTitleBarActivity2 {

    /**
     * Assigned in setRootView; every other method reaches its views through this binding.
     */
    public MainActivityBinding binding;

    /**
     * Running sum of vertical scroll deltas, compared with scrollhight to show or hide the
     * back-to-top image.
     */
    public int scrollY = 0;
    /**
     * Set in initWidget to 1.5 screen heights; for a 1920 px screen this is 2880, so the button
     * appears after scrolling past 2880 px.
     */
    public int scrollhight = 0;

    public InformationListAdapter adapter;
    /**
     * The same instance is handed to the adapter, so changes here appear after
     * notifyAdapterDataChanged; the click handler casts its elements to UsedListItemBean.
     */
    public List items;
    /**
     * Zero-based page sent with each request; reset to 0 on pull-down and increased only after a
     * page of at least 10 entries.
     */
    public int page;

    /**
     * Retry after a failed load: shows the loading state again and requests the current page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        loadData();
    }

    @Override
    public void setRootView() {
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    /**
     * The id goes under the empty key and the type under "ftype"; initWidget reads them back with
     * the same keys, so the keys must match.
     */
    public static void launch(Context context, String id, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("", id);
        bundle.putString("ftype", type);
        ActivityLauncher.startActivityWithBundle(context, SecondCollectionActivity.class, bundle);
    }

    //解析数据
    private void parseResponse(String response) {
        // Stays null when msg is empty or "[]", when "list" is missing, or when parsing throws;
        // the code below treats a null array as an empty page.
        JSONArray array = null;
        try {
            JSONObject obj = new JSONObject(response);
            String msg = obj.optString("msg");

            // msg holds a nested JSON object as a string; optString gives an empty string when the
            // key is absent.
            if (!msg.equals("[]") && !msg.equals("")) {
                JSONObject jObject = new JSONObject(msg);
                if (jObject.equals("[]") || jObject.equals("")) {
                    binding.refreshLayout.showNoMoreData();
                } else {
                    String typename = jObject.optString("name");
                    if (!TextUtils.isEmpty(typename)) {
                        setTitle(typename);
                    }

                    // Share fields are taken only from the first page, so later pages never
                    // overwrite them.
                    if (page==0) {
                        shareTitle = jObject.optString("share_title");
                        shareDesc = jObject.optString("share_desc");
                        shareImg = jObject.optString("share_img");
                        shareUrl = jObject.optString("share_url");
                    }

                    // getJSONArray throws when "list" is absent; the catch below logs the error
                    // and leaves array null.
                    array = jObject.getJSONArray("list");

                }
            } else {

                binding.refreshLayout.showNoMoreData();
            }
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }

        // Clearing runs after parsing, so a refresh empties the list even when the reply has no
        // usable array.
        if (page == 0) {
            items.clear();
        }
        // no list in the response counts as an empty page
        List<UsedListItemBean> list = array != null
                ? JsonUtils.fromJsonArray(array.toString(), UsedListItemBean.class) : null;
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        // A page holds 10 entries: 10 or more moves page from 0 to 1 and re-enables load-more,
        // while 7 marks the end of the data.
        if (list != null && list.size() >= 10) {
            page++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        // The empty-state view appears only when nothing at all is loaded, not when a later page
        // comes back short.
        if (items.size() == 0) {
            loadNoData();
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Request code 4 is the one start22 receives in dispatchNetResponse; an OK result means
     * publishing is now allowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4://能发布
                    InformationReleaseSelOptionActivity.launcher(mContext, 7, true);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Built once by getShareObj and then reused, so share fields that change later have no effect
     * on it.
     */
    public ShareObj shareObj;
    public String shareTitle ;
    public String shareDesc ;
    public String shareImg;
    public String shareUrl;

    public String infoId;
    public String infoType;
    @Override
    public void initWidget() {
        super.initWidget();
        binding.releasePostImage.setVisibility(View.VISIBLE);
        //更多
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {

            @Override
            public void onClick(View v) {
                showMoreItem(v);
            }
        });

        // Reads back the extras that launch wrote.
        infoId = getIntent().getStringExtra("");
        infoType = getIntent().getStringExtra("ftype");

        scrollhight = (int)(1.5* NavigationBarUtils.getScreenHeight(mContext));
        items = new ArrayList();
        // The cast passes the same list object, so the adapter and parseResponse work on one
        // shared list.
        adapter = new InformationListAdapter(mContext, (ArrayList) items);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setItemSpacing(1);
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // With page at 0, parseResponse clears items before it adds the fresh results.
                page = 0;
                // 下拉刷新数据
                loadData();
            }

            @Override
            public void onLoadMore() {
                // 加载更多数据
                loadData();
            }
        });

        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's tag is read as its Integer position in items.
                int pos = (Integer) v.getTag();
                InformationPublicDetailActivity.launchActivity(mContext, ((UsedListItemBean) items.get(pos)).getId(), 7);
            }
        });

        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollToTop resets this sum to 0; without that, the button would keep using the
                // old offset.
                scrollY += dy;
                if (scrollY > scrollhight) {
                    binding.meanUpImage.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpImage.setVisibility(View.GONE);
                }
            }
        });
        // The first load runs once the listeners are in place, so the reply finds the adapter
        // already attached.
        loading();
        loadData();

        binding.meanUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
        binding.releasePostImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//发布
                showProgressDialog();
                // The reply arrives in dispatchNetResponse as type 4903 and closes the progress
                // dialog.
                InformationHelper.getInfoPubCnt(SecondCollectionActivity.this, 5);
            }
        });
    }

    public void scrollToTop() {
        binding.refreshLayout.scrollToPositionAt(0);
        scrollY = 0;
        binding.meanUpImage.setVisibility(View.GONE);
    }

    /**
     * Passes an empty menu list and a callback that returns false; the popup gets the share
     * object, which may be null.
     */
    public void showMoreItem(View view) {
        ArrayList<OMenuItem> list = new ArrayList<OMenuItem>();
        SharePopup popup = new SharePopup(this, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        }, false, false, true);
        popup.showShareLists(getShareObj());
        popup.togglePopup(view);
    }

    /**
     * Returns the cached object, or null when shareUrl is null or both shareUrl and shareDesc are
     * empty; otherwise it builds the object once from the first-page share fields.
     */
    private ShareObj getShareObj() {
        if (shareObj!=null) {
            return shareObj;
        }
        if (shareUrl==null) {
            return null;
        }
        if (TextTimeUtils.isEmptyOrNull(shareUrl) && TextTimeUtils
                .isEmptyOrNull(shareDesc)) {
            return null;
        }else {
            shareObj = new ShareObj();
            shareObj.setTitle(shareTitle);
            shareObj.setShareId("0");
            shareObj.setContent(shareDesc);
            shareObj.setShareUrl(shareUrl);
            shareObj.setImgUrl(shareImg);
            shareObj.setShareType(1112);
            // Only with a non-empty id from UploadPaths.getWxAppId() does the object get the path
            // built from infoId and infoType, plus a snapshot of the root view.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                String pathValue = UrlBuilder.infoTogetherPath(ServerIds.appIdA, infoId,infoType);
                shareObj.setWxPath(pathValue);
                Bitmap bitmap = BitmapUtils.viewToBitmap(binding.getRootView(), true);
                if (bitmap != null) {
                    // The snapshot is scaled using 5 dp converted to pixels for this device.
                    Bitmap s2 = BitmapUtils.scaleBitmap(bitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                    shareObj.setImageData(s2);
                }
            }
        }
        return shareObj;
    }

    /**
     * Sends the current page; the reply comes back to dispatchNetResponse as type 589830.
     */
    private void loadData() {
        InformationHelper.getInformationCollection(this,infoId,infoType,page);
    }

    @Override
    public void dispatchNetResponse(String message, int type, String response, Object extra) {
        super.dispatchNetResponse(message, type, response, extra);
        switch (type) {
            case 4903:
                cancelProgressDialog();
                if (message.equals("500")) {
                    InfoPubCntBean bean = (InfoPubCntBean) extra;
                    // A non-zero cnt opens the release options directly; a null bean or a zero
                    // count opens the charge screen with request code 4.
                    if (bean != null && bean.cnt != 0) {//直接发布
                        InformationReleaseSelOptionActivity.launcher(mContext, 7, true);
                    } else {
                        InformationReleaseCountChargeActivity.start22(this, 5, 4);
                    }
                } else {
                    MessageUtils.showToastText(mContext, "");
                }
                break;
            // finishLoading runs before the branch so the loading indicator stops whatever the
            // result; "-1" shows the retryable failure state, and other codes show no data.
            case 589830:

                binding.refreshLayout.finishLoading();
                if ("500".equals(message)) {
                    loadSuccess();
                    parseResponse(response);
                } else if ("-1".equals(message)) {
                    binding.refreshLayout.showLoadFailed();
                    loadFailure(page);
                } else {
                    binding.refreshLayout.showLoadFailed();
                    loadNoData(page);
                }
                break;
        }
    }

}

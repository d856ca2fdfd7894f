/*
 * Shows a paged, pull-to-refresh list of car entries for one information collection, chosen by the
 * key and filter type passed in the launch intent, and lets the user share the collection or start
 * publishing. Each load asks InformationHelper for the current page. The reply arrives later in
 * dispatchNetResponse, which hands a successful body to parseCollectionResponse to fill dataList
 * and decide whether more pages exist. The page field is shared by the refresh listener, the
 * loader and the parser, and it also decides when share fields are captured. The publish button
 * first fetches a publication count and then opens either the option chooser or the charge screen.
 */
package com.talsara.wodeshaoyang.activity.information.car;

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
import com.talsara.wodeshaoyang.data.information.CarSpecificListBean;
import com.talsara.wodeshaoyang.data.information.InfoPubCntBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.MainActivityBinding;
import app.callback.MenuItemCallback;
import app.config.ServerIds;
import app.list.adapter.PublicListAdapter;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarCollectiionActivity extends BaseTitleBarActivity2 {

    private MainActivityBinding binding;
    private String infoKey;
    private String infoFilterType;
    /**
     * Zero-based page index sent with each request. It is reset to 0 on refresh and advanced only
     * after a batch of at least 10 items, so a short batch leaves it where it was.
     */
    private int page;
    /**
     * Raw list shared with the adapter. It is cleared and appended in place, so the adapter keeps
     * seeing the same instance.
     */
    private List dataList;
    private PublicListAdapter adapter;
    //分享
    private ShareObj shareObj;
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareImg;

    private int scrollDistance = 0;
    /**
     * With the threshold left at 0, any net downward scroll shows the back-to-top button.
     */
    private int scrollThreshold = 0;

    @Override
    public void initWidget() {
        super.initWidget();
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });

        binding.releasePostImage.setVisibility(View.VISIBLE);
        infoKey = getIntent().getStringExtra("");
        infoFilterType = getIntent().getStringExtra("ftype");

        dataList = new ArrayList();
        adapter = new PublicListAdapter(mContext, dataList);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setItemSpacing(1);
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page, which also makes the parser clear the list
                // and re-read the share fields. Load-more keeps the current page.
                page = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must hold the row's Integer position; it indexes dataList, whose items
                // are cast to CarSpecificListBean.
                int posi = (int) v.getTag();
                InformationPublicDetailActivity.launchActivity(mContext, ((CarSpecificListBean) dataList.get(posi)).id, 5);
            }
        });

        // show the back-to-top button once the list has been scrolled
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down, so the running sum tracks how far the list
                // sits below its top.
                scrollDistance += dy;
                if (scrollDistance > scrollThreshold) {
                    binding.meanUpImage.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        // Shows the loading state before the first request; the failure-retry callback repeats the
        // same pair of calls.
        loading();
        loadData();


        binding.releasePostImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed when the count reply for instruction 4903 arrives in
                // dispatchNetResponse.
                showProgressDialog();
                InformationHelper.getInfoPubCnt(CarCollectiionActivity.this, 4);
            }
        });
        binding.meanUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.refreshLayout.scrollToPositionAt(0);
                // Resetting the sum keeps the button hidden after the jump to the top.
                scrollDistance = 0;
                binding.meanUpImage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts this screen with the collection key and filter type that initWidget reads back from
     * the intent, so the bundle keys here and there must stay in step.
     */
    public static void launch(Context context, String infoKey, String infoFilterType) {
        Bundle bundle = new Bundle();
        bundle.putString("", infoKey);
        bundle.putString("ftype", infoFilterType);
        ActivityLauncher.start(context, CarCollectiionActivity.class, bundle);
    }


    /**
     * Requests the current page; the result comes back asynchronously through dispatchNetResponse,
     * not as a return value.
     */
    private void loadData() {
        InformationHelper.getInformationCollection(this, infoKey, infoFilterType, page);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        loadData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK under request code 4 leads to the same option chooser that a nonzero
        // publication count opens directly.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) {
                InformationReleaseSelOptionActivity.launcher(mContext, 5);
            }
        }
    }

    @Override
    public void dispatchNetResponse(String response, int instruction, String resultCode, Object data) {
        super.dispatchNetResponse(response, instruction, resultCode, data);
        switch (instruction) {
            // The loader footer is stopped first in every case. Then "500" means a body to parse,
            // "-1" a failure, and anything else an empty result.
            case 589830:
                //刷新列表
                binding.refreshLayout.finishLoading();
                if ("500".equals(response)) {
                    loadSuccess();
                    parseCollectionResponse(resultCode);
                } else if ("-1".equals(response)) {
                    binding.refreshLayout.showLoadFailed();
                    loadFailure(page);
                } else {
                    binding.refreshLayout.showLoadFailed();
                    loadNoData(page);
                }
                break;
            case 4903://获取发布数量
                cancelProgressDialog();
                if (response.equals("500")) {
                    InfoPubCntBean infoPubCntBean = (InfoPubCntBean) data;
                    // A missing bean or a count of 0 sends the user to the charge screen instead
                    // of straight to publishing.
                    if (infoPubCntBean != null && infoPubCntBean.cnt!=0) {
                        InformationReleaseSelOptionActivity.launcher(mContext, 5);
                    } else {
                        InformationReleaseCountChargeActivity.start22(this,4, 4);
                    }
                } else {
                    MessageUtils.showToastText(mContext, "");

                }
                break;
        }
    }

    /**
     * resultCode holds the JSON body: an object whose msg field is itself a JSON string carrying
     * the name, the share fields and a list array. A JSON error is only logged and leaves
     * dataArray null, which is then handled like an empty page.
     */
    private void parseCollectionResponse(String resultCode) {
        JSONArray dataArray = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(resultCode);
            String msg = jsonObject.optString("msg");
            if (msg.equals("[]") || msg.equals("")) {
                binding.refreshLayout.showNoMoreData();
            } else {
                jsonObject = new JSONObject(msg);
                if (jsonObject.equals("[]") || jsonObject.equals("")) {
                    binding.refreshLayout.showNoMoreData();
                } else {
                    String title = jsonObject.optString("name");
                    if (!TextUtils.isEmpty(title)) {
                        setTitle(title);
                    }
                    // Share fields are taken only from the first page, so load-more pages don't
                    // overwrite them.
                    if (page == 0) {
                        shareTitle = jsonObject.optString("share_title");
                        shareDesc = jsonObject.optString("share_desc");
                        shareImg = jsonObject.optString("share_img");
                        shareUrl = jsonObject.optString("share_url");
                    }
                    dataArray = jsonObject.getJSONArray("list");
                }
            }
        } catch (JSONException e) {
            Logger.logError(e.toString());
        }
        // Clearing happens even when parsing failed, so a failed refresh still empties the list.
        if (page == 0) {
            dataList.clear();
        }

        //分拆json
        List<CarSpecificListBean> temp = dataArray == null ? null
                : JsonUtils.fromJsonArray(dataArray.toString(), CarSpecificListBean.class);
        if (temp != null && temp.size() > 0) {
            dataList.addAll(temp);
        }
        //是否加载更多
        if (temp == null || temp.size() < 10) {
            binding.refreshLayout.showNoMoreData();
        } else {
            // A full batch of 10 or more advances page, for example from 0 to 1, so the next
            // load-more asks for the following page. Fewer than 10 items, or none, shows the
            // end-of-list footer instead and leaves page unchanged.
            page++;
            binding.refreshLayout.resetLoadStatus();
        }
        // An empty list after merging switches the whole screen to its no-data state, not only the
        // footer.
        if (dataList.size() == 0) {
            loadNoData();
        }
        // The adapter is notified once, after both clearing and appending are done.
        binding.refreshLayout.notifyAdapterDataChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // initWidget dereferences binding, so this inflation must have happened before it runs.
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    /**
     * The menu list is empty and the callback handles nothing, so the popup offers only the share
     * targets built from getShareObj, which may be null.
     */
    public void showMoreItem(View v) {
        List<OMenuItem> mmenus = new ArrayList<>();
        SharePopup popup = new SharePopup(this, mmenus
                , new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem entity, int psi) {
                return false;
            }
        }, false, false, true);
        popup.showShareLists(getShareObj());
        popup.togglePopup(v);
    }

    /**
     * Builds the share object once and caches it, so later refreshes do not rebuild it. shareUrl
     * stays null until the first page has been parsed, and null is also returned when both the URL
     * and the description are empty.
     */
    private ShareObj getShareObj() {
        if (shareObj != null) return shareObj;
        if (shareUrl == null)
            return null;
        if (TextTimeUtils.isEmptyOrNull(shareUrl) && TextTimeUtils.isEmptyOrNull(shareDesc)) {
            return null;
        }
        shareObj = new ShareObj();
        shareObj.setTitle(shareTitle);
        shareObj.setShareId("0");
        shareObj.setContent(shareDesc);
        shareObj.setShareUrl(shareUrl);
        shareObj.setImgUrl(shareImg);
        shareObj.setShareType(1112);
        // The extra fields are added only when getWxAppId returns a non-empty value. The preview
        // image is a capture of the current root view with corners rounded by 5 dp.
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            shareObj.setWxPath(UrlBuilder.infoTogetherPath(ServerIds.appIdA, infoKey, infoFilterType));
            Bitmap bitmapShare = BitmapUtils.captureView(binding.getRootView(), true);
            // When the capture yields null, the share goes out without image data.
            if (bitmapShare != null) {
                bitmapShare = BitmapUtils.roundCorners(bitmapShare, NavigationBarUtils
                        .dpToPx(mContext, 5.0F));
                shareObj.setImageData(bitmapShare);
            }
        }
        return shareObj;
    }
}

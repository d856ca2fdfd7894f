/*
 * Lets the user pick a default avatar from a paged grid fetched from the server. Each reply is a
 * UserNickname whose headpic file names are appended to iconList. Its img_url and upload_url
 * become the adapter's image prefix. Tapping a cell moves selectedPosition. Confirming returns the
 * chosen icon's full URL and its relative path with result code 201, then closes.
 */
package com.talsara.wodeshaoyang.activity.user;

import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.user.UserNickname;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import discuss.IconSelectAdapter;
import app.binding.SelectDefaultIconBinding;
import app.strings.Messages;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

public class SelectDefaultIconActivity extends BaseActivity {

    public SelectDefaultIconBinding binding;
    public UserNickname nickname;
    /**
     * Index into iconList, starting at the first icon. It is not reset when a refresh reloads the
     * list.
     */
    public int selectedPosition = 0;
    public String imgKey;
    public List iconList;
    public IconSelectAdapter iconAdapter;
    /**
     * Zero-based page to request next. It advances only after a full page arrives.
     */
    public int page;

    @Override
    public void setRootView() {
        binding = SelectDefaultIconBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.topView, 0);

        ViewStyles.applyRoundedBackground(binding.okTv);

        imgKey = BaseApplication.getInstance().getImgKey();
        // The adapter gets iconList by reference, so initData must already have created it. Later
        // clear and addAll calls show up after a notify.
        iconAdapter = new IconSelectAdapter(mContext, iconList);
        iconAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null) {
                    // The adapter stores each cell's position as a tag keyed by the view id. Both
                    // the old and new cells are redrawn so the check mark moves.
                    Object tag = v.getTag(v.getId());
                    if (tag != null && tag instanceof Integer) {
                        binding.autorefreshLayout.notifyItemChangedAt(selectedPosition);
                        selectedPosition = (int) tag;
                        binding.autorefreshLayout.notifyItemChangedAt(selectedPosition);
                    }
                }
            }
        });
        binding.autorefreshLayout.setItemSpacing(0);
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autorefreshLayout.initLayout(iconAdapter, AutoRefreshLayout.Layout.Grid, 4);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 0, and onNicknameLoaded clears the list when
                // that page arrives. Load-more reuses the page already advanced.
                page = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });

        binding.loadDataView.showLoading();
        getData();

        binding.okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        iconList = new ArrayList();
        page = 0;
    }

    private void getData() {
        UserRemoteRequestHelper.getNickname(
                SelectDefaultIconActivity.this, imgKey, 2, 0, page);
    }

    /**
     * With no reply yet or an empty list, both extras are null but result 201 is still returned.
     * For example, img_url "h/", upload_url "u/" and icon "a.png" give "h/u/a.png" and "u/a.png".
     */
    public void confirmSelection() {
        Intent intent = new Intent();
        String url = null;
        String headImage = null;
        if (nickname != null && iconList != null && !iconList.isEmpty()) {
            url = nickname.img_url + nickname.upload_url + (String) iconList.get(selectedPosition);
            headImage = nickname.upload_url + (String) iconList.get(selectedPosition);
        }
        intent.putExtra("content_icon", url);
        intent.putExtra("head_image", headImage);
        setResult(201, intent);
        finish();
    }

    @Override
    public void dispatchNetResponse(String errno, int requestCode, String errmsg, Object data) {
        super.dispatchNetResponse(errno, requestCode, errmsg, data);
        // Both loading indicators are stopped for any reply, before the outcome is known.
        binding.loadDataView.dismissLoading();
        binding.autorefreshLayout.finishLoading();
        switch (requestCode) {
            case 1296:
                if ("500".equals(errno)) {
                    // A success without a UserNickname is treated as the end of data. Only the
                    // first page shows the empty view.
                    if (data != null && data instanceof UserNickname) {
                        nickname = (UserNickname) data;
                        onNicknameLoaded(nickname);
                    } else {
                        if (page == 0) {
                            binding.loadDataView.showEmpty();
                        }
                        binding.autorefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(errno)) {
                    AppToast.show(mActivity, Messages.networkError());
                    binding.loadDataView.showNetworkError();
                    binding.autorefreshLayout.showLoadFailed();
                } else {
                    // On the first page, failures use the full-screen error view with the server
                    // message. Later pages only mark the load-more footer as failed.
                    if (page == 0) {
                        if (data != null) {
                            binding.loadDataView.showError(data.toString());
                        } else {
                            binding.loadDataView.showEmpty();
                        }
                    } else {
                        binding.autorefreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }

    private void onNicknameLoaded(UserNickname userNickname) {
        if (userNickname != null) {
            // A first-page reply replaces the list instead of appending. This is what lets refresh
            // work.
            if (page == 0) {
                this.iconList.clear();
            }
            if (userNickname.headpic != null) {
                this.iconList.addAll(userNickname.headpic);
            }
            this.iconAdapter.setUrlPrefix(userNickname.img_url + userNickname.upload_url);

            // a full page of 40 icons means more may follow
            if (userNickname.headpic == null ||
                    userNickname.headpic.size() < 40) {
                binding.autorefreshLayout.showNoMoreData();
            } else {
                page += 1;
                binding.autorefreshLayout.resetLoadStatus();
            }

            binding.autorefreshLayout.notifyAdapterDataChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
